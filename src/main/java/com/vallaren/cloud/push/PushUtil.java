/*
 * Handles JPush messages for the app: it turns a message entity into a navigation Bundle, picks
 * the target Activity from its msgNo, and opens it, either directly or through WelcomeActivity.
 * fillBundle and getJumpToClass must use the same msgNo groups, because the bundle carries
 * "tmpMsgNo" and "tmpMainCate" so the target class can be worked out again from the bundle alone,
 * as jumpToPushTargetActivity does. handleNotificationMessage does background work without
 * navigating: it posts EventBus events and keeps a per-sn counter. The remaining methods wrap
 * JPush setup, notification styling, registration ID upload, and stopping and resuming push.
 */
package com.vallaren.cloud.push;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.vallaren.cloud.R;
import com.vallaren.cloud.ActivityStack;
import com.vallaren.cloud.modules.message.bean.CarMessageBean;
import com.vallaren.cloud.bean.MessageBean;
import com.vallaren.cloud.common.browser.X5WebViewActivity;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.MessageManager;
import com.vallaren.cloud.launch.WelcomeActivity;
import com.vallaren.cloud.store.AppDataStore;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.main.MainActivityNew;
import com.vallaren.cloud.main.carlocation.CarLocationActivity;
import com.vallaren.cloud.modules.bind.BindRequestListActivity;
import com.vallaren.cloud.modules.carmanager.OTANoUpdateActivity;
import com.vallaren.cloud.modules.maintenance.RepairServiceOrderDetailActivity;
import com.vallaren.cloud.modules.message.AppMessageEvent;
import com.vallaren.cloud.modules.message.CarMessageActivity;
import com.vallaren.cloud.modules.message.MessageActivity;
import com.vallaren.cloud.modules.smartservice.SmartServiceMainActivity;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import log.Logger2;
import com.vallaren.cloud.utils.AppLinkRouter;
import com.vallaren.utils.NotchUtils;

import org.greenrobot.eventbus.EventBus;

public class PushUtil {
    private static final String TAG = "PushUtil";

    /**
     * Picks the extras each target screen reads by msgNo, and these groups mirror the ones in
     * getJumpToClass, so adding a code means editing both switches. In the default branch mainCate
     * is stored so getJumpToClass can choose a screen: mainCate 1 adds sn, 3 gives index 1, and
     * any other value gives index 0. For example, an unlisted code with mainCate 3 yields
     * {tmpMainCate=3, index=1, tmpMsgNo=<code>}.
     */
    private static Bundle fillBundle(final MessageBean entity) {
        Logger2.d(TAG, "fillBundle");
        Bundle bundle = new Bundle();
        switch (entity.msgNo) {
            case "NC020": // 电子围栏非法车辆运动
            case "NC021": // 电子围栏合法车辆运动
            case "NC022": // 电子围栏电瓶车离开时发生了短暂的运动
            case "NC093"://NC093 中控消息 定位消息弹框
            case "NC095"://中控锁消息推送
            case "NC052"://震动传感器
            case "NC083":
            case "NC084":
            case "NC127"://NC127 迎宾灯
                bundle.putString("sn", entity.sn);
                break;

            case "NC038": //维修服务推送消息
            case "NC039":
            case "NC040":
            case "NC041":
                // Repair messages pass the repair order number under the generic key "data" rather
                // than "sn".
                bundle.putString("data", entity.repairsNo);
                break;

            case "NC059": // 用户绑定消息
            case "NC066": // 主账户/副账户数量变化推送消息
                bundle.putString("sn", entity.sn);
                // The "from"="push" marker tells the bind list screen that it was opened from a
                // notification.
                bundle.putString("from", "push");
                break;
            case "NC069"://重定向URL
                bundle.putString("url", entity.url);
                // The title is only put when it is non-empty, so an empty title is never passed
                // on.
                if (!TextUtils.isEmpty(entity.title)) {
                    bundle.putString("title", entity.title);
                }
                break;
            case "NC086":
            case "NC125":
                bundle.putString("sn", entity.sn);
                break;

            case "NC056"://部件故障 OTA更新前
            case "NC057"://部件故障 OTA更新后
            case "NC058"://部件故障 保养展示
            case "NC101"://锁车后非用户主动移动锁车提醒
            case "NC102"://熄火后非用户主动移动异常
                bundle.putString("sn", entity.sn);
                break;

            default:
                bundle.putInt("tmpMainCate", entity.mainCate);
                if (entity.mainCate == 1) {
                    bundle.putString("sn", entity.sn);
                } else if (entity.mainCate == 3) {
                    bundle.putInt("index", 1);
                } else {
                    bundle.putInt("index", 0);
                }
                break;
        }
        // Every branch above puts at least one key, so tmpMsgNo is always added here, and
        // getJumpToClass switches on it.
        if (!bundle.isEmpty()) {
            bundle.putString("tmpMsgNo", entity.msgNo);
        }
        if (Logger2.DEBUG) {
            Logger2.d(TAG, "fillBundle, bundle=" + bundle.toString());
        }
        return bundle;
    }

    /**
     * 获取跳转页面class
     *
     * @param bundle bundle
     * @return 跳转页面class
     */
    @SuppressWarnings("rawtypes")
    private static Class getJumpToClass(Bundle bundle) {
        // A bundle without tmpMsgNo gives an empty string and then null, and callers then stop
        // without navigating.
        String msgNo = bundle.getString("tmpMsgNo", "");
        Logger2.d(TAG, "getJumpToClass, msgNo=" + msgNo);
        if (TextUtils.isEmpty(msgNo)) {
            return null;
        }
        Class clazz;
        switch (msgNo) {
            case "NC020": // 电子围栏非法车辆运动
            case "NC021": // 电子围栏合法车辆运动
            case "NC022": // 电子围栏电瓶车离开时发生了短暂的运动
            case "NC093"://NC093 中控消息 定位消息弹框
            case "NC095"://NC095中控消息 中控锁消息推送
            case "NC052":
            case "NC083":
            case "NC084":
            case "NC127"://NC127 迎宾灯
                clazz = CarLocationActivity.class;
                break;

            case "NC038": //维修服务推送消息
            case "NC039":
            case "NC040":
            case "NC041":
                clazz = RepairServiceOrderDetailActivity.class;
                break;

            case "NC059": // 用户绑定消息
            case "NC066": // 主账户/副账户数量变化推送消息
                clazz = BindRequestListActivity.class;
                break;
            case "NC069": //重定向URL
                clazz = X5WebViewActivity.class;
                break;
            case "NC086":
            case "NC125":
                clazz = OTANoUpdateActivity.class;
                break;
            case "NC056"://部件故障 OTA更新前
            case "NC057"://部件故障 OTA更新后
            case "NC058"://部件故障 保养展示
            case "NC101"://锁车后非用户主动移动锁车提醒
            case "NC102"://熄火后非用户主动移动异常
                clazz = SmartServiceMainActivity.class;
                break;

            default:
                // If tmpMainCate is missing it reads -1, which like any value other than 1 opens
                // MessageActivity.
                int mainCate = bundle.getInt("tmpMainCate", -1);
                Logger2.d(TAG, "getJumpToClass, mainCate=" + mainCate);
                clazz = (mainCate == 1) ? CarMessageActivity.class : MessageActivity.class;
                break;
        }
        return clazz;
    }

    /**
     * 处理推送消息，打开相应页面
     *
     * @param context 上下文
     * @param entity  推送消息
     */
    static void handleJumpMessage(Context context, MessageBean entity) {
        // A null entity or blank msgNo is dropped before any bundle is built, because both
        // switches key on msgNo.
        if (entity == null || TextUtils.isEmpty(entity.msgNo)) {
            Logger2.e(TAG, "handleJumpMessage message no is empty/null");
            return;
        }
        Bundle bundle = fillBundle(entity);
        if (bundle.isEmpty()) {
            return;
        }
        // When the main screen is on the stack, navigation goes straight to the target after the
        // checks below. Otherwise WelcomeActivity is launched with the whole bundle nested under
        // the "bundle" extra, and the login, licence and car checks are not made on that path.
        if (ActivityStack.getInstance().hasActivity(MainActivityNew.class)) {
            Logger2.d(TAG, "MainActivityNew exists");
            // 登出未完成, 或者游客模式
            if (LoginShare.getInstance().isNotLoggedIn() || LoginShare.getInstance().isExperienceMode()) {
                Logger2.e(TAG, "getJumpToClass user logout, or experience mode!!!");
                return;
            }
            // 用户未同意软件许可
            if (!AppSettingsStore.isLicenseNotDeclined()) {
                Logger2.e(TAG, "User not agree software licence yet!!!");
                return;
            }
            Class clazz = getJumpToClass(bundle);
            Logger2.i(TAG, "getJumpToClass, clazz = " + clazz);
            if (clazz == null) {
                Logger2.e(TAG, "getJumpToClass is null");
                return;
            }

            // Every target needs a vehicle context, so with an empty car list the tap does
            // nothing.
            if (!CarManager.getInstance().hasCars()) {
                Logger2.e(TAG, "car list is empty");
                return;
            }
            // On a locked screen WelcomeActivity is finished so the main screen and the target can
            // show. Any exception is caught so that navigation still goes ahead.
            if (NotchUtils.isScreenLocked()) {
                try {
                    ActivityStack.getInstance().finishActivity(WelcomeActivity.class);//手机处于锁屏状态时，点击推送消息，关闭WelCome界面，让MainActivity与目标页面正常显示
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // For web URL messages the in-app router is tried first, and if it handles the URL no
            // web view is opened. A null url falls through to X5WebViewActivity.
            if (clazz == X5WebViewActivity.class && handleNiuAppUrl(context, bundle)) {
                return;
            }

            Intent intent = new Intent(context, clazz);
            intent.putExtras(bundle);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        } else {
            Logger2.d(TAG, "MainActivityNew not exists");
            Intent intent = new Intent(context, WelcomeActivity.class);
            intent.putExtra("bundle", bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 处理推送消息的后台工作
     *
     * @param entity 推送消息
     */
    static void handleNotificationMessage(MessageBean entity) {
        // Background handling runs for every received message, whether or not the user taps it.
        // The login check comes before the msgNo check, so logged-out messages are dropped
        // unlogged except for the error line.
        if (entity == null) {
            Logger2.e(TAG, "handleNotificationMessage message is null");
            return;
        }

        // 登出未完成, 或者游客模式
        if (LoginShare.getInstance().isNotLoggedIn() || LoginShare.getInstance().isExperienceMode()) {
            Logger2.e(TAG, "handleNotificationMessage user logout, or experience mode!!!");
            return;
        }
        if (Logger2.DEBUG) Logger2.e(TAG, "handleNotificationMessage messageBean = " + entity.toString());
        if (TextUtils.isEmpty(entity.msgNo)) {
            Logger2.e(TAG, "handleNotificationMessage message.msgNo is null/empty");
            return;
        }
        // These two refreshes are independent of the card switch below, so a code can trigger both
        // an AppMessageEvent and a card event.
        if (MessageManager.isTipMessage(entity.msgNo)) { //更新车主关怀
            EventBus.getDefault().post(new AppMessageEvent(2, null));
        } else if (MessageManager.isDeviceStateCode(entity.msgNo)) { //更新维保建议
            EventBus.getDefault().post(new AppMessageEvent(1, null));
        }
        int mType;

        // 0~6: 推送卡片消息, 7: 该车的消息计数加一
        switch (entity.msgNo) {
            case "NC018":
                mType = 5;
                break;
            case "NC019":
                mType = 6;
                break;
            case "NC020":
                mType = 0;
                break;
            case "NC051":
                mType = 3;
                break;
            case "NC052":
                mType = 1;
                break;
            case "NC053":
                mType = 2;
                break;
            case "NC055":
                mType = 4;
                break;
            case "NC059":
                mType = 7;
                break;
            default:
                mType = -1;
                break;
        }
        switch (mType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // The card event copies the fields the card needs. Its date comes from
                // entity.time.
                CarMessageBean carMessageBean = new CarMessageBean();
                carMessageBean.setMsgId(entity.id);
                carMessageBean.setWeight(entity.weight);
                carMessageBean.setTitle(entity.title);
                carMessageBean.setMotorName(entity.motorName);
                carMessageBean.setMotorType(entity.motorType);
                carMessageBean.setMsgNo(entity.msgNo);
                carMessageBean.setSn(entity.sn);
                carMessageBean.setDate(entity.time);
                EventBus.getDefault().post(new PushCardMessageEvent(carMessageBean));
                break;
            case 7:
                String sn_key = entity.sn;
                // The counter is keyed by the vehicle sn. It is read, incremented and written
                // back, so a stored count of 2 becomes 3.
                int oldNumber = AppDataStore.getBindRequestCount(sn_key);
                int newNumber = oldNumber + 1;
                AppDataStore.saveBindRequestCount(sn_key, newNumber);
                break;
        }
    }

    /**
     * Returns true only when the bundle has a url and AppLinkRouter reports that it navigated. A
     * false result lets the caller fall back to the web activity.
     */
    private static boolean handleNiuAppUrl(Context context, Bundle extras) {
        String url = extras.getString("url");
        return url != null && AppLinkRouter.navigate(context, url, "");
    }

    /**
     * 跳转到消息落地页
     *
     * @param context 上下文
     * @param extras  消息数据
     */
    public static void jumpToPushTargetActivity(Context context, Bundle extras) {
        // Unlike handleJumpMessage, no login, licence or car-list checks are made here. The extras
        // must already hold tmpMsgNo, as a bundle from fillBundle does, or nothing opens.
        Class clazz = getJumpToClass(extras);
        if (clazz == null) {
            Logger2.e(TAG, "getJumpToClass is null");
            return;
        }
        if (clazz == X5WebViewActivity.class && handleNiuAppUrl(context, extras)) {
            return;
        }
        Intent intent = new Intent(context, clazz);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    public static void initPush(Context context) {
        // SDK logging follows the app's own debug flag. It is set before init so that init itself
        // is logged.
        JPushInterface.setDebugMode(Logger2.DEBUG); //设置是否允许该功能, SDK输出LOG
        Logger2.d(TAG, "do JPushRegistration");
        JPushInterface.init(context); //初始化 JPush
        // The registration ID is only logged here; updateJPushId sends it to the server.
        String registrationId = JPushInterface.getRegistrationID(context);
        Logger2.d(TAG, "JPushRegistrationID=" + registrationId);
    }

    /**
     * 设置推送通知的样式
     */
    public static void setPushNotificationBuilder(Context context) {
        // The builder is registered under id 2. Notifications use the app icon, cancel themselves
        // when tapped, and use the default sound, vibration and lights.
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context.getApplicationContext());
        builder.statusBarDrawable = R.mipmap.jpush_notification_icon3;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        JPushInterface.setPushNotificationBuilder(2, builder);
    }

    /**
     * 更新jpushid
     */
    public static void updateJPushId(Context context) {
        Logger2.d(TAG, "updateJPushId");
        String jpushId = JPushInterface.getRegistrationID(context);
        // The ID is only uploaded while logged in. Both callbacks just log, so a failed upload is
        // not retried here.
        if (LoginShare.getInstance().isLoggedIn()) {
            //logindata不为空
            MessageManager.updateJPushId(jpushId, new RequestCallback<String>() {
                @Override
                public void onResult(@NonNull final ResultSupport<String> apiResponse) {
                    Logger2.d(TAG, "更新jpushid success");
                }

                @Override
                public void onFailure(@NonNull String err, int code) {
                    Logger2.e(TAG, "更新jpushid fail");
                }
            });
        } else {
            Logger2.d(TAG, "未更新jpushid");
        }
    }

    /**
     * 恢复推送服务
     *
     * @param context 上下文
     */
    public static void resumePush(Context context) {
        // Undoes stopReceive, so pushes are received again.
        JPushInterface.resumePush(context);
    }

    /**
     * 停止接收推送
     *
     * @param context 上下文
     */
    public static void stopReceive(Context context) {
        // Stops delivery until resumePush is called.
        JPushInterface.stopPush(context);
    }

}
