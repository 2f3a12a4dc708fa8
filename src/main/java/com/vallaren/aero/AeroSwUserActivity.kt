/*
 * Shows the user menu, which links to personal info and the car store and runs a multi-step unbind
 * of the connected device. Unbinding moves through a confirmation dialog, a BLE write of the bound
 * state, and a BLE read that checks the value took effect. Next comes a web unbind, and
 * finishUnBind then disconnects and deletes every local record for the serial. One loading dialog
 * is shown at the BLE write and stays up across the read and the web call, closing only on an
 * error or the web result. Separately, loadCurrentUser reads the current user id over BLE, and a
 * connection retry runs that read again.
 */
package com.vallaren.aero

import android.content.Intent
import android.view.View
import com.vallaren.aero.dialog.AeroUnBindDialog
import com.vallaren.aero.util.AeroDbDao
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.AeroSwUserActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.ActivityStack
import log.Logger2
import com.vallaren.cloud.utils.NetUtil
import app.ble.config.ProtocolFields
import app.toast2.ToastUtils

/**
 * 用户菜单：个人信息、车库、解绑
 */
class AeroSwUserActivity : AeroBaseActivity(), View.OnClickListener {

    private val logTag = "AeroSwUserActivityTag"

    /**
     * Set only when the user-id read succeeds; it becomes an empty string when the field is
     * absent.
     */
    private var currentUserId = ""

    private val viewBinding: AeroSwUserActivityBinding by lazy {
        AeroSwUserActivityBinding.inflate(
            layoutInflater
        )
    }

    override fun createView(): View? {
        return viewBinding.root
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.N_20_C_20)
    }

    override fun addClickListeners() {
        super.addClickListeners()
        viewBinding.personInfoMenu.setOnClickListener(this)
        viewBinding.carStoreMenu.setOnClickListener(this)
        viewBinding.userUnBindMenu.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.personInfoMenu.setOnClickListener(null)
        viewBinding.carStoreMenu.setOnClickListener(null)
        viewBinding.userUnBindMenu.setOnClickListener(null)
    }

    override fun onClick(v: View?) {
        // The fast-click guard covers all three menu entries; a null view matches no branch and
        // does nothing.
        if (DisplayViewUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.personInfoMenu -> {
                startActivity(Intent(applicationContext, AeroSwUserInfoActivity::class.java))
            }

            R.id.carStoreMenu -> {
                startActivity(Intent(applicationContext, AeroSwCarStoreActivity::class.java))
            }

            R.id.userUnBindMenu -> {
                // Unbinding is refused while a scan is in progress, before any dialog is shown.
                if (isScanningAndToast()) {
                    return
                }
                // Both dialog buttons unbind. The positive button writes state "4" through
                // unBindByBle(false), and the negative button writes "2" through
                // unBindByBle(true).
                AeroUnBindDialog(this, object : AeroUnBindDialog.UnbindListener {
                    override fun onPositiveClick() {
                        unBindByBle(false)
                    }

                    override fun onNegativeClick() {
                        unBindByBle(true)
                    }
                }).show()
            }
        }
    }

    /**
     * The guards run in order: scanning, then connection, then busy. The loading dialog is shown
     * only after all of them pass, so an early exit never leaves a dialog open.
     */
    override fun loadCurrentUser() {
        super.loadCurrentUser()
        if (isScanningAndToast()) {
            return
        }
        if (!isConnected()) {
            toastConnectionFail()
            return
        }
        if (isBusyAndToast()) {
            return
        }
        showLoadingDialog()
        val cmd = "readCurrentUserId"
        val fieldList = ArrayList<Any>(1)
        fieldList.add(ProtocolFields.readField("cpm_user_cur_id"))
        postReadCmd(cmd, fieldList, object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                Logger2.warn(logTag, "$cmd.onCmdDataExecuteFail, $e")
                toastBleException(e)
            }

            override fun onSuccess(response: String) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                Logger2.info(logTag, "$cmd.onCmdDataExecuteResponse, $response")
                val json = RideTrackUtils.parseJsonObject(response)
                if (json != null) {
                    currentUserId = json.getString("cpm_user_cur_id") ?: ""
                } else {
                    // A response that does not parse as JSON leaves currentUserId unchanged;
                    // loading is already dismissed at this point.
                    onInvalidBleResponse()
                }
            }
        })
    }

    /**
     * After the base class handles a retry, the user id is read again.
     */
    override fun onConnectRetry(retryExtra: String) {
        super.onConnectRetry(retryExtra)
        loadCurrentUser()
    }

    private fun unBindByBle(b: Boolean) {
        Logger2.info(logTag, "bleUnBoundAero")
        // The network is checked before any BLE write, because the flow ends with a web request.
        if (!NetUtil.isNetworkConnected(applicationContext)) {
            showNetWorkError()
            return
        }
        if (!isConnected()) {
            Logger2.warn(logTag, "bleUnBoundAero, ble connection is fail")
            // Without a BLE connection, nothing is written and no loading is shown. A retry
            // listener is registered that reruns the unbind with the same flag.
            this@AeroSwUserActivity.setRetryListener(object : AeroBaseActivity.RetryListener {
                override fun onRetry(retryExtra: String) {
                    unBindByBle(b)
                }
            })
            return
        }
        if (isBusyAndToast()) {
            return
        }
        // This dialog is not dismissed when the write succeeds. It stays up through
        // checkBoundState and unBindByWeb.
        showLoadingDialog()
        val cmd = "unBoundAero"
        val fieldList = ArrayList<Any>(2)
        fieldList.add(
            ProtocolFields.writeField(
                "cpm_bound_app_state",
                if (b) "2" else "4"
            )
        )
        // Both fields go in a single write command, so the bound state and the connected BLE name
        // are updated together.
        fieldList.add(ProtocolFields.writeField("cpm_conn_ble_name", ""))
        postWriteCmd(cmd, fieldList, object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                Logger2.warn(logTag, "$cmd.onCmdDataExecuteFail, $e")
                toastBleException(e)
            }

            override fun onSuccess(response: String) {
                if (isFinishing) {
                    return
                }
                Logger2.info(logTag, "$cmd.onCmdDataExecuteResponse, $response")
                // A successful write does not finish the unbind; the state is read back first.
                checkBoundState()
            }
        })
    }

    private fun checkBoundState() {
        val cmd = "checkBoundState"
        val fieldList = ArrayList<Any>(1)
        fieldList.add(ProtocolFields.readField("cpm_bound_app_state"))
        postReadCmd(cmd, fieldList, object : BleCommand.ResultCallback {
            override fun onError(e: NiuBleException) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                Logger2.warn(logTag, "$cmd.onCmdDataExecuteFail, $e")
                toastBleException(e)
            }

            override fun onSuccess(response: String) {
                if (isFinishing) {
                    return
                }
                Logger2.info(logTag, "$cmd.onCmdDataExecuteResponse, $response")
                val json = RideTrackUtils.parseJsonObject(response)
                if (json != null) {
                    // For example, after writing "4", a read of 4 continues to the web unbind,
                    // while a read of 1 falls through to onInvalidBleResponse, the same as an
                    // unparsable response.
                    val boundState = json.getIntValue("cpm_bound_app_state")
                    if (boundState != 1) {
                        //绑定状态不为1时，执行web接口解绑
                        unBindByWeb()
                        return
                    }
                }
                onInvalidBleResponse()
            }
        })
    }

    private fun unBindByWeb() {
        showLoadingDialog()
        Logger2.info(logTag, "webUnBindAero")
        //web接口执行解绑
        val sn = CarShareStore.getInstance().getSn()
        // The serial comes from CarShareStore and the user id from UserSessionStore at the moment
        // of the call.
        CarManager.unbindSn(sn, 2, UserSessionStore.getInstance().getUid(), object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                // Failure is logged before the isFinishing check, so it is recorded even when the
                // screen is closing.
                Logger2.warn(logTag, "webUnBindAero fail: $msg")
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                Logger2.info(logTag, "webUnBindAero success")
                if (isFinishing) {
                    return
                }
                dismissLoading()
                // Local cleanup happens only after the web unbind reports success.
                finishUnBind()
            }
        })
    }

    /**
     * 完成解绑，同时删除本地所有SN相关数据
     */
    private fun finishUnBind() {
        // The serial is read once, before disconnecting and removing the car, and the same value
        // drives every deletion below.
        val sn = CarShareStore.getInstance().getSn()
        AeroBleManager.getInstance().disconnect()
        val vehicle = CarManageBean()
        vehicle.sn = sn
        vehicle.name = CarShareStore.getInstance().getDeviceName()
        vehicle.productType = CarType.SMART_WATCH.typeKey
        // The removal record is built from the stored serial and device name, with the product
        // type set to SMART_WATCH.
        CarManager.getInstance().removeCar(applicationContext, vehicle, 21)
        finish()
        // Besides this screen, AeroMainConfigureActivity is also closed through the activity
        // stack.
        ActivityStack.instance.finishActivity(AeroMainConfigureActivity::class.java)

        //删除该SN对应的所有本地数据
        val context = applicationContext
        // finish() does not return from this method, so the database and ride-track deletions
        // still run using the application context.
        AeroDbDao.deleteAppSettingsBySn(context, sn)
        AeroDbDao.deleteSettingsInfoBySn(context, sn)
        RideTrackUtils.deleteSwRideTracksForSn(context, sn)
    }
}
