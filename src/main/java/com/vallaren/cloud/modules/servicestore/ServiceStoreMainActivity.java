/*
 * Hosts the service-store screen: a list fragment (index 1) and a map fragment (index 2) share one
 * container and are toggled by the title-bar right icon, and the search bar is restyled for each
 * mode. Store type, order type, pick mode, car type and store id survive saveState and
 * restoreState. restoreState also reattaches the two fragments by tag or creates them, and
 * initViews registers them and shows the list, so it needs them set. Once a location permission is
 * held, a LocationService reports to onLocationChanged, which reloads both fragments. In pick
 * mode, choosing a store returns the branch via EventBus.
 */
package com.vallaren.cloud.modules.servicestore;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.base.BaseRequestPermissionActivity;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.dialog.MessageDialogs;
import com.vallaren.cloud.dialog.RoutePlanningDialog;
import com.vallaren.cloud.map.BaseLocationService;
import com.vallaren.cloud.map.LocationService;
import com.vallaren.cloud.modules.maintenance.LineReportMaintain;
import com.vallaren.cloud.modules.niucare.NiuCareReservationActivity;
import com.vallaren.cloud.modules.pocket.NiuCardDetailMaintenanceActivity;
import com.vallaren.cloud.modules.servicestore.adapter.SiteSelectionListener;
import com.vallaren.cloud.modules.servicestore.bean.ServiceStoreFilterBean;
import com.vallaren.cloud.modules.servicestore.dialog.ChooseServiceStoreTipDialog;
import com.vallaren.cloud.modules.servicestore.fragment.ServiceSiteListModeFragment;
import com.vallaren.cloud.modules.servicestore.fragment.ServiceSiteMapModeFragment;
import com.vallaren.cloud.modules.washcar.WashCarBookingServiceActivity;
import com.vallaren.cloud.store.LocationStore;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.LayoutThemeTrans;
import com.vallaren.cloud.utils.UnitUtils;
import com.vallaren.utils.PermissionUtils;
import com.vallaren.utils.ResourceColorUtils;
import com.vallaren.utils.ResourceUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.config.AppConfig;
import app.config.ThemeManager;
import app.event.BranchesHolder;
import app.map.listener.LocationChangeListener;
import log.Logger2;

public class ServiceStoreMainActivity extends BaseRequestPermissionActivity implements
        SiteSelectionListener, BranchesListProvider,
        ChooseServiceStoreTipDialog.ChooseServiceStoreCallback, LocationChangeListener {

    private static final String LOG_TAG = "ServiceStoreMainActivityTAG";

    /**
     * Mode index to fragment: 1 is the list and 2 the map; filled in initViews.
     */
    private HashMap<Integer, BaseFragmentNew> fragments;

    private ServiceSiteListModeFragment listFragment;
    private ServiceSiteMapModeFragment mapFragment;

    LinearLayout searchLayout;
    RelativeLayout searchInputLayout;

    /**
     * Index of the shown mode, changed only by switchFragment; it starts at 1 to match the list
     * that initViews shows.
     */
    private int currentIndex = 1;

    private int orderType = 0;
    /**
     * Store type passed to both fragments and to search; the four booking types also choose the
     * title and, in pick mode, the screen to return to.
     */
    private String storeType = "all";
    private String carType = "";
    private boolean isPickMode = false;
    /**
     * Store to preselect in both fragments; 0 when the bundle has none.
     */
    private long storeId = 0;
    private RoutePlanningDialog routePlanningDialog;
    private LocationService locationService;
    /**
     * Read once when the activity is built; the mode icons and the initViews styling use it, while
     * updateSearchBarBackground asks ThemeManager again on each call.
     */
    boolean isDarkMode = ThemeManager.Companion.getInstance().isDarkMode();

    /**
     * Type 1 (list) gives the search bar a solid, theme-dependent background. Type 2 (map) makes
     * the outer bar transparent over the map and, outside light mode, also recolors the search
     * text. Other values change nothing.
     */
    private void updateSearchBarBackground(int type) {
        if (1 == type){
            if(ThemeManager.Companion.getInstance().isLightMode()){
                searchLayout.setBackgroundColor(getResources().getColor(R.color.white));
                searchInputLayout.setBackgroundResource(R.drawable.search_shop_input_bg);
            }else{
                searchLayout.setBackgroundColor(getResources().getColor(R.color.color_292929));
                searchInputLayout.setBackgroundResource(R.drawable.search_shop_input_bg_dark);
            }

        }
        else if (2 == type) {
            searchLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            if(ThemeManager.Companion.getInstance().isLightMode()){
                searchInputLayout.setBackgroundResource(R.drawable.search_shop_input_map_bg);
            }else{
                TextView tvSearch = searchInputLayout.findViewById(R.id.tv_search);
                tvSearch.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.d_gray_100));
                searchInputLayout.setBackgroundResource(R.drawable.search_shop_input_bg);
            }
        }
    }

    /**
     * Shows the fragment for typeIndex, adding it on first use under its simple class name as tag,
     * and hides the other; an index with no fragment leaves everything unchanged.
     */
    private void switchFragment(int typeIndex) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        BaseFragmentNew fragment = fragments.get(typeIndex);
        if (fragment == null) {
            return;
        }
        if (fragment.isAdded() || getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName()) != null) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.add(R.id.fl_prior_site_fragment, fragment, fragment.getClass().getSimpleName());
        }
        // Every other added fragment is hidden, so a fragment restored visible does not stay on top.
        for (BaseFragmentNew other : fragments.values()) {
            if (other != fragment && other.isAdded()) {
                fragmentTransaction.hide(other);
            }
        }
        updateModeIcon(typeIndex);
        fragmentTransaction.commitAllowingStateLoss();
        currentIndex = typeIndex;
    }

    /**
     * The icon shows the other mode: list mode (1) gets the map icon and map mode (2) gets the
     * list icon, matching what a tap switches to.
     */
    private void updateModeIcon(int typeIndex) {
        if (1 == typeIndex) {
            setTitleBarRightIcon(isDarkMode ? R.mipmap.prior_site_map_mode_d : R.mipmap.prior_site_map_mode);

        } else if (2 == typeIndex) {
            setTitleBarRightIcon(isDarkMode ? R.mipmap.prior_site_list_mode_d : R.mipmap.prior_site_list_mode);
        }
    }

    @Override
    protected int getContentView() {
        // The status bar style is applied before the layout id is returned.
        applyStatusBarStyle();
        return R.layout.servicestore_main_activity;
    }

    /**
     * storeId is written here and read back in restoreState, so the selection survives a restore.
     */
    @Override
    protected void saveState(@NonNull Bundle outState) {
        super.saveState(outState);
        outState.putInt("orderType", orderType);
        outState.putString("storeType", storeType);
        outState.putBoolean("isPickMode", isPickMode);
        outState.putString("carType", carType);
        outState.putLong("storeId", storeId);
    }

    /**
     * Acts only in pick mode. The store type picks the booking screen to return to; any other type
     * just closes this screen without passing the branch on.
     */
    @Override
    public void chooseServiceStoreCallback(BranchesListBean branchesListBean) {
        Logger2.i(LOG_TAG, "chooseServiceStoreCallback");
        if(!isPickMode){
            return;
        }
        Intent intent;
        if ("online_repair".equals(storeType)) {
            intent = new Intent(getApplicationContext(), LineReportMaintain.class);

        } else if ("niu_care".equals(storeType)) {
            intent = new Intent(getApplicationContext(), NiuCareReservationActivity.class);
        } else if ("niu_wash".equals(storeType)) {
            intent = new Intent(this, WashCarBookingServiceActivity.class);
        } else if ("niu_maintenance".equals(storeType)) {
            intent = new Intent(this, NiuCardDetailMaintenanceActivity.class);
        } else {
            finish();
            return;
        }
        // The booking screen that asked for the store is brought back, not started again, so that
        // it receives the chosen branch posted after it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        EventBus.getDefault().post(new BranchesHolder(branchesListBean));
        finish();
    }

    //region 实现基类方法
    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    /**
     * Styles the title bar and search bar for the theme, chooses the title, then registers the
     * fragments and shows the list. listFragment and mapFragment must already be set; if the list
     * fragment is null, switchFragment(1) finds nothing and shows nothing.
     */
    @Override
    protected void initViews() {
        initTitleBar();
        searchLayout = findViewById(R.id.ll_search);
        searchInputLayout = searchLayout.findViewById(R.id.rl_search);
        setDarkMode(isDarkMode);
        if(isDarkMode){
            int darkMode = ResourceColorUtils.getColor(R.color.app_bg_dark);
            String toupingColor = "#d4d4d4";
            LayoutThemeTrans.Companion.applyDarkMode(findViewById(R.id.rootView), new View[]{searchLayout}, darkMode, darkMode, Color.parseColor(toupingColor));
            searchInputLayout.setBackgroundResource(R.drawable.search_shop_input_bg_dark);
            TextView tvSearch = searchInputLayout.findViewById(R.id.tv_search);
            tvSearch.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.color_d4d4d4));
        }
        if(AppConfig.isOverseas){
            setTitleBarText(getString(R.string.PN_98));
        }else{
            // When AppConfig.isOverseas is false, the four booking store types share one title,
            // and every other type, including the default "all", gets the general one.
            if(storeType.equals("niu_care")||storeType.equals("niu_wash")||storeType.equals("online_repair")||storeType.equals("niu_maintenance")){
                setTitleBarText(getString(R.string.Text_1798_L));
            }else{
                setTitleBarText(getString(R.string.Text_1312_C));
            }
        }


        fragments = new HashMap<>();
        fragments.put(1, listFragment);
        fragments.put(2, mapFragment);
        switchFragment(1);
    }
    @Override
    protected void restoreState(@NonNull Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // getInt, getBoolean and getString fall back to 0, false and null for missing keys.
        orderType = savedInstanceState.getInt("orderType");
        storeType = savedInstanceState.getString("storeType");
        isPickMode = savedInstanceState.getBoolean("isPickMode");
        carType = savedInstanceState.getString("carType");
        storeId = savedInstanceState.getLong("storeId", 0L);

        // The FragmentManager may already hold the fragments under the simple-class-name tags that
        // switchFragment gives them; reusing them keeps a second instance from being added.
        ServiceSiteListModeFragment restoredList = (ServiceSiteListModeFragment) getSupportFragmentManager()
                .findFragmentByTag(ServiceSiteListModeFragment.class.getSimpleName());
        ServiceSiteMapModeFragment restoredMap = (ServiceSiteMapModeFragment) getSupportFragmentManager()
                .findFragmentByTag(ServiceSiteMapModeFragment.class.getSimpleName());
        listFragment = restoredList != null ? restoredList : new ServiceSiteListModeFragment();
        mapFragment = restoredMap != null ? restoredMap : new ServiceSiteMapModeFragment();
        // Only the list gets the order type and the car type directly; the map gets the car type
        // through the filter below.
        listFragment.setServiceStoreType(storeType);
        listFragment.setOrderType(orderType);
        listFragment.setPickMode(isPickMode);
        listFragment.setSelectStoreId(storeId);
        listFragment.setCarType(carType);

        mapFragment.setServiceStoreType(storeType);
        mapFragment.setPickMode(isPickMode);
        mapFragment.setSelectStoreId(storeId);

        // A non-empty car type becomes the single selected vehicle tag in the map filter.
        if(!TextUtils.isEmpty(carType)){
            ServiceStoreFilterBean storeFilterBean = new ServiceStoreFilterBean();
            List<ServiceStoreFilterBean.SelectedTag> selfVehicleList = new ArrayList<>();
            ServiceStoreFilterBean.SelectedTag selectedTag = new ServiceStoreFilterBean.SelectedTag(carType, true);
            selfVehicleList.add(selectedTag);
            storeFilterBean.setVehicleType(selfVehicleList);
            mapFragment.setFilterBean(storeFilterBean);
        }
    }

    /**
     * Toggles between 1 and 2, then restyles the search bar for the mode now shown.
     */
    @Override
    protected void onTitleBarRightIconClick(View view) {
        if (currentIndex == 1) {
            switchFragment(2);
        } else if (currentIndex == 2) {
            switchFragment(1);
        }
        updateSearchBarBackground(currentIndex);
    }

    @Override
    protected void refresh() {
        // getLatLng gives latitude at index 0 and longitude at index 1. When they pass
        // UnitUtils.isInsideRegion nothing happens. Otherwise location starts at once if any
        // location permission is held, or a permission dialog with an explanation is shown.
        double lat[] = LocationStore.getInstance().getLatLng();
        if (UnitUtils.isInsideRegion(lat[0], lat[1])) {
            return;
        }
        if (PermissionUtils.INSTANCE.hasAnyLocationPermission(getApplicationContext())) {
            onPermissionGranted(4);
            return;
        }
        initPermissionHelper();
        showPermissionDialog(createLocationParamsWithTips(getResources().getString(R.string.request_location_permission)));
    }

    @Override
    protected void setEventListener() {
        // Search opens with the current mode index, the store type and the pick mode.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SearchShopActivity.class);
                intent.putExtra("type", currentIndex);
                intent.putExtra("extra_mode",storeType);
                intent.putExtra("isPickMode",isPickMode);
                ServiceStoreMainActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Fetches the last known location, then starts continuous updates reported to
     * onLocationChanged; background location is enabled only when AppConfig.isOverseas is true.
     * Each call builds a new LocationService.
     */
    @Override
    protected void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        BaseLocationService.getLastLocation(this);
        BaseLocationService.LocationOption mLocationOption = new BaseLocationService.LocationOption();
        mLocationOption.setBackgroundEnabled(AppConfig.isOverseas);  //是否可以后台定位

        locationService = new LocationService(this, mLocationOption);
        locationService.setLocationListener(this);
        locationService.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Teardown runs only if location was started; the listener is detached after the service
        // is destroyed, and the reference is cleared.
        if (locationService != null) {
            locationService.disableBackgroundLocation(this);
            locationService.stopLocation();
            locationService.destroy();
            locationService.setLocationListener(null);
            locationService = null;
        }
    }

    /**
     * The location itself is not read; each fragment reloads only if it is added.
     */
    @Override
    public void onLocationChanged(boolean isRegionMatch, Location location) {
        listFragment.reloadIfAdded();
        mapFragment.reloadIfAdded();
    }
    //endregion

    //region 实现回调接口
    @Override
    public void onPhoneCallClickListener(BranchesListBean bean) {
        MessageDialogs.showConfirmDialog(this, bean.getContact_number(), getResources().getString(R.string.PN_94), getString(R.string.C11_9_Text_01_64));
    }

    @Override
    public void onShopChooseClickListener(BranchesListBean bean) {
        ChooseServiceStoreTipDialog.Companion.showIfNeeded(this, storeType, bean, this);
    }

    @Override
    public void onSiteItemClickListener(BranchesListBean bean) {
        NavigationUtils.openServiceStoreDetailForPick(this,bean.getId(),storeType,isPickMode);
    }

    @Override
    public void onSiteAddressClickListener(BranchesListBean bean) {
        // One dialog is kept and pointed at the new branch on later taps instead of being rebuilt.
        if(routePlanningDialog==null){
            routePlanningDialog = new RoutePlanningDialog(this,bean);
        }else{
            routePlanningDialog.setBranches(bean);
        }
        routePlanningDialog.show();
    }

    /**
     * Delegates to the list fragment, so callers see the list's sorted order; the result may be
     * null.
     */
    @Nullable
    @Override
    public List<BranchesListBean> getBranchesList() {
        return listFragment.getSortBranches();
    }
    //endregion
}
