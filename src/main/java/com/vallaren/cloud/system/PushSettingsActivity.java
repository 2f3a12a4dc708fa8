/*
 * Shows and changes the user's push notification preferences: one master switch, six category
 * switches, and an entry to anti-theft settings. Each switch state is stored in SettingShare under
 * a string key. initSwitchStates copies those stored booleans onto the switches, and refresh first
 * pulls fresh settings from DynamicApi and saves them. A click on a category's button calls
 * updatePushSetting, which sends the negated stored value to the server; only on success does it
 * flip the switch, store the new value and log a statistic event. Turning the master switch off
 * disables every category control through setSwitchesEnabled.
 */
package com.vallaren.cloud.system;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.PushSettingsBean;
import com.vallaren.cloud.api.DynamicApi;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.SettingShare;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.cloud.utils.ClickUtils;
import log.Logger2;
import com.vallaren.view.SwitchButton;
import com.vallaren.utils.DensityUtil;
import app.toast2.ToastUtils;

public class PushSettingsActivity extends BaseActivityNew implements View.OnClickListener {
    private static final String TAG = "PushSettingsActivityTag";
    /**
     * Each category pairs a SwitchButton that shows its state with a Button that receives the
     * click. The switches get no listener here, so their state changes only through
     * initSwitchStates and updatePushSetting.
     */
    private SwitchButton mainSwitch;
    private Button mainButton;
    private SwitchButton faultSwitch;
    private Button faultButton;
    /**
     * Row that opens anti-theft settings; it and antiArrow follow the master switch's enabled
     * state.
     */
    private RelativeLayout pushShakeLayout;
    private ImageView antiArrow;
    private SwitchButton genericNotificationSwitch;
    private Button genericNotificationButton;
    private SwitchButton concernSwitch;
    private Button concernButton;
    private SwitchButton serviceProgressSwitch;
    private Button serviceProgressButton;
    private SwitchButton feedbackSwitch;
    private Button feedbackButton;
    private SwitchButton activitySwitch;
    private Button activityButton;

    /**
     * 切换推送消息设置前显示确认对话框
     *
     * @param switchButton 开关
     * @param type         开关类型
     * @param strClip      设置键名
     */
    private void showConfirmDialog(final SwitchButton switchButton, final int type, final String strClip) {
        View view = View.inflate(PushSettingsActivity.this, R.layout.dialog_push_settings, null);
        final Dialog confirmDialog = new Dialog(PushSettingsActivity.this, R.style.my_dialog);
        confirmDialog.setContentView(view);
        WindowManager.LayoutParams params = confirmDialog.getWindow().getAttributes();
        // The dialog is as wide as the screen minus 105 dp. For example, if dp2px returns 315 on a
        // 1080-pixel-wide screen, the dialog is 765 pixels wide.
        params.width = DensityUtil.getScreenWidth(getApplicationContext()) - DensityUtil.dp2px(PushSettingsActivity.this, 105.0F);
        TextView confirmTv = (TextView) view.findViewById(R.id.tv_confirm);
        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        confirmTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is closed first, then the same toggle path as a direct click runs
                // with the captured switch, type and key.
                if (confirmDialog != null && confirmDialog.isShowing()) confirmDialog.dismiss();
                updatePushSetting(switchButton, type, strClip);
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog; no request is sent and the switch keeps its
                // state.
                if (confirmDialog != null && confirmDialog.isShowing()) confirmDialog.dismiss();
            }
        });
        // 设置显示
        confirmDialog.show();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_push_settings;
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E5_1_Title_01_24);
    }

    @Override
    protected void initViews() {

        mainSwitch = (SwitchButton) findViewById(R.id.switch_main);
        mainButton = (Button) findViewById(R.id.bt_main);
        faultSwitch = (SwitchButton) findViewById(R.id.switch_fault);
        faultButton = (Button) findViewById(R.id.bt_fault);
        pushShakeLayout = (RelativeLayout) findViewById(R.id.rl_push_shake);
        antiArrow = (ImageView) findViewById(R.id.iv_anti_arrow);
        genericNotificationSwitch = (SwitchButton) findViewById(R.id.switch_generic_notification);
        genericNotificationButton = (Button) findViewById(R.id.bt_generic_notification);
        concernSwitch = (SwitchButton) findViewById(R.id.switch_concern);
        concernButton = (Button) findViewById(R.id.bt_concern);
        serviceProgressSwitch = (SwitchButton) findViewById(R.id.switch_service_progress);
        serviceProgressButton = (Button) findViewById(R.id.bt_service_progress);
        feedbackSwitch = (SwitchButton) findViewById(R.id.switch_feedback);
        feedbackButton = (Button) findViewById(R.id.bt_feedback);
        activitySwitch = (SwitchButton) findViewById(R.id.switch_activity);
        activityButton = (Button) findViewById(R.id.bt_activity);
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        initSwitchStates();
    }

    @Override
    protected void setEventListener() {
        // Only the buttons and the anti-theft row are listened to, and all of them route to
        // onClick in this activity.
        mainButton.setOnClickListener(this);
        faultButton.setOnClickListener(this);
        pushShakeLayout.setOnClickListener(this);
        genericNotificationButton.setOnClickListener(this);
        concernButton.setOnClickListener(this);
        serviceProgressButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        activityButton.setOnClickListener(this);
    }

    /**
     * 推送开关可用状态全部切换
     */
    private boolean setSwitchesEnabled(boolean on) {
        // The master switch and its button are left out of this set, so they stay usable whatever
        // on is. The argument is returned unchanged so initSwitchStates can pass it straight to
        // the master switch.
        faultButton.setEnabled(on);
        genericNotificationButton.setEnabled(on);
        concernButton.setEnabled(on);
        serviceProgressButton.setEnabled(on);
        feedbackButton.setEnabled(on);
        activityButton.setEnabled(on);
        faultSwitch.setEnabled(on);
        genericNotificationSwitch.setEnabled(on);
        concernSwitch.setEnabled(on);
        serviceProgressSwitch.setEnabled(on);
        feedbackSwitch.setEnabled(on);
        activitySwitch.setEnabled(on);
        // Disabled switches also get a different thumb drawable, so the greyed-out state is
        // visible as well as enforced.
        faultSwitch.setThumbDrawableRes(on ? R.drawable.ios_thumb : R.drawable.ios_thumb_disable);
        genericNotificationSwitch.setThumbDrawableRes(on ? R.drawable.ios_thumb : R.drawable.ios_thumb_disable);
        concernSwitch.setThumbDrawableRes(on ? R.drawable.ios_thumb : R.drawable.ios_thumb_disable);
        serviceProgressSwitch.setThumbDrawableRes(on ? R.drawable.ios_thumb : R.drawable.ios_thumb_disable);
        feedbackSwitch.setThumbDrawableRes(on ? R.drawable.ios_thumb : R.drawable.ios_thumb_disable);
        activitySwitch.setThumbDrawableRes(on ? R.drawable.ios_thumb : R.drawable.ios_thumb_disable);
        // With on false the row stops taking clicks, so openAntiTheftSettings cannot be reached,
        // and the arrow icon swaps to match.
        pushShakeLayout.setClickable(on);
        antiArrow.setImageResource(on ? R.mipmap.pic_arrow_enable : R.mipmap.pic_arrow_disable);
        return on;
    }

    /**
     * A key missing from the preferences reads as true, so with nothing stored every switch shows
     * on. The master value goes through setSwitchesEnabled first, so the category controls are
     * enabled or disabled before their checked states are set.
     */
    void initSwitchStates() {
        // The master switch always gets the enabled thumb because setSwitchesEnabled never
        // disables it.
        mainSwitch.setThumbDrawableRes(R.drawable.ios_thumb);
        SharedPreferences msgSharedPref = SettingShare.getInstance().getPreferences();
        mainSwitch.setCheckedImmediately(setSwitchesEnabled(msgSharedPref.getBoolean("mainSwitch", true)));
        faultSwitch.setCheckedImmediately(msgSharedPref.getBoolean("fault", true));
        genericNotificationSwitch.setCheckedImmediately(msgSharedPref.getBoolean("genericNotification", true));
        concernSwitch.setCheckedImmediately(msgSharedPref.getBoolean("concern", true));
        serviceProgressSwitch.setCheckedImmediately(msgSharedPref.getBoolean("serviceProgress", true));
        feedbackSwitch.setCheckedImmediately(msgSharedPref.getBoolean("feedback", true));
        activitySwitch.setCheckedImmediately(msgSharedPref.getBoolean("activity", true));
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.bt_main:
                // Confirmation is asked only when the master switch is on and the stored "gyro" or
                // "umd" switch is on. Turning it on, or off with both of those off, toggles at
                // once. The number passed is the server type: 8 for the master switch, and 1 or 3
                // to 7 for the categories.
                if (mainSwitch.isChecked() && (SettingShare.getInstance().getSwitch("gyro") || SettingShare.getInstance().getSwitch("umd"))) {
                    showConfirmDialog(mainSwitch, 8, "mainSwitch");//关闭消息通知前确认
                } else {
                    updatePushSetting(mainSwitch, 8, "mainSwitch");//切换消息通知
                }
                break;
            case R.id.bt_fault:
                updatePushSetting(faultSwitch, 1, "fault");//设备故障通知
                break;
            case R.id.rl_push_shake:
                openAntiTheftSettings();//防盗设置
                break;
            case R.id.bt_generic_notification:
                updatePushSetting(genericNotificationSwitch, 4, "genericNotification");//通用通知
                break;
            case R.id.bt_concern:
                updatePushSetting(concernSwitch, 3, "concern");   //关注
                break;
            case R.id.bt_service_progress:
                updatePushSetting(serviceProgressSwitch, 5, "serviceProgress");//服务进度
                break;
            case R.id.bt_feedback:
                updatePushSetting(feedbackSwitch, 6, "feedback");//意见反馈
                break;
            case R.id.bt_activity:
                updatePushSetting(activitySwitch, 7, "activity");//活动通知
                break;
            default:
                break;
        }
    }

    //更新消息设置到本地
    @Override
    protected void refresh() {
        Logger2.debug(TAG, "msgReceiveSettings");
        // On success the fetched settings are saved before initSwitchStates rereads the
        // preferences, so the switches show the server's values. On error only a debug line is
        // logged and the switches keep their stored values.
        DynamicApi.getPushSettings(new HttpCallback<PushSettingsBean>() {
            @Override
            public void onSuccess(@NonNull ApiResponse<PushSettingsBean> portal) {
                Logger2.debug(TAG, "msgReceiveSettings success");
                PushSettingsBean pushSettingsBean = portal.getData();
                SettingShare.getInstance().savePushSettings(pushSettingsBean);
                initSwitchStates();
            }

            @Override
            public void onError(@NonNull String message, int code) {
                Logger2.debug(TAG, "msgReceiveSettings fail");
            }
        });
    }

    /*打开防盗设置页面*/
    private void openAntiTheftSettings() {
        // The loading dialog is dismissed at the end of both callbacks unless the activity is
        // finishing.
        showLoadingDialog();
        DynamicApi.getPushSettings(new HttpCallback<PushSettingsBean>() {
            @Override
            public void onSuccess(@NonNull ApiResponse<PushSettingsBean> portal) {
                // Once the activity is finishing, the result is dropped without touching views or
                // starting the next screen.
                if (isFinishing()) {
                    return;
                }
                PushSettingsBean pushSettingsBean = portal.getData();
                if (pushSettingsBean != null) {
                    // Settings are saved before AntiTheftSettingsActivity starts, so the stored
                    // copy is current when that screen opens. A null payload shows an error toast
                    // and the user stays here.
                    SettingShare.getInstance().savePushSettings(pushSettingsBean);
                    Intent mIntent = new Intent(getApplicationContext(), AntiTheftSettingsActivity.class);
                    startActivity(mIntent);
                } else {
                    ToastUtils.show(getApplicationContext(), R.string.E1_2_Text_03);
                }
                dismissLoading();
            }

            @Override
            public void onError(@NonNull String message, int code) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.show(getApplicationContext(), message);
                dismissLoading();
            }
        });
    }

    /**
     * 全角转半角
     */
    public static String toSBC(String input) {
        // The work is done on a copied char array, so the input string itself is unchanged. A null
        // input throws NullPointerException from toCharArray.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Char 12288 becomes 32. Any char strictly between 65280 and 65375 is shifted down by
            // 65248; for example, 65313 becomes 65 and 65374 becomes 126, while 65280 and 65375
            // themselves are kept.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280
                    && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 点击切换
     *
     * @param switchButton 开关
     * @param stateString  设置键名
     */
    private void updatePushSetting(final SwitchButton switchButton, int type, final String stateString) {
        // The switch and the store change only after the server reports success, so a failed call
        // leaves the UI as it was and shows the server's message.
        showLoadingDialog();
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(@NonNull ApiResponse response) {
                if (isFinishing()) {
                    return;
                }
                // The new state is worked out again from the store rather than taken from the
                // request. It is then written to both the switch and SettingShare so they agree.
                boolean checked = !SettingShare.getInstance().getSwitch(stateString);
                switchButton.setChecked(checked);
                SettingShare.getInstance().setSwitch(checked, stateString);
                // For the master key the category controls are enabled or disabled to match the
                // new state.
                if (stateString.equals("mainSwitch")) {
                    setSwitchesEnabled(checked);//切换关闭状态
                }
                Logger2.info("tag", stateString);
                int errorType = 0;
                // The key picks the statistic event. These indexes match the server types sent
                // from onClick, except the master switch, which is 0 here and 8 there. A key not
                // listed gives -1, which matches no case below, so no event is logged.
                switch (stateString) {
                    case "mainSwitch":
                        errorType = 0;
                        break;
                    case "fault":
                        errorType = 1;
                        break;
                    case "antiTheft":
                        errorType = 2;
                        break;
                    case "concern":
                        errorType = 3;
                        break;
                    case "genericNotification":
                        errorType = 4;
                        break;
                    case "serviceProgress":
                        errorType = 5;
                        break;
                    case "feedback":
                        errorType = 6;
                        break;
                    case "activity":
                        errorType = 7;
                        break;
                    default:
                        errorType = -1;
                        break;
                }
                switch (errorType) {
                    case 0:
                        EventStatistic.PushSettingsToSwitchPushStatus(checked);
                        break;
                    case 1:
                        EventStatistic.PushSettingsToSwitchFault(checked);
                        break;
                    case 2:
                        EventStatistic.PushSettingsToSwitchAntiTheft(checked);
                        break;
                    case 3:
                        EventStatistic.PushSettingsToSwitchConcern(checked);
                        break;
                    case 4:
                        EventStatistic.PushSettingsToSwitchGenericNotification(checked);
                        break;
                    case 5:
                        EventStatistic.PushSettingsToSwitchServiceProgress(checked);
                        break;
                    case 6:
                        EventStatistic.PushSettingsToSwitchFeedback(checked);
                        break;
                    case 7:
                        EventStatistic.PushSettingsToSwitchActivity(checked);
                        break;
                }
                dismissLoading();
            }

            @Override
            public void onError(@NonNull String message, int code) {
                // As on success, nothing is done once the activity is finishing; otherwise the
                // message is toasted and the switch stays unchanged.
                if (isFinishing()) {
                    return;
                }
                ToastUtils.show(getApplicationContext(), message);
                dismissLoading();
            }
        };
        // Both the type and the new state are sent as strings. For example, type 1 with a stored
        // fault value of true sends "1" and "false".
        DynamicApi.setPushSetting(type + "", !SettingShare.getInstance().getSwitch(stateString) + "", callback);
    }

}
