/*
 * Main tabbed screen with five tabs, each index 0 to 4 mapped both to a bottom TextView and to a
 * fragment. initViews builds the tab map and takes the application's React instance manager.
 * initValue then creates or recovers the fragments and selects the starting tab. The lifecycle,
 * back and new-intent callbacks forward to that manager while it is set. An event-bus subscriber
 * shows or hides the tab 2 button.
 */
package com.vallaren.cloud;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseMainActivityNew;
import com.vallaren.cloud.event.ButterBBSEvent;
import com.vallaren.cloud.friends.fragment.FriendsMainFragmentNew;
import com.vallaren.cloud.mall.MallMainFragment;
import com.vallaren.cloud.myinfo.fragment.MyInfoMainFragment;
import com.vallaren.cloud.niustatus.fragment.NiuStatesMainFragmentNew;
import com.vallaren.cloud.service.fragment.ServiceMainFragmentNew;
import com.vallaren.cloud.statistic.BaiduEventStatistic;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.Log;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivityNew extends BaseMainActivityNew implements DefaultHardwareBackBtnHandler {
    protected FriendsMainFragmentNew friendsFragment;
    protected MallMainFragment mallFragment;

    @Override
    protected void initViews() {
        super.initViews();
        // Taken from the application's React Native host, so the manager is shared with the rest
        // of the app; the callbacks below report this activity's lifecycle to it.
        reactInstanceManager = MyApplication.mContext.getReactNativeHost().getReactInstanceManager();
        if (getIntent() != null) {
            // Read here so that initValue opens tab 4 instead of the default or saved tab.
            isFromLanguageSettings = "LanguageSettings".equals(getIntent().getStringExtra("from"));
        }
        // Keys must match the mFragments order in initValue; onBackPressed, onFragmentChanged and
        // the event handler all treat index 2 as the friends tab.
        mTabs = new HashMap<>();
        mTabs.put(0, ((TextView) findViewById(R.id.main_buttom_state)));
        mTabs.put(1, ((TextView) findViewById(R.id.main_buttom_service)));
        mTabs.put(2, ((TextView) findViewById(R.id.main_buttom_friends)));
        mTabs.put(3, ((TextView) findViewById(R.id.main_buttom_mall)));
        mTabs.put(4, ((TextView) findViewById(R.id.main_buttom_my_info)));
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        currentTabIndex = -1;

        if (savedInstanceState == null) {
            mNiuStatesMainFragmentNew = new NiuStatesMainFragmentNew();
            friendsFragment = new FriendsMainFragmentNew();
            mServiceMainFragmentNew = new ServiceMainFragmentNew();
            mMyInfoMainFragment = new MyInfoMainFragment();
            mallFragment = new MallMainFragment();
        } else {
            // After recreation the FragmentManager has already re-added the old fragments, so they
            // are matched by type and reused rather than adding duplicate instances.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof NiuStatesMainFragmentNew) {
                        mNiuStatesMainFragmentNew = (NiuStatesMainFragmentNew) fragment;
                    } else if (fragment instanceof FriendsMainFragmentNew) {
                        friendsFragment = (FriendsMainFragmentNew) fragment;
                    } else if (fragment instanceof ServiceMainFragmentNew) {
                        mServiceMainFragmentNew = (ServiceMainFragmentNew) fragment;
                    } else if (fragment instanceof MyInfoMainFragment) {
                        mMyInfoMainFragment = (MyInfoMainFragment) fragment;
                    } else if (fragment instanceof MallMainFragment) {
                        mallFragment = (MallMainFragment) fragment;
                    }
                }
            }

            // Any type not found among the restored fragments is created fresh, so all five map
            // entries end up non-null.
            if (mNiuStatesMainFragmentNew == null) {
                mNiuStatesMainFragmentNew = new NiuStatesMainFragmentNew();
            }
            if (friendsFragment == null) {
                friendsFragment = new FriendsMainFragmentNew();
            }
            if (mServiceMainFragmentNew == null) {
                mServiceMainFragmentNew = new ServiceMainFragmentNew();
            }
            if (mMyInfoMainFragment == null) {
                mMyInfoMainFragment = new MyInfoMainFragment();
            }
            if (mallFragment == null) {
                mallFragment = new MallMainFragment();
            }
        }

        // Same index order as mTabs.
        mFragments = new HashMap<>();
        mFragments.put(0, mNiuStatesMainFragmentNew);
        mFragments.put(1, mServiceMainFragmentNew);
        mFragments.put(2, friendsFragment);
        mFragments.put(3, mallFragment);
        mFragments.put(4, mMyInfoMainFragment);

        if (isFromLanguageSettings) {
            switchToFragment(4);
        } else {
            // A fresh start opens tab 0; after recreation the index saved under "currentTabIndex"
            // is used, falling back to 0 if it is absent.
            switchToFragment(savedInstanceState != null ? savedInstanceState.getInt("currentTabIndex", 0) : 0);
        }

        customizeHandler = new CustomizeHandler(this);

        Log.d("BaseMainActivityNew", "currentTabIndex=" + currentTabIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the friends fragment is handed results explicitly; the other tab fragments are not
        // forwarded anything here.
        if (friendsFragment != null) {
            friendsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reactInstanceManager != null) {
            // Passes this activity as the back-button handler, so React Native calls
            // invokeDefaultOnBackPressed when it does not consume a back press.
            reactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The friends tab is React Native; let it handle back only when overlays are allowed
        if (null != reactInstanceManager && 2 == currentTabIndex
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
            // In every other case, including pre-M devices, the exit dialog is shown instead.
            reactInstanceManager.onBackPressed();
        } else {
            showExitDialog();
        }
    }

    /**
     * Left empty, so when React Native passes a back press back to the activity nothing further
     * happens.
     */
    @Override
    public void invokeDefaultOnBackPressed() {

    }

    @Override
    protected void onFragmentChanged(int position) {
        // Only visits to tab 2 are reported to the statistics helper.
        if (position == 2) {
            BaiduEventStatistic.visitNiuyou(getApplicationContext());
        }
    }

    /**
     * Set in initViews and cleared in onDestroy; each forwarding callback checks it for null
     * first.
     */
    private ReactInstanceManager reactInstanceManager;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != reactInstanceManager) {
            reactInstanceManager.onNewIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != reactInstanceManager) {
            reactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != reactInstanceManager) {
            reactInstanceManager.onHostDestroy(this);
            // Cleared so that any callback arriving after destruction skips the manager.
            reactInstanceManager = null;
        }
    }

    /**
     * Delivered on the main thread because the handler changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ButterBBSEvent event) {
        // mTabs stays null until initViews runs, so an early event is ignored.
        if (mTabs != null && mTabs.size() > 2) {
            if (event.isShow()) {
                // Only the tab 2 button is shown or hidden; the fragment map and the current tab
                // are left unchanged.
                mTabs.get(2).setVisibility(View.VISIBLE);
            } else {
                mTabs.get(2).setVisibility(View.GONE);
            }
        }
    }
}
