/*
 * Searches service stations with a chosen sort order and the user's filter tags, shows them as a
 * paged list and, in domestic builds, asks any map-mode fragment in the same activity to reload
 * after each result. Changing the sort order starts a refresh at once, while a new filter is only
 * stored until the next load. Fresh loads replace the list, load-more pages append to it, and a
 * short page switches load-more off.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.modules.servicestore.bean.ServiceStoreFilterBean;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;

import app.config.AppConfig;

import app.toast2.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendSiteSortModeFragment extends ListModeFragment {
    /**
     * Defaults to 0 until setOrderType is called, and is sent as the "order" parameter on every
     * load.
     */
    private int orderType;

    public void setOrderType(int orderType) {
        // Setting the same order again does nothing; a new order starts a pull refresh, or is just
        // kept for the next load if the refresh layout does not exist yet.
        if (this.orderType == orderType) {
            return;
        }

        //重新设置排序
        this.orderType = orderType;

        //触发刷新重新初始化
        PullToRefreshLayout layout = refreshLayout;
        if (layout != null) {
            layout.autoRefresh();
        }
    }

    private ServiceStoreFilterBean filterBean;

    /**
     * For each of the three tag groups it joins the names of selected entries with commas, so
     * selected "A" and "C" give "A,C". A group with nothing selected adds no key, and a null
     * filter adds nothing.
     */
    private void appendFilterParams(Map<String, Object> params) {
        if (filterBean == null) {
            return;
        }

        List<ServiceStoreFilterBean.SelectedTag> serviceList = filterBean.getService();
        List<ServiceStoreFilterBean.StoreType> storeList = filterBean.getStoreTypes();
        List<ServiceStoreFilterBean.SelectedTag> vehicleTypes = filterBean.getVehicleType();

        if (vehicleTypes != null) {
            //车型
            StringBuilder s = new StringBuilder();
            for (ServiceStoreFilterBean.SelectedTag tag : vehicleTypes) {
                if (tag.isSelected()) {
                    s.append(tag.getName());
                    s.append(",");
                }
            }

            if (s.length() > 0) {
                // The substring drops the trailing comma left by the loop.
                params.put("repair_vehicle", s.substring(0, s.length() - 1));
            }
        }

        if (serviceList != null) {
            //服务内容
            StringBuilder mServiceContent = new StringBuilder();
            for (ServiceStoreFilterBean.SelectedTag tag : serviceList) {
                if (tag.isSelected()) {
                    mServiceContent.append(tag.getName());
                    mServiceContent.append(",");
                }
            }

            if (mServiceContent.length() > 0) {
                params.put("service_function", mServiceContent.substring(0, mServiceContent.length() - 1));
            }
        }

        if (storeList != null) {
            //商店类型
            StringBuilder sb = new StringBuilder();

            for (ServiceStoreFilterBean.StoreType type : storeList) {
                if (type.isSelected()) {
                    String name = type.getName();
                    sb.append(name);
                    sb.append(",");
                }
            }

            if (sb.length() > 0) {
                params.put("sale_vehicle", sb.substring(0, sb.length() - 1));
            }
        }
    }

    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void loadData() {
        Map<String, Object> map = new HashMap<>();
        // Keys are put in order, with page last, so a "page" set by the earlier steps is
        // overwritten by the current page.
        map.put("order", orderType);

        appendFilterParams(map);

        buildRequestParams(map, serviceStoreType);

        map.put("page", page);

        ServiceApi.searchStations(map, new RequestCallback<List<BranchesListBean>>() {
            @Override
            public void onFailure(@NonNull String msg, int code) {
                // A failed load-more gives its page back so the next attempt requests it again.
                if (loadMoreFlag != 0) page--;
                if (isAdded()) {
                    ToastUtils.show(msg);

                    //记得刷新完成
                    finishRefresh(refreshLayout);
                    showEmptyState(R.mipmap.icon_map_no_dot, getResources().getString(R.string.C_42_L));
                }
            }

            @Override
            public void onResult(@NonNull ResultSupport<List<BranchesListBean>> result) {
                // A result arriving after detach is dropped before any view is touched.
                if (!isAdded()) {
                    return;
                }

                if (loadMoreFlag == 0) {
                    branches.clear();
                    //开启加载更多
                    listView.setLoadmoreControl(true);
                }

                List<BranchesListBean> d = result.getData();
                if (d != null && d.size() > 0) {
                    branches.addAll(d);
                }

                initData();
                finishRefresh(refreshLayout);

                showEmptyState(R.mipmap.icon_map_no_dot, getResources().getString(R.string.C_42_L));

                // Same rule as above: a load-more page with fewer than 20 entries ends load-more.
                if (loadMoreFlag != 0 && d != null && d.size() < 20) {
                    listView.setLoadmoreControl(false);
                }

                // The map reload is requested only when AppConfig.isDomestic is set.
                if (AppConfig.isDomestic) {
                    // 更新地图数据
                    updateMapView();
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        //开启加载更多
        listView.setLoadmoreControl(true);
    }

    /**
     * The host's map mode reads this list back through BranchesListProvider; this has it load again.
     */
    private void updateMapView() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Only fragments in the activity's own fragment manager are checked; those nested inside
        // other fragments are not reached.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapModeFragment) {
                ((MapModeFragment) fragment).reloadIfAdded();
            }
        }
    }

    /**
     * Only stores the filter; unlike setOrderType it starts no refresh, so it takes effect on the
     * next load.
     */
    public void setFilter(ServiceStoreFilterBean bean) {
        filterBean = bean;
    }
}
