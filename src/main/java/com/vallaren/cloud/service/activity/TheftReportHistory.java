/*
 * Shows the user's theft report history in a pull-to-refresh list, fetched by
 * TheftServiceManager.loadTheftHistory on each refresh. The records list feeds the adapter and row
 * clicks, which open LoseDetailActivity with the tapped item. A row's operate action asks for
 * confirmation in a TipDialog, then cancels a vehicle (type 2) or battery (type 3) report, marks
 * the item with status 2 and opens its detail. Load-more is turned off, so refreshing is the only
 * way to reload.
 */
package com.vallaren.cloud.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.OtherItemBean;
import com.vallaren.cloud.dialog.TipDialog;
import com.vallaren.cloud.manager.TheftServiceManager;
import com.vallaren.cloud.service.adapter.OtherRecordAdapter;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.NetUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;
import com.vallaren.cloud.modules.losereport.LoseDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class TheftReportHistory extends BaseActivityNew 
implements PullToRefreshLayout.OnRefreshListener{
	
	public static final String TAG = "TheftReportHistory";
	@BindView(R.id.listview_refresh_view)
	PullToRefreshLayout mPullToRefreshLayout;
	@BindView(R.id.listview_content_view)
	PullableListView mPullableListView;
	@BindView(R.id.rootContentView)
	View rootContentView;
	OtherRecordAdapter adapter;
	/**
	 * Current report list; row clicks index it by position, and loadRecords replaces it only with
	 * a non-empty response.
	 */
	List<OtherItemBean> records = new ArrayList<>();
	public static final String TYPE = "theft_report_history_type";
	public static final String REVERT = "revert";
	public static final String POST = "post";
	public static final String THREFTTO = "threftTo";
	@Override
	protected int getContentView()
	{
		return R.layout.my_info_webview;
	}

	@Override
	protected View getStateViewRoot() {
		return rootContentView;
	}

	@Override
	protected void initViews()
	{
		adapter = new OtherRecordAdapter();
		mPullableListView.addFooterView(new ViewStub(getApplicationContext()));
		mPullableListView.setAdapter(adapter);
		mPullToRefreshLayout.setRefreshControl(true);
		// Load-more stays off; onLoadMore re-applies both settings.
		mPullToRefreshLayout.setLoadmoreControl(false);
	}
	
	@Override
	protected void setEventListener()
	{
		mPullToRefreshLayout.setOnRefreshListener(this);
		adapter.setListener(new OtherRecordAdapter.OnClickServiceOperationListener()
		{
			@Override
			public void onOperate(final OtherItemBean item)
			{

				TipDialog dialog = new TipDialog(TheftReportHistory.this);
				dialog.setTitle(getString(R.string.C8_9_Title_01_24));
				dialog.setContentColor(getResources().getColor(R.color.xiaoniu_buttom_black));
				dialog.setContent(getString(R.string.C8_9_Text_01_64));
				dialog.setConfirmText(getString(R.string.BT_01));
				dialog.setCancelText(getString(R.string.BT_02));
				dialog.setHandleListener(new TipDialog.HandleListener()
				{
					@Override
					public void onConfirm()
					{
						// Only confirming cancels the report; the cancel button does nothing.
						cancelReport(item);
					}

					@Override
					public void onCancel()
					{

					}
				});
				dialog.show();
			}
		});

		mPullableListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// position indexes records, which must match the rows the adapter shows.
				OtherItemBean revertInfo=records.get(position);
				Log.d(TAG,revertInfo.toString());
				Intent intent =new Intent();
				intent.setClass(TheftReportHistory.this,LoseDetailActivity.class);
				intent.putExtra("revertInfo",revertInfo);
				startActivity(intent);

			}
		});
	}

    @Override
    protected void refresh() {
        if(mPullToRefreshLayout != null)
        {
            // The layout's listener, registered in setEventListener, is this activity, whose
            // onRefresh runs loadRecords.
            mPullToRefreshLayout.autoRefresh();
        }
    }

    @Override
	protected void initValue(Bundle savedInstanceState)
	{

	}

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.C8_1_Header_01_12);
    }

    void loadRecords(){
				// Offline, no request is sent: the refresh indicator stops, a network error is
				// shown, and the empty state appears only when no records are held.
				if (!NetUtil.isNetworkConnected(MyApplication.mContext)) {
						toLoadFinish(mPullToRefreshLayout);
						showNetWorkError();
						// True when records is null or empty.
						if ((records != null && records.size() <= 0) || records == null) {
								showEmptyState(R.mipmap.icon_record,getResources().getString(R.string.C8_8_Text_01));
						}

				} else {


						TheftServiceManager.loadTheftHistory( new RequestDataCallback<List<OtherItemBean>>() {
								@Override
								public void onSuccess(ResultSupport<List<OtherItemBean>> result) {
										// Callbacks that arrive after the activity began finishing
										// skip all UI work.
										if(!isFinishing()){
												toLoadFinish(mPullToRefreshLayout);
												List<OtherItemBean> items=result.getData();
												// A null or empty response keeps the previous list;
												// for example, 3 held records and 0 returned still
												// leaves 3 rows, so the empty state below depends on
												// what the adapter already shows.
												if(items!=null &&  items.size()>0) {
														records=items;
														adapter.setData(records);
												}
												if(adapter.getCount()>0){
														hideEmpty();
												}else{
														showEmptyState(R.mipmap.icon_record,getResources().getString(R.string.C8_8_Text_01));
												}
										}
								}

								@Override
								public void onError(String errorMsg, int code) {
										// A failure keeps any rows already shown, falls back to
										// the empty state only when the adapter has none, and
										// toasts the server's message.
										if(!isFinishing()){
												toLoadFinish(mPullToRefreshLayout);
												Log.e(TAG, "request failed");
												if(adapter.getCount()>0){
														hideEmpty();
												}else{
														showEmptyState(R.mipmap.icon_record,getResources().getString(R.string.C8_8_Text_01));
												}
												ToastView.showToast(getApplicationContext(), errorMsg);
										}
								}
						});
				}
		}

		public  void cancelReport(final OtherItemBean item){
				Log.e(TAG, "cancelReport");
				Log.d(TAG, item.toString());
				// Type 2 is cancelled as a vehicle report and 3 as a battery report; any other
				// type sends no request.
				if(item.getType()==2) {
						TheftServiceManager.cancelVehicleTheftReport(item.getNo(),new RequestDataCallback<OtherItemBean>() {
								@Override
								public void onSuccess(ResultSupport<OtherItemBean> result) {
										if(!isFinishing()){
												// Status 2 is set on the passed item itself, the
												// detail screen opens with it, and the list redraws
												// to show the change; the response data is not read.
												item.setStatus(2);
												Intent intent=new Intent(TheftReportHistory.this,LoseDetailActivity.class);
												intent.putExtra("revertInfo",item);
												startActivity(intent);
												adapter.notifyDataSetChanged();
										}

								}
								@Override
								public void onError(String errorMsg, int code) {
										if(!isFinishing()){
												ToastView.showToast(TheftReportHistory.this, errorMsg);
										}

								}
						});
				}else if(item.getType()==3){
						TheftServiceManager.cancelBatteryTheftReport(item.getNo(), new RequestDataCallback<OtherItemBean>() {
								@Override
								public void onSuccess(ResultSupport<OtherItemBean> Result) {
										if(!isFinishing()){
												item.setStatus(2);
												Intent intent=new Intent(TheftReportHistory.this,LoseDetailActivity.class);
												intent.putExtra("revertInfo",item);
												startActivity(intent);
												adapter.notifyDataSetChanged();
										}
								}

								@Override
								public void onError(String errorMsg, int code) {
										if(!isFinishing()){
												ToastView.showToast(TheftReportHistory.this, errorMsg);
										}
								}
						});
				}


		}

		@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			// Each pull reloads the whole history.
			loadRecords();
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// With no paging, the load-more gesture just ends and the controls are reset to
			// refresh only.
			toLoadFinish(mPullToRefreshLayout);
			mPullToRefreshLayout.setRefreshControl(true);
			mPullToRefreshLayout.setLoadmoreControl(false);
		}




	}
