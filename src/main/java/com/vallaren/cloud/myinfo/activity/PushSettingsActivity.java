/*
 * Shows and changes the user's push-notification switches, keeping their state in SettingShare
 * under string keys. loadSettings reads the stored values into the switches, and the main switch
 * also enables or greys out the other rows through setControlsEnabled. Each button click calls
 * toggleSwitch, which sends the inverse of the stored value with that row's type code. Only on
 * success does it flip the switch, store the new value and log an analytics event. The anti-theft
 * row instead fetches all settings from the server, stores them and opens
 * AntiTheftSettingsActivity.
 */
package com.vallaren.cloud.myinfo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.api.DynamicApi;
import com.vallaren.cloud.bean.PushSettingsBean;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.SettingShare;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.view.SwitchButton;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息设置
 */
public class PushSettingsActivity extends BaseActivityNew {

    /**
     * Each row pairs a SwitchButton with a Button. Click listeners are set on the buttons, and the
     * switches only show the state that code gives them.
     */
    @BindView(R.id.switch_main)
    SwitchButton switchMain;
    @BindView(R.id.bt_main)
    Button btMain;
    @BindView(R.id.switch_fault)
    SwitchButton switchFault;
    @BindView(R.id.bt_fault)
    Button btFault;
    @BindView(R.id.iv_anti_arrow)
    ImageView ivAntiArrow;
    @BindView(R.id.rl_push_shake)
    RelativeLayout rlPushShake;
    @BindView(R.id.switch_generic_notification)
    SwitchButton switchGenericNotification;
    @BindView(R.id.bt_generic_notification)
    Button btGenericNotification;
    @BindView(R.id.switch_concern)
    SwitchButton switchConcern;
    @BindView(R.id.bt_concern)
    Button btConcern;
    @BindView(R.id.switch_service_progress)
    SwitchButton switchServiceProgress;
    @BindView(R.id.bt_service_progress)
    Button btServiceProgress;
    @BindView(R.id.switch_feedback)
    SwitchButton switchFeedback;
    @BindView(R.id.bt_feedback)
    Button btFeedback;
    @BindView(R.id.switch_activity)
    SwitchButton switchActivity;
    @BindView(R.id.bt_activity)
    Button btActivity;

    @Override
    protected int getContentView() {
        return R.layout.activity_push_settings;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setEventListener() {
        bindClickListeners();
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        // The switches are filled from stored values only; nothing is fetched from the server
        // here.
        loadSettings();
    }


    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.E5_1_Title_01_24);
    }

    void loadSettings() {

        switchMain.setThumbDrawableRes(R.drawable.ios_thumb);
        // setControlsEnabled returns its argument. So the stored main value both checks the main
        // switch and enables or disables the other rows in one step.
        switchMain.setCheckedImmediately(setControlsEnabled(SettingShare.getInstance().getSwitch("mainSwitch")));
        switchFault.setCheckedImmediately(SettingShare.getInstance().getSwitch("fault"));
        switchGenericNotification.setCheckedImmediately(SettingShare.getInstance().getSwitch("genericNotification"));
        switchConcern.setCheckedImmediately(SettingShare.getInstance().getSwitch("concern"));
        switchServiceProgress.setCheckedImmediately(SettingShare.getInstance().getSwitch("serviceProgress"));
        switchFeedback.setCheckedImmediately(SettingShare.getInstance().getSwitch("feedback"));
        switchActivity.setCheckedImmediately(SettingShare.getInstance().getSwitch("activity"));
    }

    /**
     * Applies the main switch's state to the other rows. Buttons and switches are enabled or
     * disabled, and the switch thumbs and the anti-theft arrow swap between their enabled and
     * disabled images. The anti-theft row stops taking clicks when disabled. The method returns
     * enabled unchanged so callers can use it inline.
     */
    private boolean setControlsEnabled(boolean enabled) {
        btFault.setEnabled(enabled);
        btGenericNotification.setEnabled(enabled);
        btConcern.setEnabled(enabled);
        btServiceProgress.setEnabled(enabled);
        btFeedback.setEnabled(enabled);
        btActivity.setEnabled(enabled);

        switchFault.setEnabled(enabled);
        switchGenericNotification.setEnabled(enabled);
        switchConcern.setEnabled(enabled);
        switchServiceProgress.setEnabled(enabled);
        switchFeedback.setEnabled(enabled);
        switchActivity.setEnabled(enabled);

        switchFault.setThumbDrawableRes(enabled ?  R.drawable.ios_thumb : R.drawable.ios_thumb_disable);
        switchGenericNotification.setThumbDrawableRes(enabled ?  R.drawable.ios_thumb : R.drawable.ios_thumb_disable);
        switchConcern.setThumbDrawableRes(enabled ?  R.drawable.ios_thumb : R.drawable.ios_thumb_disable);
        switchServiceProgress.setThumbDrawableRes(enabled ?  R.drawable.ios_thumb : R.drawable.ios_thumb_disable);
        switchFeedback.setThumbDrawableRes(enabled ?  R.drawable.ios_thumb : R.drawable.ios_thumb_disable);
        switchActivity.setThumbDrawableRes(enabled ?  R.drawable.ios_thumb : R.drawable.ios_thumb_disable);

        rlPushShake.setClickable(enabled);
        ivAntiArrow.setImageResource(enabled? R.mipmap.pic_arrow_enable : R.mipmap.pic_arrow_disable);

        return enabled;
    }

    /**
     * Each listener drops clicks that UIUtils.isFastClick reports as too quick. It then passes its
     * switch, its numeric type and its SettingShare key to toggleSwitch. The key must match the
     * one loadSettings reads, or the stored value and the display drift apart.
     */
    void bindClickListeners() {
        btMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //快速点击
                if (UIUtils.isFastClick()) return;

                // isChecked means this click would turn the main switch off. Only then, and only
                // if gyro or umd is stored as on, a confirmation dialog is shown first.
                if(switchMain.isChecked() && (SettingShare.getInstance().getSwitch("gyro") || SettingShare.getInstance().getSwitch("umd"))){
                    confirmToggle(switchMain, 8, "mainSwitch");
                }else{
                    toggleSwitch(switchMain, 8, "mainSwitch");
                }
            }
        });

        btFault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //快速点击
                if (UIUtils.isFastClick()) return;

                toggleSwitch(switchFault, 1, "fault");
            }
        });

        // This row toggles nothing; it loads the full settings before opening the anti-theft
        // screen.
        rlPushShake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //快速点击
                if (UIUtils.isFastClick()) return;

                fetchPushSettings();
            }
        });

        btGenericNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //快速点击
                if (UIUtils.isFastClick()) return;

                toggleSwitch(switchGenericNotification, 4, "genericNotification");
            }
        });

        btConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //快速点击
                if (UIUtils.isFastClick()) return;

                toggleSwitch(switchConcern, 3, "concern");
            }
        });

        btServiceProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //快速点击
                if (UIUtils.isFastClick()) return;

                toggleSwitch(switchServiceProgress, 5, "serviceProgress");
            }
        });

        btFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //快速点击
                if (UIUtils.isFastClick()) return;

                toggleSwitch(switchFeedback, 6, "feedback");
            }
        });

        btActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //快速点击
                if (UIUtils.isFastClick()) return;

                toggleSwitch(switchActivity, 7, "activity");
            }
        });
    }

    /**
     * Sends the requested state, not the switch's displayed state: status is the inverse of the
     * stored value for key. The loading dialog stays up until the callback runs. On error, the
     * switch and the stored value are left as they were and the message is shown.
     */
    private void toggleSwitch(final SwitchButton switchButton, final int type, final String key) {
        showLoadingDialog();
        RequestDataCallback callback = new RequestDataCallback() {
            @Override
            public void onSuccess(ResultSupport resultData) {
                if (isFinishing()) return;
                // new state is the inverse of the stored one
                boolean checked = !SettingShare.getInstance().getSwitch(key);
                switchButton.setChecked(checked);
                SettingShare.getInstance().setSwitch(checked, key);
                // Only the main switch changes which other rows are usable.
                if (key.equals("mainSwitch")) {
                    setControlsEnabled(checked);
                }
                Log.i("tag", key);
                // Each key maps to its own analytics call; a key with no case logs no event.
                switch (key) {
                    case "mainSwitch":
                        EventStatistic.PushSettingsToSwitchPushStatus(checked);
                        break;
                    case "fault":
                        EventStatistic.PushSettingsToSwitchFault(checked);
                        break;
                    case "antiTheft":
                        EventStatistic.PushSettingsToSwitchAntiTheft(checked);
                        break;
                    case "genericNotification":
                        EventStatistic.PushSettingsToSwitchGenericNotification(checked);
                        break;
                    case "concern":
                        EventStatistic.PushSettingsToSwitchConcern(checked);
                        break;
                    case "serviceProgress":
                        EventStatistic.PushSettingsToSwitchServiceProgress(checked);
                        break;
                    case "feedback":
                        EventStatistic.PushSettingsToSwitchFeedback(checked);
                        break;
                    case "activity":
                        EventStatistic.PushSettingsToSwitchActivity(checked);
                        break;
                }

                dismissLoading();
            }

            @Override
            public void onError(String msg, int errorCode) {
                if (isFinishing()) return;
                ToastView.showToast(MyApplication.mContext, msg);
                dismissLoading();
            }
        };
        Map<String,String> options = new HashMap<>();
        options.put("type", "" + type);
        // String concatenation prints the boolean as "true" or "false", and that text is the
        // status the API receives.
        options.put("status", "" + (!SettingShare.getInstance().getSwitch(key)));
        DynamicApi.setPushSetting(options.get("type"), options.get("status"), callback);
    }


    /**
     * Builds a two-button dialog from dialog_push_settings. Confirm dismisses it and makes the
     * same toggleSwitch call the button would have made. Cancel only dismisses, leaving the switch
     * and storage untouched.
     */
    private void confirmToggle(final SwitchButton switchButton, final int type, final String key) {
        final View view = View.inflate(this, R.layout.dialog_push_settings, null);
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = DensityUtil.getScreenWidth(this);
        lp.width = width - DensityUtil.dip2px(this, 105.0F);
        TextView tv_confirm = (TextView)view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView)view.findViewById(R.id.tv_cancel);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                toggleSwitch(switchButton, type, key);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Maps full-width characters to their ordinary ASCII forms. The ideographic space (12288)
     * becomes a normal space. Each code from 65281 to 65374 is shifted down by 65248, so 65313
     * becomes 65, the letter A. Other characters pass through unchanged.
     */
    public static String toSBC(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * Copies every switch from the server response into SettingShare, including each safeguard
     * entry's open, show and support flags under their own keys. Only after that does it open
     * AntiTheftSettingsActivity. A response with no data shows an error toast and opens nothing.
     */
    private void fetchPushSettings() {
        showLoadingDialog();
        DynamicApi.getPushSettings(new RequestDataCallback<PushSettingsBean>() {
            @Override
            public void onSuccess(ResultSupport<PushSettingsBean> resultData) {
                if (isFinishing()) return;
                PushSettingsBean pushSettings = resultData.getData();
                if (pushSettings != null) {
                    SettingShare.getInstance().setSwitch(pushSettings.fault, "fault");
                    SettingShare.getInstance().setSwitch(pushSettings.antiTheft, "antiTheft");
                    SettingShare.getInstance().setSwitch(pushSettings.genericNotification, "genericNotification");
                    SettingShare.getInstance().setSwitch(pushSettings.concern, "concern");
                    SettingShare.getInstance().setSwitch(pushSettings.serviceProgress, "serviceProgress");
                    SettingShare.getInstance().setSwitch(pushSettings.feedback, "feedback");
                    SettingShare.getInstance().setSwitch(pushSettings.activity, "activity");
                    // The new values are stored, but the switches on this screen are not redrawn
                    // from them here.
                    SettingShare.getInstance().setSwitch(pushSettings.mainSwitch, "mainSwitch");

                    SettingShare.getInstance().setSwitch(pushSettings.safeguard.shock.isOpen, "shock");
                    SettingShare.getInstance().setShowState(pushSettings.safeguard.shock.isShow, "shock_is_show");
                    SettingShare.getInstance().setSwitch(pushSettings.safeguard.shock.support, "shock_support");
                    SettingShare.getInstance().setSwitch(pushSettings.safeguard.tipper.isOpen, "tipper");
                    SettingShare.getInstance().setShowState(pushSettings.safeguard.tipper.isShow, "tipper_is_show");
                    SettingShare.getInstance().setSwitch(pushSettings.safeguard.tipper.support, "tipper_support");
                    SettingShare.getInstance().setSwitch(pushSettings.safeguard.gyro.isOpen, "gyro");
                    SettingShare.getInstance().setShowState(pushSettings.safeguard.gyro.isShow, "gyro_is_show");
                    SettingShare.getInstance().setSwitch(pushSettings.safeguard.gyro.support, "gyro_support");
                    SettingShare.getInstance().setSwitch(pushSettings.safeguard.umd.isOpen, "umd");
                    SettingShare.getInstance().setShowState(pushSettings.safeguard.umd.isShow, "umd_is_show");
                    SettingShare.getInstance().setSwitch(pushSettings.safeguard.umd.support, "umd_support");
                    Intent intent = new Intent(PushSettingsActivity.this, AntiTheftSettingsActivity.class);
                    startActivity(intent);
                } else {
                    ToastView.showToast(PushSettingsActivity.this, R.string.E1_2_Text_03);
                }

                // Hides the loading dialog on both the data and the no-data path.
                dismissLoading();

            }

            @Override
            public void onError(String msg, int errorCode) {
                if (isFinishing()) return;
                ToastView.showToast(PushSettingsActivity.this, msg);
                dismissLoading();
            }
        });
    }

}
