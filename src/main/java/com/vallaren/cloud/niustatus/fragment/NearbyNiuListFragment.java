/*
 * Loads service branches near the user into the list provided by the base site list fragment. When
 * offline, it ends the refresh and shows the empty state only if no branches are held yet. When
 * online, it posts the location, user id and app type, then either refreshes the list or shows the
 * empty state.
 */
package com.vallaren.cloud.niustatus.fragment;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.service.fragment.BaseSiteListFragment;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.ServiceShare;
import com.vallaren.cloud.store.SocketShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.NetUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearbyNiuListFragment extends BaseSiteListFragment {

	@Override
	protected String getViewType() {
		return "VIEW_TYPE_NEARBY_NIU_NETWORK";
	}

	@Override
	protected boolean showTopHeight() {
		return false;
	}

	@Override
	protected void loadData() {
		// Without a connection no request is made, and a list that is already loaded stays on
		// screen.
		if(!NetUtil.isNetworkConnected(MyApplication.mContext)){
			finishRefresh(plSitelistLayout);
            if (branchesList == null || branchesList.size() <= 0) {
                showEmpty(R.mipmap.nearby_empty,getString(R.string.B82_Text_01_64));
            }
		}else {
			double latitude = ServiceShare.getInstance().getLatitude();
			double longitude = ServiceShare.getInstance().getLongitude();

			// 没有服务定位时改用车辆位置
			if ((latitude == 0) || (longitude == 0)) {
                latitude = SocketShare.getInstance().getLatitude();
                longitude = SocketShare.getInstance().getLongitude();
			}

            Map<String, Object> params = new HashMap<>();
            params.put("lat", latitude);
            params.put("lng", longitude);
            params.put("userid", LoginShare.getInstance().getUid());
            params.put("app_type", getAppType());

            Log.d("NearbyNiuListFragment", "params: " + params.toString());
			ServiceManager.loadNearbyBranches(params,new RequestDataCallback<List<BranchesListBean>>(){

				@Override
				public void onSuccess(ResultSupport<List<BranchesListBean>> result) {
					// Responses that arrive after the fragment is detached are ignored, because
					// the views and getString need an attached fragment.
					if (!isAdded()) return;

					branchesList = result.getData();
					// A null or empty response still replaces branchesList before the empty state
					// is shown.
					if (branchesList != null && branchesList.size() > 0) {
						updateAdapterData();
					}else {
                        showEmpty(R.mipmap.nearby_empty,getString(R.string.B82_Text_01_64));
					}
					finishRefresh(plSitelistLayout);
				}

				@Override
				public void onError(String message, int errorCode) {
					if (!isAdded()) return;
					ToastView.showToast(mActivity,message);
					finishRefresh(plSitelistLayout);
                    // On error the empty state is shown even if older branches are still held.
                    showEmpty(R.mipmap.nearby_empty,getString(R.string.B82_Text_01_64));
				}
			});
		}
	}
}
