/*
 * Shows an available firmware update: the current and new versions plus a scrollable HTML
 * description. The OTABean comes from the intent or, if absent, is fetched from CarManager for the
 * "sn" extra. The readme button opens OTAUpgradeReadmeActivity with the bean and waits for its
 * result. A result code of 200 closes this screen, as does an OTAEvent with eventId 0 received on
 * EventBus while the screen is registered.
 */
package com.vallaren.cloud.myinfo.activity.ota;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.OTABean;
import com.vallaren.cloud.event.OTAEvent;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OTAUpdateAvailableActivity extends BaseActivityNew {
    public static final String TYPE = "type_ota_update_available_activity";
    public static final String TAG = OTAUpdateAvailableActivity.class.getSimpleName();
    /**
     * Request code for the readme screen, matched again in onActivityResult.
     */
    public static final int OTAUPDATEAVAILABLE_REQUESTCODE = 101;
    @BindView(R.id.tv_current_version)
    TextView tvCurVersion;
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    @BindView(R.id.bt_ota_upgrade_readme)
    Button btReadme ;

    @BindView(R.id.tv_abstract)
    TextView tvAbstract;
    private OTABean otaBean;
    /**
     * Set only on the fetch path, when the intent carries no bean.
     */
    private String serialNumber;

    @Override
    protected int getContentView() {
        return R.layout.activity_ota_update_available;
    }


    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroy(); without it, OTAEvent posts would not reach
        // this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setEventListener() {

    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle bundle) {
        initData();
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E2_1_Title_01_20);
    }



    protected void initData() {
        otaBean = getIntent().getParcelableExtra(OTABean.NAME);
        if (otaBean != null) {
            showOtaInfo(otaBean);
        } else {
            serialNumber = getIntent().getStringExtra("sn");
            fetchOtaBean();
        }
        // Until a fetched bean arrives, otaBean is null and a tap does nothing.
        btReadme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otaBean != null) {
                    Intent intent = new Intent(OTAUpdateAvailableActivity.this, OTAUpgradeReadmeActivity.class);
                    intent.putExtra(OTABean.NAME, otaBean);
                    startActivityForResult(intent,OTAUPDATEAVAILABLE_REQUESTCODE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and a result code of 200 must match, so backing out of the readme
        // screen leaves this one open.
        if (requestCode == OTAUPDATEAVAILABLE_REQUESTCODE && resultCode == 200){
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void  onEventMainThread(OTAEvent otaEvent){
        // Events with any other id are ignored.
        if (otaEvent.eventId == 0){
            finish();
        }
    }

    private void fetchOtaBean() {
        showLoadingDialog();
        // The returned instance is discarded; getFirmwareVersion is called statically.
        CarManager.getInstance();
        CarManager.getFirmwareVersion(new RequestDataCallback<OTABean>() {
            @Override
            public void onSuccess(ResultSupport<OTABean> support) {
                // Skips all UI work if the screen closed while the request was running.
                if (!isFinishing()){
                    dismissLoading();
                    otaBean = support.getData();
                    if (otaBean == null) {
                        // A null bean shows a toast and leaves otaBean null, so the readme button
                        // stays inert.
                        ToastView.showToast(getApplicationContext(), R.string.E1_2_Text_03);
                    } else {
                        // Empty versions are shown as "-" rather than as blank text; for example,
                        // a nowVersion of "" displays "-".
                        if (TextUtils.isEmpty(otaBean.getNowVersion())) otaBean.setNowVersion("-");
                        if (TextUtils.isEmpty(otaBean.getVersion())) otaBean.setVersion("-");
                        showOtaInfo(otaBean);
                    }
                }

            }

            @Override
            public void onError(final String errorMsg, int errorCode) {
                if (!isFinishing()){
                    dismissLoading();
                    ToastView.showToast(getApplicationContext(), errorMsg);
                }
            }
        }, serialNumber);
    }

    private void showOtaInfo(OTABean otaBean) {
        tvCurVersion.setText(otaBean.getNowVersion());
        tvNewVersion.setText(otaBean.getVersion());
        // Lets a long description scroll inside the TextView.
        tvAbstract.setMovementMethod(ScrollingMovementMethod.getInstance());
        String describe = otaBean.getOtaDescribe();
        // A null description becomes an empty string before HTML parsing.
        tvAbstract.setText(Html.fromHtml(describe == null ? "" : describe));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in initViews().
        EventBus.getDefault().unregister(this);
    }
}
