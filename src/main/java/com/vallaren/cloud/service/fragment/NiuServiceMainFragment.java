/*
 * Runs the service main screen: it lays out the header and car image to fit the status bar and
 * screen density, and routes each tile tap to its screen. Most tiles are blocked by
 * ExperienceModeDialog.showIfLoggedIn. Each time the screen becomes visible or a CarSwitchEvent
 * arrives, refreshCar reloads the data-service deadline and the smart-exam result for the current
 * car sn. checkNiuYouData sets the reminder badge on niuyoubao_tv from the insurance end dates of
 * master cars. The fields carSn, dataServiceBean and smartExamineBean are shared between the
 * network callbacks, the click handler and the exam dialog. Each callback drops its result if the
 * fragment is no longer added; the car-specific ones also drop it if the sn has changed since the
 * request.
 */
package com.vallaren.cloud.service.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.DataServiceBean;
import com.vallaren.cloud.bean.NiuyouDataBean;
import com.vallaren.cloud.bean.SmartExamineBean;
import com.vallaren.cloud.common.activity.X5WebViewActivity;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.bean.StatusUpdatedBean;
import com.vallaren.cloud.cache.LocalCacheAdapter;
import com.vallaren.cloud.dialog.ExperienceModeDialog;
import com.vallaren.cloud.dialog.PhoneDialog;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.event.CarListEvent;
import com.vallaren.cloud.event.CarSwitchEvent;
import com.vallaren.cloud.event.SmartExamineResultEvent;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.service.activity.CarBITEActivity;
import com.vallaren.cloud.modules.examination.SmartExamineActivity;
import com.vallaren.cloud.modules.examination.SmartExamineResultActivity;
import com.vallaren.cloud.modules.examination.view.SmartExamineCarImageView;
import com.vallaren.cloud.modules.losereport.ReportLoseActivity;
import com.vallaren.cloud.modules.servicestore.PriorSiteSelectActivity;
import com.vallaren.cloud.modules.transfer.TransferMainActivity;
import com.vallaren.cloud.modules.tutorial.NewComerTeachingActivity;
import com.vallaren.cloud.service.activity.LineReportMaintain;
import com.vallaren.cloud.service.activity.ServiceActivity;
import com.vallaren.cloud.service.activity.SmartServiceActivity;
import com.vallaren.cloud.service.view.ServiceSmartExamLayout;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.CardSettingShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.ServiceShare;
import com.vallaren.cloud.store.SocketShare;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.x5Utils.UrlUtils;
import com.vallaren.cloud.view.ServiceItemTextView;
import com.vallaren.cloud.webapi.URLApiConstant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the click listener for every tile and as the exam panel's listener, so onGoExamine
 * and onResultInfoClick arrive here as well as onClick.
 */
public class NiuServiceMainFragment extends BaseFragmentNew implements View.OnClickListener, ServiceSmartExamLayout.GoSmartExamineListener {
    private static final String TAG = "NiuServiceMainFragment";
    @BindView(R.id.smartServiceTv)
    ServiceItemTextView smart_service_tv;
    @BindView(R.id.transferCarTv)
    View transferCarTv;
    @BindView(R.id.repairsOnlineTv)
    View repairsOnlineTv;

    @BindView(R.id.theftReportTv)
    View theftReportTv;
    @BindView(R.id.newerTeachingTv)
    View newerTeachingTv;
    @BindView(R.id.selfCheckingTv)
    View selfCheckingTv;
    @BindView(R.id.serviceShopTv)
    View serviceShopTv;
    @BindView(R.id.niuyouBaoTv)
    ServiceItemTextView niuyoubao_tv;
    @BindView(R.id.service_main_menu)
    TextView service_main_menu;
    @BindView(R.id.service_main_record)
    TextView service_main_record;
    @BindView(R.id.service_smart_layout)
    ServiceSmartExamLayout smartExamineLayout;
    @BindView(R.id.smartExamineCarImageView)
    SmartExamineCarImageView smartExamineCarImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.niu_service_main_fragment;
    }


    /**
     * Set only by the success callback of refreshCarExpiration, and null until then. The smart
     * service tile, the car image and onGoExamine read it, and all of them treat null as "no data
     * service".
     */
    DataServiceBean dataServiceBean = null;
    /**
     * Latest exam result, from loadSmartExamine or from a SmartExamineResultEvent. Tapping the car
     * image does nothing while it is null. A later empty result from loadSmartExamine does not
     * clear it.
     */
    SmartExamineBean smartExamineBean;
    /**
     * The sn the current requests were made for. refreshCar compares against it to skip reloading,
     * and the callbacks compare against it to discard answers for a car that is no longer shown.
     */
    private String carSn;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so events stop reaching the fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        Log.d(TAG, "onDestroy=");
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Checked first because EventBus throws if the same subscriber is registered twice, and
        // initViews can run again for one instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        int titleMarginTop;
        // On KITKAT and later the title row is pushed down by the status bar height; on older
        // versions the margin stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            titleMarginTop = Configure.Dimens.statusBarHeight;
        } else {
            titleMarginTop = 0;
        }

        ViewGroup parent_titile = (ViewGroup) service_main_menu.getParent();
        ViewGroup.MarginLayoutParams titleViewGroupLp = (ViewGroup.MarginLayoutParams) parent_titile.getLayoutParams();
        titleViewGroupLp.topMargin = titleMarginTop;
        // Each header text may use at most half of the title row's inner width, less 5dp. Example:
        // screenWidth 1080, paddings 30 and 30, 5dp = 15px: (1080 - 60) / 2 - 15 = 495px.
        int mettingMaxWidth = (Configure.Dimens.screenWidth - parent_titile.getPaddingLeft() - parent_titile.getPaddingRight()) / 2 - DensityUtil.dp2px(getApplicationContext(), 5);
        service_main_menu.setMaxWidth(mettingMaxWidth);
        service_main_record.setMaxWidth(mettingMaxWidth);

        {
            ViewGroup mForeground = (ViewGroup) smartExamineCarImageView.getParent();
            ViewGroup.MarginLayoutParams carLp = (ViewGroup.MarginLayoutParams) mForeground.getLayoutParams();
            // Places the car image container below the title row: the title height plus the same
            // status bar margin plus a dimension resource.
            carLp.topMargin = titleViewGroupLp.height + titleMarginTop + (int) rootView.getContext().getResources().getDimension(R.dimen.main_service_motolayout_topMargin);

            View mSmartExamineOval = mForeground.findViewById(R.id.carBgOval);
            ViewGroup.MarginLayoutParams ovalLp = (ViewGroup.MarginLayoutParams) mSmartExamineOval.getLayoutParams();
            // A negative bottom margin equal to the container's bottom padding lets the oval reach
            // through that padding to the container's bottom edge.
            ovalLp.bottomMargin = -mForeground.getPaddingBottom();
            mSmartExamineOval.setLayoutParams(ovalLp);
        }

        float screenDensity = getContext().getResources().getDisplayMetrics().density;
        // Tighten the spacing on screens with a density between 2.5 and 3
        if (screenDensity >= 2.5 && screenDensity <= 3.0) {
            ViewGroup.MarginLayoutParams carLp =  (ViewGroup.MarginLayoutParams) smartExamineLayout.getLayoutParams();
            // Bottom margin in pixels. Density 2.5 gives (2.5 + 0.5 * 2) * 30 = 105, and density
            // 3.0 gives (3.0 + 0) * 30 = 90.
            carLp.bottomMargin = (int) ((screenDensity + (3 - screenDensity) * 2) * 30);
            smartExamineLayout.setLayoutParams(carLp);

            // The factor is 1.5 at density 2.5 and falls to 1.0 at density 3.0, where the paddings
            // are left unchanged.
            float offset = 4 - screenDensity;
            scaleParentPaddingTop(offset, niuyoubao_tv);
            scaleParentPaddingTop(offset, smart_service_tv);
            scaleParentPaddingTop(offset, theftReportTv);
            scaleParentPaddingTop(offset, transferCarTv);

        }
    }

    /**
     * Multiplies the parent's current top padding by offset and truncates the result to int,
     * keeping the other three paddings. Example: 20px * 1.5 = 30px.
     */
    private void scaleParentPaddingTop(float offset, View view) {
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        viewGroup.setPadding(viewGroup.getPaddingLeft(), (int)(viewGroup.getPaddingTop() * offset), viewGroup.getPaddingRight(), viewGroup.getPaddingBottom());
    }


    @Override
    protected void onVisible(boolean isFirstShow, boolean isViewDestroyed) {
        // refreshCar only goes to the network when the sn has changed, but checkNiuYouData sends
        // its request on every visible event.
        super.onVisible(isFirstShow, isViewDestroyed);
        refreshCar();
        checkNiuYouData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarSwitch(CarSwitchEvent event) {
        // Events can arrive while the fragment is detached; touching views then is avoided.
        if (isAdded()) {
            refreshCar();
        }
    }

    private void refreshCar() {
        // For these product types nothing is refreshed, so the car image, carSn and the loaded
        // data keep their previous values.
        if (CarType.isNctV1OrV3(CarShare.getInstance().getProductType())) {//NCT
            Log.e(TAG, "refreshCar, current car is NCT");
        } else {
            smartExamineCarImageView.setCarModel(CarShare.getInstance().getProductType());
            String sn = CarShare.getInstance().getSn();
            Log.d(TAG, "refreshCar, sn=" + sn + ", mSn=" + carSn);
            // Reloads only when no sn is cached yet or the car changed. carSn is updated before
            // the requests start because their callbacks compare against it.
            if (TextUtils.isEmpty(carSn) || !sn.equals(carSn)) {
                carSn = sn;
                refreshCarExpiration();
                loadSmartExamine(sn);
            }
        }
    }

    @Override
    protected void initListeners() {
        smartExamineCarImageView.setOnClickListener(this);
        repairsOnlineTv.setOnClickListener(this);
        newerTeachingTv.setOnClickListener(this);
        selfCheckingTv.setOnClickListener(this);
        serviceShopTv.setOnClickListener(this);
        niuyoubao_tv.setOnClickListener(this);
        smart_service_tv.setOnClickListener(this);
        theftReportTv.setOnClickListener(this);
        transferCarTv.setOnClickListener(this);
        service_main_record.setOnClickListener(this);
        service_main_menu.setOnClickListener(this);
        smartExamineLayout.setGoSmartExamineListener(this);
    }

    @Override
    protected void onClearViews() {
        smartExamineCarImageView.setOnClickListener(null);
        repairsOnlineTv.setOnClickListener(null);
        newerTeachingTv.setOnClickListener(null);
        selfCheckingTv.setOnClickListener(null);
        serviceShopTv.setOnClickListener(null);
        niuyoubao_tv.setOnClickListener(null);
        smart_service_tv.setOnClickListener(null);
        theftReportTv.setOnClickListener(null);
        transferCarTv.setOnClickListener(null);
        service_main_record.setOnClickListener(null);
        service_main_menu.setOnClickListener(null);
        smartExamineLayout.setGoSmartExamineListener(null);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any routing, and so are onResultInfoClick calls
        // and the dialog's forwarded clicks.
        if (UIUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.newerTeachingTv:
                Intent intent = new Intent(getContext(), NewComerTeachingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, because that
                // context is not an activity.
                getContext().getApplicationContext().startActivity(intent);
                EventStatistic.serviceMainToNewTeaching();
                break;
            case R.id.niuyouBaoTv:
                // The tile goes on only when showIfLoggedIn returns false; a true result ends the
                // tap there. The same pattern guards most tiles below.
                if (!ExperienceModeDialog.showIfLoggedIn(getActivity())) {
                    // The current login token is appended to the end of the constant URL string.
                    String niuyoubaoUrl = URLApiConstant.identity("https://www.vendor.example/api/account/callback?callback=https://www.vendor.example/cover&accesstoken=") + LoginShare.getInstance().getToken();
                    Intent intent_niuyoubao = new Intent(getContext(), X5WebViewActivity.class);
                    intent_niuyoubao.putExtra("x5_webview_url", niuyoubaoUrl);
                    intent_niuyoubao.putExtra("x5_webview_title", getString(R.string.PN_19));
                    intent_niuyoubao.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().getApplicationContext().startActivity(intent_niuyoubao);
                    EventStatistic.serviceMainToNiuYouBao();
                }
                break;
            case R.id.serviceShopTv:
                // Uses ServiceShare first; if either coordinate is 0, both are replaced by the
                // SocketShare values. Example: (31.2, 0) falls back completely, even though the
                // latitude was set.
                double originLat = 0, originLon = 0;
                originLat = ServiceShare.getInstance().getLatitude();
                originLon = ServiceShare.getInstance().getLongitude();
                Log.d(TAG, originLat + "==" + originLon);
                if (originLat == 0 || originLon == 0) {
                    originLat = SocketShare.getInstance().getLatitude();
                    originLon = SocketShare.getInstance().getLongitude();
                }
                Log.d(TAG, originLat + "=" + originLon);
                // The site list opens when at least one coordinate is non-zero; with (0, 0) from
                // both sources the tap does nothing.
                if (originLat != 0 || originLon != 0) {
                    Intent intent_serviceOutlets = new Intent(getContext(), PriorSiteSelectActivity.class);
                    intent_serviceOutlets.putExtra("activity_from", 1);
                    intent_serviceOutlets.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().getApplicationContext().startActivity(intent_serviceOutlets);
                    EventStatistic.serviceMainToServiceOutlets();
                }
                break;

            case R.id.transferCarTv:
                if (!ExperienceModeDialog.showIfLoggedIn(getActivity())) {
                    EventStatistic.serviceMainToTransfer();
                    Intent transfer = new Intent(getActivity(), TransferMainActivity.class);
                    transfer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().getApplicationContext().startActivity(transfer);
                }
                break;

            case R.id.repairsOnlineTv:
                if (!ExperienceModeDialog.showIfLoggedIn(getActivity())) {
                    Intent line_report_maintain = new Intent(getContext(), LineReportMaintain.class);
                    // Two extras tell LineReportMaintain which form to show: the maintain type and
                    // the post type "lineRepair".
                    line_report_maintain.putExtra("service_line_report_maintain", "type_line_maintain");
                    line_report_maintain.putExtra("postType", "lineRepair");
                    line_report_maintain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().getApplicationContext().startActivity(line_report_maintain);
                    EventStatistic.serviceMainToLineReport();
                }
                break;
            case R.id.smartServiceTv:
                // Needs the deadline data to be loaded and enabled; before refreshCarExpiration
                // succeeds, the tap is ignored without feedback.
                if (!ExperienceModeDialog.showIfLoggedIn(getActivity()) && dataServiceBean != null && dataServiceBean.isEnable()) {
                    Log.d(TAG, "user_intellect_service");
                    String niDurl = UrlUtils.buildRechargeUrl(dataServiceBean);
                    Log.d(TAG, "" + niDurl);
                    Intent smart_service = new Intent(getContext(), SmartServiceActivity.class);
                    smart_service.putExtra("NIU_DATA_URL", niDurl);
                    smart_service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().getApplicationContext().startActivity(smart_service);
                    EventStatistic.serviceMainToServices();
                }
                break;
            case R.id.theftReportTv:
                if (!ExperienceModeDialog.showIfLoggedIn(getActivity())) {
                    EventStatistic.serviceMainToReportLose();
                    Intent reportLose = new Intent(getActivity(), ReportLoseActivity.class);
                    reportLose.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().getApplicationContext().startActivity(reportLose);
                }
                break;
            case R.id.selfCheckingTv:
                Intent self_checking = new Intent(getContext(), CarBITEActivity.class);
                self_checking.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().getApplicationContext().startActivity(self_checking);
                EventStatistic.serviceMainToSelfCheckingManual();
                break;
            case R.id.service_main_menu:
                // Needs no login check: it only shows the call dialog with a fixed number and two
                // string resources.
                PhoneDialog.getInstance().showCallDialog(getActivity(), "4000-000-000",
                        getResources().getString(R.string.PN_94), getResources().getString(R.string.C1_2_Text_01_64));
                EventStatistic.serviceMainToCS();
                break;
            case R.id.service_main_record:
                if (!ExperienceModeDialog.showIfLoggedIn(getActivity())) {
                    EventStatistic.serviceMainToServiceRecord();
                    Intent serviceIntent = new Intent(getContext(), ServiceActivity.class);
                    serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().getApplicationContext().startActivity(serviceIntent);
                }
                break;
            case R.id.smartExamineCarImageView:
                // The URL extra is added only when simStatus is 2 and the service is enabled, the
                // same condition that onGoExamine checks first.
                if (!ExperienceModeDialog.showIfLoggedIn(getActivity()) && smartExamineBean != null) {
                    String extraUrl = null;
                    if (dataServiceBean != null && dataServiceBean.getSimStatus() == 2 && dataServiceBean.isEnable()) {
                        extraUrl = UrlUtils.buildRechargeUrl(dataServiceBean);
                    }
                    Intent intent1 = new Intent(getApplicationContext(), SmartExamineResultActivity.class);
                    // The shared-element name "carImgTransition" must match the one the target
                    // activity uses, or the image will not animate across.
                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, smartExamineCarImageView, "carImgTransition");
                    // The target gets the whole result as a fastjson string under "data".
                    intent1.putExtra("data", JSON.toJSONString(smartExamineBean));
                    if (extraUrl != null)
                        intent1.putExtra("DataServiceUrl", extraUrl);
                    // Unlike the other tiles, this starts through the fragment itself rather than
                    // the application context, so the transition options take effect.
                    startActivity(intent1, compat.toBundle());
                }
                break;
        }
    }

    @Override
    public void onGoExamine() {
        if (!ExperienceModeDialog.showIfLoggedIn(getActivity())) {
            if (dataServiceBean != null && dataServiceBean.getSimStatus() == 2 && dataServiceBean.isEnable()) {
                showSmartExamineDialog(1);
            } else {
                StatusUpdatedBean pending = LocalCacheAdapter.INSTANCE.getPendingStatus();
                long gsmTime = pending == null ? 0L : pending.getInfoTimestamp();
                Log.i(TAG, "doSmartExamine, gsmTime = " + gsmTime);
                // More than 30 minutes since the last GSM update
                if (gsmTime > 0 && System.currentTimeMillis() > gsmTime + 1800000L) {
                    showSmartExamineDialog(2);
                } else {
                    boolean batteryIsConnect = pending != null && pending.isBatteryConnect();
                    Log.i(TAG, "doSmartExamine, batteryIsConnect = " + batteryIsConnect);
                    if (batteryIsConnect) {
                        Intent it = new Intent(mActivity, SmartExamineActivity.class);
                        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, smartExamineCarImageView, "carImgTransition");
                        // Uses the same shared-element name as the result screen, so the car image
                        // animates into the exam screen.
                        startActivity(it, compat.toBundle());
                    } else {
                        showSmartExamineDialog(3);
                    }
                }
            }
        }
    }


    @Override
    public void onResultInfoClick() {
        if (smartExamineCarImageView != null) {
            onClick(smartExamineCarImageView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CarListEvent event) {
        if (isAdded()) {
            Log.i(TAG, "onEventMainThread CarListEvent");
            // Only status 0 triggers a recheck; other statuses leave the badge as it is.
            if (event.status == 0) {
                checkNiuYouData();
            }
        }
    }

    private void checkNiuYouData() {
        Log.i(TAG, "getNiuYouDate");
        // Three conditions must all hold: the app is not in experience mode, a car list exists,
        // and the reminder flag stored under "BUTTER_DUE_TO_REMIND" plus the user id is set.
        // Otherwise the badge is hidden and no request is sent.
        if (!LoginShare.getInstance().isExperienceMode() && CarManager.getInstance().getCarList() != null &&
                CardSettingShare.getInstance().getBoolean("BUTTER_DUE_TO_REMIND" + LoginShare.getInstance().getUid())) {//开启提醒
            List<CarManageBean> datas = new ArrayList<>();
            // Works on a copy, so the loop does not depend on the manager's list staying
            // unchanged.
            datas.addAll(CarManager.getInstance().getCarList());
            int dataSize = datas.size();
            StringBuilder frameno = new StringBuilder(dataSize * 17);
            for (int i = 0; i < dataSize; i++) {
                CarManageBean carManageBean = datas.get(i);
                // Only master cars with a frame number are sent, each followed by a comma.
                // Example: "A,B," becomes "A,B" after the substring below drops the last comma.
                if (carManageBean.isMaster() && !TextUtils.isEmpty(carManageBean.getFrameNo())) {
                    frameno.append(carManageBean.getFrameNo());
                    frameno.append(",");
                }
            }
            datas.clear();
            // If no master car has a frame number, no request is sent and the badge keeps whatever
            // state it had.
            if (frameno.length() >= 2) {
                ServiceManager.loadInsuranceValidity(frameno.substring(0, frameno.length() - 1), new RequestDataCallback<List<NiuyouDataBean>>() {
                    @Override
                    public void onSuccess(ResultSupport<List<NiuyouDataBean>> result) {
                        if (isAdded()) {
                            Log.i(TAG, "getNiuYouDate, success");
                            // Records with an empty end date are removed first. The badge is then
                            // shown when any remaining record's day count from
                            // DateUtils.getDaysBetween is 30 or less. Example: "12" gives 30 >=
                            // 12, so the badge is shown.
                            List<NiuyouDataBean> datas = result.getData();
                            if (datas != null && !datas.isEmpty()) {
                                List<NiuyouDataBean> removeData = new ArrayList<>();
                                for (NiuyouDataBean carManageBean : datas) {
                                    if (TextUtils.isEmpty(carManageBean.getInsu_end())) {
                                        removeData.add(carManageBean);
                                    }
                                }
                                datas.removeAll(removeData);
                                removeData.clear();
                                boolean b = false;
                                for (NiuyouDataBean carManageBean : datas) {
                                    String day = DateUtils.getDaysBetween(carManageBean.getInsu_end(), DateUtils.getCurrentDate());
                                    Log.i(TAG, "getNiuYouDate, success: day=" + day);
                                    // Stops at the first record that qualifies; an empty day
                                    // string never qualifies.
                                    if (!TextUtils.isEmpty(day) && 30 >= Integer.valueOf(day)) {
                                        b = true;
                                        break;
                                    }
                                }
                                datas.clear();

                                niuyoubao_tv.setNotifyVisible(b);
                            } else {
                                // A null or empty list from the server hides the badge.
                                niuyoubao_tv.setNotifyVisible(false);
                            }
                        }
                    }

                    @Override
                    public void onError(String errMsg, int errCode) {
                        if (isAdded()) {
                            Log.e(TAG, "getNiuYouDate, fail");
                            // Failure hides the badge rather than keeping an old state.
                            niuyoubao_tv.setNotifyVisible(false);
                        }
                    }
                });
            }
        } else {
            niuyoubao_tv.setNotifyVisible(false);
            Log.i(TAG, "Not need getNiuYouDate");
        }
    }

    private void refreshCarExpiration() {
        Log.i(TAG, "getCarExpirationDate");
        // In experience mode and for an sn the CarManager does not know, the badge is hidden and
        // no request is sent.
        if (LoginShare.getInstance().isExperienceMode()) {
            smart_service_tv.setNotifyVisible(false);
        } else {
            CarManageBean index = CarManager.getInstance().getCarBySn(carSn);
            if (index == null) {
                smart_service_tv.setNotifyVisible(false);
            } else {
                // Captures the sn at request time, so a late answer for a previously shown car is
                // ignored instead of overwriting the current one.
                final String currentSn = carSn;
                ServiceManager.loadServiceDeadline(index.getSn(), index.getFrameNo(), new RequestDataCallback<DataServiceBean>() {
                    @Override
                    public void onSuccess(ResultSupport<DataServiceBean> result) {
                        if (isAdded() && currentSn.equals(carSn)) {
                            Log.i(TAG, "getCarExpirationDate, onSuccess");
                            // Stored even when null, which turns off the smart service tile and
                            // both simStatus-2 branches until a later success.
                            dataServiceBean = result.getData();
                            if (dataServiceBean == null) {
                                smart_service_tv.setNotifyVisible(false);
                            } else if (dataServiceBean.getSimStatus() == 2) {
                                // simStatus 2 always shows the badge, whatever the deadline is.
                                smart_service_tv.setNotifyVisible(true);
                            } else {
                                String day = DateUtils.getDaysBetween(dataServiceBean.getDeadline(), DateUtils.getCurrentDate());

                                Log.i(TAG, "getCarExpirationDate, onSuccess, day = " + day);
                                // Otherwise the badge is shown when the day count for the deadline
                                // is 30 or less; an empty count hides it.
                                if (!TextUtils.isEmpty(day) && 30 >= Integer.valueOf(day)) {
                                    smart_service_tv.setNotifyVisible(true);
                                } else {
                                    smart_service_tv.setNotifyVisible(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String errMsg, int errCode) {
                        if (isAdded() && currentSn.equals(carSn)) {
                            smart_service_tv.setNotifyVisible(false);
                            Log.e(TAG, "getCarExpirationDate onError, " + errMsg);
                        }
                    }
                });
            }
        }
    }

    private void loadSmartExamine(final String sn) {
        // The sn is passed in and captured, so only the answer for the car still shown in carSn is
        // applied.
        ServiceManager.loadSmartExamine(new RequestDataCallback<SmartExamineBean>() {
            @Override
            public void onSuccess(ResultSupport<SmartExamineBean> result) {
                if (isAdded() && sn.equals(carSn)) {
                    SmartExamineBean data = result.getData();
                    // A null result or one without an id shows the empty state in the panel, but
                    // smartExamineBean and the car image faults keep their old values.
                    if (data == null || TextUtils.isEmpty(data.getId())) {
                        smartExamineLayout.showExamResult(null);
                    } else {
                        smartExamineBean = data;
                        smartExamineLayout.showExamResult(smartExamineBean);
                        smartExamineCarImageView.setFaults(smartExamineBean);
                    }
                }
            }

            @Override
            public void onError(String errMsg, int errCode) {
                if (isAdded() && sn.equals(carSn)) {
                    smartExamineLayout.showExamResult(null);
                    Log.e(TAG, "getSmartExamine fail: " + errMsg);
                }
            }
        }, sn);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmartExamineResult(SmartExamineResultEvent event) {
        if (isAdded()) {
            // Replaces the stored result even with null; in that case the views are left as they
            // were and the car image stops opening results.
            smartExamineBean = event.smartExamineBean;
            if (smartExamineBean != null) {
                smartExamineLayout.showExamResult(smartExamineBean);
                smartExamineCarImageView.setFaults(smartExamineBean);
            }
        }
    }

    /**
     * Created once and reused by every later showSmartExamineDialog call.
     */
    private TwoButtonMsgDialog dialog;

    /**
     * 智能检测的提示框
     */
    public void showSmartExamineDialog(@IntRange(from = 1, to = 3) int status) {
        // Buttons are configured only at creation, from the status of that first call; later calls
        // change only the message and the click listener.
        if (dialog == null) {
            dialog = new TwoButtonMsgDialog(getActivity());
            dialog.setTitle(R.string.C4_11_Title_01_24);

            if (status == 1) {
                dialog.setSingleButton();
                dialog.swapButtonTexts(); // the one button left opens the smart service: the confirm word
            } else if (status == 2 || status == 3) {
                dialog.setLeftButtonText(R.string.BT_02);
                dialog.setRightButtonText(R.string.BT_07);
            }
            dialog.setCancelOnTouchOutside(false);
            dialog.setAutoDismiss(true);
        }

        if (status == 1) {
            dialog.setMessage(R.string.C4_11_Text_01);
        } else if (status == 2) {
            dialog.setMessage(R.string.C4_13_Text_01);
        } else if (status == 3) {
            dialog.setMessage(R.string.C4_13_Text_02);
        }
        // A new listener is set on each call, so the right button acts for the status just shown.
        // The left button has no action of its own.
        dialog.setButtonClickListener(new TwoButtonDialog.DialogBtnClickListener() {
            @Override
            public void onLeftBtnClick(View v) {
            }

            @Override
            public void onRightBtnClick(View v) {
                // Status 1 clicks the smart service tile, so the normal onClick checks apply.
                // Statuses 2 and 3 run onGoExamine again, which re-evaluates all its checks and
                // may show this dialog once more.
                if (status == 1) {
                    if (smart_service_tv != null) {
                        smart_service_tv.performClick();
                    }
                } else if (status == 2 || status == 3) {
                    onGoExamine();
                }
            }
        });
        dialog.show();
    }
}
