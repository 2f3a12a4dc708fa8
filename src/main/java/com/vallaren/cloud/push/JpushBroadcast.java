/*
 * Receives JPush broadcasts and dispatches on the intent action. A new registration id triggers
 * PushUtil.updateJPushId. Custom messages become AppMessageEvent posts on the default EventBus.
 * Received notifications go to PushUtil.handleNotificationMessage, and opened ones go to
 * PushUtil.handleJumpMessage before the local notification is removed. All three message branches
 * decode the same way: the EXTRA_EXTRA string is parsed as JSON, then its "payload" field is
 * parsed again into a MessageBean. Rich-push callbacks, connection changes and unknown actions are
 * only logged.
 */
package com.vallaren.cloud.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.bean.MessageBean;
import com.vallaren.cloud.manager.MessageManager;
import com.vallaren.cloud.modules.message.AppMessageEvent;
import log.Logger2;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class JpushBroadcast extends BroadcastReceiver {
    private static final String TAG = "JpushBroadcast";

    // 打印所有的 intent extra 数据
    private static void printBundle(Bundle bundle) {
        // Returns before touching the bundle when logging is off, so the key loop only runs when
        // its output would be written.
        if (!Logger2.enabled) {
            return;
        }
        Set<String> keys = bundle.keySet();
        if (keys != null && keys.size() > 0) {
            for (String key : keys) {
                Logger2.d(TAG, key + "=" + bundle.get(key));
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.i(TAG, "JpushBroadcast is onReceive");
        // Every branch below reads from the extras bundle, so an intent without one is dropped
        // entirely.
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        String action = intent.getAction();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Logger2.i(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            // Passes the application context rather than the receiver's own context. The regId
            // read above is only logged.
            PushUtil.updateJPushId(context.getApplicationContext());
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {

            String customMsg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            Logger2.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + customMsg);
            // The pushed data is nested. For example, an extra of {"payload":"{...}"} yields a
            // payload string, which is then parsed a second time into MessageBean.
            String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Logger2.d(TAG, "message====" + message);
            try {
                JSONObject jsonMessage = JSON.parseObject(message);
                Logger2.d(TAG, "jsonMessage===" + jsonMessage);
                if (jsonMessage != null && jsonMessage.size() > 0) {
                    String payloadStr = jsonMessage.getString("payload");
                    if (!TextUtils.isEmpty(payloadStr)) {
                        MessageBean msgBean = JSON.parseObject(payloadStr, MessageBean.class);
                        if (msgBean != null) {
                            // The tip check comes first, so a code that is both a tip and a
                            // device-state code posts only event 2. Codes that are neither post
                            // nothing.
                            if (MessageManager.isTipMessage(msgBean.msgNo)) {
                                EventBus.getDefault().post(new AppMessageEvent(2, null));
                            } else if (MessageManager.isDeviceStateCode(msgBean.msgNo)) {
                                EventBus.getDefault().post(new AppMessageEvent(1, null));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.e(TAG, "ACTION_MESSAGE_RECEIVED message error");
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            Logger2.i(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
            printBundle(bundle);

            final String notificationTitle = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            final String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
            Logger2.d(TAG, "notileTile===" + notificationTitle);
            Logger2.d(TAG, "alert===" + alert);
            String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // Unlike the custom-message branch, this one skips parsing entirely when the extra is
            // empty.
            if (!TextUtils.isEmpty(message)) {
                try {
                    JSONObject jsonMessage = JSON.parseObject(message);
                    Logger2.d(TAG, "jsonObject===" + jsonMessage);
                    if (jsonMessage != null && jsonMessage.size() > 0) {
                        String payloadStr = jsonMessage.getString("payload");
                        if (!TextUtils.isEmpty(payloadStr)) {
                            MessageBean msgBean = JSON.parseObject(payloadStr, MessageBean.class);
                            PushUtil.handleNotificationMessage(msgBean);
                        }
                    }
                } catch (Exception e) {
                    Logger2.e(TAG, "ACTION_NOTIFICATION_RECEIVED message error");
                }
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Logger2.i(TAG, "[MyReceiver] 用户点击打开了通知:ID=" + notificationId);
            printBundle(bundle);
            final String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Logger2.d(TAG, "extra == " + message);
            if (!TextUtils.isEmpty(message)) {
                try {
                    JSONObject jsonMessage = JSON.parseObject(message);
                    // Here an empty JSON object is still accepted. Its missing payload then simply
                    // skips the jump.
                    if (jsonMessage != null) {
                        String payloadStr = jsonMessage.getString("payload");
                        if (!TextUtils.isEmpty(payloadStr)) {
                            MessageBean msgBean = JSON.parseObject(payloadStr, MessageBean.class);
                            PushUtil.handleJumpMessage(context, msgBean);
                        }
                    }
                } catch (Exception e) {
                    Logger2.e(TAG, "ACTION_NOTIFICATION_OPENED message error");
                }
            }
            // Sits outside the try, so the tapped notification is removed even when the extra is
            // empty or fails to parse.
            JPushInterface.removeLocalNotification(context, notificationId);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(action)) {
            Logger2.i(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(action)) {
            // Defaults to false when the extra is absent. The state is only logged.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Logger2.i(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Logger2.i(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
}
