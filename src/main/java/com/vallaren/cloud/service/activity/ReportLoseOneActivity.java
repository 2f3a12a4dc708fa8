/*
 * Collects the contact name, mobile number and SMS verification code for a theft report, then
 * passes them on to ReportLoseTwoActivity. initViews reads the title, id, type, bean and sn sent
 * by ReportLoseActivity and picks the tip text by type. Three text watchers keep contactFilled,
 * mobileFilled and verifyFilled in step with the fields, and updateSubmitState enables the title
 * bar's right item only when all three are true. The verify button requests a code whose token
 * lands in verifyToken, and the submit handler copies that token together with the form into a
 * ReportLoseBean.
 */
package com.vallaren.cloud.service.activity;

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
import com.vallaren.cloud.modules.losereport.ReportLoseTwoActivity;

public class ReportLoseOneActivity extends BaseActivityNew {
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
    public static final String REPORT_LOSE_ONE_TITLE = "report_lose_one_title";
    public static final String REPORT_LOSE_ONE_ID = "report_lose_one_id";
    public static final String REPORT_LOSE_ONE_TYPE = "report_lose_one_type";
    public static final String TYPE = "reportlose_one_activity_type";
    public static final String REPORT_INFO = "report_info";
    private static final String TAG = "ReportLoseOneActivity";
    String title;
    /**
     * Stays -1 when the launching Intent carries no REPORT_LOSE_ONE_ID.
     */
    long reportId = -1;
    String type;
    protected String sn;
    protected CarManageBean carBean;

    /**
     * Each flag mirrors whether its field is non-empty (for the mobile field, exactly 11
     * characters long); updateSubmitState reads all three.
     */
    private boolean contactFilled = false;
    private boolean mobileFilled = false;
    private boolean verifyFilled = false;
    /**
     * Stays empty until a verify-code request succeeds; each later success overwrites it.
     */
    String verifyToken = "";
    public static final String VERIFYTOKEN = "verifyCode";
    @Override
    protected int getContentView() {
        return R.layout.service_report_lose_one_activity;
    }

    @Override
    protected void initViews() {
        // Stays disabled until mobileWatcher sees exactly 11 characters.
        btn_report_lose_verify.setAvailable(false);

        title = getIntent().getStringExtra(REPORT_LOSE_ONE_TITLE);
        reportId = getIntent().getLongExtra(REPORT_LOSE_ONE_ID, -1);
        type = getIntent().getStringExtra(REPORT_LOSE_ONE_TYPE);
        // Same sn resolution as ReportLoseActivity: the bean's sn, else the REPORTTYPE_SN extra,
        // else CarShare, dropping a bean that has no sn.
        carBean = (CarManageBean) getIntent().getSerializableExtra(
                ReportLoseActivity.REPORTTYPE_DATA);
        if (carBean != null) {
            sn = carBean.getSn();
        }
        if (carBean == null || TextUtils.isEmpty(carBean.getSn())) {
            carBean = null;
            sn = getIntent().getStringExtra(ReportLoseActivity.REPORTTYPE_SN);
        }
        if (TextUtils.isEmpty(sn)){
            sn = CarShare.getInstance().getSn();
        }

        setTitleBarText(title);
        // Only the car code gets the single tip; the battery code, or a missing type, gets two
        // strings separated by a blank line.
        if (ReportLoseActivity.REPORTTYPE_CAR.equals(type)) {
            report_lose_tips.setText(R.string.C8_2_Text_01);
        }else{
            StringBuffer strb = new StringBuffer(getString(R.string.C8_5_Text_01)).append("\n")
                    .append("\n").append(getString(R.string.C8_5_Text_02));
            report_lose_tips.setText(strb.toString());
        }
    }

    @Override
    protected void setEventListener() {
        et_report_lose_mobie.addTextChangedListener(mobileWatcher);
        btn_report_lose_verify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 获取验证码
                String tel = et_report_lose_mobie.getText().toString();

                // The button is enabled by length alone, so the trimmed number is checked again
                // with PatternUtils. For example, 11 letters pass the watcher but are rejected
                // here with a toast.
                if (TextUtils.isEmpty(tel) || ! PatternUtils.isMobileNumber(tel.trim())) {
                    ToastView.showToast(ReportLoseOneActivity.this, 0, getString(R.string.A3_3_Title_01_44));
                    return;
                }

                requestVerifyCode(tel);

                // The countdown starts as soon as the request is sent, not when it answers;
                // onError in requestVerifyCode resets it.
                btn_report_lose_verify.startCountDown(60, 1);
            }
        });

        et_report_lose_contact.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                contactFilled = s.length() > 0;
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_report_lose_verify.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                verifyFilled = s.length() > 0;
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView titleRightView) {
        // Resets the countdown before validating, so it is stopped even when the submission is
        // rejected below.
        btn_report_lose_verify.reset();
        String code = et_report_lose_verify.getText().toString();
        String tel = et_report_lose_mobie.getText().toString();
        String name = et_report_lose_contact.getText().toString();
        // If any field is empty, this only logs and returns, with no message shown to the user.
        if (code == null || code.length() <= 0 || tel == null || tel.length() <= 0
                || name == null || name.length() <= 0) {
            Log.e("tag111", "codeEmpty=" + TextUtils.isEmpty(code) + "=telEmpty=" + TextUtils.isEmpty(tel)
                    + "=nameEmpty=" + TextUtils.isEmpty(name));
            return;
        }
        // An invalid number shows the same toast as the verify button and stops the submit.
        if (!PatternUtils.isMobileNumber(tel)){
            ToastView.showToast(ReportLoseOneActivity.this, 0, getString(R.string.A3_3_Title_01_44));
            return;
        }

        Intent intent = new Intent(ReportLoseOneActivity.this, ReportLoseTwoActivity.class);
        intent.putExtra("report_lose_two_title", title);
        if (carBean != null) {
            intent.putExtra(ReportLoseActivity.REPORTTYPE_DATA, carBean);
        }
        intent.putExtra(ReportLoseActivity.REPORTTYPE_SN, sn);
        // The bean carries verifyToken as it stands now, which is empty if no code request has
        // succeeded.
        ReportLoseBean reportLoseBean = new ReportLoseBean();
        reportLoseBean.setCode(code);
        reportLoseBean.setmType(type);
        reportLoseBean.setmVerifyToken(verifyToken);
        reportLoseBean.setName(name);
        reportLoseBean.setTel(tel);
        intent.putExtra(REPORT_INFO, reportLoseBean);
        startActivity(intent);

    }

    @Override
    protected void refresh() {
        updateSubmitState();
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        return getString(R.string.BT_05);
    }

    void updateSubmitState() {
        // All three flags must be true. For example, with the name and code filled but a 10-digit
        // number, the right item stays disabled.
        if (verifyFilled && contactFilled && mobileFilled) {
            setTitleBarRightEnabled(true);
        } else {
            setTitleBarRightEnabled(false);
        }
    }

    private TextWatcher mobileWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the exact length counts: 10 or 12 characters both disable the button and clear
            // mobileFilled.
            if (s.length() == 11) {
                mobileFilled = true;

                //手机号为11位时开放获取验证码按钮
                btn_report_lose_verify.setAvailable(true);
            } else {
                mobileFilled = false;
                //当用户手机号非11位时不能发送验证码
                btn_report_lose_verify.setAvailable(false);
            }
            updateSubmitState();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.d(TAG, "beforeTextChanged");
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.d(TAG, "afterTextChanged");
        }
    };
    private void requestVerifyCode(String phoneNumber) {
        // Sends the code request with the stored country code and the literal "stolen". Both
        // callbacks skip their work once the activity is finishing, so no view or field is touched
        // after it closes.
        UserManager.sendVerifyCode(true,
                LoginShare.getInstance().getCountrycode(), phoneNumber, "", "stolen",
                new RequestDataCallback<String>() {

                    @Override
                    public void onSuccess(ResultSupport<String> resultSupport) {
                        if (isFinishing()) {
                            return;
                        }
                        verifyToken = resultSupport.getData();
                    }

                    @Override
                    public void onError(String msg, int code) {
                        // On failure the countdown is reset so the user can request again, and the
                        // server message is shown as a toast using the application context.
                        if (!isFinishing()) {
                            btn_report_lose_verify.reset();
                            ToastView.showToast(getApplicationContext(), msg);
                        }
                    }
                });
    }
}
