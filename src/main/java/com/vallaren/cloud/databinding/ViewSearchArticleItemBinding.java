/*
 * Binds a search result row for an article, with two images and four text views. bind looks up the
 * six ids under a root view in order and throws a NullPointerException naming the first one it
 * cannot find. inflate merges the layout into a required parent and binds that parent as the root.
 * The ids tv_content, tv_date and tv_nick_name also appear in other bindings. Each lookup is
 * confined to the root passed to bind, so they only interfere when two such layouts share one
 * root.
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

public final class ViewSearchArticleItemBinding implements ViewBinding {
    /**
     * The view bind searched; through inflate this is the caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageFilterView ivAvatar;

    @NonNull
    public final ImageFilterView ivCover;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView nickName;

    @NonNull
    public final TextView title;

    /**
     * ivAvatar and ivCover keep their id names, while content, date, nickName and title hold
     * tv_content, tv_date, tv_nick_name and tv_title.
     */
    private ViewSearchArticleItemBinding(@NonNull View rootView, @NonNull ImageFilterView ivAvatar,
            @NonNull ImageFilterView ivCover, @NonNull TextView tvContent, @NonNull TextView tvDate,
            @NonNull TextView tvNickName, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.content = tvContent;
        this.date = tvDate;
        this.nickName = tvNickName;
        this.title = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSearchArticleItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects null with message "parent", since the layout is added straight into it.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_search_article_item, parent);
        // All six ids must resolve beneath the parent.
        return bind(parent);
    }

    @NonNull
    public static ViewSearchArticleItemBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the failure path names the first absent view. For
        // example, a missing iv_cover skips the four text lookups.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageFilterView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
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

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ViewSearchArticleItemBinding((View) rootView, ivAvatar, ivCover, tvContent,
                    tvDate, tvNickName, tvTitle);
        }
        // Produces the full name, such as package:id/iv_cover, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
