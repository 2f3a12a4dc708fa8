/*
 * A card in the garage pager that shows one vehicle: its name, logo text, mileage and battery, the
 * car image, up to three sub-device thumbnails, and a loading animation while detail data is
 * missing. The constructor measures the screen, inflates the layout, shrinks the car area on small
 * screens and applies theme colours. bindData then fills the fields and sizes the card through
 * setDeviceUIHeight and getUIHeight. It ends with setTheme, which may override those colours from
 * the vehicle's own theme data. The pager calls onPageScrolled to slide the car image sideways
 * during a drag and to animate it back once the drag stops; carAnimating guards that animation,
 * and onDetachedFromWindow clears the offset.
 */
package com.vallaren.cloud.main.niustatus.garage.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import log.Logger2;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.LottieLoadingCache;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.ScooterDeviceBackground;
import com.vallaren.cloud.bean.ScooterDeviceSubDevice;
import com.vallaren.cloud.bean.ScooterDeviceTheme;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.image.ImageLoader;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.MathUtil;
import com.vallaren.utils.StringUtils;

import font.FontUtils;

import app.config.AppConfig;
import app.config.ThemeManager;

import app.anim.interpolator.SettleInterpolator;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

/**
 * 车辆车库视图
 */
public class GarageItemView extends FrameLayout {
    private View mileageAndBatteryValueLayout;
    private View mileageAndBatteryLabelLayout;
    private TextView mileageText;
    private GarageBgView garageBg;
    private TextView mileageDescText;
    private TextView batteryDescText;
    private ImageView carImage;
    private TextView logoText;
    private TextView carNameText;
    private TextView batteryText;
    private TrapezoidView bottomTrapezoid;
    private SimpleDraweeViewExt device3Image;
    private SimpleDraweeViewExt device2Image;
    private SimpleDraweeViewExt device1Image;
    private LinearLayout bottomLayout;
    private TextView totalDeviceText;
    private LottieAnimationView lottieLoadingView;
    /**
     * Screen scale factor: a value below 1 shrinks the car image, the device area margin and the
     * bottom padding, while 1 or more leaves the layout sizes from XML unchanged.
     */
    private final float sizeRate;
    /**
     * Vertical space left for the card: screen height minus AppConfig.screenWidthDp minus 151dp.
     * getUIHeight uses it to cap the card height on short screens.
     */
    private int heightRemain = 0;
    /**
     * Fixed card heights of 501dp without sub-devices and 536dp with them, used when heightRemain
     * is large enough.
     */
    private int noDeviceHeight;
    private int hasDeviceHeight;
    private FrameLayout deviceLayout;

    /**
     * Read once when the view is created and never reassigned, so a theme change after
     * construction is not picked up by this instance.
     */
    private boolean isDarkTheme = ThemeManager.Companion.getInstance().isDarkMode();
    /**
     * Cached lazily from LottieLoadingCache by startLoading and reused on later calls.
     */
    private LottieComposition loadingAnimation = null;

    public GarageItemView(@NonNull Context context) {
        this(context, null);
    }

    public GarageItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        sizeRate = DisplayViewUtils.getScreenScaleFactor(context);
        heightRemain = DensityUtil.getScreenHeight(context) - AppConfig.screenWidthDp - DensityUtil.dp2px(context, 151);
        noDeviceHeight = DensityUtil.dp2px(context, 501);
        hasDeviceHeight = DensityUtil.dp2px(context, 536);
        // The layout must be inflated before initViews, because findViewById only finds the
        // inflated children.
        inflate(context, R.layout.niu_state_garage_item, this);
        initViews();
        // Runs before any data is bound, so the car image size that bindData later passes to the
        // image loader is already scaled.
        adjustCarSize();
        // These are the theme defaults for the card; setTheme later re-applies or overrides the
        // garageBg and name colours for each bound item.
        if (isDarkTheme) {
            bottomTrapezoid.setGradientColors(0xff363947, 0xff343744);
            mileageText.setTextColor(getResources().getColor(R.color.i_white));
            batteryText.setTextColor(getResources().getColor(R.color.i_white));
            mileageDescText.setTextColor(getResources().getColor(R.color.i_white_alpha50));
            batteryDescText.setTextColor(getResources().getColor(R.color.i_white_alpha50));
            // 背景
            garageBg.setGradientColors(0xffaaabad, 0xff999da4);
            garageBg.setCircleColor(0x77cbcccd);
            setBackgroundResource(R.drawable.garage_bg_drak);
            // 修改阴影颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                setOutlineSpotShadowColor(0x00dde9f1);
            }
        } else {
            bottomTrapezoid.setGradientColors(0xffffffff, 0xffffffff);
            mileageText.setTextColor(getResources().getColor(R.color.light_text_color));
            batteryText.setTextColor(getResources().getColor(R.color.light_text_color));
            mileageDescText.setTextColor(getResources().getColor(R.color.l_black_alpha50));
            batteryDescText.setTextColor(getResources().getColor(R.color.l_black_alpha50));
            // 背景
            garageBg.setGradientColors(0xfff5f7f9, 0xffdae0ea);
            garageBg.setCircleColor(0x77ffffff);
            setBackgroundResource(R.drawable.garage_bg_light);
            // 修改阴影颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                setOutlineSpotShadowColor(0x0a000000);
            }
        }
    }

    private void initViews() {
        batteryDescText = findViewById(R.id.batteryDesc);
        mileageDescText = findViewById(R.id.mileageDesc);
        lottieLoadingView = findViewById(R.id.lottieLoadingView);
        deviceLayout = findViewById(R.id.deviceLayout);
        bottomLayout = findViewById(R.id.bottomLayout);
        garageBg = findViewById(R.id.garageBg);
        bottomTrapezoid = findViewById(R.id.bottomTrapezoid);
        logoText = findViewById(R.id.tvLogo);
        carNameText = findViewById(R.id.tvCarName);
        mileageText = findViewById(R.id.tvMileAge);
        batteryText = findViewById(R.id.tvBattery);
        totalDeviceText = findViewById(R.id.tvTotalDevice);
        device3Image = findViewById(R.id.ivDevice3);
        device2Image = findViewById(R.id.ivDevice2);
        device1Image = findViewById(R.id.ivDevice1);
        carImage = findViewById(R.id.ivCar);
        mileageAndBatteryValueLayout = findViewById(R.id.mileageAndBatteryValueLayout);
        mileageAndBatteryLabelLayout = findViewById(R.id.mileageAndBatteryLabelLayout);
    }

    /**
     * Formats the count into the string resource and colours only the character range 0 to 1 with
     * the theme text colour. With a count of 12 and the number at the start of the text, only the
     * "1" is coloured.
     */
    private SpannableString buildDeviceCountText(int count) {
        String countStr = MessageFormat.format(getResources().getString(R.string.B_144_C_24), String.valueOf(count));
        SpannableString spannableString = new SpannableString(countStr);
        ForegroundColorSpan span = isDarkTheme ?
                new ForegroundColorSpan(getResources().getColor(R.color.i_white)) :
                new ForegroundColorSpan(getResources().getColor(R.color.light_text_color));
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 停止刷新
     */
    private void stopLoading() {
        // Cancels only a running animation and hides the view only if it is visible, so calling
        // this while nothing is loading does nothing.
        if (lottieLoadingView != null && lottieLoadingView.isAnimating()) {
            lottieLoadingView.cancelAnimation();
        }
        if (lottieLoadingView != null && lottieLoadingView.getVisibility() == View.VISIBLE) {
            lottieLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 根据机型比例，调整车图大小
     */
    private void adjustCarSize() {
        // The loader starts hidden; only startLoading makes it visible.
        lottieLoadingView.setVisibility(View.INVISIBLE);
        logoText.setTypeface(FontUtils.getTypeface(getContext()));
        // Scaling applies only to screens with a factor below 1. For example, a car height of
        // 300px at 0.9 becomes a 270 by 270 square, and its top margin shrinks by the same factor.
        if (sizeRate < 1) {
            MarginLayoutParams carLp = (MarginLayoutParams) carImage.getLayoutParams();
            int originCarSize = carLp.height;
            int carSize = (int) (originCarSize * sizeRate);
            Logger2.debug("GarageItemView", "originCarSize = " + originCarSize + "  rate = " + sizeRate + " carSize = " + carSize);
            carLp.height = carSize;
            carLp.width = carSize;
            carLp.topMargin = (int) (carLp.topMargin * sizeRate);
            // 按车图缩小比例的0.8倍缩小设备区域的顶部距离，再减去被车图遮挡的部分
            MarginLayoutParams deviceLp = (MarginLayoutParams) deviceLayout.getLayoutParams();
            // Example: a top margin of 200px at a rate of 0.9 gives 0.8*0.9*200 = 144px, minus
            // dp2px of (1-0.9)*30 = 3dp.
            int deviceTopMargin = (int) (0.8f * sizeRate * deviceLp.topMargin) - DensityUtil.dp2px(getContext(), (1 - sizeRate) * 30);
            deviceLp.topMargin = deviceTopMargin;
        }
    }

    /**
     * 启动刷新
     */
    private void startLoading() {
        // If the cache has no composition yet, the method logs and returns without showing the
        // loader. A later call tries the cache again, because the field is still null.
        if (lottieLoadingView != null) {
            if (loadingAnimation == null) {
                loadingAnimation = LottieLoadingCache.INSTANCE.getLoadingAnimation();
            }
            if (loadingAnimation == null) {
                Logger2.error(getClass().getSimpleName(), "Configure.loadingAnimation is null!!!");
                return;
            }
            lottieLoadingView.setVisibility(View.VISIBLE);
            lottieLoadingView.setComposition(loadingAnimation);
            lottieLoadingView.loop(true);
            lottieLoadingView.playAnimation();
        }
    }

    private void setBatteryValue(String batteryValue) {
        // An empty value becomes two spaces, so the text reads "  %" rather than a lone "%".
        if (batteryValue.length() == 0) {
            batteryValue = "  ";
        }
        // The "%" sits at index batteryValue.length() and is made superscript and half size. For
        // example, "85" gives "85%" with both spans covering the range 2 to 3.
        SpannableString spanStr = new SpannableString(batteryValue + "%");
        spanStr.setSpan(new SuperscriptSpan(), batteryValue.length(), batteryValue.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new RelativeSizeSpan(0.5f), batteryValue.length(), batteryValue.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        batteryText.setText(spanStr);
    }

    /**
     * 根据设备数据，调整UI
     */
    private void setDeviceUIHeight(List<ScooterDeviceSubDevice> devices) {
        // A non-null, non-empty list selects the taller layout that shows devices; null or an
        // empty list selects the shorter one.
        if (devices != null && devices.size() > 0) {
            // 显示device side
            int uiHeight = getUIHeight(true);
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Returns early when visibility and height already match, which also skips the
            // trapezoid slope and bottom padding updates further down.
            if (deviceLayout.getVisibility() == VISIBLE && layoutParams.height == uiHeight) {
                return;
            }
            // The view's own layout params must already exist (set by the parent or the caller),
            // since their height is written here.
            layoutParams.height = uiHeight;
            // 更新UI
            deviceLayout.setVisibility(View.VISIBLE);
            // 底部梯形高度占45%
            bottomTrapezoid.getLayoutParams().height = (int) (getLayoutParams().height * 45 / 100f);
        } else {
            // 显示no device side
            int uiHeight = getUIHeight(false);
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (deviceLayout.getVisibility() == GONE
                    && layoutParams.height == uiHeight) {
                return;
            }
            layoutParams.height = uiHeight;
            deviceLayout.setVisibility(View.GONE);
            // 底部梯形高度占40%
            bottomTrapezoid.getLayoutParams().height = (int) (getLayoutParams().height * 40 / 100f);
        }
        // 梯形斜边高度随整体高度调整
        bottomTrapezoid.setDh(getLayoutParams().height / 10f);

        ViewGroup.LayoutParams lp = bottomLayout.getLayoutParams();
        // The bottom text area takes exactly the trapezoid's height so that its content sits on
        // the trapezoid.
        lp.height = bottomTrapezoid.getLayoutParams().height;
        // The 80dp top padding is scaled by sizeRate on small screens, for example 72dp at 0.9.
        if (sizeRate < 1) {
            bottomLayout.setPadding(0, DensityUtil.dp2px(getContext(), 80 * sizeRate), 0, 0);
        } else {
            bottomLayout.setPadding(0, DensityUtil.dp2px(getContext(), 80), 0, 0);
        }

    }

    private void setMileageValue(float mileageValue) {
        String mileageStr= "0";
        // Zero is shown as "0" without formatting. Otherwise the value is rounded to a string, and
        // when miles are selected it first passes through UnitUtils.roundValue. An empty result
        // falls back to "0".
        if (mileageValue != 0) {
            mileageStr = MathUtil.roundToString(AppSettingsStore.isMileageUnitMiles() ? UnitUtils.roundValue(mileageValue) : mileageValue);
            if (mileageStr.length() == 0) {
                mileageStr = "0";
            }
        }
        // The unit symbol depends on the miles setting (the negated flag is passed) and is
        // upper-cased with Locale.ENGLISH, so the device locale cannot change the letters.
        String unitStr = UnitUtils.getUnitSymbol("mileage", !AppSettingsStore.isMileageUnitMiles()).toUpperCase(Locale.ENGLISH);
        SpannableString spanStr = new SpannableString(mileageStr + unitStr);
        // The unit spans from the end of the number to the end of the text. For example, "12" plus
        // "KM" puts superscript and half size on the range 2 to 4.
        spanStr.setSpan(new SuperscriptSpan(), mileageStr.length(), mileageStr.length() + unitStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new RelativeSizeSpan(0.5f), mileageStr.length(), mileageStr.length() + unitStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mileageText.setText(spanStr);
    }

    /**
     * 根据当前主题，设置 UI
     */
    private void setTheme(CarManageBean item) {
        // The device area backgrounds follow the global theme only; per-item theme data never
        // changes them.
        if (isDarkTheme) {
            // 设置暗色设备UI
            deviceLayout.setBackgroundResource(R.drawable.garage_item_device_bg_dark);
            device3Image.setBackgroundResource(R.drawable.rect_4a4f65_r20);
            device2Image.setBackgroundResource(R.drawable.rect_4a4f65_r20);
            device1Image.setBackgroundResource(R.drawable.rect_4a4f65_r20);
            totalDeviceText.setTextColor(getResources().getColor(R.color.i_white_alpha50));
        } else {
            // 设置亮色设备UI
            deviceLayout.setBackgroundResource(R.drawable.garage_item_device_bg_light);
            device3Image.setBackgroundResource(R.drawable.rect_fff_r20);
            device2Image.setBackgroundResource(R.drawable.rect_fff_r20);
            device1Image.setBackgroundResource(R.drawable.rect_fff_r20);
            totalDeviceText.setTextColor(getResources().getColor(R.color.l_black_alpha50));
        }
        // With a null item, the garage background and name colours set earlier stay as they are.
        if (item == null) {
            return;
        }
        // Set when the item has no usable theme for the current mode or when applying it throws.
        // The default block below then resets the gradient, circle and both text colours together,
        // replacing any colours applied before the failure.
        boolean defaultColors = false;

        if (isDarkTheme) {
            ScooterDeviceTheme darkTheme = item.getDarkTheme();
            // Theme colours are used only when hasAssent() is true. Color.parseColor throws on a
            // malformed string, and the catch below turns that into the defaults.
            if (darkTheme != null && darkTheme.hasAssent()) {
                try {
                    ScooterDeviceBackground background = darkTheme.getBackground();
                    String circleColor = darkTheme.getCircleColor();
                    String textColor = darkTheme.getScooterTextColor();

                    if (!TextUtils.isEmpty(textColor)) {
                        logoText.setTextColor(Color.parseColor(textColor));
                        carNameText.setTextColor(Color.parseColor(textColor));
                    }
                    if (!TextUtils.isEmpty(circleColor)) {
                        // Inserting "80" after the first character turns "#112233" into
                        // "#80112233", which is 50% alpha. A value that already has alpha would
                        // give ten hex digits, which parseColor rejects, so the defaults would
                        // apply.
                        StringBuilder stringBuilder = new StringBuilder(circleColor);
                        // 设置50%的透明度
                        stringBuilder.insert(1, "80");
                        garageBg.setCircleColor(Color.parseColor(stringBuilder.toString()));
                    }

                    if (background != null) {
                        String startColor = background.getStartColor();
                        String endColor = background.getEndColor();
                        if (!TextUtils.isEmpty(startColor) && !TextUtils.isEmpty(endColor)) {
                            garageBg.setGradientColors(Color.parseColor(startColor), Color.parseColor(endColor));
                        }
                    }

                } catch (Exception e) {
                    Logger2.printException(e);
                    defaultColors = true;
                }
            } else {
                defaultColors = true;
            }

            // These are the same dark background values as in the constructor, plus a fixed
            // #2C2D2E text colour for the logo and name.
            if (defaultColors) {
                garageBg.setGradientColors(0xffaaabad, 0xff999da4);
                garageBg.setCircleColor(0x77cbcccd);
                logoText.setTextColor(Color.parseColor("#2C2D2E"));
                carNameText.setTextColor(Color.parseColor("#2C2D2E"));
            }
        }
        else {
            ScooterDeviceTheme lightTheme = item.getLightTheme();
            if (lightTheme != null && lightTheme.hasAssent()) {
                try {
                    ScooterDeviceBackground background = lightTheme.getBackground();
                    String circleColor = lightTheme.getCircleColor();
                    String textColor = lightTheme.getScooterTextColor();

                    if (!TextUtils.isEmpty(textColor)) {
                        logoText.setTextColor(Color.parseColor(textColor));
                        carNameText.setTextColor(Color.parseColor(textColor));
                    }
                    if (!TextUtils.isEmpty(circleColor)) {
                        // Same insertion as the dark branch but with alpha 0x77. For example,
                        // "#AABBCC" becomes "#77AABBCC".
                        StringBuilder stringBuilder = new StringBuilder(circleColor);
                        // 设置透明度0x77
                        stringBuilder.insert(1, "77");
                        garageBg.setCircleColor(Color.parseColor(stringBuilder.toString()));
                    }

                    if (background != null) {
                        String startColor = background.getStartColor();
                        String endColor = background.getEndColor();
                        if (!TextUtils.isEmpty(startColor) && !TextUtils.isEmpty(endColor)) {
                            garageBg.setGradientColors(Color.parseColor(startColor), Color.parseColor(endColor));
                        }
                    }
                } catch (Exception e) {
                    Logger2.printException(e);
                    defaultColors = true;
                }
            } else {
                defaultColors = true;
            }

            if (defaultColors) {
                garageBg.setGradientColors(0xfff5f7f9, 0xffdae0ea);
                garageBg.setCircleColor(0x77ffffff);
                logoText.setTextColor(Color.parseColor("#2C2D2E"));
                carNameText.setTextColor(Color.parseColor("#2C2D2E"));
            }
        }
    }

    /**
     * 页面滑动中变化了车的位置，做联动
     */
    public void onPageScrolled(int newState, float progress, int selectedPosition, int position) {
        // State 1 is treated as an active drag that moves the car with progress; any other state
        // runs the settle animation instead.
        if (newState == 1) {
            // 滑动中
            if (carImage.getVisibility() == View.VISIBLE) {
                // Progress above 0.97 snaps to 1, and anything within 0.03 of zero snaps to 0, so
                // the car lands exactly at rest near the ends of a swipe.
                if (progress > 0.97) {
                    progress = 1;
                }
                if (Math.abs(progress) < 0.03) {
                    progress = 0;
                }
                // Shift distance is the measured width divided by 8.8, but never less than 100dp.
                // For example, an 880px wide image gives 100px, which the 100dp floor raises on
                // most densities.
                float rate = carImage.getMeasuredWidth() / 8.8f;// 8.8f是经验值
                rate = Math.max(rate, DensityUtil.dp2px(this.getContext(), 100)); // 确保图片移动最小为100dp
                // Only the selected page and its two neighbours move; pages further away keep
                // their current offset. For a neighbour, progress 0.5 gives rate*0.5 and progress
                // -0.5 gives rate*-0.5, reaching 0 as progress reaches ±1.
                if (selectedPosition == position) {    // 当前页
                    carImage.setTranslationX(0);
                } else if (selectedPosition - 1 == position) {   // 前一页
                    if (progress > 0) {    //位置在右侧
                        carImage.setTranslationX(rate * (1 - progress));
                    } else if (progress < 0) {   // 位置在左侧
                        carImage.setTranslationX(rate * (-1 - progress));
                    } else {
                        carImage.setTranslationX(0);
                    }
                } else if (selectedPosition + 1 == position) {   //后一页
                    if (progress > 0) {    //位置在右侧
                        carImage.setTranslationX(rate * (1 - progress));
                    } else if (progress < 0) {   // 位置在左侧
                        carImage.setTranslationX(rate * (-1 - progress));
                    } else {
                        carImage.setTranslationX(0);
                    }
                }
            }
        } else {
            // 滑动静止
            if (carAnimating) return;
            // The settle animation is skipped when progress is above 0.9 or within 0.1 of zero,
            // since the car is then already close to rest.
            if (progress > 0.9 || Math.abs(progress) < 0.1) {
                return;
            }
            // The tag, when set, must be an Integer page index (the cast requires it). Only the
            // card whose tag matches position animates.
            if (getTag() != null && (int) getTag() != position) {
                return;
            }
            Logger2.info("执行动画" + carNameText.getText().toString(), "doCarAnimation: " + position);
            // Set before the delayed start and cleared only in onAnimationEnd, so settle calls
            // made during the 100ms delay or the 300ms run are ignored.
            carAnimating = true;
            // Animates the current offset back to 0 over 300ms with SettleInterpolator, starting
            // 100ms after this call.
            final ValueAnimator animator = ValueAnimator.ofFloat(carImage.getTranslationX(), 0);
            animator.setDuration(300);
            animator.setInterpolator(new SettleInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    carImage.setTranslationX(value);
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    carAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // 延迟100ms后再执行车图复位动画
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    animator.start();
                }
            }, 100);
        }
    }


    /**
     * 根据当前内容，判断车库车辆UI高度
     */
    public int getUIHeight(boolean hasDevice) {
        Logger2.debug("GarageItemView.getUIHeight", "heightRemain = " + heightRemain);
        Logger2.debug("GarageItemView.getUIHeight", "hasDeviceHeight = " + hasDeviceHeight + "  noDeviceHeight = " + noDeviceHeight);
        // On short screens the card takes all of heightRemain when it has devices, and 40dp less
        // when it has none. For example, with heightRemain at 1400px and 40dp equal to 120px, that
        // gives 1400 or 1280.
        if (heightRemain < hasDeviceHeight) {
            if (hasDevice) {
                return heightRemain;
            } else {
                return heightRemain - DensityUtil.dp2px(getContext(), 40);
            }
        }
        // With enough room, the fixed 536dp or 501dp heights are used.
        return hasDevice ? hasDeviceHeight : noDeviceHeight;
    }

    /**
     * Scales only the horizontal axis of the car image and the device area; the heights are
     * unchanged.
     */
    public void setCarScale(float rate) {
        carImage.setScaleX(rate);  // 大小调整
        deviceLayout.setScaleX(rate);  // 大小调整
    }

    /**
     * 绑定数据
     */
    public void bindData(CarManageBean item) {
        // Binding is skipped when there is no context or its Activity is already destroyed, so
        // views of a finished screen are not touched.
        if (getContext() == null
                || (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed())) {
            return;
        }
        if (item == null) {
            return;
        }
        carNameText.setText(item.getDeviceVisibleName());
        String productType = item.getProductType();

        // 指定车型显示里程和电池
        if ((CarType.isNative(productType) && !item.isLite()) || CarType.isBleOrEBikeV2(productType) || CarType.isBattery(productType)) {
            DisplayViewUtils.setVisibilityIfChanged(mileageAndBatteryLabelLayout, View.VISIBLE);
            DisplayViewUtils.setVisibilityIfChanged(mileageAndBatteryValueLayout, View.VISIBLE);
        } else {
            DisplayViewUtils.setVisibilityIfChanged(mileageAndBatteryLabelLayout, View.INVISIBLE);
            DisplayViewUtils.setVisibilityIfChanged(mileageAndBatteryValueLayout, View.INVISIBLE);
        }

        float mileageValue = 0.0f;
        String bcharge = "";
        // Detail data replaces the loader with real values. Without it the card shows the loader,
        // an empty logo, zero values and no car image.
        if (item.hasDetailsData()) {
            stopLoading();
            // 设置车型名称
            String scooterType = item.getScooterType();
            // When there is no scooter type, the first word of the SKU name is used instead. For
            // example, "X1 Pro" becomes "X1".
            if (TextUtils.isEmpty(scooterType)) {
                scooterType = item.getSkuName();
                if (!TextUtils.isEmpty(scooterType)) {
                    String[] temp = scooterType.split(" ");
                    if (temp.length > 0) {
                        scooterType = temp[0];
                    }
                }
            }
            logoText.setText(scooterType);
            // This relies on the visibility chosen just above, so hidden rows are never formatted.
            if (mileageAndBatteryLabelLayout.getVisibility() == View.VISIBLE) {
                // 电池已连接或非该系列车型时展示真实值，不然展示0或者""
                if (item.batteryConnect || !CarType.isNativeFamily(productType)) {
                    mileageValue = StringUtils.parseFloat(item.getCompatibleEstMileage());
                    bcharge = item.getCompatibleBatteryCharge();
                }
                // 设置里程
                setMileageValue(mileageValue);
                // 设置电池
                setBatteryValue(bcharge);
            }
            // 网络车照片
            String imgurl = item.getGarageDeviceImg();
            // The dark image is preferred only in dark mode and only when its URL is non-empty.
            if (isDarkTheme && !TextUtils.isEmpty(item.getGarageDeviceImgDark())) {
                imgurl = item.getGarageDeviceImgDark();
            }
            // The image is requested at the car image's layout size, which adjustCarSize may
            // already have scaled.
            ImageLoader.getInstance().loadImage(carImage, imgurl, carImage.getLayoutParams().width, carImage.getLayoutParams().height, R.mipmap.image_error);
        } else {
            startLoading();
            logoText.setText("");
            if (mileageAndBatteryLabelLayout.getVisibility() == View.VISIBLE) {
                // 设置里程
                setMileageValue(mileageValue);
                // 设置电池
                setBatteryValue(bcharge);
            }
            carImage.setImageResource(0);
        }
        boolean hasDevice = false;
        // A device row appears only when the list is non-empty and the product type is in the
        // native or Gova checks.
        List<ScooterDeviceSubDevice> subDeviceArrayList = item.getSubDeviceList();
        if (subDeviceArrayList != null && subDeviceArrayList.size() > 0) {
            // 指定车型才显示子设备
            if ((CarType.isNativeType(productType, true) || CarType.isGovaFamily(productType))) {
                // 有设备
                hasDevice = true;
            }
        }
        // Passing null here selects the no-device height even when a list exists but the product
        // type excludes it.
        setDeviceUIHeight(hasDevice ? subDeviceArrayList : null);

        if (hasDevice) {
            // The width of the first thumbnail sets the decode size for all three thumbnails.
            int deviceWH = device1Image.getLayoutParams().width;
            totalDeviceText.setText(buildDeviceCountText(subDeviceArrayList.size()));
            // One or two devices hide the unused slots. Three or more show only the first three,
            // while the count text still reports the full list size.
            if (subDeviceArrayList.size() == 1) {
                device1Image.setVisibility(View.VISIBLE);
                device2Image.setVisibility(View.GONE);
                device3Image.setVisibility(View.GONE);
                ImageLoader.getInstance().loadThumbnail(device1Image, subDeviceArrayList.get(0).getDeviceImage(), deviceWH, deviceWH);
            } else if (subDeviceArrayList.size() == 2) {
                device1Image.setVisibility(View.VISIBLE);
                device2Image.setVisibility(View.VISIBLE);
                device3Image.setVisibility(View.GONE);
                ImageLoader.getInstance().loadThumbnail(device1Image, subDeviceArrayList.get(0).getDeviceImage(), deviceWH, deviceWH);
                ImageLoader.getInstance().loadThumbnail(device2Image, subDeviceArrayList.get(1).getDeviceImage(), deviceWH, deviceWH);
            } else {
                device1Image.setVisibility(View.VISIBLE);
                device2Image.setVisibility(View.VISIBLE);
                device3Image.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadThumbnail(device1Image, subDeviceArrayList.get(0).getDeviceImage(), deviceWH, deviceWH);
                ImageLoader.getInstance().loadThumbnail(device2Image, subDeviceArrayList.get(1).getDeviceImage(), deviceWH, deviceWH);
                ImageLoader.getInstance().loadThumbnail(device3Image, subDeviceArrayList.get(2).getDeviceImage(), deviceWH, deviceWH);
            }
        } else {
            deviceLayout.setVisibility(View.GONE);
        }

        // The theme is applied last, so per-item colours win over the constructor defaults.
        setTheme(item);
    }


    public TrapezoidView getBottomTrapezoid() {
        return bottomTrapezoid;
    }

    public View getBottomView() {
        return bottomLayout;
    }

    public ImageView getCarImg() {
        return carImage;
    }

    public View getDeviceLayout() {
        return deviceLayout;
    }

    public View getGarageBg() {
        return garageBg;
    }

    public View getMileageAndBatteryLabelLayout() {
        return mileageAndBatteryLabelLayout;
    }

    public View getMileageAndBatteryValueLayout() {
        return mileageAndBatteryValueLayout;
    }






    /**
     * True from the moment a settle animation is scheduled until it ends; while true, further
     * settle requests return at once.
     */
    private boolean carAnimating = false;

    @Override
    protected void onDetachedFromWindow() {
        // 复位车图位置，避免视图复用时车图位置偏移
        carImage.setTranslationX(0);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 车图水平居中
        MarginLayoutParams carImgLp = (MarginLayoutParams) carImage.getLayoutParams();
        // Centres the car image horizontally. For example, a width of 1080px and an image of 600px
        // give a left margin of 240px.
        carImgLp.leftMargin = (w - carImgLp.width) / 2;
        Logger2.verbose("GarageItemView", "ivCarLp.width = " + carImgLp.width);
    }
}
