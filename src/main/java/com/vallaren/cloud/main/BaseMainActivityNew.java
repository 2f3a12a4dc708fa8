/*
 * Abstract base for the app's main screen: it shows one tab fragment at a time in a container,
 * drives tab switching from the bottom bar, and relays EventBus events to the tab fragments. It
 * also runs the permission, share, app-upgrade, riding-start and exit flows. Several fields carry
 * state between calls: currentTabIndex, pendingPermissionArg (echoed on permission grant),
 * shareExtra (echoed on share result) and one reused two-button dialog. Setup runs in order:
 * onCreate prepares StartupTasks before super.onCreate, initViews registers for events and fills
 * tabViews, setEventListener attaches the click handlers, and initData starts delayed update
 * checks; onDestroy undoes the registrations. This class only reads tabFragments and the three
 * fragment fields; it assigns none of them.
 */
package com.vallaren.cloud.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.vallaren.blesdk.util.BleSdkUtils;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseRequestPermissionActivity;
import com.vallaren.cloud.base.ViewFinishedCheck;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.common.receiver.NetworkReceiver;
import com.vallaren.cloud.common.share.ShareActionExtra;
import com.vallaren.cloud.common.share.SharePlatform;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.launch.LoginGuard;
import com.vallaren.cloud.main.myinfo.MyInfoFragmentV4;
import com.vallaren.cloud.main.niustatus.NiuStateFragment;
import com.vallaren.cloud.main.niustatus.NiuStatusManager;
import com.vallaren.cloud.main.niustatus.view.GoButtonView;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.community.bbs.BbsFragment;
import com.vallaren.cloud.modules.message.AppMessageEvent;
import com.vallaren.cloud.modules.ride.bean.LocalRideTrackPo;
import com.vallaren.cloud.modules.ride.util.LocalRideTrackUtil;
import com.vallaren.cloud.modules.ride.util.RidingDataHandler;
import com.vallaren.cloud.modules.rideblog.RideBlogRepository;
import com.vallaren.cloud.modules.riding.util.LinkRidingDataHandler;
import com.vallaren.cloud.modules.skate.util.SkateSyncDataUtil;
import com.vallaren.cloud.modules.tirepressure.data.TirePressureDataManager;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.ShareSwitchStore;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.system.AppUpgradeHelper;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.JsonUtils2;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.webapi.ApiClient;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.DeviceSettingsHelper;
import com.vallaren.utils.PermissionUtils;

import ble2.BleConnectionManager;

import app.config.AppConfig;
import app.config.ThemeManager;

import app.event.ActionMessage;
import app.event.ActionResultEvent;
import app.event.CallbackResultEvent;
import app.event.CarListEvent;
import app.event.LocalRideStateChangedEvent;
import app.event.TypedEvent;
import app.event.UserActionEvent;
import app.event.WidgetEvent;

import log.Logger2;

import com.vallaren.cloud.store.LoginManager;

import app.toast2.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * app 主界面 父类
 */
public abstract class BaseMainActivityNew extends BaseRequestPermissionActivity implements ViewFinishedCheck, View.OnClickListener, AppUpgradeHelper.UpgradeListener, ThemeManager.ColorModeListener {
    /**
     * Tab identifiers, used as keys in tabViews and tabFragments and as values of currentTabIndex;
     * onClick, onColorModeChanged and onWidgetOpt compare currentTabIndex against the matching
     * literals 1, 2 and 4.
     */
    public static final int MIAN_FUNCTION_NIUSTATUS = 1;
    public static final int MIAN_FUNCTION_BBS = 2;
    public static final int MIAN_FUNCTION_MALL = 3;
    public static final int MIAN_FUNCTION_MYINFO = 4;

    private static final String LOG_TAG = "BaseMainActivityNew";

    /**
     * Bottom bar root, returned by getMainFunctionView, shown or hidden by the navigationBar
     * actions and recolored in onColorModeChanged.
     */
    protected BottomBarLayout bottomBar;

    // 车辆状态 Tab
    protected BottomBarTextView stateTab;
    /**
     * -1 means no tab has been shown yet; switchTab then has no previous tab to deselect or
     * fragment to hide, and passes -1 as the old index to onTabChanged.
     */
    protected int currentTabIndex = -1;
    // 底部 Tab View
    protected final Map<Integer, BottomBarTextView> tabViews = new HashMap<>();
    // 底部 Tab 对应的 Fragment 实例
    protected final Map<Integer, Fragment> tabFragments = new HashMap<>();

    /**
     * These fragments are dereferenced without null checks by the event handlers and
     * onColorModeChanged, so they must be set before any of those events arrive.
     */
    protected NiuStateFragment niuStateFragment;
    protected BbsFragment bbsFragment;
    protected MyInfoFragmentV4 myInfoFragment;

    /**
     * Fragment 容器
     */
    private View fragmentContainer;

    /**
     * Created in onCreate; initData, scheduleAppUpdateCheck and onDestroy use it without a null
     * check.
     */
    private StartupTasks startupTasks;
    /**
     * Extra data from the latest location permission request, or "GOClick=true"/"GOClick=false"
     * from handleGoClick; onPermissionGranted echoes it for reqCode 4 and resumes the GO flow from
     * it. Cleared in onNewIntent and onDestroy.
     */
    private Object pendingPermissionArg = null;
    /**
     * Raw extra of the last "share" action, passed back in ActionResultEvent so the requester can
     * match the result; reset to null once a result is posted.
     */
    private Object shareExtra = null;
    /**
     * Share fields filled by setShareData, which turns null into an empty string, and read by
     * handleShareItem.
     */
    private String shareTitle;
    private String shareImg;
    private String shareDesc;
    private String shareLinkUrl;
    /**
     * Created lazily by checkApkUpdate; dropped after a download starts or is declined so it is
     * used for one decision only.
     */
    private AppUpgradeHelper apkUpdateHelper;
    private NetworkReceiver networkReceiver;
    private GoButtonView goButtonView;
    /**
     * One dialog shared by the exit, Bluetooth, location, GPS and stop-riding prompts; each caller
     * resets title, message, both button texts, listener and tag before showing. Tag "openBle"
     * marks the Bluetooth prompt for onActivityResult.
     */
    private TwoButtonMsgDialog twoButtonDialog = null;
    /**
     * Time of the back press that showed the "press again" toast; the next press within 2000 ms
     * goes to the home screen.
     */
    private long lastBackPressTime;
    /**
     * Time of the last click on the already-selected tab; 0 after a tab change, so the switching
     * click never counts toward a double click.
     */
    private long lastTabClickTime = 0L;
    /**
     * Set by widget events; makes the next back press skip the toast and go straight to the home
     * screen.
     */
    private boolean exitConfirmPending = false;

    @Override
    protected int getContentView() {
        // Applies the status bar style as a side effect before handing back the layout id.
        applyStatusBarStyle();
        return R.layout.activity_main_new;
    }

    @Nullable
    public View getMainFunctionView() {
        return bottomBar;
    }

    /**
     * 底部 Tab 双击回调
     */
    protected void onTabDoubleClick(int index) {
    }

    /**
     * curIndex is the previous tab and is -1 on the first switch.
     */
    protected void onTabChanged(int curIndex, int toIndex) {

    }

    protected void onUserStateChanged() {

    }

    /**
     * 切换Fragment，比如:首页，论坛，个人中心
     *
     * @param index fragment的标识，比如：{@link #MIAN_FUNCTION_NIUSTATUS}
     */
    protected synchronized void switchTab(final int index) {
        // An index with no registered fragment leaves the selection, the fragments and
        // currentTabIndex unchanged.
        Fragment toFragment = tabFragments.get(index);
        if (toFragment == null) {
            // 空出的tab直接返回
            return;
        }
        // One transaction both reveals the target and hides the previous fragment, so only one tab
        // fragment is visible after commit.
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // First visit adds the fragment to the container; later visits only show it, keeping its
        // state.
        if (!toFragment.isAdded()) {
            // 如果没有添加过，则进行添加
            transaction.add(R.id.fragment_container, toFragment);
        } else {
            //显示需要切换到的Fragment
            transaction.show(toFragment);
        }
        // Re-selecting the current tab skips the hide, so the fragment just shown is not hidden
        // again in the same transaction.
        if (currentTabIndex != index) {
            if (currentTabIndex != -1) {
                // 取消当前 Tab 的选中状态
                View selTabView = tabViews.get(currentTabIndex);
                if (selTabView != null) {
                    selTabView.setSelected(false);
                }
                // 隐藏当前的Fragment
                Fragment fromFragment = tabFragments.get(currentTabIndex);
                if (fromFragment != null) {
                    transaction.hide(fromFragment);
                }
            }
        }
        // 提交
        transaction.commitAllowingStateLoss();
        // Tab views are selected after the commit is scheduled. Example, switching 1 to 4: tab 1
        // deselected and its fragment hidden, tab 4 selected, currentTabIndex becomes 4, then
        // onTabChanged(1, 4).
        View nowSelTabView = tabViews.get(index);
        if (nowSelTabView != null) {
            nowSelTabView.setSelected(true);
        }
        final int oldTabIndex = currentTabIndex;
        currentTabIndex = index;
        onTabChanged(oldTabIndex, index);
    }

    /**
     * Stops the GO animation at once, then handles the switch 100 ms later on stateTab's handler
     * with the captured values, so stateTab must already be set by initViews.
     */
    protected void onDeviceSwitched(String productType, String sn) {
        Logger2.info(LOG_TAG, "--------onDeviceSwitched---------productType = " + productType);
        if (goButtonView != null) {
            goButtonView.setAnim(false);
        }
        final String animProductType = productType;
        final String animSn = sn;
        stateTab.postDelayed(() -> handleDeviceSwitched(animProductType, animSn), 100);
    }

    /**
     * Left button exits the app; the right button has no action of its own.
     */
    protected void showExitConfirmDialog() {
        ensureDialog();
        twoButtonDialog.setTitle(R.string.A5_1_Title_01_24);
        twoButtonDialog.setLeftButtonText(R.string.BT_01);
        twoButtonDialog.setRightButtonText(R.string.BT_02);
        twoButtonDialog.setMessage(R.string.A5_1_Text_01);
        twoButtonDialog.setButtonClickListener(new TwoButtonDialog.ButtonClickListener() {
            @Override
            public void onLeftBtnClick(View v) {
                exitApp();
            }

            @Override
            public void onRightBtnClick(View v) {
            }
        });
        // Empty tag so onActivityResult does not treat this prompt as the Bluetooth one.
        twoButtonDialog.getDialogView().setTag("");
        // 展示弹窗
        if (!twoButtonDialog.isShowing()) {
            twoButtonDialog.show();
        }
    }

    /**
     * 检查开启推送权限
     */
    public void checkNotificationsPermission() {
        PermissionUtils permissionUtils = PermissionUtils.INSTANCE;
        // Prompts only when the check reports Android T or later and notifications are currently
        // disabled; otherwise it does nothing.
        if (permissionUtils.isAndroidTOrLater() && !permissionUtils.areNotificationsEnabled(this)) {
            initPermissionHelper();
            showPermissionDialog(createNotificationParams());
        }
    }

    @Override
    public boolean isViewFinished() {
        return isFinishing();
    }

    public void setGoButtonImageView(GoButtonView goButtonView) {
        this.goButtonView = goButtonView;
    }

    @Override
    protected void handleShareItem(@NonNull final SharePlatform shareMedia, @Nullable Object params) {
        // Builds the share payload from the four fields set by setShareData for the chosen
        // platform.
        Logger2.debug(LOG_TAG, "onRequestShareDataBean params =" + params);
        ShareActionExtra shareData = new ShareActionExtra(shareMedia);
        shareData.setTitle(shareTitle);
        shareData.setImagePath(shareImg);
        shareData.setDescription(shareDesc);
        shareData.setWebUrl(shareLinkUrl);
        // A non-empty link that does not start with "http" is handed to doShare with a handler on the
        // main looper. Empty or http links use the plain share path.
        if (!TextUtils.isEmpty(shareLinkUrl) && !shareLinkUrl.startsWith("http")) {
            doShare(shareData, new Handler(Looper.getMainLooper()));
        } else {
            doShare(shareData);
        }
    }

    @Override
    public void finish() {
        Logger2.debug(LOG_TAG, "finish");
        super.finish();
    }

    @Override
    protected void initViews() {
        // Pairs with the unregister in onDestroy; the @Subscribe handlers below receive events
        // only between these two calls.
        EventBus.getDefault().register(this);
        fragmentContainer = findViewById(R.id.fragment_container);
        bottomBar = findViewById(R.id.main_function);
        stateTab = bottomBar.findViewById(R.id.main_buttom_state);

        // Only three tabs get views; the BBS tab has no entry, so switchTab to MIAN_FUNCTION_BBS
        // selects no tab view and setEventListener attaches no click handler for it.
        tabViews.put(MIAN_FUNCTION_NIUSTATUS, stateTab);
        tabViews.put(MIAN_FUNCTION_MALL, bottomBar.findViewById(R.id.main_buttom_mall));
        tabViews.put(MIAN_FUNCTION_MYINFO, bottomBar.findViewById(R.id.main_buttom_my_info));
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        // Counterpart of setEventListener: detaches tab click and touch listeners and the theme
        // listener so they no longer call into this activity.
        for (View tabView : tabViews.values()) {
            tabView.setOnClickListener(null);
            tabView.setOnTouchListener(null);
        }
        ThemeManager.Companion.getInstance().removeListener(this);
    }

    @Override
    protected void onRationaleCancelled(int reqCode) {
        // Forwards to the subclass hook; its boolean result is ignored here.
        Logger2.debug(LOG_TAG, "---onRequestPermissionCancel--reqCode = " + reqCode);
        onPermissionCancelled(reqCode);
    }

    @Override
    protected void onShareResult(SharePlatform platform, boolean success, boolean isCancel) {
        super.onShareResult(platform, success, isCancel);
        // The result event carries the original extra so the sender can match it. If the extra is
        // a string containing "shareType", that JSON field's value goes to handleArticleShare; for
        // an extra {"shareType":"a1"} that is handleArticleShare("a1", platform).
        EventBus.getDefault().post(new ActionResultEvent("share", success, shareExtra));
        if ((shareExtra instanceof String) && shareExtra.toString().contains("shareType")) {
            String shareId = JsonUtils2.getString(shareExtra.toString(), "shareType");
            if (shareId != null) {
                RideBlogRepository.INSTANCE.handleArticleShare(shareId, platform);
            }
        }
        // Cleared so a later share result is not attributed to this request.
        shareExtra = null;
    }

    @Override
    protected void onPermissionGranted(int reqCode) {
        Logger2.debug(LOG_TAG, "---onRequestPermissionSuccess--reqCode = " + reqCode);
        // A subclass returning true takes over and the default handling below is skipped.
        if (onPermissionSuccessHandled(reqCode)) {
            return;
        }

        // reqCode 1 starts the download prepared by prepareDownloadNewApk, then drops the helper
        // and its listener so it cannot start twice.
        if (reqCode == 1) {
            if (apkUpdateHelper != null) {
                apkUpdateHelper.startDownload(this);
                apkUpdateHelper.setListener(null);
                apkUpdateHelper = null;
            }
        } else if (reqCode == 4) {
            // Posts the grant with the stored extra, then resumes the GO flow only when the extra
            // came from handleGoClick, which stores "GOClick=" plus the boolean.
            EventBus.getDefault().post(new CallbackResultEvent(true, reqCode, pendingPermissionArg));
            if ("GOClick=true".equals(pendingPermissionArg)) {
                handleGoClick(true);
            } else if ("GOClick=false".equals(pendingPermissionArg)) {
                handleGoClick(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 333 is the Bluetooth-enable result; a result with Bluetooth still off
        // changes nothing.
        if (requestCode == 333) {
            if (BleSdkUtils.isBlueEnable()) {
                //打开蓝牙成功
                if (twoButtonDialog != null && twoButtonDialog.isShowing() && "openBle".equals(twoButtonDialog.getDialogView().getTag())) {
                    twoButtonDialog.dismiss();
                }
                BleConnectionManager.getInstance().onBluetoothStatusChanged(true);
            }
        } else if (requestCode == 332) {
            Logger2.debug(LOG_TAG, "---开启GPS请求返回--");
            boolean isOpened = PermissionUtils.INSTANCE.isGpsEnabled(getApplicationContext());
            // Posts the current GPS state under code 701 with an empty extra, whatever the result
            // code was.
            EventBus.getDefault().post(new CallbackResultEvent(isOpened, 701, ""));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppMessageEvent(AppMessageEvent event) {
        // Ignored while finishing or when no user is logged in.
        if (isFinishing()) {
            return;
        }
        Logger2.info(LOG_TAG, "onAppMessageEvent, msgType=" + event.getMsgType());
        if (UserSessionStore.getInstance().isNotLoggedIn()) {
            return;
        }

        // Type 4 refreshes the forum notice and the message badge; types 1 and 2 also set flag 16
        // in ShareSwitchStore. Other types only log.
        if (event.getMsgType() == 4) {
            bbsFragment.refreshNotifyVisible();
            myInfoFragment.updateMessageBadge();
        }
        if (event.getMsgType() == 1 || event.getMsgType() == 2) {
            ShareSwitchStore.getInstance().setFlag(16, true);
            myInfoFragment.updateMessageBadge();
            bbsFragment.refreshNotifyVisible();
        }
    }

    @Override
    public void onBackPressed() {
        // A shown stop-riding prompt consumes the press.
        if (showStopRidingDialogIfNeeded()) {
            return;
        }
        // Logged out, experience mode or no current vehicle: back exits the app instead of going
        // to the home screen.
        if (UserSessionStore.getInstance().isNotLoggedIn() ||
                UserSessionStore.getInstance().isExperienceMode() ||
                TextUtils.isEmpty(CarShareStore.getInstance().getSn())) {
            exitApp();
            return;
        }
        // True when at least 2000 ms have passed since the last toast press. Example: last press
        // at 0, press at 10000 shows the toast and stores 10000; a press at 11500 (1500 ms later)
        // goes to the home screen, leaving the activity alive.
        long currentMillis = System.currentTimeMillis();
        boolean doublePressConfirmed = currentMillis - lastBackPressTime >= 2000;
        // A pending widget event turns this press into the home-screen path regardless of timing,
        // once.
        if (exitConfirmPending) {
            doublePressConfirmed = false;
            exitConfirmPending = false;
        }
        if (doublePressConfirmed) {
            ToastUtils.show(R.string.press_again_to_exit_app);
            lastBackPressTime = currentMillis;
        } else {
            // Sends the app to the launcher; if starting that activity throws, the app exits
            // instead.
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                Logger2.error(e);
                exitApp();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // 去掉重复点击的即可，论坛可以连续点击
        if (v.getId() != R.id.main_buttom_bbs && DisplayViewUtils.isFastClick()) {
            return;
        }

        int oldTabIndex = currentTabIndex;
        // Ids not matched below fall through with the vehicle tab as target.
        int index = MIAN_FUNCTION_NIUSTATUS;
        if (v.getId() == R.id.main_buttom_state) {
            // Statistics are reported only when entering the tab from another one.
            if (currentTabIndex != 1) {
                // 进入状态页面
                StatisticReporter.instance.reportCarStateClick();
            }
            index = MIAN_FUNCTION_NIUSTATUS;
        } else if (v.getId() == R.id.main_buttom_bbs) {
            // 进入论坛
            if (currentTabIndex != 2) {
                StatisticReporter.instance.reportNiuYouClick();
            }
            index = MIAN_FUNCTION_BBS;
        } else if (v.getId() == R.id.main_buttom_mall) {
            // 进入商城
            AppRouter.getInstance().openIntegralMall(this);
            StatisticReporter.instance.reportMallClick();
            return;
        } else if (v.getId() == R.id.main_buttom_my_info) {
            // 进入个人中心
            if (currentTabIndex != 4) {
                StatisticReporter.instance.reportMineClick();
            }
            index = MIAN_FUNCTION_MYINFO;
        }
        Logger2.debug(LOG_TAG, "currentTabIndex = " + currentTabIndex + ", index = " + index);
        // switchTab runs only on a change, but handleTabClick runs in both cases so repeat clicks
        // on the same tab are tracked.
        if (currentTabIndex != index) {
            switchTab(index);
        }
        handleTabClick(oldTabIndex, index);
    }

    /**
     * Detects a double click on the already-selected tab. Example: click switching to tab 4 resets
     * the time to 0; click at 5000 on tab 4 gives 5000 - 0, no double, stores 5000; click at 5300
     * gives 300 < 400, fires onTabDoubleClick(4). A further click within 400 ms fires again.
     */
    private void handleTabClick(int oldTabIndex, int index) {
        if (oldTabIndex == index) {
            long curMillis = System.currentTimeMillis();
            long lastMillis = lastTabClickTime;
            lastTabClickTime = curMillis;
            if (curMillis - lastMillis < 400) {
                //Tab连续双击
                onTabDoubleClick(oldTabIndex);
            }
        } else {
            lastTabClickTime = 0L;
        }
    }

    @Override
    public void onColorModeChanged(@NonNull String colorMode, boolean isLightMode) {
        Logger2.debug(LOG_TAG, "-----onColorModeChanged----isLightMode = " + isLightMode);
        // Bar, tab views and both fragments are always recolored; when tab 4 is current the
        // personal-info fragment goes first, otherwise the vehicle fragment does.
        bottomBar.setColorMode(isLightMode);
        for (BottomBarTextView view : tabViews.values()) {
            view.setColorMode(isLightMode);
        }

        if (currentTabIndex == 4) {
            myInfoFragment.applyColorMode(isLightMode);
            niuStateFragment.applyColorMode(isLightMode);
        } else {
            niuStateFragment.applyColorMode(isLightMode);
            myInfoFragment.applyColorMode(isLightMode);
        }
        applyNavigationBarColor(isLightMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // StartupTasks is prepared before super.onCreate runs; initData and onDestroy use it
        // without a null check.
        startupTasks = new StartupTasks();
        startupTasks.prepare(this);
        super.onCreate(savedInstanceState);
        Logger2.debug(LOG_TAG, "onCreate");
        // On notched devices at API 28 or later, goes fullscreen and lets content extend into the
        // short-edge cutout area.
        if (DeviceSettingsHelper.INSTANCE.hasNotch(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
            //允许布局延伸到刘海区
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // Registered on the application context; onDestroy unregisters it on the same context.
        networkReceiver = NetworkReceiver.register(getApplicationContext());
        // Navigation bar color is set from the current theme at creation; later changes arrive
        // through onColorModeChanged.
        applyNavigationBarColor(ThemeManager.Companion.getInstance().isLightMode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataUnitChangedEvent(TypedEvent event) {
        Logger2.info(LOG_TAG, "onDataUnitChangedEvent , type = " + event.getType());
        if (isFinishing()) {
            return;
        }
        // Only type 1 is forwarded to the two fragments; other types are ignored.
        if (event.getType() == 1) {
            myInfoFragment.handleDataUnitChangedEvent(event);
            niuStateFragment.handleDataUnitChangedEvent(event);
        }
    }

    @Override
    protected void onDestroy() {
        Logger2.debug(LOG_TAG, "onDestroy");
        super.onDestroy();

        // Cancels outstanding API calls, marks the main screen inactive and releases the status
        // manager before event delivery stops.
        ApiClient.getInstance().cancelAll();
        AppRouter.getInstance().setMainActive(false);
        NiuStatusManager.getInstance().release();
        EventBus.getDefault().unregister(this);
        // 取消更新监听
        if (apkUpdateHelper != null) {
            // Detaches this activity from the upgrade helper so it is not called back after
            // destruction.
            apkUpdateHelper.setListener(null);
        }
        startupTasks.release();
        // 注销网络广播
        getApplicationContext().unregisterReceiver(networkReceiver);

        pendingPermissionArg = null;
        shareExtra = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceListEvent(CarListEvent deviceListEvent) {
        if (isFinishing()) {
            return;
        }
        // 关闭Loading
        dismissLoading();
        Logger2.info(LOG_TAG, "onDeviceListEvent: byRefresh = " + deviceListEvent.isByRefresh());
        // 刷新列表
        myInfoFragment.onDeviceListEvent(deviceListEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalRideStateChangedEvent(@NonNull LocalRideStateChangedEvent event) {
        if (isFinishing()) {
            return;
        }

        // Ride type 2 takes the non-local animation path; any other type uses the link-riding
        // setting.
        if (event.getRideType() == 2) {
            updateGoButtonAnim(false);
        } else {
            updateGoButtonAnim(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActivityActionEvent(ActionMessage event) {
        if (isFinishing()) {
            return;
        }
        String action = event.getAction();
        if (Logger2.isDebugEnabled()) {
            Logger2.info(LOG_TAG, "onMainActivityActionEvent, action = " + action + " extraData=" + event.getExtraData());
        }
        if ("switchTargetDevice".equals(action)) {
            if (event.getExtraData() instanceof String) {
                // The extra string is used as the serial number to look up the device passed to
                // the status manager.
                CarManageBean device = CarManager.getInstance().getCarBySn(event.getExtraData().toString());
                NiuStatusManager.getInstance().onDeviceSwitched(device);
            }
        } else if ("navigationBarShow".equals(action)) {
            Logger2.verbose(LOG_TAG, "main_function.getVisibility() = " + bottomBar.getVisibility());
            // Shown bar is brought above the fragment container; the hide branch uses INVISIBLE,
            // so the bar keeps its layout space.
            DisplayViewUtils.setVisibilityIfChanged(bottomBar, View.VISIBLE);
            bottomBar.bringToFront();
        } else if ("navigationBarHide".equals(action)) {
            DisplayViewUtils.setVisibilityIfChanged(bottomBar, View.INVISIBLE);
        } else if ("eventDeviceSwitched".equals(action)) {
            onDeviceSwitched(CarShareStore.getInstance().getProductType(), CarShareStore.getInstance().getSn());
        } else if ("enableBluetooth".equals(action)) {
            // 开启蓝牙
            NavigationUtils.requestBluetoothEnable(this);
        } else if ("enableGps".equals(action)) {
            // 开启GPS
            showEnableGpsDialog();
        } else if ("getLocationPermission".equals(action)) {
            // Stored so the grant callback can echo it; the "NiuStateFragmentLocationPermission"
            // extra gets a dialog with explanatory text.
            pendingPermissionArg = event.getExtraData();
            initPermissionHelper();
            if ("NiuStateFragmentLocationPermission".equals(pendingPermissionArg)) {
                showPermissionDialog(createLocationParamsWithTips(getResources().getString(R.string.request_location_permission)));
            } else {
                showPermissionDialog(createLocationParams());
            }
        } else if ("getLocationPermissionForBle".equals(action)) {
            pendingPermissionArg = event.getExtraData();
            initPermissionHelper();
            showPermissionDialog(createBleLocationParams());
        } else if ("getStoragePermission".equals(action)) {
            initPermissionHelper();
            showPermissionDialog(createDefaultStorageParams());
        } else if ("getBlePermission".equals(action)) {
            initPermissionHelper();
            showPermissionDialog(createBlePermissionParams());
        } else if ("share".equals(action)) {
            // A JSON string with title, thumbImg, desc and linkUrl opens the share dialog; any
            // other extra shows a failure toast, posts a failed result and clears the extra.
            shareExtra = event.getExtraData();
            JSONObject json = null;
            if (event.getExtraData() instanceof String) {
                json = JsonUtils2.parseJsonObject((String) event.getExtraData());
            }
            if (json != null) {
                setShareData(json.getString("title"), json.getString("thumbImg"),
                        json.getString("desc"), json.getString("linkUrl"));
            } else {
                ToastUtils.show(R.string.B2_8_Text_02);
                EventBus.getDefault().post(new ActionResultEvent("share", false, shareExtra));
                shareExtra = null;
            }
        } else if ("eventRefreshTokenSuccess".equals(action)) {
            // Reloads vehicles only when none are known and no initial load is running, so a token
            // refresh does not start a second load.
            if (!CarManager.getInstance().hasCars() && !CarManager.getInstance().isInitTaskRunning()) {
                Logger2.warn(LOG_TAG, "刷新车辆列表");
                CarManager.getInstance().refreshCarList();
            }
        } else if ("goLinkRiding".equals(action)) {
            // Only Boolean.TRUE counts as go; any other extra, including null, means false.
            handleGoClick(Boolean.TRUE.equals(event.getExtraData()));
        } else {
            // Unrecognized actions go to the subclass hook.
            onUnhandledActionEvent(event);
        }
    }

    protected void onUnhandledActionEvent(ActionMessage event) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent; a missing "index" extra defaults
        // to the current tab, so no switch happens.
        setIntent(intent);
        Logger2.debug(LOG_TAG, "onNewIntent");
        if (intent != null) {
            int index = intent.getIntExtra("index", currentTabIndex);
            Logger2.debug(LOG_TAG, "onNewIntent switch to index = " + index);
            if (index != currentTabIndex) {
                switchTab(index);
            }
        }
        // A new intent drops any pending permission extra and share extra.
        pendingPermissionArg = null;
        shareExtra = null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger2.debug(LOG_TAG, "onRestart");
        // Re-evaluates the automatic color mode when the screen returns from the background.
        ThemeManager.Companion.getInstance().refreshAutoMode();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // 保存当前Tab下标
        outState.putInt("currentTabIndex", currentTabIndex);
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            Logger2.warn(LOG_TAG, "super.onSaveInstanceState exception");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger2.debug(LOG_TAG, "onStart");
        // Replays a non-2 ride state so the GO animation is recomputed from the link-riding
        // setting each time the screen becomes visible.
        onLocalRideStateChangedEvent(new LocalRideStateChangedEvent(1));
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger2.debug(LOG_TAG, "onStop");
        // Animation is stopped while the screen is not visible.
        if (goButtonView != null) {
            goButtonView.setAnim(false);
        }
    }

    /**
     * 登录相关事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEvent(UserActionEvent actionEvent) {
        if (isFinishing()) {
            return;
        }
        String action = actionEvent.getAction();
        Logger2.info(LOG_TAG, "onUserLoginEvent, action = " + action);

        if ("UserLoginSuccess".equals(action)) {
            // Loading stays up until onDeviceListEvent after the vehicle list loads.
            showLoadingDialog("", false);
            //清除体验模式
            UserSessionStore.getInstance().setExperienceMode(false);
            // Reuses the action handler so the bar is made visible and brought to front.
            onMainActivityActionEvent(new ActionMessage("navigationBarShow"));
            CarManager.getInstance().initCarList();
            //刷新我的信息页
            myInfoFragment.reloadData();
            onUserStateChanged();
        } else if ("UserLogout".equals(action)) {
            myInfoFragment.reloadData();
            onUserStateChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWidgetOpt(WidgetEvent event) {
        // Any widget event makes the next back press go straight to the home screen. Option 5
        // starts the GO flow; others switch to the vehicle tab unless it is already current.
        exitConfirmPending = true;
        if (event.getOpt() == 5) {
            // 进入开始骑行
            handleGoClick(false);
        } else if (currentTabIndex != 1) {
            // 进入车辆界面
            switchTab(MIAN_FUNCTION_NIUSTATUS);
        }
    }

    @Override
    public void prepareDownloadNewApk(boolean download) {
        Logger2.debug(LOG_TAG, "---prepareDownloadNewApk--" + download);
        // Accepting requests storage permission, and the grant (reqCode 1) starts the download;
        // declining drops the helper and its listener.
        if (download) {
            requestStoragePermission();
        } else {
            if (apkUpdateHelper != null) {
                apkUpdateHelper.setListener(null);
                apkUpdateHelper = null;
            }
        }
    }

    /**
     * Default hooks return false so the base handling runs.
     */
    protected boolean onPermissionCancelled(int reqCode) {
        return false;
    }

    protected boolean onPermissionSuccessHandled(int reqCode) {
        return false;
    }

    @Override
    protected void initData() {
        // Startup tasks run first; the upgrade check follows after 3 s, and on restricted ROMs a
        // second check through AppUpgradeHelper after 8 s. Both delayed calls check isFinishing
        // before acting.
        startupTasks.initialize(getApplicationContext());
        startupTasks.execute(this);
        fragmentContainer.postDelayed(() -> scheduleAppUpdateCheck(this), 3000L);
        if (!AppUpgradeHelper.isRestrictedRom()) {
            return;
        }
        fragmentContainer.postDelayed(this::checkApkUpdate, 8000L);
    }

    @Override
    protected void setEventListener() {
        // Attaches this activity as click handler for each tab view in tabViews;
        // clearEventListener reverses this.
        for (View tabView : tabViews.values()) {
            tabView.setOnClickListener(this);
        }
        ThemeManager.Companion.getInstance().addListener(this);
        BleConnectionManager.getInstance().initBle(getApplicationContext());
    }

    protected void requestStoragePermission() {
        initPermissionHelper();
        showPermissionDialog(createDefaultStorageParams());
    }

    /**
     * Kills this process and exits the VM; exitApp schedules it 300 ms after finishing all
     * activities.
     */
    private static void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Light mode uses white, dark mode a dark button color.
     */
    private void applyNavigationBarColor(boolean isLightMode) {
        if (isLightMode) {
            getWindow().setNavigationBarColor(DisplayViewUtils.getColorCompat(this, R.color.i_white));
        } else {
            getWindow().setNavigationBarColor(DisplayViewUtils.getColorCompat(this, R.color.niu_dark_btn_color));
        }
    }

    /**
     * Creates the shared dialog once with auto-dismiss off; later callers reconfigure the same
     * instance.
     */
    private void ensureDialog() {
        if (twoButtonDialog == null) {
            twoButtonDialog = new TwoButtonMsgDialog(this);
            twoButtonDialog.setAutoDismiss(false);
        }
    }

    /**
     * 退出app
     */
    private void exitApp() {
        // 滑板车正在同步时，取消同步
        if (CarType.isBleKickScooterType(CarShareStore.getInstance().getProductType())) {
            // A running kick-scooter data sync is cancelled before exit.
            if (SkateSyncDataUtil.Companion.get().isSyncing()) {
                SkateSyncDataUtil.Companion.get().cancel();
            }
        }
        // finish() returns immediately, so the cleanup below still runs in this call: tire
        // pressure data released and the session logged out.
        finish();
        TirePressureDataManager.Companion.getInstance().release(getApplicationContext());
        LoginManager.getInstance().logout();
        // 清理体验模式数据
        if (UserSessionStore.getInstance().isExperienceMode()) {
            UserSessionStore.getInstance().setExperienceMode(false);
            CarShareStore.getInstance().clearCarInfo();
            CarManager.getInstance().clearCars();
        }
        // 没有车辆时，退出所有页面并杀掉当前进程
        if (TextUtils.isEmpty(CarShareStore.getInstance().getSn())) {
            ActivityStack.INSTANCE.finishAllActivities();
            // 延迟杀掉进程
            new Handler(Looper.getMainLooper()).postDelayed(BaseMainActivityNew::killProcess, 300);
        }
    }

    /**
     * 处理车辆切换时的骑行初始化和骑行动画
     */
    private void handleDeviceSwitched(String productType, String sn) {
        // BLE and EBike V2 types turn the animation off; other types initialise the overseas or
        // link riding handler and use the link-riding setting for the animation.
        if (CarType.isBleOrEBikeV2(productType)) {
            updateGoButtonAnim(false);
        } else {
            if (AppConfig.isOverseas) {
                RidingDataHandler.Companion.getInstance().init(getApplicationContext(), sn);
            } else {
                LinkRidingDataHandler.Companion.getInstance().init();
            }
            updateGoButtonAnim(true);
        }
    }

    /**
     * 获取app是否需要进行新版本升级
     */
    private void scheduleAppUpdateCheck(BaseMainActivityNew bman) {
        // Runs 3 s after initData; resets the download flag, then asks StartupTasks to check for
        // an upgrade only if the license is not declined. bman is this activity.
        if (isFinishing()) {
            return;
        }
        AppSettingsStore.setDownloadAppEnabled(false);

        if (!AppSettingsStore.isLicenseNotDeclined()) {
            return;
        }

        startupTasks.checkUpgrade(bman);
    }

    /**
     * 设置APP更新监听listener 进行更新判断
     */
    private void checkApkUpdate() {
        if (isFinishing()) {
            return;
        }
        // Same license gate as scheduleAppUpdateCheck.
        if (!AppSettingsStore.isLicenseNotDeclined()) {
            return;
        }
        //设置监听进行更新回调
        if (apkUpdateHelper == null) {
            // Helper is created once with its listener set to this activity, which receives
            // prepareDownloadNewApk.
            apkUpdateHelper = new AppUpgradeHelper(true);
            apkUpdateHelper.setListener(this);
        }
        //调用更新方法
        apkUpdateHelper.checkUpdate(this);
    }

    private void setShareData(String title, String img, String desc, String url) {
        // Null values become empty strings so handleShareItem's emptiness and prefix checks never
        // receive null.
        shareTitle = (title != null) ? title : "";
        shareImg = (img != null) ? img : "";
        shareDesc = (desc != null) ? desc : "";
        shareLinkUrl = (url != null) ? url : "";

        showShareDialog();
    }

    /**
     * 处理开始骑行
     */
    private void handleGoClick(boolean isGo) {
        // Domestic builds stop here without a logged-in account, or in experience mode.
        if (AppConfig.isDomestic) {
            if (LoginGuard.needLogin(getApplicationContext())) {
                return;
            }
            if (LoginGuard.interceptExperienceMode()) {
                return;
            }
        }

        // 检查定位权限
        if (!PermissionUtils.INSTANCE.hasAnyLocationPermission(getApplicationContext())) {
            pendingPermissionArg = "GOClick=" + isGo;
            initPermissionHelper();
            showPermissionDialog(createLocationParamsWithTips(getString(R.string.check_location_permission)));
        } else {
            // BLE and EBike V2 types need Bluetooth on, then GPS on, before the riding screen
            // opens from the bottom; each missing condition shows its prompt instead.
            if (CarType.isBleOrEBikeV2(CarShareStore.getInstance().getProductType())) {
                //判断是否开启了蓝牙
                if (!BleSdkUtils.isBlueEnable()) {
                    //显示开启蓝牙的弹窗
                    showEnableBluetoothDialog();
                } else if (!PermissionUtils.INSTANCE.isGpsEnabled(this)) {
                    // 提示开启定位服务
                    showEnableLocationDialog();
                } else {
                    AppRouter.getInstance().openRidingBike(this);
                    overridePendingTransition(R.anim.slide_in_from_bottom, 0);
                }
            } else {
                // Other types pause status updates in domestic builds and open riding with source
                // "main" and the go flag.
                if (AppConfig.isDomestic) {
                    NiuStatusManager.getInstance().notifyPause();
                }
                NavigationUtils.openRiding(this, "main", isGo);
            }
        }
    }

    /**
     * 更新骑行动画
     */
    private void updateGoButtonAnim(boolean isLocalRide) {
        // Nothing to animate until setGoButtonImageView has supplied a view.
        if (goButtonView == null) {
            return;
        }
        // Local ride: animation follows whether link riding is enabled. Otherwise it follows
        // whether the current serial number is cycling.
        if (isLocalRide) {
            goButtonView.setAnim(AppRouter.getInstance().isLinkRidingEnabled());
        } else {
            if (!AppRouter.getInstance().isBikeCycling(CarShareStore.getInstance().getSn())) {
                goButtonView.setAnim(false);
            } else {
                goButtonView.setAnim(true);
            }
        }
    }

    /**
     * 开启定位服务弹窗
     */
    private void showEnableLocationDialog() {
        // Right button opens location settings from the application context; left only closes.
        ensureDialog();
        twoButtonDialog.setTitle(R.string.N_269_C);
        twoButtonDialog.setMessage(R.string.N_270_L);
        twoButtonDialog.setRightButtonText(R.string.BT_30);
        twoButtonDialog.setLeftButtonText(R.string.BT_01);
        twoButtonDialog.setButtonClickListener(new TwoButtonDialog.ButtonClickListener() {
            @Override
            public void onLeftBtnClick(View v) {
            }

            @Override
            public void onRightBtnClick(View v) {
                AppRouter.getInstance().openLocationSettings(v.getContext().getApplicationContext());
            }
        });
        twoButtonDialog.getDialogView().setTag("");
        twoButtonDialog.show();
    }

    /**
     * 开启蓝牙弹窗
     */
    private void showEnableBluetoothDialog() {
        // Right button (BT_01) posts the enableBluetooth action, which starts the Bluetooth
        // request handled as 333 in onActivityResult.
        ensureDialog();
        twoButtonDialog.setTitle(R.string.N_238_C);
        twoButtonDialog.setMessage(R.string.N_242_L);
        twoButtonDialog.setLeftButtonText(R.string.BT_02);
        twoButtonDialog.setRightButtonText(R.string.BT_01);
        twoButtonDialog.setButtonClickListener(new TwoButtonDialog.ButtonClickListener() {
            @Override
            public void onLeftBtnClick(View v) {
            }

            @Override
            public void onRightBtnClick(View v) {
                onMainActivityActionEvent(new ActionMessage("enableBluetooth"));
            }
        });
        // Tag lets onActivityResult close this prompt once Bluetooth is on.
        twoButtonDialog.getDialogView().setTag("openBle");
        twoButtonDialog.show();
    }

    /**
     * 开启 GPS 弹窗
     */
    private void showEnableGpsDialog() {
        // Right button opens the GPS settings screen from this activity; left only closes.
        ensureDialog();
        twoButtonDialog.setTitle(R.string.A_194_C_20);
        twoButtonDialog.setMessage(R.string.A_202_L);
        twoButtonDialog.setLeftButtonText(R.string.BT_02);
        twoButtonDialog.setRightButtonText(R.string.BT_01);
        twoButtonDialog.setButtonClickListener(new TwoButtonDialog.ButtonClickListener() {
            @Override
            public void onLeftBtnClick(View v) {
            }

            @Override
            public void onRightBtnClick(View v) {
                //跳转至GPS设置页面
                NavigationUtils.openLocationSettings(BaseMainActivityNew.this);
            }
        });
        twoButtonDialog.getDialogView().setTag("");
        twoButtonDialog.show();
    }

    /**
     * 停止本地骑行
     */
    private void stopLocalRide() {
        // Track validity is read before stop() and destroy(), then passed with the stopped track
        // to the post-ride handling.
        showLoadingDialog("", false);
        boolean isValidTrack = RidingDataHandler.Companion.getInstance().isValidTrack();
        LocalRideTrackPo localRideTrackPo = RidingDataHandler.Companion.getInstance().stop();
        // 停止本地骑行，并结束服务
        RidingDataHandler.Companion.getInstance().destroy();
        // 处理关闭骑行后的本地骑行数据
        LocalRideTrackUtil.INSTANCE.handleLocalRideTrackAfterStopped(getApplicationContext(), isValidTrack, localRideTrackPo);
        // Loading dialog is closed 100 ms later on stateTab's handler.
        stateTab.postDelayed(this::dismissLoadingDialog, 100);
    }

    /**
     * 关闭 Loading Dialog
     */
    private void dismissLoadingDialog() {
        // 关闭Loading
        dismissLoading();
    }

    /**
     * 开启弹窗，停止骑行
     */
    private boolean showStopRidingDialogIfNeeded() {
        // 未登录或体验模式，直接返回
        if (UserSessionStore.getInstance().isNotLoggedIn() || UserSessionStore.getInstance().isExperienceMode()) {
            // Returns true only when the stop-riding prompt is shown, which consumes the back
            // press; every other path lets onBackPressed continue.
            return false;
        }
        // 如果当前没有车辆，直接返回
        if (CarShareStore.getInstance().getSn().length() == 0) {
            return false;
        }

        String productType = CarShareStore.getInstance().getProductType();
        // For BLE and EBike V2 types, a true result from the ride check lets back continue;
        // otherwise the checks below still run.
        if (CarType.isBleOrEBikeV2(productType)) {
            if (AppRouter.getInstance().checkBikeRideBeforeExit(this, true)) {
                return false;
            }
        }
        // BLE-capable types release riding resources and let back continue, without reaching the
        // local ride check.
        if (CarType.isSupportBle(productType)) {
            AppRouter.getInstance().releaseOnExit();
            return false;
        }

        // 正在本地骑行中
        if (RidingDataHandler.Companion.getInstance().isInRiding()) {
            ensureDialog();
            twoButtonDialog.setTitle(R.string.N_311_C);
            twoButtonDialog.setMessage(R.string.N_313_L);
            twoButtonDialog.setLeftButtonText(R.string.N_284_C_10);
            twoButtonDialog.setRightButtonText(R.string.BT_02);
            twoButtonDialog.setButtonClickListener(new TwoButtonDialog.ButtonClickListener() {
                @Override
                public void onLeftBtnClick(View v) {
                    // Left button stops the local ride; right only closes the prompt.
                    twoButtonDialog.dismiss();
                    stopLocalRide();
                }

                @Override
                public void onRightBtnClick(View v) {
                    twoButtonDialog.dismiss();
                }
            });
            twoButtonDialog.getDialogView().setTag("");
            twoButtonDialog.show();
            return true;
        }
        return false;
    }
}
