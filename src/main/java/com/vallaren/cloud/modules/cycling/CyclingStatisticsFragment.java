/*
 * Shows one period's riding statistics for a vehicle: a bar chart of per-period mileage with a
 * detail area for the selected bar, plus overall totals. onCreate reads the serial and period from
 * the arguments and chooses the mileage unit. initViews fills placeholders and defers chart setup
 * until the chart has been laid out. On first visibility two independent requests run: one fills
 * the totals, and the other fills the chart, the scale labels and the detail for the first item.
 * The scroll listener and the click handler share itemList, selectedIndex and scrollOffset to move
 * the selection one bar width at a time, then call bindItemData to redraw the details.
 */
package com.vallaren.cloud.modules.cycling;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.toast2.ToastUtils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseViewPagerFragment;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.cycling.adapter.CyclingChartAdapter;
import com.vallaren.cloud.modules.cycling.bean.CyclingItemBean;
import com.vallaren.cloud.modules.cycling.bean.OverallTallyData;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.view.SubTextView;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.MathUtil;

import font.FontUtils;

import log.Logger2;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CyclingStatisticsFragment extends BaseViewPagerFragment implements CyclingChartAdapter.OnItemClickListener {

    private static final String TAG = "CyclingStatisticsFragment";
    private SubTextView totalMileageTv;
    private SubTextView totalTimeTv;
    private SubTextView mileageTv;
    private TextView dateSelectTv;
    private SubTextView ridingHoursTv;
    private SubTextView ridingMinutesTv;
    private SubTextView averageSpeedTv;
    private SubTextView maxSpeedTv;

    private TextView scaleTopTv;
    private TextView scaleCenterTv;
    private TextView scaleBottomTv;
    private RecyclerView barChartRv;

    private String sn;
    private String productType;
    CarManageBean carBean;

    /**
     * Resolved in onCreate before initViews reads it; when false, every value passes through
     * UnitUtils.roundValue before display.
     */
    private boolean isDefaultMileageUnit = true;

    private View lineQuarter;  // 25%位置虚线
    private View lineThreeQuarter;  // 75%位置虚线
    private RelativeLayout scaleLineLayout;
    // 适配器
    private final CyclingChartAdapter chartAdapter = new CyclingChartAdapter(getSafeContext());
    // 数据列表
    private List<CyclingItemBean> itemList = new ArrayList<>();
    // 当前选中项索引
    private int selectedIndex = 0;
    // 统计类型
    private String sortBy = "1";
    // 滑动偏移量
    private int scrollOffset = 0;

    /**
     * 格式化里程显示
     *
     * @param mileage 里程值
     * @return 格式化后的字符串
     */
    private String formatMileage(float mileage, boolean roundDown) {
        // Truncates toward zero, so 12.8 gives "12"; otherwise rounding is left to MathUtil.
        if (roundDown) {
            return String.valueOf((int) mileage);
        } else {
            return MathUtil.roundToString(mileage);
        }
    }

    /**
     * 应用自定义字体
     */
    private void applyTypeface() {
        // The same face is used for both the value and the unit part of each field; a null face
        // leaves the defaults.
        Typeface typeface = FontUtils.getTypeface(getSafeContext());
        if (typeface != null) {
            totalMileageTv.setTypefaces(typeface, typeface);
            totalTimeTv.setTypefaces(typeface, typeface);
            mileageTv.setTypefaces(typeface, typeface);
            ridingHoursTv.setTypefaces(typeface, typeface);
            ridingMinutesTv.setTypefaces(typeface, typeface);
            averageSpeedTv.setTypefaces(typeface, typeface);
            maxSpeedTv.setTypefaces(typeface, typeface);
        }
    }

    /**
     * 调整图表高度
     */
    private void adjustChartHeight() {
        // Grows the chart by 8dp and pulls it up by the same amount, so its bottom edge stays put;
        // for example, at 3px per dp a 200px chart becomes 224px with a -24px top margin. It is
        // posted so that getHeight already holds the laid-out size.
        int height = barChartRv.getHeight();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) barChartRv.getLayoutParams();
        params.height = height + DensityUtil.dp2px(getSafeContext(), 8.0f);
        params.topMargin = -DensityUtil.dp2px(getSafeContext(), 8.0f);
    }

    /**
     * 设置图表
     */
    private void setupChart() {
        // For example, a 300px chart at 2px per dp gives bars at most 242px tall.
        int barMaxHeight = barChartRv.getHeight() - DensityUtil.dp2px(getSafeContext(), 29.0f);
        // Reverse layout puts list index 0 at the right edge and larger indexes further left,
        // which is why a positive dx moves the selection to a lower index.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true);
        barChartRv.setLayoutManager(layoutManager);

        chartAdapter.setBarMaxHeight(barMaxHeight);
        chartAdapter.setOnItemClickListener(this);
        // Because the adapter also holds a header and a footer, list indexes go through
        // toAdapterPosition wherever the adapter is notified.
        chartAdapter.addHeader();
        chartAdapter.addFooter();
        barChartRv.setAdapter(chartAdapter);

        // 添加滚动监听器
        barChartRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers the latest scroll state so onScrolled can tell a user drag or fling from
            // programmatic scrolling.
            int lastState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                lastState = newState;
                if (newState == RecyclerView.SCROLL_STATE_IDLE && barChartRv != null && itemList != null) {
                    // 滑动结束时计算最终对齐
                    if (Math.abs(scrollOffset) < chartAdapter.getItemWidth()) {
                        barChartRv.scrollBy(-scrollOffset, 0);

                        if (selectedIndex < itemList.size()) {
                            bindItemData(itemList.get(selectedIndex));
                        }
                    }
                    scrollOffset = 0;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dx is accumulated in every state; the selection moves only while dragging or
                // settling.
                scrollOffset += dx;
                if (lastState == RecyclerView.SCROLL_STATE_DRAGGING ||
                        lastState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // Integer division truncates toward zero. With 100px bars, an offset of 250
                    // gives 2, so the selection moves from index 5 to 3 and 50 is left over; an
                    // offset of -130 gives -1, so it moves to index 6 with -30 left over.
                    int direction = scrollOffset / chartAdapter.getItemWidth();
                    if (direction != 0) {
                        int newPosition = selectedIndex - direction;
                        int itemCount = itemList.size();
                        // A move past either end is ignored and the offset is kept, so the
                        // selection stays on the end bar.
                        if (newPosition > -1 && newPosition < itemCount && selectedIndex < itemCount) {
                            // 更新选中状态
                            itemList.get(newPosition).setChecked(true);
                            itemList.get(selectedIndex).setChecked(false);
                            // 只刷新变化的项
                            chartAdapter.notifyItemChanged(chartAdapter.toAdapterPosition(selectedIndex));
                            chartAdapter.notifyItemChanged(chartAdapter.toAdapterPosition(newPosition));
                            selectedIndex = newPosition;
                            // 调整偏移量
                            scrollOffset -= direction * chartAdapter.getItemWidth();
                        }
                    }
                }
            }
        });
    }

    /**
     * 创建一个新的 CyclingStatisticsFragment 实例
     *
     * @param sn     设备序列号
     * @param sortby 排序方式 1: 天, 2: 周, 3: 月
     * @return CyclingStatisticsFragment 实例
     */
    static CyclingStatisticsFragment newInstance(String sn, String sortby) {
        // onCreate reads both values back under the same keys.
        CyclingStatisticsFragment fragment = new CyclingStatisticsFragment();
        Bundle args = new Bundle();
        args.putString("sn", sn);
        args.putString("sortby", sortby);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 绑定数据到UI
     *
     * @param item 数据项
     */
    private void bindItemData(CyclingItemBean item) {
        // 更新日期
        switch (sortBy) {
            // Item dates are "yyyyMMdd" strings and are shown as "MM-dd".
            case CyclingStatisticsActivity.CYCLING_STATISTICS_DAY:
                // 日
                dateSelectTv.setText(DateUtils.convertDateFormat(item.getDate(), "yyyyMMdd", "MM-dd"));
                break;
            case CyclingStatisticsActivity.CYCLING_STATISTICS_WEEK:
                // 周
                String date = item.getDate();
                // Week items hold "start/end"; a value without a slash, or with only one part,
                // leaves the previous date text.
                if (date != null && date.contains("/")) {
                    String[] split = item.getDate().split("/");
                    if (split != null && split.length > 1) {
                        dateSelectTv.setText(DateUtils.convertDateFormat(split[0], "yyyyMMdd", "MM-dd") + "~" + DateUtils.convertDateFormat(split[1], "yyyyMMdd", "MM-dd"));
                    }
                }
                break;
            case CyclingStatisticsActivity.CYCLING_STATISTICS_MONTH:
                // 月
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                ParsePosition pos = new ParsePosition(0);
                Date dd = formatter.parse(item.getDate(), pos);
                if (dd != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(dd);
                    int month = calendar.get(Calendar.MONTH);
                    dateSelectTv.setText(DateUtils.getMonthName(getSafeContext(), month));
                }
                break;
            default:
                break;
        }

        float mileage = item.getEverdayMileage();
        float avgSpeed = item.getAvgSpeed();
        float maxSpeed = item.getMaxSpeed();
        // 更新数值
        String mileageUnit = UnitUtils.getUnitSymbol("mileage", isDefaultMileageUnit);
        String speedUnit = UnitUtils.getUnitSymbol("speed", isDefaultMileageUnit);
        // Unit conversion happens before the one-decimal rounding below.
        if (!isDefaultMileageUnit) {
            mileage = UnitUtils.roundValue(mileage);
            avgSpeed = UnitUtils.roundValue(avgSpeed);
            maxSpeed = UnitUtils.roundValue(maxSpeed);
        }
        mileageTv.setTexts(String.valueOf(MathUtil.roundFloat(mileage, 1)), mileageUnit);
        // Lite cars show dashes for both speeds, but their mileage is still shown.
        if (carBean != null && carBean.isLite()) {
            averageSpeedTv.setTexts("-", speedUnit);
            maxSpeedTv.setTexts("-", speedUnit);
        } else {
            averageSpeedTv.setTexts(String.valueOf(MathUtil.roundFloat(avgSpeed, 1)), speedUnit);
            maxSpeedTv.setTexts(String.valueOf(MathUtil.roundFloat(maxSpeed, 1)), speedUnit);
        }


        // 处理骑行时间
        long ridingTimeHours = item.getRidingTime() / 3600;
        long ridingTimeMinutes = (item.getRidingTime() % 3600) / 60;
        long ridingTimeSeconds = (item.getRidingTime() % 3600) % 60;

        if (ridingTimeHours > 0) {
            ridingHoursTv.setTexts(ridingTimeHours + "", "h");
            ridingMinutesTv.setTexts(ridingTimeMinutes + "", "m");
        } else {
            ridingHoursTv.setTexts(ridingTimeMinutes + "", "m");
            ridingMinutesTv.setTexts(ridingTimeSeconds + "", "s");
        }
    }

    /**
     * 使TextView的内容在父View中居中
     *
     * @param subText subText
     */
    private void centerSubText(SubTextView subText) {
        // The shift is posted so the unit width is measured after layout; a 40px unit with 9px
        // spacing gives an integer shift of 24px.
        final int spacing = DensityUtil.dp2px(getSafeContext(), 3.0f);
        subText.post(new Runnable() {
            @Override
            public void run() {
                int subTextWidth = subText.getSubTextWidth();
                // 设置TextView的X轴位移为 右侧的距离的一半，以实现居中效果
                subText.setTranslationX((subTextWidth + spacing) / 2);
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.cycling_statistics_fragment;
    }

    @Override
    protected void initViews(@NonNull View view, Bundle savedInstanceState) {
        // 初始化Views
        totalMileageTv = view.findViewById(R.id.tv_cycling_total_mileage);
        totalTimeTv = view.findViewById(R.id.tv_cycling_total_time);
        mileageTv = view.findViewById(R.id.tv_cycling_mileage);
        ridingHoursTv = view.findViewById(R.id.tv_cycling_time_1);
        ridingMinutesTv = view.findViewById(R.id.tv_cycling_time_2);
        averageSpeedTv = view.findViewById(R.id.tv_cycling_average_speed);
        maxSpeedTv = view.findViewById(R.id.tv_cycling_max_speed);
        dateSelectTv = view.findViewById(R.id.tv_date_select);
        scaleTopTv = view.findViewById(R.id.tv_scale_top);
        scaleCenterTv = view.findViewById(R.id.tv_scale_center);
        scaleBottomTv = view.findViewById(R.id.tv_scale_bottom);
        barChartRv = view.findViewById(R.id.bar_chart);

        TextView totalMileageLabel = view.findViewById(R.id.label_cycling_total_mileage);
        TextView totalTimeLabel = view.findViewById(R.id.label_cycling_total_time);
        lineQuarter = view.findViewById(R.id.line_quarter);
        lineThreeQuarter = view.findViewById(R.id.line_three_quarter);
        scaleLineLayout = view.findViewById(R.id.rl_scale_line);

        // 应用自定义字体和基本设置
        applyTypeface();

        String mileageUnit = UnitUtils.getUnitSymbol("mileage", isDefaultMileageUnit);
        String speedUnit = UnitUtils.getUnitSymbol("speed", isDefaultMileageUnit);

        totalMileageTv.setTexts("-", mileageUnit);
        totalTimeTv.setTexts("", getString(R.string.PN_30));
        totalMileageLabel.setText(getString(R.string.PN_80));
        totalTimeLabel.setText(getString(R.string.PN_81));
        // 设置图表
        barChartRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                barChartRv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setupChart();
            }
        });

        barChartRv.post(this::adjustChartHeight);

        // These placeholders remain until the list request returns at least one item.
        scaleTopTv.setText("- " + mileageUnit);
        scaleCenterTv.setText("- " + mileageUnit);
        scaleBottomTv.setText("0 " + mileageUnit);

        mileageTv.setTexts("-", mileageUnit);
        averageSpeedTv.setTexts("-", speedUnit);
        maxSpeedTv.setTexts("-", speedUnit);

        // 设置竖向条状图虚线位置
        scaleLineLayout.post(new Runnable() {
            @Override
            public void run() {
                // The dashed lines use integer division: a 401px layout puts them at 100px and
                // 300px.
                int layoutHeight = scaleLineLayout.getMeasuredHeight();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lineQuarter.getLayoutParams();
                params.topMargin = layoutHeight / 4;
                params = (ViewGroup.MarginLayoutParams) lineThreeQuarter.getLayoutParams();
                params.topMargin = layoutHeight / 4 * 3;
            }
        });

        // Both total fields are shifted so that the value, not the value plus unit, looks
        // centered.
        centerSubText(totalMileageTv);
        centerSubText(totalTimeTv);
    }

    /**
     * position is used as a list index. Scrolling by the index difference times the bar width
     * brings the tapped bar into the selected slot. That scroll passes through onScrolled while
     * idle and adds to scrollOffset, which is why the offset is reset afterwards.
     */
    @Override
    public void onItemClick(View view, int position) {
        // 如果点击的是不同项，则更新选中状态
        if (position != selectedIndex) {
            itemList.get(position).setChecked(true);
            itemList.get(selectedIndex).setChecked(false);
            // 滚动
            barChartRv.scrollBy((selectedIndex - position) * chartAdapter.getItemWidth(), 0);
            // 只刷新变化的项
            chartAdapter.notifyItemChanged(chartAdapter.toAdapterPosition(selectedIndex));
            chartAdapter.notifyItemChanged(chartAdapter.toAdapterPosition(position));

            selectedIndex = position;

            bindItemData(itemList.get(position));

            // 重置滚动偏移量，确保下一次滚动偏移量计算正确
            scrollOffset = 0;
        }
    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, sortBy keeps its day default and the serial falls back to the store.
        if (getArguments() != null) {
            sn = getArguments().getString("sn");
            sortBy = getArguments().getString("sortby");
        }
        if (TextUtils.isEmpty(sn)) {
            sn = CarShareStore.getInstance().getSn();
        }
        carBean = CarManager.getInstance().getCarBySn(sn);
        if (carBean != null) {
            productType = carBean.getProductType();
        } else {
            productType = CarShareStore.getInstance().getProductType();
        }

        // Cars that pass isSmartWatchOrBikeEnabled take the unit from the router; all others take
        // it from the app-wide miles setting.
        if (carBean != null && CarType.isSmartWatchOrBikeEnabled(carBean.getProductType())) {
            isDefaultMileageUnit = AppRouter.getInstance().isMileageUnitDefault(getSafeContext());
        } else {
            isDefaultMileageUnit = !AppSettingsStore.isMileageUnitMiles();
        }
        Logger2.info(TAG, "isDefaultMileageUnit=" + isDefaultMileageUnit);
    }

    /**
     * Data loads only the first time the page becomes visible; later visibility changes do
     * nothing.
     */
    @Override
    public void onFirstUserVisible() {

        // 加载总计数据
        loadOverallTally();

        // 加载骑行列表数据
        loadCyclingList();

    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * 加载骑行列表数据
     */
    private void loadCyclingList() {
        CarManager.getCyclingStatistics(sn, productType, sortBy, new RequestCallback<List<CyclingItemBean>>() {
            @Override
            public void onFailure(@NonNull String moreInfo, int errorCode) {
                // Skips the toast once the fragment is detached, since the callback is
                // asynchronous.
                if (!isAdded()) {
                    return;
                }
                ToastUtils.showToast(moreInfo);
            }

            @Override
            public void onResult(@NonNull ResultSupport<List<CyclingItemBean>> result) {
                if (!isAdded()) {
                    return;
                }
                // The response replaces the list; a null or empty result leaves the chart and
                // labels as they were.
                itemList = result.getData();
                if (itemList != null) {
                    int size = itemList.size();
                    if (size > 0) {
                        CyclingItemBean firstItem = itemList.get(0);
                        // Marks the first item, which matches selectedIndex's initial value of 0.
                        firstItem.setChecked(true);
                        // The adapter gets the unconverted maximum as the bar scale, while the
                        // labels below show the converted value.
                        float maxMileage = firstItem.getEverdayMileage();
                        for (int i = 1; i < size; i++) {
                            CyclingItemBean item = itemList.get(i);
                            float mileage = item.getEverdayMileage();
                            if (maxMileage < mileage) {
                                maxMileage = mileage;
                            }
                        }
                        chartAdapter.setData(itemList, maxMileage, sortBy);
                        String mileageUnit = " " + UnitUtils.getUnitSymbol("mileage", isDefaultMileageUnit);
                        float maxMileage2 = maxMileage;
                        if (!isDefaultMileageUnit) {
                            maxMileage2 = UnitUtils.roundValue(maxMileage);
                        }
                        // The top label shows the maximum itself and the middle one is half
                        // the maximum, to one decimal, e.g. a maximum of 7.2 gives 7.2 and 3.6.
                        scaleTopTv.setText(MathUtil.roundFloat(maxMileage2, 1) + mileageUnit);
                        scaleCenterTv.setText(MathUtil.roundFloat(maxMileage2 / 2f, 1) + mileageUnit);
                        scaleBottomTv.setText("0" + mileageUnit);

                        bindItemData(firstItem);
                    }
                }
            }
        });
    }

    /**
     * 加载总计数据
     */
    private void loadOverallTally() {
        // The request takes no serial or period, so every page fetches the same totals.
        CarManager.getOverallTally(new RequestDataCallback<com.vallaren.cloud.bean.OverallTallyData>() {
            @Override
            public void onError(String moreInfo, int errorCode) {
                if (!isAdded()) {
                    return;
                }
                ToastUtils.showToast(moreInfo);
            }

            @Override
            public void onSuccess(ResultSupport<com.vallaren.cloud.bean.OverallTallyData> result) {
                if (!isAdded()) {
                    return;
                }
                com.vallaren.cloud.bean.OverallTallyData body = result.getData();
                if (body == null) {
                    return;
                }
                // Lite cars show a dash for total mileage; the bound-days count is still shown.
                if (carBean != null && carBean.isLite()) {
                    totalMileageTv.setText("-");
                } else {
                    float totalMileage = (float) body.getTotalMileage();
                    if (!isDefaultMileageUnit) {
                        totalMileage = UnitUtils.roundValue(totalMileage);
                    }
                    // The total is truncated to a whole number: 1234.9 gives "1234".
                    totalMileageTv.setText(formatMileage(totalMileage, true));
                }
                // The bound-days count fills the total-time field, whose unit text was set in
                // initViews.
                totalTimeTv.setText(String.valueOf(body.getBindDaysCount()));
            }
        });
    }
}
