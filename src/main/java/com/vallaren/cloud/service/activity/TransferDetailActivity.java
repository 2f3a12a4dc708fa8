/*
 * Screen that shows one transfer's details, loaded from the server by service number. The number
 * comes from a JSON string extra, read in initValue. refresh then calls loadDetail, and
 * bindTransfer writes the result into the views. Status 2 or 3 picks the icon and status texts,
 * and the main text for status 2 depends on whether the user is the receiver. A handler message
 * chain can also open CaptureSNActivity, and the captureReady flag gates it. The handler is
 * created in initViews, so any message sending must come after that.
 */
package com.vallaren.cloud.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.modules.transfer.bean.TransferBean;
import com.vallaren.cloud.carbinding.CaptureSNActivity;
import com.vallaren.cloud.manager.TransferManager;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;

public class TransferDetailActivity extends BaseActivityNew {
    public static final String TAG = "TransferDetailActivity";

    /**
     * The extra must be a JSON object string with a "no" field. TransferConfirmActivity supplies
     * TransferBean.toString() under this key.
     */
    public static final String SERVICE_INFO_KEY = "SERVICE_INFO";

    private static final int MSG_STATUS_SUCCESS = 100;
    private static final int MSG_OPEN_CAPTURE = 101;
    private static final int MSG_SET_READY = 102;

    @BindView(R.id.rootContentView)
    View rootContentView;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_status_main)
    TextView tvMainStatus;

    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;

    @BindView(R.id.tv_service_num)
    TextView tvServiceNum;

    @BindView(R.id.tv_service_type)
    TextView tvServiceType;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.tv_car_type)
    TextView tvCarType;

    @BindView(R.id.tv_sn)
    TextView tvSn;

    @BindView(R.id.tv_owner_name)
    TextView tvOwnerName;

    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;

    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;

    @BindView(R.id.tv_receiver_phone_num)
    TextView tvReceiverPhoneNum;

    private String serviceNo = "";
    JSONObject serviceInfo;
    /**
     * Set to true only by MSG_SET_READY and never reset, so once it is set, every later
     * MSG_OPEN_CAPTURE opens the capture screen.
     */
    private boolean captureReady = false;

    @Override
    protected int getContentView() {
        return R.layout.service_transfer_sure_activity;
    }

    @Override
    protected View getStateViewRoot() {
        return rootContentView;
    }

    @Override
    protected void initViews() {
        customizeHandler = new CustomizeHandler(this);
    }

    @Override
    protected void setEventListener() {

    }

    @Override
    protected void refresh() {
        loadDetail(serviceNo);
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

        // Only the service number is kept from the JSON extra. Every other field is read again
        // from the server in loadDetail.
        serviceNo = JSON.parseObject(getIntent().getStringExtra(SERVICE_INFO_KEY)).getString("no");
    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.C9_1_Header_01_12);
    }

    void loadDetail(String no){

        // The loading dialog is dismissed in both callbacks. A failure shows the server message as
        // the empty state under rootContentView, the view returned by getStateViewRoot.
        showLoadingDialog();
        TransferManager.loadTransferDetail(no, new RequestDataCallback<TransferBean>() {
            @Override
            public void onSuccess(ResultSupport<TransferBean> result) {
                if (isFinishing())
                    return;

                TransferBean bean = result.getData();
                // bindTransfer returns at once on null data, so the dialog is still dismissed but
                // the views keep their layout contents.
                bindTransfer(bean);
                dismissLoading();
            }

            @Override
            public void onError(String msg, int code) {
                if (isFinishing())
                    return;

                dismissLoading();
                showEmptyState(0, msg);
            }
        });
    }

    private void bindTransfer(TransferBean transferBean){

        if (transferBean == null)
            return;
        // 2: transfer completed, 3: transfer cancelled
        switch (transferBean.getStatus()){

            case 2:
                ivIcon.setImageResource(R.mipmap.transfer_success);
                tvStatus.setText(R.string.C9_7_Title_02_30);

                // For a completed transfer, the receiver sees a different headline from the owner.
                if (transferBean.isReceiver()){
                    tvMainStatus.setText(R.string.C9_9_Title_01_10);
                }else {
                    tvMainStatus.setText(R.string.C9_7_Title_01_10);
                }

                break;
            case 3:
                ivIcon.setImageResource(R.mipmap.transfer_cancel);
                tvMainStatus.setText(R.string.C9_9_Title_02_10);
                tvStatus.setText(R.string.BT_02);
                break;
        }
        // These fields are written for every status, after the status-specific part.
        tvSubmitTime.setText(DateUtils.getInstance().formatDate(transferBean.getDate()));
        tvServiceNum.setText(transferBean.getNo());
        tvServiceType.setText(R.string.C9_4_Title_02_30);
        tvCarType.setText(transferBean.getModel());
        tvSn.setText(transferBean.getSn());
        tvOwnerName.setText(transferBean.getOwnerName());
        tvPhoneNum.setText(transferBean.getOwnerTel());
        tvReceiverName.setText(transferBean.getReceiverName());
        tvReceiverPhoneNum.setText(transferBean.getReceiverTel());
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what){
            case MSG_OPEN_CAPTURE:

                // An open request that arrives before MSG_SET_READY is dropped. For example,
                // MSG_OPEN_CAPTURE followed by MSG_SET_READY opens the capture screen only once,
                // from the open message that MSG_SET_READY sends itself.
                if (captureReady) {
                    openCaptureSN();
                }
                break;

            case MSG_SET_READY:
                captureReady = true;
                sendCaptureMessage();
                break;

            case MSG_STATUS_SUCCESS:

                if (isFinishing())
                    return;

                setTitleBarRightText(getString(R.string.BT_22));
                serviceInfo.put("status", 2);
                serviceInfo.put("isReceiver", false);
                break;
        }
    }

    private void sendCaptureMessage(){
        // Nothing is posted once the activity is finishing, so a queued message cannot start
        // CaptureSNActivity after leaving.
        if (isFinishing())
            return;
        Message msg = new Message();
        msg.what = MSG_OPEN_CAPTURE;
        customizeHandler.sendMessage(msg);
    }
    private void sendReadyMessage(){
        if (isFinishing())
            return;
        Message msg = new Message();
        msg.what = MSG_SET_READY;
        customizeHandler.sendMessage(msg);
    }
    private void openCaptureSN(){
        // The SN held in CarShare is cleared before CaptureSNActivity starts.
        CarShare.getInstance().setSn("");
        Intent intent = new Intent(this, CaptureSNActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
