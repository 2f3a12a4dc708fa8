/*
 * Shows one ride metric as a title with its unit, a one-decimal value and an optional live curve.
 * It inflates a layout holding the two text views and a RideBikeRealTimeDataCurveView. When
 * drawLine is set, it forwards each value, the data type, the ring colour and cached history to
 * that curve. The styling setters return this so calls can be chained.
 */
package com.vallaren.aero.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vallaren.aero.util.RideTrackUtils;
import com.vallaren.cloud.R;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.utils.StringUtils;

import font.FontUtils;

import java.util.List;

public class RideBikeRealTimeDataView extends FrameLayout {
    private TextView dataTypeTv;
    private TextView valueTv;
    private RideBikeRealTimeDataCurveView curveView;

    /**
     * This is checked on every call, so curve calls skipped while it was false are not replayed
     * later.
     */
    private boolean drawLine = true;//是否绘制实时曲线

    public RideBikeRealTimeDataView(Context context) {
        super(context);
        initViews();
    }

    public RideBikeRealTimeDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RideBikeRealTimeDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.aero_ride_bike_real_time_data_view, this);

        curveView = root.findViewById(R.id.dataCurveView);
        dataTypeTv = root.findViewById(R.id.rideDataTypeTv);
        valueTv = root.findViewById(R.id.modeDataValueTv);

        dataTypeTv.setTypeface(FontUtils.getTypeface(getContext()));
        valueTv.setTypeface(FontUtils.getTypeface(getContext()));
    }

    /**
     * @param onlySetData 仅设置数据
     */
    public void setValue(float value, boolean onlySetData) {
        // The text updates on every call, even when the curve drops the value as a repeat.
        valueTv.setText(StringUtils.formatFloatOneDecimal(value));
        if (drawLine) {
            curveView.pushValue(value, onlySetData);
        }
    }

    /**
     * 设置日夜模式风格
     */
    public RideBikeRealTimeDataView setDayLight(boolean isDayLight) {
        // Day mode uses the color_212121 resource and night mode uses white; the curve's ring
        // follows the text colour.
        final int textColor = isDayLight ? getContext().getResources().getColor(R.color.color_212121) : Color.WHITE;
        dataTypeTv.setTextColor(textColor);
        valueTv.setTextColor(textColor);
        if (drawLine) {
            curveView.setCirclePaintColor(textColor);
        }

        return this;
    }

    public void setDataType(String dataType) {
        // Passes true for the mileage-unit flag that UnitUtils.getUnitSymbol receives.
        final boolean defaultMileageUnit = true;
        setDataType2(dataType, defaultMileageUnit);
    }

    public void setDataType2(String dataType, boolean isDefaultMileageUnit) {
        // The title is the metric name, a space and the unit symbol; the value shows "-" until the
        // first setValue.
        dataTypeTv.setText(RideTrackUtils.getDataTitle(getContext(), dataType) + " " + UnitUtils.getUnitSymbol(dataType, isDefaultMileageUnit));
        valueTv.setText("-");
        if (drawLine) {
            curveView.setDataType(dataType);
        }
    }

    public RideBikeRealTimeDataView setDrawLine(boolean bool) {
        drawLine = bool;
        // Only false changes visibility; passing true re-enables forwarding but leaves a GONE
        // curve hidden.
        if (!drawLine) {
            curveView.setVisibility(GONE);
        }

        return this;
    }

    public RideBikeRealTimeDataView setValueTextSize(float size) {
        valueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);

        return this;
    }


    /**
     * 灰色风格
     */
    public RideBikeRealTimeDataView setGrayStyle() {
        // Changes only the two text colours; the curve's colours are left as they were.
        final int textColor = getContext().getResources().getColor(R.color.color_A4A9AD);
        dataTypeTv.setTextColor(textColor);
        valueTv.setTextColor(textColor);

        return this;
    }

    /**
     * The curve uses this history only if it has not yet built its window.
     */
    public void setCachedData(List<Float> realTimeData) {
        if (drawLine) {
            curveView.setCachedData(realTimeData);
        }
    }
}
