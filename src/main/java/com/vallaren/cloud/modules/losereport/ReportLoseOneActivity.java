/*
 * Runs the first step of a loss report: the user enters a contact name, a mobile number and a
 * verification code, then taps the title-bar right action. Each input's text watcher sets a flag
 * and calls updateSubmitState, which enables that action only when all three flags are true. A
 * code request stores the token returned by the server in verifyToken. On submit, the inputs, the
 * report type and the token are packed into a ReportLoseBean and sent to ReportLoseTwoActivity,
 * together with the title, the serial number and any car bean.
 */
package com.vallaren.cloud.modules.losereport;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.ReportLoseBean;
import com.vallaren.cloud.manager.UserManager;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PatternUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.TimeButton;

/**
 * 报失/挂失 创建步骤1
 * @see ReportLoseTwoActivity
 */
public class ReportLoseOneActivity extends BaseActivityNew {

    private static final String LOG_TAG = "ReportLoseOneActivity";
    /**
     * These are the keys of the extras read in initViews; a missing id becomes -1.
     */
    public static final String REPORT_LOSE_ONE_ID = "report_lose_one_id";
    public static final String REPORT_LOSE_ONE_TITLE = "report_lose_one_title";
    public static final String REPORT_LOSE_ONE_TYPE = "report_lose_one_type";
    public static final String TYPE = "reportlose_one_activity_type";
    public static final String REPORT_INFO = "report_info";
    public static final String VERIFYTOKEN = "verifyCode";

    @BindView(R.id.et_report_lose_contact)
    EditText et_report_lose_contact;

    @BindView(R.id.btn_report_lose_verify)
    TimeButton btn_report_lose_verify;

    @BindView(R.id.et_report_lose_mobie)
    EditText et_report_lose_mobie;

    @BindView(R.id.et_report_lose_verify)
    EditText et_report_lose_verify;

    @BindView(R.id.report_lose_tips)
    TextView report_lose_tips;

    String reportTitle;
    long reportId = -1L;
    String reportType;
    //挂失数据对象
    protected CarManageBean carBean;
    protected String serialNumber;

    /**
     * Each flag is set only by its own field's watcher and all start false, so the submit action
     * starts disabled.
     */
    private boolean contactFilled = false;
    private boolean mobileValid = false;
    private boolean verifyCodeFilled = false;

    /**
     * Stays empty until a code request succeeds, and is passed on unchanged even if no request has
     * succeeded.
     */
    String verifyToken = "";

    @Override
    protected int getContentView() {
        return R.layout.service_report_lose_one_activity;
    }


    @Override
    protected void initViews() {
        // The code button stays disabled until the mobile watcher sees exactly 11 characters.
        btn_report_lose_verify.setAvailable(false);

        reportTitle = getIntent().getStringExtra(REPORT_LOSE_ONE_TITLE);
        reportId = getIntent().getLongExtra(REPORT_LOSE_ONE_ID, -1);
        reportType = getIntent().getStringExtra(REPORT_LOSE_ONE_TYPE);

        //优先从挂失车辆对象中获取序列号，其次从Intent中获取，仍为空则在CarShare中取出序列号
        carBean = (CarManageBean) getIntent().getSerializableExtra("REPORTTYPE_DATA");
        if (carBean != null) {
            serialNumber = carBean.getSn();
        }
        // A car bean with an empty serial number is dropped, so it is never forwarded to step two.
        // For example, such a bean plus an REPORTTYPE_SN extra of X1 gives serialNumber X1 and no
        // bean on submit.
        if (carBean == null || TextUtils.isEmpty(carBean.getSn())) {
            carBean = null;
            serialNumber = getIntent().getStringExtra("REPORTTYPE_SN");
        }
        if (TextUtils.isEmpty(serialNumber)) {
            serialNumber = CarShare.getInstance().getSn();
        }

        setTitleBarText(reportTitle);

        // Report type "2" shows a single tip; any other value, including null, shows two strings
        // separated by a blank line.
        if ("2".equals(reportType)) {
            report_lose_tips.setText(R.string.C8_2_Text_01);
        } else {
            StringBuffer stringBuffer = new StringBuffer(getString(R.string.C8_5_Text_01)).append("\n").append("\n").append(getString(R.string.C8_5_Text_02));
            report_lose_tips.setText(stringBuffer.toString());
        }
    }

    @Override
    protected void setEventListener() {

        et_report_lose_mobie.addTextChangedListener(mobileWatcher);

        //验证码
        btn_report_lose_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String myNumber = et_report_lose_mobie.getText().toString();

                // The trimmed number must pass PatternUtils.isMobileNumber; an empty or failing
                // number only shows a toast, with no request and no countdown.
                if (TextUtils.isEmpty(myNumber) || !PatternUtils.isMobileNumber(myNumber.trim())) {
                    // 号码格式不对 或为空
                    ToastView.showToast(ReportLoseOneActivity.this, 0, getString(R.string.A3_3_Title_01_44));
                    return;
                }

                requestVerifyCode(myNumber);
                // The countdown starts as soon as the request is sent, not when it succeeds;
                // onError in requestVerifyCode resets the button.
                btn_report_lose_verify.startCountDown(60, 1);
            }
        });

        //联系人
        et_report_lose_contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character, spaces included, counts as filled.
                contactFilled = s.length() > 0;
                updateSubmitState();

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //验证码
        et_report_lose_verify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verifyCodeFilled = s.length() > 0;
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void refresh() {
        // Recomputes the right-action state from the current flags.
        updateSubmitState();
    }

    private TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i(LOG_TAG, "beforeTextChanged");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the length is checked here. Exactly 11 characters marks the number valid and
            // enables the code button, while 10 or 12 disable it; the format is checked again with
            // PatternUtils on submit.
            if (s.length() == 11) {
                mobileValid = true;
                btn_report_lose_verify.setAvailable(true);
            } else {
                mobileValid = false;
                btn_report_lose_verify.setAvailable(false);
            }
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i(LOG_TAG, "afterTextChanged");
        }
    };

    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        return getString(R.string.BT_05);
    }

    void updateSubmitState() {
        if (verifyCodeFilled && contactFilled && mobileValid) {
            setTitleBarRightEnabled(true);
        } else {
            setTitleBarRightEnabled(false);
        }
    }


    private void requestVerifyCode(String phone) {
        // Uses the country code stored in LoginShare, and the data returned on success becomes
        // verifyToken for step two.
        UserManager.sendVerifyCode(
                true,
                LoginShare.getInstance().getCountrycode(),
                phone,
                "",
                "stolen",
                new RequestDataCallback<String>() {
                    @Override
                    public void onSuccess(ResultSupport<String> results) {
                        if (!isFinishing()) {
                            verifyToken = results.getData();
                        }
                    }

                    @Override
                    public void onError(String msg, int code) {
                        if (!isFinishing()) {
                            // On failure the code button is reset and the server message is
                            // toasted.
                            btn_report_lose_verify.reset();
                            ToastView.showToast(getApplicationContext(), msg);
                        }
                    }
                });
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView v) {
        // The code button is reset on every submit tap, before validation, so a rejected submit
        // also resets it.
        btn_report_lose_verify.reset();
        String code = et_report_lose_verify.getText().toString();
        String tel = et_report_lose_mobie.getText().toString();
        String name = et_report_lose_contact.getText().toString();
        // All three fields must be non-empty, and the number must also pass the full PatternUtils
        // check, because the 11-character watcher check alone is not enough.
        if (null != code && code.length() > 0 && null != tel && tel.length() > 0 && null != name && name.length() > 0) {
            if (!PatternUtils.isMobileNumber(tel)) {
                ToastView.showToast(ReportLoseOneActivity.this, 0, getString(R.string.A3_3_Title_01_44));
                return;
            }
            Intent intent = new Intent(ReportLoseOneActivity.this, ReportLoseTwoActivity.class);
            intent.putExtra("report_lose_two_title", reportTitle);
            // carBean is null here when it had no serial number in initViews, so only a bean that
            // has one is sent.
            if (carBean != null) {
                intent.putExtra("REPORTTYPE_DATA", carBean);
            }
            intent.putExtra("REPORTTYPE_SN", serialNumber);
            ReportLoseBean bean = new ReportLoseBean();
            bean.setCode(code);
            bean.setmType(reportType);
            bean.setmVerifyToken(verifyToken);
            bean.setName(name);
            bean.setTel(tel);
            intent.putExtra(REPORT_INFO, bean);
            startActivity(intent);
        } else {
            // 验证码不写入日志，只记录其长度
            Log.e("tag111", "code=" + (code == null ? 0 : code.length()) + "=tel=" + tel + "=name=" + name);
        }
    }
}
