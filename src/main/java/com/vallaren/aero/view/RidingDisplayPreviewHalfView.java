/*
 * Shows a fixed preview of one riding-display data item: its title with the metric unit, and a
 * fixed sample value chosen by data type. bindData sizes the value text by the number of items in
 * the layout, then fills both text views. No live data reaches this view.
 */
package com.vallaren.aero.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vallaren.aero.bean.AeroRidingDisplayModeChildData;
import com.vallaren.aero.util.RideTrackUtils;
import com.vallaren.cloud.R;
import com.vallaren.cloud.utils.UnitUtils;

import font.FontUtils;

/**
 * ● “速度”           speed
 * ● “平均速度”        aveSpeed
 * ● “最⾼速度”         maxSpeed
 * ● “转速”           rpm
 * ● “平均转速”         aveRpm
 * ● “最⾼转速”         maxRpm
 * ● “千米数”          mileage
 * ● “骑⾏时间”        ridingDuration
 * ● “经过时间”        elapsedDuration
 * ● “海拔”           altitude
 * ● “爬升⾼度”        climbHeight  爬升高度
 * ● “下降⾼度”        declineHeight 下降高度
 * ● “坡度”           slope
 * ● “卡路⾥”          kcal
 * ● “环境温度”        temperature
 * ● “总剩余电量”       electricity
 * ● “分段”          subsection
 */
public class RidingDisplayPreviewHalfView extends FrameLayout {
    private TextView dataTypeTv;
    private TextView valueTv;

    public RidingDisplayPreviewHalfView(Context context) {
        super(context);
        initViews();
    }

    public RidingDisplayPreviewHalfView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RidingDisplayPreviewHalfView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Returns a literal placeholder string for each known type. The comparisons are exact and
     * case-sensitive, so a null or unlisted type gets an empty string.
     */
    private static String defaultValue(String dataType) {
        if ("speed".equals(dataType) ||
                "aveSpeed".equals(dataType) ||
                "maxSpeed".equals(dataType) ||
                "rpm".equals(dataType) ||
                "aveRpm".equals(dataType) ||
                "maxRpm".equals(dataType)) {
            return "0";
        } else if ("mileage".equals(dataType)) {
            return "0.0";
        } else if ("ridingDuration".equals(dataType)) {
            return "00:00";
        } else if ("elapsedDuration".equals(dataType)) {
            return "00:00";
        } else if ("altitude".equals(dataType)) {
            // Altitude, temperature, electricity and subsection show these fixed literal strings,
            // not measured values.
            return "82";
        } else if ("climbHeight".equals(dataType) || "declineHeight".equals(dataType)) {
            return "0";
        } else if ("slope".equals(dataType)) {
            // Slope shows only the percent sign, with no number.
            return "%";
        } else if ("kcal".equals(dataType)) {
            return "0";
        } else if ("temperature".equals(dataType)) {
            return "28";
        } else if ("electricity".equals(dataType)) {
            // 总剩余电量
            return "20";
        } else if ("subsection".equals(dataType)) {
            // 分段
            return "2";
        }
        return "";
    }



    private void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.aero_riding_display_mode_data_half_line, this);

        dataTypeTv = root.findViewById(R.id.modeDataTypeTv);
        valueTv = root.findViewById(R.id.modeDataValueTv);
        valueTv.setTypeface(FontUtils.getTypeface(getContext()));
    }

    public void bindData(AeroRidingDisplayModeChildData modeChildData, int dataItemCount) {
        // Two items use 68 sp and three use 43 sp; any other count, including one, falls back to
        // 29 sp.
        if (dataItemCount == 2) {
            valueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 68);
        } else if (dataItemCount == 3) {
            valueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 43);
        } else {
            valueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
        }

        String dataType = modeChildData.getDataType();
        // Always uses getMetricSymbol, unlike the real-time view, which passes a mileage-unit flag
        // to getUnitSymbol.
        dataTypeTv.setText(RideTrackUtils.getDataTitle(getContext(), dataType) + " " + UnitUtils.getMetricSymbol(dataType));
        valueTv.setText(defaultValue(dataType));
    }
}
