/*
 * Shows a pending transfer and lets the recipient's phone be verified and the transfer confirmed,
 * or the transfer cancelled from the title bar. The transfer comes either as a TransferBean extra
 * or is fetched by its service number, and the screen closes if it has neither. Getting a code
 * checks the phone, asks for a code of type "transfer" and starts the button countdown. A 1401
 * reply starts behavior verification, and when that passes the button is clicked again.
 * Confirmation sends the code, the token from the code reply, the sn and the service number. After
 * a confirm or cancel succeeds, the history and apply screens close and TransferDetailActivity
 * opens, and a confirm also removes the car through CarManager.
 */
package com.vallaren.cloud.modules.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vallaren.cloud.ActivityStack;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.modules.transfer.bean.TransferBean;
import com.vallaren.cloud.bean.user.UserCodeParam;
import com.vallaren.cloud.common.verification.BehaviorVerificationActivity;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.UserManager;
import com.vallaren.cloud.manager.TransferManager;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.DateUtils;
import log.Logger2;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.cloud.view.TimeButton;
import com.vallaren.cloud.utils.PhoneNoUtils;
import app.toast2.ToastUtils;

import java.util.HashMap;

/**
 * Description:过户状态确认
 */
public class TransferConfirmActivity extends BehaviorVerificationActivity implements View.OnClickListener{
    private static final String TAG = "TransferConfirmActivity";
    private EditText receiverMobileInput, verifyCodeInput;
    private TimeButton getCodeButton;

    private TextView submitTimeText;
    private TextView serviceNoText;
    private TextView serviceTypeText;
    private TextView statusText;
    private TextView carTypeLabelText;
    private TextView carTypeText;
    private TextView snLabelText;
    private TextView snText;
    private TextView ownerNameText;
    private TextView ownerPhoneText;
    private TextView receiverNameText;
    private TextView receiverPhoneText;
    Button confirmButton;

    /**
     * 过户申请参数对象
     **/
    private TransferBean transferBean;

    /**
     * 获取验证码时返回的标识
     */
    private String verifyToken = "";


    @Override
    protected int getContentView() {
        return R.layout.activity_transfer_confirm;
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The bean is passed by the history list or by step 2 under extra_serializable. Without
        // it, a number extra starts a fetch, and with neither the screen finishes.
        transferBean = intent.getParcelableExtra("extra_serializable");
        String number = intent.getStringExtra("number");

        if(transferBean!=null){//填写了资料分配-过户-过来的数据
            showTransferInfo();
        }else if(!TextUtils.isEmpty(number)){//需要从service获取数据
            loadTransferDetail(number);
        }else{
            finish();
        }
    }

    @Override
    protected String getTitleBarText() {
        return getString(R.string.C9_4_Head_01_24);
    }

    @Override
    protected String getTitleBarRightText() {
        return getString(R.string.BT_02);
    }

    @Override
    protected void initViews() {
        receiverMobileInput = findViewById(R.id.et_receiver_mobile);
        verifyCodeInput = findViewById(R.id.et_verify);
        getCodeButton = findViewById(R.id.btn_get_verify);

        submitTimeText = findViewById(R.id.tv_submit_time);
        serviceNoText = findViewById(R.id.tv_service_num);
        serviceTypeText = findViewById(R.id.tv_service_type);
        statusText = findViewById(R.id.tv_status);
        carTypeLabelText = findViewById(R.id.tv_car_type_label);
        carTypeText = findViewById(R.id.tv_car_type);
        snLabelText = findViewById(R.id.tv_sn_label);
        snText = findViewById(R.id.tv_sn);
        ownerNameText = findViewById(R.id.tv_owner_name);
        ownerPhoneText = findViewById(R.id.tv_phone_num);
        receiverNameText = findViewById(R.id.tv_receiver_name);
        receiverPhoneText = findViewById(R.id.tv_receiver_phone_num);

        confirmButton = findViewById(R.id.bt_confirm);


        // The code button stays disabled until the receiver phone field holds exactly 11
        // characters. The setText in showTransferInfo also goes through this watcher, so an
        // 11-character stored phone enables the button at once.
        getCodeButton.setAvailable(false);

        receiverMobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 11) {
                    getCodeButton.setAvailable(true);
                } else {
                    getCodeButton.setAvailable(false);
                }
            }
        });
    }

    @Override
    protected void setEventListener() {
        confirmButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
    }

    /**
     * 行为验证通过后重新获取验证码
     */
    @Override
    public void onBehaviorVerificationSuccess() {
        // Clicks the get-code button again after behavior verification passes, which checks the
        // phone again and asks for a new code.
        if (isFinishing()) {
            return;
        }
        getCodeButton.performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_verify://发送验证码
                // The phone is trimmed before checking, and an invalid number stops the request
                // without starting the countdown.
                String mobile= receiverMobileInput.getText().toString().trim();
                if (!PhoneNoUtils.isValidPhone(mobile)) {
                    ToastUtils.show(getApplicationContext(), getString(R.string.A3_3_Title_01_44));
                    return;
                }
                requestVerifyCode(mobile);
                // The countdown starts as soon as the request is sent, without waiting for the
                // reply. Errors other than 1401 reset the button.
                getCodeButton.startCountDown(60L, 1L);
                break;
            case R.id.bt_confirm://确认过户
                confirmTransfer();
                break;
        }
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView view) {
        // The title-bar action cancels the transfer with the current bean's service number.
        cancelTransfer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the running countdown when the screen is destroyed. The null check covers a
        // destroy that happens before initViews bound the button.
        if (getCodeButton != null) {
            getCodeButton.cancelCountDown();
        }
    }

    private void loadTransferDetail(String number){
        showLoadingDialog();
        TransferManager.loadTransferDetail(number, new HttpCallback<TransferBean>(){

            @Override
            public void onError(String message, int code) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.show(getApplicationContext(), message);
                // A failed fetch leaves nothing to show, so the screen closes after the toast.
                finish();
            }

            @Override
            public void onSuccess(ApiResponse<TransferBean> response) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // A reply with null data makes showTransferInfo finish the screen.
                transferBean = response.getData();
                showTransferInfo();
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param mobile 新车主的手机号
     */
    private void requestVerifyCode(String mobile) {
        UserCodeParam param = new UserCodeParam();
        // sendVerifyCode receives the country code from the login store, the trimmed mobile and
        // the type "transfer".
        param.logonMode = "mobile";
        param.mobile = mobile;
        param.countryCode = LoginShare.getInstance().getCountrycode();
        param.type = "transfer";
        UserManager.sendVerifyCode(true, param.countryCode, param.mobile, null, param.type, new HttpCallback<String>() {
            @Override
            public void onError(String message, int code) {
                if (isFinishing()) {
                    return;
                }
                // Code 1401 means behavior verification is needed, and it checks the phone now in
                // the input field. Any other error resets the countdown and shows the message.
                if (code == 1401) {//需要行为验证
                    startBehaviorVerification();
                }else{
                    getCodeButton.reset();
                    ToastUtils.show(getApplicationContext(), message);
                }
            }

            @Override
            public void onSuccess(ApiResponse<String> response) {
                if (isFinishing()) {
                    return;
                }
                // Keeps the token for confirmTransfer. It stays empty until a code request
                // succeeds, and confirmTransfer sends it in that state.
                verifyToken = response.getData();
            }
        });
    }

    /**
     * 取消过户
     */
    private void cancelTransfer() {
        showLoadingDialog();
        Logger2.info(TAG, "cancelTransfer");

        // Cancels by the transfer's service number, so transferBean must already be loaded.
        TransferManager.cancelTransfer(transferBean.getNo(), new HttpCallback<String>() {

            @Override
            public void onError(String message, int code) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.show(getApplicationContext(), message);
            }

            @Override
            public void onSuccess(ApiResponse<String> response) {
                dismissLoading();
                //取消成功
                //将过户记录、申请过户1、申请过户2界面关闭

                ActivityStack.getInstance().finishActivity(TransferHistoryActivity.class);
                //跳到过户详情页面
                Intent intent1 = new Intent(getApplicationContext(), TransferDetailActivity.class);
                transferBean.setStatus(3);
                // The detail screen gets only the number, and the status is set on the local bean
                // before it opens.
                intent1.putExtra("number", transferBean.getNo());
                startActivity(intent1);
                // This screen and both apply steps close after the detail screen is started, so
                // going back skips the finished flow.
                TransferConfirmActivity.this.finish();
                ActivityStack.getInstance().finishActivity(TransferApplyStep2Activity.class);
                ActivityStack.getInstance().finishActivity(TransferApplyStep1Activity.class);
            }
        });
    }


    private void startBehaviorVerification() {
        // Runs behavior verification for the trimmed phone now in the receiver field.
        String toPhoneNumber = receiverMobileInput.getText().toString().trim();
        startVerify(toPhoneNumber);
    }

    private void showTransferInfo() {
        // Handles both a missing extra and a fetch that returned no data by closing the screen.
        if(transferBean==null){
            finish();
            return;
        }
        // Puts the recipient's phone from the bean into the editable field and the read-only row.
        // The read-only rows show the owner, recipient, model, sn and service number.
        receiverMobileInput.setText(transferBean.getReceiverTel());
        // Formats the submit time as the date, a comma, then the 24-hour time.
        submitTimeText.setText(DateUtils.formatDate(transferBean.getDate(), "yyyy-MM-dd, HH:mm"));
        serviceNoText.setText(transferBean.getNo());
        serviceTypeText.setText(R.string.C9_4_Title_02_30);
        statusText.setText(R.string.C3_16_Title_13_10);
        carTypeText.setText(transferBean.getModel());
        snText.setText(transferBean.getSn());
        ownerNameText.setText(transferBean.getOwnerName());
        ownerPhoneText.setText(transferBean.getOwnerTel());
        receiverNameText.setText(transferBean.getReceiverName());
        receiverPhoneText.setText(transferBean.getReceiverTel());
    }

    /**
     * 过户确认
     */
    public void confirmTransfer() {
        String verify = verifyCodeInput.getText().toString().trim();
        String tels = receiverMobileInput.getText().toString().trim();
        // Only the code is required here. An empty code shows a toast and nothing is sent.
        if (TextUtils.isEmpty(verify)) {
            ToastUtils.show(getApplicationContext(), getString(R.string.A2_9_Title_01_44));
            return;
        }

        showLoadingDialog();
        // The sn is captured before the request so the success callback removes the car this
        // transfer concerns.
        final String sn = transferBean.getSn();
        HashMap<String, String> params = new HashMap<>();
        // The request carries the login token, the phone from the field, the code, the stored
        // verify token, the sn and the service number.
        params.put("token", LoginShare.getInstance().getToken());
        params.put("receiverTel", tels);
        params.put("verifyCode", verify);
        params.put("verifyToken", verifyToken);
        params.put("sn", sn);
        params.put("serviceNo", transferBean.getNo());

        TransferManager.confirmTransfer(params, new HttpCallback<String>() {

            @Override
            public void onError(String message, int code) {
                if(isFinishing()){
                    return;
                }
                // The countdown is reset on both failure and success, so a new code can be
                // requested right away.
                getCodeButton.reset();
                dismissLoading();
                ToastUtils.showWithIcon(getApplicationContext(), R.mipmap.failure, message);
            }

            @Override
            public void onSuccess(ApiResponse<String> response) {
                if(isFinishing()){
                    return;
                }
                getCodeButton.reset();
                dismissLoading();
                ToastUtils.showWithIcon(getApplicationContext(), R.mipmap.successful, getString(R.string.C9_7_Title_01_10));
                // Closes the history list, opens the detail screen with the success flag, then
                // closes this screen and both apply steps.
                ActivityStack.getInstance().finishActivity(TransferHistoryActivity.class);
                Intent intent1 = new Intent(getApplicationContext(), TransferDetailActivity.class);
                intent1.putExtra("number", transferBean.getNo());
                intent1.putExtra("flag", "success");
                startActivity(intent1);
                TransferConfirmActivity.this.finish();
                ActivityStack.getInstance().finishActivity(TransferApplyStep2Activity.class);
                ActivityStack.getInstance().finishActivity(TransferApplyStep1Activity.class);


                //更新车辆管理车辆
                CarManageBean bean = CarManager.getInstance().getCarBySn(sn);
                // When the car is not in the local cache, a bean holding only the sn is built so
                // removeCar still receives the transferred sn.
                if(bean == null) {
                    bean = new CarManageBean();
                    bean.setSn(sn);
                }
                CarManager.getInstance().removeCar(getApplicationContext(), bean, 30);
            }
        });
    }
}
