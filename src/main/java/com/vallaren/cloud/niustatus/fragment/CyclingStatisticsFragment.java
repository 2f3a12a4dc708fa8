/*
 * Shows a rider's cycling statistics as a horizontal bar chart plus a detail panel for the
 * selected bar, with the period kind taken from the fragment argument. When it first becomes
 * visible it sends two requests: one fills the lifetime totals, the other returns the per-period
 * items, marks item 0 as selected, sets the chart scale and fills the detail panel. The chart is
 * built only after the first layout pass, so the data and the adapter can be ready in either
 * order, and whichever comes second hands the list to the adapter. Swipes and taps move
 * selectedIndex, flip the items' checked flags and refresh the detail panel.
 */
package com.vallaren.cloud.niustatus.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseViewPagerFragment;
import com.vallaren.cloud.modules.cycling.bean.CyclingItemBean;
import com.vallaren.cloud.bean.OverallTallyData;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.niustatus.adapter.CyclingChartAdapter;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.DensityUtil;
import font.FontUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CyclingStatisticsFragment extends BaseViewPagerFragment implements CyclingChartAdapter.OnItemClickLitener {

    public static final String TAG = "CyclingStatisticsFragment";

    private static final String ARG_PARAM_KEY = "arg_param";

    /**
     * Per-period items from the last response, replaced as a whole in loadCyclingData; the item at
     * selectedIndex is the one whose checked flag is set.
     */
    private List<CyclingItemBean> cyclingItems = new ArrayList<>();


    /**
     * Null until setupBarChart runs after the first layout, which is why loadCyclingData checks it
     * before adding data.
     */
    CyclingChartAdapter cyclingAdapter;
    @BindView(R.id.label_cycling_total_mileage)
    TextView label_cycling_total_mileage;
    @BindView(R.id.label_cycling_total_time)
    TextView label_cycling_total_time;
    @BindView(R.id.tv_cycling_total_mileage)
    TextView tvTotalMileage;
    @BindView(R.id.tv_cycling_total_time)
    TextView tvTotalTime;
    @BindView(R.id.tv_cycling_mileage)
    TextView tvMileage;
    @BindView(R.id.tv_mileage_unit)
    TextView tvMileageUnit;
    @BindView(R.id.tv_cycling_time_1)
    TextView tvTime1;
    @BindView(R.id.tv_time_1_unit)
    TextView tvTimeUnit1;
    @BindView(R.id.tv_cycling_time_2)
    TextView tvTime2;
    @BindView(R.id.tv_time_2_unit)
    TextView tvTimeUnit2;
    @BindView(R.id.tv_cycling_average_speed)
    TextView tvAverageSpeed;
    @BindView(R.id.tv_average_speed_unit)
    TextView tvAverageSpeedUnit;
    @BindView(R.id.tv_cycling_max_speed)
    TextView tvMaxSpeed;
    @BindView(R.id.tv_max_speed_unit)
    TextView tvMaxSpeedUnit;
    @BindView(R.id.tv_date_select)
    TextView tvDateSelect;
    @BindView(R.id.tv_scale_top)
    TextView tvScaleTop;
    @BindView(R.id.tv_scale_center)
    TextView tvScaleCenter;
    @BindView(R.id.tv_scale_bottom)
    TextView tvScaleBottom;
    @BindView(R.id.bar_chart)
    RecyclerView barChart;

    /**
     * Index into cyclingItems of the checked bar; swipes and taps move it and flip the old and new
     * checked flags together.
     */
    private int selectedIndex = 0;

    /**
     * Period kind: "1", "2" and "3" choose how updateStatsDisplay labels the date, and the same
     * value is sent with the statistics request and handed to the adapter.
     */
    private String dateType = "1";

    // 尚未换算成条目切换的横向滑动距离
    private int scrollOffset = 0;

    /**
     * Largest daily mileage of the current list, kept so setupBarChart can pass it to the adapter
     * when the data arrived before the first layout.
     */
    private double maxMileage = 0;


    /**
     * The param is stored under ARG_PARAM_KEY and read back into dateType in onCreate.
     */
    public static CyclingStatisticsFragment newInstance(String param) {
        CyclingStatisticsFragment fragment = new CyclingStatisticsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_KEY, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dateType = getArguments().getString(ARG_PARAM_KEY);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cycling_statistics;
    }

    /**
     * 设置字体
     */
    private void applyTypefaces() {
        Typeface typefaceRegular = FontUtils.getRegularTypeface(getContext());
        Typeface typefaceBold = FontUtils.getBoldTypeface(getContext());
        Typeface typefaceMedium = FontUtils.getMediumTypeface(getContext());
        tvTotalMileage.setTypeface(typefaceBold);
        tvTotalTime.setTypeface(typefaceBold);
        tvMileage.setTypeface(typefaceMedium);
        tvMileageUnit.setTypeface(typefaceMedium);
        tvTime1.setTypeface(typefaceMedium);
        tvTimeUnit1.setTypeface(typefaceMedium);
        tvTime2.setTypeface(typefaceMedium);
        tvTimeUnit2.setTypeface(typefaceMedium);
        tvAverageSpeed.setTypeface(typefaceMedium);
        tvAverageSpeedUnit.setTypeface(typefaceMedium);
        tvMaxSpeed.setTypeface(typefaceMedium);
        tvMaxSpeedUnit.setTypeface(typefaceMedium);
        tvDateSelect.setTypeface(typefaceBold);
        tvScaleTop.setTypeface(typefaceRegular);
        tvScaleCenter.setTypeface(typefaceRegular);
        tvScaleBottom.setTypeface(typefaceRegular);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        applyTypefaces();
        label_cycling_total_mileage.setText(getString(R.string.PN_80) + "·km");
        label_cycling_total_time.setText(getString(R.string.PN_81) + "·" + getString(R.string.PN_30));
        // The chart's height is zero until the view has been laid out, so chart setup waits for
        // the first global layout, and the listener removes itself so setup runs only once.
        barChart.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        barChart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        setupBarChart();
                    }
                }
        );
    }

    /**
     * Builds the adapter with a bar cell height equal to the measured chart height less 29dp, adds
     * header and footer views, and attaches a scroll listener that turns horizontal scroll
     * distance into selection steps. If loadCyclingData already stored items, they are passed to
     * the adapter here.
     */
    private void setupBarChart() {
        // 初始化柱形图数据
        int cellHeight = barChart.getHeight() - DensityUtil.dp2px(MyApplication.mContext, 29.0F);

        // reverseLayout is true, so item 0 is laid out at the right end and a positive dx moves
        // toward lower indices; the scroll code subtracts steps from selectedIndex for that
        // reason.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, true);
        barChart.setLayoutManager(layoutManager);
        cyclingAdapter = new CyclingChartAdapter(cellHeight);
        cyclingAdapter.setOnItemClickListener(this);
        // Data indices are converted with toAdapterPosition before every notifyItemChanged, since
        // the adapter also holds these header and footer views.
        cyclingAdapter.addHeaderView();
        cyclingAdapter.addFooterView();
        barChart.setAdapter(cyclingAdapter);
        if (cyclingItems != null && !cyclingItems.isEmpty()) {
            cyclingAdapter.addData(cyclingItems, maxMileage, dateType);
        }

        barChart.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Last state seen by onScrollStateChanged, so that onScrolled moves the selection only
            // while dragging or settling.
            int scrollState = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                this.scrollState = newState;
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        // 滑动停止
                        if (cyclingAdapter == null || barChart == null || cyclingItems == null) return;
                        // When scrolling stops, a leftover of less than one bar width is scrolled
                        // back so the selected bar lines up, and the panel then shows that item.
                        // With a bar width of 100 and a leftover of 40, the chart is scrolled by
                        // -40. The offset is cleared either way.
                        if (Math.abs(scrollOffset) < cyclingAdapter.getItemWidth()) {
                            barChart.scrollBy(-scrollOffset, 0);
                            if (selectedIndex < cyclingItems.size()) {
                                updateStatsDisplay(cyclingItems.get(selectedIndex));
                            }
                        }
                        scrollOffset = 0;
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulates horizontal distance since the last selection step; it is reduced by
                // whole bar widths below and cleared when scrolling stops or after a tap.
                scrollOffset += dx;
                switch (scrollState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING: // 正在被外部拖拽,一般为用户正在用手指滚动
                    case RecyclerView.SCROLL_STATE_SETTLING: { // 自动滚动开始
                        // Integer division truncates toward zero. With a bar width of 100, an
                        // offset of 250 gives 2 steps, so the selection moves two indices lower
                        // and 50 stays in scrollOffset; an offset of -250 gives -2 and moves it
                        // two indices higher.
                        int offset = scrollOffset / cyclingAdapter.getItemWidth();
                        if (offset != 0) {
                            int nextIndex = selectedIndex - offset;
                            int itemCount = cyclingItems.size();
                            // nextIndex can go negative when scrolling past index 0. Both
                            // bounds are checked here.
                            if (nextIndex >= 0 && nextIndex < itemCount && selectedIndex < itemCount) {
                                cyclingItems.get(nextIndex).setChecked(true);
                                cyclingItems.get(selectedIndex).setChecked(false);
                                cyclingAdapter.notifyItemChanged(cyclingAdapter.toAdapterPosition(selectedIndex));
                                cyclingAdapter.notifyItemChanged(cyclingAdapter.toAdapterPosition(nextIndex));
                                selectedIndex = nextIndex;
                                // Only whole widths are removed, so the remainder carries into the
                                // next onScrolled call; if the bounds check fails, the full
                                // distance is kept instead.
                                scrollOffset = scrollOffset - offset * cyclingAdapter.getItemWidth();
                            }
                        }
                        break;
                    }
                    default: { // 空闲状态

                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onFirstUserVisible() {
        loadOverallTally();
        loadCyclingData();
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onFirstUserInvisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onItemClick(View view, int adapterPosition) {
        int position = adapterPosition;
        if (position != selectedIndex) {
            cyclingItems.get(position).setChecked(true);
            cyclingItems.get(selectedIndex).setChecked(false);
            barChart.scrollBy((selectedIndex - position) * cyclingAdapter.getItemWidth(), 0);
            cyclingAdapter.notifyItemChanged(cyclingAdapter.toAdapterPosition(selectedIndex));
            cyclingAdapter.notifyItemChanged(cyclingAdapter.toAdapterPosition(position));
            selectedIndex = position;
            updateStatsDisplay(cyclingItems.get(selectedIndex));
            // The scrollBy above also reaches onScrolled and adds to scrollOffset, so clearing it
            // here keeps that programmatic scroll from counting as a swipe.
            scrollOffset = 0;
        }
    }

    /**
     * Fills the detail panel from one item: a date label in the form set by dateType, then
     * mileage, speeds and riding time. Item dates are read as eight-digit yyyyMMdd text. If
     * parsing fails, the date label keeps its previous text, and an unmatched dateType also leaves
     * it alone.
     */
    private void updateStatsDisplay(CyclingItemBean itemBean) {
        switch (dateType) {
            case "1": { // 单个日期
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                ParsePosition pp = new ParsePosition(0);
                Date date = sdf.parse(itemBean.getDate(), pp);
                if (date != null) {
                    SimpleDateFormat sdf2 = new SimpleDateFormat("MM-d");
                    tvDateSelect.setText(sdf2.format(date));
                }
                break;
            }
            case "2": { // 日期区间
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                ParsePosition pp = new ParsePosition(0);
                Date date1 = sdf.parse(itemBean.getDate(), pp);

                // For a range, the second date is parsed from index 9, which skips eight digits
                // and one separator character; both dates are shown as month-day, joined by a
                // slash.
                pp = new ParsePosition(9);
                Date date2 = sdf.parse(itemBean.getDate(), pp);
                if (date1 != null && date2 != null) {
                    SimpleDateFormat sdf2 = new SimpleDateFormat("MM-d");
                    tvDateSelect.setText(sdf2.format(date1) + "/" + sdf2.format(date2));
                }
                break;
            }
            case "3": { // 月份
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                ParsePosition pp = new ParsePosition(0);
                Date date = sdf.parse(itemBean.getDate(), pp);
                if (date != null) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // Calendar.MONTH is zero-based, and that value is passed unchanged to
                    // getMonthName.
                    tvDateSelect.setText(DateUtils.getMonthName(MyApplication.mContext, cal.get(Calendar.MONTH)));
                }
                break;
            }
            default:
        }

        // Shows at most one decimal and drops a trailing zero: 12.34 shows as "12.3" and 12.0 as
        // "12".
        DecimalFormat format = new DecimalFormat("##.#");

        tvMileage.setText(format.format(itemBean.getEverdayMileage()));

        // Scooter types starting with U1Y show a dash for both speeds; mileage and riding time are
        // still shown.
        if (CarShare.getInstance().getScooterType().startsWith("U1Y")) {
            tvAverageSpeed.setText("-");
            tvMaxSpeed.setText("-");
        } else {
            tvAverageSpeed.setText(format.format(itemBean.getAvgSpeed()));
            tvMaxSpeed.setText(format.format(itemBean.getMaxSpeed()));
        }

        // Riding time is in seconds. 3725 splits into 1 h 2 m 5 s and shows "1 h 2 m"; 125 gives 0
        // h, so it shows "2 m 5 s" instead.
        long hours = itemBean.getRidingTime() / 3600;
        long minutes = itemBean.getRidingTime() % 3600 / 60;
        long seconds = (itemBean.getRidingTime() % 3600) % 60;
        if (hours > 0) {
            tvTime1.setText(hours + "");
            tvTimeUnit1.setText("h");
            tvTime2.setText(minutes + "");
            tvTimeUnit2.setText("m");
        } else {
            tvTime1.setText(minutes + "");
            tvTimeUnit1.setText("m");
            tvTime2.setText(seconds + "");
            tvTimeUnit2.setText("s");
        }
    }

    /**
     * Requests the per-period list for the stored scooter serial and product type, and drops any
     * result that arrives after the fragment is detached. A null or empty list replaces
     * cyclingItems but leaves the chart, scale and panel as they were. Otherwise item 0 becomes
     * selected and drives the scale and the panel.
     */
    private void loadCyclingData() {
        // 获取骑行统计列表
        CarManager.getCyclingStatistics(CarShare.getInstance().getSn(), CarShare.getInstance().getProductType(), dateType, new RequestCallback<List<CyclingItemBean>>() {
            @Override
            public void onResult(ResultSupport<List<CyclingItemBean>> result) {
                if (!isAdded()) {
                    return;
                }
                cyclingItems = result.getData();
                if (cyclingItems != null) {
                    int itemSize = cyclingItems.size();
                    if (itemSize > 0) {
                        CyclingItemBean defaultItem = cyclingItems.get(0);
                        defaultItem.setChecked(true);
                        // Linear scan for the highest daily mileage, starting from item 0.
                        double max = defaultItem.getEverdayMileage();
                        for (int i = 1; i < itemSize; i++) {
                            if (max < cyclingItems.get(i).getEverdayMileage()) {
                                max = cyclingItems.get(i).getEverdayMileage();
                            }
                        }

                        // The adapter may still be null here if the data arrives before the first
                        // layout pass has run setupBarChart, which then adds the data itself.
                        maxMileage = max;
                        if (cyclingAdapter != null) {
                            cyclingAdapter.addData(cyclingItems, max, dateType);
                        }

                        DecimalFormat format = new DecimalFormat("##.#");


                        // The top scale label is the max rounded up and the middle label is half
                        // of that: a max of 12.3 gives "13 km" and "6.5 km".
                        tvScaleTop.setText(format.format(Math.ceil(max)) + " km");
                        tvScaleCenter.setText(format.format(Math.ceil(max) / 2) + " km");

                        updateStatsDisplay(defaultItem);
                    }
                }
            }

            @Override
            public void onFailure(String message, int errorCode) {
                if (!isAdded()) {
                    return;
                }
                // A failure only shows the server message, and any data already on screen stays.
                ToastView.showToast(mActivity, message);
            }
        });
    }

    /**
     * 获取骑行综合统计数据
     */
    private void loadOverallTally() {
        // Fills the lifetime totals. Total mileage is shown with thousands grouping and one
        // decimal, so 12345.67 appears as "12,345.7", or as a dash for U1Y scooter types. The
        // bind-days count goes into the total time view.
        CarManager.getOverallTally(new RequestDataCallback<OverallTallyData>() {
            @Override
            public void onSuccess(ResultSupport<OverallTallyData> result) {
                if (!isAdded()) {
                    return;
                }
                OverallTallyData overallTallyData = result.getData();
                if (overallTallyData != null) {
                    DecimalFormat format = new DecimalFormat("#,###.#");
                    if (CarShare.getInstance().getScooterType().startsWith("U1Y")) {
                        tvTotalMileage.setText("-");
                    } else {
                        tvTotalMileage.setText(format.format(overallTallyData.getTotalMileage()));
                    }
                    tvTotalTime.setText(overallTallyData.getBindDaysCount()+"");
                }
            }

            @Override
            public void onError(String message, int errorCode) {
                if (!isAdded()) {
                    return;
                }
                ToastView.showToast(mActivity, message);
            }
        });
    }


}
