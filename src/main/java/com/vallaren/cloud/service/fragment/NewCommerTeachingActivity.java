/*
 * Shows a list of teaching videos. refresh() fetches the list through
 * ServiceManager.loadTutorialList, fills videoList and binds it to the ListView through
 * NewCommerTeachingAdapter. Tapping a row opens VideoDetailActivity for that item's id. videoList
 * is shared by the load callback and the click listener, so a row position maps straight to the
 * bean at the same index. With no network connection and nothing loaded yet, the no-network empty
 * state is shown and no request is made.
 */
package com.vallaren.cloud.service.fragment;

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
import com.vallaren.cloud.myinfo.adapter.NewCommerTeachingAdapter;
import com.vallaren.cloud.service.activity.VideoDetailActivity;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.NetUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 新手教学视频列表
 * </p>
 */
public class NewCommerTeachingActivity extends BaseActivityNew {
    private static final String TAG = "NewCommerTeachingFragme";
    @BindView(R.id.rootContentView)
    View rootContentView;
    @BindView(R.id.title)
    View view;
    @BindView(R.id.video_teaching_list)
    ListView teachingVideoList;
    /**
     * Backing list for both the adapter and the click handler. It is only cleared and refilled,
     * never reassigned, so both keep reading the same instance.
     */
    List<TechingVideoListBean> videoList = new ArrayList<>();
    private NewCommerTeachingAdapter adapter;
    int pageIndex = 1;

    @Override
    protected int getContentView() {
        return R.layout.service_new_commer_teaching_fragment;
    }

    @Override
    protected View getStateViewRoot() {
        return rootContentView;
    }

    @Override
    protected void initViews() {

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
                // Ignores taps for a position at or past the list size: with 3 videos, position 3
                // does nothing.
                if (videoList != null && videoList.size() > position) {
                    TechingVideoListBean bean = videoList.get(position);
                    Intent intent = new Intent(getApplicationContext(), VideoDetailActivity.class);
                    // The video id goes under the extra key "0", so any reader of this extra needs
                    // that same key.
                    intent.putExtra("0", bean.getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void refresh() {
        // Each refresh reloads the whole list from the server.
        loadTeachingVideos();
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    /**
     * Fetches the whole teaching video list in one request and replaces videoList with it. pageIndex
     * is only read here and is never advanced.
     */
    private void loadTeachingVideos() {
        if (!NetUtil.isNetworkConnected(MyApplication.mContext)) {
            // The empty state appears only when nothing has been loaded, that is videoList is null
            // or of size 0 on page 1. If videos were loaded before, going offline keeps them on
            // screen and only skips the request.
            if (pageIndex == 1 && (videoList != null && videoList.size() <= 0 || videoList == null)) {
                showEmptyState(R.mipmap.pic_no_network, "");
            }
            return;
        }
        // The login token from LoginShare is what is passed as the first argument of
        // loadTutorialList.
        String userId = LoginShare.getInstance().getToken();

        // The dialog opened here is closed by dismissLoading in both onSuccess and onError, unless
        // the activity is already finishing by then.
        showLoadingDialog();
        ServiceManager.loadTutorialList(userId, new RequestDataCallback<List<TechingVideoListBean>>() {


            @Override
            public void onSuccess(ResultSupport<List<TechingVideoListBean>> data) {
                // Skips all UI work once the activity is finishing, since the response can arrive
                // after the user has left.
                if (!isFinishing()) {
                    dismissLoading();
                    List<TechingVideoListBean> beanList = data.getData();
                    // A null or empty result leaves the previous list and adapter untouched, and
                    // no empty state is shown for it.
                    if (beanList != null && beanList.size() > 0) {
                        // Results replace the list contents. A fresh adapter is
                        // bound to the same videoList on every non-empty success.
                        videoList.clear();
                        videoList.addAll(beanList);
                        adapter = new NewCommerTeachingAdapter();
                        teachingVideoList.setAdapter(adapter);
                        adapter.setData(videoList);
                        Log.d(TAG, "beanList is size =" + videoList.size());
                    }
                }

            }

            @Override
            public void onError(String msg, int code) {
                if (!isFinishing()) {
                    dismissLoading();
                    // The server message is shown as is, and the list keeps whatever it held
                    // before.
                    ToastView.showToast(getApplicationContext(), msg);
                }
            }

        });

    }
}
