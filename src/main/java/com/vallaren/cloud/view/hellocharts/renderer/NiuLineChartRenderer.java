package com.vallaren.cloud.view.hellocharts.renderer;

import android.content.Context;

import com.vallaren.cloud.modules.battery.bean.BatteryChartBean;

import java.util.List;

import lecho.lib.hellocharts.provider.LineChartDataProvider;
import lecho.lib.hellocharts.renderer.LineChartRenderer;
import lecho.lib.hellocharts.view.Chart;

/**
 * Draws the battery history chart (NiuLineChartView): the chart's lines, with the battery readings, the
 * vehicle type and whether the last page is shown at hand for the chart's own marks.
 */
public class NiuLineChartRenderer extends LineChartRenderer {

    /** What the battery chart knows beyond its lines. */
    public interface NiuLineDataProvider {
        boolean isLastPageStatus();

        List<BatteryChartBean.Item> getPointValues();

        int getCarType();
    }

    protected final NiuLineDataProvider niuDataProvider;

    public NiuLineChartRenderer(Context context, Chart chart, LineChartDataProvider dataProvider,
                                NiuLineDataProvider niuDataProvider) {
        super(context, chart, dataProvider);
        this.niuDataProvider = niuDataProvider;
    }
}
