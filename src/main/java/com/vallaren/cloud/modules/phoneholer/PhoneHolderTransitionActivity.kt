/*
 * Shows the shared vehicle's name and image, decides whether to send an acc_on power command, and
 * then hands off to the holder riding screen. initValue reads the serial number from CarShareStore
 * and looks the vehicle up in CarManager. If no vehicle is found, the screen finishes at once.
 * When power-on is needed, requestPowerOn starts a CarCommandExecutor whose PowerOnCallback posts
 * a CarControlResultEvent on success, and scheduleFinish keeps the screen up for 2000 ms before
 * opening riding. Otherwise riding opens at once. finishHandler is the state shared by
 * scheduleFinish and onDestroy, which clears any pending task.
 */
package com.vallaren.cloud.modules.phoneholer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.databinding.PhoneHolderTransitionActivityBinding
import com.vallaren.cloud.main.niustatus.view.CarCommandExecutor
import com.vallaren.cloud.main.niustatus.view.CarStateIconButton
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.riding.util.LinkRidingDataHandler
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.StatusBarUtils
import com.vallaren.lib.image.ImageLoader
import app.config.ThemeManager
import app.event.CarControlResultEvent
import log.Logger2
import org.greenrobot.eventbus.EventBus

/**
 * Phone Holder transit screen.
 * Displays the selected vehicle and triggers power on before entering riding screen.
 */
class PhoneHolderTransitionActivity : BaseActivityNew() {

    /**
     * Declared lateinit, so any read before createContentView assigns it throws.
     */
    private lateinit var viewBinding: PhoneHolderTransitionActivityBinding

    /**
     * Only set on the delayed path of scheduleFinish; onDestroy uses it to cancel that pending
     * task.
     */
    private var finishHandler: Handler? = null

    override fun createContentView(): View {
        applyStatusBarStyle()
        viewBinding = PhoneHolderTransitionActivityBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initViews() {
        applyStatusBarStyle()
        StatusBarUtils.applyThemeStatusBar(this, viewBinding.statusBar)
        // Dark mode replaces the root background and the three text colours; in light mode the
        // layout's own colours stay as inflated.
        val isDarkMode = ThemeManager.getInstance().isDarkMode()
        if (isDarkMode) {
            viewBinding.root.setBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.color_222222
                )
            )
            val whiteColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            viewBinding.tvTitle.setTextColor(whiteColor)
            viewBinding.transitionCarType.setTextColor(whiteColor)
            viewBinding.transitionPowerTips.setTextColor(whiteColor)
        }
        val powerButton = viewBinding.transitionPowerBtn
        powerButton.setIconType(2)
        powerButton.animateSize(!isDarkMode)
        // The state change is posted to the button's queue with a 10 ms delay rather than run
        // inline, so it runs after initViews has returned.
        powerButton.postDelayed({ playStateAnimation(powerButton) }, 10)
    }

    override fun initValue(savedInstanceState: Bundle?) {
        val sn = CarShareStore.getInstance().getSn()
        val scooter = CarManager.getInstance().getCarBySn(sn)
        if (scooter == null) {
            finish()
            return
        }

        var needPowerOn = false
        val scooterName = scooter.skuName
        viewBinding.transitionCarType.text = scooterName ?: ""
        scooter.indexScooterImg?.let { imageUrl ->
            ImageLoader.loadImage(this, imageUrl, viewBinding.transitionCarImg)
        }

        // Owners need the vehicle to both show and support the ACC switch; other users need a
        // permission object with isRemoteStart set, and a null permission means no power-on.
        if (scooter.isMaster) {
            needPowerOn = scooter.isShowAccSwitch && scooter.isSupportAccSwitch
        } else {
            val permission = scooter.permission
            if (permission != null && permission.isRemoteStart) {
                needPowerOn = true
            }
        }

        if (needPowerOn) {
            requestPowerOn(scooter.sn, scooter.skuName)
            // The command result arrives asynchronously through PowerOnCallback, so leaving this
            // screen does not depend on it succeeding.
            scheduleFinish(true)
        } else {
            scheduleFinish(false)
        }
    }

    private fun scheduleFinish(hasPowerOn: Boolean) {
        if (hasPowerOn) {
            val mainHandler = Handler(Looper.getMainLooper())
            finishHandler = mainHandler
            // The posted task holds the activity for 2000 ms, opening the riding screen and
            // calling finish; it is removed if the activity is destroyed sooner.
            mainHandler.postDelayed({ finishAfterDelay(this) }, 2000)
        } else {
            // Without power-on there is nothing to wait for, so riding opens and this screen
            // finishes in the same call.
            NavigationUtils.openHolderRiding(this)
            finish()
        }
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler, so the delayed
        // task cannot open riding or finish an activity that is already destroyed.
        finishHandler?.removeCallbacksAndMessages(null)
        finishHandler = null
        super.onDestroy()
    }

    private fun requestPowerOn(sn: String, skuName: String) {
        val linkRidingData = LinkRidingDataHandler.instance
        val vehicleInfo = linkRidingData.carState
        val online = vehicleInfo.online
        // Bluetooth state is only queried when the vehicle is online
        val linkState = online && LordaZoManager.getInstance().isConnected()
        CarCommandExecutor(sn, skuName, "acc_on", linkState, PowerOnCallback(sn)).execute()
    }

    /**
     * A nested class without inner, so it holds only the serial number and no reference to the
     * activity.
     */
    private class PowerOnCallback(private val sn: String) : BiConsumer2<Int, String> {
        override fun accept(t: Int, t2: String) {
            // Only a result of 0 posts the control-result event.
            onPowerOnResult(t, t2)
        }

        fun onPowerOnResult(result: Int, msg: String) {
            Logger2.log(TAG, "powerOn result = $result")
            if (result == 0) {
                EventBus.getDefault().post(CarControlResultEvent(sn, "acc_on"))
            }
        }
    }

    companion object {
        private val TAG: String = PhoneHolderTransitionActivity::class.java.simpleName
        /**
         * NavigationUtils decides, from the given context, whether the intent needs a task flag
         * before it is started.
         */
        fun start(activity: Context) {
            val intent = Intent(activity, PhoneHolderTransitionActivity::class.java)
            intent.let {
                NavigationUtils.addTaskFlagIfNeeded(activity, it)
                activity.startActivity(it)
            }
        }

        /**
         * Lives in the companion object, so the activity is passed in explicitly by the lambda in
         * scheduleFinish.
         */
        private fun finishAfterDelay(activity: PhoneHolderTransitionActivity) {
            NavigationUtils.openHolderRiding(activity)
            activity.finish()
        }

        private fun playStateAnimation(btn: CarStateIconButton) {
            btn.changeState(12)
        }
    }
}
