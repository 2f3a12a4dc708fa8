/*
 * Receives a broadcast carrying an offline push message, takes the sender id out of the JSON in
 * its "ext" extra, and passes the raw string to ImPushRouter.routeFromExtra. A one-to-one chat
 * with that sender is opened only if three things hold: the router's PushCallback reports the
 * message unprocessed, a sender was found, and the user is logged in.
 */
package com.vallaren.cloud.im.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.im.ImPushRouter;
import com.vallaren.cloud.im.ImRouter;
import com.vallaren.cloud.im.NiuImManager;

import log.Logger2;

/**
 * 广播接收器，用来接收第三方厂商消息中心推送的离线消息
 */
public class OfflinePushLocalReceiver extends BroadcastReceiver {

    public static final String TAG = OfflinePushLocalReceiver.class.getSimpleName();

    /**
     * Set during parsing and read later inside the callback; it keeps its earlier value when ext
     * is empty or cannot be parsed.
     */
    private String sender = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.debug(TAG, "BROADCAST_PUSH_RECEIVER intent = " + intent);
        if (intent != null) {
            String ext = intent.getStringExtra("ext");
            if (!TextUtils.isEmpty(ext)) {
                if (Logger2.isDebug()) {
                    Logger2.info(TAG, "ext " + ext);
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(ext);
                    JSONObject entityJson = jsonObject.getJSONObject("entity");
                    if (entityJson != null) {
                        // A nested "entity" object wins; the top-level sender is only a fallback.
                        sender = entityJson.getString("sender");
                    } else {
                        sender = jsonObject.getString("sender");
                    }
                } catch (JSONException e) {
                    Logger2.error(TAG, " mergeCloudCustomData error " + e.getMessage());
                }
            }
            // Runs for every non-null intent, even when ext is empty or could not be parsed.
            ImPushRouter.routeFromExtra(ext, new PushCallback() {
                @Override
                public void onReady(boolean processed) {
                    if (!processed && sender != null && NiuImManager.INSTANCE.isLoggedIn()) {
                        ImRouter.INSTANCE.openP2PSession(context, sender);
                    }
                }
            });
        } else {
            Logger2.error(TAG, "onReceive ext is null");
        }
    }
}
