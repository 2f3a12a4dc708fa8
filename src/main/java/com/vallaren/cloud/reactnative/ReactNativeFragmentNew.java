package com.vallaren.cloud.reactnative;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactRootView;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseFragmentNew;

/**
 * A page that shows one React Native component (named by getMainComponentName) in a ReactRootView, run by the
 * application's shared React instance.
 */
public abstract class ReactNativeFragmentNew extends BaseFragmentNew {

    public abstract String getMainComponentName();

    @Nullable
    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        ReactRootView rootView = new ReactRootView(inflater.getContext());
        rootView.startReactApplication(MyApplication.mContext.getReactNativeHost().getReactInstanceManager(),
                getMainComponentName());
        return rootView;
    }
}
