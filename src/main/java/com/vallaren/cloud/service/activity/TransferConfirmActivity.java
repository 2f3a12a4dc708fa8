/*
 * Screen where a pending vehicle transfer is confirmed or cancelled. It fills its views from a
 * parcelable TransferBean passed in the intent and lets the user request a verification code for
 * the receiver's mobile. It then sends that code, together with the token returned by the code
 * request, to confirm the transfer. The title bar's right action cancels the transfer and opens
 * TransferDetailActivity. The shared state is the bean read in initValue and verifyToken set by
 * the code callback, and both are read later by confirmTransfer. A successful confirm shows a
 * full-screen status toast, opens TransferHistoryActivity and finishes this screen.
 */
package com.vallaren.cloud.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.modules.transfer.bean.TransferBean;
import com.vallaren.cloud.manager.UserManager;
import com.vallaren.cloud.manager.TransferManager;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PatternUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.TimeButton;

public class TransferConfirmActivity extends BaseActivityNew implements View.OnClickListener {
    public static final String TAG = "TransferConfirmActivity";
    /**
     * Set only from the intent in initValue. cancelTransfer and confirmTransfer read its number
     * and SN, and initValue finishes the activity when it is absent.
     */
    private TransferBean transferBean;

    @BindView(R.id.et_receiver_mobile)
    EditText etReceiverMobile;

    @BindView(R.id.et_verify)
    EditText etVerify;

    @BindView(R.id.btn_get_verify)
    TimeButton tvGetVerify;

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

    @BindView(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Starts empty and is replaced by the data of a successful sendVerifyCode call.
     * confirmTransfer sends it as "verifyToken", so a confirm sent before that callback carries
     * the empty initial value.
     */
    private String verifyToken = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_transfer_confirm;
    }

    @Override
    protected void initViews() {
        // The code button stays disabled until the mobile field holds text that PatternUtils
        // accepts as a phone number.
        tvGetVerify.setAvailable(false);
        etReceiverMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                String s = text.toString();
                // Re-evaluated on every edit of the whole field text. A number that becomes
                // invalid disables the button again, and requestingCode being true also keeps it
                // disabled.
                if (PatternUtils.isPhoneNumber(s) && !requestingCode) {
                    tvGetVerify.setAvailable(true);
                } else {
                    tvGetVerify.setAvailable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void setEventListener() {
        btConfirm.setOnClickListener(this);
        tvGetVerify.setOnClickListener(this);
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        // Both a missing intent and a missing bean finish the screen, because every later action
        // depends on transferBean.
        Intent intent = getIntent();
        if (intent != null){
            transferBean = intent.getParcelableExtra("TRANSFERBEAN_KEY");
            if (transferBean != null) {
            	etReceiverMobile.setText(transferBean.getReceiverTel());
            	tvSubmitTime.setText(DateUtils.getInstance().formatDate(transferBean.getDate()));
            	tvServiceNum.setText(transferBean.getNo());
            	// Service type and status are fixed strings, not values from the bean.
            	tvServiceType.setText(R.string.C9_4_Title_02_30);
            	tvStatus.setText(R.string.C3_16_Title_13_10);
            	
            	tvCarType.setText(transferBean.getModel());
            	tvSn.setText(transferBean.getSn());
            	tvOwnerName.setText(transferBean.getOwnerName());
            	tvPhoneNum.setText(transferBean.getOwnerTel());
            	tvReceiverName.setText(transferBean.getReceiverName());
            	tvReceiverPhoneNum.setText(transferBean.getReceiverTel());
            }else {
            	
            	finish();
            }
        }else {
        	
        	finish();
        }
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.C9_4_Head_01_24);
    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        return getString(R.string.BT_02);
    }
    
	/**
	 * The right title, set to the BT_02 text in getTitleBarRightText, cancels the transfer.
	 */
	@Override
	protected void onTitleBarRightTitleClick(TextView rightTitle) {
		
		cancelTransfer();
	}
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_confirm:
                confirmTransfer();
                break;

            case R.id.btn_get_verify:
                // The number is trimmed and checked again on click. If it is invalid, a toast is
                // shown and the method returns before any request or countdown starts.
                String phone = etReceiverMobile.getText().toString().trim();
                if (!PatternUtils.isPhoneNumber(phone)){
                    ToastView.showToast(this, 0, getString(R.string.A3_3_Title_01_44));
                    return;
                }
                // The countdown starts right after the request is sent, without waiting for the
                // reply. A failed request calls reset on the button in onError.
                requestVerifyCode(phone);
                // 60 second countdown, ticking every second
                tvGetVerify.startCountDown(60, 1);
                break;

            default:
                break;
        }
    }

    /**
     * Read by the mobile text watcher: while true, a valid number does not enable the code button.
     */
    boolean requestingCode;
    private void requestVerifyCode(String phone){
        // The code is requested under the "transfer" tag, using the country code stored in
        // LoginShare and the phone typed by the user.
        UserManager.sendVerifyCode(true, LoginShare.getInstance().getCountrycode(), phone, "",
                "transfer", new RequestDataCallback<String>() {
                    @Override
                    public void onSuccess(ResultSupport<String> result) {

                        // The callback can arrive after the user has left the screen, so it does
                        // nothing once the activity is finishing.
                        if (isFinishing())
                            return;

                        // Kept for confirmTransfer, which sends it along with the typed code.
                        verifyToken = result.getData();
                    }

                    @Override
                    public void onError(String msg, int code) {
                        if (isFinishing())
                            return;

                        tvGetVerify.reset();
                        ToastView.showToast(getApplicationContext(), msg);
                    }
                });
    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    private void cancelTransfer(){

    	// The loading dialog is dismissed in both callbacks.
    	showLoadingDialog();
        Log.d(TAG, "cancelTransfer");
        TransferManager.cancelTransfer(transferBean.getNo(), new RequestDataCallback<String>() {
            @Override
            public void onSuccess(ResultSupport<String> result) {

            	
                dismissLoading();
	            Intent intent = new Intent(TransferConfirmActivity.this, TransferDetailActivity.class);
	            // The status is set to 3 locally before the bean is handed on.
	            // TransferDetailActivity parses this toString() value as JSON and reads its "no"
	            // field, so toString must yield such JSON.
	            transferBean.setStatus(3);
	            intent.putExtra(TransferDetailActivity.SERVICE_INFO_KEY, transferBean.toString());
	            startActivity(intent);
	            // Finishing removes this screen from the back stack, so going back from the detail
	            // screen does not return here.
	            finish();
            }

            @Override
            public void onError(String msg, int code) {

                if (isFinishing())
                    return;

                dismissLoading();
                ToastView.showToast(TransferConfirmActivity.this, msg);
            }
        });
    }
    public void confirmTransfer(){

        // Only the code is checked for emptiness. The mobile is sent as typed, after trimming.
        String verifyCode = etVerify.getText().toString().trim();
        String receiverMobile = etReceiverMobile.getText().toString().trim();

        if (TextUtils.isEmpty(verifyCode)){
            ToastView.showToast(this, getString(R.string.A2_9_Title_01_44));
            return;
        }

        showLoadingDialog();

        // The request body carries the receiver's phone, the typed code, the token from the code
        // request, and the vehicle SN and service number from the bean.
        JSONObject param = new JSONObject();
        param.put("phone", receiverMobile);
        param.put("code", verifyCode);
        param.put("verifyToken", verifyToken);
        param.put("mSn", transferBean.getSn());
        param.put("serviceNo", transferBean.getNo());

        TransferManager.confirmTransfer(param, new RequestDataCallback<String>() {


			@Override
			public void onSuccess(ResultSupport<String> result) {

                if (isFinishing())
                    return;
                // Both outcomes reset the code button and dismiss the loading dialog.
                tvGetVerify.reset();
                dismissLoading();
                // The toast uses the application context, so it stays visible after this activity
                // finishes below.
                showStatusPopup(R.mipmap.successful, getString(R.string.C9_7_Title_01_10));

                Intent intent = new Intent(TransferConfirmActivity.this, TransferHistoryActivity.class);
                // The history screen receives need_get_bind_vehicle_info set to true.
                intent.putExtra("need_get_bind_vehicle_info", true);
                startActivity(intent);
                finish();
			
			}

			@Override
			public void onError(String msg, int code) {

                if (isFinishing())
                    return;
                tvGetVerify.reset();
                dismissLoading();
                showStatusPopup(R.mipmap.failure, msg);
			}

        });
    }
    /**
     * Builds a one-off toast whose custom view holds the given icon and message. Gravity FILL
     * stretches it over the screen, and it shows for the short toast duration.
     */
    private void showStatusPopup(int icon, String message){
        View contentView = View.inflate(this, R.layout.layout_popup_status, null);
        ImageView ivStatus = (ImageView) contentView.findViewById(R.id.iv_status);
        TextView tvStatus = (TextView) contentView.findViewById(R.id.tv_status);

        ivStatus.setImageResource(icon);
        tvStatus.setText(message);

        Toast toast = new Toast(getApplicationContext());

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.FILL, 0, 0);
        toast.setView(contentView);
        toast.show();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The field may already be null here, as the binder's unbind sets it to null. Cancelling
		// stops a running countdown once the screen is gone.
		if (tvGetVerify!=null) {
			tvGetVerify.cancelCountDown();
		}
	}
    
}
