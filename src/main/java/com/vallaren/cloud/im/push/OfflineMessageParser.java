package com.vallaren.cloud.im.push;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageBean;

import log.Logger2;

/**
 * Reads the chat message that an offline push carries: its "ext" JSON, whose fields stand in an
 * "entity" object or at the top level.
 */
public class OfflineMessageParser {
    private static final String TAG = "OfflineMessageParser";

    /** The push's "ext" extra; null when the intent has none or it does not parse. */
    public static OfflineMessageBean parseFromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        return parseFromExt(intent.getStringExtra("ext"));
    }

    /** Null when ext is empty, does not parse or names no sender. */
    public static OfflineMessageBean parseFromExt(String ext) {
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        try {
            JSONObject json = JSON.parseObject(ext);
            JSONObject entity = json.getJSONObject("entity");
            if (entity != null) {
                json = entity;
            }
            if (!json.containsKey("sender")) {
                return null;
            }
            OfflineMessageBean bean = new OfflineMessageBean();
            bean.sender = json.getString("sender");
            bean.nickname = json.containsKey("nickname") ? json.getString("nickname") : "";
            bean.action = json.getIntValue("action");
            if (json.containsKey("chatType")) {
                bean.chatType = json.getIntValue("chatType");
            }
            return bean;
        } catch (JSONException | ClassCastException e) {
            Logger2.e(TAG, "parse error " + e.getMessage());
            return null;
        }
    }
}
