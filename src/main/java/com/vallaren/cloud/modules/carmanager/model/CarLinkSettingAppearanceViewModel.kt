/*
 * Loads the dashboard skins for the vehicle identified by sn and applies a chosen skin through
 * CarManager, publishing the outcomes as one-shot live events. loadSkins posts a non-empty list to
 * skins, and applySkin posts the raw server response to result. Failures show a toast instead of
 * posting anything.
 */
package com.vallaren.cloud.modules.carmanager.model

import android.app.Application
import android.text.TextUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.bean.DashBoardSkinBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.StringUtils
import app.toast2.ToastUtils

/**
 *
 * @Description 外观的Model
 */
class CarLinkSettingAppearanceViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    var skins = SingleLiveEvent<List<DashBoardSkinBean>>()
    var result = SingleLiveEvent<Any>()

    fun loadSkins(sn: String) {
        CarManager.getDashboardSkins(sn, object : RequestCallback<List<DashBoardSkinBean>>() {
            override fun onResult(result: ResultSupport<List<DashBoardSkinBean>>) {
                val bleans = result.data
                // A null list is treated the same way as an empty one. Both go through onFailure
                // with status 0, so observers of skins receive nothing and only the toast appears.
                if (bleans != null && bleans.isNotEmpty()) {
                    skins.value = bleans
                } else {
                    // an empty skin list is reported as a failure
                    onFailure(mApplication.getString(R.string.N_247_L),0)
                }
            }

            override fun onFailure(msg: String, status: Int) {
                ToastUtils.show(msg)
            }
        })
    }

    fun applySkin(sn: String, selectedId: String?) {
        // A null or empty id returns before any request is made, so result never fires for it.
        if (TextUtils.isEmpty(selectedId)) {
            return
        }
        CarManager.setDashboardSkin(sn, StringUtils.parseInt(selectedId), object : RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                // The call is qualified with the outer class because the callback's parameter is
                // also named result. The whole ResultSupport is posted, not just its data.
                this@CarLinkSettingAppearanceViewModel.result.value = result
            }

            override fun onFailure(msg: String, status: Int) {
                // The server message is ignored here in favour of a fixed string resource, and
                // result is not posted.
                ToastUtils.show(R.string.PN_110)
            }

        })
    }
}
