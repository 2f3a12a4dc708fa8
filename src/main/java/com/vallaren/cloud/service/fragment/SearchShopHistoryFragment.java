/*
 * Shows the saved site-search history from SearchSiteDao in a list. Tapping an entry sends its
 * text to the host activity through DataUpdate.searchData, and the delete icon wipes both the
 * stored history and the list. The history loads once the views are set up, and again each time
 * the fragment becomes visible. searchHistoryList is shared by the adapter and the click handler
 * and is replaced on each reload.
 */
package com.vallaren.cloud.service.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.service.adapter.SearchShopHistoryAdapter;
import com.vallaren.cloud.service.dao.SearchSiteDao;
import com.vallaren.cloud.utils.Log;
import com.vallaren.greendao.bean.SearchSiteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 网点搜索区域历史记录
 * </p>
 */
public class SearchShopHistoryFragment extends BaseFragmentNew  {

    private static final String TAG = "SearchShopHistoryFragment";
    @BindView(R.id.search_history)
    ListView searchHistory;
    @BindView(R.id.search_history_delete_iv)
    ImageView search_history_delete_iv;
    SearchShopHistoryAdapter historyAdapter;
    private List<SearchSiteBean> searchHistoryList = new ArrayList<>();
    SearchShopHistoryFragment.DataUpdate dataUpdateListener;

    /**
     * The host activity must implement this. getSearchData supplies the current search text to the
     * result fragments, and searchData receives the text of a tapped history entry.
     */
    public interface DataUpdate{
         String getSearchData();
         void searchData(String str);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement DataUpdate fails here with ClassCastException as soon as
        // the fragment attaches.
        dataUpdateListener = (SearchShopHistoryFragment.DataUpdate) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_shop_history_layout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The adapter must exist before reloadHistory, which only pushes data to a non-null
        // adapter.
        setupListView();
        reloadHistory();
    }

    protected void refresh() {

    }

    void setupListView(){

        historyAdapter = new SearchShopHistoryAdapter();
        historyAdapter.setData(searchHistoryList);
        // An empty ViewStub is added as a footer before setAdapter, the order older ListView
        // versions require for footers.
        ViewStub stub = new ViewStub(getApplicationContext());
        searchHistory.addFooterView(stub);
        searchHistory.setAdapter(historyAdapter);
    }

    public void reloadHistory (){
        // The field is replaced by the DAO's list rather than filled, so the adapter and the click
        // handler both move to the new instance. If the DAO returns null, the field becomes null
        // and the adapter keeps its previous data.
        searchHistoryList = SearchSiteDao.loadSearchSiteBean();
        if(null!=searchHistoryList){
            if(null!=historyAdapter){
                historyAdapter.setData(searchHistoryList);
            }
        }
    }
    @Override
    protected void initListeners() {
        searchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check ignores positions outside the list, such as the footer row: with
                // 3 entries the footer sits at position 3 and is ignored.
                if(null!=searchHistoryList && searchHistoryList.size()>position){
                    if(null!=dataUpdateListener) {
                        dataUpdateListener.searchData(searchHistoryList.get(position).getText());
                    }
                }
            }
        });
        search_history_delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored history is deleted first. Then the in-memory list is emptied and handed
                // back to the adapter, so the rows disappear without a reload.
                SearchSiteDao.deleteAllSearchSiteBean();
                if(null!=searchHistoryList){
                    searchHistoryList.clear();
                }
                if(null!=historyAdapter){
                    historyAdapter.setData(searchHistoryList);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(TAG,"onHiddenChanged="+hidden);
        // Reloading whenever the fragment is shown picks up searches saved while it was hidden.
        if(!hidden){
            reloadHistory();
        }
    }
}
