/*
 * Shows a riding summary card with the distance in kilometres to one decimal place and the riding
 * time in hours and minutes, and opens the track list screen when tapped. The text views are
 * looked up in onFinishInflate, so updateTrackInfo only works after inflation. The click listener
 * is set when the view is attached to a window and cleared when it is detached.
 */
package com.vallaren.cloud.niustatus.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.bean.CardCyclingTrackBean;
import com.vallaren.cloud.modules.cycling.CarTrackListActivity;
import com.vallaren.cloud.statistic.EventStatistic;
import font.FontUtils;
import com.vallaren.cloud.utils.Log;

import java.util.Locale;

/**
 * 功能描述：骑行轨迹卡片
 */
public class CyclingTrackCardView extends LinearLayout implements View.OnClickListener{
    TextView distanceText;
    TextView timeText;

    public CyclingTrackCardView(Context context) {
        super(context);
    }

    public CyclingTrackCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CyclingTrackCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CyclingTrackCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        distanceText = findViewById(R.id.cycling_distance);
        timeText = findViewById(R.id.cycling_time);

        // The bold condensed font comes from the application-wide context, not from this view's
        // context, and only the distance text uses it.
        Typeface typeface = FontUtils.getDinCondBoldTypeface(MyApplication.mContext);
        distanceText.setTypeface(typeface);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The card itself is the click target, and it only has a listener while it is attached to
        // a window.
        setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setOnClickListener(null);
    }

    /**
     * 卡片初始化或数据刷新时，设置卡片数据
     */
    public void updateTrackInfo(CardCyclingTrackBean bean){

        Log.d("CyclingTrackCardView", bean.toString());

        // bean must be non-null, because the log call above already calls toString on it. getTime
        // is part of this all-zero test but is never displayed.
        if (bean.getDistance() == 0 && bean.getRidingTime() == 0 && bean.getTime() == 0 ) {
            distanceText.setVisibility(GONE);
            timeText.setVisibility(GONE);

        } else {
            distanceText.setVisibility(VISIBLE);
            timeText.setVisibility(VISIBLE);

            //距离保留小数一位,为0时只显示0
            String distance = String.format(Locale.US,"%.1f", bean.getDistance() /1000F);
            // Locale.US keeps '.' as the decimal separator, so this comparison holds on any
            // device. For example, 1234 gives "1.2", while 40 gives 0.04, which formats as "0.0"
            // and is shown as plain "0".
            if ("0.0".equals(distance)){
                distanceText.setText("0");
            }else{
                distanceText.setText(distance);
            }
            // The duration string starts with " km / ", so this text reads as the unit suffix that
            // follows the distance.
            timeText.setText(formatDuration(bean.getRidingTime()));
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), CarTrackListActivity.class);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().getApplicationContext().startActivity(intent);
        EventStatistic.vehicleHistoryTrack();
    }


    /**
     * Rounds seconds to the nearest minute, with 30 seconds or more rounding up, and carries into
     * hours when the minutes reach 60. For example, 3725 gives " km / 1 hr 2 min"; 7170 gives 1 h
     * 59 min 30 s, which rounds to " km / 2 hr " with a trailing space; 89 gives " km / 1 min"; 0
     * gives " km / 0 min".
     */
    private static String formatDuration(long seconds) {
        String ret;
        long hours, minutes, remainSeconds;
        if (seconds >= 60 * 60) {
            hours = seconds / (60 * 60);
            minutes = (seconds  - hours * 60 * 60) / 60;
            remainSeconds = (seconds  - hours * 60 * 60 - minutes *60);
            if (remainSeconds >= 30) {
                minutes = minutes + 1;
                if (minutes >= 60) {
                    hours = hours +1;
                    minutes = minutes - 60;
                }
            }

            if (minutes > 0) {
                ret = " km / " + hours + " hr " + minutes + " min";
            }else{
                ret = " km / " + hours + " hr ";
            }
        } else {
            // Under an hour, hours only becomes 1 when rounding pushes 59 minutes to 60. For
            // example, 3590 gives " km / 1 hr" with no trailing space.
            hours = 0;
            minutes = seconds / 60;
            remainSeconds = seconds  - minutes * 60;
            if (remainSeconds >= 30) {
                minutes = minutes + 1;
                if (minutes >= 60) {
                    hours = hours + 1;
                    minutes = minutes - 60;
                }

                if (hours > 0){
                    if (minutes > 0) {
                        ret = " km / " + hours + " hr " + minutes + " min";
                    }else{
                        ret = " km / " + hours + " hr";
                    }
                }else{
                    ret = " km / " + minutes + " min";
                }

            } else {
                ret = " km / " + minutes + " min";
            }
        }

        return ret;
    }


}
