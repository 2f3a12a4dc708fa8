/*
 * Shows nearby service branches in two views: a list fragment (mode 1) and a map fragment (mode
 * 2). Both share one container and are swapped by hiding and showing rather than replacing. The
 * title-bar right icon toggles between them, but only once the list fragment holds at least one
 * branch, and the search bar restyles to match. When the stored coordinates are invalid, refresh
 * asks for location permission or starts a single location fix, and that fix reloads the
 * fragments. A retry with valid coordinates opens ServiceStoreMainActivity and finishes this
 * screen.
 */
package com.vallaren.cloud.modules.servicestore;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.base.BaseRequestPermissionActivity;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.utils.CoordinateValidator;
import com.vallaren.cloud.utils.NavigationUtils;
import log.Logger2;
import com.vallaren.cloud.dialog.RoutePlanningDialog;
import com.vallaren.cloud.dialog.PhoneDialog;
import com.vallaren.cloud.store.LocationStore;
import com.vallaren.cloud.map.LocationService;
import com.vallaren.cloud.map.BaseLocationService;
import app.map.listener.LocationChangeListener;
import com.vallaren.cloud.modules.servicestore.adapter.SiteSelectionListener;
import com.vallaren.cloud.modules.servicestore.fragment.MapModeFragment;
import com.vallaren.cloud.modules.servicestore.fragment.NearbyNiuListModeFragment;
import com.vallaren.cloud.modules.servicestore.fragment.NearbyNiuMapFragment;
import com.vallaren.utils.PermissionUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 附近服务网点
 */
public class NearbyServiceStoreActivity extends BaseRequestPermissionActivity
        implements SiteSelectionListener, RetryListener, LocationChangeListener {

    private static final String TAG = NearbyServiceStoreActivity.class.getSimpleName();

    /**
     * Key into fragmentMap, where 1 is list and 2 is map. It starts at 1, so the first
     * switchToMode(1) in initViews hides nothing.
     */
    private int currentMode = 1;
    /**
     * switchToMode dereferences the lookup directly, so only the keys 1 and 2 filled in initViews
     * may be passed to it.
     */
    private HashMap<Integer, BaseFragmentNew> fragmentMap;

    private NearbyNiuListModeFragment listFragment;
    private MapModeFragment           mapFragment;

    private LinearLayout   searchLayout;
    private RelativeLayout searchFrame;
    private View           nearbySiteView;

    private LocationService locationHelper;//定位

    @Override
    protected int getContentView() {
        translucentStatusBar();
        return R.layout.service_store_nearby_activity;
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews() {
        searchLayout = findViewById(R.id.ll_search);
        searchFrame = findViewById(R.id.rl_search_frame);
        nearbySiteView = findViewById(R.id.view_nearby_niu_site);

        listFragment = new NearbyNiuListModeFragment();
        // The field is typed as MapModeFragment but holds a NearbyNiuMapFragment, so calls through
        // it dispatch to that subclass.
        mapFragment = new NearbyNiuMapFragment();
        setTitleBarText(getString(R.string.B13_Title_01_32));

        fragmentMap = new HashMap<>();
        fragmentMap.put(1, listFragment);
        fragmentMap.put(2, mapFragment);
        // 初始化成list
        switchToMode(1);

        searchLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Status 1 (list) gives the search bar a white background and shows the nearby-site view.
     * Status 2 (map) makes the bar transparent and hides that view. Any other value changes
     * nothing.
     */
    private void applySearchStyle(int status) {
        if (1 == status) {
            searchLayout.setBackgroundColor(getResources().getColor(R.color.white));
            searchFrame.setBackgroundResource(R.drawable.search_shop_input_bg);
            nearbySiteView.setVisibility(View.VISIBLE);
        } else if (2 == status) {
            searchLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            searchFrame.setBackgroundResource(R.drawable.search_shop_input_map_bg);
            nearbySiteView.setVisibility(View.GONE);
        }
    }

    /**
     * The target fragment is added on first use and only shown after that, so each fragment keeps
     * its state across toggles. The old one is hidden only when the mode really changes. Example:
     * going from 1 to 2 the first time adds the map fragment, hides the list fragment, sets the
     * list icon, and leaves currentMode at 2. commitAllowingStateLoss lets the commit run even
     * after state was saved, but such a change can be lost on restore.
     */
    private void switchToMode(int toMode) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragmentMap.get(toMode).isAdded()) {
            transaction.add(R.id.fl_nearby_niu_fragment, fragmentMap.get(toMode));
        } else {
            transaction.show(fragmentMap.get(toMode));
        }

        if (currentMode != toMode) {
            transaction.hide(fragmentMap.get(currentMode));
        }

        updateTitleIcon(toMode);
        transaction.commitAllowingStateLoss();

        // This must stay after the hide call, which still needs the previous mode to find the
        // fragment to hide.
        currentMode = toMode;
    }

    /**
     * 设置网点列表 的查看模式图标
     */
    private void updateTitleIcon(int toMode) {//list:1  map:2
        // The icon always shows the other mode, the one a tap will switch to.
        if (1 == toMode) {
            // 设置图标为 图标地图模式
            setTitleBarRightIcon(R.mipmap.prior_site_map_mode);
        } else if (2 == toMode) {
            // 设置图标为 列表模式
            setTitleBarRightIcon(R.mipmap.prior_site_list_mode);
        }

    }

    @Override
    protected void setEventListener() {
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SearchShopActivity.class);
                // The "type" extra carries the mode key, 1 or 2, that is current at click time.
                intent.putExtra("type", currentMode);
                intent.putExtra("extra_mode", "serviceStoreNearby");

                startActivity(intent);
            }
        });

    }

    @Override
    public List<BranchesListBean> getBranchesList() {
        // Both modes answer with the list fragment's branches; the map fragment's data is not read
        // here.
        return listFragment.getBranches();
    }

    @Override
    protected void onTitleBarRightIconClick(View view) {
        List<BranchesListBean> mBranchesList = getBranchesList();
        // With a null or empty list the toggle does nothing, so the map cannot open with no
        // branches. applySearchStyle runs after the switch, so it sees the new currentMode.
        if (mBranchesList != null && mBranchesList.size() > 0) {
            if (1 == currentMode) {
                switchToMode(2);
            } else if (2 == currentMode) {
                switchToMode(1);
            }

            applySearchStyle(currentMode);
        }

    }

    @Override
    protected void refresh() {
        double[] gpsPoint = LocationStore.getInstance().getLatLng();
        // Valid stored coordinates need no new fix, so refresh stops here.
        if (CoordinateValidator.isValid(gpsPoint[0], gpsPoint[1])) {
            return;
        }
        // 定位参数不合法，触发定位
        if (PermissionUtils.INSTANCE.hasAnyLocationPermission(getApplicationContext())) {
            // When any location permission is already held, the grant handler runs directly with
            // request code 4 and no dialog is shown.
            onPermissionGranted(4);
        } else {
            initPermissionHelper();
            showPermissionDialog(createLocationParams());
        }
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // The options ask for a single fix with an address, and an interval of 1500 ms.
        BaseLocationService.LocationOption mOptions = new BaseLocationService.LocationOption();
        mOptions.setInterval(1500L);
        mOptions.setNeedAddress(true);
        mOptions.setOnceLocation(true);
        //创建定位对象
        if (locationHelper != null) {
            // Any earlier helper is detached, stopped and destroyed first, so repeated refreshes
            // leave only one helper delivering fixes to this activity.
            locationHelper.setLocationListener(null);
            locationHelper.stopLocation();
            locationHelper.destroy();
        }
        locationHelper = new LocationService(this, mOptions);
        locationHelper.setLocationListener((LocationChangeListener) this);
        //触发定位
        locationHelper.startLocation();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared before stopping, so no fix reaches the activity while it is torn
        // down. The field is then nulled so a later grant starts fresh.
        if (locationHelper != null) { //页面销毁时 销毁定位操作
            locationHelper.setLocationListener(null);// 移除定位请求
            locationHelper.stopLocation();// 停止定位
            locationHelper.destroy();//销毁定位
            locationHelper.setLocationListener(null);//销毁定位监听
            locationHelper = null;
        }
    }

    @Override
    public void onLocationChanged(boolean success, Location location) {
        // Both fragments are asked to reload whatever the fix result; the success flag and
        // location are not read here.
        listFragment.reloadIfAdded();
        mapFragment.reloadIfAdded();
    }

    @Override
    public void onSiteItemClickListener(BranchesListBean branch) {
        NavigationUtils.openServiceStoreDetail(this, branch.getId(), null);
    }

    @Override
    public void onShopChooseClickListener(BranchesListBean branch) {
        // Choosing a shop only logs on this screen.
        Logger2.info(TAG, "onShopChooseClickListener");
    }

    @Override
    public void onSiteAddressClickListener(BranchesListBean branch) {
        new RoutePlanningDialog(this, branch.getLat(), branch.getLng()).show();
    }

    @Override
    public void onPhoneCallClickListener(BranchesListBean branch) {
        String phone = branch.getContact_number();
        PhoneDialog.getInstance().showCallDialog(this, phone, getResources().getString(R.string.PN_94), getString(R.string.C11_9_Text_01_64));
    }

    @Override
    public void onRetryClick() {
        Logger2.debug(TAG, "data_refresh");
        double[] gpsPoint = LocationStore.getInstance().getLatLng();
        // A retry leaves this screen only once valid coordinates are stored; otherwise it does
        // nothing beyond the log.
        if (CoordinateValidator.isValid(gpsPoint[0], gpsPoint[1])) {
            Intent intent = new Intent(this, ServiceStoreMainActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
