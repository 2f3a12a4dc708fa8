/*
 * Sends a bind application for the serial number passed in the Intent. initViews prefills an
 * editable message with the user's mobile number, and initValue reads the serial and
 * CarProductType extras. A click runs sendApplication, which locks the button and calls
 * CarBindingRelateManager.applyBind with the token, serial and message. When the reply arrives it
 * unlocks the button and opens the success or failure screen, leaving this screen open below it.
 */
package com.vallaren.cloud.carbinding;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.manager.CarBindingRelateManager;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.PhoneUtil;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;

import java.text.MessageFormat;

/**
 * @desc 绑定车发送申请
 */
public class BindingApplicationSendActivity extends BaseActivityNew implements View.OnClickListener {

    private static final String logTag = BindingApplicationSendActivity.class.getSimpleName();

    private EditText messageEdit;
    private Button sendButton;
    private String sn;
    private String carProductType;

    @Override
    protected int getContentView() {
        return R.layout.activity_binding_application_send;
    }

    @Override
    protected void initViews() {
        messageEdit = (EditText) findViewById(R.id.edittext_binding_application_message);
        sendButton = (Button) findViewById(R.id.btn_binding_application_send);
        sendButton.setOnClickListener(this);

        String niuName = LoginShare.getInstance().getMobile();
        // An empty mobile selects template A4_8_Text_04 and any other value selects A4_8_Text_03.
        // MessageFormat fills the template's first argument with the value read from getMobile.
        if (niuName.length() <= 0) {
            String phone = LoginShare.getInstance().getMobile();
            messageEdit.setText(MessageFormat.format(getString(R.string.A4_8_Text_04), phone));
        } else {
            messageEdit.setText(MessageFormat.format(getString(R.string.A4_8_Text_03), niuName));
        }
        // Puts the cursor after the prefilled text so typing appends to it.
        messageEdit.setSelection(messageEdit.length());
    }

    @Override
    protected void setEventListener() {
    }

    @Override
    protected void refresh() {
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        sn = getIntent().getStringExtra("sn");
        carProductType = getIntent().getStringExtra("CarProductType");
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.A4_8_Header_32);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_binding_application_send:
                // isFastClick drops rapid repeat taps before a request starts.
                if (UIUtils.isFastClick()) {
                    break;
                }
                sendApplication();
                break;
        }
    }

    private void sendApplication() {
        PhoneUtil.hideKeyboard(messageEdit);
        String message = messageEdit.getText().toString().trim();
        // A message that is empty after trimming is replaced by the E2_9_Title_04_40 text, so the
        // request never carries an empty message.
        if (message.length() == 0) {
            message = getString(R.string.E2_9_Title_04_40);
        }
        // The button stays unclickable with the progress label until either callback runs, which
        // blocks a second request while one is pending.
        sendButton.setClickable(false);
        sendButton.setText(getString(R.string.E4_3_Text_01) + "...");

        String userToken = LoginShare.getInstance().getToken();
        CarBindingRelateManager.applyBind(userToken, sn, message, new RequestDataCallback<String>() {
            @Override
            public void onSuccess(ResultSupport<String> resultSupport) {
                // Both callbacks restore the BT_06 label and clickability before navigating, so
                // the button works again when the user returns to this screen.
                sendButton.setClickable(true);
                sendButton.setText(getString(R.string.BT_06));
                openSuccessPage();
            }

            @Override
            public void onError(String message, int errorCode) {
                sendButton.setClickable(true);
                sendButton.setText(getString(R.string.BT_06));
                openFailedPage();
            }
        });
    }

    private void openSuccessPage() {
        Intent intent = new Intent(this, BindingApplicationSuccessActivity.class);
        // Forwards the CarProductType extra received in initValue unchanged.
        intent.putExtra("CarProductType", carProductType);
        startActivity(intent);
    }

    private void openFailedPage() {
        startActivity(new Intent(this, BindingApplicationFailedActivity.class));
    }
}
