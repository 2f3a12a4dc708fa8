package com.vallaren.cloud.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.pingplusplus.android.Pingpp;
import com.vallaren.cloud.bean.BindDeviceResult;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.ble.db.LocalBleDevicePo;
import com.vallaren.cloud.common.BiConsumer2;
import com.vallaren.cloud.common.Consumer;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.utils.ActivityStack;

import processor.ServiceSupportedProcessor;

/**
 * What the app does differently in a flavour (its SDKs, customer service, payment, IM, the bike
 * computer) behind one router: the flavour's class (FlavorActionExecutorImpl) fills in the
 * abstract actions, and the screens reach them through getInstance(). The other members are the
 * names the screens use for those actions.
 */
public abstract class AppRouter {

    /**
     * The request code a payment reports its result with.
     */
    public static final int PAY_REQUEST_CODE = Pingpp.REQUEST_CODE_PAYMENT;

    /**
     * The request code of the payment started last.
     */
    public static int paymentRequestCode = PAY_REQUEST_CODE;

    public static final AppRouter instance = new FlavorActionExecutorImpl();

    public static AppRouter getInstance() {
        return instance;
    }

    //region actions of the flavour

    public abstract void onAccountChanged(int field);

    public abstract void openCustomerService(Activity activity);

    public abstract void openFaqGroup(Activity activity, long faqGroupId);

    public abstract void openCustomerServiceWithMessage(Activity activity, String message);

    public abstract void applyServiceLanguage(Context context);

    public abstract void openBatteryLocation(Context context, String id, String type);

    public abstract void openIntegralMall(Context context);

    public abstract void openProsecutionCases(Context context, String id, String type);

    public abstract void openLoseReportHistory(Context context);

    public abstract void openRepairOrderDetail(Context context, String data);

    public abstract void openServeRecord(Context context);

    public abstract void openTransferDetail(Context context, String number);

    public abstract void openTutorial(Context context);

    public abstract void playVideo(Context context, String videoPath, String title);

    public abstract boolean handleOpenLinkBundle(Activity activity, Bundle params);

    public abstract void stopAeroRecording();

    public abstract boolean handleNotificationIntent(Activity activity, Intent intent);

    public abstract void createPayment(Activity activity, String payJson);

    public abstract void openAlreadyBound(Context context, String sn);

    public abstract void openRidingBike(Activity activity);

    public abstract void openBikeSensor(Context context);

    public abstract void openSetupUser(Context context);

    public abstract boolean checkBikeRideBeforeExit(Activity activity, boolean exit);

    public abstract boolean isBikeCycling(String sn);

    public abstract boolean isMileageUnitDefault(Context context);

    public abstract void queryImUnreadCount(@Nullable Consumer<Boolean> callBack);

    public abstract void applyMapStyleAsync(Context context);

    public abstract void setAMapLanguage(Context context, AMap aMap);

    public abstract void openCustomerHelp();

    public abstract void openStolenReport(Context context, String from);

    public abstract void openImSession(Context context, String targetId);

    public abstract boolean isLinkRidingEnabled();

    public abstract void onStart();

    public abstract void connectIm();

    public abstract void disconnectIm();

    public abstract boolean isImConnected();

    public abstract void queryCarState(String sn, BiConsumer2<Boolean, String> callback);

    /**
     * A device's riding records: its track history (the home cards' riding record and the statistics page open it).
     */
    public void openDeviceDetail(Context context, String deviceNumber, String deviceType) {
        NavigationUtils.openHistoryTrackRecordDefault(context, deviceNumber, false);
    }

    /**
     * The BLE functions a local device supports, beyond those of every flavour.
     */
    @NonNull
    public ServiceSupportedProcessor registerBleProcessors(@NonNull ServiceSupportedProcessor supportedProcessor, @NonNull LocalBleDevicePo devicePo) {
        return supportedProcessor;
    }

    /**
     * Stops the flavour's own BLE service; the base has none running.
     */
    public void pauseAeroService(boolean destroy) {
    }

    public void resumeAeroService() {
    }

    public void openBindSuccess(Context context, BindDeviceResult result) {
        NavigationUtils.openDeviceBindingSuccess(context, result);
    }

    public void openCarManage(@NonNull Context context, @NonNull CarManageBean carManageBean) {
        NavigationUtils.openCarManagerMain(context, carManageBean.getSn());
    }
    //endregion

    //region the app's start, login and logout

    public void initAfterLogin(Context context) {
        queryImUnreadCount(null);
    }

    public void onLogout() {
        disconnectIm();
        openCustomerHelp();
    }

    /**
     * On an active logout the flavour's BLE service is stopped too.
     */
    public void clearData(boolean active) {
        stopAeroRecording();
        if (active) {
            pauseAeroService(true);
        }
    }

    //endregion

    //region the main screen

    /**
     * The main screen goes away: the bike computer's sync stops with it.
     */
    public void setMainActive(boolean active) {
        if (!active) {
            stopAeroRecording();
        }
    }

    /**
     * No linked ride is under way, so a new one may start.
     */
    public boolean isReady() {
        return !isLinkRidingEnabled();
    }

    public boolean isUpgrading() {
        return false;
    }

    public void releaseOnExit() {
        pauseAeroService(true);
    }

    /**
     * Whether the flavour takes over a scan; false leaves it to the caller.
     */
    public boolean handleScanQrCode(Activity activity, boolean fromMain) {
        return false;
    }

    public boolean openScanPage(Activity activity, boolean fromMain) {
        return false;
    }

    public void openLocationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(NavigationUtils.addTaskFlagIfNeeded(context, intent));
    }

    /**
     * A feedback the user sent, with its replies.
     */
    public void openFeedbackDetail(Context context, String id, String from) {
        Intent intent = new Intent(context, com.vallaren.cloud.system.feedback.MyCRDetailActivity.class);
        intent.putExtra(com.vallaren.cloud.system.feedback.MyCRDetailActivity.CR_DETAIL_ID, id);
        context.startActivity(NavigationUtils.addTaskFlagIfNeeded(context, intent));
    }

    //endregion

    //region customer service, chat and payment

    public void startCustomerService(Context context, String message) {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityStack.INSTANCE.getTopActivity();
        if (activity != null) {
            openCustomerServiceWithMessage(activity, message);
        }
    }

    /**
     * Logs IM in and tells the callback whether it is logged in now.
     */
    public void addLoginCallback(Consumer<Boolean> callback) {
        if (!isImConnected()) {
            connectIm();
        }
        callback.accept(isImConnected());
    }

    // The short name the points mall page calls this by (as AppRouter).

    public boolean a(Context context, boolean fromMain) {
        return context instanceof Activity && handleScanQrCode((Activity) context, fromMain);
    }

    //endregion

    //region lost cars, service orders and tracks

    public void openLoseReport(Context context) {
        openStolenReport(context, "");
    }

    public void toLoseReport(Context context) {
        openStolenReport(context, "");
    }

    public void openRepairDetail(Context context, String orderNo, String from) {
        openRepairOrderDetail(context, orderNo);
    }

    //endregion

}
