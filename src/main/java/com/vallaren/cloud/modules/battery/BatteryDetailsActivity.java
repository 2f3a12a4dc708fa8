/*
 * Shows battery details for one vehicle, chosen by serial number, using one of three layouts held
 * in ViewStubs. initViews resolves the serial from the intent or the shared car store. It shows an
 * empty state when the car is unknown or cannot show battery info, and otherwise sets batteryMode
 * from the product type. refresh fetches battery info, and on success showBatteryInfo inflates the
 * stub for that mode. When charging settings are enabled, loadChargingSettings then toggles the
 * charging settings section in whichever layout is visible. Failures and null data fall back to
 * the empty view.
 */
package com.vallaren.cloud.modules.battery;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.battery.bean.BatteryInfoBean;
import com.vallaren.cloud.modules.battery.view.BaseBatteryDetailsLayout;
import com.vallaren.cloud.modules.battery.view.NctBatteryInfoLayout;
import com.vallaren.cloud.modules.carmanager.bean.MachineAlignBean;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.TextFormatter;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.utils.DensityUtil;

import app.common.LanguageManager;
import app.config.AppConfig;
import log.Logger2;

/**
 * 电池详情
 */

public class BatteryDetailsActivity extends BaseActivityNew implements View.OnClickListener {
    private static final String TAG = "BatteryDetailsActivity";

    /**
     * These are the layout choices written by initViews. MODE_SINGLE stays in force when initViews
     * returns early or finds a single-battery car.
     */
    private static final int MODE_SINGLE = 0;
    private static final int MODE_DOUBLE = 1;
    private static final int MODE_NCT = 2;

    private View rootView;
    private View goBackIcon;
    private View lineDescIcon;
    private ViewStub singleBatteryStub;
    private ViewStub doubleBatteryStub;
    private ViewStub nctLayoutStub;
    private int batteryMode = MODE_SINGLE;
    private String sn;
    private String productType;

    /**
     * Each of these stays null until showBatteryInfo inflates its stub. showEmptyView, onResume
     * and loadChargingSettings all null-check them for that reason.
     */
    private BaseBatteryDetailsLayout batteryLayout;
    private NctBatteryInfoLayout nctLayout;

    /**
     * Dismisses only while the dialog is showing, so a second tap on an already closed dialog does
     * nothing.
     */
    private static void dismissDialog(Dialog dialog, View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 提示弹窗
     */
    private void showTipDialog() {
        // A new dialog is built on each call. Only the confirm button closes it through this code.
        View view = View.inflate(BatteryDetailsActivity.this, R.layout.dialog_battery_tip_message, null);
        Dialog dialog = new Dialog(BatteryDetailsActivity.this, R.style.my_dialog);
        dialog.setContentView(view);
        // In overseas builds for German, Spanish, Italian and Dutch, the tip
        // text is auto-sized between 10 and 12.
        if (AppConfig.isOverseas) {
            String currentLanguage = LanguageManager.getCurrentLanguage();
            // Uses a prefix match, so region variants such as de-DE or es-MX also get the
            // auto-sized text.
            if (currentLanguage.startsWith("de") || currentLanguage.startsWith("es") || currentLanguage.startsWith("it") || currentLanguage.startsWith("nl")) {
                TextView batteryTips = view.findViewById(R.id.batteryTips);
                TextFormatter.INSTANCE.setAutoSizeText(batteryTips, 10, 12);
            }
        }
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(v -> {
            dismissDialog(dialog, v);
        });
        dialog.show();
    }

    /**
     * Passes an empty serial, so initViews falls back to the current car in CarShareStore. It also
     * passes flag false, so the title shows the fixed page title.
     */
    public static void start(Context context) {
        start(context, "", false);
    }

    @Override
    protected int getContentView() {
        // The translucent status bar is set here as a side step before the layout id is returned.
        translucentStatusBar();
        return R.layout.battery_details_activity;
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        goBackIcon.setOnClickListener(null);
        lineDescIcon.setOnClickListener(null);
    }

    protected void showEmptyView(String tip) {
        // Returns early once the page is finishing, so no views on a closing page are touched.
        if (isFinishing()) {
            return;
        }
        super.showEmptyState(R.mipmap.battery_icon_empty, tip);
        // emptyTextView comes from the base class and is null-checked before being recoloured.
        if (emptyTextView != null) {
            emptyTextView.setTextColor(getResources().getColor(R.color.color_717B85));
        }
        if (lineDescIcon != null) {
            lineDescIcon.setVisibility(View.INVISIBLE);
        }
        if(nctLayout != null) {
            nctLayout.setVisibility(View.GONE);
        }
        // Hides any battery layout that was already inflated, so only the empty state remains
        // visible.
        if (batteryLayout != null) {
            batteryLayout.setVisibility(View.GONE);
        }
    }

    void showBatteryInfo(BatteryInfoBean batteryDescBean) {
        // Does nothing until initViews has assigned all three stubs.
        if (singleBatteryStub == null || doubleBatteryStub == null || nctLayoutStub == null) {
            return;
        }
        if (lineDescIcon != null) {
            DisplayViewUtils.setVisibilityIfChanged(lineDescIcon, View.VISIBLE);
        }

        // A ViewStub can be inflated only once, so this method expects at most one successful
        // result per page. The NCT branch returns early, so batteryLayout stays null in that mode.
        // The NCT layout receives the serial and data but not productType.
        if (batteryMode == MODE_NCT) {
            nctLayout = (NctBatteryInfoLayout) nctLayoutStub.inflate();
            nctLayout.setVisibility(View.VISIBLE);
            nctLayout.setSn(sn);
            nctLayout.setBatteryData(batteryDescBean);
            if (AppConfig.showChargingSettings) {
                loadChargingSettings(sn);
            }
            return;
        }

        //显示电池
        if (batteryMode == MODE_DOUBLE) {
            // Single mode uses the single stub, which also covers the default when batteryMode was
            // never changed.
            batteryLayout = (BaseBatteryDetailsLayout) doubleBatteryStub.inflate();
        } else {
            batteryLayout = (BaseBatteryDetailsLayout) singleBatteryStub.inflate();
        }
        // The charging settings request is asynchronous. Its callback checks each layout's
        // visibility when it arrives, so it only changes a layout that has been made visible by
        // then.
        if (AppConfig.showChargingSettings) {
            loadChargingSettings(sn);
        }
        batteryLayout.setVisibility(View.VISIBLE);
        batteryLayout.setSn(sn);
        batteryLayout.setProductType(productType);
        batteryLayout.setBatteryData(batteryDescBean);
    }

    @Override
    protected void initViews() {
        super.initViews();
        rootView = findViewById(R.id.batteryRootView);
        goBackIcon = findViewById(R.id.goBackIcon);
        lineDescIcon = findViewById(R.id.batteryLineDescIcon);
        TextView titleView = (TextView) findViewById(R.id.pageTitleTextView);
        TextView sub_titlebar_content = findViewById(R.id.sub_titlebar_content);
        singleBatteryStub = (ViewStub) findViewById(R.id.singleBatteryStub);
        doubleBatteryStub = (ViewStub) findViewById(R.id.doubleBatteryStub);
        nctLayoutStub = (ViewStub) findViewById(R.id.nctLayout);

        setTitleBarRightIcon(R.mipmap.icon_tips_white);
        setTitleBarVisible(false);

        Intent intent = getIntent();
        String paramSn = intent.getStringExtra("sn");
        // A missing or empty sn extra falls back to the current car's serial from CarShareStore,
        // and start(Context) relies on this.
        if (!TextUtils.isEmpty(paramSn)) {
            sn = paramSn;
        } else {
            sn = CarShareStore.getInstance().getSn();
        }

        //空页面的处理
        CarManageBean carManageBean = CarManager.getInstance().getCarBySn(sn);
        if (carManageBean == null) {
            Logger2.w(TAG, "carManageBean = null");
            showEmptyView(getResources().getString(R.string.B44_Text_01));
            return;
        }
        //不支持查看电池
        if (carManageBean.hasDetails() && !carManageBean.isSupportShowBattery()) {
            Logger2.w(TAG, "The car does not support viewing battery info.sn:" + carManageBean.getSn());
            showEmptyView(getResources().getString(R.string.B44_Text_01));
            return;
        }

        productType = carManageBean.getProductType();
        // NCT v1/v3 and Gova family products take the NCT layout. Otherwise a battery product
        // type, or a car that is not double-battery, takes the single layout. Only a
        // double-battery car that is not a battery product type gets the double layout.
        if (CarType.isNctV1OrV3(productType) || CarType.isGovaFamily(productType)) {
            batteryMode = MODE_NCT;
        } else if (CarType.isBattery(carManageBean.getProductType()) || !carManageBean.isDoubleBattery()) {
            batteryMode = MODE_SINGLE;
        } else {
            batteryMode = MODE_DOUBLE;
        }
        boolean flag = intent.getBooleanExtra("flag", false);
        // With flag true, the title shows the car name, or the SKU name when the name is empty,
        // with the serial as subtitle. Otherwise it shows a fixed title and no subtitle.
        if (flag) {
            String name = carManageBean.getName();
            String skuName = carManageBean.getSkuName();
            titleView.setText(TextUtils.isEmpty(name) ? skuName : name);
            sub_titlebar_content.setText(sn);
            sub_titlebar_content.setVisibility(View.VISIBLE);
        } else {
            titleView.setText(getString(R.string.PN_128));
            sub_titlebar_content.setVisibility(View.GONE);
        }
        // Sets the minimum height to display height minus title bar height minus status bar
        // height. For example, 2340 - 144 - 72 gives 2124 px, so the content fills the screen
        // below the title bar.
        rootView.setMinimumHeight(DensityUtil.getDisplayHeight(this) - DisplayViewUtils.getDimensionPixels(this, R.dimen.title_height) - getStatusBarHeight());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goBackIcon) {
            this.finish();
        } else if (v.getId() == R.id.batteryLineDescIcon) {
            showTipDialog();
            StatisticReporter.instance.reportBatteryLineTips();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the single or double layout gets its chart refreshed. batteryLayout is null before
        // data arrives and in NCT mode.
        if (batteryLayout != null) {
            batteryLayout.notifyChartChanged();
        }
    }

    @Override
    protected void refresh() {
        // Shows the loading dialog. Each callback below checks isFinishing before touching views,
        // so a response that arrives after the page closes is dropped.
        if (isFinishing()){
            return;
        }
        showLoadingDialog();
        CarManager.getBatteryInfo(sn, new RequestCallback<BatteryInfoBean>() {
            @Override
            public void onFailure(@NonNull String msg, int code) {
                if (isFinishing()){
                    return;
                }
                dismissLoading();
                Logger2.w(TAG, "getBatteryInfo, fail:" + msg);
                // Shows the failure message itself as the empty-state text.
                showEmptyView(msg);
            }

            @Override
            public void onResult(@NonNull ResultSupport<BatteryInfoBean> result) {
                if (isFinishing()){
                    return;
                }
                dismissLoading();
                Logger2.i(TAG, "getBatteryInfo, onSuccess");
                BatteryInfoBean batteryInfoBean = result.getData();
                // A successful response with no data is treated as empty and shows a fixed string
                // instead.
                if (batteryInfoBean != null){
                    showBatteryInfo(batteryInfoBean);
                } else {
                    Logger2.w(TAG,"batteryDescBean = null");
                    showEmptyView(getResources().getString(R.string.B4_1_Text_01));
                }
            }
        });
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        // Both views are set in initViews, which this relies on having run first, because neither
        // is null-checked here.
        goBackIcon.setOnClickListener(this);
        lineDescIcon.setOnClickListener(this);
    }

    public static void start(Context context, String sn,boolean flag) {
        Intent intent = NavigationUtils.createIntentForClass(context, BatteryDetailsActivity.class);
        // The serial is put only when it is non-empty, so an empty value behaves like
        // start(Context). flag is always written.
        if (!TextUtils.isEmpty(sn)) {
            intent.putExtra("sn", sn);
        }
        intent.putExtra("flag",flag);
        context.startActivity(intent);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * 获取充电设置
     */
    private void loadChargingSettings(String sn) {
        CarManager.getMachineAlign(sn, new RequestCallback<MachineAlignBean>() {
            @Override
            public void onResult(@NonNull ResultSupport<MachineAlignBean> resultSupport) {
                if (isFinishing()) {
                    return;
                }
                MachineAlignBean machineAlignBean = resultSupport.getData();
                if (machineAlignBean != null) {
                    String supChargePowerSet = machineAlignBean.getSupChargePowerSet();
                    String supPowerLimit = machineAlignBean.getSupPowerLimit();
                    // The section is shown when either field is exactly "1". For example, "1" and
                    // "0" shows it, while "0" and null hides it.
                    boolean isShowChargingSettings = "1".equals(supChargePowerSet) || "1".equals(supPowerLimit);
                    // A layout that is still null or not visible is left unchanged.
                    if (batteryLayout != null && batteryLayout.getVisibility() == View.VISIBLE) {
                        batteryLayout.findViewById(R.id.chargingSettingsLayout).setVisibility(isShowChargingSettings ? View.VISIBLE : View.GONE);
                    }
                    if (nctLayout != null && nctLayout.getVisibility() == View.VISIBLE) {
                        nctLayout.findViewById(R.id.chargingSettingsLayout).setVisibility(isShowChargingSettings ? View.VISIBLE : View.GONE);
                    }
                }
            }

            // A failure leaves the charging settings section as the inflated layout defines it.
            @Override
            public void onFailure(@NonNull String errMsg, int errCode) {

            }
        });
    }
}
