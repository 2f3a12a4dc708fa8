/*
 * Shows the predicted riding range for the vehicle whose serial number arrives in the launch
 * intent. A server response supplies the choices for load, gear, temperature and battery capacity,
 * their defaults, and a table of mileage values keyed by those four choices. Three wheels and a
 * capacity dialog change the selected indices, and each change looks the mileage up again and
 * scrolls the number to it. Car and background Lottie animations load from assets in the
 * background and are started through handler messages that re-post themselves every 200 ms until
 * loading finishes. Confirming or going back sends the chosen values to the server and then either
 * finishes or opens the next screen, depending on the launch mode.
 */
package com.vallaren.cloud.modules.battery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.PredictMilesBean;
import com.vallaren.cloud.constant.CarType;
import app.config.AppConfig;
import com.vallaren.cloud.dialog.OptionsPickerDialog;
import com.vallaren.cloud.dialog.TipDialog;
import com.vallaren.cloud.launch.NiuYouIntroductionActivity;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.storage.CarSettingStore;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.NavigationUtils;
import log.Logger2;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.view.pickerview.adapter.ArrayWheelAdapter;
import com.vallaren.cloud.view.picker.config.PickerOptions;
import com.vallaren.cloud.view.pickerview.listener.OnOptionsSelectChangeListener;
import com.vallaren.cloud.view.scrollnumber.MultiScrollNumber;
import app.wheelview.listener.OnItemSelectedListener;
import com.vallaren.view.wheelview.view.WheelView;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.view.ToastView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Screen for predicted range: picks vehicle parameters, shows the matching mileage and animates
 * the car at a speed tied to the selected gear.
 */
public class PredictMileActivity extends BaseActivityNew implements View.OnClickListener {


    /**
     * Logging tag; also reused as a marker value on the background animation view once its
     * composition has been set.
     */
    private static final String TAG = PredictMileActivity.class.getSimpleName();

    /**
     * Handler message ids. Car and background animation messages keep re-posting until their
     * asynchronously loaded compositions exist.
     */
    static final int MSG_CAR_ANIMATION = 0x0a;   //车辆动画处理
    static final int MSG_CAR_HIDDEN = 0x0b;      //隐藏车辆动画
    static final int MSG_BG_ANIMATION = 0x14;    //背景动画处理
    /**
     * Serial number from the "sn" extra; the screen finishes at once when it is empty, and every
     * server call is keyed by it.
     */
    private String serialNumber;

    /**
     * Car view starts only after carComposition loads; the background view starts only after
     * backgroundComposition loads.
     */
    private LottieAnimationView backgroundAnimationView, carAnimationView;
    /**
     * Full-width image that swaps with the selected temperature, using the 25 degree image until
     * data arrives.
     */
    private ImageView tmpBackgroundImage;
    /* 电池容量 */
    private TextView volumeText;

    /**
     * Shown only outside extra mode; its label depends on whether the introduction screen is
     * skipped.
     */
    private TextView nextStepText;
    private ImageButton backIcon, batteryTipsButton;
    /**
     * Animates from the previous mileage to the newly looked-up one.
     */
    private MultiScrollNumber mileageScrollNumber;
    /**
     * Container that receives the three wheel views built in setupWheels.
     */
    private LinearLayout paramsLayout;

    //车型
    private TextView carTypeText;
    //未识别车辆
    private RelativeLayout unrecognizedCarLayout;
    //车辆动画、背景动画
    LottieComposition carComposition, backgroundComposition;

    /**
     * Assets folder of the car animation images, chosen by SKU prefix in loadMotorAssets and
     * applied on the first car animation message.
     */
    String imageAssetsFolder;
    private PickerOptions pickerConfig; //滚轮

    /**
     * Rows pairing a composite key with a mileage string; searched linearly by findMileage.
     */
    private List<PredictMilesBean.EsMileageKey> esMileageKeys;
    /**
     * Latest server response; the gear listener reads its SKU, which is safe only because wheels
     * exist after a successful response.
     */
    private PredictMilesBean predictMiles;
    /**
     * Option lists from the response; batteryCapacities is sorted numerically and set to null when
     * any list is missing, which marks the data as unusable.
     */
    private List<String> loadList, gearList, temperatureList, batteryCapacities;

    /**
     * Playback speed for both animations: 0.8, 1.2 or 1.6 for gear index 0, 1 or 2. A higher index
     * keeps the previous value.
     */
    float animationSpeed = 0.8f; //动画速度(默认最慢)

    /**
     * Indices into loadList, gearList, temperatureList and batteryCapacities; start from server
     * defaults and then follow the wheels and dialog.
     */
    private int selectedLoadIndex = 0, selectedGearIndex = 0, selectedTempIndex = 0, selectedBatteryIndex = 0;
    /**
     * mileageValue is the current lookup result and baseMileage the value shown before it, so the
     * scroll runs from old to new; both are strings parsed as integers.
     */
    private String mileageValue = "", baseMileage = "";

    /**
     * Lists for the three wheels, in wheel order: load, gear, temperature. This order must match
     * the picker labels and listener cases.
     */
    private List<List<String>> paramLists = new ArrayList<>();

    /**
     * Cached shake animations, built once and restarted on each gear change.
     */
    private TranslateAnimation backwardAnimation;
    private TranslateAnimation forwardAnimation;

    /**
     * True when opened with "extra_mode": a back icon and tips button appear instead of the
     * next-step text, and leaving simply finishes this screen.
     */
    private boolean extraMode = false;//是否在APP中增加，若为true,则是
    /**
     * Counts failed submissions since the last refresh; after the fourth failure the screen moves
     * on anyway.
     */
    private int failCount = 0;


    @Override
    protected int getContentView() {
        return R.layout.activity_predict_mile;
    }

    /**
     * Reads launch extras and picks which buttons are visible. The three buttons touched here are
     * assigned in initViews, so that must already have run or this throws.
     */
    @Override
    protected void initValue(Bundle savedInstanceState) {
        Intent intent = getIntent();
        serialNumber = intent.getStringExtra("sn");
        extraMode = getIntent().getBooleanExtra("extra_mode", false);
        if (extraMode) {
            nextStepText.setVisibility(View.GONE);
            backIcon.setVisibility(View.VISIBLE);
            batteryTipsButton.setVisibility(View.VISIBLE);
        } else {
            nextStepText.setVisibility(View.VISIBLE);
            backIcon.setVisibility(View.GONE);
            batteryTipsButton.setVisibility(View.GONE);
        }
        // Without a serial number no request can be made, so the screen closes. The visibility
        // changes above still run first.
        if (TextUtils.isEmpty(serialNumber)) {
            finish();
        }
    }


    /**
     * Finds views, scales the animation areas to screen width, creates the message handler, starts
     * loading the background animation and prepares the wheel options. The handler must exist
     * before any message is sent from a response callback.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        backgroundAnimationView = findViewById(R.id.lottie_bg);//背景动画
        carAnimationView = findViewById(R.id.lottie_car);//车辆动画

        tmpBackgroundImage = findViewById(R.id.img_predict_tmp_bg1);

        RelativeLayout animatorLayout = findViewById(R.id.rl_predict_animator);// 动画布局
        volumeText = findViewById(R.id.text_predict_volumn); // 电池容量
        nextStepText = findViewById(R.id.text_predict_next_step);
        backIcon = findViewById(R.id.img_predict_backIcon);
        batteryTipsButton = findViewById(R.id.img_predict_battery_tips);
        mileageScrollNumber = findViewById(R.id.scrollview_predict_mile);
        paramsLayout = findViewById(R.id.ll_predict_params);

        carTypeText = findViewById(R.id.text_predict_cartype);
        RelativeLayout rlTitle = findViewById(R.id.rl_predict_title);
        unrecognizedCarLayout = findViewById(R.id.rl_predict_unrecognized_car);

        //沉浸式
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // On pre-KitKat devices the title drops its top margin, which exists to clear the
            // status bar in immersive mode.
            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();
            titleParams.topMargin = 0;
            rlTitle.setLayoutParams(titleParams);
        }
        //设置按钮文字
        if (AppConfig.skipIntroduction) {
            // The label tells whether confirming leads to the main tab or to the introduction
            // screen, matching the branch in submitAndNext.
            nextStepText.setText(getString(R.string.BT_03));
        } else {
            nextStepText.setText(getString(R.string.BT_05));
        }
        //动画显示区适配
        mileageScrollNumber.setTextColors(new int[]{R.color.white, R.color.white, R.color.white});
        // All three digit colours are white. The scroll velocity controls how fast digits roll
        // between old and new mileage.
        mileageScrollNumber.setScrollVelocity(12);
        mileageScrollNumber.setTextFont(R.font.din_next_lt_pro_light);

        //按屏幕宽度适配
        int screenWidth = DensityUtil.getScreenWidth(this.getApplicationContext());
        int animatorWidth = screenWidth;
        // Height keeps a 356:750 ratio to screen width. For a 1080 px width: 1080 * 356 / 750 =
        // 513 (integer division).
        int animatorHeight = animatorWidth * 356 / 750; //高宽比例是 356比750

        RelativeLayout.LayoutParams animatorParams = (RelativeLayout.LayoutParams) animatorLayout.getLayoutParams();
        // Pulls the layout up so its bottom stays 310 dp from the top whatever its height. With
        // 513 px height and 310 dp = 930 px at density 3, topMargin = 417.
        animatorParams.topMargin = DensityUtil.dp2px(this, 310) - animatorHeight;
        animatorLayout.setLayoutParams(animatorParams);

        //背景动画适配
        animatorWidth = screenWidth;
        // Background uses a 413:750 ratio. For 1080 px: 1080 * 413 / 750 = 594.
        animatorHeight = animatorWidth * 413 / 750; //高宽比例是 413比750
        ViewGroup.LayoutParams animatorParams1 = backgroundAnimationView.getLayoutParams();
        animatorParams1.height = animatorHeight;
        backgroundAnimationView.setLayoutParams(animatorParams1);

        // Starts at the 25 degree image, the same one showDefaultState restores.
        tmpBackgroundImage.setBackgroundResource(R.mipmap.predict_mile_tmp_25);

        //初始化消息管理器
        customizeHandler = new CustomizeHandler(this);

        //加载背景动画
        loadBackgroundAnimation();

        // Only sets picker options here; the wheels themselves are built after data arrives.
        initPickers();
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        backIcon.setOnClickListener(this);
        batteryTipsButton.setOnClickListener(this);
        nextStepText.setOnClickListener(this);
        volumeText.setOnClickListener(this);
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        backIcon.setOnClickListener(null);
        batteryTipsButton.setOnClickListener(null);
        nextStepText.setOnClickListener(null);
        volumeText.setOnClickListener(null);
    }

    /**
     * Each refresh clears the submit failure count and reloads the range data, unless the screen
     * is closing.
     */
    @Override
    protected void refresh() {
        if (this.isFinishing())
            return;
        failCount =0;
        requestPredictMiles();
    }

    /**
     * Routes taps on the capacity text, back icon, tips button and confirm text. Taps that follow
     * too quickly after the previous one are ignored.
     */
    @Override
    public void onClick(final View v) {
        // 双击过滤
        if (ClickUtils.isFastClick()) {
            return;
        }

        // Back icon and confirm both submit; the flag only changes where navigation goes
        // afterwards.
        switch (v.getId()) {
            case R.id.text_predict_volumn://电池容量
                batteryVolumnDialog(this);
                break;
            case R.id.img_predict_backIcon:
                submitAndNext(true);
                break;
            case R.id.img_predict_battery_tips:
                showBatteryTipsDialog();
                break;
            case R.id.text_predict_next_step: //确定
                submitAndNext(false);
                break;
        }
    }

    /**
     * Stops both Lottie animations and clears the view shake so nothing keeps running after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAnimations();
    }

    /**
     * Back key never reaches the default handling; instead it submits the current choices as a
     * "back" action.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            if (event.getAction() == KeyEvent.ACTION_UP) {
                submitAndNext(true);
            }
            // Both key-down and key-up are consumed, but only key-up submits, so one press sends
            // one request.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Runs animation steps on the handler's thread. Car and background messages poll every 200 ms
     * until their compositions are loaded; the hide message swaps the car for the unrecognized-car
     * layout.
     */
    @Override
    public void handleMessage(final Message msg) {
        Logger2.d(TAG, "msg: " + msg.what);
        switch (msg.what) {
            case MSG_CAR_ANIMATION: //车辆动画
                // The composition arrives from an asynchronous asset load. Removing pending copies
                // before re-posting keeps one poll in flight even when several sends happened.
                if (carComposition == null) {
                    customizeHandler.removeMessages(MSG_CAR_ANIMATION);
                    customizeHandler.sendEmptyMessageDelayed(MSG_CAR_ANIMATION, 200);
                } else {
                    Logger2.d(TAG, "handleMessage speed: " + animationSpeed);
                    // A null assets folder means the composition has not been applied yet, so
                    // folder, composition and infinite looping are set once. Later messages only
                    // adjust speed and replay.
                    if (carAnimationView.getImageAssetsFolder() == null) {
                        carAnimationView.setImageAssetsFolder(imageAssetsFolder);
                        carAnimationView.setComposition(carComposition);
                        carAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                    }
                    // Speed changes come from gear selection; replaying afterwards makes the new
                    // speed take effect.
                    if (carAnimationView.getSpeed() != animationSpeed) {
                        carAnimationView.setSpeed(animationSpeed);
                    }
                    carAnimationView.playAnimation();
                }
                break;
            case MSG_CAR_HIDDEN:
                carAnimationView.setVisibility(View.GONE);
                unrecognizedCarLayout.setVisibility(View.VISIBLE);
                break;
            case MSG_BG_ANIMATION:
                // Same polling as the car message, for the background composition loaded in
                // initViews.
                if (backgroundComposition == null) {
                    customizeHandler.removeMessages(MSG_BG_ANIMATION);
                    customizeHandler.sendEmptyMessageDelayed(MSG_BG_ANIMATION, 200);
                } else {
                    //设置背景动画
                    if (backgroundAnimationView.getTag() == null) {
                        // The tag acts as an "already set" flag so the composition is applied only
                        // once.
                        backgroundAnimationView.setComposition(backgroundComposition); //设置动画
                        backgroundAnimationView.setTag(TAG);
                    }
                    if (backgroundAnimationView.getRepeatCount() != LottieDrawable.INFINITE) {
                        backgroundAnimationView.setRepeatCount(LottieDrawable.INFINITE); //设置重复
                    }
                    if (backgroundAnimationView.getSpeed() != animationSpeed) {
                        backgroundAnimationView.setSpeed(animationSpeed);
                    }
                    backgroundAnimationView.playAnimation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 平移动画
     */
    public void translateAnimationBackward() {
        // Moves the car 50 px left and back over 500 ms, played when a lower gear is chosen. Any
        // running shake is cleared first so a new gear change restarts it.
        Logger2.d(TAG, "translateBackward");
        carAnimationView.clearAnimation();
        if (backwardAnimation == null) {
            // One repeat in REVERSE mode makes the view return to its start, so the car ends where
            // it began.
            backwardAnimation = new TranslateAnimation(0, -50, 0, 0);
            backwardAnimation.setInterpolator(new DecelerateInterpolator());
            backwardAnimation.setDuration(500);
            backwardAnimation.setRepeatCount(1);
            backwardAnimation.setRepeatMode(Animation.REVERSE);
        } else {
            backwardAnimation.cancel();
        }

        carAnimationView.setAnimation(backwardAnimation);
        // startNow restarts the cached animation from its beginning, even after a cancel.
        backwardAnimation.startNow();
    }

    /**
     * Mirror of the backward shake: 50 px to the right with acceleration, played when a higher
     * gear is chosen.
     */
    public void translateAnimationForward() {
        Logger2.d(TAG, "translateForward");
        carAnimationView.clearAnimation();
        if (forwardAnimation == null) {
            forwardAnimation = new TranslateAnimation(0, 50, 0, 0);
            forwardAnimation.setInterpolator(new AccelerateInterpolator());
            forwardAnimation.setDuration(500);
            forwardAnimation.setRepeatCount(1);
            forwardAnimation.setRepeatMode(Animation.REVERSE);
        } else {
            forwardAnimation.cancel();
        }

        carAnimationView.setAnimation(forwardAnimation);
        forwardAnimation.startNow();
    }

    /**
     * Rebuilds the lookup key from the four selected values, finds the mileage and scrolls the
     * number from the previous value to it. It does nothing until battery capacities are loaded,
     * which also protects against partial data.
     */
    private void updateMileageDisplay() {
        // Missing or empty capacities mean applyParams rejected the response, so the other lists
        // may be unusable too.
        if (mileageScrollNumber == null || batteryCapacities == null || batteryCapacities.isEmpty()) {
            return;
        }

        String load = loadList.get(selectedLoadIndex),
                mode = gearList.get(selectedGearIndex),
                tmp = temperatureList.get(selectedTempIndex),
                battery = batteryCapacities.get(selectedBatteryIndex);
        // Key order is load, battery, gear, temperature joined by underscores. For example "75",
        // "48", "1" and "25" give "75_48_1_25", which must match a row's key exactly.
        String keyMile = load + "_" + battery + "_" + mode + "_" + tmp;

        mileageValue = findMileage(esMileageKeys, keyMile);
        Logger2.d(TAG, "keyMile: " + keyMile + ",value: " + mileageValue);

        if (!TextUtils.isEmpty(baseMileage) && !TextUtils.isEmpty(mileageValue)) {
            // Both strings must parse as integers or this throws. On the first lookup the start
            // and end values are equal, so the number appears without scrolling.
            mileageScrollNumber.setNumber(Integer.parseInt(baseMileage), Integer.parseInt(mileageValue));
        }
    }

    /**
     * Picks the background image for the selected temperature string. "0" and "-10" share one
     * image, and any other value not listed falls back to the 10 degree image.
     */
    private void updateTempBackground(int tempIndex) {
        String temp = temperatureList.get(tempIndex);
        //切换tmp背景
        if ("0".equalsIgnoreCase(temp) || "-10".equalsIgnoreCase(temp)) {
            tmpBackgroundImage.setBackgroundResource(R.mipmap.predict_mile_tmp_0);
        } else if ("10".equalsIgnoreCase(temp)) {
            tmpBackgroundImage.setBackgroundResource(R.mipmap.predict_mile_tmp_10);
        } else if ("25".equalsIgnoreCase(temp)) {
            tmpBackgroundImage.setBackgroundResource(R.mipmap.predict_mile_tmp_25);
        } else if ("40".equalsIgnoreCase(temp)) {
            tmpBackgroundImage.setBackgroundResource(R.mipmap.predict_mile_tmp_40);
        } else {
            tmpBackgroundImage.setBackgroundResource(R.mipmap.predict_mile_tmp_10);
        }
    }

    /**
     * Same prefix checks as loadMotorAssets. It decides whether gear changes may animate the car.
     */
    static boolean isKnownMotorSku(String sku) {
        return CarType.startsWithN(sku) || CarType.startsWithU(sku)
                || CarType.startsWithM(sku);
    }

/**
 * 更改电池容量对话框
 */
    public void batteryVolumnDialog(Activity context) {
        // Opens a single-column capacity picker in ampere-hours. It does nothing before valid data
        // is loaded, because the list is null or empty then.
        if (batteryCapacities == null || batteryCapacities.isEmpty()) {
            return;
        }
        PickerOptions pickerOptions = new PickerOptions();
        pickerOptions.cyclic = new boolean[]{false};
        pickerOptions.labels = new String[]{"Ah"};
        pickerOptions.selectedOptions = new int[]{selectedBatteryIndex};
        // Stores the picked capacity text with an "Ah" suffix, which submitAndNext strips again to
        // get the value it sends. Then it recomputes the mileage.
        pickerOptions.optionsSelectListener = (selectedOptions) -> {
            volumeText.setText(batteryCapacities.get(selectedOptions[0]) + "Ah");  //更改Ah
            selectedBatteryIndex = selectedOptions[0];
            //更新
            updateMileageDisplay();
        };

        OptionsPickerDialog<String> pickerDialog = new OptionsPickerDialog<String>(
                context, pickerOptions, batteryCapacities);
        pickerDialog.setTitle(getString(R.string.A4_14_Title_01_40));
        pickerDialog.show();
    }

    /**
     * Null checks allow calling this even if initViews never assigned the views.
     */
    private void stopAnimations() {
        if (carAnimationView != null) {
            carAnimationView.cancelAnimation();
            carAnimationView.clearAnimation();
        }
        if (backgroundAnimationView != null) {
            backgroundAnimationView.cancelAnimation();
            backgroundAnimationView.clearAnimation();
        }
    }

    /**
     * Shows a loading dialog and fetches the range data for this serial number. Both callbacks
     * return early if the screen is finishing, so closed screens are not updated.
     */
    private void requestPredictMiles() {
        showLoadingDialog();
        CarManager.getPredictMiles(new RequestDataCallback<PredictMilesBean>() {
            @Override
            public void onSuccess(@NonNull ResultSupport<PredictMilesBean> result) {
                // On success it normalizes the SKU, loads matching car assets, applies the
                // parameter lists and then fills the screen. A null payload shows a toast and the
                // default state instead.
                if (isFinishing())
                    return;
                Logger2.d(TAG, "getPredictMiles success");
                dismissLoading();
                predictMiles = result.getData();
                if (predictMiles == null) {
                    ToastView.showToast(getApplicationContext(), R.string.B44_Text_01);
                    showDefaultState();
                    return;
                }

                // Trimming and upper-casing with Locale.ENGLISH gives locale-independent letters
                // for the prefix checks. getMotorSku must not be null here.
                String sku = predictMiles.getMotorSku().trim().toUpperCase(Locale.ENGLISH);
                predictMiles.setMotorSku(sku);

                // Starts loading the car composition now so it is likely ready by the time the car
                // animation message first runs.
                boolean knownSku = loadMotorAssets(predictMiles.getMotorSku());

                // May set batteryCapacities to null when any list is missing. The block below is
                // then skipped, and only the loading dialog has been dismissed.
                applyParams(predictMiles);

                // Everything below uses indices set by applyParams, so it must stay after that
                // call.
                if (carTypeText != null && batteryCapacities != null) {
                    carTypeText.setText(predictMiles.getMotorVersion()); //更改车型
                    volumeText.setText(batteryCapacities.get(selectedBatteryIndex) + "Ah");//更改电池容量

                    updateMileageDisplay();

                    //设置参数
                    setupWheels(paramLists);

                    // Known SKUs show the looping car; others hide it and show the
                    // unrecognized-car layout.
                    if (knownSku) {
                        customizeHandler.sendEmptyMessage(MSG_CAR_ANIMATION);//加载车辆动画
                    } else {
                        customizeHandler.sendEmptyMessage(MSG_CAR_HIDDEN); //显示图片
                    }

                    //设置背景动画
                    customizeHandler.sendEmptyMessage(MSG_BG_ANIMATION);//加载背景动画
                    // Syncs the temperature image with the server's default temperature.
                    updateTempBackground(selectedTempIndex);
                }
            }

            @Override
            public void onError(@NonNull String msg, int errorCode) {
                if (isFinishing())
                    return;
                Logger2.e(TAG, "onError: " + msg);
                dismissLoading();
                ToastView.showToast(getApplicationContext(), msg);
                showDefaultState();

            }
        }, serialNumber);
    }

    /**
     * Background composition is loaded asynchronously from assets; MSG_BG_ANIMATION waits for the
     * field to become non-null.
     */
    private void loadBackgroundAnimation() {
        String jsonPath = "predictMile/predict_mile_bg_anim.json";
        LottieCompositionFactory.fromAsset(this, jsonPath).addListener(composition -> backgroundComposition = composition);
    }

    /**
     * Sets shared options for the three wheels: item height, five visible rows, non-cyclic, and
     * labels kg, none and °C by wheel index. The change listener updates state for whichever wheel
     * moved.
     */
    private void initPickers() {
        pickerConfig = new PickerOptions();
        //设置条目高度
        pickerConfig.itemHeight = DensityUtil.dp2px(this, 50);

        // Labels and cyclic flags have one entry per wheel; setupWheels indexes them 0 to 2.
        pickerConfig.visibleCount = 5;
        pickerConfig.centerLabel = true;
        pickerConfig.cyclic = new boolean[]{false, false, false};
        pickerConfig.labels = new String[]{"kg", "", "°C"};

        // options is the wheel index (0 load, 1 gear, 2 temperature) and position the new row.
        // Repeat events for an unchanged row are ignored.
        pickerConfig.optionsSelectChangeListener = new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsChange(int options, int position) {
                Logger2.d(TAG, "onOptionsSelectChanged options: " + options + ",position: " + position);
                if (isFinishing())
                    return;

                switch (options) {
                    case 0: //负载
                        if (selectedLoadIndex != position) {
                            selectedLoadIndex = position;
                            updateMileageDisplay();
                        }
                        break;
                    case 1: //挡位
                        if (selectedGearIndex != position) {
                            Logger2.d(TAG, "selected: " + selectedGearIndex + ",pos: " + position);
                            // The gear position sets the animation speed; positions above 2 keep
                            // the current speed.
                            if (position == 0) {
                                animationSpeed = 0.8f;
                            } else if (position == 1) {
                                animationSpeed = 1.2f;
                            } else if (position == 2) {
                                animationSpeed = 1.6f;
                            }

                            // For known SKUs the car shakes forward when the gear index rises and
                            // backward when it falls. Both animations are re-posted so they pick
                            // up the new speed.
                            if (isKnownMotorSku(predictMiles.getMotorSku())) {

                                // The comparison uses the old index, so selectedGearIndex is
                                // updated only after it.
                                if (selectedGearIndex < position) {
                                    translateAnimationForward();
                                } else {
                                    translateAnimationBackward();
                                }
                                selectedGearIndex = position;

                                customizeHandler.sendEmptyMessage(MSG_CAR_ANIMATION);
                                customizeHandler.sendEmptyMessage(MSG_BG_ANIMATION);
                            } else {
                                //未知车型
                                selectedGearIndex = position;
                            }
                            Logger2.d(TAG, "position: " + position
                                    + ",selectedTmpIndex: " + selectedGearIndex + ",speed: " + animationSpeed);

                            updateMileageDisplay();
                        }
                        break;
                    case 2: //温度
                        if (selectedTempIndex != position) {
                            selectedTempIndex = position;
                            updateMileageDisplay();
                            updateTempBackground(selectedTempIndex);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Fallback after a failed or empty response: shows zero mileage, the 25 degree image, the
     * unrecognized-car layout and the looping background. It does nothing if views were never
     * assigned.
     */
    private void showDefaultState() {
        if (carAnimationView == null)
            return;

        // Sets the value without scrolling, since there is no previous mileage to animate from.
        mileageScrollNumber.setNumberImmediately(0);//显示的里程是0

        tmpBackgroundImage.setBackgroundResource(R.mipmap.predict_mile_tmp_25); //切换为25温度下图片

        //显示图片
        customizeHandler.sendEmptyMessage(MSG_CAR_HIDDEN);
        customizeHandler.sendEmptyMessage(MSG_BG_ANIMATION);//加载背景动画
    }

    /**
     * Shows a single-message tip dialog with its title hidden.
     */
    private void showBatteryTipsDialog() {
        TipDialog dialog = new TipDialog(this);
        dialog.setContent(getString(R.string.B4_10_Text_01));
        dialog.setTitleVisibility(View.GONE);
        dialog.show();
    }

    /**
     * Sends the selected values to the server and then leaves the screen. back marks the back icon
     * or key; outside extra mode it sends the user to the main tab instead of the introduction.
     */
    private void submitAndNext(boolean back) {
        // When no parameters were loaded, there is nothing to submit. The method navigates at once
        // using the same rules as after a successful submit.
        if (loadList == null || gearList == null || temperatureList == null) {
            if (extraMode) {
                finish();
            } else if (back) {
                NavigationUtils.openMainTabDefault(getApplicationContext());
            } else {
                if (AppConfig.skipIntroduction) {
                    NavigationUtils.openMainTabDefault(getApplicationContext());
                } else {
                    startActivity(new Intent(getApplicationContext(),  NiuYouIntroductionActivity.class));
                }
            }
            return;
        }

        // Load, gear and temperature come from the lists by index. The battery value is taken from
        // the displayed text minus "Ah", so the text and the selected index must agree.
        showLoadingDialog();
        String weight = loadList.get(selectedLoadIndex);
        String mode = gearList.get(selectedGearIndex);
        String temp = temperatureList.get(selectedTempIndex);
        // Request arguments are sent in this order: serial number, load, battery, gear,
        // temperature.
        String batteryVolumne = volumeText.getText().toString().replace("Ah", "");
        Logger2.d(TAG, "weight: " + weight + ",mode: " + mode + ",temp: " + temp + ",battery: " + batteryVolumne);

        CarManager.calculatePredictMiles(new RequestDataCallback<Integer>() {
            @Override
            public void onSuccess(@NonNull ResultSupport<Integer> result) {
                Logger2.d(TAG, "success");
                if (isFinishing()) {
                    return;
                }

                dismissLoading();
                if (extraMode) {
                    // In extra mode the four statistics events fire at most once per day for each
                    // serial number, then the screen finishes.
                    long lastTime = CarSettingStore.getPredictMileSetTime(serialNumber);
                    long now = System.currentTimeMillis();
                    // A stored time outside today's range counts as not yet reported. For example,
                    // a time from yesterday is below today's start, so events fire and the time is
                    // updated; a second success later today falls inside the range and sends
                    // nothing.
                    if (lastTime < DateUtils.getStartOfDayMillis(now) || lastTime > DateUtils.getDayEnd(now)) { //每天第一次设置成功时上报
                        //每日一次
                        CarSettingStore.setPredictMileSetTime(serialNumber, System.currentTimeMillis());
                        EventStatistic.batteryToPredictMileWeight();
                        EventStatistic.batteryToPredictMileMode();
                        EventStatistic.batteryToPredictMileTemperature();
                        EventStatistic.batteryToPredictMileBattery();
                    }
                    finish();
                } else {
                    EventStatistic.bindToPredictMileBattery();
                    EventStatistic.bindToPredictMileMode();
                    EventStatistic.bindToPredictMileTemperature();
                    EventStatistic.bindToPredictMileWeight();

                    // Outside extra mode the four bind events fire on every success before
                    // navigation.
                    if (AppConfig.skipIntroduction || back) {
                        NavigationUtils.openMainTabDefault(getApplicationContext());
                    } else {
                        Intent intent = new Intent(getApplicationContext(),  NiuYouIntroductionActivity.class);
                        startActivity(intent);
                    }
                }

            }

            @Override
            public void onError(@NonNull String error, int errorCode) {
                Logger2.d(TAG, "failed");
                if (isFinishing()) {
                    return;
                }

                dismissLoading();
                // A retry is possible until the count passes 3. The fourth consecutive failure
                // navigates as a success would; earlier failures only show the error.
                ++failCount;
                // In this branch no statistics are sent and no error toast appears.
                if (failCount > 3) {
                    if (extraMode) {
                        finish();
                    } else {
                        //跳新手指导
                        if (AppConfig.skipIntroduction || back) {
                            NavigationUtils.openMainTabDefault(getApplicationContext());
                        } else {
                            Intent intent = new Intent(getApplicationContext(),  NiuYouIntroductionActivity.class);
                            startActivity(intent);
                        }
                    }
                    return;
                }
                ToastView.showToast(getApplicationContext(), error);
            }
        }, serialNumber, weight, batteryVolumne, mode, temp);
    }

    /**
     * Returns the mileage for key, or the previous value if no row matches. Before searching it
     * copies the current mileageValue into baseMileage, so the caller can scroll from old to new.
     */
    private String findMileage(List<PredictMilesBean.EsMileageKey> list, String key) {
        // Chained assignment: rs and baseMileage both start as the previous mileage. On the first
        // call both are empty.
        String rs = baseMileage = mileageValue;
        for (int i = 0, size = list.size(); i < size; i++) {
            PredictMilesBean.EsMileageKey data = list.get(i);
            if (data.getEsMileageKey().equals(key)) {
                rs = data.getEsMileageValue();
                break;
            }
        }

        // On the first lookup there is no previous value, so baseMileage takes the result. Trace:
        // mileageValue "" and a match "60" give base "60" and result "60"; a next match "55" gives
        // base "60" and result "55".
        if (TextUtils.isEmpty(baseMileage)) {
            baseMileage = rs;
        }
        return rs;
    }

    /**
     * Returns the first index whose item equals selectedItem, or 0 when none does. A missing or
     * null default therefore selects the first option.
     */
    private static int indexOfString(List<String> list, String selectedItem) {
        int index = 0;
        for (int i = 0, size = list.size(); i < size; ++i) {
            if (list.get(i).equals(selectedItem)) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Copies option lists and the mileage table from the response, then chooses default indices.
     * Null batteryCapacities tells the caller the data is unusable.
     */
    private void applyParams(PredictMilesBean predictMiles) {
        batteryCapacities = predictMiles.getParams().getBatteryCapacity();
        loadList = predictMiles.getParams().getLoad();
        gearList = predictMiles.getParams().getGear();
        temperatureList = predictMiles.getParams().getTemperature();

        esMileageKeys = predictMiles.getEsResult();

        // Any missing list aborts before paramLists is filled or indices change, leaving earlier
        // selections as they were.
        if (loadList == null || esMileageKeys == null || gearList == null || temperatureList == null || batteryCapacities == null) {
            batteryCapacities = null;
            return;
        }
        // Wheel order here must match the labels in initPickers and the listener's cases 0, 1 and
        // 2. Each capacity must parse as a number or the sort below throws.
        paramLists.add(loadList);
        paramLists.add(gearList);
        paramLists.add(temperatureList);
        // Battery capacities are sorted by numeric value. For example
        // "20" sorts before "100". The sort runs before the default index lookup, so the index
        // refers to the sorted order.
        Collections.sort(batteryCapacities, (a, b) -> Double.compare(Double.parseDouble(a), Double.parseDouble(b)));
        //默认值
        String defaultLoad = predictMiles.getParams().getDefaultParams().getLoad();
        String defaultMode = predictMiles.getParams().getDefaultParams().getGear();
        String defaultTemperature = predictMiles.getParams().getDefaultParams().getTemperature();
        String defaultBattery = predictMiles.getParams().getDefaultParams().getBatteryCapacity();

        // Defaults are matched by exact string equality, so a value formatted differently from the
        // list items falls back to index 0.
        selectedLoadIndex = indexOfString(loadList, defaultLoad);
        selectedGearIndex = indexOfString(gearList, defaultMode);
        selectedTempIndex = indexOfString(temperatureList, defaultTemperature);
        selectedBatteryIndex = indexOfString(batteryCapacities, defaultBattery);

        Logger2.d(TAG, "weight: " + selectedLoadIndex + ",mode: " + selectedGearIndex + ",tmp: " + selectedTempIndex + ",battery: " + selectedBatteryIndex);
    }

    /**
     * Chooses the car animation by SKU prefix (N, U or M), sets the images folder and starts
     * loading the composition. It returns false without loading anything for other SKUs, leaving
     * the folder unchanged.
     */
    boolean loadMotorAssets(String sku) {
        String json;
        if (CarType.startsWithN(sku)) {
            imageAssetsFolder = "predictMile/n/images";
            json = "predictMile/n/data.json";
        } else if (CarType.startsWithU(sku)) {
            imageAssetsFolder = "predictMile/u/images";
            json = "predictMile/u/data.json";
        } else if (CarType.startsWithM(sku)) {
            imageAssetsFolder = "predictMile/m/images";
            json = "predictMile/m/data.json";
        } else {
            // Callers show the unrecognized-car layout instead of starting the car animation.
            return false;
        }

        // The listener stores the composition later; MSG_CAR_ANIMATION polls until it appears.
        LottieCompositionFactory.fromAsset(this, json).addListener(composition -> carComposition = composition);
        return true;
    }

    /**
     * Builds the three wheels from list, starting at the selected indices, and adds them to
     * paramsLayout. It also sets the starting animation speed from the default gear, using the
     * same mapping as the gear listener.
     */
    private void setupWheels(List<List<String>> list) {
        if (selectedGearIndex == 0) {
            animationSpeed = 0.8f;
        } else if (selectedGearIndex == 1) {
            animationSpeed = 1.2f;
        } else if (selectedGearIndex == 2) {
            animationSpeed = 1.6f;
        }

        // Initial rows come from applyParams, so the wheels open on the server defaults.
        pickerConfig.selectedOptions = new int[]{selectedLoadIndex, selectedGearIndex, selectedTempIndex};

        // Exactly three wheels; list, labels, cyclic and selectedOptions must each have at least
        // three entries.
        for (int i = 0; i < 3; i++) {
            WheelView wheelView = new WheelView(this);
            wheelView.setIsOptions(true);
            if (pickerConfig.labels != null)
                wheelView.setLabel( pickerConfig.labels[i] );
            if (pickerConfig.cyclic != null)
                wheelView.setCyclic(pickerConfig.cyclic[i]);
            if (pickerConfig.xOffsets != null)
                wheelView.setTextXOffset(pickerConfig.xOffsets[i]);
            wheelView.setDividerColor(pickerConfig.dividerColor);
            wheelView.setDividerType(pickerConfig.dividerType);
            wheelView.setLineSpacingMultiplier(pickerConfig.lineSpacingMultiplier);
            wheelView.setTextColorOut(pickerConfig.textColorOut);
            wheelView.setTextColorCenter(pickerConfig.textColorCenter);
            wheelView.setCenterLabel(pickerConfig.centerLabel);

            if (pickerConfig.itemHeight > 0) {
                wheelView.setItemHeight(pickerConfig.itemHeight);
            }
            if (pickerConfig.visibleCount > 0) {
                wheelView.setVisibleCount(pickerConfig.visibleCount);
            }
            wheelView.setGravity(pickerConfig.textGravity);
            wheelView.setTextSize(pickerConfig.textSize);
            wheelView.setAdapter(new ArrayWheelAdapter(list.get(i)));

            if (pickerConfig.selectedOptions != null)
                wheelView.setCurrentItem(pickerConfig.selectedOptions[i]);

            // Zero width with weight 1 inside the horizontal container gives each wheel an equal
            // share. -1 is MATCH_PARENT height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1);
            params.weight = 1;
            paramsLayout.addView(wheelView, params);

            if (pickerConfig.optionsSelectChangeListener != null) {
                // Captures the wheel's position so the shared listener knows which parameter
                // changed.
                final int wheelIndex = i;
                wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        pickerConfig.optionsSelectChangeListener.onOptionsChange(wheelIndex, index);
                    }
                });
            }
        }
    }
}
