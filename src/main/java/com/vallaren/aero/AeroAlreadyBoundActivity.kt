/*
 * Shows the screen for a serial number that is already bound and lets the user either bind it
 * again or leave. initData reads the serial from the "sn" intent extra. The create button passes
 * that serial to CarManager.bindDevice, and a result carrying data opens the bind-success screen
 * through AppRouter and closes this one. The hardware back key is consumed, so the go-back button
 * is the only way out. Click listeners are set in addClickListeners and removed in
 * clearEventListener.
 */
package com.vallaren.aero

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.BindDeviceResult
import com.vallaren.cloud.databinding.AeroBindAlreadyBoundActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import log.Logger2
import app.toast2.ToastUtils

/**
 * 设备已被绑定
 */
class AeroAlreadyBoundActivity : AeroBaseActivity(), View.OnClickListener {

    private val logTag = "AeroAlreadyBoundActivityTag"

    /**
     * Stays empty until initData runs, and stays empty if the intent carries no "sn" extra;
     * bindDevice sends whatever value it holds.
     */
    private var snCode = ""

    /**
     * Inflated on first access in createView, and the listener methods later reuse the same
     * binding instance.
     */
    private val viewBinding: AeroBindAlreadyBoundActivityBinding by lazy {
        AeroBindAlreadyBoundActivityBinding.inflate(layoutInflater)
    }

    override fun createView(): View? {
        applyStatusBarStyle()
        return viewBinding.root
    }

    override fun shouldHideTitleBar(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        // With a translucent status bar, the title bar is pushed down by the status bar height so
        // it does not sit underneath it; the cast requires MarginLayoutParams.
        if (isStatusTranslucent()) {
            getTitleBarView()?.apply {
                setBackgroundColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.color_141d26))
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = getStatusBarHeight()
            }
        }
        val sn = intent.getStringExtra("sn")
        snCode = sn ?: ""
    }

    override fun addClickListeners() {
        super.addClickListeners()
        viewBinding.createNewBikeBtn.setOnClickListener(this)
        viewBinding.goBackBtn.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.createNewBikeBtn.setOnClickListener(null)
        viewBinding.goBackBtn.setOnClickListener(null)
    }

    override fun onClick(v: View?) {
        // A null view or a rapid repeat tap is ignored, so a double tap cannot send two bind
        // requests.
        if (v == null || DisplayViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.createNewBikeBtn -> {
                bindDevice()

            }

            R.id.goBackBtn -> {
                finish()
                ActivityNavigator.registerBindActivities()
            }
        }
    }

    /**
     * Back is consumed on both key down and key up, so the system never closes this screen from
     * the back key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    private fun bindDevice() {
        showLoadingDialog()
        CarManager.bindDevice(snCode, false, object : RequestCallback<BindDeviceResult>() {
            override fun onFailure(msg: String, status: Int) {
                // Callbacks that arrive after the screen has started finishing do no UI work.
                if (isFinishing) {
                    return
                }
                Logger2.error(logTag, "bind sn---status: $status,desc: $msg" + "snCode: $snCode")
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<BindDeviceResult>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                // If the result has no data, the loading dialog is gone but the screen stays open
                // and no message is shown.
                val resultSupport = result.getData() ?: return
                AppRouter.getInstance().openBindSuccess(applicationContext, resultSupport)
                finish()
            }
        })
    }
}
