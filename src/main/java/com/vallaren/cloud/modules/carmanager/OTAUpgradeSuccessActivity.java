/*
 * Shows the result of a completed OTA upgrade from the OTABean passed under the "data" extra: the
 * previous and new version strings and a scrollable description passed through TextFormatter. The
 * back key, the back icon and the right title action all go through closePage, which only finishes
 * the page. Destroying the page posts MainThreadEvent(0) on the EventBus.
 */
package com.vallaren.cloud.modules.carmanager;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.OTABean;
import com.vallaren.cloud.utils.TextFormatter;

import app.event.MainThreadEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Package: com.vallaren.cloud.modules.carmanager
 * ClassName: OTAUpgradeSuccessActivity
 * Description: OTA升级成功界面
 */
public class OTAUpgradeSuccessActivity extends BaseActivityNew {

    public static final String TYPE = "type_ota_upgrade_success_activity";
    private static final String TAG = "OTAUpgradeSuccessActivity";

    private TextView currentVersionText;
    private TextView newVersionText;
    private TextView abstractText;

    private OTABean otaBean;

    /**
     * Writes into the three text views, so they must be bound before this runs. A missing intent
     * or bean leaves them as the layout defines them.
     */
    private void loadScreenData() {
        if (getIntent() != null) {
            otaBean = getIntent().getParcelableExtra("data");
            if (otaBean != null) {
                currentVersionText.setText(otaBean.getNowVersion());
                newVersionText.setText(otaBean.getVersion());
                // The movement method lets a long description scroll inside its text view.
                abstractText.setMovementMethod(ScrollingMovementMethod.getInstance());
                abstractText.setText(TextFormatter.INSTANCE.formatText(otaBean.getOtaDescribe()));
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ota_upgrade_success;
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E2_22_Header_01_24);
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
        currentVersionText = findViewById(R.id.tv_current_version);
        newVersionText = findViewById(R.id.tv_new_version);
        abstractText = findViewById(R.id.tv_abstract);
        setTitleBarLeftIcon(R.mipmap.icon_close_white);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key takes the same closePage path as the other exits.
        closePage();
    }

    @Override
    protected void onTitleBarBackIconClick(View v) {
        closePage();
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView v) {
        closePage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whichever path closed the page.
        EventBus.getDefault().post(new MainThreadEvent(0));
    }

    private void closePage() {
        finish();
    }
}
