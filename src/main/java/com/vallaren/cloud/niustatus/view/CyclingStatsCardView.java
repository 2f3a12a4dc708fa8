/*
 * Card that shows the first word of a car type in the title font and opens the cycling statistics
 * screen when tapped. The click listener is attached when the view attaches to a window and
 * removed when it detaches. The text view is looked up in onFinishInflate, which runs only when
 * the card is inflated from XML.
 */
package com.vallaren.cloud.niustatus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.cycling.CyclingStatisticsActivity;
import com.vallaren.cloud.statistic.EventStatistic;
import font.FontUtils;

public class CyclingStatsCardView extends FrameLayout implements View.OnClickListener {

    private TextView carTypeView;

    public CyclingStatsCardView(Context context) {
        super(context);
    }

    public CyclingStatsCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CyclingStatsCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CyclingStatsCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        carTypeView = (TextView) findViewById(R.id.cyclingCardCarType);
        carTypeView.setTypeface(FontUtils.getTitleTypeface(getContext()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The listener is bound to the window lifecycle, so a detached card holds no click
        // callback.
        setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        setOnClickListener(null);
    }

    public void setCarType(String carType) {
        if (carType != null) {
            // Only the first whitespace-separated token is kept, so "N1S Sport" shows "N1S". A
            // null car type shows empty text.
            String[] carTypeArr = carType.split("\\s+");
            String leftSlip = carTypeArr[0];
            carType = leftSlip.trim();
        }
        if (carType == null) {
            carType = "";
        }
        carTypeView.setText(carType);
    }

    @Override
    public void onClick(View v) {
        // Logs the event, then starts the activity from the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        EventStatistic.vehicleConditionToDriveStatistics();

        Intent intent = new Intent(getContext(), CyclingStatisticsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().getApplicationContext().startActivity(intent);
    }
}
