/*
 * Shows the upgrade-failed screen for the vehicle passed in the intent and lets the user retry. A
 * retry starts the OTA again, stores the new update id and the current time under the vehicle's
 * serial, then opens OTAUpgradeActivity, which reads those keys and resumes its countdown. Closing
 * through the title bar icon or the back key removes the stored update id, so the upgrade screen
 * will not resume a countdown.
 */
package com.vallaren.cloud.modules.ota;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.OTABean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.utils.PreferenceHelper;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

/**
 * OTA升级失败界面
 */
public class OTAUpgradeFailedActivity extends BaseActivityNew implements View.OnClickListener {

    public static final String TYPE = "type_ota_upgrade_failed_activity";
    public static final String TAG = OTAUpgradeFailedActivity.class.getSimpleName();

    @BindView(R.id.bt_ota_retry)
    Button btRetry;

    /**
     * Read from the intent in initValue; its serial keys the retry request and the stored
     * preferences.
     */
    private OTABean otaBean;//车辆信息

    @Override
    protected int getContentView() {
        return R.layout.activity_ota_upgrade_failed;
    }

    @Override
    protected void initViews() {
        // The right icon is the close control handled by onTitleBarRightIconClick.
        setTitleBarRightIcon(R.mipmap.ota_upgrade_close);
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        readIntentBean();
    }

    @Override
    protected void refresh() {}

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    @Override
    protected boolean isShowGoback() {
        return false;
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E2_19_Title_01_24);
    }

    @Override
    protected void setEventListener() {
        bindRetryListener();
    }

    private void bindRetryListener() {
        btRetry.setOnClickListener(this);
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView titleRightText) {
        finish();
    }

    /**
     * Removes only the update id; the start time stays, but without an id OTAUpgradeActivity does
     * not treat an upgrade as running.
     */
    @Override
    protected void onTitleBarRightIconClick(View view) {
        PreferenceHelper.getInstance().removeByPrefix("OTAUPDATEID_" + otaBean.getSn());
        finish();
    }


    private void readIntentBean() {
        if (getIntent() != null) {
            otaBean = getIntent().getParcelableExtra(OTABean.NAME);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_ota_retry:
                retryUpgrade();
                break;
            default:
                break;
        }
    }

    /*再次升级*/
    private void retryUpgrade() {
        // The loading dialog is dismissed in both callbacks unless the activity is already
        // finishing.
        showLoadingDialog();

        CarManager.startOtaUpdate(new RequestDataCallback<String>() {
            @Override
            public void onSuccess(ResultSupport<String> result) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();

                String updateId = result.getData();

                // An empty id is stored as "", so the upgrade screen then opens in the idle state.
                updateId = TextUtils.isEmpty(updateId) ? "" : updateId;

                PreferenceHelper.getInstance().putString("OTAUPDATEID_" + otaBean.getSn(), updateId);

                // Written before opening the upgrade screen, which needs this start time to work
                // out the remaining countdown.
                PreferenceHelper.getInstance().putLong("last_update_time" + otaBean.getSn(), System.currentTimeMillis());

                PreferenceHelper.getInstance().commit();

                gotoUpgradePage();
            }

            @Override
            public void onError(String errorCode, int code) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();

                // The error string itself is shown as the toast text.
                ToastView.showToast(getApplicationContext(), errorCode);
            }
        }, otaBean.getSn());
    }

    private void gotoUpgradePage() {
        Intent intent = new Intent(this, OTAUpgradeActivity.class);
        intent.putExtra(OTABean.NAME, otaBean);
        startActivity(intent);
        // Finishes so the failed screen does not stay under the resumed upgrade screen.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back removes the update id like the close icon, then the superclass handles the key as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PreferenceHelper.getInstance().removeByPrefix("OTAUPDATEID_" + otaBean.getSn());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {


        super.onDestroy();
    }
}
