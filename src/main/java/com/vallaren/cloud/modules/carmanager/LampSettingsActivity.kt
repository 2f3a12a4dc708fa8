/*
 * Shows one switch per lamp for the car whose serial is in carSn and saves the changed switch
 * states back through CarManager. refresh loads the lamp list. setupLampList stores it in lampList
 * and inflates one row per supported lamp into lampContainer. Each switch's tag is its index in
 * that list, which is how onCheckedChanged finds the lamp, records the wanted state in toState,
 * and enables the title-bar right button only while some toState differs from isOn. Clicking that
 * button sends lampList. On success toState is copied into the lamp's on state and the screen
 * closes. On error the switches are reset.
 */
package com.vallaren.cloud.modules.carmanager

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import app.config.ThemeManager as ThemeConfig
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.LampSettingsActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.bean.LampStatusBean
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.view.SwitchButton
import app.toast2.ToastUtils

/**
 * <pre>
 *     desc   : 车灯设置 Screen Activity
 * </pre>
 */
class LampSettingsActivity : BaseActivityNew(), CompoundButton.OnCheckedChangeListener {

    /**
     * Inflated on first access; createContentView hands its root to the base class, so every later
     * binding use shares this one instance.
     */
    private val viewBinding: LampSettingsActivityBinding by lazy {
        return@lazy LampSettingsActivityBinding.inflate(layoutInflater)
    }

    private val binding: LampSettingsActivityBinding get() = viewBinding

    // 车灯列表
    private val lampList = mutableListOf<LampStatusBean>()

    /**
     * Filled only by restoreState from the "sn" extra. When it stays empty, restoreState finishes
     * the screen before any lamp request is made with it.
     */
    private var carSn = ""
    /**
     * Read once when the activity object is built, so a theme change made while the screen is open
     * is not picked up by the rows inflated later.
     */
    private val darkMode = ThemeConfig.getInstance().isDarkMode()

    /**
     * Writes under the same "sn" key that restoreState reads back.
     */
    override fun saveState(outState: Bundle) {
        outState.putString("sn", carSn)
    }

    override fun getTitleBarRightText() = resources.getString(R.string.BT_25)

    override fun getTitleBarText() = resources.getString(R.string.E_289_C_20)

    override fun initViews() {
        super.initViews()
        // Nothing has been toggled yet, so the save button starts disabled; onCheckedChanged and
        // onSuccess are the only other places that change it.
        setTitleBarRightEnabled(false)
        // 设置黑暗模式背景色
        applyDarkBackground()
    }

    /**
     * The tag check guards against views that were not tagged by addLampViews or
     * addLampViewsWithDesc. The index bound stops a stale tag from reading past lampList.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.getTag() is Int) {
            val index = buttonView.getTag() as Int
            if (index < lampList.size) {
                val lamp = lampList[index]
                lamp.toState = isChecked

                // 如果是自动车灯开关，联动显示下方的DRL车灯开关及其说明
                if (lamp.getLampName() == "auto_lamp" && isUseDrlQuery) {
                    // Child positions assume the auto_lamp row sits at its list index, with the
                    // DRL row right after it and its description after that. For example,
                    // auto_lamp at index 0 being checked hides child 1 (DRL) and child 2
                    // (description) and switches the text to the auto-on wording.
                    val drlPosition = index + 1
                    if (drlPosition < binding.lampContainer.childCount && drlPosition < binding.lampContainer.childCount) {
                        val view = binding.lampContainer.getChildAt(drlPosition)
                        view.setVisibility(if (isChecked) View.GONE else View.VISIBLE)
                        val descPosition = index + 2
                        if (descPosition <= binding.lampContainer.childCount) {
                            val description = binding.lampContainer.getChildAt(descPosition)
                            description?.setVisibility(if (isChecked) View.GONE else View.VISIBLE)
                            if (description is TextView) {
                                description.text = getDrlDescription(isChecked)
                            }
                        }
                    }
                }
            }
        }
        // 检查是否有开关状态变化，控制保存按钮状态
        var hasChanges = false
        // Example: a lamp with isOn true whose switch is turned off gets toState false, so the
        // button is enabled. Turning it back on makes every pair match again and disables the
        // button. Unsupported lamps never count.
        for (lamp in lampList) {
            if (!lamp.isUnSupport() && lamp.isOn() != lamp.toState) {
                hasChanges = true
                break
            }
        }
        setTitleBarRightEnabled(hasChanges)
    }

    override fun createContentView(): View? {
        applyStatusBarStyle()
        return binding.root
    }

    /**
     * Evaluates as (carSn non-empty AND isDrlLinkedSku) OR isNewDrlLinkedSku. The second SKU check
     * alone can make this true even when carSn is empty. A null car gives a null SKU name to both
     * checks.
     */
    private val isUseDrlQuery: Boolean
        get() {
            val carManageBean: CarManageBean? =
                CarManager.getInstance().getCarBySn(carSn)
            // 这些车型使用DRL 和 自动车灯的联动
            return carSn.isNotEmpty() && CarType.isDrlLinkedSku(carManageBean?.getSkuName()) || CarType.isNewDrlLinkedSku(
                carManageBean?.getSkuName()
            )
        }

    /**
     * Example: [side, drl, auto_lamp, turn] becomes [auto_lamp, drl, side, turn]. Only the first
     * auto_lamp and the first drl are moved, and the rest keep their order. The switch tags index
     * this ordered list, so lampList must hold it in the same order.
     */
    private fun setupLampList(lampStatus: List<LampStatusBean>) {
        if (isUseDrlQuery) {
            // 重新排序：自动车灯、DRL、其他车灯
            val sortedList = mutableListOf<LampStatusBean>()
            sortedList.addAll(lampStatus)

            val orderedList = mutableListOf<LampStatusBean>()

            // 1. 自动车灯
            for (lamp in lampStatus) {
                if (lamp.getLampName() == "auto_lamp") {
                    orderedList.add(lamp)
                    sortedList.remove(lamp)
                    break
                }
            }

            // 2. DRL
            for (lamp in lampStatus) {
                if (lamp.getLampName() == "drl") {
                    orderedList.add(lamp)
                    sortedList.remove(lamp)
                    break
                }
            }

            // 3. 其他车灯
            orderedList.addAll(sortedList)

            // 添加排序后的数据
            lampList.addAll(orderedList)
            // 创建并添加每个车灯的视图
            addLampViewsWithDesc(orderedList)
        } else {
            // 添加初始数据
            lampList.addAll(lampStatus)
            // 创建并添加每个车灯的视图
            addLampViews(lampStatus)
        }
    }

    /**
     * Each row's switch is tagged with i, its index in lampStatus. Unsupported lamps get no row,
     * but their index is still used, so tags can skip numbers.
     */
    private fun addLampViews(lampStatus: List<LampStatusBean>) {
        for (i in lampStatus.indices) {
            val lamp = lampStatus[i]
            // 跳过不支持的车灯
            if (lamp.isUnSupport()) {
                continue
            }
            // 保存状态以便更新
            lamp.toState = lamp.isOn()

            // 创建车灯项视图
            val lampItemView =
                LayoutInflater.from(this).inflate(R.layout.lamp_settings_item_view, null)

            // 查找视图组件
            val lampNameText = lampItemView.findViewById<TextView>(R.id.lampNameTv)
            val lampSwitch = lampItemView.findViewById<SwitchButton>(R.id.lampSwitchBtn)
            val lampBottomLine = lampItemView.findViewById<View>(R.id.lampBottomLine)

            // 如果是最后一项，隐藏下划线
            if (i == lampStatus.size - 1) {
                lampBottomLine.visibility = View.INVISIBLE
            }
            // 设置车灯名称
            val lampName = lamp.getLampName()

            // 黑暗模式下设置颜色
            if (darkMode) {
                lampBottomLine.setBackgroundColor(ViewUtils.getColor(this, R.color.line_dark))
                lampNameText.setTextColor(ViewUtils.getColor(this, R.color.dark_text_color))
            }

            // 根据车灯名称设置显示文字
            lampNameText.text = getLampDisplayName(lampName)

            // 设置开关状态
            lampSwitch.setCheckedImmediately(lamp.isOn())
            binding.lampContainer.addView(lampItemView)
            // 添加开关状态变化监听
            lampSwitch.tag = i
            lampSwitch.setOnCheckedChangeListener(this)
        }
    }

    /**
     * Same as addLampViews, except that the DRL row also shows lampPrefix, loses its bottom line
     * and is followed by an extra description row. That description row has no switch and no tag,
     * which is why onCheckedChanged reaches it by child position.
     */
    private fun addLampViewsWithDesc(lampStatus: List<LampStatusBean>) {
        for (i in lampStatus.indices) {
            val lamp = lampStatus[i]
            // 跳过不支持的车灯
            if (lamp.isUnSupport()) {
                continue
            }
            // 保存状态以便更新
            lamp.toState = lamp.isOn()

            // 创建车灯项视图
            val lampItemView =
                LayoutInflater.from(this).inflate(R.layout.lamp_settings_item_view, null)
            // 查找视图组件
            val lampNameText = lampItemView.findViewById<TextView>(R.id.lampNameTv)
            val lampSwitch = lampItemView.findViewById<SwitchButton>(R.id.lampSwitchBtn)
            val lampBottomLine = lampItemView.findViewById<View>(R.id.lampBottomLine)

            // 如果是最后一项，隐藏下划线
            if (i == lampStatus.size - 1) {
                lampBottomLine.visibility = View.INVISIBLE
            }
            // 设置车灯名称
            val lampName = lamp.getLampName()

            // 黑暗模式下设置颜色
            if (darkMode) {
                lampBottomLine.setBackgroundColor(ViewUtils.getColor(this, R.color.line_dark))
                lampNameText.setTextColor(ViewUtils.getColor(this, R.color.dark_text_color))
            }

            // 根据车灯名称设置显示文字
            lampNameText.text = getLampDisplayName(lampName)

            // 设置开关状态
            lampSwitch.setCheckedImmediately(lamp.isOn())

            // 定义一个名称为lampPrefix,只有在DRL显示
            if (lamp.getLampName() == "drl") {
                val lampPrefix = lampItemView.findViewById<View>(R.id.lampPrefix)
                lampPrefix.visibility = View.VISIBLE
                //隐藏底部的分割线
                lampBottomLine.visibility = View.INVISIBLE
                // 左间距14dp
                val layoutParams =
                    lampNameText.layoutParams as FrameLayout.LayoutParams?
                if (layoutParams != null) {
                    // The cast assumes the name text sits in a FrameLayout. The margin is applied
                    // again through setLayoutParams so the new 14dp left inset takes effect.
                    layoutParams.setMargins(DensityUtils.dp2px(this, 14f), 0, 0, 0)
                }
                lampNameText.setLayoutParams(layoutParams)

                binding.lampContainer.addView(lampItemView)
                //添加一个驾驶提示项
                val drlDescItemView =
                    LayoutInflater.from(this)
                        .inflate(R.layout.lamp_settings_desc_item_view, null)
                if (darkMode) {
                    drlDescItemView.setBackgroundColor(ViewUtils.getColor(this, R.color.app_bg_dark))
                }
                // 获取文本控件
                val lampDescText = drlDescItemView.findViewById<TextView>(R.id.lampNameTv)
                // Scans the whole list, not just earlier rows, so the result does not depend on
                // where auto_lamp sits. If no auto_lamp exists, it counts as off and the DRL row
                // stays visible.
                var autoLampOn = false
                for (autoLamp in lampStatus) {
                    if (autoLamp.getLampName() == "auto_lamp") {
                        autoLampOn = autoLamp.isOn()
                        break
                    }
                }
                // 自动车灯打开时隐藏DRL项及其说明
                if (autoLampOn) {
                    // Both rows are only GONE, not skipped, so onCheckedChanged can show them
                    // again when auto_lamp is turned off.
                    lampItemView.visibility = View.GONE
                    drlDescItemView.visibility = View.GONE
                }
                // 将DRL说明与自动车灯开关的状态做联动显示
                lampDescText.text = getDrlDescription(autoLampOn)
                binding.lampContainer.addView(drlDescItemView)
            } else {
                binding.lampContainer.addView(lampItemView)
            }
            // 添加开关状态变化监听
            lampSwitch.tag = i
            lampSwitch.setOnCheckedChangeListener(this)
        }
    }

    /**
     * true gives Text_1529_L, used while auto_lamp is on. false gives Text_1528_L.
     */
    private fun getDrlDescription(autoLampOn: Boolean): String {
        return if (autoLampOn) {
            resources.getString(R.string.Text_1529_L)
        } else {
            resources.getString(R.string.Text_1528_L)
        }
    }

    /**
     * Any key not listed gives an empty label, so the row still shows a working switch but no
     * name.
     */
    private fun getLampDisplayName(lampNameKey: String): String {
        return when (lampNameKey) {
            "side_lamp" -> resources.getString(R.string.E_296_C_20)
            "turn_lamp" -> resources.getString(R.string.E_294_C_20)
            "drl" -> resources.getString(R.string.E_291_C_20)
            "position_lamp" -> resources.getString(R.string.E_293_C_20)
            "auto_lamp" -> resources.getString(R.string.E_290_C_20)
            else -> ""
        }
    }

    /**
     * Sends the whole lampList, including unsupported lamps, with each lamp's pending toState.
     * Both callbacks return early once the activity is finishing, so they don't touch the views
     * after close.
     */
    override fun onTitleBarRightTitleClick(view: TextView?) {
        showLoadingDialog(resources.getString(R.string.PN_108), false)
        CarManager.updateLampStatus(carSn, lampList, object : HttpCallback<String>() {
            public override fun onError(errorMessage: String, errorCode: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                // The server's message is shown as is. The switches are then put back to the last
                // saved state.
                ToastUtils.show(errorMessage)
                // 恢复开关原来的状态
                syncSwitchStates()
            }

            public override fun onSuccess(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(getString(R.string.PN_109))
                // 禁用保存按钮
                setTitleBarRightEnabled(false)
                // 更新初始状态
                for (lamp in lampList) {
                    if (lamp.isUnSupport()) {
                        continue
                    }
                    // Commits the pending state so isOn and toState agree again. A later change
                    // scan would then find no differences.
                    lamp.setOn(lamp.toState)
                }
                // Waits 1000 ms so the success toast can be seen, and checks isFinishing again
                // because the user may leave during the wait.
                binding.lampContainer.postDelayed(Runnable {
                    if (isFinishing) {
                        return@Runnable 
                    }
                    finish()
                }, 1000)
            }
        })
    }

    // 将开关恢复为车灯当前的状态
    private fun syncSwitchStates() {
        // Only FrameLayout children holding a tagged switch are touched, which leaves out the DRL
        // description row. toState is reset before setChecked, so any change callback that
        // setChecked triggers finds no pending difference.
        for (i in 0..<binding.lampContainer.childCount) {
            val view = binding.lampContainer.getChildAt(i)
            if (view is FrameLayout) {
                val lampSwitch = view.findViewById<SwitchButton>(R.id.lampSwitchBtn)
                if (lampSwitch != null && lampSwitch.getTag() is Int) {
                    val index = lampSwitch.getTag() as Int
                    if (index < lampList.size) {
                        val lamp = lampList[index]
                        // 确保开关状态与数据模型一致
                        lamp.toState = lamp.isOn()
                        if (lampSwitch.isChecked != lamp.isOn()) {
                            lampSwitch.setChecked(lamp.isOn())
                        }
                    }
                }
            }
        }
    }

    /**
     * A missing or empty serial shows a toast and closes the screen, since every request here
     * needs carSn.
     */
    override fun restoreState(bundle: Bundle) {
        carSn = bundle.getString("sn") ?: ""
        if (TextUtils.isEmpty(carSn)) {
            ToastUtils.show(R.string.N_247_L)
            finish()
        }
    }

    /**
     * Shows a loading dialog while the lamp list is fetched. Errors only toast, so the container
     * stays empty.
     */
    override fun refresh() {
        if (isFinishing) {
            return
        }
        showLoadingDialog()
        CarManager.getLampStatus(
            carSn, object : HttpCallback<List<LampStatusBean>>() {
                public override fun onError(errorMessage: String, errorCode: Int) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    ToastUtils.showToast(errorMessage)
                }

                public override fun onSuccess(result: ResultSupport<List<LampStatusBean>>) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    // A null payload leaves lampList and the container empty, with only the
                    // loading dialog dismissed.
                    if (null != result.getData()) {
                        setupLampList(result.getData()!!)
                    }
                }
            })
    }

    /**
     * Detaches this activity from every row switch so a late check change cannot reach
     * onCheckedChanged after teardown.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        for (i in 0..<binding.lampContainer.childCount) {
            val view = binding.lampContainer.getChildAt(i)
            if (view is FrameLayout) {
                val lampSwitch: CompoundButton? = view.findViewById<SwitchButton?>(R.id.lampSwitchBtn)
                if (lampSwitch != null) {
                    lampSwitch.setOnCheckedChangeListener(null)
                }
            }
        }
    }

    // 设置黑暗模式样式
    private fun applyDarkBackground() {
        // In light mode the layout keeps the colours from its XML.
        if (!darkMode) {
            return
        }
        binding.contentLayout.setBackgroundColor(ViewUtils.getColor(this, R.color.app_bg_dark))
        binding.lampContainer.setBackgroundColor(ViewUtils.getColor(this, R.color.color_292929))
    }
}
