/*
 * Lists the sites the user has collected, reusing the base list fragment's refresh flow. loadData
 * sends the current coordinates, a fixed first page of up to 50 rows and the login token. It then
 * replaces branchesList with the reply, updates the adapter and lets showEmpty choose between rows
 * and the placeholder. While the view exists the fragment is registered on the default EventBus,
 * and any posted BranchesListBean triggers a fresh pull-to-refresh.
 */
package com.vallaren.cloud.service.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我收藏的网点列表
 */
public class MyCollectionSiteSortFragment extends BaseSiteListFragment {


    private static final String LOG_TAG = MyCollectionSiteSortFragment.class.getSimpleName();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered only once the view exists, paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistered with the view, so each recreated view registers once and no event uses
        // unbound views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean showTopHeight() {
        return false;//不显示状态栏的复用view
    }

    //根据传递的参数,来区分界面
    @Override
    protected String getViewType() {
        // Throws NullPointerException if no arguments were set; the from_activity value becomes
        // the view type.
        Bundle arguments = getArguments();
        String type = arguments.getString("from_activity");
        Log.d(LOG_TAG, "distancesite--type:" + type);
        return type;
    }

    @Override
    protected void loadData() {
        double lat = 0;
        double lng = 0;
        lat= ServiceShare.getInstance().getLatitude();
        lng= ServiceShare.getInstance().getLongitude();
        Log.i(LOG_TAG,lat + "=="+ lng);

        // Same fallback as the nearby list: a zero latitude or longitude replaces both with the
        // SocketShare pair.
        if(lat==0||lng==0){
            lat= SocketShare.getInstance().getLatitude();
            lng= SocketShare.getInstance().getLongitude();
        }
        Log.i(LOG_TAG,lat + "="+ lng);

        Map<String, String> options = new HashMap<>();
        // Values are sent as strings built by concatenation, so a latitude of 31.2 goes as "31.2".
        options.put("lat", ""+lat);
        options.put("lng", ""+lng);
        options.put("page", "1");
        options.put("pageLimit", "50");
        options.put("token", LoginShare.getInstance().getToken());

        ServiceManager.loadCollectedBranches(options, new RequestDataCallback<List<BranchesListBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<BranchesListBean>> res) {
                if (isAdded()) {
                    // The reply replaces the list object and may be null; showEmpty then judges
                    // emptiness by the adapter's count.
                    branchesList = res.getData();

                    updateAdapterData();
                    finishRefresh(plSitelistLayout);
                    Log.d(LOG_TAG,"MyCollectionSortFragment-> getNetworkDatas");

                    showEmpty(R.mipmap.icon_map_no_dot,getResources().getString(R.string.C3_3_Text_02));
                }
            }

            @Override
            public void onError(String msg, int code) {
                if(isAdded()) {
                    ToastView.showToast(mActivity, 0, msg);
                    finishRefresh(plSitelistLayout);
                    showEmpty(R.mipmap.icon_map_no_dot,getResources().getString(R.string.C3_3_Text_02));
                }
            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectWebDotEvent(BranchesListBean info) {
        // A null event is ignored; any other bean reloads the whole list on the main thread,
        // whichever site it names.
        if (info != null) {
            Log.d(LOG_TAG, "----LineReportMaintain->onCollectWebDotEvent--------:"
                    + info.toString());
            plSitelistLayout.autoRefresh();
        }
    }


}
