/*
 * Draws overlays on the real-time pressure chart: a thin separator and a time label under each
 * point flagged isShowDate, and an end-marker bitmap at the last point. It reserves a bottom
 * margin on every item for the labels, and right padding on the last item so the marker centred on
 * its right edge fits. It holds its own copy of the points, looked up by adapter position, so it
 * must receive the same prepend, append and set calls as the adapter. Its range and unit must
 * match the item views for the marker to sit on the curve.
 */
package com.vallaren.cloud.modules.tirepressure.view.ontimemonitor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.tirepressure.data.TirePressureData;
import com.vallaren.cloud.modules.tirepressure.data.TirePressureDataUtil;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.DensityUtil;

import java.util.ArrayList;

public class TireKLineItemDecoration extends RecyclerView.ItemDecoration {

    private ArrayList<TirePressureData> points = new ArrayList<>();
    private float maxValue = 4;
    private float minValue = 0;
    private String unit = "bar";
    private TextPaint textPaint;
    private int labelWidth;

    private int bottomOffset;
    /**
     * 100dp, the same height TireKLineItemView uses for its curve, so the marker's y matches the
     * curve's end.
     */
    private float plotHeight;
    private Paint linePaint;

    private Bitmap endBitmap;
    private int endBitmapWidth;

    public TireKLineItemDecoration(Context context) {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtil.dp2px(context, 14));
        textPaint.setColor(Color.WHITE);

        bottomOffset = DensityUtil.dp2px(context, 20);

        linePaint = new Paint();
        linePaint.setColor(0xff95a4b3);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(1);

        plotHeight = DensityUtil.dp2px(context, 100);

        endBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.kline_end);
        endBitmapWidth = endBitmap.getWidth();
    }

    /**
     * Converts the value to the unit, then scales it into plotHeight with minValue at the bottom
     * and maxValue at the top. Example: with a range of 0 to 4, plotHeight 300 px and a converted
     * value of 3, yPres is 225 and y is 75. The clamps keep y at least 2.5 px below the top.
     */
    private float valueToY(float value) {
        float yPres = (TirePressureDataUtil.convertPressure(value, unit) - minValue) * plotHeight / (maxValue - minValue);

        if (yPres < 0.25) {
            yPres = 0.25f;
        }

        float result = plotHeight - yPres;

        if (result < 2.5f) {
            result = 2.5f;
        }

        return result;
    }

    public void setPoints(ArrayList<TirePressureData> points) {
        this.points.clear();
        this.points.addAll(points);
    }

    public void setRange(float maxValue, float minValue, String unit) {
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.unit = unit;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = bottomOffset;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // The last position is judged against this list, so it must have the same length as the
        // adapter's list.
        if (points.size() > 0) {
            int position = layoutManager.getPosition(view);
            if (position == points.size() - 1) {
                outRect.right = endBitmapWidth / 2;
            } else {
                outRect.right = 0;
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // Walks only the visible children and skips the first, so the leftmost visible item gets
        // no separator, label or marker.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (i == 0) {
                continue;
            }

            View view = parent.getChildAt(i);

            int index = parent.getLayoutManager().getPosition(view);
            TirePressureData point = points.get(index);

            if (point.isShowDate()) {
                c.drawLine(view.getLeft() - 1, view.getTop(), view.getLeft() + 1, view.getBottom(), linePaint);
                String timeLabel = DateUtils.formatDate(point.getTimestamp(), "HH:mm:ss");
                Rect labelRect = new Rect();
                textPaint.getTextBounds(timeLabel, 0, timeLabel.length(), labelRect);
                labelWidth = labelRect.right - labelRect.left;
                // The baseline sits below the item by the label's height plus half the text line
                // height, minus 4 px, placing the text inside the reserved bottom margin.
                float bottomOffset = (labelRect.bottom - labelRect.top) + Math.abs(textPaint.ascent() - textPaint.descent()) / 2 - 4;

                // Centres the label horizontally under the item.
                c.drawText(timeLabel, (view.getLeft() + view.getRight() - (labelRect.right - labelRect.left)) / 2.0f, view.getBottom() + bottomOffset, textPaint);
            }

            if (index == points.size() - 1) {
                // The marker is centred, horizontally and vertically by its width, on the item's
                // right edge at the last pressure's y.
                c.drawBitmap(endBitmap, view.getRight() - endBitmapWidth / 2.0f, valueToY(point.getPressure()) - (endBitmapWidth / 2.0f), linePaint);
            }
        }
    }

    public void prependPoints(ArrayList<TirePressureData> points) {
        this.points.addAll(0, points);
    }

    public void appendPoint(TirePressureData point) {
        this.points.add(point);
    }
}
