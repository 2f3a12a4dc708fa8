/*
 * Collects a country code and phone number, asks the server to send a password-reset verification
 * code, and on success opens VerifyCodeActivity with the number, the country code and the token
 * the server returned. A text watcher on the phone field keeps codeButtonEnabled and the button's
 * look in step with whether the field has text, and the click handler checks that flag before
 * sending. Error text goes into a label, and a delayed message with what 100 hides the label again
 * two seconds later through handleMessage. The page-type extra, read in getTitleBarText, chooses
 * both the title and the from_activity value passed to the next page, so openVerifyCode only sees
 * it after getTitleBarText has run.
 */
package com.vallaren.cloud.launch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.manager.RegisterLoginManager;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.PatternUtils;
import com.vallaren.cloud.utils.PhoneNoUtils;
import com.vallaren.cloud.utils.PhoneUtil;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;

/**
 * 找回密码页面
 */
public class RetrievePasswordActivity extends BaseActivityNew {
    private final static String TAG = RetrievePasswordActivity.class.getSimpleName();
    /**
     * Intent extra key whose value is compared against PAGE_LOGIN and PAGE_SETTINGS.
     */
    public static final String PAGETYPE = "pageType";//页面参数
    public static final String PAGE_LOGIN = "page_login";//登录页面
    public static final String PAGE_SETTINGS = "page_setting";//设置页面
    /**
     * Assigned only inside getTitleBarText; null or any unknown value is treated the same as
     * PAGE_LOGIN both for the title and for the forwarded from_activity extra.
     */
    private String pageType ;//页面类型

    @BindView(R.id.text_retrieve_pwd_area_code)
    TextView textRetrievePwdAreaCode;
    @BindView(R.id.text_retrieve_pwd_phone_number)
    EditText textRetrievePwdPhoneNumber;
    @BindView(R.id.img_retrieve_pwd_delete_number)
    ImageView imgRetrievePwdDeleteNumber;
    @BindView(R.id.text_retrieve_pwd_error)
    TextView textRetrievePwdError;
    @BindView(R.id.btn_retrieve_pwd_code)
    Button btnRetrievePwdCode;

    //关联请求国家区号请求码
    private static final int REQUEST_COUNTRY_CODE = 200;
    //是否可以获取验证码，取决于手机号是否输入
    private boolean codeButtonEnabled;

    @Override
    protected int getContentView() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    protected void initViews() {
        // Must exist before any error path calls sendEmptyMessageDelayed on it; its messages come
        // back to handleMessage.
        customizeHandler = new CustomizeHandler(this);
        String countryCode = PhoneNoUtils.getCountryCode(this);
        // An empty country code leaves the layout's default area-code text; otherwise a code such
        // as 86 is shown as "+86".
        if (countryCode.length() > 0) textRetrievePwdAreaCode.setText("+" + countryCode);
        // The phone field starts empty and the watcher has not fired yet, so the button starts in
        // its inactive look.
        setCodeButtonState(false);
    }

    @Override
    protected void setEventListener() {
        // Fires on every edit, including the programmatic clear from the delete icon.
        textRetrievePwdPhoneNumber.addTextChangedListener(new RetrievePasswordActivity.PhoneNumberTextWatcher());
    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    @Override
    protected void refresh() {

    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 100 is handled: the two-second hide posted after each error. Every error posts
        // its own message, so a hide posted earlier can clear a newer error before its full two
        // seconds are up.
        switch (msg.what) {
            case 100:
                textRetrievePwdError.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected void initValue(Bundle bundle) {

    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        Intent intent = getIntent();
        // Side effect here: this is the only place pageType is set, and openVerifyCode relies on
        // it.
        pageType = intent.getStringExtra(PAGETYPE);
        if(PAGE_LOGIN.equals(pageType)){
            return getString(R.string.A2_6_Header_32);
        }else if(PAGE_SETTINGS.equals(pageType)){
            return getString(R.string.E5_1_Title_04_24);
        }else{
            return getString(R.string.A2_6_Header_32);
        }

    }


    @OnClick({R.id.btn_retrieve_pwd_code, R.id.text_retrieve_pwd_tip, R.id.text_retrieve_pwd_area_code, R.id.img_retrieve_pwd_delete_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_retrieve_pwd_code:
                // Ignores taps while the field is empty, even though the button can still be
                // clicked.
                if (!codeButtonEnabled) return;
                // A second tap within two seconds is dropped so that duplicate code requests are
                // not sent.
                if (UIUtils.isFastClickWithin(2000)) return;
                // "+86" becomes "86", so the request carries the bare digits.
                String areaCode = textRetrievePwdAreaCode.getText().toString().replace("+", "").trim();
                String phoneNumber = textRetrievePwdPhoneNumber.getText().toString().trim();
                // After trim the value is never null; this catches input made only of whitespace,
                // which the watcher treats as non-empty.
                if (phoneNumber == null || phoneNumber.length() <= 0) {
                    textRetrievePwdError.setVisibility(View.VISIBLE);
                    textRetrievePwdError.setText(this.getString(R.string.A3_3_Title_01_44));
                    customizeHandler.sendEmptyMessageDelayed(100, 2000L);
                    return;
                }
                // Both the empty case and the format case show the same message and the same
                // two-second auto-hide.
                if (!PatternUtils.isValidPhoneNumber(phoneNumber)) {
                    textRetrievePwdError.setVisibility(View.VISIBLE);
                    textRetrievePwdError.setText(this.getString(R.string.A3_3_Title_01_44));
                    customizeHandler.sendEmptyMessageDelayed(100, 2000L);
                    return;
                }
                // Clears any error still showing from an earlier attempt before the request
                // starts.
                textRetrievePwdError.setVisibility(View.INVISIBLE);
                requestResetCode(areaCode, phoneNumber);
                break;
            case R.id.text_retrieve_pwd_tip:
                // Uses a three-second window, longer than the code button's window.
                if (UIUtils.isFastClickWithin(3000)) return;
                ShowPhoneOrEmailDialog.show(this);
                break;
            case R.id.text_retrieve_pwd_area_code:
                // Hides the soft keyboard before the country picker opens.
                PhoneUtil.hideKeyboard(view);
                Intent intent = new Intent(this, CountryActivity.class);
                startActivityForResult(intent, REQUEST_COUNTRY_CODE);
                break;
            case R.id.img_retrieve_pwd_delete_number:
                // Setting empty text runs the watcher, which hides this icon and puts the code
                // button back in its inactive state.
                textRetrievePwdPhoneNumber.setText("");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or any other request code leaves the shown area code unchanged.
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == RESULT_OK) {
            // CountryActivity returns the code under the key "phoneCode", without a plus sign, so
            // one is added here.
            String countryCode = data.getStringExtra("phoneCode");
            textRetrievePwdAreaCode.setText("+" + countryCode);
        }
    }

    /**
     * Changes only the flag, background and text colour, not View enabled state.
     */
    private void setCodeButtonState(boolean enabled) {
        codeButtonEnabled = enabled;
        if (enabled) {
            btnRetrievePwdCode.setBackgroundResource(R.drawable.selector_btn_red);
            btnRetrievePwdCode.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnRetrievePwdCode.setBackgroundResource(R.drawable.selector_btn_light_red);
            btnRetrievePwdCode.setTextColor(getResources().getColor(R.color.color_f3c7cc));
        }
    }

    /**
     * 发送重设密码验证码
     */
    private void requestResetCode(String countryCode, String phoneNumber) {
        // Dismissed in both callbacks, except when the activity is already finishing.
        showLoadingDialog();
        RegisterLoginManager.getInstance().sendVerifyCode(countryCode, phoneNumber, "resetpassword", new RequestDataCallback<String>() {
            @Override
            public void onSuccess(ResultSupport<String> resultSupport) {
                // Returns without touching views or starting a new page once the activity is
                // finishing.
                if (isFinishing()) return;
                //发送验证码成功
                dismissLoading();
                // The response data is the token that VerifyCodeActivity receives.
                openVerifyCode(resultSupport.getData());
            }

            @Override
            public void onError(String msg, int code) {
                if (isFinishing()) return;
                dismissLoading();
                textRetrievePwdError.setVisibility(View.VISIBLE);
                // Concatenation turns the message into a String before it is shown, so a null
                // message shows the text "null".
                textRetrievePwdError.setText("" + msg);
                // Same two-second auto-hide as the validation errors.
                customizeHandler.sendEmptyMessageDelayed(100, 2000L);
            }
        });
    }

    /**
     * 跳转校验验证码页面
     */
    private void openVerifyCode(String token) {
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        // Reads the fields again when the request succeeds, so edits made while it was pending are
        // what gets forwarded.
        intent.putExtra("phone_number", textRetrievePwdPhoneNumber.getText().toString().trim());
        // Unlike the request, this value keeps its leading "+".
        intent.putExtra("country_code", textRetrievePwdAreaCode.getText().toString().trim());
        // The login page and unknown types send from_activity_password; the settings page sends
        // from_activity_password_change.
        if(PAGE_LOGIN.equals(pageType)){
            intent.putExtra("from_activity","from_activity_password");
        }else if(PAGE_SETTINGS.equals(pageType)){
            intent.putExtra("from_activity","from_activity_password_change");
        }else{
            intent.putExtra("from_activity","from_activity_password");
        }
        intent.putExtra("token", token);
        startActivity(intent);
    }

    private class PhoneNumberTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String phoneNumber = s.toString();
            // Any text at all, even a single space, shows the delete icon and activates the code
            // button; the click path trims the text and rejects it later.
            if (phoneNumber != null && phoneNumber.length() > 0) {
                imgRetrievePwdDeleteNumber.setVisibility(View.VISIBLE);
                setCodeButtonState(true);
            } else {
                imgRetrievePwdDeleteNumber.setVisibility(View.INVISIBLE);
                setCodeButtonState(false);
            }
        }
    }

    /**
     * textview setText()中部分文本需要设置ClickableSpan的时候
     */
    public static class PartTextViewClickable extends ClickableSpan implements View.OnClickListener {
        /**
         * Both the span click and the plain OnClickListener click go to this listener; a null
         * listener would throw when the span is clicked.
         */
        private final View.OnClickListener mListener;

        public PartTextViewClickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Colours come from the application context, so the span keeps no reference to an
            // activity; the underline is removed and a background colour is painted behind the
            // span.
            ds.setColor(MyApplication.mContext.getResources().getColor(R.color.color_4990e2));
            ds.setUnderlineText(false);
            ds.bgColor = MyApplication.mContext.getResources().getColor(R.color.color_f2f2f2);
        }
    }
}
