/*
 * Edits the remark name shown for a user bound to a device. initViews takes the bound user and the
 * device serial from the intent, initValue shows the formatted phone and the current nickname, and
 * the title bar's right action sends the trimmed text to UserManager.renameBindUser behind a
 * loading dialog. A successful rename sets a flag that makes finish() post a
 * BindManagerRefreshEvent for the bound-user list, so subscribers to that event learn the list
 * changed once this screen closes.
 */
package com.vallaren.cloud.myinfo.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.modules.bind.bean.BinderOfCar;
import com.vallaren.cloud.event.BindManagerRefreshEvent;
import com.vallaren.cloud.manager.UserManager;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PhoneNoUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import org.greenrobot.eventbus.EventBus;

/**
 * 功    能：修改用户备注 <br>
 */
public class ModifyRemark extends BaseActivityNew {

    private final static String TAG="ModifyRemark";

    @BindView(R.id.tv_phone)
    TextView tvPhone;//电话

    @BindView(R.id.et_nickname)
    EditText etNickname;//备注名称

    @BindView(R.id.iv_clear)
    ImageView ivClear;

    private BinderOfCar carBindUser;
    private String deviceSn;

    /**
     * Set true only in the rename success callback; finish() reads it to decide whether to post
     * the refresh event.
     */
    private boolean changed=false;//是否修改了称呼

    @Override
    protected int getContentView() {
        return R.layout.my_info_modify_remark;
    }

    @Override
    protected void initViews() {
        changed=false;
        // Expects extras "data" (a BinderOfCar) and "sn"; initValue reads carBindUser without a
        // null check.
        carBindUser = (BinderOfCar)getIntent().getSerializableExtra("data");
        deviceSn = getIntent().getStringExtra("sn");
    }

    @Override
    protected void setEventListener() {
        bindClearButton();
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        // The phone number is passed to PhoneNoUtils.formatPhoneNo with an empty first argument
        // before it is displayed.
        tvPhone.setText(PhoneNoUtils.formatPhoneNo("", carBindUser.getTel()));
        etNickname.setText(carBindUser.getNickname());
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.E2_6_Title_05_24);
    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        return getString(R.string.BT_25);
    }

    /**
     * 是否使用加载对话框
     */
    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    private void bindClearButton(){
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etNickname.setText("");
            }
        });
    }

    /**
     * 标题栏右侧按钮事件响应
     */
    @Override
    protected void onTitleBarRightTitleClick(TextView rightText) {
        // Surrounding spaces are trimmed, so input made only of spaces is sent as an empty remark.
        String remark = etNickname.getText().toString().trim();
        updateRemark(remark);
    }

    void updateRemark(final String remark){
        showLoadingDialog();
        UserManager.renameBindUser(deviceSn,carBindUser.getUserid(), remark, new RequestDataCallback() {
            @Override
            public void onSuccess(ResultSupport success) {
                // The response can arrive after the screen started closing; returning early skips
                // the toast and UI work on a finishing activity.
                if(isFinishing()){
                    return;
                }
                dismissLoading();
                changed=true;
                // An empty remark keeps the screen open with its own toast, e.g. input "  " trims
                // to "" and shows E2_8_Text_01; any other text shows E2_8_Text_02 and closes.
                if(remark.length()<=0){
                    ToastView.showToast(getApplicationContext(),getString(R.string.E2_8_Text_01));
                }else {
                    ToastView.showToast(getApplicationContext(), R.string.E2_8_Text_02);
                    finish();
                }
            }

            @Override
            public void onError(String error_desc, int error_code) {
                if(isFinishing()){
                    return;
                }
                dismissLoading();
                // A failure shows the error description and leaves the screen open, so the user
                // can send again.
                ToastView.showToast(getApplicationContext(),error_desc);
            }
        });
    }


    @Override
    public void finish() {
        Log.d(TAG, "finish, changed=" + changed);
        // Runs on every close through finish(), so after a successful empty-remark rename the
        // later close still posts the event.
        if(changed) {
            BindManagerRefreshEvent event=new BindManagerRefreshEvent();
            event.bindUserList=true;
            EventBus.getDefault().post(event);
        }
        super.finish();
    }
}
