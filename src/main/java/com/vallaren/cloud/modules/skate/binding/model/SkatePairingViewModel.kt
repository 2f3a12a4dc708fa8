/*
 * Binds a scooter to the account by serial number, stores it locally and then sets its name. When
 * the bind succeeds, the returned data is turned into a CarManageBean and added to CarManager, and
 * a CarManageEvent is posted only if addCar reports the car as added. pairingEvent is then set to
 * true before the name request goes out, so whether the rename succeeds never changes the pairing
 * outcome that observers see. A bind failure shows the message and sets pairingEvent to false.
 */
package com.vallaren.cloud.modules.skate.binding.model

import android.app.Application
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.bean.BindDeviceResult
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.event.CarManageEvent
import org.greenrobot.eventbus.EventBus

class SkatePairingViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    val pairingEvent = SingleLiveEvent<Boolean>()

    fun pairDevice(name: String, sn: String) {
        showLoadingDialog()
        CarManager.bindDevice(sn, false, object : RequestCallback<BindDeviceResult>() {

            override fun onResult(result: ResultSupport<BindDeviceResult>) {
                dismissLoading()
                // Relies on data being present on success; the `!!` throws if it is null.
                val carManageBean: CarManageBean = result.data!!.createCarManageBean()
                if (CarManager.getInstance().addCar(carManageBean)) {
                    EventBus.getDefault().post(CarManageEvent(10, carManageBean))
                }
                pairingEvent.value = true
                updateCarName(name, sn)
            }

            override fun onFailure(msg: String, status: Int) {
                dismissLoading()
                showToast(msg)
                pairingEvent.value = false
            }
        })
    }

    /**
     * Can be called on its own, and pairDevice also calls it after a successful bind.
     */
    fun updateCarName(name: String, sn: String) {
        CarManager.setCarName(name, sn, CarNameUpdateCallback(sn, name))
    }

    /**
     * On success, renames only the locally cached car, and does nothing if no car with that serial
     * number is cached; failures are ignored.
     */
    class CarNameUpdateCallback(private val sn: String, private val name: String) : RequestCallback<String>() {

        override fun onFailure(msg: String, status: Int) {
        }

        override fun onResult(result: ResultSupport<String>) {
            CarManager.getInstance().getCarBySn(sn)?.name = name
        }

    }

}
