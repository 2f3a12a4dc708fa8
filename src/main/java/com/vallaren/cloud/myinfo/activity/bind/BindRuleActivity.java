/*
 * Shows a binding rules page whose title and body depend on the product type passed in the intent.
 * initValue picks one of two string pairs, and the body text view gets a scrolling movement method
 * while listeners are set.
 */
package com.vallaren.cloud.myinfo.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.constant.CarType;

/**
 * 文件描述：scooter的绑定型规则介绍界面
 **/
public class BindRuleActivity extends BaseActivityNew {
    @BindView(R.id.bindrule_value)
    TextView bindrule_value;
    @BindView(R.id.rule_title)
    TextView rule_title;


    @Override
    protected int getContentView() {
        return R.layout.car_bind_rule_activity;
    }

    @Override
    protected void setEventListener() {
        // With this movement method the text view scrolls its own long content. clearEventListener
        // removes it again.
        bindrule_value.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    protected void clearEventListener() {
        bindrule_value.setMovementMethod(null);
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // If "CarProductType" passes CarType.isNctV1OrV3, the J4_5 strings are used; otherwise
            // the E2_15 ones. With a null intent both views keep their layout text.
            boolean isJVehicle = CarType.isNctV1OrV3(intent.getStringExtra("CarProductType"));
            if (isJVehicle) {
                rule_title.setText(R.string.J4_5_Text_01_40);
                bindrule_value.setText(R.string.J4_5_Text_02);
            } else {
                rule_title.setText(R.string.E2_15_Text_01_40);
                bindrule_value.setText(R.string.E2_15_Text_02);
            }
        }
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        // The title bar text is the same for both product types; only the page body differs.
        return getString(R.string.E2_15_Header_01_32);  //绑定规则
    }
}
