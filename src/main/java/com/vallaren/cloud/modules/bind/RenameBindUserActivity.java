/*
 * Edits the nickname of one bound user, taken as a BinderOfCar from the "data" extra, for the car
 * in the "sn" extra. initValue shows the user's phone or email and current nickname. The right
 * title button cleans the typed text and sends it through AccountManager.renameMember. A
 * successful reply sets changed, so finish() posts a BindManagerRefreshEvent with bindUserList
 * set. An empty nickname keeps the page open after its toast, while a non-empty one closes it.
 */
package com.vallaren.cloud.modules.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.modules.bind.bean.BinderOfCar;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.utils.StringUtils;

import com.vallaren.cloud.event.BindManagerRefreshEvent;

import app.toast2.ToastUtils;

import log.Logger2;

import org.greenrobot.eventbus.EventBus;

public class RenameBindUserActivity extends BaseActivityNew {

    private static final String TAG = "RenameBindUserActivity";
    private TextView phoneText;
    private EditText nicknameInput;
    private ImageView clearButton;
    private boolean changed = false;
    private BinderOfCar binder;
    private String serialNumber;

    @Override
    protected void initViews() {
        phoneText = (TextView)findViewById(R.id.tv_phone);
        nicknameInput = (EditText)findViewById(R.id.et_nickname);
        clearButton = (ImageView)findViewById(R.id.iv_clear);

        changed = false;

        // May be null when the extra is missing, and initValue closes the page in that case.
        binder = (BinderOfCar)getIntent().getSerializableExtra("data");
        serialNumber = getIntent().getStringExtra("sn");

        setTitleBarRightAlpha(0.7f);
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView rightText) {
        // Trims the input and passes it through StringUtils.removeSupplementaryChars before
        // sending, so the request carries the cleaned text.
        String nickName = StringUtils.removeSupplementaryChars(nicknameInput.getText().toString().trim());
        submitRename(nickName);
    }

    @Override
    public void finish() {
        Logger2.d(TAG, "finish, changed=" + changed);
        // True only after the server accepted a rename, including a rename to an empty nickname.
        if (changed) {
            // 需要重置绑定列表
            BindManagerRefreshEvent event = new BindManagerRefreshEvent();
            event.bindUserList =true;
            EventBus.getDefault().post(event);
        }
        super.finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.car_bind_rename_bind_user_activity;
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        // With no binder there is nothing to show or rename, so the page closes and a toast
        // explains why; the return keeps the code below from dereferencing null.
        if(binder == null){
            finish();
            ToastUtils.showToast(R.string.N_247_L);
            return;
        }

        String showPhone = "";
        // Shows the phone only when it is non-empty and differs from the email. A tel equal to the
        // email, or an empty tel, falls through to the email label.
        if (!TextUtils.isEmpty(binder.getTel()) && !binder.getTel().equals(binder.getEmail())) {
            showPhone = getResources().getString(R.string.A2_1_Title_02_24) + " " + binder.getTel();
        } else {
            showPhone = getResources().getString(R.string.E1_2_Title_04_20)+" "+binder.getEmail();
        }

        phoneText.setText(showPhone);
        nicknameInput.setText(binder.getNickname());
    }

    /**
     * Left empty because everything shown comes from the intent, so there is nothing to reload.
     */
    @Override
    protected void refresh() {

    }

    @Override
    protected void setEventListener() {
        bindClearButton();
    }

    @Override
    @NonNull
    protected String getTitleBarRightText() {
        return getString(R.string.BT_25);
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.E2_6_Title_05_24);
    }

    private void bindClearButton(){
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the field; nothing is sent until the right title is tapped.
                nicknameInput.setText("");
            }
        });
    }

    void submitRename(final String nickname) {
        showLoadingDialog();

        // Identifies the member by the binder's user id within this serial number.
        AccountManager.renameMember(serialNumber, binder.getUserid(), nickname, new RequestCallback<String>() {
            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // Set before the branch, so an empty nickname also triggers the list refresh when
                // the page is later closed.
                changed = true;
                // An empty nickname keeps the user on the page with the E2_8_Text_01 toast, while
                // a non-empty one toasts E2_8_Text_02 and closes.
                if(nickname.length() <= 0){
                    ToastUtils.showToast(R.string.E2_8_Text_01);
                } else {
                    ToastUtils.showToast(R.string.E2_8_Text_02);
                    finish();
                }

            }

            @Override
            public void onFailure(@NonNull String msg, int code) {
                // Ignores a failure that arrives while closing, otherwise shows the server's
                // message and stays open for a retry.
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.showToast(msg);
            }
        });
    }
}
