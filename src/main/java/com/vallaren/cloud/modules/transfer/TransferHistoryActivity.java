/*
 * Lists the user's transfer records with pull-to-refresh and opens a different screen for a record
 * depending on its status. refresh asks the pull layout to auto-refresh, whose listener is
 * onRefresh, and that calls request. request replaces transferList with the reply and shows an
 * empty state when the reply has no records. Tapping a record with status 1 opens
 * TransferConfirmActivity with the bean, and any other status opens TransferDetailActivity with
 * the record number. Load-more does nothing.
 */
package com.vallaren.cloud.modules.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.modules.transfer.bean.TransferBean;
import com.vallaren.cloud.manager.TransferManager;
import com.vallaren.cloud.modules.transfer.adapter.TransferHistoryAdapter;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;
import app.toast2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TransferHistoryActivity extends BaseActivityNew
		implements PullToRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener{

	private View stateView;
	private PullToRefreshLayout refreshLayout;
	private TransferHistoryAdapter adapter;
	private PullableListView listView;
	/**
	 * The same list is reused for every load. It is cleared before each successful reply is copied
	 * in, so the adapter only ever holds the latest full list.
	 */
	private final List<TransferBean> transferList = new ArrayList<>();

	@Override
	protected int getContentView() {
		return R.layout.activity_transfer_history;
	}

	@Override
	protected void initValue(Bundle savedInstanceState) {
		// listView is used here, so initViews must already have bound it.
		adapter = new TransferHistoryAdapter(this);
		listView.setLoadmoreControl(true);
		listView.addFooterView(new ViewStub(getApplicationContext()));
		listView.setAdapter(adapter);
	}

	@Override
	protected String getTitleBarText() {
		return getString(R.string.C9_1_Header_01_12);
	}

	@Override
	protected void initViews() {
		stateView = findViewById(R.id.state_no_network);
		refreshLayout = findViewById(R.id.listview_refresh_view);
		listView = findViewById(R.id.listview_content_view);
		listView.setLoadmoreControl(false);
	}

	@Override
	protected void setEventListener() {
		refreshLayout.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected View getStateViewRoot() {
		return stateView;
	}

	@Override
	protected void clearEventListener() {
		super.clearEventListener();
		refreshLayout.setOnRefreshListener(null);
		// Detaches both listeners after the base cleanup, so refresh and tap callbacks stop
		// reaching this activity.
		listView.setOnItemClickListener(null);
	}

	@Override
	protected void refresh() {
		refreshLayout.autoRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		TransferBean target = adapter.getItem(i);
		if(target==null) {
			return;
		}
		// Status 1 opens the confirm screen with the whole bean; any other status opens the detail
		// screen by record number only.
		if(target.getStatus() == 1){//过户带处理
			Intent intent = new Intent(getApplicationContext(), TransferConfirmActivity.class);
			intent.putExtra("extra_serializable", target);
			startActivity(intent);
		}else{
			Intent intent1 = new Intent(getApplicationContext(), TransferDetailActivity.class);
			intent1.putExtra("number", target.getNo());
			startActivity(intent1);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reopening an existing instance reloads the list instead of showing stale records.
		refresh();
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		request();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

	}

	private void request() {
		TransferManager.loadTransferList(new HttpCallback<List<TransferBean>>() {
			@Override
			public void onError(String message, int code) {
				// A failed load keeps the previous records, and it only shows the message and ends
				// the refresh indicator.
				if(isFinishing()){
					return;
				}
				ToastUtils.show(getApplicationContext(), message);
				toLoadFinish(refreshLayout);
			}

			@Override
			public void onSuccess(ApiResponse<List<TransferBean>> response) {
				if(isFinishing()){
					return;
				}
				transferList.clear();
				if(response.getData() != null && response.getData().size() > 0) {
					transferList.addAll(response.getData());
				}
				adapter.setData(transferList);
				toLoadFinish(refreshLayout);
				// The empty state is based on the adapter count after setData, so it shows for a
				// null or empty reply.
				if(adapter.getCount() == 0){
					showEmptyState(R.mipmap.icon_record, getResources().getString(R.string.C9_9_Text_01));
				}
			}
		});
	}
}
