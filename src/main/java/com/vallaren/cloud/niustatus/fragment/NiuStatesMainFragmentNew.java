/*
 * Drives the main vehicle-status screen: a header with the car image, a battery strip and lock and
 * fortification controls, above a pull-to-refresh list of optional cards (map, weather, ads,
 * message, ranking, track, statistics, battery health, tutorial, low battery). Data arrives three
 * ways: the presenter calls the view methods, EventBus delivers push and read-state events, and a
 * CustomizeHandler carries delayed messages for polling, weather, message cards and car-image
 * retries. The shared state is the current car in carManageBean and its latest status in
 * statusUpdatedBean. Card-setting preference keys are a card name with userId appended. initViews
 * registers with EventBus, inflates the map after 100 ms and starts the presenter after 300 ms.
 * onDestroy clears the handler, stops the presenter and unregisters.
 */
package com.vallaren.cloud.niustatus.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.vallaren.image.ImageLoader;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.CarStatusDataBean;
import com.vallaren.cloud.bean.CardCyclingTrackBean;
import com.vallaren.cloud.bean.CardItemBean;
import com.vallaren.cloud.bean.MsgReadStatus;
import com.vallaren.cloud.bean.StatusUpdatedBean;
import com.vallaren.cloud.bean.UserRank;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.constant.Constants;
import com.vallaren.cloud.dialog.CarOfflineDialog;
import com.vallaren.cloud.dialog.ExperienceModeDialog;
import com.vallaren.cloud.dialog.NotificationSettingDialog;
import com.vallaren.cloud.event.ButterBBSEvent;
import com.vallaren.cloud.event.ClearCacheEvent;
import com.vallaren.cloud.event.MainIndexEvent;
import com.vallaren.cloud.event.MessageCardViewClickEvent;
import com.vallaren.cloud.event.MessageCardViewToHideEvent;
import com.vallaren.cloud.event.UpdateCarPropEvent;
import com.vallaren.cloud.event.WeatherEvent;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.ImageMgr;
import com.vallaren.cloud.manager.MessageManager;
import com.vallaren.cloud.manager.SearchAddress;
import com.vallaren.cloud.map.bean.CircleBean;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.modules.battery.BatteryDetailsActivity;
import com.vallaren.cloud.modules.carmanager.CarVerifySensorActivity;
import com.vallaren.cloud.carbinding.SelectVehicleBrandActivity;
import com.vallaren.cloud.niustatus.activity.CarMessageActivity;
import com.vallaren.cloud.main.card.NiuStateCardOrderActivity;
import com.vallaren.cloud.modules.message.MessageActivity;
import com.vallaren.cloud.niustatus.view.AdsCardContainer;
import com.vallaren.cloud.niustatus.view.BatteryHealthCardView;
import com.vallaren.cloud.niustatus.view.BatteryStatusLayout;
import com.vallaren.cloud.niustatus.view.CarListPopView;
import com.vallaren.cloud.niustatus.view.CyclingStatsCardView;
import com.vallaren.cloud.niustatus.view.CyclingTrackCardView;
import com.vallaren.cloud.niustatus.view.MapCardView;
import com.vallaren.cloud.niustatus.view.MessageCardContainer;
import com.vallaren.cloud.niustatus.view.NearbyShopCardView;
import com.vallaren.cloud.niustatus.view.NiuStatusCardStretchLayout;
import com.vallaren.cloud.niustatus.view.RankingListCardView;
import com.vallaren.cloud.niustatus.view.WeatherCardView;
import com.vallaren.cloud.push.PushCardMessageEvent;
import com.vallaren.cloud.modules.message.AppMessageEvent;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.CardSettingShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.BitmapUtils;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.DensityUtil;
import font.FontUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PhoneUtil;
import com.vallaren.cloud.utils.PreferenceHelper;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.exception.NiuException;
import com.vallaren.cloud.view.NotifycationImgView;
import com.vallaren.cloud.view.pulltorefresh.PtrNiuFrameLayout;
import com.vallaren.cloud.modules.message.bean.CarMessageBean;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as the click listener for every header control, as the callback
 * for its own CustomizeHandler, and as the pull-to-refresh handler. Each presenter callback checks
 * the serial number it receives against carManageBean, so results for a car that is no longer
 * selected are dropped.
 */
public class NiuStatesMainFragmentNew extends BaseFragmentNew implements View.OnClickListener,
        NiuStatusContract.View, CustomizeHandler.HandlerCallback, PtrHandler {
    public static final String TAG = "NiuStatesMainFragmentNew";
    /**
     * 自定义卡片
     */
    public static final int REQUEST_CODE_CARD_SETTING = 1;
    /**
     * Inflated from tutorialCardStubView the first time the tutorial card is enabled, and null
     * until then. Later changes only toggle its visibility, because a ViewStub can be inflated
     * only once.
     */
    private View tutorialCardView;
    /**
     * Created on the first tap on the car name and then reused; its listener swaps the name's
     * arrow icon and background as the popup opens and closes.
     */
    private CarListPopView carListPopView;
    /**
     * One Animation instance shared by every view in alphaAnimViews. Cancelling it affects all of
     * them, which is why stopAlphaAnimation cancels it only once the map is empty.
     */
    private Animation batteryDetail;
    /**
     * The views currently running the charging pulse, keyed by hashCode. Every read and write
     * happens inside a synchronized block on this map, so the three animation helpers never see it
     * half-updated.
     */
    private final SparseArray<View> alphaAnimViews = new SparseArray<>(5);

    /**
     * Filled only through setPresenter; the presenter built in initViews is not stored here
     * directly. Most call sites null-check it, but the command paths in sendAccCommand and the
     * fortification click call it directly.
     */
    public ProxyNiuStatusPresenter presenter;
    /**
     * ViewStubs bound by ButterKnife. Each card field below stays null until its stub is inflated,
     * and every inflate call first checks that field, because inflating the same stub twice
     * throws.
     */
    @BindView((R.id.rankingListCardStubView))
    ViewStub rankingListCardStubView;
    @BindView(R.id.cyclingTrackCardStubView)
    ViewStub cyclingTrackCardStubView;
    @BindView(R.id.batteryHealthCardStubView)
    ViewStub batteryHealthCardStubView;
    @BindView(R.id.mapCardStubView)
    ViewStub mapCardStubView;
    @BindView(R.id.batteryLowCardStubView)
    ViewStub batteryLowCardStubView;
    @BindView(R.id.cyclingStatsCardStubView)
    ViewStub cyclingStatsCardStubView;
    @BindView(R.id.tutorialCardStubView)
    ViewStub tutorialCardStubView;
    /**
     * Plain container into which refreshWeatherCard adds the weather card in code; hideWeatherCard
     * empties it.
     */
    @BindView((R.id.weatherCardLayout))
    LinearLayout weatherCardLayout;
    @BindView(R.id.adsCardContainer)
    AdsCardContainer adsCardContainer;
    @BindView(R.id.messageCardContainer)
    MessageCardContainer messageCardContainer;
    @BindView(R.id.nearbyShopCardLayout)
    NearbyShopCardView nearbyShopCardLayout;
    @BindView(R.id.car_title_rl)
    RelativeLayout car_title_rl;
    @BindView(R.id.message_id)
    NotifycationImgView messageId;
    @BindView(R.id.car_message_id)
    NotifycationImgView car_message_id;
    @BindView(R.id.center_title)
    TextView center_title;
    @BindView(R.id.car_name)
    TextView car_name;
    @BindView(R.id.car_img)
    ImageView car_img;
    @BindView(R.id.car_scoll_img)
    View car_scoll_img;
    @BindView(R.id.tou_id)
    View tou_id;
    @BindView(R.id.execute_action)
    LinearLayout execute_action;
    @BindView(R.id.execute_action_timer)
    TextView execute_action_timer;
    @BindView(R.id.execute_action_tip)
    TextView execute_action_tip;
    @BindView(R.id.locked_image)
    ImageView locked_image;
    @BindView(R.id.locked_text)
    TextView locked_text;
    @BindView(R.id.locked_ll)
    LinearLayout locked_ll;
    @BindView(R.id.have_fortification_ll)
    View have_fortification_ll;
    @BindView(R.id.have_fortification_image)
    ImageView have_fortification_image;
    @BindView(R.id.have_fortification_text)
    TextView have_fortification_text;
    /**
     * Stretchable card list. Its alpha callback drives car_scoll_img, and onActivityResult resets
     * it after the card order changes.
     */
    @BindView(R.id.lvs_stretch)
    NiuStatusCardStretchLayout lvsStretch;
    /**
     * Pull-to-refresh frame. This fragment is its PtrHandler, and it must get refreshComplete
     * after each pull or the header stays open.
     */
    @BindView(R.id.card_list_refresh)
    PtrNiuFrameLayout ptrFrame;
    @BindView(R.id.cardSettingTxt)
    TextView cardSettingTxt;
    @BindView(R.id.batteryStatusLayout)
    BatteryStatusLayout batteryStatusLayout;
    //地图相关
    MapCardView mapCardView;
    @BindView(R.id.unrecognizedCarTip)
    TextView unrecognizedCarTip;
    //摩托车背景
    @BindView(R.id.carBgImg)
    ImageView carBgImg;
    //摩托车背景
    @BindView(R.id.carBgChargingImg)
    ImageView carBgChargingImg;

    /**
     * Lazily inflated card views; null means "never shown", so every hide path null-checks before
     * calling setVisibility.
     */
    RankingListCardView rankingListCardView;
    BatteryHealthCardView batteryHealthCardView;
    CyclingTrackCardView cyclingTrackCardView;
    CyclingStatsCardView cyclingStatsCardView;
    WeatherCardView weatherCardView;

    /**
     * The car currently shown, set by showCarInfo. updateCarLockState and the lock and
     * fortification clicks dereference it without a null check. They are reachable only after
     * status data exists, and status is stored only while this field is non-null.
     */
    CarManageBean carManageBean;
    /**
     * Read from LoginShare in initViews and appended to every card-setting key, so each account
     * keeps its own card choices. Before initViews runs it is the empty string.
     */
    String userId = "";
    /**
     * Loaded once from R.anim.rotate_anim the first time a master owner's status is drawn, then
     * reused.
     */
    Animation rotateAnimation = null;
    /**
     * The charging state last drawn, so updateBatteryStatus starts or stops the pulse only on a
     * change. resetCarViews sets it to false for a new car.
     */
    boolean chargingShown = false;
    /**
     * Reset to true for each car in showCarInfo. It turns false when status data reports no
     * battery detail. While false, the battery-health card leaves the settings total and the
     * card-order screen gets false in its "flag" extra.
     */
    private boolean batteryDetailFlag = true;
    /**
     * Becomes true on the first onRefreshDone and is never reset here; the presenter reads it
     * through isRefreshed.
     */
    boolean refreshed = false;

    @Override
    public void setPresenter(Object presenter) {
        // Contract entry point with an untyped argument. The cast throws ClassCastException for
        // anything other than a ProxyNiuStatusPresenter, then delegates to the typed setter at the
        // end of the class.
        setPresenter((ProxyNiuStatusPresenter) presenter);
    }

    /**
     * Loads the shared fade animation on first use, starts it on the view and records the view, so
     * the two stop methods can find and reset it later.
     */
    private void playAlphaAnimation(View view) {
        Log.v(TAG, "=====playAlphaAnimation");
        synchronized (alphaAnimViews) {
            if (batteryDetail == null) {
                batteryDetail = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_out_reverse);
            }
            view.startAnimation(batteryDetail);
            alphaAnimViews.put(view.hashCode(), view);
        }
    }

    /**
     * Linear search by identity. Only the first matching entry is removed, its animation cleared
     * and its alpha forced back to 1. A view that was never registered is left untouched.
     */
    private void stopAlphaAnimation(View view) {
        Log.v(TAG, "=====stopAlphaAnimation with animView");
        synchronized (alphaAnimViews) {
            if (alphaAnimViews.size() > 0) {
                for (int i = 0; i < alphaAnimViews.size(); i++) {
                    if (view == alphaAnimViews.valueAt(i)) {
                        Log.v(TAG, "=====stopAlphaAnimation with animView founded");
                        // Leaving the loop right after removeAt matters, because removal shifts
                        // later indexes down and the loop counter would then skip an entry.
                        alphaAnimViews.removeAt(i);
                        view.clearAnimation();
                        view.setAlpha(1f);
                        break;
                    }
                }
                // The shared animation is cancelled only when no other view still depends on it.
                // For example, with two pulsing views, stopping one leaves the other animating.
                if (batteryDetail != null && alphaAnimViews.size() == 0) {
                    batteryDetail.cancel();
                }
            }
        }
    }

    /**
     * Cancels the shared animation first, then clears and restores full opacity on every tracked
     * view before emptying the map, so no view is left faded part-way through a pulse.
     */
    private void stopAllAlphaAnimations() {
        Log.v(TAG, "=====stopAlphaAnimation");
        synchronized (alphaAnimViews) {
            if (batteryDetail != null) {
                batteryDetail.cancel();
            }
            if (alphaAnimViews.size() > 0) {
                for (int i = 0; i < alphaAnimViews.size(); i++) {
                    View view = alphaAnimViews.valueAt(i);
                    view.clearAnimation();
                    view.setAlpha(1f);
                }
                alphaAnimViews.clear();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Times only the base-class inflation and logs it in milliseconds; the returned view is
        // unchanged.
        long t = System.currentTimeMillis();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        long t1 = System.currentTimeMillis() - t;
        Log.i(TAG, "onCreateView, t=" + t1);
        return view;
    }

    @Override
    protected int getLayoutId() {
        // Layout that BaseFragmentNew inflates; the ButterKnife fields above must exist in it.
        return R.layout.niu_states_main_fragment_new;
    }

    /**
     * Sizes the header from the pixel size of bundled drawables scaled to the screen height. It
     * then registers for events, creates the presenter and schedules the delayed start-up work.
     * The layout must finish before those delayed runnables use headerHeight or the views.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void initViews(View view, final Bundle savedInstanceState) {

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) car_title_rl.getLayoutParams();
        // On API 19 and above the title bar is pushed down by the status-bar height; on older
        // versions it stays at the top with no margin.
        marginLayoutParams.topMargin = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? Configure.Dimens.statusBarHeight : 0;
        car_title_rl.setLayoutParams(marginLayoutParams);

        // Scale relative to a 1920-pixel-tall reference screen. For example, a 1280-pixel screen
        // gives 1280 / 1920 ≈ 0.667.
        final float screenSacle = Configure.Dimens.screenHeight / 1920f;
        userId = LoginShare.getInstance().getUid();

        // Only outHeight and outWidth are used from these options. With the 0.667 scale, a
        // 600-pixel-tall background yields headerHeight 400.
        BitmapFactory.Options options = BitmapUtils.readBitmapOptions(getResources(), R.mipmap.strip_bg_dodge_u1);
        headerHeight = (int) (options.outHeight * screenSacle);
        // Needs headerHeight set first; it adds the battery strip height, or 20, to size tou_id.
        updateHeaderHeight();

        ViewGroup.LayoutParams carBgImgLp = carBgImg.getLayoutParams();
        carBgImgLp.width = (int) (options.outWidth * screenSacle);
        carBgImgLp.height = headerHeight;
        carBgImg.setLayoutParams(carBgImgLp);

        // The charging overlay gets the very same LayoutParams object as carBgImg, so both stay
        // exactly the same size.
        carBgChargingImg.setLayoutParams(carBgImgLp);

        BitmapFactory.Options options2 = BitmapUtils.readBitmapOptions(getResources(), R.mipmap.battery_strip);
        int battery_strip_bg_height = (int) (options2.outHeight * screenSacle);
        ViewGroup.MarginLayoutParams batteryStatusLp = (ViewGroup.MarginLayoutParams) batteryStatusLayout.getLayoutParams();
        // Places the battery strip directly under the header; headerHeight doubles as its top
        // margin.
        batteryStatusLp.topMargin = headerHeight;
        batteryStatusLayout.setBatteryHeight(battery_strip_bg_height);
        // Cached here because updateBatteryStatus toggles this image without a null check, so it
        // must be fetched before any status update arrives.
        batteryMiddleChargingImg = batteryStatusLayout.getBatteryMiddleChargingImg();

        ViewGroup.MarginLayoutParams carConditionLp = (ViewGroup.MarginLayoutParams) execute_action.getLayoutParams();
        carConditionLp.height = headerHeight;
        execute_action.setLayoutParams(carConditionLp);
        // Top padding is the status-bar height plus 30 dp, so the command and offline banner text
        // clears the title bar.
        execute_action.setPadding(0, Configure.Dimens.statusBarHeight + DensityUtil.dp2px(getContext(), 30f), 0, 0);

        BitmapFactory.Options options3 = BitmapUtils.readBitmapOptions(getResources(), R.mipmap.u1_car);
        int car_imgHeight = (int) (options3.outHeight * screenSacle);
        int car_imgWidth = (int) (options3.outWidth * screenSacle);
        Log.v(TAG, "car_imgHeight*car_imgWidth=" + car_imgHeight + "x" + car_imgWidth);
        ViewGroup.LayoutParams carImgLp = car_img.getLayoutParams();
        carImgLp.width = car_imgWidth;
        carImgLp.height = car_imgHeight;
        car_img.setLayoutParams(carImgLp);

        ViewGroup.MarginLayoutParams unrecognizedCarTipLp = (ViewGroup.MarginLayoutParams) unrecognizedCarTip.getLayoutParams();
        // Keeps the "unrecognized car" tip 40 dp above whatever height the battery layout params
        // hold at this point.
        unrecognizedCarTipLp.bottomMargin = batteryStatusLp.height + DensityUtil.dp2px(getContext(), 40);

        ViewGroup.MarginLayoutParams lockLp = (ViewGroup.MarginLayoutParams) locked_ll.getLayoutParams();
        // Both the lock control and the fortification control start at half the scaled car-image
        // height; integer division drops any half pixel.
        lockLp.topMargin = (int) (car_imgHeight / 2);
        locked_ll.setLayoutParams(lockLp);
        ViewGroup.MarginLayoutParams haveLp = (ViewGroup.MarginLayoutParams) have_fortification_ll.getLayoutParams();
        haveLp.topMargin = (int) (car_imgHeight / 2);
        have_fortification_ll.setLayoutParams(haveLp);

        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to a
        // destroyed fragment and keeps delivering events to it.
        EventBus.getDefault().register(this);
        // The result is not stored here; the presenter field is filled only through setPresenter.
        new ProxyNiuStatusPresenter(this);

        // Map inflation is deferred 100 ms to keep the first frame light. Both runnables go
        // through the same handler, and 100 ms is earlier than 300 ms, so the map stub is inflated
        // before the presenter gets mapCardView.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mapCardView == null) {
                    mapCardView = (MapCardView) mapCardStubView.inflate();
                }
            }
        }, 100);

        // Second start-up stage at 300 ms. It returns early if the fragment was detached in the
        // meantime. Otherwise it applies the map font, may prompt about notifications, shows the
        // domestic-only nearby-shop card and the tutorial card, then initializes and starts the
        // presenter.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                long t = System.currentTimeMillis();
                if (mapCardView != null) {
                    mapCardView.setTypeface(FontUtils.getDinMediumTypeface(mActivity));
                }
                boolean isOpen;
                try {
                    // The prompt appears only when notifications are off and
                    // DateUtils.exceedsOneWeek reports a week since the stored time. When no time
                    // is stored, that time is 1. The new time is committed before the dialog is
                    // shown, so a crash while showing it does not cause repeat prompts.
                    isOpen = NotificationManagerCompat.from(getContext().getApplicationContext()).areNotificationsEnabled();
                    Long lastShowTime = PreferenceHelper.getInstance().getLong("SETTING_NOTIFICATION", 1L);
                    if (!isOpen && DateUtils.exceedsOneWeek(lastShowTime, System.currentTimeMillis())) {
                        PreferenceHelper.getInstance().putLong("SETTING_NOTIFICATION", System.currentTimeMillis());
                        PreferenceHelper.getInstance().commit();
                        new NotificationSettingDialog(mActivity).show();
                    }
                } catch (Exception e) {
                    // Any failure in the permission check is wrapped and reported to Crashlytics
                    // instead of being thrown. The remaining start-up steps below still run.
                    NiuException e1 = new NiuException("通知权限未开启", e);
                    Crashlytics.logException(e1);
                }
                nearbyShopCardLayout.setVisibility(Constants.IS_DOMESTIC ? View.VISIBLE : View.GONE);
                refreshTutorialCard();//使用指导卡片

                // savedInstanceState is the Bundle passed to initViews and captured by this
                // runnable, so the map restores its own state when the fragment is recreated.
                if (presenter != null) {
                    presenter.initMap(mapCardView, savedInstanceState);
                    presenter.start();
                }
                long t1 = System.currentTimeMillis();
                Log.i(TAG, "initViews, t1 = " + (t1 - t));
            }
        }, 300);

        // In experience mode the title bar is tinted and shows the experience label that onClick
        // checks for. Otherwise the title text and its background are cleared.
        int color;
        if (LoginShare.getInstance().isExperienceMode()) {
            color = getResources().getColor(R.color.color_fea920);
            center_title.setText(R.string.PN_67);
        } else {
            color = getResources().getColor(R.color.transparent);
            center_title.setText("");
            center_title.setBackground(null);
        }
        car_title_rl.setBackgroundColor(color);
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading dialog opened here is closed in onCarListRequestFinish, whether or not the
        // car list loaded.
        showLoadingDialog();
    }

    @Override
    protected void initListeners() {
        execute_action.setOnClickListener(this);
        locked_ll.setOnClickListener(this);
        car_name.setOnClickListener(this);
        have_fortification_ll.setOnClickListener(this);
        batteryStatusLayout.setOnClickListener(this);
        messageId.setOnClickListener(this);
        car_message_id.setOnClickListener(this);
        cardSettingTxt.setOnClickListener(this);
        center_title.setOnClickListener(this);
        lvsStretch.setmOnAlphaListener(new NiuStatusCardStretchLayout.OnAlphaListener() {
            @Override
            public void onAlphaChanged(float alpha) {
                car_scoll_img.setAlpha(alpha);
            }
        });
        // A refresh shows its header for at least 500 ms; this matches the 500 ms replay delay in
        // onRefreshBegin.
        ptrFrame.setLoadingMinTime(500);
        ptrFrame.setPtrHandler(this);
    }

    /**
     * With no car yet, pending reminder polls are cancelled and the car list is reloaded;
     * onCarListRequestFinish later closes the header and reschedules the polls. With a car, the
     * same car is redrawn after 500 ms and the header is closed. Either way, a weather refresh is
     * queued for 200 ms.
     */
    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        Log.v(TAG, "------onRefreshBegin--------");
        if (carManageBean == null) {
            handler.removeMessages(MSG_POLL_CAR_LIST);
            handler.removeMessages(MSG_POLL_CAR_COMMAND);
            handler.removeMessages(MSG_POLL_CAR_STATUS);
            CarManager.getInstance().loadCarList(true);
        } else {
            // The runnable re-checks isAdded and ptrFrame, because the fragment may be detached
            // during the 500 ms delay.
            frame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    if (null != ptrFrame) {
                        showCarInfo(carManageBean);
                        ptrFrame.refreshComplete();
                    }
                }
            }, 500);
        }
        // Removing before sending collapses repeated pulls into a single pending weather load.
        handler.removeMessages(MSG_WEATHER_REFRESH);
        handler.sendEmptyMessageDelayed(MSG_WEATHER_REFRESH, 200);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Lifecycle calls are forwarded only when a presenter has been set.
            presenter.onResume();
        }
        Log.v(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending runnables and poll messages are dropped before the presenter is torn down, so
        // none of them runs against a stopped presenter or a destroyed view.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (presenter != null) {
            // Order matters: the presenter's tasks stop first, then its data is cleared, then it
            // is destroyed.
            presenter.stopTasks();
            presenter.clearData();
            presenter.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.v(TAG, "onHiddenChanged=" + hidden);
        if (!hidden) {
            if (presenter != null) {
                presenter.onFragmentShown();
            }
        } else {
            if (presenter != null) {
                presenter.onFragmentHidden();
            }
        }
    }

    @Override
    public void onCarListRequestFinish(boolean success, boolean byRefresh) {
        Log.v(TAG, "------onCarListRequestFinish--------success=" + success + " ,byRefresh = " + byRefresh);
        dismissLoading();
        if (byRefresh) {
            if (null != ptrFrame) {
                ptrFrame.refreshComplete();
            }
        }
        if (presenter != null && success) {
            handler.removeMessages(MSG_POLL_CAR_LIST);
            handler.sendEmptyMessageDelayed(MSG_POLL_CAR_LIST, 3000);
            if (Constants.IS_DOMESTIC) {
                handler.removeMessages(MSG_POLL_CAR_COMMAND);
                handler.sendEmptyMessageDelayed(MSG_POLL_CAR_COMMAND, 5000);
                handler.removeMessages(MSG_POLL_CAR_STATUS);
                handler.sendEmptyMessageDelayed(MSG_POLL_CAR_STATUS, 7000);
            }
        }
    }

    @Override
    public boolean isFragmentAttached() {
        return isAdded();
    }

    /**
     * Built on the first command result and reused. It hides the command banner 1 s later and is
     * cancelled whenever another result or a car switch arrives, so an older hide cannot close a
     * newer banner.
     */
    private Runnable hideExecuteRunnable;

    @Override
    public synchronized void showCarInfo(final CarManageBean bean) {
        if (!isAdded() || have_fortification_text == null) {
            return;
        }
        this.carManageBean = bean;
        batteryDetailFlag = true;

        if (Constants.IS_DOMESTIC) {
            // Domestic builds only: posts a ButterBBSEvent whose flag is true when the car is not
            // NctV1OrV3.
            EventBus.getDefault().post(new ButterBBSEvent(!CarType.isNctV1OrV3(carManageBean.getProductType())));//更新bbs 入口按钮动作
        }
        // A pending banner hide from the previous car is cancelled; the banner is hidden directly
        // a few lines below.
        if (hideExecuteRunnable != null) {
            handler.removeCallbacks(hideExecuteRunnable);
        }
        if (presenter != null) {
            presenter.setCurrentSn(bean.getSn());
        }
        // The lock and fortification controls are cleared, made clickable again (a command for the
        // old car may have disabled them) and hidden until updateCarLockState shows them for the
        // new status.
        have_fortification_text.setText("");
        locked_text.setText("");
        if (!locked_ll.isClickable()) {
            locked_ll.setClickable(true);
        }
        if (!have_fortification_ll.isClickable()) {
            have_fortification_ll.setClickable(true);
        }
        if (locked_ll.getVisibility() == View.VISIBLE) {
            locked_ll.setVisibility(View.INVISIBLE);
        }
        if (have_fortification_ll.getVisibility() == View.VISIBLE) {
            have_fortification_ll.setVisibility(View.INVISIBLE);
        }
        execute_action.setVisibility(View.INVISIBLE);

        // Clears any charging pulse and low-battery card left from the previous car before the new
        // background loads.
        resetCarViews();

        // Falls back to the car type when the user gave no name.
        car_name.setText(TextUtils.isEmpty(bean.getName()) ? bean.getType() : bean.getName());
        updateCarBackground();

        if (mapCardView != null) {
            mapCardView.initSignalStatus(carManageBean);
        }

        // Re-evaluated per car because permissions differ: owners and holders of the daily-stats
        // permission see the statistics card.
        refreshCyclingStatisticsCard();

        if (presenter != null) {
            // Clears the old location, then loads status with flag 3, which is bit 1 (track card)
            // plus bit 2 (battery-health card), as decoded in onCarStatusData.
            presenter.clearCarLocation();
            presenter.loadCarStatusData(bean.getSn(), 3);//刷新车辆信息
            // The ranking card loads only for cars that are not NctV1OrV3, in domestic builds,
            // when the card is enabled; in every other case it is hidden through a null rank.
            if (!CarType.isNctV1OrV3(bean.getProductType()) && Constants.IS_DOMESTIC &&
                    CardSettingShare.getInstance().isEnabled("BUTTER_HONOR_ROLL" + userId)) {
                presenter.loadUserRank(bean.getSn());//刷新荣誉卡片
            } else {
                refreshRankingCard((UserRank) null);//隐藏荣誉面板
            }
        }
    }

    @Override
    public void onCarPropUpdated(UpdateCarPropEvent updateCarPropEvent) {
        if (carManageBean != null) {
            Log.v(TAG, "onCarPropUpdated, updateType = " + updateCarPropEvent.updateType);
            if (carManageBean.getSn().equals(updateCarPropEvent.sn)) {
                if (updateCarPropEvent.updateType == 1) {
                    if (null != car_name) {
                        String name = carManageBean.getName();
                        name = TextUtils.isEmpty(name) ? carManageBean.getType() : name;
                        car_name.setText(name);
                    }
                } else if (updateCarPropEvent.updateType == 10) {
                    if (mapCardView != null) {
                        mapCardView.refreshGpsStatus(carManageBean);
                    }
                }
            }
        }
    }

    /**
     * Draws the lock and fortification controls from statusUpdatedBean; both it and carManageBean
     * must be non-null. NctV1OrV3 cars show both controls, with large icons for owners and small
     * ones otherwise. Other cars show only the lock control, whose icon follows getLockStatus.
     */
    private void updateCarLockState() {
        if (CarType.isNctV1OrV3(carManageBean.getProductType())) {
            if (locked_ll.getVisibility() != View.VISIBLE) {
                locked_ll.setVisibility(View.VISIBLE);
            }
            if (have_fortification_ll.getVisibility() != View.VISIBLE) {
                have_fortification_ll.setVisibility(View.VISIBLE);
            }
            if (carManageBean.isMaster()) {
                if (rotateAnimation == null) {
                    rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anim);
                }
                Log.w(TAG, "updateCarState=" + statusUpdatedBean.getIsAccOn());
                if (statusUpdatedBean.isBatteryConnect()) {
                    // For owners, the lock label is left alone while an ACC command is pending;
                    // locked_ll is unclickable until updateAccStatus runs. This keeps the banner's
                    // result from being overwritten by a status poll.
                    if (locked_ll.isClickable()) {
                        // An ACC value of 0 is drawn as locked and any other value as unlocked. A
                        // disconnected battery overrides both with its own icon.
                        if (statusUpdatedBean.getIsAccOn() == 0) {
                            locked_image.setImageResource(R.mipmap.locked_small_new);
                            locked_text.setText(R.string.J2_1_Title_04_12);
                        } else {
                            locked_image.setImageResource(R.mipmap.unlock_new);
                            locked_text.setText(R.string.J2_1_Title_03_12);
                        }
                    }
                } else {
                    locked_image.setImageResource(R.mipmap.battery_disconnect_status);
                    locked_text.setText(R.string.J2_13_Title_01_12);
                }
                // The same pending-command rule applies to fortification: its label is redrawn
                // only while have_fortification_ll is clickable.
                if (have_fortification_ll.isClickable()) {
                    if (statusUpdatedBean.isFortificationOff()) {
                        have_fortification_image.setImageResource(R.mipmap.un_have_fortification);
                        have_fortification_text.setText(R.string.J2_1_Title_02_12);
                    } else {
                        have_fortification_image.setImageResource(R.mipmap.have_fortification);
                        have_fortification_text.setText(R.string.J2_1_Title_01_12);
                    }
                }
            } else {
                // Non-owners see status only. Clicks for this car type are refused unless the user
                // is the master, so these icons are redrawn on every update.
                if (statusUpdatedBean.isBatteryConnect()) {
                    if (statusUpdatedBean.getIsAccOn() == 0) {
                        locked_image.setImageResource(R.mipmap.locked_small_new);
                        locked_text.setText(R.string.J2_1_Title_04_12);
                    } else {
                        locked_image.setImageResource(R.mipmap.unlock_small_new);
                        locked_text.setText(R.string.J2_1_Title_03_12);
                    }
                } else {
                    locked_image.setImageResource(R.mipmap.battery_disconnect_status);
                    locked_text.setText(R.string.J2_13_Title_01_12);
                }
                if (statusUpdatedBean.isFortificationOff()) {
                    have_fortification_image.setImageResource(R.mipmap.un_have_fortification_small);
                    have_fortification_text.setText(R.string.J2_1_Title_02_12);
                } else {
                    have_fortification_image.setImageResource(R.mipmap.have_fortification_small);
                    have_fortification_text.setText(R.string.J2_1_Title_01_12);
                }
            }
        } else {
            // Other car types keep the lock control visible and clickable and hide the
            // fortification control.
            if (!locked_ll.isClickable()) {
                locked_ll.setClickable(true);
            }
            if (!have_fortification_ll.isClickable()) {
                have_fortification_ll.setClickable(true);
            }
            if (locked_ll.getVisibility() != View.VISIBLE) {
                locked_ll.setVisibility(View.VISIBLE);
            }
            if (have_fortification_ll.getVisibility() == View.VISIBLE) {
                have_fortification_ll.setVisibility(View.INVISIBLE);
            }
            // A lock status of 0 uses the small fortification icon; any other value uses the plain
            // unfortified icon.
            if (statusUpdatedBean.getLockStatus() == 0) {
                locked_image.setImageResource(R.mipmap.have_fortification_small);
            } else {
                locked_image.setImageResource(R.mipmap.un_have_fortification);
            }
        }
    }

    /**
     * Picks the charging overlay by model prefix: N, M and U each have their own, and anything
     * else falls back to the N image. It then restarts the car-image download with one retry,
     * redraws the battery strip and loads the header background.
     */
    private void updateCarBackground() {
        if (carManageBean != null) {
            String carModel = carManageBean.getType();
            if (CarType.startsWithN(carModel)) {
                carBgChargingImg.setImageResource(R.mipmap.strip_bg_dodge_n1);
            } else if (CarType.startsWithM(carModel)) {
                carBgChargingImg.setImageResource(R.mipmap.strip_bg_dodge_m1);
            } else if (CarType.startsWithU(carModel)) {
                carBgChargingImg.setImageResource(R.mipmap.strip_bg_dodge_u1);
            } else {
                carBgChargingImg.setImageResource(R.mipmap.strip_bg_dodge_n1);
            }

            // Re-arms the single retry, clears the old picture and hides the tip before
            // downloadCarImage decides what to show.
            retryDownloadCarImg = true;
            car_img.setImageDrawable(null);
            unrecognizedCarTip.setVisibility(View.INVISIBLE);
            downloadCarImage(carManageBean.getIndexScooterImg());

            batteryStatusLayout.updateBatteryStrip(carManageBean);
            // NctV1OrV3 cars get no header background. Other cars use the remote image when a URL
            // is set and the bundled strip when it is not; the strip is also used if loading
            // fails.
            if (!CarType.isNctV1OrV3(carManageBean.getProductType())) {
                String topImg = carManageBean.getIndexHeaderBg();
                if (TextUtils.isEmpty(topImg)) {
                    carBgImg.setImageResource(R.mipmap.strip_bg);
                } else {
                    ImageLoader.Callback cb = new ImageLoader.Callback() {
                        @Override
                        public void onSuccess(int width, int height) {
                            Log.v(TAG, "摩托车背景图片加载成功");
                        }

                        @Override
                        public void onError() {
                            Log.e(TAG, "摩托车背景图片加载失败");
                            // The null check covers the callback firing after the views were
                            // released.
                            if (carBgImg != null) {
                                carBgImg.setImageResource(R.mipmap.strip_bg);
                            }
                        }
                    };
                    ImageLoader.getInstance().load(carBgImg, topImg, 0, 0, cb);
                }
            } else {
                carBgImg.setImageDrawable(null);
            }
        }
    }

    /**
     * Puts the header back to its no-charging, normal-battery state. The battery strip stays
     * visible and is reset until fresh status arrives.
     */
    private void resetCarViews() {
        chargingShown = false;
        carBgChargingImg.setVisibility(View.GONE);
        stopAllAlphaAnimations();
        batteryStatusLayout.setVisibility(View.VISIBLE);
        batteryStatusLayout.reset();
        setBatteryLowCardVisible(false);
        updateHeaderHeight();
    }

    /**
     * Header height is headerHeight plus the battery strip's layout height while the strip shows
     * content, or plus 20 otherwise. For example, 400 + 120 = 520 when it shows and 420 when
     * hidden. Layout is requested only when the height actually changes.
     */
    private void updateHeaderHeight() {
        int newHeight;
        if (batteryStatusLayout.isContentVisible()) {
            newHeight = headerHeight + batteryStatusLayout.getLayoutParams().height;
        } else {
            newHeight = headerHeight + 20;
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tou_id.getLayoutParams();
        if (params.height != newHeight) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = newHeight;
            tou_id.setLayoutParams(params);
        }
    }

    /*status*/
    StatusUpdatedBean statusUpdatedBean;
    /**
     * Scaled height of the header background, computed in initViews. It is used as the header
     * height, as the battery strip's top margin and as the command banner height.
     */
    int headerHeight;

    @Override
    public void handleStatusDataUpdated(final StatusUpdatedBean bean) {
        if (getActivity() == null || !isAdded() || carManageBean == null) {
            return;
        }
        statusUpdatedBean = bean;
        if (bean == null) {
            Log.e(TAG, "handleStatusDataUpdated, statusUpdatedBean = null");
        } else {
            Log.v(TAG, "handleStatusDataUpdated");
            updateBatteryStatus(bean);
            updateCarLockState();
            updateOnlineStatus(bean);

            if (mapCardView != null && carManageBean != null) {
                mapCardView.updateStatus(carManageBean, statusUpdatedBean);
            }
        }
    }

    /**
     * Lazily inflated low-battery card; null until the first low-battery status.
     */
    View batteryLowCardView;
    /**
     * Middle charging icon taken from the battery strip in initViews.
     */
    ImageView batteryMiddleChargingImg;

    /**
     * Feeds the status to the battery strip and mirrors its content visibility. It then shows the
     * low-battery card when needed and resizes the header, since the strip height may have
     * changed. Finally it toggles the charging pulse only when the charging state differs from the
     * last one drawn.
     */
    private void updateBatteryStatus(StatusUpdatedBean bean) {
        boolean needResetAnimation = false;

        batteryStatusLayout.updateStatus(carManageBean, bean);
        if (batteryStatusLayout.isContentVisible()) {
            batteryStatusLayout.setVisibility(View.VISIBLE);
        } else {
            batteryStatusLayout.setVisibility(View.GONE);
        }

        setBatteryLowCardVisible(batteryStatusLayout.isLowBattery());
        updateHeaderHeight();

        // This local shadows the field, which is why the field is written with the class-qualified
        // this. For example, going from false to true makes both charging images visible and
        // starts the pulse on each.
        boolean chargingShown = batteryStatusLayout.isCharging();
        if (NiuStatesMainFragmentNew.this.chargingShown != chargingShown) {
            NiuStatesMainFragmentNew.this.chargingShown = chargingShown;
            if (NiuStatesMainFragmentNew.this.chargingShown) {
                batteryMiddleChargingImg.setVisibility(View.VISIBLE);
                carBgChargingImg.setVisibility(View.VISIBLE);
                playAlphaAnimation(carBgChargingImg);
                playAlphaAnimation(batteryMiddleChargingImg);
            } else {
                batteryMiddleChargingImg.setVisibility(View.GONE);
                carBgChargingImg.setVisibility(View.GONE);
                stopAlphaAnimation(batteryMiddleChargingImg);
                stopAlphaAnimation(batteryMiddleChargingImg);
            }
            needResetAnimation = true;
        }
        // When charging has just ended, every tracked view is cleared and restored to full
        // opacity, and the shared animation is cancelled.
        if (needResetAnimation && !NiuStatesMainFragmentNew.this.chargingShown) {
            stopAllAlphaAnimations();
        }
    }

    /**
     * Hiding never inflates; it only hides an existing card. Showing inflates the stub at most
     * once, using a check, a lock on the stub and a second check, so two callers cannot both
     * inflate it.
     */
    private void setBatteryLowCardVisible(boolean needToShow) {
        Log.v(TAG, "低电卡片是否显示 " + needToShow + " , batteryLowCardView是否已初始化：" + (batteryLowCardView != null));
        if (!needToShow) {
            if (batteryLowCardView != null) {
                batteryLowCardView.setVisibility(View.GONE);
            }
        } else {
            if (batteryLowCardView == null) {
                synchronized (batteryLowCardStubView) {
                    if (batteryLowCardView == null) {
                        batteryLowCardView = batteryLowCardStubView.inflate();
                    }
                }
            }
            batteryLowCardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the car is offline, the command banner is reused as an offline notice: no timer, an
     * offline icon, a warning colour and the offline text. An offline statistic is recorded on
     * every such update. When online, or when the bean is null, the banner is hidden.
     */
    private void updateOnlineStatus(StatusUpdatedBean bean) {
        if (bean != null) {
            if (!statusUpdatedBean.isOnline()) {
                execute_action.setVisibility(View.VISIBLE);
                execute_action_timer.setVisibility(View.GONE);
                execute_action_tip.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.mipmap.status_off_line), null, null);
                execute_action_tip.setTextColor(getResources().getColor(R.color.color_ffc235));
                execute_action_tip.setText(R.string.J2_14_Title_01_22);
                if (carManageBean != null) {
                    EventStatistic.carOffline(carManageBean);
                }
            } else {
                execute_action.setVisibility(View.INVISIBLE);
            }
        } else {
            execute_action.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCarStatusData(String sn, CarStatusDataBean bean, int loadCardFlag) {
        Log.v(TAG, "onGetCarStatusData, refreshCard = " + loadCardFlag);
        if (carManageBean != null && carManageBean.getSn().equals(sn)) {
            if (null != mapCardView && bean == null && mapCardView.getStatusUpdatedBean() == null) {
                StatusUpdatedBean statusUpdatedBean = new StatusUpdatedBean();
                statusUpdatedBean.invalidate = true;
                mapCardView.updateStatus(carManageBean, statusUpdatedBean);
            }
            if ((loadCardFlag & 1) == 1) {
                Log.v(TAG, "onGetCarStatusData, CARD_REFRESH_CYCLING_TRACK");
                CardCyclingTrackBean card = new CardCyclingTrackBean();
                card.sn = sn;
                if (bean != null) {
                    HashMap<String, Long> lastTrack = bean.getLastTrack();
                    Log.v(TAG, "onGetCarStatusData, lastTrack.size=" + (lastTrack != null ? lastTrack.size() : -1));
                    // Time and distance are copied only when lastTrack has more than two entries.
                    // Each missing key becomes 0; with two or fewer entries both values are left
                    // unset.
                    if (lastTrack != null && lastTrack.size() > 2) {
                        long time = lastTrack.containsKey("ridingTime") ? lastTrack.get("ridingTime") : 0;
                        long distance = lastTrack.containsKey("distance") ? lastTrack.get("distance") : 0;
                        card.setRidingTime(time);
                        card.setDistance(distance);
                    }
                }
                refreshCyclingTrackCard(card);
            }
            if ((loadCardFlag & 2) == 2) {
                Log.v(TAG, "onGetCarStatusData, CARD_REFRESH_BATTERY_HEALTH");
                refreshBatteryHealthCard(bean, true);
            }
            refreshCardSettingCount();
        }
    }

    @Override
    public void refreshMessageCards() {
        Log.v(TAG, "refreshMessageCardViews");
        if (messageCardContainer != null) {
            handler.removeMessages(MSG_MESSAGE_CARDS);
            handler.sendEmptyMessageDelayed(MSG_MESSAGE_CARDS, 1000);
        }
    }

    /**
     * Copies the presenter's cards so the container works on a snapshot. Only the first card whose
     * payload is a List is scanned for WeatherEvents, which go to the weather card. The loop stops
     * after that card even if it held none. All cards, weather included, are then passed to the
     * container.
     */
    private void fillMessageCards() {
        if (!isAdded() || presenter == null) {
            return;
        }
        Log.d(TAG, "do refreshMessageCardViews");
        List<CardItemBean> list;
        if ((list = presenter.getMessageCards()) != null) {
            List<CardItemBean> messageCardBeans = new ArrayList<>(list);
            for (CardItemBean messageCardBean : messageCardBeans) {
                if (!(messageCardBean.getObject() instanceof List)) {
                    continue;
                }
                List cardObject = (List) messageCardBean.getObject();
                if (cardObject.size() > 0) {
                    List<WeatherEvent> weatherEvents = new ArrayList<>(cardObject.size());
                    for (Object object : cardObject) {
                        if (object instanceof WeatherEvent) {
                            weatherEvents.add((WeatherEvent) object);
                        }
                    }
                    if (weatherEvents.size() > 0) {
                        refreshWeatherCard(weatherEvents);
                    }
                }
                break;
            }
            messageCardContainer.refreshCards(messageCardBeans, false);
            // The copy is emptied once refreshCards returns, so a container that kept this
            // reference would see an empty list.
            messageCardBeans.clear();
        }
    }

    @Override
    public void refreshWeatherCard(List list) {
        Log.v(TAG, "refreshWeatherViews");
        if (weatherCardLayout != null) {
            boolean enabled = CardSettingShare.getInstance().isEnabled("WEATHER_FORECASTING" + userId);
            if (!enabled) {
                hideWeatherCard();
            } else {
                if (weatherCardView == null) {
                    weatherCardView = (WeatherCardView) LayoutInflater.from(getContext()).inflate(R.layout.niu_state_card_weather_card_view, null);
                    weatherCardView.onCardAction(list, true);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, weatherCardView.getCardHeight());
                    lp.bottomMargin = Configure.Dimens.tenDp;
                    weatherCardLayout.addView(weatherCardView, lp);
                } else {
                    int oldHeight = weatherCardView.getCardHeight();
                    weatherCardView.onCardAction(list, true);
                    int newHeight = weatherCardView.getCardHeight();
                    if (oldHeight != newHeight) {
                        weatherCardView.getLayoutParams().height = newHeight;
                        weatherCardView.setLayoutParams(weatherCardView.getLayoutParams());
                    }
                }
            }
        }
    }

    /**
     * Removes the whole weather container content and drops the view, so the next enabled refresh
     * builds a fresh card. The presenter is told to hide card 1 even if no view existed.
     */
    private void hideWeatherCard() {
        Log.v(TAG, "hideWeatherView");
        if (weatherCardView != null) {
            if (weatherCardLayout != null) {
                weatherCardLayout.removeAllViews();
                weatherCardView = null;
            }
        }
        if (presenter != null) {
            presenter.hideCard(1);
        }
    }

    @Override
    public void refreshAdsCards(List list) {
        Log.v(TAG, "refreshAdsCardViews");
        if (adsCardContainer != null) {
            adsCardContainer.setAds(list);
        }
    }

    @Override
    public void refreshRankingCard(UserRank rank) {
        if (rankingListCardStubView != null) {
            if (rank == null) {
                if (rankingListCardView != null) {
                    rankingListCardView.setVisibility(View.GONE);
                }
                return;
            }
            boolean enabled = CardSettingShare.getInstance().isEnabled("BUTTER_HONOR_ROLL" + userId);
            if (!enabled) {
                if (rankingListCardView != null) {
                    rankingListCardView.setVisibility(View.GONE);
                }
            } else {
                if (carManageBean.getSn().equals(rank.sn)) {
                    if (rankingListCardView == null) {
                        rankingListCardView = (RankingListCardView) rankingListCardStubView.inflate();
                    }
                    rankingListCardView.setVisibility(View.VISIBLE);
                    rankingListCardView.bindRank(rank);
                }
            }
        }
    }

    /**
     * The card shows only when it is enabled, a car and a bean exist, and the user is the owner or
     * has the track permission. The bean must also belong to the current car. If it belongs to
     * another car, the card keeps its current state rather than hiding.
     */
    private void refreshCyclingTrackCard(CardCyclingTrackBean cyclingTrack) {
        if (cyclingTrackCardStubView != null) {
            boolean enabled = CardSettingShare.getInstance().isEnabled("CAR_HISTORY" + userId);
            if (cyclingTrack == null || carManageBean == null || !enabled) {
                if (cyclingTrackCardView != null) {
                    cyclingTrackCardView.setVisibility(View.GONE);
                }
            } else {
                if (carManageBean.isMaster() || (carManageBean.getPermission() != null && carManageBean.getPermission().isTrack())) {
                    if (carManageBean.getSn().equals(cyclingTrack.sn)) {
                        if (cyclingTrackCardView == null) {
                            cyclingTrackCardView = (CyclingTrackCardView) cyclingTrackCardStubView.inflate();
                        }
                        cyclingTrackCardView.setVisibility(View.VISIBLE);
                        cyclingTrackCardView.updateTrackInfo(cyclingTrack);
                    }
                } else {
                    if (cyclingTrackCardView != null) {
                        cyclingTrackCardView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Shows the statistics card for owners or holders of the daily-stats permission while it is
     * enabled, and passes the car type to it. It is hidden when disabled, when no car is set or
     * when the permission is missing.
     */
    private void refreshCyclingStatisticsCard() {
        if (cyclingStatsCardStubView != null && carManageBean != null) {
            Log.v(TAG, "updateCyclingStatisticsCard, sn = " + carManageBean.getSn());
            boolean enabled = CardSettingShare.getInstance().isEnabled("CYCLING_STATISTICS" + userId);
            if (!enabled) {
                if (cyclingStatsCardView != null) {
                    cyclingStatsCardView.setVisibility(View.GONE);
                }
            } else {
                if (carManageBean.isMaster() || (carManageBean.getPermission() != null && carManageBean.getPermission().isDailyStats())) {
                    if (cyclingStatsCardView == null) {
                        cyclingStatsCardView = (CyclingStatsCardView) cyclingStatsCardStubView.inflate();
                    }
                    cyclingStatsCardView.setCarType(carManageBean.getType());
                    cyclingStatsCardView.setVisibility(View.VISIBLE);
                } else {
                    if (cyclingStatsCardView != null) {
                        cyclingStatsCardView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (cyclingStatsCardView != null) {
                cyclingStatsCardView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null bean, or refresh set to false, hides the card. Data without battery detail also hides
     * it and clears batteryDetailFlag, which drops the card from the settings total. Otherwise the
     * card follows its setting and, when enabled, is inflated once and given the batteries.
     */
    private void refreshBatteryHealthCard(CarStatusDataBean bean, boolean refresh) {
        if (batteryHealthCardStubView != null && carManageBean != null) {
            if (refresh && bean != null) {
                if (!bean.isBatteryDetail()) {
                    if (batteryHealthCardView != null) {
                        batteryHealthCardView.setVisibility(View.GONE);
                    }
                    batteryDetailFlag = false;
                } else {
                    boolean enabled = CardSettingShare.getInstance().isEnabled("BATTERY_HEALTH_CARD" + userId);
                    if (enabled) {
                        if (batteryHealthCardView == null) {
                            batteryHealthCardView = (BatteryHealthCardView) batteryHealthCardStubView.inflate();
                        }
                        batteryHealthCardView.setVisibility(View.VISIBLE);
                        batteryHealthCardView.updateBatteries(carManageBean, bean);
                    } else {
                        if (batteryHealthCardView != null) {
                            batteryHealthCardView.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                if (batteryHealthCardView != null) {
                    batteryHealthCardView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 更新可启用卡片个数
     */
    private void refreshCardSettingCount() {
        // Builds the "(enabled / available)" suffix from nine card keys. Keys that do not apply
        // are added to cardTyps and subtracted from 9; each applicable key that is on counts
        // toward the first number, and a missing preference counts as on. For example, an overseas
        // owner without battery detail has five keys excluded and four on, giving (4 / 4). The
        // track and statistics cards are counted only with their permission, yet stay in the 9.
        Log.v(TAG, "----------refreshCustomCardVisibleCount-----------");
        if (cardSettingTxt != null) {
            SharedPreferences preferences = CardSettingShare.getInstance().getPreferences();
            List<String> cardTyps = new ArrayList<>(8);
            int allCount = 0;

            if (Constants.IS_OVERSEAS || (carManageBean != null && CarType.isNctV1OrV3(carManageBean.getProductType()))) {
                cardTyps.add("BUTTER_HONOR_ROLL" + userId);
                cardTyps.add("BUTTER_DUE_TO_REMIND" + userId);
            } else {
                if (preferences.getBoolean("BUTTER_HONOR_ROLL" + userId, true)) {
                    allCount++;
                }
                if (preferences.getBoolean("BUTTER_DUE_TO_REMIND" + userId, true)) {
                    allCount++;
                }
            }

            if (Constants.IS_OVERSEAS) {
                cardTyps.add("INTELLIGENT_SERVICE_DUE_TO_REMIND" + userId);
                cardTyps.add("NIU_TUTORIAL" + userId);
            } else {
                if (preferences.getBoolean("INTELLIGENT_SERVICE_DUE_TO_REMIND" + userId, true)) {
                    allCount++;
                }
                if (preferences.getBoolean("NIU_TUTORIAL" + userId, true)) {
                    allCount++;
                }
            }

            if (carManageBean != null && (carManageBean.isMaster() || (carManageBean.getPermission() != null && carManageBean.getPermission().isTrack()))) {
                if (preferences.getBoolean("CAR_HISTORY" + userId, true)) {
                    allCount++;
                }
            }

            if (carManageBean != null && (carManageBean.isMaster() || (carManageBean.getPermission() != null && carManageBean.getPermission().isDailyStats()))) {
                if (preferences.getBoolean("CYCLING_STATISTICS" + userId, true)) {
                    allCount++;
                }
            }

            if (!batteryDetailFlag) {
                cardTyps.add("BATTERY_HEALTH_CARD" + userId);
            } else {
                if (preferences.getBoolean("BATTERY_HEALTH_CARD" + userId, true)) {
                    allCount++;
                }
            }

            if (preferences.getBoolean("SECURITY_REMINDER" + userId, true)) {
                allCount++;
            }

            if (preferences.getBoolean("WEATHER_FORECASTING" + userId, true)) {
                allCount++;
            }
            String firstStr = getResources().getString(R.string.B59_Header_01_32);
            String secondStr = "（" + allCount + " / " + (9 - cardTyps.size()) + "）";
            SpannableString spannableString = new SpannableString(firstStr + secondStr);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_656565));
            // Only the count suffix is recoloured; the heading text keeps the TextView's own
            // colour.
            spannableString.setSpan(foregroundColorSpan, firstStr.length(), firstStr.length() + secondStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            cardSettingTxt.setText(spannableString);
            if (cardSettingTxt.getVisibility() != View.VISIBLE) {
                cardSettingTxt.setVisibility(View.VISIBLE);
            }
            cardTyps.clear();
        }
    }

    @Override
    public void onRefreshDone() {
        refreshed = true;
        handler.removeMessages(MSG_WEATHER_REFRESH);
        handler.sendEmptyMessage(MSG_WEATHER_REFRESH);
    }

    @Override
    public void onMapReady() {
        //地图初始化完成后显示车辆位置
        if (mapCardView != null) {
            Log.v(TAG, "onMapReady");
            mapCardView.enableClick();
        }

    }

    @Override
    public boolean isRefreshed() {
        return refreshed;
    }

    /*地图相关回调*/
    @Override
    public void showLocationMarker(double latitude, double longitude) {
        if (presenter != null) {
            MarkersBean marker = new MarkersBean(0.5f, 1f, latitude, longitude, R.mipmap.niu_mark);
            presenter.addMarker(marker);
            final CircleBean bean = new CircleBean(marker.getLat(), marker.getLng(),
                    R.color.color_14df001f, R.color.color_3Ddf001f, 1, 50);
            presenter.addCircle(bean);
            presenter.moveToLocation(marker.getLat(), marker.getLng());
            new SearchAddress().reverseGeocode(marker.getLat(), marker.getLng(), new SearchAddress.AddressCallBack() {
                @Override
                public void onAddressResolved(String address) {
                    Log.v("onAddress", "address=" + address);
                    if (mapCardView != null && !TextUtils.isEmpty(address)) {
                        mapCardView.setLocationAddress(address);
                    }
                }
            });
        }

    }

    /**
     * 控制-使用指导卡片
     */
    private void refreshTutorialCard() {
        // Overseas builds and NctV1OrV3 cars never show the tutorial card. Otherwise it follows
        // its per-user setting and is inflated on first show. In initViews this runs before any
        // car is set, so there only the overseas check applies.
        Log.v(TAG, "refreshTutorialCard 更新是否显示使用指南卡片");
        if (Constants.IS_OVERSEAS || (carManageBean != null && CarType.isNctV1OrV3(carManageBean.getProductType()))) {
            if (tutorialCardView != null) {
                tutorialCardView.setVisibility(View.GONE);
            }
            return;
        }
        boolean enable = CardSettingShare.getInstance().isEnabled("NIU_TUTORIAL" + userId);
        if (!enable) {
            if (tutorialCardView != null) {
                tutorialCardView.setVisibility(View.GONE);
            }
        } else {
            if (tutorialCardView == null) {
                tutorialCardView = tutorialCardStubView.inflate();
            }
            tutorialCardView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainIndexEvent(MainIndexEvent mainIndexEvent) {
        if (isAdded() && presenter != null && mainIndexEvent.isRearrangementSoket()) {
            presenter.start();
        }
    }

    /**
     * 车辆消息-已读/未读
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReadStatusEvent(MsgReadStatus msgReadStatus) {
        // Read-state events can only switch the red dots on; they are cleared when the user taps
        // the matching icon.
        if (isAdded()) {
            Log.i(TAG, "onMsgReadStatusEvent, " + msgReadStatus);
            if (msgReadStatus.activity || msgReadStatus.notification) {
                messageId.setNotifyVisible(true);
            }
            if (msgReadStatus.motor) {
                car_message_id.setNotifyVisible(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushNotificationEvent(AppMessageEvent event) {
        if (isAdded()) {
            Log.i(TAG, "onPushNotificationEvent, msgType=" + event.getMsgType());
            if (event.getMsgType() == AppMessageEvent.newMsg || event.getMsgType() == AppMessageEvent.activityMsg) {
                messageId.setNotifyVisible(true);
            } else if (event.getMsgType() == AppMessageEvent.carMsg) {
                car_message_id.setNotifyVisible(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushCardMessageEvent(PushCardMessageEvent event) {
        if (isAdded() && event.carMessageBean != null) {
            CarMessageBean cardMessageBean = event.carMessageBean;
            Log.i(TAG, "onPushCardMessageEvent, JpushBroadcast=cardMessageBean==" + cardMessageBean.toString());
            if (presenter != null) {
                presenter.addCardMessage(cardMessageBean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCardViewClickEvent(MessageCardViewClickEvent event) {
        if (isAdded() && event != null && messageCardContainer != null) {
            Log.i(TAG, "onMessageCardViewClickEvent" + messageCardContainer.getChildCount());
            if (messageCardContainer.getChildCount() != 0) {
                if (presenter != null) {
                    presenter.removeCardMessage(event.sn, event.msgNo);
                }
                messageCardContainer.removeCardByHash(event.cardViewHashCode);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCardViewToHideEvent(MessageCardViewToHideEvent event) {
        if (isAdded() && event != null && messageCardContainer != null) {
            Log.i(TAG, "onMessageCardViewToHideEvent");
            if (messageCardContainer.getChildCount() != 0) {
                if (presenter != null) {
                    presenter.removeCardMessage(event.sn, event.msgNo);
                }
                messageCardContainer.removeCardByHash(event.cardViewHashCode);
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.execute_action:
                if (!UIUtils.isFastClickWithin(500)) {
                    // The offline dialog is shown only when the last status says the car is
                    // offline, with the status time formatted to the minute.
                    if (statusUpdatedBean != null && !statusUpdatedBean.isOnline()) {
                        showCarOfflineDialog(DateUtils.formatDateTimeMinute(statusUpdatedBean.getInfoTimestamp()));
                    }
                }
                break;
            case R.id.car_name:
                // The selection listener routes NctV1OrV3 cars by setup progress. Progress 3
                // switches car, 2 opens sensor calibration, 1 opens the brand-selection setup and
                // any other value does nothing. Every other car type switches directly.
                if (carListPopView == null) {
                    carListPopView = new CarListPopView();
                    carListPopView.setListener(new CarListPopView.CarListPopViewListener() {
                        @Override
                        public void onVisibilityChanged(boolean isShowing) {
                            if (car_name != null) {
                                if (isShowing) {
                                    car_name.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.triangle_up), null, null, null);
                                    car_name.setBackgroundResource(R.drawable.niu_state_name_bg_up);
                                } else {
                                    car_name.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.triangle_down), null, null, null);
                                    car_name.setBackground(null);
                                }
                            }
                        }

                        @Override
                        public void onCarSelected(CarManageBean car, int position) {
                            if (CarType.isNctV1OrV3(car.getProductType())) {
                                int process = car.getProcess();
                                Log.v(TAG, "onCarListItemSelected: " + process);
                                if (process == 3) {//配网成功
                                    if (presenter != null) {
                                        presenter.switchCar(car, position);
                                    }
                                } else if (process == 2) {
                                    //校准传感器
                                    launchCarVerifySensor(car.getSn());
                                } else if (process == 1) {
                                    //配网
                                    launchSelectVehicleBrand(car.getSn());
                                }
                            } else {
                                if (presenter != null) {
                                    presenter.switchCar(car, position);
                                }
                            }
                        }
                    });
                }
                if (carListPopView.isShowing()) {
                    carListPopView.dismiss();
                } else {
                    carListPopView.show(car_name);
                }
                EventStatistic.vehicleList();
                break;
            case R.id.have_fortification_ll:
                if (!UIUtils.isFastClickWithin(5000)) {
                    if (execute_action.getVisibility() != View.VISIBLE) {
                        if (locked_ll.isClickable()) {
                            if (statusUpdatedBean != null) {
                                // Fortification can be toggled only by the owner of an NctV1OrV3
                                // car with known status. The control is disabled until
                                // updateFortificationStatus runs, the banner starts at 10 s, and
                                // the command sent is the opposite of the current state.
                                if (carManageBean.isMaster() && CarType.isNctV1OrV3(carManageBean.getProductType())) {
                                    PhoneUtil.vibrate(getContext().getApplicationContext());

                                    have_fortification_ll.setClickable(false);
                                    execute_action_timer.setVisibility(View.VISIBLE);
                                    execute_action_tip.setTextColor(getResources().getColor(R.color.color_95a4b3));
                                    execute_action_tip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                    execute_action.setVisibility(View.VISIBLE);
                                    showCountdown("10");
                                    if (statusUpdatedBean.isFortificationOff()) {
                                        execute_action_tip.setText(R.string.J2_2_Title_01_22);
                                        presenter.sendCommand(carManageBean, "fortification_on");
                                    } else {
                                        execute_action_tip.setText(R.string.J2_2_Title_02_22);
                                        presenter.sendCommand(carManageBean, "fortification_off");
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.locked_ll:
                if (!UIUtils.isFastClickWithin(5000)) {
                    if (execute_action.getVisibility() != View.VISIBLE) {
                        if (CarType.isNctV1OrV3(carManageBean.getProductType())) {
                            // Lock commands need a connected battery, the owner role and no
                            // pending fortification command. ACC 1 sends acc_off and ACC 0 sends
                            // acc_on. The control is disabled before sending and is re-enabled in
                            // updateAccStatus.
                            if (statusUpdatedBean != null && statusUpdatedBean.isBatteryConnect() && carManageBean.isMaster()) {
                                if (have_fortification_ll.isClickable()) {
                                    PhoneUtil.vibrate(getContext().getApplicationContext());

                                    locked_ll.setClickable(false);
                                    if (statusUpdatedBean.getIsAccOn() == 1) {
                                        sendAccCommand(false);
                                    } else if (statusUpdatedBean.getIsAccOn() == 0) {
                                        sendAccCommand(true);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.cardSettingTxt:
                if (!UIUtils.isFastClickWithin(2000)) {
                    // Passes batteryDetailFlag as "flag" so the order screen can leave out the
                    // battery-health card; the changed keys come back in onActivityResult.
                    Intent intent = new Intent(mActivity, NiuStateCardOrderActivity.class);
                    intent.putExtra("flag", batteryDetailFlag);
                    startActivityForResult(intent, REQUEST_CODE_CARD_SETTING);
                    EventStatistic.vehicleCustomSetup();
                }
                break;
            case R.id.batteryStatusLayout:
                // Battery details are not opened for experience cars, or when no car is set.
                if (carManageBean != null && !CarType.isExperienceCar(carManageBean.getSn())) {
                    Intent intent1 = new Intent(mActivity, BatteryDetailsActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().getApplicationContext().startActivity(intent1);
                    EventStatistic.vehicleConditionToBatteryMessage();
                }
                break;
            case R.id.message_id:
                // The dot is cleared before launching. Starting from the application context needs
                // FLAG_ACTIVITY_NEW_TASK, which is why that flag is added on each launch here.
                messageId.setNotifyVisible(false);
                Intent intent2 = new Intent(mActivity, MessageActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().getApplicationContext().startActivity(intent2);
                EventStatistic.vehicleConditionToMessage();
                break;
            case R.id.car_message_id:
                // The car-message screen opens only when showIfLoggedIn returns false and a car is
                // selected. It receives the car's serial number as "sn".
                if (!ExperienceModeDialog.showIfLoggedIn(getActivity())) {
                    if (carManageBean != null) {
                        car_message_id.setNotifyVisible(false);
                        Intent intent3 = new Intent(mActivity, CarMessageActivity.class);
                        intent3.putExtra("sn", carManageBean.getSn());
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().getApplicationContext().startActivity(intent3);
                        EventStatistic.carMessageClick();
                    }
                }
                break;
            case R.id.center_title:
                String title = center_title.getText().toString();
                // The title holds this label only in experience mode, so comparing the text limits
                // the dialog to that mode.
                if (getString(R.string.PN_67).equals(title)) {
                    ExperienceModeDialog.showIfLoggedIn(getActivity());
                }

                break;
            default:
                break;
        }
    }

    /**
     * Sends the serial number under "sn_value" and launches from the application context, hence
     * the NEW_TASK flag.
     */
    void launchSelectVehicleBrand(String sn) {
        Intent intent = new Intent(getActivity(), SelectVehicleBrandActivity.class);
        intent.putExtra("sn_value", sn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().getApplicationContext().startActivity(intent);
    }

    void launchCarVerifySensor(String sn) {
        // Sends the serial number under "verify_sn_value" together with a "where from" value of 1.
        Intent intent = new Intent(getActivity(), CarVerifySensorActivity.class);
        intent.putExtra("where from", 1);
        intent.putExtra("verify_sn_value", sn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().getApplicationContext().startActivity(intent);
    }

    /**
     * Shows the command banner with the timer reset to 10 s; onCommandCountdown then keeps it
     * updated. Charge true sends acc_on and false sends acc_off, each with its own pending text.
     */
    private void sendAccCommand(boolean Charge) {
        execute_action_timer.setVisibility(View.VISIBLE);
        execute_action_tip.setTextColor(getResources().getColor(R.color.color_95a4b3));
        execute_action_tip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        execute_action.setVisibility(View.VISIBLE);
        showCountdown("10");
        if (Charge) {
            execute_action_tip.setText(R.string.J2_2_Title_03_22);
            presenter.sendCommand(carManageBean, "acc_on");
        } else {
            execute_action_tip.setText(R.string.J2_2_Title_04_22);
            presenter.sendCommand(carManageBean, "acc_off");
        }
    }

    //设防指令结果回调
    private void updateFortificationStatus(String sn, int FortificationStatus, boolean result) {
        if (isAdded()) {
            if (hideExecuteRunnable != null) {
                handler.removeCallbacks(hideExecuteRunnable);
            }
            have_fortification_ll.setClickable(true);
            if (execute_action_timer.getVisibility() == View.VISIBLE) {
                execute_action_timer.setVisibility(View.GONE);
            }
            if (result) {
                // statusUpdatedBean is non-null here, because the click that sent the command
                // required it.
                statusUpdatedBean.setIsFortificationOn(FortificationStatus == 1);
                Log.w(TAG, "updateCarState() start securityStatus");
                updateCarLockState();
                execute_action_tip.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.mipmap.status_succeed), null, null);
                execute_action_tip.setTextColor(getResources().getColor(R.color.color_95a4b3));
            } else {
                execute_action_tip.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.mipmap.status_fail), null, null);
                execute_action_tip.setTextColor(getResources().getColor(R.color.color_ffc235));
                if (FortificationStatus == 0) {
                    execute_action_tip.setText(R.string.J2_11_Title_01_22);
                } else {
                    execute_action_tip.setText(R.string.J2_11_Title_03_22);
                }
            }
            if (hideExecuteRunnable == null) {
                hideExecuteRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Log.w(TAG, "updateCarState() start securityStatus-postDelayed");
                        if (execute_action != null) {
                            execute_action.setVisibility(View.INVISIBLE);
                        }
                    }
                };
            }
            // Any earlier pending hide was removed above, so each result gets the full second
            // before the banner disappears.
            handler.postDelayed(hideExecuteRunnable, 1000);
        }
    }

    /**
     * AccStatus is the resulting ACC value: 1 for on, 0 for off. On success it is written into the
     * stored status and the controls are redrawn. On failure, a message matching the unchanged
     * state is shown. The lock control is re-enabled, and the banner hides after 1 s.
     */
    private void updateAccStatus(String sn, int AccStatus, boolean result) {//ACC状态结果回调
        if (isAdded()) {
            if (hideExecuteRunnable != null) {
                handler.removeCallbacks(hideExecuteRunnable);
            }
            locked_ll.setClickable(true);
            if (execute_action_timer.getVisibility() == View.VISIBLE) {
                execute_action_timer.setVisibility(View.GONE);
            }
            if (result) {
                statusUpdatedBean.setIsAccOn(AccStatus);
                Log.w(TAG, "updateCarState() start lockedStatus");
                updateCarLockState();
                execute_action_tip.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.mipmap.status_succeed), null, null);
                execute_action_tip.setTextColor(getResources().getColor(R.color.color_95a4b3));
            } else {
                Log.w(TAG, "lockedStatus-fail=" + statusUpdatedBean.getIsAccOn());
                execute_action_tip.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.mipmap.status_fail), null, null);
                execute_action_tip.setTextColor(getResources().getColor(R.color.color_ffc235));
                if (AccStatus == 0) {
                    execute_action_tip.setText(R.string.J2_11_Title_02_22);
                } else {
                    execute_action_tip.setText(R.string.J2_11_Title_04_22);
                }
            }
            if (hideExecuteRunnable == null) {
                hideExecuteRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Log.w(TAG, "updateCarState() start lockedStatus-postDelayed");
                        // The runnable is created once, so whichever of the two result methods
                        // builds it first decides which version runs for both.
                        if (isAdded()) {//防止在执行延时任务的时候已离开activity.
                            if (execute_action != null) {
                                execute_action.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                };
            }
            handler.postDelayed(hideExecuteRunnable, 1000);
        }
    }


    @Override
    public void onCommandResult(String sn, String command, boolean result) {
        if (carManageBean == null || TextUtils.isEmpty(sn) || !sn.equals(carManageBean.getSn())) {
            return;
        }
        //设防结果回调onCommandResult result true 成功, false 失败
        switch (command) {
            case "fortification_on":
                updateFortificationStatus(sn, result ? 1 : 0, result);
                break;
            case "fortification_off":
                updateFortificationStatus(sn, result ? 0 : 1, result);
                break;
            case "acc_off":
                updateAccStatus(sn, result ? 0 : 1, result);
                break;
            case "acc_on":
                updateAccStatus(sn, result ? 1 : 0, result);
                break;
            default:
                break;
        }
    }

    //执行中倒计时刷新
    @Override
    public void onCommandCountdown(String sn, String countDown) {
        // Countdown ticks are drawn only for the current car and only while the banner is visible,
        // so ticks arriving after the banner closes do nothing.
        if (carManageBean == null || TextUtils.isEmpty(sn) || !sn.equals(carManageBean.getSn())) {
            return;
        }
        if (execute_action_timer != null && execute_action != null
                && execute_action.getVisibility() == View.VISIBLE) {
            showCountdown(countDown);
        }
    }

    /**
     * Appends " s" and shrinks those last two characters to 0.395 of the text size. For "7" the
     * text is "7 s" and the span covers indexes 1 to 3.
     */
    private void showCountdown(String countdown) {
        String timer_ct = countdown + " s";
        SpannableString spannableString = new SpannableString(timer_ct);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.395f);
        spannableString.setSpan(relativeSizeSpan, timer_ct.length() - 2, timer_ct.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        execute_action_timer.setText(spannableString);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v(TAG, "onActivityResult, requestCode=" + requestCode + "==resultCode=" + resultCode + "=" + (data != null));
        // The result is a comma separated list of changed card keys without the user id suffix.
        if (requestCode == REQUEST_CODE_CARD_SETTING && resultCode == Activity.RESULT_OK && data != null) {
            String resultStr = data.getStringExtra("result");
            Log.v(TAG, "onActivityResult, resultStr = " + resultStr);
            if (!TextUtils.isEmpty(resultStr)) {
                String[] pros = resultStr.split(",");
                if (pros.length > 0) {
                    SharedPreferences preferences = CardSettingShare.getInstance().getPreferences();
                    int bits = 0;
                    for (String key : pros) {
                        bits = checkCardSettingResult(preferences, key, bits);
                    }
                    if (carManageBean != null && presenter != null && bits != 0) {
                        presenter.loadCarStatusData(carManageBean.getSn(), bits);
                    }
                    refreshCardSettingCount();
                    if (lvsStretch != null){
                        lvsStretch.reset();
                    }
                }
            }
        }

    }

    /**
     * Applies one changed card key and returns flag with any bit that needs a status reload.
     * CAR_HISTORY adds 1 and BATTERY_HEALTH_CARD adds 2, so "CAR_HISTORY,BATTERY_HEALTH_CARD" with
     * both on returns 3. Unknown keys return flag unchanged. The presenter's hideCard codes used
     * here are 2, 3 and 4; weather uses 1.
     */
    private int checkCardSettingResult(SharedPreferences preferences, String key, int flag) {
        Log.v(TAG, "onActivityResult checkCardSettings, state=" + key);
        switch (key) {
            case "SECURITY_REMINDER":
                if (preferences.getBoolean("SECURITY_REMINDER" + userId, true)) {
                    if (presenter != null) {
                        presenter.loadSecurityReminderCard();
                    }
                } else {
                    if (presenter != null) {
                        presenter.hideCard(2);
                    }
                }
                break;
            case "WEATHER_FORECASTING"://天气卡片
                // Turning weather on queues a load after 200 ms, through the same message the pull
                // refresh uses.
                if (preferences.getBoolean("WEATHER_FORECASTING" + userId, true)) {
                    handler.removeMessages(MSG_WEATHER_REFRESH);
                    handler.sendEmptyMessageDelayed(MSG_WEATHER_REFRESH, 200);
                } else {
                    hideWeatherCard();
                }
                break;
            case "CAR_HISTORY":
                CardCyclingTrackBean card = null;
                // When enabled, a bean holding only the serial number shows the card at once. The
                // track values follow from the status load requested through bit 1. When disabled,
                // or with no car, a null bean hides the card.
                if (preferences.getBoolean("CAR_HISTORY" + userId, true)) {
                    if (carManageBean != null) {
                        card = new CardCyclingTrackBean();
                        card.sn = carManageBean.getSn();
                    }
                    flag |= 1;
                }
                refreshCyclingTrackCard(card);
                break;
            case "CYCLING_STATISTICS":
                refreshCyclingStatisticsCard();
                break;
            case "NIU_TUTORIAL":
                refreshTutorialCard();
                break;
            case "BUTTER_HONOR_ROLL":
                // The ranking is reloaded when the card is on; when it is off, a null rank hides
                // the card.
                if (preferences.getBoolean("BUTTER_HONOR_ROLL" + userId, true)) {
                    if (carManageBean != null && presenter != null) {
                        presenter.loadUserRank(carManageBean.getSn());
                    }
                } else {
                    refreshRankingCard((UserRank) null);
                }
                break;
            case "BUTTER_DUE_TO_REMIND":
                if (preferences.getBoolean("BUTTER_DUE_TO_REMIND" + userId, true)) {
                    if (presenter != null) {
                        presenter.loadButterRemindCard();
                    }
                } else {
                    if (presenter != null) {
                        presenter.hideCard(3);
                    }
                }
                break;
            case "INTELLIGENT_SERVICE_DUE_TO_REMIND":
                if (preferences.getBoolean("INTELLIGENT_SERVICE_DUE_TO_REMIND" + userId, true)) {
                    if (presenter != null) {
                        presenter.loadIntelligentServiceCard();
                    }
                } else {
                    if (presenter != null) {
                        presenter.hideCard(4);
                    }
                }
                break;
            case "BATTERY_HEALTH_CARD":
                // Enabling only sets bit 2; the card appears once the status load returns.
                // Disabling hides it at once by passing refresh false.
                if (preferences.getBoolean("BATTERY_HEALTH_CARD" + userId, true)) {
                    flag |= 2;
                } else {
                    refreshBatteryHealthCard(null, false);
                }
                break;
            default:
                break;
        }
        return flag;
    }

    /**
     * Typed setter used by the untyped contract method at the top of the class.
     */
    public void setPresenter(ProxyNiuStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter adds its own state, such as the map's, to the fragment's saved bundle.
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.saveInstanceState(outState);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearCacheEvent(ClearCacheEvent event) {
        if (event != null) {
            if (isAdded()) {
                String carImg = CarShare.getInstance().getScootorImg();
                retryDownloadCarImg = true;
                downloadCarImage(carImg);
            }
        }
    }

    /**
     * Handler message codes; they must stay distinct because handleMessage and removeMessages
     * match on them. MSG_POLL_CAR_LIST loads the security reminder, MSG_POLL_CAR_COMMAND the
     * remind card and MSG_POLL_CAR_STATUS the intelligent-service card.
     */
    static final int MSG_CAR_IMAGE = 10;
    static final int MSG_MESSAGE_CARDS = MSG_CAR_IMAGE + 1;
    static final int MSG_POLL_CAR_STATUS = 20;
    static final int MSG_POLL_CAR_LIST = MSG_POLL_CAR_STATUS + 1;
    static final int MSG_POLL_CAR_COMMAND = MSG_POLL_CAR_STATUS + 2;
    static final int MSG_WEATHER_REFRESH = 30;

    /**
     * Created together with the fragment and used for every delayed runnable and message here. It
     * calls back into handleMessage, and onDestroy removes everything still queued on it.
     */
    protected CustomizeHandler handler = new CustomizeHandler(this);

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_POLL_CAR_COMMAND:
                if (presenter != null) {
                    if (carManageBean != null && !CarType.isNctV1OrV3(carManageBean.getProductType())) {
                        presenter.loadButterRemindCard();
                    }
                }
                break;
            case MSG_POLL_CAR_STATUS:
                if (presenter != null) {
                    presenter.loadIntelligentServiceCard();//智能提醒卡片
                }
                break;
            case MSG_POLL_CAR_LIST:
                if (presenter != null) {
                    presenter.loadSecurityReminderCard();//安全提醒卡片
                }
                break;
            case MSG_WEATHER_REFRESH:
                if (presenter != null && CardSettingShare.getInstance().isEnabled("WEATHER_FORECASTING" + userId)) {
                    presenter.loadWeatherCard();
                }
                break;
            case MSG_MESSAGE_CARDS:
                fillMessageCards();
                break;
            case MSG_CAR_IMAGE:
                downloadCarImage((String) msg.obj);
                break;
        }
    }

    /**
     * 下载失败时是否再重试一次
     */
    private boolean retryDownloadCarImg = false;

    /**
     * An empty URL shows the unrecognized-car image and tip. A decodable local thumbnail is shown
     * directly. Otherwise the image is downloaded, and each callback ignores its result if the URL
     * stored in CarShare has changed meanwhile, meaning another car was selected.
     */
    private void downloadCarImage(final String carImgUrl) {
        Log.v(TAG, "downloadCarImg carImgUrl＝" + carImgUrl);
        if (TextUtils.isEmpty(carImgUrl)) {
            if (car_img != null) {
                car_img.setImageResource(R.mipmap.unrecognized_car);
                unrecognizedCarTip.setVisibility(View.VISIBLE);
            }
            return;
        }

        // The same thumbnail path is both the cache check and the download file name. After a
        // successful download, the MSG_CAR_IMAGE rerun takes the local-file branch.
        String thumbnailUrl = ImageMgr.buildThumbnailUrl(carImgUrl, 0, 0);
        if (BitmapUtils.isDecodableImage(thumbnailUrl)) {
            if (car_img != null) {
                car_img.setImageURI(Uri.fromFile(new File(thumbnailUrl)));
                unrecognizedCarTip.setVisibility(View.INVISIBLE);
            }
            return;
        }

        ImageMgr.DownloadCallback dc = new ImageMgr.DownloadCallback() {
            @Override
            public void onSuccess(String url, String filePath) {
                Log.v(TAG, "downloadCarImg success");
                if (isAdded()) {
                    if (!carImgUrl.equals(CarShare.getInstance().getScootorImg())) {
                        Log.e(TAG, "downloadCarImg success 图片切换了");
                        return;
                    } else {
                        // Success does not set the image directly; it reposts the URL, so the next
                        // pass reads the saved file through the local branch.
                        Message message = handler.obtainMessage(MSG_CAR_IMAGE, carImgUrl);
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onError() {
                Log.e(TAG, "downloadCarImg fail, retryDownloadCarImg = " + retryDownloadCarImg);
                if (isAdded()) {
                    if (!carImgUrl.equals(CarShare.getInstance().getScootorImg())) {
                        Log.e(TAG, "downloadCarImg fail 图片切换了");
                        return;
                    } else {
                        // The first failure clears the retry flag and posts one more attempt. A
                        // second failure clears the image and hides the tip rather than showing
                        // the unrecognized placeholder.
                        if (retryDownloadCarImg) {
                            retryDownloadCarImg = false;
                            Message message = handler.obtainMessage(MSG_CAR_IMAGE, carImgUrl);
                            handler.sendMessage(message);
                        } else {
                            if (car_img != null) {
                                car_img.setImageDrawable(null);
                                unrecognizedCarTip.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        };
        ImageMgr.DownloadBuilder db = new ImageMgr.DownloadBuilder()
                .setUrl(carImgUrl)
                .setFormat(Bitmap.CompressFormat.PNG)
                .setFileName(thumbnailUrl)
                .setHandler(handler, null)
                .setCallback(dc);
        ImageMgr.loadImage(getApplicationContext(), db);
    }

    /**
     * The offline time is substituted into the resource pattern with MessageFormat. Confirming
     * only closes the dialog.
     */
    private void showCarOfflineDialog(String formatDateTimeMinute) {
        CarOfflineDialog.Builder builder = new CarOfflineDialog.Builder();
        String datetime = MessageFormat.format(getString(R.string.J2_15_Title_01_16), formatDateTimeMinute);
        builder.setContext(mActivity).setTime(datetime).setClickListener(new CarOfflineDialog.CarOfflineClickInterface() {
            @Override
            public void onConfirm() {
            }
        }).build().show();
    }
}
