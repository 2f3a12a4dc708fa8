/*
 * A vertical block that inflates its own layout and shows a title, a value and an optional max/min
 * pair; callers fill each text through the setters and toggle the pair with setDescVisivable.
 */
package com.vallaren.cloud.modules.tirepressure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vallaren.cloud.R;

/**
 * 轮胎胎压监测数据展示
 *
 */
public class TireMonitoringDataShowView extends LinearLayout {
    private TextView titleView;
    private TextView valueView;
    private TextView maxView;
    private TextView minView;
    private LinearLayout maxMinLayout;



    public TireMonitoringDataShowView(Context context) {
        this(context, null);
    }

    private void initViews(){
        titleView = (TextView) findViewById(R.id.title);
        valueView = (TextView) findViewById(R.id.value);
        maxView = (TextView) findViewById(R.id.max);
        minView = (TextView) findViewById(R.id.min);
        maxMinLayout = (LinearLayout) findViewById(R.id.llMaxAndMin);
    }



    public void setTitle(String titleStr){
        titleView.setText(titleStr);
    }

    public void setValue(String value){
        valueView.setText(value);
    }

    /**
     * @param visibility {@link #GONE} or {@link #VISIBLE}
     */
    public void setDescVisivable(int visibility){
        // Hides or shows the max and min texts together, as both sit inside this one container.
        maxMinLayout.setVisibility(visibility);
    }

    public void setMaxAndMin(String maxStr, String minStr){
        maxView.setText(maxStr);
        minView.setText(minStr);
    }

    public TireMonitoringDataShowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Orientation is set first so the inflated rows stack top to bottom, and inflation must
        // precede initViews because the lookups find the children it adds.
        inflate(context, R.layout.tire_monitoring_data_show_view,this);
        initViews();
    }
}
