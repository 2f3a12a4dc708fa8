/*
 * Shows a pull-to-refresh list of service branches near coordinates given in the launching intent,
 * with clicks leading to a detail screen, a navigation dialog or a call dialog. initValue reads
 * the coordinates, and initViews sets up the adapter and creates a PlacePresenter. requestPlaces
 * sends requests to the presenter held in the presenter field. Results return through the
 * PlaceView callbacks refreshView, loadNull and toLoadFinish, which fill branchesList, feed it to
 * the adapter and end the pull animation. Offline requests never reach the presenter and only show
 * error or empty states.
 */
package com.vallaren.cloud.niustatus.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.dialog.PhoneDialog;
import com.vallaren.cloud.dialog.ServiceWindowUtils;
import com.vallaren.cloud.niustatus.Presenter.PlacePresenter;
import com.vallaren.cloud.niustatus.ui.PlaceView;
import com.vallaren.cloud.service.activity.SearchShopActivity;
import com.vallaren.cloud.service.adapter.PriorSiteMapModeAdapter;
import com.vallaren.cloud.service.adapter.ServiceNetworkAdaper;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.NetUtil;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 位置界面
 */
public class PlaceActivity extends BaseActivityNew implements
        PlaceView, PriorSiteMapModeAdapter.OnShopItemClickListener<BranchesListBean>,PullToRefreshLayout.OnRefreshListener{


    private static final String TAG = PlaceActivity.class.getSimpleName();


    /**
     * Backing list for the adapter; item clicks index into it by position, so it has to match what
     * the adapter was last given.
     */
    private List<BranchesListBean> branchesList = new ArrayList<>();
    /**
     * Filled from the intent extras, defaulting to 0.0 when an extra is absent.
     */
    private double latitude;
    private double longitude;
    @BindView(R.id.rootContentView)
    View rootContentView;
    /**
     * Assigned only in setPresenter; requestPlaces dereferences it, so it must be set before the
     * first refresh.
     */
    PlacePresenter presenter;
    private ServiceNetworkAdaper adapter;
    @BindView(R.id.pl_place_listview)
    PullableListView plPlaceListview;
    @BindView(R.id.pl_place_pull_layout)
    PullToRefreshLayout plPlacePullLayout;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;


    @Override
    protected int getContentView() {
        return R.layout.activity_place;
    }

    @Override
    protected View getStateViewRoot() {
        return rootContentView;
    }

    @Override
    protected void initViews() {
        initListView();
        // The new presenter is not stored here; the field gets its value only through
        // setPresenter.
        new PlacePresenter(this);

    }

    private void initListView() {
        adapter=new ServiceNetworkAdaper("VIEW_TYPE_SERVICE_NETWORK","");
        adapter.setClickListener(this);
        plPlaceListview.setAdapter(adapter);
        plPlaceListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //List列表点击事件
                Intent intent = new Intent(getApplicationContext(), WebDotDetailActivity.class);
                // The clicked position is used directly as an index into branchesList to get the
                // branch id.
                intent.putExtra("webdot_detail_POSITION",branchesList.get(position).getId());
                startActivity(intent);

            }
        });
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.B42_Header_01_32);
    }

    @Override
    protected void setEventListener() {
        plPlacePullLayout.setOnRefreshListener(this);
        // Pull-down refresh is enabled on the list and load-more is disabled.
        plPlaceListview.setRefreshControl(true);
        plPlaceListview.setLoadmoreControl(false);
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //网点搜索
                Intent intent = new Intent(getApplicationContext(), SearchShopActivity.class);
                intent.putExtra("search_site_activity_type", 1);
                intent.putExtra("search_from_mode_activity", "VIEW_TYPE_PLACE_NETWORK");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void refresh() {
        // Starts the pull layout's automatic refresh instead of calling requestPlaces directly.
        plPlacePullLayout.autoRefresh();
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        latitude=getIntent().getDoubleExtra("place_latitude",0.0);
        longitude=getIntent().getDoubleExtra("place_longitude",0.0);
        Log.d(TAG,"latitude: "+latitude+",longitude: "+longitude);
    }


    /**
     * 请求网点数据
     */
    private void requestPlaces(boolean isShowAnim) {

        // When offline, the pull animation is ended and a network error shown; the empty state
        // appears only if no branches are loaded yet, so earlier results stay on screen.
        if (!NetUtil.isNetworkConnected(MyApplication.mContext)) {
            toLoadFinish(plPlacePullLayout);
            showNetWorkError();
            if(branchesList==null||branchesList.size()<=0) {
               showEmptyState(R.mipmap.icon_map_no_dot,getResources().getString(R.string.B49_Text_01));
            }
            return;
        }
        // isShowAnim is true from a pull refresh and false from load-more.
        presenter.loadBranches(latitude,longitude, isShowAnim);

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        requestPlaces(true);
        Log.d(TAG,"------onRefresh--------");
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        requestPlaces(false);
    }


    @Override
    public boolean isViewFinished() {
        // Reports whether the activity is finishing.
        return isFinishing();
    }

    @Override
    public void onShopChooseClickListener(BranchesListBean adapter) {

    }

    @Override
    public void onSiteAddressClickListener(BranchesListBean adapter) {
        getRootView().buildDrawingCache();
        ServiceWindowUtils.showNavigationDialog(this,adapter.getLat(), adapter.getLng(), getRootView().getDrawingCache());
    }

    @Override
    public void onPhoneCallClickListener(BranchesListBean adapter) {
        String contactNumber = adapter.getContact_number();
        PhoneDialog.getInstance().showCallDialog(this, contactNumber,  getResources().getString(R.string.PN_94),getString(R.string.C11_9_Text_01_64));
    }
    @Override
    public void onSiteItemClickListener(BranchesListBean adapter) {
    }



    @Override
    public void setPresenter(PlacePresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void refreshView(List<BranchesListBean> list, int pageNum) {
        // Page 1 replaces the list and later pages append, e.g. 5 branches on page 1 then 3 on
        // page 2 leave 8. The adapter always gets the whole list.
        if(list!=null&&list.size()>0){
            hideEmpty();
            if(pageNum>1){
                branchesList.addAll(list);
            }else {
                branchesList.clear();
                branchesList.addAll(list);
            }
            adapter.setData(branchesList);
        }else {
            // A null or empty result shows the empty state even if earlier branches remain in the
            // list.
            loadNull();
        }
        toLoadFinish(plPlacePullLayout);

    }

    @Override
    public void loadNull() {
        showEmptyState(R.mipmap.icon_map_no_dot,getResources().getString(R.string.B49_Text_01));
        toLoadFinish(plPlacePullLayout);
    }

    @Override
    public void toLoadFinish() {
        toLoadFinish(plPlacePullLayout);
    }
}
