/*
 * Shows the time and address of the vehicle's last location, GPS and GSM signal icons, and a tip
 * line that explains a switched-off GPS, invalid data, stale data or a weak signal. updateStatus
 * is the main entry point. It stores the latest status and returns early for a switched-off GPS
 * (overseas builds only) or an invalidated status. Otherwise it sets the icons and time through
 * updateSignalStatus, then the tip through updateNoDataTip. initSignalStatus resets the card when
 * a vehicle is selected again, and refreshGpsStatus re-applies the GPS switch state using the
 * stored status. Tapping the mask opens the location screen only after enableClick has been
 * called.
 */
package com.vallaren.cloud.niustatus.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.ScooterDeviceFeatures;
import com.vallaren.cloud.bean.StatusUpdatedBean;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.constant.Constants;
import com.vallaren.cloud.niustatus.activity.CarLocationActivity;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.view.SimpleMarqueeTextView;
import com.vallaren.cloud.view.VerticalImageSpan;

import java.text.MessageFormat;

/**
 * 功能描述：车辆位置及gps/gsm信号卡片
 */
public class MapCardView extends RelativeLayout implements View.OnClickListener {

    static final String TAG = "TAG-MapCardView";

    /**
     * Signal data whose timestamp is at least this old is treated as having no data.
     */
    final long oneHourMillis = 3600000L;

    TextView gpsText;
    TextView gsmText;
    TextView carStatesTip;
    TextView locationTime;
    SimpleMarqueeTextView locationAddress;
    View maskView;
    /**
     * The last non-null status passed to updateStatus. initSignalStatus resets it to null, and
     * refreshGpsStatus and onClick reuse it.
     */
    private StatusUpdatedBean statusUpdatedBean;
    /**
     * The icon resource last drawn for each signal, used by setSignalIcon to skip redrawing the
     * same icon. It starts at 0, so the first call always draws. updateSignalStatus declares
     * locals with the same names, so these fields are only written in setSignalIcon.
     */
    private int gpsIconRes = 0;
    private int gsmIconRes = 0;
    /**
     * Starts false and is set only by enableClick. Nothing here sets it back to false.
     */
    private boolean clickEnabled = false;

    public MapCardView(Context context) {
        super(context);
    }

    public MapCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MapCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        maskView = findViewById(R.id.mapCardMaskView);
        gpsText = findViewById(R.id.gps_text);
        gsmText = findViewById(R.id.gsm_text);
        carStatesTip = findViewById(R.id.car_states_tip);
        locationTime = findViewById(R.id.location_time);
        locationAddress = findViewById(R.id.location_address);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clicks are taken from the address text and the mask view, not from the card itself.
        locationAddress.setOnClickListener(this);
        maskView.setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        locationAddress.setOnClickListener(null);
        maskView.setOnClickListener(null);
    }

    /**
     * Only the two signal labels get this typeface.
     */
    public void setTypeface(Typeface typeface) {
        gpsText.setTypeface(typeface);
        gsmText.setTypeface(typeface);
    }

    /**
     * 更新状态：gps/gsm/无（轨迹）数据 状态
     *
     * @param bean  车辆管理数据
     * @param dto   状态的实体
     */
    public void updateStatus(CarManageBean bean, StatusUpdatedBean dto) {

        // A null dto leaves the card and the stored status unchanged.
        if (dto != null) {
            statusUpdatedBean = dto;

            // When the GPS switch is off, this branch returns before the time text and the
            // stale-data tip are updated, so they keep their earlier values.
            if (Constants.IS_OVERSEAS && null != bean) {

                ScooterDeviceFeatures gpsFeature = bean.getGpsSwitchFeatures();// 获取到的gps开关数据
                Log.i(TAG, "refresh, gpsFeature=" + gpsFeature);

                if (gpsFeature != null && gpsFeature.isSupport) {
                    if (gpsFeature.isStatusOff()) {// 当gps开关关闭时：显示gps关闭提示，仪表盘信号展示default状态

                        carStatesTip.setVisibility(View.VISIBLE);
                        carStatesTip.setText(R.string.B5_Text_01);
                        setSignalIcon(true, R.mipmap.icon_gps_closed);
                        setSignalIcon(false, R.mipmap.signal_3);
                        return;
                    }
                }
            }

            // An invalidated status shows a B60_Text_02 tip filled with " - " plus PN_30, and sets
            // both icons to signal_0 without touching the time text.
            if (dto.invalidate) {
                carStatesTip.setVisibility(View.VISIBLE);
                String invalidateTip = MessageFormat.format(getContext().getString(R.string.B60_Text_02), " - " + getContext().getString(R.string.PN_30));
                carStatesTip.setText(invalidateTip);
                setSignalIcon(true, R.mipmap.signal_0);
                setSignalIcon(false, R.mipmap.signal_0);
                return;
            }

            // The icons and time text are updated first, then updateNoDataTip overwrites the tip
            // line.
            updateSignalStatus(dto);

            updateNoDataTip(bean, dto);
        }
    }

    private void updateSignalStatus(StatusUpdatedBean dto) {
        // A result of 0 means the level has no icon, so signal_3 is used as the default. GSM is
        // mapped from the RSSI value.
        int gpsIconRes = UIUtils.getSignalIconRes(dto.getGps());
        if (gpsIconRes == 0) {
            gpsIconRes = R.mipmap.signal_3;
        }

        int gsmIconRes = UIUtils.getSignalIconFromRssi(dto.getGsm());
        if (gsmIconRes == 0) {
            gsmIconRes = R.mipmap.signal_3;
        }

        long now = System.currentTimeMillis();
        long gpsTimeMills = dto.getGpsTimestamp();
        String timeString;
        // A timestamp of 0 shows nothing, a positive one shows a time relative to now, and a
        // negative one shows the PN_29 string.
        if (gpsTimeMills == 0) {
            timeString = "";
        } else if (gpsTimeMills > 0) {
            timeString = DateUtils.formatRelativeTime(gpsTimeMills, now, getContext());
        } else {
            timeString = getContext().getResources().getString(R.string.PN_29);
        }
        locationTime.setText(timeString);

        // 假如上次的时间距离当前时间很久了，标记为无数据, 暂定1小时

        long gsmTimeMills = dto.getInfoTimestamp();
        // A timestamp of 0, or one at least an hour old, overrides the icon with signal_0. A
        // negative timestamp also lands here, because now minus a negative value exceeds an hour.
        if (gpsTimeMills == 0) {
            gpsIconRes = R.mipmap.signal_0;
        } else if (now - gpsTimeMills >= oneHourMillis) {
            gpsIconRes = R.mipmap.signal_0;
        }

        if (gsmTimeMills == 0) {
            gsmIconRes = R.mipmap.signal_0;
        } else if (now - gsmTimeMills >= oneHourMillis) {
            gsmIconRes = R.mipmap.signal_0;
        }

        setSignalIcon(true, gpsIconRes);
        setSignalIcon(false, gsmIconRes);
    }

    /**
     * Builds "GPS   " or "GSM   " and replaces the last of the three trailing spaces with the
     * icon, so the label, two spaces and the icon appear. It returns early when the resource
     * matches the one last drawn for that signal.
     */
    private void setSignalIcon(boolean isGps, int imageResid) {
        String alias;
        if (isGps) {
            if (gpsIconRes == imageResid) {
                return;
            }
            gpsIconRes = imageResid;
            alias = "GPS   ";
        } else {
            if (gsmIconRes == imageResid) {
                return;
            }
            gsmIconRes = imageResid;
            alias = "GSM   ";
        }

        SpannableString spannableString = new SpannableString(alias);

        Drawable top = getResources().getDrawable(imageResid);
        // An ImageSpan draws its drawable within the drawable's bounds, so the bounds are set to
        // the intrinsic size here.
        top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
        VerticalImageSpan verticalImageSpan = new VerticalImageSpan(top);
        spannableString.setSpan(verticalImageSpan, alias.length() - 1, alias.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        if (isGps) {
            gpsText.setText(spannableString);
        } else {
            gsmText.setText(spannableString);
        }
    }

    /**
     * 当前时间与信号时间判断，GSM或GPS无数据超过1小时标记无数据
     * 假如同时无数据，优先GSM无数据提醒
     *
     * @param dto 状态实体
     */
    private void updateNoDataTip(CarManageBean bean, StatusUpdatedBean dto) {
        // Picks a single tip in this order: stale GSM, then stale GPS, then a weak signal under
        // the power condition, otherwise none. GSM comes first, so when both are stale only the
        // GSM tip shows.
        long timestamp = dto.getGpsTimestamp();//GPS信号
        long timestampgsm = dto.getInfoTimestamp();//GSM信号
        long nowMillis = System.currentTimeMillis();//现在时间
        long durationMillis = nowMillis - timestamp;
        long gsmDurationMills = nowMillis - timestampgsm;
        if (gsmDurationMills >= oneHourMillis) {
            carStatesTip.setVisibility(View.VISIBLE);
            // A missing timestamp (0 or less) makes the duration huge, so 0 is passed instead of
            // the time since the epoch.
            String redStringgsm = DateUtils.getDurationDescription(getContext(), timestampgsm <= 0 ? 0L : gsmDurationMills);
            String temp = getContext().getString(R.string.B60_Text_02);
            String tipgsm = MessageFormat.format(temp, redStringgsm);
            carStatesTip.setText(tipgsm);
            // This statistic fires on every refresh while GSM stays stale, and the 24-hour event
            // fires as well once the age reaches 86,400,000 ms.
            EventStatistic.noDataTimeOut1H("GSM", bean);
            if (gsmDurationMills >= oneHourMillis * 24) {
                EventStatistic.noDataTimeOut24H("GSM", bean);
            }
        } else if (durationMillis >= oneHourMillis) {
            carStatesTip.setVisibility(View.VISIBLE);
            String redText = DateUtils.getDurationDescription(getContext(), timestamp <= 0 ? 0L : durationMillis);

            String temp = getContext().getString(R.string.B60_Text_03);
            String tip = MessageFormat.format(temp, redText);

            carStatesTip.setText(tip);
            EventStatistic.noDataTimeOut1H("GPS", bean);
            if (durationMillis >= oneHourMillis * 24) {
                EventStatistic.noDataTimeOut24H("GPS", bean);
            }
        } else if (bean != null && ((!CarType.isNctV1OrV3(bean.getProductType()) && dto.getLockStatus() == 0)
                || (CarType.isNctV1OrV3(bean.getProductType()) && dto.getIsAccOn() == 0)) //车辆上电,更新信号状态
        ) {
            // This branch needs a non-null bean, plus lock status 0 for types outside NctV1OrV3 or
            // ACC state 0 for those types. A GPS level of 1 or less, or a GSM value of 5 or less,
            // counts as weak, and the GSM tip wins when both are weak.
            boolean isNoGps = dto.getGps() <= 1;//GPS信号差
            boolean isNoGsm = dto.getGsm() <= 5;//GSM信号差

            if (isNoGsm) {
                carStatesTip.setVisibility(View.VISIBLE);
                carStatesTip.setText(R.string.NC025);
            } else if (isNoGps) {
                carStatesTip.setVisibility(View.VISIBLE);
                carStatesTip.setText(R.string.NC024);
            } else {
                carStatesTip.setVisibility(View.GONE);
                carStatesTip.setText("");
            }

        } else { //车锁
            // When no case applies, the tip is hidden and its text cleared so stale wording
            // doesn't linger.
            carStatesTip.setVisibility(View.GONE);
            carStatesTip.setText("");
        }
    }

    /**
     * 车辆回到地图选中页时，初始化gps/gsm信号状态
     *
     * @param bean 车辆管理
     */
    public void initSignalStatus(CarManageBean bean) {
        // Clearing the stored status keeps refreshGpsStatus and a mask tap from using the
        // previously shown vehicle's data.
        statusUpdatedBean = null;
        locationTime.setText("");
        locationAddress.setText("");

        if (Constants.IS_OVERSEAS && bean != null) {
            ScooterDeviceFeatures gpsFeature = bean.getGpsSwitchFeatures();// 获取到的gps开关数据
            Log.i(TAG, "initMapSignalStatus, gpsFeature=" + gpsFeature);

            if (gpsFeature != null && gpsFeature.isSupport) {
                if (gpsFeature.isStatusOff()) {// 当gps开关关闭时：显示gps关闭提示，
                    carStatesTip.setVisibility(View.VISIBLE);
                    carStatesTip.setText(R.string.B5_Text_01);
                    setSignalIcon(true, R.mipmap.icon_gps_closed);
                    setSignalIcon(false, R.mipmap.signal_3);
                    return;
                }
            }
        }

        // The default state is signal_3 for both signals with the tip hidden. The time and address
        // were already cleared above.
        setSignalIcon(true, R.mipmap.signal_3);
        setSignalIcon(false, R.mipmap.signal_3);
        carStatesTip.setVisibility(View.GONE);
    }

    /**
     * 根据gps开关状态刷新gps信号显示
     */
    public void refreshGpsStatus(CarManageBean bean) {
        // This only acts in overseas builds on vehicles with a supported GPS switch. With the
        // switch off, only the GPS icon changes and the GSM icon is left as it is.
        if (Constants.IS_OVERSEAS && null != bean) {
            ScooterDeviceFeatures gpsFeature = bean.getGpsSwitchFeatures();// 获取到的gps开关数据
            Log.i(TAG, "refreshGpsStatus, gpsFeature=" + gpsFeature);

            if (gpsFeature != null && gpsFeature.isSupport) {
                if (gpsFeature.isStatusOff()) {// 当gps开关关闭时：显示gps关闭提示，

                    carStatesTip.setVisibility(View.VISIBLE);
                    carStatesTip.setText(R.string.B5_Text_01);
                    setSignalIcon(true, R.mipmap.icon_gps_closed);

                } else {

                    // With no stored status yet, the GPS icon goes back to the default and the tip
                    // is hidden, while the GSM icon is left unchanged.
                    if (statusUpdatedBean == null) {
                        carStatesTip.setVisibility(View.GONE);
                        setSignalIcon(true, R.mipmap.signal_3);
                    } else {
                        if (statusUpdatedBean.invalidate) {

                            carStatesTip.setVisibility(View.VISIBLE);
                            String invalidateTip = MessageFormat.format(getContext().getString(R.string.B60_Text_02), " - " + getContext().getString(R.string.PN_30));
                            carStatesTip.setText(invalidateTip);
                            setSignalIcon(true, R.mipmap.signal_0);
                            setSignalIcon(false, R.mipmap.signal_0);

                        } else {
                            // This re-runs the full update with the stored status. The switch is
                            // on at this point, so the switched-off early return is not taken.
                            updateStatus(bean, statusUpdatedBean);
                        }
                    }
                }
            }
        }
    }

    public StatusUpdatedBean getStatusUpdatedBean() {
        return statusUpdatedBean;
    }

    /**
     * 详细地址
     */
    public void setLocationAddress(String address) {
        locationAddress.setText(address);
    }

    /**
     * 允许点击进入车辆定位页
     */
    public void enableClick() {
        clickEnabled = true;
    }

    @Override
    public void onClick(View v) {
        // Taps that UIUtils.isFastClick reports are ignored for both targets.
        if (UIUtils.isFastClick()){
            return;
        }

        switch (v.getId()){
            case R.id.mapCardMaskView:
                Log.v(TAG, "isEnableClick = " + clickEnabled);

                if (clickEnabled) {
                    StatusUpdatedBean dto = statusUpdatedBean;
                    Intent intent = new Intent(getContext(), CarLocationActivity.class);
                    intent.putExtra("from", "NiuStatusPage");
                    // The status is sent as the "data" extra only when it exists and is not
                    // invalidated; otherwise the location screen gets no status.
                    if (dto != null && !dto.invalidate) {
                        Log.i(TAG, "onMapClick, statusUpdatedBean is not null");
                        intent.putExtra("data", dto);
                    } else {
                        Log.i(TAG, "onMapClick, statusUpdatedBean is null");
                    }

                    // The address is passed only when the text is non-empty.
                    String address = locationAddress.getText().toString();
                    if (!TextUtils.isEmpty(address)) {
                        intent.putExtra("extra_location", address);
                    }

                    // NEW_TASK is required because the launch goes through the application
                    // context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().getApplicationContext().startActivity(intent);
                    EventStatistic.vehicleConditionToCarPositioning();
                    Log.i(TAG, "onMapClick=startActivity");
                }
                break;
            case R.id.location_address:
                Log.i(TAG, "locationAddress=" + locationAddress.getText());
                // The first tap on the address sets its selected state and returns; the next tap
                // clears it.
                if (!locationAddress.isSelected()) {
                    locationAddress.setSelectedState(true);
                    return;
                }
                locationAddress.setSelectedState(false);
                break;
        }
    }



}
