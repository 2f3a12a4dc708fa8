/*
 * Wraps the search_shop_history_layout layout, a RelativeLayout root, in fields for a ListView, an
 * ImageView and a nested RelativeLayout. Both inflate overloads end in bind. bind finds the three
 * children by id and returns a binding only if all are present; otherwise it throws with the first
 * missing id's name.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class SearchShopHistoryLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ListView searchHistory;

    @NonNull
    public final ImageView searchHistoryDeleteIv;

    /**
     * A RelativeLayout found by id below the root, so it is a separate view from the one getRoot
     * returns even though both have the same type.
     */
    @NonNull
    public final RelativeLayout searchHistoryRl;

    private SearchShopHistoryLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ListView searchHistory,
            @NonNull ImageView searchHistoryDeleteIv, @NonNull RelativeLayout searchHistoryRl) {
        this.root = rootView;
        this.searchHistory = searchHistory;
        this.searchHistoryDeleteIv = searchHistoryDeleteIv;
        this.searchHistoryRl = searchHistoryRl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchShopHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchShopHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.search_shop_history_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchShopHistoryLayoutBinding bind(@NonNull View rootView) {
        // Required children are looked up in order; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.search_history;
            ListView searchHistory = ViewBindings.findChildViewById(rootView, id);
            if (searchHistory == null) {
                break missingId;
            }

            id = R.id.search_history_delete_iv;
            ImageView searchHistoryDeleteIv = ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryDeleteIv == null) {
                break missingId;
            }

            // Looked up last, so a layout missing both search_history and search_history_rl
            // reports only search_history.
            id = R.id.search_history_rl;
            RelativeLayout searchHistoryRl = ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryRl == null) {
                break missingId;
            }

            // The root cast runs after all three lookups and throws ClassCastException if the
            // layout's root is not a RelativeLayout.
            return new SearchShopHistoryLayoutBinding((RelativeLayout) rootView, searchHistory, searchHistoryDeleteIv,
                    searchHistoryRl);
        }
        // Each step sets id before its lookup, so here id names exactly the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
