/*
 * Coordinates the main screen's vehicle-status features through one shared instance. It decides
 * whether live car status can be shown and routes launch extras to customer service, deep links,
 * login, NFC handling or push targets. It also arbitrates pop-up dialogs so that at most one
 * dialog tracked by showDialog is showing or pending at a time. canShowDialog checks that tracked
 * dialog before other methods build new ones. Status card views are created per card id, cached
 * and reused until release clears them along with the dialog and presenter state.
 */
package com.vallaren.cloud.main.niustatus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.MainDialogItemBean;
import com.vallaren.cloud.bean.StatusUpdatedBean;
import com.vallaren.cloud.cache.LocalCacheAdapter;
import com.vallaren.cloud.common.Action;
import com.vallaren.cloud.common.Consumer;
import com.vallaren.cloud.common.activity.CommonRequestResultActivity;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.dialog.BaseDialog;
import com.vallaren.cloud.main.BaseMainActivityNew;
import com.vallaren.cloud.main.card.bean.NiuStateCardBean;
import com.vallaren.cloud.main.dialog.MainPageDialog;
import com.vallaren.cloud.main.dialog.SmartServiceExpireDialog;
import com.vallaren.cloud.main.dialog.StoryDialog;
import com.vallaren.cloud.main.dialog.TreasureDialog;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardChildBatteryView;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardChildCardView;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardCyclingTrackView;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardDrivingRecorderStatusView;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardHasDeadlineDataView;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardRankingListView;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardSimpleCardChildView;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardSmartExamineChildView;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardTirePressureCardView;
import com.vallaren.cloud.main.niustatus.presenter.NiuStatusContract;
import com.vallaren.cloud.modules.lordazo.LordaZoManager;
import com.vallaren.cloud.modules.lordazo.CarLinkConnectActivity;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.carmanager.FotaUpdateActivity;
import com.vallaren.cloud.modules.carmanager.dialog.OTAUpdateSuccessDialog;
import com.vallaren.cloud.modules.carmanager.dialog.OtaNewVersionDialog;
import com.vallaren.cloud.modules.ride.util.RidingDataHandler;
import com.vallaren.cloud.modules.riding.LinkRidingActivity;
import com.vallaren.cloud.modules.riding.util.LinkRidingDataHandler;
import com.vallaren.cloud.modules.skate.SkateOtaActivity;
import com.vallaren.cloud.modules.skate.util.SkateSyncDataUtil;
import com.vallaren.cloud.provider.CarWidgetProvider;
import com.vallaren.cloud.push.JPushHelper;
import com.vallaren.cloud.store.AppDataStore;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.OtaCache;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.launch.LoginGuard;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.AppLinkRouter;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.utils.ActivityStack;
import com.vallaren.cloud.utils.DateUtils;

import app.config.AppConfig;

import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 车机状态处理
 */
public final class NiuStatusManager {
    private static final String TAG = "w";
    /**
     * Card views keyed by card id; createCardView fills it and release empties it, so the same id
     * always yields the same view object until then.
     */
    private final HashMap<String, NiuStateCardChildCardView> cardViews = new HashMap<>();
    // 主界面弹窗类型
    public static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;  // 智能服务到期提醒弹窗
    private static final int TYPE_3 = 3;  // 新版本提醒弹窗
    private static final int TYPE_4 = 4;  // OTA成功弹框
    private static final int TYPE_6 = 6;
    private static final int TYPE_8 = 8;  // 宝箱弹窗
    public static final int TYPE_9 = 9;
    public static final int TYPE_7 = 7;  // 宝箱弹窗
    private static final int TYPE_11 = 11; // 智能服务过期提醒
    /**
     * Level given to the last dialog accepted by showDialog; -1 means none and is restored by
     * release.
     */
    private int dialogLevel = -1;
    private SmartServiceExpireDialog expireDialog;
    /**
     * Soft reference to the last accepted dialog; once it is collected, get() returns null and new
     * dialogs are accepted again.
     */
    private SoftReference<BaseDialog> dialogRef;
    private NiuStatusContract.View2 presenter;
    private static final NiuStatusManager INSTANCE = new NiuStatusManager();
    /**
     * Only stored and read through its accessors here.
     */
    private boolean reloadPending;

    /**
     * Returns false for a null bean. Each product family has its own rule, checked in order, so a
     * type matching the first branch never reaches the later ones.
     */
    public static boolean shouldShowCarStatus(@Nullable StatusUpdatedBean statusUpdatedBean, @Nullable String productType) {
        if (statusUpdatedBean == null) return false;

        if (CarType.isBleOrEBike(productType))
        {
            // Requires the alarm sound off and a live link, e.g. alarm on while connected gives
            // false.
            return (!statusUpdatedBean.isAlarmSoundOn()) && LordaZoManager.getInstance().isConnected();
        } else if (CarType.isSmartWatchOrBikeEnabled(productType)) {
            return LordaZoManager.getInstance().isConnected();
        } else if (CarType.isGova(productType) || CarType.isNativeLite(productType)) {
            if (LordaZoManager.getInstance().isConnected()) {
                // Inside the connected branch this yields true when the device is not on the V20
                // protocol or the connection check passes again.
                return !LordaZoManager.getInstance().isBleV20() || LordaZoManager.getInstance().isConnected();
            }
            return false;
        }
        // Remaining types need ignition on, battery connected and either cloud online or a local
        // link; e.g. acc on, battery on, offline but linked gives true.
        return statusUpdatedBean.isAccOn() && statusUpdatedBean.isBatteryConnect() && (statusUpdatedBean.isOnline() || LordaZoManager.getInstance().isConnected());
    }

    /**
     * Checks run in a fixed order and the first match wins: licence, customer service, deep link,
     * login, open-link bundle, NFC, then push fallback. Extras must be non-null because getBoolean
     * is called on them directly.
     */
    public static void handleLaunchIntent(Activity activity, Bundle extras) {
        if (!AppSettingsStore.isLicenseNotDeclined()) {
            Logger2.warn(TAG, "User not agree software licence yet!!!");
            return;
        }
        if (AppConfig.isDomestic && extras.getBoolean("customer")) {// 打开客服
            AppRouter.getInstance().openCustomerService(activity);
            return;
        }
        //处理Deeplink
        String deeplink = extras.getString("deepLink");
        if (deeplink != null && deeplink.length() > 0 && AppLinkRouter.INSTANCE.shouldInterceptUrl(deeplink)) {
            AppLinkRouter.INSTANCE.navigate(activity.getApplicationContext(), deeplink, "", true);
            return;
        }
        // 未登录时引导登录
        if (UserSessionStore.getInstance().isNotLoggedIn()) {
            LoginGuard.startLogin(activity.getApplicationContext());
            return;
        }

        if (AppConfig.isDomestic && AppRouter.getInstance().handleOpenLinkBundle(activity, extras)) {
            Logger2.debug(TAG, "authCarSystemBleKey");
            return;
        }
        // NFC extras are consumed here; otherwise the push helper picks the target screen from the
        // same extras.
        if (getInstance().handleNfcIntent(activity, extras)) {
            Logger2.info(TAG, "onCarListRequestFinish, SmartPhoneHolders");
        } else {
            JPushHelper.openTargetActivity(activity.getApplicationContext(), extras);
        }
    }

    /**
     * TYPE_3需要固件更新提示弹窗
     */
    static boolean needsFotaUpgrade(CarManageBean currentCar) {
        // False while the firmware update screen is in the stack, for non-master cars, or before
        // details are loaded; after that it needs FOTA support, the stored tip flag for this
        // serial and a battery-capable or Gova-family product.
        if (ActivityStack.INSTANCE.contains(FotaUpdateActivity.class)) {
            return false;
        }
        if (!currentCar.isMaster()) {
            return false;
        }
        if (!currentCar.hasDetails()) {
            return false;
        }
        return (currentCar.isSupportFota() && AppDataStore.shouldShowOtaNewVersionTip(currentCar.getSn())
            && (CarType.isBatteryCapable(currentCar.getProductType()) || CarType.isGovaFamily(currentCar.getProductType())));

    }

    public static boolean isNotUpdatingOrLinking() {
        return !ActivityStack.INSTANCE.contains(FotaUpdateActivity.class) && !ActivityStack.INSTANCE.contains(CarLinkConnectActivity.class);
    }

    /**
     * Same stack guard as needsFotaUpgrade; then only master cars of native type whose
     * battery-bind tip flag is still set qualify.
     */
    static boolean needsCarKeyAuth(CarManageBean currentCar) {
        if (ActivityStack.INSTANCE.contains(FotaUpdateActivity.class)) {
            return false;
        }
        return currentCar.isMaster()
            && CarType.isNative(currentCar.getProductType()) && AppDataStore.shouldShowBatteryBindTip(currentCar.getSn());

    }

    /**
     * Writes the new expiry to the local cache first and refreshes the widget. The cached expiry
     * dialog is closed only when the service is no longer expired, but the reference is always
     * dropped so the next showExpireDialogIfNeeded builds a fresh one.
     */
    public void onServiceExpiryChanged(boolean isExperied,@NonNull String deadLine) {
        LocalCacheAdapter.INSTANCE.updateExpiry(isExperied,deadLine);
        CarWidgetProvider.INSTANCE.updateInfoByCar(0, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, null);
        if(!isExperied && null != expireDialog){
            expireDialog.dismiss();
        }
        expireDialog = null;
    }

    /**
     * A new dialog is accepted only when no tracked dialog is showing or pending; otherwise the
     * call does nothing and the dialog is never shown. The reference and level are recorded before
     * the finishing-activity check.
     */
    public void showDialog(BaseDialog dialog, int level) {
        if (dialogRef == null || dialogRef.get() == null || !dialogRef.get().isShowingOrPending()) {
            dialogRef = new SoftReference<>(dialog);
            dialogLevel = level;
            Activity activity = dialog.getActivity();
            if (activity != null && activity.isFinishing()) {
                return;
            }

            // BaseActivityNew decides itself when to show; for other hosts show() is called
            // directly and any exception is logged instead of propagated.
            if (activity instanceof BaseActivityNew) {
                ((BaseActivityNew) activity).tryShowDialog(dialog);
            } else {
                try {
                    dialog.show();
                } catch (Exception e) {
                    Logger2.error(e);
                }
            }
        }
    }

    /**
     * 按类型优先级排序后展示优先级最高的弹窗
     */
    public void showMainDialogs(BaseActivityNew activity, List<MainDialogItemBean> dialogs) {
        // Empty input and logged-out users produce no dialog.
        if (dialogs == null || dialogs.isEmpty()) {
            return;
        }
        if (UserSessionStore.getInstance().isNotLoggedIn()) {
            return;
        }
        // 发送活动状态信息
        for (MainDialogItemBean item : dialogs) {
            // Only the first item of type 4 is posted on the event bus, and this happens before
            // sorting, so list order decides which one.
            if (item.type == TYPE_4) {
                EventBus.getDefault().post(item);
                break;
            }
        }

        if (dialogs.size() > 1) {
            // Sorts the caller's list in place. Listed types rank by position and unlisted ones go
            // last; e.g. types [1, 9, 8] become [8, 1, 9].
            List<Integer> priority1 = Arrays.asList(TYPE_8, TYPE_7, TYPE_3, 5, TYPE_2, TYPE_1, TYPE_4);
            Collections.sort(dialogs, (d1, d2) -> compareDialogItems(priority1, d1, d2));
        }
        Activity currActivity = ActivityStack.INSTANCE.getTopActivity();
        if (!(currActivity instanceof AppCompatActivity)) {
            currActivity = activity;
        }

        // 优先级最高的弹框
        MainDialogItemBean first = dialogs.get(0);
        
        // Types 7 and 8 both open the treasure dialog, auto-opening only for 8; both are tracked
        // at level 8.
        if (first.type == TYPE_7 || first.type == TYPE_8) {
            // 宝箱处理
            boolean autO = first.type == TYPE_8;
            TreasureDialog dialog = new TreasureDialog(currActivity, first, autO);
            showDialog(dialog, TYPE_8);
        } else if (first.type == TYPE_3) {
            // 展示OTA成功弹框
            showOtaSuccessDialog(first.sn);
        } else if (first.type == TYPE_4) {
            // 活动浮窗
            StoryDialog dialog = new StoryDialog(activity,first);
            showDialog(dialog, TYPE_8);
        } else {
            // Types 1, 2 and 5 use level 6 and all other types use level 8. Items without a url
            // are skipped after the level check.
            int level = first.type == TYPE_1 || first.type == TYPE_2 || first.type == 5 ? 6 : TYPE_8;
            if (!canShowDialog(level)) {
                return;
            }
            if (TextUtils.isEmpty(first.url)) {
                return;
            }
            MainPageDialog dialog = new MainPageDialog(currActivity);
            dialog.bindData(first);
            showDialog(dialog, level);
        }
    }

    /**
     * Comparator for showMainDialogs: lower index in orderedTypes sorts first and an unlisted type
     * sorts after any listed one.
     */
    private static int compareDialogItems(List<Integer> orderedTypes,
                                          MainDialogItemBean o1, MainDialogItemBean o2) {
        int index2 = orderedTypes.indexOf(o2.type);
        // This check runs first; when both types are unlisted the items compare as equal.
        if (index2 == -1) {
            // 如果o2的type不在列表中，移到列表后面
            return orderedTypes.indexOf(o1.type) == -1 ? 0 : -1;
        }
        int index1 = orderedTypes.indexOf(o1.type);
        if (index1 == -1) {
            // 如果o1的type不在列表中，移到列表后面
            return 1;
        }
        // Both types are listed here, e.g. type 8 (index 0) versus type 1 (index 5) gives a
        // negative result, so 8 comes first.
        return Integer.compare(index1, index2);
    }

    /**
     * Shown only over an AppCompatActivity that is not an OTA screen, and only for a serial known
     * to CarManager.
     */
    public void showOtaNewVersionDialog(String sn,@Nullable Action callback){
        if (!canShowDialog(TYPE_3)) {
            return;
        }
        Activity activity = ActivityStack.INSTANCE.getTopActivity();
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        if (activity instanceof FotaUpdateActivity) {
            return;
        }
        if (activity instanceof SkateOtaActivity) {
            return;
        }
        CarManageBean carManageBean = CarManager.getInstance().getCarBySn(sn);
        if (carManageBean == null) {
            return;
        }
        OtaNewVersionDialog dialog = new OtaNewVersionDialog(activity);
        dialog.setNewVersionInfo(sn, TextUtils.isEmpty(carManageBean.getName()) ? sn : carManageBean.getName(),
                callback != null ? callback : () -> openCarUpdate(activity, carManageBean));
        showDialog(dialog, TYPE_3);
    }

    /**
     * Skipped for logged-out users, for serials flagged as BLE OTA in OtaCache, and when the car
     * or a suitable top activity is missing.
     */
    public void showOtaSuccessDialog(String sn) {
        if (!canShowDialog(TYPE_4)) {
            return;
        }
        if (UserSessionStore.getInstance().isNotLoggedIn()) {
            return;
        }
        if (OtaCache.INSTANCE.isBleOta(sn)) {
            return;
        }

        CarManageBean currentCarBean = CarManager.getInstance().getCarBySn(sn);
        Activity actvity = ActivityStack.INSTANCE.getTopActivity();
        if (!(actvity instanceof AppCompatActivity)) {
            return;
        }
        if (currentCarBean != null) {
            OTAUpdateSuccessDialog dialog = new OTAUpdateSuccessDialog(actvity);
            dialog.setCarInfo(currentCarBean.getDeviceVisibleName(), currentCarBean.getSn(),
                    currentCarBean.getProductType());
            showDialog(dialog, TYPE_4);
        }
    }

    /**
     * Returns true once the dialog has been handed to showDialog, even when showDialog drops it
     * because another dialog is showing.
     */
    public boolean showExpireDialogIfNeeded() {
        if (!isServiceAvailable()) {
            return false;
        }
        // The expiry dialog is built once and reused until onServiceExpiryChanged or release
        // clears it; an empty cached deadline means there is nothing to show.
        if (expireDialog == null) {
            String expiredTime = LocalCacheAdapter.INSTANCE.getSmartServiceDeadline();
            if (expiredTime.length() == 0) {
                return false;
            }
            Activity actvity = ActivityStack.INSTANCE.getTopActivity();
            if (!(actvity instanceof AppCompatActivity) || actvity.isFinishing()) {
                return false;
            }
            expireDialog = new SmartServiceExpireDialog(actvity, false);
            expireDialog.refreshContent();
        }
        NiuStatusManager.getInstance().showDialog(expireDialog, TYPE_11);
        return true;
    }

    /**
     * Shown at most once per calendar day per current serial, using the stored close date.
     */
    public void checkServiceExpiry() {
        if (!canShowDialog(TYPE_2)) {
            return;
        }
        long expiredTipCloseDate = AppDataStore.getSmartServiceExpiredTipCloseDate(CarShareStore.getInstance().getSn());
        if (expiredTipCloseDate > 0 && DateUtils.isSameDay(expiredTipCloseDate, System.currentTimeMillis())) {
            return;
        }
        Activity actvity = ActivityStack.INSTANCE.getTopActivity();
        if (!(actvity instanceof AppCompatActivity) || actvity.isFinishing()) {
            return;
        }
        SmartServiceExpireDialog expireDialog = new SmartServiceExpireDialog(actvity, true);
        expireDialog.refreshContent();
        NiuStatusManager.getInstance().showDialog(expireDialog, TYPE_2);
        // Today's date is saved right after the showDialog call, so the next attempt on the same
        // day returns early.
        AppDataStore.saveSmartServiceExpiredTipCloseDate(CarShareStore.getInstance().getSn(), System.currentTimeMillis());
    }

    /**
     * Watch-enabled products resume their service and BLE/e-bike V2 products cancel pending sync
     * before the presenter is told about the new car.
     */
    public void onDeviceSwitched(CarManageBean car) {
        String productType = CarShareStore.getInstance().getProductType();
        if (CarType.isSmartWatchEnabled(productType)) {
            AppRouter.getInstance().resumeAeroService();
        } else if (CarType.isBleOrEBikeV2(productType)) {
            SkateSyncDataUtil.Companion.get().cancel();
        }
        if (presenter != null) {
            presenter.onCarSwitched(car);
        }
    }

    /**
     * The level argument does not affect the result; only the licence flag and the tracked dialog
     * state decide it.
     */
    public boolean canShowDialog(int level) {
        if (!AppSettingsStore.isLicenseNotDeclined()) {
            return false;
        }
        return dialogRef == null || dialogRef.get() == null || !dialogRef.get().isShowingOrPending();
    }

    /**
     * 跳转前判定是否在骑行中
     *
     * @return true表示可以跳转；false表示不能跳转
     */
    public boolean checkRidingBeforeLaunch(Activity activity, Consumer<Boolean> confirm) {
        // Only logged-in users outside experience mode are checked; everyone else may always
        // proceed.
        if (!UserSessionStore.getInstance().isNotLoggedIn() && !UserSessionStore.getInstance().isExperienceMode()) {
            String productType = CarShareStore.getInstance().getProductType();
            if (CarType.isBikeEnabled(productType) && AppRouter.getInstance().checkBikeRideBeforeExit(activity, false)) {
                return false;
            }

            // 骑行中则停止记录并释放
            if (RidingDataHandler.Companion.getInstance().isInRiding()) {
                // Stops recording before destroying the handler so the current ride data is
                // finalised first.
                RidingDataHandler.Companion.getInstance().stopRecordData();
                RidingDataHandler.Companion.getInstance().destroy();
            }

            // A true return means a stop-confirmation dialog was shown; confirm receives the
            // user's choice and launching is blocked for now.
            if (LinkRidingDataHandler.Companion.showConfirmStopDialog(activity, 2, confirm)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the cached view for the card id if one exists, without rebinding data; otherwise it
     * builds the view for the known ids or a simple card for any other id, sizes and binds it,
     * then caches it.
     */
    @NonNull
    public NiuStateCardChildCardView createCardView(final NiuStateCardBean cardBean, final Context context) {
        final String cardId = cardBean.getCard_id();
        NiuStateCardChildCardView cardView = getCardView(cardId);
        if (cardView != null) {
            return cardView;
        }

        NiuStateCardChildCardView cardChildView = null;
        if ("CARD_0001".equals(cardId)) {
            cardChildView = new NiuStateCardChildBatteryView(context);
        } else if ("CARD_0002".equals(cardId)) {
            cardChildView = new NiuStateCardCyclingTrackView(context);
        } else if ("CARD_0006".equals(cardId)) {
            cardChildView = new NiuStateCardHasDeadlineDataView(context, cardId);
        } else if ("CARD_0009".equals(cardId)) {
            cardChildView = new NiuStateCardRankingListView(context);
        } else if ("CARD_0011".equals(cardId)) {
            cardChildView = new NiuStateCardTirePressureCardView(context);
        } else if ("CARD_0004".equals(cardId)) {
            cardChildView = new NiuStateCardSmartExamineChildView(context);
        } else if ("CARD_0016".equals(cardId)) {
            cardChildView = new NiuStateCardDrivingRecorderStatusView(context);
        } else {
            cardChildView = new NiuStateCardSimpleCardChildView(context, cardId);
        }

        // Every card gets full width and the same fixed height from resources.
        int height = (int) context.getResources().getDimension(R.dimen.niu_state_card_height);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        cardChildView.setLayoutParams(params);
        bindCardData(cardChildView, cardBean);

        cardViews.put(cardId, cardChildView);
        return cardChildView;
    }

    /**
     * Tall screens show two cards per row, e.g. a 1080-pixel-wide screen gives 540.
     */
    public int getCardWidthPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (DisplayViewUtils.isTallScreen()) {
            return metrics.widthPixels / 2;
        }
        return metrics.widthPixels;
    }

    /**
     * Returns true whenever the nfc flag is set, including unknown type values, so the push
     * fallback is skipped for all NFC extras.
     */
    boolean handleNfcIntent(Activity activity, Bundle extras) {
        if (!extras.getBoolean("nfc")) {
            return false;
        }
        int type = extras.getInt("type");
        if (type == 1) {
            final String bindInfo = extras.getString("id");
            NavigationUtils.openNfcDevice(activity, CarShareStore.getInstance().getSn(), bindInfo);
        } else if (type == 2) {
            NavigationUtils.openNfcPairing(activity);
        } else if (type == 3) {
            // 切换车辆
            String sn = extras.getString("sn");
            CarManageBean car = CarManager.getInstance().getCarBySn(sn);
            if (car != null) {
                onDeviceSwitched(car);
            } else {
                // Shown when the serial from the extras matches no known car.
                CommonRequestResultActivity.start(activity, activity.getString(R.string.Text_1688_L),
                        activity.getString(R.string.Text_1833_L), 0, activity.getString(R.string.BT_22));
            }
        }
        return true;
    }

    public boolean isInMainActivity() {
        return ActivityStack.INSTANCE.getTopActivity() instanceof BaseMainActivityNew;
    }

    public boolean isInRidingActivity() {
        return ActivityStack.INSTANCE.getTopActivity() instanceof LinkRidingActivity;
    }

    /**
     * Resume, pause and stop are forwarded as refresh-end, refresh-start and network-error calls;
     * each does nothing before setPresenter or after release.
     */
    public void notifyResume() {
        if (presenter != null) {
            presenter.onRefreshEnd();
        }
    }

    public void notifyPause() {
        if (presenter != null) {
            presenter.onRefreshStart();
        }
    }

    public void notifyStop() {
        if (presenter != null) {
            presenter.onNetworkError();
        }
    }


    /**
     * Empty titles leave the view's current title unchanged, while the url is always overwritten,
     * even with null.
     */
    public void bindCardData(NiuStateCardChildCardView cardView, NiuStateCardBean cardBean) {
        if (!TextUtils.isEmpty(cardBean.getTitle())) {
            cardView.setCardTitle(cardBean.getTitle());
        }
        cardView.setCardUrl(cardBean.getUrl());

        String cardId = cardBean.getCard_id();
        // The dedicated card types in createCardView never get a description; every other id
        // receives the bean's desc as is.
        if ("CARD_0001".equals(cardId)
                || "CARD_0002".equals(cardId)
                || "CARD_0006".equals(cardId)
                || "CARD_0009".equals(cardId)
                || "CARD_0011".equals(cardId)
                || "CARD_0004".equals(cardId)
                || "CARD_0016".equals(cardId)) {
            // 这些卡片不显示描述
        } else {
            String desc = cardBean.getDesc();
            cardView.setDescMessage(desc);
        }
    }

    /**
     * Dismisses the tracked dialog only if it is showing, swallowing dismiss errors. It then
     * releases every cached card view and clears all shared state, so later calls start from
     * scratch.
     */
    public void release() {
        if (dialogRef != null && dialogRef.get() != null) {
            if (dialogRef.get().isShowing()) {
                try {
                    dialogRef.get().dismiss();
                } catch (Exception e) {
                    Logger2.error(e);
                }
            }
            dialogRef.clear();
            dialogRef = null;
        }
        dialogLevel = -1;
        if (cardViews.size() > 0) {
            for (NiuStateCardChildCardView cardView : cardViews.values()) {
                if (cardView != null)
                    cardView.release();
            }
            cardViews.clear();
        }

        expireDialog = null;
        this.presenter = null;
    }

    public static NiuStatusManager getInstance() {
        return INSTANCE;
    }

    private static void openCarUpdate(Activity activity, CarManageBean car) {
        NavigationUtils.startOtaUpdate(activity, car);
    }


    public void setPresenter(NiuStatusContract.View2 presenter) {
        this.presenter = presenter;
    }

    @Nullable
    public <T extends NiuStateCardChildCardView> T getCardView(String cardId) {
        // Unchecked cast: the caller must ask for the subtype actually stored under the id, or a
        // ClassCastException occurs where the result is used.
        return (T) cardViews.get(cardId);
    }

    public boolean isServiceAvailable() {
        return LocalCacheAdapter.INSTANCE.isExpiredEffective();
    }

    public boolean isReloadPending() {
        return reloadPending;
    }

    public void setReloadPending(boolean reloadPending) {
        this.reloadPending = reloadPending;
    }

}
