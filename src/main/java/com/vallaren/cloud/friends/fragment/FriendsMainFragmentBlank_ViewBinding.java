/*
 * Binds friends_main_button of a FriendsMainFragmentBlank to the view with id friends_main_button
 * inside the given root view; unbind clears that field and the stored target.
 */
package com.vallaren.cloud.friends.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class FriendsMainFragmentBlank_ViewBinding implements Unbinder {
    private FriendsMainFragmentBlank target;

    @UiThread
    public FriendsMainFragmentBlank_ViewBinding(FriendsMainFragmentBlank target, View source) {
        this.target = target;

        target.friends_main_button = Utils.findRequiredViewAsType(source, R.id.friends_main_button, "field 'friends_main_button'", Button.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        FriendsMainFragmentBlank target = this.target;
        // A second unbind throws, because the first one nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.friends_main_button = null;
    }
}
