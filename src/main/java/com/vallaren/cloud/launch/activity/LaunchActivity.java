/*
 * Decides at startup whether to skip the welcome screen. With a stored token and car SN, a normal
 * token reports the push ID and routes by the cached car's product type and setup process, while
 * the experience-mode token goes straight to the main screen. The welcome layout with its login,
 * register and experience-mode entries is inflated only when no route was started. Experience mode
 * saves a marker token and fetches the default car from the server, which decides between SN
 * capture and the main screen. The static login method clears the stored session data and closes
 * the tracked activities before reopening this screen.
 */
package com.vallaren.cloud.launch.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.vallaren.cloud.MainActivityNew;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.carbinding.CaptureSNActivity;
import com.vallaren.cloud.carbinding.CarVerifySensorActivity;
import com.vallaren.cloud.carbinding.SelectVehicleBrandActivity;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.MessageManager;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.PushDataShare;
import com.vallaren.cloud.store.SettingShare;
import com.vallaren.cloud.utils.ActivityListUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

public class LaunchActivity extends BaseActivityNew implements View.OnClickListener {
    private static final String TAG = "LaunchActivity";
    Button btnLaunchLogin; // 登录
    Button btnLaunchRegin; // 注册
    TextView tvExperienceMode; // 体验模式

    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays false unless a screen was started; it decides whether the welcome layout is
        // inflated below.
        boolean autoLogin = false;
        String token = LoginShare.getInstance().getToken();

        String lastLoginSN = CarShare.getInstance().getSn();

        // Auto routing needs both a token and a remembered SN. For example, a token with an empty
        // SN falls through to the layout, and then to the SN capture check below.
        if (null != token && token.length() > 0 && null != lastLoginSN && lastLoginSN.length() > 0) {
            Log.i(TAG, "logindefualtCar: " + lastLoginSN);
            if (!"tokenExperienceMode".equals(token)) {
                // 正常token登录
                reportJpushRegistrationId();
                // Returns false for a car where CarType.isNctV1OrV3 holds but the process is not
                // 1, 2 or 3, which leaves the user on the welcome layout.
                autoLogin = routeByCarState(lastLoginSN);
            } else {
                // 体验模式，直接进入
                gotoMainActivity();
                autoLogin = true;
            }
        }

        if (!autoLogin) {
            setContentView(R.layout.launch_main);

            btnLaunchLogin = (Button) findViewById(R.id.btn_launch_login);
            btnLaunchRegin = (Button) findViewById(R.id.btn_launch_regin);
            tvExperienceMode = (TextView) findViewById(R.id.tv_experience_mode);

            btnLaunchLogin.setOnClickListener(this);
            btnLaunchRegin.setOnClickListener(this);
            tvExperienceMode.setOnClickListener(this);

            // A normal logged-in user with no stored SN is sent to SN capture on top of the
            // welcome screen; this activity is not finished, so going back returns here.
            if (null != token && token.length() > 0 && !"tokenExperienceMode".equals(token) && ((null == lastLoginSN) || (lastLoginSN.length() == 0))) {
                startActivity(new Intent(this, CaptureSNActivity.class));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != btnLaunchLogin) {
            btnLaunchLogin.setOnClickListener(null);
        }

        if (null != tvExperienceMode) {
            tvExperienceMode.setOnClickListener(null);
        }
    }

    /**
     * 退回登录页面
     */
    public static void login(Context context) {

        // The login, car, setting and push stores are cleared before the tracked activities are
        // finished and this screen is started fresh.
        LoginShare.getInstance().logout();
        CarShare.getInstance().clearCarInfo();
        SettingShare.getInstance().clear();
        PushDataShare.getInstance().clear();
        ActivityListUtils.getInstance().finishAll();

        Intent intent = new Intent(context, LaunchActivity.class);
        // An Application context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK; an activity context starts it in its own task.
        if (context instanceof Application) {
            Log.i(TAG, "Application");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // When UIUtils.isFastClick() returns true the click is dropped.
        if (UIUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {

            case R.id.btn_launch_login:
                // 登录
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                EventStatistic.login();
                break;

            case R.id.btn_launch_regin:
                // 注册
                startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
                EventStatistic.register();
                break;
            case R.id.tv_experience_mode:
                showLoadingDialog();
                // 体验模式
                LoginShare.getInstance().setToken("tokenExperienceMode");

                loadDefaultCar();
                EventStatistic.experienceMode();
                break;
            default:
                break;
        }
    }

    // --------------------------------------------------------------------------------
    /// / 跳转相关
    // --------------------------------------------------------------------------------
    private boolean routeByCarState(String lastLoginSn) {
        // Starts true; every branch starts a screen except a car where CarType.isNctV1OrV3 holds
        // and the process is outside 1..3.
        boolean autoLogin = true;
        Log.i(TAG, "----sn:  " + lastLoginSn);
        // Product type and process come from the locally cached car, not the server. Process 3
        // opens the main screen, 2 opens sensor verification and 1 opens brand selection.
        String productType = CarShare.getInstance().getProductType();
        if (CarType.isNctV1OrV3(productType)) {
            int currentCarState = CarShare.getInstance().getProcess();
            if (currentCarState == 3) {
                gotoMainActivity();
            } else if (currentCarState == 2) {
                gotoCarVerifySensor();
            } else if (currentCarState == 1) {
                gotoSelectVehicleBrand();
            } else {
                autoLogin = false;
            }
        } else if ("native".equals(productType)) {
            gotoMainActivity();
        } else {
            gotoMainActivity();
        }

        return autoLogin;
    }

    private void gotoMainActivity() {
        startActivity(new Intent(this, MainActivityNew.class));
        // finish is called as well, so this screen closes whether or not finishAll covers it.
        ActivityListUtils.getInstance().finishAll();
        finish();
    }

    private void gotoSelectVehicleBrand() {
        Intent intent = new Intent(this, SelectVehicleBrandActivity.class);
        // Both helpers pass the cached SN as an extra; gotoCarVerifySensor also sends "where from"
        // set to 1.
        intent.putExtra("sn_value", CarShare.getInstance().getSn());
        startActivity(intent);
        finish();
    }

    private void gotoCarVerifySensor() {
        Intent intent = new Intent(this, CarVerifySensorActivity.class);
        intent.putExtra("where from", 1);
        intent.putExtra("verify_sn_value", CarShare.getInstance().getSn());
        startActivity(intent);
        finish();
    }

    //--------------------------------------------------------------------------------
    /// / 业务相关
    //--------------------------------------------------------------------------------
    private void loadDefaultCar() {
        RequestDataCallback<CarManageBean> carCallback = new RequestDataCallback<CarManageBean>() {

            @Override
            public void onSuccess(ResultSupport<CarManageBean> resultSupport) {
                // 体验模式后获取到车辆信息
                if (!isFinishing()) {
                    dismissLoading();

                    CarManageBean carManage = resultSupport.getData();
                    // The car is saved before branching, whether or not its SN is empty.
                    CarShare.getInstance().saveCarInfo(carManage, TAG);

                    // 车辆的sn为空则进入添加车辆的流程
                    if (TextUtils.isEmpty(carManage.getSn())) {
                        // This screen is not finished on this path, so returning from SN capture
                        // lands back on the welcome layout.
                        Intent intent = new Intent(getApplicationContext(), CaptureSNActivity.class);
                        startActivity(intent);
                    } else {
                        // 进入主界面
                        Intent intent = new Intent(getApplicationContext(), MainActivityNew.class);
                        startActivity(intent);

                        finish();
                    }
                }
            }

            @Override
            public void onError(String throwable, int errorCode) {
                if (!isFinishing()) {
                    // In experience mode a failed fetch logs out and clears car info, so a failed
                    // experience attempt leaves no stored car.
                    if (LoginShare.getInstance().isExperienceMode()) {
                        LoginShare.getInstance().logout();
                        CarShare.getInstance().clearCarInfo();
                    }

                    dismissLoading();

                    // Only these two codes show a toast and open SN capture; any other error just
                    // closes the dialog and leaves the welcome screen as it is.
                    if (errorCode == 1313 || errorCode == 1002) {
                        // 提示错误
                        ToastView.showToast(getApplicationContext(), throwable);
                        Intent intent = new Intent(getApplicationContext(), CaptureSNActivity.class);
                        startActivity(intent);
                    }
                }
            }
        };

        CarManager.getDefaultCar(carCallback);
    }

    private void reportJpushRegistrationId() {
        // Skipped when either the registration ID or the token is empty. Both callbacks ignore the
        // reply, so a failed report is silent.
        String pushId = JPushInterface.getRegistrationID(getApplicationContext());
        String token = LoginShare.getInstance().getToken();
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
}
