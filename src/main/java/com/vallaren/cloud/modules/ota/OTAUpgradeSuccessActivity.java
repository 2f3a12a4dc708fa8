/*
 * Shows the result of a finished OTA upgrade: the old and new version strings and an HTML
 * description, all read from an OTABean parcelable in the launching Intent under OTABean.NAME. The
 * back key and both right title-bar controls all go through exitPage, which finishes the activity.
 * Each time the activity is destroyed, however it was closed, onDestroy posts an OTAEvent(0) on
 * the default EventBus.
 */
package com.vallaren.cloud.modules.ota;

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
 * OTA升级成功后的提示以及，升级信息的查看页
 */
public class OTAUpgradeSuccessActivity extends BaseActivityNew {

    public static final String TAG = OTAUpgradeSuccessActivity.class.getSimpleName();
    public static final String TYPE = "type_ota_upgrade_success_activity";

    @BindView(R.id.tv_current_version)
    TextView tvCurVersion;
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    @BindView(R.id.tv_abstract)
    TextView tvAbstract;
    /**
     * Stays null when the Intent carries no bean under OTABean.NAME; the three TextViews then keep
     * whatever text the layout gives them.
     */
    private OTABean otaBean;


    @Override
    protected int getContentView() {
        return R.layout.activity_ota_upgrade_success;
    }

    @Override
    protected void initViews() {
        setTitleBarRightIcon(R.mipmap.ota_upgrade_close);
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        loadUpgradeInfo();
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E2_22_Header_01_24);
    }

    private void loadUpgradeInfo() {
        if (getIntent() != null) {
            // The bean is read and the views are filled only when both the Intent and the extra
            // are non-null, so a missing bean is skipped rather than crashing.
            otaBean = getIntent().getParcelableExtra(OTABean.NAME);
            if (otaBean != null) {
                tvCurVersion.setText(otaBean.getNowVersion());
                tvNewVersion.setText(otaBean.getVersion());
                // Lets a description longer than the TextView's height scroll inside the view.
                tvAbstract.setMovementMethod(ScrollingMovementMethod.getInstance());
                String describe = otaBean.getOtaDescribe();
                // A null description becomes an empty string, so Html.fromHtml never gets null.
                // Tags in the text are rendered as styled text, not shown as raw markup.
                tvAbstract.setText(Html.fromHtml(describe == null ? "" : describe));
            }
        }
    }

    @Override
    protected boolean isShowGoback() {
        return false;
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView rightTitleBtn) {
        exitPage();
    }

    @Override
    protected void onTitleBarRightIconClick(View rightIconView) {
        exitPage();
    }

    private void exitPage() {
        finish();
    }

    /**
     * Replaces the default back handling, so the back key takes the same exitPage route as the
     * title-bar buttons.
     */
    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy on every destroy, including one not caused by exitPage.
        EventBus.getDefault().post(new OTAEvent(0));
    }
}
