/*
 * Shows the confirmation screen after a binding application and offers two exits: back out of the
 * send step, or on to the newcomer teaching screen. Every exit, whether the cancel icon, the back
 * key or either button, asks ActivityListUtils to finish earlier binding screens by class and then
 * finishes this one. The exits differ only in which screens they close. The teaching button
 * appears only when the product type extra allows it.
 */
package com.vallaren.cloud.carbinding;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.constant.Constants;
import com.vallaren.cloud.service.fragment.NewCommerTeachingActivity;
import com.vallaren.cloud.utils.ActivityListUtils;
import com.vallaren.utils.DensityUtil;

public class BindingApplicationSuccessActivity extends BaseActivityNew{

    @BindView(R.id.btn_application_success_other)
    Button btnApplicationSuccessOther;
    @BindView(R.id.btn_application_success_teach)
    Button btnApplicationSuccessTeach;

    @Override
    protected int getContentView() {
        return R.layout.activity_binding_application_success;
    }

    @Override
    protected void initViews() {
        // The cancel icon takes the place of the back arrow, which isShowGoback hides, and
        // onTitleBarRightIconClick handles its clicks.
        setTitleBarRightIcon(R.mipmap.binding_app_cancel);
        String carProductType = getIntent().getStringExtra("CarProductType");
        // The teaching button is shown only outside the overseas build and when the product type
        // equals "native", ignoring case. A null or any other type hides it.
        if(Constants.IS_OVERSEAS){
            adjustOtherButtonMargin();
        }
        else{
            if(!"native".equalsIgnoreCase(carProductType)){
                adjustOtherButtonMargin();
            }
        }

    }

    /**
     * Hides the teaching button and gives the remaining button a 15 dp bottom margin, converted to
     * pixels for this screen's density. The cast requires the button's parent to be a
     * RelativeLayout.
     */
    private void adjustOtherButtonMargin(){
        btnApplicationSuccessTeach.setVisibility(View.GONE);
        RelativeLayout.LayoutParams otherLayoutParams =(RelativeLayout.LayoutParams)btnApplicationSuccessOther.getLayoutParams();
        otherLayoutParams.bottomMargin = DensityUtil.dip2px(this, 15.0F);
        btnApplicationSuccessOther.setLayoutParams(otherLayoutParams);
    }

    @Override
    protected void onTitleBarRightIconClick(View v) {//点击取消
        // Cancel unwinds the whole flow: the scanner, the manual-entry screen and the send screen
        // are all asked to finish before this screen closes.
        ActivityListUtils.getInstance().finishActivity(CaptureSNActivity.class);
        ActivityListUtils.getInstance().finishActivity(CarBindingActivity.class);
        ActivityListUtils.getInstance().finishActivity(BindingApplicationSendActivity.class);
        finish();
    }

    /**
     * With the back arrow hidden, this screen is left only through the cancel icon, the back key
     * or one of the two buttons.
     */
    @Override
    protected boolean isShowGoback() {
        return  false;
    }

    @Override
    protected void setEventListener() {

    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.A4_9_Header_01_32);
    }

    @OnClick({R.id.btn_application_success_other, R.id.btn_application_success_teach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_application_success_other:
                finishToSendPage();
                break;
            case R.id.btn_application_success_teach:
                //打开新手导航页
                openTeachingPage();
                break;
        }
    }

    /**
     * Closes only the send screen and this one. Unlike cancel, it leaves the scanner and
     * manual-entry screens in place.
     */
    private void finishToSendPage(){
        ActivityListUtils.getInstance().finishActivity(BindingApplicationSendActivity.class);
        finish();
    }

    /**
     * Closes the send and scan screens but not the manual-entry screen. It starts the teaching
     * screen before finishing itself.
     */
    private void openTeachingPage(){
        ActivityListUtils.getInstance().finishActivity(BindingApplicationSendActivity.class);
        ActivityListUtils.getInstance().finishActivity(CaptureSNActivity.class);
        startActivity(new Intent(this, NewCommerTeachingActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//手机返回点击取消
        // The back key runs the same unwind as the cancel icon. The event still goes on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            ActivityListUtils.getInstance().finishActivity(CaptureSNActivity.class);
            ActivityListUtils.getInstance().finishActivity(CarBindingActivity.class);
            ActivityListUtils.getInstance().finishActivity(BindingApplicationSendActivity.class);
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }
}
