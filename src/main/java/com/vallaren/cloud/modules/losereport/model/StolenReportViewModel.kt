/*
 * Runs the stolen-vehicle report screen's server calls and turns each reply into a one-shot event
 * for the view to observe. Every public method shows a loading dialog and then issues one
 * asynchronous request. Both the failure and the success callback dismiss that dialog first. A
 * failure only shows the server message as a toast, and a success posts to the event that belongs
 * to that method. Besides the four events the class keeps no state between calls, so the methods
 * can be called in any order.
 */
package com.vallaren.cloud.modules.losereport.model

import android.app.Application
import app.config.AppConfig
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.bean.CarShareLocationBean
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.ShareActionExtra
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApiManager
import com.vallaren.cloud.modules.losereport.bean.LoseReportBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.StringUtils

class StolenReportViewModel(mApplication: Application) : BaseViewModel(mApplication) {
    /** 被盗车上报记录列表  */
    var reportListEvent: SingleLiveEvent<MutableList<LoseReportBean>?> =
        SingleLiveEvent<MutableList<LoseReportBean>?>()

    /** 被盗车提交成功  */
    var reportIdEvent: SingleLiveEvent<String?> = SingleLiveEvent<String?>()

    /** 修改被盗状态成功  */
    var stateEvent: SingleLiveEvent<ArrayList<String>?> = SingleLiveEvent<ArrayList<String>?>()

    /** 被盗车轨迹分享链接地址  */
    var shareEvent: SingleLiveEvent<ShareActionExtra?> = SingleLiveEvent<ShareActionExtra?>()


    /**
     * 提交上报成功
     * @param loseReportId
     * @param reasonId
     */
    fun submitLoseReport(loseReportId: String, reasonId: String) {
        showLoadingDialog()
        // Sends the report id together with the chosen reason through the cancel-theft request.
        ServiceApiManager.cancelTheftReport(loseReportId, reasonId, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                dismissLoading()
                showToast(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                dismissLoading()
                // The event carries the same id that was passed in, so the observer can find the
                // matching record in its own list.
                reportIdEvent.setValue(loseReportId)
            }
        })
    }

    /**
     * 获取被盗车上报记录列表
     */
    fun loadLoseReports() {
        showLoadingDialog()
        ServiceApiManager.getTheftRecordList(object : RequestCallback<List<LoseReportBean>>() {
            override fun onFailure(msg: String, status: Int) {
                dismissLoading()
                showToast(msg)
            }

            override fun onResult(result: ResultSupport<List<LoseReportBean>>) {
                dismissLoading()
                // A null reply posts null to reportListEvent, while an empty reply posts an empty
                // list, so observers must handle both cases.
                val srcList: MutableList<LoseReportBean>? = result.getData()?.toMutableList()
                var visiableList: MutableList<LoseReportBean>? = null
                if (srcList != null) {
                    visiableList = ArrayList<LoseReportBean>()
                    for (bean in srcList) {
                        // A record is kept only when process is non-zero, isFindCar is false and,
                        // on overseas builds, isCarLoseReport is true. For example, an overseas
                        // record with process 1, isFindCar false and isCarLoseReport false is
                        // dropped, while the same record in a domestic build is kept.
                        val visiable = (bean.process != 0 && !bean.isFindCar
                                && !(AppConfig.isOverseas && !bean.isCarLoseReport))
                        if (visiable) {
                            visiableList.add(bean)
                        }
                    }
                }
                reportListEvent.setValue(visiableList)
            }
        })
    }

    /**
     * 获取被盗车轨迹链接地址并进行分享
     * @param shareMedia 要分享的目标对象
     * @param theftId 被盗车上报系统Id
     * @param shareSn 被盗车sn
     */
    fun shareReport(shareMedia: SharePlatform, theftId: Any?, shareSn: String) {
        showLoadingDialog()
        CarManager.setPositionTimeSetting(
            theftId?.toString() ?: "", shareSn, "theft",
            object : RequestCallback<CarShareLocationBean?>() {
                override fun onFailure(msg: String, status: Int) {
                    dismissLoading()
                    showToast(msg)
                }

                override fun onResult(result: ResultSupport<CarShareLocationBean?>) {
                    dismissLoading()
                    val bean: CarShareLocationBean? = result.getData()
                    // When the reply has no bean or its URL is empty, nothing is posted, so the
                    // user only sees the dialog close.
                    if (bean != null) {
                        if (bean.getUrl().length > 0) {
                            var shareMedia: SharePlatform? = shareMedia
                            // Copy never builds a share action. The URL goes to the clipboard, a
                            // confirmation toast is shown and the method returns.
                            if (shareMedia == SharePlatform.COPY) {
                                StringUtils.copyToClipboard(
                                    bean.getUrl(),
                                    mApplication.getApplicationContext()
                                )
                                showToastRes(R.string.C_3_L)
                                return
                            }

                            // WeChat is always shared as a mini program. The mini path is attached
                            // only when the reply carries a non-empty mini URL, and otherwise the
                            // action goes out without it.
                            if (shareMedia == SharePlatform.WEIXIN) {
                                shareMedia = SharePlatform.WX_MINI_PROGRAM
                            }

                            val validMiniUrl: Boolean =
                                shareMedia == SharePlatform.WX_MINI_PROGRAM && bean.getWx_mini_url().length > 0

                            // shareMedia cannot be null here, because it starts from a non-null
                            // parameter and is only reassigned to a constant.
                            val action = ShareActionExtra(shareMedia!!)
                            action.title = bean.getShareTitle()
                            action.webUrl = bean.getTitleImg()
                            action.description = bean.getShareDesc()
                            if (validMiniUrl) {
                                action.miniPath = bean.getWx_mini_url()
                            }
                            action.imagePath = bean.getUrl()
                            shareEvent.setValue(action)
                        }
                    }
                }
            })
    }

    // ---------报警/解除报警---------------
    /**
     * 设置或者取消报警
     * @param loseReportId
     * @param isNeedAlarm true: 设置防盗有效
     */
    fun changeReportState(loseReportId: String, isNeedAlarm: Boolean) {
        showLoadingDialog()
        ServiceApiManager.setTheftLock(loseReportId, isNeedAlarm, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                dismissLoading()
                showToast(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                dismissLoading()
                val list = ArrayList<String>()
                list.add(loseReportId)
                // The event list holds the report id followed by a state code, "2" when the alarm
                // was switched on and "4" when it was switched off, so the observer can update
                // that record without reloading.
                list.add(if (isNeedAlarm) "2" else "4")
                stateEvent.setValue(list)
            }
        })
    }
}
