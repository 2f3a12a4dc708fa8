/*
 * Lists the user's service orders in a pull-to-refresh list, 10 per page. The first time the
 * fragment becomes visible it triggers autoRefresh, which leads to onRefresh and loadData(1). Each
 * result either replaces or extends items and is passed to the adapter. Tapping a row opens the
 * order's details by its number. The row's action button either cancels an order or offers a
 * service call. Status changes posted on EventBus update the matching order in place. Registration
 * happens in initViews and unregistration in onDestroy.
 */
package com.vallaren.cloud.myinfo.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseViewPagerFragment;
import com.vallaren.cloud.modules.maintenance.bean.RePortRepairBean;
import com.vallaren.cloud.modules.maintenance.bean.RePortRepairItemBean;
import com.vallaren.cloud.bean.ServiceOrderBean;
import com.vallaren.cloud.dialog.PhoneDialog;
import com.vallaren.cloud.dialog.ServiceDialogUtils;
import com.vallaren.cloud.event.ServiceOrderChangedEvent;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.myinfo.adapter.ReportRepairRecordAdapter;
import com.vallaren.cloud.service.activity.ServiceDetailActivity;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.NetUtil;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * declare：返厂维修/换车模块
 */
public class BackChangeRepairedServiceFragment extends BaseViewPagerFragment implements PullToRefreshLayout.OnRefreshListener {

	public static final String TAG = "BackChangeRepairedServiceFragment";
	@BindView(R.id.listview_refresh_view) PullToRefreshLayout mPullToRefreshLayout;
	@BindView(R.id.listview_content_view) PullableListView mPullableListView;
	@BindView(R.id.rootContentView) View rootContentView;
	ReportRepairRecordAdapter adapter;
	/**
	 * Holds the page number the server last returned. onLoadMore requests the page after it, and
	 * onRefresh resets it to 1.
	 */
	int  page  = 1;

	/**
	 * This list is passed to the adapter through setData, and row clicks index into it directly by
	 * position.
	 */
	List<RePortRepairItemBean> items = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.service_back_change_repaired_fragment;
	}

	@Override
	protected View getStateTargetView(View rootView) {
		return rootContentView;
	}

	@Override
	protected void initViews(View view, Bundle savedInstanceState) {
		// Registering here is paired with the unregister call in onDestroy.
		EventBus.getDefault().register(this);
		adapter = new ReportRepairRecordAdapter();
		// The footer is added before setAdapter, which older Android versions require for footers
		// to show.
		mPullableListView.addFooterView(new ViewStub(getApplicationContext()));
		mPullableListView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		mPullToRefreshLayout.setOnRefreshListener(this);
		mPullableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list has no header, so the clicked position maps straight to an index in
				// items.
				RePortRepairItemBean bean = items.get(position);
				com.vallaren.cloud.utils.Log.d(TAG, ">>Intent>>>>2>>");
				Intent intent = new Intent();
				intent.setClass(mActivity, ServiceDetailActivity.class);
				intent.putExtra("data", bean.getNo());
				startActivity(intent);
				com.vallaren.cloud.utils.Log.d(TAG, ">>Intent>>>>3>>");
			}
		});
		adapter.setOperationListener(new ReportRepairRecordAdapter.OnClickServiceOperationListener() {
			@Override
			public void onOperationClick(final RePortRepairItemBean bean) {
				// Only orders of type 1 react here. Status 1 opens the cancel dialog, status 2
				// offers a service call, and any other status does nothing.
				if (bean != null && 1 == bean.getType()) {
					if (1 == bean.getStatus()) {
						// Captures the current screen into the decor view's drawing cache and
						// passes that bitmap to the cancel dialog.
						mActivity.getWindow().getDecorView().buildDrawingCache();
						ServiceDialogUtils.showServiceDialog(mActivity, mActivity.getWindow().getDecorView().getDrawingCache(), new ServiceDialogUtils.CancleAppointmentListener() {

							@Override
							public void showMessage(String reason) {
								// An empty reason sends no request, so the order stays as it is.
								if (!TextUtils.isEmpty(reason)) {
									cancelService(reason, bean);
								}
							}
						});
					}
					else if (2 == bean.getStatus()) {
						showCallDialog();
					}
				}
			}
		});
	}

	/**
	 * Sends the login token, the order number and the cancel reason to the server. On success the
	 * bean is marked with status 5 locally, which the adapter shows as finished with no action
	 * button, so no reload is needed.
	 */
	private void cancelService(String reason, final RePortRepairItemBean bean) {
		showLoadingDialog();
		HashMap<String, String> map = new HashMap<>();
		String token = LoginShare.getInstance().getToken();
		String no = bean.getNo();
		map.put("token", token);
		map.put("no", no);
		map.put("desc", reason);
		ServiceManager.cancelServiceOrder(new RequestDataCallback<ServiceOrderBean>() {
			@Override
			public void onSuccess(ResultSupport<ServiceOrderBean> resultSupport) {
				// Network callbacks can arrive after the fragment is detached. Returning early
				// keeps them from touching views or resources that are gone.
				if (!isAdded()) {
					return;
				}
				dismissLoading();
				bean.setStatus(5);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(String errorMsg, int errorCode) {
				if (!isAdded()) {
					return;
				}
				dismissLoading();
				ToastView.showToast(mActivity, errorMsg);
			}
		}, map);
	}

	@Override
	public void onFirstUserVisible() {
		// The refresh layout may not be bound yet, so autoRefresh is only called once it exists.
		if (mPullToRefreshLayout != null) {
			mPullToRefreshLayout.autoRefresh();
		}
	}

	@Override
	public void onUserVisible() {

	}

	@Override
	public void onFirstUserInvisible() {

	}

	@Override
	public void onUserInvisible() {

	}

	/**
	 * Runs on the main thread so the adapter can be refreshed directly. Only the first order with
	 * the same number is updated, and the list is redrawn only when the status really changed.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onServiceOrderChanged(ServiceOrderChangedEvent event) {
		com.vallaren.cloud.utils.Log.d(TAG, "工单状态变化");
		if (!isAdded()) {
			return;
		}
		if (TextUtils.isEmpty(event.no)) {
			return;
		}
		for (RePortRepairItemBean bean : items) {
			if (event.no.equals(bean.getNo())) {
				if (bean.getStatus() != event.status) {
					bean.setStatus(event.status);
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}


	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// A pull-to-refresh always restarts from page 1, and a successful load of that page
		// replaces items.
		page = 1;
		loadData(page);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// page is not advanced here. It moves forward only when onSuccess stores the page number
		// the server returned.
		loadData(page + 1);
	}

	void loadData(final int currentIndex) {
		// When offline, the refresh spinner is stopped, the no-network state is shown, and then
		// updateEmptyView runs on whatever rows are still loaded.
		if (!NetUtil.isNetworkConnected(MyApplication.mContext)) {
			finishRefresh(mPullToRefreshLayout);
			showNoNetworkState();
			updateEmptyView();
			return;
		}
		Map<String, String> parms = new HashMap<>();
		parms.put("page", currentIndex + "");
		parms.put("pageLimit", "10");
		parms.put("request", "1");
		ServiceManager.loadMyServiceOrders(parms, new RequestDataCallback<RePortRepairBean>() {
			@Override
			public void onSuccess(ResultSupport<RePortRepairBean> result) {
				if (!isAdded()) {
					return;
				}
				finishRefresh(mPullToRefreshLayout);
				List<RePortRepairItemBean> beanList = null;
				int total = 0;
				RePortRepairBean bean  = result.getData();
				if (bean != null) {
					total = bean.getDataCount();
					beanList = bean.getItems();
				}
				// The page number comes from the response, not from the request. Page 1 replaces
				// items and later pages append. For example, 10 loaded rows plus a page 2 with 10
				// rows gives 20 rows.
				if(beanList != null && beanList.size() > 0){
					page = bean.getPage();
					if(page  == 1){
						items.clear();
						items.addAll(beanList);
					}else{
						items.addAll(beanList);
					}
					adapter.setData(items);
				}else{
					// 翻页时没有更多数据了
					if (currentIndex > 1) {
						mPullToRefreshLayout.setLoadmoreControl(false);
					}

				}

				Log.i(TAG, "index=" + page + " ,total=" + total + " ,beanList.size =" + items.size());
				// For example, with total 23, items reach 23 after page 3 and load-more is turned
				// off. A total of 0 skips this check.
				if(total > 0 && total <= items.size()){
					Log.i(TAG, "mPullToRefreshLayout.setLoadmoreControl(false)" );
					mPullToRefreshLayout.setLoadmoreControl(false);
				}
				updateEmptyView();
			}

			@Override
			public void onError(String errorMsg, int errorCode) {
					if (!isAdded()) {
						return;
					}
					finishRefresh(mPullToRefreshLayout);
					ToastView.showToast(mActivity, errorMsg);
					updateEmptyView();
			}
		});
	}

	/**
	 * Shows the list when the adapter has any rows, and otherwise shows the empty-record icon and
	 * message.
	 */
	void updateEmptyView() {
		if (adapter.getCount() > 0) {
			showContentState();
		} else {
			showEmptyIconWithMsg(R.mipmap.icon_record, getResources().getString(R.string.C10_1_Text_01));
		}
	}

	/**
	 * 底部弹窗，确认后拨打服务电话
	 */
	private void showCallDialog() {
		// Builds a bottom sheet: the dialog is shown first, then its window is given the full
		// screen width and pinned to the bottom.
		final Dialog dialog = new Dialog(mActivity, R.style.my_dialog);
		View contentView = View.inflate(mActivity, R.layout.dialog_drop, null);
		dialog.setContentView(contentView);
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = DensityUtil.getScreenWidth(mActivity);
		window.setGravity(Gravity.BOTTOM);
		window.setAttributes(lp);
		TextView tv_drop_ok = (TextView) contentView.findViewById(R.id.tv_drop_ok);
		tv_drop_ok.setText(getString(R.string.C3_21_Title_04_30));
		TextView tv_drop_cancel = (TextView) contentView.findViewById(R.id.tv_drop_cancel);
		tv_drop_cancel.setText(getString(R.string.BT_02));
		tv_drop_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps that isFastClick marks as too rapid are ignored, so one press cannot open
				// the phone dialog twice.
				if (UIUtils.isFastClick()){
					return;
				}
				dialog.dismiss();
				PhoneDialog.getInstance().showCallDialog(mActivity, "4000-000-000", getString(R.string.PN_94), getString(R.string.C1_2_Text_01_64));
			}
		});
		tv_drop_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UIUtils.isFastClick()){
					return;
				}
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
