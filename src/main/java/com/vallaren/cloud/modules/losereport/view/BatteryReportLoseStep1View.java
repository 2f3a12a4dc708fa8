/*
 * A lost-report step view that lists the user's batteries from the server and lets them choose one
 * that is not yet reported. onStepFirstVisible starts a refresh on the RefreshOnceLinearLayout,
 * whose listener is this view, so onOnceRefresh requests the list and layoutBatteryList shows it.
 * Taps update checkedBattery and the adapter's selection. Every change notifies the
 * ReportFormListener with step 1, so the host can then read canNext and getCheckedBattery. The
 * isFinishing flag, set by onFinish and cleared by onStepFirstVisible, makes replies that arrive
 * after the step ends be ignored.
 */
package com.vallaren.cloud.modules.losereport.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.vallaren.cloud.R;
import com.vallaren.cloud.api.CarReportApi;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.LoseReportBatteryBean;
import com.vallaren.cloud.modules.losereport.ReportFormListener;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.cloud.utils.DateUtils;
import log.Logger2;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.cloud.view.RefreshOnceLinearLayout;
import com.vallaren.utils.DensityUtil;
import app.toast2.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 挂失步骤1：电池报备的布局
 */
public final class BatteryReportLoseStep1View extends LinearLayout implements AdapterView.OnItemClickListener, RefreshOnceLinearLayout.RefreshOnceListener {
    private final String TAG = "BatteryReportLoseStep1View";

    private final BatteryListAdapter batteryListAdapter;

    /**
     * Battery the user has chosen, or null for none, which makes canNext return false. It is reset
     * on every layoutBatteryList, and neither the tap handler nor the single-item preselect ever
     * stores a reported battery here.
     */
    private LoseReportBatteryBean checkedBattery;

    @NotNull
    private final ListView myBatteryListView;
    @NotNull
    private final RefreshOnceLinearLayout refreshOnceLinearLayout;

    private ReportFormListener mLoseReportStepCallback;

    /**
     * True between onFinish and the next onStepFirstVisible; both HTTP callbacks check it before
     * touching any views.
     */
    private boolean isFinishing;

    /**
     * All three constructors do the same work: build the adapter, inflate the layout into this
     * view, then look up the list inside the refresh layout, which is its parent in that layout.
     */
    public BatteryReportLoseStep1View(@NotNull Context context) {
        super(context);
        batteryListAdapter = new BatteryListAdapter(getContext());

        LayoutInflater.from(getContext()).inflate(R.layout.lose_report_battery_report_step1_view, this);

        refreshOnceLinearLayout = findViewById(R.id.batteryRefreshOnceLinearLayout);
        myBatteryListView = refreshOnceLinearLayout.findViewById(R.id.myBatteryListView);
        myBatteryListView.setAdapter(batteryListAdapter);
    }

    public BatteryReportLoseStep1View(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        batteryListAdapter = new BatteryListAdapter(getContext());

        LayoutInflater.from(getContext()).inflate(R.layout.lose_report_battery_report_step1_view, this);

        refreshOnceLinearLayout = findViewById(R.id.batteryRefreshOnceLinearLayout);
        myBatteryListView = refreshOnceLinearLayout.findViewById(R.id.myBatteryListView);
        myBatteryListView.setAdapter(batteryListAdapter);
    }

    public BatteryReportLoseStep1View(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        batteryListAdapter = new BatteryListAdapter(getContext());

        LayoutInflater.from(getContext()).inflate(R.layout.lose_report_battery_report_step1_view, this);

        refreshOnceLinearLayout = findViewById(R.id.batteryRefreshOnceLinearLayout);
        myBatteryListView = refreshOnceLinearLayout.findViewById(R.id.myBatteryListView);
        myBatteryListView.setAdapter(batteryListAdapter);
    }


    public void setLoseReportStepCallback(@Nullable ReportFormListener callback) {
        this.mLoseReportStepCallback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners are set only while attached and cleared on detach, so neither child keeps a
        // reference back to this view while it is off screen.
        myBatteryListView.setOnItemClickListener(this);
        refreshOnceLinearLayout.setRefreshOnceListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        myBatteryListView.setOnItemClickListener(null);
        refreshOnceLinearLayout.setRefreshOnceListener(null);
    }

    @Override
    public void onOnceRefresh() {
        // Invoked by the refresh layout as its RefreshOnceListener; each refresh re-requests the
        // whole list.
        getReportBatteryList();
    }

    /**
     * 获取挂失的电池列表
     */
    private void getReportBatteryList() {
        CarReportApi.getLoseReportBatteryList(new HttpCallback() {
            @Override
            public void onSuccess(@NotNull ApiResponse result) {
                Logger2.debug(TAG, "getReportBatteryList, onSuccess");
                // A reply that arrives after onFinish is dropped, including the refreshComplete
                // call.
                if (isFinishing) {
                    return;
                }
                // A null result is treated as an empty list, which hides the list but still
                // notifies the host.
                List<LoseReportBatteryBean> list = (List<LoseReportBatteryBean>) result.getResult();
                if (list == null) {
                    list = new ArrayList<>(1);
                }
                layoutBatteryList(list);

                // Called after the layout pass, so the refresh indicator ends once the new rows
                // are in place.
                refreshOnceLinearLayout.refreshComplete();
            }

            @Override
            public void onError(@NotNull String msg, int code) {
                Logger2.error(TAG, "getReportBatteryList, onError: " + msg);
                if (isFinishing) {
                    return;
                }
                Logger2.warn(TAG, "request failed");
                // On failure the previous rows stay as they were and the server message is shown
                // as a toast.
                refreshOnceLinearLayout.refreshComplete();
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    /**
     * 显示电池列表
     *
     * @param batteryList 电池列表
     */
    public void layoutBatteryList(@NotNull List<? extends LoseReportBatteryBean> batteryList) {
        // Clears any pick from an earlier load, so a battery that is no longer listed cannot stay
        // selected.
        checkedBattery = null;
        if (batteryList.isEmpty()) {
            // 没有电池时隐藏列表
            refreshOnceLinearLayout.setVisibility(GONE);

            if (mLoseReportStepCallback != null) {
                // The host is still notified so it re-reads canNext, which is now false.
                mLoseReportStepCallback.onStepCallback(1);
            }
        } else {
            refreshOnceLinearLayout.setVisibility(VISIBLE);
            final int maxItemHeight = DensityUtil.dp2px(getContext(), 135.0F);
            final View noticeLayout = findViewById(R.id.noticeLayout);
            // The list may take the view's measured height minus 70dp and minus the notice block.
            // For example, at 2 px per dp with a 1600 px view and a 200 px notice, the cap is 1600
            // - 140 - 200 = 1260 px. Three rows of 135dp (270 px) give 810 px, which is used as
            // is; five rows give 1350 px, so the height is held at 1260.
            final int maxListHeight = getMeasuredHeight() - DensityUtil.dp2px(getContext(), 70.0F) - noticeLayout.getMeasuredHeight();
            if (batteryList.size() * maxItemHeight < maxListHeight) {
                refreshOnceLinearLayout.getLayoutParams().height = batteryList.size() * maxItemHeight;
            } else {
                refreshOnceLinearLayout.getLayoutParams().height = maxListHeight;
            }

            // 只有一块未报备的电池时直接选中它
            if (batteryList.size() == 1 && !batteryList.get(0).isReported()) {
                checkedBattery = batteryList.get(0);
            }

            // The selection is handed over before the data, so rows drawn for the new list already
            // show the right checkbox.
            batteryListAdapter.setSelectedBattery(checkedBattery);
            // The cast only drops the wildcard; the elements are already LoseReportBatteryBean.
            batteryListAdapter.setData((List<LoseReportBatteryBean>) batteryList);

            if (mLoseReportStepCallback != null) {
                mLoseReportStepCallback.onStepCallback(1);
            }
        }
    }

    @Override
    public void onItemClick(@Nullable AdapterView<?> parent, @Nullable View view, int position, long id) {
        // A reported battery cannot be chosen: the user sees a toast and the current selection
        // stays unchanged.
        final LoseReportBatteryBean batteryBean = batteryListAdapter.getItem(position);
        if (batteryBean.isReported()) {
            ToastUtils.show(getContext(), R.string.C8_17_Text_01);
            return;
        }
        checkedBattery = batteryBean;
        batteryListAdapter.setSelectedBattery(batteryBean);
        // Redraws every row so the previously selected row switches back to the gray checkbox.
        batteryListAdapter.notifyDataSetChanged();
        if (mLoseReportStepCallback != null) {
            mLoseReportStepCallback.onStepCallback(1);
        }
    }

    public boolean canNext() {
        return checkedBattery != null;
    }

    @Nullable
    public LoseReportBatteryBean getCheckedBattery() {
        return checkedBattery;
    }

    @NotNull
    public ListView getMyBatteryListView() {
        return myBatteryListView;
    }

    @NotNull
    public RefreshOnceLinearLayout getRefreshOnceLinearLayout() {
        return refreshOnceLinearLayout;
    }

    public void onFinish() {
        isFinishing = true;
    }

    /**
     * Each time the step is shown, the flag is re-armed and a fresh load starts, so the list is
     * fetched anew rather than reused.
     */
    public void onStepFirstVisible() {
        isFinishing = false;
        refreshOnceLinearLayout.startRefresh();
    }

    // 电池列表的适配器
    private static final class BatteryListAdapter extends BaseNiuAdapter<LoseReportBatteryBean> {

        private final Context context;
        @Nullable
        private LoseReportBatteryBean selectedBattery;
        /**
         * Two colors resolved once in the constructor; the darker title color for unreported rows
         * is instead looked up on each bind.
         */
        @ColorInt
        private final int normalTextColor, reportedTextColor;

        public BatteryListAdapter(@NotNull Context context) {
            super();
            this.context = context;
            normalTextColor = ClickUtils.getColor(context, R.color.color_4a4a4a);
            reportedTextColor = ClickUtils.getColor(context, R.color.color_929292);
        }

        @Nullable
        public LoseReportBatteryBean getSelectedBattery() {
            return selectedBattery;
        }

        public void setSelectedBattery(@Nullable LoseReportBatteryBean battery) {
            this.selectedBattery = battery;
        }

        /**
         * Binds one row: checkbox state from the selection, text colors from the reported flag,
         * then SKU, BMS id, owning scooter and the two use dates.
         */
        @NotNull
        @Override
        public View holderView(int position, @Nullable View v, @Nullable ViewGroup parent) {
            // Recycled rows are reused as is; only a missing row is inflated, with no parent.
            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.lose_report_battery_used_battery_adapter_item, null);
            }
            final LoseReportBatteryBean batteryBean = getItem(position);
            if (batteryBean != null) {
                View checkboxImg = v.findViewById(R.id.checkboxImg);

                TextView batteryInfoTv = v.findViewById(R.id.batteryInfoTv);
                TextView batteryBmsNoTv = v.findViewById(R.id.batteryBmsNoTv);

                View belongedLayout = v.findViewById(R.id.belongedLayout);
                TextView belongedTv = belongedLayout.findViewById(R.id.belongedTv);

                TextView firstUseTimeTv = v.findViewById(R.id.firstUseTimeTv);
                TextView lastUseTimeTv = v.findViewById(R.id.lastUseTimeTv);


                // Objects.equals compares with the bean's own equals and also handles a null
                // selection, which matches no row.
                if (Objects.equals(selectedBattery, batteryBean)) {
                    checkboxImg.setBackgroundResource(R.drawable.ic_checkbox_normal_red);
                } else {
                    checkboxImg.setBackgroundResource(R.drawable.ic_checkbox_normal_gray);
                }


                // Reported rows are drawn in the lighter gray across every text field, matching
                // the toast that blocks choosing them.
                if (batteryBean.isReported()) {
                    batteryInfoTv.setTextColor(reportedTextColor);
                    batteryBmsNoTv.setTextColor(reportedTextColor);

                    belongedTv.setTextColor(reportedTextColor);

                    firstUseTimeTv.setTextColor(reportedTextColor);
                    lastUseTimeTv.setTextColor(reportedTextColor);
                } else {
                    batteryInfoTv.setTextColor(ClickUtils.getColor(context, R.color.color_292929));
                    batteryBmsNoTv.setTextColor(normalTextColor);

                    belongedTv.setTextColor(normalTextColor);

                    firstUseTimeTv.setTextColor(normalTextColor);
                    lastUseTimeTv.setTextColor(normalTextColor);
                }

                batteryInfoTv.setText(ClickUtils.formatText(batteryBean.getSku()));
                batteryBmsNoTv.setText(ClickUtils.formatText(batteryBean.getBmsId()));

                // TextUtils.isEmpty is true for both null and "", so the owning-scooter line is
                // hidden in either case.
                if (TextUtils.isEmpty(batteryBean.getBelongScootorSku())) {
                    ClickUtils.setVisibility(belongedLayout, View.GONE);
                } else {
                    ClickUtils.setVisibility(belongedLayout, View.VISIBLE);
                    belongedTv.setText(batteryBean.getBelongScootorSku());
                }

                // Dates of zero or less are shown as "-"; positive values are formatted, for
                // example as 2021-03-05, 14:30.
                String firstUseTime = "-";
                String lastUseTime = "-";
                if (batteryBean.getFirstUseDate() > 0) {
                    firstUseTime = DateUtils.formatDate(batteryBean.getFirstUseDate(), "yyyy-MM-dd, HH:mm");
                }
                firstUseTimeTv.setText(firstUseTime);

                if (batteryBean.getLastUseDate() > 0) {
                    lastUseTime = DateUtils.formatDate(batteryBean.getLastUseDate(), "yyyy-MM-dd, HH:mm");
                }
                lastUseTimeTv.setText(lastUseTime);
            }

            return v;
        }
    }
}
