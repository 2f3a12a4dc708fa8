/*
 * Starts the app's screens and a few system screens (dialer, browser, settings, camera, crop, app
 * store) through static helpers. Most helpers build an explicit Intent, pass it through
 * addTaskFlagIfNeeded so that a non-Activity context gets FLAG_ACTIVITY_NEW_TASK, add extras and
 * call startActivity or startActivityForResult; the rest hand off to a target screen's Companion
 * starter, X5WebViewActivity or a router. Arguments travel in one of two layouts: flat extras on
 * the Intent, or a nested Bundle stored under the "bundle" key, and each receiver must read the
 * layout its helper uses. Many community and message helpers do nothing unless
 * AppConfig.isDomestic is set, while riding and OTA helpers branch on AppConfig.isOverseas.
 * ActivityStack is the shared state used to finish groups of screens and to find a top activity.
 */
package com.vallaren.cloud.utils;

import com.vallaren.cloud.utils.NavigationUtils;

import com.vallaren.cloud.utils.NavigationUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import app.common.JsonUtils;
import app.config.AppConfig;
import app.toast2.ToastUtils;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BindDeviceResult;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.modules.ebike.EBikeCarManagerMainActivity;
import com.vallaren.cloud.bean.CarSkuInfo;
import com.vallaren.cloud.bean.ScooterDeviceFeatures;
import com.vallaren.cloud.carbinding.CarBindingActivity;
import com.vallaren.cloud.common.activity.PreviewPictureActivity;
import com.vallaren.cloud.common.activity.ScanQrCodeActivity;
import com.vallaren.cloud.common.activity.ScanQrCodeLoginActivity;
import com.vallaren.cloud.common.activity.ShowImagesActivity;
import com.vallaren.cloud.common.browser.UserAgreementBrowserActivity;
import com.vallaren.cloud.common.browser.X5WebViewActivity;
import com.vallaren.cloud.common.verification.InputVerifyCodeActivity;
import com.vallaren.cloud.common.verification.SendVerifyCodeActivity;
import com.vallaren.cloud.launch.LoginGuard;
import com.vallaren.cloud.main.MainActivityNew;
import com.vallaren.cloud.main.carlocation.CarLocationActivity;
import com.vallaren.cloud.main.myinfo.mydevice.MyDeviceBean;
import com.vallaren.cloud.main.niustatus.garage.NiuStateGarageActivity;
import com.vallaren.cloud.modules.achievement.AchievementActivity;
import com.vallaren.cloud.modules.achievement.AchievementDetailActivity;
import com.vallaren.cloud.modules.achievement.MedalDetailsActivity;
import com.vallaren.cloud.modules.achievement.bean.MedalBean;
import com.vallaren.cloud.modules.battery.BatteryBindActivity;
import com.vallaren.cloud.modules.battery.BatteryBindStateActivity;
import com.vallaren.cloud.modules.battery.BatteryBindSuccessActivity;
import com.vallaren.cloud.modules.battery.BatteryIdInfoActivity;
import com.vallaren.cloud.modules.battery.NormalBatteryManagerMainActivity;
import com.vallaren.cloud.modules.battery.bean.BatteryBindStateBean;
import com.vallaren.cloud.modules.battery.bean.BatteryDetails;
import com.vallaren.cloud.modules.bind.BindSelectActivity;
import com.vallaren.cloud.modules.bind.CarBindingVerifyActivity;
import com.vallaren.cloud.modules.bind.CarBindingSuccessActivity;
import com.vallaren.cloud.modules.lordazo.CarLinkConnectActivity;
import com.vallaren.cloud.modules.carmanager.CarLinkSettingActivity;
import com.vallaren.cloud.modules.carmanager.CarManagerMainActivity;
import com.vallaren.cloud.modules.carmanager.CarUnbindNotesActivity;
import com.vallaren.cloud.modules.carmanager.FotaUpdateActivity;
import com.vallaren.cloud.modules.carmanager.OTAAutoUpdateSettingActivity;
import com.vallaren.cloud.modules.carmanager.OTANoUpdateActivity;
import com.vallaren.cloud.modules.carmanager.TyAccessoryDeviceManagerMainActivity;
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingSafetyActivity;
import com.vallaren.cloud.modules.community.album.AlbumListActivity;
import com.vallaren.cloud.modules.community.article.ArticleEditActivity;
import com.vallaren.cloud.modules.community.bbs.send.SendMomentsActivity;
import com.vallaren.cloud.modules.community.circle.activity.ManagerCircleActivity;
import com.vallaren.cloud.modules.community.circle.activity.RecommendCircleActivity;
import com.vallaren.cloud.modules.community.circleactivity.enrollment.PublicationOfActivity;
import com.vallaren.cloud.modules.community.detail.ActivititesDetailsActivity;
import com.vallaren.cloud.modules.community.detail.ArticleDetailActivity;
import com.vallaren.cloud.modules.community.detail.CircleDetailActivity;
import com.vallaren.cloud.modules.community.detail.MomentDetailActivity;
import com.vallaren.cloud.modules.community.draft.DraftBoxActivity;
import com.vallaren.cloud.modules.community.message.MsgFansActivity;
import com.vallaren.cloud.modules.community.message.MsgLikeAndCommentActivity;
import com.vallaren.cloud.modules.community.myself.NiutronZoneMainActivity;
import com.vallaren.cloud.modules.community.topic.TopicDetailsActivity;
import com.vallaren.cloud.modules.cycling.CarTrackDetailActivity;
import com.vallaren.cloud.modules.cycling.CarTrackListActivity;
import com.vallaren.cloud.modules.cycling.CyclingRankRuleActivity;
import com.vallaren.cloud.modules.cycling.CyclingRankingActivity;
import com.vallaren.cloud.modules.cycling.CyclingShareActivity;
import com.vallaren.cloud.modules.cycling.CyclingStatisticsActivity;
import com.vallaren.cloud.modules.cycling.HistoryTrackRecordActivity;
import com.vallaren.cloud.modules.cycling.bean.CarTrackDetailsBean;
import com.vallaren.cloud.modules.family.FamilyAddHisActivity;
import com.vallaren.cloud.modules.family.FamilyMainActivity;
import com.vallaren.cloud.modules.family.FamilyMemberMainActivity;
import com.vallaren.cloud.modules.maintenance.LineReportMaintain;
import com.vallaren.cloud.modules.maintenance.bean.PlaceRepairBean;
import com.vallaren.cloud.bean.RepairBean;
import com.vallaren.cloud.modules.message.CarMessageActivity;
import com.vallaren.cloud.modules.message.MessageActivity;
import com.vallaren.cloud.modules.message.SystemMessageActivity;
import com.vallaren.cloud.modules.niucare.ChooseReservationDateActivity;
import com.vallaren.cloud.modules.niucare.NiuCareAppointmentSuccessActivity;
import com.vallaren.cloud.modules.niucare.NiuCareMainActivity;
import com.vallaren.cloud.modules.niucare.NiuCareReservationFailActivity;
import com.vallaren.cloud.modules.niucare.NiuCareServiceProgressActivity;
import com.vallaren.cloud.modules.niucare.bean.NiuCareMaintainOrderDetails;
import com.vallaren.cloud.modules.phoneholer.PhoneHolderBindDeviceActivity;
import com.vallaren.cloud.modules.phoneholer.PhoneHolderIntroduceActivity;
import com.vallaren.cloud.modules.phoneholer.PhoneHolderTransitionActivity;
import com.vallaren.cloud.modules.pocket.NiuCardDetailActivity;
import com.vallaren.cloud.modules.pocket.NiuCardDetailMaintenanceActivity;
import com.vallaren.cloud.modules.pocket.NiuCardListActivity;
import com.vallaren.cloud.modules.bind.BindManagerActivity;
import com.vallaren.cloud.modules.family.nfc.FamilyNfcAddActivity;
import com.vallaren.cloud.modules.pocket.NiuCouponListActivity;
import com.vallaren.cloud.modules.pocket.NiuCouponDetailsActivity;
import com.vallaren.cloud.modules.pocket.PickNiuCouponActivity;
import com.vallaren.cloud.modules.pocket.PocketMainActivity;
import com.vallaren.cloud.modules.pocket.PreferredStoreActivity;
import com.vallaren.cloud.modules.recorder.DrivingRecorderAlbumActivity;
import com.vallaren.cloud.modules.recorder.DrivingRecorderAlbumDetailActivity;
import com.vallaren.cloud.modules.recorder.DrivingRecorderConnectionActivity;
import com.vallaren.cloud.modules.recorder.DrivingRecorderDescActivity;
import com.vallaren.cloud.modules.recorder.DrivingRecorderMainActivity;
import com.vallaren.cloud.modules.recorder.DrivingRecorderPlayActivity;
import com.vallaren.cloud.modules.recorder.DrivingRecorderSettingActivity;
import com.vallaren.cloud.modules.recorder.util.bean.DrivingRecorderCommandResultBean;
import com.vallaren.cloud.modules.ride.RidingActivity;
import com.vallaren.cloud.modules.ride.util.RidingDataHandler;
import com.vallaren.cloud.modules.rideblog.RideBlogBrowseActivity;
import com.vallaren.cloud.modules.rideblog.RideBlogChosePoiActivity;
import com.vallaren.cloud.modules.rideblog.RideBlogCommentDetailActivity;
import com.vallaren.cloud.modules.rideblog.RideBlogCommentListActivity;
import com.vallaren.cloud.modules.rideblog.RideBlogCreateActivity;
import com.vallaren.cloud.modules.rideblog.RideBlogSearchPoiActivity;
import com.vallaren.cloud.modules.riding.LinkRidingActivity;
import com.vallaren.cloud.modules.servicestore.ServiceStoreCommentActivity;
import com.vallaren.cloud.modules.servicestore.ServiceStoreDetailActivity;
import com.vallaren.cloud.modules.servicestore.ServiceStoreMainActivity;
import com.vallaren.cloud.modules.skate.SkateCarManagerMainActivity;
import com.vallaren.cloud.modules.skate.binding.SkateNearByBleActivity;
import com.vallaren.cloud.modules.smartservice.NiuSmartServiceActivity;
import com.vallaren.cloud.modules.tirepressure.TirePressureMonitoringActivity;
import com.vallaren.cloud.modules.user.UserCarPurposeActivity;
import com.vallaren.cloud.modules.user.UserInfoActivity;
import com.vallaren.cloud.modules.user.UserInputSignatureActivity;
import com.vallaren.cloud.modules.washcar.WashCarBookingServiceActivity;
import com.vallaren.cloud.modules.washcar.WashCarOrderDetailActivity;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.system.AccountSecurityActivity;
import com.vallaren.cloud.system.licence.SoftwareLicenceAgreementActivity;
import com.vallaren.cloud.system.licence.UserPrivacyLicenceBean;
import com.vallaren.cloud.webapi.UrlApiConstant;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.DeviceSettingsHelper;
import com.vallaren.utils.FileUtils;
import com.vallaren.utils.MediaFileUtils;
import com.vallaren.utils.StringUtils;

import log.Logger2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields and every member is static, so the helpers keep no state between calls; all
 * state comes from the passed context, AppConfig flags and singletons such as ActivityStack,
 * CarManager and UserSessionStore.
 */
public class NavigationUtils {
    /**
     * Builds the tel: URI by plain concatenation, so "5551234" becomes "tel:5551234", and returns
     * whatever dialUri reports about starting the dialer.
     */
    public static boolean dialNumber(Context context, String number) {
        return dialUri(context, Uri.parse("tel:" + number));
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and leaves placing the call to
     * the user. Any exception from startActivity, including ActivityNotFoundException on a device
     * without a dialer, yields false, so the caller can react to the boolean instead of handling
     * an exception.
     */
    public static boolean dialUri(Context context, Uri uri) {
        Intent intent = new Intent("android.intent.action.DIAL", uri);
        addTaskFlagIfNeeded(context, intent);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Mutates the given intent and returns that same object, which lets callers chain it straight
     * into startActivity as openLocationSourceSettings does. Starting an activity from a
     * non-Activity context without FLAG_ACTIVITY_NEW_TASK is rejected by the platform, which is
     * why this flag is added for such contexts.
     */
    public static Intent addTaskFlagIfNeeded(Context context, Intent intent) {
        if (!isActivityContext(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Uses a plain instanceof check, so only a real Activity counts; a wrapper context around an
     * Activity returns false and therefore gets the new-task flag from addTaskFlagIfNeeded.
     */
    public static boolean isActivityContext(Context context) {
        return context instanceof Activity;
    }

    /**
     * Finishes the six screens of the car binding flow through ActivityStack, one class at a time
     * in the listed order, from selection and QR or BLE discovery through verification and
     * success.
     */
    public static void registerBindActivities() {
        ActivityStack activityStack = ActivityStack.INSTANCE;
        activityStack.finishActivity(BindSelectActivity.class);
        activityStack.finishActivity(ScanQrCodeActivity.class);
        activityStack.finishActivity(SkateNearByBleActivity.class);
        activityStack.finishActivity(CarBindingActivity.class);
        activityStack.finishActivity(CarBindingVerifyActivity.class);
        activityStack.finishActivity(CarBindingSuccessActivity.class);
    }

    /**
     * The explicit component (context plus class) makes the intent resolve to that one screen; the
     * task flag is added here, so every helper built on this method works from any context.
     */
    public static Intent createIntentForClass(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        addTaskFlagIfNeeded(context, intent);
        return intent;
    }

    /**
     * Puts the arguments as a nested Bundle under the "bundle" key; a receiver has to fetch that
     * Bundle first rather than read top-level extras.
     */
    public static Intent createIntentWithBundle(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = createIntentForClass(context, cls);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    public static Intent createIntentWithoutExtras(Context context, Class<?> cls, Bundle bundle) {
        return createIntentForClass(context, cls);
    }

    private static Bundle attachBundle(Intent intent) {
        Bundle bundle = new Bundle();
        intent.putExtra("bundle", bundle);
        return bundle;
    }

    /**
     * ACTION_VIEW lets the URI scheme pick the handler, so an http link opens a browser while
     * other schemes open whatever app claims them. A failure to start is logged and reported as
     * false rather than thrown.
     */
    public static boolean openUrlInBrowser(Context context, String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        addTaskFlagIfNeeded(context, intent);
        intent.setData(Uri.parse(url));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger2.error(e);
            return false;
        }
    }

    /**
     * Picks the update screen in a fixed order: a FOTA-capable car goes to FotaUpdateActivity;
     * otherwise an overseas build whose car reports auto-update support goes to the auto-update
     * settings; everything else lands on OTANoUpdateActivity. For example, a car without FOTA in
     * an overseas build whose autoOtaUpdate has isSupport true and status on opens
     * OTAAutoUpdateSettingActivity with true.
     */
    public static void startOtaUpdate(@NonNull Context context, @NonNull CarManageBean carManageBean) {
        if (carManageBean.isSupportFota()) {
            ScooterDeviceFeatures autoOtaUpdate = carManageBean.getAutoOtaUpdate();
            // A missing feature object counts as auto-update off, so the FOTA screen gets false
            // rather than failing on null.
            FotaUpdateActivity.start(context, carManageBean.getSn(), autoOtaUpdate != null && autoOtaUpdate.isStatusOn());
            return;
        }
        // Domestic builds skip this block, so for them a car without FOTA goes straight to the
        // no-update screen.
        if (AppConfig.isOverseas) {
            ScooterDeviceFeatures autoOtaUpdate = carManageBean.getAutoOtaUpdate();
            if (autoOtaUpdate != null && autoOtaUpdate.isSupport) {
                OTAAutoUpdateSettingActivity.Companion.start(context, carManageBean.getSn(), autoOtaUpdate.isStatusOn());
                return;
            }
        }
        OTANoUpdateActivity.start(context, carManageBean.getSn());
    }

    /**
     * Follows the same decision order as startOtaUpdate but forwards requestCode to the FOTA and
     * auto-update starters; the final OTANoUpdateActivity.start call takes no request code.
     */
    public static void startOtaUpdateForResult(@NonNull Activity activity, @NonNull CarManageBean carManageBean, int requestCode) {
        if (carManageBean.isSupportFota()) {
            ScooterDeviceFeatures autoOtaUpdate = carManageBean.getAutoOtaUpdate();
            FotaUpdateActivity.start(activity, carManageBean.getSn(), autoOtaUpdate != null && autoOtaUpdate.isStatusOn(), requestCode);
            return;
        }
        if (AppConfig.isOverseas) {
            ScooterDeviceFeatures autoOtaUpdate = carManageBean.getAutoOtaUpdate();
            if (autoOtaUpdate != null && autoOtaUpdate.isSupport) {
                OTAAutoUpdateSettingActivity.Companion.startForResult(activity, carManageBean.getSn(), autoOtaUpdate.isStatusOn(), requestCode);
                return;
            }
        }
        OTANoUpdateActivity.start(activity, carManageBean.getSn());
    }

    /**
     * Settings.ACTION_WIFI_SETTINGS opens the system Wi-Fi list; only ActivityNotFoundException is
     * caught, and it turns into a toast instead of a crash.
     */
    public static void openWifiSettings(Activity activity) {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(R.string.open_system_settings_failed);
        }
    }

    /**
     * Forwards with a null carType, so the store list gets no "carType" key.
     */
    public static void openServiceStoreMainForPick(Context context, boolean isPickMode, @NonNull int orderType, @NonNull String storeType) {
        openServiceStoreMainWithCar(context, isPickMode, orderType, storeType, null);
    }

    /**
     * Forwards storeId 0, which openServiceStoreMain treats as "no store" and leaves out of the
     * bundle.
     */
    public static void openServiceStoreMainWithCar(Context context, boolean isPickMode, @NonNull int orderType, @NonNull String storeType, @Nullable String carType) {
        openServiceStoreMain(context, isPickMode, orderType, storeType, carType, 0L);
    }

    /**
     * Fixes isPickMode to false, so the store list opens for browsing, not for returning a picked
     * store.
     */
    public static void openServiceStoreMainWithType(Context context, @NonNull int orderType, @NonNull String storeType) {
        openServiceStoreMainForPick(context, false, orderType, storeType);
    }

    /**
     * Resolves through the chain to a bundle with isPickMode=false, orderType=0 and
     * storeType="all", and with neither "carType" nor "storeId" present.
     */
    public static void openServiceStoreMainDefault(Context context) {
        openServiceStoreMainForPick(context, false, 0, "all");
    }

    /**
     * Stores "id" as an int extra, so the detail screen reads it with getIntExtra. "extra_mode" is
     * written only for a non-empty type, so a null or "" type leaves the key absent rather than
     * empty.
     */
    public static void openServiceStoreDetailForPick(Context context, int id, @Nullable String serviceStoreType, boolean isPickMode) {
        Intent intent = new Intent(context, ServiceStoreDetailActivity.class);
        intent.putExtra("id", id);
        if (serviceStoreType != null && serviceStoreType.length() > 0) {
            intent.putExtra("extra_mode", serviceStoreType);
        }
        intent.putExtra("isPickMode", isPickMode);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as openServiceStoreDetailForPick without the "isPickMode" key, so the
     * receiver sees its default for that flag.
     */
    public static void openServiceStoreDetail(Context context, int id, @Nullable String serviceStoreType) {
        Intent intent = new Intent(context, ServiceStoreDetailActivity.class);
        intent.putExtra("id", id);
        if (serviceStoreType != null && serviceStoreType.length() > 0) {
            intent.putExtra("extra_mode", serviceStoreType);
        }
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * Outside domestic builds the call returns without starting anything and without feedback.
     */
    public static void openServiceStoreComment(Context context, int id) {
        if (AppConfig.isDomestic) {
            Intent intent = new Intent(context, ServiceStoreCommentActivity.class);
            // The int id is turned into a String here, so the comment screen must read "id" with
            // getStringExtra; a Bundle typed getter of the wrong kind returns its default value
            // instead of the id.
            intent.putExtra("id", "" + id);
            addTaskFlagIfNeeded(context, intent);
            context.startActivity(intent);
        }
    }

    /**
     * Finishes the recorder album list and the album detail screen;
     * registerDrivingRecorderActivities calls this after finishing the other recorder screens.
     */
    public static void registerDrivingRecorderAlbumActivities() {
        ActivityStack activityStack = ActivityStack.INSTANCE;
        activityStack.finishActivity(DrivingRecorderAlbumActivity.class);
        activityStack.finishActivity(DrivingRecorderAlbumDetailActivity.class);
    }

    /**
     * Hands the serial and holder id, in that order, to the introduce screen's own launcher, which
     * builds the intent.
     */
    public static void openPhoneHolderIntroduce(Context context, String sn, String phoneHolderId) {
        PhoneHolderIntroduceActivity.Companion.launch(context, sn, phoneHolderId);
    }

    public static void openPhoneHolderBind(Context context, String sn, String phoneHolderId) {
        PhoneHolderBindDeviceActivity.Companion.start(context, sn, phoneHolderId);
    }

    /**
     * Needs an Activity, since the transition screen's starter takes one rather than a plain
     * context.
     */
    public static void openPhoneHolderTransition(Activity activity) {
        PhoneHolderTransitionActivity.Companion.start(activity);
    }

    /**
     * Opens the pocket screen with no extras.
     */
    public static void openPocketMain(Context context) {
        Intent intent = new Intent(context, PocketMainActivity.class);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * The value -1 is the sentinel for "no tab chosen": the "index" extra is then left out
     * entirely, which is what openMessageDefault relies on. Any other value, including 0, is
     * written as is.
     */
    public static void openMessage(Context context, int index) {
        Intent intent = createIntentForClass(context, MessageActivity.class);
        if (index != -1) {
            intent.putExtra("index", index);
        }
        context.startActivity(intent);
    }

    /**
     * The context is used only to build the intent and decide the task flag; the result goes to
     * the fragment's onActivityResult under requestCode. An empty nested Bundle is still attached
     * under "bundle".
     */
    public static void openMessageForResult(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(createIntentWithBundle(context, MessageActivity.class, new Bundle()), requestCode);
    }

    /**
     * Passes the car serial as a flat "sn" extra, not inside a nested bundle.
     */
    public static void openCarMessages(Context context, String sn) {
        Intent intent = createIntentForClass(context, CarMessageActivity.class);
        intent.putExtra("sn", sn);
        context.startActivity(intent);
    }

    public static void openMessageDefault(Context context) {
        openMessage(context, -1);
    }

    /**
     * Like the other social message helpers below, this does nothing unless the build is domestic.
     */
    public static void openFansMessages(Context context) {
        if (AppConfig.isDomestic) {
            MsgFansActivity.Companion.start(context);
        }
    }

    /**
     * Starts the like-and-comment screen through its startLikes entry, so the likes view is shown.
     */
    public static void openLikeAndCommentList(Context context) {
        if (AppConfig.isDomestic) {
            MsgLikeAndCommentActivity.Companion.startLikes(context);
        }
    }

    /**
     * Starts the same screen as openLikeAndCommentList but through startComments.
     */
    public static void openLikeAndCommentMessages(Context context) {
        if (AppConfig.isDomestic) {
            MsgLikeAndCommentActivity.Companion.startComments(context);
        }
    }

    /**
     * Domestic builds only; no extras are passed from here.
     */
    public static void openSystemMessages(Context context) {
        if (AppConfig.isDomestic) {
            SystemMessageActivity.Companion.start(context);
        }
    }

    /**
     * An ArrayList<String> has no dedicated putExtra overload, so the list goes in through the
     * Serializable overload and the receiver reads it as a Serializable extra. "index" is the
     * start position and is not checked against the list size here.
     */
    public static void showImageList(Context context, ArrayList<String> imageUrls, int index, boolean waterMark) {
        Intent intent = new Intent(context, ShowImagesActivity.class);
        intent.putExtra("extra_list", imageUrls);
        intent.putExtra("index", index);
        intent.putExtra("waterMark", waterMark);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * Forwards with the watermark switched off.
     */
    public static void showImageListDefault(Context context, ArrayList<String> imageUrls, int index) {
        showImageList(context, imageUrls, index, false);
    }

    /**
     * Passes a drawable resource id under "extra_resource" instead of a URL list, so no "index" or
     * "waterMark" is set.
     */
    public static void showDrawableImage(Context context, @DrawableRes int resId) {
        Intent intent = new Intent(context, ShowImagesActivity.class);
        intent.putExtra("extra_resource", resId);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * Same as openPreviewPicture with the save button turned on.
     */
    public static void previewPictureWithSave(Context context, String imageUrl, boolean waterMark) {
        openPreviewPicture(context, imageUrl, waterMark, true);
    }

    /**
     * Editing and cropping are fixed off here; only watermark and the save button come from the
     * caller. The values go in the nested "bundle" Bundle, as in openPreviewPictureForResult.
     */
    public static void openPreviewPicture(Context context, String imageUrl, boolean waterMark, boolean showSave) {
        Intent intent = new Intent(context, PreviewPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imageUrl);
        bundle.putBoolean("showEdit", false);
        bundle.putBoolean("showSave", showSave);
        bundle.putBoolean("needCrop", false);
        bundle.putBoolean("waterMark", waterMark);
        intent.putExtra("bundle", bundle);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * The result comes back to the activity under requestCode.
     */
    public static void openPreviewPictureForResult(Activity activity, String imageUrl, boolean showEdit, boolean showSave, boolean needCrop, int cropWidth, int cropHeight, boolean waterMark, int requestCode) {
        Intent intent = new Intent(activity, PreviewPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imageUrl);
        bundle.putBoolean("showEdit", showEdit);
        bundle.putBoolean("showSave", showSave);
        bundle.putBoolean("needCrop", needCrop);
        // Crop size keys are written only when cropping is asked for, so with needCrop false the
        // preview sees no "cropWidth" or "cropHeight" even if sizes were passed.
        if (needCrop) {
            bundle.putInt("cropWidth", cropWidth);
            bundle.putInt("cropHeight", cropHeight);
        }
        bundle.putBoolean("waterMark", waterMark);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Hands the image to a crop app through the "com.android.camera.action.CROP" action. Any
     * exception while building or starting, including no app for that action, is logged and
     * swallowed, so no result reaches onActivityResult for requestCode.
     */
    public static void cropImage(Activity activity, Uri uri, String outFilePath, int wide, int height, int requestCode) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Grants both read and write URI permission, so the crop app can read
                // the source uri and write the output on API 24 and above.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // The crop app writes its output to this path through a file URI; the image is read
            // from this file afterwards, since "return-data" is off.
            File file = new File(outFilePath);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            // A width or height of 0 or below skips both the aspect ratio and the output size;
            // cropImageDefault passes -1 and -1 to get a free crop.
            if (wide > 0 && height > 0) {
                // The aspect override applies except to square crops on Huawei devices, which take
                // the adjusted branch below.
                if (!DeviceSettingsHelper.INSTANCE.isHuawei() || wide != height) {
                    intent.putExtra("aspectX", wide);
                    intent.putExtra("aspectY", height);
                } else {
                    // square crops on these devices get a scaled ratio with Y one below X
                    intent.putExtra("aspectX", wide < 100 ? wide * 100 : wide);
                    intent.putExtra("aspectY", height < 100 ? height * 100 - 1 : height - 1);
                }
                // The requested output size stays the caller's wide and height even when the
                // aspect values were adjusted above.
                intent.putExtra("outputX", wide);
                intent.putExtra("outputY", height);
            }
            // Sets the output format name from Bitmap.CompressFormat.JPEG and turns face detection
            // off in the crop app.
            intent.putExtra("scale", true);
            intent.putExtra("output", Uri.fromFile(file));
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * FileUtils turns the drawable id into a resource URI string, which then goes to the preview
     * for result with save and watermark off.
     */
    public static void cropImageFromResource(Activity activity, int imgRes, boolean showEdit, boolean needCrop, int cropWidth, int cropHeight, int requestCode) {
        openPreviewPictureForResult(activity, FileUtils.getResourceUri(activity.getResources(), imgRes).toString(), showEdit, false, needCrop, cropWidth, cropHeight, false, requestCode);
    }

    /**
     * Passes -1 for both sizes, so cropImage sets no aspect ratio and no output size.
     */
    public static void cropImageDefault(Activity activity, Uri uri, String outFilePath, int requestCode) {
        cropImage(activity, uri, outFilePath, -1, -1, requestCode);
    }

    /**
     * When FileUtils yields no URI for the path, the preview receives an empty string as its image
     * URL.
     */
    public static void openCropPicture(Activity activity, String path, boolean showEdit, boolean needCrop, int cropWidth, int cropHeight, int requestCode) {
        Uri uri = FileUtils.getUriForPath(activity, path);
        openPreviewPictureForResult(activity, uri != null ? uri.toString() : "", showEdit, false, needCrop, cropWidth, cropHeight, false, requestCode);
    }

    /**
     * Returns the URI that the camera writes to on API 24 and above, and null both on older
     * versions and when the device has no camera. On older versions the photo still lands at
     * picPath, so callers should be ready to read the file by path when the returned URI is null.
     */
    public static Uri openCameraForPhoto(@NonNull Activity activity, @NonNull String picPath, int requestCodeTakePhoto) {
        Uri uri = null;
        if (activity.getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            File file = new File(picPath);
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 29 and above MediaFileUtils builds the output URI; setFlags replaces any
            // flags on the intent with the single write grant.
            if (sdkInt >= Build.VERSION_CODES.Q) {
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                uri = MediaFileUtils.getFileUri(activity.getApplicationContext(), new File(picPath));
                intent.putExtra("output", uri);
            } else if (sdkInt >= Build.VERSION_CODES.N) {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put("_data", file.getAbsolutePath());
                uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra("output", uri);
            } else {
                // Below API 24 the file URI goes to the camera directly and the returned uri stays
                // null.
                intent.putExtra("output", Uri.fromFile(file));
            }
            activity.startActivityForResult(intent, requestCodeTakePhoto);
        } else {
            // Without any camera feature no activity starts and only the toast shows, and null is
            // returned.
            ToastUtils.show(R.string.Text_1599_L);
        }
        return uri;
    }

    /**
     * The action string travels inside the nested "bundle" Bundle.
     */
    public static void openSendVerifyCode(Context context, String action) {
        Intent intent = new Intent(context, SendVerifyCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        intent.putExtra("bundle", bundle);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * All five strings go into the nested Bundle as given; a null argument is stored as a null
     * entry rather than left out.
     */
    public static void openInputVerifyCode(Context context, String action, String phoneNumber, String countryCode, String email, String mode) {
        Intent intent = new Intent(context, InputVerifyCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", phoneNumber);
        bundle.putString("email", email);
        bundle.putString("countryCode", countryCode);
        bundle.putString("action", action);
        bundle.putString("mode", mode);
        intent.putExtra("bundle", bundle);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * Passes the owning car serial as a flat "belongSn" extra.
     */
    public static void openTyAccessoryManager(Context context, String belongSn) {
        Intent intent = new Intent(context, TyAccessoryDeviceManagerMainActivity.class);
        addTaskFlagIfNeeded(context, intent);
        intent.putExtra("belongSn", belongSn);
        context.startActivity(intent);
    }

    /**
     * Empty strings mean the scanner gets no "type" extra and scans without a preferred code type.
     */
    public static void openScanQrCodeDefault(Context context) {
        openQrCodeScanner(context, "", "");
    }

    /**
     * Adds "type" only for a non-empty value; the task-flag check is written inline and matches
     * addTaskFlagIfNeeded.
     */
    public static void openQrCodeScanner(Context context, String from, String caredQrCodeType) {
        Intent intent = new Intent(context, ScanQrCodeActivity.class);
        if (caredQrCodeType != null && caredQrCodeType.length() > 0) {
            intent.putExtra("type", caredQrCodeType);
        }
        if (!isActivityContext(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A null or empty code leaves out "data", so the login scanner opens without a code to act on.
     */
    public static void openQrCodeLoginScanner(Context context, String qrCode) {
        Intent intent = new Intent(context, ScanQrCodeLoginActivity.class);
        if (qrCode != null && qrCode.length() > 0) {
            intent.putExtra("data", qrCode);
        }
        if (!isActivityContext(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Always adds the new-task flag, even for Activity contexts. If the app details screen is
     * missing, the same intent is retried with the general settings action and no package
     * data. A second failure is ignored silently.
     */
    public static void openAppDetailsSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts yields "package:<this app's package>", which the details screen uses to
        // show this app's page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The package uri data is cleared, since the general settings screen does not match it.
            intent.setData(null);
            intent.setAction("android.settings.SETTINGS");
            try {
                context.startActivity(intent);
            } catch (Exception e2) {
            }
        }
    }

    /**
     * The result returns under the fixed request code 332, which the caller's onActivityResult
     * must match.
     */
    public static void openLocationSettings(Activity activity) {
        try {
            activity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 332);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(R.string.open_system_settings_failed);
        }
    }

    /**
     * Asks the system to turn Bluetooth on and returns the answer under the fixed request code
     * 333; the lint suppression covers the Bluetooth permission check for this call.
     */
    @SuppressLint("MissingPermission")
    public static void requestBluetoothEnable(Activity activity) {
        Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
        try {
            activity.startActivityForResult(intent, 333);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(R.string.open_system_settings_failed);
        }
    }

    /**
     * Opens Bluetooth settings without waiting for a result; a missing settings screen shows the
     * same toast as the other settings helpers.
     */
    public static void openBluetoothSettings(Activity activity) {
        try {
            activity.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(R.string.open_system_settings_failed);
        }
    }

    public static void openLocaleSettings(@NonNull Context context) {
        context.startActivity(new Intent("android.settings.LOCALE_SETTINGS"));
    }

    /**
     * Unlike openLocationSettings, no result is requested and the task flag is added, so a
     * non-Activity context can call it.
     */
    public static void openLocationSourceSettings(Context context) {
        try {
            context.startActivity(addTaskFlagIfNeeded(context, new Intent("android.settings.LOCATION_SOURCE_SETTINGS")));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(R.string.open_system_settings_failed);
        }
    }

    public static void openAppMarket(Context context) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    public static void openContactPicker(Activity activity) {
        activity.startActivity(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI));
    }

    /**
     * Shares the battery info screen with openBatteryIdInfoForBattery; "isNormalBattery" false
     * tells the receiver that "data" holds a CarManageBean.
     */
    public static void openBatteryIdInfoForCar(Context context, CarManageBean carManageBean) {
        Intent intent = new Intent(context, BatteryIdInfoActivity.class);
        addTaskFlagIfNeeded(context, intent);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", carManageBean);
        bundle.putBoolean("isNormalBattery", false);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Here "isNormalBattery" is true and "data" holds a BatteryDetails, so the receiver must cast
     * "data" by that flag.
     */
    public static void openBatteryIdInfoForBattery(Context context, BatteryDetails batteryDetails) {
        Intent intent = new Intent(context, BatteryIdInfoActivity.class);
        addTaskFlagIfNeeded(context, intent);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", batteryDetails);
        bundle.putBoolean("isNormalBattery", true);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Passes the serial, the SKU info under "data" and the entry point under "ext_source" as flat
     * extras.
     */
    public static void openCarBindingVerify(Context context, String sn, CarSkuInfo data, int source) {
        Intent intent = new Intent(context, CarBindingVerifyActivity.class);
        addTaskFlagIfNeeded(context, intent);
        intent.putExtra("sn", sn);
        intent.putExtra("data", data);
        intent.putExtra("ext_source", source);
        context.startActivity(intent);
    }

    /**
     * Domestic builds only; the starter always gets the fixed argument 1.
     */
    public static void openRecommendCircle(Context context) {
        if (AppConfig.isDomestic) {
            RecommendCircleActivity.Companion.start(context, 1);
        }
    }

    /**
     * The string group id is turned into an int through StringUtils.parseInt before starting.
     */
    public static void openManagerCircle(Context context, String groupId) {
        if (AppConfig.isDomestic) {
            ManagerCircleActivity.Companion.start(context, StringUtils.parseInt(groupId));
        }
    }

    /**
     * Differs from openAlbumList only in the last argument, 1 here and 2 there.
     */
    public static void openAlbumListForPhotos(Context context, String albumId) {
        if (AppConfig.isDomestic) {
            AlbumListActivity.Companion.start(context, StringUtils.parseInt(albumId), 1);
        }
    }

    public static void openAlbumList(Context context, String albumId) {
        if (AppConfig.isDomestic) {
            AlbumListActivity.Companion.start(context, StringUtils.parseInt(albumId), 2);
        }
    }

    /**
     * Domestic builds only; the group id is parsed to an int first.
     */
    public static void openCircleDetail(Context context, String groupId) {
        if (AppConfig.isDomestic) {
            CircleDetailActivity.Companion.start(context, StringUtils.parseInt(groupId));
        }
    }

    /**
     * The starter gets the parsed id and three fixed false flags.
     */
    public static void openActivitiesDetail(Context context, String id, boolean fromZone) {
        if (AppConfig.isDomestic) {
            ActivititesDetailsActivity.Companion.launch(context, StringUtils.parseInt(id), false, false, false);
        }
    }

    public static void openPublicationOf(Context context, String id) {
        if (AppConfig.isDomestic) {
            PublicationOfActivity.Companion.start(context, StringUtils.parseInt(id));
        }
    }

    /**
     * Same call shape as openActivitiesDetail: parsed id and three false flags.
     */
    public static void openArticleDetail(Context context, String id, boolean fromZone) {
        if (AppConfig.isDomestic) {
            ArticleDetailActivity.Companion.start(context, StringUtils.parseInt(id), false, false, false);
        }
    }

    /**
     * Passes an empty string as the starter's third argument.
     */
    public static void openTopicDetails(Context context, String topicId) {
        if (AppConfig.isDomestic) {
            TopicDetailsActivity.Companion.start(context, StringUtils.parseInt(topicId), "");
        }
    }

    /**
     * Opens the moment editor through its article-id entry with the parsed id.
     */
    public static void openSendMoments(Context context, String momentId) {
        if (AppConfig.isDomestic) {
            SendMomentsActivity.Companion.startWithArticleId(context, StringUtils.parseInt(momentId));
        }
    }

    /**
     * Domestic builds only; parsed id and three false flags, as for articles.
     */
    public static void openMomentDetail(Context context, String id, boolean fromZone) {
        if (AppConfig.isDomestic) {
            MomentDetailActivity.Companion.start(context, StringUtils.parseInt(id), false, false, false);
        }
    }

    /**
     * Opens the article editor through startNew with the parsed id.
     */
    public static void openArticleEdit(Context context, String articleId) {
        if (AppConfig.isDomestic) {
            ArticleEditActivity.Companion.startNew(context, StringUtils.parseInt(articleId));
        }
    }

    /**
     * Any open draft box is finished before a new one is started, in that order.
     */
    public static void openDraftBox(Context context) {
        if (AppConfig.isDomestic) {
            ActivityStack.INSTANCE.finishActivity(DraftBoxActivity.class);
            DraftBoxActivity.Companion.start(context);
        }
    }

    /**
     * Opens the profile screen with no extras.
     */
    public static void openUserInfo(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    public static void openUserInputSignature(Context context) {
        Intent intent = new Intent(context, UserInputSignatureActivity.class);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * Forwards a null repair and an empty description, so neither "repairBean" nor
     * "defaultExplain" is set.
     */
    public static void openRepairReport(Context context) {
        openLineReportWithRepair(context, null, "");
    }

    /**
     * "repairBean" is written only for a non-null bean and "defaultExplain" only for a non-empty
     * description, so the report screen can tell "not given" from a value.
     */
    public static void openLineReportWithRepair(Context context, RepairBean repairBean, String desc) {
        Intent intent = new Intent(context, LineReportMaintain.class);
        addTaskFlagIfNeeded(context, intent);
        if (repairBean != null) {
            intent.putExtra("repairBean", repairBean);
        }
        if (!TextUtils.isEmpty(desc)) {
            intent.putExtra("defaultExplain", desc);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the same report screen as openLineReportWithRepair but passes the store under
     * "serviceStore"; a null store leaves the key out.
     */
    public static void openLineReportMaintain(Context context, PlaceRepairBean placeRepairBean) {
        Intent intent = new Intent(context, LineReportMaintain.class);
        addTaskFlagIfNeeded(context, intent);
        if (placeRepairBean != null) {
            intent.putExtra("serviceStore", placeRepairBean);
        }
        context.startActivity(intent);
    }

    /**
     * "from" carries a boolean here, while other helpers put a String or an int under the same
     * key, so this receiver must read it as a boolean.
     */
    public static void openRideBlogBrowse(Context context, String rideBlogId, boolean fromZone) {
        Intent intent = new Intent(context, RideBlogBrowseActivity.class);
        intent.putExtra("id", rideBlogId);
        intent.putExtra("from", fromZone);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * The comment list reads the blog id from the nested Bundle; adding the task flag before
     * filling the Bundle does not change the result.
     */
    public static void openRideBlogCommentList(Context context, String blogId) {
        Intent intent = new Intent(context, RideBlogCommentListActivity.class);
        Bundle bundle = new Bundle();
        addTaskFlagIfNeeded(context, intent);
        bundle.putString("blogId", blogId);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Both ids go in the nested Bundle and the result returns under requestCode.
     */
    public static void openRideBlogCommentDetail(Activity activity, String rideBlogId, String commentId, int requestCode) {
        Intent intent = new Intent(activity, RideBlogCommentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("articleId", rideBlogId);
        bundle.putString("commentId", commentId);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The selected tracks are turned into a JSON string under "data", so the receiver has to parse
     * it back; a null list leaves "data" out. "sn" and "draftId" are written only when non-empty.
     */
    public static void openRideBlogCreate(Context context, String sn, List<CarTrackDetailsBean> selectedTracks, String draftId) {
        Intent intent = new Intent(context, RideBlogCreateActivity.class);
        Bundle bundle = new Bundle();
        if (selectedTracks != null) {
            bundle.putString("data", JsonUtils2.toJson(selectedTracks));
        }
        if (!TextUtils.isEmpty(sn)) {
            bundle.putString("sn", sn);
        }
        if (!TextUtils.isEmpty(draftId)) {
            bundle.putString("draftId", draftId);
        }
        intent.putExtra("bundle", bundle);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * Forwards an empty draft id, so no "draftId" is written and the editor starts without a
     * draft.
     */
    public static void openRideBlogCreate(Context context, String sn, List<CarTrackDetailsBean> selectedTracks) {
        openRideBlogCreate(context, sn, selectedTracks, "");
    }

    /**
     * Both endpoints and the name go as doubles and a String in the nested Bundle; the chosen
     * place returns under requestCode.
     */
    public static void openRideBlogChosePoi(Activity activity, double startLat, double startLng, double endLat, double endLng, boolean isStart, String name, int requestCode) {
        Intent intent = new Intent(activity, RideBlogChosePoiActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("startLat", startLat);
        bundle.putDouble("startLng", startLng);
        bundle.putDouble("endLat", endLat);
        bundle.putDouble("endLng", endLng);
        bundle.putString("name", name);
        bundle.putBoolean("isStart", isStart);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends the search centre and the isStart flag in the nested Bundle and waits for a result
     * under requestCode.
     */
    public static void openRideBlogSearchPoi(@NonNull Activity activity, boolean isStart, double lat, double lng, int requestCode) {
        Intent intent = new Intent(activity, RideBlogSearchPoiActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isStart", isStart);
        bundle.putDouble("lat", lat);
        bundle.putDouble("lng", lng);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The name is form-encoded as UTF-8, so "Central Park" becomes "Central+Park", and the deep
     * link would read "...&poiname=Central+Park". If encoding throws, the raw name is used; the id
     * is appended without encoding, and overseas builds stop before navigating.
     */
    public static void openPoiArticles(Context context, String poiId, String poiName) {
        try {
            poiName = URLEncoder.encode(poiName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger2.error(e);
        }
        if (AppConfig.isDomestic) {
            AppLinkRouter.navigate(context, "niuapp://bbs/poiarticles?poiid=" + poiId + "&poiname=" + poiName, "");
        }
    }

    /**
     * Forwards "holder" as the source and does not start the ride directly.
     */
    public static void openHolderRiding(Activity activity) {
        openRiding(activity, "holder", false);
    }

    /**
     * Overseas builds open RidingActivity with the serial of a locally kept ride track, or the
     * current car from CarShareStore when that serial is empty; "from" is not passed on that path.
     * Domestic builds open LinkRidingActivity with "from".
     */
    public static void openRiding(Activity activity, String from, boolean startDirectly) {
        if (AppConfig.isOverseas) {
            String localRideTrackSn = RidingDataHandler.Companion.getInstance().getLocalRideTrackSn();
            RidingActivity.Companion.start(activity, TextUtils.isEmpty(localRideTrackSn) ? CarShareStore.getInstance().getSn() : localRideTrackSn, startDirectly);
            return;
        }
        LinkRidingActivity.Companion.start(activity, from, startDirectly);
    }

    /**
     * Overseas builds return without starting anything; domestic builds start the link ride with
     * the store as destination and "serviceStore" as its source.
     */
    public static void openLinkRidingServiceStore(Activity activity, double toLat, double toLng, String serviceStoreInfo) {
        if (AppConfig.isOverseas) {
            return;
        }
        LinkRidingActivity.Companion.startWithDestination(activity, "serviceStore", false, toLat, toLng, serviceStoreInfo);
    }

    /**
     * Sends the serial, the selection mode and the source in the nested Bundle.
     */
    public static void openHistoryTrackRecord(Context context, String carSn, boolean selectedMode, String from) {
        Intent intent = new Intent(context, HistoryTrackRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("selectedMode", selectedMode);
        bundle.putString("from", from);
        bundle.putString("sn", carSn);
        intent.putExtra("bundle", bundle);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * Forwards an empty source string.
     */
    public static void openHistoryTrackRecordDefault(Context context, String carSn, boolean selectedMode) {
        openHistoryTrackRecord(context, carSn, selectedMode, "");
    }

    /**
     * Uses putExtras, which copies the keys onto the intent's top level, so the detail screen
     * reads "sn", "data" and "from" directly, not from a nested "bundle". The track is passed as a
     * JSON string.
     */
    public static void openHistoryTrack(Activity activity, String carSn, CarTrackDetailsBean trackDetailsBean, int requestCode, String from) {
        Intent intent = new Intent(activity, CarTrackDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sn", carSn);
        bundle.putString("data", JsonUtils2.toJson(trackDetailsBean));
        bundle.putString("from", from);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Forwards an empty source string.
     */
    public static void openHistoryTrackDefault(Activity activity, String carSn, CarTrackDetailsBean trackDetailsBean, int requestCode) {
        openHistoryTrack(activity, carSn, trackDetailsBean, requestCode, "");
    }

    /**
     * Always started for result; both mode flags and the serial go in the nested Bundle.
     */
    public static void openCarTrackList(Activity activity, String carSn, boolean selectedMode, boolean needResult, int requestCode) {
        Intent intent = new Intent(activity, CarTrackListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("selectedMode", selectedMode);
        bundle.putBoolean("needResult", needResult);
        bundle.putString("sn", carSn);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends the serial in the nested Bundle.
     */
    public static void openCyclingRanking(Context context, String sn) {
        Intent intent = new Intent(context, CyclingRankingActivity.class);
        addTaskFlagIfNeeded(context, intent);
        Bundle bundle = new Bundle();
        bundle.putString("sn", sn);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Same layout as openCyclingRanking: serial under "sn" in the nested Bundle.
     */
    public static void openCyclingStatistics(Context context, String sn) {
        Intent intent = new Intent(context, CyclingStatisticsActivity.class);
        addTaskFlagIfNeeded(context, intent);
        Bundle bundle = new Bundle();
        bundle.putString("sn", sn);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    public static void openCyclingRankRule(Context context) {
        Intent intent = new Intent(context, CyclingRankRuleActivity.class);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * Passes empty strings for track id, date and type, and gives the share screen only the serial
     * and the track bean.
     */
    public static void shareCyclingTrack(Context context, String carSn, CarTrackDetailsBean trackDetailsBean, boolean fromRiding) {
        CyclingShareActivity.Companion.start(context, "", "", "", carSn, trackDetailsBean, fromRiding);
    }

    public static void shareCyclingTrackDetails(Context context, String trackId, String trackDate, String trackType, String carSn, CarTrackDetailsBean trackDetailsBean, boolean fromRiding) {
        CyclingShareActivity.Companion.start(context, trackId, trackDate, trackType, carSn, trackDetailsBean, fromRiding);
    }

    /**
     * Starts the main screen with the tab index first, then finishes every activity in
     * ActivityStack except MainActivityNew, leaving the main screen as the remaining screen on the
     * stack.
     */
    public static void openMainTab(Context context, int pageIndex) {
        Intent intent = new Intent(context, MainActivityNew.class);
        addTaskFlagIfNeeded(context, intent);
        intent.putExtra("index", pageIndex);
        context.startActivity(intent);
        ActivityStack.INSTANCE.finishActivitiesExceptClass(MainActivityNew.class);
    }

    /**
     * Opens the main screen on tab 1.
     */
    public static void openMainTabDefault(Context context) {
        openMainTab(context, 1);
    }

    /**
     * Reports whether ActivityStack currently holds a main screen instance.
     */
    public static boolean isMainActivityAlive() {
        return ActivityStack.INSTANCE.contains(MainActivityNew.class);
    }

    public static void openAccountSecurity(Context context) {
        Intent intent = new Intent(context, AccountSecurityActivity.class);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    public static void openAchievements(Context context) {
        Intent intent = new Intent(context, AchievementActivity.class);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /** The older medal detail: the medal and whether it is the viewer's own, in the "bundle" extra. */
    public static void startMedalDetail(Context context, com.vallaren.cloud.bean.MedalBean medalBean, Boolean isMaster) {
        Intent intent = new Intent(context, MedalDetailsActivity.class);
        addTaskFlagIfNeeded(context, intent);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_serializable", medalBean);
        bundle.putBoolean("isMaster", isMaster);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * The boxed Boolean matches putExtra(String, Serializable) before any unboxing is tried, so
     * the value is stored as a Boolean object; getBooleanExtra still reads it, and a null reads as
     * false.
     */
    public static void openAchievementDetail(Context context, @NonNull MedalBean medalBean, Boolean isMaster) {
        Intent intent = new Intent(context, AchievementDetailActivity.class);
        intent.putExtra("data", medalBean);
        intent.putExtra("isMaster", isMaster);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * A null uid is replaced by the logged-in user's uid from UserSessionStore, so passing null
     * opens the user's own zone.
     */
    public static void openNiutronZoneMain(Context context, @Nullable String uid) {
        String zoneUid;
        if (uid == null) {
            zoneUid = UserSessionStore.getInstance().getUid();
        } else {
            zoneUid = uid;
        }
        openNiutronZone(context, zoneUid, null, null);
    }

    /**
     * Only the context and uid reach the zone screen's launcher.
     */
    public static void openNiutronZone(Context context, @NonNull String uid, @Nullable ImageView headView, @Nullable ImageView genderView) {
        NiutronZoneMainActivity.Companion.launch(context, uid);
    }

    /**
     * On API 26 and above the card view is shared under the transition name "cardImgTransition",
     * so the detail screen's card must use that same name; older versions start without animation.
     */
    public static void openNiuCardDetail(Activity activity, View cardImageView, int cardLevel) {
        Intent intent = new Intent(activity, NiuCardDetailActivity.class);
        intent.putExtra("CardLevel", cardLevel);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, cardImageView, "cardImgTransition").toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * When a card view is given on API 26 and above, the context is cast to Activity for the
     * transition, so it must be an Activity in that case.
     */
    public static void openNiuCardDetailMaintenance(Context context, View cardImageView, String sn, String productType) {
        Intent intent = new Intent(context, NiuCardDetailMaintenanceActivity.class);
        intent.putExtra("sn", sn);
        intent.putExtra("productType", productType);
        addTaskFlagIfNeeded(context, intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && cardImageView != null) {
            context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, cardImageView, "cardImgTransition").toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Passes the coupon id under "id" as a flat extra.
     */
    public static void openNiuCouponDetails(Context context, String couponId) {
        Intent intent = new Intent(context, NiuCouponDetailsActivity.class);
        addTaskFlagIfNeeded(context, intent);
        intent.putExtra("id", couponId);
        context.startActivity(intent);
    }

    /**
     * Opens the card list with no extras.
     */
    public static void openNiuCardList(Context context) {
        Intent intent = new Intent(context, NiuCardListActivity.class);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * Flat extras "id" and "from"; the chosen date returns under requestCode.
     */
    public static void openChooseReservationDate(Activity activity, String webId, int from, int requestCode) {
        Intent intent = new Intent(activity, ChooseReservationDateActivity.class);
        intent.putExtra("id", webId);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The current purpose goes under "data" in the nested Bundle and the new one returns under
     * requestCode.
     */
    public static void openUserCarPurpose(Activity activity, String carPurpose, int requestCode) {
        Intent intent = new Intent(activity, UserCarPurposeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("data", carPurpose);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Flat "id", "sn" and "from" extras; the picked coupon returns under requestCode.
     */
    public static void openPickNiuCoupon(Activity activity, String sn, String couponId, int from, int requestCode) {
        Intent intent = new Intent(activity, PickNiuCouponActivity.class);
        intent.putExtra("id", couponId);
        intent.putExtra("sn", sn);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Here "bundle" carries the store id String, not a nested Bundle, so it must be read with
     * getStringExtra; the save choice goes under "flag".
     */
    public static void openPreferredStore(Context context, String sn, int exrType, String storeId, int source, boolean needSave) {
        Intent intent = new Intent(context, PreferredStoreActivity.class);
        intent.putExtra("sn", sn);
        intent.putExtra("ext_source", source);
        intent.putExtra("type", exrType);
        intent.putExtra("bundle", storeId);
        intent.putExtra("flag", needSave);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * Opens the NiuCare home with no extras.
     */
    public static void openNiuCareMain(Context context) {
        Intent intent = new Intent(context, NiuCareMainActivity.class);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * Passes the order id under "id" and the source under "from".
     */
    public static void openNiuCareServiceProgress(Context context, String orderId, int from) {
        Intent intent = new Intent(context, NiuCareServiceProgressActivity.class);
        addTaskFlagIfNeeded(context, intent);
        intent.putExtra("id", orderId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Each String extra is written only when non-empty, while "from" is always written.
     */
    public static void openNiuCareReservationFail(Context context, String sn, String serviceStationId, String webDotName, String couponId, int from) {
        Intent intent = new Intent(context, NiuCareReservationFailActivity.class);
        addTaskFlagIfNeeded(context, intent);
        if (!TextUtils.isEmpty(sn)) {
            intent.putExtra("sn", sn);
        }
        if (!TextUtils.isEmpty(serviceStationId)) {
            intent.putExtra("serviceStoreId", serviceStationId);
        }
        if (!TextUtils.isEmpty(webDotName)) {
            intent.putExtra("serviceStoreName", webDotName);
        }
        if (!TextUtils.isEmpty(couponId)) {
            intent.putExtra("couponId", couponId);
        }
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * The store id goes under "serviceStore" and the order details under "niuCareOrder".
     */
    public static void openNiuCareAppointmentSuccess(Context context, String webId, NiuCareMaintainOrderDetails orderData, int from) {
        Intent intent = new Intent(context, NiuCareAppointmentSuccessActivity.class);
        addTaskFlagIfNeeded(context, intent);
        intent.putExtra("serviceStore", webId);
        intent.putExtra("niuCareOrder", orderData);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Forms the bundle the store list reads; for example, orderType 2, storeType "repair", carType
     * null and storeId 15 give isPickMode, orderType=2, storeType="repair" and storeId=15, with no
     * carType key. createIntentWithBundle nests it under "bundle" and adds the task flag.
     */
    public static void openServiceStoreMain(Context context, boolean isPickMode, @NonNull int orderType, @NonNull String storeType, @Nullable String carType, long storeId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPickMode", isPickMode);
        bundle.putInt("orderType", orderType);
        bundle.putString("storeType", storeType);
        if (!TextUtils.isEmpty(carType)) {
            bundle.putString("carType", carType);
        }
        if (storeId != 0L) {
            bundle.putLong("storeId", storeId);
        }
        context.startActivity(createIntentWithBundle(context, ServiceStoreMainActivity.class, bundle));
    }

    /**
     * Starts from the application context with FLAG_ACTIVITY_NEW_TASK, whatever context was
     * passed.
     */
    public static void openCarLocation(Context context, String sn) {
        Intent intent = new Intent(context, CarLocationActivity.class);
        intent.putExtra("sn", sn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    /**
     * Finds the screen from the known car's product type: e-bike first, then BLE kick scooter,
     * otherwise the general car manager. When no car matches the serial, CarType is asked about a
     * null type.
     */
    public static void openCarManagerMain(@NonNull Context context, @NonNull String sn) {
        CarManageBean car = CarManager.getInstance().getCarBySn(sn);
        String type = car == null ? null : car.getProductType();
        Class<?> page = CarType.isEBike(type) ? EBikeCarManagerMainActivity.class
                : CarType.isBleKickScooterType(type) ? SkateCarManagerMainActivity.class
                : CarManagerMainActivity.class;
        Intent intent = new Intent(context, page);
        intent.putExtra("sn", sn);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * "deviceList" is written only for a non-null list; the car always goes under "data", and the
     * outcome returns under requestCode.
     */
    public static void openCarUnbindNotes(Activity activity, CarManageBean carManageBean, @Nullable ArrayList<MyDeviceBean.Device> deviceList, int requestCode) {
        Intent intent = new Intent(activity, CarUnbindNotesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", carManageBean);
        if (deviceList != null) {
            bundle.putSerializable("deviceList", deviceList);
        }
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the home page URL in the in-app web view with an empty title.
     */
    public static void openHomeWeb(Context context) {
        openWebPageUrl(context, UrlApiConstant.getHomeUrl());
    }

    /**
     * Gives X5WebViewActivity an empty title.
     */
    public static void openWebPageUrl(Context context, String url) {
        X5WebViewActivity.startUrl(context, url, "");
    }

    public static void openWebPageWithTitle(Context context, String url, String title) {
        X5WebViewActivity.startUrl(context, url, title);
    }

    /**
     * Uses the licence entry of the web view with a boolean title switch.
     */
    public static void openWebPage(Context context, String url, boolean showTitle) {
        X5WebViewActivity.startLicenceUrl(context, url, showTitle);
    }

    /**
     * Opens the refund page with the title switch off.
     */
    public static void openRefundWeb(Context context) {
        openWebPage(context, UrlApiConstant.getRefundUrl(), false);
    }

    /**
     * Opens the refund policy page with the title switch on.
     */
    public static void openRefundPolicyWeb(Context context) {
        openWebPage(context, UrlApiConstant.getRefundPolicyUrl(), true);
    }

    /**
     * Opens the licence info page with the title switch off.
     */
    public static void openLicenceInfoWeb(Context context) {
        openWebPage(context, UrlApiConstant.getLicenceInfoUrl(), false);
    }

    /**
     * Opens the NiuCare service URL in the web view rather than a native screen.
     */
    public static void openNiuCareServiceProgressDefault(Context context) {
        openWebPageUrl(context, UrlApiConstant.getNiuCareServiceUrl());
    }

    /**
     * Passes every web view bar option straight through.
     */
    public static void openWebPageWithOptions(Context context, String url, boolean showTitleBar, String title, boolean showBack, boolean showTitle, boolean showClose) {
        X5WebViewActivity.startUrl(context, url, showTitleBar, title, showBack, showTitle, showClose);
    }

    public static void openLicenceUrl(Context context, String url, String title) {
        X5WebViewActivity.startLicenceUrl(context, url, title);
    }

    public static void openUserAgreementPage(Context context) {
        // Title text comes from a string resource of this app.
        UserAgreementBrowserActivity.Companion.start(context, UrlApiConstant.getAgreementPageUrl(), context.getResources().getString(R.string.A_177_C));
    }

    public static void openUserAgreement(Context context) {
        // Overseas builds use a different title resource from domestic ones; the URL is the same.
        String title = AppConfig.isOverseas ? context.getResources().getString(R.string.E_97_C_48) : context.getResources().getString(R.string.A_176_C);
        UserAgreementBrowserActivity.Companion.start(context, UrlApiConstant.getUserAgreementUrl(), title);
    }

    /**
     * Opens the terms URL through openLicenceWebPage with a resource title.
     */
    public static void openTermsWebPage(Context context) {
        openLicenceWebPage(context, UrlApiConstant.getTermsUrl(), context.getString(R.string.Text_2109_L));
    }

    /**
     * Opens the privacy URL the same way as openTermsWebPage.
     */
    public static void openPrivacyWebPage(Context context) {
        openLicenceWebPage(context, UrlApiConstant.getPrivacyUrl(), context.getString(R.string.Text_2217_L));
    }

    /**
     * Finishes the four recorder screens in order, then the two album screens through
     * registerDrivingRecorderAlbumActivities.
     */
    public static void registerDrivingRecorderActivities() {
        ActivityStack activityStack = ActivityStack.INSTANCE;
        activityStack.finishActivity(DrivingRecorderMainActivity.class);
        activityStack.finishActivity(DrivingRecorderPlayActivity.class);
        activityStack.finishActivity(DrivingRecorderSettingActivity.class);
        activityStack.finishActivity(DrivingRecorderDescActivity.class);
        registerDrivingRecorderAlbumActivities();
    }

    public static void openDrivingRecorderMain(@NonNull Context context) {
        Intent intent = new Intent(context, DrivingRecorderMainActivity.class);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * Hands one recorder file to the play screen's starter.
     */
    public static void openDrivingRecorderPlay(Activity activity, DrivingRecorderCommandResultBean.RecorderFile recorderFile) {
        DrivingRecorderPlayActivity.Companion.start(activity, recorderFile);
    }

    public static void openDrivingRecorderDesc(Context context) {
        Intent intent = new Intent(context, DrivingRecorderDescActivity.class);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * The mode request is sent as the intent action "action_change_mode" rather than an extra, so
     * the settings screen checks getAction.
     */
    public static void openDrivingRecorderSettings(Context context, boolean expectChangeMode) {
        Intent intent = new Intent(context, DrivingRecorderSettingActivity.class);
        if (expectChangeMode) {
            intent.setAction("action_change_mode");
        }
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    public static void openDrivingRecorderConnection(@NonNull Context context) {
        Intent intent = new Intent(context, DrivingRecorderConnectionActivity.class);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    public static void openDrivingRecorderAlbum(@NonNull Context context) {
        Intent intent = new Intent(context, DrivingRecorderAlbumActivity.class);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * Passes the file list straight to the album detail starter.
     */
    public static void openDrivingRecorderFiles(Activity activity, ArrayList<DrivingRecorderCommandResultBean.RecorderFile> files) {
        DrivingRecorderAlbumDetailActivity.Companion.start(activity, files);
    }

    /**
     * "bindState" is written even when the list is null. With clearTop, an existing instance of
     * the state screen in the task has the activities above it closed.
     */
    public static void openBatteryBindState(Context context, @Nullable ArrayList<BatteryBindStateBean> bindState, boolean clearTop) {
        Intent intent = new Intent(context, BatteryBindStateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bindState", bindState);
        intent.putExtra("bundle", bundle);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * Forwards with clearTop off.
     */
    public static void openBatteryBindStateDefault(Context context, @Nullable ArrayList<BatteryBindStateBean> bindState) {
        openBatteryBindState(context, bindState, false);
    }

    /**
     * "batterySn" is always written and "batteryType" only when non-empty.
     */
    public static void openBatteryBind(Context context, String batterySn, String batteryType) {
        Intent intent = new Intent(context, BatteryBindActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("batterySn", batterySn);
        if (!TextUtils.isEmpty(batteryType)) {
            bundle.putString("batteryType", batteryType);
        }
        intent.putExtra("bundle", bundle);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * "bindState" is written only for a non-null list.
     */
    public static void openBatteryBindSuccess(@NonNull Context context, String batteryType, ArrayList<BatteryBindStateBean> homeBatteryState) {
        Intent intent = new Intent(context, BatteryBindSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("batteryType", batteryType);
        if (homeBatteryState != null) {
            bundle.putSerializable("bindState", homeBatteryState);
        }
        intent.putExtra("bundle", bundle);
        addTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    /**
     * All booking fields go in the nested Bundle as given; "type" tells the booking screen which
     * of the fields are filled.
     */
    public static void openWashCarBooking(Context context, int type, String couponId, String couponSkuId, String bookingId, String sn, String serviceId) {
        Intent intent = new Intent(context, WashCarBookingServiceActivity.class);
        addTaskFlagIfNeeded(context, intent);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("booking_id", bookingId);
        bundle.putString("couponSkuId", couponSkuId);
        bundle.putString("coupon_id", couponId);
        bundle.putString("serviceId", serviceId);
        bundle.putString("sn", sn);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Type 1 with the booking id and an empty coupon id.
     */
    public static void openWashCarBookingByCoupon(Context context, String id, String sn, String couponSkuId, String serviceId) {
        openWashCarBooking(context, 1, "", couponSkuId, id, sn, serviceId);
    }

    /**
     * Type 0 with the coupon ids, and empty booking id, serial and service id.
     */
    public static void openWashCarBookingNoOrder(Context context, String couponId, String couponSkuId) {
        openWashCarBooking(context, 0, couponId, couponSkuId, "", "", "");
    }

    /**
     * The order id goes under "data" in the nested Bundle.
     */
    public static void openWashCarOrderDetail(Context context, String orderId) {
        Intent intent = new Intent(context, WashCarOrderDetailActivity.class);
        addTaskFlagIfNeeded(context, intent);
        Bundle bundle = new Bundle();
        bundle.putString("data", orderId);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Adds the new-task flag inline for non-Activity contexts.
     */
    public static void openSkateNearByBle(Context context) {
        Intent intent = new Intent(context, SkateNearByBleActivity.class);
        if (!isActivityContext(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts through the Application with FLAG_ACTIVITY_NEW_TASK, so the passed activity's own
     * task is not used.
     */
    public static void openUserInfoFromApp(Activity activity, @Nullable ImageView headView) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.getApplication().startActivity(intent);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only for an Application context, which is narrower than
     * addTaskFlagIfNeeded.
     */
    public static void openSoftwareLicence(Context context, UserPrivacyLicenceBean userPrivacyLicenceBean) {
        Intent intent = new Intent(context, SoftwareLicenceAgreementActivity.class);
        intent.putExtra("data", userPrivacyLicenceBean);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens smart service with the main switch off.
     */
    public static void openSmartService(Context context, String sn) {
        openSmartServiceMode(context, sn, false);
    }

    public static void openSmartServiceMode(Context context, String sn, boolean main) {
        NiuSmartServiceActivity.Companion.startWithSn(context, sn, main);
    }

    /**
     * The bind result goes under "data" for the success screen.
     */
    public static void openDeviceBindingSuccess(Context context, BindDeviceResult bindDeviceResult) {
        Intent intent = new Intent(context, CarBindingSuccessActivity.class);
        addTaskFlagIfNeeded(context, intent);
        intent.putExtra("data", bindDeviceResult);
        context.startActivity(intent);
    }

    /**
     * Passes the BMS id, owning serial and image URL as flat extras.
     */
    public static void openNormalBatteryManager(Context context, String bmsId, String belongSn, String imgUrl) {
        Intent intent = new Intent(context, NormalBatteryManagerMainActivity.class);
        addTaskFlagIfNeeded(context, intent);
        intent.putExtra("bmsId", bmsId);
        intent.putExtra("belongSn", belongSn);
        intent.putExtra("imgUrl", imgUrl);
        context.startActivity(intent);
    }

    /**
     * Opens the URL in the licence web view with a title.
     */
    public static void openLicenceWebPage(Context context, String url, String title) {
        X5WebViewActivity.startLicenceUrl(context, url, title);
    }

    /**
     * Opens bind selection, adding the new-task flag inline when needed.
     */
    public static void openBindSelect(Context context) {
        Intent intent = new Intent(context, BindSelectActivity.class);
        if (!isActivityContext(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The nested Bundle is always attached, with "sn" inside only when non-empty.
     */
    public static void openTirePressureMonitoring(Context context, String carSn) {
        Intent intent = new Intent(context, TirePressureMonitoringActivity.class);
        addTaskFlagIfNeeded(context, intent);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(carSn)) {
            bundle.putString("sn", carSn);
        }
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Login is delegated to LoginGuard.
     */
    public static void openAppLogin(@NonNull Context context) {
        LoginGuard.startLogin(context);
    }

    /**
     * The owner opens the family main screen; anyone else opens the member screen with false.
     */
    public static void openFamilyMain(Context context, String sn, boolean isMaster) {
        if (isMaster) {
            FamilyMainActivity.Companion.start(context, sn);
        } else {
            FamilyMemberMainActivity.Companion.start(context, sn, false);
        }
    }

    public static void openFamilyAddHis(Context context, String sn) {
        FamilyAddHisActivity.Companion.start(context, sn);
    }

    /**
     * overridePendingTransition(0, 0) right after startActivity turns off the opening animation;
     * an empty nested Bundle is still attached.
     */
    public static void openNiuStateGarage(Activity activity) {
        Intent intent = new Intent(activity, NiuStateGarageActivity.class);
        intent.putExtra("bundle", new Bundle());
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Starts the connect screen with the direct switch false and the caller's dark mode.
     */
    public static void openCarLinkConnect(Context context, boolean darkMode) {
        CarLinkConnectActivity.Companion.launch(context, false, darkMode);
    }

    /**
     * Starts the connect screen with the direct switch true and a null dark mode.
     */
    public static void openCarLinkConnectDirect(Context context) {
        CarLinkConnectActivity.Companion.launch(context, true, null);
    }

    public static void openCarLinkSettingSafety(Context context, String sn) {
        CarLinkSettingSafetyActivity.Companion.start(context, sn);
    }

    public static void openCarLinkSetting(Context context, String sn) {
        CarLinkSettingActivity.Companion.launch(context, sn);
    }

    // The names the screens also call these by (as NavigationUtils).

    public static Intent createIntent(Context context, Class<?> cls) {
        // Same result as createIntentForClass.
        return createIntentForClass(context, cls);
    }

    /**
     * The coupons of the account.
     */
    public static void startCouponMain(Context context) {
        // Opens the coupon list through createIntentForClass, so the task flag is handled there.
        context.startActivity(createIntentForClass(context, NiuCouponListActivity.class));
    }

    /**
     * The people bound to a car and their requests.
     */
    public static void toBindManager(Context context, String sn, boolean isMaster) {
        // Only the serial is sent, as a flat "sn" extra.
        Intent intent = createIntentForClass(context, BindManagerActivity.class);
        intent.putExtra("sn", sn);
        context.startActivity(intent);
    }

    /**
     * An NFC card held to the phone: adding it as a key of the car.
     */
    public static void openNfcDevice(Context context, String sn, String cardId) {
        // The serial and card id are passed with a null third argument.
        FamilyNfcAddActivity.Companion.start(context, sn, cardId, null);
    }

    public static void openNfcPairing(Context context) {
        // All three arguments are null, so the screen starts with no car and no card.
        FamilyNfcAddActivity.Companion.start(context, null, null, null);
    }

    public static void openWebPage(Context context, String url) {
        openWebPageUrl(context, url);
    }

    public static void openCustomerService(Context context) {
        // A non-Activity context falls back to ActivityStack's top activity; when there is none,
        // nothing opens.
        Activity activity = context instanceof Activity ? (Activity) context : ActivityStack.INSTANCE.getTopActivity();
        if (activity != null) {
            AppRouter.getInstance().openCustomerService(activity);
        }
    }

    /**
     * The firmware update of a car the app knows.
     */
    public static void openOtaUpgrade(@NonNull Context context, String sn) {
        // A serial unknown to CarManager does nothing; a known car goes through the startOtaUpdate
        // decision order.
        CarManageBean car = CarManager.getInstance().getCarBySn(sn);
        if (car != null) {
            startOtaUpdate(context, car);
        }
    }

    // The names the older zone and service screens call these by (as NavigationUtils).

    public static Intent createIntent(Context context, Class<?> cls, Bundle bundle) {
        // Same result as createIntentWithBundle.
        return createIntentWithBundle(context, cls, bundle);
    }

    /**
     * Forwards to openWebPageWithTitle.
     */
    public static void openWebPage(Context context, String url, String title) {
        openWebPageWithTitle(context, url, title);
    }

    /**
     * Opening is left to AppRouter.
     */
    public static void openIntegralMall(Context context) {
        AppRouter.getInstance().openIntegralMall(context);
    }

    /**
     * Makes the same AppRouter call as openIntegralMall.
     */
    public static void g(Context context) {
        AppRouter.getInstance().openIntegralMall(context);
    }

    /**
     * A null type means the detail screen gets no "extra_mode".
     */
    public static void openStoreInfo(Context context, int id) {
        openServiceStoreDetail(context, id, null);
    }

    /**
     * Calls finish() on the activity and nothing more.
     */
    public static void finishWithTransition(Activity activity) {
        activity.finish();
    }

    /**
     * Calls finish() on the activity, as finishWithTransition does.
     */
    public static void onActivityFinished(Activity activity) {
        activity.finish();
    }
}
