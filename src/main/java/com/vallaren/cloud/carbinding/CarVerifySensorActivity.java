/*
 * Runs a g-sensor calibration for one vehicle, chosen by the serial number passed in the intent,
 * on a screen with four states: start, in progress, success and failure. Starting sends a command
 * request, and the command id it returns drives a loop of handler message 2 that ticks once a
 * second, counts down from 60 and polls the command's status every tenth second. A "complete"
 * status sends message 3, and passing 60 seconds sends message 4. The elapsed seconds and the
 * command id are saved per serial number in VerifySensorShare, so reopening the screen during a
 * run resumes polling instead of starting over.
 */
package com.vallaren.cloud.carbinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaren.cloud.main.MainActivityNew;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.TyCarParam;
import com.vallaren.cloud.event.MainIndexEvent;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.VerifySensorShare;
import com.vallaren.cloud.utils.ActivityListUtils;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CarVerifySensorActivity extends BaseActivityNew {
    private static final String TAG = CarVerifySensorActivity.class.getSimpleName();

    /**
     * Intent extra key for the vehicle serial number read in initViews.
     */
    public static final String SN_VALUE = "verify_sn_value";
    /**
     * Intent extra key for the source flag. A value of 1 hides the back icon and the tip, blocks
     * the back key until a start request fails, and makes the finish button go to MainActivityNew.
     */
    public static final String FROM_ACTIVITY = "where from";
    /**
     * Seconds elapsed in the current run, from 0 up to 61. It is static, so every instance of this
     * class shares it and serialNumber.
     */
    private static int verifyProgress = 0;
    private static String serialNumber = "";
    @BindView(R.id.img_verify_sensor_begin)
    ImageView imgVerifySensorBegin;
    @BindView(R.id.img_verify_sensor_verifying)
    ImageView imgVerifySensorVerifying;
    @BindView(R.id.btn_verify_sensor_cancel)
    Button btnVerifySensorCancel;
    @BindView(R.id.text_verify_sensor_begin_tip)
    TextView textVerifySensorBeginTip;
    @BindView(R.id.layout_sensor_verify_failed)
    RelativeLayout rlFailVerify;
    @BindView(R.id.layout_sensor_verify_success)
    RelativeLayout rlSuccessVerify;
    @BindView(R.id.layout_sensor_verify_processing)
    RelativeLayout rlProcessVerify;
    @BindView(R.id.layout_sensor_verify_begin)
    RelativeLayout rlBeginVerify;

    private CustomizeHandler handler;
    private Context context;
    /**
     * Command id returned by requestCalibration, or restored from VerifySensorShare, and used by
     * pollVerifyStatus.
     */
    private String verifyId = "";
    private boolean requestFailed = false;
    private int sourceFrom;

    @Override
    protected void setEventListener() {

    }

    @Override
    protected void refresh() {
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.J1_10_Header_01_24);
    }

    @Override
    protected void initValue(Bundle bundle) {
        sourceFrom = getIntent().getIntExtra(FROM_ACTIVITY, 0);
        if (sourceFrom == 1) {
            setTitleBarLeftIconVisibility(View.INVISIBLE);
            textVerifySensorBeginTip.setVisibility(View.GONE);
        } else {
            setTitleBarLeftIconVisibility(View.VISIBLE);
            textVerifySensorBeginTip.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Accepts 1 (start), 2 (in progress), 3 (success) or 4 (failure), and makes only the matching
     * layout visible. Any other value changes nothing. Each state stops the other state's
     * animation so that only one runs at a time.
     */
    private void showVerifyState(int state) {
        if (state == 1) {//首次进来开始页面
            rlBeginVerify.setVisibility(View.VISIBLE);
            rlProcessVerify.setVisibility(View.GONE);
            rlSuccessVerify.setVisibility(View.GONE);
            rlFailVerify.setVisibility(View.GONE);
            imgVerifySensorVerifying.clearAnimation();
            startScaleAnimation();
        } else if (state == 2) {//处理的界面
            imgVerifySensorBegin.clearAnimation();
            rlBeginVerify.setVisibility(View.GONE);
            rlProcessVerify.setVisibility(View.VISIBLE);
            rlSuccessVerify.setVisibility(View.GONE);
            rlFailVerify.setVisibility(View.GONE);
            startRotateAnimation();
        } else if (state == 3) {//成功页面
            imgVerifySensorVerifying.clearAnimation();
            rlBeginVerify.setVisibility(View.GONE);
            rlProcessVerify.setVisibility(View.GONE);
            rlSuccessVerify.setVisibility(View.VISIBLE);
            rlFailVerify.setVisibility(View.GONE);
        } else if (state == 4) {//失败页面
            imgVerifySensorVerifying.clearAnimation();
            rlBeginVerify.setVisibility(View.GONE);
            rlProcessVerify.setVisibility(View.GONE);
            rlSuccessVerify.setVisibility(View.GONE);
            rlFailVerify.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Values up to 60 are shown as text and larger values blank the label, so the cancel button
     * also serves as the countdown label.
     */
    private void updateCountdown(int currentVerifyProgress) {
        if (btnVerifySensorCancel != null) {
            if (currentVerifyProgress <= 60) {
                btnVerifySensorCancel.setText("" + currentVerifyProgress);
            } else {
                btnVerifySensorCancel.setText("");
            }
        }
    }

    private void startScaleAnimation() {
        // Stretches the width from 1x to 1.5x and leaves the height alone, pivoting on the
        // horizontal center and the bottom edge. With REVERSE and INFINITE repeats it pulses out
        // for one second and back for one second until cleared.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.5f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        imgVerifySensorBegin.startAnimation(scaleAnimation);
        scaleAnimation.startNow();
    }

    private void startRotateAnimation() {
        // Turns one full circle per second around the view's center, at constant speed because of
        // the linear interpolator, until showVerifyState clears it.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        imgVerifySensorVerifying.setAnimation(rotateAnimation);
        rotateAnimation.startNow();
    }

    @OnClick({R.id.btn_verify_sensor_finish, R.id.btn_verify_sensor_repeat, R.id.btn_verify_sensor_begin,
            R.id.btn_verify_sensor_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verify_sensor_begin://点击开始校准
                // Resetting to 0 makes the first tick show 59 and the first poll happen at second
                // 10.
                verifyProgress = 0;
                requestCalibration();
                break;
            case R.id.btn_verify_sensor_finish://校准成功后完成
                // A source flag of 1 goes to the main screen. Otherwise the screen just closes.
                if (sourceFrom == 1) {
                    jumpToMain();
                } else {
                    finish();
                }
                break;
            case R.id.btn_verify_sensor_repeat://校准失败后
                verifyProgress = 0;
                requestCalibration();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_verify_sensor;
    }

    @Override
    protected void initViews() {
        // The handler has to exist before the resume branch below sends it message 2.
        handler = new CustomizeHandler(this);
        context = this;
        serialNumber = getIntent().getStringExtra(SN_VALUE);
        verifyProgress = VerifySensorShare.getInstance().getProgress(serialNumber);
        // A saved 0 means nothing is running. Any other value resumes the countdown and polling
        // of the saved command id from that second without sending a new start request.
        if (verifyProgress == 0) {
            showVerifyState(1);
            return;
        } else {//不为0,则当前车辆正在校准中
            verifyId = VerifySensorShare.getInstance().getVerifyId(serialNumber);
            handler.sendEmptyMessage(2);//直接去轮询结果
            showVerifyState(2);
        }

    }

    @Override
    public void handleMessage(Message msg) {
        // context is set in initViews, so messages are ignored until the views are ready.
        if (context == null) {
            return;
        }
        switch (msg.what) {
            case 2://检验2进度
                // Example: a progress of 9 becomes 10 and the label shows 50. Because 10 % 10 == 0
                // a poll goes out, so polls happen at seconds 10, 20 and so on up to 60.
                verifyProgress++;
                int currentProgress = 60 - verifyProgress;
                // At second 61 the difference is -1, which is clamped so the label shows 0 rather
                // than a negative number.
                updateCountdown(currentProgress >= 0 ? currentProgress : 0);
                if (verifyProgress > 60) {//超过60秒，认为校准失败
                    handler.removeMessages(2);
                    // This exits before saveProgress, and message 4 then saves 0, so a failed run
                    // is never resumed.
                    handler.sendEmptyMessage(4);
                    break;
                } else {//少于60秒，每10秒轮询一次
                    if (verifyProgress % 10 == 0) {
                        pollVerifyStatus();
                    }
                }
                // The progress is saved on every tick. A screen reopened after onDestroy stopped
                // the loop resumes from the last saved second, not from the real time that has
                // passed.
                VerifySensorShare.getInstance().saveProgress(serialNumber, verifyProgress);
                handler.sendEmptyMessageDelayed(2, 1000);
                break;
            case 3://校准完成
                // Clearing the saved progress makes a reopened screen show the start state.
                VerifySensorShare.getInstance().saveProgress(serialNumber, 0);
                if (sourceFrom == 1) {
                    postRearrangeEvent();
                } else {

                    TyCarParam carParam = new TyCarParam();
                    CarManageBean carManageBean = CarManager.getInstance().findCarBySn(serialNumber);

                    if (carManageBean != null) {
                        carManageBean.setBrand(carParam.getBrand());

                        // When the source flag is not 1, the rearrange event is posted only if the
                        // car is found by serial number and its getProcess() is below 3.
                        if (carManageBean.getProcess() < 3) {
                            postRearrangeEvent();
                        }
                    }


                }
                verifyProgress = 0;
                showVerifyState(3);
                break;
            case 4:
                VerifySensorShare.getInstance().saveProgress(serialNumber, 0);
                verifyProgress = 0;
                showVerifyState(4);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops all pending ticks and result messages. The saved progress is left in place, which
        // is what lets initViews resume the run.
        handler.removeCallbacksAndMessages(null);
    }

    private void jumpToMain() {
        Intent intent = new Intent(this, MainActivityNew.class);
        // Selects index 0 under the "MIAN_SELECT_INDEX" key, then calls finishAllExceptMain.
        intent.putExtra("MIAN_SELECT_INDEX",0);
        startActivity(intent);
        ActivityListUtils.getInstance().finishAllExceptMain();
    }

    private void postRearrangeEvent() {
        MainIndexEvent mainIndexEvent = new MainIndexEvent();
        // Posts a MainIndexEvent flagged with setIsRearrangementSoket(true) on the default
        // EventBus.
        mainIndexEvent.setIsRearrangementSoket(true);
        EventBus.getDefault().post(mainIndexEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//sourceFrom为1时，仅在请求开始校准失败后可返回。
        // Back is swallowed only when requestFailed is false and the source flag is 1. In every
        // other case default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && !requestFailed) {//默认不可返回
            if (sourceFrom == 1) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    private void requestCalibration() {
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginShare.getInstance().getToken());//用户Token
        params.put("sn", serialNumber);//车辆SN码
        params.put("type", "calibration_gsensor");//校准类型，这里是校准gsensor，即加速度感应器：calibration_gsensor
        CarManager.createCmdWithParams(params, new RequestDataCallback<String>() {
            @Override
            public void onSuccess(ResultSupport<String> s) {
                // All of the callback's work is skipped once the activity is finishing, so no
                // state or message is set on a closing screen.
                if (!isFinishing()) {
                    if (s != null) {
                        requestFailed = false;//请求成功后不可返回
                        // The returned id is what pollVerifyStatus queries, and ticking starts
                        // only after it is set. It is saved for a reopened screen to poll.
                        verifyId = s.getData();
                        VerifySensorShare.getInstance().saveVerifyId(serialNumber, verifyId);
                        showVerifyState(2);//去轮询界面
                        handler.sendEmptyMessage(2);
                    } else {
                        ToastView.showToast(context, Toast.LENGTH_SHORT, s != null ? s.getDesc() : "");
                        requestFailed = true;
                    }
                }
            }

            @Override
            public void onError(String errorPrompt, int code) {
                if (!isFinishing()) {
                    // Setting this flag lets a screen with source flag 1 be left with the back key
                    // after the start request fails.
                    requestFailed = true;
                    ToastView.showToast(context, Toast.LENGTH_SHORT, errorPrompt);
                }
            }
        });

    }

    private void pollVerifyStatus() {
        // Only a "complete" status ends the loop early. A null result, any other status or an
        // error leaves the ticks running, so the next tenth second polls again, and after second
        // 60 the run fails.
        CarManager.getCmdDetailStatus(verifyId, new RequestDataCallback<String>() {
            @Override
            public void onSuccess(ResultSupport<String> s) {
                if (isFinishing()) {
                } else {
                    if (s == null) {

                    } else {
                        String status = s.getData();
                        if (status != null && status.equals("complete")) {
                            // Removing the pending tick first stops the countdown from running on
                            // and later sending message 4 after a success.
                            handler.removeMessages(2);
                            handler.sendEmptyMessage(3);
                        }
                    }
                }

            }

            @Override
            public void onError(String errorPrompt, int code) {
                if (isFinishing()) {
                } else {

                }
            }
        });
    }


}
