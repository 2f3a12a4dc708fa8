/*
 * Collects a new password twice for the last registration step, checks it, and sends the account
 * registration built from the name, surname, nickname, verification code and phone or email
 * details passed in the launching Intent. Text watchers and updateFinishButton keep the finish
 * button's look in step with the input lengths, and the two eye icons toggle masking. A tap on the
 * finish button runs the checks in onClick, then submitRegister. When a user is returned, it signs
 * in through LoginGuard, records the privacy licence, closes the login and earlier register
 * screens, and finishes itself half a second later through the handler. Error highlighting uses
 * each input layout's selected flag, which typing clears.
 */
package com.vallaren.cloud.modules.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config.ThemeManager;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.LoginBean;
import com.vallaren.cloud.databinding.RegisterSettingPwdActivityBinding;
import com.vallaren.cloud.launch.LoginActivity;
import com.vallaren.cloud.launch.LoginGuard;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.system.licence.UserPrivacyLicenceBean;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.ClickUtil;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.PhoneNoUtils;

import app.toast2.ToastUtils;

import ui.ShapeDrawableFactory;

public class RegisterSettingPwdActivity extends BaseActivityNew implements TextWatcher, CompoundButton.OnCheckedChangeListener, View.OnClickListener {


    /**
     * Message code posted by finishRegisterFlow and matched in handleMessage to close this screen.
     */
    private final static int WHAT_FINISH = 2;

    private final static String TAG = RegisterSettingPwdActivity.class.getSimpleName();

    /**
     * Intent extra keys for the name parts; the phone, country code, verification code, email and
     * mode keys are plain literals in readIntentExtras.
     */
    public final static String NAME = "user_name";
    public final static String NICKNAME = "user_nickname";
    public final static String SURNAME = "user_surname";

    private String userName;
    private String nickname;
    private String surname;
    private String verifyCode;
    private String phoneNumber;
    private String countryCode;
    private String emailAddress;
    /**
     * The value "extra_phone" or "extra_email" picks the register call in submitRegister and sets
     * the flag passed to the statistics reports.
     */
    private String extraMode;
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private TextView finishButton;
    private RegisterSettingPwdActivityBinding binding;
    /**
     * Read once when the activity object is constructed, so a later theme change is not seen by
     * this instance.
     */
    private boolean isDarkMode = ThemeManager.getInstance().isDarkMode();


    @Override
    protected void readIntentExtras(Bundle savedInstanceState) {
        // Any extra that is absent leaves its field null, and these values go straight into the
        // register request.
        userName = getIntent().getStringExtra(NAME);
        nickname = getIntent().getStringExtra(NICKNAME);
        surname = getIntent().getStringExtra(SURNAME);
        phoneNumber = getIntent().getStringExtra("phone_number");
        countryCode = getIntent().getStringExtra("country_code");
        verifyCode = getIntent().getStringExtra("verify_code");
        emailAddress = getIntent().getStringExtra("email_address");
        extraMode = getIntent().getStringExtra("extra_mode");
    }

    @Override
    protected void initViews() {
        applyStatusBarStyle();
        passwordInput = (EditText) findViewById(R.id.edit_setting_pwd_name);
        confirmPasswordInput = (EditText) findViewById(R.id.edit_setting_pwd_confirm);
        finishButton = (TextView) findViewById(R.id.btn_setting_pwd_finish);

        applyStatusBarStyle(isDarkMode);


        // One color is shared by both password texts; the root, the two layouts and the finish
        // text each get their own theme-dependent resource.
        int color;

        if( isDarkMode ) {

            color = DisplayViewUtils.getColorCompat( this, R.color.l_black );

            binding.getRoot().setBackgroundColor( DisplayViewUtils.getColorCompat( this, R.color.app_bg_light ) );
            binding.inputPwLayout.setBackgroundResource( R.drawable.rect_fff_r10 );
            binding.confirmInputLayout.setBackgroundResource( R.drawable.rect_fff_r10 );
            binding.editSettingPwdName.setTextColor( color );
            binding.editSettingPwdConfirm.setTextColor( color );
            finishButton.setTextColor( DisplayViewUtils.getColorCompat( this, R.color.i_white ) );

        } else {

            color = DisplayViewUtils.getColorCompat( this, R.color.i_white );

            binding.getRoot().setBackgroundColor( DisplayViewUtils.getColorCompat( this, R.color.app_bg_dark ) );
            binding.inputPwLayout.setBackgroundResource(R.drawable.rect_2c2d2e_r10);
            binding.confirmInputLayout.setBackgroundResource(R.drawable.rect_2c2d2e_r10);
            binding.editSettingPwdName.setTextColor( color );
            binding.editSettingPwdConfirm.setTextColor( color );
            finishButton.setTextColor( DisplayViewUtils.getColorCompat( this, R.color.l_black ) );
        }
        // Sets the first finish-button look from whatever text the inputs start with. This method
        // uses binding, so createContentView must already have inflated it.
        updateFinishButton();
    }

    @Override
    protected void refresh() {
    }

    @Override
    protected void setEventListener() {
        // The activity itself is the listener for all three clicks and both text watchers, and
        // clearEventListener undoes each registration.
        finishButton.setOnClickListener(this);
        passwordInput.addTextChangedListener(this);
        confirmPasswordInput.addTextChangedListener(this);
        binding.imgSettingPwdInputHide.setOnClickListener(this);
        binding.imgSettingPwdConfirmHide.setOnClickListener(this);
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        finishButton.setOnClickListener(null);
        binding.imgSettingPwdInputHide.setOnClickListener(null);
        binding.imgSettingPwdConfirmHide.setOnClickListener(null);
        passwordInput.removeTextChangedListener(this);
        confirmPasswordInput.removeTextChangedListener(this);

        // Dropping all queued messages also cancels a pending WHAT_FINISH, so the handler does not
        // close a screen whose listeners were cleared during the 500 ms delay.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected View createContentView() {
        applyStatusBarStyle();

        // The binding is kept for later access to the layouts and eye icons, which are not looked
        // up with findViewById.
        binding = RegisterSettingPwdActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.BT_12);
    }

    @Override
    public void onClick(View v) {
        // ClickUtil makes rapid repeat taps on any of the three views do nothing.
        if (ClickUtil.isFastClick()) return;
        if (v.getId() == R.id.btn_setting_pwd_finish) {
            String strPassword = passwordInput.getText().toString();
            String strConfirm = confirmPasswordInput.getText().toString();

            // Under eight characters the tap does nothing, and updateFinishButton already shows
            // the grey look in that case; for example "abc1234" (7) returns here while "abc12345"
            // (8) goes on.
            if (strPassword.length() < 8) return;

            if (strConfirm.length() < 8) return;

            // Equality is checked before strength; either failure outlines both layouts and shows
            // a toast.
            if (!strPassword.equals(strConfirm)) {
                showError(getString(R.string.Text_2002_L), true);
                return;
            }

            if (!PhoneNoUtils.isValidPassword(strPassword)) {
                showError(getString(R.string.Text_1422_L), true);
                return;
            }

            // Clears any earlier error outline before the request; the confirm text equals the
            // password at this point.
            resetInputBackgrounds();
            submitRegister(strConfirm);
        } else if (v.getId() == R.id.img_setting_pwd_input_hide) {
            // Selected means masked. A selected icon switches the field to plain text with the
            // show icon, and an unselected one switches it to dots with the hide icon.
            if (binding.imgSettingPwdInputHide.isSelected()) {
                binding.imgSettingPwdInputHide.setSelected(false);
                binding.imgSettingPwdInputHide.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_pw_show));
                binding.editSettingPwdName.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.imgSettingPwdInputHide.setSelected(true);
                binding.imgSettingPwdInputHide.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_pw_hide));
                binding.editSettingPwdName.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            moveCursorToEnd(binding.editSettingPwdName);
        } else if (v.getId() == R.id.img_setting_pwd_confirm_hide) {
            if (binding.imgSettingPwdConfirmHide.isSelected()) {
                binding.imgSettingPwdConfirmHide.setSelected(false);
                binding.imgSettingPwdConfirmHide.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_pw_show));
                binding.editSettingPwdConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.imgSettingPwdConfirmHide.setSelected(true);
                binding.imgSettingPwdConfirmHide.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_pw_hide));
                binding.editSettingPwdConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            moveCursorToEnd(binding.editSettingPwdConfirm);
        }
    }

    /**
     * Focuses the field and places the caret after the last character; an empty field is only
     * focused.
     */
    private void moveCursorToEnd(EditText editText) {
        if (!editText.hasFocus()) editText.requestFocus();
        String strCurPwd = editText.getText().toString();
        if (!strCurPwd.isEmpty()) {
            editText.setSelection(strCurPwd.length());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down outside the focused EditText, the keyboard is hidden and focus cleared
        // before normal dispatch, so the tap still reaches the view under it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                DisplayViewUtils.hideSoftInput(v);
                v.clearFocus();
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Events the window's views do not consume fall back to the activity's onTouchEvent.
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * rectangle. Bounds are exclusive, so a touch exactly on an edge counts as outside. Example: a
     * field at left 40, top 200, 300 wide and 50 high spans x 40 to 340 and y 200 to 250, so a
     * touch at (350, 220) returns true.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // 点击的是输入框区域，保留点击EditText的事件
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // A null focus or a non-text view never hides the keyboard.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The changed Editable is matched against each field by identity to find which input
        // fired. Typing into a field whose layout is flagged as an error restores its normal
        // background.
        if (s == passwordInput.getEditableText()) {
            if (s.length() > 0 && binding.inputPwLayout.isSelected()) {
                resetBackground(binding.inputPwLayout);
            }
        } else if (s == confirmPasswordInput.getEditableText()) {
            if (s.length() > 0 && binding.confirmInputLayout.isSelected()) {
                resetBackground(binding.confirmInputLayout);
            }
        }
        // Runs after every edit, so the button look follows both lengths at once.
        updateFinishButton();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateFinishButton();
    }

    /**
     * Only lengths are checked here, both at least 8; matching and strength are left to onClick.
     * Input that is too short gets a grey 10 dp rounded background.
     */
    private void updateFinishButton() {
        boolean isConfirmed = passwordInput.getEditableText().length() >= 8 && confirmPasswordInput.getEditableText().length() >= 8;
        if (isConfirmed) {
            if( isDarkMode ) {
                finishButton.setBackgroundResource( R.drawable.rect_2c2d2e_r10 );
            } else {
                finishButton.setBackgroundResource( R.drawable.rect_fff_r10 );
            }

        } else {
            finishButton.setBackground(ShapeDrawableFactory.INSTANCE.createCornerDrawable(DensityUtil.dp2px(this, 10.0F), DisplayViewUtils.getColorCompat(this, R.color.color_919191)));
        }
    }

    private void submitRegister(String password) {
        // Both callback paths dismiss the loading dialog unless the activity is already finishing.
        showLoadingDialog();
        RequestCallback<LoginBean> requestCallback = new RequestCallback<LoginBean>() {
            @Override
            public void onFailure(@NonNull String message, int code) {
                if (isFinishing()) return;
                dismissLoading();
                StatisticReporter.instance.reportRegisterFail("extra_phone".equals(extraMode));
                showError(message, false);
            }

            @Override
            public void onResult(@NonNull ResultSupport<LoginBean> result) {
                if (isFinishing()) return;
                dismissLoading();
                // The success report is sent before the data check. A result without data is then
                // passed to onFailure with a generic message and the result's status code.
                LoginBean user = result.getData();
                StatisticReporter.instance.reportRegisterSuccess("extra_phone".equals(extraMode));
                if (user == null) {
                    onFailure(getString(R.string.E1_2_Text_03), result.getStatus());
                    return;
                }
                // After sign-in the privacy licence fetch runs on its own, and the flow closes
                // without waiting for it.
                LoginGuard.afterLogin(getApplicationContext(), user);
                fetchPrivacyPolicy();
                ToastUtils.showToast(R.string.A3_9_Text_01);
                finishRegisterFlow();
                StatisticReporter.instance.reportRegisterSuccessPage(getApplicationContext());

            }
        };

        // The phone path strips every '+' from the country code, so "+86" is sent as "86", and it
        // sends an empty email. The email path sends an empty phone and country code. No request
        // is made for any other mode.
        if ("extra_phone".equals(extraMode)) {
            countryCode = countryCode.replace("+", "");
            AccountManager.register(true, userName, surname, nickname, password, phoneNumber, countryCode, "", verifyCode, requestCallback);
        } else if ("extra_email".equals(extraMode)) {
            AccountManager.register(false, userName, surname, nickname, password, "", "", emailAddress, verifyCode, requestCallback);
        }
    }


    /**
     * isHighLight is true for local validation errors, so both inputs are outlined; server
     * failures only show the toast.
     */
    private void showError(String message, boolean isHighLight) {
        if (isHighLight) {
            highlightError(binding.inputPwLayout);
            highlightError(binding.confirmInputLayout);
        }
        ToastUtils.show(message);
    }

    /**
     * Builds a 10 dp rounded drawable from a theme-dependent color and color_e0192c with a 1 dp
     * line, then marks the view selected. afterTextChanged and resetBackground use that flag to
     * track the error state.
     */
    private void highlightError(View view) {
        int strokeColor;
        if( isDarkMode ) {
            strokeColor = DisplayViewUtils.getColorCompat( this, R.color.i_white );
        } else {
            strokeColor = DisplayViewUtils.getColorCompat(this, R.color.color_303133);
        }
        Drawable shapeDrawable = ShapeDrawableFactory.INSTANCE.createStrokedDrawable(DensityUtil.dp2px(this, 10.0F), strokeColor, DisplayViewUtils.getColorCompat(this, R.color.color_e0192c), DensityUtil.dp2px(this, 1.0F));
        view.setBackground(shapeDrawable);
        view.setSelected(true);
    }

    /**
     * Restores a themed rounded background and clears the selected error flag.
     */
    private void resetBackground(View view) {
        if( isDarkMode ) {
            view.setBackgroundResource(R.drawable.rect_fff_r10);
        } else {
            view.setBackgroundResource(R.drawable.rect_303133_r10);
        }
        view.setSelected(false);
    }

    /**
     * Closes the login and earlier registration screens by class, then schedules this one to
     * finish 500 ms later. A queued WHAT_FINISH is removed first, so at most one stays pending.
     */
    private void finishRegisterFlow() {
        DisplayViewUtils.hideSoftInput(confirmPasswordInput);
        ActivityStack.INSTANCE.finishActivity(LoginActivity.class);
        ActivityStack.INSTANCE.finishActivity(RegisterActivity.class);
        ActivityStack.INSTANCE.finishActivity(RegisterSetUserNameActivity.class);
        handler.removeMessages(WHAT_FINISH);
        handler.sendEmptyMessageDelayed(WHAT_FINISH, 500);
    }

    private void resetInputBackgrounds() {
        resetBackground(binding.inputPwLayout);
        resetBackground(binding.confirmInputLayout);
    }

    @Override
    public void handleMessage(Message msg) {
        // WHAT_FINISH is the only code handled, and only finishRegisterFlow posts it.
        if (msg.what == WHAT_FINISH) {
            finish();
        }
    }

    /**
     * Stores the licence version as agreed only when the server returns a bean marked to show.
     * Failures are only logged and do not affect registration.
     */
    private void fetchPrivacyPolicy() {
        AccountManager.getPrivacyLicence(new RequestCallback<UserPrivacyLicenceBean>() {
            @Override
            public void onResult(@NonNull ResultSupport<UserPrivacyLicenceBean> result) {
                Logger2.log(TAG, "getUserPrivacyDocument success");
                UserPrivacyLicenceBean bean = result.getData();
                if (bean != null && bean.isShow()) {
                    AppSettingsStore.setAgreedSoftwareLicence(bean.getVersionId());
                }
            }

            @Override
            public void onFailure(@NonNull String message, int code) {
                Logger2.log(TAG, "getUserPrivacyDocument fail");
            }
        });
    }
}
