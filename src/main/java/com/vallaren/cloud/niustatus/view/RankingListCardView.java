/*
 * Shows an entry card for the ride ranking, with yesterday's date, mileage and rank, and opens
 * RankingListActivity when tapped. Child views are looked up in onFinishInflate, so the card must
 * be inflated from a layout holding those ids before bindRank is called. bindRank stores the
 * UserRank and fills or hides the ranking views. onClick sends the stored rank together with the
 * current car's serial, owner flag and name from CarShare.
 */
package com.vallaren.cloud.niustatus.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.bean.UserRank;
import com.vallaren.cloud.modules.cycling.RankingListActivity;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.utils.DateUtils;
import font.FontUtils;

/**
 * @Description 骑行排名入口卡片
 */
public class RankingListCardView extends FrameLayout implements View.OnClickListener {


    TextView adsView;
    TextView mileageView;
    TextView dateView;
    TextView rankingView;
    TextView unitView;
    TextView distanceUnitView;
    LinearLayout rankingLayout;

    public RankingListCardView(Context context) {
        super(context);
    }

    public RankingListCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RankingListCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RankingListCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The only place the child fields are assigned. Creating this view in code without inflating
     * those children leaves them null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Typeface typeface_ding_fang =   FontUtils.getTypeface(MyApplication.mContext);
        Typeface typeface_la =  FontUtils.getTypeface(MyApplication.mContext);
        adsView = (TextView) findViewById(R.id.niuyou_ads);
        rankingLayout = (LinearLayout) findViewById(R.id.niuyou_ll);
        mileageView = (TextView) findViewById(R.id.niuyou_ranking_mileage);
        dateView = (TextView) findViewById(R.id.niuyou_ranking_date);
        rankingView = (TextView) findViewById(R.id.niuyou_ranking);
        unitView = (TextView) findViewById(R.id.niuyou_unit);
        distanceUnitView = (TextView) findViewById(R.id.niuyou_ranking_distance_unit);

        rankingView.setTypeface(typeface_ding_fang);
        unitView.setTypeface(typeface_ding_fang);

        mileageView.setTypeface(typeface_la);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The whole card is the click target, and it is only clickable while attached.
        setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        // Taps before the first bindRank do nothing, because userRank is still null.
        if(userRank != null){
            final String mCarSn = CarShare.getInstance().getSn();
            final boolean isMaster = CarShare.getInstance().isMaster();
            String carName = CarShare.getInstance().getDeviceName();
            // Falls back to the sku name when the device name is null or empty.
            if (TextUtils.isEmpty(carName)) {
                carName = CarShare.getInstance().getSkuName();
            }

            Intent intent = new Intent(getContext(), RankingListActivity.class);
            intent.putExtra("car_name", carName);
            intent.putExtra("car_sn", mCarSn);
            intent.putExtra("is_master", isMaster);
            intent.putExtra("user_rank", userRank);
            // NEW_TASK is required because the activity is started from the application context
            // rather than an activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().getApplicationContext().startActivity(intent);

            EventStatistic.vehicleRankingList();
        }
    }

    /**
     * Last rank passed to bindRank; onClick hands it to the ranking screen as an extra.
     */
    UserRank userRank;

    public void bindRank(UserRank userRank){
        this.userRank = userRank;
        adsView.setText(R.string.PN_72);
        // Only when city, rank date and today's rank are all empty is the ranking hidden. The row
        // becomes INVISIBLE and keeps its space, while mileage, date and unit are GONE.
        if(TextUtils.isEmpty(userRank.getCity()) && TextUtils.isEmpty(userRank.getRankDate()) && TextUtils.isEmpty(userRank.getTodayRank())){
            rankingLayout.setVisibility(View.INVISIBLE);
            mileageView.setVisibility(View.GONE);
            dateView.setVisibility(View.GONE);
            distanceUnitView.setVisibility(View.GONE);
        } else {
            rankingLayout.setVisibility(View.VISIBLE);
            mileageView.setVisibility(View.VISIBLE);
            dateView.setVisibility(View.VISIBLE);
            distanceUnitView.setVisibility(View.VISIBLE);
            mileageView.setText(String.valueOf(userRank.getMileage()));
            // 24 * 3600 * 1000 is 86,400,000 ms, so the date shown is the day before now. A bind
            // just after midnight shows the previous day's month and day.
            dateView.setText(DateUtils.formatDate(System.currentTimeMillis() - 24 * 3600 * 1000, "MM-dd"));
            String rank = userRank.getTodayRank();
            // A rank such as "100+" is shown as "100" with the unit view visible. A rank without
            // "+" hides the unit but keeps its space.
            if(rank != null && rank.contains("+")){
                rank = rank.replace("+", "");
                unitView.setVisibility(View.VISIBLE);
            } else {
                unitView.setVisibility(View.INVISIBLE);
            }
            rankingView.setText(rank);

        }

    }
}
