/*
 * Failure screen shown after a car binding application fails. It hides the back arrow and offers
 * two exits. The title bar's right icon closes the serial capture, car binding and application
 * send screens and then this one, while the button closes only this screen. The hardware back key
 * closes the send screen and this one.
 */
package com.vallaren.cloud.carbinding;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.utils.ActivityListUtils;

/**
 * @desc 绑定车申请失败
 */
public class BindingApplicationFailedActivity extends BaseActivityNew implements View.OnClickListener {

    private Button failedButton;

    @Override
    protected int getContentView() {
        return R.layout.activity_binding_application_failed;
    }

    @Override
    protected void initViews() {
        failedButton = (Button) findViewById(R.id.btn_binding_application_failed);
        failedButton.setOnClickListener(this);
        setTitleBarRightIcon(R.mipmap.binding_app_cancel);
    }

    @Override
    protected void onTitleBarRightIconClick(View view) {
        // Each class passed here is finished through ActivityListUtils before this screen finishes
        // itself.
        ActivityListUtils.getInstance().finishActivity(CaptureSNActivity.class);
        ActivityListUtils.getInstance().finishActivity(CarBindingActivity.class);
        ActivityListUtils.getInstance().finishActivity(BindingApplicationSendActivity.class);
        finish();
    }

    @Override
    protected boolean isShowGoback() {
        return false;
    }

    @Override
    protected void setEventListener() {
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.A4_10_Header_01_32);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_binding_application_failed:
                // Finishes only this screen, so the application send screen below it, if still
                // open, shows again.
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityListUtils.getInstance().finishActivity(BindingApplicationSendActivity.class);
            finish();
        }
        // The key event still goes on to the default handling after the screens are finished.
        return super.onKeyDown(keyCode, event);
    }
}
