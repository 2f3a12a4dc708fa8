/*
 * Lets the user search service sites and shows one of three fragments in a single container:
 * search history at index 0, a result list at 1 and a result map at 2. initViews reads the
 * preferred result view and the source screen from the intent, initValue builds or recovers the
 * fragments, and switchTab swaps them by hiding the old one and adding or showing the new one. The
 * fragments reach back through DataUpdate and the site interfaces to read the search text, start a
 * search and act on a chosen site. Confirming a site opens LineReportMaintain, posts the site on
 * EventBus and closes this screen.
 */
package com.vallaren.cloud.service.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.dialog.PhoneDialog;
import com.vallaren.cloud.dialog.ServiceWindowUtils;
import com.vallaren.cloud.dialog.SiteSelectionClickDialog;
import com.vallaren.cloud.niustatus.activity.WebDotDetailActivity;
import com.vallaren.cloud.service.MyInterface.BranchesListInterface;
import com.vallaren.cloud.service.adapter.PriorSiteMapModeAdapter;
import com.vallaren.cloud.service.dao.SearchSiteDao;
import com.vallaren.cloud.service.fragment.SearchShopHistoryFragment;
import com.vallaren.cloud.service.fragment.SearchShopListHistoryFragment;
import com.vallaren.cloud.service.fragment.SearchShopMapHistoryFragment;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PhoneUtil;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.greendao.bean.SearchSiteBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 服务网点搜索
 */
public class SearchShopActivity
        extends BaseActivityNew
        implements SiteSelectionClickDialog.PriorSiteSelectionInterface<BranchesListBean>,BranchesListInterface,
        PriorSiteMapModeAdapter.OnShopItemClickListener<BranchesListBean>,SearchShopHistoryFragment.DataUpdate
{
    public static final String TAG ="SearchShopActivity";
    /**
     * Intent key for the starting result view: 1 shows the list fragment and 2 the map fragment,
     * and a missing extra means 1.
     */
    public static final String TYPE = "search_site_activity_type";
    /**
     * Intent key for the source screen; the same key carries fromMode to the list and map
     * fragments as an argument.
     */
    public static final String FROM_MODE_ACTIVITY = "search_from_mode_activity";//从什么界面过来的
    /**
     * Index of the history fragment in fragments, and the tab shown whenever the search text is
     * emptied.
     */
    public static final int HISTORY_RECORD = 0;
    @BindView(R.id.search_edittext)
    EditText search_edittext;
    @BindView(R.id.search_delete)
    ImageView search_delete;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    /**
     * Indexed by tab: 0 history, 1 list, 2 map. It stays null until initValue runs, so switchTab
     * must not be called before that.
     */
    private BaseFragmentNew[] fragments;
    /**
     * Index into fragments of the fragment now shown; switchTab hides it when another tab is
     * chosen.
     */
    private int currentTabIndex = HISTORY_RECORD;
    /**
     * Preferred result view, 1 for list and 2 for map; a search opens this tab and the title bar
     * icon toggles it.
     */
    private int activityType = 1;
    /**
     * Source screen name; it picks the title and hint in initViews and adds an extra for the
     * detail screen in onSiteItemClickListener.
     */
    private String fromMode = "VIEW_TYPE_SERVICE_NETWORK";
    SearchShopHistoryFragment historyFragment;
    SearchShopListHistoryFragment listHistoryFragment;
    SearchShopMapHistoryFragment mapHistoryFragment;

	@Override
    protected int getContentView()
    {
        return R.layout.service_search_shop_activity;
    }
    
	@Override
	protected void initViews()
	{
        // Default icon for list mode; updateTitleBarIcon below replaces it when activityType is 2.
        setTitleBarRightIcon(R.mipmap.prior_site_map_mode);
        Intent intent = getIntent();
        if (intent != null)
        {
            activityType = intent.getIntExtra(TYPE, 1);
            // getStringExtra returns null when the extra is absent, and a switch on a null String
            // throws, so the empty check resets it to the default first.
            fromMode = intent.getStringExtra(FROM_MODE_ACTIVITY);
            if(TextUtils.isEmpty(fromMode)){
                fromMode = "VIEW_TYPE_SERVICE_NETWORK";
            }
        }
        Log.d(TAG,"from_mode = "+fromMode);
        // A value matching no case leaves the title and hint unchanged.
        switch (fromMode)
        {
            case "VIEW_TYPE_SERVICE_NETWORK":
                setTitleBarText(getString(R.string.PN_98));
                break;
            case "VIEW_TYPE_FIRST_SERVICE_NETWORK":
                setTitleBarText(getString(R.string.C3_3_Header_01_24));
                break;
            case "VIEW_TYPE_NEARBY_NIU_NETWORK":
                search_edittext.setHint(R.string.B80_Text_01_32);
                setTitleBarText(getString(R.string.B13_Title_01_32));
                break;
            case "VIEW_TYPE_PLACE_NETWORK":
                search_edittext.setHint(R.string.C3_3_Title_01_44);
                setTitleBarText(getString(R.string.B42_Header_01_32));
                break;
        }
        updateTitleBarIcon(activityType);
        updateSearchBarBackground(activityType);
        Log.i(TAG, "nowMode="+activityType+"=from_mode="+fromMode);
    }

    /**
     * Mode 1 (list) shows the map icon and mode 2 (map) the list icon, so the icon names the view
     * a tap switches to; other values leave the icon as is.
     */
    private void updateTitleBarIcon(int mode){
            if(1 == mode)
            {
                setTitleBarRightIcon(R.mipmap.prior_site_map_mode);
            }
            else if(2 == mode)
            {
                setTitleBarRightIcon(R.mipmap.prior_site_list_mode);
            }
    }
    @Override
    protected void onTitleBarRightIconClick(View view)
    {
        // Toggles only while a result tab is shown; on history (index 0) nothing switches. For
        // example, on tab 1 a tap sets activityType to 2 and shows the map fragment.
        if(currentTabIndex==1)
        {
            activityType = 2;
            updateTitleBarIcon(activityType);
            switchTab(activityType);
        }
        else if(currentTabIndex==2)
        {
            activityType = 1;
            updateTitleBarIcon(activityType);
            switchTab(activityType);
        }
        // switchTab has just set currentTabIndex to the new mode, so the bar matches it; on
        // history the value 0 changes nothing.
        updateSearchBarBackground(currentTabIndex);
    }
	
	@Override
	protected void setEventListener()
	{
        search_edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field while results are shown returns to history.
                if(currentTabIndex != HISTORY_RECORD)
                {
                    switchTab(HISTORY_RECORD);
                }
            }
        });
        // 搜索框的键盘搜索键点击回调
        search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs on the keyboard's send action or an Enter key, and only when
                // UIUtils.isFastClick does not report a repeated tap.
                if ((actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) && !UIUtils.isFastClick()) {

                    // Appending an empty string turns the Editable into a String.
                    String searchText = search_edittext.getText()+"";

                    // 保存搜索字段
					SearchSiteBean shopBean = SearchSiteDao.loadSearchSiteBean(searchText);
                    // 如果目前没有这个搜索历史，则添加到搜索历史
                    if (shopBean == null) {
						SearchSiteBean searchSiteBean =new SearchSiteBean();
						searchSiteBean.setText(searchText);
						SearchSiteDao.saveSearchSiteBean(searchSiteBean);

                    }
                    // Opens the preferred result tab; an activityType other than 1 or 2 opens
                    // nothing here.
                    if(activityType==1){
                        switchTab(1);
                    }
                    else if(activityType==2){
                        switchTab(2);
                    }

                    //隐藏键盘
                    PhoneUtil.hideSoftInput(search_edittext);
                    // Returning true consumes the action so the editor does nothing further with
                    // it.
                    return true;
                }
                return false;
            }
        });
        //输入事件监听
        search_edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text; emptying the field by any means
                // also returns to history.
                if (search_edittext.getText().length() > 0) {
                    if (search_delete != null) {
                        search_delete.setVisibility(View.VISIBLE);
                    }
                } else {
                    search_delete.setVisibility(View.INVISIBLE);
                    switchTab(HISTORY_RECORD);
                }

            }
        });
        //清除输入内容
        search_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("SearchShopActivity", "search_delete");
                if (search_edittext != null) {
                    // Clearing the text also fires afterTextChanged, which switches to history
                    // before the call below.
                    search_edittext.setText("");
                }
                switchTab(HISTORY_RECORD);
            }
        });
	}
    @Override
    protected void refresh() {
    }

	@Override
    protected void initValue(Bundle savedInstanceState)
    {
        // The bundle carries fromMode as it stands at this point, which defaults to
        // VIEW_TYPE_SERVICE_NETWORK, so the list and map fragments know the source screen.
        Bundle bundle = new Bundle();
        bundle.putString(FROM_MODE_ACTIVITY, fromMode);
        // On a fresh start all three fragments are new; after recreation the fragment manager
        // already holds the old ones, so they are found by type and reused rather than added to
        // the container a second time.
        if(null==savedInstanceState)
        {
            historyFragment = new SearchShopHistoryFragment();
            listHistoryFragment = new SearchShopListHistoryFragment();
            listHistoryFragment.setUserVisibleHint(true);
            mapHistoryFragment = new SearchShopMapHistoryFragment();
        }
        else
        {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            if(fragmentList!=null && fragmentList.size()>0)
            {
                for (Fragment fragment : fragmentList) {
                    if (fragment instanceof SearchShopHistoryFragment) {
                        historyFragment = (SearchShopHistoryFragment)fragment;
                    }else if (fragment instanceof SearchShopListHistoryFragment) {
                        listHistoryFragment = (SearchShopListHistoryFragment)fragment;
                    }else if (fragment instanceof SearchShopMapHistoryFragment) {
                        mapHistoryFragment = (SearchShopMapHistoryFragment)fragment;
                    }
                }
            }
            // A fragment not found among the restored ones is created here and added later by
            // switchTab.
            if(historyFragment==null)historyFragment = new SearchShopHistoryFragment();
            if(listHistoryFragment==null)listHistoryFragment = new SearchShopListHistoryFragment();
            if(mapHistoryFragment==null)mapHistoryFragment = new SearchShopMapHistoryFragment();
        }
        listHistoryFragment.setArguments(bundle);
        mapHistoryFragment.setArguments(bundle);
        // This order fixes the tab indexes used across the class: HISTORY_RECORD, then list (1)
        // and map (2).
        fragments = new BaseFragmentNew[]{historyFragment,listHistoryFragment,mapHistoryFragment};
        // A restored result fragment may still be visible; hide it so only history shows.
        if (null != savedInstanceState)
        {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            if (listHistoryFragment.isAdded()) trx.hide(listHistoryFragment);
            if (mapHistoryFragment.isAdded()) trx.hide(mapHistoryFragment);
            trx.commit();
        }
        // Starts on history. With currentTabIndex already 0, switchTab hides nothing.
        switchTab(HISTORY_RECORD);
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        //设置默认标题
        return getString(R.string.PN_98);
    }
	
	@Override
    protected void onResume()
    {   
		super.onResume();
    }
	
	@Override
    protected void onPause()
    {
        super.onPause();
	}
    
	@Override
    protected void onDestroy()
    {
		super.onDestroy();
	}
	
	///////////////////////////////////////////////////////////////////////////
    // 自定义方法区
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 切换tab
     * 
     * @param index
     */
    protected synchronized void switchTab(int index)
    {
    	Log.i("tag", "currentTabIndex="+currentTabIndex+"=index="+index);
        // index must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException.
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        // A fragment is added to the container the first time its tab is used and only shown
        // afterwards, so hidden fragments keep their views between switches.
        if (!fragments[index].isAdded())
        {
        	trx.add(R.id.fragment_container, fragments[index]);
        }
        else
        {
        	trx.show(fragments[index]);
        }
        // Choosing the tab already shown hides nothing. For example, going from 1 to 2 adds or
        // shows the map and hides the list in one transaction.
        if (currentTabIndex != index && currentTabIndex != -1 )
        {
        	trx.hide(fragments[currentTabIndex]);
        }

        // commit runs the transaction later on the main thread, but currentTabIndex changes at
        // once, so later calls already see the new tab.
        trx.commit();
        currentTabIndex = index;
    }

    @Override
    public String getSearchData() {
        // Returns the current search text, or null when the field is not bound.
        if(search_edittext!=null){
            String searchText = search_edittext.getText()+"";
            return searchText;
        }
        return null;
    }

    @Override
    public void searchData(String word) {
        if(search_edittext!=null){
            search_edittext.setText(word);
            // Puts the cursor at the end; word must not be null, since length() is called on it.
            search_edittext.setSelection(word.length());
            PhoneUtil.hideSoftInput(search_edittext);
        }
        // When the preferred result tab is already shown, a switch would change nothing, so
        // onHiddenChanged(false) is called on that fragment directly; otherwise the preferred tab
        // is opened, with 1 as the fallback for any other mode.
        if (currentTabIndex == activityType)
        {
            if (activityType == 1){
                listHistoryFragment.onHiddenChanged(false);
            } else if(activityType == 2){
                mapHistoryFragment.onHiddenChanged(false);
            }else{
                switchTab(1);
            }
        } else {
            if (activityType == 1) {
                switchTab(1);
            } else if (activityType == 2) {
                switchTab(2);
            } else {
                switchTab(1);
            }
        }
    }

    /**
     * Mode 1 (list) gives a white bar with the plain input background, mode 2 (map) a transparent
     * bar with the map input background; other values change nothing.
     */
    private void updateSearchBarBackground(int mode){
        if(1 == mode){
            llSearch.setBackgroundColor(getResources().getColor(R.color.white));
            rlSearch.setBackgroundResource(R.drawable.search_shop_input_bg);
        }else if(2 == mode){
            llSearch.setBackgroundColor(getResources().getColor(R.color.transparent));
            rlSearch.setBackgroundResource(R.drawable.search_shop_input_map_bg);
        }
    }

    @Override
    public void onShopChooseClickListener(BranchesListBean bean)
    {
        //门店选定弹框,是否确认选定该网点
        SiteSelectionClickDialog<BranchesListBean> dialog = new SiteSelectionClickDialog<>(this, bean, this);
        dialog.show();
    }
    @Override
    public void onSiteAddressClickListener(BranchesListBean data)
    {
        //打开地图找到我的位置和网点位置
        getRootView().buildDrawingCache();
        ServiceWindowUtils.showNavigationDialog(this,data.getLat(),data.getLng() ,getRootView().getDrawingCache());
    }
    @Override
    public void onPhoneCallClickListener(BranchesListBean data)
    {
        //拨打网点电话
        String contact_number = data.getContact_number();
        PhoneDialog.getInstance().showCallDialog(this,contact_number, getResources().getString(R.string.PN_94), getString(R.string.C11_9_Text_01_64));
    }
    @Override
    public List<BranchesListBean> getBranchesList() {
        // Always answers from the list fragment, whichever tab is shown.
        return listHistoryFragment.getBranchesList();
    }
    @Override
    public void onSiteItemClickListener(BranchesListBean data) {
        Intent intent = new Intent(SearchShopActivity.this, WebDotDetailActivity.class);
        // The detail screen gets the site id; WEBDOT_FROM is added only when the source screen is
        // VIEW_TYPE_FIRST_SERVICE_NETWORK.
        intent.putExtra("webdot_detail_POSITION", data.getId());
        if ("VIEW_TYPE_FIRST_SERVICE_NETWORK".equals(fromMode)){
            intent.putExtra("WEBDOT_FROM", "from_prior_site");
        }
        startActivity(intent);
    }
    /**
     * 选定网点回调
     * @param data
     */
    @Override
    public void onSiteSelectionClick(BranchesListBean data) {
        // The maintenance screen starts, the chosen site is posted on the default EventBus for its
        // subscribers, and finish closes this screen so Back does not return to the search.
        Intent intent = new Intent(getApplicationContext(), LineReportMaintain.class);
        startActivity(intent);
        EventBus.getDefault().post(data);
        finish();
    }
}
