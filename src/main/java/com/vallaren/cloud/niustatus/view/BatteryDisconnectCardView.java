/*
 * Card showing a battery status line; a tap opens the battery details screen unless the car is an
 * experience car. The message view is looked up in onFinishInflate, so the card must be inflated
 * from an XML layout holding that id before setBatteryText is called. The click listener is
 * attached only while the view is in a window.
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
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.modules.battery.BatteryDetailsActivity;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;

public class BatteryDisconnectCardView extends FrameLayout implements View.OnClickListener {

    TextView batteryMsgView;

    public BatteryDisconnectCardView(Context context) {
        super(context);
    }

    public BatteryDisconnectCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BatteryDisconnectCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BatteryDisconnectCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        batteryMsgView = findViewById(R.id.centreCtrlBatteryMsgId);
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

    /**
     * When connected, the text joins PN_66, a middle dot, PN_04 and the percentage; battery 80
     * ends the text with " 80% ", trailing space included. When disconnected, only PN_66 is shown.
     */
    public void setBatteryText(boolean connected, int battery){
        if(connected){
            batteryMsgView.setText(getContext().getResources().getString(R.string.PN_66) + " · " + getContext().getResources().getString(R.string.PN_04) + " " + battery + "% ");
        }else{
            batteryMsgView.setText(R.string.PN_66);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps do nothing for a serial number that CarType.isExperienceCar accepts. Otherwise the
        // details screen starts from the application context, which needs NEW_TASK, and a
        // statistic event is recorded.
        if (!CarType.isExperienceCar(CarShare.getInstance().getSn())) {
            Intent intent = new Intent(getContext(), BatteryDetailsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().getApplicationContext().startActivity(intent);
            EventStatistic.vehicleConditionToBatteryMessage();
        }
    }
}
