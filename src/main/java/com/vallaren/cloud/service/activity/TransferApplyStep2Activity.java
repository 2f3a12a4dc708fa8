/*
 * Collects the receiver of a vehicle transfer and submits the full request built in step 1.
 * initValue parses step 1's JSON form, resolves sn the same way step 1 does, and prefills the
 * receiver's name and phone when step 1 passed them. refresh lists the users bound to that
 * vehicle, and tapping one fills both fields. The title-bar action adds receiverName and
 * receiverTel to the same form, checks the number, and rejects a receiver equal to the owner. A
 * successful submit opens TransferConfirmActivity with the returned TransferBean, and this screen
 * finishes.
 */
package com.vallaren.cloud.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.modules.bind.bean.BinderOfCar;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.modules.transfer.bean.TransferBean;
import com.vallaren.cloud.manager.CarBindingRelateManager;
import com.vallaren.cloud.manager.TransferManager;
import com.vallaren.cloud.service.adapter.BindUserAdapter;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PatternUtils;
import com.vallaren.cloud.utils.PhoneNoUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.util.List;

/**
 * 填写受让人
 */

public class TransferApplyStep2Activity extends BaseActivityNew implements AdapterView.OnItemClickListener {

    public static final String FORM_DATA = "FORM_DATA";
    public static final String SN = "sn";
    String sn;
    public static final String CLASSTYPE = "classType";
    String classType;

    @BindView(R.id.et_input_name)
    EditText receiverNameEt;
    @BindView(R.id.et_mobile)
    EditText receiverTelEt;
    @BindView(R.id.img_cancle_name)
    ImageView mImgNameCancel;
    @BindView(R.id.img_cancle_mobile)
    ImageView mImgMobileCancel;
    @BindView(R.id.tv_bind_user)
    TextView mBindedUser;
    @BindView(R.id.ll_tranfer_apply_step2_binder)
    LinearLayout mBindUser;
    @BindView(R.id.lv_bind_user)
    ListView mListView;

    BindUserAdapter bindUserAdapter;
    /**
     * Starts empty but is replaced by the parsed step 1 form. This activity also appends the
     * receiver fields to it before submitting.
     */
    public JSONObject mFormData = new JSONObject();
    /**
     * The owner's number as typed in step 1. It is compared by exact string to stop self-transfer.
     */
    String ownerTel;
    /**
     * Only kept here for resolving sn. Unlike step 1, it is not forwarded to the confirm screen.
     */
    protected CarManageBean transferData;

    public static final String TAG = "TransferApplyStep";

    @Override
    protected int getContentView() {
        return R.layout.service_transfer_apply_step2;
    }

    @Override
    protected void initViews() {
        bindUserAdapter = new BindUserAdapter();
        mListView.setAdapter(bindUserAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void setEventListener() {
        bindClearListeners();
    }

    @Override
    protected void refresh() {
        // Uses sn, so it relies on initValue having run first.
        loadBindUsers(true);
    }

    @Override
    protected void initValue(Bundle bundle) {
        classType = getIntent().getStringExtra(CLASSTYPE);
        // Requires the FORM_DATA extra. Its "sn", "ownerTel", "otherName" and "otherTel" keys are
        // read below.
        mFormData = JSON.parseObject(getIntent().getStringExtra(FORM_DATA));
        Log.d(TAG, "formDataStr : sn=" + mFormData.getString("sn"));
        ownerTel = mFormData.getString("ownerTel");

        // The literal matches TransferApplyStep1Activity.TRANSFER_DATA. Empty-sn data is
        // discarded, then the SN extra and CarShare are used in turn.
        transferData = (CarManageBean) getIntent().getSerializableExtra("TRANSFER_DATA");
        if (transferData != null) {
            sn = transferData.getSn();
        }
        if (transferData==null||TextUtils.isEmpty(transferData.getSn())) {
            transferData = null;
            sn = getIntent().getStringExtra(SN);

        }
        if (TextUtils.isEmpty(sn)) {
            sn = CarShare.getInstance().getSn();
        }
        String otherName = mFormData.getString("otherName");
        String otherTel = mFormData.getString("otherTel");

        // Prefills only non-empty values. Setting text also makes the matching clear icon visible
        // through the watchers.
        if (!TextUtils.isEmpty(otherName)) {
            receiverNameEt.setText(otherName);
        }
        if (!TextUtils.isEmpty(otherTel)) {
            receiverTelEt.setText(PhoneNoUtils.toPlainPhoneNo(otherTel));
        }

        Log.d(TAG, "mSn===" + sn);
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.C9_1_Title_03_24);
    }

    @Override
    @NonNull
    protected String getTitleBarRightText() {
        return getString(R.string.BT_01);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position maps straight into the adapter's items. The name field gets the nickname.
        BinderOfCar user = bindUserAdapter.getItem(i);
        receiverNameEt.setText(user.getNickname());
        // Choosing a bound user fills both fields with the phone number as a plain phone number.
        receiverTelEt.setText(PhoneNoUtils.toPlainPhoneNo(user.getTel()));
    }


    void bindClearListeners() {
        // Clearing a field also hides its icon directly. The watcher below would hide it too, once
        // the text is empty.
        mImgNameCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                receiverNameEt.setText("");
                mImgNameCancel.setVisibility(View.GONE);
            }
        });
        mImgMobileCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                receiverTelEt.setText("");
                mImgMobileCancel.setVisibility(View.GONE);
            }
        });
        receiverNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The icon is shown on every edit and hidden again when the text is empty, so it
                // is visible exactly while the field has text.
                mImgNameCancel.setVisibility(View.VISIBLE);
                if (charSequence.length() <= 0) {
                    mImgNameCancel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        receiverTelEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mImgMobileCancel.setVisibility(View.VISIBLE);
                if (charSequence.length() <= 0) {
                    mImgMobileCancel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    protected void onTitleBarRightTitleClick(TextView mTvRight) {
        String receiverName = receiverNameEt.getText().toString();
        String receiverTel = receiverTelEt.getText().toString();

        // These are written before validation, so each tap overwrites the previous values in the
        // shared form.
        mFormData.put("receiverName", receiverName);
        mFormData.put("receiverTel", receiverTel);

        // An empty name or phone returns without a message.
        if (receiverName.length() <= 0 || receiverTel.length() <= 0) {
            return;
        }

        if (!PatternUtils.isMobileNumber(receiverTel)) {
            ToastView.showToast(this, getString(R.string.A3_3_Title_01_44));
            return;
        }
        // A receiver number identical to the owner's blocks submission with a toast. For example,
        // owner "13800000000" and receiver "13800000000" is refused.
        if (!receiverTel.equals(ownerTel)) {
            submitApply(true, mFormData);
        } else {
            ToastView.showToast(this, getString(R.string.C9_3_Text_01));
        }
    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    //提交
    void submitApply(boolean show, JSONObject jsonObject) {
        if (show) {
            showLoadingDialog();
        }
        Log.d(TAG, "submitApply");
        // The form is submitted as-is, including step 1's owner fields and verifyToken.
        TransferManager.submitTransferApply(jsonObject, new RequestDataCallback<TransferBean>() {
            @Override
            public void onSuccess(ResultSupport<TransferBean> result) {
                if (!isFinishing()) {
                    dismissLoading();

                    TransferBean transferBean = result.getData();
                    // A null result leaves the user on this screen with the loading dialog already
                    // dismissed.
                    if (transferBean != null) {
                        Intent intent =new Intent(TransferApplyStep2Activity.this, TransferConfirmActivity.class);
                        intent.putExtra("TRANSFERBEAN_KEY", transferBean);
                        startActivity(intent);
                        // Finishing keeps Back from returning to an already submitted form.
                        finish();
                    }

                }
            }

            @Override
            public void onFailure(String error, int code) {
                if (!isFinishing()) {
                    dismissLoading();
                    ToastView.showToast(TransferApplyStep2Activity.this, error);
                }
            }
        });
    }

    /**
     * 构建关联账户list
     */
    void loadBindUsers(final boolean show) {
        if (show) {
            showLoadingDialog();
        }
        Log.i(TAG, "getBindUserList");
        CarBindingRelateManager.getBindUserList(sn, new RequestDataCallback<List<BinderOfCar>>() {
            @Override
            public void onSuccess(ResultSupport<List<BinderOfCar>> result) {
                // Results arriving after the activity is finishing are ignored, without touching
                // views.
                if (isFinishing()) {
                    return;
                }
                dismissLoading();

                Log.i(TAG, "getBindUserList, success");
                List<BinderOfCar> lists = result.getData();

                // A non-empty list shows the label and fills the adapter. An empty or null list
                // hides the whole bound-user container.
                if (lists != null && lists.size() > 0) {
                    mBindedUser.setVisibility(View.VISIBLE);
                    bindUserAdapter.setData(lists);

                } else {
                    mBindUser.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(String error, int code) {
                if (!isFinishing()) {
                    dismissLoading();
                    Log.e(TAG, "getBindUserList, onFailure:" + error);
                    ToastView.showToast(getApplicationContext(), error);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
