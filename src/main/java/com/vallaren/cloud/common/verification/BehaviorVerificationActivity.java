package com.vallaren.cloud.common.verification;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.cloud.base.BaseActivityNew;

/**
 * Base of the screens that send a verification code: before the code is sent, the user passes the
 * behaviour check (the captcha) for the account; startVerify begins it, and the outcome comes back
 * through onBehaviorVerificationSuccess or onBehaviorVerificationFail.
 */
public abstract class BehaviorVerificationActivity extends BaseActivityNew implements VerificationListener {

    private VerificationController verificationController;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        verificationController = new ActivityBehaviorVerifier(this);
        verificationController.setListener(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts the behaviour check for the account; does nothing once the screen is finishing.
     */
    protected void startVerify(String account) {
        if (isFinishing()) {
            return;
        }
        verificationController.setAccount(account == null ? "" : account);
    }

    @Override
    public void onBehaviorVerificationFail(@NonNull String msg) {
    }

    @Override
    public boolean isVerificationHostFinish() {
        return isFinishing();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        verificationController.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        verificationController.onDestroy();
    }
}
