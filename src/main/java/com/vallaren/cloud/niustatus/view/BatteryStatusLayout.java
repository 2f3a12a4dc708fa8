/*
 * Shows the home-screen battery panel: the remaining charge on the left half and either estimated
 * range or remaining charge time on the right half, with a battery strip image in the middle.
 * onFinishInflate looks up the child views and splits the screen width between the two value
 * blocks. Callers size the panel with setBatteryHeight, then call updateStatus for each status
 * bean. updateStatus picks between the info layout and a disconnect card that is inflated on first
 * use, and it sets the low, critical and charging flags that the getters return. reset puts the
 * placeholder state back, and updateBatteryStrip chooses the strip image.
 */
package com.vallaren.cloud.niustatus.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaren.image.ImageLoader;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.StatusUpdatedBatteries;
import com.vallaren.cloud.bean.StatusUpdatedBean;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.utils.DensityUtil;
import font.FontUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.view.SubTextView;
import com.vallaren.cloud.view.VerticalImageSpan;

/**
 * 首页电池值布局
 *
 * 这里包含首页电池值的布局（剩余电量、续航）
 */
public class BatteryStatusLayout extends FrameLayout {

    static final String TAG = "BatteryStatusLayout";

    /**
     * Placeholder text for the charge and range values, used by reset and whenever the bean gives
     * no mileage or left time.
     */
    private static final String EMPTY_VALUE = "-  ";
    private View batteryInfoLayout;
    private ImageView batteryMiddleImg, batteryMiddleChargingImg;
    private View doubleBatteryLayout;// 双电池布局
    private TextView batteryValueA, batteryValueB; // 双电池电量值(A、B)
    private SubTextView batteryValue, mileageValue; // 剩余电池、预估续航
    private TextView mileageDesc; // 预估续航值描述
    private BatteryDisconnectCardView disconnectCardView;// 电池未连接时显示的卡片界面
    /**
     * Read only once, when the disconnect card is first inflated, so setBatteryHeight has to run
     * before the first disconnect state appears.
     */
    private int barHeight; // 当前的矩形条高度

    private boolean lowBattery = false; // 低电量(此处为 小于15)
    private boolean charging; // 是否正在充电

    private boolean criticalBattery = false; // 是否为严重电量不足
    private int subTextColor;

    /**
     * The icon and text last rendered for each A/B label, which updateBatteryLabel compares
     * against so it can skip rebuilding an unchanged span.
     */
    private int batteryAIconRes, batteryBIconRes; // 电池A、电池B的图片资源id

    private String batteryAText = "", batteryBText = ""; //电池A、电池B电量

    public BatteryStatusLayout(Context context) {
        super(context);
        inflateLayout();
    }

    public BatteryStatusLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public BatteryStatusLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BatteryStatusLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.niu_state_battery_layout, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The second colour passed to the two-colour setter when the charge value is shown in
        // white, and also when the placeholder is shown.
        subTextColor = getResources().getColor(R.color.color_cfd7e2);
        // 电池信息界面
        batteryInfoLayout = findViewById(R.id.batteryInfoLayout);
        batteryMiddleImg = (ImageView) findViewById(R.id.batteryMiddleImg);
        batteryMiddleChargingImg = (ImageView) findViewById(R.id.batteryMiddleChargingImg);

        doubleBatteryLayout = findViewById(R.id.doubleBatteryChargingLayout);
        batteryValueA = (TextView) doubleBatteryLayout.findViewById(R.id.batteryChargingValueA);
        batteryValueB = (TextView) doubleBatteryLayout.findViewById(R.id.batteryChargingValueB);

        // 剩余电量
        int halfWidth = Configure.Dimens.screenWidth / 2;
        // Each value block is half the screen width, so with a 1080px screen the charge block is
        // 540px wide.
        View view = findViewById(R.id.batteryChargingLayout);
        view.getLayoutParams().width = halfWidth;
        batteryValue = (SubTextView) view.findViewById(R.id.batteryChargingValue);

        // 剩余续航(或充电时间)
        view = findViewById(R.id.estimatedMileageLayout);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.width = halfWidth;
        // The left margin of half the width pushes the range block into the right half, next to
        // the charge block.
        lp.leftMargin = halfWidth;
        mileageValue = (SubTextView) view.findViewById(R.id.estimatedMileageValue);
        mileageDesc = (TextView) view.findViewById(R.id.estimatedMileageValueDesc);

        Typeface typeface = FontUtils.getTypeface(getContext());
        batteryValue.setTypeface(typeface);
        mileageValue.setTypeface(typeface);
    }

    /**
     * 设置电池的高度
     *
     * @param batteryHeight 电池的显示高度
     */
    public void setBatteryHeight(int batteryHeight) {
        barHeight = batteryHeight;
        // The strip keeps a 246:293 width-to-height ratio, with the width truncated to an int. For
        // example, height 100 gives width 83 (100*246/293 is about 83.96).
        int widthHeightRatio = (int) (batteryHeight * 246f / 293f); // 计算电池宽高比
        batteryMiddleImg.getLayoutParams().width = widthHeightRatio;
        batteryMiddleImg.getLayoutParams().height = batteryHeight;
        batteryMiddleChargingImg.getLayoutParams().width = widthHeightRatio;
        batteryMiddleChargingImg.getLayoutParams().height = batteryHeight;
        // Needs this view to already have layout params (for example, after it is added to its
        // parent). The panel fills the parent's width and takes the bar height.
        getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getLayoutParams().height = batteryHeight;
    }

    // 获取电池矩形框ImageView
    public ImageView getBatteryMiddleImg() {
        return batteryMiddleImg;
    }

    // 获取电池充电动画闪电ImageView
    public ImageView getBatteryMiddleChargingImg() {
        return batteryMiddleChargingImg;
    }

    // 获取 电池电量(或充电进度) 值的View
    public View getBatteryValue() {
        return batteryValue;
    }

    // 是否为低电量
    public boolean isLowBattery() {
        return lowBattery;
    }

    // 是否为充电状态
    public boolean isCharging() {
        return charging;
    }

    public boolean isCriticalBattery() {
        return criticalBattery;
    }

    /**
     * 更新状态
     *
     * @param type 车辆信息
     * @param bean 车辆状态
     */
    public void updateStatus(CarManageBean type, StatusUpdatedBean bean) {
        // lowBattery is cleared first so that a central-control car or a disconnected battery
        // never keeps a stale low flag; criticalBattery is cleared along with it.
        lowBattery = false;
        criticalBattery = false;
        // Central-control cars never show the info layout. The card appears only when the battery
        // is not connected, and it carries the centre battery's power.
        if (CarType.isNctV1OrV3(type.getProductType())) {//判断是否为中心控制
            charging = false;
            batteryMiddleChargingImg.clearAnimation();
            batteryInfoLayout.setVisibility(View.GONE);
            if (bean.isBatteryConnect()) {//是否有中心控制电池
                hideDisconnectCard();
            } else {
                showDisconnectCard(true, type.isShowEcuBattery(), bean.getCentreCtrlBattery());
            }
        } else {
            if (bean.isBatteryConnect()) {// 是否有主电池
                hideDisconnectCard();
                batteryInfoLayout.setVisibility(View.VISIBLE);
                // Kick scooters always show range, even while the bean reports charging.
                if (!bean.isCharging() || CarType.isBleKickScooterType(type.getProductType())) {// 不在充电状态
                    charging = false;
                    mileageValue.setTexts(TextUtils.isEmpty(bean.getEstimatedMileage()) ? EMPTY_VALUE : bean.getEstimatedMileage(), "km");
                    mileageDesc.setText(R.string.PN_02);
                } else { // 正在充电
                    charging = true;
                    String v = bean.getLeftTime();
                    // Left time with no value shows the placeholder. A trailing ".0" is removed,
                    // so "10.0" becomes "10" and "2.5" stays as it is.
                    if (v == null) {
                        v = EMPTY_VALUE;
                    } else if (v.endsWith(".0")) {
                        v = v.substring(0, v.lastIndexOf(".0"));
                    }
                    mileageValue.setTexts(v, "hr");
                    mileageDesc.setText(R.string.PN_06);
                }
                int batteryCharging; // 剩余电量
                // 双电芯时，显示两颗电池的电量信息
                if (type.isDoubleBattery()) {
                    int aBatteryCharging, bBatteryCharging;
                    StatusUpdatedBatteries.Battery aBattery = bean.getBatteryA();
                    StatusUpdatedBatteries.Battery bBattery = bean.getBatteryB();
                    int batteryCount = 0;
                    // Only a connected battery adds its charge and counts toward the average. A
                    // missing or disconnected battery adds 0, gets the disconnect icon and has its
                    // text cleared.
                    if (aBattery != null && aBattery.isConnected) {
                        aBatteryCharging = (int) aBattery.batteryCharging;
                        // A charge of 10 or less switches to the low icon and the battery_sun_11
                        // text colour. A charge of 11 or more uses the normal icon and white.
                        updateBatteryLabel(true, aBatteryCharging <= 10 ? R.mipmap.battery_icon_a_low : R.mipmap.battery_icon_a_normal, aBatteryCharging + "%");
                        batteryValueA.setTextColor(getResources().getColor(aBatteryCharging <= 10 ? R.color.battery_sun_11 : R.color.white));
                        batteryCount++;
                    } else {
                        aBatteryCharging = 0;
                        updateBatteryLabel(true, R.mipmap.battery_icon_disconnect_small, "");
                    }
                    if (bBattery != null && bBattery.isConnected) {
                        bBatteryCharging = (int) bBattery.batteryCharging;
                        updateBatteryLabel(false, bBatteryCharging <= 10 ? R.mipmap.battery_icon_b_low : R.mipmap.battery_icon_b_normal, bBatteryCharging + "%");
                        batteryValueB.setTextColor(getResources().getColor(bBatteryCharging <= 10 ? R.color.battery_sun_11 : R.color.white));
                        batteryCount++;
                    } else {
                        bBatteryCharging = 0;
                        updateBatteryLabel(false, R.mipmap.battery_icon_disconnect_small, "");
                    }
                    // Integer average over the connected batteries only. A=81 and B=40 gives
                    // 121/2=60. A=80 with B disconnected gives 80/1=80. With none connected the
                    // divisor becomes 1, so the result is 0.
                    batteryCharging = (aBatteryCharging + bBatteryCharging) / (batteryCount == 0 ? 1 : batteryCount); // 剩余电量取A、B电池平均值
                    doubleBatteryLayout.setVisibility(View.VISIBLE);
                } else {
                    batteryCharging = (int) bean.getBatteryA().batteryCharging;
                    // INVISIBLE rather than GONE keeps the A/B row's space in the layout.
                    doubleBatteryLayout.setVisibility(View.INVISIBLE);
                }

                // When the colour lookup returns the white default passed to it, the number uses
                // the two-colour setter with subTextColor. Any other colour uses the one-colour
                // setter.
                int batteryColorRes = UIUtils.getBatteryColorRes(batteryCharging, R.color.white);
                if (batteryColorRes == R.color.white) {
                    batteryValue.setTextAndColors(String.valueOf(batteryCharging), getResources().getColor(batteryColorRes), subTextColor);
                } else {
                    batteryValue.setTextAndColor(String.valueOf(batteryCharging), getResources().getColor(batteryColorRes));
                }

                // The thresholds differ: 12 is low but not critical, and 10 is both low and
                // critical.
                criticalBattery = batteryCharging <= 10; // 设置是否为严重电量不足

                lowBattery = !(batteryCharging >= 15); // 设置是否为低电量状态
            } else {
                // Main battery not connected on a non-central-control car: the info layout is
                // hidden and the disconnect card is shown instead.
                batteryInfoLayout.setVisibility(View.GONE);
                showDisconnectCard(true, type.isShowEcuBattery(), bean.getCentreCtrlBattery());
            }
        }
    }

    /**
     * 更新双电池(A/B)标签指示
     *
     * @param isBatteryA 是否为A电池
     * @param resId      电池显示图片
     * @param chargeText 电量值
     */
    private void updateBatteryLabel(boolean isBatteryA, int resId, String chargeText) {
        // A null text is treated as empty so that the equals comparison below and the span text
        // both work.
        if (chargeText == null) {
            chargeText = "";
        }
        if (isBatteryA) {
            if (batteryAIconRes == resId && batteryAText.equals(chargeText)) {
                return;
            }
            batteryAIconRes = resId;
            batteryAText = chargeText;
        } else {
            if (batteryBIconRes == resId && batteryBText.equals(chargeText)) {
                return;
            }
            batteryBIconRes = resId;
            batteryBText = chargeText;
        }

        // The leading '-' is only a placeholder character. The image span covers index 0 to 1, so
        // the label renders as the icon, a space, then the charge text.
        SpannableString span = new SpannableString("- " + chargeText);
        Drawable drawable = getResources().getDrawable(resId);
        // An ImageSpan draws its drawable within the drawable's bounds, so without setBounds the
        // icon would have zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
        span.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (isBatteryA) {
            batteryValueA.setText(span);
        } else {
            batteryValueB.setText(span);
        }
    }

    /**
     * 重置默认状态
     */
    public void reset() {
        // Clears charging and critical, shows the info layout with placeholders, hides the
        // charging icon and the A/B row, and stops running animations. lowBattery is left as it
        // is.
        charging = false;
        criticalBattery = false;
        batteryInfoLayout.setVisibility(View.VISIBLE);
        batteryMiddleChargingImg.setVisibility(View.GONE);
        batteryMiddleChargingImg.clearAnimation();
        doubleBatteryLayout.setVisibility(View.INVISIBLE);
        batteryValue.clearAnimation();

        // Alpha is written only when it differs from 1, which undoes any fade left on the value
        // view that getBatteryValue exposes to callers.
        if (Float.compare(batteryValue.getAlpha(), 1) != 0) {
            batteryValue.setAlpha(1);
        }
        // -1 is the ARGB int for opaque white, the same main colour updateStatus uses for a white
        // reading.
        batteryValue.setTextAndColors(EMPTY_VALUE, -1, subTextColor);
        mileageValue.setTexts(EMPTY_VALUE, "km");
        mileageDesc.setText(R.string.PN_02);

        hideDisconnectCard();
    }

    private void hideDisconnectCard() {
        showDisconnectCard(false, false, 0);
    }

    /**
     * The card is inflated from its ViewStub only the first time it is shown, and later calls
     * reuse it. Hiding the card before it has ever been shown does nothing.
     */
    private void showDisconnectCard(boolean isShow, boolean isMain, int power) {
        if (!isShow) {
            if (disconnectCardView != null) {
                disconnectCardView.setVisibility(View.GONE);
            }
        } else {
            if (disconnectCardView == null) {
                ViewStub viewStub = (ViewStub) findViewById(R.id.batteryDisconnectStubView);
                disconnectCardView = (BatteryDisconnectCardView) viewStub.inflate();
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) disconnectCardView.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                int m10 = DensityUtil.dp2px(getContext(), 10);
                // The size is fixed once: full width and bar height minus 10dp on each side. For
                // example, barHeight 400px at density 2 gives 400-2*20=360px.
                lp.height = barHeight - m10 * 2;
                lp.rightMargin = lp.leftMargin = lp.topMargin = lp.bottomMargin = m10;
                disconnectCardView.setLayoutParams(lp);
            }
            disconnectCardView.setVisibility(View.VISIBLE);
            // isMain and power are passed straight to the card. updateStatus uses
            // type.isShowEcuBattery() for isMain and the centre-control battery value for power.
            disconnectCardView.setBatteryText(isMain, power);
        }
    }

    public boolean isContentVisible() {
        // True when either the info layout is visible or the card has been inflated and is
        // visible.
        return batteryInfoLayout.getVisibility() == View.VISIBLE || (disconnectCardView != null && disconnectCardView.getVisibility() == View.VISIBLE);
    }

    /**
     * 加载电池中间的背景图（即矩体条）
     *
     * @param type 车辆信息
     */
    public void updateBatteryStrip(CarManageBean type) {
        String url = type.getBatteryInfoBg();
        // Kick scooters get no strip at all. An empty URL uses the bundled strip image. Otherwise
        // the image is loaded remotely, and the bundled strip is the fallback if that load fails.
        if (CarType.isBleKickScooterType(type.getProductType())) {//滑板车不显示电池条
            batteryMiddleImg.setImageDrawable(null);
        } else if (TextUtils.isEmpty(url)) {
            batteryMiddleImg.setImageResource(R.mipmap.battery_strip);
        } else {
            ImageLoader.getInstance().loadImage(batteryMiddleImg, url, 0, 0, new ImageLoader.Callback() {
                @Override
                public void onSuccess(int width, int height) {
                    Log.d(TAG, "电池中间的条加载成功");
                }

                @Override
                public void onError() {
                    Log.e(TAG, "电池中间的条加载失败");
                    if (batteryMiddleImg != null) {
                        batteryMiddleImg.setImageResource(R.mipmap.battery_strip);
                    }
                }
            });
        }
    }

}
