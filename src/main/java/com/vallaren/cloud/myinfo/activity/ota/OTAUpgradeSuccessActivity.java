/*
 * Shows the result screen after a successful upgrade, filling in the current version, the new
 * version and the HTML description from the OTABean in the intent. Every exit handled here
 * (title-bar right text, back icon and the back key) goes through postEventAndFinish, which posts
 * an OTAEvent with value 0 on the default EventBus before closing.
 */
package com.vallaren.cloud.myinfo.activity.ota;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.OTABean;
import com.vallaren.cloud.event.OTAEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 在线升级成功页面
 */

public class OTAUpgradeSuccessActivity extends BaseActivityNew {

    public static final String TYPE = "type_ota_upgrade_success_activity";
    /**
     * 日志标识
     */
    public static final String TAG = OTAUpgradeSuccessActivity.class.getSimpleName();

    @BindView(R.id.tv_current_version)
    TextView tvCurVersion;
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    @BindView(R.id.tv_abstract)
    TextView tvAbstract;
    private OTABean otaBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_ota_upgrade_success;
    }

    @Override
    protected void initValue(Bundle bundle) {
        populateViews();
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E2_22_Header_01_24);
    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        return getString(R.string.BT_01);
    }

    private void populateViews() {
        if (getIntent() != null) {
            // If the extra is missing, the views keep their layout defaults.
            otaBean = getIntent().getParcelableExtra(OTABean.NAME);
            if (otaBean != null) {
                tvCurVersion.setText(otaBean.getNowVersion());
                tvNewVersion.setText(otaBean.getVersion());
                // Lets a long description scroll inside the text view itself.
                tvAbstract.setMovementMethod(ScrollingMovementMethod.getInstance());
                String describe = otaBean.getOtaDescribe();
                // The description is parsed as HTML, so its tags are rendered as styling rather
                // than shown as text.
                tvAbstract.setText(Html.fromHtml(describe == null ? "" : describe));
            }
        }
    }


    @Override
    protected void onTitleBarRightTitleClick(TextView tvTitleBar) {
        postEventAndFinish();
    }

    @Override
    protected void onTitleBarBackIconClick(View ivTitleBarBack) {
        postEventAndFinish();
    }

    private void postEventAndFinish() {
        // Posted before finish, so subscribers receive it whichever way the page is left.
        EventBus.getDefault().post(new OTAEvent(0));
        finish();
    }

    @Override
    public void onBackPressed() {
        // The hardware back key takes the same route, so the event is not skipped.
        postEventAndFinish();
    }
}
