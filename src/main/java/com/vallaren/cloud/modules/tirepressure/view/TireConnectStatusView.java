/*
 * Shows one tyre's position label, its sensor's battery icon and a device-manager button, and
 * updates them from live sensor events. bindData clears the previous state, stores the tyre, car
 * and position, then refreshViews applies them. The TirePressureListener callbacks match incoming
 * events to the bound sensor by device ID, so events before bindData or for another device change
 * nothing.
 */
package com.vallaren.cloud.modules.tirepressure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.modules.tirepressure.TireDeviceManagerActivity;
import com.vallaren.cloud.modules.tirepressure.bean.TirePressureBean;
import com.vallaren.cloud.modules.tirepressure.data.TirePressureData;
import com.vallaren.cloud.modules.tirepressure.data.TirePressureListener;
import com.vallaren.cloud.utils.DisplayViewUtils;

/**
 * 轮胎安装和传感器连接的状态提示
 *
 */
public class TireConnectStatusView extends RelativeLayout implements View.OnClickListener, TirePressureListener {
    private TextView positionView;

    /**
     * Starts empty rather than null because setPositionUI calls equals on it; any value other than
     * "rear" selects the second label string.
     */
    private String position = "";
    private TextView connectStatusView;//传感器连接状态
    private ImageView connectStatusIcon;
    private ImageView batteryIcon;
    private ImageView managerIcon;//传感器管理按钮

    private CarManageBean carBean;
    /**
     * Null means no sensor is bound to this tyre; setPowerUI and both sensor callbacks return
     * early in that case.
     */
    private TirePressureBean pressureBean;

    public TireConnectStatusView(Context context) {
        this(context, null);
    }

    private void bindViews() {
        positionView = (TextView) this.findViewById(R.id.tvPosition);
        connectStatusView = (TextView) this.findViewById(R.id.tvConnectStatus);
        connectStatusIcon = (ImageView) this.findViewById(R.id.ivConnectStatus);
        batteryIcon = (ImageView) this.findViewById(R.id.ivBattery);
        managerIcon = (ImageView) this.findViewById(R.id.ivManagerDevice);
    }

    private void refreshViews(){
        setPositionUI(position);
        // Without a car only the position label is set, and the sensor views stay hidden as
        // resetViews left them.
        if(carBean == null){
            return;
        }
        if (pressureBean == null) {//还没设置传感器,则傳感器狀態全部隐藏
            connectStatusIcon.setVisibility(GONE);
            connectStatusView.setVisibility(GONE);
            batteryIcon.setVisibility(GONE);
            managerIcon.setVisibility(GONE);
        } else {
            connectStatusIcon.setVisibility(GONE);
            connectStatusView.setVisibility(GONE);
            batteryIcon.setVisibility(GONE);
            // The manager button shows only when a sensor is bound and the car reports isMaster();
            // the status text and icon stay hidden in both branches.
            managerIcon.setVisibility(carBean.isMaster() ? VISIBLE : GONE);
            //如果传感器断开,电池状态为断开状态
            setConnectStatus(false);
        }
    }

    /**
     * The battery icon's cached tag is not cleared here, so setPowerUI compares the next events
     * against the state this view last saw.
     */
    private void resetViews(){
        pressureBean = null;
        carBean = null;
        position = "";
        connectStatusIcon.setVisibility(GONE);
        connectStatusView.setVisibility(GONE);
        batteryIcon.setVisibility(GONE);
        managerIcon.setVisibility(GONE);
    }

    /**
     * 设置传感器连接状态
     */
    private void setConnectStatus(boolean connect){
        // Connected shows the battery icon and disconnected hides it; the status text is hidden
        // either way, and setPowerUI may change the icon right after.
        if(connect){
            batteryIcon.setVisibility(VISIBLE);
            connectStatusView.setVisibility(GONE);
        } else {
            batteryIcon.setVisibility(GONE);
            connectStatusView.setVisibility(GONE);
        }
    }

    /**
     * 设置轮胎位置
     */
    private void setPositionUI(String position){
        if(position.equals("rear")){
            positionView.setText(getResources().getString(R.string.A_117_C_16));
        }else{
            positionView.setText(getResources().getString(R.string.A_116_C_16));
        }
    }

    /**
     * 设置电池电量
     */
    private void setPowerUI(boolean lowBattery){
        // The view tag caches the last battery state, so repeated data events with the same state
        // skip the image call. A full battery hides the icon on every event, as setConnectStatus
        // shows it first.
        if(pressureBean == null){
            return;
        }
        if(lowBattery){//低电量
            if(!"lowBattery".equals(batteryIcon.getTag())){
                batteryIcon.setTag("lowBattery");
                batteryIcon.setVisibility(VISIBLE);
                batteryIcon.setImageResource(R.mipmap.tire_power_10);
            }
        }else{
            if(!"fullBattery".equals(batteryIcon.getTag())){
                batteryIcon.setTag("fullBattery");
            }
            batteryIcon.setVisibility(GONE);
        }
    }

    public void bindData(TirePressureBean tirePressureBean, CarManageBean carManageBean,String position){
        // Reset runs first so views left visible by an earlier binding are hidden before the new
        // state is applied.
        resetViews();
        this.carBean = carManageBean;
        this.pressureBean = tirePressureBean;
        this.position = position;
        refreshViews();
    }

    @Override
    public void onClick(View v) {
        // A true result from DisplayViewUtils.checkNetworkState() makes the click do nothing.
        if(DisplayViewUtils.checkNetworkState()){
            return;
        }
        int i = v.getId();
        if (i == R.id.ivManagerDevice) {
            if (carBean == null) {
                return;
            }
            TireDeviceManagerActivity.Companion.start(getContext(), pressureBean, carBean.getSn(),position);
        }

    }

    public TireConnectStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attachToRoot true so the layout's children become this view's children;
        // bindViews must follow, and addListeners must follow bindViews, since the listener goes
        // on the found manager icon.
        LayoutInflater.from(context).inflate(R.layout.tire_connect_view, this, true);
        bindViews();
        addListeners();
    }

    private void addListeners(){
        managerIcon.setOnClickListener(this);
    }

    public void removeListeners(){
        // Only the constructor attaches this handler, so clicks stay off after this call.
        managerIcon.setOnClickListener(null);
    }

    @Override
    public void onTirePressureDataChanged(@NonNull TirePressureData tirePressureData) {
        if(pressureBean == null){
            return;
        }
        if(tirePressureData.getDeviceId().equals(pressureBean.getDeviceid())){
            // Order matters: setConnectStatus sets the icon first and setPowerUI then hides it for
            // a full battery; for a low battery whose tag is already cached, setPowerUI changes
            // nothing, so the icon stays visible when available and hidden when not.
            setConnectStatus(tirePressureData.isAvailable());
            setPowerUI(tirePressureData.isPowerLow());
        }
    }

    @Override
    public void onTireSensorDisconnect(@NonNull String deviceId) {
        if(pressureBean == null){
            return;
        }
        if(deviceId.equals(pressureBean.getDeviceid())){
            // Hides the battery icon but leaves its cached tag as it was.
            setConnectStatus(false);
        }
    }
}
