/*
 * Shows the user's lost-vehicle and lost-battery reports in a pull-to-refresh list, with header
 * entries that open the car or battery report screens. The list is loaded from the server,
 * filtered, and handed to the adapter. Per-row actions come back through the adapter's operation
 * listener: cancelling a report, locking or unlocking the car, and sharing its location. After
 * each action, refreshLoseReportList either reloads the whole list or patches one item in place.
 * EventBus events from other screens reach the same method, which is why registration happens in
 * initViews and unregistration in onDestroy.
 */
package com.vallaren.cloud.modules.losereport;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.CarShareLocationBean;
import com.vallaren.cloud.modules.losereport.bean.LoseReportBean;
import com.vallaren.cloud.common.share.ShareLocalPicBean;
import com.vallaren.cloud.common.share.ShareItem;
import com.vallaren.cloud.common.share.SharePlatform;
import app.util.pair.IdIndexPair;
import app.config.AppConfig;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.ServiceApiManager;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.modules.losereport.dialog.CancelLoseReportDialog;
import com.vallaren.cloud.modules.losereport.adapter.ReportItemAdapter;
import com.vallaren.cloud.modules.losereport.view.ReportDetailItemView;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import log.Logger2;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;
import com.vallaren.utils.StringUtils;
import app.toast2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 遗失报备主页
 * 1. 车辆报备、电池报备入口显示控制；
 * 2. 遗失报备列表展示、车辆定位分享、车辆锁车、解锁，报备取消等操作
 */
public final class LoseReportMainActivity extends BaseActivityNew implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, ReportDetailItemView.ReportOperationListener {
    private final String TAG = "LoseReportMainActivityTAG";

    private View reportCar;
    private View reportBattery;

    @Nullable
    private CancelLoseReportDialog mCancelLoseReportDialog;

    /**
     * Serial number taken from the launching intent's "sn" extra, or "" when it is absent. It is
     * forwarded to the car report screen only when non-empty.
     */
    private String mSn;
    /**
     * Created eagerly with this activity, so it exists before initViews attaches it to the list
     * and before any network callback writes items into it.
     */
    private final ReportItemAdapter mLoseReportDetailAdapter = new ReportItemAdapter(this);

    /**
     * Holds the serial number between toShareCarLocation, which opens the share dialog, and
     * handleShareItem, which runs once a platform is picked. The former must run first, or the
     * request is sent with "" or with a stale serial.
     */
    private String toShareSn = "";

    @Override
    protected @NonNull
    String getTitleBarText() {
        return getString(R.string.PN_99);
    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        return getString(R.string.C8_1_Header_01_12);
    }

    @Override
    protected void onTitleBarRightTitleClick(@Nullable TextView rightTitle) {
        super.onTitleBarRightTitleClick(rightTitle);
        EventStatistic.reportLoseToTheftReportHistory();
        AppRouter.getInstance().openLoseReportHistory(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.lose_report_main_activity;
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        // Registering here pairs with the unregister in onDestroy; if either side is removed, the
        // bus either never delivers IdIndexPair events or keeps a reference to a destroyed
        // activity.
        setWithValidTime(true);
        String sn_ = getIntent().getStringExtra("sn");
        mSn = sn_ == null ? "" : sn_;

        View headerView = LayoutInflater.from(this).inflate(R.layout.lose_report_main_activity_header, null);
        reportCar = headerView.findViewById(R.id.reportCar);
        reportBattery = headerView.findViewById(R.id.reportBattery);

        View footerView = LayoutInflater.from(this).inflate(R.layout.lose_report_main_activity_footer, null);

        PullToRefreshLayout pullRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullRefreshLayout);
        // Pull-to-refresh is on and load-more is off on both the layout and the list, so
        // onLoadMore is not expected to run.
        pullRefreshLayout.setRefreshControl(true);
        pullRefreshLayout.setLoadmoreControl(false);

        PullableListView reportLoseList = (PullableListView) findViewById(R.id.reportLoseList);
        reportLoseList.setRefreshControl(true);
        reportLoseList.setLoadmoreControl(false);

        reportLoseList.addHeaderView(headerView);
        reportLoseList.addFooterView(footerView);
        mLoseReportDetailAdapter.setReportOperationListener(this);
        reportLoseList.setAdapter(mLoseReportDetailAdapter);

        // The battery entry is hidden unless the build enables battery reports. Its click handling
        // stays wired, but a GONE view receives no clicks.
        if (reportBattery != null) {
            reportBattery.setVisibility(AppConfig.SUPPORT_BATTERY_LOSE_REPORT ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        if (reportCar != null) {
            reportCar.setOnClickListener(this);
        }
        if (reportBattery != null) {
            reportBattery.setOnClickListener(this);
        }
        ((PullToRefreshLayout) findViewById(R.id.pullRefreshLayout)).setOnRefreshListener(this);
    }

    @Override
    protected void refresh() {
        super.refresh();
        showLoadingDialog();
        getLoseReportList();
    }

    @Override
    public void onClick(@Nullable View v) {
        // Drops taps that ClickUtils counts as too fast, so one double tap cannot open two report
        // screens.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // A null view yields a null id, and neither branch then matches, so nothing happens.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.reportCar) {
            if (!checkHasOwnCar(true)) {
                return;
            }
            EventStatistic.reportLoseToCar();
            // Starting from the application context rather than the activity requires
            // FLAG_ACTIVITY_NEW_TASK below; Android rejects an activity start from a non-activity
            // context without it.
            Intent intent = new Intent(getApplicationContext(), CarLoseReportActivity.class);
            int length = mSn != null ? mSn.length() : 0;
            if (length > 0) {
                intent.putExtra("sn", mSn);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        } else if (id != null && id == R.id.reportBattery) {
            if (!checkHasOwnCar(false)) {
                return;
            }
            EventStatistic.reportLoseToBattery();
            Intent intent = new Intent(getApplicationContext(), BatteryLoseReportActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy keeps the bus from delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(@NonNull PullToRefreshLayout pullToRefreshLayout) {
        Logger2.d(TAG, "------onRefresh--------");
        getLoseReportList();
    }

    @Override
    public void onLoadMore(@NonNull PullToRefreshLayout pullToRefreshLayout) {
        Logger2.d(TAG, "------onLoadMore--------");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRefreshLoseReportEvent(@NonNull IdIndexPair event) {
        // Delivered on the main thread, so the adapter may be changed directly. The finishing
        // check skips work for an activity that is closing.
        Logger2.d(TAG, "onRefreshLoseReportEvent: updateItem = " + event.getUpdateItem());
        if (isFinishing()) {
            return;
        }
        refreshLoseReportList(event.getId(), event.getUpdateItem());
    }

    /**
     * 检查车辆是否为其所属
     */
    private boolean checkHasOwnCar(boolean isCar) {
        // Returns true as soon as any car in CarManager's list is marked master. An empty list
        // returns false and shows a one-button notice whose text depends on whether the car or
        // battery entry was tapped.
        boolean hasOwnCar = false;
        List<CarManageBean> motorList = CarManager.getInstance().getCarList();
        for (CarManageBean carBean : motorList) {
            if (carBean.isMaster()) {
                hasOwnCar = true;
                break;
            }
        }
        if (!hasOwnCar) {
            TwoButtonMsgDialog dialog = new TwoButtonMsgDialog(this);
            dialog.setMessage(isCar ? R.string.C8_1_Text_03 : R.string.C8_1_Text_04);
            dialog.getLeftButton().setVisibility(View.GONE);
            dialog.swapButtonTexts(); // the one button left is the OK: the confirm word
            dialog.show();
        }
        return hasOwnCar;
    }

    /**
     * 获取挂失记录列表
     */
    private void getLoseReportList() {
        // Both callbacks dismiss the loading dialog and end the pull-to-refresh animation. A
        // failure leaves the adapter's current items untouched, so the old list stays visible.
        ServiceApiManager.INSTANCE.getTheftRecordList(new RequestCallback<List<LoseReportBean>>() {
            @Override
            public void onResult(@NonNull ResultSupport<List<LoseReportBean>> result) {
                Logger2.d(TAG, "getLoseReportList, onSuccess");
                // Skips UI work when the response arrives after the activity has started
                // finishing.
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                toLoadFinish((PullToRefreshLayout) findViewById(R.id.pullRefreshLayout));
                List<LoseReportBean> list_ = result.getData();
                // A null payload is treated as an empty list, which clears the adapter rather than
                // keeping stale rows.
                List<LoseReportBean> list = list_ != null ? list_ : new ArrayList<LoseReportBean>(1);
                if (list.isEmpty()) {
                    getMLoseReportDetailAdapter().setItems(list);
                } else {
                    List<LoseReportBean> filteredList = new ArrayList<>();
                    for (LoseReportBean object : list) {
                        // Keeps a report only if its process is non-zero and, when the build is
                        // car-only, it is a car report. For example, with car-only on, a battery
                        // report with process 1 is dropped, and a car report with process 0 is
                        // dropped as well.
                        if (object.getProcess() != 0 && (!AppConfig.ONLY_CAR_LOSE_REPORT || object.isCarLoseReport())) {
                            filteredList.add(object);
                        }
                    }
                    getMLoseReportDetailAdapter().setItems(filteredList);
                }
            }

            @Override
            public void onFailure(@NonNull String msg, int code) {
                Logger2.e(TAG, "getLoseReportList, onError: " + msg);
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                toLoadFinish((PullToRefreshLayout) findViewById(R.id.pullRefreshLayout));
            }
        });
    }

    /**
     * 取消报备
     */
    private void doCancelReport(final String reportId, final String reasonId) {
        // Shows a loading dialog before the request; both callbacks dismiss it unless the activity
        // is finishing.
        Logger2.d(TAG, "doCancelReport, reportId= " + reportId + " , reasonId= " + reasonId);
        showLoadingDialog();
        ServiceApiManager.INSTANCE.cancelTheftReport(reportId, reasonId, new RequestCallback<String>() {
            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                Logger2.d(TAG, "doCancelReport, onSuccess");
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.showToast(getApplicationContext(), R.string.C8_16_Title_06_20);
                // Code 2 takes the full-reload branch of refreshLoseReportList, so the id argument
                // passed here is not used to match any item.
                refreshLoseReportList(reasonId, 2);
            }

            @Override
            public void onFailure(@NonNull String msg, int code) {
                Logger2.e(TAG, "doCancelReport, onError: " + msg);
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.showToast(getApplicationContext(), msg);
            }
        });
    }

    /**
     * 1、2 重新拉取整个列表；3、4 更新车辆锁车状态；5 更新电池报备状态
     */
    private void refreshLoseReportList(String id, int updateItem) {
        // Codes 1 and 2 start the layout's automatic refresh instead of editing items. Codes 3 to
        // 5 patch a single matching item. Any other code does nothing.
        if (updateItem == 1 || updateItem == 2) {
            ((PullToRefreshLayout) findViewById(R.id.pullRefreshLayout)).autoRefresh();
            return;
        }
        // With no items loaded there is nothing to patch, so in-place updates are skipped.
        if (mLoseReportDetailAdapter.isEmpty()) {
            return;
        }
        if (3 <= updateItem && 5 >= updateItem) {
            LoseReportBean loseReportBean = null;
            for (LoseReportBean object : mLoseReportDetailAdapter.getItems()) {
                // Matching calls equals on the given id, so id must be non-null for codes 3 to 5.
                // Only the first item with that id is changed.
                if (id.equals(object.getId())) {
                    loseReportBean = object;
                    break;
                }
            }
            if (loseReportBean != null) {
                // Code 3 sets lockProcess to 2 and code 4 sets it to 4, but only on car reports;
                // code 5 sets process to 3, but only on battery reports. For example, code 3 for a
                // battery report leaves it unchanged.
                switch (updateItem) {
                    case 3:
                        if (loseReportBean.isCarLoseReport()) {
                            loseReportBean.setLockProcess(2);
                        }
                        break;
                    case 4:
                        if (loseReportBean.isCarLoseReport()) {
                            loseReportBean.setLockProcess(4);
                        }
                        break;
                    case 5:
                        if (loseReportBean.isBatteryLoseReport()) {
                            loseReportBean.setProcess(3);
                        }
                        break;
                    default:
                }
                // The bean is changed in place inside the adapter's list, so this notification is
                // what redraws the row. It runs even when the type check skipped the change.
                mLoseReportDetailAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 创建分享dialog按钮列表
     */
    @Override
    protected @NonNull
    List<ShareItem> getShareItems() {
        // Supplies the platform buttons listed in the share dialog that showShareDialog opens.
        return ShareItem.FACTORY.getDefaultShareList(this);
    }

    @Override
    protected void clearEventListener() {
        // Removes the click and refresh listeners that setEventListener attached.
        super.clearEventListener();
        if (reportCar != null) {
            reportCar.setOnClickListener(null);
        }
        if (reportBattery != null) {
            reportBattery.setOnClickListener(null);
        }
        ((PullToRefreshLayout) findViewById(R.id.pullRefreshLayout)).setOnRefreshListener(null);
    }

    @Override
    public void toCancelReport(@NonNull final String id, @NonNull String cancelType) {
        // The dialog is built once and reused. The callback is replaced on every call so that it
        // captures the report id of the row tapped most recently.
        if (mCancelLoseReportDialog == null) {
            mCancelLoseReportDialog = new CancelLoseReportDialog(this);
        }
        mCancelLoseReportDialog.setCancelCallback(new CancelLoseReportDialog.ReasonCallback() {
            @Override
            public void onReasonSelected(@NonNull String reasonId) {
                doCancelReport(id, reasonId);
            }
        });
        mCancelLoseReportDialog.showForCancelType(cancelType);
    }

    @Override
    public void toShareCarLocation(@NonNull final String loseReportId, @NonNull final String sn) {
        // Only records the serial and opens the share dialog; the location request happens in
        // handleShareItem after a platform is chosen.
        Logger2.d(TAG, "toShareCarLocation, id= " + loseReportId + " , sn= " + sn);
        toShareSn = sn;
        showShareDialog();
    }

    @Override
    protected void handleShareItem(final @NonNull SharePlatform shareMedia, @Nullable Object params) {
        Logger2.d(TAG, "onRequestShareDataBean params = " + params);
        showLoadingDialog();
        // Requests a share link for the stored serial with the type "theft". A null params is sent
        // as "".
        CarManager.setPositionTimeSetting(params != null ? params.toString() : "", toShareSn, "theft", new RequestCallback<CarShareLocationBean>() {
            @Override
            public void onResult(@NonNull ResultSupport<CarShareLocationBean> result) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                CarShareLocationBean bean;
                final SharePlatform platform = shareMedia;
                if ((bean = result.getData()) != null) {
                    // For COPY, the link goes to the clipboard with a toast and no share action is
                    // started. Every other platform builds a ShareLocalPicBean from the returned
                    // title, image, description and link.
                    if (platform == SharePlatform.COPY) {
                        StringUtils.copyToClipboard(bean.getUrl(), getApplicationContext());
                        ToastUtils.showToast(getApplicationContext(), R.string.C_3_L);
                        return;
                    }
                    ShareLocalPicBean shareBean = new ShareLocalPicBean(platform);
                    shareBean.setShareTitle(bean.getShareTitle());
                    shareBean.setTitleImg(bean.getTitleImg());
                    shareBean.setShareDesc(bean.getShareDesc());
                    shareBean.setUrl(bean.getUrl());
                    doShare(shareBean.toShareActionExtra());
                } else {
                    // A success without data is routed through onFailure with a fixed message, so
                    // the user still sees a toast.
                    onFailure(getApplicationContext().getResources().getString(R.string.B44_Text_01), 100);
                }
            }

            @Override
            public void onFailure(@NonNull String msg, int code) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.showToast(getApplicationContext(), msg);
            }
        });
    }

    @Override
    public void toUpdateCarLockStatus(@NonNull final String loseReportId, final boolean lockCar) {
        Logger2.d(TAG, "toUpdateCarLockStatus, id= " + loseReportId + " , lockCar= " + lockCar);
        // On success, lockCar true maps to code 3, giving lockProcess 2, and false maps to code 4,
        // giving lockProcess 4. Only that row is redrawn and no reload is made.
        showLoadingDialog();
        ServiceApiManager.INSTANCE.setTheftLock(loseReportId, lockCar, new RequestCallback<String>() {
            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                Logger2.d(TAG, "toUpdateCarLockStatus, onSuccess");
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                refreshLoseReportList(loseReportId, lockCar ? 3 : 4);
            }

            @Override
            public void onFailure(@NonNull String msg, int code) {
                Logger2.e(TAG, "toUpdateCarLockStatus, onError: " + msg);
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.showToast(getApplicationContext(), msg);
            }
        });
    }

    @Override
    public void onFindCar(@NonNull String type, @NonNull String vid) {
    }

    @Override
    public void onRefreshList(@NonNull String id) {
    }

    @NonNull
    public final ReportItemAdapter getMLoseReportDetailAdapter() {
        return mLoseReportDetailAdapter;
    }
}
