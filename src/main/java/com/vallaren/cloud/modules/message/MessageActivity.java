package com.vallaren.cloud.modules.message;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;

/**
 * The message centre: the service tab (notifications, NotificationTabFragment) and the activity tab
 * (ActivityTabFragment). The "index" extra picks the tab as the push and deep-link routers number
 * them: 0 friends, 1 service, 2 activity. The friends tab's page is not in this app, so its tab
 * stays hidden and index 0 opens the service tab.
 */
public class MessageActivity extends BaseActivityNew implements View.OnClickListener {
    public static final int TAB_SERVICE = 1;
    public static final int TAB_ACTIVITY = 2;

    private Fragment serviceFragment;
    private Fragment activityFragment;
    private int currentTab = -1;

    @Override
    protected int getContentView() {
        return R.layout.message_activity;
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.niuYouTv).setVisibility(View.GONE);
        findViewById(R.id.niuYouIndicator).setVisibility(View.GONE);
        findViewById(R.id.niuYouCountTv).setVisibility(View.GONE);
        findViewById(R.id.serviceCountTv).setVisibility(View.GONE);
        findViewById(R.id.activityCountTv).setVisibility(View.GONE);
    }

    @Override
    protected void initValue(@Nullable Bundle savedInstanceState) {
        super.initValue(savedInstanceState);
        int index = getIntent().getIntExtra("index", TAB_SERVICE);
        selectTab(index == TAB_ACTIVITY ? TAB_ACTIVITY : TAB_SERVICE);
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        findViewById(R.id.serviceTv).setOnClickListener(this);
        findViewById(R.id.activityTv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.serviceTv) {
            selectTab(TAB_SERVICE);
        } else if (v.getId() == R.id.activityTv) {
            selectTab(TAB_ACTIVITY);
        }
    }

    /**
     * Shows the tab's page, adding it on first use and hiding the other one.
     */
    void selectTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        currentTab = tab;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment show;
        Fragment hide;
        if (tab == TAB_ACTIVITY) {
            if (activityFragment == null) {
                activityFragment = new ActivityTabFragment();
                transaction.add(R.id.container, activityFragment);
            }
            show = activityFragment;
            hide = serviceFragment;
        } else {
            if (serviceFragment == null) {
                serviceFragment = new NotificationTabFragment();
                transaction.add(R.id.container, serviceFragment);
            }
            show = serviceFragment;
            hide = activityFragment;
        }
        transaction.show(show);
        if (hide != null) {
            transaction.hide(hide);
        }
        transaction.commitAllowingStateLoss();
        findViewById(R.id.serviceIndicator).setVisibility(tab == TAB_SERVICE ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.activityIndicator).setVisibility(tab == TAB_ACTIVITY ? View.VISIBLE : View.INVISIBLE);
    }
}
