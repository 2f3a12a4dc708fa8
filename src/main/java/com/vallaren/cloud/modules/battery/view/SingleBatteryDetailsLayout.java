/*
 * Shows the detail view for a single battery. It holds the charging and mileage readouts, the info
 * and score block, the central-battery area, a disconnected overlay and a paged mileage chart.
 * setBatteryData fills the views and calls refreshData, which requests chart page 1.
 * onChartDataLoaded stores each page in chartDataLists and asks the base class to draw the curve.
 * Pulling from the left loads nextPage, and onScrollStopped repositions the curve when the list
 * rests at its left end. Click listeners are added in onAttachedToWindow and removed in
 * onDetachedFromWindow, both relying on the views found in onFinishInflate.
 */
package com.vallaren.cloud.modules.battery.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallaren.cloud.R;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.modules.battery.BatteryChargingSettingsActivity;
import com.vallaren.cloud.modules.battery.bean.BatteryChartBean;
import com.vallaren.cloud.modules.battery.bean.BatteryInfoBean;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.cloud.view.SubTextView;
import com.vallaren.cloud.webapi.UrlApiConstant;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.MathUtil;
import com.vallaren.utils.StringUtils;

import font.FontUtils;

import log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个电池详情
 */
public class SingleBatteryDetailsLayout extends BaseBatteryDetailsLayout {
    private static final String singleBatteryLogTag = "SingleBatteryDetailsLayout";

    private SubTextView chargingText;
    private View middleLayout,disconnectView;
    private View mileageLayout,chargingLayout;
    private ViewStub disconnectStub;
    private SubTextView mileageText;

    /**
     * The page-1 response fills two pages (items2 and items1), so nextPage becomes 3 after it.
     * After any later page p it becomes p + 1.
     */
    private int nextPage = 1; // 下一次加载的页数
    /**
     * Each element is one page of chart items. A page-1 load replaces the whole list, and every
     * later page is inserted at index 0.
     */
    private final List<List<BatteryChartBean.Item>> chartDataLists = new ArrayList<>();

    public SingleBatteryDetailsLayout(Context context) {
        super(context);
        // carType is resolved from the shared store's SKU name in every constructor. The chart
        // offset code compares it with 2.
        carType = resolveCarType(CarShareStore.getInstance().getSkuName());
    }

    public SingleBatteryDetailsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        carType = resolveCarType(CarShareStore.getInstance().getSkuName());
    }

    public SingleBatteryDetailsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        carType = resolveCarType(CarShareStore.getInstance().getSkuName());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // These views are looked up in onFinishInflate, so this relies on inflation having
        // completed. The same four listeners are cleared in onDetachedFromWindow.
        mileageLayout.setOnClickListener(this);
        batteryInfosLayout.getScoreLayout().setOnClickListener(this);
        centralBatteryLayout.setOnClickListener(this);
        chargingSettingsLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When isWithinTimeLimit(300) returns true the click is ignored entirely.
        if (DisplayViewUtils.isWithinTimeLimit(300))
            return;
        // These are separate ifs, not else-if. Only the score-layout branch returns early.
        if (v.getId() == R.id.centralBatteryLayout) {
            NavigationUtils.openLicenceUrl(getContext(), UrlApiConstant.getBatteryPowerControlDescUrl(), getResources().getString(R.string.Text_1105_L));
        }
        if (v.getId() == R.id.chargingSettingsLayout) {//充电设置
            BatteryChargingSettingsActivity.Companion.start(context, sn);
        }
        // The score layout comes from batteryInfosLayout, so it is matched by reference rather
        // than by id.
        if (v==batteryInfosLayout.getScoreLayout()) {
            openDefaultBatteryHealth(false);
            return;
        }
        if (v.getId() == R.id.estimatedMileageLayout) {
            onDataInvalid();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mileageLayout.setOnClickListener(null);
        batteryInfosLayout.getScoreLayout().setOnClickListener(null);
        centralBatteryLayout.setOnClickListener(null);
        chargingSettingsLayout.setOnClickListener(null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Typeface tf = FontUtils.getTypeface(getContext());
        // The child lookups go through middleLayout and its children. If any id is missing from
        // the layout, the calls that follow throw a NullPointerException.
        middleLayout = findViewById(R.id.batteryInfoMiddleLayout);
        chargingLayout = middleLayout.findViewById(R.id.batteryChargingLayout);
        chargingText = chargingLayout.findViewById(R.id.batteryCharging);
        chargingText.setTypeface(tf);
        mileageLayout = middleLayout.findViewById(R.id.estimatedMileageLayout);
        mileageText = mileageLayout.findViewById(R.id.estimatedMileage);
        mileageText.setTypeface(tf);
        // Shows " -" with the upper-cased mileage unit for isImperial until setBatteryData
        // supplies a value.
        mileageText.setTexts(" -",UnitUtils.getUnitSymbol("mileage",isImperial).toUpperCase());
        // The stub is inflated only when setBatteryData first sees a disconnected battery.
        disconnectStub = findViewById(R.id.batteryDisconnectStub);
        batteryInfosLayout.setScore(0);
        batteryInfosLayout.setTypeface(tf);

        // Both offsets are posted, so they are computed after the text widths are measured.
        setSubMargin(chargingText);
        setSubMargin(mileageText);
    }

    /**
     * Shifts the text right by half of (sub-text width minus 2dp), truncated by integer division.
     * The mileage view moves a further 4dp left. Example: width 40px with a 2dp margin of 6px
     * gives (40-6)/2 = 17, and for mileage 17 - 12 = 5.
     */
    private void setSubMargin(final SubTextView subText) {
        final int margin = DensityUtil.dp2px(getContext(), 2);
        subText.post(new Runnable() {
            @Override
            public void run() {
                int width = subText.getSubTextWidth();
                if (mileageText.getId() == subText.getId()) {
                    subText.setTranslationX((width - margin) / 2 - margin * 2);
                } else {
                    subText.setTranslationX((width - margin) / 2);
                }
            }
        });
    }

    @Override
    void onScrollStopped(LinearLayoutManager layoutManager) {
        // 滑到最左边时重新定位曲线
        if (layoutManager.findFirstVisibleItemPosition() == 0 && chartDataLists.size() > 1) {
            // Runs only when the first item is visible and at least two pages exist. It uses the
            // mileage of the last item on page 0.
            List<BatteryChartBean.Item> firstPage = chartDataLists.get(0);
            int lastMileage = firstPage.get(firstPage.size() - 1).getM();
            // carType 2 uses a 200 threshold and half the item width per 10 mileage. Other types
            // use 100 and the full width. The division runs first, so mileage 150 and 155 with
            // width 60 both give 15 * 30 = 450. For other types, 75 gives 7 * 60 = 420.
            if (carType == 2) {
                if (lastMileage < 200) {
                    int selectXUnit = lastMileage / 10 * (chartItemWidth / 2);
                    drawBatteryLines(chartDataLists, 1, selectXUnit);
                }
            } else if (lastMileage < 100) {
                int selectXUnit = lastMileage / 10 * chartItemWidth;
                drawBatteryLines(chartDataLists, 1, selectXUnit);
            }
        }
    }

    @Override
    void onLeftRefreshing() {
        // Requests the next older page. Its response arrives with a page other than 1, so it goes
        // to the prepend branch of onChartDataLoaded.
        loadChartData(nextPage, 1);
    }

    @Override
    void refreshData() {
        // Always restarts from page 1, which discards every loaded page when the response arrives.
        loadChartData(1,2);
    }

    @Override
    void onChartDataLoaded(BatteryChartBean chartBean, int page) {
        // items2 is added before items1, so items2 sits at index 0. If both are empty, size is 0
        // and no curve is drawn.
        if (page == 1) {//第一页,控制逻辑,更换数据位置
            chartDataLists.clear();
            if (chartBean.getItems2() != null&&chartBean.getItems2().size()>0) {
                // chartDataLists is cleared first. Calling refreshData again replaces the
                // existing pages.
                chartDataLists.add(chartBean.getItems2());
            }
            if (chartBean.getItems1() != null&&chartBean.getItems1().size()>0) {
                chartDataLists.add(chartBean.getItems1());
            }
            int size = chartDataLists.size();
            Logger2.debug(singleBatteryLogTag,"size: "+size);
            // The page-1 response covers pages 1 and 2, so loading continues at 3.
            nextPage = page + 2;
            updateRefreshState(chartDataLists);
            //如果满2页数据就在第2页绘制曲线
            if (size == 2) {
                drawBatteryLines(chartDataLists, 1, 0);
            } else if (size==1){
                drawBatteryLines(chartDataLists, 0, 0);
            }
        } else {
            // The isDebug check skips building the string for the whole list outside debug builds.
            if(Logger2.isDebug()) Logger2.debug(singleBatteryLogTag,"data1: "+chartDataLists.toString());
            // An empty later page changes neither the list nor nextPage, so the next left pull
            // requests the same page again.
            if (chartBean.getItems1() != null && chartBean.getItems1().size() > 0) {
                nextPage = page + 1;
                List<BatteryChartBean.Item> data = chartBean.getItems1();
                chartDataLists.add(0,data);
                updateRefreshState(chartDataLists);
                // The offset uses the mileage of the last item on the newly prepended page.
                int firstMileage = data.get(data.size()-1).getM();
                if (carType == 2) {
                    if (firstMileage <200) {
                        // Multiplies before dividing, unlike onScrollStopped, so precision is
                        // kept. Mileage 150 with width 60 gives 9000 / 20 = 450.
                        int selectXUnit = firstMileage*chartItemWidth / 20;
                        drawBatteryLines(chartDataLists, 1, selectXUnit);
                    } else {
                        // At 200 or more, a fixed offset of 120 is used instead.
                        drawBatteryLines(chartDataLists, 1, 120);
                    }
                } else {
                    if (firstMileage <100) {
                        // For other car types the threshold is 100 and the divisor is 10. For
                        // example, 75 * 60 / 10 = 450.
                        int selectXUnit = firstMileage*chartItemWidth / 10;
                        drawBatteryLines(chartDataLists, 1, selectXUnit);
                    } else {
                        drawBatteryLines(chartDataLists, 1, 120);
                    }
                }
            }
        }
    }

    @Override
    public void setBatteryData(BatteryInfoBean batteryInfo) {
        // If batteryA is missing, the object from getNullBattery() is used, so the field reads
        // below still have an object.
        BatteryInfoBean.Battery batteryA = batteryInfo.getBatteryA();
        if (batteryA == null) {
            batteryA = batteryInfo.getNullBattery();
        }
        stopBlinkAnimations();
        // An empty bmsId is shown as "-".
        String num = TextUtils.isEmpty(batteryA.bmsId) ? "-" : batteryA.bmsId;
        batteryNumberTv.setText(getResources().getString(R.string.PN_132) + " " + num);
        // Each call reloads the chart from page 1.
        refreshData();
        // For NCT V1/V3 products the central-battery area is always hidden, and the disconnected
        // overlay below is never shown.
        boolean isNCtControl = CarType.isNctV1OrV3(productType);
        if (isNCtControl) {
            DisplayViewUtils.setVisibilityIfChanged(centralBatteryLayout,INVISIBLE);
        }
        // Without detail data the middle block gets a 50dp bottom margin and the info block is
        // removed. The margin is not changed in the other branch.
        if (!batteryInfo.isBatteryDetail()) {
            ViewGroup.MarginLayoutParams etLp = (ViewGroup.MarginLayoutParams) middleLayout.getLayoutParams();
            etLp.bottomMargin = DensityUtil.dp2px(getContext(),50);
            middleLayout.setLayoutParams(etLp);
            DisplayViewUtils.setVisibilityIfChanged(batteryInfosLayout,View.GONE);
            DisplayViewUtils.setVisibilityIfChanged(centralBatteryLayout,View.INVISIBLE);

        } else {
            DisplayViewUtils.setVisibilityIfChanged(batteryInfosLayout,View.VISIBLE);
            bindBatteryInfo(batteryA);
            if (isNCtControl) {
                DisplayViewUtils.setVisibilityIfChanged(centralBatteryLayout,INVISIBLE);
            } else {
                int centerCtrlBattery = batteryInfo.getCentreCtrlBattery();
                bindCentralBattery(centralBatteryTv, centerCtrlBattery);
            }
        }

        if (!isNCtControl && !batteryA.isConnected) {//未连接
            // A ViewStub can only be inflated once, so the inflated view is kept and reused.
            if (disconnectView == null) {
                disconnectView = disconnectStub.inflate();
            }
            DisplayViewUtils.setVisibilityIfChanged(disconnectView,View.VISIBLE);
            DisplayViewUtils.setVisibilityIfChanged(chargingLayout,View.GONE);
            DisplayViewUtils.setVisibilityIfChanged(mileageLayout,View.GONE);
        } else {
            if (disconnectView != null) {
                DisplayViewUtils.setVisibilityIfChanged(disconnectView,View.GONE);
            }
            DisplayViewUtils.setVisibilityIfChanged(chargingLayout,View.VISIBLE);
            DisplayViewUtils.setVisibilityIfChanged(mileageLayout,View.VISIBLE);
            // An empty mileage shows " -". Metric values are parsed and rounded, while imperial
            // values are shown as received.
            String mileage = batteryInfo.getEstimatedMileage();
            if(TextUtils.isEmpty(mileage)){
                mileage=" -";
            }else if(!isImperial){
                mileage = MathUtil.roundToString(UnitUtils.roundValue(StringUtils.parseFloat(mileage)));
            }
            mileageText.setText(mileage);
            // batteryCharging is cast to int, dropping any fractional part.
            bindChargingTextWithBorder(chargingText, (int)batteryA.batteryCharging);
        }
    }

}
