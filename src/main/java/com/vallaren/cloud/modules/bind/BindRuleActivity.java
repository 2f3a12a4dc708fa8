/*
 * Shows the binding rules as a title and a scrollable body, choosing which pair of strings to show
 * from the "CarProductType" extra. initViews finds the two text views and initValue fills them.
 * setEventListener and clearEventListener attach and remove the ScrollingMovementMethod that lets
 * the body scroll inside its TextView.
 */
package com.vallaren.cloud.modules.bind;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.constant.CarType;

public class BindRuleActivity extends BaseActivityNew {
    private TextView ruleValueView;
    private TextView ruleTitleView;

    @Override
    protected void initViews() {
        super.initViews();
        translucentStatusBar();

        ruleValueView = (TextView) findViewById(R.id.bindrule_value);
        ruleTitleView = (TextView) findViewById(R.id.rule_title);
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        // 设置文字内容
        Intent intent = getIntent();
        // With no intent, both views keep whatever text the layout defines.
        if (intent != null) {
            // 根据车型不同,有些标题和内容需要调整
            String carProductType = intent.getStringExtra("CarProductType");
            // Types for which CarType.isNctV1OrV3 returns true get the J4_5 pair, and every other
            // type gets the E2_15 pair.
            if (CarType.isNctV1OrV3(carProductType)) {
                ruleTitleView.setText(R.string.J4_5_Text_01_40);
                ruleValueView.setText(R.string.J4_5_Text_02);
            } else {
                ruleTitleView.setText(R.string.E2_15_Text_01_40);
                ruleValueView.setText(R.string.E2_15_Text_02);
            }
        }
    }

    @Override
    protected int getContentView() {
        initTitleBar();
        return R.layout.car_bind_rule_activity;
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.E2_15_Header_01_32);
    }

    @Override
    protected void setEventListener() {
        // Without this, a long body would be cut off at the view's height instead of scrolling.
        ruleValueView.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    protected void clearEventListener() {
        ruleValueView.setMovementMethod(null);
    }
}
