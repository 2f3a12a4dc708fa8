/*
 * Shows day, week and month riding statistics for one vehicle, each on its own page, with the
 * pages switched only through the tab strip. The serial comes from the launch intent or the shared
 * store, and the product type comes from the car manager cache or else the store. For cars that
 * pass CarType.isBleOrEBikeV2, the activity also shows a banner while this car is not the
 * connected one. It keeps that banner current by listening to LordaZoManager connection changes
 * between setEventListener and clearEventListener. It also fetches the device detail once to show
 * the last track update time.
 */
package com.vallaren.cloud.modules.cycling;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.vallaren.blesdk.ble.ConnectStateCallback;
import com.vallaren.blesdk.exception.NiuBleException;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.base.MFFragmentPagerAdapter;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.lordazo.LordaZoManager;
import com.vallaren.cloud.modules.skate.util.SkateHelper;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.view.MFViewPager;
import com.vallaren.cloud.view.PagerSlidingTabStrip;

import java.util.ArrayList;

import log.Logger2;

/**
 * The page-change callbacks do nothing; the listener is still added and removed in pairs with the
 * other listeners.
 */
public class CyclingStatisticsActivity extends BaseActivityNew implements ViewPager.OnPageChangeListener, View.OnClickListener, ConnectStateCallback {

    private static final String TAG = "CyclingStatisticsActivity";
    private ImageView rightTitleIcon;
    private MFViewPager viewPager;
    private TextView updateTimeTv;
    private ImageButton backButton;

    private MFFragmentPagerAdapter pagerAdapter;

    /**
     * These values are passed to each page as its "sortby" argument and matched again in the
     * fragment's date switch, so they must stay in step with it.
     */
    public static final String CYCLING_STATISTICS_DAY = "1";
    public static final String CYCLING_STATISTICS_WEEK = "2";
    public static final String CYCLING_STATISTICS_MONTH = "3";

    private View connectedBleTipsLayout;
    private ImageView connectedBleCloseIv;
    private TextView connectedBleTipsTv;

    /**
     * Set once in initViews; setEventListener and clearEventListener both test it with the same
     * check, so the connection listener is added and removed under the same condition.
     */
    private String productType;

    private String sn;

    private PagerSlidingTabStrip tabStrip;

    @Override
    protected int getContentView() {
        applyStatusBarStyle();
        return R.layout.cycling_statistics_activity;
    }

    @Override
    protected void initViews() {
        rightTitleIcon = (ImageView) findViewById(R.id.rightTitleIcon);
        updateTimeTv = (TextView) findViewById(R.id.updateTimeTv);
        backButton = (ImageButton) findViewById(R.id.backIv);
        connectedBleTipsTv = findViewById(R.id.connectedBleTipsTv);
        connectedBleCloseIv = findViewById(R.id.connectedBleCloseIv);
        connectedBleTipsLayout = findViewById(R.id.connectedBleTipsLayout);
        viewPager = (MFViewPager) findViewById(R.id.mfviewpager_id);
        tabStrip = findViewById(R.id.tab_title_id);

        View titleBar = findViewById(R.id.view_titlebar);

        // A missing or empty extra falls back to the serial held in the shared store.
        sn = getIntent().getStringExtra("sn");
        if (sn == null || sn.length() == 0) {
            sn = CarShareStore.getInstance().getSn();
        }

        // When the car is not cached, the bean stays null, so the banner and the update-time row
        // both stay hidden further down.
        CarManageBean carManageBean = CarManager.getInstance().getCarBySn(sn);
        if (carManageBean != null) {
            productType = carManageBean.getProductType();
        } else {
            productType = CarShareStore.getInstance().getProductType();
        }

        titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));

        if (carManageBean != null && CarType.isSmartWatchOrBikeEnabled(carManageBean.getProductType())) {
            rightTitleIcon.setVisibility(View.GONE);
        } else {
            rightTitleIcon.setVisibility(View.GONE);
        }

        // The banner state is computed from the same bean before the pages are built, then
        // refreshed only by connection changes.
        updateConnectedBleTips(carManageBean);

        setupViewPager();

        // The update-time row is shown only for cached cars of this kind, and the detail request
        // uses the bean's own serial.
        if (carManageBean != null && CarType.isBleOrEBikeV2(carManageBean.getProductType())) {
            DisplayViewUtils.setVisibilityIfChanged(updateTimeTv, View.VISIBLE);
            requestDeviceDetails(carManageBean.getSn());
        } else {
            DisplayViewUtils.setVisibilityIfChanged(updateTimeTv, View.GONE);
        }
    }

    private void setupViewPager() {

        // Pages and titles are matched by index: day, week, then month.
        CyclingStatisticsFragment dayFrag = CyclingStatisticsFragment.newInstance(sn, CYCLING_STATISTICS_DAY);
        CyclingStatisticsFragment weekFrag = CyclingStatisticsFragment.newInstance(sn, CYCLING_STATISTICS_WEEK);
        CyclingStatisticsFragment monthFrag = CyclingStatisticsFragment.newInstance(sn, CYCLING_STATISTICS_MONTH);
        ArrayList pageList = new ArrayList<>();
        pageList.add(dayFrag);
        pageList.add(weekFrag);
        pageList.add(monthFrag);

        String[] titles = new String[]{getString(R.string.BT_26), getString(R.string.BT_27), getString(R.string.BT_28)};

        pagerAdapter = new MFFragmentPagerAdapter(getSupportFragmentManager(), pageList, titles);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all three fragments alive, so switching tabs does
        // not rebuild a page or repeat its first load.
        viewPager.setOffscreenPageLimit(pageList.size());
        viewPager.setCurrentItem(0);
        // 禁止左右滑动页面
        viewPager.setScrollable(false);
        // Attached after the adapter is set so the strip can read the three titles.
        tabStrip.setViewPager(viewPager);
        setTitleBarText(getString(R.string.PN_18));
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        viewPager.removeOnPageChangeListener(this);
        rightTitleIcon.setOnClickListener(null);
        connectedBleCloseIv.setOnClickListener(null);
        backButton.setOnClickListener(null);

        //解绑
        if (CarType.isBleOrEBikeV2(productType)) {
            // Removed under the same product-type test used when it was added.
            LordaZoManager.getInstance().removeConnectListener(this);
        }
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        viewPager.addOnPageChangeListener(this);
        rightTitleIcon.setOnClickListener(this);
        connectedBleCloseIv.setOnClickListener(this);
        backButton.setOnClickListener(this);

        //绑定连接监听器
        if (CarType.isBleOrEBikeV2(productType)) {
            LordaZoManager.getInstance().addConnectListener(this);
            // Realtime status is read right away only when the manager's connected car is this
            // serial.
            if (TextUtils.equals(sn, LordaZoManager.getInstance().getCarSn()) &&
                    LordaZoManager.getInstance().isConnected()) {
                SkateHelper.INSTANCE.readRealtimeStatus(sn, productType);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // When checkNetworkState returns true, every click is ignored, including back and closing
        // the banner.
        if (DisplayViewUtils.checkNetworkState()) {
            return;
        }
        if (v.getId() == R.id.rightTitleIcon) {
            AppRouter.getInstance().openDeviceDetail(this, sn, productType);
            StatisticReporter.instance.reportTrackHistoryClick();
        } else if (v.getId() == R.id.connectedBleCloseIv) {
            connectedBleTipsLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.backIv) {
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onConnectStateChanged(@NonNull String macAddress, short connectState, short lastState, short errorState) {
        // 连接状态为 8 或 6 时刷新蓝牙提示
        if (connectState == 8 || connectState == 6) {
            updateConnectedBleTips(CarManager.getInstance().getCarBySn(sn));
        }
    }

    @Override
    public void onConnectErrorStateCallback(@NonNull String macAddress, short connectState, @Nullable NiuBleException error) {
    }

    private void updateConnectedBleTips(CarManageBean carManageBean) {
        // Bike 并且蓝牙断开时
        if (carManageBean != null && CarType.isBleOrEBikeV2(carManageBean.getProductType())) {
            // Shown when nothing is connected or when the connected car has a different serial.
            if (!LordaZoManager.getInstance().isConnected() || !sn.equals(LordaZoManager.getInstance().getCarSn())) {
                connectedBleTipsLayout.setVisibility(View.VISIBLE);
                // A marquee scrolls only when the text is single-line and selected, hence the
                // extra flags.
                connectedBleTipsTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                connectedBleTipsTv.setSingleLine();
                connectedBleTipsTv.setSelected(true);
                connectedBleTipsTv.setFocusable(true);
                connectedBleTipsTv.setFocusableInTouchMode(true);
            } else {
                connectedBleTipsLayout.setVisibility(View.GONE);
            }
        } else {
            connectedBleTipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取设备详情
     */
    private void requestDeviceDetails(String sn) {
        CarManager.fetchScooterDetail(sn, true, new RequestCallback<CarManageBean>() {
            @Override
            public void onResult(@NonNull ResultSupport<CarManageBean> resultSupport) {
                Logger2.info(TAG, "requestScooterDeviceDetails onSuccess");
                // Skips view updates once the activity is finishing, since the response arrives
                // asynchronously.
                if (isFinishing()) {
                    return;
                }
                // Null data leaves the text unchanged, and a failure is only logged, so the row
                // keeps whatever it showed before.
                if (resultSupport.getData() != null) {
                    updateTimeTv.setText(
                            String.format(getString(R.string.Text_1310_L), DateUtils.formatDate(resultSupport.getData().getTrackLastUpdate(), "yyyy-MM-dd HH:mm")));
                }
            }

            @Override
            public void onFailure(@NonNull String info, int code) {
                Logger2.error(TAG, "requestScooterDeviceDetails onError, " + info);
            }
        });
    }
}
