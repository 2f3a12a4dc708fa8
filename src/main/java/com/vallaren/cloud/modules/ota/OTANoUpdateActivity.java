/*
 * Shows the vehicle firmware's current and newest version numbers on the screen used when no
 * update is offered. The version data comes from an OTABean parcelled into the launching intent.
 * When that extra is absent, it comes from CarManager.getFirmwareVersion, keyed by the intent's
 * "sn" string extra. The base activity starts the work through initValue, which calls loadOtaData.
 * The network path fills the same otaBean field and the two version text views on success, and
 * shows a toast on error.
 */
package com.vallaren.cloud.modules.ota;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.OTABean;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

/**
 * OTA 固件没有更新
 */
public class OTANoUpdateActivity extends BaseActivityNew {
    public static final String TAG = OTANoUpdateActivity.class.getSimpleName();
    public static final String TYPE = "type_ota_no_update_activity";

    /**
     * Both views are assigned by OTANoUpdateActivity_ViewBinding and are set back to null when it
     * unbinds.
     */
    @BindView(R.id.tv_current_version)
    TextView tvCurVersion;
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;

    /**
     * Holds either the intent's data or the latest network result; each successful request
     * replaces it.
     */
    private OTABean otaBean; //OTA 版本信息
    /**
     * Set only when the intent carries no OTABean; passed to getFirmwareVersion, and stays null if
     * the "sn" extra is also missing.
     */
    private String serialNumber;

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
    protected void initValue(final Bundle savedInstanceState) {
        // All loading starts here; no other lifecycle hook in this class fetches or refreshes
        // data.
        this.loadOtaData();
    }

    @Override
    protected @NonNull
    String getTitleBarText() {
        return this.getString(R.string.E2_1_Title_01_20);
    }

    //填充ota相关数据
    private void loadOtaData() {
        // With no intent nothing is shown and no request is made, so both views keep their layout
        // text.
        if (getIntent() != null) {
            otaBean = getIntent().getParcelableExtra(OTABean.NAME);
            if (otaBean != null) {
                // Intent data is shown as it is, without the "-" placeholders of the network path,
                // so an empty version shows as blank text.
                tvCurVersion.setText(otaBean.getNowVersion());
                tvNewVersion.setText(otaBean.getVersion());
            } else {
                //没有传入数据时按序列号请求
                serialNumber = getIntent().getStringExtra("sn");
                requestOtaInfo();
            }
        }
    }

    private void requestOtaInfo() {
        // The dialog is dismissed in both callbacks, but only while the activity is not finishing.
        showLoadingDialog();
        CarManager.getFirmwareVersion(new RequestDataCallback<OTABean>() {
            @Override
            public void onSuccess(final ResultSupport<OTABean> resultSupport) {
                // Once the activity is closing, views are left untouched and the result is
                // dropped.
                if (!isFinishing()) {
                    dismissLoading();
                    otaBean = resultSupport.getData();
                    // Empty data is reported with a fixed message instead of going through
                    // onError.
                    if (otaBean == null) {
                        ToastView.showToast(getApplicationContext(), R.string.E1_2_Text_03);
                    } else {
                        // An empty or null version becomes "-"; for example, nowVersion "" is
                        // displayed as "-" while version "2.1" stays "2.1".
                        if (TextUtils.isEmpty(otaBean.getNowVersion())) {
                            otaBean.setNowVersion("-");
                        }
                        if (TextUtils.isEmpty(otaBean.getVersion())) {
                            otaBean.setVersion("-");
                        }

                        tvCurVersion.setText(otaBean.getNowVersion());
                        tvNewVersion.setText(otaBean.getVersion());
                    }
                }
            }

            @Override
            public void onError(final String message, final int errorCode) {
                if (!isFinishing()) {
                    dismissLoading();
                    // The callback's message text is shown directly; errorCode is not used.
                    ToastView.showToast(getApplicationContext(), message);
                }
            }
        }, serialNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
