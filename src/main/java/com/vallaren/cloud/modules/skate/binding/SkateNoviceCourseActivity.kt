/*
 * Runs the novice course screen for a board identified by the serial number and product type
 * passed to start. Once a BLE link exists, it asks the view model for the course and renders each
 * course the view model sends out. While the link is missing or drops, it shows a notice dialog
 * instead. The listener registered in setEventListener feeds state changes into
 * onConnectStateChanged, and finishCourse or clearEventListener removes it. When the course
 * completes, the success panel replaces the course view, and either the Complete button or an
 * upload status from the title bar closes the screen.
 */
package com.vallaren.cloud.modules.skate.binding

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.config.ThemeManager
import com.vallaren.blesdk.ble.BleConnectionManager
import com.vallaren.blesdk.ble.ConnectStateCallback
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.common.Action
import com.vallaren.cloud.databinding.NoviceCourseActivityBinding
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.skate.binding.model.NoviceCourseViewModel
import com.vallaren.cloud.modules.skate.binding.utils.ScooterBindDialogs
import com.vallaren.cloud.modules.skate.binding.utils.SkateColors
import com.vallaren.cloud.modules.skate.binding.widget.NoviceCourseView
import com.vallaren.cloud.modules.skate.util.SkateHelper
import com.vallaren.cloud.utils.DisplayViewUtils

class SkateNoviceCourseActivity : BaseMVVMActivity<NoviceCourseActivityBinding, NoviceCourseViewModel>(), ConnectStateCallback {

    private var showStep = false
    private var isCompleted = false
    private var carSn = ""
    private var carProductType = ""
    private var isImperial = false
    /**
     * Holds the last notice dialog created. The reference stays set after dismissal, and the
     * state-8 branch relies on that.
     */
    private var connectDialog: Dialog? = null
    /**
     * Guards loadCourse so that onInitView and the first state-8 callback don't both request the
     * course.
     */
    private var courseRequested = false

    override fun createViewBinding(): NoviceCourseActivityBinding {
        // The dark-mode flag is applied before the binding is inflated.
        setDarkMode(ThemeManager.getInstance().isDarkMode())
        return NoviceCourseActivityBinding.inflate(layoutInflater)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        // The connection listener goes away with the other listeners, so state callbacks stop
        // reaching this screen.
        LordaZoManager.getInstance().removeConnectListener(this@SkateNoviceCourseActivity)
    }

    override fun initViews() {
        binding.noviceCourseTitle.applyDarkStyle()
        binding.noviceCourseView.updateTextColor()

        val bgColor = SkateColors.getGray222222Color(applicationContext)
        val textColor = SkateColors.getDarkTextColor(applicationContext)

        binding.root.setBackgroundColor(bgColor)
        binding.noviceCourseSuccess.noviceCourseSuccessComplete.setTextColor(textColor)
        binding.noviceCourseSuccess.noviceCourseSuccessTitle.setTextColor(textColor)
        SkateHelper.setOtaCalled(true)
        binding.noviceCourseTitle.setDeviceType(carProductType)
        binding.noviceCourseTitle.updateStepVisibility(showStep)

        // Each course the view model sends refills the view and the success texts, advances one
        // step and recomputes whether skip is shown.
        viewModel.courseLiveData.observe(this) { course ->
            binding.noviceCourseView.setCourseData(course, course.version, course.skuName)
            binding.noviceCourseSuccess.noviceCourseSuccessTitle.text = course.completedTitle
            binding.noviceCourseSuccess.noviceCourseSuccessDesc.text = course.completedDesc
            binding.noviceCourseView.goToNextStep()
            setSkipVisible(course.isSkipStartResource)
        }
    }

    override fun onInitView(bundle: Bundle?) {
        // Without a BLE link the course is requested once connected; until then only the notice dialog is shown.
        if (!LordaZoManager.getInstance().isConnected) {
            connectDialog = ScooterBindDialogs.showNoticeDialog(this)
            return
        }
        courseRequested = true
        viewModel.loadCourse(this, carSn)
    }


    override fun onBackPressed() {
        // Back does nothing until the course is complete. After that it goes through finishCourse,
        // so the listener is removed and quitNoviceCourse runs.
        if (isCompleted) {
            finishCourse()
        }
    }

    override fun onConnectStateChanged(mac: String, state: Short, oldState: Short, reason: Short) {
        when (state.toInt()) {
            // The notice is shown only when reason is not 1 and
            // BleConnectionManager.isUnsupportedState accepts oldState. It is also skipped while a
            // dialog is already showing, which keeps repeated callbacks from stacking dialogs.
            6 -> {
                if (reason.toInt() == 1) {
                    return
                }
                if (!BleConnectionManager.isUnsupportedState(oldState)) {
                    return
                }
                if (connectDialog?.isShowing == true) {
                    return
                }
                connectDialog = ScooterBindDialogs.showNoticeDialog(this)
            }
            8 -> {
                // The dismiss listener is cleared first, so any listener the dialog carries does
                // not run on this programmatic dismissal.
                connectDialog?.setOnDismissListener(null)
                connectDialog?.dismiss()
                // The course is requested on the first connection; afterwards the step advances
                // only if a notice dialog has been created at some point.
                if (!courseRequested) {
                    courseRequested = true
                    viewModel.loadCourse(this, carSn)
                } else if (connectDialog != null) {
                    binding.noviceCourseView.goToNextStep()
                }
            }
        }
    }

    /**
     * Connection errors are ignored, so only state changes drive the dialog and the course
     * loading.
     */
    override fun onConnectErrorStateCallback(mac: String, errorState: Short, exception: NiuBleException?) {
    }

    override fun onPause() {
        super.onPause()
        // The course video follows the activity lifecycle, pausing here and resuming in onResume.
        binding.noviceCourseView.pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        binding.noviceCourseView.resumeVideo()
    }

    override fun restoreState(bundle: Bundle) {
        // The keys match those written by start. Missing values fall back to "" and false.
        carSn = bundle.getString("sn", "")
        carProductType = bundle.getString("CarProductType", "")
        showStep = bundle.getBoolean("flag")
    }

    override fun getViewModelClass(): Class<NoviceCourseViewModel> {
        return NoviceCourseViewModel::class.java
    }

    override fun setEventListener() {
        LordaZoManager.getInstance().addConnectListener(this)

        binding.noviceCourseView.setOnNoviceCourseSuccess(object : NoviceCourseView.CourseSuccessListener {
            override fun onComplete() {
                isCompleted = true
                // On completion the view model cancels the course for this serial number, skip is
                // hidden, and the success panel replaces the course view.
                viewModel.cancelCourse(carSn)
                binding.noviceCourseTitle.showSkipButton(false)
                DisplayViewUtils.setVisibilityIfChanged(binding.noviceCourseView, View.GONE)
                DisplayViewUtils.setVisibilityIfChanged(binding.noviceCourseSuccess.root, View.VISIBLE)
                // Any upload status reported by the title bar closes the screen, whatever its
                // value.
                binding.noviceCourseTitle.setUploadStatusListener { status ->
                    finishCourse()
                }
            }
        })

        // The Complete button closes the screen.
        binding.noviceCourseSuccess.noviceCourseSuccessComplete.setOnClickListener {
            finishCourse()
        }
    }

    private fun setSkipVisible(startResource: Boolean) {
        // Skip is shown when isImperial is true or when the course sets isSkipStartResource.
        val showSkip = isImperial || startResource

        binding.noviceCourseTitle.showSkipButton(showSkip, Action {
            // Skipping ends the course view, closes the screen and then cancels the course on the
            // view model.
            binding.noviceCourseView.finish()
            finishCourse()
            viewModel.cancelCourse(carSn)
        })
    }

    fun finishCourse() {
        // The listener is removed before finish, so no state callback reaches a closing activity.
        LordaZoManager.getInstance().removeConnectListener(this@SkateNoviceCourseActivity)
        finish()
        SkateHelper.quitNoviceCourse(isImperial)
    }

    companion object {
        /**
         * 启动新手教程
         *
         * @param showStep 是否显示步骤
         * @param sn 车辆SN
         * @param produceType 车辆产品类型
         * @param context 上下文
         */
        fun start(showStep: Boolean, sn: String, produceType: String, context: Context) {
            val bundle = Bundle()
            bundle.putBoolean("flag", showStep)
            bundle.putString("sn", sn)
            bundle.putString("CarProductType", produceType)

            val intent = Intent(context, SkateNoviceCourseActivity::class.java)
            // The extras are nested under the "bundle" key rather than set directly on the intent.
            intent.putExtra("bundle", bundle)

            // Starting an activity from a non-Activity context on Android needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
        }
    }
}
