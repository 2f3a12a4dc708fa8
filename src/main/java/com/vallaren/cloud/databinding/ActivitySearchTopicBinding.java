/*
 * Wraps the activity_search_topic layout. inflate builds the view tree and bind resolves three
 * children (et_search, niu_bar, rv_Hot) by ID and passes them, with the LinearLayout root, to the
 * private constructor. The first missing child stops binding with a NullPointerException that
 * names its ID.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.view.NiuTitleBar;

public final class ActivitySearchTopicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Named searchInput but typed TextView, matching the TextView lookup of et_search in bind. An
     * EditText in the layout also fits, since it extends TextView.
     */
    @NonNull
    public final TextView searchInput;

    @NonNull
    public final NiuTitleBar titleBar;

    @NonNull
    public final RecyclerView hotList;

    private ActivitySearchTopicBinding(@NonNull LinearLayout rootView, @NonNull TextView etSearch,
                                       @NonNull NiuTitleBar niuBar, @NonNull RecyclerView rvHot) {
        this.rootLayout = rootView;
        this.searchInput = etSearch;
        this.titleBar = niuBar;
        this.hotList = rvHot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivitySearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchTopicBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root to parent only on request; parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.activity_search_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchTopicBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // Each lookup stores its ID in id before searching, so a break leaves id pointing at
            // the view that was not found.
            id = R.id.et_search;
            TextView etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.niu_bar;
            NiuTitleBar niuBar = ViewBindings.findChildViewById(rootView, id);
            if (niuBar == null) {
                break missingId;
            }

            // The ID must match the resource exactly, including the capital H in rv_Hot.
            id = R.id.rv_Hot;
            RecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
            if (rvHot == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; another root type throws ClassCastException.
            return new ActivitySearchTopicBinding((LinearLayout) rootView, etSearch, niuBar, rvHot);
        }
        // Builds the message from the resource name of the failed ID, for example
        // package:id/niu_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
