/*
 * Card layout that shows one CyclingRecordsBean as a distance text and a riding-time text, and
 * opens CarTrackListActivity when tapped. The two text views are looked up in onFinishInflate, so
 * bindRecord must only be called after inflation. The click listener is attached in
 * onAttachedToWindow and removed in onDetachedFromWindow, so taps are handled only while the card
 * is in a window. Each tap also records an EventStatistic event.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.bean.CyclingRecordsBean;
import com.vallaren.cloud.modules.cycling.CarTrackListActivity;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.utils.DateUtils;
import font.FontUtils;
import com.vallaren.cloud.utils.Log;

public class CyclingRecordsCardView extends RelativeLayout implements View.OnClickListener {


    public CyclingRecordsCardView(Context context) {
        super(context);
    }

    public CyclingRecordsCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CyclingRecordsCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CyclingRecordsCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Both stay null until onFinishInflate looks them up by id; only the distance text gets the
     * custom typeface.
     */
    TextView distanceView;
    TextView timeView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        distanceView = (TextView) findViewById(R.id.cycling_distance);
        timeView = (TextView) findViewById(R.id.cycling_time);
        Typeface mFace =  FontUtils.getTypeface(MyApplication.mContext);
        distanceView.setTypeface(mFace);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setOnClickListener(null);
    }

    public void bindRecord(CyclingRecordsBean mCyclingData) {
        Log.d("CyclingRecordsView",mCyclingData.toString() +"=="+mCyclingData.getDistance()/1000);
        // A record whose distance, riding time and time are all zero hides both texts; if any one
        // is nonzero both are shown, although getTime itself is not displayed here.
        if(mCyclingData.getDistance() == 0 && mCyclingData.getRidingTime() ==0 && mCyclingData.getTime() ==0){
            distanceView.setVisibility(GONE);
            timeView.setVisibility(GONE);
        }else{
            distanceView.setVisibility(VISIBLE);
            timeView.setVisibility(VISIBLE);
            // Distance is divided by 1000 as a float and printed with one decimal, so 12345 gives
            // 12.345 and shows as 12.3.
            distanceView.setText(String.format("%.1f",mCyclingData.getDistance()/(float)1000));
            timeView.setText(DateUtils.formatRidingTime(mCyclingData.getRidingTime()));

        }
    }

    @Override
    public void onClick(View v) {
        Intent _Intent = new Intent(getContext(), CarTrackListActivity.class);
        // The activity is started from the application context, which is not an activity, so
        // Android requires the new-task flag.
        _Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        getContext().getApplicationContext().startActivity(_Intent);
        EventStatistic.vehicleHistoryTrack();
    }
}
