/*
 * Reads a car's current alarm sensitivity, shows it on a node slider and saves a changed value.
 * refresh starts two requests at once: car status and OTA support. Each request sets its own
 * loaded flag on success or error, and the loading dialog closes only once both have answered.
 * Slider nodes run opposite to levels (node = 6 − level), so convertLevel is applied both when
 * placing the slider and when sending the saved value. If the OTA check returns false, an update
 * prompt is inflated and the slider is locked and dimmed.
 */
package com.vallaren.cloud.modules.carmanager

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.bean.CarStatusDataBean
import com.vallaren.cloud.databinding.AlarmSensitivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.view.OnNodeSelectedListener
import app.config.ThemeManager as ThemeConfig
import app.toast2.ToastUtils

class AlarmSensitivityActivity : BaseActivityNew() {
    private var startUpdateView: TextView? = null
    private var otaUpdateGroup: ViewGroup? = null
    private lateinit var binding: AlarmSensitivityBinding

    /**
     * 当前车辆SN
     */
    private var carSn: String = ""

    /**
     * 当前报警灵敏度，有效值 1-5
     */
    private var sensitivityLevel: Int = 3

    // 判断是否已经获取到数据
    private var betaLoaded = false;
    /**
     * Set by either outcome of the status request; with betaLoaded it decides when the loading
     * dialog closes, since the two requests may finish in either order.
     */
    private var statusLoaded = false


    /**
     * 是否启用深色模式
     */
    private val darkMode = ThemeConfig.getInstance().isDarkMode()

    /**
     * 选中文本颜色
     */
    private val selectedColor: Int by lazy {
        // Lazy because the activity context is needed to resolve the colour; dark mode picks the
        // dark text colour, otherwise the black one.
        if (darkMode) ViewUtils.getColor(this, R.color.dark_text_color) else ViewUtils.getColor(
            this, R.color.l_black
        )
    }

    /**
     * 普通文本颜色
     */
    private val unselectedColor: Int by lazy {
        ViewUtils.getColor(this, R.color.d_gray_100)
    }


    companion object {

        /**
         * The sn is stored under "sn", the same key restoreState reads; an empty or missing sn
         * makes initViews close the screen at once.
         */
        fun launch(context: Context, sn: String) {
            val bundle = Bundle()
            bundle.putString("sn", sn)
            context.startActivity(
                IntentUtils.createIntent(
                    context, AlarmSensitivityActivity::class.java, bundle
                )
            )
        }
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putString("sn", carSn)
    }

    override fun initViews() {
        super.initViews()
        // Without a car SN no request can be made, so the screen closes before any view setup.
        if (TextUtils.isEmpty(carSn)) {
            finish()
            return
        }
        // The slider handle stays hidden until loadSensitivity has placed it, then appears after a
        // 500 ms delay.
        binding.toggleBtn.setButtonVisible(View.INVISIBLE)
        // Save stays disabled until the user picks a level different from the loaded one.
        setTitleBarRightEnabled(false)
        applyDarkTheme()
    }


    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        super.onTitleBarRightTitleClick(rightTitle)
        // The title bar's right action saves the selected level.
        saveSensitivity()
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        // Defaults to an empty string, which initViews treats as no car and finishes.
        carSn = bundle.getString("sn", "")
    }

    override fun refresh() {
        super.refresh()
        showLoadingDialog() // 显示加载中对话框
        // Both requests run at the same time; whichever answers second dismisses the loading
        // dialog.
        loadSensitivity()
        loadBetaState()
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.toggleBtn.setNodesToggleChangeListener(object :
            OnNodeSelectedListener {
            override fun onNodeSelected(currentNode: Int) {
                // 节点变化时，更新保存按钮状态和文本样式
                val level = convertLevel(currentNode)
                if (level == sensitivityLevel) {
                    setTitleBarRightEnabled(false)
                } else {
                    setTitleBarRightEnabled(true)
                }
                // updateTextStyles expects the level, not the node index.
                updateTextStyles(level)
            }
        })
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.toggleBtn.setNodesToggleChangeListener(null)
    }

    override fun createContentView(): View? {
        initTitleBar()
        binding = AlarmSensitivityBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun convertLevel(level: Int): Int {
        // Applying it twice returns the input, e.g. 2 → 4 → 2, so the same function converts node
        // to level and level to node.
        return 6 - level
    }

    /**
     * 获取当前灵敏度
     */
    private fun loadSensitivity() {
        CarManager.getCarStatus(carSn, object : HttpCallback<CarStatusDataBean>() {

            override fun onSuccess(result: ResultSupport<CarStatusDataBean>) {
                if (isFinishing) return
                statusLoaded = true
                // The dialog is dismissed before the null check, so an empty response still clears
                // it.
                if (isDataLoaded()) dismissLoading()
                if (result.data == null) return
                val bean = result.data!!
                val level = bean.shakingValue
                // Out-of-range values such as 0 or 7 are ignored, keeping the previous level
                // (initially 3).
                if (level in 1..5) {
                    sensitivityLevel = level
                }
                // E.g. level 4 places the slider on node 2.
                binding.toggleBtn.setNodePosition(convertLevel(sensitivityLevel))
                updateTextStyles(sensitivityLevel)


                // The handle appears 500 ms later, after the slider has taken its new position.
                binding.toggleBtn.postDelayed({
                    binding.toggleBtn.setButtonVisible(View.VISIBLE)
                }, 500)

            }

            override fun onError(msg: String, status: Int) {
                if (isFinishing) return
                statusLoaded = true
                if (isDataLoaded()) dismissLoading()
                ToastUtils.show(msg)
            }
        })
    }

    /**
     * 获取是否支持OTA
     */
    private fun loadBetaState() {
        CarManager.checkOtaSupport(carSn, object : HttpCallback<Boolean>() {

            override fun onSuccess(result: ResultSupport<Boolean>) {
                if (isFinishing) return
                betaLoaded = true
                if (isDataLoaded()) dismissLoading()
                // Null data leaves the layout unchanged; the flag is already set, so the dialog
                // still closes.
                if (result.data == null) return
                val permit =
                    result.data!!
                updateOtaSupport(permit)
            }

            override fun onError(msg: String, status: Int) {
                if (isFinishing) return
                betaLoaded = true
                if (isDataLoaded()) dismissLoading()
                ToastUtils.show(msg)
            }
        })
    }

    @Synchronized
    private fun isDataLoaded(): Boolean {
        // True only after both requests have reported back, whatever their outcome.
        return betaLoaded && statusLoaded
    }


    /**
     * 更新ota
     */
    private fun updateOtaSupport(otaSupport: Boolean) {
        if (!otaSupport) {
            // The stub is inflated only once; later calls reuse the cached group and its button.
            if (otaUpdateGroup == null) {
                otaUpdateGroup = binding.otaViewStub.inflate() as ViewGroup
                startUpdateView = otaUpdateGroup!!.findViewById(R.id.startUpdateTv)
                if (darkMode) {
                    var otaTitleTv: TextView = otaUpdateGroup!!.findViewById(R.id.otaUpdateTitleTv)
                    otaTitleTv.setTextColor(selectedColor)
                }
            }
            otaUpdateGroup?.visibility = View.VISIBLE
            startUpdateView?.setOnClickListener { view: View ->
                this.openOtaUpdate(
                    this,
                    view
                )
            }
            // Locks the slider and dims the settings area, tips and title to 0.3 alpha, so the
            // level can't be changed; the title bar's left icon is hidden too.
            binding.toggleBtn.setMoveEnable(false)
            binding.setAlarmSensitivityLayout.alpha = 0.3f
            binding.alarmSensitivityTips.alpha = 0.3f
            binding.alarmSetTitleTv.alpha=0.3f
            setTitleBarLeftIconVisibility(View.GONE)
        } else {
            // Supported case: sets the right title text at 0.7 alpha and hides any earlier prompt;
            // whether saving is enabled is still decided by onNodeSelected.
            setTitleBarRightAlpha(0.7f)
            setTitleBarRightText(getString(R.string.BT_25))
            otaUpdateGroup?.visibility = View.GONE
            binding.setAlarmSensitivityLayout.alpha = 1f
            binding.alarmSensitivityTips.alpha = 1f
        }
    }

    private fun openOtaUpdate(activity: AlarmSensitivityActivity, view: View?) {
        // Looks up the car by SN; if no car matches, nothing is opened.
        val carManageBean: CarManageBean? = CarManager.getInstance().getCarBySn(activity.carSn)
        if (carManageBean != null) {
            IntentUtils.startOtaUpdate(activity.applicationContext, carManageBean)
        }
    }

    /**
     * 保存当前值
     */
    private fun saveSensitivity() {
        showLoadingDialog(getString(R.string.PN_108), false)
        // The slider's current node is converted back to a level, e.g. node 2 saves level 4.
        CarManager.setAlarmSensitivity(convertLevel(binding.toggleBtn.currentNode),
            carSn,
            object : HttpCallback<String>() {

                override fun onSuccess(result: ResultSupport<String>) {
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.show(getString(R.string.PN_109))
                    // The screen closes one second after the success toast; isFinishing is checked
                    // again in case it is already closing.
                    binding.toggleBtn.postDelayed({
                        if (!isFinishing) {
                            finish()
                        }
                    }, 1000)
                }

                override fun onError(msg: String, status: Int) {
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.showToast(msg)
                }
            })
    }

    /**
     * 更新选中文本样式
     * @param currentNode 当前选中节点
     */
    private fun updateTextStyles(currentNode: Int) {
        // Branches on the level: 5 highlights lowTv, 3 highlights midTv and 1 highlights heightTv,
        // while levels 2 and 4 fall to else and leave all three labels unhighlighted.
        when (currentNode) {
            3 -> {
                binding.lowTv.setTextColor(unselectedColor)
                binding.midTv.setTextColor(selectedColor)
                binding.heightTv.setTextColor(unselectedColor)

                binding.lowTv.setTypeface(Typeface.DEFAULT)
                binding.midTv.setTypeface(Typeface.DEFAULT_BOLD)
                binding.heightTv.setTypeface(Typeface.DEFAULT)
            }

            5 -> {
                binding.lowTv.setTextColor(selectedColor)
                binding.midTv.setTextColor(unselectedColor)
                binding.heightTv.setTextColor(unselectedColor)

                binding.lowTv.setTypeface(Typeface.DEFAULT_BOLD)
                binding.midTv.setTypeface(Typeface.DEFAULT)
                binding.heightTv.setTypeface(Typeface.DEFAULT)
            }

            1 -> {
                binding.lowTv.setTextColor(unselectedColor)
                binding.midTv.setTextColor(unselectedColor)
                binding.heightTv.setTextColor(selectedColor)

                binding.lowTv.setTypeface(Typeface.DEFAULT)
                binding.midTv.setTypeface(Typeface.DEFAULT)
                binding.heightTv.setTypeface(Typeface.DEFAULT_BOLD)
            }

            else -> {
                binding.lowTv.setTextColor(unselectedColor)
                binding.midTv.setTextColor(unselectedColor)
                binding.heightTv.setTextColor(unselectedColor)

                binding.lowTv.setTypeface(Typeface.DEFAULT)
                binding.midTv.setTypeface(Typeface.DEFAULT)
                binding.heightTv.setTypeface(Typeface.DEFAULT)
            }
        }
    }

    /**
     * 应用深色主题
     */
    private fun applyDarkTheme() {
        // Colours change only in dark mode; otherwise the layout keeps its own values.
        if (darkMode) {
            // 修改根布局色值
            binding.contentRootView.setBackgroundColor(
                ViewUtils.getColor(this, R.color.app_bg_dark)
            )

            // 修改头部色值
            binding.setAlarmSensitivityLayout.setBackgroundColor(
                ViewUtils.getColor(this, R.color.color_292929)
            )

            // 修改标题颜色
            binding.alarmSetTitleTv.setTextColor(ViewUtils.getColor(this, R.color.dark_text_color))
        }
    }


    override fun getTitleBarText(): String = getString(R.string.J4_2_Title_02_20)
}
