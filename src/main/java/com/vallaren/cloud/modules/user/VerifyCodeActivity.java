package com.vallaren.cloud.modules.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.user.UserCodeParam;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.view.PasswordInputEditText;
import com.vallaren.utils.ActivityStack;

import org.greenrobot.eventbus.EventBus;

import app.event.AccountUpdateEvent;

/**
 * Takes the 6-digit code that the previous screen had sent to a phone number or an e-mail address
 * ("extra_mode" extra_phone / extra_email) and checks it for the flow named by "from_activity":
 * sign-up goes on to RegisterSetUserNameActivity, a forgotten or changed password to
 * InputNewPwdActivity, and a new phone number or e-mail (person_phone_register /
 * person_email_register) is saved to the account here. The send button resends the code once the
 * 60 s countdown is over. Views are bound by VerifyCodeActivity_ViewBinding.
 */
public class VerifyCodeActivity extends BaseActivityNew implements PasswordInputEditText.OnInputOverListener {

    public static final String FROM_REGISTER = "from_activity_register";
    public static final String FROM_PASSWORD = "from_activity_password";
    public static final String FROM_PASSWORD_CHANGE = "from_activity_password_change";
    public static final String FROM_UPDATE_PHONE = "person_phone_register";
    public static final String FROM_UPDATE_EMAIL = "person_email_register";

    private static final int MSG_COUNTDOWN = 100;
    private static final int MSG_HIDE_ERROR = 300;

    PasswordInputEditText editVerifyCodeInput;
    TextView textVerifycodeError;
    Button btnVerifiyCodeSend;

    private String fromActivity;
    private String extraMode;
    private String phoneNumber;
    private String countryCode;
    private String emailAddress;
    private String token;
    private String lastSubmittedCode;

    private int countdown = 60;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (isFinishing()) return;
            if (msg.what == MSG_COUNTDOWN) {
                countdown--;
                showCountdown();
            } else if (msg.what == MSG_HIDE_ERROR) {
                textVerifycodeError.setVisibility(View.INVISIBLE);
                editVerifyCodeInput.setText("");
                lastSubmittedCode = null;
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_verify_code;
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        Intent intent = getIntent();
        fromActivity = intent.getStringExtra("from_activity");
        extraMode = intent.getStringExtra("extra_mode");
        phoneNumber = intent.getStringExtra("phone_number");
        countryCode = intent.getStringExtra("country_code");
        emailAddress = intent.getStringExtra("email_address");
        token = intent.getStringExtra("token");
    }

    @Override
    protected void initViews() {
        if (FROM_PASSWORD_CHANGE.equals(fromActivity)) {
            setTitleBarText(getString(R.string.E5_1_Title_04_24));
        } else if (FROM_REGISTER.equals(fromActivity)) {
            setTitleBarText(getString(R.string.BT_12));
        } else {
            setTitleBarText(getString(R.string.A2_6_Header_32));
        }
        // The previous screen has just sent the code, so resending waits for the countdown.
        showCountdown();
    }

    @Override
    protected void setEventListener() {
        editVerifyCodeInput.setOnInputOverListener(this);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private boolean isPhoneMode() {
        return "extra_phone".equals(extraMode);
    }

    /** the country code as the account server takes it, without '+' */
    private String region() {
        return countryCode == null ? "" : countryCode.replace("+", "");
    }

    /** the code type the account server expects for this flow */
    private String codeType() {
        if (FROM_REGISTER.equals(fromActivity)) return UserCodeParam.Type.SIGN_UP;
        if (FROM_PASSWORD.equals(fromActivity)) return UserCodeParam.Type.RESET_PASSWORD;
        if (FROM_PASSWORD_CHANGE.equals(fromActivity)) return UserCodeParam.Type.UPDATE_PASSWORD;
        return isPhoneMode() ? UserCodeParam.Type.UPDATE_MOBILE : UserCodeParam.Type.UPDATE_EMAIL;
    }

    private void showCountdown() {
        if (countdown > 0) {
            btnVerifiyCodeSend.setText(String.valueOf(countdown));
            btnVerifiyCodeSend.setBackgroundResource(R.drawable.selector_btn_light_red);
            btnVerifiyCodeSend.setTextColor(getResources().getColor(R.color.color_f3c7cc));
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
        } else {
            btnVerifiyCodeSend.setText(getString(R.string.A2_10_Title_02_34));
            btnVerifiyCodeSend.setBackgroundResource(R.drawable.selector_btn_red);
            btnVerifiyCodeSend.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void showError(String msg) {
        textVerifycodeError.setVisibility(View.VISIBLE);
        textVerifycodeError.setText(msg);
        handler.removeMessages(MSG_HIDE_ERROR);
        handler.sendEmptyMessageDelayed(MSG_HIDE_ERROR, 2000);
    }

    public void onViewClicked() {
        // Resend is allowed only once the countdown has reached 0.
        if (countdown > 0) return;
        UserCodeParam param = new UserCodeParam();
        if (isPhoneMode()) {
            param.logonMode = "mobile";
            param.mobile = phoneNumber;
            param.countryCode = region();
        } else {
            param.logonMode = "mail";
            param.email = emailAddress;
        }
        param.type = codeType();
        showLoadingDialog();
        AccountManager.verifyCode(param, new RequestCallback<String>() {
            @Override
            public void onFailure(@NonNull String msg, int status) {
                if (isFinishing()) return;
                dismissLoading();
                showError(msg);
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                if (isFinishing()) return;
                dismissLoading();
                // Each send gives a new token for the password flows.
                if (!TextUtils.isEmpty(result.getData())) {
                    token = result.getData();
                }
                countdown = 60;
                handler.removeMessages(MSG_COUNTDOWN);
                showCountdown();
            }
        });
    }

    @Override
    public void onInputOver(String input) {
        String code = input == null ? "" : input.trim();
        if (code.length() != 6) {
            showError(getString(R.string.A2_10_Text_01));
            return;
        }
        // The same code is not sent twice in a row.
        if (code.equals(lastSubmittedCode)) return;
        lastSubmittedCode = code;
        if (FROM_UPDATE_PHONE.equals(fromActivity) || FROM_UPDATE_EMAIL.equals(fromActivity)) {
            updateAccount(code);
        } else {
            checkCode(code);
        }
    }

    private void checkCode(final String code) {
        showLoadingDialog();
        AccountManager.verifyAccountCode(isPhoneMode(), region(), phoneNumber, emailAddress, code, codeType(),
                new RequestCallback<String>() {
                    @Override
                    public void onFailure(@NonNull String msg, int status) {
                        if (isFinishing()) return;
                        dismissLoading();
                        showError(msg);
                    }

                    @Override
                    public void onResult(@NonNull ResultSupport<String> result) {
                        if (isFinishing()) return;
                        dismissLoading();
                        openNext(code);
                    }
                });
    }

    private void openNext(String code) {
        Intent intent;
        if (FROM_REGISTER.equals(fromActivity)) {
            intent = new Intent(this, RegisterSetUserNameActivity.class);
        } else {
            intent = new Intent(this, InputNewPwdActivity.class);
            intent.putExtra("from_activity", fromActivity);
            intent.putExtra(InputNewPwdActivity.Token, token);
        }
        intent.putExtra("extra_mode", extraMode);
        intent.putExtra("phone_number", phoneNumber);
        intent.putExtra("country_code", countryCode);
        intent.putExtra("email_address", emailAddress);
        intent.putExtra("verify_code", code);
        startActivity(intent);
        finish();
    }

    private void updateAccount(String code) {
        final boolean isPhone = isPhoneMode();
        showLoadingDialog();
        AccountManager.updateSecurityWithCode(isPhone, isPhone ? phoneNumber : emailAddress, region(), code, codeType(),
                new RequestCallback<String>() {
                    @Override
                    public void onFailure(@NonNull String msg, int status) {
                        if (isFinishing()) return;
                        dismissLoading();
                        showError(msg);
                    }

                    @Override
                    public void onResult(@NonNull ResultSupport<String> result) {
                        if (isFinishing()) return;
                        dismissLoading();
                        UserSessionStore store = UserSessionStore.getInstance();
                        if (isPhone) {
                            store.setMobile(phoneNumber);
                            store.setCountryCode(region());
                        } else {
                            store.setEmail(emailAddress);
                        }
                        // 4: phone, 8: e-mail, as the account screens read the event.
                        EventBus.getDefault().post(new AccountUpdateEvent(isPhone ? 4 : 8, true));
                        ActivityStack.INSTANCE.finishActivity(UpdateAccountActivity.class);
                        finish();
                    }
                });
    }
}
