/*
 * Confirmation page shown after a binding application is sent. initViews hides the teaching button
 * on overseas builds, or when the "CarProductType" extra is not "native", ignoring case. The close
 * icon and the back key both finish the SN capture, car binding and send pages through
 * ActivityListUtils, then this page. The teaching button finishes the send and capture pages and
 * opens the tutorial, while the other button finishes only the send page.
 */
package com.vallaren.cloud.modules.bind;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaren.cloud.R;
import com.vallaren.cloud.carbinding.CarBindingActivity;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.constant.Constants;
import com.vallaren.cloud.modules.tutorial.NewComerTeachingActivity;
import com.vallaren.cloud.utils.ActivityListUtils;
import com.vallaren.utils.DensityUtil;

/**
 * 绑定成功页
 */
public class BindingApplicationSuccessActivity extends BaseActivityNew {

    /**
     * Package-private so the ButterKnife binding class can assign it once the layout is set.
     */
    @BindView(R.id.btn_application_success_teach)
    TextView btnApplicationSuccessTeach;
    @BindView(R.id.btn_application_success_other)
    TextView btnApplicationSuccessOther;

    @Override
    protected int getContentView() {
        return R.layout.activity_binding_application_success;
    }

    @Override
    protected void initViews() {
        setTitleBarRightIcon(R.mipmap.binding_app_cancel);
        // If the extra is missing it is null, equalsIgnoreCase returns false, and the teaching
        // button is hidden.
        String carProductType = getIntent().getStringExtra("CarProductType");

        //海外版车辆以及不是本土车辆时不显示教学
        if (Constants.IS_OVERSEAS) {
            hideTeachButton();
        } else if (!"native".equalsIgnoreCase(carProductType)) {  //国内版
            hideTeachButton();
        }
    }

    //隐藏教学按钮
    private void hideTeachButton() {
        btnApplicationSuccessTeach.setVisibility(View.GONE);
        // The cast requires the remaining button's parent to be a RelativeLayout. It then gets a
        // 15 dp bottom margin, converted to pixels for this screen's density.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnApplicationSuccessOther.getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dp2px(this, 15.0F);
        btnApplicationSuccessOther.setLayoutParams(layoutParams);
    }

    @Override
    protected void onTitleBarRightIconClick(View view) {
        // Removes the whole binding flow behind this page, so closing does not lead back to the
        // scan or send screens.
        ActivityListUtils.getInstance().finishActivity(CaptureSNActivity.class);
        ActivityListUtils.getInstance().finishActivity(CarBindingActivity.class);
        ActivityListUtils.getInstance().finishActivity(BindingApplicationSendActivity.class);
        finish();
    }

    @Override
    protected boolean isShowGoback() {
        // No back arrow is shown, so the right-hand icon and the hardware back key are the ways to
        // leave.
        return false;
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

    @OnClick({R.id.btn_application_success_teach, R.id.btn_application_success_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_application_success_teach:   //查看教材
                openTeachingPage();
                break;
            case R.id.btn_application_success_other:     //完成剩下流程
                // Leaves CaptureSNActivity and CarBindingActivity open, so the user returns to the
                // earlier flow.
                finishToOtherFlow();
                break;
        }
    }

    //关闭申请发送页并结束当前页
    private void finishToOtherFlow() {
        ActivityListUtils.getInstance().finishActivity(BindingApplicationSendActivity.class);
        finish();
    }

    //打开教学页
    private void openTeachingPage() {
        // Unlike the close path, CarBindingActivity is not finished here; it stays beneath the
        // tutorial.
        ActivityListUtils.getInstance().finishActivity(BindingApplicationSendActivity.class);
        ActivityListUtils.getInstance().finishActivity(CaptureSNActivity.class);
        Intent intent = new Intent(this, NewComerTeachingActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Does the same teardown as the close icon, then still hands the event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityListUtils.getInstance().finishActivity(CaptureSNActivity.class);
            ActivityListUtils.getInstance().finishActivity(CarBindingActivity.class);
            ActivityListUtils.getInstance().finishActivity(BindingApplicationSendActivity.class);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
