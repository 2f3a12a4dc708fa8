/*
 * Shows details for a two-battery vehicle: a tab per battery (A and B), estimated mileage, the
 * central-control battery level, and a scrollable charge chart whose data is kept separately per
 * battery. setBatteryData stores both batteries and selects A. selectBattery restyles the tabs,
 * fills the shared info views and calls refreshData, which either requests page 1 or redraws the
 * lines already loaded. Every chart handler branches on currentBattery, so each battery keeps its
 * own next page, loaded pages, scroll position and pixel offset across tab switches.
 */
package com.vallaren.cloud.modules.battery.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.battery.BatteryChargingSettingsActivity;
import com.vallaren.cloud.modules.battery.bean.BatteryChartBean;
import com.vallaren.cloud.modules.battery.bean.BatteryInfoBean;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.cloud.view.SubTextView;
import com.vallaren.cloud.webapi.UrlApiConstant;
import com.vallaren.utils.MathUtil;
import com.vallaren.utils.StringUtils;

import font.FontUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Double Battery Details Layout
 */
public class DoubleBatteryDetailsLayout extends BaseBatteryDetailsLayout {
    private static final String TAG = "DoubleBatteryDetailsLayout";

    private LinearLayout tabLayout;
    private TextView mileageText;
    private View mileageLayout;
    private View layoutA;
    private View layoutB;
    private TextView labelA;
    private SubTextView chargingA;
    private ImageView disconnectImgA;
    private TextView labelB;
    private SubTextView chargingB;
    private ImageView disconnectImgB;

    private int colorConnected;
    private int colorDisconnected;

    public DoubleBatteryDetailsLayout(Context context) {
        super(context);
        carType = 3;
    }

    public DoubleBatteryDetailsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Every constructor sets carType to 3.
        carType = 3;
    }

    public DoubleBatteryDetailsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        carType = 3;
    }

    /**
     * Next chart page to request per battery; a value of 1 means no page has yet delivered items.
     */
    private int pageA = 1;
    private int pageB = 1;
    /**
     * Loaded chart pages per battery. Page 1 appends its two item lists; later pages are inserted
     * at index 0, so earlier-loaded pages move toward the end.
     */
    private List<List<BatteryChartBean.Item>> chartListA = new ArrayList<>();
    private List<List<BatteryChartBean.Item>> chartListB = new ArrayList<>();

    /**
     * Central-control battery level; 10 or below restarts the blink animation on each selection.
     */
    private int centralBattery;

    /**
     * Saved scroll state per battery: the adapter position and pixel offset passed to
     * drawBatteryLines when the chart is redrawn.
     */
    private int positionA = 1;
    private int positionB = 1;
    private int offsetA = 0;
    private int offsetB = 0;

    private BatteryInfoBean.Battery batteryA;
    private BatteryInfoBean.Battery batteryB;
    /**
     * Compared by identity against batteryA and batteryB throughout; null until the first
     * setBatteryData.
     */
    private BatteryInfoBean.Battery currentBattery;

    @Override
    void onLeftRefreshing() {
        // Requests the stored next page for whichever battery is selected.
        if (currentBattery == batteryA) {
            loadChartData(pageA, 1);
        } else if (currentBattery == batteryB) {
            loadChartData(pageB, 1);
        }
    }

    @Override
    void onScrollStopped(LinearLayoutManager linearLayoutManager) {
        // 第一个可见的itemPosition
        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        //最后可见的itemPosition
        int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        log.Logger2.debug(TAG, "first: " + findFirstVisibleItemPosition + ",last: " + findLastVisibleItemPosition);

        // With a single visible item, only its position is saved and the old offset kept.
        // Otherwise the last visible item's position and left edge become the saved state;
        // getChildAt takes a child index, so last − first addresses the last visible child.
        if (findFirstVisibleItemPosition == findLastVisibleItemPosition) {
            if (currentBattery == batteryA) {
                positionA = findFirstVisibleItemPosition;
            } else if (currentBattery == batteryB) {
                positionB = findFirstVisibleItemPosition;
            }
        } else {
            View viewLeft = linearLayoutManager.getChildAt(findLastVisibleItemPosition - findFirstVisibleItemPosition);
            log.Logger2.debug(TAG, "viewLeft: " + viewLeft.getLeft());
            if (currentBattery == batteryA) {
                positionA = findLastVisibleItemPosition;
                offsetA = viewLeft.getLeft();
            } else if (currentBattery == batteryB) {
                positionB = findLastVisibleItemPosition;
                offsetB = viewLeft.getLeft();
            }
        }
        log.Logger2.debug(TAG, "margRight: " + chartItemWidth);
        if (currentBattery == batteryA) {
            // Applies only when the first page is in view and at least one more page is loaded. If
            // the M of its last item is below 200, the offset is M × chartItemWidth / 20 in
            // integer math (for example, M 100 and width 40 give 200 px), which replaces the state
            // saved above.
            if (findFirstVisibleItemPosition == 0 && chartListA.size() > 1) {
                List<BatteryChartBean.Item> first = chartListA.get(0);
                int m0 = first.get(first.size() - 1).getM();
                if (m0 < 200) {
                    int offsetX = m0 * chartItemWidth / 20;
                    drawBatteryLines(chartListA, 1, offsetX);
                    positionA = 1;
                    offsetA = offsetX;
                }
            }
        } else if (currentBattery == batteryB) {
            // Same rule for B's list.
            if (findFirstVisibleItemPosition == 0 && chartListB.size() > 1) {
                List<BatteryChartBean.Item> first = chartListB.get(0);
                int m0 = first.get(first.size() - 1).getM();
                if (m0 < 200) {
                    int offsetX = m0 * chartItemWidth / 20;
                    drawBatteryLines(chartListB, 1, offsetX);
                    positionB = 1;
                    offsetB = offsetX;
                }
            }
        }
    }

    @Override
    void refreshData() {
        // A next page of 1 means nothing is loaded for this battery yet, so page 1 is requested;
        // otherwise the cached lines are redrawn at the saved position and offset.
        if (currentBattery == batteryA) {
            updateRefreshState(chartListA);
            if (pageA == 1) {
                loadChartData(1, 2);
            } else {
                drawBatteryLines(chartListA, positionA, offsetA);
            }
        } else if (currentBattery == batteryB) {
            updateRefreshState(chartListB);
            if (pageB == 1) {
                loadChartData(1, 2);
            } else {
                drawBatteryLines(chartListB, positionB, offsetB);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child lookups happen here so that onAttachedToWindow, setBatteryData and selectBattery,
        // which dereference these views, find them set.
        colorConnected = DisplayViewUtils.getColorCompat(getContext(), R.color.i_white);
        colorDisconnected = DisplayViewUtils.getColorCompat(getContext(), R.color.i_white_alpha40);
        tabLayout = findViewById(R.id.batteryTabLayout);

        layoutA = tabLayout.findViewById(R.id.batteryChargingLayoutA);
        labelA = layoutA.findViewById(R.id.batteryLabelA);
        chargingA = layoutA.findViewById(R.id.batteryChargingA);
        disconnectImgA = layoutA.findViewById(R.id.batteryDisconnectImgA);

        layoutB = tabLayout.findViewById(R.id.batteryChargingLayoutB);
        labelB = layoutB.findViewById(R.id.batteryLabelB);
        chargingB = layoutB.findViewById(R.id.batteryChargingB);
        disconnectImgB = layoutB.findViewById(R.id.batteryDisconnectImgB);

        mileageLayout = findViewById(R.id.estimatedMileageLayout);
        mileageText = mileageLayout.findViewById(R.id.estimatedMileage);
        // Mileage shows "-" with the unit until data arrives.
        mileageText.setText("-" + distanceUnit);

        Typeface tf = FontUtils.getTypeface(getContext());
        labelA.setTypeface(tf);
        labelB.setTypeface(tf);
        chargingA.setTypefaces(tf, tf);
        chargingB.setTypefaces(tf, tf);
        // Item widths are fitted to this layout's horizontal padding.
        batteryInfosLayout.adjustItemWidths(getPaddingLeft() + getPaddingRight());
        batteryInfosLayout.setTypeface(tf);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onClick handles these six views, and onDetachedFromWindow clears the same six listeners.
        mileageLayout.setOnClickListener(this);
        layoutA.setOnClickListener(this);
        layoutB.setOnClickListener(this);
        batteryInfosLayout.getScoreLayout().setOnClickListener(this);
        centralBatteryLayout.setOnClickListener(this);
        chargingSettingsLayout.setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mileageLayout.setOnClickListener(null);
        layoutA.setOnClickListener(null);
        layoutB.setOnClickListener(null);
        batteryInfosLayout.getScoreLayout().setOnClickListener(null);
        centralBatteryLayout.setOnClickListener(null);
        chargingSettingsLayout.setOnClickListener(null);
    }

    @Override
    public void setBatteryData(BatteryInfoBean data) {
        batteryA = data.getBatteryA();
        batteryB = data.getBatteryB();
        // A missing battery is replaced by data.getNullBattery(), so later code reads batteryA and
        // batteryB fields without null checks.
        if (batteryA == null) {
            batteryA = data.getNullBattery();
        }
        if (batteryB == null) {
            batteryB = data.getNullBattery();
        }
        if (data.isBatteryConnect()) {
            String rangeResult = data.getEstimatedMileage();
            if (!TextUtils.isEmpty(rangeResult)) {
                // Metric values are parsed, rounded by UnitUtils.roundValue and reformatted;
                // imperial strings are shown as received.
                if (!isImperial) {
                    rangeResult = MathUtil.roundToString(UnitUtils.roundValue(StringUtils.parseFloat(rangeResult)));
                }
            } else {
                rangeResult = "-";
            }
            mileageText.setText(rangeResult + distanceUnit);
        } else {
            // A disconnected pack shows "-" without a unit, unlike the empty-value case, which
            // appends distanceUnit.
            mileageText.setText("-");
        }
        centralBattery = data.getCentreCtrlBattery();
        bindCentralBattery(centralBatteryTv, centralBattery);

        // selectBattery returns early if batteryA is the object already selected, so tabs and info
        // are rebuilt only when the new data yields a different object or nothing was selected
        // yet.
        selectBattery(batteryA);
    }

    private void updateBatteryA(boolean selected) {
        // A selected tab uses colorConnected with image alpha 1; an unselected tab uses
        // colorDisconnected with alpha 0.4. A connected battery shows its charge truncated to int,
        // and a disconnected one shows the disconnect image instead.
        labelA.setTextColor(selected ? colorConnected : colorDisconnected);
        if (batteryA.isConnected) {
            DisplayViewUtils.setVisibilityIfChanged(chargingA, View.VISIBLE);
            DisplayViewUtils.setVisibilityIfChanged(disconnectImgA, View.GONE);
            bindChargingText(chargingA, (int) batteryA.batteryCharging);
            chargingA.setAllTextColor(selected ? colorConnected : colorDisconnected);
        } else {
            DisplayViewUtils.setVisibilityIfChanged(chargingA, View.GONE);
            DisplayViewUtils.setVisibilityIfChanged(disconnectImgA, View.VISIBLE);
            disconnectImgA.setAlpha(selected ? 1f : 0.4f);
        }
    }

    private void updateBatteryB(boolean selected) {
        labelB.setTextColor(selected ? colorConnected : colorDisconnected);
        if (batteryB.isConnected) {
            DisplayViewUtils.setVisibilityIfChanged(chargingB, View.VISIBLE);
            DisplayViewUtils.setVisibilityIfChanged(disconnectImgB, View.GONE);
            bindChargingText(chargingB, (int) batteryB.batteryCharging);
            chargingB.setAllTextColor(selected ? colorConnected : colorDisconnected);
        } else {
            DisplayViewUtils.setVisibilityIfChanged(chargingB, View.GONE);
            DisplayViewUtils.setVisibilityIfChanged(disconnectImgB, View.VISIBLE);
            disconnectImgB.setAlpha(selected ? 1f : 0.4f);
        }
    }

    private void selectBattery(BatteryInfoBean.Battery battery) {
        // Reselecting the current battery does nothing.
        if (currentBattery != null && currentBattery == battery) {
            return;
        }
        // Blinks stop first, so the central-battery blink restarts below only if its level is
        // still 10 or below.
        stopBlinkAnimations();
        currentBattery = battery;
        // Any battery other than batteryA is treated as B.
        if (currentBattery == batteryA) {
            //选中电池A
            batteryPosition = "1";
            updateBatteryA(true);
            updateBatteryB(false);
        } else {
            //选中电池B
            batteryPosition = "2";
            updateBatteryA(false);
            updateBatteryB(true);
        }
        // An empty bmsId is shown as "-" after the PN_132 string.
        String bmsId = TextUtils.isEmpty(currentBattery.bmsId) ? "-" : currentBattery.bmsId;
        batteryNumberTv.setText(getResources().getString(R.string.PN_132) + " " + bmsId);

        // Runs after currentBattery and batteryPosition are set, because the chart handlers branch
        // on currentBattery.
        refreshData();
        bindBatteryInfo(currentBattery);
        if (centralBattery <= 10) {
            startBlinkAnimation(centralBatteryTv);
        }
    }

    @Override
    void onChartDataLoaded(BatteryChartBean data, int page) {
        log.Logger2.debug(TAG, "updateBatteryChartList" + currentBattery + ",page: " + page);
        if (currentBattery == batteryA) {
            // First page for A appends items2 then items1 when non-empty. Two lists make the next
            // page page + 2 (page 1 gives pageA 3) and open the chart at position 1. One list
            // gives page + 1 and position 0. With none, the page stays and nothing is drawn.
            if (page == 1) {
                if (data.getItems2() != null && data.getItems2().size() > 0) {
                    chartListA.add(data.getItems2());
                }
                if (data.getItems1() != null && data.getItems1().size() > 0) {
                    chartListA.add(data.getItems1());
                }
                int size = chartListA.size();
                updateRefreshState(chartListA);
                if (size == 2) {
                    pageA = page + 2;
                    drawBatteryLines(chartListA, 1, 0);
                } else if (size == 1) {
                    pageA = page + 1;
                    drawBatteryLines(chartListA, 0, 0);
                }

            } else {
                // Later pages use only items1, inserted at index 0; an empty items1 leaves the
                // page and chart unchanged, so the next left refresh asks for the same page again.
                if (data.getItems1() != null && data.getItems1().size() > 0) {
                    pageA = page + 1;
                    List<BatteryChartBean.Item> items = data.getItems1();
                    chartListA.add(0, data.getItems1());
                    updateRefreshState(chartListA);
                    int m0 = items.get(items.size() - 1).getM();
                    // Offset from the new first page's last M: below 200 it is M × chartItemWidth
                    // / 20 (for example, M 50 and width 40 give 100 px); otherwise it is a fixed
                    // 120 px. Position 1 and the offset are saved so refreshData restores them.
                    if (m0 < 200) {
                        int offsetX = m0 * chartItemWidth / 20;
                        drawBatteryLines(chartListA, 1, offsetX);
                        positionA = 1;
                        offsetA = offsetX;
                    } else {
                        drawBatteryLines(chartListA, 1, 120);
                        positionA = 1;
                        offsetA = 120;
                    }
                }
            }
        } else if (currentBattery == batteryB) {
            // Same handling for B, keyed on pageB still being 1.
            if (pageB == 1) {
                if (data.getItems2() != null && data.getItems2().size() > 0) {
                    chartListB.add(data.getItems2());
                }
                if (data.getItems1() != null && data.getItems1().size() > 0) {
                    chartListB.add(data.getItems1());
                }
                int size = chartListB.size();
                updateRefreshState(chartListB);
                if (size == 2) {
                    pageB = page + 2;
                    drawBatteryLines(chartListB, 1, 0);
                } else if (size == 1) {
                    pageB = page + 1;
                    drawBatteryLines(chartListB, 0, 0);
                }

            } else {
                if (data.getItems1() != null && data.getItems1().size() > 0) {
                    pageB = page + 1;
                    List<BatteryChartBean.Item> items = data.getItems1();
                    chartListB.add(0, items);
                    updateRefreshState(chartListB);

                    int m0 = items.get(items.size() - 1).getM();
                    if (m0 < 200) {
                        int offsetX = m0 * chartItemWidth / 20;
                        drawBatteryLines(chartListB, 1, offsetX);
                        positionB = 1;
                        offsetB = offsetX;
                    } else {
                        drawBatteryLines(chartListB, 1, 120);
                        positionB = 1;
                        offsetB = 120;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that DisplayViewUtils.isFastClick(300) flags as fast are dropped.
        if (DisplayViewUtils.isFastClick(300)) {
            return;
        }

        // The central-battery and charging-settings checks are independent ifs, evaluated before
        // the else-if chain below.
        if (v.getId() == R.id.centralBatteryLayout) {
            NavigationUtils.openLicenceUrl(getContext(),
                    UrlApiConstant.getBatteryPowerControlDescUrl()
                    , getResources().getString(R.string.Text_1105_L));
        }
        if (v.getId() == R.id.chargingSettingsLayout) {
            BatteryChargingSettingsActivity.Companion.start(context, sn);
        }

        if (v == batteryInfosLayout.getScoreLayout()) {
            // The health page receives index 0 for A and 1 for any other selection.
            openBatteryHealth(true, currentBattery == batteryA ? 0 : 1);
        } else if (v.getId() == R.id.batteryChargingLayoutA) {
            selectBattery(batteryA);
        } else if (v.getId() == R.id.batteryChargingLayoutB) {
            selectBattery(batteryB);
        } else if (v.getId() == R.id.estimatedMileageLayout) {
            // A tap on mileage calls onDataInvalid.
            onDataInvalid();
        }
    }
}
