/*
 * Holds typed references to the nine child views of the comment layout, so callers reach them
 * without repeated id lookups. Every instance comes from bind, which looks up each required id
 * under a root view in a fixed order. If any id is not found, bind throws a NullPointerException
 * naming the first missing one. inflate adds the layout's views directly into a caller-supplied
 * parent and then binds that parent. The private constructor only copies the found views into
 * final fields, and getRoot hands back the same root that bind searched.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.LightTextView;

import java.util.Objects;

public final class ViewCommentViewBinding implements ViewBinding {
    /**
     * The view that bind searched. After inflate this is the parent passed in, not a newly created
     * view, so getRoot returns that parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageFilterView header;

    @NonNull
    public final ImageFilterView hotComment;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final LinearLayout llChildComment;

    @NonNull
    public final LightTextView comment;

    @NonNull
    public final LightTextView date;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView nickName;

    @NonNull
    public final View divider;

    /**
     * Field names drop the id prefixes: header holds iv_header, hotComment holds iv_hot_comment,
     * comment holds tv_comment, date holds tv_date, nickName holds tv_nick_name and divider holds
     * view_divider.
     */
    private ViewCommentViewBinding(@NonNull View rootView, @NonNull ImageFilterView ivHeader,
            @NonNull ImageFilterView ivHotComment, @NonNull ImageView ivMore,
            @NonNull LinearLayout llChildComment, @NonNull LightTextView tvComment,
            @NonNull LightTextView tvDate, @NonNull TextView tvLike, @NonNull TextView tvNickName,
            @NonNull View viewDivider) {
        this.rootView = rootView;
        this.header = ivHeader;
        this.hotComment = ivHotComment;
        this.ivMore = ivMore;
        this.llChildComment = llChildComment;
        this.comment = tvComment;
        this.date = tvDate;
        this.tvLike = tvLike;
        this.nickName = tvNickName;
        this.divider = viewDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCommentViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent up front with the message "parent", because the layout's views are
        // added straight into it and then bound from it.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_comment_view, parent);
        // Binds the parent itself, so every required id must resolve among the parent's
        // descendants.
        return bind(parent);
    }

    @NonNull
    public static ViewCommentViewBinding bind(@NonNull View rootView) {
        // Each step stores its id here before the lookup, so after a break id still names the
        // missing view. For example, if iv_header is found but iv_hot_comment is not, the
        // exception names iv_hot_comment and the remaining seven ids are never looked up.
        int id;
        missingId: {
            id = R.id.iv_header;
            ImageFilterView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.iv_hot_comment;
            ImageFilterView ivHotComment = ViewBindings.findChildViewById(rootView, id);
            if (ivHotComment == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.ll_child_comment;
            LinearLayout llChildComment = ViewBindings.findChildViewById(rootView, id);
            if (llChildComment == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            LightTextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_date;
            LightTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            return new ViewCommentViewBinding((View) rootView, ivHeader, ivHotComment, ivMore,
                    llChildComment, tvComment, tvDate, tvLike, tvNickName, viewDivider);
        }
        // Turns the numeric id into its full resource name, in the form package:id/entry, so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
