/*
 * Runs the device pairing flow for a vehicle in up to four steps: Bluetooth pairing confirmation,
 * naming, a novice-course handoff, and a success screen. launchWithStep writes the arguments into
 * a bundle, and restoreState reads the same keys back into fields. initData starts at step 0 and
 * observes the view model's pairing result, which moves the flow on to step 2 or 3. The inflated
 * child views call back through PairingStepListener with onNextStep and uploadName. finish and
 * onBackPressed drop the Bluetooth link when pairing or binding did not complete, then reconnect
 * the car that is currently selected.
 */
package com.vallaren.cloud.modules.skate.binding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import app.config.ThemeManager
import com.airbnb.lottie.LottieAnimationView
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.common.BiConsumer2
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.SkatePairingActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.skate.binding.model.SkatePairingViewModel
import com.vallaren.cloud.modules.skate.binding.utils.SkateColors
import com.vallaren.cloud.modules.skate.binding.widget.PairingStepListener
import com.vallaren.cloud.modules.skate.binding.widget.SkateNameView
import com.vallaren.cloud.modules.skate.binding.widget.SkatePairingView
import com.vallaren.cloud.modules.skate.util.SkateHelper
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.image.ImageLoader
import com.vallaren.utils.ActivityStack
import datapoint.DataPointTable
import log.Logger2

class SkatePairingActivity : BaseMVVMActivity<SkatePairingActivityBinding, SkatePairingViewModel>(), PairingStepListener {

    /**
     * Both step views are inflated lazily from view stubs on first use and then kept. Their
     * visibility is what currentStep reports.
     */
    private var pairingView: SkatePairingView? = null
    private var nameView: SkateNameView? = null
    /**
     * Read from the "flag" extra, which is false when the activity is started with launch. When
     * false, the title hides its step indicator, and step 1 finishes the activity instead of
     * showing the name view.
     */
    private var showStep = false
    var carSn = ""
    private var carProductType = ""
    private var skuType = ""
    private var carImageUrl = ""

    override fun initViews() {
        binding.skatePairingTitleView.applyDarkStyle()
        binding.root.setBackgroundColor(SkateColors.getGray222222Color(this))
    }

    /**
     * Uses carProductType and showStep, so both must already hold their bundle values when this
     * runs.
     */
    override fun initData() {
        super.initData()
        binding.skatePairingTitleView.setDeviceType(carProductType)
        if (showStep) {
            binding.skatePairingTitleView.setStep(0)
        } else {
            binding.skatePairingTitleView.updateStepVisibility(false)
        }
        onNextStep(0)
        // Each emitted value goes to onBmsSnChanged; only true values act.
        viewModel.pairingEvent.observe(this) { success -> onBmsSnChanged(this, success) }
    }

    override fun getViewModelClass(): Class<SkatePairingViewModel> = SkatePairingViewModel::class.java

    override fun createViewBinding(): SkatePairingActivityBinding {
        applyStatusBarStyle(!(ThemeManager.getInstance().isDarkMode()))
        val binding = SkatePairingActivityBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * On success, reads the battery serial over Bluetooth and stores it against carSn when it is
     * non-empty. Read errors are ignored.
     */
    private fun onBmsSnChanged(activity: SkatePairingActivity, born: Boolean) {
        if (born) {
            // 读取BMS SN ID，并记录电池码
            SkateHelper.sendCommand("read.bms_sn_id", DataPointTable.readDataPoint("bms_sn_id"), object : BleCommand.ResultCallback {
                override fun onSuccess(response: String) {
                    val batterySN: String? = JsonUtils2.getString(response, "bms_sn_id")
                    if (!batterySN.isNullOrEmpty()) {
                        CarManager.setBatteryNumber(activity.carSn, batterySN)
                    }
                }

                override fun onError(e: NiuBleException) {

                }
            })
            // The step change runs 500 ms later whether or not the battery read has answered.
            // E-bike types go to the success screen (3); all others go to the course (2).
            binding.skatePairingTitleView.postDelayed({
                CarManager.getInstance().refreshCarList()
                if (CarType.isEBike(activity.carProductType)) {
                    // 显示绑定成功页面
                    activity.onNextStep(3)
                } else {
                    // 跳转滑板引导课程
                    activity.onNextStep(2)
                }
            }, 500)
        }
    }

    /**
     * Derived only from visibility: the pairing view visible gives 0, the name view visible gives
     * 1, and anything else gives 2. Anything else includes neither view being inflated and the
     * success screen, which hides both, so finish never sees 3.
     */
    override val currentStep: Int get() {
        val pairingView = this.pairingView
        if (pairingView != null && pairingView.visibility == View.VISIBLE) {
            return 0
        }
        val nameView = this.nameView
        return if (nameView != null && nameView.visibility == View.VISIBLE) {
            1
        } else 2
    }

    override fun onNextStep(step: Int) {
        // Before any step-1 handling, an OTA check runs, and its first result is passed on with
        // carSn. The second callback argument is unused.
        if (step == 1) {
            SkateHelper.requestOtaCheck(carProductType,
                BiConsumer2 { s, e ->
                    SkateHelper.onBtVersionRead(this@SkatePairingActivity.carSn, s)
                })
        }

        when (step) {
            0 -> {// 设备配对
                // A ViewStub can be inflated only once, so the cached reference prevents a second
                // inflate.
                if (this.pairingView == null) {
                    this.pairingView = binding.skatePairingViewStub.inflate() as SkatePairingView
                }
                pairingView?.setCarDisPlay(carProductType)
                pairingView?.setOnNextStep(this)
                pairingView?.applyTextColor()
                binding.skatePairingTitleView.setStep(step)
                //注册监听
                LordaZoManager.getInstance().connect()
                if (LordaZoManager.getInstance().isConnected) LordaZoManager.getInstance().requestPairingConfirm()
            }

            1 -> {// 设置名称
                // Without showStep, finish sees the pairing view still visible (step 0), so the
                // link is released only if the device is not paired.
                if (!showStep) {
                    finish()
                } else {
                    // 配对完成后，需要设置名称
                    DisplayViewUtils.setVisibilityIfChanged(this.pairingView, View.GONE)
                    if (nameView == null) {
                        val nameStub: ViewStub = binding.skatePairingNameStub
                        this.nameView = nameStub.inflate() as SkateNameView
                    }
                    nameView?.setCarInfo(skuType, carImageUrl)
                    nameView?.setOnNextStep(this)
                    nameView?.applyThemeColors()

                    binding.skatePairingTitleView.setStep(step)
                }
            }

            2 -> {// 新手课程
                // Any open course screen is closed before a fresh one is started with carSn and
                // carProductType.
                ActivityStack.finishActivity(SkateNoviceCourseActivity::class.java)
                SkateNoviceCourseActivity.start(true, carSn, carProductType, this)
                // If the name view is still visible, finish counts this as step 1 and releases the
                // link only when no car is found for carSn.
                this.finish()
                ActivityNavigator.registerBindActivities()
            }

            3 -> {// 绑定成功
                showSuccessView()
            }
        }
    }

    /**
     * Keys match launchWithStep. Bundle.getString with a default returns "" when a key is absent
     * or was stored as null, so for example a null produceType becomes "".
     */
    override fun restoreState(bundle: Bundle) {
        this.carSn = (bundle.getString("sn", ""))!!
        this.carProductType = (bundle.getString("CarProductType", ""))!!
        this.showStep = bundle.getBoolean("flag")
        this.skuType = (bundle.getString("type", ""))!!
        this.carImageUrl = (bundle.getString("carImg", ""))!!
    }

    /**
     * The entered name is sent with carSn to the view model, and the outcome returns through
     * pairingEvent.
     */
    override fun uploadName(carName: String) {
        viewModel.pairDevice(carName, carSn)
    }

    // 绑定成功显示
    private fun showSuccessView() {
        // Hiding both step views makes currentStep report 2, so finish keeps the link after a
        // successful bind.
        DisplayViewUtils.setVisibilityIfChanged(this.pairingView, View.GONE)
        DisplayViewUtils.setVisibilityIfChanged(this.nameView, View.GONE)

        val view: View = findViewById<ViewStub>(R.id.binding_device_success_layout).inflate()
        val tvTitle = view.findViewById<TextView>(R.id.tvSuccessTitle)
        val ivCar = view.findViewById<ImageView>(R.id.ivSuccessImage)
        val ivAnim = view.findViewById<LottieAnimationView>(R.id.ivSuccessAnim)
        val tvType = view.findViewById<TextView>(R.id.tvSuccessCarType)
        val tvName = view.findViewById<TextView>(R.id.tvSuccessCarName)
        val btnClick = view.findViewById<TextView>(R.id.btnSuccessComp)
        // Dark mode overrides the layout's colors for the background, title, name and button.
        if (ThemeManager.getInstance().isDarkMode()) {
            val textColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            view.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.color_222222))
            tvTitle.setTextColor(textColor)
            tvName.setTextColor(textColor)
            btnClick.setTextColor(textColor)
            btnClick.setBackgroundResource(R.drawable.rect_303133_r5)
        }

        val bean = CarManager.getInstance().getCarBySn(this.carSn)
        // Looked up from the car list by serial; the name stays blank when no car matches.
        tvName.text = bean?.name

        // Activities started with launch pass an empty URL, so no image is loaded for them.
        if (!carImageUrl.isEmpty()) {
            ImageLoader.getInstance().display(this, this.carImageUrl, ivCar!!)
        }

        tvType.text = this.carProductType

        btnClick.setOnClickListener { onSuccessClick(this, it) }
    }


    /**
     * Closes any open course screen and this activity, then makes the same navigator call as step
     * 2.
     */
    private fun onSuccessClick(activity: SkatePairingActivity, view: View) {
        ActivityStack.finishActivity(SkateNoviceCourseActivity::class.java)
        activity.finish()
        ActivityNavigator.registerBindActivities()
    }

    override fun finish() {
        // The link is released only when leaving before the flow is done. At step 0 that means not
        // yet paired; at step 1 it means no car exists for carSn. Step 2 never releases it here.
        when (currentStep) {
            0 -> {
                if (!LordaZoManager.getInstance().isPaired) {
                    //判断是否配对过
                    releaseBleConnection()
                    Logger2.log("SkatePairingActivity", "配对确认页面；移除")
                }
            }

            1 -> {
                if (CarManager.getInstance().getCarBySn(this.carSn) == null) {
                    //未绑定成功；
                    releaseBleConnection()
                    Logger2.log("SkatePairingActivity", "绑定页面；移除")
                }
            }

        }
        super.finish()
    }

    override fun onBackPressed() {
        // Back is swallowed while the pairing view reports a confirmed pairing.
        if (pairingView != null && pairingView!!.isPairingConfirmed) {
            return
        }
        super.onBackPressed()
        //用户点击返回，退出当前页面
        releaseBleConnection()
    }

    /**
     * Disconnects and resets the stored pairing code for carSn to 0. It then restores the link for
     * the selected car, but only when that car's serial is non-empty and differs from the
     * manager's serial.
     */
    private fun releaseBleConnection() {
        LordaZoManager.getInstance().disconnect(true)

        AppDataStore.saveLordaZoPairingCode(carSn, 0)
        //获取当前选中车辆
        val sn: String = CarShareStore.getInstance().getSn()
        if (sn.isNotEmpty() && LordaZoManager.getInstance().carSn != sn) {
            //与当前绑定SN不是同一辆车；
            val car = CarManager.getInstance().getCarBySn(sn)
            // An unknown car or one without Bluetooth support stops the manager entirely.
            if (car == null || !car.isSupportBle()) {
                //当前车辆不支持蓝牙协议
                LordaZoManager.getInstance().stop()
                return
            }
            // While the nearby-device screen is alive, connect is skipped here.
            val onNearByPage = ActivityStack.isActivityAlive(SkateNearByBleActivity::class.java)
            if (LordaZoManager.getInstance().isCurrentCar(sn)) {
                if (!onNearByPage) {
                    LordaZoManager.getInstance().connect()
                }
            } else {
                // A car that is not the manager's current one is switched to only when stored
                // connection info exists for it. Otherwise nothing is connected.
                val connectInfo = LordaZoManager.getInstance().getConnectInfo(sn)
                if (connectInfo != null) {
                    //有蓝牙连接信息；重新设置成当前的车
                    LordaZoManager.getInstance()
                        .switchCar(sn, CarShareStore.getInstance().productType, connectInfo)
                    if (!onNearByPage) {
                        LordaZoManager.getInstance().connect()
                    }
                }
            }
        }
    }

    companion object {

        fun launch(sn: String, produceType: String?, context: Context) {
            // Starts without steps and with empty SKU and image, so naming and the success image
            // are not used.
            launchWithStep(false, sn, produceType, "", "", context)
        }

        fun launchWithStep(
            showStep: Boolean,
            sn: String,
            produceType: String?,
            skuName: String?,
            carImg: String,
            context: Context
        ) {
            // The bundle is sent as the "bundle" extra, and its keys must stay in step with
            // restoreState.
            val bundle = Bundle()
            bundle.putBoolean("flag", showStep)
            bundle.putString("sn", sn)
            bundle.putString("CarProductType", produceType)
            bundle.putString("type", skuName)
            bundle.putString("carImg", carImg)

            val intent = Intent(context, SkatePairingActivity::class.java)
            intent.putExtra("bundle", bundle)
            ActivityNavigator.addTaskFlagIfNeeded(context, intent)
            context.startActivity(intent)
        }
    }
}
