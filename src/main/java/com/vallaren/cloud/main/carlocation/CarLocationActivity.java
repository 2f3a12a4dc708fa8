/*
 * Shows one vehicle's position on a map, with a title bar that shows either GPS/GSM signal state
 * or the vehicle name, and a bottom card with the address and fix time that service-store or
 * partner-coupon cards can replace. initValue resolves the serial number and entry mode, builds a
 * LocationMarkerMap wrapped in a CarLocationPresenter, and queues a 2.5-second fallback reveal.
 * onMapReady then loads a position, either from the status bean passed in or from a network
 * request, and schedules the entrance animation. Coordinates flow through updateLocation into the
 * latitude/longitude fields, which the marker, route and animation code read. Later updates arrive
 * as EventBus events, and the firstLocate flag defers the first car-marker placement until the
 * animation end or the fallback message, whichever runs first.
 */
package com.vallaren.cloud.main.carlocation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.BounceInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseRequestPermissionActivity;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.CarShareLocationBean;
import com.vallaren.cloud.bean.CarStatusDataBean;
import com.vallaren.cloud.bean.GeoCodeInfo;
import com.vallaren.cloud.bean.PositionBean;
import com.vallaren.cloud.bean.ScooterDeviceFeatures;
import com.vallaren.cloud.bean.StatusUpdatedBean;
import com.vallaren.cloud.bean.TreasurePointBean;
import com.vallaren.cloud.common.share.SharePlatform;
import com.vallaren.cloud.common.share.ShareActionExtra;
import com.vallaren.cloud.common.share.ShareItem;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.dialog.RoutePlanningDialog;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.TrackCache;
import com.vallaren.cloud.map.LocationMarkerMap;
import com.vallaren.cloud.modules.pocket.bean.BusinessPartnerBean;
import com.vallaren.cloud.modules.servicestore.dialog.ServiceAndCollectionDialog;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.CoordinateValidator;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.JsonUtils2;
import com.vallaren.cloud.webapi.UrlApiConstant;
import com.vallaren.cloud.store.AppDataStore;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.LocationStore;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.store.ShareSwitchStore;
import com.vallaren.cloud.launch.LoginGuard;
import com.vallaren.utils.StringUtils;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.PermissionUtils;
import com.vallaren.utils.spanny.ClickableColorSpan;

import app.config.ThemeManager;
import app.config.AppConfig;

import app.map.listener.LocationActivateListener;
import com.vallaren.cloud.map.listener.OnMapReadyListener;

import app.toast2.ToastUtils;

import log.Logger2;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import app.event.DeviceUpdateEvent;
import com.vallaren.cloud.event.NiuStatusUpdateEvent;

import ui.ShapeDrawableFactory;

/**
 * 车辆位置show map
 */
public class CarLocationActivity extends BaseRequestPermissionActivity implements View.OnClickListener, ServiceAndCollectionDialog.ServiceAndCollectionListener, OnMapReadyListener, LocationActivateListener, CarLocationView {

    /**
     * Tag passed to every Logger2 call in this screen.
     */
    private static final String logTag = "CarLocationActivityTag";

    /**
     * Handler message codes. MSG_SHOW_MARKER reveals the title, card and marker without animation,
     * and MSG_PLAY_ANIM starts the entrance animation. playEntranceAnimation removes any pending
     * MSG_SHOW_MARKER, so only one of the two reveals places the car the first time.
     */
    private static final int MSG_SHOW_MARKER = 1;
    private static final int MSG_PLAY_ANIM = MSG_SHOW_MARKER + 1;


    /**
     * Assigned only in dark mode by bindScreenViews, so initValue posts hideMapMask only when this
     * is non-null.
     */
    private View mapMaskView;
    //标题栏
    private RelativeLayout titleBar;
    private ImageButton goBackButton;
    private LinearLayout gpsLayout;
    private CountDownTimer countDownTimer;

    /**
     * Both animators are created lazily on the first playEntranceAnimation call and reused on
     * later calls; clearEventListener cancels them if they have started.
     */
    private ValueAnimator cardAnimator;
    private ValueAnimator markerAnimator;

    /**
     * Created on the first address tap; later taps reuse it and only update its destination to the
     * current coordinates.
     */
    private RoutePlanningDialog routeDialog;
    /**
     * Clickable span over the tips suffix of the GPS tip text. It is built once in
     * updateGpsTipMessage and reused on every update, and a tap runs onLocationTipClick.
     */
    private ClickableColorSpan addressSpan;
    //车辆信息
    private LinearLayout messageLayout;
    private TextView gpsLabel, gpsTimeText, gsmLabel, gsmTimeText;
    private ImageView gpsIcon, gsmIcon, placeIcon, shareIcon;
    private TextView carSnText, carTypeText;
    //GPS Tips
    private View gpsTipsLayout, toggleTipsButton;
    private TextView gpsTipsText, gpsTipsButton;
    //位置信息
    private CardView bottomCard;
    private RelativeLayout bottomLayout;
    private TextView carNameText, accuracyTimeText, locationTypeText, refreshButton, timeText, addressText;
    private View freshLine;
    //服务网点
    private ViewStub serviceStoreStub;
    private CarLocationServiceStoreLayout serviceStoreLayout;
    //联名优惠
    private ViewStub couponStub;
    private CarLocationBusinessPartnerCouponLayout couponLayout;
    //地图上的一些图标
    private ImageView markerIcon, personIcon, recoveryIcon, treasureIcon, networkLayerIcon;

    //车辆信息
    private String carSn;
    /**
     * Looked up from CarManager by carSn in initValue and replaced when a detail response arrives.
     * When it is null, initValue finishes the screen and refresh returns early.
     */
    private CarManageBean carManage;
    //从车辆状态页进入
    private boolean fromStatusPage = false;
    //小蓝点或小车地址经纬度
    private double latitude, longitude;
    //首次定位到小车
    private boolean firstLocate = true;
    /**
     * Stays null unless the status-page branch of initValue finds a "data" extra; onMapReady and
     * initValue take fallback paths when it is null.
     */
    private StatusUpdatedBean statusUpdated;//从车辆状态页传过来的状态数据
    /**
     * Created in initValue and set to null in onDestroy, so callbacks and listeners test it for
     * null before use.
     */
    private CarLocationPresenter mapPresenter;

    /**
     * Holds AppConfig.isDomestic for the life of the screen. It gates the car-status request, the
     * base-station lookup, the location-type label and the accuracy prefix in showGpsTime.
     */
    private final boolean debugEnabled = AppConfig.isDomestic;

    /**
     * 更新小车位置
     *
     * @param mustToCar  : 是否强制到小车位置
     */
    private void addCarMarkersToMap(boolean isByStatus, boolean mustToCar) {
        // Reads the latitude/longitude fields rather than parameters, so callers must store new
        // coordinates in those fields first, as updateLocation does.
        Logger2.i(logTag, "addCarMarkersToMap, socketLat=" + latitude + "socketLng=" + longitude);
        if (mapPresenter == null) {
            return;
        }
        final double targetLatitude = latitude;
        final double targetLongitude = longitude;

        // While firstLocate is true, the car marker is left for the animation end or
        // MSG_SHOW_MARKER to place. Only after that does each call move the marker directly.
        if (!firstLocate) { // 首定位需要等入场动画结束才加载
            mapPresenter.updateCarLocation(targetLatitude, targetLongitude);
        }

        // && binds tighter than ||, so the device update runs when the call comes from status and
        // the map is not following the user, or whenever mustToCar is set. For example, the
        // recovery button clears person mode and passes (true, true), which brings the view back
        // to the car.
        if (isByStatus && !mapPresenter.isPersonLocationMode() || mustToCar) {
            // 小车模式
            mapPresenter.updateDeviceLocation(targetLatitude, targetLongitude, mustToCar);
        }
    }

    /**
     * Set in initValue just before the map is created. onMapReady subtracts it from the current
     * time to shorten the 800 ms animation delay by however long map setup took.
     */
    private long lastUpdateTime = 0;// map初始化时记录的时间，用于计算入场动画延迟

    /**
     * 刷新GPS警告显示状态
     *
     * @return false表示未开启，已标记为未开启，true 表示已开启 已标记为开启
     */
    private boolean updateGpsTips() {
        Logger2.d(logTag, "checkDeviceGpsOpen");

        // Starting at true means domestic builds, and cars with no manage bean, are always treated
        // as GPS-open here.
        boolean opened = true;
        // 海外用该接口判断是否展示GPS提示
        if (AppConfig.isOverseas && carManage != null) {
            ScooterDeviceFeatures gpsFeature = carManage.getGpsSwitchFeatures();
            Logger2.d(logTag, "checkDeviceGpsOpen gpsFeature = " + gpsFeature);
            // GPS counts as closed only when the feature exists, is supported and reports its
            // status as off. A null or unsupported feature counts as open.
            opened = (gpsFeature == null || !gpsFeature.isSupport || !gpsFeature.isStatusOff());
        }

        if (!opened) {
            // onClick reads this tag to choose between opening the car's settings and dismissing
            // the tip.
            gpsTipsButton.setTag("gpsClosed"); // 标记为gps未开启显示
            showGpsTips(true);
            gpsTipsText.setText(R.string.B5_Text_01);
            gpsIcon.setImageResource(R.mipmap.icon_gps_closed);
            gpsLabel.setTextColor(DisplayViewUtils.getColorCompat(getApplicationContext(), R.color.i_theme));
            // The layout tag "1" records that the compact closed-style layout is already applied,
            // so padding, layout params and background change only when the state switches, not on
            // every status update.
            if (!"1".equals(gpsTipsLayout.getTag())) {
                gpsTipsLayout.setTag("1");
                // The layout gets 5 dp of padding on every side and the text half that vertically,
                // e.g. about 15 px and 7 px at density 3.
                final int padding = DensityUtil.dp2px(getApplicationContext(), 5);
                gpsTipsLayout.setPadding(padding, padding, padding, padding);
                gpsTipsText.setPadding(0, padding / 2, 0, padding / 2);

                // The params object is changed in place: wrap-content width, vertically centred
                // beside the text.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) gpsTipsButton.getLayoutParams();
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                lp.addRule(RelativeLayout.CENTER_VERTICAL);

                // The corner radius is padding / 2.5, so a 15 px padding gives a 6 px radius on a
                // white button.
                gpsTipsButton.setBackground(ShapeDrawableFactory.INSTANCE.createCornerDrawable(padding / 2.5f, Color.WHITE));
                gpsTipsButton.setText(R.string.B_84_L_12);
            }
            // Returning false makes updateGpsTipMessage stop early, so the GPS-closed tip stays
            // instead of the stale-time tip.
            return false;
        } else if ("1".equals(gpsTipsLayout.getTag())) {
            gpsTipsButton.setTag(""); // 标记为gps开启
            gpsTipsLayout.setTag("");
            final int padding = DensityUtil.dp2px(getApplicationContext(), 10);
            gpsTipsLayout.setPadding(padding, padding, padding, padding);
            gpsTipsText.setPadding(0, 0, 0, 0);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) gpsTipsButton.getLayoutParams();
            // The button width is twice the 10 dp padding, i.e. 20 dp, sized for the close icon
            // background.
            lp.width = padding * 2;
            lp.removeRule(RelativeLayout.CENTER_VERTICAL);
            gpsTipsButton.setBackgroundResource(R.mipmap.icon_close_white_smallest);
            gpsTipsButton.setText("");
        } else {
            // When the closed layout was never applied, only the button tag is cleared, so a tap
            // on the button dismisses the tip rather than navigating.
            gpsTipsButton.setTag(""); // 标记为gps开启
        }
        return true;
    }


    @Override
    protected int getContentView() {
        // The status bar is made translucent before the layout id is handed back for inflation.
        translucentStatusBar();
        return R.layout.car_location_activity;
    }


    @Override
    protected void initValue(Bundle savedInstanceState) {
        String from = getIntent().getStringExtra("from");
        Logger2.d(logTag, "initValue, from = " + from);
        // The assignment sits inside the condition: fromStatusPage becomes true when the "from"
        // extra names the status page. That branch then takes the status bean from the "data"
        // extra and the serial number from CarShareStore.
        if (fromStatusPage = TextUtils.equals(from, "NiuStatusPage")) {
            //从车辆状态页进入
            statusUpdated = (StatusUpdatedBean) getIntent().getSerializableExtra("data");
            carSn = CarShareStore.getInstance().getSn();
        } else {
            carSn = getIntent().getStringExtra("sn");
            // With no "sn" extra, the current shared serial number is used and the screen behaves
            // as if opened from the status page, while statusUpdated stays null.
            if (TextUtils.isEmpty(carSn)) {
                carSn = CarShareStore.getInstance().getSn();
                fromStatusPage = true;
            }
        }

        // This uses views assigned in bindScreenViews, so initValue must run after initViews has
        // bound them.
        if (statusUpdated != null) {
            // 如果是从状态页传递的车辆信息，则展示车辆时间信息
            gsmTimeText.setText(DateUtils.formatDate(statusUpdated.getInfoTimestamp(), "MM-dd, HH:mm:ss"));
            gpsTimeText.setText(DateUtils.formatDate(statusUpdated.getGpsTimestamp(), "MM-dd, HH:mm:ss"));
        }

        carManage = CarManager.getInstance().getCarBySn(carSn);
        // Returning here skips map setup, so no presenter exists; refresh later returns early on
        // the null carManage.
        if (carManage == null) {
            // 找不到车辆时提示并关闭页面
            ToastUtils.show(R.string.B44_Text_01);
            finish();
            return;
        }
        // The tip layout and the small toggle button share the same dark translucent background
        // with 4 dp corners.
        gpsTipsLayout.setBackground(ShapeDrawableFactory.INSTANCE
                .createCornerDrawable(DensityUtil.dp2pxFloat(getApplicationContext(), 4), Color.parseColor("#CC141D26"))
        );
        toggleTipsButton.setBackground(ShapeDrawableFactory.INSTANCE
                .createCornerDrawable(DensityUtil.dp2pxFloat(getApplicationContext(), 4), Color.parseColor("#CC141D26"))
        );
        // Status-page mode shows the GPS/GSM signal row. Otherwise the vehicle name and SKU row is
        // shown, together with the refresh button and its divider.
        if (fromStatusPage) {
            gpsLayout.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.GONE);
            if (statusUpdated != null) {
                Logger2.d(logTag, "initValue, call tipMessage");
                updateGpsTipMessage(statusUpdated);
            } else {
                // Without status data, an empty bean drives the tip logic, and the GSM icon is
                // forced to the zero-signal image.
                updateGpsTipMessage(new StatusUpdatedBean());
                gsmIcon.setImageResource(R.mipmap.signal_0);
                gsmLabel.setTextColor(DisplayViewUtils.getColorCompat(getApplicationContext(), R.color.i_white));
            }
        } else {
            refreshButton.setVisibility(View.VISIBLE);
            freshLine.setVisibility(View.VISIBLE);
            gpsLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.VISIBLE);
            String nameTitle = carManage.getName();
            carTypeText.setText(carManage.getSkuName());
            // The serial number stands in for the title when the vehicle has no name.
            if (TextUtils.isEmpty(nameTitle)) {
                carSnText.setText(carSn);
            } else {
                carSnText.setText(nameTitle);
            }
        }
        // The share icon appears only in domestic builds for the owning account when the user is
        // logged in and not in experience mode.
        boolean visibleShare = AppConfig.isDomestic && carManage.isMaster()
                && (UserSessionStore.getInstance().isLoggedIn() && !UserSessionStore.getInstance().isExperienceMode());
        setShareIconVisible(visibleShare);
        carNameText.setText(carManage.getDeviceVisibleName());
        lastUpdateTime = System.currentTimeMillis();
        // In dark mode the black mask over the map is hidden 600 ms later; hideMapMask re-checks
        // isFinishing.
        if (mapMaskView != null) {
            handler.postDelayed(this::hideMapMask, 600);
        }

        // Both listeners are set before the presenter initialises the map, so onMapReady and
        // onLocationActivate reach this activity. After the light mode is applied, a
        // MSG_SHOW_MARKER fallback is queued for 2.5 s.
        LocationMarkerMap map = new LocationMarkerMap();
        map.setMapReadyListener(this);
        map.setActivateListener(this);
        mapPresenter = new CarLocationPresenter(this, map);
        mapPresenter.initMapView(findViewById(R.id.rootView), savedInstanceState);
        mapPresenter.setLightMode(ThemeManager.Companion.getInstance().isLightMode());
        //2.5秒后展示marker
        handler.sendEmptyMessageDelayed(MSG_SHOW_MARKER, 2500);
    }


    @Override
    protected void initViews() {
        setTitleBarVisible(false);
        // Registered here and unregistered in onDestroy; both subscriber methods below run on the
        // main thread.
        EventBus.getDefault().register(this);
        bindScreenViews();
        applyStatusBarStyle(false);
        // When flag bit 1 is set, it is cleared and bit 2 is set; this happens each time initViews
        // runs.
        if (ShareSwitchStore.getInstance().isFlagBit1Set()) {
            ShareSwitchStore.getInstance().setFlagBit1(false);
            ShareSwitchStore.getInstance().setFlagBit2(true);
        }
        // The label stays hidden until a location-type result from requestCarStatus makes it
        // visible.
        locationTypeText.setVisibility(View.INVISIBLE);
    }


    private void bindScreenViews() {
        // Dark mode paints the root black and shows the mask view; in light mode mapMaskView is
        // never assigned.
        if (ThemeManager.Companion.getInstance().isDarkMode()) {
            findViewById(R.id.rootView).setBackgroundColor(DisplayViewUtils.getColorCompat(getApplicationContext(), R.color.d_black));
            mapMaskView = findViewById(R.id.mapMaskView);
            mapMaskView.setVisibility(View.VISIBLE);
            mapMaskView.setBackgroundColor(DisplayViewUtils.getColorCompat(getApplicationContext(), R.color.d_black));
        }

        // Title-bar children are looked up inside their containers rather than from the whole
        // window.
        titleBar = findViewById(R.id.titlebar);
        goBackButton = titleBar.findViewById(R.id.goBack);
        messageLayout = titleBar.findViewById(R.id.to_message);
        carSnText = titleBar.findViewById(R.id.titlebar_carsn);
        carTypeText = titleBar.findViewById(R.id.titlebar_cartype);
        gpsLayout = titleBar.findViewById(R.id.to_map);
        gpsLabel = gpsLayout.findViewById(R.id.gpsLabel);
        gpsIcon = gpsLayout.findViewById(R.id.gps_id);
        gpsTimeText = gpsLayout.findViewById(R.id.gps_time);
        gsmLabel = gpsLayout.findViewById(R.id.gsmLabel);
        gsmIcon = gpsLayout.findViewById(R.id.gsm_id);
        gsmTimeText = gpsLayout.findViewById(R.id.gsm_time);
        placeIcon = titleBar.findViewById(R.id.img_carlocation_place);
        shareIcon = titleBar.findViewById(R.id.img_carlocation_share);
        //gps 信号
        gpsTipsLayout = findViewById(R.id.gpsTipsLayout);
        gpsTipsText = gpsTipsLayout.findViewById(R.id.gps_tips);
        gpsTipsButton = gpsTipsLayout.findViewById(R.id.gpsTipsOperateBtn);
        // LinkMovementMethod lets the ClickableColorSpan added in updateGpsTipMessage receive taps
        // inside the text.
        gpsTipsText.setMovementMethod(LinkMovementMethod.getInstance());
        toggleTipsButton = findViewById(R.id.toggleTipsBtn);

        //服务网点控件
        bottomCard = findViewById(R.id.rl_show_map_bottom_card);
        // The two stubs stay uninflated until a store or coupon is first selected.
        serviceStoreStub = bottomCard.findViewById(R.id.serviceStoreLayoutStubView);
        //联名优惠控件
        couponStub = bottomCard.findViewById(R.id.partnerCouponLayoutStubView);
        bottomLayout = bottomCard.findViewById(R.id.rl_show_map_bottom);
        carNameText = bottomLayout.findViewById(R.id.carNameTv);
        locationTypeText = bottomLayout.findViewById(R.id.locationTypeTv);
        accuracyTimeText = bottomLayout.findViewById(R.id.locationAccuracyAndTimeTv);
        refreshButton = bottomLayout.findViewById(R.id.refreshBtn);
        freshLine = bottomLayout.findViewById(R.id.freshLine);
        timeText = bottomLayout.findViewById(R.id.mtie);
        addressText = bottomLayout.findViewById(R.id.car_address);
        //marker
        markerIcon = findViewById(R.id.ivMarkerView);
        personIcon = findViewById(R.id.rl_show_map_person);
        recoveryIcon = findViewById(R.id.rl_show_map_recovery);
        treasureIcon = findViewById(R.id.rl_show_map_treasure);
        networkLayerIcon = findViewById(R.id.rl_network_layer);
    }

    @Override
    protected void setEventListener() {
        // One listener handles all these views, and onClick dispatches on the view id.
        shareIcon.setOnClickListener(this);
        recoveryIcon.setOnClickListener(this);
        networkLayerIcon.setOnClickListener(this);
        personIcon.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        treasureIcon.setOnClickListener(this);
        placeIcon.setOnClickListener(this);
        addressText.setOnClickListener(this);
        goBackButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        gpsTipsButton.setOnClickListener(this);
        toggleTipsButton.setOnClickListener(this);
        locationTypeText.setOnClickListener(this);
        bottomCard.setOnClickListener(this);
    }

    @Override
    protected void refresh() {
        // A finishing screen, or one whose car lookup failed, makes no requests.
        if (isFinishing() || carManage == null) {
            return;
        }
        // The car-status request runs only when debugEnabled is set; otherwise the location-type
        // label is kept hidden.
        if (debugEnabled) {
            requestCarStatus();
        } else {
            locationTypeText.setVisibility(View.INVISIBLE);
        }
        // Vehicle details are requested in both cases.
        requestCarDetails();
    }

    /**
     * 请求车辆详情
     */
    private void requestCarDetails() {
        // If the bean already holds detail data, no request or loading dialog is made.
        if (carManage.hasDetailsData()) {
            return;
        }

        showLoadingDialog();
        CarManager.fetchScooterDetail(carSn, true, new RequestCallback<CarManageBean>() {
            @Override
            public void onFailure(@NonNull String error, int errorCode) {
                // Each network callback checks isFinishing first, because the response can arrive
                // after the user has left the screen.
                if (isFinishing()) {
                    return;
                }
                Logger2.w(logTag, "requestScooterDeviceDetails onError, " + error);
                dismissLoading();
            }

            @Override
            public void onResult(@NonNull ResultSupport<CarManageBean> result) {
                Logger2.i(logTag, "requestScooterDeviceDetails onSuccess");
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // Null data keeps the existing bean and labels unchanged.
                CarManageBean manageBean = result.getData();
                if (manageBean != null) {
                    carManage = manageBean;
                    carNameText.setText(carManage.getDeviceVisibleName());
                    // The SKU label is refreshed only when the name row is showing, i.e. outside
                    // status-page mode.
                    if (messageLayout.getVisibility() == View.VISIBLE) {
                        carTypeText.setText(carManage.getSkuName());
                    }
                }
            }
        });
    }

    private String formatGpsTime(boolean isEb, long time) {
        String format;
        // A non-positive time picks the wording for an unknown duration; isEb selects the e-bike
        // variant of each string.
        if (time <= 0) {
            if (isEb) {
                format = getResources().getString(R.string.Text_1107_L);
            } else {
                format = getResources().getString(R.string.Text_1109_L);
            }
        } else {
            if (isEb) {
                // The resource string is a format pattern filled with the duration text that
                // DateUtils produces for this time.
                format = String.format(getResources().getString(R.string.Text_1108_L), DateUtils.formatDuration(getApplicationContext(), time));
            } else {
                format = String.format(getResources().getString(R.string.Text_1110_L), DateUtils.formatDuration(getApplicationContext(), time));
            }
        }
        return format;
    }

    /**
     * 请求车辆当前状态信息
     */
    private void requestCarStatus() {
        // Same gate as refresh, so other callers cannot trigger the request when debugEnabled is
        // off.
        if (!debugEnabled) {
            return;
        }
        CarManager.getCarStatus(carSn, new RequestCallback<CarStatusDataBean>() {
            @Override
            public void onFailure(@NonNull String error, int errorCode) {
                if (isFinishing()) {
                    return;
                }
                if (!UserSessionStore.getInstance().isExperienceMode()) {
                    ToastUtils.show(error);
                }
            }

            @Override
            public void onResult(@NonNull ResultSupport<CarStatusDataBean> result) {
                if (isFinishing()) {
                    return;
                }
                if (result.getData() != null) {
                    int locatonType = result.getData().getLocationType();//1 表示未知，2 表示基站定位

                    // Each result branches by location type: type 1 shows the unknown-type label,
                    // type 2 loads base-station coordinates.
                    if (locatonType == 1) {
                        showUnknownLocationType();

                    } else if (locatonType == 2) {
                        //加载基站接口
                        loadBaseStation();

                    } else {
                        // Any other type, and null data, fall through to this callback's own
                        // onFailure with a generic message. That call is skipped entirely in
                        // experience mode.
                        if (!UserSessionStore.getInstance().isExperienceMode()) {
                            onFailure(getString(R.string.N_247_L), 0);
                        }
                    }
                } else {
                    if (!UserSessionStore.getInstance().isExperienceMode()) {
                        onFailure(getString(R.string.N_247_L), 0);
                    }
                }
            }
        });
    }

    /**
     * 隐藏地图遮罩
     */
    private void hideMapMask() {
        // The mask goes invisible, not gone, so the layout around it does not shift.
        if (!isFinishing()) {
            DisplayViewUtils.setVisibilityIfChanged(mapMaskView, View.INVISIBLE);
        }
    }

    /**
     * 检测定位权限
     *
     * @param activate 用户是否允许激活定位权限
     */
    private void checkLocationPermission(boolean activate) {
        // This runs 500 ms after onLocationActivate, so the screen may have closed in between.
        if (isFinishing()) {
            return;
        }
        // With permission granted but the device location service off, the location-settings
        // dialog is shown.
        if (activate) {
            // 已经授权
            if (!PermissionUtils.INSTANCE.isGpsEnabled(getApplicationContext())) {
                showLocationPermissionDialog();
            }
        } else {
            // The permission helper is initialised before the permission dialog that relies on it
            // is shown.
            initPermissionHelper();
            // 未授权，申请定位权限
            showPermissionDialog(createLocationParamsWithTips(getResources().getString(R.string.request_location_permission)));
        }
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Only request code 4 restarts location, and only when a location permission is now
        // actually held.
        if (requestCode == 4 && mapPresenter != null) {
            if (PermissionUtils.INSTANCE.hasAnyLocationPermission(getApplicationContext())) {
                mapPresenter.startLocation();
            }
        }
    }

    @Override
    public void onLocationActivate(boolean hasLocationPermission) {
        if (isFinishing()) {
            return;
        }
        Logger2.d(logTag, "------onLocationActivate-----hasLocationPermission = " + hasLocationPermission);
        // The permission check is deferred by 500 ms instead of running inside the map callback.
        handler.postDelayed(() -> checkLocationPermission(hasLocationPermission), 500);
    }

    /**
     * 启动进入动画
     *
     * @param animator
     */
    private void onCardAnimationUpdate(ValueAnimator animator) {
        // Progress 0→1 slides the title bar from -bottom to 0 and the card from its height to 0.
        // For example, with a bottom of 200 px, progress 0.25 gives -150 px.
        final float progress = (float) animator.getAnimatedValue();
        titleBar.setTranslationY(-titleBar.getBottom() - (-titleBar.getBottom() * progress));
        bottomCard.setTranslationY(bottomCard.getMeasuredHeight() - progress * bottomCard.getMeasuredHeight());
    }

    /**
     * 执行图标移动动画
     *
     * @param icon
     * @param animator
     */
    private static void onMarkerAnimationUpdate(ImageView icon, ValueAnimator animator) {
        final float progress = (float) animator.getAnimatedValue();
        if (icon == null) {
            return;
        }
        // The translation is -height × (1 − progress), so the marker starts one icon height above
        // its resting place and the bounce interpolator lands it there.
        icon.setTranslationY(-icon.getMeasuredHeight() - (progress * -icon.getMeasuredHeight()));
    }

    @Override
    public void onClick(View v) {
        // Taps arriving too soon after the previous one are dropped, so dialogs and pages are not
        // opened twice.
        if (DisplayViewUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.img_carlocation_share) {
            //分享
            if (!LoginGuard.needLogin(this)) {
                // 分享 外部分享链接
                showShareDialog();
                StatisticReporter.instance.reportCarLocationShare(carSn);
            }
        } else if (v.getId() == R.id.car_address) {
            //地址发起路径规划需求
            StatisticReporter.instance.reportAddressClick();
            // The dialog is given the latitude/longitude fields, i.e. the last position stored by
            // updateLocation.
            if (routeDialog == null) {
                routeDialog = new RoutePlanningDialog(this, latitude, longitude);
            } else {
                routeDialog.setDestination(latitude, longitude);
            }
            routeDialog.show();

        } else if (v.getId() == R.id.rl_show_map_person) {
            // Without location permission, the permission request is shown and the map mode is
            // left unchanged.
            if (!PermissionUtils.INSTANCE.hasAnyLocationPermission(getApplicationContext())) {
                initPermissionHelper();
                showPermissionDialog(createLocationParams());
                return;
            }
            // With the device location service off, the dialog is shown but the switch to the
            // user's position still goes ahead.
            if (!PermissionUtils.INSTANCE.isGpsEnabled(getApplicationContext())) {
                showLocationPermissionDialog();
            }

            if (mapPresenter != null) {
                //切换模型为小蓝点
                mapPresenter.setPersonLocationMode(true);
                //移动至当前位置
                mapPresenter.showUserLocationIfReady();
                // Overseas builds also start a new location request after moving to the user.
                if (AppConfig.isOverseas) {
                    // 重新发起定位请求
                    mapPresenter.startLocation();
                }
            }
            showBottomCard();

        } else if (v.getId() == R.id.rl_show_map_recovery) {
            //移动至车所在位置，marker变回小车
            mapPresenter.setPersonLocationMode(false);
            // Person mode is cleared first, so addCarMarkersToMap takes its device branch, and
            // mustToCar forces the move to the car.
            addCarMarkersToMap(true, true);
            showBottomCard();

        } else if (v.getId() == R.id.rl_network_layer) {
            // 点击网络图层
            ServiceAndCollectionDialog.showAtBottom(this, networkLayerIcon.getBottom() - DensityUtil.dp2px(getApplicationContext(), 100), this);

        } else if (v.getId() == R.id.img_carlocation_place) {
            // 点击服务网点图标
            NavigationUtils.openServiceStoreMainWithType(getApplicationContext(), 1, "all");

        } else if (v.getId() == R.id.goBack) {
            // 返回按钮
            onBackPressed();

        } else if (v.getId() == R.id.gpsTipsOperateBtn) {
            // 点击了gps提示的按钮
            if ("gpsClosed".equals(gpsTipsButton.getTag())) {
                // 去设置gps
                NavigationUtils.openCarManagerMain(getApplicationContext(), carSn);
            } else {
                // Dismissing the tip shows the small toggle button and stores this car's tip
                // switch as off, which showGpsTips reads on later updates.
                DisplayViewUtils.setVisibilityIfChanged(toggleTipsButton, View.VISIBLE);
                DisplayViewUtils.setVisibilityIfChanged(gpsTipsLayout, View.GONE);
                AppDataStore.setSwitch4Enabled(carSn, false);
            }

        } else if (v.getId() == R.id.toggleTipsBtn) {
            // 点击了小感叹号，重新展示gps状态提示
            DisplayViewUtils.setVisibilityIfChanged(toggleTipsButton, View.GONE);
            // Reopening the tip stores the per-car switch as on, so later status updates keep it
            // visible.
            DisplayViewUtils.setVisibilityIfChanged(gpsTipsLayout, View.VISIBLE);
            AppDataStore.setSwitch4Enabled(carSn, true);

        } else if (v.getId() == R.id.locationTypeTv) {
            // 点击了了解定位模式
            CarLocationModeExplainActivity.Companion.start(this);
        } else if (v.getId() == R.id.refreshBtn) {
            // 点击了刷新车辆位置
            refreshPosition();
        } else if (v.getId() == R.id.rl_show_map_treasure) {
            // 点击寻宝按钮，跳转到寻宝页面
            NavigationUtils.openWebPageUrl(this, UrlApiConstant.getScavengerRideUrl());
        }
    }

    /**
     * 点击定位贴士
     */
    private void onLocationTipClick(View v) {
        // Opens the positioning-tips contract page with the tips string as its title.
        Logger2.d(logTag, "定位贴士");
        NavigationUtils.openLicenceUrl(getApplicationContext(),
                UrlApiConstant.getContractPageUrl("CarPositioningTips"),
                getResources().getString(R.string.Text_1106_L));
    }

    /**
     * 根据「经纬度」展示地址, info为null或地址为空时展示未知位置
     */
    private void showAddress(GeoCodeInfo info) {
        // This runs from the reverse-geocode callback, so the screen may already be closing.
        if (isFinishing()) {
            return;
        }
        // A null result or an empty address both show the unknown-location string.
        final String address = info != null ? info.getAddress() : "";
        final String unknownStr = TextUtils.isEmpty(address)
                ? getResources().getString(R.string.B33_Title_02_44)
                : address;
        if (addressText != null) {
            addressText.setText(unknownStr);
        }
    }

    /**
     * 播放地图入场动画
     */
    private void playEntranceAnimation() {
        Logger2.i(logTag, "--playAnim--");
        if (isFinishing()) {
            return;
        }
        // The pending fallback is removed, so the first car placement happens through this
        // animation instead.
        handler.removeMessages(MSG_SHOW_MARKER);
        // Animators are built only once and restarted on later calls.
        if (cardAnimator == null) {
            cardAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            cardAnimator.setDuration(300);
            cardAnimator.addUpdateListener(this::onCardAnimationUpdate);
        }
        // The marker drop plays only for valid coordinates; otherwise only the title bar and card
        // slide in.
        if (CoordinateValidator.isValid(latitude, longitude)) {
            if (markerAnimator == null) {
                // The lambda captures the icon in a local at creation time.
                final ImageView icon = markerIcon;
                markerAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                markerAnimator.setDuration(300);
                markerAnimator.setInterpolator(new BounceInterpolator());
                markerAnimator.addUpdateListener(animation -> onMarkerAnimationUpdate(icon, animation));
                markerAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The animation can end after the screen starts finishing, so the view and
                        // map are left alone then.
                        if (isFinishing()) {
                            return;
                        }
                        //动画结束后隐藏markerIcon
                        DisplayViewUtils.setVisibilityIfChanged(markerIcon, View.INVISIBLE);
                        // The first car placement happens here, and clearing firstLocate lets
                        // addCarMarkersToMap move the marker directly from then on.
                        if (firstLocate && mapPresenter != null) {
                            //显示车【第一次】
                            firstLocate = false;
                            mapPresenter.updateCarLocation(latitude, longitude);
                        }
                    }
                });

            }
            // The overlay icon is shown for the drop and hidden again when it ends, once the map
            // places the real marker.
            DisplayViewUtils.setVisibilityIfChanged(markerIcon, View.VISIBLE);
            markerAnimator.start();
        }
        // 手动更新可见性
        DisplayViewUtils.setVisibilityIfChanged(titleBar, View.VISIBLE);
        DisplayViewUtils.setVisibilityIfChanged(bottomCard, View.VISIBLE);

        // The card slide runs whether or not the marker drop was played.
        cardAnimator.start();
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case MSG_SHOW_MARKER:
                //定位小车
                if (isFinishing()) {
                    return;
                }
                // The fallback path reveals everything at once without animation when
                // MSG_PLAY_ANIM has not removed this message.
                DisplayViewUtils.setVisibilityIfChanged(markerIcon, View.VISIBLE);
                // 显示title和底部信息栏
                DisplayViewUtils.setVisibilityIfChanged(titleBar, View.VISIBLE);
                DisplayViewUtils.setVisibilityIfChanged(bottomCard, View.VISIBLE);
                // Clearing firstLocate lets later position updates move the marker directly.
                if (firstLocate) {
                    //显示车【第一次】
                    firstLocate = false;
                    mapPresenter.updateCarLocation(latitude, longitude);
                }
                break;
            case MSG_PLAY_ANIM:
                if (isFinishing()) {
                    return;
                }
                // Runs once the delay computed in onMapReady has passed.
                playEntranceAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        // All queued messages and posted runnables are dropped, so no reveal, animation start or
        // permission check runs after this point.
        handler.removeCallbacksAndMessages(null);
        if (cardAnimator != null && cardAnimator.isStarted()) {
            cardAnimator.cancel();
        }
        if (mapPresenter != null) {
            // The presenter's own map animations are stopped along with the two local animators.
            mapPresenter.cancelAnimation();
        }
        if (markerAnimator != null && markerAnimator.isStarted()) {
            markerAnimator.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapPresenter != null) {
            // Pause, resume and saved state are forwarded to the presenter, which passes them to
            // the map view.
            mapPresenter.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapPresenter != null) {
            mapPresenter.onResume();
        }
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapPresenter != null) {
            mapPresenter.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is cleared again here, and nulling the presenter makes later callbacks' null
        // checks turn them away.
        handler.removeCallbacksAndMessages(null);
        if (mapPresenter != null) {
            mapPresenter.onDestroy();
            mapPresenter = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onMapReady() {
        Logger2.i(logTag, "--onMapReady--" + fromStatusPage);
        if (isFinishing()) {
            return;
        }

        // Status-page mode uses the passed-in bean; other modes request the latest position from
        // the server.
        if (fromStatusPage) {
            if (statusUpdated != null) {
                showGpsTime(statusUpdated.getGpsTimestamp(), statusUpdated.getHdop());
                updateLocation(statusUpdated.getPositionLat(), statusUpdated.getPositionLng());
                //从车辆状态页传参过来的
                updateStatus(statusUpdated);
            }
            // When the bean holds valid coordinates, this second updateLocation returns at once
            // through its equality check. The branch matters for the missing or invalid case.
            if (statusUpdated != null && CoordinateValidator.isValid(statusUpdated.getPositionLat(), statusUpdated.getPositionLng())) {
                updateLocation(statusUpdated.getPositionLat(), statusUpdated.getPositionLng());
            } else {
                //定位小蓝点
                Logger2.w(logTag, "--onMapReady--unknow location");
                if (addressText != null) {
                    addressText.setText(getResources().getString(R.string.B33_Title_02_44));
                }
                // Overseas, if the user's position is not already being shown, the map switches to
                // person mode and centres on the last stored location.
                if (mapPresenter != null && AppConfig.isOverseas && !mapPresenter.showUserLocationIfReady()) {
                    mapPresenter.setPersonLocationMode(true);
                    mapPresenter.moveCamera(LocationStore.getInstance().getLat(), LocationStore.getInstance().getLng());
                }
            }
        } else {
            //定位小车
            refreshPosition();
        }

        // 延迟播放入场动画
        long elapsed = System.currentTimeMillis() - lastUpdateTime;

        // The animation delay is 800 ms minus the time since initValue, floored at 0. For example,
        // 300 ms elapsed gives a 500 ms delay, and 1000 ms elapsed gives none.
        handler.sendEmptyMessageDelayed(MSG_PLAY_ANIM, Math.max(800 - elapsed, 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNiuStatusUpdateEvent(NiuStatusUpdateEvent niuStatusUpdateEvent) {
        if (isFinishing()) {
            return;
        }
        String sn = CarShareStore.getInstance().getSn();
        // Events for a different car than the one shown are ignored; with an empty carSn no
        // filtering is done.
        if (!TextUtils.isEmpty(carSn) && !sn.equals(carSn)) {
            return;
        }
        // Only event types 4 and 6 go on to update the screen; any other type returns after
        // logging.
        int eventType = niuStatusUpdateEvent.getCurrentEvent();
        if (Logger2.isDebugEnabled()) {
            Logger2.d(logTag, "onNiuStatusUpdateEvent=" + JsonUtils2.toJson(niuStatusUpdateEvent));
        }
        if (eventType == 4) {
            Logger2.d(logTag, "连接成功");
        } else if (eventType == 6) {
            Logger2.i(logTag, "更新");
        } else {
            Logger2.i(logTag, "unrecognized event");
            return;
        }
        // The time, position and signal state are refreshed together from the event's status bean.
        StatusUpdatedBean status = niuStatusUpdateEvent.getStatusUpdatedBean();
        if (status != null) {
            showGpsTime(status.getGpsTimestamp(), status.getHdop());
            updateLocation(status.getPositionLat(), status.getPositionLng());
            updateStatus(status);
        }
    }

    /**
     * 加载基站数据
     */
    private void loadBaseStation() {
        if (!debugEnabled) {
            return;
        }
        // The coordinates come from the base-station response, not from GPS.
        CarManager.getBaseStationInfo(carSn, new RequestCallback<BaseStationInfo>() {
            @Override
            public void onFailure(@NonNull String error, int errorCode) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.show(error);
            }

            @Override
            public void onResult(@NonNull ResultSupport<BaseStationInfo> result) {
                if (isFinishing()) {
                    return;
                }
                // Null data shows the generic failure toast instead of a location.
                if (result.getData() == null) {
                    ToastUtils.show(R.string.N_247_L);
                    return;
                }
                showBaseStationLocation(result.getData());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevicePropChangedEvent(DeviceUpdateEvent event) {
        Logger2.i(logTag, "onDevicePropChangedEvent");
        if (isFinishing()) {
            return;
        }

        // Only update type 10 triggers a status refetch. A failure or null data resets the signal
        // display with an empty status bean.
        if (event.getUpdateType() == 10) {
            CarManager.getCarStatus(carSn, new RequestCallback<CarStatusDataBean>() {
                @Override
                public void onFailure(@NonNull String error, int errorCode) {
                    if (isFinishing()) {
                        return;
                    }
                    Logger2.i(logTag, "onDevicePropChangedEvent, getCarStatusData fail");
                    updateStatus(new StatusUpdatedBean());
                }

                @Override
                public void onResult(@NonNull ResultSupport<CarStatusDataBean> result) {
                    if (isFinishing()) {
                        return;
                    }
                    Logger2.i(logTag, "onDevicePropChangedEvent, getCarStatusData success");
                    CarStatusDataBean carStatusDataBean = result.getData();
                    if (carStatusDataBean != null) {
                        // The server bean is converted to the same StatusUpdatedBean type that
                        // events and the status page supply.
                        StatusUpdatedBean status = carStatusDataBean.toStatusUpdatedBean();
                        updateStatus(status);
                    } else {
                        updateStatus(new StatusUpdatedBean());
                    }
                }
            });
        }
    }

    /**
     * 根据精度和定位时间刷新显示
     *
     * @param time       定位时间戳
     * @param accuracyHd 定位精度
     */
    private void showGpsTime(long time, float accuracyHd) {
        if (accuracyTimeText == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        // The accuracy prefix appears only when hdop is positive and debugEnabled is set;
        // MessageFormat fills the resource pattern with the value.
        if (accuracyHd > 0 && debugEnabled) {
            sb.append(MessageFormat.format(getString(R.string.B_23_C_40), accuracyHd));
            sb.append(" ");
        }

        final String timeDesc;
        // A non-zero time gives a relative description for timeText and an absolute date after the
        // accuracy text. A zero time shows the unknown-time string, leaving the accuracy line as
        // only the prefix or empty.
        if (Math.abs(time) > 0) {
            timeDesc = DateUtils.formatRelativeTime(Math.abs(time), System.currentTimeMillis(), getApplicationContext());
            sb.append(DateUtils.formatDate(time, "yyyy-MM-dd, HH:mm:ss"));
        } else {
            timeDesc = getString(R.string.PN_29); // 未知时间
        }

        timeText.setText(timeDesc);
        accuracyTimeText.setText(sb.toString());
    }

    /**
     * 基站定位展示，使用基站返回的经纬度渲染
     *
     * @param data 基站定位
     */
    private void showBaseStationLocation(BaseStationInfo data) {
        if (!debugEnabled) {
            return;
        }
        // The location-type label switches to the base-station wording and is made visible.
        locationTypeText.setText(getString(R.string.B_22_C_16));
        if (locationTypeText.getVisibility() != View.VISIBLE) {
            locationTypeText.setVisibility(View.VISIBLE);
        }
        // The fix time and accuracy are shown even when the coordinates below turn out to be
        // invalid.
        showGpsTime(data.getLocationTimestamp(), data.getHdop());

        final double lat = data.getLatitude();
        final double lng = data.getLongitude();
        if (!CoordinateValidator.isValid(lat, lng)) {
            return;
        }
        // The camera does not move while showUserLocationIfReady reports that the user is being shown.
        // updateLocation is skipped then as well.
        if (mapPresenter == null || mapPresenter.showUserLocationIfReady()) {
            return;
        }

        //移动至基站位置
        mapPresenter.moveCamera(lat, lng);
        // The camera moves first, and then updateLocation stores the coordinates, refreshes the
        // markers and geocodes the address.
        updateLocation(lat, lng);
    }

    /**
     * 显示gps提示框
     *
     * @param isShow
     */
    private void showGpsTips(boolean isShow) {
        // Hiding the tip removes both the full tip and its toggle button.
        if (!isShow) {
            DisplayViewUtils.setVisibilityIfChanged(gpsTipsLayout, View.GONE);
            DisplayViewUtils.setVisibilityIfChanged(toggleTipsButton, View.GONE);
        } else {
            // The per-car switch chooses between the full tip and the small toggle button that
            // reopens it.
            if (AppDataStore.isSwitch4Enabled(carSn)) {
                DisplayViewUtils.setVisibilityIfChanged(gpsTipsLayout, View.VISIBLE);
                DisplayViewUtils.setVisibilityIfChanged(toggleTipsButton, View.GONE);
            } else {
                DisplayViewUtils.setVisibilityIfChanged(gpsTipsLayout, View.GONE);
                DisplayViewUtils.setVisibilityIfChanged(toggleTipsButton, View.VISIBLE);
            }

        }
    }

    /**
     * 显示隐藏title分享图标
     *
     * @param isShow
     */
    private void setShareIconVisible(boolean isShow) {
        // The place icon's right margin is 57 dp with the share icon and 12 dp without it, e.g.
        // 171 px or 36 px at density 3.
        if (isShow) {
            DisplayViewUtils.setVisibilityIfChanged(shareIcon, View.VISIBLE);
            //显示icon时右边距设为57dp
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) placeIcon.getLayoutParams();
            layoutParams.rightMargin = (int) (57 * AppConfig.displayDensity);
        } else {
            DisplayViewUtils.setVisibilityIfChanged(shareIcon, View.GONE);
            //隐藏icon时右边距设为12dp
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) placeIcon.getLayoutParams();
            layoutParams.rightMargin = (int) (12 * AppConfig.displayDensity);
        }
    }

    /**
     * 展示车卡片
     */
    private void showBottomCard() {
        //切换网点卡片到隐藏
        if (serviceStoreLayout != null) {
            // Any store or coupon card that has been inflated is hidden before the car card
            // returns.
            serviceStoreLayout.setVisibility(View.GONE);
        }
        //切换联名卡片到隐藏
        if (couponLayout != null) {
            couponLayout.setVisibility(View.GONE);
        }
        bottomLayout.setVisibility(View.VISIBLE);

        // Here visibility depends only on the domestic build and CarShareStore's owner flag, not
        // on the login checks used in initValue.
        boolean visibleShare = AppConfig.isDomestic && CarShareStore.getInstance().isMaster();
        setShareIconVisible(visibleShare);
        if (mapPresenter != null) {
            // The car marker shows again alongside the car card.
            mapPresenter.showCarMarker(true);
        }
    }

    private void showUnknownLocationType() {
        // The unknown-type label is only used when debugEnabled is set, matching requestCarStatus.
        if (!debugEnabled) {
            return;
        }
        locationTypeText.setText(getString(R.string.B_21_C_16));
        if (locationTypeText.getVisibility() != View.VISIBLE) {
            locationTypeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示定位服务被关闭对话框
     */
    private void showLocationPermissionDialog() {
        // The right button opens the system location settings; the left button has no action of
        // its own.
        final TwoButtonMsgDialog dialog = new TwoButtonMsgDialog(this);
        dialog.setTitle(R.string.A_194_C_20);
        dialog.setMessage(R.string.A_202_L);
        dialog.setLeftButtonText(R.string.BT_02);
        dialog.setRightButtonText(R.string.BT_01);
        dialog.setButtonClickListener(new TwoButtonDialog.ButtonClickListener() {
            @Override
            public void onLeftBtnClick(View leftView) {

            }

            @Override
            public void onRightBtnClick(View rightView) {
                NavigationUtils.openLocationSettings(CarLocationActivity.this);
            }
        });
        dialog.show();
    }

    /**
     * 更新车辆定位详情
     *
     * @param statusUpdated
     */
    protected void updateStatus(StatusUpdatedBean statusUpdated) {
        final int signal = statusUpdated.getGps();
        if (gpsIcon != null) {
            final int gpsIcon = DisplayViewUtils.getSignalIconForGps(signal);
            // 显示gps信号强度
            if (gpsIcon != 0) {
                this.gpsIcon.setImageResource(gpsIcon);
                if (gpsIcon <= 1) {
                    gpsLabel.setTextColor(DisplayViewUtils.getColorCompat(getApplicationContext(), R.color.i_theme));
                } else {
                    gpsLabel.setTextColor(DisplayViewUtils.getColorCompat(getApplicationContext(), R.color.i_white));
                }
            }
        }

        if (gsmIcon != null) {
            // 显示gsm信号强度
            final int signalRes = DisplayViewUtils.getSignalIconForGsm(statusUpdated.getGsm());
            // Same rule for GSM: a zero resource leaves the current icon and label colour.
            if (signalRes != 0) {
                gsmIcon.setImageResource(signalRes);
                if (signalRes < 3) {
                    gsmLabel.setTextColor(DisplayViewUtils.getColorCompat(getApplicationContext(), R.color.i_theme));
                } else {
                    gsmLabel.setTextColor(DisplayViewUtils.getColorCompat(getApplicationContext(), R.color.i_white));
                }
            }
        }
        // Both timestamps use the same month-day-time format as initValue.
        gsmTimeText.setText(DateUtils.formatDate(statusUpdated.getInfoTimestamp(), "MM-dd, HH:mm:ss"));
        gpsTimeText.setText(DateUtils.formatDate(statusUpdated.getGpsTimestamp(), "MM-dd, HH:mm:ss"));
        //刷新gps提示信息
        updateGpsTipMessage(statusUpdated);
    }

    /**
     * 刷新GPS状态提示
     *
     * @param statusUpdated
     */
    private void updateGpsTipMessage(StatusUpdatedBean statusUpdated) {
        long now = System.currentTimeMillis();
        long gpsTimestamp = statusUpdated.getGpsTimestamp();
        // Age of the last GPS fix in milliseconds; a zero timestamp makes it equal to the current
        // time, which exceeds any threshold.
        long gpsTime = now - gpsTimestamp;

        Logger2.v(logTag, "tipMessage: gpsTime=" + gpsTime);
        final CarManageBean car = carManage;
        // Without a car bean, the non-e-bike wording is used.
        final boolean isEb = car != null && CarType.isEBike(car.getProductType());

        // When updateGpsTips reports GPS closed, its tip stays and the stale-time check is
        // skipped.
        if (!updateGpsTips()) {
            return;
        }

        // 只判断 gps 上报时间，超过1h展示
        String gpsMsg = null;
        // The threshold is one hour. A fix 90 minutes old gives 5,400,000 ms and a duration
        // message, while a zero timestamp passes -1 and gets the unknown-duration wording.
        if (gpsTime >= 3600000L) {
            gpsMsg = formatGpsTime(isEb, gpsTimestamp <= 0 ? -1 : gpsTime);
            // 显示gps信号强度为0
            gpsIcon.setImageResource(R.mipmap.signal_0);
            gpsLabel.setTextColor(DisplayViewUtils.getColorCompat(getApplicationContext(), R.color.i_theme));
        }

        // Fixes younger than an hour give no message, so the tip and toggle are hidden.
        if (gpsMsg != null && gpsMsg.length() > 0) {
            showGpsTips(true);
            if (addressSpan == null) {
                addressSpan = new ClickableColorSpan(this::onLocationTipClick, DisplayViewUtils.getColorCompat(getApplicationContext(), R.color.i_blue));
            }

            // The tips label plus ">" follows the message and carries the span. For example, a
            // 20-character message with a 5-character suffix spans indices 20 to 25, and
            // EXCLUSIVE_EXCLUSIVE keeps inserted text at either edge outside it.
            String locMsg = getResources().getString(R.string.Text_1106_L) + ">";
            SpannableString spannableString = new SpannableString(gpsMsg + locMsg);
            spannableString.setSpan(addressSpan, gpsMsg.length(), gpsMsg.length() + locMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            gpsTipsText.setText(spannableString);
        } else {
            showGpsTips(false);
        }
    }

    /**
     * 刷新车辆位置
     *
     * @param lat
     * @param lng
     */
    private void updateLocation(final double lat, final double lng) {
        // An identical position returns early, so repeated updates neither redraw markers nor
        // geocode again.
        if (latitude == lat && longitude == lng) {
            return;
        }
        //更新小蓝点或车辆位置
        Logger2.d(logTag, lat + "     " + lng);
        // The fields are written before addCarMarkers because addCarMarkersToMap reads them.
        latitude = lat;
        longitude = lng;

        // Markers are refreshed even when the new coordinates are invalid.
        addCarMarkers(true);

        if (!CoordinateValidator.isValid(lat, lng)) {
            if (addressText != null) {
                addressText.setText(getResources().getString(R.string.B33_Title_02_44));
            }
            return;//未定位成功或未定位
        }

        // The geocode result arrives in a callback, and showAddress re-checks isFinishing.
        TrackCache.reverseGeocodeAt(lat, lng, (TrackCache.ReverseGeocodeCallback) geoCode -> showAddress(geoCode));
    }

    /**
     * 更新小车位置
     */
    private void addCarMarkers(boolean isByStatus) {
        // mustToCar is false, so the camera follows only status-driven calls outside person mode.
        addCarMarkersToMap(isByStatus, false);
    }

    /**
     * 刷新车辆位置
     */
    private void refreshPosition() {
        CarManager.getCurrentPosition(carSn, new RequestDataCallback<PositionBean>() {
            @Override
            public void onFailure(@NonNull String error, int errorCode) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.show(error);
            }

            @Override
            public void onSuccess(@NonNull ResultSupport<PositionBean> result) {
                if (isFinishing()) {
                    return;
                }
                PositionBean positionBean = result.getData();
                if (positionBean != null) {
                    // The position is applied before the fix time and accuracy are shown.
                    updateLocation(positionBean.getLat(), positionBean.getLng());

                    showGpsTime(positionBean.getTimestamp(), positionBean.getHdop());
                } else {
                    // A successful response without data shows the not-found toast.
                    ToastUtils.show(R.string.B44_Text_01);
                }
            }
        });
    }

    @Override
    public void onServiceStoreSelected(BranchesListBean branchesListBean) {
        Logger2.i(logTag, "onServiceStoreSelected");
        if (serviceStoreStub == null) {
            return;
        }
        if (branchesListBean != null) {//服务网点卡片选择事件
            if (serviceStoreLayout == null) {
                // A ViewStub can be inflated only once, so the inflated layout is kept and reused
                // on later selections.
                serviceStoreLayout = (CarLocationServiceStoreLayout) serviceStoreStub.inflate();
            }
            // While the store card shows, the car card, coupon card and share icon are hidden.
            setShareIconVisible(false);
            bottomLayout.setVisibility(View.GONE);
            if (couponLayout != null) {
                couponLayout.setVisibility(View.GONE);
            }
            serviceStoreLayout.setVisibility(View.VISIBLE);
            serviceStoreLayout.bindBranch(branchesListBean);

        } else {//返回车辆卡片状态
            // A null selection returns to the car card.
            showBottomCard();
        }
    }


    @Override
    public void onServiceAndCollectionChanged(boolean isChecked, int layerType) {
        Logger2.i(logTag, "onServiceAndCollectionChanged");

        if (isFinishing()) {
            return;
        }

        final CarLocationPresenter presenter = this.mapPresenter;
        if (presenter == null) {
            return;
        }

        // Only layer type 1 is handled; other layer types are ignored.
        if (layerType == 1) {//网点图层
            if (isChecked) {//网点图层选中了
                presenter.showServiceStoresOnMap();
            } else {//网点图层未选中了
                // Unchecking clears the store markers and the selection, then re-adds the car
                // marker without forcing the camera to the car.
                presenter.clearWebDotMarkers();
                presenter.resetPreviousSelectedMarker(true);

                addCarMarkers(false);
                // If the store card was showing, the car card takes its place.
                if (serviceStoreLayout != null && serviceStoreLayout.getVisibility() == View.VISIBLE) {
                    showBottomCard();
                }
            }
        }
    }

    @Override
    public void onPartnerCouponSelected(BusinessPartnerBean businessPartnerBean) {
        Logger2.i(logTag, "onPartnerCouponSelected");
        if (couponLayout == null) {
            // Inflated on first use and kept, for the same reason as the store layout.
            couponLayout = (CarLocationBusinessPartnerCouponLayout) couponStub.inflate();
        }
        setShareIconVisible(false);
        bottomLayout.setVisibility(View.GONE);
        if (serviceStoreLayout != null) {
            serviceStoreLayout.setVisibility(View.GONE);
        }

        couponLayout.setVisibility(View.VISIBLE);
        couponLayout.bindPartnerCoupon(businessPartnerBean);
    }

    @Override
    public void onTreasurePointSelected(TreasurePointBean.UserSurprised treasurePointBean) {
        String userId = treasurePointBean.getUserId();
        // Points without a user id do nothing.
        if (userId == null || userId.isEmpty()) {
            return;
        }
        NavigationUtils.openNiutronZoneMain(this, userId);
    }

    @Override
    public void showTreasureEntrance() {
        treasureIcon.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public String getCarSn() {
        // Never returns null; a missing serial number becomes an empty string.
        return carSn == null ? "" : carSn;
    }

    @Override
    public boolean isViewFinished() {
        // Lets the presenter ask whether the screen is closing before touching views.
        return isFinishing();
    }

    //分享数据
    @Override
    protected void handleShareItem(@NonNull SharePlatform platform, @Nullable Object extraInfo) {
        Logger2.d(logTag, "onRequestShareDataBean params =" + extraInfo);
        showLoadingDialog();
        // The extra info, or an empty string when it is null, is sent as the setting together with
        // the serial number and the "location" type.
        CarManager.setPositionTimeSetting(extraInfo != null ? extraInfo.toString() : "", carSn, "location", new RequestCallback<CarShareLocationBean>() {

            @Override
            public void onFailure(@NonNull String error, int errorCode) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.show(error);
            }

            @Override
            public void onResult(@NonNull ResultSupport<CarShareLocationBean> result) {
                if (isFinishing()) {
                    return;
                }

                dismissLoading();
                CarShareLocationBean carShareLocationBean = result.getData();
                // A null bean or an empty URL goes to onFailure with the generic message and code
                // 100. That dismisses the loading dialog again and shows a toast.
                if (carShareLocationBean == null || carShareLocationBean.getUrl().length() <= 0) {
                    onFailure(getApplicationContext().getResources().getString(R.string.B44_Text_01), 100);
                    return;
                }

                // Copy only puts the URL on the clipboard and shows a toast; no share is started.
                if (platform == SharePlatform.COPY) {
                    StringUtils.copyToClipboard(carShareLocationBean.getUrl(), getApplicationContext());
                    ToastUtils.show(R.string.C_3_L);
                    return;
                }
                SharePlatform targetPlatform;
                // WEIXIN is treated as the mini-program target only when deciding isMiniShare;
                // ShareActionExtra is still built with the original platform.
                if (platform == SharePlatform.WEIXIN) {
                    targetPlatform = SharePlatform.WX_MINI_PROGRAM;
                } else {
                    targetPlatform = platform;
                }
                // The mini-program path is set only when the response has a non-empty mini URL.
                boolean isMiniShare = targetPlatform == SharePlatform.WX_MINI_PROGRAM
                        && !TextUtils.isEmpty(carShareLocationBean.getWx_mini_url());

                ShareActionExtra actionExtra = new ShareActionExtra(platform);
                actionExtra.setTitle(carShareLocationBean.getShareTitle());
                actionExtra.setWebUrl(carShareLocationBean.getTitleImg());
                actionExtra.setDescription(carShareLocationBean.getShareDesc());
                if (isMiniShare) {
                    actionExtra.setMiniPath(carShareLocationBean.getWx_mini_url());
                }
                actionExtra.setImagePath(carShareLocationBean.getUrl());

                doShare(actionExtra);
            }
        });
    }

    @NonNull
    @Override
    protected List<ShareItem> getShareItems() {
        // The share dialog offers the default platform list.
        return ShareItem.FACTORY.getDefaultShareList(this);
    }
}
