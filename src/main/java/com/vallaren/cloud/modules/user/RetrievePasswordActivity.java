/*
 * Runs the screen where a user asks for a password-reset code by phone number or by email, with
 * one input field serving both modes depending on boneyForm. Pressing submit checks that the input
 * is not empty and that the licence box is ticked, otherwise it opens an agreement dialog whose
 * confirm button ticks the box and presses submit again. The request goes through
 * AccountManager.verifyCode with type "reset_password"; a failure with code 1401 starts behaviour
 * verification, and a later success there presses submit again. A successful result shows a toast
 * and passes the returned token to VerifyCodeActivity. The country code comes from the session
 * store or the device default, and CountryActivity can replace it through onActivityResult.
 */
package com.vallaren.cloud.modules.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config.AppConfig;
import app.config.ThemeManager;
import app.toast2.ToastUtils;
import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.user.UserCodeParam;
import com.vallaren.cloud.common.Consumer;
import com.vallaren.cloud.common.countrycode.CountryActivity;
import com.vallaren.cloud.common.verification.BehaviorVerificationActivity;
import com.vallaren.cloud.dialog.TwoButtonClickHandlers;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.launch.PrivacyClickSpan;
import com.vallaren.cloud.launch.SoftwareLicenceLayout;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.PhoneNoUtils;

import app.country.CountryCodeHelper;

import ui.ShapeDrawableFactory;

public class RetrievePasswordActivity extends BehaviorVerificationActivity implements View.OnClickListener {

    private final static String TAG = "RetrievePasswordActivity";

    /**
     * Request code for CountryActivity; onActivityResult only reads the picked code when this
     * value comes back.
     */
    private static final int REQUEST_COUNTRY_CODE = 200;
    private View dividerLine;
    private Button sendTxt;
    private TextView switchText;
    private TextView infoText;
    private TextView tipText;

    private TextView areaCodeText;
    /**
     * True means phone mode. SwitchRetrieveWay flips it, so initViews stores the opposite of the
     * mode it wants before calling it.
     */
    private boolean boneyForm; // 电话找回密码
    private EditText editPhoneNumber;
    private String countryCode;
    private TextView resetTypeTips;
    private SoftwareLicenceLayout licenceText;

    /**
     * Holds isLightMode() once, when the activity is built, so true selects the light colours in
     * initViews and in updateSubmitButtonStyle.
     */
    boolean blackTheme = ThemeManager.getInstance().isLightMode();
    /**
     * Shared by the TextWatcher and the licence check listener, so ticking the licence restyles
     * the button using the current input state.
     */
    boolean hasInputText = false;

    /**
     * 切换找回密码模式
     */
    private void SwitchRetrieveWay() {
        // Clearing the text fires the TextWatcher while boneyForm still holds the old mode; both
        // of its branches give the same empty result.
        editPhoneNumber.setText("");
        boneyForm = !boneyForm;
        if (boneyForm) {
            areaCodeText.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);

            editPhoneNumber.setHint(R.string.A3_1_Title_02_44);
            editPhoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
            infoText.setText(getString(R.string.A2_6_Text_02));
            resetTypeTips.setText(R.string.A2_6_Text_03);
            switchText.setText(getString(R.string.A2_6_Text_01));
            //手机号截取
            applyPhoneLengthFilter(countryCode);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editPhoneNumber.getLayoutParams();
            // A 6dp margin sits next to the visible area code, while the email branch uses 14dp
            // because the area code is hidden.
            layoutParams.setMarginStart(DensityUtil.dp2px(RetrievePasswordActivity.this, 6));
            editPhoneNumber.setLayoutParams(layoutParams);

        } else {
            areaCodeText.setVisibility(View.GONE);
            dividerLine.setVisibility(View.INVISIBLE);
            editPhoneNumber.setHint(R.string.Text_2003_L);
            editPhoneNumber.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            // An empty filter array removes the phone length cap, so addresses longer than 11
            // characters can be typed.
            editPhoneNumber.setFilters(new InputFilter[0]);
            infoText.setText(getString(R.string.A2_15_Text_01));
            resetTypeTips.setText(R.string.A2_15_Text_02);
            switchText.setText(getString(R.string.A2_15_Text_03));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editPhoneNumber.getLayoutParams();
            layoutParams.setMarginStart(DensityUtil.dp2px(RetrievePasswordActivity.this, 14));
            editPhoneNumber.setLayoutParams(layoutParams);
        }

        // The field was just cleared, so the submit button goes back to its empty-input style.
        updateSubmitButtonStyle(false);
    }


    /**
     * 提交手机或邮箱信息以获取重置密码所需的token，成功后进入验证码页
     *
     * @param isPhoneNum  是否是手机号
     * @param phoneNumber 电话
     * @param isEmail     email
     */
    private void retrieveSubmit(boolean isPhoneNum, String phoneNumber, String isEmail) {
        // The loading dialog is dismissed in both callbacks, except when the activity is already
        // finishing.
        showLoadingDialog();
        UserCodeParam requestParams = new UserCodeParam();
        // Only one of email or mobile with countryCode is filled, chosen by isPhoneNum; the caller
        // passes boneyForm.
        if (!isPhoneNum) {
            requestParams.logonMode = "mail";
            requestParams.email = isEmail;

        } else {
            requestParams.logonMode = "mobile";
            requestParams.mobile = phoneNumber;
            requestParams.countryCode = countryCode;

        }
        requestParams.type = "reset_password";
        AccountManager.verifyCode(requestParams, new RequestCallback<String>() {
            @Override
            public void onFailure(@NonNull String error, int code) {
                if (isFinishing()) { //已关闭界面
                    return;
                }
                dismissLoading();
                // Code 1401 needs behaviour verification instead of a toast; after it succeeds,
                // onBehaviorVerificationSuccess presses submit again, which repeats validation and
                // this request.
                if (code == 1401){//需要行为验证
                    restartVerification();
                } else {
                    ToastUtils.show(error);
                }
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                if (RetrievePasswordActivity.this.isFinishing()) { //已关闭界面
                    return;
                }
                dismissLoading();
                // The result data is treated as the reset token and passed to VerifyCodeActivity
                // through showSentMessageAndNavigate.
                String strData = result.getData();
                showSentMessageAndNavigate(strData, phoneNumber, isEmail);
            }
        });
    }


    private void restartVerification() {
        // The trimmed current field text, phone or email, is handed to the inherited startVerify.
        String inputValue = editPhoneNumber.getText().toString().trim();
        startVerify(inputValue);
    }

    private void openVerifyCodeActivity(String token) {
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        intent.putExtra("from_activity", "from_activity_password");
        // The extra keys depend on boneyForm at the time of this call, and the account is read
        // again from the field, not from the submitted value.
        if (boneyForm) {

            intent.putExtra("extra_mode", "extra_phone");
            intent.putExtra("phone_number", editPhoneNumber.getText().toString().trim());
            intent.putExtra("country_code", countryCode);
        } else {
            intent.putExtra("extra_mode", "extra_email");
            intent.putExtra("email_address", editPhoneNumber.getText().toString().trim());
        }
        intent.putExtra("token", token);
        startActivity(intent);
    }

    /**
     * 延迟后展示虚拟键盘
     */
    private void focusInputAndShowKeyboard() {
        // Called through postDelayed from initViews, 100ms after the views are set up.
        editPhoneNumber.requestFocus();
        DisplayViewUtils.setViewFlagsDefault(editPhoneNumber);
    }

    private void applyPhoneLengthFilter(String countryCode) {
        // Returns quietly if the views are not bound yet.
        if (editPhoneNumber == null) {
            return;
        }
        // Only "86" gets an 11-character cap. Any other code installs an empty filter array, which
        // removes the cap.
        if (countryCode.equals("86")) {
            editPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            editPhoneNumber.setFilters(new InputFilter[]{});
        }

    }

    @Override
    protected void releaseHandler() {
        super.releaseHandler();
        // After base cleanup, drops every pending callback and message on the inherited handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, a focused EditText loses focus and the keyboard hides when the touch
        // lands outside it; then normal dispatch goes on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                DisplayViewUtils.hideSoftInput(v);
                v.clearFocus();
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions take the same window dispatch followed by the onTouchEvent fallback used
        // by the base Activity.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Only an EditText can lead to hiding; a null or other focused view returns false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Strict comparisons make a touch on an edge count as outside. Example: view at left
            // 40, top 200, size 600x120 gives bottom 320, so a touch at (100, 350) returns true.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected int getContentView() {
        // The status bar style is applied before the layout id is returned.
        applyStatusBarStyle();
        return R.layout.user_retrieve_password_activity;
    }

    @Override
    protected void initViews() {
        initTitleBar();
        infoText = findViewById(R.id.text_retrieve_pwd_info);
        areaCodeText = findViewById(R.id.text_retrieve_pwd_area_code);
        dividerLine = findViewById(R.id.text_retrieve_pwd_line);
        editPhoneNumber = findViewById(R.id.text_retrieve_pwd_phone_number);
        sendTxt = findViewById(R.id.btn_retrieve_pwd_code);
        resetTypeTips = findViewById(R.id.resetTypeTips);
        switchText = findViewById(R.id.text_retrieve_pwd_switch);
        tipText = findViewById(R.id.text_retrieve_pwd_tip);
        licenceText = findViewById(R.id.softwareLicenceText);
        ImageView imgSwitch = findViewById(R.id.iv_retrieve_pwd_switch);
        ImageView imgTip = findViewById(R.id.iv_retrieve_pwd_tip);
        initTitleBar();
        // The session's stored code wins; if it is empty, the dialing code for the device's
        // country is used.
        countryCode = UserSessionStore.getInstance().getCountrycode();
        if (TextUtils.isEmpty(countryCode)) {//未获取到区号时使用默认区号
            countryCode = CountryCodeHelper.getDialingCode(this);
        }
        areaCodeText.setText("+" + countryCode);
        // Must run after editPhoneNumber is bound, or the null guard skips it.
        applyPhoneLengthFilter(countryCode);

        // "flag" defaults to true. true gives boneyForm false, and SwitchRetrieveWay flips it to
        // phone mode; false ends in email mode.
        boneyForm = !getIntent().getBooleanExtra("flag", true);
        SwitchRetrieveWay();
        updateSubmitButtonStyle(false);
        View bgLayout = findViewById(R.id.parentLayout);
        View phoneNumLayout = findViewById(R.id.phoneNumLayout);
        // The dark-mode flag passed on is the inverse of blackTheme, since blackTheme is true in
        // light mode.
        setDarkMode(!blackTheme);
        licenceText.applyTextColorTheme(!blackTheme);
        if (blackTheme) { //light

            int black = DisplayViewUtils.getColor(this, R.color.l_black);
            bgLayout.setBackgroundColor(DisplayViewUtils.getColor(this, R.color.app_bg_light));
            phoneNumLayout.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_fff_r10));
            areaCodeText.setCompoundDrawablesWithIntrinsicBounds(null, null, DisplayViewUtils.getDrawableCompat(this, R.mipmap.arrow_down_black_solid), null);
            areaCodeText.setTextColor(black);
            resetTypeTips.setTextColor(black);
            switchText.setTextColor(black);
            tipText.setTextColor(black);
            // One drawable instance is tinted and set as the background of both arrow images.
            Drawable arrowDrawable = DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_arrow_right_dark);
            if (arrowDrawable != null) {
                arrowDrawable.setTint(black);
            }
            imgSwitch.setBackground(arrowDrawable);
            imgTip.setBackground(arrowDrawable);
            editPhoneNumber.setTextColor(black);

        } else { //dark
            int white = DisplayViewUtils.getColor(this, R.color.i_white);
            bgLayout.setBackgroundColor(DisplayViewUtils.getColor(this, R.color.app_bg_dark));
            phoneNumLayout.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_303133_r10));
            areaCodeText.setCompoundDrawablesWithIntrinsicBounds(null, null, DisplayViewUtils.getDrawableCompat(this, R.mipmap.arrow_down_white_solid), null);
            areaCodeText.setTextColor(white);
            resetTypeTips.setTextColor(white);
            switchText.setTextColor(white);
            tipText.setTextColor(white);
            Drawable arrowDrawable = DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_arrow_right_dark);
            if (arrowDrawable != null) {
                arrowDrawable.setTint(white);
            }
            imgSwitch.setBackground(arrowDrawable);
            imgTip.setBackground(arrowDrawable);
            editPhoneNumber.setTextColor(white);
            editPhoneNumber.setHintTextColor(DisplayViewUtils.getColor(this, R.color.main_grey_txt_color));
            dividerLine.setBackgroundColor(DisplayViewUtils.getColor(this, R.color.color_44474d));

        }
        // Delayed by 100ms so focus and the keyboard flags are set after the first layout pass.
        editPhoneNumber.postDelayed(() -> focusInputAndShowKeyboard(), 100);
    }


    /**
     * 更新是否启用提交按钮
     *
     * @param allMsgWriteDown 判断输入框内容不为空
     */
    private void updateSubmitButtonStyle(boolean allMsgWriteDown) {
        // Only the look changes; the button stays clickable either way, and onClick does its own
        // emptiness check. false gives a grey 10dp rounded shape.
        if (!allMsgWriteDown) {
            Drawable createCornerDrawable = ShapeDrawableFactory.INSTANCE.createCornerDrawable(DensityUtil.dp2px(this, 10), DisplayViewUtils.getColor(this, R.color.color_919191));
            sendTxt.setBackground(createCornerDrawable);
            if (blackTheme) {
                sendTxt.setTextColor(DisplayViewUtils.getColor(this, R.color.i_white));
            } else {
                sendTxt.setTextColor(DisplayViewUtils.getColor(this, R.color.l_black));
            }
        } else {
            if (blackTheme) {
                sendTxt.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_2c2d2e_r10));
                sendTxt.setTextColor(DisplayViewUtils.getColor(this, R.color.i_white));
            } else {
                sendTxt.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_fff_r10));
                sendTxt.setTextColor(DisplayViewUtils.getColor(this, R.color.l_black));
            }
        }
    }

    private void showAgreementDialog(final View onPassView) {
        String textTitle = getString(R.string.Text_1999_L);
        String textParam;
        if (AppConfig.isDomestic) {
            textParam = getString(R.string.A_176_C);
        } else {
            textParam = getString(R.string.E_97_C_48);
        }
        String textParam2 = getString(R.string.A_177_C);
        // Text_1999_L is formatted with the two link texts, which are then found by their first
        // occurrence to place the clickable spans.
        String strCombined = String.format(textTitle, textParam, textParam2);
        int index1 = strCombined.indexOf(textParam);
        int index2 = strCombined.indexOf(textParam2);
        Spannable spannableMessage = new SpannableString(strCombined);
        // indexOf returns -1 if the formatted text lacks the link text, and then no span is set.
        if (index1 != -1) {
            spannableMessage.setSpan(new PrivacyClickSpan(true), index1, index1 + textParam.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (index2 != -1) {
            spannableMessage.setSpan(new PrivacyClickSpan(false), index2, index2 + textParam2.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TwoButtonMsgDialog dialog = new TwoButtonMsgDialog(this);
        dialog.setTitle(getString(R.string.Text_1998_L));
        dialog.setTitleColor(DisplayViewUtils.getColor(this, R.color.l_black));
        // Both cancel paths are off, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(spannableMessage);
        TextView tv_three_button_content = dialog.getMessageView();
        // The spans respond to taps only with LinkMovementMethod set.
        tv_three_button_content.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        tv_three_button_content.setHighlightColor(DisplayViewUtils.getColor(this, R.color.transparent));//取消点击后出现的背景高亮
        dialog.setMessageGravity(Gravity.START);
        dialog.setLeftBtnText(getString(R.string.BT_02));
        dialog.setRightBtnText(getString(R.string.A_169_C_12));
        dialog.setRightBtnTextColor(DisplayViewUtils.getColor(this, R.color.color_426bf2));
        dialog.setButtonClickListener(new TwoButtonDialog.ButtonClickListener() {
            @Override
            public void onLeftBtnClick(View view) {
                // The left button is handled by the shared TwoButtonClickHandlers helper.
                TwoButtonClickHandlers.onLeftButtonClick(this, view);
            }

            @Override
            public void onRightBtnClick(View view) {
                // Ticks the licence if it is not ticked yet, then presses onPassView (the submit
                // button), so onClick runs again and now passes the licence check.
                if (licenceText != null) {
                    licenceText.clickCheckBoxIfUnchecked();
                    if (onPassView != null) {
                        onPassView.performClick();
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * 提示信息已发送，并跳转至相应修改密码界面
     */
    private void showSentMessageAndNavigate(final String token, final String account,
                                            final String email) {

        // Phone mode shows the number formatted with the current countryCode; email mode shows the
        // address under its own heading.
        String strTip = boneyForm ? (getString(R.string.A2_20_Text_01) + "\n" + PhoneNoUtils.formatPhone(countryCode, account)) : (getString(R.string.A2_18_Text_01) + "\n" + email);
        ToastUtils.show(strTip);
        openVerifyCodeActivity(token);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a CountryActivity pick with RESULT_OK is handled.
        if (requestCode == REQUEST_COUNTRY_CODE) {
            if (resultCode == RESULT_OK) {
                String phoneCode = data.getStringExtra("phoneCode");
                // An empty phoneCode keeps the previous countryCode; either way the label is
                // rewritten with "+" in front.
                if (!TextUtils.isEmpty(phoneCode)) {
                    // The length filter is applied for the new code before it is stored in
                    // countryCode.
                    applyPhoneLengthFilter(phoneCode);
                    countryCode = phoneCode;
                }
                areaCodeText.setText("+" + countryCode);
            }
        }
    }

    @Override
    public void onBehaviorVerificationSuccess() {
        if (isFinishing()) { //已关闭界面
            return;
        }
        // Replays the submit press, which re-reads the field and checks the licence again before
        // sending.
        sendTxt.performClick();
    }

    @Override
    public void onClick(View v) {
        // Quick repeat clicks are dropped before any branch runs.
        if (DisplayViewUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.text_retrieve_pwd_switch) {//切换
            SwitchRetrieveWay();
        } else if (v.getId() == R.id.text_retrieve_pwd_tip) {//帮助中心
            AppRouter.getInstance().openTutorial(this);
        } else if (v.getId() == R.id.text_retrieve_pwd_area_code) {//电话地区码
            // The keyboard is hidden before CountryActivity opens; the result comes back through
            // onActivityResult.
            DisplayViewUtils.hideSoftInput(v);
            Intent intent = new Intent(this, CountryActivity.class);
            startActivityForResult(intent, REQUEST_COUNTRY_CODE);
        } else if (v.getId() == R.id.btn_retrieve_pwd_code) {//提交
            Logger2.debug(TAG, "byPhone = " + boneyForm);

            /**
             * 读取输入的手机号或邮箱
             */
            String account = "";
            String email = "";
            // Only the field for the current mode is filled; the other stays "", and
            // retrieveSubmit ignores it.
            if (boneyForm) {
                account = editPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.show(R.string.A3_1_Title_02_44);
                    return;
                }
            } else {
                email = editPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.show(R.string.Text_2003_L);
                    return;
                }
            }
            // An unticked licence shows the agreement dialog with sendTxt as the view to press
            // again once the user agrees.
            if (!licenceText.isChecked()) {
                showAgreementDialog(sendTxt);
                return;
            }
            Logger2.debug(TAG, "countryCode = " + " ,phoneNumber = " + account + " ,emailInfo = " + email);

            retrieveSubmit(boneyForm, account, email);
        }
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        switchText.setOnClickListener(this);
        areaCodeText.setOnClickListener(this);
        sendTxt.setOnClickListener(this);
        // The tip view is looked up again here because its TextView field is not kept for listener
        // setup.
        findViewById(R.id.text_retrieve_pwd_tip).setOnClickListener(this);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editTxt = "";
                // Both branches set hasInputText to whether the text is non-empty, then restyle
                // the button.
                if (boneyForm) {
                    hasInputText = s.length() >= 1;
                    updateSubmitButtonStyle(hasInputText);
                } else {
                    editTxt = s.toString();
                    hasInputText = editTxt.length() >= 1;
                    updateSubmitButtonStyle(hasInputText);
                }
            }
        };
        editPhoneNumber.addTextChangedListener(textWatcher);
        licenceText.setCheckListener(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                // The ticked value is not used; the button is restyled from the current input
                // state only.
                updateSubmitButtonStyle(hasInputText);
            }
        });
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.A2_6_Header_32);
    }

}
