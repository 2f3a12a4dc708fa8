/*
 * Knowledge-base search screen combining server hot tags, a locally stored search history and a
 * paged result list. Every search comes from the keyboard search action, a tag tap or a history
 * tap, and all of them go through `search`. `search` stores the keyword, inflates the result area
 * the first time and starts the result layout's refresh. Its refresh and load-more callbacks call
 * `loadResults` with the shared `offset`, which resets to 0 or advances by the page size of 20,
 * and the pages accumulate in `resultList`. Back and the title back icon first close the results
 * and return to the history/tag view; only a second press leaves the screen.
 */
package com.vallaren.cloud.modules.examination;

import android.content.Intent;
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

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import log.Logger2;
import com.vallaren.cloud.manager.KnowledgeManager;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.modules.tutorial.bean.KnowledgeCommonProblemBean;
import com.vallaren.cloud.modules.examination.adapter.SearchHistoryAdapter;
import com.vallaren.cloud.modules.examination.adapter.KnowledgeSearchAdapter;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.cloud.utils.ViewUtils;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.cloud.view.TagCloudView;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The activity itself listens for the clear and history-delete buttons, tag taps, history item
 * taps, and refresh and load-more on the result list.
 */
public class SearchKnowledgeActivity extends BaseActivityNew implements View.OnClickListener, TagCloudView.OnTagClickListener,
        AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {

    private static final String TAG = "SearchKnowledgeActivity";

    @Override
    protected int getContentView() {
        return R.layout.knowledge_search_activity;
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.PN_95);
    }

    private EditText searchEditText;
    private ImageView clearButton;
    private View titleView;
    private View recordLayout;
    private TagCloudView tagCloudView;
    private ListView historyListView;
    private ImageView historyDeleteView;
    private View stateRootView;
    private View emptyView;
    private ViewStub resultStub;
    private PullToRefreshLayout resultRefreshLayout;
    private PullableListView resultListView;
    /**
     * Created only when the first non-empty page arrives; while it is null,
     * `updateResultVisibility` treats the search as having no results.
     */
    KnowledgeSearchAdapter resultAdapter;
    SearchHistoryAdapter historyAdapter;
    /**
     * Null until hot tags arrive; `onTagClick` checks both null and size before indexing.
     */
    List<String> tagList;

    @Override
    protected void initViews() {
        searchEditText = (EditText) findViewById(R.id.search_edittext);
        clearButton = (ImageView) findViewById(R.id.search_delete);
        titleView = findViewById(R.id.search_title);
        recordLayout = findViewById(R.id.recordLayout);
        tagCloudView = (TagCloudView) findViewById(R.id.tagcloudview);
        historyListView = (ListView) findViewById(R.id.search_history);
        historyDeleteView = (ImageView) findViewById(R.id.search_history_delete_iv);
        // Root view the base class uses for empty-state display, returned by `getStateViewRoot`.
        stateRootView = findViewById(R.id.example_list);
        emptyView = findViewById(R.id.empty_view);
        resultStub = (ViewStub) findViewById(R.id.resultLayoutViewStub);

        titleView.setBackgroundColor(getResources().getColor(R.color.transparent));

        historyAdapter = new SearchHistoryAdapter();
        // An empty ViewStub is added as a footer before the adapter is set.
        historyListView.addFooterView(new ViewStub(getApplicationContext()));
        historyListView.setAdapter(historyAdapter);

    }

    @Override
    protected View getStateViewRoot() {
        return stateRootView;
    }

    @Override
    protected void setEventListener() {
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the IME search action, or to an Enter key event; for IME actions the
                // event can be null, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Fast repeats and blank keywords are consumed (true) without searching.
                    if (ClickUtils.isFastClick())
                        return true;
                    String keyword = searchEditText.getText().toString().trim();
                    if (keyword.length() == 0)
                        return true;
                    // Only a keyword not already in the history is saved and put first; a repeated
                    // keyword keeps its place. Failures while updating the in-memory list are
                    // reported to statistics instead of being thrown.
                    if (!historyList.contains(keyword)) {
                        SearchHistoryStore.saveHistory(getApplicationContext(), keyword);
                        try {
                            historyList.addFirst(keyword);
                            historyAdapter.setData(historyList);
                        } catch (Exception e) {
                            StatisticReporter.instance.recordException2(new Exception("故障搜索统计", e));
                        }
                    }
                    // The search runs whether or not the keyword was new.
                    search(keyword);
                    return true;
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(textWatcher);
        clearButton.setOnClickListener(this);
        tagCloudView.setOnTagClickListener(this);
        historyDeleteView.setOnClickListener(this);
        historyListView.setOnItemClickListener(this);
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        searchEditText.setOnEditorActionListener(null);
        searchEditText.removeTextChangedListener(textWatcher);
        clearButton.setOnClickListener(null);
        tagCloudView.setOnTagClickListener(null);
        historyDeleteView.setOnClickListener(null);
        historyListView.setOnItemClickListener(null);
        // The result listeners exist only once the stub has been inflated, so these fields may
        // still be null.
        if (resultRefreshLayout != null)
            resultRefreshLayout.setOnRefreshListener(null);
        if (resultListView != null)
            resultListView.setOnItemClickListener(null);
    }

    @Override
    protected void refresh() {
        // A failed hot-tag request only logs; the tag cloud keeps whatever tags it had.
        KnowledgeManager.getHotTags(new HttpCallback<List<String>>() {
            @Override
            public void onError(@NonNull String errorMsg, int code) {
                if (isFinishing()) {
                    return;
                }
                Logger2.e(TAG, "onFailure=" + errorMsg);
            }

            @Override
            public void onSuccess(@NonNull ApiResponse<List<String>> response) {
                if (isFinishing()) {
                    return;
                }
                // Also kept as the list that `onTagClick` indexes, so tag positions must match
                // this list.
                tagList = response.getData();
                tagCloudView.setTags(tagList);
            }
        });
        // History is loaded on every refresh, independently of the hot-tag request.
        loadHistory();
    }

    /**
     * Index of the first result requested: 0 for a new search or pull-down, plus 20 for each
     * load-more.
     */
    int offset = 0;
    /**
     * All pages loaded so far for the current keyword; row positions in the result list index
     * straight into it.
     */
    List<KnowledgeCommonProblemBean> resultList = new ArrayList<KnowledgeCommonProblemBean>();

    void search(String keyword) {
        // Stored so later refresh and load-more calls reuse the same query.
        this.keyword = keyword;
        // The chosen keyword is shown in the box with the cursor at its end, which matters when it
        // came from a tag or history tap.
        searchEditText.setText(keyword);
        searchEditText.setSelection(keyword.length());
        ViewUtils.hideSoftInput(searchEditText);
        // The stub is inflated once, on the first search; its refresh and item-click listeners are
        // attached only here.
        if (resultRefreshLayout == null) {
            View resultView = resultStub.inflate();
            resultRefreshLayout = (PullToRefreshLayout) resultView.findViewById(R.id.refresh_view);
            resultListView = (PullableListView) resultView.findViewById(R.id.resultListView);
            resultRefreshLayout.setOnRefreshListener(this);
            resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                    Intent intent = new Intent(getApplicationContext(), KnowledgeDetailsActivity.class);
                    // The row position indexes `resultList` directly, so the adapter must show
                    // rows in the same order.
                    KnowledgeCommonProblemBean bean = resultList.get(position);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("name", bean.getTitle());
                    // The activity is started from the application context, which needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
        // Results are shown and the empty state and history/tag area hidden before loading begins.
        resultRefreshLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        hideEmpty();
        recordLayout.setVisibility(View.GONE);
        resultRefreshLayout.autoRefresh();
    }

    private String keyword 	= "";
    
    /**
     * Requests one page of 20 results starting at the current offset.
     */
    private void loadResults(String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("query", keyword);
        params.put("offset", offset);
        params.put("pagesize", 20);
        KnowledgeManager.searchKnowledge(params, new HttpCallback<List<KnowledgeCommonProblemBean>>() {
            @Override
            public void onError(@NonNull String errorMsg, int code) {
                if (isFinishing()) {
                    return;
                }
                // A failed load only ends the refresh animation; the list keeps its previous rows.
                toLoadFinish(resultRefreshLayout);
            }

            @Override
            public void onSuccess(@NonNull ApiResponse<List<KnowledgeCommonProblemBean>> response) {
                if (isFinishing()) {
                    return;
                }
                toLoadFinish(resultRefreshLayout);
                List<KnowledgeCommonProblemBean> tempList = response.getData();
                // Offset 0 means a new search or pull-down, so earlier rows are dropped; otherwise
                // the page is appended. For example, a 20-item page at offset 20 grows the list
                // from 20 rows to 40.
                if (offset == 0)
                    resultList.clear();
                if (tempList != null && tempList.size() > 0) {
                    resultList.addAll(tempList);
                    // The response list is emptied after its items have been copied into
                    // `resultList`.
                    tempList.clear();
                    // The adapter is created on the first non-empty page, with an empty footer
                    // added before it is attached.
                    if (resultAdapter == null) {
                        resultAdapter = new KnowledgeSearchAdapter();
                        resultListView.addFooterView(new ViewStub(getApplicationContext()));
                        resultListView.setAdapter(resultAdapter);
                    }
                    // The keyword is passed along with the rows on every page.
                    resultAdapter.setKeyword(keyword);
                    resultAdapter.setData(resultList);
                }
                updateResultVisibility();
            }
        });
    }

    /**
     * Chooses between the result list and the empty state by the adapter's row count, hiding the
     * history/tag area in both cases.
     */
    void updateResultVisibility() {
        recordLayout.setVisibility(View.GONE);
        if (resultAdapter != null && resultAdapter.getCount() > 0) {
            emptyView.setVisibility(View.GONE);
            resultRefreshLayout.setVisibility(View.VISIBLE);
            hideEmpty();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            resultRefreshLayout.setVisibility(View.GONE);
            showEmptyState(R.mipmap.icon_search, getResources().getString(R.string.C2_8_Text_01));
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon shows only while the box has text; INVISIBLE keeps its space in the
            // layout.
            if (searchEditText.getText().length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
            }
            else {
                clearButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Newest first, because new keywords are added at the front.
     */
    LinkedList<String> historyList = new LinkedList<>(); // 历史记录

    private void loadHistory() {
        List<String> locallyLinkedList = SearchHistoryStore.getHistory(getApplicationContext()); // 获得本地保存的历史记录
        // Stored entries are appended to the in-memory list; a null or empty store leaves it
        // unchanged.
        if (locallyLinkedList != null && !locallyLinkedList.isEmpty()) {
            historyList.addAll(locallyLinkedList);
            historyAdapter.setData(historyList);
        }
    }

    @Override
    public void onBackPressed() {
        // A true result means no results were showing, so back behaves normally; otherwise the
        // results were just closed and the box is cleared instead.
        if (closeResultsIfShown()) {
            super.onBackPressed();
        } else {
            searchEditText.setText("");
        }
    }

    @Override
    protected void onTitleBarBackIconClick(View view) {
        if (closeResultsIfShown()) {
            super.onTitleBarBackIconClick(view);
        } else {
            searchEditText.setText("");
        }
    }

    /**
     * Treats results as showing when either the empty view or the result layout is visible. It
     * switches back to the history/tag area, empties the loaded rows, and returns false to mean
     * the press was handled; it returns true when there was nothing to close.
     */
    private boolean closeResultsIfShown() {
        if (emptyView.getVisibility() == View.VISIBLE || (resultRefreshLayout != null && resultRefreshLayout.getVisibility() == View.VISIBLE)) {
            emptyView.setVisibility(View.GONE);
            hideEmpty();
            recordLayout.setVisibility(View.VISIBLE);
            if (resultRefreshLayout != null)
                resultRefreshLayout.setVisibility(View.GONE);
            if (resultAdapter != null && resultAdapter.getCount() > 0) {
                resultList.clear();
                resultAdapter.setData(resultList);
            }
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_delete:
                searchEditText.setText("");
                // Clearing the text also closes any shown results; the return value is ignored
                // here.
                closeResultsIfShown();
                break;
            case R.id.search_history_delete_iv:
                // History is cleared both in the store and in memory, and the adapter is updated
                // to the empty list.
                SearchHistoryStore.clearHistory(getApplicationContext());
                if (historyList != null) {
                    historyList.clear();
                }
                historyAdapter.setData(historyList);
                break;
        }
    }

    @Override
    public void onTagClick(int position) {
        // Positions outside the current tag list are ignored.
        if (tagList != null && tagList.size() > position) {
            search(tagList.get(position));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only positions within the history list start a search, so a tap on the footer row, at
        // position size, is ignored.
        if (historyList != null && historyList.size() > position) {
            search(historyList.get(position));
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down always reloads from the first page.
        offset = 0;
        loadResults(keyword);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Each load-more advances offset by the request's page size of 20. For example, after two
        // load-mores the offset is 40.
        offset += 20;
        Logger2.d(TAG, "onLoadMore=" + offset);
        loadResults(keyword);
    }
}
