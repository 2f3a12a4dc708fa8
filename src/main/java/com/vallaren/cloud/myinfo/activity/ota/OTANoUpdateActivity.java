/*
 * Shows the current and the latest firmware version, both taken from an OTABean passed in the
 * intent, under a fixed title. It makes no network calls. If the bean or the intent is missing,
 * both text views keep their text from the layout.
 */
package com.vallaren.cloud.myinfo.activity.ota;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.OTABean;

public class OTANoUpdateActivity extends BaseActivityNew {
    public static final String TYPE = "type_ota_no_update_activity";
    public static final String TAG = OTANoUpdateActivity.class.getSimpleName();
    @BindView(R.id.tv_current_version)
    TextView tvCurVersion;
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    private OTABean otaBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_ota_no_update;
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
    protected void initValue(Bundle bundle) {
        loadOtaBean();
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E2_1_Title_01_20);
    }

    private void loadOtaBean() {
        if (getIntent() != null) {
            // The bean's nowVersion fills the current-version view and its version fills the
            // new-version view.
            otaBean = getIntent().getParcelableExtra(OTABean.NAME);
            if (otaBean != null) {
                tvCurVersion.setText(otaBean.getNowVersion());
                tvNewVersion.setText(otaBean.getVersion());
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
