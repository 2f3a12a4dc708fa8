/*
 * Screen shown when a binding request could not be sent. Each exit also closes screens of the
 * binding flow that sit in ActivityStack. The confirm button and the back key close
 * BindingRequestSendActivity together with this screen. The title-bar right icon also closes the
 * QR-scan and car-binding screens.
 */
package com.vallaren.cloud.modules.bind;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.vallaren.cloud.ActivityStack;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.carbinding.CarBindingActivity;
import com.vallaren.cloud.common.activity.ScanQrCodeActivity;

public class BindingRequestSendFailedActivity extends BaseActivityNew implements View.OnClickListener {
	private Button mConfirmButton;

	@Override
	@NonNull
	protected String getTitleBarText() {
		return getString(R.string.A4_10_Header_01_32);
	}

	@Override
	protected void initValue(Bundle savedInstanceState) {
	}

	@Override
	protected void initViews() {
		mConfirmButton = (Button) findViewById(R.id.btn_binding_application_failed);
		mConfirmButton.setOnClickListener(this);
		// This icon works as a close control; its click arrives in onTitleBarRightIconClick below.
		setTitleBarRightIcon(R.mipmap.binding_app_cancel);
	}

    @Override
    protected boolean isShowGoback() {
        // Returns false for the base class's go-back setting, so the user leaves through the
        // button, the back key or the right icon.
        return false;
    }

    @Override
	protected void refresh() {
	}

	@Override
	protected void setEventListener() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_binding_application_failed:
				// Closing the request screen too means finishing this one does not land the user
				// back on BindingRequestSendActivity.
				ActivityStack.getInstance().finishActivity(BindingRequestSendActivity.class);
				finish();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back behaves like the confirm button, and super.onKeyDown is still called
			// afterwards.
			ActivityStack.getInstance().finishActivity(BindingRequestSendActivity.class);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onTitleBarRightIconClick(View view) {
		// Closes the scan, car-binding and request screens, so the whole binding flow is left in
		// one step.
		ActivityStack.getInstance().finishActivity(ScanQrCodeActivity.class);
		ActivityStack.getInstance().finishActivity(CarBindingActivity.class);
		ActivityStack.getInstance().finishActivity(BindingRequestSendActivity.class);
		finish();
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_binding_request_send_failed;
	}
}
