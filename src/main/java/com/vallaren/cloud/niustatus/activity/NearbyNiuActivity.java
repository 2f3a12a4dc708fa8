/*
 * Hosts a nearby service-site screen that keeps a list fragment and a map fragment in one
 * container and reacts to clicks on site entries. initViews builds both fragments, keys them 1 and
 * 2 in a map, shows the list through switchFragment and hides the search bar, after which
 * searchSiteActivityType records which key is visible. Site clicks open a choose dialog, a
 * navigation dialog, a call dialog or a detail screen. A confirmed choice is posted on EventBus
 * while LineReportMaintain is opened and this activity closes. onRetry looks up a stored location
 * and, when one exists, moves on to PriorSiteSelectActivity.
 */
package com.vallaren.cloud.niustatus.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.dialog.PhoneDialog;
import com.vallaren.cloud.dialog.ServiceWindowUtils;
import com.vallaren.cloud.dialog.SiteSelectionClickDialog;
import com.vallaren.cloud.niustatus.fragment.NearbyNiuListFragment;
import com.vallaren.cloud.niustatus.fragment.NearbyNiuMapFragment;
import com.vallaren.cloud.service.MyInterface.BranchesListInterface;
import com.vallaren.cloud.service.activity.LineReportMaintain;
import com.vallaren.cloud.modules.servicestore.PriorSiteSelectActivity;
import com.vallaren.cloud.service.activity.SearchShopActivity;
import com.vallaren.cloud.service.adapter.PriorSiteMapModeAdapter;
import com.vallaren.cloud.service.fragment.MapModeFragment;
import com.vallaren.cloud.store.ServiceShare;
import com.vallaren.cloud.store.SocketShare;
import com.vallaren.cloud.utils.Log;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页-nav-附近牛牛
 */
public class NearbyNiuActivity extends BaseActivityNew implements
        SiteSelectionClickDialog.PriorSiteSelectionInterface<BranchesListBean>,
        BranchesListInterface, PriorSiteMapModeAdapter.OnShopItemClickListener<BranchesListBean> {
    private static final String TAG = NearbyNiuActivity.class.getSimpleName();
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.rl_search_frame)
    RelativeLayout rlSearchFrame;
    @BindView(R.id.view_nearby_niu_site)
    View viewLine;

    private NearbyNiuListFragment listFragment;   //列表模式
    private MapModeFragment mapFragment;     //地图模式
    /**
     * Key of the fragment now shown (1 list, 2 map); it starts at 1, so the first
     * switchFragment(1) hides nothing, and its value is also handed to the search screen.
     */
    private int searchSiteActivityType = 1;     //记录页面类型，列表模式和非列表模式

    /**
     * Maps the mode keys 1 and 2 to their fragments; switchFragment looks fragments up here, so
     * any index it receives must be one of these keys.
     */
    private HashMap<Integer, BaseFragmentNew> fragments;

    @Override
    protected int getContentView() {
        return R.layout.activity_nearby_niu_site;
    }

    @Override
    protected void initViews() {
        listFragment = new NearbyNiuListFragment();
        // Marks the list fragment as visible to the user, since it is the one shown first.
        listFragment.setUserVisibleHint(true);
        mapFragment = new NearbyNiuMapFragment();
        setTitleBarText(getString(R.string.B13_Title_01_32));
        //绑定Fragment
        fragments = new HashMap<Integer, BaseFragmentNew>();
        fragments.put(1, listFragment);
        fragments.put(2, mapFragment);
        switchFragment(1);
        ll_search.setVisibility(View.GONE);
    }

    @Override
    protected void onTitleBarRightIconClick(View v) {

    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    @Override
    protected void setEventListener() {
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //附近网点搜索
                Intent intent = new Intent(NearbyNiuActivity.this, SearchShopActivity.class);
                // Passes the current mode key so the search screen knows whether the list or the
                // map was showing, plus a tag naming this screen as the origin.
                intent.putExtra("search_site_activity_type", searchSiteActivityType);
                intent.putExtra("search_from_mode_activity", "VIEW_TYPE_NEARBY_NIU_NETWORK");
                startActivity(intent);
            }
        });
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(int index) {
        // A fragment is added to the container only on its first showing and merely shown later,
        // so each instance lives on across switches. The previous one is hidden only when it
        // differs from the target: switching 1 to 2 adds or shows the map and hides the list.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!fragments.get(index).isAdded()) {
            ft.add(R.id.fl_nearby_niu_fragment, fragments.get(index));
        } else {
            ft.show(fragments.get(index));
        }
        if (searchSiteActivityType != index) {
            ft.hide(fragments.get(searchSiteActivityType));
        }
        onTabChanged(index);
        ft.commit();
        // Recorded only after the commit so the next call knows which fragment to hide.
        searchSiteActivityType = index;
    }

    /**
     * Tab切换处理
     */
    private void onTabChanged(int index) {
    }

    @Override
    public void onShopChooseClickListener(BranchesListBean adapter) {
        // Passes this activity as the dialog's PriorSiteSelectionInterface, whose
        // onSiteSelectionClick is implemented below.
        new SiteSelectionClickDialog<>(this, adapter, this).show();
    }

    @Override
    public void onSiteAddressClickListener(BranchesListBean adapter) {
        // The explicit build produces the snapshot of the root view that getDrawingCache then
        // hands to the navigation dialog along with the branch coordinates.
        getRootView().buildDrawingCache();
        ServiceWindowUtils.showNavigationDialog(this, adapter.getLat(), adapter.getLng(), getRootView().getDrawingCache());
    }

    @Override
    public void onPhoneCallClickListener(BranchesListBean adapter) {
        String contactNumber = adapter.getContact_number();
        // Offers to call the branch's contact number, with the dialog texts taken from string
        // resources.
        PhoneDialog.getInstance().showCallDialog(this, contactNumber, getResources().getString(R.string.PN_94), getString(R.string.C11_9_Text_01_64));
    }


    @Override
    public void onSiteItemClickListener(BranchesListBean adapter) {
        Intent intent = new Intent(this, WebDotDetailActivity.class);
        // Only the branch id goes to the detail screen, under the webdot_detail_POSITION key.
        intent.putExtra("webdot_detail_POSITION", adapter.getId());
        startActivity(intent);
    }

    @Override
    public List<BranchesListBean> getBranchesList() {
        // Delegates to the list fragment, so the branch data comes from the list mode even while
        // the map is showing.
        return listFragment.getBranchesList();
    }

    @Override
    public void onSiteSelectionClick(BranchesListBean adapter) {
        // Opens the report screen, posts the chosen branch on the default EventBus, then closes
        // this screen.
        Intent intent = new Intent(getApplicationContext(), LineReportMaintain.class);
        startActivity(intent);
        EventBus.getDefault().post(adapter);
        finish();
    }

    /*切换Shop／Map，SearchBar切换方案*/
    private void updateSearchBarStyle(int index) {
        // Key 1 gives the search bar a white background, the list-style input frame and the
        // divider line; key 2 gives a transparent background, the map-style frame and no divider;
        // any other key changes nothing.
        if (1 == index) { //shop
            ll_search.setBackgroundColor(getResources().getColor(R.color.white));
            rlSearchFrame.setBackgroundResource(R.drawable.search_shop_input_bg);
            viewLine.setVisibility(View.VISIBLE);
        } else if (2 == index) { //map
            ll_search.setBackgroundColor(getResources().getColor(R.color.transparent));
            rlSearchFrame.setBackgroundResource(R.drawable.search_shop_input_map_bg);
            viewLine.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRetry() {
        Log.i(TAG, "data_refresh");
        // Prefers the location from ServiceShare and takes SocketShare's pair instead when either
        // coordinate is 0, e.g. (0, 113.2) from ServiceShare is replaced by both SocketShare
        // values.
        double latitude = ServiceShare.getInstance().getLatitude();
        double longitude = ServiceShare.getInstance().getLongitude();
        if (latitude == 0 || longitude == 0) {
            latitude = SocketShare.getInstance().getLatitude();
            longitude = SocketShare.getInstance().getLongitude();
        }

        // Continues only when at least one coordinate is non-zero; if both stores give (0, 0), the
        // activity stays open and nothing else happens. activity_from 1 identifies this caller.
        if (latitude != 0 || longitude != 0) {
            Intent intent = new Intent(this, PriorSiteSelectActivity.class);
            intent.putExtra("activity_from", 1);
            startActivity(intent);
            finish();
        }
    }

}
