/*
 * Shows one knowledge-base fault entry and records whether it solved the user's problem. initViews
 * reads the id and name from the launching intent and sets the title. refresh fetches the entry,
 * and loadKnowledgeDetails fills three optional sections plus a solution text. The two buttons
 * post feedback and report a statistic code: "1" for resolved, "2" for not resolved. Leaving by
 * back or the title-bar icon reports "0".
 */
package com.vallaren.cloud.modules.tutorial;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.manager.ServiceApiManager;
import com.vallaren.cloud.modules.tutorial.bean.KnowledgeQuestionBean;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;

import app.toast2.ToastUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class KnowledgeDetailsActivity extends BaseActivityNew {

    private static final String TAG = "KnowledgeDetailsActivity";
    private Button resolvedButton;
    private Button notResolvedButton;
    /**
     * Taken from the "id" extra, -1 when absent; sent to the server unchanged.
     */
    private int knowledgeId;
    private TextView symptomsText;
    private TextView detailsText;
    private TextView warningText;
    private TextView solutionText;
    private TextView symptomsTitleText;
    private TextView detailsTitleText;
    private TextView warningTitleText;
    private View symptomsLine;
    private View detailsLine;
    private View warningLine;

    //故障名称
    private String knowledgeName = "";

    /**
     * Shows the loading dialog; the response fills sections only when data is non-null, otherwise
     * the layout stays as inflated.
     */
    void loadKnowledgeDetails() { // 根据 Id 检索数据
        showLoadingDialog();
        ServiceApiManager.INSTANCE.getKnowledgeDetail(knowledgeId, new RequestCallback<KnowledgeQuestionBean>() {
            @Override
            public void onResult(@NonNull ResultSupport<KnowledgeQuestionBean> result) {
                // Callbacks that arrive after finish() are dropped before any view is touched,
                // including the dialog dismissal.
                if (KnowledgeDetailsActivity.this.isFinishing())
                    return;
                dismissLoading();
                KnowledgeQuestionBean bean = result.getData();
                if (bean != null) {
                    Logger2.d(TAG, "KnowledgeQuestionBean=" + bean.toString());
                    String description = bean.getDescription();
                    String detail = bean.getDetail();
                    String notice = bean.getNotice();
                    String user_solution = bean.getUser_solution();
                    // Each section's divider, title and body are toggled together; null or empty
                    // text hides all three.
                    if (TextUtils.isEmpty(description)) {
                        symptomsLine.setVisibility(View.GONE);
                        symptomsTitleText.setVisibility(View.GONE);
                        symptomsText.setVisibility(View.GONE);
                    } else {
                        symptomsLine.setVisibility(View.VISIBLE);
                        symptomsTitleText.setVisibility(View.VISIBLE);
                        symptomsText.setVisibility(View.VISIBLE);
                        symptomsText.setText(description);
                    }

                    if (TextUtils.isEmpty(detail)) {
                        detailsLine.setVisibility(View.GONE);
                        detailsTitleText.setVisibility(View.GONE);
                        detailsText.setVisibility(View.GONE);
                    } else {
                        detailsLine.setVisibility(View.VISIBLE);
                        detailsTitleText.setVisibility(View.VISIBLE);
                        detailsText.setVisibility(View.VISIBLE);
                        detailsText.setText(detail);
                    }

                    if (TextUtils.isEmpty(notice)) {
                        warningLine.setVisibility(View.GONE);
                        warningTitleText.setVisibility(View.GONE);
                        warningText.setVisibility(View.GONE);
                    } else {
                        // Text is set before the views are shown; the result matches the other
                        // sections.
                        warningText.setText(notice);
                        warningLine.setVisibility(View.VISIBLE);
                        warningTitleText.setVisibility(View.VISIBLE);
                        warningText.setVisibility(View.VISIBLE);
                    }
                    // The solution view is never hidden; an empty value falls back to a fixed
                    // string resource.
                    if (TextUtils.isEmpty(user_solution)) {
                        solutionText.setText(R.string.C2_4_Text_01);
                    } else {
                        solutionText.setText(bean.getUser_solution());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull String responseInfo, int statusCode) {
                if (KnowledgeDetailsActivity.this.isFinishing())
                    return;
                // The server's response text is shown to the user as-is.
                ToastUtils.show(responseInfo);
                dismissLoading();
            }
        });
    }

    /**
     * helpful is 1 for resolved and 0 for not resolved, sent as strings. The callbacks only log,
     * so callers may finish the activity right after calling.
     */
    void submitFeedback(int helpful) { // 提交反馈
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + knowledgeId);
        String userId = UserSessionStore.getInstance().getUid();
        // The userid parameter is omitted when no user id is stored.
        if (!TextUtils.isEmpty(userId))
            params.put("userid", userId);
        params.put("helpful", "" + helpful);
        ServiceApi.postKnowledgeFeedback(params, new RequestCallback<String>() {
            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                Logger2.d(TAG, "responseInfo=" + result.getData());
            }

            @Override
            public void onFailure(@NonNull String responseInfo, int statusCode) {
                Logger2.e(TAG, "responseInfo=" + responseInfo);
            }
        });
    }

    @Override
    protected void initViews() {
        initTitleBar();
        View title = findViewById(R.id.knowledge_details_title); // 标题
        resolvedButton = findViewById(R.id.problem_resolved); // 已解决
        notResolvedButton = findViewById(R.id.problem_no_resolved); // 未解决
        symptomsText = findViewById(R.id.problem_symptoms); // 症状描述
        detailsText = findViewById(R.id.problem_details); // 诊断细节
        warningText = findViewById(R.id.operating_warning); // 维修注意事项
        solutionText = findViewById(R.id.operating_solution); // 相关操作
        symptomsTitleText = findViewById(R.id.problem_symptoms_string_tv); // 症状描述  标题
        symptomsLine = findViewById(R.id.problem_symptoms_line); // 症状描述  下划线
        detailsTitleText = findViewById(R.id.problem_details_string_tv); // 诊断细节  标题
        detailsLine = findViewById(R.id.problem_details_line); // 诊断细节  下划线
        warningTitleText = findViewById(R.id.operating_warning_string_tv); // 维修注意事项  标题
        warningLine = findViewById(R.id.operating_warning_line); // 维修注意事项  下划线


        title.setBackgroundColor(getResources().getColor(R.color.color_141d26));

        Intent intent = getIntent();
        knowledgeId = intent.getIntExtra("id", -1);
        knowledgeName = intent.getStringExtra("name");
        // A null or empty name gives a generic header. Otherwise the name, wrapped in a red font
        // tag, is formatted into the title resource with MessageFormat and rendered as HTML.
        if (TextUtils.isEmpty(knowledgeName)) {
            knowledgeName = "";
            setTitleBarText(getString(R.string.C2_4_Header_01_24));
        } else {
            setTitleBarText(Html.fromHtml(MessageFormat.format(getString(R.string.C2_4_Title_01_20), "<font color='#d40019'>" + knowledgeName + "</font>")));
        }
    }

    @Override
    public void onBackPressed() {
        // Report exit code "0" before the default back handling closes the screen.
        reportExit();
        super.onBackPressed();
    }

    @Override
    protected void onTitleBarBackIconClick(View viewId) {
        reportExit();
        super.onTitleBarBackIconClick(viewId);
    }

    @Override
    protected void setEventListener() {
        // finish() here is not a back press, so the exit code "0" is not reported as well.
        resolvedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFeedback(1);
                finish();
                StatisticReporter.instance.reportSolutionOfProblem(knowledgeName, "1");
            }
        });

        // The activity stays open under the repair report, so returning and pressing back later
        // also reports "0".
        notResolvedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFeedback(0);
                NavigationUtils.openRepairReport(KnowledgeDetailsActivity.this);
                StatisticReporter.instance.reportSolutionOfProblem(knowledgeName, "2");
            }
        });

    }

    private void reportExit() {
        StatisticReporter.instance.reportSolutionOfProblem(knowledgeName, "0");
    }

    @Override
    protected int getContentView() {
        // The status-bar style is applied whenever the base class asks for the layout.
        applyStatusBarStyle();
        return R.layout.knowledge_details_activity;
    }

    @Override
    protected void refresh() {
        // The only shown caller of loadKnowledgeDetails.
        loadKnowledgeDetails();
    }

}
