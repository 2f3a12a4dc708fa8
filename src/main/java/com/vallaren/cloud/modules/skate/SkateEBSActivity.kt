/*
 * Screen that reads and writes a skate's energy recovery setting over BLE. refresh reads the
 * device field foc_k_function_status1 and turns its 0x200 and 0x100 bits into either off or a
 * level from 1 to 3, shown by the switch and the three-node toggle. Changing either control
 * enables the title bar save button. Saving calls sendFunStatus, which rewrites only those two
 * bits of the last value read and queues the write; on success it updates the cached car, returns
 * the level and finishes. funStatus and funStatusRead link the read to the write, so a write needs
 * an earlier successful read.
 */
package com.vallaren.cloud.modules.skate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.config.AppConfig
import app.config.ThemeManager
import app.toast2.ToastUtils
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.SkateEnergyRecoverActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.BleCommandHelper
import com.vallaren.cloud.modules.skate.model.SkateEBSModel
import com.vallaren.cloud.modules.skate.util.SkateFieldProtocol
import com.vallaren.cloud.modules.skate.util.SkateHelper
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.MathUtil as MeasureUtils
import com.view.OnNodeSelectedListener
import log.Logger2

/**
 * 电动滑板车-Skate-能量回收设置详情界面
 */
class SkateEBSActivity: SkateWithBleStateBaseActivity<SkateEnergyRecoverActivityBinding, SkateEBSModel>() {

    /**
     * Computed once per instance, so a theme change while the screen is open does not update it.
     */
    private val isLightTheme: Boolean = ThemeManager.getInstance().isLightMode()

    /**
     * Filled by restoreState from the bundle key "sn", the key that start also uses; after a
     * successful write it is used to find the cached car.
     */
    private var sn: String = ""

    /**
     * Last value of foc_k_function_status1 read from the device; the write changes only bits 0x100
     * and 0x200 and keeps every other bit.
     */
    private var funStatus: Long = 0

    /**
     * True once funStatus holds a value read from the device.
     */
    private var funStatusRead: Boolean = false

    /**
     * Keeps sn when the activity is recreated; restoreState reads it back under the same key.
     */
    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putString("sn", sn)
    }

    override fun initViews() {
        super.initViews()
        setTitleBarRightText(getString(R.string.BT_25))
        // Save stays disabled until the user touches the switch or a node.
        setTitleBarRightEnabled(false)
        binding.toggleBtn.setLineColor(-3155998)
        binding.toggleBtn.setNeedDrawCircle(false)
        // The level controls stay hidden until a read reports recovery as on, or until the user
        // turns the switch on.
        binding.energyRecoverySetTitle.visibility = View.GONE
        binding.energyRecoverySetLayout.visibility = View.GONE

        // 深色模式UI适配
        applyThemeColors()
    }

    /**
     * 深色模式UI适配
     */
    private fun applyThemeColors() {
        // The light theme keeps the layout's own colours; only dark mode repaints them.
        if (isLightTheme) return

        // 页面背景
        binding.rootContentView.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark))

        // 卡片背景统一
        val cardColor = DisplayViewUtils.getColorCompat(this, R.color.color_292929)
        binding.energyRecoveryStateLayout.setBackgroundColor(cardColor)
        binding.energyRecoverySetLayout.setBackgroundColor(cardColor)

        // 文字颜色
        val textColor = DisplayViewUtils.getColorCompat(this, R.color.dark_text_color)
        binding.energyRecoveryStateTv.setTextColor(textColor)
        binding.energyRecoverySetTitle.setTextColor(textColor)
    }

    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        super.onTitleBarRightTitleClick(rightTitle)
        // Saving goes through sendFunStatus. If no value has been read yet, it reads again instead
        // of writing.
        sendFunStatus()
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        sn = bundle.getString("sn", sn)
    }

    override fun refresh() {
        super.refresh()
        showLoadingDialog()
        // Reads the raw field. Both callbacks check isFinishing, so a late BLE reply does not
        // touch a closing screen.
        SkateHelper.sendCommand("read.ebs", SkateFieldProtocol.readField("foc_k_function_status1"), object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(applicationContext, e))
                // After a failed read the screen shows recovery as off with the levels hidden;
                // funStatusRead keeps its earlier value.
                binding.switchEnergyRecovery.setCheckedImmediately(false)
                setNodesVisible(false)
            }

            override fun onSuccess(response: String) {
                if (isFinishing) return
                dismissLoading()
                val rootJson = JsonUtils2.parseJsonObject(response)
                // If the reply does not parse, nothing changes, including funStatusRead.
                if (rootJson != null) {
                    funStatus = JsonUtils2.getLong(rootJson, "foc_k_function_status1")
                    funStatusRead = true
                    Logger2.debug("SkateEBSActivityTag", "读取原值：$funStatus")
                    val flag512 = MeasureUtils.hasLongFlag(funStatus, 512)
                    val flag256 = MeasureUtils.hasLongFlag(funStatus, 256)
                    // Bit 0x200 adds 2 and bit 0x100 adds 1. So 0x100 alone gives level 1, 0x200
                    // alone gives 2, both give 3, and neither gives 0, which means off. For
                    // example, 0x305 gives 3.
                    var level = 0
                    if (flag512) level = 2
                    if (flag256) level++
                    val isEnabled = level > 0
                    binding.switchEnergyRecovery.setCheckedImmediately(isEnabled)
                    setNodesVisible(isEnabled)
                    if (isEnabled) {
                        // This runs after setNodesVisible, which resets the toggle to node 1, so
                        // the level that was read ends up shown.
                        binding.toggleBtn.setNodePosition(level)
                        highlightNode(level)
                    }
                }
            }
        })
    }

    override fun setEventListener() {
        super.setEventListener()
        registerBle()

        // Each node selection highlights that node's label and enables save.
        binding.toggleBtn.setNodesToggleChangeListener(object : OnNodeSelectedListener {
            override fun onNodeSelected(currentNode: Int) {
                highlightNode(currentNode)
                setTitleBarRightEnabled(true)
            }
        })

        // Toggling the switch enables save and shows or hides the levels.
        binding.switchEnergyRecovery.setOnCheckedChangeListener { _, isChecked ->
            setTitleBarRightEnabled(true)
            setNodesVisible(isChecked)
        }
    }

    /**
     * 根据开关状态设置节点可见性
     */
    private fun setNodesVisible(isChecked: Boolean) {
        if (isChecked) {
            binding.energyRecoverySetTitle.visibility = View.VISIBLE
            binding.energyRecoverySetLayout.visibility = View.VISIBLE
            // The description line is shown or hidden only when AppConfig.isOverseas is true;
            // otherwise its visibility is not changed.
            if (AppConfig.isOverseas) {
                binding.energyRecoverySetDescTv.visibility = View.VISIBLE
            }
            // Each time the levels are shown, the toggle starts again at node 1.
            binding.toggleBtn.setNodePosition(1)
            highlightNode(1)
        } else {
            binding.energyRecoverySetTitle.visibility = View.GONE
            binding.energyRecoverySetLayout.visibility = View.GONE
            if (AppConfig.isOverseas) {
                binding.energyRecoverySetDescTv.visibility = View.GONE
            }
        }
    }

    /**
     * 节点高亮处理
     * @param node 当前选中节点 (1=弱, 2=中, 3=强)
     */
    private fun highlightNode(node: Int) {
        // Nodes 1 and 2 bold their own label; any other value, including 3 and 0, bolds the strong
        // label. The chosen label is i_white in the dark theme or l_black in the light theme; the
        // other two are d_gray_100.
        when (node) {
            1 -> {
                binding.weakTv.paint.isFakeBoldText = true
                binding.midTv.paint.isFakeBoldText = false
                binding.strongTv.paint.isFakeBoldText = false
                if (!isLightTheme) {
                    binding.weakTv.setTextColor(DisplayViewUtils.getColorCompat(this@SkateEBSActivity, R.color.i_white))
                    binding.midTv.setTextColor(DisplayViewUtils.getColorCompat(this@SkateEBSActivity, R.color.d_gray_100))
                    binding.strongTv.setTextColor(DisplayViewUtils.getColorCompat(this@SkateEBSActivity, R.color.d_gray_100))
                } else {
                    binding.weakTv.setTextColor(DisplayViewUtils.getColorCompat(this@SkateEBSActivity, R.color.l_black))
                    binding.midTv.setTextColor(DisplayViewUtils.getColorCompat(this@SkateEBSActivity, R.color.d_gray_100))
                    binding.strongTv.setTextColor(DisplayViewUtils.getColorCompat(this@SkateEBSActivity, R.color.d_gray_100))
                }
            }
            2 -> {
                binding.weakTv.paint.isFakeBoldText = false
                binding.midTv.paint.isFakeBoldText = true
                binding.strongTv.paint.isFakeBoldText = false
                if (!isLightTheme) {
                    binding.midTv.setTextColor(DisplayViewUtils.getColorCompat(this@SkateEBSActivity, R.color.i_white))
                    binding.weakTv.setTextColor(DisplayViewUtils.getColorCompat(this@SkateEBSActivity, R.color.d_gray_100))
                    binding.strongTv.setTextColor(DisplayViewUtils.getColorCompat(this@SkateEBSActivity, R.color.d_gray_100))
                } else {
                    binding.midTv.setTextColor(DisplayViewUtils.getColorCompat(this@SkateEBSActivity, R.color.l_black))
                    binding.weakTv.setTextColor(DisplayViewUtils.getColorCompat(this@SkateEBSActivity, R.color.d_gray_100))
                    binding.strongTv.setTextColor(DisplayViewUtils.getColorCompat(this@SkateEBSActivity, R.color.d_gray_100))
                }
            }
            else -> {
                binding.weakTv.paint.isFakeBoldText = false
                binding.midTv.paint.isFakeBoldText = false
                binding.strongTv.paint.isFakeBoldText = true
                if (!isLightTheme) {
                    binding.strongTv.setTextColor(DisplayViewUtils.getColorCompat(this@SkateEBSActivity, R.color.i_white))
                    binding.midTv.setTextColor(DisplayViewUtils.getColorCompat(this@SkateEBSActivity, R.color.d_gray_100))
                    binding.weakTv.setTextColor(DisplayViewUtils.getColorCompat(this@SkateEBSActivity, R.color.d_gray_100))
                } else {
                    binding.strongTv.setTextColor(DisplayViewUtils.getColorCompat(this@SkateEBSActivity, R.color.l_black))
                    binding.midTv.setTextColor(DisplayViewUtils.getColorCompat(this@SkateEBSActivity, R.color.d_gray_100))
                    binding.weakTv.setTextColor(DisplayViewUtils.getColorCompat(this@SkateEBSActivity, R.color.d_gray_100))
                }
            }
        }
    }

    private fun sendFunStatus() {
        // Without a value read from the device the other bits are unknown, so read it again first.
        if (!funStatusRead) {
            // This save press only reads; the user must press save again to write.
            refresh()
            return
        }
        showLoadingDialog()

        // Works on a copy, so funStatus still holds the device value if the write fails.
        var funStatusValue = funStatus
        Logger2.debug("SkateEBSActivityTag", "funStatusValue = $funStatusValue")

        if (binding.switchEnergyRecovery.isChecked) {
            // Maps the level back to bits the same way refresh reads them: 1 sets 0x100 and clears
            // 0x200, 2 sets 0x200 and clears 0x100, 3 sets both. For example, a read value of
            // 0x300 becomes 0x100 at level 1 and 0x200 at level 2. A node outside 1 to 3 leaves
            // the value unchanged.
            val level = binding.toggleBtn.currentNode
            Logger2.debug("SkateEBSActivityTag", "setBleEbs level=$level")
            when (level) {
                1 -> {
                    // The hasLongFlag check before each xor keeps the xor from setting a bit that
                    // was clear.
                    if (MeasureUtils.hasLongFlag(funStatusValue, 512)) funStatusValue = funStatusValue xor 0x200
                    funStatusValue = funStatusValue or 0x100
                }
                2 -> {
                    funStatusValue = funStatusValue or 0x200
                    if (MeasureUtils.hasLongFlag(funStatusValue, 256)) funStatusValue = funStatusValue xor 0x100
                }
                3 -> {
                    funStatusValue = funStatusValue or 0x200
                    funStatusValue = funStatusValue or 0x100
                }
            }
        } else {
            // Switching off clears both level bits and keeps all others, e.g. 0x305 becomes 0x005.
            if (MeasureUtils.hasLongFlag(funStatusValue, 512)) funStatusValue = funStatusValue xor 0x200
            if (MeasureUtils.hasLongFlag(funStatusValue, 256)) funStatusValue = funStatusValue xor 0x100
            Logger2.debug("SkateEBSActivityTag", "关闭 level=$funStatusValue")
        }

        // The new value is sent as its decimal string, e.g. 0x100 as "256".
        SkateHelper.sendCommandQueued("write.ebs", SkateFieldProtocol.encodeField("foc_k_function_status1", funStatusValue.toString()), object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(BleCommandHelper.getNiuBleExceptionMessage(applicationContext, e))
            }

            override fun onSuccess(responseData: String) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.showToast(R.string.PN_109)
                // The level is the toggle node when the switch is on and 0 when it is off, which
                // matches the levels refresh derives.
                val level = if (binding.switchEnergyRecovery.isChecked) binding.toggleBtn.currentNode else 0
                // If no car is cached under sn, the update is skipped, and the result is still
                // returned.
                CarManager.getInstance().getCarBySn(sn)?.energyRecovery = level
                val intent = Intent().apply { putExtra("level", level) }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }

    override fun createViewBinding(): SkateEnergyRecoverActivityBinding {
        return SkateEnergyRecoverActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<SkateEBSModel> {
        return SkateEBSModel::class.java
    }

    override fun getTitleBarText(): String {
        return getString(R.string.Text_1280_C)
    }

    companion object {
        /**
         * Opens the screen for a result so the caller gets the saved level back under the "level"
         * extra; sn goes in the bundle under the "sn" key.
         */
        fun start(act: Activity, sn: String, requestCode: Int) {
            val bundle = Bundle()
            bundle.putString("sn", sn)
            val intent: Intent = NavigationUtils.createIntentWithBundle(act, SkateEBSActivity::class.java, bundle)
            act.startActivityForResult(intent, requestCode)
        }
    }
}
