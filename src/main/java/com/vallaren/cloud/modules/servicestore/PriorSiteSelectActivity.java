/*
 * Holds a list fragment and a map fragment of service branches in one container, and the title-bar
 * right icon switches between them. Both fragments sit in mFragments, keyed by SERVICE_SITE and
 * PRIOR_SITE. The ACTIVITY_FROM extra decides the mode string given to both fragments, the title,
 * how search is launched and whether branch details are tagged as prior-site. currentSiteMode is
 * shared by switchFragment, the search intent and the search-frame styling. Branch callbacks open
 * a selection dialog, navigation, a phone dialog or a detail page. A confirmed selection opens
 * LineReportMaintain, posts the branch on EventBus and finishes.
 */
package com.vallaren.cloud.modules.servicestore;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.dialog.PhoneDialog;
import com.vallaren.cloud.dialog.ServiceWindowUtils;
import com.vallaren.cloud.dialog.SiteSelectionClickDialog;
import com.vallaren.cloud.modules.servicestore.adapter.PriorSiteMapModeAdapter;
import com.vallaren.cloud.modules.servicestore.fragment.ServiceSiteMapModeFragment;
import com.vallaren.cloud.modules.servicestore.fragment.ServiceSiteSortFragment;
import com.vallaren.cloud.service.activity.LineReportMaintain;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PriorSiteSelectActivity extends BaseActivityNew implements
        SiteSelectionClickDialog.PriorSiteSelectionInterface<BranchesListBean>,BranchesListInterface,
        PriorSiteMapModeAdapter.OnShopItemClickListener<BranchesListBean>{

    private static final String TAG=PriorSiteSelectActivity.class.getSimpleName();

    /**
     * RESULT_CODE as startActivityForResult() request code.
     * */
    public static final int RESULT_CODE = 200;
    /**
     * Intent extra key read in initViews. When the extra is absent, the activity behaves as
     * SERVICE_SITE.
     */
    public static final String ACTIVITY_FROM = "activity_from";

    /**
     * SERVICE_SITE and PRIOR_SITE serve two roles: values of the ACTIVITY_FROM extra, and keys in
     * mFragments for the list fragment and the map fragment.
     */
    public static final int SERVICE_SITE = 1;
    public static final int PRIOR_SITE = 2;

    /**
     * Any value other than SERVICE_SITE is handled as the prior-site flow everywhere it is tested.
     */
    private int fromActivity;

    /**声明控件*/
    LinearLayout ll_search;
    RelativeLayout rl_search;
    View viewLine;

    /**
     * Starts at SERVICE_SITE, so the first switchFragment(SERVICE_SITE) finds no other fragment to
     * hide.
     */
    private int currentSiteMode = SERVICE_SITE;
    private ServiceSiteSortFragment siteSortFragment;
    private ServiceSiteMapModeFragment mapModeFragment;
    /**
     * Filled once in initViews. switchFragment looks its fragments up here, so switchFragment must
     * not run before initViews.
     */
    private HashMap<Integer, BaseFragmentNew> mFragments;

    @Override
    protected int getContentView() {
        return R.layout.activity_prior_site_select;
    }

    @Override
    protected void initViews() {
        // fromActivity must be read before the branch below, which configures both fragments and
        // the title from it.
        fromActivity = getIntent().getIntExtra(ACTIVITY_FROM, SERVICE_SITE);
        ll_search = (LinearLayout)findViewById( R.id.ll_search);
        rl_search = (RelativeLayout)findViewById( R.id.rl_search);
        viewLine = findViewById(R.id.view_prior_site_line);
        siteSortFragment = new ServiceSiteSortFragment();
        mapModeFragment = new ServiceSiteMapModeFragment();
        if (fromActivity == SERVICE_SITE) {
            // Both fragments receive the same mode string. The search intent later passes the same
            // string as search_from_mode_activity.
            siteSortFragment.setServiceType("VIEW_TYPE_SERVICE_NETWORK");
            mapModeFragment.setServiceStoreType("VIEW_TYPE_SERVICE_NETWORK");
            setTitleBarText(getString(R.string.PN_98));
        } else {
            siteSortFragment.setServiceType("VIEW_TYPE_FIRST_SERVICE_NETWORK");
            mapModeFragment.setServiceStoreType("VIEW_TYPE_FIRST_SERVICE_NETWORK");
            setTitleBarText(getString(R.string.C3_3_Header_01_24));
        }
        mFragments = new HashMap<>();
        mFragments.put(SERVICE_SITE,siteSortFragment);
        mFragments.put(PRIOR_SITE,mapModeFragment);
        // Trace: currentSiteMode is already SERVICE_SITE, so the list fragment is added, nothing
        // is hidden, and the map-mode icon is set.
        switchFragment(SERVICE_SITE);
    }

    @Override
    protected void setEventListener() {
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fromActivity==SERVICE_SITE){
                    /**
                     * 点击搜索按钮进入搜索界面
                     * */
                    Intent intent=new Intent(PriorSiteSelectActivity.this,SearchShopActivity.class);
                    // Tells the search screen which fragment is showing, 1 for list or 2 for map.
                    intent.putExtra("search_site_activity_type",currentSiteMode);
                    intent.putExtra("search_from_mode_activity","VIEW_TYPE_SERVICE_NETWORK");
                    startActivity(intent);
                }else{
                    /**
                     * 点击搜索按钮进入搜索界面
                     * */
                    Intent intent=new Intent(PriorSiteSelectActivity.this,SearchShopActivity.class);
                    intent.putExtra("search_site_activity_type",currentSiteMode);
                    intent.putExtra("search_from_mode_activity","VIEW_TYPE_FIRST_SERVICE_NETWORK");
                    // Only the prior-site flow starts search for a result, using RESULT_CODE as
                    // the request code.
                    startActivityForResult(intent,RESULT_CODE);
                }
            }
        });
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    /**
     * Fragment 切换
     * */
    private void switchFragment(int position){
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        // Each fragment is added the first time it is shown and afterwards only shown or hidden,
        // so both stay alive across toggles.
        if(!mFragments.get(position).isAdded()){
            transaction.add(R.id.fl_prior_site_fragment,mFragments.get(position));
        }else{
            transaction.show(mFragments.get(position));
        }
        // Hiding is skipped when position equals the current mode. Otherwise the fragment just
        // added or shown would be hidden in the same transaction.
        if(currentSiteMode!=position){
            transaction.hide(mFragments.get(currentSiteMode));
        }
        switchTitleRightButton(position);
        transaction.commit();
        // Updated only after the commit, so the hide above targets the fragment that was visible
        // before.
        currentSiteMode=position;
    }

    /**
     * titleRightIcon按钮切换
     * */
    private void switchTitleRightButton(int pos){
        if(SERVICE_SITE==pos) {
            setTitleBarRightIcon(R.mipmap.prior_site_map_mode);
        }else if(PRIOR_SITE==pos){
            setTitleBarRightIcon(R.mipmap.prior_site_list_mode);
        }
    }

    @Override
    protected void onTitleBarRightIconClick(View rightIconView) {
        // Example: in SERVICE_SITE this switches to PRIOR_SITE, so currentSiteMode is already
        // PRIOR_SITE when changeSearchFrameUI runs.
        if(currentSiteMode==SERVICE_SITE){
            switchFragment(PRIOR_SITE);
        }else if(currentSiteMode==PRIOR_SITE){
            switchFragment(SERVICE_SITE);
        }
        // Uses the mode after the switch, so the search bar styling matches the fragment now
        // visible.
        changeSearchFrameUI(currentSiteMode);
    }

    /**
     * 修改搜索框的UI属性
     * */
    private void changeSearchFrameUI(int type){
        // List mode gives a white row, the normal input background and a visible divider. Map mode
        // gives a transparent row, the map input background and a gone divider. Other values
        // change nothing.
        if(SERVICE_SITE==type){
            ll_search.setBackgroundColor(getResources().getColor(R.color.white));
            rl_search.setBackgroundResource(R.drawable.search_shop_input_bg);
            viewLine.setVisibility(View.VISIBLE);
        }else if(PRIOR_SITE==type){
            ll_search.setBackgroundColor(getResources().getColor(R.color.transparent));
            rl_search.setBackgroundResource(R.drawable.search_shop_input_map_bg);
            viewLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShopChooseClickListener(BranchesListBean branchesListBean) {
        // Passing this as the callback means a confirmation inside the dialog comes back to
        // onSiteSelectionClick.
        SiteSelectionClickDialog<BranchesListBean> clickDialog=new SiteSelectionClickDialog<>(this,branchesListBean,this);
        clickDialog.show();
    }

    @Override
    public void onSiteAddressClickListener(BranchesListBean branchesListBean) {
        // The root view's drawing cache is built first, so getDrawingCache returns the current
        // screen as the bitmap passed to the navigation dialog.
        getRootView().buildDrawingCache();
        ServiceWindowUtils.showNavigationDialog(this,branchesListBean.getLat(),
                branchesListBean.getLng(),getRootView().getDrawingCache());
    }

    @Override
    public void onPhoneCallClickListener(BranchesListBean branchesListBean) {
        String contactNum=branchesListBean.getContact_number();
        PhoneDialog.getInstance().showCallDialog(this,contactNum,
                getResources().getString(R.string.PN_94),getString(R.string.C11_9_Text_01_64));
    }

    @Override
    public List<BranchesListBean> getBranchesList() {
        // Always answers from the list fragment, even while the map fragment is the one showing.
        return siteSortFragment.getCurrentFragmentPageDatas();
    }

    @Override
    public void onSiteSelectionClick(BranchesListBean branchesListBean) {
        // Order: start LineReportMaintain, post the chosen bean on the default EventBus, then
        // finish this activity.
        startActivity(new Intent(getApplicationContext(),LineReportMaintain.class));
        EventBus.getDefault().post(branchesListBean);
        finish();
    }

    @Override
    public void onSiteItemClickListener(BranchesListBean branchesListBean) {
        Intent intent = new Intent(PriorSiteSelectActivity.this, WebDotDetailActivity.class);
        // The detail page receives the branch id. WEBDOT_FROM is added only in the prior-site
        // flow.
        intent.putExtra("webdot_detail_POSITION", branchesListBean.getId());
        if(fromActivity!=SERVICE_SITE){
            intent.putExtra("WEBDOT_FROM","from_prior_site");
        }
        startActivity(intent);
    }
}
