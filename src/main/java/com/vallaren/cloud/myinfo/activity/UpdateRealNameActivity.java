/*
 * Lets the user edit their real name. initValue fills the field from the TYPE intent extra, the
 * cancel icon empties it, and the title bar's right action sends the text through UserManager. On
 * success the name is written to LoginShare and the screen closes. On error the loading dialog is
 * dismissed, the server's message is shown as a toast and the screen stays open for another try.
 */
package com.vallaren.cloud.myinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.manager.UserManager;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

public class UpdateRealNameActivity extends BaseActivityNew implements View.OnClickListener {
	private static final String TAG = "UpdateRealNameActivity";
	/**
	 * Intent extra key for the current real name; UpdateUserActivty puts the stored name under
	 * this key when it opens this screen.
	 */
	public static final String TYPE = "update_realname_activity_type";

	@BindView(R.id.et_my_info_update_realname)
	EditText mEditRealName;
	@BindView(R.id.img_update_realname_cancel)
	ImageView mCancel;
	/**
	 * Set at submit time, so the success callback stores exactly the text that was sent.
	 */
	String realName;

	@Override protected int getContentView() {
		return R.layout.activity_info_update_realname;
	}

	@Override protected void initViews() {

	}

	@Override protected void setEventListener() {
		setupCancelListener();
	}

	@Override protected void refresh() {

	}

	@Override protected void initValue(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// Read into a local, so the realName field stays unset until submit; a missing extra gives
		// null, which leaves the field empty.
		String realName = intent.getStringExtra(TYPE);
		mEditRealName.setText(realName);
	}

	@NonNull @Override protected String getTitleBarText() {
		return getString(R.string.E1_6_Header_01_24);
	}

	@NonNull @Override protected String getTitleBarRightText() {
		return getString(R.string.BT_25);
	}

	@Override protected boolean isUseLoadingDialog() {
		return true;
	}


	private void setupCancelListener(){
		mCancel.setOnClickListener(this);
	}

	@Override public void onClick(View view) {
		switch (view.getId()){
			case R.id.img_update_realname_cancel:
				mEditRealName.setText("");
				break;
			default:
				break;
		}
	}

	@Override protected void onTitleBarRightTitleClick(TextView rightView) {
		submitRealName();
	}

	private void submitRealName() {
		realName = mEditRealName.getText().toString();
		// An empty field sends nothing and shows no message; any other text, even spaces only, is
		// sent unchanged.
		if(!TextUtils.isEmpty(realName)){
			showLoadingDialog();
			RequestDataCallback callback = new RequestDataCallback() {
				@Override public void onSuccess(ResultSupport resultSupport) {
					// The reply can arrive after the user has left the screen, so UI work and
					// storing are skipped then.
					if (isFinishing()) return;
					LoginShare.getInstance().setRealname(realName);
					dismissLoading();
					finish();
				}

				@Override public void onError(String msg, int code) {
					if(isFinishing())return;
					dismissLoading();
					ToastView.showToast(getApplicationContext(), msg);
				}
			};
			UserManager.updateRealName(realName, callback);
		}
	}
}
