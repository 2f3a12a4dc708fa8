/*
 * Supplies a customer service module with the signed-in user's profile, the saved location and the
 * current car serial, read from singleton stores on each call. requestLocation uses the stored POI
 * name when there is one. Otherwise it reverse-geocodes the device's last known location and
 * writes the resulting name and address back to LocationStore, so later getLocalName and
 * getLocalLabel calls return them. onLocationPermissionDenied schedules a confirm dialog on the
 * top activity, and its confirm button runs SettingExecutor for that activity.
 */
package com.vallaren.cloud.provider

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.permissionmanage.SettingExecutor
import com.android.permissionmanage.target.AppActivityTarget
import com.vallaren.biz.customer.ICustomerProvider
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.GeoCodeInfo
import com.vallaren.cloud.dialog.DialogHelper
import com.vallaren.cloud.manager.TrackCache as AddressSearchHelper
import com.vallaren.cloud.map.BaseLocationService
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.PermissionUtils
import geo.GeoCodeCallback
import app.toast2.ToastUtils

/**
 * 路由实现类
 */
@Route(path = "/mainCustomer/provider")
class CustomerProvider : ICustomerProvider {


    companion object {
        /**
         * The dialog needs an activity, so a toast is shown when none is on the stack; the
         * listener keeps that activity for the confirm action.
         */
        private fun showLocationPermissionDialog() {
            val activity = ActivityStack.getTopActivity()
            if (activity == null) {
                ToastUtils.showToast("请到示例App地图页面请求定位权限")
                return
            }
            DialogHelper.showConfirmDialog(
                activity,
                activity.getString(R.string.A5_4_Title_01_24),
                "",
                activity.getString(R.string.permission_setting_route),
                activity.getString(R.string.BT_30),
                false,
                PermissionSettingListener(activity)
            )
        }
    }


    private var context: Context? = null
    /**
     * Becomes true when requestLocation finds a stored POI name or receives a non-null geocode
     * result; it is never reset to false here.
     */
    private var locationReady = false

    override fun init(context: Context?) {
        this.context = context
    }

    override fun getUserName(): String {
        return UserSessionStore.getInstance().realname
    }

    override fun getUserNick(): String {
        return UserSessionStore.getInstance().nickname
    }

    override fun getUserEmails(): String {
        return UserSessionStore.getInstance().email
    }

    override fun getUserTels(): String {
        return UserSessionStore.getInstance().mobile
    }

    override fun getPartnerId(): String {
        return UserSessionStore.getInstance().uid
    }

    override fun getLocalName(): String {
        return LocationStore.getInstance().poiName
    }

    override fun getLocalLabel(): String {
        return LocationStore.getInstance().address
    }

    @SuppressLint("ResourceType")
    override fun getSmallIconId(): Int {
        return R.mipmap.app_icon_sobot
    }

    @SuppressLint("ResourceType")
    override fun getLargeIconId(): Int {
        return R.mipmap.app_icon_big_sobot
    }

    override fun getLng(): String {
        return LocationStore.getInstance().lng.toString()
    }

    override fun getLat(): String {
        return LocationStore.getInstance().lat.toString()
    }

    override fun getFace(): String {
        return UserSessionStore.getInstance().headImg
    }

    override fun getSn(): String {
        return CarShareStore.getInstance().sn
    }

    override fun requestLocation(onLocationSuccess: (success: Boolean) -> Unit) {
        // A non-empty cached POI name skips the lookup and reports success without reading
        // location services.
        if (!LocationStore.getInstance().poiName.isNullOrEmpty()) {
            locationReady = true
            onLocationSuccess(true)
            return
        }
        // Falls back to ActivityStack's context when init was never called or was given null.
        val context = context ?: ActivityStack.getContext()
        var location: Location? = null
        val latLng = LocationStore.getInstance().latLng
        // The last location is read only when location is enabled; otherwise location stays null
        // and the callback receives false.
        if (PermissionUtils.isLocationEnabled(context)) {
            location = BaseLocationService.getLastLocation(context)
        }
        // When no last location is available the callback reports failure.
        if (location != null) {
            AddressSearchHelper.reverseGeocodeAt(
                location.latitude,
                location.longitude,
                object : GeoCodeCallback {
                    override fun onGeoCodeResult(geoCodeInfo: GeoCodeInfo?) {
                        // A null result skips the store update and leaves locationReady unchanged,
                        // yet the callback below still receives true, so success here means the
                        // geocode returned, not that a name was found.
                        geoCodeInfo?.let {
                            locationReady = true
                            LocationStore.getInstance().setPoiName(it.aoiOrPoiName)
                            LocationStore.getInstance().setAddress(it.address)
                        }
                        onLocationSuccess(true)
                    }
                })
        } else {
            onLocationSuccess(false)
        }
    }

    override fun onLocationPermissionDenied(context: Context) {
        // Posts to the main looper with a 500 ms delay, so the dialog is built on the UI thread
        // whichever thread calls this.
        Handler(Looper.getMainLooper()).postDelayed({
            showLocationPermissionDialog()
        }, 500)
    }

    /**
     * A nested class, not inner, so it holds only the activity it is given and no reference to the
     * provider.
     */
    class PermissionSettingListener(private val activity: Activity) :
        DialogHelper.DialogListener {
        override fun onConfirm() {
            // Builds a SettingExecutor for this activity and runs it at once; cancel does nothing.
            SettingExecutor(AppActivityTarget(activity), 500).execute()
        }

        override fun onCancel() {}
    }


}
