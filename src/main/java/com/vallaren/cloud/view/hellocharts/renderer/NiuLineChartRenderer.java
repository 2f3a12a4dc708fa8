package com.vallaren.cloud.view.hellocharts.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.SystemClock;
import android.view.View;

import com.vallaren.cloud.modules.battery.bean.BatteryChartBean;

import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PointValue;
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
    private final LineChartDataProvider lineDataProvider;
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shadePath = new Path();
    /** Top and bottom colour of the area under the lines; start and end colour of the lines. */
    private int[] areaColors;
    private int[] lineColors;
    /** Colour of the mark on the last reading; 0 draws none. */
    private int markerColor;
    /** Whether the last reading's mark blinks. */
    private boolean flashing;

    public NiuLineChartRenderer(Context context, Chart chart, LineChartDataProvider dataProvider,
                                NiuLineDataProvider niuDataProvider) {
        super(context, chart, dataProvider);
        this.niuDataProvider = niuDataProvider;
        this.lineDataProvider = dataProvider;
    }

    public void setAreaColors(int[] areaColors) {
        this.areaColors = areaColors;
    }

    public void setLineColors(int[] lineColors) {
        this.lineColors = lineColors;
    }

    public void setMarkerColor(int markerColor) {
        this.markerColor = markerColor;
    }

    public void setFlashing(boolean flashing) {
        this.flashing = flashing;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect content = computator.getContentRectMinusAllMargins();
        for (Line line : lineDataProvider.getLineChartData().getLines()) {
            List<PointValue> values = line.getValues();
            if (values.size() < 2) {
                continue;
            }
            shadePath.reset();
            for (int i = 0; i < values.size(); i++) {
                float x = computator.computeRawX(values.get(i).getX());
                float y = computator.computeRawY(values.get(i).getY());
                if (i == 0) {
                    shadePath.moveTo(x, y);
                } else {
                    shadePath.lineTo(x, y);
                }
            }
            if (lineColors != null && lineColors.length >= 2) {
                shadePaint.setStyle(Paint.Style.STROKE);
                shadePaint.setStrokeWidth(line.getStrokeWidth() * density);
                shadePaint.setShader(new LinearGradient(content.left, 0, content.right, 0, lineColors, null, Shader.TileMode.CLAMP));
                canvas.drawPath(shadePath, shadePaint);
            }
            if (areaColors != null && areaColors.length >= 2) {
                shadePath.lineTo(computator.computeRawX(values.get(values.size() - 1).getX()), content.bottom);
                shadePath.lineTo(computator.computeRawX(values.get(0).getX()), content.bottom);
                shadePath.close();
                shadePaint.setStyle(Paint.Style.FILL);
                shadePaint.setShader(new LinearGradient(0, content.top, 0, content.bottom, areaColors, null, Shader.TileMode.CLAMP));
                canvas.drawPath(shadePath, shadePaint);
            }
        }
        shadePaint.setShader(null);
    }

    @Override
    public void drawUnclipped(Canvas canvas) {
        super.drawUnclipped(canvas);
        List<Line> lines = lineDataProvider.getLineChartData().getLines();
        if (markerColor == 0 || lines.isEmpty() || lines.get(0).getValues().isEmpty()) {
            return;
        }
        if (flashing) {
            // Shown and hidden by turns every half second.
            if (chart instanceof View) {
                ((View) chart).postInvalidateDelayed(500);
            }
            if ((SystemClock.uptimeMillis() / 500) % 2 == 1) {
                return;
            }
        }
        Line line = lines.get(0);
        PointValue last = line.getValues().get(line.getValues().size() - 1);
        shadePaint.setStyle(Paint.Style.FILL);
        shadePaint.setColor(markerColor);
        canvas.drawCircle(computator.computeRawX(last.getX()), computator.computeRawY(last.getY()),
                line.getPointRadius() * density, shadePaint);
    }
}
