package com.vallaren.cloud.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;

/**
 * Base of the pages shown in a ViewPager. On top of BaseFragmentNew it reports when the page
 * becomes visible or hidden to the user, the first time apart (onFirstUserVisible,
 * onFirstUserInvisible, then onUserVisible, onUserInvisible), and takes the pages' own names for
 * the layout, view, argument and listener hooks.
 */
public abstract class BaseViewPagerFragment extends BaseFragmentNew {

    private boolean firstInvisible = true;

    @LayoutRes
    protected int getContentView() {
        return 0;
    }

    @Override
    protected int getLayoutRes() {
        int id = getContentView();
        return id != 0 ? id : getLayoutId();
    }

    @Nullable
    protected View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }

    @Nullable
    @Override
    protected View createCustomView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return onCreateContentView(inflater, container);
    }

    @Override
    protected void initViews(@NonNull View rootView, Bundle savedInstanceState) {
        initView(rootView, savedInstanceState);
    }

    protected void initView(@NonNull View rootView, Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {
        setEventListener();
        setEventListeners();
        setListeners();
    }

    protected void setEventListener() {
    }

    protected void setEventListeners() {
    }

    protected void setListeners() {
    }

    @Override
    protected void onClearViews() {
        clearListeners();
        unbindListeners();
    }

    protected void clearListeners() {
    }

    protected void unbindListeners() {
    }

    @Override
    protected void restoreData(@NonNull Bundle bundle) {
        readArguments(bundle);
    }

    protected void readArguments(@NonNull Bundle bundle) {
    }

    @Override
    protected void saveState(@NonNull Bundle bundle) {
        saveArguments(bundle);
    }

    protected void saveArguments(@NonNull Bundle bundle) {
    }

    @Nullable
    protected View getStateViewRoot() {
        return null;
    }

    @Nullable
    protected View getContentRootView(@NonNull View rootView) {
        return null;
    }

    @Nullable
    protected View getRootContentView(@NonNull View rootView) {
        return null;
    }

    @Nullable
    @Override
    protected View getStateTargetView(@NonNull View rootView) {
        View view = getStateViewRoot();
        if (view == null) view = getContentRootView(rootView);
        if (view == null) view = getRootContentView(rootView);
        return view;
    }

    @Override
    protected void onVisible(boolean isFirstShow, boolean isViewDestroyed) {
        if (isFirstShow) {
            onFirstUserVisible();
            lazyLoad();
        } else {
            onUserVisible();
        }
    }

    @Override
    protected void onInvisible() {
        if (firstInvisible) {
            firstInvisible = false;
            onFirstUserInvisible();
        } else {
            onUserInvisible();
        }
    }

    /**
     * The page is shown to the user for the first time: the place to load its data.
     */
    public void onFirstUserVisible() {
    }

    public void onUserVisible() {
    }

    public void onFirstUserInvisible() {
    }

    public void onUserInvisible() {
    }

    protected void lazyLoad() {
    }

    protected void showEmpty(int emptyIcon, String emptyMsg) {
        showEmptyIconWithMsg(emptyIcon, emptyMsg);
    }

    protected void showEmptyView(int emptyIcon, String emptyMsg) {
        showEmptyIconWithMsg(emptyIcon, emptyMsg);
    }

    protected void hideEmpty() {
        showContentState();
    }

    protected void hideEmptyView() {
        showContentState();
    }

    protected void showContentView() {
        showContentState();
    }

    /**
     * Ends the refresh and load-more animations of a pull-to-refresh list.
     */
    public void toLoadFinish(PullToRefreshLayout layout) {
        finishRefresh(layout);
    }

    /**
     * The fragment's context, or the application's while the fragment is not attached.
     */
    @NonNull
    public Context getSafeContext() {
        Context context = getContext();
        return context != null ? context : getBaseApplication();
    }

    @NonNull
    public Context getHostContext() {
        return getSafeContext();
    }
}
