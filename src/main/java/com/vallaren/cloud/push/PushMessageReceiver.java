/*
 * Receives callbacks from the JPush SDK and turns the ones that carry a JSON extras string into
 * app actions. Custom messages become event-bus notices. For arriving and opened notifications,
 * the "payload" object is parsed into a MessageBean and passed to JPushHelper. Registration makes
 * JPushHelper update the push id and resume push. Every parse goes through JsonUtils2 with the key
 * "payload". The other callbacks log, and the command-result callback also stores one platform's
 * token.
 */
package com.vallaren.cloud.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import log.Logger2;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.vallaren.cloud.manager.MessageManager;
import com.vallaren.cloud.modules.message.AppMessageEvent;
import com.vallaren.cloud.modules.message.bean.MessageBean;
import com.vallaren.cloud.utils.JsonUtils2;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送消息接收器
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "PushMessageReceiver";

    /**
     * 输出收到的广播内容
     */
    private static void logBundle(Bundle bundle) {
        // The debug check comes first, so release builds skip walking the bundle.
        if (!Logger2.isDebug())
            return;
        if (bundle == null)
            return;

        Set<String> keySet = bundle.keySet();
        if (keySet == null || keySet.size() <= 0)
            return;

        for (String key : keySet) {
            Logger2.v(TAG, key + "=" + bundle.get(key));
        }
    }

    /**
     * SDK交互事件回调
     */
    @Override
    public void onCommandResult(Context context, CmdMessage msg) {
        // Everything below, including the token save for platform code 7, runs only when Logger2
        // reports debug mode.
        if (!Logger2.isDebug())
            return;
        Logger2.i(TAG, "[onCommandResult] SDK交互事件回调 : " + msg);

        // Only command 10000 with an extras bundle is read for a token and a platform code. Other
        // commands are only logged above.
        if (msg != null && msg.cmd == 10000 && msg.extra != null) {
            String token = msg.extra.getString("token");
            String platform = "unkown";
            // An unlisted code keeps the label "unkown". Only code 7 does anything beyond setting
            // the label.
            switch (msg.extra.getInt("platform")) {
                case 1:
                    platform = "小米";
                    break;
                case 2:
                    platform = "华为";
                    break;
                case 3:
                    platform = "魅族";
                    break;
                case 4:
                    platform = "OPPO";
                    break;
                case 5:
                    platform = "VIVO";
                    break;
                case 6:
                    platform = "ASUS";
                    break;
                case 7:
                    platform = "Honor";
                    // Persists this token in private shared preferences. apply writes to disk
                    // asynchronously.
                    context.getSharedPreferences("tuikit", Context.MODE_PRIVATE).edit().putString("HONOR_TOKEN",token).apply();
                    break;
                case 8:
                    platform = "FCM";
                    break;
            }
            Logger2.i(TAG, "获取到 " + platform + " 的token:" + token);
        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // The custom message's extra string holds JSON. Its "payload" key is parsed into a
        // MessageBean.
        String message = customMessage.extra;
        if (Logger2.isDebug()) {
            Logger2.v(TAG, "[onMessage] " + customMessage);
            Logger2.v(TAG, "extrasMessage====" + message);
        }
        if (!TextUtils.isEmpty(message)) {
            MessageBean messageBean = JsonUtils2.parseObjectByKey(message, "payload", MessageBean.class);
            if (messageBean != null) {
                // Tip messages are checked first, so a code that matches both checks posts only
                // event type 2. Device-state codes post type 1. Any other code, or a null parse
                // result, posts nothing.
                if (MessageManager.isTipMessage(messageBean.msgNo)) {
                    EventBus.getDefault().post(new AppMessageEvent(2, null));
                } else if (MessageManager.isDeviceStateCode(messageBean.msgNo)) {
                    EventBus.getDefault().post(new AppMessageEvent(1, null));
                }
            }
        }
    }

    /**
     *  通知栏按钮回调
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        // This line logs in every build. The bundle dump and the extra handling below run only in
        // debug mode.
        Logger2.v(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        logBundle(bundle);
        if (!Logger2.isDebug() || bundle == null)
            return;

        // The extra tells the notification's buttons apart. Each known value only logs which
        // button was pressed.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Logger2.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            Logger2.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Logger2.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Logger2.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Logger2.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    /**
     * 通知设置检测回调
     *
     * @param context 上下文
     * @param isOn    通知是否开启
     */
    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // Lets the SDK's own handling run first, then logs the state and its source code.
        super.onNotificationSettingsCheck(context, isOn, source);
        Logger2.i(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        // Notification extras go through the same payload parse as custom messages. The result is
        // passed to JPushHelper as is.
        String notifyMessage = message.notificationExtras;
        if (Logger2.isDebug()) {
            Logger2.v(TAG, "[onNotifyMessageArrived] " + message);
            Logger2.v(TAG, "extrasMessage====" + notifyMessage);
        }

        if (!TextUtils.isEmpty(notifyMessage)) {
            MessageBean messageBean = JsonUtils2.parseObjectByKey(notifyMessage, "payload", MessageBean.class);
            JPushHelper.handleNotificationMessage(messageBean);
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        if (Logger2.isDebug()) {
            Logger2.d(TAG, "[onNotifyMessageDismiss] " + message);
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        if (Logger2.isDebug()) {
            Logger2.v(TAG, "[onNotifyMessageOpened] " + message);
        }
        String extrasMessage=message.notificationExtras;
        if (Logger2.isDebug()) {
            Logger2.v(TAG, "extrasMessage == " + extrasMessage);
        }

        if (!TextUtils.isEmpty(extrasMessage)) {
            // Parses the payload and lets JPushHelper decide where to jump, using the receiving
            // context.
            MessageBean messageBean = JsonUtils2.parseObjectByKey(extrasMessage, "payload", MessageBean.class);
            JPushHelper.handleJumpMessage(context, messageBean);
        }

        // Removes the local notification with this id after any jump handling, whether or not
        // extras were present.
        JPushInterface.removeLocalNotification(context, message.notificationId);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        // Logged at warn level, so the registration id shows up even with a higher log threshold.
        Logger2.w(TAG, "[onRegister] " + registrationId);
        // The application context is used for the registration step, while the raw context is
        // passed to resumePush.
        JPushHelper.updateJPushId(context.getApplicationContext());
        JPushHelper.resumePush(context);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger2.d(TAG, "[onTagOperatorResult] " + jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger2.d(TAG, "[onTagOperatorResult] " + jPushMessage);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Logger2.w(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger2.d(TAG, "[onTagOperatorResult] " + jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger2.d(TAG, "[onTagOperatorResult] " + jPushMessage);
    }

}
