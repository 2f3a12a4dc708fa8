/*
 * Map-based service home page. Each time it becomes visible, it refreshes the car's expiration
 * data if the selected car has changed and reloads the nearest service branches. initData wires a
 * ShowMapPresenter to this fragment and, once the presenter is set, has it create the map view
 * from the fragment's view and saved state.
 */
package com.vallaren.cloud.service.fragment;

import android.os.Bundle;
import android.view.View;

import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.map.BaseMapViewContract;
import com.vallaren.cloud.map.ShowMapPresenter;
import com.vallaren.cloud.map.ShowMapViewManager;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.ServiceShare;
import com.vallaren.cloud.store.SocketShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

public class TYServiceMainFragment extends BaseTYServiceMainFragment implements View.OnClickListener,BaseMapViewContract.View<BaseMapViewContract.Presenter> {

    @Override
    protected void initData(Bundle savedInstanceState) {
        // the presenter registers itself with this view
        new ShowMapPresenter(this, new ShowMapViewManager());
        if (presenter != null) {
            presenter.createView(getView(), savedInstanceState);
        }
    }

    @Override
    protected void onVisible(boolean isFirstShow, boolean isViewDestroyed) {
        super.onVisible(isFirstShow, isViewDestroyed);
        final String sn = CarShare.getInstance().getSn();
        Log.d("TYServiceMainFragment", "refreshCar, sn=" + sn+", mSn="+ TYServiceMainFragment.this.sn);
        // Only a change of car number triggers loadCarExpirationDate. The new number is cached
        // first, so repeated visits with the same car skip that request.
        if (!sn.equals(TYServiceMainFragment.this.sn)) {
            TYServiceMainFragment.this.sn = sn;
            loadCarExpirationDate();
        }
        double latitude = ServiceShare.getInstance().getLatitude();
        double longitude = ServiceShare.getInstance().getLongitude();
        // If either stored coordinate is zero, both are replaced by the SocketShare pair. For
        // example, 0 and 116.4 from ServiceShare give way to whatever SocketShare holds, so the
        // two sources are never mixed.
        if(latitude == 0 || longitude == 0){
            latitude = SocketShare.getInstance().getLatitude();
            longitude = SocketShare.getInstance().getLongitude();
        }
        // Unlike the expiration date, the branch list is requested again on every visibility.
        ServiceManager.loadNearestBranches(latitude, longitude, new RequestDataCallback<BranchesListBean>() {
            @Override
            public void onSuccess(ResultSupport<BranchesListBean> resultSupport) {
                bindBranch(resultSupport.getData());
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                ToastView.showToast(mActivity, errorMsg);
            }
        });
    }

    @Override
    public boolean isViewFinished() {
        // Reports the view as finished whenever the fragment is not attached to an activity, both
        // before attach and after detach.
        return !isAdded();
    }
}
