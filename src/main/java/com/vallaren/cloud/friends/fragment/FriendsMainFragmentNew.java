/*
 * Container fragment that shows either the React Native friends screen or a blank fallback in
 * fragment_container, depending on whether the app may draw over other apps. initViews creates
 * both child fragments, or recovers them after a restore, and maps them to tab indexes. If the
 * permission is already granted it shows the main tab at once; otherwise it asks through a
 * two-button dialog. Settings screens opened with request code 1111 lead onActivityResult to post
 * a delayed message. handleMessage then rechecks the permission and calls switchTab to show the
 * main or the blank tab. currentTabIndex records the tab that switchTab last committed.
 */
package com.vallaren.cloud.friends.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.view.ToastView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 空白界面和主界面切换
 */
public class FriendsMainFragmentNew extends BaseFragmentNew implements View.OnClickListener, CustomizeHandler.HandlerCallback {

    private static final String TAG = "FriendsMainFragmentNew";

    protected FriendsMainFragment friendsMainFragment;
    protected FriendsMainFragmentBlank friendsMainFragmentBlank;

    /**
     * Maps each tab index to its child fragment; it is built in initViews, so switchTab must not
     * run before that.
     */
    protected Map<Integer, BaseFragmentNew> fragmentsByIndex;
    /**
     * -1 means no tab has been committed yet; in that case switchTab hides nothing, and
     * onHiddenChanged uses the value to decide whether to ask again.
     */
    protected int currentTabIndex = -1;

    public static final int TAB_BLANK_INDEX = 0;
    public static final int TAB_MAIN_INDEX = 1;

    /**
     * Created lazily when a 1111 result arrives, with this fragment as its HandlerCallback, and
     * reused after that.
     */
    protected CustomizeHandler handler;
    /**
     * Set when the overlay permission is missing at setup or when the fragment is revealed; while
     * it is true, initViews does not show the main tab.
     */
    protected boolean overlayPermissionPending;

    @Override
    protected int getLayoutId() {
        return R.layout.service_main_fragment_new;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // A fresh start builds new children. After a restore the child manager already holds the
        // earlier instances, so they are reused instead of adding duplicates.
        if (savedInstanceState == null) {
            friendsMainFragment = new FriendsMainFragment();
            friendsMainFragmentBlank = new FriendsMainFragmentBlank();
        } else {
            List<Fragment> fragmentList = getChildFragmentManager().getFragments();
            if (fragmentList != null && fragmentList.size() > 0) {
                for (Fragment fragment : fragmentList) {
                    if (fragment instanceof FriendsMainFragment) {
                        friendsMainFragment = (FriendsMainFragment) fragment;
                    } else if (fragment instanceof FriendsMainFragmentBlank) {
                        friendsMainFragmentBlank = (FriendsMainFragmentBlank) fragment;
                    }
                }
            }
            // Any child not found among the restored fragments is created anew.
            if (friendsMainFragment == null) {
                friendsMainFragment = new FriendsMainFragment();
            }
            if (friendsMainFragmentBlank == null) {
                friendsMainFragmentBlank = new FriendsMainFragmentBlank();
            }
        }
        fragmentsByIndex = new HashMap<>();
        fragmentsByIndex.put(TAB_BLANK_INDEX, friendsMainFragmentBlank);
        fragmentsByIndex.put(TAB_MAIN_INDEX, friendsMainFragment);
        // Only API 23 and up checks canDrawOverlays; older versions go straight to the main tab.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(MyApplication.mContext)) {
            overlayPermissionPending = true;
            showOverlayPermissionDialog();
        }
        if (!overlayPermissionPending) {
            switchTab(TAB_MAIN_INDEX);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        Log.d(TAG, "onHiddenChanged" + currentTabIndex + "==" + hidden);

        // Asks again when the fragment becomes visible, no tab has been committed yet and the
        // permission is still missing; once any tab has been shown, this stays silent.
        if (!hidden && currentTabIndex == -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !Settings.canDrawOverlays(MyApplication.mContext)) {
            overlayPermissionPending = true;
            showOverlayPermissionDialog();
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View view) {


    }


    /**
     * The left button settles on the blank tab. The right button tries the overlay settings screen
     * first, then app details, then general settings.
     */
    private void showOverlayPermissionDialog() {
        TwoButtonMsgDialog dialog = new TwoButtonMsgDialog(mActivity);
        dialog.setTitle(R.string.A5_12_Title_01_24);
        dialog.setMessage(R.string.A5_12_Text_01);
        dialog.setLeftButtonText(R.string.BT_02);
        dialog.setRightButtonText(R.string.BT_30);
        dialog.setButtonClickListener(new TwoButtonDialog.DialogBtnClickListener() {
            @Override
            public void onLeftBtnClick(View v) {
                switchTab(TAB_BLANK_INDEX);
            }

            @Override
            public void onRightBtnClick(View v) {

                Intent overlayIntent = new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getContext().getPackageName()));
                if (overlayIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    // Started through the activity with code 1111, so the choice of tab waits for
                    // onActivityResult and handleMessage.
                    getActivity().startActivityForResult(overlayIntent, 1111);
                } else {
                    // Without an overlay screen the blank tab is shown right away, because the
                    // details page is opened with startActivity and returns no result to recheck.
                    switchTab(TAB_BLANK_INDEX);
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // The fallback reuses the same intent, switching to general settings
                        // without the package URI; a failure there is dropped.
                        intent.setAction(Settings.ACTION_SETTINGS);
                        intent.setData(null);
                        try {
                            getActivity().startActivity(intent);
                        } catch (Exception ex) {
                        }
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * index must be TAB_BLANK_INDEX or TAB_MAIN_INDEX; any other key gets null from the map and
     * fails. Example: going from -1 to 1 adds main, hides nothing and sets currentTabIndex to 1.
     * Going on to 0 adds blank, hides main and sets the index to 0. The commit itself is applied
     * later on the main thread.
     */
    protected synchronized void switchTab(int index) {

        Log.d("tag", "currentTabIndex=" + currentTabIndex + "=index=" + index);

        // When the fragment is detached, nothing is committed and currentTabIndex keeps its old
        // value.
        if (isAdded()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            Log.d("tag", "isAdded=" + fragmentsByIndex.get(index).isAdded());

            if (!fragmentsByIndex.get(index).isAdded()) {
                ft.add(R.id.fragment_container, fragmentsByIndex.get(index));
            } else {
                ft.show(fragmentsByIndex.get(index));
            }

            // Reselecting the current tab only shows it again; with no previous tab, nothing is
            // hidden.
            if (currentTabIndex != index && currentTabIndex != -1) {
                ft.hide(fragmentsByIndex.get(currentTabIndex));
            }

            ft.commit();
            currentTabIndex = index;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ReactNativeFragmentNew", "onActivityResult=" + "requestCode=" + requestCode + "=resultCode=" + resultCode + "=" + "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);

        // The permission is not checked here. Message 1111 is posted 1000 ms later on API 26 and
        // up and 1 ms later below that, and handleMessage does the check.
        if (requestCode == 1111) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (handler == null) {
                    handler = new CustomizeHandler(this);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    handler.sendEmptyMessageDelayed(1111, 1000);
                } else {
                    handler.sendEmptyMessageDelayed(1111, 1);

                }
            }
        }

        // Results, including 1111, are passed on to friendsMainFragment only while the main tab is
        // current.
        if (currentTabIndex == TAB_MAIN_INDEX) {
            if (friendsMainFragment != null) {
                friendsMainFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public void handleMessage(Message msg) {
        // Nothing happens when mActivity is null or finishing, so a late message after leaving has
        // no effect.
        if (mActivity != null && !mActivity.isFinishing()) {
            switch (msg.what) {
                case 1111: {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // If permission is granted, show a success toast and the main tab. If it
                        // is denied, show the blank tab and a toast that joins two strings with a
                        // blank line between them.
                        if (Settings.canDrawOverlays(MyApplication.mContext)) {
                            ToastView.showToast(MyApplication.mContext, R.string.A5_13_Title_01_20, "");
                            switchTab(TAB_MAIN_INDEX);
                        } else {
                            switchTab(TAB_BLANK_INDEX);
                            ToastView.showToast(MyApplication.mContext, 0, getString(R.string.A5_4_Title_01_24) + "\n\n" + getString(R.string.A5_14_Text_01));
                        }
                    }
                    break;
                }
            }
        }
    }
}
