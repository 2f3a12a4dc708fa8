/*
 * Screen that only inflates the alarm sensitivity layout and sets its title. Every setup hook of
 * the base activity is left empty, so this class wires and loads no views.
 */
package com.vallaren.cloud.myinfo.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;

public class AlarmSensitivityActivity extends BaseActivityNew {
    /**
     * 返回layout布局id
     *
     * @return layoutId
     */
    @Override
    protected int getContentView() {
        // Everything shown on this screen comes from this layout.
        return R.layout.alarm_sensitivity;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {

    }

    /**
     * 设置点击事件
     */
    @Override
    protected void setEventListener() {

    }

    /**
     * 界面状态检查，根据已情况设置界面
     */
    @Override
    protected void refresh() {

    }

    /**
     * 设置初始化数据
     */
    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    @Override
    protected
    @NonNull
    String getTitleBarText() {
        return getString(R.string.J4_2_Title_02_20);
    }
}
