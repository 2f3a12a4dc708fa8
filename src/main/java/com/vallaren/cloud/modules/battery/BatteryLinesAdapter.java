/*
 * Renders paged battery history as one line chart per RecyclerView page. Callers hand in the pages
 * through setPages or setPagesAndPosition. onBindViewHolder reads the final item of the final page
 * into lastBattery and lastMileage, points currentPage at the bound page and calls drawChart.
 * drawChart turns the page's items into chart points, either joining them to the previous page or
 * shifting a short first page to the right edge, and asks createLine for a line whose colours
 * follow lastBattery. The x range comes from carType and the unit setting, and onCreateViewHolder
 * widens each item to match.
 */
package com.vallaren.cloud.modules.battery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.battery.bean.BatteryChartBean;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.view.hellocharts.NiuLineChartView;
import com.vallaren.cloud.view.hellocharts.renderer.NiuLineChartRenderer;
import com.vallaren.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;

/**
 * 电池折线图
 */
public class BatteryLinesAdapter extends RecyclerView.Adapter<BatteryLinesAdapter.ChartViewHolder> {
    private static final String logTag = BatteryLinesAdapter.class.getSimpleName();

    /**
     * Each inner list is one chart page, in swipe order; the last page's last item supplies the
     * battery and mileage values used for colouring and flashing.
     */
    private List<List<BatteryChartBean.Item>> pages;
    /**
     * Battery value of the newest item, clamped to at least 1; createLine picks its colour set
     * from it.
     */
    private int lastBattery = 0;
    /**
     * Mileage of the newest item; its remainder modulo 20 switches the marker flashing in
     * createLine.
     */
    private int lastMileage = 0;
    /**
     * Page index shared by setCurrentPosition, getCurrentPosition and drawChart; onBindViewHolder
     * swaps in the bound position for the length of one draw only.
     */
    private int currentPage;
    /**
     * Car type code: 2 and 3 give a 200-unit axis and 1 gives 100. Any other value leaves the axis
     * right edge at 0 and the item width unchanged.
     */
    private int carType;

    /**
     * The context argument is not kept; only the car type is stored.
     */
    public BatteryLinesAdapter(int value, Context context) {
        carType = value;
    }

    static class ChartViewHolder extends RecyclerView.ViewHolder {
        NiuLineChartView chartView;

        ChartViewHolder(View itemView) {
            super(itemView);
            chartView = itemView.findViewById(R.id.niuline_chartview);
        }
    }

    /**
     * Builds the single filled cubic line for a page and pushes the area, line and marker colours
     * into the chart's renderer. The renderer must therefore be a NiuLineChartRenderer, or the
     * casts throw.
     */
    protected Line createLine(NiuLineChartView chartView, List<PointValue> list, int currentBattery) {
        chartView.getContext();
        Line line = new Line(list).setCubic(true).setPointColor(chartView.getResources().getColor(R.color.transparent))
                .setPointRadius(0).setHasPoints(false).setStrokeWidth(8).setHasPoints(true)
                .setAreaTransparency(229).setFilled(true);
        // Rounds the joins between segments with a corner radius of 60.
        line.setPathEffect(new CornerPathEffect(60));

        int triangleColor = 0;
        int[] borderColor;
        int[] centerColor;
        int lineFill;
        // Thresholds on currentBattery: 10 or less takes the first colour set, 11 to 20 the
        // second, and anything above 20 the third; a value of 15 lands in the middle branch.
        if (currentBattery <= 10) {
            triangleColor = 0xFFFF2900;
            borderColor = new int[]{Color.parseColor("#a1f0180b"), Color.parseColor("#00f0180b")};
            centerColor = new int[]{Color.parseColor("#f33009"), Color.parseColor("#f0180b")};
            lineFill = 0xFFFF2F23;
        } else if (currentBattery <= 20) {
            triangleColor = 0xFFFCD200;
            borderColor = new int[]{Color.parseColor("#a1ffd523"), Color.parseColor("#00ffd523")};
            centerColor = new int[]{Color.parseColor("#efd120"), Color.parseColor("#ffd523")};
            lineFill = 0xFFFFD523;
        } else {
            triangleColor = 0xFF2AE613;
            borderColor = new int[]{Color.parseColor("#a118beff"), Color.parseColor("#0000e3d7")};
            centerColor = new int[]{Color.parseColor("#00d2f7"), Color.parseColor("#00e3d7")};
            lineFill = 0xFF4BFFFC;
        }
        // The line takes the branch colour while the renderer gets the gradient pairs and marker
        // colour. Flashing is on when lastMileage % 20 is below 10, so 25 flashes (remainder 5)
        // and 37 does not (remainder 17).
        line.setColor(triangleColor);
        ((NiuLineChartRenderer) chartView.getChartRenderer()).setAreaColors(borderColor);
        ((NiuLineChartRenderer) chartView.getChartRenderer()).setLineColors(centerColor);
        ((NiuLineChartRenderer) chartView.getChartRenderer()).setMarkerColor(lineFill);

        ((NiuLineChartRenderer) chartView.getChartRenderer()).setFlashing(lastMileage % 20 >= 10 ? false : true);
        return line;
    }

    /**
     * 设置X 轴的显示
     */
    protected void drawChart(final NiuLineChartView chartView, List<BatteryChartBean.Item> items) {

        chartView.setPointValues(items);
        // Only the final page is flagged as the last page, judged through currentPage rather than
        // the holder position.
        if (currentPage == pages.size() - 1) {
            chartView.setLastPageStatus(true);
        } else {
            chartView.setLastPageStatus(false);
        }
        chartView.setCarType(carType);
        List<Line> lines = new ArrayList<Line>();
        // A null or empty page yields chart data with no lines, but the viewport below is still
        // set.
        if (items != null && items.size() > 0) {
            List<PointValue> list = new ArrayList<>();
            int size = items.size();
            // Pages after the first start at x 0 with the previous page's final battery value, so
            // the curve continues across the page boundary; the page's own items follow at x 1 to
            // size.
            if (currentPage != 0) {
                List<BatteryChartBean.Item> itemList = pages.get(currentPage - 1);
                BatteryChartBean.Item item = itemList.get(itemList.size() - 1);
                // Every y value is getB clamped to at least 1, so a zero reading still draws above
                // the baseline.
                list.add(new PointValue(0, Math.max(item.getB(), 1)));
                for (int i = 0; i < size; i++) {
                    final BatteryChartBean.Item item1 = items.get(i);
                    int mileage = item1.getB();
                    list.add(new PointValue(i + 1, Math.max(mileage, 1)));
                }
            } else {
                // A lone page is drawn from x 1 with no offset.
                if (pages.size() == 1) {
                    for (int i = 0; i < size; i++) {
                        final BatteryChartBean.Item item = items.get(i);
                        int mileage = item.getB();
                        list.add(new PointValue(i + 1, Math.max(mileage, 1)));
                    }
                } else {
                    // 车型 3、2 横轴为 200，车型 1 横轴为 100，其他车型不偏移
                    int offsetIndex = 0;
                    // The first of several pages is pushed right so its last point sits at the
                    // axis end. With metric units, type 2 and 50 items, the offset is 200 - 50 =
                    // 150 and the x values run 151 to 200. With more items than the axis width,
                    // the offset is negative.
                    if (carType == 3 || carType == 2) {
                        offsetIndex = (int) (200 / getUnitFactor()) - size;
                    } else if (carType == 1) {
                        offsetIndex = (int) (100 / getUnitFactor()) - size;
                    }
                    for (int i = 0; i < size; i++) {
                        final BatteryChartBean.Item item = items.get(i);
                        int mileage = item.getB();
                        list.add(new PointValue(i + offsetIndex + 1, Math.max(mileage, 1)));
                    }
                }
            }
            Line line = createLine(chartView, list, lastBattery);
            lines.add(line);
        }
        LineChartData lineChartData = new LineChartData();
        lineChartData.setLines(lines);
        // Zoom and touch are turned off so the viewport set below stays fixed.
        chartView.setZoomEnabled(false);
        chartView.setLineChartData(lineChartData);
        chartView.setInteractive(false);
        // Copies the maximum viewport and overrides all four edges: y runs from 0 to 101, and x
        // from 0 to the car type's axis width.
        Viewport viewport = new Viewport(chartView.getMaximumViewport());
        viewport.bottom = 0;
        float right = 0;
        if (carType == 3 || carType == 2) {
            // Non-metric units stretch the axis: 200 / 0.6213712 truncates to 321 and 100 /
            // 0.6213712 to 160.
            right = (int) (200 / getUnitFactor());
        } else if (carType == 1) {
            right = (int) (100 / getUnitFactor());
        }
        viewport.right = right;
        viewport.top = 101;
        viewport.left = 0;
        // Setting both the maximum and the current viewport pins the visible window to the full
        // range.
        chartView.setMaximumViewport(viewport);
        chartView.setCurrentViewport(viewport);
        Logger2.info(logTag, "Viewport width=" + viewport.width() + " , height=" + viewport.height());
    }

    @Override
    public void onBindViewHolder(ChartViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A null page entry skips drawing but still refreshes the last battery and mileage values.
        List<BatteryChartBean.Item> list = pages.get(position);
        // currentPage is set to the bound page only while drawing, and the position set through
        // setCurrentPosition is restored afterwards.
        int visiblePage = currentPage;
        currentPage = position;
        // Every bind re-reads the newest item, so the last page must hold at least one item; the
        // battery value is clamped to at least 1, as the chart points are.
        if (getItemCount() > 0) {
            List<BatteryChartBean.Item> lastPage = pages.get(getItemCount() - 1);
            BatteryChartBean.Item item = lastPage.get(lastPage.size() - 1);
            lastBattery = Math.max(item.getB(), 1);
            lastMileage = item.getM();
        }
        if (list != null) {
            drawChart(holder.chartView, list);
        }
        currentPage = visiblePage;
    }

    @Override
    public ChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger2.debug(logTag, "------onCreateViewHolder--------");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.batterey_lines_adapter, null);
        ChartViewHolder holder = new ChartViewHolder(view);
        //适配折线图宽度
        adjustItemWidth(holder);
        view.setTag(holder);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null page list counts as zero pages.
        return pages != null ? pages.size() : 0;
    }

    /**
     * Replaces the pages without moving currentPage and redraws every item.
     */
    public void setPages(List<List<BatteryChartBean.Item>> pages) {
        this.pages = pages;
        this.notifyDataSetChanged();
    }

    /**
     * Sets the page index before notifying, so the redraw already sees the new position; the index
     * is not range-checked here.
     */
    public void setPagesAndPosition(List<List<BatteryChartBean.Item>> pages, int position) {
        currentPage = position;
        this.pages = pages;
        this.notifyDataSetChanged();
    }

    /**
     * 按车型动态修改折线图 Item layout 的宽度
     *
     * @param holder holder
     */
    void adjustItemWidth(ChartViewHolder holder) {
        // For types 2 and 3 the width is the screen width minus one eleventh of the screen less 20
        // dp; for type 1 it is minus one eleventh of the screen. A 1080 px screen where 20 dp is
        // 60 px gives 1080 - 92 = 988 and 1080 - 98 = 982. Other types keep the inflated width.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.chartView.getLayoutParams();

        int screenWidth = DensityUtil.getScreenWidth(holder.itemView.getContext());
        if (carType == 3 || carType == 2) {
            params.width = screenWidth - (screenWidth - DensityUtil.dp2px(holder.itemView.getContext(), 20.0f)) / 11;
        } else if (carType == 1) {
            params.width = screenWidth - screenWidth / 11;
        }

        holder.itemView.setLayoutParams(params);
    }

    public int getCurrentPosition() {
        // Falls back to 0 when the index is negative, past the last page, or no pages are set.
        if (currentPage < 0 || pages == null || currentPage > pages.size() - 1) {
            return 0;
        }
        return currentPage;
    }

    private float getUnitFactor() {
        // Returns 1 for metric units and the kilometre-to-mile ratio otherwise; dividing an axis
        // length by it gives that length in miles.
        float unitFactor = 1f;
        if (!AppSettingsStore.isMetricUnit()) {
            unitFactor = 0.6213712f;
        }
        return unitFactor;
    }

    /**
     * 设置当前的页码
     *
     * @param position position
     */
    public void setCurrentPosition(int position) {
        // No range check here; getCurrentPosition clamps the value on read.
        currentPage = position;
    }
}
