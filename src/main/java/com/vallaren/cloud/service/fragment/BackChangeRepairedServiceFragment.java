/*
 * Shows a paged list of the user's repair service orders, with pull-to-refresh and load-more,
 * backed by repairItems and ReportRepairRecordAdapter. Pages of ten come from
 * ServiceManager.loadMyServiceOrders: a refresh reloads page 1, and load-more asks for the page
 * after the last one loaded. Tapping a row opens the order detail by its number. The row button
 * either asks for a reason and cancels the order or offers the service phone number. Order status
 * changes posted on EventBus update matching rows in place; the subscription is registered in
 * initViews and removed in onDestroy.
 */
package com.vallaren.cloud.service.fragment;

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
import com.vallaren.cloud.service.activity.ServiceDetailActivity;
import com.vallaren.cloud.service.adapter.ReportRepairRecordAdapter;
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

public class BackChangeRepairedServiceFragment extends BaseViewPagerFragment
        implements PullToRefreshLayout.OnRefreshListener {

    public static final String TAG = "BackChangeRepairedServiceFragment";

    @BindView(R.id.rootContentView)
    View rootContentView;

    @BindView(R.id.listview_refresh_view)
    PullToRefreshLayout mPullToRefreshLayout;

    @BindView(R.id.listview_content_view)
    PullableListView mPullableListView;

    ReportRepairRecordAdapter repairAdapter;

    /**
     * Page number of the last successful load, taken from the server response rather than from the
     * request; load-more asks for the page after it.
     */
    int pageIndex = 1;
    /**
     * Backing list handed to the adapter through setData; row clicks, EventBus updates and
     * cancellations all read or change these same objects.
     */
    List<RePortRepairItemBean> repairItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.service_back_change_repaired_fragment;
    }

    @Override
    protected View getStateTargetView(View rootView) {
        return rootContentView;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Pairs with the unregister call in onDestroy; EventBus rejects registering the same
        // object twice, so this must run once per fragment instance.
        EventBus.getDefault().register(this);

        repairAdapter = new ReportRepairRecordAdapter();

        mPullableListView.addFooterView(new ViewStub(getApplicationContext()));
        mPullableListView.setAdapter(repairAdapter);
    }

    @Override
    protected void initListeners() {

        //下拉
        mPullToRefreshLayout.setOnRefreshListener(this);

        //跳转详情
        mPullableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The click position indexes repairItems directly, which works because no header
                // views are added to the list.
                RePortRepairItemBean itemBean = repairItems.get(position);
                Log.i(TAG, ">>Intent>>>>2>>");
                Intent intent = new Intent();
                intent.setClass(mActivity, ServiceDetailActivity.class);
                intent.putExtra("data", itemBean.getNo());
                startActivity(intent);
                Log.i(TAG, ">>Intent>>>>3>>");
            }
        });

        //取消预约、拨打电话
        repairAdapter.setListener(new ReportRepairRecordAdapter.OnClickServiceOperationListener() {
            @Override
            public void onOperate(final RePortRepairItemBean item) {
                // Only orders of type 1 react to the button: status 1 leads to cancellation and
                // status 2 to the call prompt, while any other type or status does nothing.
                if (item != null && item.getType() == 1) {
                    if (item.getStatus() == 1) {//取消预约
                        // The drawing cache is built first so that getDrawingCache returns a
                        // bitmap of the current screen, which is handed to the dialog.
                        mActivity.getWindow().getDecorView().buildDrawingCache();
                        ServiceDialogUtils.showServiceDialog(mActivity, mActivity.getWindow().getDecorView().getDrawingCache(), new ServiceDialogUtils.CancleAppointmentListener() {
                            @Override
                            public void showMessage(String msg) {
                                // An empty reason sends no request, so closing the dialog without
                                // text leaves the order untouched.
                                if (!TextUtils.isEmpty(msg)) {
                                    requestCancel(msg, item);
                                }
                            }
                        });
                    } else if (item.getStatus() == 2) {//拨打电话
                        showCallDialog();
                    }

                }
            }
        });


    }

    /**
     * Sends the cancellation with the login token, the order number and the reason text as desc,
     * showing a loading dialog until the server answers.
     */
    private void requestCancel(String desc, final RePortRepairItemBean item) {
        showLoadingDialog();

        HashMap<String, String> params = new HashMap<>();
        String token = LoginShare.getInstance().getToken();
        String orderNo = item.getNo();
        params.put("token", token);
        params.put("no", orderNo);
        params.put("desc", desc);

        ServiceManager.cancelServiceOrder(new RequestDataCallback<ServiceOrderBean>() {
            @Override
            public void onSuccess(ResultSupport support) {
                // The isAdded checks drop results that arrive after the fragment has been detached
                // from its activity.
                if (isAdded()) {
                    dismissLoading();
                    // On success the status is set locally to 5 instead of reloading; the adapter
                    // then shows a grey C3_20_Title_01_20 label and hides the button.
                    item.setStatus(5);
                    repairAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(String msg, int code) {
                if (isAdded()) {
                    dismissLoading();
                    // On failure the item keeps its status and the server's message is shown as a
                    // toast.
                    ToastView.showToast(mActivity, msg);
                }
            }
        }, params);
    }

    @Override
    public void onFirstUserVisible() {//第一次可见时加载数据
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceOrderChanged(ServiceOrderChangedEvent event) {
        Log.i(TAG, "工单状态变化");
        // Events without an order number are ignored, as are events that arrive once the fragment
        // is no longer added.
        if (!isAdded() || TextUtils.isEmpty(event.no)) {
            return;
        }
        // Only the first row with a matching number is updated, and the list is redrawn only when
        // the status actually changed.
        for (RePortRepairItemBean itemBean : repairItems) {
            if (event.no.equals(itemBean.getNo())) {
                if (itemBean.getStatus() != event.status) {
                    itemBean.setStatus(event.status);
                    repairAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {//下拉刷新
        // Resetting pageIndex and turning load-more back on lets a full refresh recover after an
        // earlier page turned it off.
        pageIndex = 1;
        mPullToRefreshLayout.setLoadmoreControl(true);
        loadPage(pageIndex);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {//上拉加载
        // pageIndex is not advanced here; it only changes when that page arrives, so a failed
        // load-more asks for the same page again.
        loadPage(pageIndex + 1);
    }

    void loadPage(final int nextPageIndex) {
        if (NetUtil.isNetworkConnected(MyApplication.mContext)) {
            Map<String, String> params = new HashMap<>();
            // The page number is sent as text with ten rows per page, and request is fixed at "1".
            params.put("page", nextPageIndex + "");
            params.put("pageLimit", "10");
            params.put("request", "1");
            ServiceManager.loadMyServiceOrders(params, new RequestDataCallback<RePortRepairBean>() {
                @Override
                public void onSuccess(ResultSupport<RePortRepairBean> result) {
                    if (isAdded()) {
                        finishRefresh(mPullToRefreshLayout);
                        int total = 0;
                        List<RePortRepairItemBean> items = null;
                        RePortRepairBean carResBean = result.getData();
                        if (carResBean != null) {
                            total = carResBean.getDataCount();
                            items = carResBean.getItems();
                        }
                        if (items != null && items.size() > 0) {
                            pageIndex = carResBean.getPage();
                            // A response for page 1 replaces the list and any later page is
                            // appended; for example, pages 1, 2 and 3 with 10, 10 and 3 rows give
                            // 23 entries.
                            if (pageIndex == 1) {
                                repairItems.clear();
                                repairItems.addAll(items);
                            } else {
                                repairItems.addAll(items);
                            }
                            //更新列表
                            repairAdapter.setData(repairItems);
                        } else if (nextPageIndex == 1) {
                            repairItems.clear();
                            repairAdapter.setData(repairItems);
                        } else {
                            mPullToRefreshLayout.setLoadmoreControl(false);
                        }
                        Log.d(TAG, "index=" + pageIndex + " ,total=" + total + " ,beanList.size =" + repairItems.size());
                        // Load-more is switched off once the list holds at least the server's
                        // total; with a total of 23 that happens after the third page adds its 3
                        // rows. A total of 0 never passes this check.
                        if (total > 0 && total <= repairItems.size()) {
                            Log.d(TAG, "mPullToRefreshLayout.setLoadmoreControl(false)");
                            mPullToRefreshLayout.setLoadmoreControl(false);
                        }
                        updateEmptyState();
                    }
                }

                @Override
                public void onError(String message, int code) {
                    if (isAdded()) {
                        finishRefresh(mPullToRefreshLayout);
                        ToastView.showToast(mActivity, message);
                        // An error leaves any loaded rows in place; the empty placeholder appears
                        // only when nothing has been loaded.
                        updateEmptyState();
                    }
                }
            });
        } else {
            // Without a network connection the pull state is still finished, so the spinner does
            // not keep running. Rows already loaded stay visible; with none, the no-network state
            // is shown.
            finishRefresh(mPullToRefreshLayout);
            updateEmptyState();
            if (repairAdapter.getCount() == 0) {
                showNoNetworkState();
            }
        }
    }

    /**
     * Chooses between the list and the empty placeholder from the adapter's row count, so it must
     * run after setData.
     */
    void updateEmptyState() {
        if (repairAdapter.getCount() > 0) {
            showContentState();
        } else {
            showEmptyIconWithMsg(R.mipmap.icon_record, getResources().getString(R.string.C10_1_Text_01));
        }
    }

    /**
     * 提示用户进行拨打售后电话
     */
    private void showCallDialog() {
        // Builds a dialog pinned to the bottom of the screen and as wide as the screen; its window
        // attributes are applied after show.
        final Dialog dialog = new Dialog(mActivity, R.style.my_dialog);
        View dropView = View.inflate(mActivity, R.layout.dialog_drop, null);
        dialog.setContentView(dropView);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getScreenWidth(mActivity);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        final TextView tv_okay = (TextView) dropView
                .findViewById(R.id.tv_drop_ok);
        tv_okay.setText(getString(R.string.C3_21_Title_04_30));
        final TextView tv_cancel = (TextView) dropView
                .findViewById(R.id.tv_drop_cancel);
        tv_cancel.setText(getString(R.string.BT_02));
        tv_okay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps that UIUtils.isFastClick reports as too quick are ignored, so a double tap
                // does not open the phone dialog twice.
                if (!UIUtils.isFastClick()) {
                    dialog.dismiss();
                    // Dismisses this prompt first, then hands the phone number, title and content
                    // text to the shared PhoneDialog.
                    String tele = "4000-123-456";
                    String telTitle = getString(R.string.PN_94);
                    String teleContent = getString(R.string.C1_2_Text_01_64);
                    PhoneDialog.getInstance().showCallDialog(mActivity, tele,
                            telTitle, teleContent);
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!UIUtils.isFastClick()) {
                    dialog.dismiss();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews; without it, the bus would keep delivering status
        // events to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

}
