/*
 * A custom LinearLayout for the first step of a loss report: it shows a refreshable list of the
 * user's cars, and the user picks one car that has not been reported. onStepFirstVisible clears
 * the finishing flag, stores the serial to preselect and starts a refresh. The refresh layout then
 * calls onOnceRefresh, which requests the list, drops entries matched to non-reportable cars from
 * CarManager, and passes the rest to layoutCarList. layoutCarList sizes the list, chooses a
 * preselected car, keeps checkedCar and the adapter's copy in step, and signals step 1 to the
 * ReportFormListener. Listeners are attached only while the view is on a window.
 */
package com.vallaren.cloud.modules.losereport.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.LoseReportCarBean;
import com.vallaren.cloud.config.CarModel;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.CarReportApi;
import com.vallaren.cloud.modules.losereport.ReportFormListener;
import com.vallaren.cloud.utils.ClickUtils;
import log.Logger2;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.cloud.view.RefreshOnceLinearLayout;
import com.vallaren.utils.DensityUtil;
import app.toast2.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 挂失车辆界面
 *
 */
public final class CarReportLoseStep1View extends LinearLayout
        implements
        AdapterView.OnItemClickListener,
        RefreshOnceLinearLayout.RefreshOnceListener {
    private final String TAG = CarReportLoseStep1View.class.getSimpleName();

    /**
     * True once a car has been picked by a tap or by layoutCarList; layoutCarList clears the
     * selection first, so a reload with no match leaves this false.
     */
    public final boolean hasCheckedCar() {
        return checkedCar != null;
    }

    /**
     * Sets the flag that both network callbacks check, so a response arriving after the flow ends
     * neither changes the list nor shows a toast; onStepFirstVisible clears it again.
     */
    public final void onFinish() {
        isFinishing = true;
    }

    /**
     * Each row shows two lines, the SKU and then the car's name, or its serial when the name is
     * empty; the adapter keeps its own checked car, which the outer view must set before the rows
     * are redrawn.
     */
    private static final class CarListAdapter extends BaseNiuAdapter<LoseReportCarBean> {
        private final Context context;

        @Nullable
        private LoseReportCarBean checkedCar;

        public CarListAdapter(@NotNull Context context) {
            this.context = context;
        }

        @NotNull
        @Override
        public View holderView(int position, @Nullable View convertView, @Nullable ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.lose_report_car_list_adapter_item, null);
            }
            LoseReportCarBean carBean = getItem(position);
            if (carBean != null) {
                View checkBoxImg = v.findViewById(R.id.checkboxImg);
                TextView carInfoTv = v.findViewById(R.id.carInfoTv);
                String sku = ClickUtils.safeString(carBean.getSku());
                // For example, SKU "X1" with an empty name and serial "S9" gives "X1\nS9"; the
                // spans below split at sku.length() (2), so the newline and the second line fall
                // in the second range.
                String info = sku + "\n" + ClickUtils.safeString(TextUtils.isEmpty(carBean.getName()) ? carBean.getSn_id() : carBean.getName());
                SpannableString spannableString = new SpannableString(info);
                // Reported cars get a disabled box and grey text over the whole string; other cars
                // get a red box only when they are the checked car.
                if (carBean.isReported()) {
                    checkBoxImg.setBackgroundResource(R.drawable.ic_checkbox_gray_disable);
                    spannableString.setSpan(new RelativeSizeSpan(0.92f), sku.length(), info.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ClickUtils.getColor(context, R.color.color_929292)), 0, info.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // The selection is matched with equals, so the result depends on how
                    // LoseReportCarBean defines equality.
                    if (carBean.equals(checkedCar)) {
                        checkBoxImg.setBackgroundResource(R.drawable.ic_checkbox_normal_red);
                    } else {
                        checkBoxImg.setBackgroundResource(R.drawable.ic_checkbox_normal_gray);
                    }
                    spannableString.setSpan(new ForegroundColorSpan(ClickUtils.getColor(context, R.color.color_292929)), 0, sku.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new RelativeSizeSpan(0.92f), sku.length(), info.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ClickUtils.getColor(context, R.color.color_4a4a4a)), sku.length(), info.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                carInfoTv.setText(spannableString);
            }

            return v;
        }

        public final void setCheckedCar(@Nullable LoseReportCarBean checkedCar) {
            this.checkedCar = checkedCar;
        }

        @Nullable
        public final LoseReportCarBean getCheckedCar() {
            return this.checkedCar;
        }
    }

    /**
     * All constructors create this adapter, and it is reused across refreshes; it is attached to
     * the ListView only in layoutCarList.
     */
    private final CarListAdapter carListAdapter;
    @NotNull
    private final RefreshOnceLinearLayout carRefreshOnceLinearLayout;
    @NotNull
    private final ListView carListView;

    @NotNull
    public final ListView getCarListView() {
        return carListView;
    }

    @Nullable
    private ReportFormListener loseReportStepCallback;

    @NotNull
    public final RefreshOnceLinearLayout getCarRefreshOnceLinearLayout() {
        return carRefreshOnceLinearLayout;
    }

    /**
     * Written together with the adapter's copy in onItemClick and layoutCarList, so both always
     * name the same car.
     */
    @Nullable
    private LoseReportCarBean checkedCar;

    @Nullable
    public final LoseReportCarBean getCheckedCar() {
        return checkedCar;
    }

    /**
     * Serial of the car to preselect when the list loads; layoutCarList treats null as an empty
     * string, which matches no serial unless a bean's serial is also empty.
     */
    @Nullable
    private String toReportSn;

    @Nullable
    public final String getToReportSn() {
        return toReportSn;
    }

    public CarReportLoseStep1View(@NotNull Context context) {
        super(context);
        carListAdapter = new CarListAdapter(getContext());
        // Inflating into this view must come before the lookups, because both findViewById calls
        // search the inflated children; the three constructors repeat the same steps.
        LayoutInflater.from(getContext()).inflate(R.layout.lose_report_car_report_step1_view, this);
        carRefreshOnceLinearLayout = findViewById(R.id.carRefreshOnceLinearLayout);
        carListView = carRefreshOnceLinearLayout.findViewById(R.id.carListView);
    }

    public CarReportLoseStep1View(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        carListAdapter = new CarListAdapter(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.lose_report_car_report_step1_view, this);
        carRefreshOnceLinearLayout = findViewById(R.id.carRefreshOnceLinearLayout);
        carListView = carRefreshOnceLinearLayout.findViewById(R.id.carListView);
    }

    public CarReportLoseStep1View(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        carListAdapter = new CarListAdapter(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.lose_report_car_report_step1_view, this);
        carRefreshOnceLinearLayout = findViewById(R.id.carRefreshOnceLinearLayout);
        carListView = carRefreshOnceLinearLayout.findViewById(R.id.carListView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners are set on attach and cleared on detach, so a detached view receives no
        // refresh or item-click callbacks.
        carRefreshOnceLinearLayout.setRefreshOnceListener(CarReportLoseStep1View.this);
        carListView.setOnItemClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        carRefreshOnceLinearLayout.setRefreshOnceListener(null);
        carListView.setOnItemClickListener(null);
    }

    @Override
    public void onItemClick(@Nullable AdapterView<?> parent, @Nullable View view, int position, long id) {
        LoseReportCarBean carBean = carListAdapter.getItem(position);
        // A reported car cannot be chosen: a toast is shown and the previous selection stays
        // unchanged.
        if (carBean.isReported()) {
            ToastUtils.show(getContext(), R.string.C8_2_Text_01);
            return;
        }
        checkedCar = carBean;
        carListAdapter.setCheckedCar(checkedCar);
        // Redraws the rows so the red box moves to the newly tapped car before the listener is
        // told that step 1 changed.
        carListAdapter.notifyDataSetChanged();

        if (loseReportStepCallback != null) {
            loseReportStepCallback.onStepCallback(1);
        }
    }

    public final void setLoseReportStepCallback(@Nullable ReportFormListener loseReportStepCallback) {
        this.loseReportStepCallback = loseReportStepCallback;
    }

    public final void setToReportSn(@Nullable String toReportSn) {
        this.toReportSn = toReportSn;
    }

    private boolean isFinishing;

    /**
     * Called each time the step is shown; clearing isFinishing before the refresh starts lets this
     * refresh's result be applied.
     */
    public final void onStepFirstVisible(@Nullable String reportSn) {
        isFinishing = false;
        this.toReportSn = reportSn;

        carRefreshOnceLinearLayout.startRefresh();
    }

    @Override
    public void onOnceRefresh() {
        getReportCarList();
    }

    private void getReportCarList() {
        CarReportApi.getLoseReportCarList(new HttpCallback() {
            @Override
            public void onSuccess(@NotNull ApiResponse response) {
                Logger2.d(TAG, "getReportCarList, onSuccess");
                if (isFinishing) {
                    return;
                }
                List<LoseReportCarBean> loseReportCarBeans = new ArrayList<>();
                if (response.getData() != null) {
                    // The response data is cast to a collection of beans; null data leaves the
                    // list empty, which layoutCarList handles by hiding the list.
                    loseReportCarBeans.addAll((Collection<LoseReportCarBean>) response.getData());
                }
                if (!loseReportCarBeans.isEmpty()) {
                    CarManager carManager = CarManager.getInstance();
                    List<CarManageBean> carManageBeans = new ArrayList<>(carManager.getCarList());
                    // drop reported cars whose bound device is of a type that cannot be reported
                    for (CarManageBean deviceBean : carManageBeans) {
                        int size = loseReportCarBeans.size();
                        // For each managed car, at most one list entry with the same serial is
                        // removed; the break right after the removal stops the scan, so the size
                        // read before the loop is never used on the shortened list.
                        for (int i = 0; i < size; i++) {
                            if (deviceBean.getSn().equals(loseReportCarBeans.get(i).getSn_id())
                                    && (CarModel.isNonReportableType(deviceBean.getProductType())
                                    || CarModel.isNonReportableSeries(deviceBean.getProductType())
                                    || CarModel.isNonReportableModel(deviceBean.getProductType())
                            )
                            ) {
                                loseReportCarBeans.remove(i);
                                break;
                            }
                        }
                    }
                    carManageBeans.clear();
                }
                layoutCarList(loseReportCarBeans);

                // The refresh indicator is stopped only after the list has been laid out.
                carRefreshOnceLinearLayout.finishRefresh();
            }

            @Override
            public void onError(@NotNull String msg, int code) {
                // On failure the refresh is ended and the server message is shown, unless onFinish
                // was called first.
                Logger2.e(TAG, "getReportCarList, onError: " + msg);
                if (isFinishing) {
                    return;
                }

                Logger2.w(TAG, "request failed");

                carRefreshOnceLinearLayout.finishRefresh();
                ToastUtils.show(getContext(), msg);
            }
        });
    }


    public final void layoutCarList(@NotNull List<? extends LoseReportCarBean> carBeans) {
        checkedCar = null;
        // An empty list hides the list area and still signals step 1, with checkedCar left null.
        if (carBeans.isEmpty()) {
            carRefreshOnceLinearLayout.setVisibility(View.GONE);
            if (loseReportStepCallback != null) {
                loseReportStepCallback.onStepCallback(1);
            }
            return;
        }
        String sn = toReportSn;
        if (sn == null) {
            sn = "";
        }

        LoseReportCarBean tempCheckCar = null;
        // The loop does not stop at the first match, so when several beans share the serial the
        // last one is chosen.
        for (LoseReportCarBean bean : carBeans) {
            if (sn.equals(bean.getSn_id())) {
                tempCheckCar = bean;
            }
        }

        // Each row counts as 70dp. The list height is the row count times that, capped at this
        // view's measured height minus another 70dp and the notice height. For example, at density
        // 2 three rows need 420px; with a measured height of 1000px and a 200px notice the cap is
        // 1000-140-200 = 660, so 420 is used, while ten rows (1400px) get 660.
        int everyHeight = DensityUtil.dp2px(getContext(), 70.0f);
        View noticeLayout = findViewById(R.id.noticeLayout);
        int maxHeight = getMeasuredHeight() - DensityUtil.dp2px(getContext(), 70.0f) - noticeLayout.getMeasuredHeight();
        if (carBeans.size() * everyHeight < maxHeight) {
            carRefreshOnceLinearLayout.getLayoutParams().height = carBeans.size() * everyHeight;
        } else {
            carRefreshOnceLinearLayout.getLayoutParams().height = maxHeight;
        }
        carRefreshOnceLinearLayout.setVisibility(View.VISIBLE);
        carListView.setAdapter(carListAdapter);

        // A single car is always preselected, overriding any serial match.
        if (carBeans.size() == 1) {
            tempCheckCar = carBeans.get(0);
        }

        // A reported car is never preselected, whichever rule chose it.
        if (tempCheckCar != null && tempCheckCar.isReported()) {
            tempCheckCar = null;
        }

        checkedCar = tempCheckCar;
        carListAdapter.setCheckedCar(checkedCar);
        // The checked car is set before the data, so the adapter already holds the new selection
        // when its data is replaced.
        carListAdapter.setData((List<LoseReportCarBean>) carBeans);

        // Step 1 is signalled after every non-empty load, whether or not a car was chosen; the
        // listener can call hasCheckedCar to tell which.
        if (loseReportStepCallback != null) {
            loseReportStepCallback.onStepCallback(1);
        }
    }
}
