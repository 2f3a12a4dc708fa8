package com.vallaren.cloud.launch;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.utils.NavigationUtils;

/**
 * Static screen whose right title-bar action opens the recommended circles (the clubs) through NavigationUtils using the
 * application context, so the launch does not depend on this activity staying alive.
 */
public class CityClubActivity extends BaseActivityNew {

    @Override
    protected @NonNull
    String getTitleBarText() {
        return getString(R.string.PN_125);
    }

    @Override
    protected void initViews() {
        setTitleBarRightText(getString(R.string.BT_03));
    }



    @Override
    protected void onTitleBarRightTitleClick(TextView titleView) {
        NavigationUtils.openRecommendCircle(getApplicationContext());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_city_club;
    }
}
