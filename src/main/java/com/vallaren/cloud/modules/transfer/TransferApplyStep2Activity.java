/*
 * Runs the second step of a car transfer application, where the user gives the recipient's name
 * and phone, either typed or picked from the car's bound users, and then submits the transfer.
 * initValue reads the launch extras, looks up the car by its sn and closes the screen if the car
 * is unknown, and refills any earlier recipient values. refresh loads the car's bound users into
 * the list, and tapping one copies that user into the inputs. The title-bar action checks the
 * input, adds the recipient to the same extras bundle, submits it and opens
 * TransferConfirmActivity with the returned bean.
 */
package com.vallaren.cloud.modules.transfer;

import android.content.Intent;
import android.os.Bundle;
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

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.modules.bind.bean.BinderOfCar;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.modules.transfer.bean.TransferBean;
import com.vallaren.cloud.manager.CarBindingRelateManager;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.TransferManager;
import com.vallaren.cloud.modules.transfer.adapter.TransferBindUserAdapter;
import log.Logger2;
import com.vallaren.cloud.utils.PhoneNoUtils;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import app.toast2.ToastUtils;

import java.util.List;

/**
 * Description:车辆过户申请第二步:过户人信息
 */
public class TransferApplyStep2Activity extends BaseActivityNew implements AdapterView.OnItemClickListener{
    private static final String TAG = "TransferApplyStep";
    private EditText nameInput, mobileInput;
    private ListView bindUserList;
    private TextView bindUserTitle;
    private ImageView clearNameButton, clearMobileButton;
    private LinearLayout bindUserLayout;
    /**
     * Holds the launch extras, or an empty bundle when none were passed. It is read in initValue,
     * then receiverName and receiverTel are added to it and the whole bundle is sent as the apply
     * request.
     */
    private Bundle paramsBundle;
    /**
     * The car found from the sn extra; loadBindUsers reads its sn, so the screen closes early when
     * the lookup gives null.
     */
    private CarManageBean carManage;
    private TransferBindUserAdapter bindUserAdapter;
    /**
     * The current owner's phone from the extras; submission refuses a recipient phone equal to it.
     */
    private String ownerTel;

    @Override
    protected int getContentView() {
        return R.layout.service_transfer_apply_step2;
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        paramsBundle = getIntent().getExtras();
        if(paramsBundle == null) {
            paramsBundle = new Bundle();
        }
        Logger2.info(TAG, "initValue mParamsBundle : " + paramsBundle);
        ownerTel = paramsBundle.getString("ownerTel");
        // The car is looked up in the local car cache by sn. A missing or unknown sn gives null,
        // which shows a toast and finishes before any prefill.
        carManage = CarManager.getInstance().getCarBySn(paramsBundle.getString("sn"));
        if(carManage==null){
            ToastUtils.show(getApplicationContext(), R.string.B44_Text_01);
            finish();
            return;
        }
        // Refills values from an earlier pass. nameInput and mobileInput must already be bound by
        // initViews at this point, and empty or missing extras leave the fields as they are.
        String otherName = paramsBundle.getString("otherName");
        String otherTel = paramsBundle.getString("otherTel");
        if (!TextUtils.isEmpty(otherName)) {
            nameInput.setText(otherName);
        }
        if (!TextUtils.isEmpty(otherTel)) {
            // The stored phone is shown as a plain number, as a tapped bind user's phone is with its
            // dashes stripped.
            mobileInput.setText(PhoneNoUtils.toPlainPhoneNo(otherTel));;
        }
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.C9_1_Title_03_24);
    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        return getString(R.string.BT_01);
    }

    @Override
    protected void initViews() {
        nameInput = findViewById(R.id.et_input_name);
        mobileInput = findViewById(R.id.et_mobile);
        bindUserList = findViewById(R.id.lv_bind_user);
        bindUserTitle = findViewById(R.id.tv_bind_user);
        clearNameButton = findViewById(R.id.img_cancle_name);
        clearMobileButton = findViewById(R.id.img_cancle_mobile);
        bindUserLayout = findViewById(R.id.ll_tranfer_apply_step2_binder);

        // The adapter starts empty and loadBindUsers fills it once the server answers.
        bindUserAdapter = new TransferBindUserAdapter();
        bindUserList.setAdapter(bindUserAdapter);
    }

    /**
     * Each clear button empties its field and hides itself, and the text watchers then recompute
     * the submit state. The last call sets that state before any typing, so an empty form starts
     * with the action disabled.
     */
    void setupListeners() {
        clearNameButton.setOnClickListener(view -> {
            nameInput.setText("");
            clearNameButton.setVisibility(View.GONE);
        });
        clearMobileButton.setOnClickListener(view -> {
            mobileInput.setText("");
            clearMobileButton.setVisibility(View.GONE);
        });

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The name clear button is shown whenever the name has at least one character.
                if (editable.length() <= 0) {
                    clearNameButton.setVisibility(View.GONE);
                } else {
                    clearNameButton.setVisibility(View.VISIBLE);
                }
                updateSubmitEnabled();
            }
        });

        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 11) {
                    clearMobileButton.setVisibility(View.GONE);
                } else {
                    clearMobileButton.setVisibility(View.VISIBLE);
                }
                updateSubmitEnabled();
            }
        });
        updateSubmitEnabled();
    }

    /**
     * Enables the title-bar action only when both fields have text. For example, a three-character
     * name with an empty phone gives false. Phone format and the owner check run only on click.
     */
    private void updateSubmitEnabled() {
        boolean enable = mobileInput.getText().length() > 0 && nameInput.getText().length() > 0;
        setTitleBarRightEnabled(enable);
    }

    @Override
    protected void setEventListener() {
        setupListeners();
        bindUserList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Copies the tapped bound user into both inputs and removes the dashes from the phone, so
        // a stored value like 1-2-3 is entered as 123. The watchers then update the submit state.
        BinderOfCar target = bindUserAdapter.getItem(i);
        nameInput.setText(target.getNickname());
        mobileInput.setText(target.getTel().replace("-", ""));
    }

    private void loadBindUsers() {
        showLoadingDialog();
        Logger2.debug(TAG, "getBindUserList");
        // Loads the users bound to this car. The loading dialog stays until one of the callbacks
        // dismisses it.
        CarBindingRelateManager.getBindUserList(carManage.getSn(), new HttpCallback<List<BinderOfCar>>() {
            @Override
            public void onError(String message, int code) {
                // A reply can arrive while the screen is closing, and this guard leaves the dialog
                // and views untouched in that case.
                if(isFinishing()) {
                    return;
                }
                dismissLoading();
                Logger2.error(TAG, "getBindUserList, onFailure:" + message);
                ToastUtils.show(getApplicationContext(), message);
            }

            @Override
            public void onSuccess(ApiResponse<List<BinderOfCar>> response) {
                if(isFinishing()) {
                    return;
                }
                dismissLoading();
                Logger2.debug(TAG, "getBindUserList, success");

                List<BinderOfCar> users = response.getData();
                // A non-empty list shows the section title and fills the adapter. A null or empty
                // list hides the whole bound-user section.
                if(users != null && users.size() > 0) {
                    bindUserTitle.setVisibility(View.VISIBLE);
                    bindUserAdapter.setData(users);
                }else{
                    bindUserLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView tvTitleBarRight) {
        String names = nameInput.getText().toString();
        String tels = mobileInput.getText().toString();
        // Empty fields return silently; normally the action is disabled then anyway.
        if (names.length() == 0 || tels.length() == 0) {
            return;
        }
        // An invalid phone format shows a toast and sends nothing.
        if (!PhoneNoUtils.isValidPhone(tels)) {
            ToastUtils.show(getApplicationContext(), getString(R.string.A3_3_Title_01_44));
            return;
        }
        // Compares the exact strings, so only a phone typed exactly as ownerTel is stored is
        // rejected as the owner naming themselves.
        if (tels.equals(ownerTel)) {
            ToastUtils.show(getApplicationContext(), getString(R.string.C9_3_Text_01));
            return;
        }

        // Written into the shared extras so the request carries the earlier step's values together
        // with the recipient.
        paramsBundle.putString("receiverName", names);
        paramsBundle.putString("receiverTel", tels);

        showLoadingDialog();
        if(Logger2.DEBUG) {
            Logger2.verbose(TAG, "submitApply, mParamsBundle: " + paramsBundle);
        }

        TransferManager.submitTransferApply(paramsBundle, new HttpCallback<TransferBean>() {
            @Override
            public void onError(String message, int code) {
                if(isFinishing()){
                    return;
                }
                dismissLoading();
                ToastUtils.show(getApplicationContext(),message);
            }

            @Override
            public void onSuccess(ApiResponse<TransferBean> response) {
                if(isFinishing()){
                    return;
                }
                dismissLoading();
                TransferBean bean = response.getData();
                // When the reply succeeds but has no data, the dialog is dismissed and the user
                // stays on this step.
                if(bean == null) {
                    return;
                }

                // The bean goes under extra_serializable, the key
                // TransferConfirmActivity.initValue reads first.
                Intent intent = new Intent(getApplicationContext(), TransferConfirmActivity.class);
                intent.putExtra("extra_serializable", bean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void refresh() {
        // Refresh reloads the bound users unless the screen is already finishing, for example
        // after initValue called finish for an unknown car.
        if(isFinishing()) {
            return;
        }
        loadBindUsers();
    }
}
