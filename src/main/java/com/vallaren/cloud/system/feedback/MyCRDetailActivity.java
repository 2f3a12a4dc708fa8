/*
 * Shows one submitted feedback record: its number, date, classification, description, photos and,
 * if present, the reply. initValue() reads the record id from the intent. refresh() then calls
 * request(), which checks the network, shows a loading dialog and fetches the detail. The success
 * callback fills every view, and toggles the visibility of the optional sections based on which
 * fields are present. On a request error, the screen shows a toast and closes.
 */
package com.vallaren.cloud.system.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.api.FeedbackApi;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.APPFeedBackDetailsBean;
import com.vallaren.cloud.common.adapter.ImageItemsAdapter;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.NavigationUtils;
import log.Logger2;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.utils.NetworkUtils;
import app.toast2.ToastUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class MyCRDetailActivity extends BaseActivityNew {
    /**
     * MyCRListActivity writes this key when it opens this screen, and initValue() reads it.
     */
    public static final String CR_DETAIL_ID = "cr_detail_id";
    public static final String TYPE = "my_crdetail_activity_type";
    private static final String TAG = "MyCRDetailActivity";
    String detailId;

    @Override
    protected void initValue(Bundle savedInstanceState) {
        detailId = getIntent().getStringExtra(CR_DETAIL_ID);
        Logger2.v(TAG, "mId===" + detailId);
    }

    /**
     * Set in initViews() and returned from getStateViewRoot().
     */
    View stateRootView;

    @Override
    protected View getStateViewRoot() {
        return stateRootView;
    }

    private RelativeLayout replyLayout;
    private TextView replyContentText;
    private TextView replyTimeText;
    private TextView replyTypeText;
    private RecyclerView photoGallery;
    private TextView questionNumberText;
    private TextView dateText;
    private TextView classificationText;
    private TextView problemText;
    private TextView unrepliedTipText;
    private RelativeLayout detailLayout;

    @Override
    protected void initViews() {
        stateRootView = findViewById(R.id.fl_state_root_view);
        replyLayout = findViewById(R.id.rl_reply);
        replyContentText = findViewById(R.id.tv_reply_content);
        replyTimeText = findViewById(R.id.tv_reply_time);
        replyTypeText = findViewById(R.id.tv_reply_type);
        photoGallery = findViewById(R.id.gallery);
        questionNumberText = findViewById(R.id.text_feedback_detail_question_number);
        dateText = findViewById(R.id.text_feedback_detail_date);
        classificationText = findViewById(R.id.text_feedback_detail_classification);
        problemText = findViewById(R.id.text_feedback_detail_concrete_problem);
        unrepliedTipText = findViewById(R.id.text_feedback_detail_unreply_tip);
        detailLayout = findViewById(R.id.rl_feedback_detail);
    }

    @Override
    protected int getContentView() {
        return R.layout.cr_detail_activity;
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.E4_7_Header_01_24);
    }

    @Override
    protected void refresh() {
        request();
    }

    void request() {
        // When offline, no request is sent: the detail block is hidden and a no-network image is
        // shown in its place.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showNetWorkError();
            detailLayout.setVisibility(View.GONE);
            showEmptyState(R.mipmap.pic_no_network, null);
            return;
        }
        // The loading dialog shown here is dismissed in both callbacks, except when the activity
        // is already finishing.
        showLoadingDialog();


        HttpCallback<APPFeedBackDetailsBean> httpCallback = new HttpCallback<APPFeedBackDetailsBean>() {
            @Override
            public void onError(String msg, int code) {
                if (isFinishing()) {
                    return;
                }

                dismissLoading();
                ToastUtils.show(MyCRDetailActivity.this, msg);
                // A failed request closes the screen instead of leaving it empty.
                finish();
            }

            @Override
            public void onSuccess(ApiResponse<APPFeedBackDetailsBean> res) {
                if (isFinishing()) {
                    return;
                }
                APPFeedBackDetailsBean bean = res.getResult();
                if (bean != null) {
                    // MessageFormat puts the bean's id into the argument placeholder of the
                    // E4_7_Title_01_12 string.
                    questionNumberText.setText(MessageFormat.format(getString(R.string.E4_7_Title_01_12), bean.getId()));

                    String date = bean.getCreated_at();
                    if (date != null && date.length() > 0) {
                        // Converts the server's "yyyy-MM-dd HH:mm:ss" text to "yyyy-MM-dd, HH:mm",
                        // dropping the seconds; a null or empty date shows as blank.
                        date = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd, HH:mm");
                        dateText.setText(date);
                    } else {
                        dateText.setText("");
                    }

                    String classA = bean.getClassA();
                    String classB = bean.getClassB();
                    // The classification line appears only when both parts are non-empty, shown as
                    // "classA - classB"; otherwise it is hidden.
                    if (classA != null && classB != null && classA.length() > 0 && classB.length() > 0) {
                        String classification = bean.getClassA() + " - " + bean.getClassB();
                        classificationText.setVisibility(View.VISIBLE);
                        classificationText.setText(classification);
                    } else {
                        classificationText.setVisibility(View.GONE);
                    }

                    problemText.setText(bean.getDesc());

                    // Declared final so the click lambda below can capture it.
                    final List<String> list = bean.getPhotos();
                    if (list != null && list.size() > 0) {
                        // The photos scroll horizontally, and a new adapter is made on each
                        // successful load.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(MyCRDetailActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        photoGallery.setLayoutManager(layoutManager);
                        ImageItemsAdapter imageAdapter = new ImageItemsAdapter(MyCRDetailActivity.this, list);
                        photoGallery.setAdapter(imageAdapter);
                        photoGallery.setVisibility(View.VISIBLE);
                        // Each tap opens the image viewer on a fresh copy of the photo list,
                        // starting at the tapped position.
                        imageAdapter.setOnItemClickListener((v, position) -> NavigationUtils.showImageListDefault(getApplicationContext(), new ArrayList<>(list), position));
                    } else {
                        photoGallery.setVisibility(View.GONE);
                    }

                    String reply = bean.getReply();
                    // The reply block and the "no reply yet" tip are shown one or the other: a
                    // non-empty reply shows the block with its formatted date, and anything else
                    // shows the tip.
                    if (reply != null && reply.length() > 0) {
                        replyLayout.setVisibility(View.VISIBLE);
                        replyContentText.setText(reply);
                        String replyDate = DateUtils.formatDate(bean.getReply_date(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd, HH:mm");
                        replyTimeText.setText(replyDate);
                        unrepliedTipText.setVisibility(View.GONE);
                        Logger2.d(TAG, "reply: " + bean.toString());
                    } else {
                        replyLayout.setVisibility(View.GONE);
                        unrepliedTipText.setVisibility(View.VISIBLE);
                    }
                }

                // The dialog is dismissed only after the views are filled, so the user never sees
                // a half-filled screen.
                dismissLoading();
            }
        };

        // Concatenating with "" makes sure a String is passed, even when detailId is null.
        FeedbackApi.getFeedbackDetail("" + detailId, httpCallback);
    }

}
