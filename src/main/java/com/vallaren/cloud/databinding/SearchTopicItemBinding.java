/*
 * Wraps the search_topic_item layout, a LinearLayout root, in fields for three TextViews and a
 * flowText LinearLayout. bind finds the three TextViews by id in order and throws naming the first
 * absent id. flowText is not searched for: it is the root itself, cast to LinearLayout.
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

public final class SearchTopicItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView browseReadText;

    /**
     * Same instance that getRoot returns. bind fills it by casting the root, not by an id lookup.
     */
    @NonNull
    public final LinearLayout flowText;

    @NonNull
    public final TextView inPostsText;

    @NonNull
    public final TextView topicItemText;

    private SearchTopicItemBinding(@NonNull LinearLayout rootView, @NonNull TextView browseReadText,
            @NonNull LinearLayout flowText, @NonNull TextView inPostsText, @NonNull TextView topicItemText) {
        this.root = rootView;
        this.browseReadText = browseReadText;
        this.flowText = flowText;
        this.inPostsText = inPostsText;
        this.topicItemText = topicItemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchTopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params. attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.search_topic_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchTopicItemBinding bind(@NonNull View rootView) {
        // Required children are looked up in order; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.browse_read_text;
            TextView browseReadText = ViewBindings.findChildViewById(rootView, id);
            if (browseReadText == null) {
                break missingId;
            }

            // This cast happens between lookups and leaves id at R.id.browse_read_text. A
            // ClassCastException here escapes directly instead of going through the missing-view
            // message.
            LinearLayout flowText = (LinearLayout) rootView;

            id = R.id.in_posts_text;
            TextView inPostsText = ViewBindings.findChildViewById(rootView, id);
            if (inPostsText == null) {
                break missingId;
            }

            id = R.id.topic_item_text;
            TextView topicItemText = ViewBindings.findChildViewById(rootView, id);
            if (topicItemText == null) {
                break missingId;
            }

            // The root is cast a second time and passed as both rootView and flowText, so both
            // fields refer to one view.
            return new SearchTopicItemBinding((LinearLayout) rootView, browseReadText, flowText, inPostsText,
                    topicItemText);
        }
        // Example: with browse_read_text and in_posts_text present but topic_item_text absent, id
        // is R.id.topic_item_text, and its name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
