/*
 * Displays one vehicle transfer application. initViews binds the views and reads a service number
 * and a success flag from the launching Intent. refresh passes that number to requestDetail, which
 * fetches a TransferBean through ServiceApiManager and hands it to showDetail to fill the views.
 * The title bar's right action finishes the screen, first opening the main tab when the flag was
 * success.
 */
package com.vallaren.cloud.modules.transfer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.toast2.ToastUtils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.manager.ServiceApiManager;
import com.vallaren.cloud.modules.transfer.bean.TransferBean;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;

/**
 * 查看转让申请详情
 */
public class TransferDetailActivity extends BaseActivityNew {
    /**
     * Service number from the "number" extra; it is empty until initViews runs.
     */
    private String number = "";
    /**
     * True only when the "flag" extra equals "success"; a missing extra gives false.
     */
    private boolean isSuccess = false;

    private ImageView iconView;
    private TextView statusMainText;
    private TextView submitTimeText;
    private TextView serviceNoText;

    private TextView serviceTypeText;
    private TextView statusText;
    private TextView carTypeText;
    private TextView snText;
    private TextView ownerNameText;
    private TextView ownerPhoneText;
    private TextView receiverNameText;
    private TextView receiverPhoneText;

    private void requestDetail(String serviceNo) {
        // An empty or null number shows a toast and returns before the loading dialog is opened.
        if (TextUtils.isEmpty(serviceNo)) {
            ToastUtils.showToast(R.string.B44_Text_01);
            return;
        }

        showLoadingDialog();
        ServiceApiManager.INSTANCE.getTransferItem(serviceNo, new RequestCallback<TransferBean>() {
            @Override
            public void onFailure(@NonNull String msg, int status) {
                // The callbacks can run after the user has left, so each returns early when the
                // activity is finishing rather than touching its views.
                if (isFinishing()) return;
                dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onResult(@NonNull ResultSupport<TransferBean> result) {
                if (isFinishing()) return;
                // showDetail ignores null data, so an empty result only dismisses the loading
                // dialog.
                showDetail(result.getData());
                dismissLoading();
            }
        });
    }

    private void showDetail(TransferBean data) {
        if (data == null) return;
        // Status codes follow TransferBean: 1 pending, 2 processed, 3 cancelled. Any other value
        // leaves the icon and both status texts as they were. For a processed transfer, the
        // headline depends on whether the current user is the receiver.
        switch (data.getStatus()) {
            case 1://待处理
                iconView.setImageResource(R.mipmap.transfer_wait);
                statusMainText.setText(R.string.C3_16_Title_13_10);
                statusText.setText(R.string.C3_16_Title_13_10);
                break;
            case 2://处理成功
                iconView.setImageResource(R.mipmap.transfer_success);
                statusText.setText(R.string.C9_7_Title_02_30);
                if (data.isReceiver()) {
                    statusMainText.setText(R.string.C9_9_Title_01_10);
                } else {
                    statusMainText.setText(R.string.C9_7_Title_01_10);
                }
                break;
            case 3://已取消
                iconView.setImageResource(R.mipmap.transfer_cancel);
                statusMainText.setText(R.string.C9_9_Title_02_10);
                statusText.setText(R.string.BT_02);
                break;
        }
        // The submit time comes from date, not time, and is formatted with the pattern
        // "yyyy-MM-dd, HH:mm".
        submitTimeText.setText(DateUtils.formatDate(data.getDate(), "yyyy-MM-dd, HH:mm"));
        serviceNoText.setText(data.getNo());
        // The service type text is the same for every status.
        serviceTypeText.setText(R.string.C9_4_Title_02_30);
        carTypeText.setText(data.getModel());
        snText.setText(data.getSn());
        ownerNameText.setText(data.getOwnerName());
        ownerPhoneText.setText(data.getOwnerTel());
        receiverNameText.setText(data.getReceiverName());
        receiverPhoneText.setText(data.getReceiverTel());
    }

    //////////////////////////////////////////////////  以下为默认代理  //////////////////////////////////////////////////

    @Override
    public View getRootView() {
        return findViewById(R.id.rootContentView);
    }

    @Override
    protected boolean isTitleBarEnabled() {
        // The built-in title bar is turned off, but initViews still adjusts getTitleBarView()
        // whenever it is non-null.
        return false; //不显示自带标题栏
    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        return getString(R.string.BT_22);
    }

    @Override
    protected int getContentView() {
        // Requests a translucent status bar before returning the layout, which is why initViews
        // pads the title bar.
        translucentStatusBar();
        return R.layout.transfer_car_details_activity;
    }

    @Override
    protected String getTitleBarText() {
        return getString(R.string.C9_1_Header_01_12);
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView rightTitle) {
        // The right title always leaves this screen, and after a successful transfer it opens the
        // main tab first.
        if (isSuccess) {
            NavigationUtils.openMainTabDefault(this);
        }
        finish();
    }

    @Override
    protected void refresh() {
        // Uses the number read in initViews, so it only finds a request to make once initViews has
        // run.
        requestDetail(number);
    }

    @Override
    protected void initViews() {
        // With a translucent status bar, the title bar gets top padding equal to the status bar
        // height and grows by the same amount, keeping its content area the same size. For
        // example, a height of 100 with a status bar of 60 becomes 160 with 60 of padding.
        if (isStatusTranslucent()) {
            View view = getTitleBarView();
            if (view != null) {
                view.setPadding(0, getStatusBarHeight(), 0, 0);
                view.getLayoutParams().height = view.getLayoutParams().height + getStatusBarHeight();
            }
        }

        iconView = findViewById(R.id.iv_icon);
        statusMainText = findViewById(R.id.tv_status_main);
        submitTimeText = findViewById(R.id.tv_submit_time);
        serviceNoText = findViewById(R.id.tv_service_num);
        serviceTypeText = findViewById(R.id.tv_service_type);
        statusText = findViewById(R.id.tv_status);
        carTypeText = findViewById(R.id.tv_car_type);
        snText = findViewById(R.id.tv_sn);
        ownerNameText = findViewById(R.id.tv_owner_name);
        ownerPhoneText = findViewById(R.id.tv_phone_num);
        receiverNameText = findViewById(R.id.tv_receiver_name);
        receiverPhoneText = findViewById(R.id.tv_receiver_phone_num);
        Intent intent = getIntent();
        this.number = intent.getStringExtra("number");
        this.isSuccess = "success".equals(intent.getStringExtra("flag"));
    }

    /**
     * The empty body does not call super, so the back key does nothing here; leaving goes through
     * the right title.
     */
    @Override
    public void onBackPressed() {
    }
}
