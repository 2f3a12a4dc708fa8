/*
 * Runs a knowledge-base search screen where the search box, hot tags from the server and the
 * stored search history all lead into search(), which shows the result list and starts a
 * pull-to-refresh load. onRefresh and onLoadMore share the keyword and pageOffset fields and both
 * call loadResults, whose callback either replaces or extends the shared results list before
 * updateEmptyState chooses between the list and the empty view. The back icon, the system back key
 * and the clear button go through dismissResultsOrExit, which first returns from results to the
 * history and tag layout. The page is only allowed to close when neither results nor the empty
 * view is showing. Listeners attached in setEventListener are detached again in
 * clearEventListener.
 */
package com.vallaren.cloud.service.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.crashlytics.android.Crashlytics;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.manager.KnowledgeManager;
import com.vallaren.cloud.service.adapter.KnowledgeSearchAdapter;
import com.vallaren.cloud.service.adapter.SearchKnowledgeHistoryAdapter;
import com.vallaren.cloud.modules.tutorial.bean.KnowledgeCommonProblemBean;
import com.vallaren.cloud.service.dao.SearchKnowledgeDao;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PhoneUtil;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.view.TagCloudView;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;
import com.vallaren.cloud.modules.examination.KnowledgeDetailsActivity;
import com.vallaren.greendao.bean.SearchKnowledgeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SearchKnowledgeActivity extends BaseActivityNew implements View.OnClickListener,
        AdapterView.OnItemClickListener, TagCloudView.OnTagClickListener,
        PullToRefreshLayout.OnRefreshListener{
    private static final String TAG = "SearchKnowledgeActivity";

    @BindView(R.id.search_edittext)
    EditText search_edittext;
    @BindView(R.id.search_delete)
    ImageView search_delete;
    @BindView(R.id.search_title)
    View search_title;
    @BindView(R.id.recordLayout)
    View recordLayout;
    @BindView(R.id.tag_cloud_view)
    TagCloudView tagCloudView;
    @BindView(R.id.search_history)
    ListView searchHistory;
    @BindView(R.id.search_history_delete_iv)
    ImageView search_history_delete_iv;

    @BindView(R.id.contentLayout)
    View contentLayout;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.resultLayoutViewStub)
    ViewStub resultLayoutViewStub;

    /**
     * Null until the first search() inflates resultLayoutViewStub, so dismissResultsOrExit and
     * clearEventListener check it before use.
     */
    private PullToRefreshLayout refreshLayout;
    private PullableListView resultListView;

    /**
     * Offset of the next page sent to the server. It is reset to 0 on refresh and raised by the
     * request's page size of 20 on load-more.
     */
    int pageOffset = 0;


    /**
     * Created on the first non-empty result page, so it stays null after searches that return
     * nothing; updateEmptyState and dismissResultsOrExit treat null as having no items.
     */
    KnowledgeSearchAdapter resultAdapter;
    /**
     * Shared list behind resultAdapter and the result click handler; loadResults clears it when
     * the offset is 0 and appends later pages to it.
     */
    List<KnowledgeCommonProblemBean> results = new ArrayList<>();
    /**
     * Newest-first search history, the same list given to historyAdapter, so the history click
     * handler can index it by row position.
     */
    LinkedList<SearchKnowledgeBean> history = new LinkedList<>();
    SearchKnowledgeHistoryAdapter historyAdapter;
    /**
     * Hot tags from the last successful getHotTags call; null until then, which onTagClick checks
     * for.
     */
    List<String> tags;
    /**
     * Keyword of the current search; onRefresh and onLoadMore reuse it so every page queries the
     * same text.
     */
    private String keyword = "";

    @Override
    protected int getContentView() {
        return R.layout.knowledge_search_activity;
    }

    @Override protected View getStateViewRoot() {
        return contentLayout;
    }

    @Override
    protected void initViews() {
        search_title.setBackgroundColor(getResources().getColor(R.color.transparent));
        historyAdapter = new SearchKnowledgeHistoryAdapter();
        searchHistory.addFooterView(new ViewStub(getApplicationContext()));
        searchHistory.setAdapter(historyAdapter);
    }
    @NonNull @Override protected String getTitleBarText() {
        return getString(R.string.PN_95);
    }
    @Override
    protected void setEventListener() {
        search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // A soft-keyboard search action or a hardware Enter key both count as a submit,
                // and the event is consumed even when the fast-click check or empty text stops the
                // search.
                if(actionId == EditorInfo.IME_ACTION_SEARCH // 软键盘的搜索键
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) ){
                    //处理事件
                    if(!UIUtils.isFastClick()){
                        // This local shadows the keyword field; search() copies it into the field
                        // afterwards.
                        String keyword = search_edittext.getText().toString().trim();
                        if(keyword.length()!=0){
                            // Only keywords not yet stored are saved and pushed onto history, so
                            // repeating a keyword adds no duplicate and leaves it where it was.
                            if(SearchKnowledgeDao.loadSearchKnowledgeBean(keyword)==null){
                                SearchKnowledgeBean bean = new SearchKnowledgeBean();
                                bean.setContent(keyword);
                                SearchKnowledgeDao.save(bean);
                                try {
                                    history.addFirst(bean);
                                    historyAdapter.setData(history);
                                } catch (Exception e) {
                                    // Reports the failed history update with both the history and
                                    // the new bean as JSON; if serialising them also throws, a
                                    // plain exception is logged instead.
                                    try {
                                        Crashlytics.logException(new Exception(JSON.toJSONString(history)+"===="+JSON.toJSONString(bean), e));
                                    } catch (Exception e1) {
                                        Crashlytics.logException(new Exception("故障搜索统计", e1));
                                    }
                                }
                            }
                            search(keyword);
                        }
                    }
                    result = true;
                }
                return result;
            }
        });
        search_edittext.addTextChangedListener(searchTextWatcher);

        search_delete.setOnClickListener(this);
        tagCloudView.setOnTagClickListener(this);
        search_history_delete_iv.setOnClickListener(this);
        searchHistory.setOnItemClickListener(this);
    }

    @Override protected void clearEventListener() {
        super.clearEventListener();
        search_edittext.setOnEditorActionListener(null);
        search_edittext.removeTextChangedListener(searchTextWatcher);

        search_delete.setOnClickListener(null);
        tagCloudView.setOnTagClickListener(null);
        search_history_delete_iv.setOnClickListener(null);
        searchHistory.setOnItemClickListener(null);

        if(refreshLayout!=null){
            refreshLayout.setOnRefreshListener(null);
        }
        if(resultListView!=null){
            resultListView.setOnItemClickListener(null);
        }
    }

    @Override
    public void onTagClick(int position) {
        // Ignores clicks that come before tags arrive or whose position is past the end of the
        // list.
        if(tags!=null && tags.size()>position){
            search(tags.get(position));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The size check drops positions beyond the history entries, such as the footer row added
        // in initViews, whose position equals history.size().
        if(history!=null && history.size()>position){
            search(history.get(position).getContent());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_delete:
                // Clearing the text and then dismissing results returns to the history view; when
                // no results were showing, the true return value is ignored, so the page stays
                // open.
                search_edittext.setText("");
                dismissResultsOrExit();
                break;
            case R.id.search_history_delete_iv:
                // Deletes the stored history and empties the in-memory list, then hands the empty
                // list to the adapter so the rows disappear.
                SearchKnowledgeDao.deleteAll();
                if(history!=null)history.clear();
                historyAdapter.setData(history);
                break;
        }
    }

    @Override
    protected void refresh() {
        // Hot tags load asynchronously; the callback touches views only while the activity is not
        // finishing.
        KnowledgeManager.getHotTags(new RequestDataCallback<List<String>>() {
            @Override
            public void onSuccess(ResultSupport<List<String>> result) {
                if(!isFinishing()){
                    tags = result.getData();
                    tagCloudView.setTags(tags);
                }
            }

            @Override
            public void onFailure(String tag, int code) {
                if(!isFinishing()) {
                    com.vallaren.cloud.utils.Log.e(TAG, "onFailure="+tag);
                }
            }
        });
        // Stored history is read right away, without waiting for the tag request.
        loadHistory();
    }

    private void loadHistory() {
        List<SearchKnowledgeBean> list = SearchKnowledgeDao.loadSearchKnowledgeBeanList();
        if(list!=null && !list.isEmpty()){
            // The stored entries are appended to history; a null or empty DAO result leaves
            // history and the adapter untouched.
            history.addAll(list);
            historyAdapter.setData(history);
        }
    }

    @Override
    protected void onTitleBarBackIconClick(View v) {
        // The first press leaves the result or empty view and clears the search text; only a press
        // with neither showing falls through to the default back handling.
        if(dismissResultsOrExit()){
            super.onTitleBarBackIconClick(v);
        }else{
            search_edittext.setText("");
        }
    }

    @Override public void onBackPressed() {
        // Same two-step rule as the title-bar back icon.
        if(dismissResultsOrExit()){
            super.onBackPressed();
        }else{
            search_edittext.setText("");
        }
    }

    /**
     * Returns true when neither the empty view nor the result layout is visible, meaning the
     * caller may leave. Otherwise it hides both, shows the history and tag layout again, clears
     * any loaded results and returns false.
     */
    private boolean dismissResultsOrExit() {
        boolean exitPage = false;
        if(emptyView.getVisibility()==View.VISIBLE ||
                (refreshLayout!=null && refreshLayout.getVisibility()==View.VISIBLE)){
            emptyView.setVisibility(View.GONE);
            hideEmpty();
            recordLayout.setVisibility(View.VISIBLE);
            if(refreshLayout!=null){
                refreshLayout.setVisibility(View.GONE);
            }
            if(resultAdapter!=null && resultAdapter.getCount()>0){
                results.clear();
                resultAdapter.setData(results);
            }
        }else{
            exitPage = true;
        }
        return exitPage;
    }

    /**
     * Runs after each successful load. With at least one item in the adapter the list is shown,
     * otherwise the empty state with the search icon. A later page that returns nothing still
     * leaves earlier results visible, because the count stays above 0.
     */
    void updateEmptyState(){
        recordLayout.setVisibility(View.GONE);
        if(resultAdapter!=null && resultAdapter.getCount()>0){
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            hideEmpty();
        }else{
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);

            showEmptyState(R.mipmap.icon_search, getResources().getString(R.string.C2_8_Text_01));
        }

    }

    /**
     * Writes the keyword into the box with the cursor at its end and hides the keyboard, so tag
     * and history clicks behave like a typed search.
     */
    void search(final String keyword){
        this.keyword = keyword;
        {
            search_edittext.setText(keyword);
            search_edittext.setSelection(keyword.length());
            PhoneUtil.hideSoftInput(search_edittext);
            // The result layout is inflated from its ViewStub on the first search only; a ViewStub
            // can be inflated just once, so later searches reuse the stored views.
            if(refreshLayout==null){
                View resultView = resultLayoutViewStub.inflate();
                refreshLayout = (PullToRefreshLayout) resultView.findViewById(R.id.pullToRefreshLayout);
                resultListView = (PullableListView) resultView.findViewById(R.id.resultListView);
                refreshLayout.setOnRefreshListener(this);
                resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Opens the detail screen with the clicked result's id and title as
                        // extras.
                        Intent intent = new Intent(getApplicationContext(), KnowledgeDetailsActivity.class);
                        KnowledgeCommonProblemBean bean = results.get(position);
                        intent.putExtra("knowledge_details_id", bean.getId());
                        intent.putExtra("knowledge_details_name", bean.getTitle());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
            }
            refreshLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            hideEmpty();
            recordLayout.setVisibility(View.GONE);
            // Starts a refresh on the layout whose listener was set above; onRefresh resets
            // pageOffset to 0 and loads the first page.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageOffset = 0;
        loadResults(keyword);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advances by the fixed page size, e.g. 0 to 20 on the first load-more and 40 on the
        // second.
        pageOffset += 20;
        Log.d(TAG,"onLoadMore="+pageOffset);
        loadResults(keyword);
    }

    /**
     * pageOffset is read again when the response arrives: 0 replaces results, any other value
     * appends to them.
     */
    private void loadResults(final String query) {
        Map<String,Object> request = new HashMap<>();
        request.put("query", query);
        request.put("offset", pageOffset);
        request.put("pagesize", 20);
        KnowledgeManager.searchKnowledge(request,new RequestDataCallback<List<KnowledgeCommonProblemBean>>() {

            @Override
            public void onSuccess(ResultSupport<List<KnowledgeCommonProblemBean>> result) {
                if(!isFinishing()){
                    toLoadFinish(refreshLayout);
                    List<KnowledgeCommonProblemBean> list = result.getData();
                    if(pageOffset==0){
                        results.clear();
                    }
                    if(list!=null && list.size()>0){
                        results.addAll(list);
                        // The response list is emptied once its items have been copied into
                        // results.
                        list.clear();
                        // The adapter and footer are set up on the first non-empty page only.
                        if(resultAdapter == null){
                            resultAdapter = new KnowledgeSearchAdapter();
                            resultListView.addFooterView(new ViewStub(getApplicationContext()));
                            resultListView.setAdapter(resultAdapter);
                        }
                        // The adapter receives this request's query along with the data.
                        resultAdapter.setKeyword(query);
                        resultAdapter.setData(results);
                    }
                    updateEmptyState();
                }
            }
            @Override
            public void onFailure(String tag, int code) {
                if(!isFinishing()){
                    // On failure only the loading indicator is finished, and results are left as
                    // they were.
                    toLoadFinish(refreshLayout);
                }
            }
        });
    }

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button shows only while the box holds text; INVISIBLE keeps its space in
            // the layout.
            if(search_edittext.getText().length()<=0){
                search_delete.setVisibility(View.INVISIBLE);
            }else{
                search_delete.setVisibility(View.VISIBLE);
            }
        }
    };


}
