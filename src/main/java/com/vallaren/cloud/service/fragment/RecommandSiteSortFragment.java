/*
 * Recommended-sites tab of the site sort pager. loadData posts the current position, user id and
 * app type to ServiceManager.searchBranchesV3 and shows the returned branches in the list from
 * BaseSiteListFragment. The view type comes from the arguments set by SiteSortFragment. The
 * position comes from ServiceShare, or from SocketShare when either ServiceShare coordinate is 0.
 */
package com.vallaren.cloud.service.fragment;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.ServiceShare;
import com.vallaren.cloud.store.SocketShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 推荐点
 * </p>
 */
public class RecommandSiteSortFragment extends BaseSiteListFragment {
    private static final String TAG = RecommandSiteSortFragment.class.getSimpleName();

    @Override
    protected boolean showTopHeight() {
        return false;
    }

    @Override
    protected String getViewType() {
        // Reads the arguments Bundle that SiteSortFragment.initFragments sets, and this value is
        // the parent's getViewType().
        String type = getArguments().getString(SiteSortFragment.FROM_ACTIVITY_KEY);
        Log.d(TAG, "distancesite--type:" + type);
        return type;
    }

    @Override
    protected void loadData() {
        double lat = ServiceShare.getInstance().getLatitude();
        double lng = ServiceShare.getInstance().getLongitude();
        Log.d(TAG,lat+"=="+lng);
        // 没有网点定位时使用车辆位置
        if(lat==0||lng==0){
            lat = SocketShare.getInstance().getLatitude();
            lng = SocketShare.getInstance().getLongitude();
        }
        Log.d(TAG,lat+"="+lng);
        Map<String, Object> params = new HashMap<>();
        params.put("lat",lat);
        params.put("lng", lng);
        params.put("userid", LoginShare.getInstance().getUid());
        params.put("app_type", getAppType() );
        ServiceManager.searchBranchesV3(params, new RequestDataCallback<List<BranchesListBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<BranchesListBean>> data) {
                // isAdded() drops the response if the fragment was detached while the request ran,
                // since getResources() below needs an attached fragment.
                if (isAdded()) {
                    // The returned list replaces branchesList outright before the adapter is
                    // refreshed from it.
                    branchesList = data.getData();
                    updateAdapterData();
                    finishRefresh(plSitelistLayout);
                    // showEmpty is called after both success and error, with the same icon and
                    // text.
                    showEmpty(R.mipmap.icon_map_no_dot, getResources().getString(R.string.C3_3_Text_01));
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (isAdded()) {
                    ToastView.showIconToast(mActivity, 0, msg);
                    finishRefresh(plSitelistLayout);
                    showEmpty(R.mipmap.icon_map_no_dot, getResources().getString(R.string.C3_3_Text_01));
                }
            }
        });

    }
}
