/*
 * Registration screen that collects either a phone number, with a dial code chosen from a country
 * list, or an email address, then asks the server to send a signup verification code. A send tap
 * checks the input and the privacy checkbox. An unchecked box opens a consent dialog whose accept
 * button checks it and taps send again. On success a confirmation dialog opens VerifyCodeActivity
 * with the entered contact. Server error 1401 instead starts the inherited behaviour verification,
 * whose success also taps send again. isPhoneRegister is the shared mode flag that every view
 * update, validation and request reads.
 */
package com.vallaren.cloud.modules.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.user.UserCodeParam;
import com.vallaren.cloud.common.countrycode.CountryActivity;
import com.vallaren.cloud.common.Consumer;
import com.vallaren.cloud.common.verification.BehaviorVerificationActivity;
import com.vallaren.cloud.dialog.OneButtonDialog;
import com.vallaren.cloud.dialog.OneButtonMsgDialog;
import com.vallaren.cloud.dialog.TwoButtonClickHandlers;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.launch.PrivacyClickSpan;
import com.vallaren.cloud.launch.SoftwareLicenceLayout;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.ClickUtil;
import com.vallaren.cloud.utils.PhoneNoUtils;

import app.config.AppConfig;
import app.config.ThemeManager;
import app.country.CountryCodeHelper;
import app.country.CountryInfo;
import app.toast2.ToastUtils;
import ui.ShapeDrawableFactory;

import java.io.InputStream;

public class RegisterActivity extends BehaviorVerificationActivity implements View.OnClickListener {

    private ImageView countryFlag;
    private RelativeLayout emailLayout;
    private LinearLayout phoneLayout;
    private FrameLayout emailContainer;
    private LinearLayout flagLayout;
    private TextView areaCodeText;
    private TextView emailText;
    private TextView tipText;
    private EditText phoneInput;
    private EditText emailInput;
    private ImageView deleteEmailButton;
    private Button sendButton;


    /**
     * Holds the dial code (CountryInfo.phoneCode), not the ISO code; it is sent with the request
     * and passed to VerifyCodeActivity as "country_code".
     */
    private String countryCode;
    /**
     * Replaced in initViews from the intent or AppConfig, and flipped each time the mode toggle
     * area is tapped.
     */
    private boolean isPhoneRegister = true;
    private SoftwareLicenceLayout privacyLayout;
    /**
     * Read once when the activity is constructed, so the colours chosen in initViews and
     * setSendButtonEnabled ignore a theme change while the screen is open.
     */
    private boolean isLightMode = ThemeManager.Companion.getInstance().isLightMode();

    /**
     * Matched in onActivityResult to recognise the result coming back from the country list.
     */
    private static final int REQUEST_COUNTRY_CODE = 200;
    private static final String TAG = "RegisterActivity";

    // 根据当前模式更新界面视图显示
    private void updateModeViews() {
        if (isPhoneRegister) {
            phoneLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.GONE);
            emailText.setText(getString(R.string.A3_1_Title_03_44));
            tipText.setText(getString(R.string.A3_1_Title_02_44));
            // Clearing the shown field fires its afterTextChanged, which re-evaluates the send
            // button for the new mode; the hidden field keeps its text until its own mode is shown
            // again.
            phoneInput.setText("");
            phoneInput.requestFocus();

        } else {
            phoneLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.VISIBLE);
            emailText.setText(getString(R.string.A3_13_Title_03_44));
            tipText.setText(getString(R.string.A3_13_Title_02_44));
            emailInput.setText("");
            emailInput.requestFocus();
        }
    }

    // 根据输入内容更新发送按钮状态
    private void updateSendButtonState() {
        // Only checks that the active field is non-empty; phone format and privacy consent are
        // checked later in onClick.
        if (isPhoneRegister) {
            setSendButtonEnabled(phoneInput.getText().length() > 0);
        } else {
            setSendButtonEnabled(emailInput.getText().length() > 0);
        }
    }

    /**
     * Builds a "signup" request whose fields depend on the mode: "mail" carries only the email,
     * and "mobile" carries the number and the dial code. Both callbacks return early if the
     * activity is finishing, so no dialog or toast is shown on a closing window.
     */
    private void requestVerifyCode(final String countryCode, final String phoneNumber, final String email) {
        showLoadingDialog();
        UserCodeParam param = new UserCodeParam();
        if (!isPhoneRegister) {
            param.logonMode = "mail";
            param.email = email;
        } else {
            param.logonMode = "mobile";
            param.mobile = phoneNumber;
            param.countryCode = countryCode;
        }
        param.type = "signup";
        AccountManager.verifyCode(param, new RequestCallback<String>() {
            @Override
            public void onFailure(@NonNull final String msg, int errorCode) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // 1401 starts the behaviour verification instead of showing a toast;
                // onBehaviorVerificationSuccess later taps send again to retry the whole request.
                if (errorCode == 1401) {
                    startVerifyFlow();
                } else {
                    ToastUtils.show(msg);
                }
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> response) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // The confirmation shows the values passed in here, while openVerifyCodeActivity
                // reads the input fields again when the dialog button is tapped.
                showSendConfirmDialog(countryCode, phoneNumber, email);
            }
        });
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * rectangle in window coordinates; a null or non-EditText view returns false. The bounds are
     * strict, so a touch exactly on an edge counts as outside: an EditText at left 40 with width
     * 200 has right 240, and x = 240 returns true.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        boolean flag = false;
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它
                flag = false;
            } else {
                // 使EditText触发一次失去焦点事件
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Reads the trimmed fields at tap time and uses the same extra keys ("extra_mode",
     * "phone_number", "country_code", "email_address") that RegisterSetUserNameActivity reads;
     * "from_activity" marks the registration path.
     */
    private void openVerifyCodeActivity() {
        Intent intent = new Intent(getApplicationContext(), VerifyCodeActivity.class);

        if (isPhoneRegister) {
            intent.putExtra("extra_mode", "extra_phone");
            intent.putExtra("phone_number", phoneInput.getText().toString().trim());
            intent.putExtra("country_code", countryCode);
        } else {
            intent.putExtra("extra_mode", "extra_email");
            intent.putExtra("email_address", emailInput.getText().toString().trim());
        }

        intent.putExtra("from_activity", "from_activity_register");
        startActivity(intent);
    }

    /**
     * 邮箱输入框获取焦点
     */
    private void focusEmailInput() {
        emailInput.requestFocus();
        DisplayViewUtils.setViewFlagsDefault(emailInput);
    }

    /**
     * 邮箱输入框获取焦点
     */
    private void focusEmailInputDelayed() {
        emailInput.requestFocus();
        DisplayViewUtils.setViewFlagsDefault(emailInput);
    }

    /**
     * 限制手机号输入
     */
    private void limitPhoneLength(final String countryCode) {
        Logger2.d(TAG, "limitPhoneInput " + countryCode);
        // A null code returns before touching the filters, so whatever limit was set before stays
        // in place.
        if (countryCode == null) {
            return;
        }
        // "CN" gets an 11-character length filter; any other code replaces the filters with an
        // empty array, which removes that limit after switching away from CN.
        if (countryCode.equals("CN")) {
            // 仅中国限制输入11位数字
            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            phoneInput.setFilters(filters);
        } else {
            phoneInput.setFilters(new InputFilter[]{});
        }
    }

    /**
     * 更新国家信息
     */
    private void updateCountryInfo(final CountryInfo countryInfo) {
        // A dial code of "44" shows as "+44"; the length limit follows the ISO code, not the dial
        // code.
        areaCodeText.setText("+" + countryInfo.phoneCode);
        limitPhoneLength(countryInfo.countryCode);

        // 加载国旗
        final String countryFlagFileName = countryInfo.getCountryFlag();
        // An empty flag name clears both the image and the tag, so a later country can't match a
        // stale tag and skip its load.
        if (TextUtils.isEmpty(countryFlagFileName)) {
            Logger2.e("LoginActivityTag", "get country flag() fail.");
            countryFlag.setImageResource(0);
            countryFlag.setTag("");
            return;
        }

        // 已经加载了当前国家的国旗
        if (countryFlag.getTag() != null && countryFlag.getTag() == countryFlagFileName) {
            return;
        }

        InputStream inputStream = null;
        try {
            // Flags are read from assets under "country_pic/". A failure only logs and keeps the
            // previous image and tag, and the stream is closed in finally either way.
            inputStream = getResources().getAssets().open("country_pic/" + countryFlagFileName);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            countryFlag.setImageBitmap(bitmap);
            countryFlag.setTag(countryFlagFileName);
        } catch (Exception e) {
            Logger2.e(TAG, "get country flag fail.");
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Re-evaluates the send button when the privacy box changes; that look depends only on the
     * input, and consent is enforced in onClick.
     */
    private final Consumer<Boolean> privacyCheckListener = new Consumer<Boolean>() {
        @Override
        public void accept(Boolean checked) {
            updateSendButtonState();
        }
    };


    /**
     * Detaches the privacy listener and drops every pending callback on the inherited handler, so
     * none of them runs after teardown.
     */
    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        privacyLayout.setCheckListener(null);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press outside the focused EditText, hides the keyboard and clears focus, then
        // continues normal dispatch so the touched view still receives the event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                DisplayViewUtils.hideSoftInput(v);
                v.clearFocus();
            }
            return super.dispatchTouchEvent(event);
        }
        // Other actions take the same path as Activity's default dispatch: the window first, then
        // onTouchEvent if nothing consumed the event.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    protected int getContentView() {
        applyStatusBarStyle();
        return R.layout.register_activity;
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.BT_12);
    }

    @Override
    protected void initViews() {
        StatisticReporter.instance.reportRegisterPageOpen();

        tipText = findViewById(R.id.text_register_tip);
        areaCodeText = findViewById(R.id.text_register_area_code);
        phoneInput = findViewById(R.id.text_register_phone_number);
        sendButton = findViewById(R.id.btn_register_send_verify_code);
        emailText = findViewById(R.id.text_register_email);
        emailContainer = findViewById(R.id.text_register_email_layout);
        phoneLayout = findViewById(R.id.ll_register_phone);
        emailInput = findViewById(R.id.edit_register_email_info);
        deleteEmailButton = findViewById(R.id.img_register_delete_email);
        emailLayout = findViewById(R.id.rl_register_email);
        privacyLayout = findViewById(R.id.privacyTv);
        countryFlag = findViewById(R.id.countryFlagIv);
        flagLayout = findViewById(R.id.flagLayout);

        View parentLayout = findViewById(R.id.parentLayout);
        applyStatusBarStyle(isLightMode);
        // The light and dark branches differ only in colours and drawables; each sets the send
        // button to the same background that setSendButtonEnabled(true) uses for its theme.
        if (isLightMode) {
            int mainTextColor = DisplayViewUtils.getColorCompat(this, R.color.l_black);

            parentLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_light));
            sendButton.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white));
            sendButton.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_2c2d2e_r10));

            Drawable bg = DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_fff_r10);
            phoneLayout.setBackground(bg);
            emailLayout.setBackground(bg);

            phoneInput.setTextColor(mainTextColor);
            emailInput.setTextColor(mainTextColor);
            emailText.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.color_2c2d2e));

            // The arrow needs explicit 6×10 dp bounds because setCompoundDrawables, unlike its
            // WithIntrinsicBounds variant, draws nothing without bounds.
            Drawable right_arrow = DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_arrow_right_dark);
            if (right_arrow != null) {
                right_arrow.setTint(mainTextColor);
                right_arrow.setBounds(0, 0, DensityUtil.dp2px(this, 6f), DensityUtil.dp2px(this, 10f));
            }
            emailText.setCompoundDrawables(null, null, right_arrow, null);
            areaCodeText.setTextColor(mainTextColor);
        } else {
            int mainTextColor = DisplayViewUtils.getColorCompat(this, R.color.i_white);

            parentLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark));
            sendButton.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.l_black));
            sendButton.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_fff_r10));

            Drawable bg = DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_303133_r10);
            phoneLayout.setBackground(bg);
            emailLayout.setBackground(bg);
            phoneInput.setTextColor(mainTextColor);
            emailInput.setTextColor(mainTextColor);

            Drawable right_arrow = DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_arrow_right_dark);
            emailText.setTextColor(mainTextColor);
            if (right_arrow != null) {
                right_arrow.setTint(mainTextColor);
                right_arrow.setBounds(0, 0, DensityUtil.dp2px(this, 6f), DensityUtil.dp2px(this, 10f));
            }
            emailText.setCompoundDrawables(null, null, right_arrow, null);
            areaCodeText.setTextColor(mainTextColor);
        }


        deleteEmailButton.setOnClickListener(this);
        emailContainer.setOnClickListener(this);
        flagLayout.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        // 读取传入参数判断注册模式
        if (getIntent() != null && getIntent().hasExtra("registerType")) {
            isPhoneRegister = getIntent().getBooleanExtra("registerType", true);
        } else {
            isPhoneRegister = AppConfig.isDomestic;
        }

        applyStatusBarStyle();

        // Starts in the greyed look; the text watchers switch it once input appears.
        setSendButtonEnabled(false);

        // The detected country sets the initial dial code and flag; its ISO code only drives the
        // length filter.
        CountryInfo countryInfo = CountryCodeHelper.detectCountry(this);
        countryCode = countryInfo.phoneCode;
        updateCountryInfo(countryInfo);

        // Must run after the mode is decided above, since it shows and clears the field for that
        // mode.
        updateModeViews();

        privacyLayout.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.main_grey_txt_color));

        // Focus is posted with a 100 ms delay, so it is requested after initViews has returned.
        if (isPhoneRegister) {
            // 延迟获取焦点
            phoneInput.postDelayed(() -> {
                phoneInput.requestFocus();
                DisplayViewUtils.setViewFlagsDefault(phoneInput);
            }, 100);
        } else {
            emailInput.postDelayed(() -> focusEmailInputDelayed(), 100);
        }
    }

    /**
     * Builds the consent text by inserting the privacy and user-agreement titles into a format
     * string, then makes each title a clickable span. indexOf returns -1 when a title doesn't
     * appear in the text, and that span is skipped. Domestic builds use a different privacy title.
     */
    private void showPrivacyDialog(final View anchorView) {
        final String privacyAgreement = getString(R.string.Text_1999_L);
        final String appPrivacy = AppConfig.isDomestic ? getString(R.string.A_176_C) : getString(R.string.E_97_C_48);
        final String userAgreement = getString(R.string.A_177_C);
        final String content = String.format(privacyAgreement, appPrivacy, userAgreement);
        final int privacyIndex = content.indexOf(appPrivacy);
        final int agreementIndex = content.indexOf(userAgreement);

        SpannableString sp = new SpannableString(content);
        if (privacyIndex != -1) {
            sp.setSpan(new PrivacyClickSpan(true), privacyIndex, privacyIndex + appPrivacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (agreementIndex != -1) {
            sp.setSpan(new PrivacyClickSpan(false), agreementIndex, agreementIndex + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TwoButtonMsgDialog dialog = new TwoButtonMsgDialog(this);
        dialog.setTitle(getString(R.string.Text_1998_L));
        dialog.setTitleColor(DisplayViewUtils.getColorCompat(this, R.color.l_black));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(sp);

        TextView messageView = dialog.getMessageView();
        // LinkMovementMethod lets the spans receive taps; the transparent highlight hides the
        // colour of a pressed link.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setHighlightColor(DisplayViewUtils.getColorCompat(this, R.color.transparent));
        dialog.setMessageGravity(Gravity.START);
        dialog.setLeftTextColor(DisplayViewUtils.getColorCompat(this, R.color.main_grey_txt_color));
        dialog.setLeftText(getString(R.string.BT_02));
        dialog.setRightText(getString(R.string.A_169_C_12));
        dialog.setRightTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_blue));
        dialog.setButtonClickListener(new TwoButtonDialog.ButtonClickListener() {
            @Override
            public void onRightBtnClick(View v) {
                // Accepting checks the box if it is unchecked and taps the anchor (the send
                // button) again, which re-runs validation and, with consent now given, the
                // request.
                if (privacyLayout != null) {
                    privacyLayout.clickCheckBoxIfUnchecked();
                    if (anchorView != null) {
                        anchorView.performClick();
                    }
                }
            }

            @Override
            public void onLeftBtnClick(View v) {
                TwoButtonClickHandlers.onLeftButtonClick(this, v);
            }
        });
        dialog.show();
    }

    /**
     * Phone numbers are shown formatted with their dial code through PhoneNoUtils, and emails as
     * typed. Back and outside taps can't dismiss the dialog, so its single button, which opens
     * VerifyCodeActivity, is the only way out.
     */
    private void showSendConfirmDialog(final String countryCode, final String phoneNumber, final String email) {
        String msg = "";
        if (isPhoneRegister) {
            msg = getString(R.string.A2_20_Text_01) + "\n" + PhoneNoUtils.formatPhone(countryCode, phoneNumber);
        } else {
            msg = getString(R.string.A2_18_Text_01) + "\n" + email;
        }
        OneButtonMsgDialog dialog = new OneButtonMsgDialog(this);
        dialog.setTitleVisibility(View.GONE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(msg);
        dialog.setOnButtonClickListener(new OneButtonDialog.OnButtonClickListener() {
            @Override
            public void onClick2(View v) {
                openVerifyCodeActivity();
            }
        });
        dialog.show();

    }

    /**
     * 设置页面发送验证码的按钮状态
     */
    private void setSendButtonEnabled(final boolean isAllMsgWriteDown) {
        // Only the background changes and the button stays clickable, so onClick must validate
        // again; true uses the theme's solid drawable and false a grey shape with 10 dp corners.
        if (isAllMsgWriteDown) {
            if (isLightMode) {
                sendButton.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_2c2d2e_r10));
            } else {
                sendButton.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_fff_r10));
            }
        } else {
            sendButton.setBackground(ShapeDrawableFactory.INSTANCE.createCornerDrawable(DensityUtil.dp2px(this, 10f),
                    DisplayViewUtils.getColorCompat(this, R.color.color_919191)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignored unless the country list returned OK. An empty "phoneCode" leaves the dial code
        // and flag unchanged, and the ISO "countryCode" extra is used only to look up the flag and
        // the length limit.
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == RESULT_OK) {
            final String code = data.getStringExtra("phoneCode");
            final String isoCountryCode = data.getStringExtra("countryCode");
            if (!TextUtils.isEmpty(code)) {
                this.countryCode = code;
                updateCountryInfo(CountryCodeHelper.findCountryByCode(this, isoCountryCode));
            }
        }

    }

    @Override
    public void onBehaviorVerificationSuccess() {
        // Taps send again so the full validation and request run once more after verification
        // succeeds.
        if (isFinishing()) {
            return;
        }
        sendButton.performClick();
    }

    @Override
    public void onClick(View v) {
        // Applies to every other button on this screen. Send has its own 500 ms window below (both
        // share ClickUtil's stamp, so checking both would end send's window at this very click).
        if (v.getId() != R.id.btn_register_send_verify_code && ClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.img_register_delete_email) {//清除邮箱框
            emailInput.setText("");
        } else if (v.getId() == R.id.text_register_email_layout) {
            // 切换注册模式
            isPhoneRegister = !isPhoneRegister;
            updateModeViews();
        } else if (v.getId() == R.id.flagLayout) {
            DisplayViewUtils.hideSoftInput(v);
            Intent in = new Intent(this, CountryActivity.class);
            startActivityForResult(in, REQUEST_COUNTRY_CODE);
        } else if (v.getId() == R.id.btn_register_send_verify_code) {
            // Drops a send tap that comes within 500 ms of the previous one.
            if (DisplayViewUtils.isWithinTimeLimit(500)) {
                return;
            }
            DisplayViewUtils.hideKeyboardForActivity(RegisterActivity.this);

            Logger2.i(TAG, "registerByPhone = " + isPhoneRegister);
            String phoneNumber = "";
            String emailInfo = "";
            // No check returns early; each failing check shows its toast and clears canRequest.
            boolean canRequest = true;
            if (isPhoneRegister) {
                phoneNumber = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show(R.string.A3_1_Title_02_44);
                    canRequest = false;
                }
                if (!PhoneNoUtils.isValidPhone(phoneNumber)) {
                    ToastUtils.show(R.string.A3_3_Title_01_44);
                    canRequest = false;
                }
            } else {
                emailInfo = emailInput.getText().toString().trim();
                if (TextUtils.isEmpty(emailInfo)) {
                    ToastUtils.show(R.string.Text_2003_L);
                    canRequest = false;
                }
            }
            // The consent dialog opens only when the input passed its checks; with bad input an
            // unchecked box just blocks the request.
            if (!privacyLayout.isChecked()) {
                if (canRequest) {
                    showPrivacyDialog(sendButton);
                }
                canRequest = false;
            }
            Logger2.i(TAG, "phoneCode = " + countryCode + " ,phoneNumber = " + phoneNumber + " ,emailInfo = " + emailInfo);

            if (canRequest) {
                requestVerifyCode(countryCode, phoneNumber, emailInfo);
            }
        }
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        // Attached here and removed in clearEventListener; both text watchers below also drive the
        // send button look.
        privacyLayout.setCheckListener(privacyCheckListener);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButtonState();
            }
        });
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon uses INVISIBLE rather than GONE, so the layout doesn't shift when
                // it appears.
                if (s.length() > 0) {
                    deleteEmailButton.setVisibility(View.VISIBLE);
                } else {
                    deleteEmailButton.setVisibility(View.INVISIBLE);
                }

                updateSendButtonState();
            }
        });
    }

    /**
     * Passes the trimmed phone number or email of the current mode to the inherited startVerify.
     */
    private void startVerifyFlow() {
        startVerify(isPhoneRegister ? phoneInput.getText().toString().trim() : emailInput.getText().toString().trim());
    }

}
