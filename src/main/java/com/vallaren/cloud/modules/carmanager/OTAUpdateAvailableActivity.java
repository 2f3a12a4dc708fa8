/*
 * Shows the current and newest firmware versions with the update notes, and opens the upgrade
 * screen from its button. The OTABean arrives in the "data" extra or, failing that, is fetched for
 * the "sn" extra. The screen closes itself when the upgrade screen returns result code 200, or
 * when a main-thread event with code 0 is posted on the default EventBus. It registers on that bus
 * in initViews and unregisters in onDestroy.
 */
package com.vallaren.cloud.modules.carmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.OTABean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.utils.TextFormatter;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;

import app.event.MainThreadEvent;
import app.toast2.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OTAUpdateAvailableActivity extends BaseActivityNew {

    /**
     * Matched in onActivityResult to recognise the result coming back from the upgrade screen.
     */
    private final int upgradeRequestCode = 101;
    private TextView currentVersionText;    // 当前版本号
    private TextView newVersionText;    // 当前最新版本
    private Button upgradeReadmeButton;  // 升级说明按钮
    /**
     * Set from the intent or from the fetch. The button click reads it, so taps before it is
     * available do nothing.
     */
    private OTABean otaBean;
    private TextView abstractText;          // 升级内容描述
    /**
     * Assigned only on the fetch path; it stays null when the bean comes from the intent.
     */
    private String deviceSn;

    private void loadOtaInfo() {
        showLoadingDialog();
        CarManager.getFirmwareVersion(new RequestCallback<OTABean>() {
            @Override
            public void onFailure(@NonNull String t, int code) {
                if (isFinishing()) return;
                dismissLoading();
                ToastUtils.show(t);
            }

            @Override
            public void onResult(@NonNull ResultSupport<OTABean> result) {
                if (isFinishing()) return;
                dismissLoading();

                // Stored in the field before the null check so the button handler sees the fetched
                // bean.
                otaBean = result.getData();
                if (otaBean == null) {
                    ToastUtils.show(R.string.E1_2_Text_03);
                    return;
                }
                // The serial and the "-" placeholders are written into the bean itself, so they
                // travel with it to the upgrade screen.
                otaBean.setSn(deviceSn);
                if (TextUtils.isEmpty(otaBean.getNowVersion())) {
                    otaBean.setNowVersion("-");
                }
                if (TextUtils.isEmpty(otaBean.getVersion())) {
                    otaBean.setVersion("-");
                }
                showOtaInfo(otaBean);
            }
        }, deviceSn);
    }

    private void showOtaInfo(OTABean otaBean) {
        currentVersionText.setText(otaBean.getNowVersion());
        newVersionText.setText(otaBean.getVersion());
        // Lets long update notes scroll inside the text view.
        abstractText.setMovementMethod(ScrollingMovementMethod.getInstance());
        abstractText.setText(TextFormatter.INSTANCE.formatText(otaBean.getOtaDescribe()));
    }

    private void loadScreenData() {
        // A bean passed from another screen is shown as received, without the serial or the "-"
        // placeholders that the fetch path adds.
        otaBean = getIntent().getParcelableExtra("data");
        if (otaBean != null) {
            showOtaInfo(otaBean);
        } else {
            this.deviceSn = getIntent().getStringExtra("sn");
            this.loadOtaInfo();
        }

        upgradeReadmeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otaBean != null) {
                    Intent intent = new Intent(getApplicationContext(), OTAUpgradeActivity.class);
                    intent.putExtra("data", otaBean);
                    startActivityForResult(intent, upgradeRequestCode);
                }
            }
        });
    }

    @Override
    protected void setEventListener() {

    }

    @Override
    protected void initViews() {
        // Registering here and unregistering in onDestroy ties the subscription to the activity's
        // life, so onEventMainThread runs only while it exists.
        EventBus.getDefault().register(this);
        currentVersionText = (TextView) findViewById(R.id.tv_current_version);
        newVersionText = (TextView) findViewById(R.id.tv_new_version);
        upgradeReadmeButton = (Button) findViewById(R.id.bt_ota_upgrade_readme);
        abstractText = (TextView) findViewById(R.id.tv_abstract);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ota_update_available;
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.N_67_C_20);
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        loadScreenData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the upgrade request returning 200 closes this screen; any other result keeps it
        // open.
        if (requestCode == upgradeRequestCode && resultCode == 200) {
            this.finish();
        }
    }

    @Override
    protected void clearEventListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainThreadEvent event) {
        // Events with any other code are ignored.
        if (event.getCode() == 0) {
            this.finish();
        }   
    }
}
