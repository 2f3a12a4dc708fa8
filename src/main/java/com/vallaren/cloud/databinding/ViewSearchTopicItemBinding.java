/*
 * Binds a topic search result whose root is a LinearLayout, exposing a cover image, a content
 * layout and four text views. Unlike the merge-style bindings, inflate creates the layout's own
 * root view and binds it rather than the parent, adding it to the parent only on request. bind
 * looks up six ids in order and throws a NullPointerException naming the first missing one. Once
 * all six are found, bind casts the root to LinearLayout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ViewSearchTopicItemBinding implements ViewBinding {
    /**
     * The layout's own root, typed as LinearLayout so getRoot needs no cast by callers.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView posts;

    @NonNull
    public final TextView read;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageFilterView cover;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView title;

    /**
     * posts and read hold posts_text and read_text. contentLayout, cover, content and title hold
     * the topic_content_layout, topic_iv_cover, topic_tv_content and topic_tv_title ids.
     */
    private ViewSearchTopicItemBinding(@NonNull LinearLayout rootView, @NonNull TextView postsText,
            @NonNull TextView readText, @NonNull LinearLayout topicContentLayout,
            @NonNull ImageFilterView topicIvCover, @NonNull TextView topicTvContent,
            @NonNull TextView topicTvTitle) {
        this.rootView = rootView;
        this.posts = postsText;
        this.read = readText;
        this.contentLayout = topicContentLayout;
        this.cover = topicIvCover;
        this.content = topicTvContent;
        this.title = topicTvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSearchTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root gets no layout params from a parent and is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSearchTopicItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's root rather than the parent. The
        // parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.view_search_topic_item, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the new root, so the ids are searched under it alone.
        return bind(root);
    }

    @NonNull
    public static ViewSearchTopicItemBinding bind(@NonNull View rootView) {
        // Set before each lookup so a break leaves the missing view's id here. For example, a
        // missing topic_iv_cover stops the block before the two topic text views are looked up.
        int id;
        missingId: {
            id = R.id.posts_text;
            TextView postsText = ViewBindings.findChildViewById(rootView, id);
            if (postsText == null) {
                break missingId;
            }

            id = R.id.read_text;
            TextView readText = ViewBindings.findChildViewById(rootView, id);
            if (readText == null) {
                break missingId;
            }

            id = R.id.topic_content_layout;
            LinearLayout topicContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (topicContentLayout == null) {
                break missingId;
            }

            id = R.id.topic_iv_cover;
            ImageFilterView topicIvCover = ViewBindings.findChildViewById(rootView, id);
            if (topicIvCover == null) {
                break missingId;
            }

            id = R.id.topic_tv_content;
            TextView topicTvContent = ViewBindings.findChildViewById(rootView, id);
            if (topicTvContent == null) {
                break missingId;
            }

            id = R.id.topic_tv_title;
            TextView topicTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (topicTvTitle == null) {
                break missingId;
            }

            // The cast requires the bound view to be a LinearLayout. Otherwise a
            // ClassCastException is thrown here, after all six lookups have succeeded.
            return new ViewSearchTopicItemBinding((LinearLayout) rootView, postsText, readText,
                    topicContentLayout, topicIvCover, topicTvContent, topicTvTitle);
        }
        // Turns the id into a name such as package:id/topic_iv_cover for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
