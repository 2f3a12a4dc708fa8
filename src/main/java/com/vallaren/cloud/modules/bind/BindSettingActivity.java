/*
 * Lets the user choose one of three bind verification modes for the car in the "sn" extra.
 * refresh() loads the current mode with getBindVerification and ticks the matching item. Tapping
 * an item sends setBindVerification and ticks it only once the server confirms. Success also sets
 * changed, which makes finish() post a BindManagerRefreshEvent with bindVerification. The
 * bind-rule footer opens BindRuleActivity and forwards the CarProductType extra.
 */
package com.vallaren.cloud.modules.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.manager.CarBindingRelateManager;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.ViewUtils;
import com.vallaren.cloud.view.SettingItemChooseLayout;

import com.vallaren.cloud.event.BindManagerRefreshEvent;

import app.toast2.ToastUtils;

import log.Logger2;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定设置页面
 */
public class BindSettingActivity extends BaseActivityNew implements View.OnClickListener {
    private static final String TAG = "BindSettingActivity";
    private SettingItemChooseLayout allowAllItem;
    private SettingItemChooseLayout needVerificationItem;
    private SettingItemChooseLayout refuseAllItem;
    private String serialNumber = "";
    /**
     * Set to true only by a successful update, and read in finish() to decide whether to post the
     * refresh event.
     */
    private boolean changed = false;
    private String carProductType;

    @Override
    protected void initValue(Bundle savedInstanceState) {
        super.initValue(savedInstanceState);
        changed = false;
        serialNumber = this.getIntent().getStringExtra("sn");
        carProductType = this.getIntent().getStringExtra("CarProductType");
    }

    @Override
    protected void initViews() {
        translucentStatusBar();
        // Pushes the content down by the status-bar height plus the title height, so it starts
        // below the title bar.
        View contentLayout = findViewById(R.id.contentLayout);
        ((ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams()).topMargin = getStatusBarHeight() +
                ViewUtils.getDimenPx(this, R.dimen.title_height);
        allowAllItem = (SettingItemChooseLayout)contentLayout.findViewById(R.id.allowAll);
        needVerificationItem = (SettingItemChooseLayout)contentLayout.findViewById(R.id.needVerification);
        refuseAllItem = (SettingItemChooseLayout)contentLayout.findViewById(R.id.refuseAll);
        View footLayout = findViewById(R.id.bind_rule);

        allowAllItem.setTitleAndDesc(R.string.E2_10_Title_01_20, R.string.E2_10_Text_01_256);
        needVerificationItem.setTitleAndDesc(R.string.E2_10_Title_02_20, R.string.E2_10_Text_02_256);
        refuseAllItem.setTitleAndDesc(R.string.E2_10_Title_03_20, R.string.E2_10_Text_03_256);

        allowAllItem.setOnClickListener(this);
        needVerificationItem.setOnClickListener(this);
        refuseAllItem.setOnClickListener(this);
        footLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Taps that ViewUtils.isFastClick reports as fast are dropped before any request is sent.
        if (ViewUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.allowAll:
                setBindVerification("1");
                break;
            case R.id.needVerification:
                setBindVerification("2");
                break;
            case R.id.refuseAll:
                setBindVerification("3");
                break;
            case R.id.bind_rule:
                Intent intent=new Intent(getApplicationContext(),BindRuleActivity.class);
                // Forwarded so the rule page can choose its title and text for this car type.
                intent.putExtra("CarProductType", carProductType);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void finish() {
        Logger2.d(TAG, "finish, changed=" + changed);
        // Posting only after a confirmed change avoids asking listeners to refresh when nothing
        // was saved.
        if (changed) {
            // 需要清空本地缓存数据
            BindManagerRefreshEvent event = new BindManagerRefreshEvent();
            event.bindVerification = true;
            EventBus.getDefault().post(event);
        }
        super.finish();
    }


    @Override
    protected int getContentView() {
        initTitleBar();
        return R.layout.car_bind_setting_activity;
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.E2_5_Title_01_20);
    }

    @Override
    protected void refresh() {
        loadBindVerification();
    }

    /**
     * 获取绑定验证
     */
    private void loadBindVerification() {
        Logger2.d(TAG, "getBindVerification");
        showLoadingDialog();

        CarBindingRelateManager.getBindVerification(serialNumber, new HttpCallback<String>(){
            @Override
            public void onSuccess(@NonNull ResultSupport<String> result) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // Goes straight to updateChoice, so a null or unrecognised value leaves all three
                // items unticked.
                String value = result.getData();
                Logger2.d(TAG, "getBindVerification, success:"+value);
                updateChoice(value);
            }

            @Override
            public void onError(@NonNull String msg, int code) {
                // Unlike the success path, this logs before the finishing check.
                Logger2.e(TAG, "getBindVerification, fail:"+msg);
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 设置验证
     * @param bindValue 授权类型的值: 1(允许自动绑定 ); 2(需要验证); 3(拒绝自动绑定)
     */
    private void setBindVerification(final String bindValue) {
        Logger2.d(TAG, "setBindVerification, bindValue = " + bindValue);
        showLoadingDialog();
        // The UI is not ticked until onSuccess, so a failed call leaves the previous choice shown
        // and only toasts the message.
        CarBindingRelateManager.setBindVerification(serialNumber, bindValue, new HttpCallback<String>(){
            @Override
            public void onSuccess(@NonNull ResultSupport<String> result) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();

                Logger2.d(TAG, "updateBindRequest, success");
                // Marks the page changed before ticking, and only on success.
                changed = true;
                updateChoice(bindValue);
            }

            @Override
            public void onError(@NonNull String msg, int code) {
                Logger2.e(TAG, "getBindVerification, fail:"+msg);
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.showToast(msg);
            }
        });
        // 修改绑定验证
        StatisticReporter.instance.reportBindSettingUpdate(bindValue);
    }

    /**
     * 更新选中的验证方式
     *
     * @param bindVerification 授权类型的值: 1(允许自动绑定 ); 2(需要验证); 3(拒绝自动绑定)
     */
    private void updateChoice(String bindVerification) {
        // Clears all three first, so at most one item stays ticked. For example, "2" leaves only
        // needVerificationItem ticked, and "4" leaves none.
        allowAllItem.setChoosed(false);
        needVerificationItem.setChoosed(false);
        refuseAllItem.setChoosed(false);
        if ("1".equals(bindVerification)) {
            allowAllItem.setChoosed(true);
        } else if ("2".equals(bindVerification)) {
            needVerificationItem.setChoosed(true);
        } else if ("3".equals(bindVerification)) {
            refuseAllItem.setChoosed(true);
        }
    }
}
