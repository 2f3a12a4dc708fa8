/*
 * On result, it removes the local ride data for the given track without checking the payload.
 * Then, if config allows privacy collection and a user is logged in, it updates privacy-collect
 * data.
 */
package com.vallaren.cloud.modules.riding.util

import android.content.Context
import app.config.AppConfig
import com.vallaren.cloud.modules.riding.bean.GoTrackPo
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

/**
 * 删除轨迹请求成功后，删除本地对应的骑行数据
 */
class TrackDeleteCallback(private val context: Context, private val goTrackPo: GoTrackPo) : RequestCallback<String>() {
    override fun onResult(result: ResultSupport<String>) {
        LinkRidingTrackUtil.delLocalRideTrack(context, goTrackPo)
        if (AppConfig.privacyCollectEnabled && UserSessionStore.getInstance().isLoggedIn()) {
            LinkRidingTrackUtil.updateUserPrivacyCollect()
        }
    }

    /**
     * Failures do nothing, so local data remains.
     */
    override fun onFailure(msg: String, status: Int) {
    }

}
