/*
 * Shows the saved search history in a list, hides the history block when there is none and passes
 * a tapped entry to the listener. The history is read from ServiceStoreUtils when the views are
 * built and again each time the fragment is shown. The delete button clears the stored history,
 * the in-memory list and the adapter, and hides the block.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.base.ListDataAdapter;
import com.vallaren.cloud.modules.servicestore.ServiceStoreUtils;
import com.vallaren.cloud.utils.DisplayViewUtils;

import app.config.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class SearchShopHistoryFragment extends BaseFragmentNew implements AdapterView.OnItemClickListener {
    private static final String TAG = "SearchShopHistoryFragment";

    private ListView historyListView;
    private RelativeLayout historyContainer;
    private ImageView deleteButton;
    /**
     * Replaced on each refreshHistory by the stored history, which can be null; the click and
     * delete handlers check for that.
     */
    private List<String> historyList = new ArrayList<>();

    private HistoryAdapter historyAdapter;
    /**
     * Optional; a tap with no listener set does nothing.
     */
    private SearchHistoryListener historyListener;

    public void setHistoryListener(SearchHistoryListener listener) {
        historyListener = listener;
    }

    public interface SearchHistoryListener {
        void onSearchHistoryItemClick(String searchText);
    }

    private static class HistoryAdapter extends ListDataAdapter<String> {

        @Override
        public View createView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and only the text and the dark-mode colour are set on
            // them.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.shop_search_history_adapter, null);
            }

            TextView name = convertView.findViewById(R.id.tv_nite_adapter);
            name.setText(getItem(position));

            boolean isDarkMode = ThemeManager.Companion.getInstance().isDarkMode();
            if (isDarkMode) {
                name.setTextColor(DisplayViewUtils.getColorCompat(name.getContext(), R.color.color_d4d4d4));
            }

            return convertView;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_shop_history_layout;
    }

    @Override
    protected void onClearViews() {
        super.onClearViews();
        // 点击历史监听
        historyListView.setOnItemClickListener(null);
    }

    @Override
    protected void initViews(@NonNull View rootView, Bundle savedInstanceState) {
        historyListView = rootView.findViewById(R.id.search_history);
        historyContainer = rootView.findViewById(R.id.search_history_rl);
        deleteButton = rootView.findViewById(R.id.search_history_delete_iv);

        // The adapter must exist before refreshHistory, which hands the loaded list to it.
        setupAdapter();
        // 加载历史
        refreshHistory();

        boolean isDarkMode = ThemeManager.Companion.getInstance().isDarkMode();
        if (isDarkMode) {
            // The dark background is chosen once, when the views are built.
            historyListView.setBackgroundColor(DisplayViewUtils.getColorCompat(requireContext(), R.color.color_222222));
        }
    }

    @Override
    protected void initListeners() {
        // 点击历史监听
        historyListView.setOnItemClickListener(this);
        // 删除历史
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The block is hidden first, then the stored history is cleared, and the adapter
                // is given the emptied list so no old rows remain.
                DisplayViewUtils.setVisibilityIfChanged(historyContainer, View.GONE);
                ServiceStoreUtils.clearSearchHistory(getContext());

                if (historyList != null) {
                    historyList.clear();
                }

                if (historyAdapter != null) {
                    historyAdapter.setItems(historyList);
                }
            }
        });
    }

    /**
     * 加载历史记录
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.debug(TAG, "onHiddenChanged=" + hidden);
        if (!hidden) {
            refreshHistory();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer stub sits at position size(), so with 3 entries a tap at position 3 falls on
        // the footer and is ignored here.
        if (historyList == null || historyList.size() <= position) {
            return;
        }

        if (historyListener != null) {
            historyListener.onSearchHistoryItemClick(historyList.get(position));
        }
    }

    protected void reloadData() {
        // 什么也不做
    }

    // 加载历史记录的Adapter
    void setupAdapter() {
        historyAdapter = new HistoryAdapter();
        historyAdapter.setItems(historyList);
        // 底部的Padding
        historyListView.addFooterView(new ViewStub(getContext()));
        historyListView.setAdapter(historyAdapter);
    }

    /**
     * 历史数据信息获取
     */
    public void refreshHistory() {
        // With no history only the block is hidden and the adapter keeps its previous rows;
        // otherwise the block is shown and the adapter gets the new list.
        List<String> list = ServiceStoreUtils.getSearchHistory(getContext());
        //判断加载
        historyList = list;
        if (historyList == null || historyList.size() == 0) {
            DisplayViewUtils.setVisibilityIfChanged(historyContainer, View.GONE);
        } else {
            DisplayViewUtils.setVisibilityIfChanged(historyContainer, View.VISIBLE);
            if (historyAdapter != null) {
                historyAdapter.setItems(historyList);
            }
        }
    }
}
