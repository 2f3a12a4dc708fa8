/*
 * Lists service branches near the stored coordinates as a paged list with pull-to-refresh. Pulling
 * down reloads page 1 and replaces the rows. Loading more raises pageIndex before the request and
 * lowers it again when the network is missing or that page's request fails. Each request sends the
 * stored latitude, longitude and page. When AppConfig.isDomestic is false it also sends an app
 * type and distance ordering. Both refresh and location fixes end in the layout's autoRefresh,
 * after first getting a fix when the stored coordinates are invalid. Tapping a row opens the
 * branch detail, and address and phone taps open route and call dialogs.
 */
package com.vallaren.cloud.modules.servicestore;

import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.base.BaseRequestPermissionActivity;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.utils.CoordinateValidator;
import com.vallaren.cloud.utils.NavigationUtils;
import log.Logger2;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import app.config.AppConfig;
import com.vallaren.cloud.dialog.RoutePlanningDialog;
import com.vallaren.cloud.dialog.PhoneDialog;
import com.vallaren.cloud.store.LocationStore;
import com.vallaren.cloud.map.LocationService;
import com.vallaren.cloud.map.BaseLocationService;
import app.map.listener.LocationChangeListener;
import com.vallaren.cloud.modules.servicestore.adapter.SiteSelectionListener;
import com.vallaren.cloud.modules.servicestore.adapter.ServiceStoreListModeAdapter;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;
import com.vallaren.utils.NetworkUtils;
import com.vallaren.utils.PermissionUtils;
import app.toast2.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 所有网点-->list
 */
public class PlaceServiceStoreActivity extends BaseRequestPermissionActivity
        implements PullToRefreshLayout.OnRefreshListener , SiteSelectionListener, LocationChangeListener {

    private static final String TAG = PlaceServiceStoreActivity.class.getSimpleName();

    private View stateRootView;

    private PullableListView listView;

    private PullToRefreshLayout refreshLayout;

    private ServiceStoreListModeAdapter adapter = null;

    private LinearLayout searchLayout;


    /**
     * Rows gathered over all loaded pages, handed to the adapter after each change. Row clicks
     * index into this list by position, so its order must match what the adapter shows.
     */
    private List<BranchesListBean> branches = new ArrayList<>();


    private LocationService locationHelper;//定位

    @Override
    protected int getContentView() {
        translucentStatusBar();
        return R.layout.service_store_place_activity;
    }

    @Override
    protected void initViews() {
        stateRootView = findViewById(R.id.state_root_layout);
        listView = (PullableListView) findViewById(R.id.pl_place_listview);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pl_place_pull_layout);
        searchLayout = findViewById(R.id.ll_search);
        setupListView();
    }

    @Override
    protected View getStateViewRoot() {
        return stateRootView;
    }
    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.B42_Header_01_32);
    }

    @Override
    protected void setEventListener() {
        refreshLayout.setOnRefreshListener(this);

        // Turns on both pull-down refresh and pull-up load-more for the list.
        listView.setRefreshControl(true);
        listView.setLoadmoreControl(true);

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SearchShopActivity.class);
                intent.putExtra("extra_mode", "serviceStorePlace");
                startActivity(intent);
            }
        });
    }

    //计数器
    int pageIndex = 1;

    /**
     * Reloads page 1; loadBranches resets the page counter itself.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        //刷新加载第一页的数据
        loadBranches(true);
        Logger2.verbose(TAG, "------onRefresh--------");
    }

    /**
     * The counter rises before the request so that request carries the next page. loadBranches
     * lowers it again when there is no network or the request fails.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // 加载下一页的数据
        pageIndex++;
        loadBranches(false);
    }




    /**
     * 加载网点数据
     */
    private void loadBranches(boolean isRefresh) {
        // With no network, this stops the loading animation and undoes a load-more increment.
        // Example: at page 3, load-more makes it 4, and going offline brings it back to 3. The
        // empty state appears only when no rows are loaded yet.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            toLoadFinish(refreshLayout);
            if (!isRefresh) pageIndex--;
            showNetWorkError();
            if (branches == null || branches.size() <= 0)
                showEmptyState(R.mipmap.icon_map_no_dot, getResources().getString(R.string.B49_Text_01));
            return;
        }
        if (isRefresh) {
            // The reset to 1 comes after the network check, so a refresh made offline leaves the
            // counter unchanged.
            pageIndex = 1;
        }
        double[] gpsPoint = LocationStore.getInstance().getLatLng();

        Map<String, Object> params = new HashMap<>();
        //获取定位的经纬度
        params.put("lat", gpsPoint[0]);
        params.put("lng", gpsPoint[1]);
        params.put("page", String.valueOf(pageIndex));
        // The page is captured so the callback knows which page it asked for, even if pageIndex
        // moves before the response arrives.
        final int requestPage = pageIndex;
        RequestCallback<List<BranchesListBean>> callback = new RequestCallback<List<BranchesListBean>>() {
            @Override
            public void onFailure(String error, int code) {
                // Responses that arrive while the activity is finishing are dropped, so no views
                // are touched.
                if (isFinishing()) {
                    return;
                }
                // A failed load-more rolls back only if no later load-more has moved the counter.
                // Example: page 2 fails while pageIndex is still 2, so it goes back to 1. If
                // another load-more already made it 3, it stays 3. Below 1 shows the empty state;
                // otherwise only the animation stops, and the error is toasted either way.
                if (!isRefresh && pageIndex == requestPage) pageIndex--;
                if (pageIndex < 1) {
                    showEmptyState();
                } else {
                    finishLoading();
                }
                ToastUtils.show(getApplicationContext(), error);
            }

            @Override
            public void onResult(ResultSupport<List<BranchesListBean>> body) {
                if (isFinishing()) {
                    return;
                }
                // The page is the one sent with this request, not the one current when the
                // response arrives.
                showBranches(body.getData(), requestPage);
            }
        };
        // Both branches call the same search; outside the domestic config the request adds an app
        // type of ALL and ordering by distance.
        if (AppConfig.isDomestic) {
            ServiceApi.searchStations(params, callback);
        } else {
            params.put("app_type", "ALL");
            params.put("order", "distance");
            ServiceApi.searchStations(params, callback);
        }
    }

    // 加载失败
    void finishLoading() {
        toLoadFinish(refreshLayout);
    }

    /**
     * 初始化ListView
     */
    private void setupListView() {

        adapter = new ServiceStoreListModeAdapter();
        adapter.setListener(this);
        listView.setAdapter(adapter);
        //listview添加点击事件--进入网点详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is read from branches, so a tap works only while that list matches
                // the adapter's rows.
                NavigationUtils.openServiceStoreDetail(getApplicationContext(), branches.get(position).getId(), null);
            }
        });


    }

    /**
     * 展示网点数据
     */
    private void showBranches(List<BranchesListBean> list, int pageIndex) {
        // An empty or null page shows the empty state only for page 1; during load-more the rows
        // already loaded stay shown.
        if (list != null && list.size() > 0) {
            hideEmpty();
            // This pageIndex is the parameter, the page the request was sent for, and it shadows
            // the field. Page 1 replaces all rows, and later pages append. Example: page 1 with 10
            // rows, then page 2 with 10 rows, gives 20 rows.
            if (pageIndex > 1) { //>1 加载更多
                branches.addAll(list);
            } else { //==1 刷新合并数据
                branches.clear();
                branches.addAll(list);
            }
            // The whole gathered list is passed each time, not just the new page.
            adapter.setItems(branches);
        } else if (pageIndex <= 1) {
            showEmptyState();
        }

        // 隐藏加载动画
        toLoadFinish(refreshLayout);
    }

    /**
     * Shows the empty image and text and also stops the loading animation, so callers need not do
     * both.
     */
    private void showEmptyState() {
        showEmptyState(R.mipmap.icon_map_no_dot, getResources().getString(R.string.B49_Text_01));
        toLoadFinish(refreshLayout);
    }

    /**
     * Row taps are handled by the list's item click listener, so this callback does nothing here.
     */
    @Override
    public void onSiteItemClickListener(BranchesListBean branch) {

    }

    @Override
    public void onShopChooseClickListener(BranchesListBean branch) {
    }

    @Override
    public void onSiteAddressClickListener(BranchesListBean branch) {
        new RoutePlanningDialog(this,branch.getLat(),branch.getLng()).show();
    }

    @Override
    public void onPhoneCallClickListener(BranchesListBean branch) {
        String phone = branch.getContact_number();
        PhoneDialog.getInstance().showCallDialog(this, phone,getResources().getString(R.string.PN_94), getString(R.string.C11_9_Text_01_64));

    }


    @Override
    protected void refresh() {
        double[] gpsPoint = LocationStore.getInstance().getLatLng();

        // Invalid coordinates lead to a location fix, or to the permission dialog when no location
        // permission is held. Valid ones reload the list straight away.
        if (!CoordinateValidator.isValid(gpsPoint[0], gpsPoint[1])) {
            if (PermissionUtils.INSTANCE.hasAnyLocationPermission(getApplicationContext())) {
                onPermissionGranted(4);
            } else {
                initPermissionHelper();
                showPermissionDialog(createLocationParams());
            }
        }else{
            //触发下拉刷新
            refreshLayout.autoRefresh();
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
        locationHelper = new LocationService(this, mOptions);
        locationHelper.setLocationListener((LocationChangeListener) this);
        //触发定位
        locationHelper.startLocation();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared before stopping, so no fix triggers autoRefresh while the
        // activity is torn down.
        if (locationHelper != null) { //页面销毁时 销毁定位操作
            locationHelper.setLocationListener(null);// 移除定位请求
            locationHelper.stopLocation();// 停止定位
            locationHelper.destroy();//销毁定位
            locationHelper.setLocationListener(null);//销毁定位监听
            locationHelper = null;
        }
    }

    /**
     * Any fix reloads the list; the success flag and location are not read here.
     */
    @Override
    public void onLocationChanged(boolean success, Location location) {
        //触发下拉刷新
        refreshLayout.autoRefresh();
    }
}
