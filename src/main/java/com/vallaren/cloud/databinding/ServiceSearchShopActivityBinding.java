/*
 * Binds the shop-search screen layout to typed fields, including a nested binding for the
 * search_title subtree. bind looks up seven children in order and casts the root to RelativeLayout
 * for the public rootView field. It turns the search_title view into a BaseTitlebarV2Binding
 * through that class's own bind, so the title bar's inner views are reached through searchTitle
 * rather than directly. inflate feeds the inflated root to bind, and the first id not found is
 * named in a NullPointerException.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ServiceSearchShopActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView_;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final RelativeLayout rlSearch;
    /**
     * Same object as rootView_: bind casts the root once into relativeLayout and passes it here,
     * while the constructor's first argument is a second cast of the same view.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView searchDelete;
    @NonNull
    public final EditText searchEdittext;
    @NonNull
    public final ImageView searchNewIv;
    /**
     * Not a view but a nested binding wrapping the search_title view; its own fields give access
     * to that subtree.
     */
    @NonNull
    public final BaseTitlebarV2Binding searchTitle;

    private ServiceSearchShopActivityBinding(@NonNull RelativeLayout rootView_, @NonNull FrameLayout fragmentContainer,
            @NonNull LinearLayout llSearch, @NonNull RelativeLayout rlSearch, @NonNull RelativeLayout rootView,
            @NonNull ImageView searchDelete, @NonNull EditText searchEdittext, @NonNull ImageView searchNewIv,
            @NonNull BaseTitlebarV2Binding searchTitle) {
        this.rootView_ = rootView_;
        this.fragmentContainer = fragmentContainer;
        this.llSearch = llSearch;
        this.rlSearch = rlSearch;
        this.rootView = rootView;
        this.searchDelete = searchDelete;
        this.searchEdittext = searchEdittext;
        this.searchNewIv = searchNewIv;
        this.searchTitle = searchTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ServiceSearchShopActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceSearchShopActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind receives the layout root. The addView below attaches it
        // when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.service_search_shop_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceSearchShopActivityBinding bind(@NonNull View rootView) {
        // Leaving the block early means a required child view is missing; id holds its resource id.
        int id;
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.rl_search;
            RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
            if (rlSearch == null) {
                break missingId;
            }

            // This cast sits between lookups, so with every id present, a root of another class
            // throws ClassCastException here, before search_delete is looked up.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;

            id = R.id.search_delete;
            ImageView searchDelete = ViewBindings.findChildViewById(rootView, id);
            if (searchDelete == null) {
                break missingId;
            }

            id = R.id.search_edittext;
            EditText searchEdittext = ViewBindings.findChildViewById(rootView, id);
            if (searchEdittext == null) {
                break missingId;
            }

            id = R.id.search_new_iv;
            ImageView searchNewIv = ViewBindings.findChildViewById(rootView, id);
            if (searchNewIv == null) {
                break missingId;
            }

            id = R.id.search_title;
            // Kept as a plain View; it is handed to BaseTitlebarV2Binding.bind below, which builds
            // the nested binding from it.
            View searchTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchTitle == null) {
                break missingId;
            }
            // Runs after the null check, so a missing search_title is reported by this method's
            // NullPointerException rather than by the nested bind.
            BaseTitlebarV2Binding binding_searchTitle = BaseTitlebarV2Binding.bind(searchTitle);

            return new ServiceSearchShopActivityBinding((RelativeLayout) rootView, fragmentContainer, llSearch,
                    rlSearch, relativeLayout, searchDelete, searchEdittext, searchNewIv, binding_searchTitle);
        }
        // The message uses the underscore resource names, not the field names; for example, if
        // search_edittext is absent, the message ends with id/search_edittext, not searchEdittext.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
