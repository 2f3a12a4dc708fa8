/*
 * Shows the user's repair service orders in a pull-to-refresh list. Each request fetches ten
 * orders from getMyRepairOrders and adds them to itemList, and the adapter gets that list after
 * every non-empty page. Tapping a row opens the order detail screen. The adapter's per-item
 * operation button branches on type and status: it can open a rating dialog that posts
 * addRepairComment, a bottom dialog, a comment screen, an append-comment screen reached after a
 * detail fetch, or the detail screen. An EventBus subscription, registered in initViews and
 * removed in onDestroy, updates the status of a matching order when a ServiceOrderChangedEvent
 * arrives, and the first load runs from onFirstUserVisible.
 */
package com.vallaren.cloud.modules.maintenance;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseViewPagerFragment;
import com.vallaren.cloud.dialog.SelectItemDialog;
import com.vallaren.cloud.dialog.MessageDialogs;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.manager.ServiceApiManager;
import com.vallaren.cloud.modules.maintenance.adapter.RepairRecordAdapter;
import com.vallaren.cloud.modules.maintenance.bean.RePortRepairBean;
import com.vallaren.cloud.modules.maintenance.bean.RePortRepairItemBean;
import com.vallaren.cloud.modules.maintenance.bean.RepairServiceOrderDetailBean;
import com.vallaren.cloud.modules.maintenance.bean.ServiceOrderDetailInfo;
import com.vallaren.cloud.modules.niucare.ServiceOrderCommentActivity;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;
import com.vallaren.utils.DensityUtil;

import app.event.ServiceOrderChangedEvent;

import app.toast2.ToastUtils;

import app.common.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BackChangeRepairedServiceFragment extends BaseViewPagerFragment implements PullToRefreshLayout.OnRefreshListener {
    private static final String TAG = "BackChangeRepairedServiceFragment";
    private PullableListView listView;
    private PullToRefreshLayout refreshLayout;//desc 设置:listview-刷新控件
    private RepairRecordAdapter adapter;
    /**
     * Page number of the last non-empty page, taken from the server response rather than from the
     * requested index; onLoadMore asks for pageIndex + 1, so a load-more before any data arrives
     * requests page 2.
     */
    private int pageIndex = 1;

    /**
     * Single backing list handed to the adapter and read by position in the row click handler, so
     * its order must match the rows shown.
     */
    private final List<RePortRepairItemBean> itemList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.service_back_change_repaired_fragment;
    }

    @Nullable
    @Override
    protected View getStateTargetView(@NonNull View rootView) {
        return rootView.findViewById(R.id.rootContentView);
    }

    @Override
    protected void initViews(@NonNull View rootView, Bundle savedInstanceState) {
        refreshLayout = rootView.findViewById(R.id.listview_refresh_view);
        listView = rootView.findViewById(R.id.listview_content_view);
        // Registration here is paired with unregister in onDestroy; without that pairing the bus
        // would keep delivering events to a destroyed fragment.
        EventBus.getDefault().register(this);
        adapter = new RepairRecordAdapter();
        //footer
        ViewStub stub = new ViewStub(getSafeContext());
        listView.addFooterView(stub);
        listView.setAdapter(adapter);
    }


    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(this);//接口回调，加载更多，刷新更新
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as an index into itemList, which works because
                // the list has no header views ahead of the items.
                RePortRepairItemBean itemBean = itemList.get(position);
                Logger2.info(TAG, ">>Intent>>>>2>>");
                Intent intent = new Intent();
                intent.setClass(mActivity,
                        RepairServiceOrderDetailActivity.class);
                intent.putExtra("data", itemBean.getNo());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Logger2.info(TAG, ">>Intent>>>>3>>");
            }
        });
        adapter.setOperationListener(new RepairRecordAdapter.OnClickServiceOperationListener() {
            @Override
            public void onClick(final RePortRepairItemBean item) {
                if (item != null) {
                    // Only type 1 items react to the operation button. Status 1 offers a rating,
                    // status 2 the bottom dialog, status 3 a new comment, status 4 with appending
                    // allowed an added comment, and anything else the detail screen.
                    if (1 == item.getType()) {
                        if (1 == item.getStatus()) {
                            // The four choices carry the ids "0" to "3", and the selected id
                            // becomes the evaluate value sent to the server.
                            ArrayList<SelectItemDialog.Item> list = new ArrayList<SelectItemDialog.Item>(4);
                            list.add(new SelectItemDialog.Item("0", getResources().getString(R.string.C_74_C_38)));
                            list.add(new SelectItemDialog.Item("1", getResources().getString(R.string.C_75_C_38)));
                            list.add(new SelectItemDialog.Item("2", getResources().getString(R.string.C_76_C_38)));
                            list.add(new SelectItemDialog.Item("3", getResources().getString(R.string.C_77_C_38)));
                            SelectItemDialog dialog = new SelectItemDialog(mActivity, getResources().getString(R.string.C_73_C_40), list, new SelectItemDialog.Listener() {
                                @Override
                                public void onItemSelected(Object extra) {
                                    Logger2.info(TAG, "onItemDataSelected, extra=" + extra);
                                    // extra is the id of the chosen entry, so picking the third
                                    // entry submits the grade "2".
                                    submitRepairFeedback(extra.toString(), item);
                                }
                            });
                            dialog.show();
                        } else if (2 == item.getStatus()) {
                            showServiceHotlineDialog();
                        } else if (item.getStatus() == 3) {
                            if (getActivity() != null) {
                                // Each string field that is null or empty is replaced with ""
                                // before the comment screen is started.
                                ServiceOrderCommentActivity.Companion.startCommentActivity(getActivity(), TextUtils.isEmpty(item.getCarSn()) ? "" : item.getCarSn(), TextUtils.isEmpty(item.getServiceStoreType()) ? "" : item.getServiceStoreType(), TextUtils.isEmpty(item.getServiceStoreName()) ? "" : item.getServiceStoreName(), TextUtils.isEmpty(item.getNo()) ? "" : item.getNo(), false, null, 3, item.isGold(),item.getPreferSiteStarLevelTag());
                            }
                        } else if (item.getStatus() == 4 && item.getCanAppend()) {//可追加评论
                            openServiceComment(item.getNo());
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mActivity,
                                    RepairServiceOrderDetailActivity.class);
                            intent.putExtra("data", item.getNo());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }



    /**
     * Posts the order number and grade. On success it sets the item's status to 5 locally and
     * redraws, instead of reloading the page. Both callbacks return before dismissing the loading
     * dialog if the fragment is no longer added.
     */
    private void submitRepairFeedback(String evaluateGrade, final RePortRepairItemBean item) {
        showLoadingDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("no", item.getNo());
        param.put("evaluate", evaluateGrade);
        ServiceApi.addRepairComment(param, new RequestCallback<RepairServiceOrderDetailBean>() {
            @Override
            public void onFailure(@NonNull String errorMsg, int errorCode) {
                if (!isAdded()) return;
                dismissLoading();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onResult(@NonNull ResultSupport<RepairServiceOrderDetailBean> result) {
                if (!isAdded()) return;
                dismissLoading();
                item.setStatus(5);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a full-width dialog anchored at the bottom of the screen; the window attributes are
     * changed after show() and then written back with setAttributes.
     */
    private void showServiceHotlineDialog() {
        final Dialog dialog = new Dialog(mActivity, R.style.my_dialog);//创建dialog并设置样式主题
        View contentView = View.inflate(mActivity, R.layout.dialog_drop, null);
        dialog.setContentView(contentView);//设置主题内容
        dialog.show();
        final Window window = dialog.getWindow();// 得到当前窗体
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = DensityUtil.getScreenWidth(mActivity);//宽度，全屏
        window.setGravity(Gravity.BOTTOM);//设置显示再屏幕的下方
        window.setAttributes(wl);

        TextView tv_drop_ok = contentView.findViewById(R.id.tv_drop_ok);//确认键
        tv_drop_ok.setText(getString(R.string.C3_21_Title_04_30));
        TextView tv_drop_cancel = contentView.findViewById(R.id.tv_drop_cancel);//取消键
        tv_drop_cancel.setText(getString(R.string.BT_02));
        //dialog上按键监听
        tv_drop_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkNetworkState returns true the tap is ignored and this dialog stays
                // open.
                if (DisplayViewUtils.checkNetworkState()) return;

                dialog.dismiss();
                // This dialog is dismissed first, and then a separate confirm dialog opens with
                // fixed text and two string resources.
                MessageDialogs.showConfirmDialog(mActivity, "400 123 4567", getString(R.string.PN_94), getString(R.string.C1_2_Text_01_64));
            }
        });

        //取消或者确定按钮监听事件
        tv_drop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DisplayViewUtils.checkNetworkState()) return;
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the full order detail by number and starts the append-comment screen with the detail
     * fields and the existing comment; if the data or its detail is null, only the loading dialog
     * is closed.
     */
    private void openServiceComment(String serviceNo) {
        showLoadingDialog();
        ServiceApiManager.INSTANCE.getServiceRecordDetail(serviceNo, new RequestCallback<RepairServiceOrderDetailBean>() {
            @Override
            public void onFailure(@NonNull String s, int i) {
                // The result handler checks isAdded before calling requireActivity, since the
                // fragment can be detached by the time the result arrives.
                dismissLoading();
                ToastUtils.showToast(s);
            }

            @Override
            public void onResult(@NonNull ResultSupport<RepairServiceOrderDetailBean> resultSupport) {
                if (!isAdded()) return;
                dismissLoading();
                RepairServiceOrderDetailBean servicesDatas = resultSupport.getData();
                if (servicesDatas == null) {
                    return;
                }
                ServiceOrderDetailInfo mServiceOrderDetailInfo = servicesDatas.getDetail();
                if (mServiceOrderDetailInfo != null) {
                    ServiceOrderCommentActivity.Companion.startAppendCommentActivity(requireActivity(), mServiceOrderDetailInfo.getSn(), mServiceOrderDetailInfo.getPreferSiteStoreType(), mServiceOrderDetailInfo.getPreferSiteName(), mServiceOrderDetailInfo.getNo(), true, servicesDatas.getComment(), 2, mServiceOrderDetailInfo.isGold(),mServiceOrderDetailInfo.getPreferSiteStarLevelTag());
                }
            }
        });
    }

    /**
     * 重置空页面状态
     */
    void refreshEmptyState() {
        // The adapter is set directly on the list, so its count covers only the orders and not the
        // footer row; zero orders shows the empty icon and message.
        if (adapter.getCount() > 0) {
            showContentState();
        } else {
            showEmptyIconWithMsg(R.mipmap.icon_record, getResources().getString(R.string.C10_1_Text_01));
        }
    }

    /**
     * Index 1 replaces the list contents and a higher index appends to them. Every callback path
     * finishes the refresh or load-more gesture and then resets the empty state.
     */
    void loadRepairPage(final int index) {
        if (!isAdded()) return;
        if (!JsonUtils.getInstance().isAvailable()) {
            // With the network unavailable no request is sent; finishing refresh and load-more puts
            // the control back to idle so it can be pulled again.
            this.finishRefresh(refreshLayout);
            refreshEmptyState();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + index);
        // Ten orders per page; the completion check below depends on the server's item count, not
        // on this limit.
        params.put("pageLimit", "10");
        params.put("request", "1");
        ServiceApiManager.INSTANCE.getMyRepairOrders(params, new RequestCallback<RePortRepairBean>() {
            @Override
            public void onFailure(@NonNull String errorMsg, int errorCode) {
                if (!isAdded()) return;

                finishRefresh(refreshLayout);
                ToastUtils.showToast(errorMsg);
                refreshEmptyState();
            }

            @Override
            public void onResult(@NonNull ResultSupport<RePortRepairBean> result) {
                if (!isAdded()) return;

                finishRefresh(refreshLayout);
                int dataTotal = 0;
                List<RePortRepairItemBean> datas = null;
                RePortRepairBean part = result.getData();
                if (part != null) {
                    dataTotal = part.getDataCount();
                    datas = part.getItems();
                }
                if (datas != null && datas.size() > 0) {
                    // part is non-null here, because datas can only be non-empty when part was
                    // read.
                    pageIndex = part.getPage();

                    if (pageIndex == 1) {
                        // Load-more is switched back on for a fresh first page, since an earlier
                        // empty page or a complete list may have turned it off.
                        refreshLayout.setLoadmoreControl(true);
                        itemList.clear();
                        itemList.addAll(datas);
                    } else {
                        itemList.addAll(datas);
                    }
                    adapter.setItems(itemList);
                } else {
                    // An empty page beyond the first means there is nothing further, so load-more
                    // is disabled.
                    if (index > 1) {
                        refreshLayout.setLoadmoreControl(false);
                    }
                }
                Logger2.debug(TAG, "index=" + pageIndex + " ,total=" + dataTotal + " ,beanList.size =" + itemList.size());
                // Example: a total of 23 with 20 orders loaded keeps load-more on, and after page
                // 3 brings the count to 23 it is switched off. A total of 0 skips this check.
                if (dataTotal > 0 && (dataTotal <= itemList.size())) {
                    Logger2.debug(TAG, "mPullToRefreshLayout.setLoadmoreControl(false)");
                    refreshLayout.setLoadmoreControl(false);
                }
                refreshEmptyState();
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh always requests page 1, which also clears the list when data arrives.
        loadRepairPage(1);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Requests the page after the last one that returned items.
        loadRepairPage(pageIndex + 1);
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserVisible() {
        // The first time the page becomes visible, the initial page 1 load runs through the same
        // path as a pull-to-refresh.
        onRefresh(refreshLayout);
    }

    @Override
    public void onUserInvisible() {

    }

    public void onFragmentResume() {
    }

    /**
     * Delivered on the main thread, so the adapter can be notified directly. Events that arrive
     * while the fragment is not added, or that have an empty order number, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceOrderChangedEvent(ServiceOrderChangedEvent event) {
        Logger2.info(TAG,"工单状态变化");
        if (!isAdded()||TextUtils.isEmpty(event.no)) {
            return;
        }
        if(itemList == null ) return;

        // Only the first item with the same order number is checked, and the adapter is redrawn
        // only when its status actually differs from the event's state.
        for (RePortRepairItemBean item : itemList) {
            if (event.no.equals(item.getNo())) {
                //状态不一致
                if(item.getStatus() != event.orderState){
                    item.setStatus(event.orderState);
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    /**刷新适配器
     */
    public void refreshAdapter() {
        adapter.refreshAddComment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops bus delivery to this fragment.
        EventBus.getDefault().unregister(this);
    }

}
