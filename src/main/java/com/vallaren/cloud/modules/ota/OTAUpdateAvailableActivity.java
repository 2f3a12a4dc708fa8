/*
 * Shows the current and new firmware versions plus an HTML description for an available update,
 * and opens OTAUpgradeActivity from the readme button. Version data comes from an OTABean intent
 * extra or, failing that, from CarManager.getFirmwareVersion keyed by the "sn" extra. The activity
 * registers on the default EventBus in initViews and unregisters in onDestroy. It closes itself
 * when an OTAEvent with eventId 0 arrives, or when the upgrade screen returns result code 200 for
 * request 101.
 */
package com.vallaren.cloud.modules.ota;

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

/**
 * OTA 固件有可用更新
 */
public class OTAUpdateAvailableActivity extends BaseActivityNew {
    public static final String TAG = OTAUpdateAvailableActivity.class.getSimpleName();
    public static final String TYPE = "type_ota_update_available_activity";

    /**
     * Tags the upgrade-screen launch so onActivityResult can tell its result apart from others.
     */
    public static final int OTAUPDATEAVAILABLE_REQUESTCODE = 101;

    @BindView(R.id.tv_current_version)
    TextView tvCurVersion;

    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;

    @BindView(R.id.bt_ota_upgrade_readme)
    Button btReadme;

    @BindView(R.id.tv_abstract)
    TextView tvAbstract;

    /**
     * Shared by loadOtaData, the network callback and the readme click handler; a click only acts
     * once this is non-null.
     */
    private OTABean otaBean; //OTA 版本信息
    private String serialNumber;

    @Override
    protected int getContentView() {
        return R.layout.activity_ota_update_available;
    }

    @Override
    protected void initViews() {
        // Must stay paired with the unregister in onDestroy so the bus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void setEventListener() {

    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(final Bundle savedInstanceState) {
        this.loadOtaData();
    }

    @Override
    protected @NonNull
    String getTitleBarText() {
        return this.getString(R.string.E2_1_Title_01_20);
    }

    //填充ota相关数据
    private void loadOtaData() {
        otaBean = getIntent().getParcelableExtra(OTABean.NAME);
        if (otaBean != null) {
            showOtaInfo(otaBean);
        } else {
            //没有传入数据时按序列号请求
            serialNumber = getIntent().getStringExtra("sn");
            requestOtaInfo();
        }

        // The listener is set on both data paths; a click made while the network request is
        // pending does nothing, because otaBean is still null.
        btReadme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击ReadMe
                if (otaBean != null) {
                    Intent intent = new Intent(getApplicationContext(), OTAUpgradeActivity.class);
                    intent.putExtra(OTABean.NAME, otaBean);
                    // The upgrade screen's answer comes back through onActivityResult with this
                    // request code.
                    startActivityForResult(intent, OTAUPDATEAVAILABLE_REQUESTCODE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 for this request closes the screen; any other code, such as the 0
        // of a back press, leaves it open.
        if(requestCode == OTAUPDATEAVAILABLE_REQUESTCODE&&resultCode==200){
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OTAEvent event){
        // ThreadMode.MAIN delivers the event on the UI thread, so finish runs there; ids other
        // than 0 are ignored.
        if (event.eventId == 0){
            finish();
        }

    }

    private void requestOtaInfo() {
        // As on the intent path, the views are filled only through showOtaInfo, after the null and
        // empty checks below.
        showLoadingDialog();
        CarManager.getFirmwareVersion(new RequestDataCallback<OTABean>() {
            @Override
            public void onSuccess(final ResultSupport<OTABean> resultSupport) {
                if (!isFinishing()) {
                    dismissLoading();
                    otaBean = resultSupport.getData();
                    if (otaBean == null) {
                        ToastView.showToast(getApplicationContext(), R.string.E1_2_Text_03);
                    } else {
                        // Missing versions become "-" before display; for example, version null is
                        // shown as "-".
                        if (TextUtils.isEmpty(otaBean.getNowVersion())) {
                            otaBean.setNowVersion("-");
                        }
                        if (TextUtils.isEmpty(otaBean.getVersion())) {
                            otaBean.setVersion("-");
                        }

                        // The fetched data also becomes what the readme button forwards to
                        // OTAUpgradeActivity.
                        showOtaInfo(otaBean);
                    }
                }
            }

            @Override
            public void onError(final String message, final int errorCode) {
                if (!isFinishing()) {
                    dismissLoading();
                    ToastView.showToast(getApplicationContext(), message);
                }
            }
        }, serialNumber);
    }

    private void showOtaInfo(OTABean otaInfo) {
        tvCurVersion.setText(otaInfo.getNowVersion());
        tvNewVersion.setText(otaInfo.getVersion());
        // Lets a description longer than the view scroll inside the TextView itself.
        tvAbstract.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The description is rendered as HTML markup; a missing description shows as empty text.
        String describe = otaInfo.getOtaDescribe();
        // Html.fromHtml is given "" instead of null, so a missing description clears the text.
        tvAbstract.setText(Html.fromHtml(describe == null ? "" : describe));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering runs after the base class's onDestroy.
        EventBus.getDefault().unregister(this);
    }
}
