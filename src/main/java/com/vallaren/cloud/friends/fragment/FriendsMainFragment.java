/*
 * React Native fragment whose component name is the fixed string "niu"; TAG holds the class name.
 */
package com.vallaren.cloud.friends.fragment;

import com.vallaren.cloud.reactnative.ReactNativeFragmentNew;

/**
 * 主界面
 */
public class FriendsMainFragment extends ReactNativeFragmentNew {

    public static final String TAG = "FriendsMainFragment";

    @Override
    public String getMainComponentName() {
        return "niu";
    }
}
