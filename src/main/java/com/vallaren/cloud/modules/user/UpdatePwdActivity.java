/*
 * Lets the signed-in user start a password change by having a verification code sent to their
 * bound phone number or email, picking one channel at startup and letting them switch. The code
 * request goes through AccountManager.verifyCode, and the token it returns is shown behind a
 * confirmation dialog, then handed with the channel details to VerifyCodeActivity. Error code 1401
 * starts behaviour verification for the current account, and its success clicks the code button
 * again so the request reruns through onClick. Tapping switch while the other channel is unbound,
 * or tapping the account-change entry, opens UpdateAccountActivity, and AccountUpdateEvent posts
 * received between initViews and onDestroy reload the cached account values.
 */
package com.vallaren.cloud.modules.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config.AppConfig;
import app.event.AccountUpdateEvent;
import app.toast2.ToastUtils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.user.UserCodeParam;
import com.vallaren.cloud.common.verification.BehaviorVerificationActivity;
import com.vallaren.cloud.dialog.OneButtonDialog;
import com.vallaren.cloud.dialog.OneButtonMsgDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.PhoneNoUtils;

import app.country.CountryCodeHelper;

import log.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdatePwdActivity extends BehaviorVerificationActivity implements View.OnClickListener {

    private final static String TAG = UpdatePwdActivity.class.getSimpleName();

    private TextView currentAccountText, updateInfoText, switchText, updateAccountText,resetTypeTipsText;
    /**
     * Cached from UserSessionStore in initViews and again on a matching AccountUpdateEvent;
     * countryCode is only loaded at startup when phone is non-empty, so it stays null for
     * email-only accounts.
     */
    private String phone, countryCode, email;
    private Button codeButton;
    /**
     * Picks the channel used by refreshViews, the code request, the confirmation text, the
     * VerifyCodeActivity extras and the behaviour verification account.
     */
    private boolean updateByPhone = false;//当前更新的是手机号码

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E5_1_Title_04_24);
    }

    @Override
    protected int getContentView() {
        applyStatusBarStyle();
        return R.layout.user_upate_pwd_activity;
    }

    @Override
    protected void initViews() {
        applyStatusBarStyle();
        updateInfoText = (TextView) findViewById(R.id.text_update_pwd_info);
        currentAccountText = (TextView) findViewById(R.id.currentAccount);
        resetTypeTipsText = findViewById(R.id.resetTypeTips);
        switchText = (TextView) findViewById(R.id.text_update_pwd_switch);
        updateAccountText = (TextView) findViewById(R.id.updateAccount);
        codeButton = findViewById(R.id.btn_update_pwd_code);
        // Paired with the unregister in onDestroy; onAccountUpdateSuccess only receives events
        // while registered.
        EventBus.getDefault().register(this);//订阅更新邮箱或手机事件

        UserSessionStore userSessionStore = UserSessionStore.getInstance();
        phone = userSessionStore.getMobile();
        email = userSessionStore.getEmail();
        if(!TextUtils.isEmpty(phone)){
            countryCode = userSessionStore.getCountrycode();
            // When the session has a phone but no stored dialing code, the device's dialing code
            // from CountryCodeHelper is used instead.
            if(TextUtils.isEmpty(countryCode)){
                countryCode = CountryCodeHelper.getDialingCode(this);
            }
        }
        // Example: an overseas build with both values bound uses email, and with only a phone it
        // uses the phone; a domestic build uses the phone whenever one is bound. With neither
        // value bound, both paths end on email and show an empty account.
        if (AppConfig.isOverseas) {//海外版优先使用邮箱
            updateByPhone = TextUtils.isEmpty(email);
        } else {
            updateByPhone = !TextUtils.isEmpty(phone);
        }
        refreshViews();
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        switchText.setOnClickListener(this);
        updateAccountText.setOnClickListener(this);
        codeButton.setOnClickListener(this);
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        switchText.setOnClickListener(null);
        updateAccountText.setOnClickListener(null);
        codeButton.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        // A true result from checkNetworkState ends the click here, before any branch runs.
        if(DisplayViewUtils.checkNetworkState()){
            return;
        }
        if (v.getId() == R.id.text_update_pwd_switch) {//账号切换
            // Checks the channel the user would switch to, not the current one; for example,
            // showing the phone while email is empty counts as unbound.
            boolean unbind = updateByPhone ? TextUtils.isEmpty(email) : TextUtils.isEmpty(phone);
            if (unbind) {//提示账号未绑定
                TwoButtonMsgDialog actDialog = new TwoButtonMsgDialog(this) {
                    @Override
                    protected void onRightClick(View rightBtn) {//确定
                        // Opens the bind screen for the missing channel (the opposite of the
                        // current one) without passing the current value.
                        goUpdateAccount(!updateByPhone, false);
                    }
                };
                actDialog.setHeaderVisibility(View.GONE);
                actDialog.setMessageRes(updateByPhone ? R.string.E5_11_Text_01 : R.string.E5_17_Text_01);
                actDialog.setConfirmButtonText(R.string.BT_02);//确定
                actDialog.setCancelButtonText(R.string.BT_01);//取消
                actDialog.show();
            } else {//切换账号
                // The switch only happens when the other channel has a value, so refreshViews
                // never shows an empty account after a switch.
                updateByPhone = !updateByPhone;
                refreshViews();
            }
        } else if (v.getId() == R.id.updateAccount) {//换绑账号，带过去账号
            // Rebinds the channel being shown and passes its current value along.
            goUpdateAccount(updateByPhone, true);
        } else if (v.getId() == R.id.btn_update_pwd_code) {//获取验证码
            // The request is skipped while DisplayViewUtils.isWithinTimeLimit(500) reports true.
            if(DisplayViewUtils.isWithinTimeLimit(500))return;
            requestVerifyCode();
        }
    }

    @Override
    public void onBehaviorVerificationSuccess() {
        if(isFinishing())return;
        // performClick goes back through onClick, so the network check and the 500 time-limit
        // check run again before the code is re-requested.
        codeButton.performClick();//重新触发点击
    }

    /**
     * Rewrites all five texts from updateByPhone; the phone form goes through
     * PhoneNoUtils.formatPhone with the cached countryCode.
     */
    private void refreshViews() {
        if (updateByPhone) {
            updateInfoText.setText(getString(R.string.E5_10_Title_01));
            resetTypeTipsText.setText(R.string.A2_6_Text_03);
            switchText.setText(getString(R.string.E5_10_Title_02));
            updateAccountText.setText(R.string.E1_21_Header_01_24);
            currentAccountText.setText(PhoneNoUtils.formatPhone(countryCode, phone));
        } else {
            updateInfoText.setText(getString(R.string.E5_16_Title_01));
            resetTypeTipsText.setText(R.string.A2_15_Text_02);
            switchText.setText(getString(R.string.E5_16_Title_02));
            updateAccountText.setText(R.string.E1_28_Header_01_24);
            currentAccountText.setText(email);
        }
    }

    //获取验证码
    private void requestVerifyCode() {
        // The loading dialog is dismissed in both callbacks, but only if the activity is not
        // finishing.
        showLoadingDialog();
        Logger2.debug(TAG, "getVerifyCode, updateByPhone = " + updateByPhone);
        Logger2.debug(TAG, "getVerifyCode, phone = " + phone + " , email = " + email);
        UserCodeParam param = new UserCodeParam();
        // The request body depends on the channel: "mail" carries only the email, while "mobile"
        // carries the number and its country code; both use type "update_password".
        if (!updateByPhone) {//邮箱修改密码
            param.logonMode = "mail";
            param.email = email;
        } else {
            param.logonMode = "mobile";
            param.mobile = phone;
            param.countryCode = countryCode;
        }
        param.type = "update_password";
        AccountManager.verifyCode(param, new RequestCallback<String>() {
            @Override
            public void onFailure(@NonNull String errDesc, int errCode) {
                if(isFinishing())return;
                dismissLoading();
                // 1401 asks for behaviour verification instead of showing a toast; the retry comes
                // from onBehaviorVerificationSuccess.
                if(errCode == 1401){
                    startVerifyWithAccount();//需要增加行为校验
                }else {
                    ToastUtils.show(errDesc);
                }
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                if(isFinishing())return;
                dismissLoading();
                // The result data is the token that the confirmation dialog passes on to
                // VerifyCodeActivity.
                String deiceToken = result.getData();
                showConfirmDialog(deiceToken);
            }
        });
    }

    private void showConfirmDialog(final String token) {
        // The message is a channel-specific label followed on a new line by the formatted phone
        // number or the email.
        String accounts = updateByPhone ? (getString(R.string.A2_20_Text_01) + "\n" + PhoneNoUtils.formatPhone(countryCode, phone)) : (getString(R.string.A2_18_Text_01) + "\n" + email);
        OneButtonMsgDialog dialog = new OneButtonMsgDialog(this);
        dialog.setTitleVisibility(View.GONE);
        // Neither back nor an outside touch closes this dialog, so its single button is the only
        // way on to goVerifyCode.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(accounts);
        dialog.setOnButtonClickListener(new OneButtonDialog.OnButtonClickListener() {

            @Override
            public void onClick2(View v) {
                goVerifyCode(token);
            }

        });
        dialog.show();
    }

    /**
     * VerifyCodeActivity receives the password-change origin, the channel mode with its account
     * fields, and the token from verifyCode.
     */
    private void goVerifyCode(String temporaryToken) {
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        intent.putExtra("from_activity", "from_activity_password_change");
        if (updateByPhone) {
            intent.putExtra("extra_mode", "extra_phone");
            intent.putExtra("phone_number", phone);
            intent.putExtra("country_code", countryCode);
        } else {
            intent.putExtra("extra_mode", "extra_email");
            intent.putExtra("email_address", email);
        }
        intent.putExtra("token", temporaryToken);
        startActivity(intent);
    }


    /**
     * updatePhone picks the "from" value for UpdateAccountActivity; widthExtra adds the current
     * phone or email as an extra.
     */
    private void goUpdateAccount(boolean updatePhone, boolean widthExtra) {
        Logger2.debug(TAG, "goUpdateAccount, updatePhone = " + updatePhone + " ,widthExtra = " + widthExtra);
        Intent intent = new Intent(getApplicationContext(), UpdateAccountActivity.class);
        intent.putExtra("skipVisibleCurrentAccount", true);
        if (updatePhone) {
            intent.putExtra("from", "person_phone_register");
            if (widthExtra) {//带上当前手机号
                intent.putExtra("extra_phone", phone);
            }
        } else {
            intent.putExtra("from", "person_email_register");
            if (widthExtra) {//带上当前邮箱
                intent.putExtra("extra_email", email);
            }
        }
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountUpdateSuccess(AccountUpdateEvent event) {//监听完成更新邮箱或手机
        Logger2.debug(TAG, "onAccountUpdateSuccess");
        int eventType = event.type;
        // Only types 4 and 8 reload; other types, such as 2 from UpdateRealNameActivity, are
        // ignored.
        if (eventType == 4 || eventType == 8) {//账号更新成功
            UserSessionStore userSessionStore = UserSessionStore.getInstance();
            phone = userSessionStore.getMobile();
            email = userSessionStore.getEmail();
            String code = userSessionStore.getCountrycode();
            // An empty stored code keeps the country code already held.
            if (!TextUtils.isEmpty(code)) {
                this.countryCode = code;
            }
            // updateByPhone is not changed here; only the shown account text is refreshed for the
            // current channel.
            if (updateByPhone) {
                currentAccountText.setText(PhoneNoUtils.formatPhone(countryCode, phone));
            } else {
                currentAccountText.setText(email);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //启动行为验证
    private void startVerifyWithAccount() {
        // The account for behaviour verification follows the current channel, as the code request
        // does.
        String account = updateByPhone ? phone : email;
        startVerify(account);
    }

}
