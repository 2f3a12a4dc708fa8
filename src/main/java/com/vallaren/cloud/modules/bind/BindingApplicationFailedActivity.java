/*
 * Screen built on the BaseActivityNew hooks: getContentView picks the layout, initViews wires a
 * close button and a right title-bar icon, and setEventListener, refresh and initValue are left
 * empty. Each of its three exits closes this screen. The close button does only that, the title
 * icon first asks ActivityListUtils to finish three other activities, and the back key asks it to
 * finish one.
 */
package com.vallaren.cloud.modules.bind;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.vallaren.cloud.R;
import com.vallaren.cloud.carbinding.CarBindingActivity;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.utils.ActivityListUtils;

/**
 *
 *  绑定申请-提交失败
 *
 */
public class BindingApplicationFailedActivity extends BaseActivityNew implements View.OnClickListener {

    private Button closeButton;

    @Override
    protected int getContentView() {
        return R.layout.activity_binding_application_failed;
    }

    @Override
    protected void initViews() {
        closeButton = (Button) findViewById(R.id.btn_binding_application_failed);
        closeButton.setOnClickListener(this);
        setTitleBarRightIcon(R.mipmap.binding_app_cancel);
    }

    @Override
    protected void onTitleBarRightIconClick(View v) {
        // Asks ActivityListUtils to finish CaptureSNActivity, CarBindingActivity and
        // BindingApplicationSendActivity before finishing this screen.
        ActivityListUtils.getInstance().finishActivity(CaptureSNActivity.class);
        ActivityListUtils.getInstance().finishActivity(CarBindingActivity.class);
        ActivityListUtils.getInstance().finishActivity(BindingApplicationSendActivity.class);
        finish();
    }

    @Override
    protected void setEventListener() {

    }

    @Override
    protected boolean isShowGoback() {
        return false;
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle bundle) {

    }
    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.A4_10_Header_01_32);
    }

    @Override
    public void onClick(View viewId) {
        int id = viewId.getId();
        switch (id) {
            case R.id.btn_binding_application_failed:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks ActivityListUtils to finish only BindingApplicationSendActivity, not the other
        // two the title icon closes; super.onKeyDown still runs afterwards.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityListUtils.getInstance().finishActivity(BindingApplicationSendActivity.class);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
