/*
 * Binds the dialog_share_valid_time layout: a LinearLayout root with an inner LinearLayout, a
 * cancel text, three time-option texts and two views typed only as View. inflate creates the
 * layout and passes the root to bind, which looks up all seven children by ID in declaration
 * order. A binding therefore holds every one of them or is never created, because the first absent
 * child aborts bind with a NullPointerException naming its ID.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class DialogShareValidTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout layoutValidtime;

    @NonNull
    public final TextView textValidCancel;

    @NonNull
    public final TextView textValidtime12;

    @NonNull
    public final TextView textValidtime24;

    @NonNull
    public final TextView textValidtime48;

    /**
     * Typed only as View, so any widget class placed under this ID satisfies the lookup; the same
     * holds for viewValidtimeLine2.
     */
    @NonNull
    public final View viewValidtimeLine1;

    @NonNull
    public final View viewValidtimeLine2;

    /**
     * Private; bind is the sole caller and passes the views in the order the fields are declared.
     */
    private DialogShareValidTimeBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout layoutValidtime, @NonNull TextView textValidCancel,
            @NonNull TextView textValidtime12, @NonNull TextView textValidtime24,
            @NonNull TextView textValidtime48, @NonNull View viewValidtimeLine1,
            @NonNull View viewValidtimeLine2) {
        this.root = root;
        this.layoutValidtime = layoutValidtime;
        this.textValidCancel = textValidCancel;
        this.textValidtime12 = textValidtime12;
        this.textValidtime24 = textValidtime24;
        this.textValidtime48 = textValidtime48;
        this.viewValidtimeLine1 = viewValidtimeLine1;
        this.viewValidtimeLine2 = viewValidtimeLine2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogShareValidTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the caller must add getRoot()
        // to a container or window itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareValidTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false even when attaching is wanted. With true, LayoutInflater
        // returns the parent instead of the inflated root, and bind would then search and cast the
        // wrong view.
        View root = inflater.inflate(R.layout.dialog_share_valid_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareValidTimeBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // The seven checks share the single id variable. Each assignment happens just before its
        // lookup, so on break id names exactly the view that was missing.
        missingId: {
            id = R.id.layout_validtime;
            LinearLayout layoutValidtime = ViewBindings.findChildViewById(rootView, id);
            if (layoutValidtime == null) {
                break missingId;
            }

            id = R.id.text_valid_cancel;
            TextView textValidCancel = ViewBindings.findChildViewById(rootView, id);
            if (textValidCancel == null) {
                break missingId;
            }

            id = R.id.text_validtime_12;
            TextView textValidtime12 = ViewBindings.findChildViewById(rootView, id);
            if (textValidtime12 == null) {
                break missingId;
            }

            id = R.id.text_validtime_24;
            TextView textValidtime24 = ViewBindings.findChildViewById(rootView, id);
            if (textValidtime24 == null) {
                break missingId;
            }

            id = R.id.text_validtime_48;
            TextView textValidtime48 = ViewBindings.findChildViewById(rootView, id);
            if (textValidtime48 == null) {
                break missingId;
            }

            id = R.id.view_validtime_line1;
            View viewValidtimeLine1 = ViewBindings.findChildViewById(rootView, id);
            if (viewValidtimeLine1 == null) {
                break missingId;
            }

            id = R.id.view_validtime_line2;
            View viewValidtimeLine2 = ViewBindings.findChildViewById(rootView, id);
            if (viewValidtimeLine2 == null) {
                break missingId;
            }

            // Reached only after all seven lookups return non-null; the cast assumes the layout's
            // root is a LinearLayout.
            return new DialogShareValidTimeBinding((LinearLayout) rootView, layoutValidtime,
                    textValidCancel, textValidtime12, textValidtime24, textValidtime48,
                    viewValidtimeLine1, viewValidtimeLine2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
