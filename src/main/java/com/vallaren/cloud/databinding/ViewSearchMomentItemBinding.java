/*
 * Binds a search result row for a moment, with an avatar and three text views. bind finds the four
 * ids under a root view in order and throws a NullPointerException naming the first missing one.
 * inflate merges the layout into a required parent and binds that parent as the root.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class ViewSearchMomentItemBinding implements ViewBinding {
    /**
     * The searched view; after inflate it is the caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageFilterView ivAvatar;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView nickName;

    /**
     * content, date and nickName hold tv_content, tv_date and tv_nick_name, and ivAvatar keeps its
     * id name.
     */
    private ViewSearchMomentItemBinding(@NonNull View rootView, @NonNull ImageFilterView ivAvatar,
            @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvNickName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.content = tvContent;
        this.date = tvDate;
        this.nickName = tvNickName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSearchMomentItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Null is rejected with message "parent" before inflating into it.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_search_moment_item, parent);
        // The four ids must be found beneath the parent.
        return bind(parent);
    }

    @NonNull
    public static ViewSearchMomentItemBinding bind(@NonNull View rootView) {
        // Records the current lookup's id so the failure message names it. For example, if tv_date
        // is missing, tv_nick_name is never checked.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }

            return new ViewSearchMomentItemBinding((View) rootView, ivAvatar, tvContent, tvDate,
                    tvNickName);
        }
        // Gives a readable name such as package:id/tv_date for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
