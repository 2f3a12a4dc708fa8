/*
 * Collects and confirms a password for a new account, then sends a registration built from the
 * name parts, phone number, country code and verification code passed in by the launching intent.
 * Text and checkbox listeners recompute after every change whether the form may be submitted and
 * restyle the finish button. Clicking finish either submits or shows a timed error. The result
 * arrives later as an EventBus event on the main thread: on success the returned user data is
 * stored in LoginShare, push and unit settings are fetched, and after a delay the handler closes
 * the earlier registration screens and opens the serial capture screen.
 */
package com.vallaren.cloud.launch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.vallaren.cloud.R;
import com.vallaren.cloud.api.DynamicApi;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.RegisterBean;
import com.vallaren.cloud.carbinding.CaptureSNActivity;
import com.vallaren.cloud.common.activity.X5WebViewActivity;
import com.vallaren.cloud.event.RegisterResultEvent;
import com.vallaren.cloud.manager.MessageManager;
import com.vallaren.cloud.manager.RegisterLoginManager;
import com.vallaren.cloud.manager.UserManager;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.SettingShare;
import com.vallaren.cloud.utils.ActivityListUtils;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册-设置密码  A3_8
 */
public class RegisterSettingPwdActivity extends BaseActivityNew implements TextWatcher, CompoundButton.OnCheckedChangeListener {

    private static final String logTag = RegisterSettingPwdActivity.class.getSimpleName();

    /**
     * Intent extra keys for the name parts; initValue reads them with these constants, while the
     * phone number, country code and verify code use literal keys.
     */
    public static final String NICKNAME = "user_nickname";// 昵称
    public static final String SURNAME = "user_surname";// 姓
    public static final String NAME = "user_name";// 名

    private String userName;  // 名字
    private String nickname; // 昵称
    private String surname; // 姓

    private String phoneNumber; // 手机号
    private String countryCode; // 国家码
    private String verifyCode; // 验证码
    @BindView(R.id.edit_setting_pwd_name)
    EditText editSettingPwdName;
    @BindView(R.id.img_setting_pwd_input_cancel)
    ImageView imgSettingPwdInputCancel;
    @BindView(R.id.edit_setting_pwd_confirm)
    EditText editSettingPwdConfirm;
    @BindView(R.id.img_setting_pwd_confirm_cancel)
    ImageView imgSettingPwdConfirmCancel;
    @BindView(R.id.checkbox_setting_pwd_accept)
    CheckBox checkboxSettingPwdAccept;
    @BindView(R.id.text_setting_pwd_accept)
    TextView textSettingPwdAccept;
    @BindView(R.id.btn_setting_pwd_finish)
    Button btnSettingPwdFinish;

    @BindView(R.id.text_setting_pwd_error)
    TextView textSettingPwdError;

    /**
     * Recomputed by updateSubmitState and true only when the first field has at least 6
     * characters, both fields have the same length and the terms box is checked.
     */
    private boolean canSubmit; // 是否可以提交注册

    @Override
    protected int getContentView() {
        return R.layout.register_setting_pwd_activity;
    }

    @Override
    protected void initViews() {
        // Registration results come back through EventBus, so the activity subscribes here and
        // unsubscribes in onDestroy.
        EventBus.getDefault().register(this);

        // The delayed messages queued on this handler, for hiding the error text and for moving on
        // after registration, are the ones handled by handleMessage below.
        customizeHandler = new CustomizeHandler(this);

        String msg = getString(R.string.A3_8_Text_02_48);
        String highlightStr = getString(R.string.A3_8_Text_03_48);
        // Finds the link text inside the full consent sentence; if it is absent, indexOf gives -1
        // and the whole sentence from 0 to msg.length() becomes the link. Example: a 30-character
        // message whose 10-character link starts at 20 gives a span from 20 to 30.
        int highlightStart = msg.indexOf(highlightStr);
        int highlightStartEnd;
        if (highlightStart != -1) {
            highlightStartEnd = highlightStart + highlightStr.length();
        } else {
            highlightStart = 0;
            highlightStartEnd = msg.length();
        }
        SpannableString spannableString = new SpannableString(msg);
        // Reuses the clickable span class nested in RetrievePasswordActivity, wrapping this click
        // listener.
        RetrievePasswordActivity.PartTextViewClickable okClickListener = new RetrievePasswordActivity.PartTextViewClickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIUtils.isFastClickWithin(3000)) {
                    Intent intent = new Intent(RegisterSettingPwdActivity.this, X5WebViewActivity.class);
                    // Shows a local HTML file from the app assets, named by a string resource, in
                    // a web view screen with its title bar shown, navigation hidden and the link
                    // text as title.
                    intent.putExtra("x5_webview_url", "file:///android_asset/" + getResources().getString(R.string.lisencescale));
                    intent.putExtra("x5_webview_navigation_show", false);
                    intent.putExtra("x5_webview_title_show", true);
                    intent.putExtra("x5_webview_title", getString(R.string.A3_8_Text_03_48));
                    intent.putExtra("x5_webview_cache", true);
                    // The activity is started from the application context, not an activity, so
                    // FLAG_ACTIVITY_NEW_TASK is required.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                }
            }
        });
        spannableString.setSpan(okClickListener, highlightStart, highlightStartEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSettingPwdAccept.setText(spannableString);
        // Without LinkMovementMethod the span would be drawn but taps on it would not reach its
        // click listener.
        textSettingPwdAccept.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the initial button style; with both fields empty canSubmit starts false.
        updateSubmitState();
    }

    @Override
    protected void setEventListener() {
        // Both fields share this activity as their TextWatcher; afterTextChanged tells them apart
        // by comparing Editable instances.
        editSettingPwdName.addTextChangedListener(this);
        editSettingPwdConfirm.addTextChangedListener(this);
        checkboxSettingPwdAccept.setOnCheckedChangeListener(this);
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        // Removes exactly the listeners that setEventListener added.
        editSettingPwdName.removeTextChangedListener(this);
        editSettingPwdConfirm.removeTextChangedListener(this);
        checkboxSettingPwdAccept.setOnCheckedChangeListener(null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateSubmitState();
    }


    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        // A missing extra yields null here; apart from the country code these values are passed to
        // register unchanged.
        userName = getIntent().getStringExtra(NAME);
        nickname = getIntent().getStringExtra(NICKNAME);
        surname = getIntent().getStringExtra(SURNAME);
        phoneNumber = getIntent().getStringExtra("phone_number");
        countryCode = getIntent().getStringExtra("country_code");
        verifyCode = getIntent().getStringExtra("verify_code");
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.BT_12);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.img_setting_pwd_input_cancel, R.id.img_setting_pwd_confirm_cancel, R.id.btn_setting_pwd_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_setting_pwd_input_cancel:
                editSettingPwdName.setText("");
                break;
            case R.id.img_setting_pwd_confirm_cancel:
                editSettingPwdConfirm.setText("");
                break;
            case R.id.btn_setting_pwd_finish:
                String password1 = editSettingPwdName.getText().toString();
                String password2 = editSettingPwdConfirm.getText().toString();
                // Consent is checked first: without it only a toast is shown, and no password
                // error appears even when the passwords are short or differ.
                if (!checkboxSettingPwdAccept.isChecked()) {
                    ToastView.showToast(getApplicationContext(), getString(R.string.A3_8_Text_03));
                    return;
                }
                // canSubmit compares only lengths, so equality is checked here too. Example:
                // "abc123" and "abc124" both have 6 characters, so canSubmit is true, but equals
                // fails and the mismatch error is shown.
                if (canSubmit && password1.equals(password2)) {
                    submitRegister();
                } else {
                    if (password1 != null) {
                        // A password under 6 characters shows the length error ahead of a
                        // mismatch; either error text is hidden again 2000 ms later through the
                        // handler.
                        if (password1.length() < 6) {
                            textSettingPwdError.setVisibility(View.VISIBLE);
                            textSettingPwdError.setText(getString(R.string.A2_12_Text_02));
                            customizeHandler.sendEmptyMessageDelayed(MSG_WHAT_HIDE_SETTING_PWD_ERROR, 2000L);
                        } else if (!password1.equals(password2)) {
                            textSettingPwdError.setVisibility(View.VISIBLE);
                            textSettingPwdError.setText(getString(R.string.A3_8_Text_01));
                            customizeHandler.sendEmptyMessageDelayed(MSG_WHAT_HIDE_SETTING_PWD_ERROR, 2000L);
                        }
                    }
                }
                break;
        }
    }

    private void updateSubmitState() {
        // Equal lengths do not mean equal text; the click handler checks the contents.
        canSubmit = editSettingPwdName.getEditableText().length() >= 6
                && editSettingPwdName.getEditableText().length() == editSettingPwdConfirm.getEditableText().length()
                && checkboxSettingPwdAccept.isChecked();
        // The button stays clickable in both states; only its background and text colour change,
        // which is why onViewClicked validates again.
        if (canSubmit) {
            btnSettingPwdFinish.setBackgroundResource(R.drawable.selector_btn_red);
            btnSettingPwdFinish.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnSettingPwdFinish.setBackgroundResource(R.drawable.selector_btn_light_red);
            btnSettingPwdFinish.setTextColor(getResources().getColor(R.color.color_f3c7cc));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The changed field is found by identity of its Editable; its clear icon shows while it
        // has text and becomes INVISIBLE, keeping its layout space, when empty.
        if (s == editSettingPwdName.getEditableText()) {
            if (s.length() > 0) {
                imgSettingPwdInputCancel.setVisibility(View.VISIBLE);
            } else {
                imgSettingPwdInputCancel.setVisibility(View.INVISIBLE);
            }
        } else if (s == editSettingPwdConfirm.getEditableText()) {
            if (s.length() > 0) {
                imgSettingPwdConfirmCancel.setVisibility(View.VISIBLE);
            } else {
                imgSettingPwdConfirmCancel.setVisibility(View.INVISIBLE);
            }
        }
        // Runs for both fields, so typing in either one restyles the button.
        updateSubmitState();
    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    private void submitRegister() {
        // Only the confirm field is read here, and it is registered exactly as typed, matching the
        // validated text.
        String password = editSettingPwdConfirm.getText().toString();
        showLoadingDialog();
        // Removes every "+", so "+86" is sent as "86"; the field itself is overwritten, so a later
        // submit sees the stripped value.
        countryCode = countryCode.replace("+", "");
        RegisterLoginManager.getInstance().register(userName, surname, nickname, password, phoneNumber, countryCode, verifyCode);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterResult(RegisterResultEvent event) {
        // Events that arrive once the activity is finishing are dropped, so no storage or UI work
        // is done for a closing screen.
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        RegisterBean data = event.getBean();
        // A non-null bean means success; otherwise the event message is shown in the error text
        // for 2000 ms.
        if (data != null) {
            Log.i(logTag, "--------success-----------:" + event.getMsg());
            EventStatistic.registersuccess(true);
            RegisterBean.User user = data.getUser();
            // The uid must be stored before reportPushRegistration, which reads it back from
            // LoginShare.
            LoginShare shareInstance = LoginShare.getInstance();
            shareInstance.setHeadImg(user.getHeadimg());
            shareInstance.setMobile(user.getMobile());
            shareInstance.setNickname(user.getNickname());
            shareInstance.setRealname(user.getRealname());
            shareInstance.setToken(data.getToken());
            shareInstance.setUid(user.getUid());
            shareInstance.setCountryCode(user.getCountryCode());
            shareInstance.setLastname(user.getLastname());
            Log.d(logTag, "data===" + data.toString());
            reportPushRegistration();
            loadPushSettings();
            loadSettingValue();// 加载单/双位设置
            ToastView.showSuccessToast(this, getString(R.string.A3_9_Text_01));
            // Moving on is delayed 1000 ms so the success toast is seen on this screen first.
            customizeHandler.sendEmptyMessageDelayed(MSG_WHAT_REGISTER_OK, 1000L);
        } else {
            Log.i(logTag, "--------failed-----------:" + event.getMsg());
            EventStatistic.registerFail();
            textSettingPwdError.setText(event.getMsg());
            textSettingPwdError.setVisibility(View.VISIBLE);
            customizeHandler.sendEmptyMessageDelayed(MSG_WHAT_HIDE_SETTING_PWD_ERROR, 2000L);
        }
    }

    /**
     * 上报Registration ID
     */
    private void reportPushRegistration() {
        String mRegistrationID = JPushInterface.getRegistrationID(MyApplication.mContext);
        Log.d(logTag, "regId===" + mRegistrationID);
        String uid = LoginShare.getInstance().getUid();
        // The push registration ID is sent only when both it and the stored uid are non-empty; the
        // callback overrides nothing, so the reply is not handled here.
        if (!TextUtils.isEmpty(mRegistrationID) && !TextUtils.isEmpty(uid)) {
            MessageManager.updateJPushId(mRegistrationID, new RequestCallback<String>() {
            });
        }
    }

    /**
     * 加载推送设置
     */
    private void loadPushSettings() {
        DynamicApi.getPushSettings(new RequestDataCallback<SettingShare.PushSettings>() {
            @Override
            public void onSuccess(ResultSupport<SettingShare.PushSettings> support) {
                // Push settings are saved even if the activity has already closed.
                SettingShare.PushSettings settings = support.getData();
                SettingShare.getInstance().savePushSettings(settings);
            }

            @Override
            public void onError(String msg, int code) {

            }
        });
    }

    /**
     * 加载单位设置
     */
    private void loadSettingValue() {
        // Failures are ignored, leaving the stored unit type unchanged.
        UserManager.getUnitSetting(new RequestDataCallback<Integer>() {
            @Override
            public void onSuccess(ResultSupport<Integer> support) {
                // Nothing is stored if the server sends no value.
                Integer mySetType = support.getData();
                if (mySetType == null) return;
                SettingShare.getInstance().setUnitType(mySetType);
            }

            @Override
            public void onError(String msg, int code) {
            }
        });
    }

    /**
     * Codes for handleMessage: 0 follows a successful registration after 1000 ms, -100 hides the
     * error text after 2000 ms.
     */
    private static final int MSG_WHAT_REGISTER_OK = 0; // 注册成功
    private static final int MSG_WHAT_HIDE_SETTING_PWD_ERROR = -100; // 隐藏错误信息提示

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_WHAT_REGISTER_OK:
                // Asks ActivityListUtils to finish the two earlier registration screens before the
                // serial capture screen opens and this one finishes.
                ActivityListUtils.getInstance().finishActivity(RegisterActivity.class);
                ActivityListUtils.getInstance().finishActivity(UserNameActivity.class);
                startActivity(new Intent(this, CaptureSNActivity.class));
                finish();
                break;
            case MSG_WHAT_HIDE_SETTING_PWD_ERROR:
                // INVISIBLE rather than GONE keeps the error line's space, so the form does not
                // shift when it hides.
                textSettingPwdError.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
