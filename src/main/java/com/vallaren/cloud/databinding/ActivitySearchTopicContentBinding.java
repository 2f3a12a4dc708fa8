/*
 * Wraps the activity_search_topic_content layout. inflate builds the view tree and hands the root
 * to bind. bind resolves five required children in order (et_search, iv_clear, load_more, niu_bar,
 * rv_topic) and passes them, with the LinearLayout root, to the private constructor, which renames
 * them (etSearch becomes searchInput, rvTopic becomes topicList, and so on). The first child that
 * cannot be found aborts binding with a NullPointerException naming its ID.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.view.NiuTitleBar;
import com.view.smart_refresh.LoadMoreLayout;

public final class ActivitySearchTopicContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Typed as EditText here, whereas the et_search view in the search-topic binding is only a
     * TextView, so the two layouts may use different view classes under the same ID.
     */
    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView clearIcon;

    /**
     * Found under the ID load_more and must be a LoadMoreLayout or a subclass of it.
     */
    @NonNull
    public final LoadMoreLayout loadMoreLayout;

    @NonNull
    public final NiuTitleBar titleBar;

    @NonNull
    public final RecyclerView topicList;

    private ActivitySearchTopicContentBinding(@NonNull LinearLayout rootView,
                                              @NonNull EditText etSearch, @NonNull ImageView ivClear,
                                              @NonNull LoadMoreLayout loadMore, @NonNull NiuTitleBar niuBar,
                                              @NonNull RecyclerView rvTopic) {
        this.rootLayout = rootView;
        this.searchInput = etSearch;
        this.clearIcon = ivClear;
        this.loadMoreLayout = loadMore;
        this.titleBar = niuBar;
        this.topicList = rvTopic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivitySearchTopicContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root because no parent is given.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchTopicContentBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the view is added afterwards, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_search_topic_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchTopicContentBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // id is updated before each lookup, so when a lookup breaks out of the block, id names
            // the child that was missing.
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            // The generic findChildViewById result is cast to the declared type on assignment, so
            // a view of another class under this ID throws ClassCastException rather than
            // returning null.
            id = R.id.load_more;
            LoadMoreLayout loadMore = ViewBindings.findChildViewById(rootView, id);
            if (loadMore == null) {
                break missingId;
            }

            id = R.id.niu_bar;
            NiuTitleBar niuBar = ViewBindings.findChildViewById(rootView, id);
            if (niuBar == null) {
                break missingId;
            }

            id = R.id.rv_topic;
            RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
            if (rvTopic == null) {
                break missingId;
            }

            // Reached only if all five lookups return non-null. The root must be a LinearLayout.
            return new ActivitySearchTopicContentBinding((LinearLayout) rootView, etSearch, ivClear,
                    loadMore, niuBar, rvTopic);
        }
        // For example, if rv_topic is the only missing view, the message ends with that ID's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
