package com.vallaren.cloud.modules.bind;

import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.manager.CarBindingRelateManager;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.bind.adapter.BindRequestDescListAdapter;
import com.vallaren.cloud.bean.BindRequestBean;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.ViewUtils;
import com.vallaren.cloud.utils.JsonUtils2;
import com.vallaren.cloud.view.ListViewForScrollView;
import com.vallaren.cloud.utils.PhoneNoUtils;
import com.vallaren.utils.StringUtils;

import app.toast2.ToastUtils;

import com.vallaren.cloud.event.BindRequestChangedEvent;

import permission.BindPermissionDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定请求处理
 */
public class BindRequestHandleActivity extends BaseActivityNew implements View.OnClickListener, View.OnLongClickListener, BindPermissionDialog.PermissionConfirmListener {
    /**
     * Shows one incoming bind request and lets the owner accept it with chosen permissions, refuse
     * it, or blacklist the requester.
     */
    private static final String TAG = "BindRequestHandleActivity";

    private ScrollView scrollView;
    private TextView phoneNumberView;
    private TextView agreeBtn;
    private TextView refuseBtn;
    private TextView blackListBtn;
    private ListViewForScrollView descListView;
    private BindRequestBean bindRequest = new BindRequestBean();
    private BindPermissionDialog permissionDialog;
    /**
     * Only a successful server response sets this, and only then does finish() post a result
     * event.
     */
    private boolean requestHandled = false;//绑定请求是否处理过

    private boolean koreaScooter = false;
    private boolean restrictedCarType = false;
    private boolean supportAccSwitch = false;

    /**
     * 更新绑定请求的结果
     */
    private void handleRequest(final String action, final String permission) {
        log.Logger2.d(TAG, "handleRequest, handleType = " + action);
        showLoadingDialog();
        // The action codes are "1" to accept, "2" to refuse and "3" to blacklist; the permission
        // JSON is sent only with "1".
        CarBindingRelateManager.updateBindRequest(bindRequest.getId(), action, permission, new HttpCallback<String>() {
            @Override
            public void onFailure(@NonNull String errorMsg, int code) {
                if (isFinishing()) return;
                dismissLoading();
                log.Logger2.w(TAG, "updateBindRequest, fail:" + errorMsg);
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(@NonNull ResultSupport<String> data) {
                if (isFinishing()) return;
                dismissLoading();
                //同意成功，拒绝，加入黑名单成功
                log.Logger2.d(TAG, "updateBindRequest, success");
                requestHandled = true;
                if ("1".equals(action)) {
                    //同意
                    bindRequest.setStatus("1");
                    // 更新当前设备的绑定数量
                    CarManageBean carBean = CarManager.getInstance().getCarBySn(bindRequest.getSn_id());
                    if (carBean != null) {
                        // The cached bind count is raised locally so other screens show the new
                        // count without a reload.
                        carBean.setBindNum(carBean.getBindNum() + 1);
                    }
                } else if ("2".equals(action)) {
                    //拒绝
                    bindRequest.setStatus("2");
                } else if ("3".equals(action)) {
                    //黑名单
                    bindRequest.setStatus("3");
                }

                finish();
            }
        });
        // The action is tracked as soon as the request is sent, before the server answers, so
        // failed attempts are counted too.
        StatisticReporter.instance.reportBindRequestResult(action);
    }

    /**
     * 显示权限设置弹窗
     */
    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new BindPermissionDialog(this, this);
        }

        // Every switch starts off, so the owner grants each permission explicitly.
        boolean canUsePermission = !koreaScooter && !restrictedCarType;
        permissionDialog.init(koreaScooter, canUsePermission, canUsePermission, supportAccSwitch);
        permissionDialog.setSwitchStates(false, false, false);
        permissionDialog.show();
    }

    @Override
    public void finish() {
        log.Logger2.d(TAG, "finish, bindRequestHandled=" + requestHandled);
        // The event carries the request id and its new status so the previous screen can update
        // that row.
        if (requestHandled) {
            //通知上一界面
            BindRequestChangedEvent event = new BindRequestChangedEvent();
            event.id = bindRequest.getId();
            event.status = bindRequest.getStatus();
            EventBus.getDefault().post(event);
        }
        super.finish();
    }

    @Override
    protected void initViews() {
        super.initViews();
        TextView countryCodeView = (TextView) findViewById(R.id.accountType);
        phoneNumberView = (TextView) findViewById(R.id.phoneNumber);
        agreeBtn = (TextView) findViewById(R.id.agreeBtn);
        refuseBtn = (TextView) findViewById(R.id.refuseBtn);
        blackListBtn = (TextView) findViewById(R.id.blackLiBtn);
        descListView = (ListViewForScrollView) findViewById(R.id.my_garage);
        scrollView = (ScrollView) findViewById(R.id.scrollview_bind_request_info);

        requestHandled = false;
        bindRequest = (BindRequestBean) getIntent().getSerializableExtra("data");
        // When the phone is empty or the same as the email, the requester is shown by email.
        if (TextUtils.isEmpty(bindRequest.getPhone()) || bindRequest.getPhone().equals(bindRequest.getEmail())) {
            countryCodeView.setText(R.string.E2_11_Title_02_40);
            phoneNumberView.setText(bindRequest.getEmail());
        } else {
            countryCodeView.setText(R.string.E2_11_Title_01_40);
            phoneNumberView.setText(PhoneNoUtils.formatPhone(bindRequest.getCountryCode(), bindRequest.getPhone()));
        }

        // Posting the scroll lets it run after layout, so the view opens at the top rather than at
        // the embedded list.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isFastClick()) return;
        if (v.getId() == R.id.agreeBtn) {
            // With permissions unsupported and no ACC switch there is nothing to choose, so the
            // request is accepted with every permission off and no dialog.
            if (koreaScooter || restrictedCarType) {
                if (supportAccSwitch) {
                    showPermissionDialog();
                } else {
                    onUsePermissionConfirm(false, false, false);
                }
            } else {
                showPermissionDialog();
            }
        } else if (v.getId() == R.id.refuseBtn) {
            //拒绝
            handleRequest("2", "");
        } else if (v.getId() == R.id.blackLiBtn) {
            //加入黑名单
            handleRequest("3", "");
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.phoneNumber) {
            String phone = phoneNumberView.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                StringUtils.copyToClipboard(phone, this.getApplicationContext());
                //复制成功
                showNotifyMessage(R.color.color_7dc346, getString(R.string.E2_1_Text_01), R.mipmap.pic_notibar_success);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onUsePermissionConfirm(boolean hasHistoryTrack, boolean hasRidingStats, boolean hasRemoteStart) {
        Map<String, String> permissions = new HashMap<>();
        permissions.put("track", hasHistoryTrack ? "1" : "0");
        permissions.put("dailyStats", hasRidingStats ? "1" : "0");
        permissions.put("remote_start", hasRemoteStart ? "1" : "0");

        // The server receives a JSON object with the keys track, dailyStats and remote_start, each
        // "1" or "0".
        String permission = JsonUtils2.toJson(permissions);
        log.Logger2.d(TAG, "permission: " + permission);
        handleRequest("1", permission);
    }

    @Override
    protected void refresh() {
        //绑定描述信息
        BaseNiuAdapter<BindRequestBean.RequestDesc> descAdapter = new BindRequestDescListAdapter();
        descListView.setAdapter(descAdapter);
        if (bindRequest.getDesc() != null && bindRequest.getDesc().size() > 0) {
            descListView.setBackgroundColor(getResources().getColor(R.color.line_color));
            descAdapter.setData(bindRequest.getDesc());
        }

        // The flag is reset on every refresh, but restrictedCarType and supportAccSwitch keep
        // their old values when the car is not in the cache.
        koreaScooter = false;
        //查询车辆信息
        final CarManageBean carBean = CarManager.getInstance().getCarBySn(bindRequest.getSn_id());
        if (carBean == null) {
            return;
        }

        restrictedCarType = CarType.isNctV1OrV3(carBean.getProductType());
        if (carBean.hasDetails()) {
            koreaScooter = carBean.isKoreaScooter();
            supportAccSwitch = carBean.isSupportAccSwitch();
        } else {
            // Without cached details the flags are filled in asynchronously, and a tap on accept
            // before the load finishes uses the default values.
            showLoadingDialog();
            RequestCallback<CarManageBean> callback = new RequestCallback<CarManageBean>() {
                @Override
                public void onFailure(@NonNull String errorMsg, int code) {
                    if (isFinishing()) return;
                    dismissLoading();
                }

                @Override
                public void onResult(@NonNull ResultSupport<CarManageBean> data) {
                    if (isFinishing()) return;
                    dismissLoading();
                    if (data.getData() != null) {
                        koreaScooter = data.getData().isKoreaScooter();
                        // supportAccSwitch is read from the cached bean and not from the freshly
                        // loaded data.
                        supportAccSwitch = carBean.isSupportAccSwitch();
                    }
                }
            };
            CarManager.fetchScooterDetail(bindRequest.getSn_id(), true, callback);
        }
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        agreeBtn.setOnClickListener(this);
        refuseBtn.setOnClickListener(this);
        blackListBtn.setOnClickListener(this);
        phoneNumberView.setOnLongClickListener(this);
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        agreeBtn.setOnClickListener(null);
        refuseBtn.setOnClickListener(null);
        blackListBtn.setOnClickListener(null);
        phoneNumberView.setOnLongClickListener(null);
    }

    @Override
    protected int getContentView() {
        applyStatusBarStyle();
        return R.layout.car_bind_request_handle_activity;
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.A4_8_Header_32);
    }
}
