/*
 * Screen that fetches the tutorial video list with the stored login token and shows it in a
 * ListView; tapping an item opens TutorialVideoDetailActivity with that video's id. The base class
 * gets the layout, title text, state root and loading-dialog choice through the overridden hooks,
 * and refresh() starts the load. Offline with nothing loaded, it shows the no-network empty state
 * instead of sending a request. A non-empty response replaces videoList and installs a fresh
 * adapter. An empty or null one leaves the list as it is, and an error shows its message as a
 * toast.
 */
package com.vallaren.cloud.modules.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.TechingVideoListBean;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.NetUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.util.ArrayList;
import java.util.List;

public class NewComerTeachingActivity extends BaseActivityNew{
    private final static String TAG = "NewCommerTeachingFragme";
    @BindView(R.id.rootContentView)
    View rootContentView;
    @BindView(R.id.title)
    View view;
    @BindView(R.id.video_teaching_list)
    ListView teachingVideoList;
    private NewComerTeachingAdapter adapter;
    /**
     * Backing list shared by the click handler and the load callback; the same instance is handed
     * to each new adapter.
     */
    List<TechingVideoListBean> videoList = new ArrayList<>();
    /**
     * Stays 1 here and only gates the offline empty state below.
     */
    int page = 1;//页面默认为第一页

    @Override
    protected int getContentView() {
        return R.layout.tutorial_new_comer_teaching_activity;
    }

    @Override
    protected View getStateViewRoot() {
        return rootContentView;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getResources().getString(R.string.PN_75);
    }

    @Override
    protected void setEventListener() {
        teachingVideoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check ignores positions that no longer match videoList.
                if(videoList != null && videoList.size()>position){
                    TechingVideoListBean bean = videoList.get(position);
                    Intent intent = new Intent(getApplicationContext(),TutorialVideoDetailActivity.class);
                    // The video id travels under the key "id"; the detail screen must read the same
                    // key.
                    intent.putExtra("id",bean.getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void refresh() {
        loadTeachingData();
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
    }

    private void loadTeachingData() {

        if (!NetUtil.isNetworkConnected(MyApplication.mContext)) {
            // && binds before ||, so this reads: first page and (list empty or list null). Rows
            // already on screen therefore suppress the empty state.
            if (page == 1 && (videoList != null && videoList.size() <= 0 || videoList == null)) {
                showEmptyState(R.mipmap.pic_no_network, "");
            }
        } else {

            String token = LoginShare.getInstance().getToken();
            // Both callbacks dismiss this dialog, but only while the activity is not finishing.
            showLoadingDialog();
            ServiceManager.loadTutorialList(token, new RequestDataCallback<List<TechingVideoListBean>>() {
                @Override
                public void onSuccess(ResultSupport<List<TechingVideoListBean>> resultSupport) {
                    // Skips all UI work when the response arrives after the screen has started
                    // closing.
                    if (!isFinishing()) {
                        //关闭之前的申请的loading框
                        dismissLoading();
                        List<TechingVideoListBean> beanList = resultSupport.getData();
                        if (beanList != null && beanList.size() > 0) {
                            // Results replace the list contents, so calling refresh again does
                            // not duplicate entries already shown.
                            videoList.clear();
                            videoList.addAll(beanList);
                            // Each successful load creates and sets a new adapter instead of
                            // updating the old one.
                            adapter = new NewComerTeachingAdapter();
                            teachingVideoList.setAdapter(adapter);
                            adapter.setData(videoList);
                            Log.d(TAG,"beanList is size ="+videoList.size());
                        }
                    }
                }

                @Override
                public void onError(String msg, int state) {
                    if (!isFinishing()) {
                        dismissLoading();
                        ToastView.showToast(getApplicationContext(), msg);
                    }
                }
            });
        }

    }
}
