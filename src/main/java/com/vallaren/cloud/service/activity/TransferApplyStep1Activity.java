/*
 * Collects the current owner's part of a vehicle transfer request and hands it to
 * TransferApplyStep2Activity. initValue decides which vehicle is being transferred (its sn) and
 * shows its name and model. The user can pick another vehicle from a list that is fetched once and
 * then cached. Text watchers keep the send-code button and the title-bar next action enabled only
 * while the input allows them. Requesting a code stores the returned verifyToken, and the next
 * action puts it into a JSON form with the owner's details. That form travels as an Intent extra
 * to step 2, and this screen then finishes.
 */
package com.vallaren.cloud.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.dialog.CarAndParamsWindow;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.UserManager;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PatternUtils;
import com.vallaren.cloud.utils.PhoneUtil;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.TimeButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请过户
 */

public class TransferApplyStep1Activity extends BaseActivityNew implements TextWatcher, View.OnClickListener {
    /**
     * Passed through unchanged to step 2 under its own CLASSTYPE key.
     */
    public static final String CLASSTYPE = "classType";
    String classType;

    /**
     * Intent key for a CarManageBean. Step 2 reads the same literal "TRANSFER_DATA", so the two
     * must stay equal.
     */
    public static final String TRANSFER_DATA = "TRANSFER_DATA";
    /**
     * Intent key for the receiver's phone number. It is forwarded in the form as "otherTel", which
     * step 2 uses to prefill its phone field.
     */
    public static final String RECEIVTEl = "receiveTel";
    /**
     * Intent key for the receiver's name. It is forwarded in the form as "otherName", which step 2
     * uses to prefill its name field.
     */
    public static final String NICKNAME = "nickname";

    @BindView(R.id.rl_select_vehicle)
    RelativeLayout selectVehicleRela;
    @BindView(R.id.vehicle_model)
    TextView vehicleModelTv;
    @BindView(R.id.vehicle_name)
    TextView vehicleNameTv;
    @BindView(R.id.btn_send_verify)
    TimeButton sendVerifyBtn;
    @BindView(R.id.et_input_name)
    EditText ownerNameEt;
    @BindView(R.id.et_input_mobile)
    EditText ownerMobileEt;
    @BindView(R.id.et_verify_code)
    EditText verifyCodeEt;


    // 车辆设备编号
    public static final String SN = "sn";
    /**
     * Non-null only while it describes the vehicle in sn. initValue drops it when its sn is empty,
     * and choosing a different vehicle clears it. While it is set, it wins over CarShare as the
     * source of name and model.
     */
    protected CarManageBean transferData;
    String sn;
    String vehicleName;
    //车辆类型
    String vehicleType;

    String ownerName;
    String ownerMobile;
    String verifyCode;
    /**
     * Starts as "" so the form never carries a null token. requestVerifyCode replaces it with the
     * server's reply.
     */
    String verifyToken = "";
    /**
     * Read by the mobile watcher to keep the send button disabled while this flag is true.
     */
    boolean verifyBusy;
    protected String receiverTel;
    protected String otherName;
    public static final String TAG = "TransferApplyStep1";

    @Override
    protected int getContentView() {
        return R.layout.service_transfer_apply_step1;
    }

    @Override
    protected void initViews() {
        // The send button starts unavailable, and the activity becomes the watcher that enables
        // the next action.
        setupInputWatchers();
        // Disabled until onTextChanged sees that name, mobile and code are all filled.
        setTitleBarRightEnabled(false);

    }

    @Override
    protected void setEventListener() {
        bindInputListeners();
        sendVerifyBtn.setOnClickListener(this);
    }

    @Override
    protected void refresh() {

    }


    @Override
    protected void initValue(Bundle bundle) {
        // Default sn. It is overwritten below by the transfer data or the SN extra when those are
        // present.
        sn = CarShare.getInstance().getSn();
        Intent intent = getIntent();
        if (intent!=null)
        {
            //过户数据不为空， 则从设备过户中拿设备号， 否则从传递数据中拿设备号
            transferData = (CarManageBean) intent.getSerializableExtra(TRANSFER_DATA);
            // Resolution order: the sn from transferData, else the SN extra, else the CarShare sn
            // again. For example, a transferData whose sn is empty is discarded, and the SN extra
            // is used.
            if (transferData != null) {
                sn = transferData.getSn();
            }
            if (transferData==null||TextUtils.isEmpty(transferData.getSn())) {
                transferData = null;
                sn = intent.getStringExtra(SN);

            }
            receiverTel = intent.getStringExtra(RECEIVTEl);
            classType = intent.getStringExtra(CLASSTYPE);
            otherName = intent.getStringExtra(NICKNAME);
        }
        if (TextUtils.isEmpty(sn)) {
            sn = CarShare.getInstance().getSn();
        }

        // Must run after transferData is settled, because it picks CarShare or transferData as the
        // source of the displayed details.
        updateVehicleDisplay();
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.C9_1_Title_03_24);
    }

    @Override
    @NonNull
    protected String getTitleBarRightText() {
        return getString(R.string.BT_05);
    }


    private void updateVehicleDisplay() {

        Log.d(TAG, "mSn==" + sn);
        String vehicleSpecialEdition;
        // Without transferData, the displayed details come from CarShare even when sn came from
        // the SN extra.
        if (transferData == null) {
            CarShare carShare = CarShare.getInstance();
            vehicleName = carShare.getDeviceName();
            vehicleType = carShare.getScooterType();
            vehicleSpecialEdition = carShare.getSpecialEdition();
        } else {
            vehicleSpecialEdition = transferData.getSpecialEdition();
            vehicleName = transferData.getName();
            vehicleType = transferData.getType();

        }

        // An empty name falls back to showing the raw sn.
        if (TextUtils.isEmpty(vehicleName)) {
            vehicleNameTv.setText(sn);
        } else {
            vehicleNameTv.setText(vehicleName);
        }


        // The model shows the type, with the special edition appended after a space when it is
        // present. For example, type "X1" with edition "Pro" shows "X1 Pro".
        if (TextUtils.isEmpty(vehicleSpecialEdition)) {
            vehicleModelTv.setText(vehicleType);
        } else {
            vehicleModelTv.setText(vehicleType + " " + vehicleSpecialEdition);
        }
    }

    /**
     * Snapshots all three inputs into fields. Both the enable check and the submit path read those
     * fields.
     */
    private void readOwnerInputs() {
        ownerName = ownerNameEt.getText().toString();
        ownerMobile = ownerMobileEt.getText().toString();
        verifyCode = verifyCodeEt.getText().toString();
    }

    /**
     * 绑定输入框监听事件
     */
    private void bindInputListeners() {
        // Makes the vehicle row open the chooser.
        selectVehicleRela.setOnClickListener(this);
        // This is the second watcher on the mobile field, alongside the activity itself. It only
        // governs the send-code button.
        ownerMobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only exactly 11 characters enable sending. Typing the 11th digit enables the
                // button, and a 12th disables it again.
                if (s.length() == 11 && !verifyBusy) {
                    sendVerifyBtn.setAvailable(true);
                } else {
                    sendVerifyBtn.setAvailable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Returns early on rapid repeated taps, which prevents duplicate code requests or
        // duplicate chooser dialogs.
        if (UIUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_select_vehicle:
                PhoneUtil.hideSoftInput(v);
                Log.d(TAG, "click select vehicle relative layout");
                chooseVehicle();
                break;
            case R.id.btn_send_verify://获取验证码
                String strMobile = ownerMobileEt.getText().toString();
                // The countdown starts as soon as the request is sent, without waiting for the
                // reply. requestVerifyCode resets the button if the request fails.
                if (PatternUtils.isMobileNumber(strMobile)) {
                    requestVerifyCode(strMobile);
                    sendVerifyBtn.startCountDown(60L, 1L);
                } else {
                    ToastView.showToast(this, getString(R.string.A3_3_Title_01_44));
                }
                break;
            default:
                break;

        }
    }

    /**
     * Keeps its last value between dialogs. It is 0 until a list entry matches sn or the user
     * picks one.
     */
    private int selectedIndex;
    /**
     * Cached after the first non-empty fetch, so later taps reuse it without a new request.
     */
    private List<CarManageBean> vehicleList;

    /**
     * 选择车辆
     */
    void chooseVehicle() {
        if (vehicleList != null && vehicleList.size() > 0) {
            showVehicleListDialog(vehicleList);
        } else {
            showLoadingDialog();
            // The loading dialog is dismissed on both paths, but only while the activity is still
            // alive.
            CarManager.getMotorList(1, new RequestDataCallback<List<CarManageBean>>() {
                @Override
                public void onSuccess(ResultSupport<List<CarManageBean>> result) {
                    if (!isFinishing()) {
                        vehicleList = result.getData();
                        if (vehicleList != null && vehicleList.size() > 0) {
                            showVehicleListDialog(vehicleList);
                        } else {
                            ToastView.showToast(TransferApplyStep1Activity.this, R.string.C8_3_Text_01);
                        }
                        dismissLoading();
                    }
                }

                @Override
                public void onFailure(String error, int code) {
                    if (!isFinishing()) {
                        dismissLoading();
                        ToastView.showToast(TransferApplyStep1Activity.this, error);
                    }
                }
            });
        }
    }


    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }


    public void showVehicleListDialog(final List<CarManageBean> lists) {
        // Preselects the entry whose sn equals the current sn. If none matches, the previous
        // selectedIndex stays.
        int sn_size = lists.size();
        for (int i = 0; i < sn_size; i++) {
            CarManageBean vehicle = lists.get(i);
            String strSn = vehicle.getSn();
            if (strSn != null && strSn.length() > 0 && sn != null && sn.length() > 0 && strSn.equals(sn)) {
                selectedIndex = i;
                break;
            }
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            CarManageBean vehicle = lists.get(i);
            String name = vehicle.getName();
            String strSn = vehicle.getSn();
            // A label falls back to the sn when the name is null or empty. This keeps names
            // index-aligned with lists.
            if (name != null && name.length() > 0) {
                names.add(name);
            } else {
                names.add(strSn);
            }
        }
        // The root view's drawing cache is built and passed to the window as its background image.
        getRootView().buildDrawingCache();
        CarAndParamsWindow mVehicleListWindow = new CarAndParamsWindow.Builder().
                setContext(this).setSelectedIndex(selectedIndex).setBackground(getRootView().getDrawingCache()).
                setItems(names).setTitle(getString(R.string.C3_2_Title_01_40)).build();

        mVehicleListWindow.setOnItemSelectListener(new CarAndParamsWindow.OnItemSelectListener() {
            @Override
            public void onItemSelect(String info, int position) {
                Log.v(TAG, "position=" + position);
                if (lists != null && lists.size() > 0) {
                    // Positions past the list end are ignored, so the previous selection stays.
                    if (position >= lists.size()) {
                        return;
                    }
                    selectedIndex = position;
                    CarManageBean vehicle = lists.get(position);
                    if (vehicle != null) {
                        String specialEdition = vehicle.getSpecialEdition();
                        vehicleType = vehicle.getType();
                        if (TextUtils.isEmpty(specialEdition)) {
                            vehicleModelTv.setText(vehicleType);
                        } else {
                            vehicleModelTv.setText(vehicleType + " " + specialEdition);
                        }

                        // Drops transferData when the user picks a different vehicle. This keeps
                        // step 2 from receiving details of a vehicle other than sn.
                        if (transferData != null && !TextUtils.equals(transferData.getSn(), vehicle.getSn())) {
                            transferData = null;
                        }
                        sn = vehicle.getSn();
                        vehicleName = vehicle.getName();
                        if (vehicleName != null && vehicleName.length() > 0) {
                            vehicleNameTv.setText(vehicleName);
                        } else {
                            vehicleNameTv.setText(sn);

                        }
                    }
                }
            }
        });
        mVehicleListWindow.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires for any of the three fields. The next action is enabled only when all three are
        // non-empty. For example, name "A", mobile "1" and an empty code leave it disabled.
        readOwnerInputs();
        if (ownerMobile.length() > 0) {
            if (ownerName.length() > 0 && verifyCode.length() > 0) {
                setTitleBarRightEnabled(true);
            } else {
                setTitleBarRightEnabled(false);
            }
        } else if (ownerMobile.length() <= 0) {
            setTitleBarRightEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView mTvRight) {

        // The form is built before validation. It is only used if every check below passes.
        readOwnerInputs();
        JSONObject formDate = new JSONObject();
        formDate.put("sn", sn);
        formDate.put("model", vehicleType);
        formDate.put("ownerName", ownerName);
        formDate.put("ownerTel", ownerMobile);
        formDate.put("verifyCode", verifyCode);
        // This is "" if no code request has succeeded yet.
        formDate.put("verifyToken", verifyToken);
        // These are the receiver values from this activity's extras and may be null. Step 2 reads
        // them back to prefill its fields.
        formDate.put("otherTel", receiverTel);
        formDate.put("otherName", otherName);

        Log.d(TAG, "form data: sn=" + sn + ", model=" + vehicleType);

        // Empty input returns without a message but resets the countdown, so a new code can be
        // requested.
        if (TextUtils.isEmpty(ownerName) || TextUtils.isEmpty(ownerMobile) || TextUtils.isEmpty(verifyCode)) {
            sendVerifyBtn.reset();
            return;
        }
        if (!PatternUtils.isMobileNumber(ownerMobile)) {
            ToastView.showToast(this, 0, getString(R.string.A3_3_Title_01_44));
            sendVerifyBtn.reset();
            return;
        }

        // Step 2 needs FORM_DATA. It also re-resolves sn from TRANSFER_DATA or SN, the same way
        // initValue does here.
        Intent intent = new Intent(TransferApplyStep1Activity.this, TransferApplyStep2Activity.class);
        intent.putExtra(TransferApplyStep2Activity.FORM_DATA, formDate.toJSONString());
        intent.putExtra(TransferApplyStep2Activity.SN, sn);
        intent.putExtra(TransferApplyStep2Activity.CLASSTYPE, classType);
        Log.d(TAG, ">>mTvRight>>>>2");
        if (transferData != null) {
            intent.putExtra(TRANSFER_DATA, transferData);
        }
        startActivity(intent);

        // Finishing means Back from step 2 does not return to this screen.
        TransferApplyStep1Activity.this.finish();


    }

    private void setupInputWatchers() {
        // Stays unavailable until the mobile watcher sees 11 characters.
        sendVerifyBtn.setAvailable(false);
        ownerNameEt.addTextChangedListener(this);
        ownerMobileEt.addTextChangedListener(this);
        verifyCodeEt.addTextChangedListener(this);
    }


    /**
     * 获取过户所需的验证码
     *
     * @param tel
     */
    private void requestVerifyCode(String tel) {
        // The server's data string becomes verifyToken, which the submitted form must carry
        // alongside the typed code.
        UserManager.sendVerifyCode(true, LoginShare.getInstance().getCountrycode(), tel, "", "transfer", new RequestDataCallback<String>() {
            @Override
            public void onSuccess(ResultSupport<String> result) {
                if (!isFinishing()) {
                    verifyToken = result.getData();
                }
            }

            @Override
            public void onFailure(String error, int code) {
                if (!isFinishing()) {
                    sendVerifyBtn.reset();
                    ToastView.showToast(getApplicationContext(), error);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the button field may be null here. Cancelling stops the countdown from
        // outliving the activity.
        if (sendVerifyBtn != null) {
            sendVerifyBtn.cancelCountDown();
        }
    }
}
