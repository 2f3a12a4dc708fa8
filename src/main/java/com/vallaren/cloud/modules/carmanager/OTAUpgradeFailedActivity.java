/*
 * Shows a failed OTA upgrade and offers a retry for the OTABean passed under the "data" extra.
 * Retry asks the server to start the update again and saves the returned id and the current time
 * in OtaCache under the bean's sn. It then reopens OTAUpgradeActivity, which can resume a
 * countdown from those values. Closing with the back icon or back key removes the cached entry for
 * that sn, while the right title action only closes the page.
 */
package com.vallaren.cloud.modules.carmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.OTABean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.store.OtaCache;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;

import app.toast2.ToastUtils;

/**
 * Package: com.vallaren.cloud.modules.carmanager
 * ClassName: OTAUpgradeFailedActivity
 * Description: OTA升级失败界面
 */
public class OTAUpgradeFailedActivity extends BaseActivityNew implements View.OnClickListener {

    private Button retryButton;
    private OTABean otaBean;

    /**
     * 请求升级
     */
    private void submitRetry() {
        // The loading dialog is dismissed in both callbacks. A failure only shows the message and
        // keeps this page open for another try.
        showLoadingDialog();
        CarManager.startOtaUpdate(new RequestCallback<String>() {
            @Override
            public void onFailure(@NonNull String msg, int code) {
                if (isFinishing())
                    return;
                dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                if (isFinishing())
                    return;

                dismissLoading();
                String updateId = result.getData();
                if (TextUtils.isEmpty(updateId))
                    updateId = "";
                OtaCache.INSTANCE.saveOtaUpdateId(otaBean.getSn(), updateId);
                // The start time is saved here because the upgrade page, when it resumes from
                // cache, does not call startCountdown and so records no start time of its own.
                OtaCache.INSTANCE.saveLastUpdateTime(otaBean.getSn(), System.currentTimeMillis());
                openUpgradePage();
            }
        }, otaBean.getSn());
    }

    private void openUpgradePage() {
        Intent intent = new Intent(this, OTAUpgradeActivity.class);
        intent.putExtra("data", otaBean);
        startActivity(intent);
        // This page finishes once the upgrade page is launched, so back there does not return
        // here.
        finish();
    }


    private void loadScreenData() {
        if (getIntent() != null) {
            otaBean = getIntent().getParcelableExtra("data");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ota_upgrade_failed;
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E_55_C_24);
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        loadScreenData();
    }

    @Override
    protected void initViews() {
        retryButton = findViewById(R.id.bt_ota_retry);
        setTitleBarLeftIcon(R.mipmap.icon_close_white);
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView v) {
        finish();
    }

    @Override
    protected void onTitleBarBackIconClick(View v) {
        // With the entry cleared, a later upgrade page finds no id to resume.
        OtaCache.INSTANCE.removeOta(otaBean.getSn());
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The entry is cleared after the base back handling has run.
        OtaCache.INSTANCE.removeOta(otaBean.getSn());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_ota_retry) {
            submitRetry();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void setEventListener() {
        bindRetryListener();
    }

    @Override
    protected void clearEventListener() {
        // Unbinds the same listener that bindRetryListener set on retryButton.
        retryButton.setOnClickListener(null);
    }

    private void bindRetryListener() {
        retryButton.setOnClickListener(this);
    }
}
