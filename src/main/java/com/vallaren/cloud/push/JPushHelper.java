/*
 * Connects the app to the JPush SDK: it starts the SDK, sets the notification style, pauses and
 * resumes pushes, and reports the registration ID to the server for a logged-in user. When a push
 * arrives, handleNotificationMessage posts EventBus events and updates a per-sn counter. When a
 * push is tapped, handleJumpMessage has buildBundle turn the MessageBean into a Bundle,
 * resolveJumpClass map that Bundle to an Activity class, and tryOpenUrl try link routing before
 * the web view opens. The "tmpMsgNo" and "tmpMainCate" keys link buildBundle to resolveJumpClass,
 * and openTargetActivity runs the same resolution on a Bundle from its caller.
 */
package com.vallaren.cloud.push;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import log.Logger2;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.vallaren.cloud.common.browser.X5WebViewActivity;
import com.vallaren.cloud.launch.WelcomeActivity;
import com.vallaren.cloud.main.carlocation.CarLocationActivity;
import com.vallaren.cloud.manager.MessageManager;
import com.vallaren.cloud.modules.battery.BatteryHealthActivity;
import com.vallaren.cloud.modules.carmanager.OTANoUpdateActivity;
import com.vallaren.cloud.modules.family.FamilyAddHisActivity;
import com.vallaren.cloud.modules.maintenance.RepairServiceOrderDetailActivity;
import com.vallaren.cloud.modules.message.AppMessageEvent;
import com.vallaren.cloud.modules.message.CarMessageActivity;
import com.vallaren.cloud.modules.message.MessageActivity;
import com.vallaren.cloud.modules.message.bean.CarMessageBean;
import com.vallaren.cloud.modules.message.bean.MessageBean;
import com.vallaren.cloud.modules.smartservice.NiuSmartServiceActivity;
import com.vallaren.cloud.modules.tirepressure.TirePressureMonitoringActivity;
import com.vallaren.cloud.store.AppDataStore;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.AppLinkRouter;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.DeviceSettingsHelper;

import app.config.AppConfig;

import org.greenrobot.eventbus.EventBus;

public class JPushHelper {
    /**
     * Log tag shared by every log call in this class.
     */
    private static final String TAG = "a";

    /**
     * Collection auth is granted before JPushInterface.init, and debug mode follows Logger2.e(),
     * so SDK debugging is tied to the app's own log switch.
     */
    public static void initJPush(Context mContext) {
        JCollectionAuth.setAuth(mContext, true);
        JPushInterface.setDebugMode(Logger2.e());
        JPushInterface.init(mContext);
        // The "us" test country code is forced only for an overseas build with Logger2.e() true,
        // so release builds never override the country.
        if (AppConfig.isOverseas && Logger2.e()) {
            JCoreInterface.testCountryCode("us");
        }
        if (Logger2.e()) {
            Logger2.a(TAG, "JPushRegistrationID=" + JPushInterface.getRegistrationID(mContext));
        }
    }

    /**
     * 解析Bundle获取对应跳转界面的Class
     */
    @Nullable
    private static Class resolveJumpClass(Bundle bundle) {
        // msgNo & mainCate 根据 msgNo 动态决定界面，mainCate 固定跳转
        @Nullable String msgNo = bundle.getString("tmpMsgNo", "");
        // msgNo is read from "tmpMsgNo", which buildBundle writes, so a Bundle from elsewhere must
        // carry that key to route anywhere.
        Logger2.a(TAG, "getJumpToClass, msgNo=" + msgNo);

        // Without a msgNo this returns null at once, so the mainCate fallback below is skipped.
        // This is the only path that gives null.
        if (TextUtils.isEmpty(msgNo)) {
            return null;
        }
        Class clazz = null;
        switch (msgNo) {
            case "NC132":
            case "NC133":
            case "NC134":
                //安全气压监测
                clazz = TirePressureMonitoringActivity.class;
                break;
            case "NC087":
                //车辆电池健康度
                clazz = BatteryHealthActivity.class;
                break;
            case "NC127":
            case "NC021":
            case "NC022":
            case "NC084":
                clazz = CarLocationActivity.class;
                break;
            case "NC056":
            case "NC057":
            case "NC058":
            case "NC103":
            case "NC105":
            case "NC106":
            case "NC107":
                // In a non-domestic build clazz stays null and the mainCate fallback runs.
                // buildBundle sets no "tmpMainCate" for these codes, so getInt gives -1 and
                // MessageActivity opens.
                if (AppConfig.isDomesticBuild) {
                    clazz = NiuSmartServiceActivity.class;
                }
                break;
            case "NC059":
            case "NC066":
                clazz = FamilyAddHisActivity.class;
                break;
            case "NC086":
            case "NC125":
            case "NC138":
                clazz = OTANoUpdateActivity.class;
                break;
            case "NC038"://报修订单详情
            case "NC039":
            case "NC040":
            case "NC041":
                // This branch checks AppConfig.isDomestic, not isDomesticBuild. As with the branch
                // above, a false flag falls through to the mainCate fallback.
                if (AppConfig.isDomestic) {
                    clazz = RepairServiceOrderDetailActivity.class;
                }
                break;
            case "NC069":
            case "NC144":
            case "NC145":
            case "NC147":
            case "NC148":
            case "NC150":
            case "NC151":
            case "NC152":
            case "NC153":
            case "NC154":
            case "NC156":
            case "NC157":
            case "NC159":
            case "NC160":
            case "NC161":
            case "NC162":
            case "NC163":
            case "NC164":
            case "NC165":
            case "NC166":
            case "NC167":
            case "NC168":
            case "NC169":
                clazz = X5WebViewActivity.class;//打开网页
                break;
        }
        // Fallback for any msgNo not matched above or blocked by a flag. For example, mainCate 1
        // gives CarMessageActivity, while 3, or -1 when the key is absent, gives MessageActivity.
        // After this block clazz is never null.
        if (clazz == null) {//使用mainCate
            int mainCate = bundle.getInt("tmpMainCate", -1);
            Logger2.a(TAG, "getJumpToClass, mainCate=" + mainCate);
            switch (mainCate) {
                case 1:
                    clazz = CarMessageActivity.class;
                    break;
                default:
                    clazz = MessageActivity.class;
                    break;
            }
        }
        return clazz;
    }

    /**
     * 根据消息跳转到对应界面
     *
     * @param mContext    Context
     * @param messageBean 消息实体
     */
    static void handleJumpMessage(Context mContext, MessageBean messageBean){
        // A null message or empty msgNo is dropped before any Bundle is built, because buildBundle
        // switches on msgNo and would fail on null.
        if (messageBean == null || TextUtils.isEmpty(messageBean.msgNo)) {
            Logger2.m(TAG, "handleJumpMessage message no is empty/null");
            return;
        }

        Bundle bundle = buildBundle(messageBean);
        if (bundle.isEmpty()) {
            return;
        }

        // When the main activity is alive, the target opens directly after the session and licence
        // checks. Otherwise the app starts cold through WelcomeActivity.
        if (NavigationUtils.isMainActivityAlive()) {
            Logger2.a(TAG, "MainActivityNew exists");
            // A logged-out user gets no navigation at all. The tap is logged and discarded.
            if (UserSessionStore.getInstance().isNotLoggedIn()) {
                Logger2.m(TAG, "getJumpToClass user logout, or experience mode!!!");
            } else {
                // No navigation happens while AppSettingsStore.isLicenseNotDeclined() returns
                // false.
                if (!AppSettingsStore.isLicenseNotDeclined()) {
                    Logger2.m(TAG, "User not agree software licence yet!!!");
                } else {
                    Class clazz = resolveJumpClass(bundle);
                    Logger2.f(TAG, "getJumpToClass, clazz = " + clazz);

                    if (clazz == null) {
                        Logger2.m(TAG, "getJumpToClass is null");
                    } else {
                        /*
                         * 华为/荣耀设备上先关闭 WelComeActivity
                         */
                        if (DeviceSettingsHelper.INSTANCE.isHuawei() || DeviceSettingsHelper.INSTANCE.isHonor()) {
                            // On Huawei or Honor devices WelcomeActivity is finished before the
                            // target starts. Any exception is only printed, so the navigation
                            // below still runs.
                            try {
                                ActivityStack.INSTANCE.finishActivity(WelcomeActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // For web view targets, tryOpenUrl gets the first chance to route the URL.
                        // X5WebViewActivity opens with the Bundle only when routing returns false.
                        if (clazz == X5WebViewActivity.class) {
                            boolean flag = tryOpenUrl(mContext, bundle);
                            if (!flag) {
                                Intent intent = new Intent(mContext, clazz);
                                intent.putExtras(bundle);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The start goes through the application context, which is not an
                                // Activity, so FLAG_ACTIVITY_NEW_TASK is required.
                                mContext.getApplicationContext().startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(mContext, clazz);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.getApplicationContext().startActivity(intent);
                        }
                    }
                }
            }
        } else {
            Logger2.a(TAG, "MainActivityNew not exists");
            // The whole Bundle is nested under the "bundle" extra so WelcomeActivity can pass it
            // on. No login or licence check is made on this path.
            Intent intent = new Intent(mContext, WelcomeActivity.class);
            intent.putExtra("bundle", bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Returns true only when AppLinkRouter reports it handled the URL. A missing "url" key or a
     * null value gives false, and the caller falls back to the web view.
     */
    private static boolean tryOpenUrl(Context mContext, Bundle bundle) {
        String url = bundle.getString("url");
        if (url != null) {
            return AppLinkRouter.INSTANCE.navigate(mContext, url, "", true);
        }
        return false;
    }

    /**
     * 处理到达的通知消息
     */
    static void handleNotificationMessage(MessageBean messageBean) {
        if (messageBean == null) {
            Logger2.m(TAG, "handleNotificationMessage message is null");
            return;
        }

        // Unlike handleJumpMessage, this also skips experience mode, so such users get no events
        // and no counter updates.
        if (UserSessionStore.getInstance().isNotLoggedIn() || UserSessionStore.getInstance().isExperienceMode()) {
            Logger2.m(TAG, "handleNotificationMessage user logout, or experience mode!!!");
            return;
        }

        // toString is built only when Logger2.e() is true, which avoids the string work in other
        // builds.
        if (Logger2.e())
            Logger2.m(TAG, "handleNotificationMessage messageBean = " + messageBean.toString());

        if (TextUtils.isEmpty(messageBean.msgNo)) {
            Logger2.m(TAG, "handleNotificationMessage message.msgNo is null/empty");
            return;
        }

        // The tip check runs first, so a msgNo that both checks accept posts only the event with
        // code 2.
        if (MessageManager.isTipMessage(messageBean.msgNo)) {
            EventBus.getDefault().post(new AppMessageEvent(2, null));
        } else if (MessageManager.isDeviceStateCode(messageBean.msgNo)) {
            EventBus.getDefault().post(new AppMessageEvent(1, null));
        }

        // These codes are turned into a CarMessageBean and posted as a PushCardMessageEvent. The
        // message time is copied into the card's date.
        switch (messageBean.msgNo) {
            case "NC018":
            case "NC019":
            case "NC020":
            case "NC051":
            case "NC052":
            case "NC053":
            case "NC055":
            case "NC139":
            case "NC141":
                CarMessageBean carMessageBean = new CarMessageBean();
                carMessageBean.setMsgId(messageBean.id);
                carMessageBean.setWeight(messageBean.weight);
                carMessageBean.setTitle(messageBean.title);
                carMessageBean.setMotorName(messageBean.motorName);
                carMessageBean.setMotorType(messageBean.motorType);
                carMessageBean.setMsgNo(messageBean.msgNo);
                carMessageBean.setSn(messageBean.sn);
                carMessageBean.setDate(messageBean.time);

                EventBus.getDefault().post(new PushCardMessageEvent(carMessageBean));
                break;
            // Each NC059 arrival adds one to the stored bind request count for that sn. For
            // example, a stored 0 becomes 1.
            case "NC059": {
                String sn = messageBean.sn;
                // sn 车辆需要建立匹配
                int bindRequestCount = AppDataStore.getBindRequestCount(sn);
                bindRequestCount++;
                AppDataStore.saveBindRequestCount(sn, bindRequestCount);
                break;
            }
        }
    }

    /**
     * 构建 Bundle
     */
    private static Bundle buildBundle(MessageBean messageBean) {
        // Every branch below puts at least one key, so the Bundle returned here always holds
        // "tmpMsgNo" as well.
        Logger2.a(TAG, "fillBundle");
        Bundle bundle = new Bundle();
        switch (messageBean.msgNo) {
            case "NC127":
            case "NC093":
            case "NC020":
            case "NC132":
            case "NC133":
            case "NC134":
                // These codes only need the vehicle sn in the target screen.
                bundle.putString("sn", messageBean.sn);
                break;
            case "NC021":
            case "NC022"://跳转CarLocationActivity
            case "NC052":
            case "NC084":
                bundle.putString("sn", messageBean.sn);
                break;
            case "NC038"://报修订单详情
            case "NC039":
            case "NC040":
            case "NC041":
                // Repair order screens get the repair number under "data" instead of an sn.
                bundle.putString("data", messageBean.repairsNo);
                break;
            case "NC056":
            case "NC057":
            case "NC058":
            case "NC103":
            case "NC105":
            case "NC106":
            case "NC107":
                bundle.putString("sn", messageBean.sn);
                break;
            case "NC059":
            case "NC066":
                bundle.putString("sn", messageBean.sn);
                // "from" = "push" tells the target screen it was opened from a notification.
                bundle.putString("from", "push");
                break;
            case "NC069":
            case "NC144":
            case "NC145":
            case "NC147":
            case "NC148":
            case "NC150":
            case "NC151":
            case "NC152":
            case "NC153":
            case "NC154":
            case "NC156":
            case "NC157":
            case "NC159":
            case "NC160":
            case "NC161":
            case "NC162":
            case "NC163":
            case "NC164":
            case "NC165":
            case "NC166":
            case "NC167":
            case "NC168":
            case "NC169":
                // url is stored even when it is null. tryOpenUrl then reads null and the web view
                // opens with the Bundle.
                bundle.putString("url", messageBean.url);
                if (!TextUtils.isEmpty(messageBean.title)) {
                    bundle.putString("title", messageBean.title);
                }
                break;
            case "NC083":
            case "NC095":
                bundle.putString("sn", messageBean.sn);
                break;
            case "NC087":
                bundle.putString("sn", messageBean.sn);
                bundle.putString("from", "push");
                break;
            case "NC086":
            case "NC125":
            case "NC138":
                bundle.putString("sn", messageBean.sn);
                break;
            // Unlisted codes store mainCate for resolveJumpClass's fallback. For example, mainCate
            // 3 gives {tmpMainCate=3, index=2}, mainCate 1 adds the sn, and any other value gives
            // index 1.
            default:
                //默认通过mainCate进行跳转
                bundle.putInt("tmpMainCate", messageBean.mainCate);//跳转使用
                if (messageBean.mainCate == 1) {//车辆
                    bundle.putString("sn", messageBean.sn);
                } else if (messageBean.mainCate == 3) {
                    bundle.putInt("index", 2);
                } else {
                    bundle.putInt("index", 1);
                }
                break;
        }
        // tmpMsgNo is added last, so resolveJumpClass sees the same code that picked the branch
        // above.
        if (!bundle.isEmpty()) {
            bundle.putString("tmpMsgNo", messageBean.msgNo);//跳转使用
        }
        // The Bundle is printed only when Logger2.e() is true.
        if (Logger2.e())
            Logger2.a(TAG, "fillBundle, bundle=" + bundle.toString());
        return bundle;
    }

    /**
     * 根据 Bundle 跳转到对应界面
     */
    public static void openTargetActivity(Context mContext, Bundle bundle) {
        // This path skips the login, licence and Huawei/Honor steps of handleJumpMessage, so the
        // caller is responsible for them.
        Class clazz = resolveJumpClass(bundle);

        if (clazz == null) {
            Logger2.m(TAG, "getJumpToClass is null");
        } else {
            if (clazz == X5WebViewActivity.class) {
                boolean flag = tryOpenUrl(mContext, bundle);
                // If routing handled the URL, no activity is started. Otherwise X5WebViewActivity
                // opens with the Bundle like any other target.
                if (flag) return;
            }
            Intent intent = new Intent(mContext, clazz);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.getApplicationContext().startActivity(intent);
        }
    }

    /**
     * 更新服务端的JPush ID
     */
    public static void updateJPushId(Context mContext) {
        // The registration ID is sent to the server only when a user is logged in. Success or
        // failure is only logged and never retried here.
        Logger2.a(TAG, "updateJPushId");
        String jPushId = JPushInterface.getRegistrationID(mContext);
        if (UserSessionStore.getInstance().isLoggedIn()) {
            MessageManager.updateJPushId(jPushId, new RequestCallback<String>() {
                @Override
                public void onFailure(@NonNull String message, int statusCode) {
                    Logger2.m(TAG, "更新jpushid fail");
                }

                @Override
                public void onResult(@NonNull ResultSupport<String> result) {
                    Logger2.a(TAG, "更新jpushid success");
                }
            });
        } else {
            Logger2.a(TAG, "未更新jpushid");
        }
    }

    public static String getRegistrationId() {
        // The registration ID is read using the top activity in ActivityStack as the context.
        Context mContext = ActivityStack.INSTANCE.getTopActivity();
        return JPushInterface.getRegistrationID(mContext);
    }


    public static void setNotificationBuilder(Context mContext) {
        // The builder uses the application context. Notifications show the logo icon, clear when
        // tapped, and use the default sound, vibration and lights. The builder is registered under
        // id 2.
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(mContext.getApplicationContext());
        builder.statusBarDrawable = DisplayViewUtils.getLogoIcon();
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL; //设置为点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  //设置为铃声、震动、呼吸灯闪烁都要
        JPushInterface.setPushNotificationBuilder(2,builder);
    }

    public static void resumePush(Context mContext) {
        // Passes straight through to the SDK to resume push delivery after stopPush.
        JPushInterface.resumePush(mContext);
    }

    public static void stopPush(Context mContext) {
        // Passes straight through to the SDK to stop push delivery until resumePush is called.
        JPushInterface.stopPush(mContext);
    }
}
