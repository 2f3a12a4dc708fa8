/*
 * Screen where the user writes and sends a request to bind a vehicle. initValue reads the "sn" and
 * "CarProductType" extras, and initViews fills the message box with a default text built from the
 * logged-in user's nickname, phone or email. The send button passes the login token, serial number
 * and message to CarBindingRelateManager.applyBind. While that request runs the button is
 * disabled, and both callbacks restore it before opening the success or failure page. Only the
 * success page receives the product type.
 */
package com.vallaren.cloud.modules.bind;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import java.util.Locale;

/**
 * 车配发送申请页
 */
public class BindingApplicationSendActivity extends BaseActivityNew implements View.OnClickListener {

    private static final String TAG = BindingApplicationSendActivity.class.getSimpleName();

    //应用消息编辑框
    private EditText editText;
    //提交按钮
    private Button sendButton;
    //车辆sn码
    private String serialNumber;

    /**
     * Passed unchanged from this screen's "CarProductType" extra on to the success page.
     */
    private String carProductType;   //车辆机型

    @Override
    protected int getContentView() {
        return R.layout.activity_binding_application_send;
    }

    @Override
    protected void initViews() {
        editText = (EditText) findViewById(R.id.edittext_binding_application_message);
        sendButton = (Button) findViewById(R.id.btn_binding_application_send);
        sendButton.setOnClickListener(this);

        //设置默认申请消息
        String nickName = LoginShare.getInstance().getNickname();
        // A non-empty nickname wins; otherwise the phone is used, and the email only when the
        // phone is null or empty.
        if (nickName.length() > 0) {
            editText.setText(MessageFormat.format(getString(R.string.A4_8_Text_03), nickName));
        } else {
            String phone = LoginShare.getInstance().getMobile();
            String email = LoginShare.getInstance().getEmail();
            if (TextUtils.isEmpty(phone)) {
                editText.setText(MessageFormat.format(getString(R.string.A4_8_Text_04), email));
            } else {
                editText.setText(MessageFormat.format(getString(R.string.A4_8_Text_04), phone));
            }
        }

        // Puts the cursor after the pre-filled text, so typing adds to the default message.
        editText.setSelection(editText.length());
    }

    @Override
    protected void setEventListener() {

    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        serialNumber = getIntent().getStringExtra("sn");
        // A null or empty serial number is kept as it is and sent to applyBind unchanged.
        if (!TextUtils.isEmpty(serialNumber)) {
            // Locale.ENGLISH makes the upper-casing the same on every device, so a serial like
            // "ab1i" always becomes "AB1I", even under a Turkish locale.
            serialNumber = serialNumber.toUpperCase(Locale.ENGLISH);
        }

        carProductType = getIntent().getStringExtra("CarProductType");
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.A4_8_Header_32);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_binding_application_send:  //发送申请消息
                // A tap is only acted on when UIUtils.isFastClick returns false.
                if (!UIUtils.isFastClick()) {
                    sendApplication();
                }
                break;
            default:
                break;
        }

    }

    //发送车辆绑定申请
    private void sendApplication() {
        PhoneUtil.hideSoftInput(editText);

        String message = editText.getText().toString().trim();
        // Trimming first means a message of only spaces also falls back to the default resource
        // string.
        if (message.length() == 0) {
            message = getString(R.string.E2_9_Title_04_40);
        }

        // Blocks repeat submissions while the request is pending; the onSuccess and onError
        // callbacks both make the button clickable again and restore its label.
        sendButton.setClickable(false);
        sendButton.setText(getString(R.string.E4_3_Text_01) + "...");
        CarBindingRelateManager.applyBind(LoginShare.getInstance().getToken(), serialNumber, message, new RequestDataCallback<String>() {
            @Override
            public void onSuccess(ResultSupport<String> resultSupport) {
                sendButton.setClickable(true);
                sendButton.setText(getString(R.string.BT_06));
                openSuccessPage();
            }

            @Override
            public void onError(String msg, int code) {
                sendButton.setClickable(true);
                sendButton.setText(getString(R.string.BT_06));
                openFailedPage();
            }
        });
    }

    //打开发送成功页
    private void openSuccessPage() {
        Intent intent = new Intent(this, BindingApplicationSuccessActivity.class);
        // The success page reads this extra to decide whether to show its teaching button.
        intent.putExtra("CarProductType", carProductType);
        startActivity(intent);
    }

    //打开发送失败页
    private void openFailedPage() {
        Intent intent = new Intent(this, BindingApplicationFailedActivity.class);
        startActivity(intent);
    }

}
