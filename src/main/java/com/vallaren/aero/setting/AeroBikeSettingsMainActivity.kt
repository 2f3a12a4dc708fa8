/*
 * Shows the settings menu for one bike, identified by the "sn" intent extra, and sends each menu
 * tap to a sub-screen or an action. During layout it looks up the car record, and a missing serial
 * or record closes the screen with a toast. Upgrade is disabled for a shared car whose serial
 * differs from the stored share serial. Upgrade and unbind are both disabled while the bike's
 * track reports cycling; otherwise a connected device triggers a version query that shows or hides
 * the upgrade badge. Renaming comes back through onActivityResult and is sent to the server, and
 * unbinding asks for confirmation, calls the server and on success removes the local car, BLE and
 * stored data.
 */
package com.vallaren.aero.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import app.event.DeviceUpdateEvent
import app.toast2.ToastUtils
import ble2.BleConnectionManager
import com.vallaren.aero.AeroBaseActivity
import com.vallaren.aero.AeroBleManager
import com.vallaren.aero.AeroMainConfigureActivity
import com.vallaren.aero.bean.AeroNordicVersion
import com.vallaren.aero.util.AeroApi
import com.vallaren.aero.util.AeroDbDao
import com.vallaren.aero.util.RideBikeDataHandler
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.AeroSettingBikeMainActivityBinding
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.ActivityStack
import dao.BleDeviceDao
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import events.AeroUpgradeFinishEvent

class AeroBikeSettingsMainActivity : AeroBaseActivity(), View.OnClickListener {
    private val logTag = "AeroBikeSettingsMainActivityTag"
    /**
     * Inflated on first access through the binding getter, which getRootView and every listener
     * method go through.
     */
    private val bindingLazy: AeroSettingBikeMainActivityBinding by lazy {
        AeroSettingBikeMainActivityBinding.inflate(
            layoutInflater
        )
    }
    /**
     * True when CarType.isBikeEnabled accepts the car's product type; combined with a serial
     * mismatch it locks the upgrade entry.
     */
    private var isSharedCar: Boolean = false
    private var serialNumber = ""
    /**
     * Set only by requestNordicVersion when the server reports a newer version, and stays null
     * otherwise.
     */
    var nordicVersion: AeroNordicVersion? = null
    /**
     * Holds the connected device's BLE name, which is passed to the version query as the current
     * version.
     */
    var currentVersion = ""

    /**
     * 标题文本
     */
    override fun getTitleBarText(): String {
        return resources.getString(R.string.N_23_C_20)
    }

    /**
     * 具体布局
     */
    override fun getRootView(): View {
        return binding.root
    }

    /**
     * Undoes setEventListener: it unregisters from EventBus so upgrade events stop arriving, and
     * detaches every menu click listener.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        EventBus.getDefault().unregister(this)
        binding.nameMenu.setOnClickListener(null)
        binding.upgradeMenu.setOnClickListener(null)
        binding.displayMenu.setOnClickListener(null)
        binding.dataRecordMenu.setOnClickListener(null)
        binding.unitMenu.setOnClickListener(null)
        binding.unBindMenu.setOnClickListener(null)
    }

    override fun adjustContentLayout() {
        super.adjustContentLayout()
        // A missing extra becomes "", which the empty check below catches.
        serialNumber = intent.getStringExtra("sn").orEmpty()
        Logger2.info(logTag, "--initViews--sn=$serialNumber")
        if (serialNumber.isEmpty()) {
            // Returning right after finish keeps the empty serial from reaching the car lookup.
            finish()
            ToastUtils.show(R.string.E1_2_Text_03)
            return
        }
        val bean = CarManager.getInstance().getCarBySn(serialNumber)
        if (bean == null) {
            finish()
            ToastUtils.show(R.string.E1_2_Text_03)
            return
        }
        isSharedCar = CarType.isBikeEnabled(bean.productType)
        binding.nameMenu.getRightTextView().text = bean.name
        // A null stored share serial counts as a mismatch, so upgrade is disabled for any shared
        // car in that case.
        if (isSharedCar && !serialNumber.equals(CarShareStore.getInstance().sn)) {
            binding.upgradeMenu.setEnabled(false)
            binding.upgradeMenu.getLeftTextView()
                .setTextColor(DisplayViewUtils.getColorCompat(applicationContext, com.vallaren.res.R.color.i_white_alpha60))
        } else {
            // A null track is treated as not cycling, so the version query still runs.
            val check = RideBikeDataHandler.getInstance().findTrack(serialNumber)
            if (check != null && check.isBikeCycling) {
                binding.unBindMenu.setEnabled(false)
                binding.unBindMenu.getLeftTextView().alpha = 0.8f
                binding.upgradeMenu.setEnabled(false)
                binding.upgradeMenu.getLeftTextView()
                    .setTextColor(DisplayViewUtils.getColorCompat(applicationContext, com.vallaren.res.R.color.i_white_alpha60))
            } else {
                // Reached only on the branch where the upgrade entry stays enabled.
                requestNordicVersion()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.debug(logTag, "onActivityResult, requestCode=$requestCode , resultCode=$resultCode")
        // 0x0A matches the request code used when the rename screen is opened in onClick.
        if (requestCode == 0x0A && resultCode == Activity.RESULT_OK) {
            // A null result falls back to "". For example, with the label showing "My bike", the
            // label is cleared and renameDevice("") is called.
            val newName = data?.getStringExtra("name") ?: ""
            // The label is changed before the server call, and renameDevice's failure branch
            // leaves it as set.
            if (!binding.nameMenu.getRightTextView().text.toString().equals(newName)) {
                binding.nameMenu.setRightText(newName)
                renameDevice(newName)
            }
        }
    }

    /**
     * Delivered on the main thread so it can change views, and only while registered between
     * setEventListener and clearEventListener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAeroUpgradeFinishEvent(finishEvent: AeroUpgradeFinishEvent) {
        Logger2.info(logTag, "onAeroUpgradeFinishEvent， $finishEvent")
        if (!isFinishing && finishEvent.success) {
            binding.hasUpgradeImg.visibility = View.INVISIBLE
        }
    }

    override fun onClick(v: View?) {
        // Any tap is ignored when checkNetworkState() returns true.
        if (DisplayViewUtils.checkNetworkState()) return
        when (v?.id) {
            R.id.nameMenu -> {
                val intent = Intent(applicationContext, AeroUpdateDeviceNameActivity::class.java).also {
                    it.putExtra("name", binding.nameMenu.getRightTextView().text.toString())
                    it.putExtra("sn", serialNumber)
                }
                // The new name comes back through onActivityResult under request code 0x0A.
                startActivityForResult(intent, 0x0A)
            }

            R.id.upgradeMenu -> {
                val intent = Intent(applicationContext, AeroBikeSensorUpgradeActivity::class.java).also {
                    it.putExtra("sn", serialNumber)
                }
                startActivity(intent)
            }

            R.id.displayMenu -> {
                val intent = Intent(applicationContext, AeroSettingBrightnessActivity::class.java).also {
                    it.putExtra("sn", serialNumber)
                }
                startActivity(intent)
            }

            R.id.dataRecordMenu -> {
                val intent = Intent(applicationContext, AeroSettingDataRecordActivity::class.java).also {
                    it.putExtra("sn", serialNumber)
                }
                startActivity(intent)
            }

            R.id.unitMenu -> {
                val intent = Intent(applicationContext, AeroSettingLanguageAndUnitActivity::class.java).also {
                    it.putExtra("sn", serialNumber)
                }
                startActivity(intent)
            }

            R.id.unBindMenu -> {
                // Only the left button is overridden, so it alone starts the unbind; the right
                // button keeps the dialog's default behaviour.
                object : TwoButtonMsgDialog(this@AeroBikeSettingsMainActivity) {
                    override fun onLeftClick(leftBtn: View?) {
                        unbindDevice()
                    }
                }.also {
                    it.getLeftButton().setTextColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.color_DF001F))
                    it.getRightButton().setTextColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.color_017dd9))
                    it.getLeftButton().setText(R.string.BT_19)
                    it.setTitle(R.string.N_300_C_32)
                    it.setMessage(R.string.N_301_L)
                    it.show()
                }
            }
        }
    }

    /**
     * Runs after the server accepts the unbind. It disconnects, removes the car record, closes
     * this screen and the main configure screen, then clears BLE and local data for the serial.
     */
    private fun clearBoundDevice() {
        AeroBleManager.getInstance().disconnect()
        CarManageBean().also {
            it.sn = serialNumber
            // The record takes its name from the shared store rather than from the car bean.
            it.name = CarShareStore.getInstance().deviceName
            it.productType = CarType.BIKE.typeKey
        }.also {
            //删除车辆
            CarManager.getInstance().removeCar(applicationContext, it, 21)
        }
        // finish() only marks the activity as finishing, so the cleanup below still runs in this
        // call.
        finish()
        ActivityStack.instance.finishActivity(AeroMainConfigureActivity::class.java)
        BleConnectionManager.getInstance().disconnectBySn(serialNumber)
        // 清除蓝牙扫描到的设备信息
        BleConnectionManager.getInstance().removeDevices(serialNumber)
        // 清除保存的蓝牙Mac地址
        BleDeviceDao.removeDeviceMac(applicationContext, serialNumber)
        //清空数据
        AeroDbDao.clearData(applicationContext, serialNumber)
        //删除推荐值
        RideTrackUtils.deleteRecommendValues(applicationContext, serialNumber)
    }

    private fun unbindDevice() {
        val uid = UserSessionStore.getInstance().uid
        CarManager.unbindSn(serialNumber, 0x02, uid, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                Logger2.warn(logTag, "unBind fail: $msg")
                // If the screen is already finishing when the reply arrives, the toast is skipped,
                // and on success so is the whole local cleanup in clearBoundDevice.
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                Logger2.info(logTag, "unBind success")
                if (isFinishing) return
                clearBoundDevice()
            }
        })
    }

    override fun setEventListener() {
        super.setEventListener()
        // EventBus registration lets onAeroUpgradeFinishEvent receive upgrade results;
        // clearEventListener reverses it.
        EventBus.getDefault().register(this)
        binding.nameMenu.setOnClickListener(this)
        binding.upgradeMenu.setOnClickListener(this)
        binding.displayMenu.setOnClickListener(this)
        binding.dataRecordMenu.setOnClickListener(this)
        binding.unitMenu.setOnClickListener(this)
        binding.unBindMenu.setOnClickListener(this)
    }

    /**
     * 修改设备名，发到服务器
     */
    private fun renameDevice(name: String) {
        // Each callback dismisses this dialog unless the activity is finishing.
        showLoadingDialog()
        CarManager.setCarName(name, serialNumber, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) return
                dismissLoading()
                // The shared store's name is updated only when this bike is the shared one, which
                // keeps the name used by clearBoundDevice current.
                if (CarShareStore.getInstance().sn.equals(serialNumber)) {
                    CarShareStore.getInstance().setDeviceName(name)
                }
                // The cached car bean is updated in place so later lookups by serial return the
                // new name.
                val bean = CarManager.getInstance().getCarBySn(serialNumber)
                if (bean != null) {
                    bean.name = name
                }
                // Subscribers elsewhere are notified that this serial's device changed.
                EventBus.getDefault().post(DeviceUpdateEvent(serialNumber, 1))
            }
        })
    }

    private fun requestNordicVersion() {
        // Without a connected device no query is made, and the badge keeps its layout visibility.
        val device = BleConnectionManager.getInstance().findConnectedDevice(serialNumber, "4") ?: run {
            Logger2.info(logTag, "requestNordicVerNo, aeroBleDevice is null!")
            return
        }
        Logger2.info(logTag, "requestNordicVerNo, ${device.name} ${device.mac}")
        // Only devices whose name passes isNascDevice are queried.
        if (!RideTrackUtils.isNascDevice(device.name)) {
            return
        }
        currentVersion = device.name
        AeroApi.queryNordicVersion(
            serialNumber, device.mac, currentVersion, "nscs",
            object : RequestCallback<AeroNordicVersion>() {
                override fun onFailure(msg: String, status: Int) {
                    Logger2.warn(logTag, "getNordicVerNo.onError, $msg")
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.show(msg)
                    // A failed query hides the badge.
                    binding.hasUpgradeImg.visibility = View.INVISIBLE
                }

                override fun onResult(result: ResultSupport<AeroNordicVersion>) {
                    Logger2.info(logTag, "getNordicVerNo.onSuccess")
                    if (isFinishing) return
                    dismissLoading()
                    // The badge shows and the data is kept only when isHasnew is true; a null body
                    // or false hides the badge.
                    if (result.data != null && result.data?.isHasnew == true) {
                        binding.hasUpgradeImg.visibility = View.VISIBLE
                        nordicVersion = result.data
                    } else binding.hasUpgradeImg.visibility = View.INVISIBLE
                }
            })
    }

    /**
     * Every view access goes through this getter, which triggers the lazy inflation.
     */
    private val binding: AeroSettingBikeMainActivityBinding
        get() {
            return this.bindingLazy
        }
}
