/*
 * Handles home-screen widget requests for the app. refreshWidgets fetches the current car's status
 * through CarManager and passes it to WidgetHelper, or updates WidgetHelper without a request when
 * no serial is stored. handleIntent reads action flags from the widget's bundle and picks one of
 * three paths: bring an existing riding-navigation or update task to the front, open
 * LinkRidingActivity for the map action, or launch MainActivityNew directly or through
 * WelcomeActivity. init must run before handleIntent because every launch path and the GPS check
 * use mContext.
 */
package com.vallaren.cloud.provider

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.vallaren.appwidget.impl.WidgetServiceImpl
import com.vallaren.blesdk.ble.NiuBleOtaManager
import com.vallaren.cloud.bean.CarStatusDataBean
import com.vallaren.cloud.launch.WelcomeActivity as WelComeActivity
import com.vallaren.cloud.main.MainActivityNew
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.BleKeyOtaActivity
import com.vallaren.cloud.modules.carmanager.FotaUpdateActivity
import com.vallaren.cloud.modules.carmanager.util.TelinkOtaHelper
import com.vallaren.cloud.modules.riding.LinkRidingActivity
import com.vallaren.cloud.modules.riding.util.LinkRidingDataHandler
import com.vallaren.cloud.modules.skate.SkateOtaActivity
import com.vallaren.cloud.modules.skate.util.SkateSyncDataUtil
import com.vallaren.cloud.provider.CarWidgetProvider as WidgetHelper
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.PermissionUtils
import log.Logger2

/**
 * 路由实现类
 */
@Route(path = "/widget/provider")
class WidgetServiceProvider : WidgetServiceImpl {

    lateinit var mContext: Context
    private val tag = "WidgetServiceProvider"

    override fun refreshWidgets(widgetType: Int) {
        if (!android.text.TextUtils.isEmpty(CarShareStore.getInstance().sn)) {
            getCarStatus(widgetType)
        } else {
            // With no stored serial, the widget is updated without any status request.
            WidgetHelper.updateInfoByCar(widgetType, true)
        }
    }

    override fun handleIntent(widgetType: Int, bundle: Bundle?) {
        if (Logger2.isDebug)
            Logger2.debug(tag, "widgetType=$widgetType bundle=$bundle")
        // getBoolean returns false for a missing key, so a bundle without flags behaves like a tap
        // with no map action.
        bundle?.let {
            val power = bundle.getBoolean("opt_power")
            val alarm = bundle.getBoolean("opt_alarm")
            val cons = bundle.getBoolean("opt_cons")
            val lock = bundle.getBoolean("opt_lock")
            val map = bundle.getBoolean("opt_map")
            if (Logger2.isDebug)
                Logger2.debug(tag, "p=$power a=$alarm c=$cons l=$lock m=$map")
            // The map action opens riding only when GPS is on; with GPS off it falls through to
            // the same busy check and main launch as other taps.
            if (map) {
                if (isBusyAndBringToFront()) return
                if (PermissionUtils.isGpsEnabled(mContext)) {
                    openLinkRiding()
                    return
                }
            }
        }
        if (isBusyAndBringToFront()) return
        // A null bundle skips the flag block and comes straight here.
        launchMainActivity(bundle)
    }

    override fun widgetStatistic(isAdd: Boolean, widgetSize: String, brandName: String) {
        if (isAdd) {
            StatisticReporter.reportWidgetAdd(widgetSize, brandName)
        } else {
            StatisticReporter.reportWidgetRemove(widgetSize, brandName)
        }
    }

    private fun getCarStatus(widgetType: Int) {
        val sn = CarShareStore.getInstance().sn
        // The serial is read again from the store; if it is empty, no request is sent and the
        // widget stays as it was.
        if (TextUtils.isEmpty(sn)) {
            return
        }
        CarManager.getCarStatus(sn, CarStatusCallback(widgetType))
    }

    class CarStatusCallback(private val widgetType: Int) :
        RequestCallback<CarStatusDataBean>() {
        override fun onResult(result: ResultSupport<CarStatusDataBean>) {
            // A response without data leaves the widget unchanged, and so does a failure, since
            // onFailure is empty.
            val data = result.data ?: return
            val bean = data.toStatusUpdatedBean()
            WidgetHelper.updateInfoByCar(widgetType, statusUpdatedBean = bean)
        }

        override fun onFailure(msg: String, status: Int) {}
    }

    /**
     * 判断是否正在骑行导航或升级中，是则切回前台
     */
    private fun isBusyAndBringToFront(): Boolean {
        // Navigation counts as busy only when LinkRidingActivity is on the stack and navigation is
        // active. An update counts when any of the three jobs runs and any of the three update
        // screens is on the stack, without pairing them: a running skate sync with only
        // FotaUpdateActivity open still returns true, while a job with no update screen open
        // returns false.
        if (ActivityStack.hasActivity(LinkRidingActivity::class.java)
            && LinkRidingDataHandler.instance.isNavigation
        ) {
            bringAppToFront()
            return true
        } else {
            val bleOtaRunning = NiuBleOtaManager.getInstance().isRunning
            val telinkOtaRunning = TelinkOtaHelper.instance.isRunning()
            val skateSyncing = SkateSyncDataUtil.get().isSyncing()
            if ((bleOtaRunning || telinkOtaRunning || skateSyncing) && (ActivityStack.hasActivity(FotaUpdateActivity::class.java)
                        || ActivityStack.hasActivity(BleKeyOtaActivity::class.java)
                        || ActivityStack.hasActivity(SkateOtaActivity::class.java))
            ) {
                bringAppToFront()
                return true
            }
        }
        return false
    }


    @SuppressLint("MissingPermission")
    private fun bringAppToFront() {
        //切换到顶部
        val am = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Checks up to 100 tasks and moves the first one whose top activity belongs to this
        // package to the front; if none matches, nothing moves.
        val taskInfos = am.getRunningTasks(100)
        for (task in taskInfos) {
            val topActivity = task.topActivity
            if (topActivity?.packageName == mContext.packageName) {
                am.moveTaskToFront(task.id, 0)
                break
            }
        }
    }

    /**
     * 启动前台页面
     */
    private fun launchMainActivity(bundle: Bundle? = null) {
        val mainActivityClass = MainActivityNew::class.java
        val mainIntent = Intent(mContext, mainActivityClass)
        if (bundle != null) {
            mainIntent.putExtras(bundle)
        }
        // When the main screen already exists, the intent is started from the top activity, so no
        // NEW_TASK flag is needed; if getTopActivity returns null, nothing is started, though
        // handleWidgetClick has already been called with the bundle.
        if (ActivityStack.hasActivity(mainActivityClass)) {
            val activity = ActivityStack.getTopActivity()
            WidgetHelper.handleWidgetClick(bundle, 500L)
            activity?.startActivity(mainIntent)
        } else {
            val welcomeIntent = Intent(mContext, WelComeActivity::class.java)
            // The caller's bundle, when present, itself gets formWidget=true. NEW_TASK allows
            // starting from a non-activity context, and CLEAR_TASK clears any existing activities
            // in that task, so the app restarts from WelcomeActivity.
            val extras = bundle ?: Bundle()
            extras.putBoolean("formWidget", true)
            welcomeIntent.putExtras(extras)
            welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(welcomeIntent)
        }
    }


    private fun openLinkRiding() {
        // The serial of the ride in progress is used first; a null or empty one falls back to the
        // stored car serial.
        val ridingSn: String? = LinkRidingDataHandler.instance.carSn
        val intent = Intent(mContext, LinkRidingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("formWidget", true)
        intent.putExtra("sn", if (TextUtils.isEmpty(ridingSn)) CarShareStore.getInstance().sn else ridingSn)
        mContext.startActivity(intent)
    }

    override fun init(context: Context) {
        this.mContext = context
    }
}
