/*
 * Binds the family_nfc_add_fragment layout, whose FrameLayout root holds one included step layout,
 * exposed as a nested FamilyNfcAddStep1Binding. inflate builds the tree and calls bind. bind finds
 * the include under R.id.layoutStep1 and lets FamilyNfcAddStep1Binding.bind check the views inside
 * it. A missing include throws a NullPointerException naming layoutStep1.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class FamilyNfcAddFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FamilyNfcAddStep1Binding layoutStep1;

    private FamilyNfcAddFragmentBinding(@NonNull FrameLayout rootView,
                                        @NonNull FamilyNfcAddStep1Binding layoutStep1) {
        this.rootView = rootView;
        this.layoutStep1 = layoutStep1;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FamilyNfcAddFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.layoutStep1;
            View layoutStep1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutStep1 == null) {
                break missingId;
            }
            // Exceptions from the nested bind, such as its own missing-ID NullPointerException,
            // pass straight out, so callers see the inner ID rather than layoutStep1.
            FamilyNfcAddStep1Binding binding_layoutStep1 = FamilyNfcAddStep1Binding.bind(layoutStep1);

            // The root cast throws ClassCastException if the layout root is not a FrameLayout.
            return new FamilyNfcAddFragmentBinding((FrameLayout) rootView, binding_layoutStep1);
        }
        String missingId;
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FamilyNfcAddFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.family_nfc_add_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamilyNfcAddFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

}
