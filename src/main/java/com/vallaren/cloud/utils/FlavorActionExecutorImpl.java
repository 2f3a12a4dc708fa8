/*
 * Routes app-level actions to flavor-specific screens and services. Bike and smart watch types go
 * to Aero screens, and other types defer to the AppRouter base through super. Most calls read
 * shared singletons: CarShareStore supplies the current car serial, and flag 4 of ShareSwitchStore
 * chooses between the online chat client and the tutorial screen. Static helpers copy map style
 * assets and judge location quality. Stopping a ride runs checkBikeRideBeforeExit, then a confirm
 * dialog, then stopRideAndSave, a background save, and a main-thread event.
 */
package com.vallaren.cloud.utils;

import com.vallaren.cloud.utils.DisplayViewUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.ServiceSettings;
import com.vallaren.aero.AeroAlreadyBoundActivity;
import com.vallaren.aero.AeroBikeSensorActivity;
import com.vallaren.aero.AeroBindSuccessActivity;
import com.vallaren.aero.AeroBleManager;
import com.vallaren.aero.AeroMainConfigureActivity;
import com.vallaren.aero.AeroSetupUserActivity;
import com.vallaren.aero.db.AeroBikeRideTrackPo;
import com.vallaren.aero.ride.AeroRidingBikeActivity;
import com.vallaren.aero.ride.AeroRidingDataMainActivity;
import com.vallaren.aero.sensor.csc.CscDeviceSupportChecker;
import com.vallaren.aero.util.AeroSettingsCache;
import com.vallaren.aero.util.CyclingRideSync;
import com.vallaren.aero.util.RideBikeDataHandler;
import com.vallaren.aero.util.RideTrackUtils;
import com.vallaren.biz.customer.CustomerClient;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BindDeviceResult;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.ble.db.LocalBleDevicePo;
import com.vallaren.cloud.cache.LocalCacheAdapter;
import com.vallaren.cloud.cache.LocalDeviceInfo;
import com.vallaren.cloud.common.BiConsumer2;
import com.vallaren.cloud.common.Consumer;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.dialog.OneButtonMsgDialog;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.im.ImRouter;
import com.vallaren.cloud.im.NiuImManager;
import com.vallaren.cloud.main.BaseMainActivityNew;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.ServiceApiManager;
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingLockActivity;
import com.vallaren.cloud.modules.losereport.BatteryLocationActivity;
import com.vallaren.cloud.modules.losereport.LoseReportHistoryActivity;
import com.vallaren.cloud.modules.losereport.ProsecutionCasesUploadActivity;
import com.vallaren.cloud.modules.losereport.StolenReportActivity;
import com.vallaren.cloud.modules.maintenance.RepairServiceOrderDetailActivity;
import com.vallaren.cloud.modules.maintenance.ServeRecordActivity;
import com.vallaren.cloud.modules.mall.IntegralMainActivity;
import com.vallaren.cloud.modules.riding.util.LinkRidingDataHandler;
import com.vallaren.cloud.modules.transfer.TransferDetailActivity;
import com.vallaren.cloud.modules.tutorial.TutorialMainActivity;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.ShareSwitchStore;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.FileUtils;
import com.vallaren.utils.ThreadUtils;
import com.vallaren.cloud.common.VideoPlayerActivity;
import com.pingplusplus.android.Pingpp;

import ble.key.BleKeyManager;
import app.event.LocalRideStateChangedEvent;
import app.common.LanguageManager;
import log.Logger2;
import mapstyle.MapStyleLoader;
import processor.ServiceSupportedProcessor;
import app.config.ThemeManager;
import app.toast2.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.InputStream;

/**
 * Each override starts a screen directly or delegates to the base router. Direct starts add
 * FLAG_ACTIVITY_NEW_TASK, either always or through NavigationUtils.addTaskFlagIfNeeded. The base
 * router is used when the device type or state is not handled here. The private static helpers
 * serve the ride-saving path and applyMapStyleAsync.
 */
public class FlavorActionExecutorImpl extends AppRouter {

    // Copies the map style file from assets unless an identical-size copy already exists
    public static void copyStyleFile(Context context, boolean isLight, boolean isExtra, String normal) {
        // The extra flag selects a second pair of locations from MapStyleLoader. The target file
        // and the asset path always come from the same pair, so the size comparison below compares
        // matching content.
        final File styleFile;
        final String styleAssetsFile;
        if (isExtra) {
            styleFile = MapStyleLoader.getExtraStyleFile(isLight, normal);
            styleAssetsFile = MapStyleLoader.getExtraStyleAssetPath(isLight, normal);
        } else {
            styleFile = MapStyleLoader.getStyleFile(isLight, normal);
            styleAssetsFile = MapStyleLoader.getStyleAssetPath(isLight, normal);
        }

        Logger2.debug("FlavorActionExecutorImpl", "styleFile = " + styleFile);
        // A missing file counts as length 0, which can never match the check below, so a first run
        // always copies.
        long styleLength = styleFile.exists() ? styleFile.length() : 0;
        Logger2.info("FlavorActionExecutorImpl", "styleFile.length = " + styleLength);

        InputStream ins = null;
        try {
            // If opening the asset throws, ins stays null and the method ends without writing. If
            // available() throws after a successful open, ins is non-null and the copy below still
            // runs.
            ins = context.getAssets().open(styleAssetsFile);
            int available = ins.available();
            Logger2.info("FlavorActionExecutorImpl", "ins.available = " + available);

            // Worked case: an existing file of 4096 bytes and an asset reporting 4096 available
            // bytes closes the stream and skips the write. A file of 4000 against 4096 falls
            // through and overwrites.
            if (styleLength > 0 && styleLength == available) {
                try {
                    ins.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ins != null) {
            try {
                // Writes the still-unread stream into the style file's own directory under its own
                // name, then closes it. The close sits in the same try, so it is skipped when the
                // write throws.
                FileUtils.writeFile(styleFile.getParent(), styleFile.getName(), ins);
                ins.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For AMap fixes only the provider's location type decides. Any other Location counts as GPS
     * when its accuracy is at most 20 meters, so 15 gives true and 25 gives false.
     */
    public static boolean isGpsLocation(@NonNull Location location) {
        if (location instanceof AMapLocation) {
            return ((AMapLocation) location).getLocationType() == AMapLocation.LOCATION_TYPE_GPS;
        }
        return location.getAccuracy() <= 20f;
    }

    /**
     * AMap fixes must pass two filters: accuracy above 30 is rejected, and location types 0, 6 and
     * 11 are rejected at any accuracy. Every fix, AMap or not, then needs accuracy of at most 30.
     * An AMap GPS fix at 25 passes; a plain fix at 31 fails.
     */
    public static boolean isAccurateLocation(@NonNull Location location) {
        if (location instanceof AMapLocation) {
            if (((AMapLocation) location).getAccuracy() > 30f) {
                return false;
            }

            if (((AMapLocation) location).getLocationType() == 0 ||
                    ((AMapLocation) location).getLocationType() == 6 ||
                    ((AMapLocation) location).getLocationType() == 11) {
                return false;
            }
        }
        return location.getAccuracy() <= 30f;
    }

    /**
     * Copies the normal and extra style files for the current theme first, then those for the
     * opposite theme, so both themes end up with files on disk. It sleeps 700 ms in total on the
     * calling thread. Within this class it is reached only from applyMapStyleAsync through
     * ThreadUtils.execute.
     */
    private static void applyMapStyle(Context context) {

        boolean light = ThemeManager.Companion.getInstance().isLightMode();
        SystemClock.sleep(200);

        copyStyleFile(context, light, false, "amap_style_normal");
        copyStyleFile(context, light, true, "amap_style_normal");

        SystemClock.sleep(500);

        copyStyleFile(context, !light, false, "amap_style_normal");
        copyStyleFile(context, !light, true, "amap_style_normal");
    }

    /**
     * Hides the loading dialog only when a main activity was captured. LocalRideStateChangedEvent
     * with state 2 is posted in every case, even when no dialog was shown.
     */
    private static void notifyRideTrackSaved(BaseMainActivityNew bman) {
        if (bman != null) {
            bman.dismissLoading();
        }
        EventBus.getDefault().post(new LocalRideStateChangedEvent(2));
    }

    /**
     * Saves and uploads the track on the current thread, then schedules the notification on the
     * main looper 100 ms later. The event therefore follows only after cacheAndUploadBikeRideTrack
     * has returned.
     */
    private static void saveRideTrackAndNotify(Activity activity, AeroBikeRideTrackPo bikeRideTrackPo, BaseMainActivityNew bman) {
        RideTrackUtils.cacheAndUploadBikeRideTrack(activity, bikeRideTrackPo);
        new Handler(Looper.getMainLooper()).postDelayed(() -> notifyRideTrackSaved(bman), 100L);
    }

    /**
     * The loading dialog is shown and the live ride handler stopped on the current thread before
     * the save is handed to ThreadUtils.execute. The dialog host is whatever activity is on top of
     * ActivityStack, which may differ from the activity passed in. The passed activity is used
     * only for saving.
     */
    private static void stopRideAndSave(Activity context, AeroBikeRideTrackPo bikeRideTrackPo) {
        Activity activity = ActivityStack.INSTANCE.getTopActivity();
        BaseMainActivityNew bman = null;
        if (activity instanceof BaseMainActivityNew) {
            bman = (BaseMainActivityNew) activity;
        }

        if (bman != null) {
            bman.showLoadingDialog("", false);
        }

        RideBikeDataHandler.Companion.getInstance().stop();

        // The lambda needs an effectively final variable, so the conditionally assigned bman is
        // copied here.
        BaseMainActivityNew finalBman = bman;
        ThreadUtils.execute(() -> saveRideTrackAndNotify(context, bikeRideTrackPo, finalBman));
    }

    @Override
    public void onAccountChanged(int field) {
        // Field 1 pushes the nickname and field 2 pushes the head image to the IM profile, each
        // with an empty string for the other argument. Any other field value does nothing.
        if (field == 1) {
            NiuImManager.INSTANCE.updateUserInfo(UserSessionStore.getInstance().getNickname(), "");
        } else if (field == 2) {
            NiuImManager.INSTANCE.updateUserInfo("", UserSessionStore.getInstance().getHeadImg());
        }
    }

    @Override
    public void openCustomerService(Activity activity) {
        // When flag 4 is set, the online chat opens and the opening is reported to statistics.
        // Otherwise the tutorial screen opens and nothing is reported.
        if (ShareSwitchStore.getInstance().isFlagSet(4)) {
            CustomerClient.INSTANCE.openChat(activity);
            StatisticReporter.instance.reportOnlineServiceOpen(activity.getApplicationContext());
        } else {
            openOfflineCustomerService(activity);
        }
    }

    /**
     * Without the online chat client the help pages stand for the customer service.
     */
    private void openOfflineCustomerService(Activity activity) {
        openTutorial(activity);
    }

    @Override
    public void openFaqGroup(Activity activity, long faqGroupId) {
        // Same gate as openCustomerService: online chat plus a statistics report when flag 4 is
        // set, the tutorial screen otherwise.
        if (ShareSwitchStore.getInstance().isFlagSet(4)) {
            CustomerClient.INSTANCE.openChat(activity);
            StatisticReporter.instance.reportOnlineServiceOpen(activity.getApplicationContext());
        } else {
            openOfflineCustomerService(activity);
        }
    }

    @Override
    public void openCustomerServiceWithMessage(Activity activity, String message) {
        if (ShareSwitchStore.getInstance().isFlagSet(4)) {
            // The message reaches the customer screen only on the online branch. The tutorial
            // fallback does not receive it.
            CustomerClient.INSTANCE.openCustomerActivity(activity, message);
            StatisticReporter.instance.reportOnlineServiceOpen(activity.getApplicationContext());
        } else {
            openOfflineCustomerService(activity);
        }
    }

    @Override
    public void applyServiceLanguage(Context context) {
        // Any language code not beginning with "en" is treated as Chinese. For the AMap search
        // services, "en-US" gives "en" while "fr" gives "zh-CN".
        boolean isZh = !LanguageManager.getCurrentLanguage().startsWith("en");

        String amapLocale = isZh ? "zh-CN" : "en";
        ServiceSettings.getInstance().setLanguage(amapLocale);
    }

    @Override
    public void openBatteryLocation(Context context, String id, String type) {
        Intent intent = new Intent(context, BatteryLocationActivity.class);
        // The "from" extra carries the caller's type string next to the id. The task flag is added
        // only when NavigationUtils decides the context needs it.
        NavigationUtils.addTaskFlagIfNeeded(context, intent);
        intent.putExtra("id", id);
        intent.putExtra("from", type);
        context.startActivity(intent);
    }

    @Override
    public void openDeviceDetail(Context context, String deviceNumber, String deviceType) {
        // Bike and smart watch types open the Aero riding data screen. All other types use
        // the base router.
        if (CarType.isSmartWatchOrBikeEnabled(deviceType)) {
            Intent intent = new Intent(context, AeroRidingDataMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            super.openDeviceDetail(context, deviceNumber, deviceType);
        }
    }

    @Override
    public void openIntegralMall(Context context) {
        Intent intent = new Intent(context, IntegralMainActivity.class);
        NavigationUtils.addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    @Override
    public void openProsecutionCases(Context context, String id, String type) {
        Intent intent = new Intent(context, ProsecutionCasesUploadActivity.class);
        NavigationUtils.addTaskFlagIfNeeded(context, intent);
        intent.putExtra("id", id);
        intent.putExtra("from", type);
        context.startActivity(intent);
    }

    @Override
    public void openLoseReportHistory(Context context) {
        Intent intent = new Intent(context, LoseReportHistoryActivity.class);
        NavigationUtils.addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    @Override
    public void openRepairOrderDetail(Context context, String data) {
        Intent intent = new Intent(context, RepairServiceOrderDetailActivity.class);
        intent.putExtra("data", data);
        NavigationUtils.addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    @Override
    public void openServeRecord(Context context) {
        Intent intent = new Intent(context, ServeRecordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openTransferDetail(Context context, String number) {
        Intent intent = new Intent(context, TransferDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("number", number);
        context.startActivity(intent);
    }

    @Override
    public void openTutorial(Context context) {
        Intent intent = new Intent(context, TutorialMainActivity.class);
        NavigationUtils.addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    @Override
    public void playVideo(Context context, String videoPath, String title) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        NavigationUtils.addTaskFlagIfNeeded(context, intent);
        if (videoPath.startsWith("http")) {
            intent.putExtra("videoUrl", videoPath);
        } else {
            intent.putExtra("videoUrl", Uri.fromFile(new File(videoPath)).toString());
        }
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public ServiceSupportedProcessor registerBleProcessors(@NonNull ServiceSupportedProcessor supportedProcessor, @NonNull LocalBleDevicePo devicePo) {
        // The base processors are registered first, then CscDeviceSupportChecker for this device.
        // The same processor instance is returned.
        super.registerBleProcessors(supportedProcessor, devicePo);
        supportedProcessor.register(new CscDeviceSupportChecker(devicePo));
        return supportedProcessor;
    }

    @Override
    public boolean handleOpenLinkBundle(Activity activity, Bundle params) {
        // Two mutually exclusive boolean keys are handled. The first opens the lock link setting
        // for the current car when it supports a BLE key. The second resolves a serial and opens
        // the car link setting. Either one returns true even when nothing opens, and a bundle with
        // neither returns false so the caller handles it.
        if (params.getBoolean("oppoBind")) {
            final String curCarSn = CarShareStore.getInstance().getSn();
            CarManageBean carManageBean = CarManager.getInstance().getCarBySn(curCarSn);
            if (carManageBean != null && carManageBean.isSupportBleKey()) {
                CarLinkSettingLockActivity.Companion.start(activity, curCarSn, true);
            }
            return true;
        } else if (params.getBoolean("fromViVo")) {
            final String curCarSn = CarShareStore.getInstance().getSn();
            // The bundle serial falls back to the current car's serial when it is absent, empty or
            // the literal text "null". For example, "null" resolves to the current serial.
            String carSn = params.getString("sn", curCarSn);

            if (TextUtils.isEmpty(carSn) || TextUtils.equals("null", carSn)) {
                carSn = curCarSn;
            }

            final CarManageBean carManageBean = CarManager.getInstance().getCarBySn(carSn);
            // A serial missing from the car list opens nothing. When the BLE key is enabled for
            // the current car, the key manager binds the serial using the cached car type code, or
            // an empty code if no device info is cached.
            if (carManageBean == null) {
                if (BleKeyManager.INSTANCE.isBleKeyEnabled(curCarSn)) {
                    final LocalDeviceInfo localDeviceInfo = LocalCacheAdapter.INSTANCE.getDeviceInfo(carSn);
                    BleKeyManager.INSTANCE.bindCar(carSn, localDeviceInfo != null ? localDeviceInfo.getCarTypeCode() : "");
                }
                return true;
            }

            // A known car that is not the currently selected one only gets a toast. Link settings
            // open only for the current car.
            if (!TextUtils.equals(carSn, curCarSn)) {
                ToastUtils.show(activity.getString(R.string.Text_1814_L));
                return true;
            }

            // A car whose details are loaded is decided at once. Otherwise the details are fetched
            // and the same support check runs in the callback, with the same toast on a negative
            // answer.
            if (carManageBean.hasDetailsData()) {
                if (carManageBean.isSupportCarLinkSetting()) {
                    NavigationUtils.openCarLinkSetting(activity, carSn);
                } else {
                    ToastUtils.show(activity.getString(R.string.Text_1452_L));
                }
            } else {
                final String targetSn = carSn;
                CarManager.fetchScooterDetail(carSn, true, new RequestCallback<CarManageBean>() {
                    @Override
                    public void onResult(@NonNull ResultSupport<CarManageBean> result) {
                        // The callback can arrive after the activity finishes, so it returns
                        // before touching the activity. A request failure shows nothing.
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (result.getData() != null && result.getData().isSupportCarLinkSetting()) {
                            NavigationUtils.openCarLinkSetting(activity, targetSn);
                        } else {
                            ToastUtils.show(activity.getString(R.string.Text_1452_L));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull String message, int code) {

                    }
                });
            }

            return true;
        }
        return false;
    }

    @Override
    public void stopAeroRecording() {
        // Cancels only a sync that is running. When no sync is active, the call does nothing.
        if (CyclingRideSync.Companion.getInstance().isSyncing()) {
            CyclingRideSync.Companion.getInstance().cancel();
        }
    }

    @Override
    public boolean handleNotificationIntent(Activity activity, Intent intent) {
        // With the online chat flag off, notification intents are never handled here and the
        // caller keeps them.
        if (!ShareSwitchStore.getInstance().isFlagSet(4)) {
            return false;
        }

        if (intent.hasExtra("sobot_leaverepley_notification_click")) {
            // If the main activity is not alive, the intent gains a bundle with customer=true and
            // the method still returns false, leaving the caller to continue with that bundle. If
            // it is alive, the chat opens immediately and true is returned.
            if (!NavigationUtils.isMainActivityAlive()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("customer", true);
                intent.putExtra("bundle", bundle);
            } else {
                CustomerClient.INSTANCE.openChat(activity);
                // Replacing the activity's intent with an empty one keeps the click extra from
                // being read again through later getIntent() calls.
                activity.setIntent(new Intent());
                return true;
            }
        }

        return false;
    }

    @Override
    public void createPayment(Activity activity, String payJson) {
        // Stores the payment library's request code in the shared AppRouter.paymentRequestCode
        // before starting the payment with the given JSON.
        AppRouter.paymentRequestCode = Pingpp.REQUEST_CODE_PAYMENT;
        Pingpp.createPayment(activity, payJson);
    }

    @Override
    public void pauseAeroService(boolean destroy) {
        // The Aero BLE manager is torn down before the base pause runs, whatever the destroy flag.
        // The resume path below disconnects it before the base resume.
        AeroBleManager.getInstance().doDestroy();
        super.pauseAeroService(destroy);
    }

    @Override
    public void resumeAeroService() {
        AeroBleManager.getInstance().disconnect();
        super.resumeAeroService();
    }

    @Override
    public void openAlreadyBound(Context context, String sn) {
        Intent intent = new Intent(context, AeroAlreadyBoundActivity.class);
        intent.putExtra("sn", sn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openRidingBike(Activity activity) {
        activity.startActivity(new Intent(activity.getApplicationContext(), AeroRidingBikeActivity.class));
    }

    @Override
    public void openBikeSensor(Context context) {
        Intent intent = new Intent(context, AeroBikeSensorActivity.class);
        intent.putExtra("sn", CarShareStore.getInstance().getSn());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openSetupUser(Context context) {
        Intent intent = new Intent(context, AeroSetupUserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sn", CarShareStore.getInstance().getSn());
        // Started through the application context, which is why the NEW_TASK flag added above is
        // required.
        context.getApplicationContext().startActivity(intent);
    }

    @Override
    public void openBindSuccess(Context context, BindDeviceResult result) {
        // Bike and smart watch products get the Aero success screen, with the whole result as the
        // "data" extra. Other product types use the base screen.
        if (CarType.isSmartWatchOrBikeEnabled(result.getProductType())) {
            Intent intent = new Intent(context, AeroBindSuccessActivity.class);
            intent.putExtra("data", result);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            super.openBindSuccess(context, result);
        }
    }

    @Override
    public void openCarManage(@NonNull Context activity, @NonNull CarManageBean carManageBean) {
        // Bikes need a BLE connection to the currently selected car. For
        // any other serial, or while disconnected with an activity at hand, only an explanatory
        // dialog is shown.
        if (CarType.isBikeEnabled(carManageBean.getProductType())) {
            final String sn = carManageBean.getSn();
            final String curCarSn = CarShareStore.getInstance().getSn();
            // The dialog needs an activity, so a non-activity context falls back to the top of
            // ActivityStack.
            final Activity ac;
            if (activity instanceof Activity) {
                ac = (Activity) activity;
            } else {
                ac = ActivityStack.INSTANCE.getTopActivity();
            }
            // The dialog appears when an activity is known and BLE is disconnected, or when the
            // bean's serial differs from the current car's. For example, a current car "A" with a
            // bean for "B" always yields the dialog and returns.
            if ((ac != null && !AeroBleManager.getInstance().isConnected()) || !sn.equals(curCarSn)) {
                OneButtonMsgDialog dialog = new OneButtonMsgDialog(ac);
                dialog.setTitle(R.string.N_38_C);
                dialog.setMessageRes(R.string.N_39_L);
                dialog.setConfirmTextColor(DisplayViewUtils.getColorCompat(activity, R.color.color_017dd9));
                dialog.setConfirmText(R.string.N_40_C);
                dialog.show();
                return;
            }


            // While AeroSettingsCache reports upgrading, the configure screen opens at once and
            // the feature flag check below is skipped.
            if (AeroSettingsCache.isUpgrading()) {
                Logger2.warn("FlavorActionExecutorImpl", "goCarManageActivity， 固件升级中");
                Intent intent = new Intent(activity, AeroMainConfigureActivity.class);
                intent.putExtra("sn", carManageBean.getSn());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return;
            }

            // Without feature flag 1, the user setup screen opens instead of the configure screen.
            if (!AeroSettingsCache.hasFeatureFlag(1)) {
                openSetupUser(activity);
                return;
            }

            Intent intent = new Intent(activity, AeroMainConfigureActivity.class);
            intent.putExtra("sn", carManageBean.getSn());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else if (CarType.isSmartWatchEnabled(carManageBean.getProductType())) {
            // Smart watches skip the connection, serial and flag checks and open the configure
            // screen directly.
            Intent intent = new Intent(activity, AeroMainConfigureActivity.class);
            intent.putExtra("sn", carManageBean.getSn());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            super.openCarManage(activity, carManageBean);
        }
    }

    @Override
    public boolean checkBikeRideBeforeExit(Activity activity, boolean exit) {
        // Only a scooter-type current car is checked, and only its own serial's track. The method
        // returns true only when the confirm dialog was shown.
        if (CarShareStore.getInstance().isScooterType()) {
            final AeroBikeRideTrackPo bikeRideTrackPo = RideBikeDataHandler.Companion.getInstance().findTrack(CarShareStore.getInstance().getSn());
            if (bikeRideTrackPo != null && bikeRideTrackPo.isBikeCycling()) {

                TwoButtonMsgDialog dialog = new TwoButtonMsgDialog(activity);
                dialog.useDefaultStyle();
                // Auto-dismiss is off. The left button closes the dialog and stops and saves the
                // ride, and the right button only closes the dialog.
                dialog.setAutoDismiss(false);
                dialog.setTitle(R.string.N_311_C);
                // The exit flag picks which of the two message texts the dialog shows.
                dialog.setMessage(exit ? R.string.N_313_L : R.string.N_312_L);
                dialog.setLeftButtonText(R.string.N_284_C_10);
                dialog.setRightButtonText(R.string.BT_02);
                dialog.setButtonClickListener(new TwoButtonDialog.ButtonClickListener() {
                    @Override
                    public void onLeftBtnClick(View btn) {
                        dialog.dismiss();
                        // Dismisses this dialog first, then stopRideAndSave shows its own loading
                        // dialog and saves on a background task.
                        stopRideAndSave(activity, bikeRideTrackPo);
                    }

                    @Override
                    public void onRightBtnClick(View btn) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isBikeCycling(String sn) {
        // True only when a track exists for this serial and it reports cycling. An unknown serial
        // gives false.
        AeroBikeRideTrackPo bikeRideTrackPo = RideBikeDataHandler.Companion.getInstance().findTrack(sn);
        return bikeRideTrackPo != null && bikeRideTrackPo.isBikeCycling();
    }

    @Override
    public boolean isMileageUnitDefault(Context context) {
        // Only a scooter-type current car reads its per-serial Aero settings, which are created if
        // absent. Every other type reports the default unit.
        if (CarShareStore.getInstance().isScooterType()) {
            return AeroSettingsCache.getOrCreateSettingsInfo(context, CarShareStore.getInstance().getSn()).isDefaultMileageUnit();
        }
        return true;
    }

    public static float distanceBetween(double lat1, double lon1, double lat2, double lon2) {
        // Wraps both coordinate pairs in LatLng and returns the straight-line distance computed by
        // AMapUtils as a float.
        return AMapUtils.calculateLineDistance(new LatLng(lat1, lon1), new LatLng(lat2, lon2));
    }

    @Override
    public void queryImUnreadCount(@Nullable Consumer<Boolean> callBack) {
        NiuImManager.INSTANCE.queryUnreadCount(callBack, false);
    }

    @Override
    public void applyMapStyleAsync(Context context) {
        // Hands applyMapStyle to ThreadUtils.execute, the same executor stopRideAndSave uses for
        // saving tracks.
        ThreadUtils.execute(() -> FlavorActionExecutorImpl.applyMapStyle(context));
    }


    @Override
    public void openCustomerHelp() {
        // Calls the customer client's logout with the current context from ActivityStack. No
        // screen is started.
        CustomerClient.INSTANCE.logout(ActivityStack.INSTANCE.getCurrentContext());
    }

    @Override
    public void openStolenReport(Context context, String from) {
        StolenReportActivity.Companion.start(context, from);
    }

    @Override
    public void openImSession(Context context, String targetId) {
        ImRouter.INSTANCE.openP2PSession(context, targetId);
    }

    @Override
    public boolean isLinkRidingEnabled() {
        // True while the link riding handler reports an active ride.
        return LinkRidingDataHandler.Companion.getInstance().isInRiding();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void connectIm() {
        // IM state follows NiuImManager: connecting attempts an automatic login, disconnecting
        // logs out, and isImConnected reports the login state.
        NiuImManager.INSTANCE.tryAutoLogin();
    }

    @Override
    public void disconnectIm() {
        NiuImManager.INSTANCE.logout();
    }

    @Override
    public boolean isImConnected() {
        return NiuImManager.INSTANCE.isLoggedIn();
    }

    public void setAMapLanguage(Context context, AMap aMap) {
        // A null map is ignored. Otherwise the map language is set to "zh-CN" regardless of the
        // context or the app's current language.
        if (aMap == null)
            return;
        aMap.setMapLanguage("zh-CN");
    }

    @Override
    public void queryCarState(String sn, BiConsumer2<Boolean, String> callback) {
        // A failure reports false with the server message. A success passes the result data
        // unchanged with the text "SUCCESS", so the string tells the two outcomes apart.
        ServiceApiManager.INSTANCE.checkTheftStatus(sn, new RequestCallback<Boolean>() {
            @Override
            public void onFailure(@NonNull String message, int code) {
                callback.accept(false, message);
            }

            @Override
            public void onResult(@NonNull ResultSupport<Boolean> result) {
                callback.accept(result.getData(), "SUCCESS");
            }
        });
    }

}
