/*
 * Opens the nearby service store screen when any part of the card is tapped, passing a latitude
 * and longitude, and then records a statistic event. The click listener sits on the card itself;
 * it is set on attach and cleared on detach.
 */
package com.vallaren.cloud.niustatus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.servicestore.NearbyServiceStoreActivity;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.ServiceShare;
import com.vallaren.cloud.store.SocketShare;

/**
 * 车辆状态页面 -> 附近门店卡片
 */

public class NearbyShopCardView extends FrameLayout implements View.OnClickListener {
    public NearbyShopCardView(Context context) {
        super(context);
        initView();
    }

    public NearbyShopCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NearbyShopCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NearbyShopCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflates into this frame; no child is looked up, because the whole card is the click
        // target.
        LayoutInflater.from(getContext()).inflate(R.layout.niu_state_card_nearby_shop, this);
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

    @Override
    public void onClick(View view) {
        // Coordinates come from ServiceShare first. If either one is exactly 0, both are taken
        // from SocketShare, so the pair always comes from one source: latitude 31.2 with longitude
        // 0 is replaced as a whole.
        double latitude = ServiceShare.getInstance().getLatitude();
        double longitude = ServiceShare.getInstance().getLongitude();
        if (latitude == 0 || longitude == 0) {
            latitude = SocketShare.getInstance().getLatitude();
            longitude = SocketShare.getInstance().getLongitude();
        }
        Intent intent = new Intent(getContext(), NearbyServiceStoreActivity.class);
        intent.putExtra("extra_latitude", latitude);
        intent.putExtra("extra_longitude", longitude);
        // Required because the activity is started from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().getApplicationContext().startActivity(intent);

        // Recorded on every tap, after the screen has been started.
        EventStatistic.vehicleNearbyShop();
    }
}
