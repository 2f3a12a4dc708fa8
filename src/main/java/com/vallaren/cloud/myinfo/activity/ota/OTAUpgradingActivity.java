/*
 * Shows the in-progress screen while a device upgrades, counting down from a given number of
 * seconds in the title bar and polling the server for the result. The OTABean, signal level and
 * countdown length come from the intent, and the signal picks an icon and label and is saved per
 * serial. A Handler-based timer ticks once a second and runs a silent status check every 15
 * seconds. At zero it runs a final check that turns any non-success into failure. Success and
 * failure both shift the saved start time back, remove the stored update id and open the matching
 * result page.
 */
package com.vallaren.cloud.myinfo.activity.ota;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.OTABean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PreferenceHelper;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;

/**
 * 在线升级更新中页面
 */


public class OTAUpgradingActivity extends BaseActivityNew {

    public static final String TYPE = "type_ota_upgrading_activity";
    /**
     * 日志标识
     */
    public static final String TAG = OTAUpgradingActivity.class.getSimpleName();

    @BindView(R.id.iv_ota_signal)
    ImageView ivSignal;
    @BindView(R.id.tv_ota_gsm_desc)
    TextView tvSignal;

    private OTABean otaBean; // ota 数据
    /**
     * Created in loadIntentData and stopped in onDestroy, so no tick reaches a closed page.
     */
    private OTATimer timer;
    /**
     * Defaults to 5 when the extra is missing, which selects the strongest icon.
     */
    private int signal;
    private int updateMin; // 升级时长，秒数

    @Override
    protected int getContentView() {
        return R.layout.activity_ota_upgrading;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void setEventListener() {
    }

    @Override
    protected void refresh() {
    }

    @Override
    protected boolean isShowGoback() {
        return false;
    }

    @Override
    protected void initValue(Bundle bundle) {
        loadIntentData();
    }


    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E2_20_Header_01_24);
    }


    private void loadIntentData() {
        if (getIntent() != null) {
            otaBean = getIntent().getParcelableExtra(OTABean.NAME);
            signal = getIntent().getIntExtra("signal", 5);
            updateMin = getIntent().getIntExtra("update_min", 600);
            updateSignalIcon(signal);
            // The first tick runs at once from start(), so the title first shows updateMin minus
            // one; 600 shows 09:59.
            timer = new OTATimer(this, updateMin);
            timer.start();
            if (updateMin < 600) {
                // 当更新时长小于10分钟时，默认就检查
                checkUpdateStatus(false);
            }
            // 储存当前的信号强度
            PreferenceHelper.getInstance().putInt("last_update_csq" + otaBean.getSn(), signal);
            PreferenceHelper.getInstance().commit();
        }
    }

    /**
     * 更新信号图标
     */
    private void updateSignalIcon(int signal) {
        // Levels 1 and 2 map to the weakest image and 3 and 4 to the middle one. Level 5 and any
        // other value, including 0 and negatives, map to the strongest.
        switch (signal) {

            case 3:
            case 4:
                tvSignal.setText(MessageFormat.format(getString(R.string.E2_20_Title_02_24), getString(R.string.E2_20_Title_04_10)));
                ivSignal.setImageResource(R.mipmap.pic_ota_update_signal_4);
                break;
            case 5:
                tvSignal.setText(MessageFormat.format(getString(R.string.E2_20_Title_02_24), getString(R.string.E2_20_Title_03_10)));
                ivSignal.setImageResource(R.mipmap.pic_ota_update_signal_5);
                break;
            case 1:
            case 2:
                tvSignal.setText(MessageFormat.format(getString(R.string.E2_20_Title_02_24), getString(R.string.E2_20_Title_05_10)));
                ivSignal.setImageResource(R.mipmap.pic_ota_update_signal_2);
                break;
            default:
                tvSignal.setText(MessageFormat.format(getString(R.string.E2_20_Title_02_24), getString(R.string.E2_20_Title_03_10)));
                ivSignal.setImageResource(R.mipmap.pic_ota_update_signal_5);
                break;

        }
    }


    /**
     * Holds only a weak reference, so a pending delayed message cannot keep a finished activity
     * alive; second holds the remaining time and changes only in handleMessage.
     */
    private static class OTATimer extends Handler {

        private final WeakReference<OTAUpgradingActivity> activityWeakReference;
        private int second = 0;

        public OTATimer(OTAUpgradingActivity activity, int second) {
            activityWeakReference = new WeakReference<>(activity);
            this.second = second;
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has been collected, the tick does nothing and posts no new message,
            // so the countdown ends.
            if (activityWeakReference.get() != null) {
                if (second > 0) {
                    second--;
                    activityWeakReference.get().setTitleBarRightText(activityWeakReference.get().formatTime(second));
                    // The next tick is queued before the possible status check below.
                    sendEmptyMessageDelayed(0, 1000);
                    // Example from 600: checks fire as second reaches 585, 570 and so on down to
                    // 0. At 0 a silent check runs, and one tick later the else branch runs the
                    // final check.
                    if (second % 15 == 0) {
                        // 悄悄的检查一下
                        Log.d("tag1111", "second=" + second);
                        activityWeakReference.get().checkUpdateStatus(false);
                    }
                } else {
                    // Stops further ticks; the final check then decides between the success and
                    // failure pages.
                    stop();
                    Log.d("tag1111", "second=" + second);
                    activityWeakReference.get().checkUpdateStatus(true);
                }
            }
        }

        public void start() {
            sendEmptyMessage(0);
        }

        public void stop() {
            // A null token removes every pending message and callback of this handler.
            removeCallbacksAndMessages(null);
        }
    }

    public String formatTime(int second) {
        // Example: 599 gives minute 9 and seconds 59, formatted as 09:59. Minutes are zero-padded
        // to two digits but not capped, so 6000 gives 100:00.
        int minute = second / 60;
        int seconds = second % 60;
        StringBuilder sb = new StringBuilder();
        sb.append(minute < 10 ? "0" : "").append(minute);
        sb.append(":").append(seconds < 10 ? "0" : "").append(seconds);
        return sb.toString();
    }

    /**
     * 判断是否更新成功
     *
     * @param isTimeOut 如果是超时的请求失败则弹出升级失败的页面
     */
    private void checkUpdateStatus(final boolean isTimeOut) {
        RequestDataCallback<Integer> callback = new RequestDataCallback<Integer>() {
            @Override
            public void onSuccess(ResultSupport<Integer> response) {
                if (!isFinishing()) {
                    // Only a value of 1 counts as success. Any other value is ignored by the
                    // periodic checks and fails the upgrade only on the final check.
                    if (response.getData() == 1) {
                        onUpgradeSuccess();
                    } else {
                        if (isTimeOut) {
                            onUpgradeFailure();
                        }
                    }
                }
            }

            @Override
            public void onError(String message, int errorCode) {
                if (!isFinishing()) {
                    // A request error ends the upgrade as failed only on the final check.
                    if (isTimeOut) {
                        onUpgradeFailure();
                    }
                }

            }
        };

        // The update id that the readme page stored under the same key is sent with the serial; if
        // no id is stored, an empty string is sent.
        CarManager.getOtaStatus(callback, otaBean.getSn(), PreferenceHelper.getInstance().getString5("OTAUPDATEID_" + otaBean.getSn(), ""));
    }

    /**
     * 当升级完成
     */
    private void onUpgradeSuccess() {
        long lastUpdateTime = PreferenceHelper.getInstance().getLong("last_update_time" + otaBean.getSn(), 0L);
        // Moves the recorded start time back by 600,000 ms, which is ten minutes; if no time was
        // stored, the result is -600000.
        PreferenceHelper.getInstance().putLong("last_update_time" + otaBean.getSn(), lastUpdateTime -= 600 * 1000);
        PreferenceHelper.getInstance().commit();
        PreferenceHelper.getInstance().remove("OTAUPDATEID_" + otaBean.getSn()); // 清空ID
        Intent intent = new Intent(this, OTAUpgradeSuccessActivity.class);
        intent.putExtra(OTABean.NAME, otaBean);
        intent.putExtra("signal", signal);
        startActivity(intent);
        finish();
    }

    /**
     * 更新失败页
     */
    private void onUpgradeFailure() {
        long lastUpdateTime = PreferenceHelper.getInstance().getLong("last_update_time" + otaBean.getSn(), 0L);
        // Same bookkeeping as onUpgradeSuccess; only the page opened differs.
        PreferenceHelper.getInstance().putLong("last_update_time" + otaBean.getSn(), lastUpdateTime -= 600 * 1000);
        PreferenceHelper.getInstance().commit();
        PreferenceHelper.getInstance().remove("OTAUPDATEID_" + otaBean.getSn()); // 清空ID
        Intent intent = new Intent(this, OTAUpgradeFailedActivity.class);
        intent.putExtra(OTABean.NAME, otaBean);
        intent.putExtra("signal", signal);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // 更新中的页面无法响应点击返回按钮
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages ends the countdown, so no status check starts after the page
        // is gone.
        if (timer != null) {
            timer.stop();
            timer = null;
        }
    }
}
