/*
 * Collects a user name and a nickname during registration and forwards them to
 * RegisterSettingPwdActivity, together with the phone number, country code and verify code taken
 * from its own intent. Two text watchers update canSubmit and the send button's background, and
 * the send click goes ahead only when canSubmit is true and the tap falls outside a two-second
 * fast-click window. initValue also records a registration-success event when the intent says the
 * user came from the register flow.
 */
package com.vallaren.cloud.launch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.statistic.BaiduEventStatistic;
import com.vallaren.cloud.utils.UIUtils;

/**
 * 注册用户名
 */
public class UserNameActivity extends BaseActivityNew {

    @BindView(R.id.edit_username_name)
    EditText editUsernameName;
    @BindView(R.id.img_username_name_cancel)
    ImageView imgUsernameNameCancel;
    @BindView(R.id.edit_username_nickname)
    EditText editUsernameNickname;
    @BindView(R.id.img_username_nickname_cancel)
    ImageView imgUsernameNicknameCancel;
    @BindView(R.id.btn_username_send)
    Button btnUsernameSend;

    //注册时跳转传递参数
    private String phoneNumber;
    /**
     * Read from the intent in initValue and passed on unchanged; null if the extra is missing.
     */
    private String countryCode;
    private String verifyCode;

    @Override
    protected int getContentView() {
        return R.layout.activity_user_name;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setEventListener() {
        editUsernameName.addTextChangedListener(new UserNameTextWatcher());
        editUsernameNickname.addTextChangedListener(new UserNickNameTextWatcher());
    }

    @Override
    protected void refresh() {

    }


    @Override
    protected void initValue(Bundle savedInstanceState) {
        phoneNumber = getIntent().getStringExtra("phone_number");
        countryCode = getIntent().getStringExtra("country_code");
        verifyCode = getIntent().getStringExtra("verify_code");
        String fromWhere = getIntent().getStringExtra("from_activity");
        // The event is sent only when from_activity equals "from_activity_register"; other origins
        // skip it.
        if ("from_activity_register".equals(fromWhere)) {//注册成功, 事件埋点上传
            BaiduEventStatistic.userRegisterSuccess(getApplicationContext());
        }
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.BT_12);
    }

    @OnClick({R.id.img_username_name_cancel, R.id.img_username_nickname_cancel, R.id.btn_username_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_username_name_cancel:
                // Clearing runs the watcher, which hides the icon and turns submit off.
                editUsernameName.setText("");
                break;
            case R.id.img_username_nickname_cancel:
                editUsernameNickname.setText("");
                break;
            case R.id.btn_username_send:
                // break has the same effect as return here, because nothing follows the switch.
                if (UIUtils.isFastClickWithin(2000)) break;
                // The button stays clickable, so this flag is what blocks sending while either
                // field is empty.
                if (canSubmit) goToRegisterSettingPwd();
                break;
        }
    }

    private class UserNameTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Holds the user-name field's text, despite the local variable's name.
            String phoneNumber = s.toString();
            if (phoneNumber != null && phoneNumber.length() > 0) {
                imgUsernameNameCancel.setVisibility(View.VISIBLE);
                // Submit is enabled only when the nickname also has text; otherwise canSubmit
                // keeps its previous value, which is false until both fields have been filled.
                String nickName = editUsernameNickname.getText().toString();
                if (nickName != null && nickName.length() > 0) {
                    setSubmitEnabled(true);
                }
            } else {
                imgUsernameNameCancel.setVisibility(View.INVISIBLE);
                // Emptying either field always turns submit off, whatever the other field holds.
                setSubmitEnabled(false);
            }
        }
    }

    private class UserNickNameTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String nickName = s.toString();
            // No null check is needed here, because an Editable's toString result is a String.
            if (nickName.length() > 0) {
                imgUsernameNicknameCancel.setVisibility(View.VISIBLE);
                String userName = editUsernameName.getText().toString();
                if (userName.length() > 0) {
                    setSubmitEnabled(true);
                }
            } else {
                imgUsernameNicknameCancel.setVisibility(View.INVISIBLE);
                setSubmitEnabled(false);
            }
        }
    }

    //发送按钮是否可用
    boolean canSubmit;

    private void setSubmitEnabled(boolean enable) {
        canSubmit = enable;
        if (enable) {
            // The enabled state uses the red selector drawable and the disabled state a flat
            // colour; the text colour is not changed.
            btnUsernameSend.setBackgroundResource(R.drawable.selector_btn_red);
        } else {
            btnUsernameSend.setBackgroundColor(getResources().getColor(R.color.color_ec7580));
        }
    }

    /**
     * 跳转新增注册设置密码页面
     */
    private void goToRegisterSettingPwd() {
        Intent intent = new Intent(this, RegisterSettingPwdActivity.class);
        // Both names are sent untrimmed, with any leading or trailing spaces kept.
        intent.putExtra("user_name", editUsernameName.getText().toString());
        intent.putExtra("user_nickname", editUsernameNickname.getText().toString());
        intent.putExtra("phone_number", phoneNumber);
        intent.putExtra("country_code", countryCode);
        intent.putExtra("verify_code", verifyCode);
        startActivity(intent);
    }

}
