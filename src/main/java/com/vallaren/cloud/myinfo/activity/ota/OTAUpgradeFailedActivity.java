/*
 * Lets the user restart an OTA firmware update for the OTABean passed in the intent. The retry
 * button asks CarManager to start the update for the bean's serial number and stores the returned
 * string under a preference key for that serial number. It then replaces this screen with
 * OTAUpgradingActivity, passing on the bean and the signal value. The title bar's right text
 * closes the screen.
 */
package com.vallaren.cloud.myinfo.activity.ota;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.OTABean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.utils.PhoneUtil;
import com.vallaren.cloud.utils.PreferenceHelper;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

public class OTAUpgradeFailedActivity extends BaseActivityNew implements View.OnClickListener {
    public static final String TYPE = "type_ota_upgrade_failed_activity";
    public static final String TAG = OTAUpgradeFailedActivity.class.getSimpleName();
    @BindView(R.id.bt_ota_retry)
    Button btRetry;
    private OTABean otaBean;
    /**
     * Taken from the "signal" extra and only forwarded to the next screen.
     */
    private int signal;

    @Override
    protected int getContentView() {
        return R.layout.activity_ota_upgrade_failed;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setEventListener() {
        // The activity itself is the click listener; onClick dispatches on the view id.
        initRetryButton();
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    @Override
    protected void initValue(Bundle bundle) {
        readIntentExtras();
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E2_19_Title_01_24);
    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        return getString(R.string.BT_02);
    }

    private void initRetryButton() {
        btRetry.setOnClickListener(this);
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView view) {
        PhoneUtil.a(view);
        finish();
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            otaBean = getIntent().getParcelableExtra(OTABean.NAME);
            // Falls back to 5 when the "signal" extra is missing.
            signal = getIntent().getIntExtra("signal", 5);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ota_retry:
                retryUpgrade();
                break;
        }
    }

    /**
     * Requires otaBean from the intent, because its serial number selects both the car and the
     * preference key.
     */
    private void retryUpgrade() {
        showLoadingDialog();
        RequestDataCallback<String> callback = new RequestDataCallback<String>() {
            @Override
            public void onSuccess(ResultSupport<String> support) {
                if (!isFinishing()){
                    dismissLoading();
                    String result = support.getData() ;
                    // A null or empty reply is stored as "", so the key exists after every
                    // successful start.
                    if (TextUtils.isEmpty(result)){
                        result = "";
                    }
                    // The key is "OTAUPDATEID_" plus the serial number; for serial ABC it is
                    // "OTAUPDATEID_ABC". commit() writes it before the next screen starts.
                    PreferenceHelper.getInstance().putString("OTAUPDATEID_" + otaBean.getSn(), result);
                    PreferenceHelper.getInstance().commit();
                    startUpgradingActivity();
                }

            }

            @Override
            public void onError(final String errorMsg, int errorCode) {
                if (!isFinishing()){
                    dismissLoading();
                    // Shows the server's message; the screen stays open so the user can retry.
                    ToastView.showToast(MyApplication.mContext, errorMsg);
                }

            }
        };
        // The returned instance is discarded; startOtaUpdate is called statically.
        CarManager.getInstance();
        CarManager.startOtaUpdate(callback,otaBean.getSn());
    }

    private void startUpgradingActivity() {
        Intent intent = new Intent(this, OTAUpgradingActivity.class);
        intent.putExtra(OTABean.NAME, otaBean);
        // Passes the fixed value 600 under "update_min" to the next screen.
        intent.putExtra("update_min", 600);
        intent.putExtra("signal", signal);
        startActivity(intent);
        // Removes this screen so that going back from the upgrading screen skips it.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
