/*
 * Lets the user set a new password by typing it twice, after earlier screens have passed in a
 * phone number with country code or an email address, a verification code and a token.
 * readIntentExtras must run before initViews, because initTitleBar reads fromActivity to choose
 * the title and the resetMode sent to the server. One TextWatcher restyles the finish button once
 * both fields hold at least 8 characters; a finish click checks length, equality and the password
 * rule, then submitNewPassword calls AccountManager.changePassword. Local errors outline both
 * input frames until the user types, and success logs in and closes the password screens.
 */
package com.vallaren.cloud.modules.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.LoginBean;
import com.vallaren.cloud.launch.LoginActivity;
import com.vallaren.cloud.launch.LoginGuard;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.view.ClearBtnEditText;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.PhoneNoUtils;

import app.config.ThemeManager;

import ui.ShapeDrawableFactory;

import app.toast2.ToastUtils;

/**
 * Description: 输入新密码Activity
 *
 */
public class InputNewPwdActivity extends BaseActivityNew implements TextWatcher, View.OnClickListener {
    /**
     * Intent extra key under which the caller passes the token that submitNewPassword forwards to
     * changePassword.
     */
    public static final String Token = "token";

    //主题
    private boolean isDarkMode;
    private String fromActivity;
    /**
     * Set only by initTitleBar: "reset_password" or "update_password" depending on fromActivity,
     * and left null for any other caller.
     */
    private String resetMode;

    private String phoneNumber;
    private String countryCode;
    private String emailAddress;
    private String verifyCode;
    /**
     * "extra_phone" or "extra_email" picks which account fields submitNewPassword sends.
     */
    private String extraMode;
    private String token;

    private FrameLayout firstVisibilityLayout;
    private FrameLayout confirmVisibilityLayout;
    private ImageView firstToggleIcon;
    private ImageView confirmToggleIcon;
    private ClearBtnEditText firstPwdEdit;
    private ClearBtnEditText confirmPwdEdit;
    private Button finishButton;
    //输入框的底部
    private View firstInputLayout, confirmInputLayout;


    /**
     * The theme is read once here, so all styling for the lifetime of this instance follows the
     * mode at construction time.
     */
    public InputNewPwdActivity() {
        isDarkMode = ThemeManager.Companion.getInstance().isDarkMode();
    }

    @Override
    protected void readIntentExtras(Bundle savedInstanceState) {
        Intent intent = getIntent();
        fromActivity = intent.getStringExtra("from_activity");
        phoneNumber = intent.getStringExtra("phone_number");
        countryCode = intent.getStringExtra("country_code");
        verifyCode = intent.getStringExtra("verify_code");
        emailAddress = intent.getStringExtra("email_address");
        extraMode = intent.getStringExtra("extra_mode");
        token = intent.getStringExtra(Token);
    }

    @Override
    protected void initViews() {
        initTitleBar();
        firstPwdEdit = findViewById(R.id.edit_reset_pwd_first);
        firstToggleIcon = findViewById(R.id.img_reset_pwd_first_hide);
        confirmToggleIcon = findViewById(R.id.img_reset_pwd_confirm_hide);
        confirmPwdEdit = findViewById(R.id.edit_reset_pwd_confirm);
        finishButton = findViewById(R.id.btn_reset_pwd_finish);
        firstVisibilityLayout = findViewById(R.id.pwVisibilityLayout);
        confirmVisibilityLayout = findViewById(R.id.confirmVisibilityLayout);

        View parentLayout = findViewById(R.id.parentLayout);//根布局

        // Both fields start empty, so the button starts in its grey style; it stays clickable, and
        // onClick re-checks the lengths.
        updateSubmitButton(false);
        applyStatusBarStyle(isDarkMode);
        //输入框布局
        firstInputLayout = findViewById(R.id.layoutPwInput); //新密码输入框的底部
        confirmInputLayout = findViewById(R.id.layoutPwConfirmInput); //密码确认框的底部

        // Both branches style the same views; setUnselectedStyle reuses the same frame drawable
        // for each mode, so clearing an error returns a frame to this look.
        if (isDarkMode) {
            parentLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_light));

            Drawable drawable = DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_fff_r10);
            //输入框的底部
            firstInputLayout.setBackground(drawable);
            confirmInputLayout.setBackground(drawable);

            //输入框字体颜色
            int pwdTextColor = DisplayViewUtils.getColorCompat(this, R.color.color_2c2d2e);
            firstPwdEdit.setTextColor(pwdTextColor);
            confirmPwdEdit.setTextColor(pwdTextColor);
            //提交按钮文字颜色
            int btnTextColor = DisplayViewUtils.getColorCompat(this, R.color.i_white);
            finishButton.setTextColor(btnTextColor);

        } else {
            parentLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark));

            Drawable drawable = DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_303133_r10);
            firstInputLayout.setBackground(drawable);
            confirmInputLayout.setBackground(drawable);
            //输入框字体颜色
            int pwdTextColor = DisplayViewUtils.getColorCompat(this, R.color.i_white);
            firstPwdEdit.setTextColor(pwdTextColor);
            confirmPwdEdit.setTextColor(pwdTextColor);
            //提交按钮文字颜色
            int btnTextColor = DisplayViewUtils.getColorCompat(this, R.color.l_black);
            finishButton.setTextColor(btnTextColor);
        }
    }

    @Override
    public void onClick(View v) {
        // When checkNetworkState() returns true the click is dropped, including the two visibility
        // toggles.
        if (DisplayViewUtils.checkNetworkState()) {
            return;
        }
        //切换新密码的可见性
        if (v.getId() == R.id.pwVisibilityLayout) {
            //显示按钮状态
            if (firstToggleIcon.isSelected()) {
                //显示密码
                firstToggleIcon.setSelected(false);
                // Selected means masked here: this branch unmasks and clears the flag, the else
                // branch masks and sets it, so each tap flips icon, flag and transformation
                // together.
                firstToggleIcon.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_pw_show));
                firstPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //隐藏密码
                firstToggleIcon.setSelected(true);
                firstToggleIcon.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_pw_hide));
                firstPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            firstPwdEdit.updateClearIcon(false);
        } else if (v.getId() == R.id.confirmVisibilityLayout) {
            //确认密码显示按钮状态
            if (confirmToggleIcon.isSelected()) {
                //显示密码
                confirmToggleIcon.setSelected(false);
                confirmToggleIcon.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_pw_show));
                confirmPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //隐藏密码
                confirmToggleIcon.setSelected(true);
                confirmToggleIcon.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_pw_hide));
                confirmPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            confirmPwdEdit.updateClearIcon(false);
        } else if (v.getId() == R.id.btn_reset_pwd_finish) {
            // Both fields are read afresh, because the button style alone does not stop a click
            // and the checks below guard the request.
            String password = firstPwdEdit.getText().toString();
            String confirmPassword = confirmPwdEdit.getText().toString();

            // Fewer than 8 characters in either field returns without a message; the grey button
            // style is the only hint.
            if (password.length() < 8) {
                return;
            }
            if (confirmPassword.length() < 8) {
                return;
            }
            //密码一致性
            if (!password.equals(confirmPassword)) {
                // Passing true also outlines both frames in the error style, which
                // afterTextChanged clears per field as the user types.
                onRequestFailed(getString(R.string.Text_2002_L), true);
                return;
            }
            //密码规则
            if (!PhoneNoUtils.isValidPassword(password)) {
                // PhoneNoUtils.isValidPassword decides the remaining rules; a failure is reported
                // the same way as a mismatch.
                onRequestFailed(getString(R.string.Text_1422_L), true);
                return;
            }
            // Outlines left from an earlier failed attempt are cleared before the request goes
            // out.
            resetInputStyles();
            submitNewPassword();
        }
    }

    @Override
    protected void initTitleBar() {
        if ("from_activity_password".equals(fromActivity)) {
            setTitleBarText(getString(R.string.A2_6_Header_32));
            resetMode = "reset_password";
        } else if ("from_activity_password_change".equals(fromActivity)) {
            setTitleBarText(getString(R.string.E5_1_Title_04_24));
            resetMode = "update_password";
        }
    }

    @Override
    protected void setEventListener() {
        // Both edit fields share this activity as TextWatcher, and afterTextChanged tells them
        // apart by their Editable; clearEventListener undoes each registration.
        finishButton.setOnClickListener(this);
        firstVisibilityLayout.setOnClickListener(this);
        confirmVisibilityLayout.setOnClickListener(this);
        firstPwdEdit.addTextChangedListener(this);
        confirmPwdEdit.addTextChangedListener(this);
    }

    @Override
    protected int getContentView() {
        // The no-argument status bar style is applied before the layout is returned; initViews
        // later applies the theme-specific variant.
        applyStatusBarStyle();
        return R.layout.user_input_new_pwd_activity;
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        finishButton.setOnClickListener(null);
        firstVisibilityLayout.setOnClickListener(null);
        confirmVisibilityLayout.setOnClickListener(null);
        firstPwdEdit.removeTextChangedListener(this);
        confirmPwdEdit.removeTextChangedListener(this);
    }

    /**
     * Runs after every edit in either field. Typing into a field whose frame is in the error
     * (selected) state restores its normal frame, then the button style is recomputed: with 8 and
     * 7 characters it stays grey, and the 8th character in the second field switches it to the
     * filled style.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        //第一次输入密码（密码框或者确认框）
        if (editable == firstPwdEdit.getEditableText()) {
            //密码框
            if (firstInputLayout.isSelected()) {
                //清空错误的状态
                setUnselectedStyle(firstInputLayout);
            }
        } else if (editable == confirmPwdEdit.getEditableText()) {
            //确认框
            if (confirmInputLayout.isSelected()) {
                //清空错误的状态
                setUnselectedStyle(confirmInputLayout);
            }
        }
        //修改提交按钮的样式
        updateSubmitButton(firstPwdEdit.getEditableText().length() >= 8 && confirmPwdEdit.getEditableText().length() >= 8);
    }

    /**
     * Required by TextWatcher; all handling is in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 按下时若触点在当前获得焦点的输入框之外，
     * 则隐藏软键盘并清除焦点
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press is checked; v is null when nothing has focus, and isShouldHideInput returns
        // false then, so clearFocus is never called on null.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                DisplayViewUtils.hideSoftInput(v);
                v.clearFocus();
            }
            return super.dispatchTouchEvent(ev);
        }

        // Other actions take the same path as Activity.dispatchTouchEvent: the window's views
        // first, then onTouchEvent if none consumed the event.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 设置选中的状态
     *
     * @param view view
     */
    private void setSelectedStyle(View view) {
        // White in dark mode, color_303133 otherwise.
        int borderColor = isDarkMode
                ? DisplayViewUtils.getColorCompat(this, R.color.i_white)
                : DisplayViewUtils.getColorCompat(this, R.color.color_303133);

        int cornerSize = DensityUtil.dp2px(this, 10f);
        // Built from the 10 dp radius, the theme colour, color_e0192c and a 1 dp width;
        // setSelected(true) marks the frame so afterTextChanged knows to restore it.
        Drawable drawable = ShapeDrawableFactory.INSTANCE.createStrokedDrawable
                (cornerSize,
                        borderColor,
                        DisplayViewUtils.getColorCompat(this, R.color.color_e0192c),
                        DensityUtil.dp2px(this, 1f));
        view.setBackground(drawable);
        view.setSelected(true);
    }

    /**
     * 设置未选中的状态
     *
     * @param view view
     */
    private void setUnselectedStyle(View view) {
        // Restores the frame drawable initViews set for the current mode and clears the selected
        // flag that marks the error state.
        if (isDarkMode) {
            view.setBackgroundResource(R.drawable.rect_fff_r10);
        } else {
            view.setBackgroundResource(R.drawable.rect_303133_r10);
        }
        view.setSelected(false);
    }

    /**
     * 清除所有的选中状态
     */
    private void resetInputStyles() {
        setUnselectedStyle(firstInputLayout);
        setUnselectedStyle(confirmInputLayout);
    }


    /**
     * 提交密码
     */
    private void submitNewPassword() {
        // The confirm value equals the first field here, because onClick only calls this after the
        // equality check.
        String confirmPassword = confirmPwdEdit.getText().toString();
        // Both callbacks dismiss the dialog, unless the activity is already finishing, in which
        // case they return without touching the UI.
        showLoadingDialog();
        RequestCallback<LoginBean> callback = new RequestCallback<LoginBean>() {
            @Override
            public void onFailure(@NonNull String message, int code) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                onRequestFailed(message, false);
            }

            @Override
            public void onResult(@NonNull ResultSupport<LoginBean> resultSupport) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                LoginBean loginBean = resultSupport.getData();
                // A response without data is treated as a failure and goes through onFailure with
                // the E1_2_Text_03 message and the response status as code.
                if (loginBean == null) {
                    onFailure(getString(R.string.E1_2_Text_03), resultSupport.getStatus());
                    return;
                }
                // Hands the returned LoginBean to LoginGuard.afterLogin with the application
                // context, which outlives this activity.
                LoginGuard.afterLogin(getApplicationContext(), loginBean);

                //清除所有可能的页面
                ActivityStack.INSTANCE.finishActivity(LoginActivity.class);
                ActivityStack.INSTANCE.finishActivity(RetrievePasswordActivity.class);
                ActivityStack.INSTANCE.finishActivity(UpdatePwdActivity.class);
                finish();
            }
        };

        if ("extra_phone".equals(extraMode)) {
            // The phone path removes every "+" from the country code, so "+86" is sent as "86",
            // and passes an empty email; the email path passes an empty country code and phone.
            countryCode = countryCode.replace("+", "");
            AccountManager.changePassword(true, countryCode, phoneNumber, "", confirmPassword, verifyCode, token, resetMode, callback);
        } else if ("extra_email".equals(extraMode)) {
            AccountManager.changePassword(false, "", "", emailAddress, confirmPassword, verifyCode, token, resetMode, callback);
        }
    }

    /**
     * 更新提交按钮
     *
     * @param isAllMsgWriteDown 两个密码框是否都已输入至少8位
     */
    private void updateSubmitButton(boolean isAllMsgWriteDown) {
        // True applies the themed filled background and text colour; false applies a grey rounded
        // shape of 10 dp radius and keeps the current text colour. Neither case changes whether
        // the button is enabled.
        if (isAllMsgWriteDown) {
            //填完所有信息
            if (isDarkMode) {
                finishButton.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_2c2d2e_r10));
                finishButton.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white));
            } else {
                finishButton.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_fff_r10));
                finishButton.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.color_2c2d2e));
            }
        } else {
            //密码未填写完整
            int btnRadius = DensityUtil.dp2px(this, 10f);
            Drawable gradientButtonDrawable = ShapeDrawableFactory.INSTANCE.createCornerDrawable(btnRadius, DisplayViewUtils.getColorCompat(this, R.color.color_919191));
            finishButton.setBackground(gradientButtonDrawable);
        }
    }

    /**
     * error is true for the local checks in onClick, which also outline both frames; server
     * failures pass false and only show the toast.
     */
    private void onRequestFailed(String message, boolean error) {
        ToastUtils.show(message);
        if (error) {
            setSelectedStyle(firstInputLayout);
            setSelectedStyle(confirmInputLayout);
        }
    }

    /**
     * 判断触点是否落在输入框之外
     *
     * @param view  view
     * @param event event
     * @return view 是输入框且触点在其范围之外时返回 true
     */
    private boolean isShouldHideInput(View view, MotionEvent event) {
        // getLocationInWindow gives the field's top-left in window coordinates, compared with the
        // event's x and y. Example: a field at (40, 300) sized 600 by 120 px counts a touch as
        // inside only for 40 < x < 640 and 300 < y < 420, so a touch at y = 500 returns true.
        // Edges count as outside, and null or non-EditText views return false.
        if (view != null && view instanceof EditText) {
            int[] l = {0, 0};
            view.getLocationInWindow(l); //获取输入框在窗口中的位置
            int left = l[0];
            int tope = l[1];
            int bottom = tope + view.getHeight(); //计算底部位置
            int right = left + view.getWidth();//计算right
            boolean isClick = event.getX() > left //是否被点击
                    && event.getX() < right
                    && event.getY() > tope
                    && event.getY() < bottom;
            return !isClick;
        }
        return false;
    }
}
