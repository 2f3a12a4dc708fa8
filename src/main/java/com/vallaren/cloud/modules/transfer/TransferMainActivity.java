/*
 * Shows the vehicle transfer screen. request() loads transfer records through TransferManager,
 * keeps those with status 1 and hands them to showTransferList(), which inflates one row per
 * record; each row's button opens TransferConfirmActivity with that record. The static
 * transferCar/transferBattery launchers pack "sn" and optional "type", "otherTel" and "otherName"
 * extras. initViews() copies those extras into mParamsBundle, fills a missing sn from CarShare,
 * and the transfer button forwards the bundle unchanged to TransferApplyStep1Activity. A non-empty
 * "type" switches the three notice texts to their alternate strings.
 */
package com.vallaren.cloud.modules.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.modules.transfer.bean.TransferBean;
import com.vallaren.cloud.manager.TransferManager;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import log.Logger2;
import com.vallaren.utils.DensityUtil;
import app.toast2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆转让功能。
 */
public class TransferMainActivity extends BaseActivityNew {

    private static final String TAG = "TransferMainActivity";

    private Button transferButton;
    private LinearLayout toBeConfirmedList;

    /**
     * Launch extras, non-null once initViews() has run; it always holds an "sn" entry from that
     * point and is passed whole to the first apply step.
     */
    private Bundle mParamsBundle;

    /**
     * 获取待确认的转让记录
     */
    private void request() {
        // Both callbacks dismiss this dialog, except when the activity is already finishing, where
        // they return before touching any views.
        showLoadingDialog();

        TransferManager.loadTransferList(new HttpCallback<List<TransferBean>>() {

            @Override
            public void onSuccess(ApiResponse<List<TransferBean>> baseResponse) {
                if (isFinishing()) {
                    return;
                }

                List<TransferBean> data = baseResponse.getData();
                // Stays null when the response has no records; showTransferList() then only
                // empties the container.
                List<TransferBean> toBeConfirmed = null;
                if (null != data && data.size() > 0) {
                    toBeConfirmed = new ArrayList<TransferBean>();
                    for (TransferBean item : data) {
                        // 只保留状态为 1 的记录
                        if (item.getStatus() == 1) {
                            toBeConfirmed.add(item);
                        }
                    }

                    // The source list is emptied after filtering; the kept records are referenced
                    // from toBeConfirmed.
                    data.clear();
                }
                // Example: records with statuses 1, 2, 1 give two rows, in response order.
                showTransferList(toBeConfirmed);

                dismissLoading();
            }

            @Override
            public void onError(String error, int errno) {
                if (isFinishing()) {
                    return;
                }

                dismissLoading();
                ToastUtils.showToast(getApplicationContext(), error);
            }

        });
    }

    /**
     * The battery serial is stored under "type", so any non-empty batterySN makes initViews() show
     * the alternate notice texts. FLAG_ACTIVITY_NEW_TASK is added because Android requires it when
     * an activity is started from a non-Activity context.
     */
    public static void transferBattery(Context context, String sn, String batterySN) {
        Intent intent = new Intent(context, TransferMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sn", sn);
        bundle.putString("type", batterySN);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void transferCar(Context context, String sn) {
        Intent intent = new Intent(context, TransferMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sn", sn);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The other party's phone and name travel in mParamsBundle to TransferApplyStep1Activity; this
     * screen does not read them.
     */
    public static void transferCar(Context context, String sn, String phone, String name) {
        Intent intent = new Intent(context, TransferMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sn", sn);
        bundle.putString("otherTel", phone);
        bundle.putString("otherName", name);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.transfer_car_main_activity;
    }

    @Override
    protected String getTitleBarText() {
        return getString(R.string.PN_76);
    }

    @Override
    protected String getTitleBarRightText() {
        return getString(R.string.C9_1_Header_01_12);
    }

    @Override
    protected void initViews() {
        transferButton = (Button) findViewById(R.id.bt_transfer);
        toBeConfirmedList = (LinearLayout) findViewById(R.id.ll_to_be_confirmed_list);

        TextView tvNotice1 = (TextView) findViewById(R.id.tvTransferNotice1);
        TextView tvNotice2 = (TextView) findViewById(R.id.tvTransferNotice2);
        TextView tvNotice3 = (TextView) findViewById(R.id.tvTransferNotice3);

        // getExtras() returns null when the activity was started without extras, so an empty
        // Bundle replaces it.
        mParamsBundle = getIntent().getExtras();
        if (mParamsBundle == null) {
            mParamsBundle = new Bundle();
        }

        if (Logger2.debugEnabled) {
            Logger2.debug(TAG, "initViews, mParamsBundle=" + mParamsBundle);
        }

        // A missing or empty sn falls back to the sn stored in CarShare.
        if (TextUtils.isEmpty(mParamsBundle.getString("sn"))) {
            String sn = CarShare.getInstance().getSn();
            mParamsBundle.putString("sn", sn);
        }

        if (!TextUtils.isEmpty(mParamsBundle.getString("type"))) {
            tvNotice1.setText(R.string.E_110_L);
            tvNotice2.setText(R.string.E_111_L);
            tvNotice3.setText(R.string.E_112_L);
        }
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView textView) {
        startActivity(new Intent(getApplicationContext(), TransferHistoryActivity.class));
    }

    @Override
    protected void refresh() {
        super.refresh();

        // Reloading the to-be-confirmed list is tied to the base class refresh hook.
        request();
    }

    @Override
    protected void setEventListener() {
        transferButton.setOnClickListener((v) -> {
            Intent intent = new Intent(getApplicationContext(), TransferApplyStep1Activity.class);
            // The whole bundle is forwarded, including the CarShare sn fallback and any "type",
            // "otherTel" or "otherName" entries.
            intent.putExtras(mParamsBundle);
            startActivity(intent);
        });
    }

    private void showTransferList(List<TransferBean> data) {
        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        toBeConfirmedList.removeAllViews();

        if (null != data && data.size() > 0) {
            int childCount = data.size();
            int viewMargin = DensityUtil.dp2px(getApplicationContext(), 10.0F);
            for (int i = 0; i < childCount; i++) {
                View view = createTransferItemView(data.get(i));
                LinearLayout.LayoutParams childLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // Only rows after the first get a 10dp top gap; three rows get margins 0, 10dp,
                // 10dp, converted to pixels.
                childLp.topMargin = i > 0 ? viewMargin : 0;
                view.setLayoutParams(childLp);
                toBeConfirmedList.addView(view, i, childLp);
            }
        }
    }

    private View createTransferItemView(TransferBean bean) {
        // Inflated with no parent; layout params are assigned by showTransferList().
        View itemView = View.inflate(TransferMainActivity.this, R.layout.transfer_history_item, null);

        TextView typeTextView = itemView.findViewById(R.id.recordType);
        TextView statusTextView = itemView.findViewById(R.id.recordStatus);
        TextView infoTextView = itemView.findViewById(R.id.recordInfo);
        View button1SpaceView = itemView.findViewById(R.id.button1Space);
        TextView button1TextView = itemView.findViewById(R.id.button1);

        typeTextView.setText(R.string.PN_76);
        statusTextView.setText(R.string.C3_16_Title_13_10);

        button1SpaceView.setVisibility(View.VISIBLE);
        button1TextView.setVisibility(View.VISIBLE);

        button1TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), TransferConfirmActivity.class);
                // The record is handed to the confirm screen as an extra under
                // "extra_serializable".
                intent.putExtra("extra_serializable", bean);
                view.getContext().startActivity(intent);
            }
        });

        // A null model becomes "" so the span offsets below start at 0.
        String model;// 车型信息
        if (null != bean.getModel()) {
            model = bean.getModel();
        } else {
            model = "";
        }

        String sn = bean.getSn();// SN信息
        String info = model + "\n" + sn;// 车辆信息
        SpannableString spannableString = new SpannableString(info);
        // Both spans cover the newline and the serial number, so only the second line is shrunk to
        // 0.9 and greyed. Example: model "X1" and sn "ABC" give "X1\nABC" (length 6), styled from
        // index 2 to 6.
        spannableString.setSpan(new RelativeSizeSpan(0.9f), model.length(), info.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_929292)), model.length(), info.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoTextView.setText(spannableString);

        return itemView;
    }
}
