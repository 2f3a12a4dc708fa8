/*
 * Base for a map screen with a horizontal strip of site cards; a presenter built from chained map
 * view managers drives the map, and subclasses load the sites. initViews creates the presenter,
 * which must reach the presenter field through setPresenter before createView is called on it.
 * When the presenter reports a position through getWebDotPOIList, the coordinates are stored and
 * loadSites runs, and showing the page again reloads with the stored coordinates. Scrolling the
 * strip snaps a card to the left edge and tells the presenter which branch is selected, and a
 * marker chosen on the map scrolls the strip to its card.
 */
package com.vallaren.cloud.service.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.map.LocationMapViewManager;
import com.vallaren.cloud.map.MarkerClickMapViewManager;
import com.vallaren.cloud.map.ServiceSiteMapContract;
import com.vallaren.cloud.map.ServiceSiteMapPresenter;
import com.vallaren.cloud.map.ShowMapViewManager;
import com.vallaren.cloud.service.adapter.PriorSiteMapModeAdapter;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 优先网点地图模式界面-基类
 */
public abstract class MapModeFragment extends BaseFragmentNew implements ServiceSiteMapContract.View {
    public  static final int MODE_ONE = 1;

    private static final String LOG_TAG = MapModeFragment.class.getSimpleName();

    /**
     * Backs the card adapter and is indexed by strip position, both when a branch is selected
     * after a scroll and when a marker's card is looked up.
     */
    protected List<BranchesListBean> branchesList = new ArrayList<>();//数据源

    @BindView(R.id.horizontal_map_mode_listview)
    RecyclerView hzMapModeListview;

    private PriorSiteMapModeAdapter.OnShopItemClickListener shopItemClickListener;

    protected PriorSiteMapModeAdapter adapter;


    @BindView(R.id.img_map_mode_recovery)
    ImageView imgMapModeRecovery;

    protected ServiceSiteMapContract.Presenter presenter;

    /**
     * Last position reported by the presenter. It stays 0 until getWebDotPOIList runs, and the
     * recovery button moves the map back to it.
     */
    protected double latitude;

    protected double longitude;

    protected String carId;

    public static final int MODE_TWO = 2;

    public static final int MODE_THREE = 3;

    public static final int MODE_FOUR = 4;

    protected int currentPosition = 1;


    public static final String KEY_FROM_PAGE = "from_page";

    @Override
    public void setPresenter(Object presenter) {
        // Unchecked cast: a presenter of any other type throws ClassCastException.
        attachPresenter((ServiceSiteMapContract.Presenter) presenter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement the listener or this cast throws.
        shopItemClickListener = (PriorSiteMapModeAdapter.OnShopItemClickListener) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_mode;
    }

    @Override
    protected void initViews(View view,Bundle savedInstanceState) {
        carId = CarShare.getInstance().getSn();
        //presenter字段由setPresenter回调赋值
        new ServiceSiteMapPresenter(this, new MarkerClickMapViewManager(new LocationMapViewManager(new ShowMapViewManager())));

        // The presenter field must already be set by the constructor call above; if it were still
        // null, this line would throw NullPointerException.
        presenter.createView(view,savedInstanceState);
        Log.d(LOG_TAG,"---------initViews-----------------");
    }

    @Override
    protected void initListeners() {
        imgMapModeRecovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(presenter != null) {
                    presenter.moveTo(latitude, longitude);
                }
            }
        });
    }

    //Fragment动态显示页面
    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.d(LOG_TAG, "---------onHiddenChanged: " + hidden + "=lat=" + latitude + "==lng="+ longitude);
        if(!hidden) {
            // The keyword is refreshed only once a position is known, but loadSites runs either
            // way, with 0, 0 before any position arrives.
            if (latitude != 0 && longitude != 0 && null != adapter) {
                adapter.setKeyword(getSiteType());
            }
            //重新加载网点数据
            loadSites(latitude, longitude);
        }
    }

    protected String getSiteType() {
        return "";
    }

    //子类根据经纬度加载网点数据
    protected abstract void loadSites(double lat, double lng);

    //子类返回页面类型
    protected abstract String getPageType();

    @Override
    public void selectPOIMarker(BranchesListBean data) {
        //滚动列表到选中的网点
        int size = branchesList.size();
        // Uses layoutManager, so initRecyclerView must have run. The first card with a matching id
        // is scrolled to with a 5dp left offset, and no match leaves the strip as it is.
        for (int i = 0; i < size; i++) {
            if(branchesList.get(i).getId() == data.getId()) {
                int left = DensityUtil.dp2px(MyApplication.mContext, 5.0f);
                layoutManager.scrollToPositionWithOffset(i, left);
                break;
            }
        }
    }

    @Override
    public void getWebDotPOIList(double latitude1, double longitude1) {
        // Stored before loading so the recovery button and onHiddenChanged reuse this position.
        this.latitude = latitude1;
        this.longitude = longitude1;
        loadSites(latitude1,longitude1);
        Log.d(LOG_TAG,"---------getWebDotPOIList--------------");
    }
    @Override
    public boolean isViewFinished() {
        // Reports the view as finished whenever the fragment is not added to an activity.
        return !isAdded();
    }

    //绑定地图操作
    public void attachPresenter(ServiceSiteMapContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private LinearLayoutManager layoutManager;

    /**
     * Subclasses must call this once hzMapModeListview is bound, as nothing in this class calls
     * it; it also creates the layoutManager that selectPOIMarker uses.
     */
    protected void initRecyclerView() {
        //监听recyclerView
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hzMapModeListview.setLayoutManager(layoutManager);
        adapter = new PriorSiteMapModeAdapter(getActivity(), getPageType(),getSiteType(), shopItemClickListener);
        adapter.setBranches(branchesList);
        hzMapModeListview.setAdapter(adapter);
        //监听RecyclerView的滚动,改变RecyclerView滚动
        hzMapModeListview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //正在被拖拽
                        Log.d(LOG_TAG, "recyclerview正在被拖拽");

                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //已经停止滚动
                        Log.d(LOG_TAG, "recyclerview已经停止滚动");
                        int first = layoutManager.findFirstVisibleItemPosition();
                        int last = layoutManager.findLastVisibleItemPosition();
                        Log.d(LOG_TAG, "first: "+first + ",last: "+last);
                        // With a single visible card, that card is aligned 5dp from the left and
                        // selectBranch is not called.
                        if(first == last) {
                            int left = DensityUtil.dp2px(MyApplication.mContext, 5.0f);
                            layoutManager.scrollToPositionWithOffset(first, left);
                        } else {
                            // The child at index last - first is taken as the last visible card.
                            // If its left edge lies past the screen's middle, the previous card is
                            // chosen instead. With screenWidth 1080 and left 700, 1080 - 700 = 380
                            // < 540, so last drops by one; with left 400, 680 is not below 540 and
                            // last stays.
                            View childView = layoutManager.getChildAt(last - first);
                            Log.d(LOG_TAG, "view: "+childView.getLeft());
                            int screenWidth = Configure.Dimens.screenWidth;
                            if(screenWidth - childView.getLeft() < (screenWidth/2)) {
                                last--;
                            }
                            int left = DensityUtil.dp2px(MyApplication.mContext, 5.0f);
                            layoutManager.scrollToPositionWithOffset(last, left);
                            // The chosen card's branch goes to the presenter, indexing
                            // branchesList by adapter position.
                            presenter.selectBranch(branchesList.get(last));
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //正在依靠惯性滚动
                        Log.d(LOG_TAG, "recyclerview正在依靠惯性滚动");
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

}
