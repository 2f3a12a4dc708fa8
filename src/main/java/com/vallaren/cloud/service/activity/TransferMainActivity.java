/*
 * Entry screen for transferring a vehicle. It collects the car, serial and receiver values from
 * the launching intent and forwards them to the first apply step. initValue resolves sn from the
 * TRANSFER_DATA car first, then the sn extra, then CarShare. Each onResume reloads the transfer
 * list and rebuilds the pending rows, one for each record with status 1. Each pending row opens
 * the confirmation screen. The title bar's right text opens the history screen with the
 * default-car check turned off.
 */
package com.vallaren.cloud.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.modules.transfer.bean.TransferBean;
import com.vallaren.cloud.manager.TransferManager;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.util.List;

/**
 * 车辆过户
 */
public class TransferMainActivity extends BaseActivityNew {
    public static final String TAG = "TransferMainActivity";
    @BindView(R.id.bt_transfer)
    Button btTransfer;
    @BindView(R.id.ll_to_be_confirmed_list)
    LinearLayout llToBeConfirmedList;

    /**
     * These three values pass unchanged from the launching intent to the apply step. Each is null
     * when the intent lacks it.
     */
    protected String nickname;
    protected String receiveTel;
    protected String classType;
    protected String sn;
    /**
     * Kept only when it carries a non-empty serial; otherwise it is cleared, so the apply step
     * receives no TRANSFER_DATA extra.
     */
    protected CarManageBean transferData;


    @Override
    protected int getContentView() {
        return R.layout.service_car_transfer_activity;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void setEventListener(){
        btTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TransferMainActivity.this, TransferApplyStep1Activity.class);
                intent.putExtra("receiveTel", receiveTel);
                intent.putExtra("classType", classType);
                intent.putExtra("nickname", nickname);
                if(transferData != null){
                    //过户车的数据
                    intent.putExtra("TRANSFER_DATA", transferData);
                }
                // sn is always put, even when null, so the apply step always finds the key.
                intent.putExtra("sn", sn);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView v) {
        Intent intent = new Intent(TransferMainActivity.this, TransferHistoryActivity.class);
        // false makes the history screen's back icon simply finish instead of loading the default
        // car.
        intent.putExtra("need_get_bind_vehicle_info", false);
        startActivity(intent);

    }

    @Override
    protected void refresh() {
        //do nothing

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent!=null){
            // Example: for a car whose serial is "", sn is first set to "". The car is then
            // discarded and sn is taken from the sn extra. If that is also empty, CarShare's
            // serial is used below.
            transferData = (CarManageBean)intent.getSerializableExtra("TRANSFER_DATA");
            if(transferData!=null){
                sn = transferData.getSn();
            }
            if(transferData == null || TextUtils.isEmpty(transferData.getSn())){
                transferData = null;
                sn = intent.getStringExtra("sn");
            }

            receiveTel = intent.getStringExtra("receiveTel");
            classType = intent.getStringExtra("classType");
            nickname = intent.getStringExtra("nickname");
        }

        // This also covers a null intent, leaving CarShare as the only source of the serial.
        if(TextUtils.isEmpty(sn)){
            sn = CarShare.getInstance().getSn();
        }
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.PN_76);
    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        return getString(R.string.C9_1_Header_01_12);
    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, so the pending rows reflect changes made in screens
        // opened from here.
        loadTransfers();
    }

    /**
     * 加载过户列表
     */
    void loadTransfers(){
        showLoadingDialog();
        TransferManager.loadTransferList(new RequestDataCallback<List<TransferBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<TransferBean>> result) {
                if (isFinishing()) {
                    return;
                }

                // The rows are rebuilt before the dialog is dismissed. A null or empty list just
                // leaves the container empty.
                showToBeConfirmedList( result.getData());

                dismissLoading();
            }

            @Override
            public void onError(String errMsg, int errCode) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastView.showToast(TransferMainActivity.this, errMsg);
            }
        });
    }

    /**
     * 显示待确认列表
     */
    private void showToBeConfirmedList(List<TransferBean> transfers){
        // Old rows are removed first so that repeated loads do not stack duplicates.
        llToBeConfirmedList.removeAllViews();
        if(transfers != null && transfers.size() > 0){
            int size = transfers.size();
            for (int i = 0; i < size; i++) {
                TransferBean transferBean = transfers.get(i);
                // Only status 1 records get a row. This is the same status that opens confirmation
                // in TransferHistoryActivity.
                if (transferBean.getStatus() == 1) {
                    View view = View.inflate(this, R.layout.item_to_be_confirmed, null);
                    TextView tvCarType = (TextView) view.findViewById(R.id.tv_car_type);
                    TextView tvCarSn = (TextView) view.findViewById(R.id.tv_car_sn);
                    tvCarType.setText(transferBean.getModel());
                    tvCarSn.setText(transferBean.getSn());
                    // The record is stored as the row's tag, and the click handler reads it back
                    // from the clicked view rather than from the loop.
                    view.setTag(transferBean);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TransferBean bean = (TransferBean) v.getTag();
                            Log.d("TransferMainActivity", bean.toString());
                            Intent intent = new Intent(TransferMainActivity.this, TransferConfirmActivity.class);
                            intent.putExtra("TRANSFERBEAN_KEY", bean);
                            startActivity(intent);
                        }
                    });
                    llToBeConfirmedList.addView(view);
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
