/*
 * Drives a sensor calibration screen for one vehicle, identified by nctEid and sn, which arrive
 * through start and are kept across recreation by saveState and restoreState. The screen moves
 * through idle, verifying and result states held in state, and the button's current text decides
 * what a click does. Once the server accepts a calibrate request, a start time is stored in
 * AppDataStore. A one-second countdown chain and a five-second polling chain then each re-post
 * themselves while state stays verifying. Polling ends the run when the sensor reports calibrated
 * or the 60 s limit passes, the countdown ends it at the limit, and showResult changes state so
 * the other chain stops at its next tick; refresh resumes a run stored less than 60 s ago.
 */
package com.vallaren.cloud.modules.carmanager

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.toast2.ToastUtils
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.databinding.VerifySensorActivityNewBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import log.Logger2

class CarVerifySensorActivity: BaseActivityNew(), View.OnClickListener {
    companion object {
        /**
         * Packs the three extras under the same keys that saveState and restoreState use; isFirst
         * defaults to false when the caller leaves it out.
         */
        fun start(context: Context, nctEid: String, sn: String,isFirst: Boolean = false){
            val bundle = Bundle()
            bundle.putString("nctEid",nctEid)
            bundle.putBoolean("isFirst",isFirst)
            bundle.putString("sn",sn)
            context.startActivity(ActivityNavigator.createIntentWithBundle(context,CarVerifySensorActivity::class.java,bundle))
        }
    }

    private val TAG = "CarVerifySensorActivityNew"

    private val binding: VerifySensorActivityNewBinding by lazy {
        VerifySensorActivityNewBinding.inflate(layoutInflater)
    }

    private var beforeAdjustComposition: LottieComposition? = null
    private var adjustComposition: LottieComposition? = null

    // 状态
    private var stateIdle = 0
    private val stateVerifying = 1
    private val stateSuccess = 2
    private val stateFailed = 3

    private var isFirst = false
    private var nctEid = ""
    private var sn = ""

    /**
     * Only the three show methods and onDestroy change it, and the countdown and polling chains
     * keep going only while it equals stateVerifying.
     */
    private var state = stateIdle
    /**
     * Wall-clock time in ms when the server accepted the calibrate request; 0 means no run is
     * pending, the same value showResult stores on success.
     */
    private var verifyStartTime = 0L


    override fun getTitleBarText(): String {
        return getString(R.string.J1_10_Header_01_24)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onTitleBarBackIconClick(view: View?) {
        onBackPressed()
    }

    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        onBackPressed()
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.startAdjustTv.setOnClickListener(null)
    }

    override fun createContentView(): View {
        applyStatusBarStyle()
        return binding.root
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putString("nctEid", nctEid)
        bundle.putString("sn", sn)
        bundle.putBoolean("isFirst", isFirst)
    }

    override fun refresh() {
        super.refresh()
        verifyStartTime = AppDataStore.getVerifyTime(nctEid)
        // The content stays hidden until one of the two state methods below sets it visible again.
        binding.contentViewRoot.visibility = View.INVISIBLE
        // 校准开始不足60秒时继续显示校准中状态
        if (verifyStartTime != 0L) {
            // Example: a time stored 12,000 ms ago is under 60,000, so the verifying view, the
            // countdown (showing 48) and polling resume at once, without the five-second wait used
            // after a fresh request.
            val elapsed = System.currentTimeMillis() - verifyStartTime
            if (elapsed < 60_000L) {
                // This must run first because it sets state to stateVerifying, which both chains
                // check before doing anything.
                showVerifyingState()
                startCountDown()
                pollCalibrationResult()
            } else {
                // 已超时，显示校准前状态
                showBeforeAdjustState()
            }
        } else {
            showBeforeAdjustState()
        }
    }

    override fun onClick(v: View?) {
        // A true result from checkNetworkState makes the click do nothing.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        when (v?.id) {
            R.id.startAdjustTv -> {
                val buttonText = binding.startAdjustTv.text.toString()
                // The action is picked by comparing the button's displayed text with resource
                // strings: the failure text from showResult or J1_10_Title_02_38 starts a new
                // request, and any other text, such as the success text or countdown digits,
                // leaves the screen. Changing those texts changes what a click does.
                when {
                    buttonText == getString(R.string.BT_07) ||
                            buttonText == getString(R.string.J1_10_Title_02_38) -> {
                        requestVerify()
                    }
                    else -> {
                        // In a first-time flow the screen opens the main tab instead of returning
                        // to the previous one.
                        if (isFirst) {
                            ActivityNavigator.openMainTabDefault(this)
                        } else {
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Ending the verifying state stops the countdown and polling chains at their next tick.
        state = stateIdle
        if (binding.lottieView.isAnimating()) {
            binding.lottieView.cancelAnimation()
        }
        super.onDestroy()
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        nctEid = bundle.getString("nctEid", nctEid)
        sn = bundle.getString("sn", sn)
        isFirst = bundle.getBoolean("isFirst", isFirst)
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.startAdjustTv.setOnClickListener(this)
    }

    /**
     * 发起校准验证请求
     */
    private fun requestVerify() {
        showLoadingDialog()
        // Both callbacks dismiss the loading dialog shown above; each returns early if the screen
        // is finishing, and onResult also returns if it is destroyed.
        CarManager.calibrateNct(nctEid, sn, object : ResultCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing || isDestroyed) return
                dismissLoading()
                showVerifyingState()
                // The start time is stamped only after the server accepts the request, and it is
                // saved so that refresh can resume it. On success it is saved as 0, which
                // means nothing is pending.
                verifyStartTime = System.currentTimeMillis()
                AppDataStore.saveVerifyTime(nctEid,verifyStartTime)
                // 启动1分钟本地倒计时
                startCountDown()
                // 5秒后开始轮询
                binding.contentViewRoot.postDelayed({
                    pollCalibrationResult()
                }, 5000L)
            }
        })
    }

    /**
     * 轮询校准结果
     */
    private fun pollCalibrationResult() {
        // These guards end the chain: after a result or onDestroy, state is no longer
        // stateVerifying and no further query is made.
        if (isFinishing) return
        if (state != stateVerifying) return
        // 超过1分钟返回失败
        if (System.currentTimeMillis() - verifyStartTime >= 60_000L) {
            // With polls every 5 s plus request time, the first check at or past 60,000 ms reports
            // failure; the countdown may reach the same result first.
            showResult(false)
            return
        }
        // 调用车辆信息查询接口
        CarManager.fetchScooterDetail(sn, true, object : ResultCallback<CarManageBean>() {
            // A failed query does not fail the calibration; the chain only retries 5 s later until
            // the time limit.
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                // 失败继续轮询
                binding.contentViewRoot.postDelayed({
                    if (isFinishing) return@postDelayed
                    pollCalibrationResult()
                }, 5_000L)
            }

            override fun onResult(result: ResultSupport<CarManageBean>) {
                if (isFinishing) return
                val bean = result.data
                // Success needs a non-null bean whose nctSensorCalibrated is true; a null payload
                // counts as not yet calibrated and is polled again.
                if (bean != null && bean.nctSensorCalibrated()) {
                    showResult(true)
                } else {
                    // 继续轮询
                    binding.contentViewRoot.postDelayed({
                        if (isFinishing) return@postDelayed
                        pollCalibrationResult()
                    }, 5_000L)
                }
            }
        })
    }

    private fun playAnimation(lottie: LottieComposition?) {
        // A null composition is skipped, so nothing plays until the asset load delivers one.
        lottie?.let {
            binding.lottieView.setComposition(it)
            // The loop lasts until showResult or onDestroy cancels the animation.
            binding.lottieView.loop(true)
            binding.lottieView.playAnimation()
        }
    }

    /**
     * 本地1分钟倒计时
     */
    private fun startCountDown() {
        Logger2.log(TAG,"startTimeDown: 开始倒计时")
        if (isFinishing) return
        if (state != stateVerifying) {
            Logger2.log(TAG,"startTimeDown: 倒计时状态不对")
            return
        }
        val elapsed = System.currentTimeMillis() - verifyStartTime
        // Integer division rounds elapsed seconds down: 1,500 ms gives remain 59, 59,999 ms gives
        // 1, and 60,000 ms gives 0, which fails the run.
        val remain = 60 - elapsed / 1000
        if (remain <= 0) {
            showResult(false)
            return
        }
        // The dimmed button shows the remaining seconds; showResult restores full opacity.
        binding.startAdjustTv.alpha = 0.4f
        Logger2.log(TAG,"startTimeDown: ${remain}")
        binding.startAdjustTv.text = "${remain}"
        // Each tick schedules the next one on the button's handler, and the chain ends when the
        // state check above fails.
        binding.startAdjustTv.postDelayed({
            startCountDown()
        }, 1000L)
    }

    /**
     * 校准中状态
     */
    private fun showVerifyingState() {
        if (isFinishing) return
        state = stateVerifying
        if (binding.contentViewRoot.visibility != View.VISIBLE) {
            binding.contentViewRoot.visibility = View.VISIBLE
        }
        if (binding.lottieView.visibility != View.VISIBLE) {
            binding.lottieView.visibility = View.VISIBLE
        }
        if (binding.resultIv.visibility == View.VISIBLE) {
            binding.resultIv.visibility = View.INVISIBLE
        }
        binding.tipsTitleTv.text = getString(R.string.J1_11_Title_01_38)
        binding.tipsContentTv.text = getString(R.string.J1_10_Text_01_256)
        // The asset is parsed once and cached, and its listener both stores and plays the result,
        // so later calls replay the cached composition directly.
        if (adjustComposition == null) {
            LottieCompositionFactory.fromAsset(this, "nct_sensor_adjust.json").addListener { result ->
                adjustComposition = result
                playAnimation(result)
            }
        } else {
            playAnimation(adjustComposition)
        }
    }

    /**
     * 校准前状态
     */
    private fun showBeforeAdjustState() {
        if (isFinishing) return
        state = stateIdle
        if (binding.contentViewRoot.visibility != View.VISIBLE) {
            binding.contentViewRoot.visibility = View.VISIBLE
        }
        if (binding.lottieView.visibility != View.VISIBLE) {
            binding.lottieView.visibility = View.VISIBLE
        }
        if (binding.resultIv.visibility == View.VISIBLE) {
            binding.resultIv.visibility = View.INVISIBLE
        }
        // A first-time flow hides the back icon and shows a right-side title, whose click also
        // goes through onBackPressed.
        if (isFirst) {
            binding.topTipsTv.visibility = View.VISIBLE
            setTitleBarLeftIconVisibility(View.GONE)
            setTitleBarRightVisibility(View.VISIBLE)
            setTitleBarRightText(getString(R.string.BT_04))
        } else {
            binding.topTipsTv.visibility = View.GONE
        }
        binding.tipsTitleTv.text = getString(R.string.Text_1159_L)
        binding.tipsContentTv.text = getString(R.string.J1_10_Text_01_256)
        binding.tipsContentTv.gravity = Gravity.LEFT
        if (beforeAdjustComposition == null) {
            LottieCompositionFactory.fromAsset(this, "nct_before_sensor_adjust.json").addListener { result ->
                beforeAdjustComposition = result
                playAnimation(result)
            }
        } else {
            playAnimation(beforeAdjustComposition)
        }
    }

    /**
     * 结果展示
     */
    private fun showResult(isSuccess: Boolean) {
        if (isFinishing) return
        // Leaving stateVerifying makes the countdown and polling chains stop at their next check.
        state = if (isSuccess) stateSuccess else stateFailed
        if (binding.contentViewRoot.visibility != View.VISIBLE) {
            binding.contentViewRoot.visibility = View.VISIBLE
        }
        if (binding.lottieView.isAnimating()) {
            binding.lottieView.cancelAnimation()
        }
        if (binding.lottieView.visibility == View.VISIBLE) {
            binding.lottieView.visibility = View.INVISIBLE
        }
        binding.topTipsTv.visibility = View.GONE
        binding.resultIv.visibility = View.VISIBLE
        binding.lottieView.visibility = View.INVISIBLE
        binding.tipsContentTv.gravity = Gravity.CENTER_HORIZONTAL
        if (isSuccess) {
            // Storing 0 marks nothing pending, so a later refresh opens the idle view. On failure
            // the stored time is left as it is, and since it is then at least 60 s old, refresh
            // also shows the idle view.
            AppDataStore.saveVerifyTime(nctEid,0L)
            binding.tipsTitleTv.text = getString(R.string.J1_12_Title_01_38)
            binding.tipsContentTv.text = getString(R.string.J1_12_Text_01_256)
            binding.startAdjustTv.alpha = 1.0f
            binding.startAdjustTv.text = getString(R.string.BT_03)
            binding.resultIv.setImageResource(R.mipmap.icon_success)
        } else {
            binding.tipsTitleTv.text = getString(R.string.J1_13_Title_01_38)
            binding.tipsContentTv.text = getString(R.string.J1_13_Text_01_256)
            binding.startAdjustTv.alpha = 1.0f
            // This text is one of the two that onClick matches to start a new request, so the
            // button serves as a retry.
            binding.startAdjustTv.text = getString(R.string.BT_07)
            binding.resultIv.setImageResource(R.mipmap.icon_warning_red)
        }
    }
}
