/*
 * Edits the user's real name, pre-filled from UserSessionStore, with the title bar's right action
 * enabled only while the field is non-empty. Submitting formats the text with NameFormatUtils and
 * sends it through AccountManager.updateRealName. On success the formatted name is written to the
 * session store, an AccountUpdateEvent of type 2 is posted, and the screen finishes; on failure
 * the error is shown as a toast and the screen stays open.
 */
package com.vallaren.cloud.modules.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.event.AccountUpdateEvent;
import app.toast2.ToastUtils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.utils.NameFormatUtils;

import org.greenrobot.eventbus.EventBus;

public class UpdateRealNameActivity extends BaseActivityNew {

    private EditText nameEditText;
    private ImageView clearButton;
    /**
     * Holds the formatted name between submitRealName and its callback, which stores this field
     * rather than re-reading the input.
     */
    private String realName;

    @Override
    protected int getContentView() {
        return R.layout.user_update_realname_activity;
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E1_6_Header_01_24);
    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        return getString(R.string.BT_25);
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView rightView) {
        submitRealName();
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        nameEditText.setText(UserSessionStore.getInstance().getRealname());
        // The initial state must be set here because the text watcher may not be attached yet when
        // the stored name is filled in.
        setTitleBarRightEnabled(nameEditText.getText().length()>0);
    }

    @Override
    protected void initViews() {
        nameEditText = (EditText) findViewById(R.id.et_my_info_update_realname);
        clearButton = (ImageView) findViewById(R.id.img_update_realname_cancel);

    }

    @Override
    protected void setEventListener() {
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the submit action disabled whenever the field becomes empty.
                setTitleBarRightEnabled(s.length()>0);
            }
        });
        clearButton.setOnClickListener(v -> {
           // Setting empty text fires afterTextChanged, which also disables the submit action.
           clearInput(v);
        });
    }

    private void clearInput(View v){
        nameEditText.setText("");
    }

    private void submitRealName(){
        realName = nameEditText.getText().toString();
        // An empty field sends nothing; formatting happens only after this check.
        if(TextUtils.isEmpty(realName))return;
        realName = NameFormatUtils.format(realName);
        showLoadingDialog();
        RequestCallback<String> requestCallback = new RequestCallback<String>() {
            @Override
            public void onFailure(@NonNull String errDesc, int errCode) {
                if(isFinishing())return;
                dismissLoading();
                ToastUtils.show(errDesc);
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                if(isFinishing())return;
                // The store is updated before the event is posted, so subscribers reading
                // UserSessionStore see the new name.
                UserSessionStore.getInstance().setRealname(realName);
                dismissLoading();
                EventBus.getDefault().post(new AccountUpdateEvent(2));
                finish();
            }
        };
        AccountManager.updateRealName(realName,requestCallback);
    }

}
