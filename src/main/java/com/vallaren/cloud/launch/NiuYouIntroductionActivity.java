/*
 * Introduction screen showing a fixed layout under a title bar; its right title-bar action starts
 * CityClubActivity from this activity's own context, so the club screen is pushed on top of this
 * one.
 */
package com.vallaren.cloud.launch;

import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;

public class NiuYouIntroductionActivity extends BaseActivityNew {

    @Override
    protected @NonNull
    String getTitleBarText() {
        return getString(R.string.PN_19);
    }

    @Override
    protected void initViews() {
        setTitleBarRightText(getString(R.string.BT_05));
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView titleView) {
        startActivity(new Intent(this, CityClubActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_niu_you_introduction;
    }
}
