/*
 * Collects a user name and nickname, then opens RegisterSettingPwdActivity with them, plus the
 * contact details and verification code from the launching intent. Two text watchers keep
 * isAllFilled and the submit button look in step, and a submit tap goes on only when that flag is
 * set. extraMode decides whether the phone fields or the email are forwarded.
 */
package com.vallaren.cloud.modules.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.utils.DisplayViewUtils;

/**
 * 设置用户名、昵称页面
 */
public class RegisterSetUserNameActivity extends BaseActivityNew implements View.OnClickListener {

    private EditText nameInput;
    private EditText nicknameInput;

    private ImageView clearNameButton;
    private ImageView clearNicknameButton;

    private Button submitButton;

    private String phoneNumber;
    private String emailAddress;
    private String countryCode;
    private String verifyCode;
    private String extraMode;

    /**
     * Set only through setSubmitEnabled and false at start, so submit does nothing until a watcher
     * enables it.
     */
    boolean isAllFilled;


    /**
     * Reads from getIntent() rather than the passed bundle; any missing extra stays null.
     */
    @Override
    protected void readIntentExtras(Bundle it) {
        phoneNumber = getIntent().getStringExtra("phone_number");
        countryCode = getIntent().getStringExtra("country_code");
        verifyCode = getIntent().getStringExtra("verify_code");
        emailAddress = getIntent().getStringExtra("email_address");
        extraMode = getIntent().getStringExtra("extra_mode");
    }

    @Override
    protected int getContentView() {
        applyStatusBarStyle();
        return R.layout.register_set_user_name_activity;
    }

    @Override
    protected void initTitleBar() {
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.BT_12);
    }

    @Override
    protected void initViews() {
        nameInput = findViewById(R.id.edit_username_name);
        clearNameButton = findViewById(R.id.img_username_name_cancel);
        nicknameInput = findViewById(R.id.edit_username_nickname);
        clearNicknameButton = findViewById(R.id.img_username_nickname_cancel);
        submitButton = findViewById(R.id.btn_username_send);
    }


    /**
     * Name and nickname are forwarded untrimmed. An extraMode other than "extra_phone" or
     * "extra_email" forwards neither contact, while verify_code and extra_mode are always passed
     * on.
     */
    private void goToSetPassword() {
        Intent intent = new Intent(this, RegisterSettingPwdActivity.class);
        intent.putExtra("user_name", nameInput.getText().toString());
        intent.putExtra("user_nickname", nicknameInput.getText().toString());

        if ("extra_phone".equals(extraMode)) {
            intent.putExtra("phone_number", phoneNumber);
            intent.putExtra("country_code", countryCode);
        } else if ("extra_email".equals(extraMode)) {
            intent.putExtra("email_address", emailAddress);
        }

        intent.putExtra("verify_code", verifyCode);
        intent.putExtra("extra_mode", extraMode);

        startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_username_name_cancel) {
            nameInput.setText("");
        } else if (v.getId() == R.id.img_username_nickname_cancel) {
            nicknameInput.setText("");
        } else if (v.getId() == R.id.btn_username_send) {
            // When checkNetworkState returns true, the tap is ignored before isAllFilled is
            // checked.
            if (DisplayViewUtils.checkNetworkState()) {
                return;
            }
            if (isAllFilled) {
                goToSetPassword();
            }
        }

    }

    /**
     * Updates both the gate flag and the look; the button stays clickable, so onClick checks
     * isAllFilled.
     */
    private void setSubmitEnabled(boolean b) {
        isAllFilled = b;
        if (b) {
            submitButton.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white));
            submitButton.setAlpha(1.0f);
        } else {
            submitButton.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white_alpha60));
            submitButton.setAlpha(0.4f);
        }
    }

    /**
     * Removes the click listeners added in setEventListener; the text watchers stay attached.
     */
    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        clearNameButton.setOnClickListener(null);
        clearNicknameButton.setOnClickListener(null);
        submitButton.setOnClickListener(null);
    }

    @Override
    protected void setEventListener() {
        clearNameButton.setOnClickListener(this);
        clearNicknameButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables once both fields have text and the name is at most 16 characters.
                // Emptying this field disables submit whatever the nickname holds.
                if (s.length() > 0) {
                    clearNameButton.setVisibility(View.VISIBLE);
                    setSubmitEnabled(nicknameInput.getText().length() > 0 && s.length() <= 16);
                } else {
                    clearNameButton.setVisibility(View.INVISIBLE);
                    setSubmitEnabled(false);
                }
            }
        });

        nicknameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables only when the name has 1 to 16 characters, and otherwise leaves the
                // current state as it is. A 17-character name was already disabled by the name
                // watcher, so typing a nickname keeps submit disabled.
                if (s.length() > 0) {
                    clearNicknameButton.setVisibility(View.VISIBLE);
                    final int strLen = nameInput.getText().length();
                    if (strLen > 0 && strLen <= 16) {
                        setSubmitEnabled(true);
                    }
                } else {
                    clearNicknameButton.setVisibility(View.INVISIBLE);
                    setSubmitEnabled(false);
                }
            }
        });

    }
}
