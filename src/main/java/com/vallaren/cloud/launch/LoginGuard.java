/*
 * Static helpers that run the account lifecycle across the app's stores and managers. afterLogin
 * saves the session and token, resumes push, posts a login event, connects messaging and schedules
 * further setup on the main thread. logout clears session state, web data, car data and recordings
 * and stops push; isActive chooses whether user stores and caches are wiped too. startLogin goes
 * through the one-key login helper, whose callback decides whether openLoginPage shows the login
 * screen. needLogin and interceptExperienceMode are guards that return true when the caller should
 * stop.
 */
package com.vallaren.cloud.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import androidx.annotation.Nullable;

import app.common.JsonUtils;
import app.config.AppConfig;
import app.event.UserActionEvent;
import app.toast2.ToastUtils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.LoginBean;
import com.vallaren.cloud.cache.LocalCacheAdapter;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.ImageUtils;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.modules.lordazo.LordaZoManager;
import com.vallaren.cloud.modules.cycling.CyclingTrackManager;
import com.vallaren.cloud.modules.riding.util.LinkRidingDataHandler;
import com.vallaren.cloud.push.JPushHelper;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.store.AppDataStore;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.LocationStore;
import com.vallaren.cloud.store.ShareSwitchStore;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.http.HttpManager;
import com.vallaren.cloud.webapi.UrlApiConstant;
import com.vallaren.image.ImageLoader;
import com.vallaren.utils.ActivityStack;
import com.vallaren.cloud.utils.BitmapUtils;
import com.vallaren.utils.ThreadUtils;
import com.vallaren.utils.storage.PreferenceStore;

import log.Logger2;

import image.ImageSize;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录辅助类
 */

public class LoginGuard {
    private static final String TAG = "i";

    /**
     * loginBean must be non-null, since its token getters are called without a check; only
     * getUser() is tested for null.
     */
    public static void afterLogin(Context context, LoginBean loginBean) {
        Logger2.debug(TAG, "afterLogin 登录成功");
        // 更新储存会话
        UserSessionStore.getInstance().saveLoginBean(loginBean);
        JPushHelper.resumePush(context);
        JPushHelper.updateJPushId(context);
        CarManager.getInstance().cancelInitCarList();
        // The token is stored before the login event is posted below, so subscribers reacting to
        // it can already read it.
        UserSessionStore.getInstance().saveToken(loginBean.getToken(), loginBean.getRefreshToken(), loginBean.getTokenExpiresIn());
        // 发出登录成功通知
        EventBus.getDefault().post(new UserActionEvent("UserLoginSuccess"));
        AppRouter.getInstance().connectIm();
        // Login statistics are reported only with a non-empty user id.
        if (loginBean.getUser() != null && !TextUtils.isEmpty(loginBean.getUser().getUserId())) {
            StatisticReporter.instance.onUserLogin(context, loginBean.getUser().getUserId(), true);
        }
        ServiceApi.updateServiceAppConfig();
        // This is checked after saving, so follow-up setup is skipped if the store still reports
        // no login. The delayed task runs on the main thread 500 ms later, whatever thread called
        // this.
        if (UserSessionStore.getInstance().isLoggedIn()) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> initAfterLoginDelayed(context), 500);
        }
        // Only in the domestic build and only with user info present, since reportUserProperties
        // reads it without a null check.
        if (AppConfig.isDomestic && loginBean.getUser() != null) { // 国内版上报
            reportUserProperties(loginBean);
        }
    }

    public static boolean needLogin(Context context) {
        // Returns true after starting the login flow, telling the caller to abort its action.
        if (UserSessionStore.getInstance().isNotLoggedIn()) {
            startLogin(context);
            return true;
        }
        return false;
    }

    public static boolean interceptExperienceMode() {
        // Shows a toast and returns true in experience mode so the caller skips the action.
        if (UserSessionStore.getInstance().isExperienceMode()) {
            ToastUtils.show(R.string.Text_2314_L);
            return true;
        }
        return false;
    }

    /**
     * Pending HTTP calls are cancelled before session data and caches are cleared.
     */
    public static void resetAppData() {
        AppSettingsStore.resetUpdateState();
        HttpManager.getInstance().cancelAll();
        AppDataStore.clearSessionData();
        ShareSwitchStore.preload();
        LocalCacheAdapter.INSTANCE.clearAll();
    }

    @Nullable
    public static Bitmap downloadUserHead(Context context, int avatarWidth) {
        String headImg = UserSessionStore.getInstance().getHeadImg();
        Logger2.debug(TAG, "downloadUserHead headImg=" + headImg);
        // Returns null when the head image is not a network URL or fails to load. Otherwise it
        // returns a circular crop of an image requested at avatarWidth by avatarWidth.
        if (!ImageUtils.isNetworkUrl(headImg)) {
            return null;
        }
        Bitmap bitmap = ImageLoader.getInstance().loadBitmap(context, headImg, new ImageSize(avatarWidth, avatarWidth));
        if (bitmap == null) {
            return null;
        }
        return BitmapUtils.toCircleBitmap(bitmap);
    }

    private static void openLoginPage(Context context, Boolean skipLogin, Boolean noAnim) {
        // skipLogin and noAnim are boxed, so a null value would throw on unboxing; skipLogin true
        // opens nothing.
        if (!skipLogin) {
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK lets the fallback context.startActivity work from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The "from" extra is 0 without animation and 1 with it.
            intent.putExtra("from", noAnim ? 0 : 1);
            // An Activity is preferred so the slide-in transition can be applied; the top of the
            // activity stack is used when context is not one.
            Activity activity = context instanceof Activity ? (Activity) context : ActivityStack.INSTANCE.getTopActivity();
            if (activity != null) {
                activity.startActivity(intent);
                if (!noAnim) {
                    activity.overridePendingTransition(R.anim.slide_in_from_bottom, 0);
                }
            } else {
                context.startActivity(intent);
            }
        }
    }

    private static void clearWebData() {
        // Any Throwable from the web storage or cookie calls is recorded and swallowed.
        try {
            WebStorage.getInstance().deleteAllData();
            HttpManager.getInstance().clearCookies();
            CookieManager cookieManager = CookieManager.getInstance();
            // Acceptance is set on, so cookies are still accepted after the removal; flush then
            // persists the emptied store.
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } catch (Throwable e) {
            StatisticReporter.instance.recordException2(e);
        }
    }

    public static void logout(final Context context, boolean isActive) {
        UserSessionStore.getInstance().logout();
        // When isActive is true, this block also wipes car info, locations, share switches,
        // default preferences, records, HID pairs and local caches. logoutQuietly passes false and
        // keeps them, while every step after this block runs in both cases.
        if (isActive) {
            CarShareStore.getInstance().clearCarInfo();
            LocationStore.getInstance().clearSocketLocation();
            ShareSwitchStore.getInstance().reset();
            PreferenceStore.INSTANCE.clearDefault();
            LordaZoManager.getInstance().clearRecordCache();
            LordaZoManager.getInstance().removeAllHidPair();
            AppRouter.getInstance().clearData(true);
            AppDataStore.resetAll();
            LocalCacheAdapter.INSTANCE.clearAll();
        }
        LocalCacheAdapter.INSTANCE.setCurrentCar(null);
        CyclingTrackManager.INSTANCE.clearCurrentTrack();
        AppRouter.getInstance().stopAeroRecording();
        // 清空列表
        JsonUtils.getInstance().reset();
        // 清除web数据
        clearWebDataAsync(context);
        UrlApiConstant.resetDomains();
        EventBus.getDefault().post(new UserActionEvent("UserLogout"));
        CarManager.getInstance().cancelInitCarList();
        CarManager.getInstance().clearAllCarData(context);
        AppRouter.getInstance().onLogout();
        AppRouter.getInstance().stopAeroRecording();
        // An empty user id with false reports the logged-out state.
        StatisticReporter.instance.onUserLogin(context, "", false);
        JPushHelper.stopPush(context);
        LinkRidingDataHandler.Companion companion = LinkRidingDataHandler.Companion;
        companion.getInstance().stopRidingTrackBackground(4);
        companion.getInstance().destroy();
    }

    public static void logoutQuietly(final Context context) {
        logout(context, false);
    }


    private static void reportUserProperties(LoginBean bean) {
        HashMap<String, String> reportData = new HashMap<>();
        LoginBean.UserInfo bi = bean.getUser();
        // 用户名帐号
        String areaCode = bi.getCountryCode();
        String phone = bi.getMobile();
        String email = bi.getEmail();

        if (!TextUtils.isEmpty(phone)) {
            // Example: area code 44 and phone 5550100 give "+44 5550100"; with no area code the
            // phone is sent alone.
            reportData.put("user_phone_number", TextUtils.isEmpty(areaCode) ? phone : "+" + areaCode + " " + phone);
        }
        // When isSign is true the event is "register" and the email is left out; otherwise the
        // event is "login" and a non-empty email is included.
        if (!bean.isSign() && !TextUtils.isEmpty(email)) {
            reportData.put("user_email", email);
        }

        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            reportData.put("hardware_model", model);
        }
        reportData.put("mobile_system_and_version", "android " + Build.VERSION.RELEASE);
        AccountManager.collectPrivacyEvent(bean.isSign() ? "register" : "login", reportData);
    }

    public static void startLogin(Context context) {
        // The one-key helper decides the flow; whatever skipLogin and noAnim it passes back are
        // forwarded to openLoginPage.
        OneKeyLoginHelper.INSTANCE.startOneKeyLogin(context, (skipLogin, noAnim) -> openLoginPage(context, skipLogin, noAnim));
    }

    private static void initAfterLoginDelayed(Context context) {
        AppRouter.getInstance().initAfterLogin(context);
    }

    private static void clearWebDataAsync(Context context) {
        // clearWebData is handed to ThreadUtils.execute as a task rather than called inline.
        ThreadUtils.execute(() -> clearWebData());
    }

}
