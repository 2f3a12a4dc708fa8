/*
 * Fallback screen that FriendsMainFragmentNew shows in place of the React Native view. It inflates
 * react_native_null and wires one button that sends the user to grant the draw-over-other-apps
 * permission. Clicks are throttled. On each accepted click the handler tries a chain of settings
 * screens in order: the overlay screen first, then this app's details page, then general settings.
 */
package com.vallaren.cloud.friends.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.utils.UIUtils;

/**
 * 空白Fragment
 */
public class FriendsMainFragmentBlank extends BaseFragmentNew {

    /**
     * Set by FriendsMainFragmentBlank_ViewBinding; null before binding and after unbind.
     */
    @BindView(R.id.friends_main_button)
    Button friends_main_button;

    @Override
    protected int getLayoutId() {

        return R.layout.react_native_null;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

        friends_main_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When UIUtils.isFastClickWithin(2000) reports a recent click, this click does
                // nothing.
                if (!UIUtils.isFastClickWithin(2000)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //悬浮窗权限从 API 23 起需要用户授权
                        Intent overlayIntent = new Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getContext().getPackageName()));
                        // resolveActivity checks that some activity handles the overlay screen;
                        // request code 1111 matches the code
                        // FriendsMainFragmentNew.onActivityResult checks for.
                        if (overlayIntent.resolveActivity(getContext().getPackageManager()) != null) {
                            getActivity().startActivityForResult(overlayIntent, 1111);
                        } else {
                            // No overlay screen is available, so fall back to this app's details
                            // page, still started with request code 1111.
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                            try {
                                getActivity().startActivityForResult(intent, 1111);
                            } catch (ActivityNotFoundException e) {
                                // The details page is missing too, so clear the package URI and
                                // open general settings with a plain startActivity, which returns
                                // no result; any failure there is dropped.
                                intent.setData(null);
                                intent.setAction(Settings.ACTION_SETTINGS);
                                try {
                                    getActivity().startActivity(intent);
                                } catch (Exception ex) {
                                }
                            }
                        }
                    }
                }

            }
        });
    }
}
