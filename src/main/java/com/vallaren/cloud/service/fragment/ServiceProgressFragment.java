/*
 * Shows the status steps of one service order in a list. newInstance puts the order number into
 * the arguments, onCreate reads it back, and initViews attaches an empty adapter to the list. The
 * first time the page becomes visible to the user, loadProgress fetches the statuses and hands
 * them to that adapter. Later visibility changes do nothing, so the list is loaded once per
 * fragment instance.
 */
package com.vallaren.cloud.service.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseViewPagerFragment;
import com.vallaren.cloud.modules.niucare.bean.ServiceOrderStatusBean;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.service.adapter.ServiceProgressAdapter;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.util.ArrayList;
import java.util.List;

public class ServiceProgressFragment extends BaseViewPagerFragment {

    private static final String TAG = ServiceProgressFragment.class.getSimpleName();
    /**
     * Argument key shared by newInstance and onCreate; both must use it for the order number to
     * arrive.
     */
    private static final String NUMBER = "number";

    public static ServiceProgressFragment newInstance(String number){
        ServiceProgressFragment serviceProgressFragment = new ServiceProgressFragment();
        Bundle bundle = new Bundle();
        bundle.putString(NUMBER, number);
        serviceProgressFragment.setArguments(bundle);
        return serviceProgressFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // orderNumber stays null when the fragment was created without arguments, and that
            // null is then passed on to the request.
            orderNumber = getArguments().getString(NUMBER);
        }
    }

    @BindView(R.id.listview)
    ListView listView;

    private ServiceProgressAdapter adapter;
    private String orderNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_progress;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        adapter = new ServiceProgressAdapter(getActivity());
        listView.setAdapter(adapter);

    }

    @Override
    protected void initListeners() {

    }

    /**
     * This is the only trigger for loading. onUserVisible is empty, so returning to the page still
     * shows the data from the first load.
     */
    @Override
    public void onFirstUserVisible() {
        loadProgress();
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
     * The loading dialog shown here is dismissed in both callbacks, but only while the fragment is
     * still added.
     */
    private void loadProgress(){
        showLoadingDialog();
        ServiceManager.loadServiceOrderStatus(new RequestDataCallback<List<ServiceOrderStatusBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<ServiceOrderStatusBean>> resultSupport) {
                // A reply that arrives after the fragment has left its activity is dropped before
                // it touches the dialog or adapter, since getActivity would then return null.
                if(!isAdded()) {
                    return;
                }
                dismissLoading();
                List<ServiceOrderStatusBean> list = resultSupport.getData();
                // A missing payload becomes an empty list, so the adapter always receives a
                // non-null list and simply shows no rows.
                if(list == null){
                    list = new ArrayList<>(1);
                }
                adapter.setData(list);
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                if(!isAdded()) {
                    return;
                }
                dismissLoading();
                ToastView.showToast(getActivity(), errorMsg);
            }
        }, orderNumber);

    }

}
