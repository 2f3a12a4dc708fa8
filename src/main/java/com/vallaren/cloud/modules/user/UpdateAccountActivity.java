/*
 * Lets a signed-in user bind or replace an email address or phone number, with the mode taken from
 * the "from" intent extra: "person_email_register" means email and "person_phone_register" means
 * phone. initValue either shows the current account with a button that switches to the entry form,
 * or opens the entry form directly. A text watcher then enables the send button, and onClick
 * validates the input and calls sendVerifyCode. A successful request shows a confirm dialog whose
 * button opens VerifyCodeActivity; error 1401 starts behavior verification, whose success clicks
 * the send button again. Shown errors are hidden two seconds later through handler message 100.
 */
package com.vallaren.cloud.modules.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.user.UserCodeParam;
import com.vallaren.cloud.common.countrycode.CountryActivity;
import com.vallaren.cloud.common.verification.BehaviorVerificationActivity;
import com.vallaren.cloud.dialog.OneButtonDialog;
import com.vallaren.cloud.dialog.OneButtonMsgDialog;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.PhoneNoUtils;

import app.country.CountryCodeHelper;

import app.config.AppConfig;

/**
 * 更新邮箱、手机号
 */
public class UpdateAccountActivity extends BehaviorVerificationActivity implements View.OnClickListener {
    private final static String TAG = UpdateAccountActivity.class.getSimpleName();

    private TextView tipText;
    private TextView errorText;
    private LinearLayout phoneLayout;
    private TextView areaCodeText;
    private View areaCodeLine;
    private EditText phoneEdit;
    private ImageView deleteNumberBtn;
    private Button sendCodeButton;
    private View licenceText;
    private LinearLayout currentAccountLayout;
    private ImageView currentAccountIcon;
    private TextView currentAccountTipText;
    private TextView currentAccountText;

    /**
     * Set only by setNextButtonEnabled, and onClick refuses to send while it is false, so the
     * button's look and its behavior stay in step.
     */
    private boolean allMsgWritten;
    /**
     * Value of the "from" extra; only "person_phone_register" makes onClick treat the input as a
     * phone number, and any other value, null included, is handled as email there.
     */
    private String fromType;
    private String originalEmail;
    private String originalPhone;
    /**
     * Dialing code without the leading "+", taken from the session store or the device default,
     * replaced by a pick from CountryActivity, and sent with phone requests.
     */
    private String countryCode;

    /**
     * Request code for CountryActivity; onActivityResult matches it before reading the picked
     * code.
     */
    private static final int REQUEST_COUNTRY_CODE = 200;

    @Override
    protected int getContentView() {
        applyStatusBarStyle();
        return R.layout.user_update_account_activity;
    }

    /**
     * The views looked up here are used by initValue, so this must run before it.
     */
    @Override
    protected void initViews() {
        initTitleBar();
        setTitleBarRightVisibility(View.GONE);
        tipText = (TextView) findViewById(R.id.text_register_tip);
        errorText = (TextView) findViewById(R.id.text_register_error);
        phoneLayout = (LinearLayout) findViewById(R.id.ll_register_phone);
        areaCodeText = (TextView) findViewById(R.id.text_register_area_code);
        phoneEdit = (EditText) findViewById(R.id.text_register_phone_number);
        deleteNumberBtn = (ImageView) findViewById(R.id.img_register_delete_number);
        sendCodeButton = (Button) findViewById(R.id.btn_register_send_verify_code);
        areaCodeLine = findViewById(R.id.text_register_area_code_line);
        licenceText = findViewById(R.id.softwareLicenceText);
        currentAccountLayout = (LinearLayout) findViewById(R.id.currentAccountLayout);
        currentAccountIcon = (ImageView) findViewById(R.id.currentAccountIcon);
        currentAccountTipText = (TextView) findViewById(R.id.currentAccountTxtTip);
        currentAccountText = (TextView) findViewById(R.id.currentAccountTxt);
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        areaCodeText.setOnClickListener(this);
        deleteNumberBtn.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        licenceText.setOnClickListener(this);
        // Re-evaluates the delete icon and the send button after every edit, including the
        // setText("") done by the delete icon.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    deleteNumberBtn.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space in the layout.
                    deleteNumberBtn.setVisibility(View.INVISIBLE);
                }

                // Email needs one character and any other mode six, e.g. phone "13800" (5) leaves
                // the button disabled and "138001" (6) enables it; format checks run only on
                // click.
                if ("person_email_register".equals(fromType)) {
                    setNextButtonEnabled(s.length() > 0);
                } else {
                    setNextButtonEnabled(s.length() >= 6);
                }
            }
        });
    }

    /**
     * Dropping every pending handler message keeps a delayed message 100 from touching errorText
     * after listeners are cleared.
     */
    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 100 is posted two seconds after an error is shown, both by onClick and by a
        // failed send.
        if (msg.what == 100) {
            //去掉error Text
            errorText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        // Previously bound email and phone decide whether the current account is shown first, and
        // are passed on as the "pro" extras to VerifyCodeActivity.
        fromType = getIntent().getStringExtra("from");
        originalEmail = getIntent().getStringExtra("extra_email");
        originalPhone = getIntent().getStringExtra("extra_phone");

        countryCode = UserSessionStore.getInstance().getCountrycode();
        boolean skipVisibleCurrentAccount = getIntent().getBooleanExtra("skipVisibleCurrentAccount", false);
        // The session value wins; only when it is null or empty does the device's dialing code
        // fill in.
        if (TextUtils.isEmpty(countryCode)) {
            //给默认值
            countryCode = CountryCodeHelper.getDialingCode(this);
        }
        Logger2.debug(TAG, "fromActivity = " + fromType + " ,countryCode = " + countryCode);
        boolean isHaveMobileOrMail = !TextUtils.isEmpty(originalPhone) || !TextUtils.isEmpty(originalEmail);
        // The entry form opens directly when the caller asks to skip, or when neither email nor
        // phone is bound and there is no current account to show.
        if (skipVisibleCurrentAccount || !isHaveMobileOrMail) {
            //直接展示注册
            showRegisterView();
        } else {
            //展示当前号码和绑定
            currentAccountLayout.setVisibility(View.VISIBLE);
            // In the current-account state only the bound value and the button are visible, and
            // onClick treats a press on the button as a switch to the entry form.
            phoneLayout.setVisibility(View.GONE);
            tipText.setVisibility(View.INVISIBLE);
            licenceText.setVisibility(View.GONE);

            sendCodeButton.setBackgroundResource(R.drawable.corner_white_gray_btn_bg);
            sendCodeButton.setTextColor(getResources().getColorStateList(R.color.white_button_txtcolor));

            sendCodeButton.setText(R.string.E1_20_Title_02_20);
            // With a fromType matching neither mode, the card keeps its layout defaults and no
            // title or value is set.
            if ("person_email_register".equals(fromType)) {
                setTitleBarText(getString(R.string.E1_2_Title_04_20));
                currentAccountIcon.setImageResource(R.mipmap.icon_email);
                currentAccountTipText.setText(R.string.E1_27_Title_01_30);
                currentAccountText.setText(originalEmail);
            } else if ("person_phone_register".equals(fromType)) {
                setTitleBarText(getString(R.string.A2_1_Title_02_24));
                currentAccountIcon.setImageResource(R.mipmap.icon_phone);
                currentAccountTipText.setText(R.string.E1_20_Title_01_30);
                currentAccountText.setText(PhoneNoUtils.formatPhone(countryCode, originalPhone));
            }
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(final boolean isPhone, final String countryCode, final String phoneNumber, final String emailAddress, String operateType) {
        // Email requests carry mail mode and type "update_email"; phone requests carry mobile
        // mode, the number and the dialing code with type "update_mobile". Both callbacks dismiss
        // the loading dialog.
        showLoadingDialog();
        UserCodeParam param = new UserCodeParam();
        if (!isPhone) {
            param.logonMode = "mail";
            param.email = emailAddress;
            param.type = "update_email";
        } else {
            param.logonMode = "mobile";
            param.mobile = phoneNumber;
            param.countryCode = countryCode;
            param.type = "update_mobile";
        }
        AccountManager.verifyCode(param, new RequestCallback<String>() {
            @Override
            public void onFailure(@NonNull String message, int errorCode) {
                // The callbacks can arrive after the screen is closing, so they return before
                // touching any view.
                if (isFinishing()) return;
                dismissLoading();
                // 1401: behavior verification required
                if (errorCode == 1401) {
                    // Passes the trimmed field text to behavior verification;
                    // onBehaviorVerificationSuccess then repeats the send.
                    startVerifyWithInput();
                } else {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(message);
                    // Clearing the pending hide first, as onClick does, restarts the two-second
                    // window so an earlier message cannot clear this error early.
                    handler.removeMessages(100);
                    handler.sendEmptyMessageDelayed(100, 2000);
                }
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                if (isFinishing()) return;
                dismissLoading();
                // The dialog text uses the values that were sent, not the field's current text.
                showConfirmDialog(isPhone, countryCode, phoneNumber, emailAddress);
            }
        });
    }

    /**
     * 跳转到验证码
     */
    private void jumpToVerifyCode(boolean isPhoneMode) {
        // The new value is read from the field again, while the previous value comes from the
        // extras read in initValue.
        Intent intent = new Intent(UpdateAccountActivity.this, VerifyCodeActivity.class);
        intent.putExtra("from_activity", fromType);
        if (isPhoneMode) {
            intent.putExtra("extra_mode", "extra_phone");
            intent.putExtra("phone_number", phoneEdit.getText().toString().trim());
            intent.putExtra("prophone_number", originalPhone);
            intent.putExtra("country_code", countryCode);
        } else {
            intent.putExtra("extra_mode", "extra_email");
            intent.putExtra("email_address", phoneEdit.getText().toString().trim());
            intent.putExtra("proemail_address", originalEmail);
        }
        startActivity(intent);
    }


    /**
     * 展示发送验证码后的提示dialog
     */
    private void showConfirmDialog(final boolean isPhone, String countryCode, String phoneNumber, String emailAddress) {
        // The message is a fixed string, a newline, then either the formatted phone with its
        // dialing code or the plain email.
        String confirmMsg = isPhone ? getString(R.string.A2_20_Text_01) + "\n" + PhoneNoUtils.formatPhone(countryCode, phoneNumber)
                : getString(R.string.A2_18_Text_01) + "\n" + emailAddress;

        OneButtonMsgDialog dialog = new OneButtonMsgDialog(this);
        dialog.setTitleVisibility(View.GONE);
        // Back and outside touches do not close it, so the button, which calls jumpToVerifyCode,
        // is the way forward.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(confirmMsg);
        dialog.setOnButtonClickListener(new OneButtonDialog.OnButtonClickListener() {
            @Override
            public void onClick2(View btn) {
                jumpToVerifyCode(isPhone);
            }
        });
        dialog.show();
    }

    /**
     * 设置下一步按钮是否可用
     */
    private void setNextButtonEnabled(boolean enabled) {
        // Stores the state read by onClick and swaps the button's background and text color to
        // show it.
        allMsgWritten = enabled;
        if (enabled) {
            sendCodeButton.setBackgroundResource(R.drawable.red_btn_selector);
            sendCodeButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            sendCodeButton.setBackgroundResource(R.drawable.selector_btn_light_red);
            sendCodeButton.setTextColor(getResources().getColor(R.color.color_f3c7cc));
        }
    }

    /**
     * Switches to the entry form with the button disabled until the watcher sees enough text;
     * title and tip differ for adding versus replacing, chosen by whether a value was bound
     * before.
     */
    private void showRegisterView() {
        currentAccountLayout.setVisibility(View.GONE);
        phoneLayout.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        // The licence link appears only for overseas builds; otherwise it keeps its earlier
        // visibility, GONE when coming from the current-account state.
        if (AppConfig.isOverseas) {
            licenceText.setVisibility(View.VISIBLE);
        }
        sendCodeButton.setText(R.string.A2_6_Title_05_34);
        sendCodeButton.setTextColor(getResources().getColorStateList(R.color.selector_text_btn));
        setNextButtonEnabled(false);
        if ("person_email_register".equals(fromType)) {
            areaCodeText.setVisibility(View.GONE);
            areaCodeLine.setVisibility(View.INVISIBLE);
            // TYPE_TEXT_VARIATION_EMAIL_ADDRESS is set together with TYPE_CLASS_TEXT.
            phoneEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            //如果之前绑定过则为更换邮箱
            if (TextUtils.isEmpty(originalEmail)) {
                setTitleBarText(getString(R.string.E1_2_Title_04_20));
                tipText.setText(getString(R.string.A3_13_Title_02_44));
            } else {
                setTitleBarText(getString(R.string.E1_28_Header_01_24));
                tipText.setText(getString(R.string.E1_28_Title_01_44));
            }
        } else if ("person_phone_register".equals(fromType)) {
            // Phone mode shows the current dialing code with a "+" prefix and a phone keypad.
            areaCodeText.setText("+" + countryCode);
            phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            //如果之前绑定过则为更换手机号
            if (TextUtils.isEmpty(originalPhone)) {
                setTitleBarText(getString(R.string.A2_1_Title_02_24));
                tipText.setText(getString(R.string.A3_1_Title_02_44));
            } else {
                setTitleBarText(getString(R.string.E1_21_Header_01_24));
                tipText.setText(getString(R.string.E1_21_Title_01_44));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with a non-empty "phoneCode" replaces the code; a cancelled pick keeps
        // the previous one.
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == RESULT_OK) {
            String code = data.getStringExtra("phoneCode");
            if (!TextUtils.isEmpty(code)) {
                countryCode = code;
                areaCodeText.setText("+" + countryCode);
            }
        }
    }

    @Override
    public void onBehaviorVerificationSuccess() {
        if (isFinishing()) return;
        // Re-runs onClick from the start, so the network check, state check, validation and send
        // all happen again with the current field text.
        sendCodeButton.performClick();
    }

    @Override
    public void onClick(View v) {
        // When checkNetworkState returns true, the click is not handled at all.
        if (DisplayViewUtils.checkNetworkState()) return;
        if (v.getId() == R.id.text_register_area_code) {
            DisplayViewUtils.hideSoftInput(v);
            startActivityForResult(new Intent(this, CountryActivity.class), REQUEST_COUNTRY_CODE);
        } else if (v.getId() == R.id.img_register_delete_number) {
            phoneEdit.setText("");
        } else if (v.getId() == R.id.btn_register_send_verify_code) {
            // allMsgWritten is still false in the current-account state, so this check must come
            // before the allMsgWritten check or the switch would never happen.
            if (currentAccountLayout.getVisibility() == View.VISIBLE) {
                showRegisterView();
                return;
            }
            if (!allMsgWritten) return;
            boolean isSuccess = true;
            String phoneNumber = "";
            String emailAddress = "";
            // The watcher's threshold only guarantees length; isValidPhone or isValidEmail decides
            // the format, and a failure sets the matching error text.
            boolean isPhone = "person_phone_register".equals(fromType);
            if (isPhone) {
                phoneNumber = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber) || !PhoneNoUtils.isValidPhone(phoneNumber)) {
                    isSuccess = false;
                    errorText.setText(getString(R.string.A3_3_Title_01_44));
                }
            } else {
                emailAddress = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(emailAddress) || !PhoneNoUtils.isValidEmail(emailAddress)) {
                    isSuccess = false;
                    errorText.setText(getString(R.string.A2_14_Text_01));
                }
            }
            Logger2.debug(TAG, "countryCode = " + countryCode + " ,phoneNumber = " + phoneNumber + " ,emailInfo = " + emailAddress);
            if (isSuccess) {
                errorText.setVisibility(View.INVISIBLE);
                //发送验证码
                sendVerifyCode(isPhone, countryCode, phoneNumber, emailAddress, "update");
            } else {
                errorText.setVisibility(View.VISIBLE);
                // Removing the pending hide first restarts the two-second window, e.g. two
                // failures one second apart keep the error until two seconds after the second.
                handler.removeMessages(100);
                handler.sendEmptyMessageDelayed(100, 2000);
            }
        } else if (v.getId() == R.id.softwareLicenceText) {
            NavigationUtils.openUserAgreement(this);
        }
    }


    /**
     * Used when the server answers 1401, handing the trimmed field text to startVerify.
     */
    private void startVerifyWithInput() {
        startVerify(phoneEdit.getText().toString().trim());
    }
}
