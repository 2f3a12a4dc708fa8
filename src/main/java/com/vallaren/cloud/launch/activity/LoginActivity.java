/*
 * Handles sign-in with a phone number and password, and links to experience mode, registration,
 * password recovery and country code selection. A successful login stores the user's token and
 * profile, then starts separate requests for the push ID report, push settings and unit setting,
 * and finally fetches the default car, whose SN and setup process choose the next screen.
 * Experience mode skips login: it saves a marker token and goes straight to the car fetch. The
 * loading dialog opened before login or experience mode stays up through the whole chain and is
 * closed only by the car reply or a login error.
 */
package com.vallaren.cloud.launch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.vallaren.cloud.MainActivityNew;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.RegisterBean;
import com.vallaren.cloud.carbinding.CaptureSNActivity;
import com.vallaren.cloud.carbinding.CarVerifySensorActivity;
import com.vallaren.cloud.carbinding.SelectVehicleBrandActivity;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.MessageManager;
import com.vallaren.cloud.api.DynamicApi;
import com.vallaren.cloud.manager.UserManager;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.SettingShare;
import com.vallaren.cloud.utils.ActivityListUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.NetUtil;
import com.vallaren.cloud.utils.PhoneNoUtils;
import com.vallaren.cloud.utils.PhoneUtil;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

public class LoginActivity extends BaseActivityNew implements View.OnClickListener {
    protected static final String TAG = "LoginActivity";
    @BindView(R.id.btn_dialog_login)
    Button btnDialogLogin; // 登入
    @BindView(R.id.tv_experience_mode)
    TextView tvExperienceMode; // 体验模式
    @BindView(R.id.login_niu)
    ImageView loginNiu;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone; // 手机号
    @BindView(R.id.tv_launch_regin)
    TextView tvLaunchRegin; // 注册
    @BindView(R.id.et_login_password)
    EditText etLoginPassword; // 密码

    @BindView(R.id.img_login_cancel)
    ImageView imgLoginCancel;

    @BindView(R.id.img_login_pwd)
    ImageView imgLoginPwd;
    @BindView(R.id.tv_login_forget_pwd)
    TextView tvLoginForgetPwd;

    @BindView(R.id.text_login_area_code)
    TextView textLoginAreaCode;//手机号国际区号
    @BindView(R.id.ll_launch_login)
    LinearLayout llLaunchLogin;

    @BindView(R.id.rl_login)
    LinearLayout rlLogin;

    /**
     * Matched in onActivityResult to recognise the reply from the country picker.
     */
    private final static int REQUEST_CODE_COUNTRY = 0xc8;//200


    @Override
    protected int getContentView() {
        return R.layout.login_main;
    }

    @Override
    protected void initViews() {
        // An empty country code leaves the area code text unchanged.
        String countryCode = PhoneNoUtils.getCountryCode(this);
        if(countryCode.length() > 0){
            textLoginAreaCode.setText("+" + countryCode);
        }
    }

    @Override
    protected void setEventListener() {
        textLoginAreaCode.setOnClickListener(this);
        tvExperienceMode.setOnClickListener(this);
        btnDialogLogin.setOnClickListener(this);
        tvLoginForgetPwd.setOnClickListener(this);
        tvLaunchRegin.setOnClickListener(this);
        // Only the password field controls the clear icon: it is shown while the text is non-empty
        // and hidden at length 0, so deleting the last character hides it.
        etLoginPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                imgLoginCancel.setVisibility(View.VISIBLE);

                if (s.length() <= 0) {
                    imgLoginCancel.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        imgLoginCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Setting empty text also fires onTextChanged with length 0; the explicit GONE
                // hides the icon even without that callback.
                etLoginPassword.setText("");
                imgLoginCancel.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void refresh() {
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_login:
                // The area code is sent without its plus sign, so "+44 " becomes "44". The phone
                // number is trimmed, but the password is sent exactly as typed, spaces included.
                loginWithPhone(textLoginAreaCode.getText().toString().replace("+", "").trim(),etLoginPhone.getText().toString().trim(),etLoginPassword.getText().toString());
                break;
            case R.id.tv_experience_mode:
                // Same sequence as the launch screen: the marker token is saved first, then the
                // car is fetched, and the car reply closes the dialog.
                showLoadingDialog();
                LoginShare.getInstance().setToken("tokenExperienceMode");
                loadDefaultCar();
                //体验模式
                EventStatistic.getInstance();
                EventStatistic.experienceMode();
                break;
            case R.id.tv_launch_regin:
                //注册
                EventStatistic.getInstance();
                EventStatistic.register();
                PhoneUtil.hideSoftInput(view);
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_login_forget_pwd:
                Intent it = new Intent(this, RetrievePasswordActivity.class);
                it.putExtra("pageType", "page_login");
                startActivity(it);
                break;
            case R.id.text_login_area_code:
                // 跳转国别
                PhoneUtil.hideSoftInput(view);
                Intent intent = new Intent(this, CountryActivity.class);
                // The picked code comes back through onActivityResult under this request code.
                startActivityForResult(intent, REQUEST_CODE_COUNTRY);
                break;
            default:
                break;
        }

    }

    //--------------------------------------------------------------------------------
    /// / 业务回调
    //--------------------------------------------------------------------------------
    private void fetchSettingValue() {
        // Fire-and-forget: errors are ignored, and nothing waits for this reply before the car
        // fetch moves to another screen.
        UserManager.getUnitSetting(new RequestDataCallback<Integer>() {

            @Override
            public void onSuccess(ResultSupport<Integer> resultSupport) {
                // Stored even if this page is finishing, as are the push settings below; nothing is
                // stored if the server sends no value.
                Integer value = resultSupport.getData();
                if (value == null) return;
                SettingShare.getInstance().setUnitType(value);
            }

            @Override
            public void onError(String throwable, int errorCode) {

            }
        });
    }

    private void fetchPushSettings() {
        DynamicApi.getPushSettings(new RequestDataCallback<SettingShare.PushSettings>() {

            @Override
            public void onSuccess(ResultSupport<SettingShare.PushSettings> resultSupport) {
                SettingShare.PushSettings settings = resultSupport.getData();
                // The returned settings are saved without a null check, even while the page is
                // finishing.
                SettingShare.getInstance().savePushSettings(settings);
            }

            @Override
            public void onError(String throwable, int errorCode) {

            }
        });
    }

    private void reportJpushRegistrationId() {
        String pushId = JPushInterface.getRegistrationID(getApplicationContext());
        String token = LoginShare.getInstance().getToken();
        // Skipped when either the registration ID or the token is empty; both callbacks ignore the
        // reply.
        if (TextUtils.isEmpty(pushId) || TextUtils.isEmpty(token)) {
            Log.i(TAG, "未更新jpushid");
            return;
        }

        RequestCallback<String> resultCallback = new RequestCallback<String>() {

            @Override
            public void onResult(ResultSupport<String> resultSupport) {

            }

            @Override
            public void onFailure(String throwable, int errorCode) {

            }
        };

        MessageManager.updateJPushId(pushId, resultCallback);
    }

    /**
     * 使用手机号登入
     *
     * @param pwd 密码
     */
    private void loginWithPhone(final String area_code, final String phone, final String pwd) {
        // When NetUtil.isNetworkConnected(this) is false only a toast is shown; no input check, dialog or request
        // follows.
        if (!NetUtil.isNetworkConnected(this)) {
            ToastView.showToast(this, 0, getResources().getString(R.string.A2_1_Title_09_20));
            return;
        }
        // An empty phone number or a password shorter than 6 characters, for example a 5-character
        // one, shows one shared toast and sends nothing.
        if (TextUtils.isEmpty(phone) || pwd.length() < 6) {
            ToastView.showToast(this, R.string.A2_2_Title_01_20);
            return;
        }


        // On success the dialog stays open; the callbacks in loadDefaultCar close it.
        showLoadingDialog();

        RequestDataCallback<RegisterBean> resultCallback = new RequestDataCallback<RegisterBean>() {

            @Override
            public void onSuccess(ResultSupport<RegisterBean> resultSupport) {
                // A reply that arrives after the page began finishing is ignored, so nothing is
                // stored and no follow-up request starts.
                if (!isFinishing()) {
                    RegisterBean mLoginBean = resultSupport.getData();
                    RegisterBean.User mUserInfo = mLoginBean.getUser();
                    String token = mLoginBean.getToken();
                    LoginShare loginShare = LoginShare.getInstance();
                    // The token is stored first, so reportJpushRegistrationId below reads the new
                    // value.
                    loginShare.setToken(token);
                    String avatar = mUserInfo.getHeadimg();
                    String user_name = mUserInfo.getMobile();
                    String nickname = mUserInfo.getNickname();
                    String userId = mUserInfo.getUid();
                    String realname = mUserInfo.getRealname();
                    String last_name = mUserInfo.getLastname();
                    String countryCode = mUserInfo.getCountryCode();//设置当前登陆用户的国家码
                    loginShare.setRealname(realname);
                    loginShare.setNickname(nickname);
                    loginShare.setHeadImg(avatar);
                    // Concatenating with an empty string turns a null uid into the text "null".
                    loginShare.setUid("" + userId);
                    loginShare.setMobile(user_name);
                    loginShare.setCountryCode(countryCode);
                    loginShare.setLastname(last_name);


                    Log.i(TAG, "countryCode: " + countryCode);

                    // The following calls start without waiting for one another; only
                    // loadDefaultCar leads to another screen.
                    reportJpushRegistrationId();

                    //登录成功重新获取配置开关
                    fetchPushSettings();

                    fetchSettingValue();

                    loadDefaultCar();
                }

            }

            @Override
            public void onError(String throwable, int errorCode) {
                // On a login failure the server's message is shown and the user stays on the form.
                if (!isFinishing()) {
                    dismissLoading();
                    ToastView.showToast(LoginActivity.this, throwable);

                }
            }
        };
        UserManager.login(area_code, phone, pwd, resultCallback);
    }


    private void loadDefaultCar() {
        RequestDataCallback<CarManageBean> carCallback = new RequestDataCallback<CarManageBean>() {

            @Override
            public void onSuccess(ResultSupport<CarManageBean> resultSupport) {
                if (!isFinishing()) {
                    dismissLoading();
                    CarManageBean carManage = resultSupport.getData();
                    // The car is saved before branching, whatever its SN.
                    CarShare.getInstance().saveCarInfo(carManage, TAG);

                    // 车辆的sn为空则进入添加车辆的流程
                    if (TextUtils.isEmpty(carManage.getSn())) {
                        // LoginActivity is not finished on this path, so going back from SN
                        // capture returns to the login form.
                        Intent intent = new Intent(LoginActivity.this, CaptureSNActivity.class);
                        LoginActivity.this.startActivity(intent);
                    } else {
                        //进入判断车辆前状态的逻辑

                        if (!LoginShare.getInstance().isExperienceMode()) {
                            routeByCarState(carManage);
                        } else {
                            gotoMainActivity();
                        }
                    }
                }

            }

            @Override
            public void onError(String throwable, int errorCode) {
                if (!isFinishing()) {
                    // When LoginShare.getInstance().isExperienceMode() is true, the store resets run before the dialog
                    // closes.
                    if (LoginShare.getInstance().isExperienceMode()) {
                        LoginShare.getInstance().logout();
                        CarShare.getInstance().clearCarInfo();
                    }

                    dismissLoading();
                    // Only these two codes show a toast and open SN capture; other errors only
                    // close the dialog.
                    if (errorCode == 1313 || errorCode == 1002) {
                        // 提示错误
                        ToastView.showToast(getApplicationContext(), throwable);
                        Intent intent = new Intent(LoginActivity.this, CaptureSNActivity.class);
                        LoginActivity.this.startActivity(intent);
                    }
                }
            }
        };

        CarManager.getInstance();
        CarManager.getDefaultCar(carCallback);
    }

    //--------------------------------------------------------------------------------
    /// / 逻辑处理
    //--------------------------------------------------------------------------------
    private void routeByCarState(CarManageBean carManage) {
        // Reads the server's car rather than CarShare. For a car where CarType.isNctV1OrV3 holds,
        // process 3 opens the main screen, 2 opens sensor verification and 1 opens brand
        // selection; any other process starts nothing, and because the dialog is already closed
        // the user stays on the form.
        String productType = carManage.getProductType();
        if (CarType.isNctV1OrV3(productType)) {
            int currentCarState = carManage.getProcess();
            if (currentCarState == 3) {
                gotoMainActivity();
            } else if (currentCarState == 2) {
                gotoCarVerifySensor(carManage.getSn());
            } else if (currentCarState == 1) {
                gotoSelectVehicleBrand(carManage.getSn());
            }
        } else if ("native".equals(productType)) {
            gotoMainActivity();
        } else {
            gotoMainActivity();
        }
    }

    private void gotoMainActivity() {
        // Unlike gotoSelectVehicleBrand and gotoCarVerifySensor, this path also closes the tracked
        // activities; those two leave the login form in the back stack.
        startActivity(new Intent(LoginActivity.this, MainActivityNew.class));
        ActivityListUtils.getInstance().finishAll();
    }

    private void gotoSelectVehicleBrand(String sn) {
        Intent intent = new Intent(LoginActivity.this, SelectVehicleBrandActivity.class);
        intent.putExtra("sn_value", sn);
        startActivity(intent);
    }

    private void gotoCarVerifySensor(String sn) {
        Intent intent = new Intent(LoginActivity.this, CarVerifySensorActivity.class);
        // Passes "where from" set to 1 and the SN as extras, the same as the launch screen's call.
        intent.putExtra("where from", 1);
        intent.putExtra("verify_sn_value", sn);
        startActivity(intent);
    }

    //--------------------------------------------------------------------------------
    /// / 跳转相关
    //--------------------------------------------------------------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //跳转区号的回调
        if (requestCode == REQUEST_CODE_COUNTRY && resultCode == RESULT_OK) {
            String phoneCode = data.getStringExtra("phoneCode");
            textLoginAreaCode.setText("+" + phoneCode);
        }
    }


}
