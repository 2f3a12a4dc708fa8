/*
 * Loads two message lists through MessageManager and publishes them to the UI as one-shot events:
 * the devices that can send notifications, and the inbox message types with their on/off status.
 * Each request hands MessageManager a RequestCallback, and onFailure or onResult turns the reply
 * into the value posted on notifyDeviceEvent or inboxEvent. On domestic builds the inbox list is
 * also cached in AppPreferences, so a guest can still see and toggle it. inboxList holds the last
 * list shown, and updateInboxStatus edits that list and re-saves it.
 */
package com.vallaren.cloud.system.model

import android.app.Application
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.base.mvvm.SingleLiveEvent
import com.vallaren.cloud.manager.MessageManager
import com.vallaren.cloud.store.AppSettingsStore as AppPreferences
import com.vallaren.cloud.store.UserSessionStore as NiuDataCenter
import com.vallaren.cloud.system.bean.InBoxBean
import com.vallaren.cloud.system.bean.NotifyDeviceBean
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtil
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.config.AppConfig

class NewMessageNotifyViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    val notifyDeviceEvent: SingleLiveEvent<List<NotifyDeviceBean>> by lazy { SingleLiveEvent() }
    val inboxEvent: SingleLiveEvent<List<InBoxBean>> by lazy { SingleLiveEvent() }
    /**
     * Last inbox list posted, or null; updateInboxStatus changes items in this list in place, so
     * it should be filled by requestInbox first.
     */
    var inboxList: List<InBoxBean>? = null

    fun requestNotifyDevices() {
        showLoadingDialog()
        MessageManager.getDeviceMessageList(object : RequestCallback<List<NotifyDeviceBean>>() {
            override fun onFailure(msg: String, status: Int) {
                dismissLoading()
                if (NiuDataCenter.getInstance().isLoggedIn) {
                    showToast(msg)
                }
                // Failure still posts a one-item list whose only entry has emptyMsg set, so the
                // screen can show its empty state; the toast is shown only to logged-in users.
                val data = ArrayList<NotifyDeviceBean>()
                val emptyFooter = NotifyDeviceBean()
                emptyFooter.emptyMsg = true
                data.add(emptyFooter)
                notifyDeviceEvent.value = data
            }

            override fun onResult(result: ResultSupport<List<NotifyDeviceBean>>) {
                dismissLoading()
                val values = result.getData()
                // A null or empty reply is swapped for the same one-item emptyMsg list, so the UI
                // always gets at least one row.
                if (values.isNullOrEmpty()) {
                    val data = ArrayList<NotifyDeviceBean>()
                    val emptyFooter = NotifyDeviceBean()
                    emptyFooter.emptyMsg = true
                    data.add(emptyFooter)
                    result.setData(data)
                }
                notifyDeviceEvent.value = result.getData() ?: ArrayList()
            }
        })
    }

    /**
     *获取更多消息信息
     */
    fun requestInbox() {
        MessageManager.getInboxList(object : RequestCallback<List<InBoxBean>>() {
            override fun onFailure(msg: String, status: Int) {
                // Only domestic builds with no logged-in user react to a failure; in all other
                // cases nothing is posted and inboxList keeps its old value.
                if (AppConfig.isDomestic) {
                    if (NiuDataCenter.getInstance().isNotLoggedIn) {
                        // Fall back to the cached list, or the built-in default list when nothing is cached
                        var values = JsonUtil.parseList(AppPreferences.getPushInboxItems(), InBoxBean::class.java)
                        if (values == null) {
                            val data =
                                "{\"data\":[{\"desc\":\"工单进度、服务到期提醒等服务类消息\",\"status\":true,\"title\":\"服务消息\",\"type\":\"service_msg\"},{\"desc\":\"官方活动、优惠促销等消息\",\"status\":true,\"title\":\"活动消息\",\"type\":\"activity_msg\"},{\"desc\":\"来自牛油社区的私信、互动、公告等\",\"status\":true,\"title\":\"牛油消息\",\"type\":\"niuyou_msg\"}],\"status\":0}"
                            // Used when nothing is cached: a built-in JSON default of three inbox
                            // types, each with status true, read from its "data" array.
                            values = JsonUtil.parseList(data, "data", InBoxBean::class.java)
                        }
                        if (values != null) {
                            inboxEvent.value = values
                        }
                        // inboxList is assigned even when parsing gave null, while the event is
                        // posted only for a non-null list.
                        inboxList = values
                    }
                }
            }

            override fun onResult(result: ResultSupport<List<InBoxBean>>) {
                var values = result.getData()
                // A non-empty reply is shown and, on domestic builds, cached as JSON. An empty
                // reply falls back to that cache on domestic builds and to null elsewhere; for
                // example, three items from the server are cached and posted, while zero items on
                // an overseas build post nothing.
                if (!values.isNullOrEmpty()) {
                    values = result.getData()
                    if (AppConfig.isDomestic) {
                        AppPreferences.setPushInboxItems(JsonUtil.toJson(values))
                    }
                } else if (AppConfig.isDomestic) {
                    values = JsonUtil.parseList(AppPreferences.getPushInboxItems(), InBoxBean::class.java)
                } else {
                    values = null
                }
                inboxList = values
                if (values != null) {
                    inboxEvent.value = values
                }
            }
        })
    }

    fun updateInboxStatus(type: String, status: Boolean) {
        MessageManager.setInboxStatus(
            type,
            status,
            object : RequestCallback<String>() {
                // Sets status on the first item whose type matches, then rewrites the whole cached
                // list. Nothing happens outside domestic builds or when inboxList is null or
                // empty.
                private fun applyInboxStatus() {
                    if (AppConfig.isDomestic) {
                        if (!inboxList.isNullOrEmpty()) {
                            for (item in inboxList!!) {
                                if (item.type == type) {
                                    item.status = status
                                    break
                                }
                            }
                            AppPreferences.setPushInboxItems(JsonUtil.toJson(inboxList))
                        }
                    }
                }

                // The Int status here is the error code; applyInboxStatus reads the Boolean status
                // of updateInboxStatus. Guests get the change applied locally even though the
                // request failed.
                override fun onFailure(msg: String, status: Int) {
                    if (NiuDataCenter.getInstance().isNotLoggedIn) {
                        applyInboxStatus()
                    }
                }

                override fun onResult(result: ResultSupport<String>) {
                    applyInboxStatus()
                }
            })
    }

}
