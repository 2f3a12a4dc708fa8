/*
 * Sends a reset command to the connected BLE device over its write channel, shows a loading and
 * progress state while it runs, and reports the result in a toast. The reset kind comes from the
 * "type" intent extra, read in adjustContentLayout; sendResetCommand reads that value, so it must
 * be set first. initData runs the scanning, connection and busy checks before sending, while the
 * retry button sends again directly. On success, a full reset disconnects and returns to
 * MainActivityNew, and a configuration reset just closes this screen. On failure the failure
 * layout and retry button are shown.
 */
package com.vallaren.aero.setting

import com.vallaren.aero.AeroBleManager
import android.view.View
import android.view.ViewGroup
import app.ble.config.ProtocolFields
import com.vallaren.aero.AeroBaseActivity
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroCommonSettingResetStatusActivityBinding
import com.vallaren.cloud.main.MainActivityNew
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.ActivityStack
import log.Logger2
import app.toast2.ToastUtils

/**
 * 重置设备状态
 */
class AeroDeviceResetStatusActivity : AeroBaseActivity(), View.OnClickListener {

    /**
     * Lazily inflated binding: createContentView hands its root to the base class, and every later
     * view update goes through it.
     */
    private val _viewBinding by lazy { AeroCommonSettingResetStatusActivityBinding.inflate(layoutInflater) }

    /**
     * 重置类型
     */
    var resetType: String = ""

    /**
     * resetConfig and resetAll are the only values resetType is compared with, and only resetAll
     * is checked for explicitly.
     */
    companion object {
        private const val TAG = "AeroDeviceResetStatusActivityTag"

        /** 重置配置  */
        const val resetConfig = "resetConfig"

        /** 重置全部设置  */
        const val resetAll = "resetAll"
    }

    override fun createContentView(): View? {
        return _viewBinding.root
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.N_76_C_32)
    }

    override fun adjustContentLayout() {
        super.adjustContentLayout()
        if (shouldAdjustTopMargin()) {
            val l = _viewBinding.resetFailLayout.layoutParams as ViewGroup.MarginLayoutParams
            l.topMargin += getStatusBarHeight()
        }
        // A missing "type" extra falls back to resetConfig, so any value other than resetAll takes
        // the configuration-reset branch everywhere below.
        resetType = intent.getStringExtra("type") ?: resetConfig
        Logger2.info(TAG, "resetType = $resetType")
        _viewBinding.progressBar.max = 100
    }

    override fun setEventListener() {
        super.setEventListener()
        _viewBinding.retryBtn.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        _viewBinding.retryBtn.setOnClickListener(null)
    }

    override fun onAeroRetry(retryExtra: String) {
        super.onAeroRetry(retryExtra)
        // Retry from the base class re-runs the full guard sequence in initData instead of calling
        // sendResetCommand directly.
        initData()
    }

    override fun initData() {
        super.initData()
        // Guards run in order (scanning, connection, busy), and the first that fails stops the
        // send after its toast.
        if (isScanningAndToast()) return

        if (!isConnected()) {
            toastConnectionFail()
            return
        }

        if (isBusyAndToast()) return

        sendResetCommand()
    }

    override fun onClick(v: View?) {
        // When checkNetworkState returns true the click is dropped; past it, the retry button
        // skips the scanning, connection and busy guards that initData applies.
        if (DisplayViewUtils.checkNetworkState()) return
        when (v?.id) {
            R.id.retryBtn -> {
                sendResetCommand()
            }
        }

    }

    private fun sendResetCommand() {
        // Puts the screen back into its pending state on each attempt: the failure views are
        // hidden, the progress layout is made invisible but keeps its space, and progress is reset
        // to 0.
        _viewBinding.resetFailLayout.visibility = View.GONE
        _viewBinding.retryBtn.visibility = View.GONE

        _viewBinding.progressLayout.visibility = View.INVISIBLE
        _viewBinding.progressBar.progress = 0

        showLoadingDialog()

        // resetAll writes "3" to the field and every other type writes "2".
        val dataField =
            if (resetType == resetAll) {
                ProtocolFields.writeField("cpm_b9watch_server_cmd", "3")
            } else {
                ProtocolFields.writeField("cpm_b9watch_server_cmd", "2")
            }

        postWriteCmd(resetType, dataField, object : BleCommand.ResultCallback {
            override fun onSuccess(responseData: String) {
                // The callback can arrive after the activity has started finishing, and then all
                // view work is skipped.
                if (isFinishing) return

                Logger2.info(TAG, "$resetType.onCmdDataExecuteResponse, $responseData")
                // The success handling is posted on retryBtn with a 1000 ms delay, so the loading
                // dialog stays up until that delay ends.
                _viewBinding.retryBtn.postDelayed({
                    dismissLoading()
                    onResetSucceeded()
                }, 1000)
            }

            override fun onError(e: NiuBleException) {
                if (isFinishing) return

                dismissLoading()
                Logger2.warn(TAG, "$resetType.onCmdDataExecuteFail, $e")
                toastBleException(e)
                showFailureState()
            }
        })
    }

    private fun showFailureState() {
        _viewBinding.resetFailLayout.visibility = View.VISIBLE
        _viewBinding.retryBtn.visibility = View.VISIBLE
        _viewBinding.progressLayout.visibility = View.INVISIBLE
        showResultToast(false)
    }

    private fun onResetSucceeded() {
        // A full reset disconnects through AeroBleManager and finishes every activity except
        // MainActivityNew; the success toast is shown after either branch has asked for finishing.
        if (resetType == resetAll) {
            // 全部重置成功，断开连接并进入首页
            AeroBleManager.getInstance().disconnect()
            ActivityStack.finishActivitiesExceptClass(MainActivityNew::class.java)
        } else {
            finish()
        }
        showResultToast(true)
    }

    private fun showResultToast(success: Boolean) {
        // Picks the content and title string ids from resetType and success; both failure cases
        // share the title N_184_C_20.
        var contentId: Int
        val titleId: Int
        if (resetType == resetAll) {
            if (success) {
                contentId = R.string.N_181_C_20
                titleId = R.string.N_182_C_20
            } else {
                contentId = R.string.N_186_C_20
                titleId = R.string.N_184_C_20
            }
        } else {
            if (success) {
                contentId = R.string.N_179_C_20
                titleId = R.string.N_180_C_20
            } else {
                contentId = R.string.N_185_C_20
                titleId = R.string.N_184_C_20
            }
        }
        ToastUtils.showToast(contentId, titleId)
    }
}
