/*
 * Shows one knowledge-base entry fetched from the server and records whether the user found it
 * helpful. `initViews` reads the entry id and title name from the launching intent. `refresh`
 * calls `request`, which loads the entry and fills four sections, hiding any optional section
 * whose text is empty. The id field is shared by `request` and `submitFeedback`, so it must be
 * read before either runs. The two buttons send feedback 1 or 0; "not resolved" also opens the
 * repair report screen without closing this one.
 */
package com.vallaren.cloud.modules.examination;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import log.Logger2;
import com.vallaren.cloud.manager.KnowledgeManager;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.modules.tutorial.bean.KnowledgeQuestionBean;
import com.vallaren.cloud.store.LoginManager;
import com.vallaren.cloud.modules.maintenance.LineReportMaintain;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import app.toast2.ToastUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 故障知识库
 */
public class KnowledgeDetailsActivity extends BaseActivityNew {
    private static final String TAG = "KnowledgeDetails";
    private Button problem_resolved, problem_no_resolved;
    private TextView problem_symptoms, problem_details, operating_warning, operating_solution, problem_symptoms_string_tv,
            problem_details_string_tv,
            operating_warning_string_tv;
    private View problem_symptoms_line, problem_details_line,
            operating_warning_line;
    /**
     * Entry id from the "id" extra, or -1 when the extra is missing; it is sent unchanged both
     * when loading the entry and when sending feedback.
     */
    private int id;
    @Override
    protected int getContentView() {
        return R.layout.service_knowledge_details_activity;
    }

    @Override
    protected void initViews() {
        View title = findViewById(R.id.knowledge_details_title);
        problem_resolved = (Button) findViewById(R.id.problem_resolved);
        problem_no_resolved = (Button) findViewById(R.id.problem_no_resolved);
        problem_symptoms = (TextView) findViewById(R.id.problem_symptoms);
        problem_details = (TextView) findViewById(R.id.problem_details);
        operating_warning = (TextView) findViewById(R.id.operating_warning);
        operating_solution = (TextView) findViewById(R.id.operating_solution);
        problem_symptoms_string_tv = (TextView) findViewById(R.id.problem_symptoms_string_tv);
        problem_symptoms_line = findViewById(R.id.problem_symptoms_line);
        problem_details_string_tv = (TextView) findViewById(R.id.problem_details_string_tv);
        problem_details_line = findViewById(R.id.problem_details_line);
        operating_warning_string_tv = (TextView) findViewById(R.id.operating_warning_string_tv);
        operating_warning_line = findViewById(R.id.operating_warning_line);
        title.setBackgroundColor(getResources().getColor(R.color.color_141d26));
        Intent receivedIntent = getIntent();
        id = receivedIntent.getIntExtra("id", -1);
        String name = receivedIntent.getStringExtra("name");
        // A null or empty name falls back to a fixed header string.
        if (TextUtils.isEmpty(name)) {
            setTitleBarText(getString(R.string.C2_4_Header_01_24));
        } else {
            // The name is wrapped in a red font tag and passed as the format argument to the title
            // pattern, and the result is parsed as HTML so only the name shows in red.
            setTitleBarText(Html.fromHtml(MessageFormat.format(getString(R.string.C2_4_Title_01_20), "<font color='#d40019'>" + name + "</font>")));
        }
    }

    @Override
    protected void refresh() {
        request();
    }

    void request() {
        // The dialog is dismissed in both callbacks, unless the activity is already finishing by
        // the time the response arrives.
        showLoadingDialog();
        KnowledgeManager.getKnowledgeDetail(id, new HttpCallback<KnowledgeQuestionBean>() {
            @Override
            public void onError(@NonNull String errorMsg, int code) {
                // Once the activity is finishing, no toast or view update is made.
                if (isFinishing()) {
                    return;
                }
                ToastUtils.show(getApplicationContext(), errorMsg);
                dismissLoading();
            }

            @Override
            public void onSuccess(@NonNull ApiResponse<KnowledgeQuestionBean> response) {
                if (isFinishing()) {
                    return;
                }
                // The dialog is dismissed before the data is checked, so a response with null data
                // still clears it.
                dismissLoading();
                KnowledgeQuestionBean bean = response.getData();
                // Null data leaves every section as the layout defined it.
                if (bean != null) {
                    Logger2.d(TAG, "KnowledgeQuestionBean=" + bean.toString());
                    String description = bean.getDescription();
                    String details = bean.getDetail();
                    String notice = bean.getNotice();
                    String user_solution = bean.getUser_solution();
                    //问题现象
                    if (TextUtils.isEmpty(description)) {
                        problem_symptoms_line.setVisibility(View.GONE);
                        problem_symptoms_string_tv.setVisibility(View.GONE);
                        problem_symptoms.setVisibility(View.GONE);
                    } else {
                        problem_symptoms_line.setVisibility(View.VISIBLE);
                        problem_symptoms_string_tv.setVisibility(View.VISIBLE);
                        problem_symptoms.setVisibility(View.VISIBLE);
                        problem_symptoms.setText(description);
                    }
                    //问题详情
                    if (TextUtils.isEmpty(details)) {
                        problem_details_line.setVisibility(View.GONE);
                        problem_details_string_tv.setVisibility(View.GONE);
                        problem_details.setVisibility(View.GONE);
                    } else {
                        problem_details_line.setVisibility(View.VISIBLE);
                        problem_details_string_tv.setVisibility(View.VISIBLE);
                        problem_details.setVisibility(View.VISIBLE);
                        problem_details.setText(details);
                    }
                    //操作警告
                    if (TextUtils.isEmpty(notice)) {
                        operating_warning_line.setVisibility(View.GONE);
                        operating_warning_string_tv.setVisibility(View.GONE);
                        operating_warning.setVisibility(View.GONE);
                    } else {
                        operating_warning.setText(notice);
                        operating_warning_line.setVisibility(View.VISIBLE);
                        operating_warning_string_tv.setVisibility(View.VISIBLE);
                        operating_warning.setVisibility(View.VISIBLE);
                    }
                    //操作方案
                    if (TextUtils.isEmpty(user_solution)) {
                        // Unlike the other sections, the solution is never hidden; an empty
                        // solution shows a fixed fallback text instead.
                        operating_solution.setText(R.string.C2_4_Text_01);
                    } else {
                        operating_solution.setText(bean.getUser_solution());
                    }
                }
            }
        });
    }

    @Override
    protected void setEventListener() {
        problem_resolved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {
                // Feedback is sent and the screen closes at once; the request's callbacks only
                // log, so the result never reaches the user.
                submitFeedback(1);
                finish();
            }
        });
        problem_no_resolved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {
                // Feedback 0 is sent, then the repair screen is opened with extras that select the
                // line-repair form.
                submitFeedback(0);
                //跳转到报修页面
                // 跳转报修
                Intent intentToFault = new Intent(getApplicationContext(), LineReportMaintain.class);
                intentToFault.putExtra("service_line_report_maintain", "type_line_maintain");
                intentToFault.putExtra("postType", "lineRepair");
                startActivity(intentToFault);
            }
        });
    }

    /**
     * Builds string parameters and sends them without waiting. For example, id 42, helpful 1 and a
     * logged-in uid give id "42", helpful "1" and userid set to that uid.
     */
    void submitFeedback(int helpful) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        String userId = LoginManager.getInstance().getUid();
        // The userid parameter is left out when no uid is available.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userid", userId);
        }
        params.put("helpful", helpful + "");
        KnowledgeManager.submitFeedback(params, new HttpCallback<String>() {
            @Override
            public void onError(@NonNull String errorMsg, int code) {
                Logger2.e(TAG, "responseInfo=" + errorMsg);
            }

            @Override
            public void onSuccess(@NonNull ApiResponse<String> response) {
                Logger2.d(TAG, "responseInfo=" + response.getData());
            }
        });
    }
}
