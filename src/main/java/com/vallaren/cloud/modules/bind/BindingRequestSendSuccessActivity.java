/*
 * Screen shown after a binding request was sent. It offers an "other" button and a "teach" button,
 * and it hides the teach button when AppConfig.teachHidden is set or the "CarProductType" extra is
 * "nct". The "other" button closes only the request screen and this one. The teach button also
 * closes the scan screen and opens the main tab. The back key and the title-bar right icon close
 * the scan, car-binding and request screens. Click listeners are attached in setEventListener and
 * removed in clearEventListener.
 */
package com.vallaren.cloud.modules.bind;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.ActivityStack;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.carbinding.CarBindingActivity;
import com.vallaren.cloud.common.activity.ScanQrCodeActivity;
import app.config.AppConfig;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.utils.DensityUtil;

public class BindingRequestSendSuccessActivity extends BaseActivityNew implements View.OnClickListener {
	private TextView mOtherTextView;
	private TextView mTeachTextView;

	@Override
	@NonNull
	protected String getTitleBarText() {
		return getString(R.string.A4_9_Header_01_32);
	}

	@Override
	protected void initValue(Bundle savedInstanceState) {
	}

	@Override
	protected void initViews() {
		mOtherTextView = (TextView) findViewById(R.id.btn_application_success_other);
		mTeachTextView = (TextView) findViewById(R.id.btn_application_success_teach);
		setTitleBarRightIcon(R.mipmap.binding_app_cancel);
		//  如果是nct 不显示教程按钮
        boolean isHideTeachButton = (AppConfig.teachHidden || "nct".equalsIgnoreCase(getIntent().getStringExtra("CarProductType")));
        // A missing "CarProductType" extra makes equalsIgnoreCase on the literal return false, so
        // the button stays visible unless AppConfig.teachHidden is set.
        if (isHideTeachButton) {
			hideTeachButton();
		}
	}

    @Override
    protected boolean isShowGoback() {
        return false;
    }

	@Override
	protected void refresh() {
	}

	@Override
	protected void setEventListener() {
		// Both fields are assigned in initViews, so this must run after initViews or these calls
		// throw NullPointerException.
		mOtherTextView.setOnClickListener(this);
		mTeachTextView.setOnClickListener(this);
	}

	@Override
	protected void clearEventListener() {
		super.clearEventListener();
		// The base cleanup runs first, then both buttons drop this activity as their listener.
		mOtherTextView.setOnClickListener(null);
		mTeachTextView.setOnClickListener(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_application_success_other:
				returnToBindingRequest();
				break;
			case R.id.btn_application_success_teach:
				// The teach button navigates through finishWithDeviceReset rather than opening any
				// tutorial here.
				finishWithDeviceReset();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back unwinds the whole binding flow, the same as the right icon below, and still
			// passes the key to super.
			ActivityStack.getInstance().finishActivity(ScanQrCodeActivity.class);
			ActivityStack.getInstance().finishActivity(CarBindingActivity.class);
			ActivityStack.getInstance().finishActivity(BindingRequestSendActivity.class);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onTitleBarRightIconClick(View view) {
		ActivityStack.getInstance().finishActivity(ScanQrCodeActivity.class);
		ActivityStack.getInstance().finishActivity(CarBindingActivity.class);
		ActivityStack.getInstance().finishActivity(BindingRequestSendActivity.class);
		finish();
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_binding_request_send_success;
	}

	/**
	 * 返回申请车联界面
	 */
	private void returnToBindingRequest() {
		ActivityStack.getInstance().finishActivity(BindingRequestSendActivity.class);
		finish();
	}

	private void finishWithDeviceReset() {
		ActivityStack.getInstance().finishActivity(BindingRequestSendActivity.class);
		// Unlike the back key, this path leaves CarBindingActivity in the stack. It starts the
		// main tab from the application context before finishing.
		ActivityStack.getInstance().finishActivity(ScanQrCodeActivity.class);
		NavigationUtils.openMainTabDefault(getApplicationContext());
		finish();
	}

	/**
	 * 隐藏教程按钮
	 */
	private void hideTeachButton() {
		mTeachTextView.setVisibility(View.GONE);
		// The cast assumes the button's parent is a RelativeLayout, or a ClassCastException is
		// thrown. The new bottom margin of 15 dp, after conversion by DensityUtil.dp2px, fills the
		// space left by the hidden teach button.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mOtherTextView.getLayoutParams();
		params.bottomMargin = DensityUtil.dp2px(this, 15f);
		mOtherTextView.setLayoutParams(params);
	}
}
