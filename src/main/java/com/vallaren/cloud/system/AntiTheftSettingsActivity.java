/*
 * Shows and changes the anti-theft push settings: a master anti-theft switch with a three-level
 * mode selector, plus shake, tipper and gyroscope switches that appear only when stored flags
 * allow. initViews binds the views, initValue fills them from SharedPreferences through
 * SettingShare, setEventListener wires the clicks, and refresh pulls the current mode from the
 * server into SettingShare. Each switch tap goes from onClick to toggleSetting, sometimes behind a
 * confirmation dialog, and the switch and stored value change only after the server answers. Mode
 * changes go from SwitchLayout's listener to changeMode, which posts only real changes and rolls
 * the selector back to the stored mode on failure.
 */
package com.vallaren.cloud.system;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.api.DynamicApi;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.SettingShare;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.cloud.utils.NavigationUtils;
import log.Logger2;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.cloud.view.SwitchLayout;
import com.vallaren.view.SwitchButton;
import com.vallaren.utils.DensityUtil;
import app.toast2.ToastUtils;

import java.text.MessageFormat;

public class AntiTheftSettingsActivity extends BaseActivityNew implements View.OnClickListener {

    private static final String logTag = "AntiTheftSettingsActivityTag";
    private LinearLayout modeSettingsLayout;//防盗警戒模式布局
    private LinearLayout shakeLayout;//震动布局
    private LinearLayout dumpLayout;//翻斗布局
    private LinearLayout gyroscopeLayout;//陀螺仪布局
    private SwitchButton antiTheftSwitch;//防盗警戒开关
    private SwitchButton shakeSwitch;//震动开关
    private SwitchButton dumpSwitch;//翻斗开关
    private SwitchButton gyroscopeSwitch;//陀螺仪开关
    private Button antiTheftButton;
    private Button shakeButton;

    private Button dumpButton;
    private Button gyroscopeButton;
    private TextView shakeCarTypeText;
    private TextView dumpCarTypeText;
    private TextView gyroscopeCarTypeText;
    private TextView explainText;//防盗说明
    private TextView modeLabel;
    private TextView currentModeExplain;
    private TextView sensitivityText;
    private TextView normalModeText;
    private TextView lowModeText;
    /**
     * Holds the selected mode as 1, 2 or 3; onClick and the listener in setEventListener tie these
     * to sensitivityText, normalModeText and lowModeText in that order.
     */
    private SwitchLayout modeSwitchLayout;

    /**
     * Returns a copy of input with U+3000 mapped to an ASCII space and each char from U+FF01 to
     * U+FF5E shifted down by 65248 into U+0021 to U+007E; all other chars pass through unchanged,
     * so "Ａ１" becomes "A1". A null input throws on toCharArray.
     */
    public static String toSBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The continue skips the range test below; after mapping to 32 the char could not fall
            // in that range anyway.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Both bounds are exclusive, so the shifted span is 65281 to 65374, for example 65281
            // minus 65248 gives 33, which is '!'.
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_anti_theft_settings;
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E5_4_Header_01_24);
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        // Runs after initViews has bound the fields, otherwise every view access below is null.
        // Each switch falls back to checked when its key is missing, while each sub-section stays
        // hidden unless its "_is_show" flag is stored as true.
        SharedPreferences prefs = SettingShare.getInstance().getPreferences();
        antiTheftSwitch.setCheckedImmediately(prefs.getBoolean("umd", true));
        if (antiTheftSwitch.isChecked()) {
            //设置防盗开关处于开启状态，则显示
            modeSettingsLayout.setVisibility(View.VISIBLE);
            // The mode selector is set only while anti-theft is on; when it is off the section
            // stays hidden and keeps whatever mode it had.
            modeSwitchLayout.setMode(SettingShare.getInstance().getAntiTheftMode());
        } else {
            modeSettingsLayout.setVisibility(View.GONE);
        }

        // The shake, tipper and gyroscope blocks follow one pattern: show the row, restore its
        // switch, then show a supported-vehicle line only when a non-empty support list is stored.
        if (prefs.getBoolean("shock_is_show", false)) {
            //震动是否显示，显示
            shakeLayout.setVisibility(View.VISIBLE);
            shakeSwitch.setCheckedImmediately(prefs.getBoolean("shock", true));
            // The support list is stored comma separated; an empty string hides the line instead
            // of showing a blank placeholder.
            String shockSupport = prefs.getString("shock_support", "");
            if (TextUtils.isEmpty(shockSupport)) {
                shakeCarTypeText.setVisibility(View.GONE);
            } else {
                shakeCarTypeText.setVisibility(View.VISIBLE);
                // Commas become spaces before formatting, so a stored "A,B" is shown as "A B"
                // inside the E5_4_Title_02_20 template.
                shockSupport = shockSupport.replace(",", " ");
                shakeCarTypeText.setText(MessageFormat.format(getString(R.string.E5_4_Title_02_20), shockSupport));
            }
        } else {
            shakeLayout.setVisibility(View.GONE);
        }

        // Same handling as the shake block, using the "tipper" keys.
        if (prefs.getBoolean("tipper_is_show", false)) {
            //翻斗是否显示，显示
            dumpLayout.setVisibility(View.VISIBLE);
            dumpSwitch.setCheckedImmediately(prefs.getBoolean("tipper", true));
            String tipperSupport = prefs.getString("tipper_support", "");
            if (TextUtils.isEmpty(tipperSupport)) {
                dumpCarTypeText.setVisibility(View.GONE);
            } else {
                dumpCarTypeText.setVisibility(View.VISIBLE);
                tipperSupport = tipperSupport.replace(",", " ");
                dumpCarTypeText.setText(MessageFormat.format(getString(R.string.E5_4_Title_02_20), tipperSupport));
            }
        } else {
            dumpLayout.setVisibility(View.GONE);
        }

        // Same handling as the shake block, using the "gyro" keys.
        if (prefs.getBoolean("gyro_is_show", false)) {
            //陀螺仪是否显示，显示
            gyroscopeLayout.setVisibility(View.VISIBLE);
            gyroscopeSwitch.setCheckedImmediately(prefs.getBoolean("gyro", true));
            String gyroSupport = prefs.getString("gyro_support", "");
            if (TextUtils.isEmpty(gyroSupport)) {
                gyroscopeCarTypeText.setVisibility(View.GONE);
            } else {
                gyroscopeCarTypeText.setVisibility(View.VISIBLE);
                gyroSupport = gyroSupport.replace(",", " ");
                gyroscopeCarTypeText.setText(MessageFormat.format(getString(R.string.E5_4_Title_02_20), gyroSupport));
            }
        } else {
            gyroscopeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        // Only binds views and styles the thumbs; listeners are attached separately in
        // setEventListener and values in initValue.
        antiTheftSwitch = findViewById(R.id.switch_anti_theft);
        antiTheftButton = findViewById(R.id.bt_anti_theft);
        modeSwitchLayout = findViewById(R.id.modeSwitchLayout);
        modeSettingsLayout = findViewById(R.id.ll_mode_settings);
        modeLabel = findViewById(R.id.tv_mode_label);
        currentModeExplain = findViewById(R.id.tv_cur_mode_exp);
        sensitivityText = findViewById(R.id.tv_mode_sensitivity);
        normalModeText = findViewById(R.id.tv_mode_normal);
        lowModeText = findViewById(R.id.tv_mode_low);

        shakeLayout = findViewById(R.id.ll_shake);
        shakeSwitch = findViewById(R.id.switch_shake);
        shakeButton = findViewById(R.id.bt_shake);
        shakeCarTypeText = findViewById(R.id.tv_shake_car_type);

        dumpLayout = findViewById(R.id.ll_dump);
        dumpSwitch = findViewById(R.id.switch_dump);
        dumpButton = findViewById(R.id.bt_dump);
        dumpCarTypeText = findViewById(R.id.tv_dump_car_type);

        gyroscopeLayout = findViewById(R.id.ll_gyroscope);
        gyroscopeSwitch = findViewById(R.id.switch_gyroscope);
        gyroscopeButton = findViewById(R.id.bt_gyroscope);
        gyroscopeCarTypeText = findViewById(R.id.tv_gyroscope_car_type);
        explainText = findViewById(R.id.tv_anfang_explain);
        shakeSwitch.setThumbDrawableRes(R.drawable.ios_thumb);
        dumpSwitch.setThumbDrawableRes(R.drawable.ios_thumb);
        gyroscopeSwitch.setThumbDrawableRes(R.drawable.ios_thumb);
        antiTheftSwitch.setThumbDrawableRes(R.drawable.ios_thumb);

    }

    @Override
    public void onClick(View v) {
        // Drops taps that come too close together, so a double tap cannot send two toggle requests
        // for one switch.
        if (ClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.bt_anti_theft:
                // A confirmation is asked only when turning anti-theft off would leave both
                // anti-theft and gyroscope off; any other state toggles at once. The ints 12, 9,
                // 10 and 11 are the request types sent with each key.
                if (antiTheftSwitch.isChecked() && !gyroscopeSwitch.isChecked()) {
                    showConfirmDialog(antiTheftSwitch, 12, "umd");
                } else {
                    toggleSetting(antiTheftSwitch, 12, "umd");
                }
                break;
            case R.id.bt_shake:
                toggleSetting(shakeSwitch, 9, "shock");
                break;
            case R.id.bt_dump:
                toggleSetting(dumpSwitch, 10, "tipper");
                break;
            case R.id.bt_gyroscope:
                // Mirror of the anti-theft case: a confirmation appears when switching the
                // gyroscope off while anti-theft is already off.
                if (!antiTheftSwitch.isChecked() && gyroscopeSwitch.isChecked()) {
                    showConfirmDialog(gyroscopeSwitch, 11, "gyro");
                } else {
                    toggleSetting(gyroscopeSwitch, 11, "gyro");
                }
                break;
            case R.id.tv_anfang_explain:
                NavigationUtils.openWebPage(getApplicationContext(), "https://m.vendor.example/ac/instruction", getString(R.string.E5_8_Header_01_24));
                break;
            case R.id.tv_mode_sensitivity:
                // Setting the same mode again is skipped, so tapping the current label does not
                // restyle or resend anything.
                if (modeSwitchLayout.getMode() != 1) {
                    modeSwitchLayout.setMode(1);
                }
                break;
            case R.id.tv_mode_normal:
                if (modeSwitchLayout.getMode() != 2) {
                    modeSwitchLayout.setMode(2);
                }
                break;
            case R.id.tv_mode_low:
                if (modeSwitchLayout.getMode() != 3) {
                    modeSwitchLayout.setMode(3);
                }
                break;
        }
    }

    @Override
    protected void refresh() {
        //获取防盗推送等级
        Logger2.d(logTag, "getAntiTheftPushMode");
        // Only stores the server's mode in SettingShare; the selector on screen is not updated
        // here and shows the new value at its next setMode from stored state.
        DynamicApi.getAntiTheftPushMode(new HttpCallback<Integer>() {
            @Override
            public void onError(String errorMsg, int code) {
                Logger2.e(logTag, "getUmdLevelNotification fail");
            }

            @Override
            public void onSuccess(ApiResponse<Integer> response) {
                Logger2.d(logTag, "getUmdLevelNotification success");
                Integer mode = response.getData();
                // A null data field leaves the stored mode untouched.
                if (mode != null) {
                    SettingShare.getInstance().setAntiTheftMode(mode);
                }
            }
        });
    }

    @Override
    protected void setEventListener() {
        antiTheftButton.setOnClickListener(this);
        shakeButton.setOnClickListener(this);
        dumpButton.setOnClickListener(this);
        gyroscopeButton.setOnClickListener(this);
        // Restyles the three labels for the new mode, then hands the mode to changeMode, which
        // decides whether a request is needed.
        modeSwitchLayout.setOnModeChangedListener(new SwitchLayout.OnModeChangedListener() {
            @Override
            public void onModeChanged(final int mode) {
                switch (mode) {
                    case 1:
                        modeLabel.setText(MessageFormat.format(getString(R.string.E5_4_Title_06_20), getString(R.string.E5_4_Title_07_16)));
                        currentModeExplain.setText(getString(R.string.E5_4_Text_05));
                        // The selected label is drawn in color_292929 at 17sp and the other two in
                        // color_929292 at 16sp; modes 2 and 3 repeat this with a different label
                        // picked.
                        sensitivityText.setTextColor(getResources().getColor(R.color.color_292929));
                        sensitivityText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        normalModeText.setTextColor(getResources().getColor(R.color.color_929292));
                        normalModeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        lowModeText.setTextColor(getResources().getColor(R.color.color_929292));
                        lowModeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        break;
                    case 2:
                        modeLabel.setText(MessageFormat.format(getString(R.string.E5_4_Title_06_20), getString(R.string.E5_4_Title_08_16)));
                        currentModeExplain.setText(getString(R.string.E5_4_Text_04));
                        sensitivityText.setTextColor(getResources().getColor(R.color.color_929292));
                        sensitivityText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        normalModeText.setTextColor(getResources().getColor(R.color.color_292929));
                        normalModeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        lowModeText.setTextColor(getResources().getColor(R.color.color_929292));
                        lowModeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        break;
                    case 3:
                        modeLabel.setText(MessageFormat.format(getString(R.string.E5_4_Title_06_20), getString(R.string.E5_4_Title_09_16)));
                        currentModeExplain.setText(getString(R.string.E5_4_Text_06));
                        sensitivityText.setTextColor(getResources().getColor(R.color.color_929292));
                        sensitivityText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        normalModeText.setTextColor(getResources().getColor(R.color.color_929292));
                        normalModeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        lowModeText.setTextColor(getResources().getColor(R.color.color_292929));
                        lowModeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        break;
                }
                // Called for any mode value; for values other than 1 to 3 the labels keep their
                // previous style but changeMode still runs.
                changeMode(mode);
            }
        });
        sensitivityText.setOnClickListener(this);
        normalModeText.setOnClickListener(this);
        lowModeText.setOnClickListener(this);
        explainText.setOnClickListener(this);
    }

    /**
     * Builds a fresh dialog on each call; confirming dismisses it and runs toggleSetting with the
     * same arguments, cancelling only dismisses it and leaves the switch as it was.
     */
    private void showConfirmDialog(final SwitchButton switchButton, final int requestType, final String key) {
        View dialogView = View.inflate(this, R.layout.dialog_push_settings, null);
        final Dialog confirmDialog = new Dialog(this, R.style.my_dialog);
        confirmDialog.setContentView(dialogView);
        // Dialog width is the screen width less 105dp, for example 1080px minus 315px at 3x
        // density gives 765px.
        confirmDialog.getWindow().getAttributes().width = DensityUtil.getScreenWidth(getApplicationContext())
                - DensityUtil.dp2px(this, 105f);
        TextView confirmView = (TextView) dialogView.findViewById(R.id.tv_confirm);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != confirmDialog && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                toggleSetting(switchButton, requestType, key);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != confirmDialog && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
            }
        });
        confirmDialog.show();
    }

    private void changeMode(final int mode) {
        // The stored mode is read before the request, so it is the value the rollback paths below
        // return to.
        final int cur = SettingShare.getInstance().getAntiTheftMode();
        final HttpCallback<String> httpCallback = new HttpCallback<String>() {
            @Override
            public void onError(String errorMsg, int code) {
                if (isFinishing()) return;
                // On a failed request the selector is reset to the stored mode; if that fires the
                // mode listener again, changeMode sees cur equal to mode and sends nothing.
                modeSwitchLayout.setMode(SettingShare.getInstance().getAntiTheftMode());
            }

            @Override
            public void onSuccess(final ApiResponse<String> response) {
                // Only a status of 0 counts as success and updates the stored mode; any other
                // status rolls the selector back like an error.
                if (response.getStatus() == 0) {
                    SettingShare.getInstance().setAntiTheftMode(mode);
                } else {
                    modeSwitchLayout.setMode(SettingShare.getInstance().getAntiTheftMode());
                }
            }
        };
        // No request is made when the mode already matches the stored one, such as when the
        // selector is restored from storage.
        if (cur != mode) {
            DynamicApi.setAntiTheftPushMode(mode, httpCallback);
        }
    }

    /**
     * Sends the opposite of the stored switch value for key and waits for the server before
     * changing anything on screen or in storage. The loading dialog shown first is dismissed in
     * both callbacks.
     */
    private void toggleSetting(final SwitchButton switchButton, final int requestType, final String key) {
        showLoadingDialog();
        final HttpCallback<String> httpRequestCallback = new HttpCallback<String>() {
            @Override
            public void onError(String errorMsg, int code) {
                if (isFinishing()) return;
                // On failure the switch and stored value stay as they were; only the server's
                // message is shown.
                ToastUtils.showToast(getApplicationContext(), errorMsg);
                dismissLoading();
            }

            @Override
            public void onSuccess(final ApiResponse<String> response) {
                if (isFinishing()) return;
                // The new state is derived again from storage at response time rather than from
                // the switch, so the stored value and the switch are flipped together exactly once
                // per successful request.
                final boolean isChecked = !SettingShare.getInstance().getSwitch(key);
                switchButton.setChecked(isChecked);//开启或者关闭
                SettingShare.getInstance().setSwitch(isChecked, key);
                EventStatistic.PushSettingsToSwitchAntiTheft(isChecked);//防盗开关状态改变
                // Each key logs its own statistic; "umd" also shows or hides the mode section and
                // restores the selector from the stored mode.
                switch (key) {
                    case "shock":
                        EventStatistic.PushSettingsToSwitchShock(isChecked);
                        break;
                    case "tipper":
                        EventStatistic.PushSettingsToSwitchTipper(isChecked);
                        break;
                    case "gyro":
                        EventStatistic.PushSettingsToSwitchGyro(isChecked);
                        break;
                    case "umd":
                        if (isChecked) {
                            modeSettingsLayout.setVisibility(View.VISIBLE);
                            modeSwitchLayout.setMode(SettingShare.getInstance().getAntiTheftMode());
                        } else {
                            modeSettingsLayout.setVisibility(View.GONE);
                        }
                        EventStatistic.PushSettingsToSwitchUmd(isChecked);
                        break;
                }
                dismissLoading();
            }
        };

        // Both the request type and the new boolean are sent as strings, for example "12" and
        // "false" when anti-theft is stored as on.
        DynamicApi.setPushSetting(requestType + "", !SettingShare.getInstance().getSwitch(key) + "", httpRequestCallback);
    }


}
