/*
 * Splash screen that decides how the app starts: on first launch it opens the privacy consent and
 * waits for AgreePrivacyEvent, otherwise it prepares the car list, asks for location permission,
 * requests a location-based launch ad, refreshes a stale login and finally opens MainActivityNew.
 * A welcome guide inflated from a ViewStub replaces the ad while the stored random id is not "1".
 * Timing relies on delayed MSG_GO_MAIN and MSG_COUNTDOWN messages on customizeHandler. goMain
 * clears both before leaving, and adsEnabled stops a late image load from starting the countdown
 * afterwards.
 */
package com.vallaren.cloud.launch;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vallaren.cloud.ActivityStack;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseRequestPermissionActivity;
import com.vallaren.cloud.bean.user.LoginParam;
import app.config.AppConfig;
import app.config.ThemeManager;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.manager.LaunchAdsManager;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.launch.guide.WelcomeGuideView;
import com.vallaren.cloud.storage.AppRandomIdHelper;
import com.vallaren.cloud.store.LocationStore;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.main.MainActivityNew;
import com.vallaren.cloud.main.MainPrivacyDialogActivity;
import com.vallaren.cloud.main.niustatus.view.CarStateBgAnimView2;
import log.Logger2;
import com.vallaren.cloud.utils.CoordinateValidator;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.AppLinkRouter;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.utils.DeviceSettingsHelper;
import com.vallaren.utils.PermissionUtils;
import com.vallaren.utils.ThreadUtils;
import drawable.DrawableBuilder;
import com.vallaren.image.ImageLoader;
import com.vallaren.image.listener.ImageLoadListener;
import com.vallaren.cloud.store.AppSettingsStore;

import app.event.AgreePrivacyEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeActivity extends BaseRequestPermissionActivity implements View.OnClickListener {
    private final static String TAG = "WelcomeActivityTAG";

    private TextView versionText;
    private TextView skipButton;
    private ImageView adsImage;
    private WelcomeGuideView guideView;
    private ViewStub guideViewStub;

    /**
     * Ad passed to loadAdsImage; stays null until an ad answer with a non-empty adSrc arrives, and
     * the click, skip and link-opening paths read it.
     */
    private LaunchAdsBean launchAds;

    private final static int MSG_GO_MAIN = 10;
    private final static int MSG_COUNTDOWN = 12;
    /**
     * Seconds still to show on the skip button; showAdsSuccess resets it to the ad duration
     * clamped to 1..3, and each MSG_COUNTDOWN shows it and then decrements it.
     */
    private int countdownSeconds = 2; //广告播放的秒数
    /**
     * Cleared by goMain so an image load that succeeds after navigation does not call
     * showAdsSuccess; set again whenever a new ad image load starts.
     */
    private boolean adsEnabled = true; //广告已触发加载

    /**
     * Besides returning the layout, this makes the status bar translucent and initialises the
     * theme manager whenever the base class asks for the content view.
     */
    @Override
    protected int getContentView() {
        translucentStatusBar();
        ThemeManager.Companion.getInstance().init();
        return R.layout.welcome_activity;
    }


    @Override
    protected void initViews() {
        Logger2.d(TAG, "initViews");
        setTitleBarVisible(false);
        // On API 28+ devices with a notch, the window goes fullscreen and uses short-edge cutout
        // mode so the splash also draws into the cutout area.
        if (DeviceSettingsHelper.INSTANCE.hasNotch(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        customizeHandler = new CustomizeHandler(this);
        guideViewStub = findViewById(R.id.guideViewStub);
        adsImage = findViewById(R.id.adsImgView);
        skipButton = findViewById(R.id.skipAdsBtn);
        versionText = findViewById(R.id.versionName);
        // Falls back to an empty version label if the package info lookup fails.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionText.setText(versionName);

        skipButton.setBackground(DrawableBuilder.createStrokeDrawable(12 * AppConfig.density, ClickUtils.getColor(getApplicationContext(), R.color.black_20), ClickUtils.getColor(getApplicationContext(), R.color.white_20), AppConfig.density));

        // Background warm-up only runs when the main screen is not already in the activity stack.
        if (!ActivityStack.getInstance().isOpened(MainActivityNew.class)) {
            ThreadUtils.execute(new PrepareTask());
        }

        // A notification intent may be consumed right here, in which case the splash finishes
        // without ads.
        handleLaunchIntent(getIntent());
    }

    @Override
    protected void setEventListener() {
        adsImage.setOnClickListener(this);
        skipButton.setOnClickListener(this);
    }

    /**
     * Also detaches the guide view's listener, which exists only once the ViewStub has been
     * inflated.
     */
    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        adsImage.setOnClickListener(null);
        skipButton.setOnClickListener(null);
        if (null != guideView) {
            guideView.setClickListener(null);
        }
    }

    /**
     * Pending go-main and countdown messages are dropped after finishing so a delayed MSG_GO_MAIN
     * cannot start MainActivityNew a second time.
     */
    @Override
    public void finish() {
        super.finish();

        if (null != customizeHandler) {
            customizeHandler.removeMessages(MSG_GO_MAIN);
            customizeHandler.removeMessages(MSG_COUNTDOWN);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps flagged by isFastClick are ignored.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.adsImgView:
                // An ad tap only counts when the link is http, https or an app link the router
                // supports; otherwise the tap does nothing and the countdown keeps running.
                if (null != launchAds && !TextUtils.isEmpty(launchAds.adHref)
                        && (launchAds.adHref.startsWith("http://") || launchAds.adHref.startsWith("https://") || AppLinkRouter.Navigator.isSupported(launchAds.adHref))) {
                    StatisticReporter.instance.reportSplashAdClick(launchAds.adNo);
                    goMain(true);
                }
                break;
            case R.id.skipAdsBtn:
                // Skip disables itself, cancels both timers and queues MSG_GO_MAIN at once, so
                // navigation still goes through handleMessage.
                skipButton.setEnabled(false);
                customizeHandler.removeMessages(MSG_COUNTDOWN);
                customizeHandler.removeMessages(MSG_GO_MAIN);
                customizeHandler.sendEmptyMessage(MSG_GO_MAIN);
                StatisticReporter.instance.reportSplashSkipClick(launchAds.adNo);
                break;
            default:
                break;

        }
    }

    @Override
    protected void refresh() {
        // On the first launch the privacy consent comes first; the launch goes on once it is agreed.
        if (AppSettingsStore.isFirstLaunch()) {
            // Registration is guarded so refresh never registers twice; the return leaves the car
            // list, permission and launch reporting for the pass that onAgreePrivacy triggers.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            startActivity(new Intent(this, MainPrivacyDialogActivity.class));
            return;
        }
        // Car list loading starts before the permission check, so it runs whether or not location
        // is granted.
        prepareCarList();
        // With location already granted the permission callback is called directly; otherwise a
        // location permission dialog with explanatory text is shown.
        if (PermissionUtils.INSTANCE.hasAnyLocationPermission(getApplicationContext())) {
            onPermissionGranted(4);
        } else {
            initPermissionHelper();
            showPermissionDialog(createLocationParamsWithTips(getResources().getString(R.string.request_location_permission)));
        }
        StatisticReporter.instance.reportAppLaunch(getApplicationContext());
        StatisticReporter.instance.reportSplashOpened();
    }

    /**
     * Runs on the main thread after consent; unregistering first means refresh must register again
     * if it still needs the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAgreePrivacy(AgreePrivacyEvent event) {
        EventBus.getDefault().unregister(this);
        refresh();
    }

    /**
     * Unregisters here too, for the case where the activity is destroyed while still waiting for
     * consent.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after finishing has started are ignored.
        if (isFinishing()) {
            return;
        }
        switch (msg.what) {
            case MSG_GO_MAIN:
                goMain(false);
                break;
            case MSG_COUNTDOWN:
                // Trace for countdownSeconds = 3: shows 3 and reposts after 1000 ms, shows 2 and
                // reposts, shows 1 and posts MSG_GO_MAIN after 900 ms, so main opens about 2.9 s
                // after the ad appears and the value ends at 0.
                skipButton.setText(countdownSeconds + " " + getResources().getString(R.string.BT_04));
                customizeHandler.removeMessages(MSG_COUNTDOWN);
                if (countdownSeconds > 1) {
                    customizeHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000L);
                } else {
                    customizeHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, 900L);
                }
                countdownSeconds--;
                break;
        }

    }


    /**
     * Logged-in users with no main screen open get a full car list initialisation; every other
     * case loads the list with the false flag.
     */
    private void prepareCarList() {
        if (UserSessionStore.getInstance().isLoggedIn() && !ActivityStack.getInstance().isOpened(MainActivityNew.class)) {
            Logger2.d(TAG, "prepareCarList, go MainActivityNew, to startInitCarList");
            CarManager.getInstance().startInitCarList();
        } else {
            CarManager.getInstance().loadCarList(false);
        }
    }

    /**
     * Loads the launch ad first, then refreshes the login only when the last refresh is at least 6
     * hours old (60 * 60 * 6 * 1000 = 21,600,000 ms).
     */
    @Override
    protected void onPermissionGranted(int requestCode) {
        loadLaunchAds();

        // 如果上次刷新时间与此时时间差大于最小时间差，则重新刷新TOKEN.(登录是否过期)
        long refreshLoginTimestamp = LoginShare.getInstance().getRefreshLoginTimestamp();

        if (System.currentTimeMillis() - refreshLoginTimestamp < (60 * 60 * 6) * 1000) {
            return;
        }

        String refreshToken = LoginShare.getInstance().getRefreshToken();
        // No stored refresh token sends the user to login; otherwise the token is refreshed
        // through AccountManager with the false flag.
        if (TextUtils.isEmpty(refreshToken)) {
            LoginGuard.startLogin(this);
        } else {
            LoginParam param = new LoginParam();
            param.grantType = "refresh_token";
            param.refreshToken = refreshToken;
            AccountManager.refreshToken(param.refreshToken, false);
        }
    }

    /**
     * When the location dialog is cancelled, ads and token refresh are skipped and the guide or
     * the main screen follows directly.
     */
    @Override
    protected void onDialogCancelled(int requestCode) {
        if (!showGuideIfNeeded()) {
            goMain(false);
        }
    }

    /**
     * setIntent makes later getIntent calls, such as the bundle read in goMain, see the new
     * intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleLaunchIntent(intent);
    }


    /**
     * 加载启动广告图片
     */
    private void loadLaunchAds() {
        // While the guide is visible no fallback timer is set and any ad is dropped, so leaving is
        // left to the guide's click.
        final boolean showGuide = showGuideIfNeeded();
        Logger2.i(TAG, "getLaunchAds: showGuide = " + showGuide);
        if (!showGuide) { // 防止加载广告超过1000ms, 在未加载完成之前就跳转了
            customizeHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, 1000);
        }

        // An ad is only requested for a valid location; with an invalid one and no guide the app
        // moves on at once instead of waiting for the timer.
        double[] location = LocationStore.getInstance().getLatLng();
        double lat = location[0];
        double lng = location[1];
        Logger2.i(TAG, "getLaunchAds: " + lat + " ," + lng);
        if (!CoordinateValidator.isValid(lat, lng)) {
            if (!showGuide) {
                goMain(false);
            }
        } else {
            // The callback's launchAds parameter shadows the field; an empty answer is only
            // logged, leaving the 1000 ms timer to navigate, and an ad is dropped if the activity
            // is finishing or the guide is shown.
            LaunchAdsManager.requestLaunchAds(lat + "", lng + "", launchAds -> {
                Logger2.i(TAG, "LaunchAdsCallback showAds");
                if (null == launchAds || TextUtils.isEmpty(launchAds.adSrc)) {
                    Logger2.e(TAG, "LaunchAdsCallback showAds, launchAds is null or empty");
                } else if (!isFinishing() && !showGuide) {
                    loadAdsImage(launchAds);
                }
            });
        }
    }

    /**
     * Sleeps 300 ms off the calling thread, then initialises CarStateBgAnimView2 and inflates
     * niu_states_fragment with the current activity, discarding the inflated view and logging how
     * long it took.
     */
    private static class PrepareTask implements Runnable {
        @Override
        public void run() {
            SystemClock.sleep(300);
            Logger2.v(TAG, "Prepare start");
            long start = System.currentTimeMillis();
            CarStateBgAnimView2.Companion.init(ActivityStack.getCurrentActivity());
            LayoutInflater.from(ActivityStack.getCurrentActivity()).inflate(R.layout.niu_states_fragment, null);
            Logger2.v(TAG, "Prepare end time: " + (System.currentTimeMillis() - start));
        }
    }

    // 展示广告成功
    private void showAdsSuccess() {
        Logger2.d(TAG, "shoAdsSuccess!!!");
        // Cancelling the 1000 ms fallback hands navigation to the countdown, which ends in its own
        // MSG_GO_MAIN.
        customizeHandler.removeMessages(MSG_GO_MAIN);
        versionText.setText("");
        StatisticReporter.instance.reportSplashAdShowSuccess(launchAds.adNo);
        // Duration is clamped to 1..3 seconds: 5 gives min(5, 3) = 3, and 0 gives max(0, 1) = 1.
        countdownSeconds = Math.max(Math.min(launchAds.duration, 3), 1);
        skipButton.setVisibility(View.VISIBLE);
        customizeHandler.removeMessages(MSG_COUNTDOWN);
        customizeHandler.sendEmptyMessage(MSG_COUNTDOWN);
    }

    /**
     * Stores the ad and re-enables adsEnabled before loading; a failed load only reports the
     * failure, so the fallback timer still opens the main screen.
     */
    private void loadAdsImage(LaunchAdsBean ads) {
        launchAds = ads;
        String adSrc = LaunchAdsManager.buildImageUrl(ads.adSrc);
        this.adsEnabled = true;
        Logger2.i(TAG, "to load ads img: " + adSrc);
        ImageLoader.getInstance().load(this, adSrc, adsImage, new ImageLoadListener() {
            @Override
            public void onLoadSuccess(@Nullable Drawable drawable) {
                if (!isFinishing() && adsEnabled) {
                    showAdsSuccess();
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                if (isFinishing()) {
                    return;
                }
                Logger2.e(TAG, "loadImage error");
                StatisticReporter.instance.reportAdShowFail();
            }
        });
    }

    /**
     * Clearing adsEnabled and both timers first keeps a late image load or message from acting
     * after this exit.
     */
    private void goMain(boolean adsClick) {
        Logger2.d(TAG, "goMain, adsClicked = " + adsClick);
        this.adsEnabled = false;
        customizeHandler.removeMessages(MSG_COUNTDOWN);
        customizeHandler.removeMessages(MSG_GO_MAIN);
        Intent intent = new Intent(getApplicationContext(), MainActivityNew.class);
        // NEW_TASK is set because the main activity is started from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An extra named bundle on the launch intent, such as push data, is forwarded to the main
        // screen only when it holds entries.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (null != bundle && !bundle.isEmpty()) {
            Logger2.d(TAG, "goMain, go MainActivityNew width push bundle");
            // 设置跳转
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
        finish();
        // The ad link opens 500 ms after the main screen was started: through the app-link router
        // when supported, else via ACTION_VIEW when openLink is set, else through the
        // NavigationUtils browser helper; ACTION_VIEW failures are caught and printed.
        if (adsClick) {
            adsImage.postDelayed(() -> {
                if (AppLinkRouter.Navigator.isSupported(launchAds.adHref)) {
                    AppLinkRouter.Navigator.open(getApplicationContext(), launchAds.adHref, "");
                } else {
                    if (launchAds.openLink) {
                        Intent viewIntent = new Intent();
                        viewIntent.setAction(Intent.ACTION_VIEW);
                        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri url = Uri.parse(launchAds.adHref);
                        viewIntent.setData(url);
                        try {
                            getApplicationContext().startActivity(viewIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        NavigationUtils.openUrlInBrowser(getApplicationContext(), launchAds.adHref);
                    }
                }
            }, 500);
        }
    }

    /**
     * Only for logged-in users does AppRouter get to handle a notification intent; when it does,
     * the splash finishes.
     */
    private void handleLaunchIntent(Intent intent) {
        if (LoginShare.getInstance().isLoggedIn()) {
            if (AppRouter.getInstance().handleNotificationIntent(this, intent)) {
                finish();
            }
        }
    }

    /**
     * Shows the welcome guide, inflating the ViewStub once, unless the stored random id equals
     * "1"; a guide click stores "1", so later launches skip it, and opens the main screen. Returns
     * whether the guide is shown.
     */
    private boolean showGuideIfNeeded() {
        if (!"1".equals(AppRandomIdHelper.getRandomId())) {
            if (null == guideView) {
                guideView = (WelcomeGuideView) guideViewStub.inflate();
            }
            guideView.setVisibility(View.VISIBLE);
            guideView.setClickListener(v -> {
                AppRandomIdHelper.setRandomId("1");
                goMain(false);
            });
            return true;
        }
        return false;
    }
}
