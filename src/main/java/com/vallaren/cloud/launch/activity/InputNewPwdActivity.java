/*
 * Sets a new password, typed twice, and then signs the user in. Typing updates the clear icons and
 * the submit button. Submitting strips "+" from the country code and calls
 * RegisterLoginManager.resetPassword. The result is handled in onRegisterResult, an EventBus
 * subscriber registered in initViews and removed in onDestroy. On success the user profile and
 * token are saved to LoginShare, and the push ID, push settings, unit setting and default car are
 * requested. The default car comes back as a DefaultCarEvent, which leads either to the SN capture
 * screen or to the main screen. Errors appear in textResetPwdError, and a delayed -100 message
 * hides them after 2000 ms.
 */
package com.vallaren.cloud.launch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.vallaren.cloud.main.MainActivityNew;
import com.vallaren.cloud.R;
import com.vallaren.cloud.api.DynamicApi;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.RegisterBean;
import com.vallaren.cloud.carbinding.CaptureSNActivity;
import com.vallaren.cloud.event.DefaultCarEvent;
import com.vallaren.cloud.event.MainIndexEvent;
import com.vallaren.cloud.event.RegisterResultEvent;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.MessageManager;
import com.vallaren.cloud.manager.RegisterLoginManager;
import com.vallaren.cloud.manager.UserManager;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.SettingShare;
import com.vallaren.cloud.utils.ActivityListUtils;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 输入新的密码，完成新密码的设置
 */
public class InputNewPwdActivity extends BaseActivityNew implements TextWatcher {
    private final static String logTag = InputNewPwdActivity.class.getSimpleName();

    @BindView(R.id.edit_reset_pwd_first)
    EditText editResetPwdFirst;
    @BindView(R.id.img_reset_pwd_first_cancel)
    ImageView imgResetPwdFirstCancel;
    @BindView(R.id.edit_reset_pwd_confirm)
    EditText editResetPwdConfirm;
    @BindView(R.id.img_reset_pwd_confirm_cancel)
    ImageView imgResetPwdConfirmCancel;
    @BindView(R.id.text_reset_pwd_error)
    TextView textResetPwdError;
    @BindView(R.id.btn_reset_pwd_finish)
    Button btnResetPwdFinish;

    /**
     * Intent extra key for the reset token read in initValue and sent with the reset request.
     */
    public final static String Token = "token";
    /**
     * Kept in step with the button's look by setSubmitEnabled. Only the click handler reads it.
     */
    private boolean canSubmit;
    /**
     * All filled from intent extras in initValue. countryCode is changed in place when submitting.
     */
    private String phoneNumber, countryCode, verifyCode, resetToken, fromActivity;

    @Override
    protected int getContentView() {
        return R.layout.activity_input_new_pwd;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        // Delayed -100 messages sent through this handler pair with the -100 case in
        // handleMessage, which hides the error text.
        customizeHandler = new CustomizeHandler(this);
        setSubmitEnabled(false);
    }

    @Override
    protected void setEventListener() {
        // 监听密码输入
        editResetPwdFirst.addTextChangedListener(this);
        editResetPwdConfirm.addTextChangedListener(this);
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        editResetPwdFirst.removeTextChangedListener(this);
        editResetPwdConfirm.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this watcher, so comparing the Editable by identity tells which field
        // changed and which clear icon to toggle.
        if (s == editResetPwdFirst.getEditableText()) {
            if (s.length() > 0) {
                imgResetPwdFirstCancel.setVisibility(View.VISIBLE);
            } else {
                imgResetPwdFirstCancel.setVisibility(View.INVISIBLE);
            }
        } else if (s == editResetPwdConfirm.getEditableText()) {
            if (s.length() > 0) {
                imgResetPwdConfirmCancel.setVisibility(View.VISIBLE);
            } else {
                imgResetPwdConfirmCancel.setVisibility(View.INVISIBLE);
            }
        }

        // Submit is enabled when the edited field has at least 6 characters and both fields are
        // the same length. Equal lengths mean both are then at least 6. The contents are not
        // compared here: "abcdef" and "abcdeg" enable the button, and the click then reports a
        // mismatch.
        boolean isProper = s.length() >= 6 && editResetPwdFirst.getEditableText().length() == editResetPwdConfirm.getEditableText().length();
        setSubmitEnabled(isProper);
    }

    @Override
    protected void refresh() {
        // Any other from_activity value leaves the title as it is.
        if ("from_activity_password".equals(fromActivity)) {
            setTitleBarText(getString(R.string.A2_6_Header_32));
        } else if ("from_activity_password_change".equals(fromActivity)) {
            setTitleBarText(getString(R.string.E5_1_Title_04_24));
        }
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        Intent intent = getIntent();
        fromActivity = intent.getStringExtra("from_activity");
        phoneNumber = intent.getStringExtra("phone_number");
        countryCode = intent.getStringExtra("country_code");
        verifyCode = intent.getStringExtra("verify_code");
        resetToken = intent.getStringExtra(Token);

    }

    @OnClick({R.id.btn_reset_pwd_finish, R.id.img_reset_pwd_first_cancel, R.id.img_reset_pwd_confirm_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset_pwd_finish:
                // 点击完成
                String pwdFirst = editResetPwdFirst.getText().toString();
                String pwdConfirm = editResetPwdConfirm.getText().toString();
                // Only when submit is enabled does a match lead to submitReset. When it is
                // disabled, the click explains why: a first password under 6 characters gets the
                // short-password text, and otherwise unequal entries get the mismatch text.
                if (canSubmit) {
                    if (pwdFirst.equals(pwdConfirm)) {
                        submitReset();
                    } else {
                        textResetPwdError.setText(getString(R.string.A2_12_Text_01));
                        textResetPwdError.setVisibility(View.VISIBLE);
                        customizeHandler.sendEmptyMessageDelayed(-100, 2000);
                    }

                } else {
                    if (pwdFirst != null) {
                        if (pwdFirst.length() < 6) {
                            textResetPwdError.setText(getString(R.string.A2_12_Text_02));
                            textResetPwdError.setVisibility(View.VISIBLE);
                            customizeHandler.sendEmptyMessageDelayed(-100, 2000);
                        } else if (!pwdFirst.equals(pwdConfirm)) {
                            textResetPwdError.setText(getString(R.string.A2_12_Text_01));
                            textResetPwdError.setVisibility(View.VISIBLE);
                            customizeHandler.sendEmptyMessageDelayed(-100, 2000);
                        }
                    }
                }
                break;
            case R.id.img_reset_pwd_first_cancel:
                // Clearing fires afterTextChanged, which hides this icon and disables submit
                // again.
                editResetPwdFirst.setText("");
                break;
            case R.id.img_reset_pwd_confirm_cancel:
                editResetPwdConfirm.setText("");
                break;
        }
    }

    /**
     * Changes only the flag and the colours. The button stays clickable so the click handler can
     * show the reason for refusing.
     */
    private void setSubmitEnabled(boolean canSubmit) {
        this.canSubmit = canSubmit;
        if (canSubmit) {
            btnResetPwdFinish.setBackgroundResource(R.drawable.selector_btn_red);
            btnResetPwdFinish.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnResetPwdFinish.setBackgroundResource(R.drawable.selector_btn_light_red);
            btnResetPwdFinish.setTextColor(getResources().getColor(R.color.color_f3c7cc));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -100:
                textResetPwdError.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }


    private void submitReset() {
        // The confirm text equals the first one at this point, because submitReset is reached only
        // after an equality check.
        String passwd = editResetPwdConfirm.getText().toString();
        showLoadingDialog();
        // Strips the "+", so "+44" is sent as "44". The field itself is overwritten.
        countryCode = countryCode.replace("+", "");
        // Nothing is returned here. The loading dialog shown above is dismissed in
        // onRegisterResult.
        RegisterLoginManager.getInstance().resetPassword(countryCode, phoneNumber, passwd, verifyCode, resetToken);

    }

    private void loadDefaultCar() {
        showLoadingDialog();
        // Both outcomes are turned into a DefaultCarEvent and posted, so onGetDefaultCarResult
        // handles them on the main thread. A failure carries a null bean along with the status and
        // message.
        CarManager.getDefaultCar(new RequestDataCallback<CarManageBean>() {
            @Override
            public void onSuccess(ResultSupport<CarManageBean> resultBean) {
                DefaultCarEvent event = new DefaultCarEvent(resultBean.getStatus(), resultBean.getMessage(), resultBean.getData());
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(String msg, int status) {
                DefaultCarEvent event = new DefaultCarEvent(status, msg, null);
                EventBus.getDefault().post(event);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterResult(RegisterResultEvent registerResultEvent) {
        // Events arriving after the screen has started closing are ignored.
        if (isFinishing()) return;
        dismissLoading();

        RegisterBean registerBean = registerResultEvent.getBean();
        // A non-null bean means success. The profile is written to LoginShare before
        // registerPushId runs, because that method reads the uid from LoginShare and skips the
        // upload when it is empty.
        if (registerBean != null) {
            Log.i(logTag, "--------success-----------:" + registerResultEvent.getMsg());
            EventStatistic.registersuccess(true);
            RegisterBean.User user  = registerBean.getUser();
            LoginShare loginShare = LoginShare.getInstance();
            loginShare.setHeadImg(user.getHeadimg());
            loginShare.setMobile(user.getMobile());
            loginShare.setNickname(user.getNickname());
            loginShare.setRealname(user.getRealname());
            loginShare.setToken(registerBean.getToken());
            loginShare.setUid(user.getUid());
            loginShare.setCountryCode(user.getCountryCode());
            loginShare.setLastname(user.getLastname());
            Log.d(logTag, "data===" + registerBean.toString());
            //注册Jpush推送id
            registerPushId();

            // 预加载推送配置
            loadPushSettings();
            // loadDefaultCar shows the loading dialog again. The dialog stays until the car result
            // arrives.
            loadSettingValue();//获取设置
            loadDefaultCar();
        } else {//失败处理
            Log.i(logTag, "--------failed-----------:" + registerResultEvent.getMsg());
            EventStatistic.getInstance().registerFail();
            // On failure, the message carried by the event is shown as the error.
            textResetPwdError.setText(registerResultEvent.getMsg());
            textResetPwdError.setVisibility(View.VISIBLE);
            customizeHandler.sendEmptyMessageDelayed(-100, 2000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDefaultCarResult(DefaultCarEvent defaultCarEvent) {
        if (isFinishing()) return;
        dismissLoading();
        CarManageBean carManageBean = defaultCarEvent.getBean();
        if (carManageBean != null) {
            // The car is saved even when it has no SN.
            CarShare.getInstance().saveCar(carManageBean, "InputNewPwdActivity");
            if (TextUtils.isEmpty(carManageBean.getSn())) {// 没有绑定车辆 跳转到绑定页面
                // Closes the earlier password-retrieval screen so that it is not left behind the
                // capture screen.
                ActivityListUtils.getInstance().finishActivity(RetrievePasswordActivity.class);
                navigateToCaptureSN();
            } else {
                // Posts MainIndexEvent with its flag set before the main screen starts. finishAll
                // and then finish clear the back stack.
                MainIndexEvent mainIndexEvent = new MainIndexEvent();
                mainIndexEvent.setIsRearrangementSoket(true);
                EventBus.getDefault().post(mainIndexEvent);
                Intent intent = new Intent(this, MainActivityNew.class);
                startActivity(intent);
                ActivityListUtils.getInstance().finishAll();
                finish();
            }
        } else {
            if (defaultCarEvent.getStatus() == 1313) {// 没有绑定车辆 跳转到绑定页面
                ActivityListUtils.getInstance().finishActivity(RetrievePasswordActivity.class);
                navigateToCaptureSN();
            } else {
                // Any other failure shows its message and keeps the user on this screen.
                textResetPwdError.setText(defaultCarEvent.getMsg());
                textResetPwdError.setVisibility(View.VISIBLE);
                customizeHandler.sendEmptyMessageDelayed(-100, 2000);
            }
        }
    }

    private void registerPushId() {
        String regId = JPushInterface.getRegistrationID(MyApplication.mContext);
        Log.d(logTag, "regId===" + regId);
        String uid = LoginShare.getInstance().getUid();
        // The push ID is uploaded only when both the registration ID and the uid are non-empty.
        // The callback is empty, so the result is ignored.
        if (!TextUtils.isEmpty(regId) && !TextUtils.isEmpty(uid)) {
            MessageManager.updateJPushId(regId, new RequestCallback<String>() {
            });
        }
    }

    private void loadPushSettings() {
        // On failure nothing is saved, so any previously stored push settings remain.
        DynamicApi.getPushSettings(new RequestDataCallback<SettingShare.PushSettings>() {
            @Override
            public void onSuccess(ResultSupport<SettingShare.PushSettings> resultBean) {
                SettingShare.PushSettings pushSettings = resultBean.getData();
                SettingShare.getInstance().savePushSettings(pushSettings);
            }

            @Override
            public void onFailure(String msg, int status) {

            }
        });

    }

    //获取设置
    private void loadSettingValue() {
        // A failure leaves the stored unit type unchanged.
        UserManager.getUnitSetting(new RequestDataCallback<Integer>() {

            @Override
            public void onSuccess(ResultSupport<Integer> resultBean) {

                // Nothing is stored if the server sends no value.
                Integer data = resultBean.getData();
                if (data == null) return;
                int valueSetting = data;
                SettingShare.getInstance().setUnitType(valueSetting);
            }

            @Override
            public void onFailure(String msg, int status) {
            }
        });
    }




    /**
     * This screen is finished after the capture screen starts, so going back does not return here.
     */
    private void navigateToCaptureSN() {
        Intent intent = new Intent(this, CaptureSNActivity.class);
        startActivity(intent);
        finish();
    }

}
