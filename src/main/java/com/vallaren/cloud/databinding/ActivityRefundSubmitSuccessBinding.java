/*
 * Wraps activity_refund_submit_success, whose binding holds only its LinearLayout root; inflate
 * builds the view and bind wraps it without looking up any children.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;

public final class ActivityRefundSubmitSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    private ActivityRefundSubmitSuccessBinding(@NonNull LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityRefundSubmitSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRefundSubmitSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view by hand only when attachToParent is true, in which
        // case parent must not be null.
        View root = inflater.inflate(R.layout.activity_refund_submit_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRefundSubmitSuccessBinding bind(@NonNull View rootView) {
        // With no child lookups, this check is the only validation: a null view fails here with
        // the message "rootView" before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException.
        return new ActivityRefundSubmitSuccessBinding((LinearLayout) rootView);
    }
}
