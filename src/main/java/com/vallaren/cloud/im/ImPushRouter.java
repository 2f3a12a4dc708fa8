/*
 * Routes an app launch that came from an offline push. When the IM SDK reports login status 3, it
 * opens WelcomeActivity and carries the push data along. Otherwise it parses an
 * OfflineMessageBean, clears all notifications and, for action 1 with a sender, opens the matching
 * chat through TUICore. The two route methods differ only in input, an Intent or an ext string.
 * The callback receives true whenever a bean was parsed and false in every other case.
 */
package com.vallaren.cloud.im;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vallaren.cloud.im.activity.session.P2PChatActivity2;
import com.vallaren.cloud.im.push.OfflineMessageParser;
import com.vallaren.cloud.im.push.PushCallback;
import com.vallaren.cloud.launch.WelcomeActivity;
import com.vallaren.utils.ActivityStack;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageBean;

/**
 * 类说明：push信息处理辅助类
 */
public class ImPushRouter {

    public static final String TAG = "d";

    /**
     * 根据离线消息处理符合规则的离线消息，其它情况直接启动主页
     *
     * @param callBack true 处理为消息通知方式，false, 处理为直接进入软件
     */
    public static void routeFromIntent(Intent intent, PushCallback callBack) {
        // The context comes from ActivityStack and may not be an Activity, so
        // FLAG_ACTIVITY_NEW_TASK is added before startActivity.
        Context context = ActivityStack.INSTANCE.getContext();
        // 3: 已登出
        if (V2TIMManager.getInstance().getLoginStatus() == 3) {
            Intent launch = new Intent(context, WelcomeActivity.class);
            if (intent != null) {
                // Copies the push extras onto the launch intent so WelcomeActivity receives them.
                launch.putExtras(intent);
            }
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
            if (callBack != null) {
                callBack.onReady(false);
            }
            return;
        }

        // When parsing yields nothing, the callback is called with false, as in routeFromExtra.
        OfflineMessageBean bean = OfflineMessageParser.parseFromIntent(intent);
        if (bean != null) {
            // 只有处理为解析消息推送才需要取消所有通知
            if (callBack != null) {
                // Called with true as soon as a bean is parsed, even if no chat is opened later
                // because the action is not 1 or the sender is empty.
                callBack.onReady(true);
            }
            NotificationManager nmService = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nmService != null) {
                nmService.cancelAll();
            }
            if (bean.action == 1) {
                if (TextUtils.isEmpty(bean.sender)) {
                    // A message without a sender opens nothing; notifications have already been
                    // cleared.
                    return;
                }
                openChat(bean.sender, bean.nickname, bean.chatType);
            }
        } else if (callBack != null) {
            callBack.onReady(false);
        }
    }

    /**
     * 根据ext参数处理push数据
     *
     * @param ext 离线推送扩展字段
     */
    public static void routeFromExtra(String ext, PushCallback callBack) {
        Context context = ActivityStack.INSTANCE.getContext();
        // 3: 已登出
        if (V2TIMManager.getInstance().getLoginStatus() == 3) {
            Intent launch = new Intent(context, WelcomeActivity.class);
            if (!TextUtils.isEmpty(ext)) {
                // The ext string is passed on under the key "ext" only when it is non-empty.
                launch.putExtra("ext", ext);
            }
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
            if (callBack != null) {
                callBack.onReady(false);
            }
            return;
        }

        OfflineMessageBean bean = OfflineMessageParser.parseFromExt(ext);
        if (bean != null) {
            // 只有处理为解析消息推送才需要取消所有通知
            if (callBack != null) {
                callBack.onReady(true);
            }
            NotificationManager nmService = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nmService != null) {
                nmService.cancelAll();
            }
            if (bean.action == 1) {
                if (TextUtils.isEmpty(bean.sender)) {
                    return;
                }
                openChat(bean.sender, bean.nickname, bean.chatType);
            }
        } else if (callBack != null) {
            callBack.onReady(false);
        }
    }

    /**
     * 根据聊天对象直接打开聊天界面
     */
    public static void openChat(String chatId, String chatName, int chatType) {
        Bundle param = new Bundle();
        param.putString("chatId", chatId);
        param.putString("chatName", chatName);
        param.putInt("chatType", chatType);
        // Type 1 opens the one-to-one chat by its simple class name, and type 2 opens the group
        // chat by name; any other type starts nothing.
        if (chatType == 1) {
            startTuiActivity(P2PChatActivity2.class.getSimpleName(), param);
        } else if (chatType == 2) {
            startTuiActivity("TUIGroupChatActivity", param);
        }
    }

    /**
     * 根据参数启动相应的页面
     */
    public static void startTuiActivity(String activityName, Bundle param) {
        // TUICore resolves the activity by the name string, so the name must match a registered
        // TUI page.
        TUICore.startActivity(activityName, param);
    }
}
