package com.vallaren.cloud.base;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Base of the pages shown in a ViewPager. On top of BaseFragmentNew it reports when the page
 * becomes visible or hidden to the user, the first time apart (onFirstUserVisible,
 * onFirstUserInvisible, then onUserVisible, onUserInvisible).
 */
public abstract class BaseViewPagerFragment extends BaseFragmentNew {

    private boolean firstInvisible = true;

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

    /**
     * The fragment's context, or the application's while the fragment is not attached.
     */
    @NonNull
    public Context getSafeContext() {
        Context context = getContext();
        return context != null ? context : getBaseApplication();
    }
}
