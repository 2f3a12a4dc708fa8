/*
 * Lets the user enter a six-digit code sent to their phone, checks it, and moves on to the next
 * step of registration or of a password reset or change. initValue reads the phone number, country
 * code, origin and token from the launching intent, and the origin then selects the title, the
 * request purpose and the next screen. A countdown driven by delayed messages keeps the resend
 * button inactive for sixty seconds. handleMessage acts on the codes this class posts to
 * customizeHandler for ticks, hiding errors and navigation. Code checks are answered in
 * onCheckVerifyCode, an EventBus subscriber for CheckVerifyCodeEvent, while resends use a direct
 * callback.
 */
package com.vallaren.cloud.launch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.event.CheckVerifyCodeEvent;
import com.vallaren.cloud.manager.RegisterLoginManager;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.PhoneUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.view.PasswordInputEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyCodeActivity extends BaseActivityNew implements PasswordInputEditText.onInputOverListener {

    private static final String TAG = VerifyCodeActivity.class.getSimpleName();

    /**
     * Intent extra keys read in initValue and written when starting the next screen; FromActivity
     * carries one of the three FromActivity_ values below.
     */
    public static final String CountryCode = "country_code";
    public static final String PhoneNumber = "phone_number";
    public static final String VerifyCode = "verify_code";
    // 来自的前个界面
    public static final String FromActivity = "from_activity";

    public static final String FromActivity_Register = "from_activity_register";
    public static final String FromActivity_Password = "from_activity_password";
    public static final String FromActivity_Password_Change = "from_activity_password_change";

    /**
     * Message codes switched on in handleMessage.
     */
    private static final int MSG_COUNTDOWN = 100; // 倒计时
    private static final int MSG_COUNTDOWN_FINISH = 200;
    private static final int MSG_HIDE_ERROR = 300;
    private static final int MSG_NAVIGATE_NEXT = 400;

    private String countryCode;
    private String phoneNumber;
    private String verifyCode;
    private String fromActivity;
    /**
     * Starts as the intent's token extra, is replaced by the data of a successful resend and
     * cleared by a failed one, and is passed on only in the password flows.
     */
    private String token;
    /**
     * The last code sent for checking; onCheckVerifyCode clears it on rejection.
     */
    private String lastSubmittedCode;

    @BindView(R.id.edit_verify_code_input)
    PasswordInputEditText editVerifyCodeInput;
    @BindView(R.id.text_verifycode_error)
    TextView textVerifycodeError;
    @BindView(R.id.btn_verifiy_code_send)
    Button btnVerifiyCodeSend;

    // 60 秒
    private int countdown = 60;

    @Override
    protected int getContentView() {
        return R.layout.activity_verify_code;
    }

    @Override
    protected void initViews() {

        // Paired with unregister in onDestroy; onCheckVerifyCode receives events only while
        // registered.
        EventBus.getDefault().register(this);

        customizeHandler = new CustomizeHandler(this);
        // The first tick comes after one second, so the button first shows 59; after 60 ticks
        // countdown is 0 and resending is allowed.
        customizeHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
    }

    @Override
    protected void setEventListener() {

        editVerifyCodeInput.setOnInputOverListener(this);
    }

    @Override
    protected void refresh() {
        if (FromActivity_Password.equals(fromActivity)) {
            setTitleBarText(getString(R.string.A2_6_Header_32));
        } else if (FromActivity_Password_Change.equals(fromActivity)) {
            setTitleBarText(getString(R.string.E5_1_Title_04_24));
        } else if (FromActivity_Register.equals(fromActivity)) {
            setTitleBarText(getString(R.string.BT_12));
        } else {
            setTitleBarText(getString(R.string.A2_6_Header_32));
        }
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

        // An extra that was not supplied reads as null; the token uses a literal key rather than a
        // constant.
        phoneNumber = getIntent().getStringExtra(PhoneNumber);
        countryCode = getIntent().getStringExtra(CountryCode);
        fromActivity = getIntent().getStringExtra(FromActivity);
        token = getIntent().getStringExtra("token");
    }

    @OnClick(R.id.btn_verifiy_code_send)
    public void onViewClicked() {
        // Clicks do nothing while the countdown runs; countdown is 0 only once a countdown has
        // finished.
        if (countdown == 0) {
            // 请求接口
            requestVerifyCode(countryCode, phoneNumber);
        }
    }

    @Override
    public void onInputOver(String strPass) {
        if (strPass.length() == 6) {
            // A code equal to the last one submitted is not sent again unless it was rejected.
            if(lastSubmittedCode != null && lastSubmittedCode.equals(strPass)){
            }else{
                // 提交校验
                submitVerifyCode(strPass.toString().trim());
                // Kept for the extras that MSG_NAVIGATE_NEXT passes on.
                this.verifyCode = strPass;
                lastSubmittedCode = strPass;
            }
        } else {
            // Input of any length other than six shows an error, which MSG_HIDE_ERROR hides after
            // two seconds.
            textVerifycodeError.setVisibility(View.VISIBLE);
            textVerifycodeError.setText(R.string.A2_10_Text_01);
            customizeHandler.sendEmptyMessageDelayed(MSG_HIDE_ERROR, 2000);
        }

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_COUNTDOWN:
                // Each tick lowers the count by one and schedules the next tick one second later;
                // on reaching 0 it switches to the finished state instead of showing 0.
                countdown--;
                if (countdown == 0) {
                    customizeHandler.sendEmptyMessage(MSG_COUNTDOWN_FINISH);
                } else {
                    btnVerifiyCodeSend.setText("" + countdown);
                    btnVerifiyCodeSend.setBackgroundResource(R.drawable.selector_btn_light_red);
                    btnVerifiyCodeSend.setTextColor(getResources().getColor(R.color.color_f3c7cc));
                    customizeHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                }
                break;
            case MSG_COUNTDOWN_FINISH:
                // 可以重发
                btnVerifiyCodeSend.setText(getString(R.string.A2_10_Title_02_34));
                btnVerifiyCodeSend.setBackgroundResource(R.drawable.selector_btn_red);
                btnVerifiyCodeSend.setTextColor(getResources().getColor(R.color.white));
                break;

            case MSG_HIDE_ERROR:
                textVerifycodeError.setVisibility(View.INVISIBLE);
                // Besides hiding the error, the field is emptied so a fresh code can be typed.
                editVerifyCodeInput.setText("");
                break;

            case MSG_NAVIGATE_NEXT:
                // Stops further ticks; 61 keeps countdown away from 0, so a click on the send
                // button during the switch sends nothing.
                customizeHandler.removeMessages(MSG_COUNTDOWN);
                countdown = 61;
                if (FromActivity_Password.equals(fromActivity) || FromActivity_Password_Change.equals(fromActivity)) {
                    Intent intentPassword = new Intent(this, InputNewPwdActivity.class);
                    // The origin is forwarded so InputNewPwdActivity receives whether this is a
                    // reset or a change.
                    if (FromActivity_Password.equals(fromActivity)) {
                        intentPassword.putExtra("from_activity", FromActivity_Password);
                    } else {
                        intentPassword.putExtra("from_activity", FromActivity_Password_Change);
                    }
                    intentPassword.putExtra(PhoneNumber, phoneNumber);
                    intentPassword.putExtra(CountryCode, countryCode);
                    intentPassword.putExtra(VerifyCode, verifyCode); //提交到 修改密码
                    intentPassword.putExtra("token", token);
                    startActivity(intentPassword);
                    finish();
                } else if (FromActivity_Register.equals(fromActivity)) {
                    // 跳到输入用户名界面
                    Intent intentUserName = new Intent(this, UserNameActivity.class);
                    intentUserName.putExtra(PhoneNumber, phoneNumber);
                    intentUserName.putExtra(CountryCode, countryCode);
                    intentUserName.putExtra(VerifyCode, verifyCode);
                    intentUserName.putExtra(FromActivity, FromActivity_Register);
                    startActivity(intentUserName);
                    finish();
                }
                break;
        }
    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    private void submitVerifyCode(String verifyCode) {
        showLoadingDialog();
        PhoneUtil.hideSoftInput(editVerifyCodeInput);
        // Country code without its plus sign, e.g. "+44" becomes "44".
        String region = countryCode.replace("+", "");

        // The purpose follows the origin: "signup" for registration and "resetpassword" for both
        // password flows. No callback is passed; the loading dialog is dismissed in
        // onCheckVerifyCode.
        if (FromActivity_Register.equals(fromActivity)) {
            //注册接口
            RegisterLoginManager.getInstance().verifyCode(region, phoneNumber, verifyCode, "signup");

        } else if (FromActivity_Password.equals(fromActivity) || FromActivity_Password_Change.equals(fromActivity)) {
            RegisterLoginManager.getInstance().verifyCode(region, phoneNumber, verifyCode, "resetpassword");
        }
    }

    private void requestVerifyCode(String countryCode, String phone) {
        showLoadingDialog();
        PhoneUtil.hideSoftInput(editVerifyCodeInput);
        String region = countryCode.replace("+", "");

        // Both callbacks skip all view work once the activity is finishing.
        RequestDataCallback<String> response = new RequestDataCallback<String>() {
            @Override
            public void onSuccess(ResultSupport<String> result) {
                if (!isFinishing()) {
                    dismissLoading();
                    // With 61, the immediate tick below shows 60 and the full sixty seconds run
                    // before another resend.
                    countdown = 61;
                    // The returned data becomes the token later handed to InputNewPwdActivity.
                    token = result.getData();
                    customizeHandler.sendEmptyMessage(MSG_COUNTDOWN);
                }
            }

            @Override
            public void onFailure(String msg, int status) {
                if (!isFinishing()) {
                    dismissLoading();
                    token = null;
                    textVerifycodeError.setVisibility(View.VISIBLE);
                    textVerifycodeError.setText("" + msg);
                    customizeHandler.sendEmptyMessageDelayed(MSG_HIDE_ERROR, 2000);
                }
            }
        };

        if (FromActivity_Register.equals(fromActivity)) {
            //注册接口
            RegisterLoginManager.getInstance().sendVerifyCode(region, phone, "signup", response);
        } else if (FromActivity_Password.equals(fromActivity) || FromActivity_Password_Change.equals(fromActivity)) {
            RegisterLoginManager.getInstance().sendVerifyCode(region, phone, "resetpassword", response);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so views can be changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckVerifyCode(CheckVerifyCodeEvent event) {
        dismissLoading();
        // Status 0 means success and opens the next screen after 500 ms. Any other status shows
        // the event's message for two seconds and clears lastSubmittedCode.
        if (event.getStatus() == 0) {
            customizeHandler.sendEmptyMessageDelayed(MSG_NAVIGATE_NEXT, 500);
        } else {
            textVerifycodeError.setVisibility(View.VISIBLE);
            textVerifycodeError.setText(event.getMsg());
            lastSubmittedCode = null;
            customizeHandler.sendEmptyMessageDelayed(MSG_HIDE_ERROR, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
