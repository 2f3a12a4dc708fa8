/*
 * Shows one feedback entry together with its reply. Opening the screen clears the unread-push
 * flag, initValue reads the entry id from the intent, and refresh calls loadDetail, which either
 * shows a no-network empty state or requests the detail for the logged-in uid and that id. The
 * success callback fills the number, date, category, description, a horizontal photo gallery and
 * either the reply block or the not-replied tip; an error shows a toast and closes the screen.
 */
package com.vallaren.cloud.myinfo.activity;

import android.text.TextUtils;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.APPFeedBackDetailsBean;
import com.vallaren.cloud.manager.UserManager;
import com.vallaren.cloud.myinfo.adapter.CRImageAdapter;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.PushDataShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.NetUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描    述：反馈详情
 */
public class MyCRDetailActivity extends BaseActivityNew {
    private static final String TAG = "MyCRDetailActivity";

    /**
     * Intent extra key holding the feedback id that initValue reads and loadDetail sends as the id
     * parameter.
     */
    public static final String CR_DETAIL_ID = "cr_detail_id";

    public static final String TYPE = "my_crdetail_activity_type";//进入该activity的类型

    @BindView(R.id.rootContentView)
    View rootContentView;

    /**
     * Gives the base class rootContentView as the area for state views, such as the empty state
     * shown when offline.
     */
    @Override
    protected View getStateViewRoot() {
        return rootContentView;
    }

    @BindView(R.id.rl_reply)
    RelativeLayout rlReply;//回复布局容器

    @BindView(R.id.tv_reply_content)
    TextView tvReplyContent;//回复内容
    @BindView(R.id.tv_reply_time)
    TextView tvReplyTime;//回复时间

    @BindView(R.id.tv_reply_type)
    TextView tvReplyType;//回复状态

    @BindView(R.id.gallery)
    RecyclerView gallery;

    @BindView(R.id.text_feedback_detail_question_number)
    TextView textFeedbackDetailQuestionNumber;//问题编号

    @BindView(R.id.text_feedback_detail_date)
    TextView textFeedbackDetailDate;//发布时间

    @BindView(R.id.text_feedback_detail_classification)
    TextView textFeedbackDetailClassification;//问题分类标签

    @BindView(R.id.text_feedback_detail_concrete_problem)
    TextView textFeedbackDetailConcreteProblem;//具体问题描述

    @BindView(R.id.text_feedback_detail_unreply_tip)
    TextView textFeedbackDetailUnreplyTip;//未回复显示状态
    @BindView(R.id.rl_feedback_detail)
    RelativeLayout rlFeedbackDetail;

    /**
     * Null when the intent lacks CR_DETAIL_ID.
     */
    String detailId;//反馈问题ID


    @Override
    protected int getContentView() {
        return R.layout.activity_my_cr_detail;
    }

    @Override
    protected void initViews() {
        // Marks pushed feedback as read as soon as the detail screen opens, before any data loads.
        PushDataShare.getInstance().setHasUnread(false);
    }

    @Override
    protected void setEventListener() {

    }

    @Override
    protected void refresh() {
        loadDetail();
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        detailId = getIntent().getStringExtra(CR_DETAIL_ID);
        Log.v(TAG, "mId===" + detailId);
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E4_7_Header_01_24);
    }

    /**
     * 是否使用加载对话框
     */
    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    void loadDetail() {
        // Offline: the detail panel is hidden, the no-network picture is shown as the empty state
        // and no request is sent.
        if (!NetUtil.isNetworkConnected(MyApplication.mContext)) {//判断网络是否可用
            showNetWorkError();
            rlFeedbackDetail.setVisibility(View.GONE);
            showEmptyState(R.mipmap.pic_no_network, null);
            return;
        }
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", LoginShare.getInstance().getUid());
        // String concatenation turns a missing id into the text "null" in the request.
        params.put("id",""+detailId);
        UserManager.getFeedbackDetail(params, new RequestDataCallback<APPFeedBackDetailsBean>() {

            /**
             * 请求指令执行成功
             */
            @Override
            public void onSuccess(ResultSupport<APPFeedBackDetailsBean> ResultSupport) {
                // Skips all view updates if the activity is already finishing when the response
                // arrives.
                if (isFinishing()) {
                    return;
                }
                APPFeedBackDetailsBean appFeedBackListBean = ResultSupport.getData();
                // A null payload leaves every view as laid out, but the loading dialog is still
                // dismissed below.
                if(appFeedBackListBean != null){
                    // The entry id is inserted into the localized pattern E4_7_Title_01_12 with
                    // MessageFormat.
                    textFeedbackDetailQuestionNumber.setText(
                            MessageFormat.format(getString(R.string.E4_7_Title_01_12), appFeedBackListBean.getId()));//问题编号
                    String reportTime = appFeedBackListBean.getCreated_at();
                    if(reportTime != null && reportTime.length() > 0){
                        textFeedbackDetailDate.setText(reportTime);//发送时间
                    } else {
                        textFeedbackDetailDate.setText("");//发送时间
                    }
                    String classA = appFeedBackListBean.getClassA();
                    String classB = appFeedBackListBean.getClassB();
                    // The category line shows only when both parts are non-empty, e.g. classA "A"
                    // with classB "" hides it; otherwise it reads "classA - classB".
                    if(classA != null && classB != null && classA.length()>0 && classB.length() > 0){
                        textFeedbackDetailClassification.setVisibility(View.VISIBLE);
                        textFeedbackDetailClassification.setText(appFeedBackListBean.getClassA() + " - " + appFeedBackListBean.getClassB());//问题分类
                    } else{
                        textFeedbackDetailClassification.setVisibility(View.GONE);
                    }
                    textFeedbackDetailConcreteProblem.setText(appFeedBackListBean.getDesc());//具体问题
                    // Photos are joined with commas and split again: ["a.jpg","b.jpg"] becomes
                    // "a.jpg,b.jpg" and then a two-item list, while a single "a.jpg" has no comma
                    // and is added to the ArrayList as one item; a null or empty photo list hides
                    // the gallery.
                    String photo = appFeedBackListBean.getPhotos() == null ? null : TextUtils.join(",", appFeedBackListBean.getPhotos());
                    if(photo != null && photo.length()>0){
                        List<String> list = new ArrayList<String>();
                        if(photo.contains(",")){
                            // Arrays.asList returns a fixed-size list backed by the split array,
                            // unlike the ArrayList used in the other branch.
                            list = Arrays.asList(photo.split(","));          //逗号分割成list
                        }else{
                            list.add(photo);
                        }
                        // Each load builds a new horizontal layout manager and adapter, replacing
                        // any earlier ones on the gallery.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(MyCRDetailActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        gallery.setLayoutManager(layoutManager);
                        CRImageAdapter adapter = new CRImageAdapter(MyCRDetailActivity.this, list);
                        gallery.setAdapter(adapter);
                        gallery.setVisibility(View.VISIBLE);
                    } else {
                        gallery.setVisibility(View.GONE);
                    }

                    String replyContent = appFeedBackListBean.getReply();
                    // A non-empty reply shows the reply block with its content and date and hides
                    // the not-replied tip; a null or empty reply does the reverse.
                    if(replyContent != null && replyContent.length()>0){
                        rlReply.setVisibility(View.VISIBLE);
                        tvReplyContent.setText(replyContent);//回复内容
                        tvReplyTime.setText(appFeedBackListBean.getReply_date());//回复时间
                        textFeedbackDetailUnreplyTip.setVisibility(View.GONE);
                        Log.d(TAG, "reply: " + appFeedBackListBean.toString());
                    } else {
                        rlReply.setVisibility(View.GONE);
                        textFeedbackDetailUnreplyTip.setVisibility(View.VISIBLE);
                    }
                }
                dismissLoading();
            }

            /**
             * 请求指令执行失败
             */
            @Override
            public void onError(String error_desc, int error_code) {
                // On failure the error description is toasted and the screen closes instead of
                // showing an empty detail.
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastView.showToast(MyCRDetailActivity.this, error_desc);
                finish();
            }
        });
    }

}
