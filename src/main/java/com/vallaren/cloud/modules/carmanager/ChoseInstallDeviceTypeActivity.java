/*
 * Lets the user pick an install device type for one device, then routes to the next setup screen.
 * The device id and type arrive through the bundle keys "deviceId" and "deviceType", written by
 * Launcher.start and saveState. refresh requests the type list from CarManager, fillCarType adds
 * one tappable row per entry into three sections, and each row's listener records the selection in
 * selectedTextView and selectedInstallDeviceType. onClick on nextTv reads that selection to open
 * either ChoseInstallDeviceActivity or SetCarParamActivity.
 */
package com.vallaren.cloud.modules.carmanager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.carmanager.bean.InstallDeviceTypeBean;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.utils.DensityUtil;
import app.toast2.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * chose install device type
 */
public final class ChoseInstallDeviceTypeActivity extends BaseActivityNew implements View.OnClickListener {

    /**
     * Static entry point, so callers open this screen through Companion.start with the bundle keys
     * this activity reads back.
     */
    public static final Launcher Companion = new Launcher();

    /**
     * Both default to "" so a missing bundle key falls back to an empty string rather than null.
     */
    private String deviceId = "";
    private String deviceType = "";

    /**
     * Null until a row is tapped; onClick refuses to continue while it is null.
     */
    private InstallDeviceTypeBean.DeviceTypeBean selectedInstallDeviceType;
    /**
     * The highlighted row; compared against the tapped row so that one highlight is cleared when
     * another is chosen.
     */
    private TextView selectedTextView;
    /**
     * Created lazily by findCachedViewById and emptied by clearFindViewByIdCache.
     */
    private HashMap<Integer, View> findViewCache;

    @Override
    protected int getContentView() {
        translucentStatusBar();
        return R.layout.chose_install_device_type_activity;
    }

    @Override
    protected void restoreState(@NotNull Bundle bundle) {
        super.restoreState(bundle);
        // The current field value is the default, so a key absent from the bundle keeps the value
        // already held.
        deviceId = bundle.getString("deviceId", deviceId);
        deviceType = bundle.getString("deviceType", deviceType);
    }

    @Override
    protected void saveState(@NotNull Bundle bundle) {
        super.saveState(bundle);
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceType", deviceType);
    }

    @NotNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.Text_1150_L);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Starts dimmed; the listener in createCarTypeLayout brightens it on the first selection.
        switchNextEnable(false);
        ((TextView) findCachedViewById(R.id.deviceIdValueTv)).setText(deviceId);
        ((TextView) findCachedViewById(R.id.deviceTypeValueTv)).setText(CarType.isNctV1(deviceType) || Objects.equals(CarType.NCTV1_GOVA.typeKey, deviceType) ? "NCT-1" :
                CarType.isNctV3(deviceType) || Objects.equals(CarType.NCTV3_GOVA.typeKey, deviceType) ? "NCT-3" : deviceType);
        // All three sections start hidden and become visible in fillCarType only when their list
        // has entries.
        findCachedViewById(R.id.govaLayout).setVisibility(View.GONE);
        findCachedViewById(R.id.numLayout).setVisibility(View.GONE);
        findCachedViewById(R.id.otherLayout).setVisibility(View.GONE);
    }

    @Override
    protected void refresh() {
        super.refresh();
        getCarTypeList();
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        findCachedViewById(R.id.nextTv).setOnClickListener(this);
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        findCachedViewById(R.id.nextTv).setOnClickListener(null);
    }

    private void fillCarType(InstallDeviceTypeBean data) {
        // Results arriving after the activity began finishing, or with no data, leave the screen
        // unchanged.
        if (isFinishing()) return;
        if (data == null) return;
        List<InstallDeviceTypeBean.DeviceTypeBean> list;
        list = data.getNeedList();
        // A null or empty need-list keeps govaLayout hidden; otherwise one row per entry is
        // appended in list order.
        if (list == null || list.isEmpty()) {
            findCachedViewById(R.id.govaLayout).setVisibility(View.GONE);
        } else {
            findCachedViewById(R.id.govaLayout).setVisibility(View.VISIBLE);
            for (InstallDeviceTypeBean.DeviceTypeBean carType : list) {
                TextView textView = createCarTypeLayout(carType);
                ((LinearLayout) findCachedViewById(R.id.govaLayout)).addView(textView);
            }
        }
        list = data.getNotNeed();
        if (list == null || list.isEmpty()) {
            findCachedViewById(R.id.numLayout).setVisibility(View.GONE);
        } else {
            findCachedViewById(R.id.numLayout).setVisibility(View.VISIBLE);
            for (InstallDeviceTypeBean.DeviceTypeBean carType : list) {
                TextView textView = createCarTypeLayout(carType);
                ((LinearLayout) findCachedViewById(R.id.numLayout)).addView(textView);
            }
        }
        // Unlike the other two sections, only the first entry of the "other" list gets a row, so a
        // list of three shows one choice.
        list = data.getOther();
        if (list == null || list.isEmpty()) {
            findCachedViewById(R.id.otherLayout).setVisibility(View.GONE);
        } else {
            findCachedViewById(R.id.otherLayout).setVisibility(View.VISIBLE);
            InstallDeviceTypeBean.DeviceTypeBean carType = list.get(0);
            TextView textView = createCarTypeLayout(carType);
            ((LinearLayout) findCachedViewById(R.id.otherLayout)).addView(textView);
        }
    }

    @Override
    public void onClick(@Nullable View v) {
        // Taps arriving too quickly after a previous one are ignored.
        if (ClickUtils.isFastClick()) return;
        Integer vid = v != null ? v.getId() : null;
        if (vid != null && vid == R.id.nextTv) {
            // nextTv keeps its click listener while dimmed, so this check is what stops progress
            // without a selection.
            if (selectedInstallDeviceType == null) {
                ToastUtils.show(getApplicationContext(), R.string.Text_1149_L);
                return;
            }
            // A type that binds a scooter continues to picking a concrete device from its device
            // list; any other type goes to parameter setup.
            if (selectedInstallDeviceType != null && selectedInstallDeviceType.isBindScooter()) {
                ChoseInstallDeviceActivity.Companion.startWithoutResult(this, selectedInstallDeviceType != null ? selectedInstallDeviceType.getDeviceList() : null, deviceId, deviceType);
            } else {
                // Each car parameter falls back to "" when the type, its carParam or the field
                // itself is null, so SetCarParamActivity never receives null for these.
                String batteryType = selectedInstallDeviceType != null && selectedInstallDeviceType.getCarParam() != null && selectedInstallDeviceType.getCarParam().getBatteryType() != null ? selectedInstallDeviceType.getCarParam().getBatteryType() : "";
                String tireSize = selectedInstallDeviceType != null && selectedInstallDeviceType.getCarParam() != null && selectedInstallDeviceType.getCarParam().getTireSize() != null ? selectedInstallDeviceType.getCarParam().getTireSize() : "";
                String voltage = selectedInstallDeviceType != null && selectedInstallDeviceType.getCarParam() != null && selectedInstallDeviceType.getCarParam().getVoltage() != null ? selectedInstallDeviceType.getCarParam().getVoltage() : "";
                String carTypeName = selectedInstallDeviceType != null && selectedInstallDeviceType.getCarTypeName() != null ? selectedInstallDeviceType.getCarTypeName() : "";
                SetCarParamActivity.Companion.launch(this, deviceId, deviceType, batteryType, voltage, tireSize, carTypeName, 0);
            }
        }
    }

    /**
     * Only changes appearance, alpha 1.0 with white text or alpha 0.4 with 40% white text; it does
     * not enable or disable clicks.
     */
    private void switchNextEnable(boolean enable) {
        if (enable) {
            findCachedViewById(R.id.nextTv).setAlpha(1.0f);
            ((TextView) findCachedViewById(R.id.nextTv)).setTextColor(ClickUtils.getColor(this, R.color.i_white));
        } else {
            findCachedViewById(R.id.nextTv).setAlpha(0.4f);
            ((TextView) findCachedViewById(R.id.nextTv)).setTextColor(ClickUtils.getColor(this, R.color.i_white_alpha40));
        }
    }

    private TextView createCarTypeLayout(final InstallDeviceTypeBean.DeviceTypeBean carType) {
        // Row height 50dp and horizontal padding 12dp are converted to pixels for the current
        // screen density.
        int height = DensityUtil.dp2px(this, 50f);
        int padding = DensityUtil.dp2px(this, 12f);
        int textColor = ClickUtils.getColor(this, R.color.l_black);

        final TextView textView = new TextView(this);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        textView.setLayoutParams(textLp);
        textView.setText(carType.getCarTypeName());
        textView.setTextColor(textColor);
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(true);
        // The bean is kept as the view tag, and the click listener also captures it to set
        // selectedInstallDeviceType.
        textView.setTag(carType);
        textView.setPadding(padding, 0, padding, 0);
        textView.setBackgroundResource(0);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected row does nothing.
                if (Objects.equals(selectedTextView, textView)) return;
                // Only the first selection brightens nextTv; later selections switch the highlight
                // without calling switchNextEnable again.
                if (selectedTextView == null) {
                    switchNextEnable(true);
                }
                // The previous row loses its background before the new one is highlighted, so at
                // most one row shows the selection drawable.
                if (selectedTextView != null) selectedTextView.setBackgroundResource(0);
                textView.setBackgroundResource(R.drawable.rect_426bf2_transition_r4);
                selectedTextView = textView;
                selectedInstallDeviceType = carType;
            }
        });
        return textView;
    }

    /**
     * The loading dialog stays up until either callback runs dismissLoading.
     */
    private void getCarTypeList() {
        showLoadingDialog();
        CarManager.getInstallDeviceTypeList(new HttpCallback<InstallDeviceTypeBean>() {
            @Override
            public void onSuccess(@NotNull ApiResponse<InstallDeviceTypeBean> result) {
                // When the activity is finishing the callback returns before dismissLoading, so
                // the dialog is left to the closing screen.
                if (isFinishing()) return;
                dismissLoading();
                InstallDeviceTypeBean bean = result.getData();
                fillCarType(bean);
            }

            @Override
            public void onError(@NotNull String msg, int code) {
                if (isFinishing()) return;
                dismissLoading();
                // The error message from the request is shown as-is in a toast.
                ToastUtils.show(getApplicationContext(), msg);
            }
        });
    }

    /**
     * Drops cached views so that the next findCachedViewById calls look them up again.
     */
    public void clearFindViewByIdCache() {
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    /**
     * Looks up a view by id and caches the result.
     */
    public View findCachedViewById(int id) {
        if (findViewCache == null) {
            findViewCache = new HashMap<>();
        }
        View view = findViewCache.get(id);
        // A lookup that finds nothing stores null, and because get then returns null the next call
        // searches again.
        if (view == null) {
            view = findViewById(id);
            findViewCache.put(id, view);
        }
        return view;
    }

    public static final class Launcher {

        private Launcher() {
        }

        /**
         * Writes the same bundle keys that restoreState reads, then starts the activity through
         * NavigationUtils.createIntent.
         */
        public void start(@NotNull Context context, @NotNull String deviceId, @NotNull String deviceType) {
            Bundle bundle = new Bundle();
            bundle.putString("deviceId", deviceId);
            bundle.putString("deviceType", deviceType);
            context.startActivity(NavigationUtils.createIntent(context, ChoseInstallDeviceTypeActivity.class, bundle));
        }

    }

}
