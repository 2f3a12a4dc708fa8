/*
 * Shows a feedback home screen: a tip text with one tappable span that opens a call dialog, and a
 * list of problem types fetched from the server. refresh() calls loadProblemTypes(), whose
 * callback fills the adapter that setupQuestionList() created in initViews(). Tapping a type
 * passes that item to SubmitCRActivity with request code 1001, and this screen finishes only when
 * that activity answers with result code 1001. The title bar's right text opens MyCRListActivity.
 */
package com.vallaren.cloud.system.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.api.FeedbackApi;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.AppProblemFeedbackBean;
import com.vallaren.cloud.dialog.PhoneDialog;
import com.vallaren.cloud.utils.ClickUtils;
import log.Logger2;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.utils.spanny.ClickableColorSpan;
import app.toast2.ToastUtils;

import java.io.Serializable;
import java.util.List;

/**
 * app反馈
 */
public class AppFeedBackActivity extends BaseActivityNew {

    private static final String TAG = AppFeedBackActivity.class.getSimpleName();
    /**
     * Assigned in initViews(); the span's click handler and the HTTP callbacks use it for
     * resources, toasts and the call dialog.
     */
    private Context context;

    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    private TextView tipTextView;
    private ListView questionTypeList;
    /**
     * Created in setupQuestionList(); onSuccess fills it only when it is non-null, so a response
     * that arrives before initViews() has run is dropped.
     */
    private AppFeedbackAdaper adapter;

    @Override
    protected void initViews() {
        context = this;
        tipTextView = findViewById(R.id.textView_appfeedback_tip);

        questionTypeList = findViewById(R.id.listview_appfeedback_question_type);

        setupTipText();
        setupQuestionList();
    }

    private void setupTipText() {

        // 添加超链接
        String text = getResources().getString(R.string.E4_1_Text_01);
        // The span starts at the first "400" and covers at most 12 characters. Example: "400" at
        // index 10 in a 30-character text gives 10..22; at index 25 the end is capped at 30.
        int start = text.indexOf("400");
        int end = 0;
        if (start != -1) {
            end = Math.min(start + 12, text.length());
        } else {
            // With no "400" in the text, the whole text becomes the clickable span.
            start = 0;
            end = text.length();
        }

        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(
                new ClickableColorSpan(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // When isFastClick() reports a quick repeat tap, the tap is ignored and no
                        // second dialog opens.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        PhoneDialog
                                .getInstance()
                                .showCallDialog(
                                        context,
                                        "400-0000-000",
                                        context.getResources().getString(R.string.PN_94),
                                        context.getResources().getString(
                                                R.string.C1_2_Text_01_64));
                    }
                }, ClickUtils.getColor(getApplicationContext(), R.color.color_4990e2)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipTextView.setText(spannableString);
        // A TextView does not pass taps on to span click handlers unless it has a
        // LinkMovementMethod, so the dialog would never open without this line.
        tipTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void setEventListener() {
    }

    private void loadProblemTypes() {
        HttpCallback<List<AppProblemFeedbackBean>> httpCallback = new HttpCallback<List<AppProblemFeedbackBean>>() {
            @Override
            public void onError(@NonNull String msg, int code) {
                // The request may finish after the screen has begun closing; in that case no toast
                // is shown.
                if (isFinishing()) {
                    return;
                }
                ToastUtils.show(context, msg);
            }

            @Override
            public void onSuccess(@NonNull ApiResponse<List<AppProblemFeedbackBean>> res) {
                if (isFinishing()) {
                    return;
                }

                // The list from the response goes to the adapter as it is, with no filtering or
                // null check here.
                List<AppProblemFeedbackBean> list = res.getData();
                if (adapter != null) {
                    adapter.setData(list);
                }
            }
        };

        // The call is asynchronous; the result arrives later in onSuccess or onError.
        FeedbackApi.getProblemTypes(httpCallback);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_app_feedback;
    }

    private void setupQuestionList() {
        adapter = new AppFeedbackAdaper();
        questionTypeList.setAdapter(adapter);
        questionTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger2.d(TAG, "----------onItemClick-----------position: " + position);
                Intent intent = new Intent(getApplicationContext(), SubmitCRActivity.class);
                // The clicked problem type goes to SubmitCRActivity under the key
                // "app_concrete_problem_list", so the item must be Serializable.
                intent.putExtra("app_concrete_problem_list", (Serializable) adapter.getItem(position));
                // Request code 1001 is the one onActivityResult checks.
                startActivityForResult(intent, 1001);
            }
        });
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.PN_105);
    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        return getString(R.string.E4_1_Header_01_12);
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView titleView) {
        Intent intent = new Intent(getApplicationContext(), MyCRListActivity.class);
        startActivity(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1001. A back press returns RESULT_CANCELED (0), which leaves this
        // screen open.
        if (requestCode == 1001 && resultCode == 1001) {
            this.finish();
        }
    }

    @Override
    protected void refresh() {
        // Each refresh sends a new request, and its result replaces the adapter's data.
        loadProblemTypes();
    }
}
