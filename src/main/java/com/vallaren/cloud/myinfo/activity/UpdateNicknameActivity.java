/*
 * Lets the user edit their nickname. initValue fills the field from the intent extra under TYPE,
 * the clear icon empties it, and the title bar's right text sends it. An empty name is refused
 * with a toast. Otherwise the loading dialog opens and UserManager.updateNickname is called with
 * the token stored in LoginShare. On success the new name is saved to LoginShare before the screen
 * closes. On error the dialog closes and the error message is shown as a toast.
 */
package com.vallaren.cloud.myinfo.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.manager.UserManager;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

/**
 * 更改昵称
 */

public class UpdateNicknameActivity extends BaseActivityNew implements View.OnClickListener{

    private static final String TAG = "UpdateNicknameActivity";
    public static final String TYPE = "update_nickname_activity_type";

    @BindView(R.id.img_update_nickname_cancel)
    ImageView mCancel;
    @BindView(R.id.et_my_info_update_nickname)
    EditText mEditNickname;
    /**
     * Holds the submitted value, so the success callback stores exactly what was sent even if the
     * field is edited while the request runs.
     */
    String nickname;

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.E1_5_Header_01_24);
    }

    @Override
    @NonNull
    protected String getTitleBarRightText() {
        return getString(R.string.BT_25);
    }

    @Override
    protected int getContentView() {
        return R.layout.my_info_update_nickname;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void setEventListener() {
        bindCancelListener();
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        // This local shadows the field. A missing extra gives null, which leaves the field empty.
        String nickname = getIntent().getStringExtra(TYPE);
        mEditNickname.setText(nickname);
    }

    /**
     * for cancel ACTION
     */
    private void bindCancelListener() {
        mCancel.setOnClickListener(this);
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView rightTextView) {
        submitNickname();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //清除输入的昵称
            case R.id.img_update_nickname_cancel:
                mEditNickname.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * 提交昵称
     */
    private void submitNickname() {
        nickname = mEditNickname.getText().toString();

        // Only empty input is refused. A name made of spaces passes and is sent unchanged.
        if (TextUtils.isEmpty(nickname)) {
            ToastView.showToast(this, 0, getString(R.string.E1_5_Title_01_40));
            return;
        }
        showLoadingDialog();
        RequestDataCallback callback = new RequestDataCallback() {
            @Override
            public void onSuccess(ResultSupport result) {
                // Ignores replies that arrive after the screen has started finishing, so
                // LoginShare is not updated and no dialog is touched.
                if (isFinishing()) {
                    return;
                }
                LoginShare.getInstance().setNickname(nickname);
                dismissLoading();
                finish();

            }

            @Override
            public void onError(String errMsg, int statusCode) {
                if (isFinishing()) {
                    return;
                }
                // The dialog closes before the toast, and the screen stays open so the user can
                // edit and try again.
                dismissLoading();
                ToastView.showToast(MyApplication.mContext,errMsg);

            }
        };
        UserManager.updateNickname(LoginShare.getInstance().getToken(), nickname, callback);
    }
}
