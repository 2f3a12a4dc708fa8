/*
 * Collects the first page of a transfer form: a vehicle, the owner's name and mobile number, and a
 * texted code, then passes them in a Bundle to TransferApplyStep2Activity. initValue resolves the
 * vehicle's sn from the intent or CarShare and looks it up in CarManager, closing the screen if it
 * is not found. The send button asks the server for a code. A 1401 error starts behaviour
 * verification, and success then clicks the button again. A token from a successful send, together
 * with non-empty fields, unlocks the title-bar submit.
 */
package com.vallaren.cloud.modules.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.user.UserCodeParam;
import com.vallaren.cloud.common.verification.BehaviorVerificationActivity;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.dialog.ChoiceDialog;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.UserManager;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.LoginShare;
import log.Logger2;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import com.vallaren.cloud.view.TimeButton;
import com.vallaren.cloud.utils.PhoneNoUtils;
import app.toast2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TransferApplyStep1Activity extends BehaviorVerificationActivity implements View.OnClickListener {
    private final static String TAG = "TransferApplyStep1";

    private RelativeLayout selectVehicleLayout;
    private TextView vehicleNameView;
    private TextView vehicleModelView;
    private TimeButton sendVerifyButton;
    private EditText nameInput;
    private EditText mobileInput;
    private EditText verifyCodeInput;
    private String ownerName;
    private String ownerTel;
    private String verifyCode;
    private String sn;
    private String carName;
    private String carModel;
    /**
     * Starts as the incoming extras, or an empty Bundle, so any extras this screen received go on
     * to step 2 with the form fields.
     */
    private Bundle params; //传递给下一步的form data
    /**
     * Starts as "" rather than null so updateSubmitEnabled can call length() without a null check.
     * A successful send replaces it, and a null token from the server is stored as "".
     */
    private String verifyToken = ""; //服务器生成的临时校验码

    /**
     * Holds cars from the last loadVehicles response that also appear in CarManager's list. It is
     * empty until the first load, and chooseVehicle uses that to decide whether to fetch first.
     */
    private final List<CarManageBean> carList = new ArrayList<>();
    /**
     * Index into carList that the dialog shows as selected. It starts at 0 and keeps its old value
     * when the current sn is not in carList.
     */
    private int selectedIndex;

    /**
     * Starts as CarManager's entry for sn. When loadVehicles returns, it is swapped for the
     * response's object with the same sn.
     */
    private CarManageBean selectedCar;

    @Override
    protected int getContentView() {
        return R.layout.service_transfer_apply_step1;
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        //获取intent参数
        params = getIntent().getExtras();
        if (params == null) {
            params = new Bundle();
        }

        if (Logger2.DEBUG) {
            Logger2.verbose(TAG, "initValue, mParamsBundle=" + params);
        }

        // An sn passed in the intent wins; otherwise the car currently stored in CarShare is used.
        sn = params.getString("sn");
        if (TextUtils.isEmpty(sn)) {
            sn = CarShare.getInstance().getSn();
        }
        selectedCar = CarManager.getInstance().getCarBySn(sn);
        // With no matching car the screen shows a toast and closes, and the return skips
        // refreshVehicleInfo, which would dereference selectedCar.
        if (selectedCar == null) {
            ToastUtils.show(getApplicationContext(), R.string.B44_Text_01);
            finish();
            return;
        }
        refreshVehicleInfo();
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.C9_1_Title_03_24);
    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        return getString(R.string.BT_05);
    }

    @Override
    protected void initViews() {
        selectVehicleLayout = findViewById(R.id.rl_select_vehicle);
        vehicleModelView = findViewById(R.id.vehicle_model);
        vehicleNameView = findViewById(R.id.vehicle_name);
        sendVerifyButton = findViewById(R.id.btn_send_verify);
        nameInput = findViewById(R.id.et_input_name);
        mobileInput = findViewById(R.id.et_input_mobile);
        verifyCodeInput = findViewById(R.id.et_verify_code);
        // Submit stays off until updateSubmitEnabled finds a token and three non-empty fields.
        setTitleBarRightEnabled(false);
    }

    @Override
    protected void setEventListener() {
        selectVehicleLayout.setOnClickListener(this);
        sendVerifyButton.setOnClickListener(this);
        //车主名称输入
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitEnabled();
            }
        });

        // The send button starts unavailable, and the mobile watcher turns it on only while the
        // text is exactly 11 characters long.
        sendVerifyButton.setAvailable(false);
        //手机号码输入
        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // This only checks the length; the number's format is checked again in
                // PhoneNoUtils when the button is clicked.
                if (charSequence.length() == 11) {
                    sendVerifyButton.setAvailable(true);
                } else {
                    sendVerifyButton.setAvailable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitEnabled();
            }
        });

        //校验码输入
        verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitEnabled();
            }
        });
    }

    /**
     * 已获取校验token且所有输入都不为空时才可提交
     */
    private void updateSubmitEnabled() {
        // Setting verifyToken does not re-run this check, so after the token arrives submit turns
        // on at the next edit of any field, typically when the code is typed.
        boolean enabled = verifyToken.length() > 0 && nameInput.getText().length() > 0 && mobileInput.getText().length() > 0 &&
                verifyCodeInput.getText().length() > 0;
        setTitleBarRightEnabled(enabled);
    }

    private void refreshVehicleInfo() {
        Logger2.info(TAG, "mSn==" + sn);

        // Without details the load runs asynchronously with setInitView true, and the lines below
        // still run first. On the first call carName and carModel are still null, so the name view
        // shows sn and the model view is blank until the response fills them in.
        if (selectedCar.hasDetails() == false) {
            loadVehicles(true, false);
        } else {
            carName = selectedCar.getName();
            carModel = selectedCar.getType();
        }

        if (TextUtils.isEmpty(carName)) {
            vehicleNameView.setText(sn);
        } else {
            vehicleNameView.setText(carName);
        }
        vehicleModelView.setText(carModel);
    }

    /**
     * 行为校验后发送验证码
     */
    private void startVerifyWithMobile() {
        startVerify(mobileInput.getText().toString());
    }

    @Override
    public void onBehaviorVerificationSuccess() {
        // performClick goes back through onClick, which checks the number again, sends a new
        // request and restarts the countdown.
        if (isFinishing()) return;
        //再发送一次手机验证码
        sendVerifyButton.performClick();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickUtils.isFastClick()) return;

        switch (v.getId()) {
            case R.id.rl_select_vehicle://选择车辆
                ClickUtils.handleViewClick(v);
                Logger2.info(TAG, "click select vehicle relative layout");
                chooseVehicle();
                break;
            case R.id.btn_send_verify:
                //发送手机验证码
                String mobile = mobileInput.getText().toString();
                // A 11-character number can still fail here, because the format is checked, not
                // just the length.
                if (!PhoneNoUtils.isValidPhone(mobile)) {
                    ToastUtils.show(getApplicationContext(), getString(R.string.A3_3_Title_01_44));
                    return;
                }
                requestVerifyCode(mobile);
                // The countdown starts as soon as the request is issued, without waiting for the
                // reply. onError resets it, except on 1401, when verification follows instead.
                sendVerifyButton.startCountDown(60, 1);
                break;
        }
    }

    private void chooseVehicle() {
        List<CarManageBean> carlists = CarManager.getInstance().getCarList();
        // CarManager's list is only used to check whether the user has any vehicles; it is left
        // whole for the next step, and the dialog uses this activity's own carList.
        if (carlists.size() <= 0) {
            // A user with no cars in CarManager gets a toast and no dialog.
            ToastUtils.show(getApplicationContext(), R.string.C8_3_Text_01);
        } else {
            // The first pick fetches the list and shows the dialog from loadVehicles' success
            // callback; later picks reuse the cached carList.
            if (carList.size() <= 0) {
                loadVehicles(false, true);
            } else {
                showVehicleListDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens when the button was never bound.
        if (sendVerifyButton != null) {
            sendVerifyButton.cancelCountDown();
        }
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView rightTitleTextView) {

        // The fields are read fresh at submit time, because the watchers only toggle the button
        // and do not store text.
        readFormFields();

        // Both the invalid-number and empty-field exits reset the send button so a new code can be
        // requested.
        if (!PhoneNoUtils.isValidPhone(ownerTel)) {
            //手机号非法
            ToastUtils.show(getApplicationContext(), getString(R.string.A3_3_Title_01_44));
            sendVerifyButton.reset();
            return;
        }

        //form data是否为空
        if (TextUtils.isEmpty(ownerName) || TextUtils.isEmpty(ownerTel) || TextUtils.isEmpty(verifyCode)) {
            sendVerifyButton.reset();
            return;
        }

        //保存参数
        params.putString("sn", sn);
        params.putString("model", carModel);
        params.putString("ownerName", ownerName);
        params.putString("ownerTel", ownerTel);
        params.putString("verifyCode", verifyCode);
        params.putString("verifyToken", verifyToken);

        if (Logger2.DEBUG) {
            Logger2.debug(TAG, "form data:" + params);
        }

        Logger2.info(TAG, ">>mTvRight>>>>2");
        Intent intent = new Intent(getApplicationContext(), TransferApplyStep2Activity.class);
        intent.putExtras(params);
        // This screen is not finished, so going back from step 2 returns here with the inputs
        // intact.
        startActivity(intent);
    }

    private void readFormFields() {
        ownerName = nameInput.getText().toString();
        ownerTel = mobileInput.getText().toString();
        verifyCode = verifyCodeInput.getText().toString();
    }

    public void showVehicleListDialog() {

        // Finds the position of the current sn in carList. For example, with sns [A,B,C] and sn B,
        // selectedIndex becomes 1; if sn is missing or empty, the previous index is kept.
        int listsize = carList.size();
        for (int i = 0; i < listsize; i++) {
            CarManageBean temp = carList.get(i);
            String tempsn = temp.getSn();
            if (tempsn != null && tempsn.length() > 0 && sn != null && sn.length() > 0) {
                if (tempsn.equals(sn)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        // One label per carList entry, in the same order, so a dialog position is also a carList
        // index. A label is the name, or the sn when the name is empty.
        List<String> carDisplays = new ArrayList<>();

        for (int i = 0; i < carList.size(); i++) {
            CarManageBean temp = carList.get(i);
            String tempname = temp.getName();
            String tempsn = temp.getSn();

            if (tempname != null && tempname.length() > 0) {
                carDisplays.add(tempname);
            } else {
                carDisplays.add(tempsn);
            }
        }

        final ChoiceDialog dlg = new ChoiceDialog.ChoiceDialogBuilder()
                .setContext(this)
                .setSelectedIndex(selectedIndex)
                .setItems(carDisplays)
                .setTitle(getString(R.string.C_13_C))
                .build();

        dlg.setOnItemSelectListener(new ChoiceDialog.OnItemSelectListener() {
            @Override
            public void onItemSelect(String s, int position) {
                Logger2.debug(TAG, "position=" + position);

                // The position is checked against carList before it is used as an index.
                if (carList.size() > 0 && position < carList.size()) {
                    selectedIndex = position;

                    CarManageBean temp = carList.get(position);
                    if (null != temp) {
                        carModel = temp.getType();
                        vehicleModelView.setText(carModel);

                        // Picking a car changes sn, carName and carModel, which submit then uses;
                        // selectedCar is left as it was.
                        sn = temp.getSn();

                        carName = temp.getName();
                        if (carName != null && carName.length() > 0) {
                            vehicleNameView.setText(carName);
                        } else {
                            vehicleNameView.setText(sn);
                        }

                    }
                }
            }
        });
        dlg.show();
    }

    /**
     * 发送手机校验码
     */
    private void requestVerifyCode(String mobile) {
        UserCodeParam param = new UserCodeParam();
        // Only countryCode, mobile and type from param are passed to sendVerifyCode; a null is
        // passed in between mobile and type.
        param.logonMode = "mobile";
        param.mobile = mobile;
        param.countryCode = LoginShare.getInstance().getCountrycode();
        param.type = "transfer";
        UserManager.sendVerifyCode(true, param.countryCode, param.mobile, null, param.type, new HttpCallback<String>() {
            @Override
            public void onError(String errorMsg, int httpCode) {
                if (isFinishing()) return;
                // A 1401 error leaves the countdown running and shows no toast, and behaviour
                // verification starts instead.
                if (httpCode == 1401) {
                    //需要行为校验
                    startVerifyWithMobile();
                    return;
                }
                sendVerifyButton.reset();
                ToastUtils.show(getApplicationContext(), errorMsg);
            }

            @Override
            public void onSuccess(ApiResponse<String> response) {
                if (isFinishing()) return;
                // The token is kept on the activity for updateSubmitEnabled and is forwarded to
                // step 2 as "verifyToken".
                String verifyToken = response.getToken();
                TransferApplyStep1Activity.this.verifyToken = verifyToken == null ? "" : verifyToken;
            }
        });
    }

    private void loadVehicles(boolean setInitView, boolean showList) {

        // Each callback dismisses the loading dialog, unless the activity is already finishing.
        showLoadingDialog();

        CarManager.getMotorList(1, new HttpCallback<List<CarManageBean>>() {

            @Override
            public void onError(@NonNull String errorMsg, int httpCode) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.show(getApplicationContext(), errorMsg);
            }

            @Override
            public void onSuccess(@NonNull ApiResponse<List<CarManageBean>> response) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // The copy is a snapshot of CarManager's list at reply time, so clearing it later
                // leaves the manager's list untouched.
                List<CarManageBean> datas = new ArrayList<>(CarManager.getInstance().getCarList());
                List<CarManageBean> detailDatas = response.getData();
                if (detailDatas == null) {
                    detailDatas = new ArrayList<>();
                }
                carList.clear();
                // Response cars missing from CarManager's list are dropped, and the response order
                // is kept. For example, response [A,B,C] with manager list [A,C] gives carList
                // [A,C].
                for (CarManageBean detailData : detailDatas) {
                    for (CarManageBean data : datas) {
                        if ((data.getSn()).equals(detailData.getSn())) {
                            carList.add(detailData);

                            // For these two product types, skuName becomes the response type, a
                            // space, then the manager entry's type; for example, types X and Y
                            // give "X Y". An empty manager type leaves skuName unchanged.
                            if (CarType.isNctV1(detailData.getProductType()) ||
                                    CarType.isNctV3(detailData.getProductType())) {
                                if (!TextUtils.isEmpty(data.getType())) {
                                    detailData.setSkuName(detailData.getType() + " " + data.getType());
                                }
                            }
                        }
                    }
                    // This check runs for every response car, including ones dropped from carList,
                    // so selectedCar takes the detailed object whenever the sn matches.
                    if (selectedCar.getSn().equals(detailData.getSn())) {
                        selectedCar = detailData;
                    }
                }
                // This clears the copy only: the manager's list keeps the cars the next step looks up.
                datas.clear();
                // This does the same as refreshVehicleInfo's display step, now that selectedCar
                // carries details.
                if (setInitView) {
                    carName = selectedCar.getName();
                    carModel = selectedCar.getType();
                    if (TextUtils.isEmpty(carName)) {
                        vehicleNameView.setText(sn);
                    } else {
                        vehicleNameView.setText(carName);
                    }
                    vehicleModelView.setText(carModel);
                }

                //显示 车辆列表dlg
                if (showList) {
                    // The dialog is shown only for loads started by chooseVehicle, after carList
                    // has been rebuilt.
                    showVehicleListDialog();
                }

            }
        });
    }
}
