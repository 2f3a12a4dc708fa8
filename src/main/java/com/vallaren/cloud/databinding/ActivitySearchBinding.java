/*
 * Wraps the activity_search layout in a typed object. inflate builds the view tree, and bind
 * resolves six children by ID in a fixed order and passes them, with the ConstraintLayout root, to
 * the private constructor. The fields expose these views under names that differ from their IDs:
 * btn_cancel becomes cancelButton, fl_result becomes resultContainer, iv_clear becomes clearIcon,
 * rv_history becomes historyList and search_rl becomes searchLayout. A missing child stops binding
 * with a NullPointerException that names its ID, so a returned binding has every field set.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ActivitySearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Typed as TextView, so the btn_cancel view in the layout must be a TextView or a subclass of
     * it, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final FrameLayout resultContainer;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final RelativeLayout searchLayout;

    private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
                                  @NonNull EditText etSearch, @NonNull FrameLayout flResult,
                                  @NonNull ImageView ivClear, @NonNull RecyclerView rvHistory,
                                  @NonNull RelativeLayout searchRl) {
        this.rootLayout = rootView;
        this.cancelButton = btnCancel;
        this.etSearch = etSearch;
        this.resultContainer = flResult;
        this.clearIcon = ivClear;
        this.historyList = rvHistory;
        this.searchLayout = searchRl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching and then adds the root itself. A true attachToParent
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {

        // id is declared outside the block so that the error path after it can read which lookup
        // failed.
        int id;
        missingId:
        {
            // The order of these lookups decides which ID is reported. If both et_search and
            // iv_clear are missing, only et_search is named, because the first break ends the
            // block.
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.fl_result;
            FrameLayout flResult = ViewBindings.findChildViewById(rootView, id);
            if (flResult == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.rv_history;
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }

            id = R.id.search_rl;
            RelativeLayout searchRl = ViewBindings.findChildViewById(rootView, id);
            if (searchRl == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The cast assumes a ConstraintLayout root.
            return new ActivitySearchBinding((ConstraintLayout) rootView, btnCancel, etSearch,
                    flResult, ivClear, rvHistory, searchRl);
        }
        // Converts the failing numeric ID to its resource name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
