/*
 * Binds the dialog_save_to_album layout: a RelativeLayout root holding a cancel image, a title
 * container and two text views. inflate produces the tree and bind resolves the four children by
 * ID, failing on the first absent one. A caller that gets an instance can therefore use every
 * field without null checks.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class DialogSaveToAlbumBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the root view. A root of any other type makes
     * bind fail with ClassCastException after all four lookups succeed.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView imgAlbumDialogCancel;

    @NonNull
    public final RelativeLayout rlAlbumDialogTitle;

    @NonNull
    public final TextView tvAlbumDialogTitle;

    @NonNull
    public final TextView txtAlbumDialogSave;

    private DialogSaveToAlbumBinding(@NonNull RelativeLayout root,
            @NonNull ImageView imgAlbumDialogCancel, @NonNull RelativeLayout rlAlbumDialogTitle,
            @NonNull TextView tvAlbumDialogTitle, @NonNull TextView txtAlbumDialogSave) {
        this.root = root;
        this.imgAlbumDialogCancel = imgAlbumDialogCancel;
        this.rlAlbumDialogTitle = rlAlbumDialogTitle;
        this.tvAlbumDialogTitle = tvAlbumDialogTitle;
        this.txtAlbumDialogSave = txtAlbumDialogSave;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogSaveToAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build LayoutParams for, so layout_
        // attributes on the root element are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSaveToAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_save_to_album, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSaveToAlbumBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Lookups run in this order, so when several views are absent, the earliest one here is
        // the one reported.
        missingId: {
            id = R.id.img_album_dialog_cancel;
            ImageView imgAlbumDialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (imgAlbumDialogCancel == null) {
                break missingId;
            }

            id = R.id.rl_album_dialog_title;
            RelativeLayout rlAlbumDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlAlbumDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_album_dialog_title;
            TextView tvAlbumDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumDialogTitle == null) {
                break missingId;
            }

            id = R.id.txt_album_dialog_save;
            TextView txtAlbumDialogSave = ViewBindings.findChildViewById(rootView, id);
            if (txtAlbumDialogSave == null) {
                break missingId;
            }

            return new DialogSaveToAlbumBinding((RelativeLayout) rootView, imgAlbumDialogCancel,
                    rlAlbumDialogTitle, tvAlbumDialogTitle, txtAlbumDialogSave);
        }
        // getResourceName turns the saved int ID into a readable package:type/entry name. For a
        // missing title text, that name ends in id/tv_album_dialog_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
