/*
 * Shown after a device bind. It reads a BindDeviceResult from the "data" extra, turns it into a
 * CarManageBean and styles the screen by whether the product type is bike-enabled. For bike types
 * with a valid MAC, it also stores a local BLE record tied to the car's sn. The user either
 * confirms a nickname, which is sent through CarManager.setCarName, or skips, which is hidden for
 * bike types. Both paths end in navigateNext, which opens AeroSetupUserActivity, adds the car and
 * posts a CarManageEvent. The back key is swallowed, so the screen is left only through these
 * buttons.
 */
package com.vallaren.aero

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import ble2.BleConnectionManager
import com.vallaren.aero.util.AeroSettingsCache
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.BindDeviceResult
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.ble.db.LocalBleDevicePo
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.AeroBindSuccessActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.NameFormatUtils
import dao.BleDeviceDao
import app.event.CarManageEvent
import app.toast2.ToastUtils
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class AeroBindSuccessActivity : BaseActivityNew(), View.OnClickListener, TextWatcher {
    private val viewBinding: AeroBindSuccessActivityBinding by lazy {
        AeroBindSuccessActivityBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Set only when the extra is a BindDeviceResult; otherwise the activity finishes without
     * setting it, and reading it would throw UninitializedPropertyAccessException.
     */
    private lateinit var mCarBean: CarManageBean
    private var isAeroCar = true
    /**
     * Holds the formatted name while the request runs; it is copied into mCarBean.name only on
     * success.
     */
    private var nickName: String = ""

    override fun createContentView(): View? {
        translucentStatusBar()
        return viewBinding.root
    }

    fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun initData() {
        super.initData()
        // The title bar is recoloured only when the status bar is translucent and a title bar view
        // exists.
        if (isStatusTranslucent()) {
            val statusBar = titleBarView
            if (statusBar != null) {
                statusBar.setBackgroundColor(
                    DisplayViewUtils.getColor(
                        applicationContext, R.color.color_141d26
                    )
                )
                initTitleBar()
            }
        }
        val extraData = intent.getSerializableExtra("data")
        if (extraData is BindDeviceResult) {
            mCarBean = extraData.createCarManageBean()
            // This flag picks the layout branch below.
            isAeroCar = CarType.isBikeEnabled(mCarBean.productType)
            if (isAeroCar) {
                viewBinding.bindAeroSuccessRootView.setBackgroundColor(
                    DisplayViewUtils.getColor(
                        applicationContext, R.color.color_141d26
                    )
                )
                setTitleBarText("")
                textTitleView?.setText(R.string.N_256_C)
                textTitleView?.setTextColor(
                    DisplayViewUtils.getColor(
                        applicationContext,
                        R.color.white
                    )
                )

                viewBinding.descTextView.text = "NIU AERO"

                viewBinding.addNickNameLabelTv.setText(R.string.N_257_L)
                // INVISIBLE keeps the layout space but blocks clicks, so bike types can only leave
                // through confirm.
                viewBinding.addNickNameSkip.visibility = View.INVISIBLE

                // Only a MAC accepted by isValidMac is stored. Uppercasing with Locale.ENGLISH
                // gives the same result on any device locale. The record's name is the product
                // type, and its refSn links it to the car.
                if (RideTrackUtils.isValidMac(extraData.mac)) {
                    val localBleDevice = LocalBleDevicePo()
                    localBleDevice.name = mCarBean.productType
                    localBleDevice.mac = extraData.mac.uppercase(Locale.ENGLISH)
                    localBleDevice.refSn = mCarBean.sn
                    BleDeviceDao.saveDevice(applicationContext, localBleDevice)
                }
            } else {
                viewBinding.bindAeroSuccessRootView.setBackgroundColor(
                    DisplayViewUtils.getColor(
                        applicationContext, com.vallaren.res.R.color.app_bg_light
                    )
                )
                setTitleBarText(resources.getString(R.string.N_1_C_32))

                viewBinding.addNickNameLabelTv.setText(R.string.A4_6_Text_02)
            }
        } else {
            // A missing extra, or one of another type, ends the screen with a toast.
            ToastUtils.show(getString(R.string.B44_Text_01))
            finish()
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.addNickNameConfirm.setOnClickListener(this)
        viewBinding.addNickNameSkip.setOnClickListener(this)
        viewBinding.addNickNameEditText.addTextChangedListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.addNickNameConfirm.setOnClickListener(null)
        viewBinding.addNickNameSkip.setOnClickListener(null)
        viewBinding.addNickNameEditText.removeTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Confirm is enabled only when the text holds a non-whitespace character: "  " leaves it
        // disabled, while " a " enables it.
        viewBinding.addNickNameConfirm.isEnabled = s != null && s.isNotEmpty() && s.toString().trim().isNotEmpty()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed on both key down and key up, so neither reaches the base class.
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

    override fun onClick(v: View?) {
        // A null view, or a true result from checkNetworkState, drops the click.
        if (v == null || DisplayViewUtils.checkNetworkState()) {
            return
        }
        if (v.id == R.id.addNickNameConfirm) {
            DisplayViewUtils.hideSoftInput(viewBinding.addNickNameEditText)
            submitNickName()
        } else if (v.id == R.id.addNickNameSkip) {
            DisplayViewUtils.hideSoftInput(viewBinding.addNickNameEditText)
            // Skipping clears both the field and the bean's name, so the car is added with an
            // empty name.
            viewBinding.addNickNameEditText.setText("")
            mCarBean.name = ""
            navigateNext()
        }
    }

    private fun submitNickName() {
        // The name is formatted by dealwithName before sending, and that formatted value is what
        // gets stored.
        nickName = NameFormatUtils.dealwithName(viewBinding.addNickNameEditText.text.toString())
        showLoadingDialog()
        CarManager.setCarName(nickName, mCarBean.sn, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                // If the activity is already finishing when the reply arrives, nothing is touched.
                if (this@AeroBindSuccessActivity.isFinishing) {
                    return
                }
                this@AeroBindSuccessActivity.dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (this@AeroBindSuccessActivity.isFinishing) {
                    return
                }
                this@AeroBindSuccessActivity.dismissLoading()
                mCarBean.name = nickName
                navigateNext()
            }
        })
    }

    private fun navigateNext() {
        // Records whether a disconnect was triggered, which delays the event below.
        var isRefreshNeeded = false
        if (AeroBleManager.getInstance()
                .isConnected() || AeroBleManager.getInstance().isConnecting()
        ) {
            AeroBleManager.getInstance().disconnect()
            isRefreshNeeded = true
        }
        val intent = Intent(applicationContext, AeroSetupUserActivity::class.java)
        // The start comes from applicationContext, not an Activity, which Android accepts only
        // with FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("from", "fromBindAero")
        intent.putExtra("sn", mCarBean.sn)
        applicationContext.startActivity(intent)
        // finish only schedules the close; the steps below still run in this call.
        finish()
        AeroSettingsCache.setFeatureFlag(4, true)
        // The event is posted only when addCar returns true. After a disconnect it is delayed 500
        // ms through a view post; otherwise it is posted at once.
        if (CarManager.getInstance().addCar(mCarBean)) {
            if (isRefreshNeeded) {
                viewBinding.addNickNameLabelTv.postDelayed(
                    Runnable { this@AeroBindSuccessActivity.postBindEvent() },
                    500
                )
            } else {
                EventBus.getDefault()
                    .post(CarManageEvent(10, mCarBean))
            }
        }
    }

    /**
     * Posts the same event, code 10 with the bean, as the immediate branch.
     */
    private fun postBindEvent() {
        EventBus.getDefault().post(CarManageEvent(10, mCarBean))
    }
}
