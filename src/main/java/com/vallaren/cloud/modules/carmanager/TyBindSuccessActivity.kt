/*
 * Confirms a completed bind and records the bound device in the app's car list. `start` packs
 * `deviceId`, `sn` and `productType` into a bundle; `restoreState` reads them back and `saveState`
 * writes them again. `initViews` shows a battery label derived from `productType`. Both closing
 * and completing run `saveBindResult`, which updates `CarManager`, posts a `CarManageEvent` on the
 * default EventBus and schedules a car-list refresh. Completing then opens
 * `CarVerifySensorActivity` and finishes.
 */
package com.vallaren.cloud.modules.carmanager

import android.content.Context
import android.os.Bundle
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.BatteryBindSuccessActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.utils.NavigationUtils
import app.event.CarManageEvent
import org.greenrobot.eventbus.EventBus

class TyBindSuccessActivity : BaseActivityNew(), View.OnClickListener {

    /**
     * Defaults to "". `restoreState` passes the current value as the fallback, so a missing key
     * leaves the field as it was.
     */
    private var productType: String = ""
    private var sn: String = ""
    private var deviceId: String = ""

    private val viewBinding: BatteryBindSuccessActivityBinding by lazy {
        BatteryBindSuccessActivityBinding.inflate(layoutInflater)
    }

    companion object {

        fun start(context: Context, deviceId: String, sn: String, productType: String) {
            val bundle = Bundle().apply {
                putString("sn", sn)
                putString("productType", productType)
                putString("deviceId", deviceId)
            }
            context.startActivity(
                NavigationUtils.createIntentWithBundle(
                    context,
                    TyBindSuccessActivity::class.java, bundle
                )
            )
        }
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        productType = bundle.getString("productType", productType)
        sn = bundle.getString("sn", sn)
        deviceId = bundle.getString("deviceId", deviceId)
    }

    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        outState.putString("productType", productType)
        outState.putString("sn", sn)
        outState.putString("deviceId", deviceId)
    }

    override fun createContentView(): View {
        applyStatusBarStyle()
        return viewBinding.root
    }

    override fun initViews() {
        super.initViews()
        viewBinding.bindSuccessTipsTv.text = getString(R.string.A4_6_Header_01_32)
        // Types matching the NCT-1 or NCT-3 checks, including the GOVA keys, get a fixed label;
        // any other type is shown as its raw string.
        val batteryType = when {
            CarType.isNctV1(productType) || CarType.NCTV1_GOVA.typeKey == productType ->
                "NCT-1"
            CarType.isNctV3(productType) || CarType.NCTV3_GOVA.typeKey == productType ->
                "NCT-3"
            else -> productType
        }
        viewBinding.batteryTypeTv.text = batteryType
        viewBinding.completeTv.text = getString(R.string.BT_01)
    }

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.closeIv.setOnClickListener(this)
        viewBinding.completeTv.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.closeIv.setOnClickListener(null)
        viewBinding.completeTv.setOnClickListener(null)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Routed through `onBackPressed` so the bind result is saved.
            R.id.closeIv -> onBackPressed()
            R.id.completeTv -> {
                // `finish()` does not call `onBackPressed`, so on this path the result is saved
                // exactly once.
                saveBindResult()
                CarVerifySensorActivity.start(this,
                    deviceId,sn,true
                )
                finish()
            }
        }
    }

    override fun onBackPressed() {
        saveBindResult()
        super.onBackPressed()
    }

    private fun saveBindResult() {
        if (CarType.isGovaFamily(productType)) {
            // For the GOVA family an existing car is updated in place. If none exists, a new bean
            // holding only `sn` is used. Event 105 is posted in both cases.
            var carInfo = CarManager.getInstance().getCarBySn(sn)
            if (carInfo == null) {
                carInfo = CarManageBean().apply { this.sn = this@TyBindSuccessActivity.sn }
            }
            carInfo.productType = productType
            EventBus.getDefault().post(
                CarManageEvent(105, carInfo)
            )
            // The refresh runs on the main thread 200 ms after the event is posted.
            viewBinding.closeIv.postDelayed ({ CarManager.getInstance().refreshCarList() }, 200L)
        } else {
            val carInfo = CarManageBean().apply {
                this.sn = this@TyBindSuccessActivity.sn
                this.productType = this@TyBindSuccessActivity.productType
            }
            // Event 10 is posted only when `addCar` reports the car as added. The delayed refresh
            // below runs either way, after 500 ms.
            if (CarManager.getInstance().addCar(carInfo)) {
                EventBus.getDefault().post(
                    CarManageEvent(10, carInfo)
                )
            }
            viewBinding.closeIv.postDelayed ({ CarManager.getInstance().refreshCarList() }, 500L)
        }
    }

}
