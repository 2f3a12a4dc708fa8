/*
 * Binds the dialog_service_and_collection layout, whose LinearLayout root contains a cancel image,
 * a RelativeLayout and two SwitchButton views. Unlike the other fields,
 * llDialogServiceAndCollection is not searched for: bind takes it from the root itself. inflate
 * creates the tree and defers to bind. bind checks the other four views by ID and throws on the
 * first one it cannot find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.view.SwitchButton;

public final class DialogServiceAndCollectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView imgServiceAndCollectionCancel;

    /**
     * The same object as root and as getRoot's result; two names refer to one view.
     */
    @NonNull
    public final LinearLayout llDialogServiceAndCollection;

    @NonNull
    public final RelativeLayout rlServiceAndCollectionCancel;

    /**
     * The lookup result is cast to SwitchButton at its assignment in bind. A view of another class
     * under this ID raises ClassCastException rather than the missing-view error, and the same
     * holds for the service switch.
     */
    @NonNull
    public final SwitchButton swichbtnServiceAndCollectionCollection;

    @NonNull
    public final SwitchButton swichbtnServiceAndCollectionService;

    private DialogServiceAndCollectionBinding(@NonNull LinearLayout root,
            @NonNull ImageView imgServiceAndCollectionCancel,
            @NonNull LinearLayout llDialogServiceAndCollection,
            @NonNull RelativeLayout rlServiceAndCollectionCancel,
            @NonNull SwitchButton swichbtnServiceAndCollectionCollection,
            @NonNull SwitchButton swichbtnServiceAndCollectionService) {
        this.root = root;
        this.imgServiceAndCollectionCancel = imgServiceAndCollectionCancel;
        this.llDialogServiceAndCollection = llDialogServiceAndCollection;
        this.rlServiceAndCollectionCancel = rlServiceAndCollectionCancel;
        this.swichbtnServiceAndCollectionCollection = swichbtnServiceAndCollectionCollection;
        this.swichbtnServiceAndCollectionService = swichbtnServiceAndCollectionService;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogServiceAndCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogServiceAndCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while inflating with attach false gives the root LayoutParams built for
        // that parent. The inflater still returns the root itself, which is what bind expects.
        View root = inflater.inflate(R.layout.dialog_service_and_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogServiceAndCollectionBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.img_service_and_collection_cancel;
            ImageView imgServiceAndCollectionCancel = ViewBindings.findChildViewById(rootView, id);
            if (imgServiceAndCollectionCancel == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById searches only the descendants of rootView and never
            // returns rootView itself, so this field is taken by casting rootView directly. The
            // cast runs before the remaining lookups, so a root that is not a LinearLayout fails
            // here with ClassCastException.
            LinearLayout llDialogServiceAndCollection = (LinearLayout) rootView;

            id = R.id.rl_service_and_collection_cancel;
            RelativeLayout rlServiceAndCollectionCancel = ViewBindings.findChildViewById(rootView, id);
            if (rlServiceAndCollectionCancel == null) {
                break missingId;
            }

            id = R.id.swichbtn_service_and_collection_collection;
            SwitchButton swichbtnServiceAndCollectionCollection = ViewBindings.findChildViewById(rootView, id);
            if (swichbtnServiceAndCollectionCollection == null) {
                break missingId;
            }

            id = R.id.swichbtn_service_and_collection_service;
            SwitchButton swichbtnServiceAndCollectionService = ViewBindings.findChildViewById(rootView, id);
            if (swichbtnServiceAndCollectionService == null) {
                break missingId;
            }

            return new DialogServiceAndCollectionBinding((LinearLayout) rootView,
                    imgServiceAndCollectionCancel, llDialogServiceAndCollection,
                    rlServiceAndCollectionCancel, swichbtnServiceAndCollectionCollection,
                    swichbtnServiceAndCollectionService);
        }
        // Example: if only the service switch is absent, the first three checks pass and id ends
        // as R.id.swichbtn_service_and_collection_service. That name then appears in the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
