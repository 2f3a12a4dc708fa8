/*
 * Gives typed access to the four image views and four relative layouts of the details layout,
 * numbered one to four. bind looks up the eight ids under a root view in order, images first and
 * then layouts. It builds the binding only when all eight are present, and otherwise throws a
 * NullPointerException naming the first id it could not find. inflate adds the layout's views into
 * the given parent and binds that parent, so the parent becomes the root returned by getRoot.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class ViewDetailsMoveBinding implements ViewBinding {
    /**
     * The view searched by bind. When built through inflate this is the caller's parent, not a
     * view the inflater created.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageFilterView detailsIv1;

    @NonNull
    public final ImageFilterView detailsIv2;

    @NonNull
    public final ImageFilterView detailsIv3;

    @NonNull
    public final ImageFilterView detailsIv4;

    @NonNull
    public final RelativeLayout detailsRl1;

    @NonNull
    public final RelativeLayout detailsRl2;

    @NonNull
    public final RelativeLayout detailsRl3;

    @NonNull
    public final RelativeLayout detailsRl4;

    /**
     * Each field is its id in camel case, so detailsIv1 holds details_iv1 and detailsRl4 holds
     * details_rl4.
     */
    private ViewDetailsMoveBinding(@NonNull View rootView, @NonNull ImageFilterView detailsIv1,
            @NonNull ImageFilterView detailsIv2, @NonNull ImageFilterView detailsIv3,
            @NonNull ImageFilterView detailsIv4, @NonNull RelativeLayout detailsRl1,
            @NonNull RelativeLayout detailsRl2, @NonNull RelativeLayout detailsRl3,
            @NonNull RelativeLayout detailsRl4) {
        this.rootView = rootView;
        this.detailsIv1 = detailsIv1;
        this.detailsIv2 = detailsIv2;
        this.detailsIv3 = detailsIv3;
        this.detailsIv4 = detailsIv4;
        this.detailsRl1 = detailsRl1;
        this.detailsRl2 = detailsRl2;
        this.detailsRl3 = detailsRl3;
        this.detailsRl4 = detailsRl4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDetailsMoveBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent", before anything is inflated, since
        // the views go straight into it.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_details_move, parent);
        // The parent, not a single inflated child, is searched and kept as the root.
        return bind(parent);
    }

    @NonNull
    public static ViewDetailsMoveBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the failure path can name it. If details_iv1 to
        // details_iv4 are found but details_rl1 is missing, id is details_rl1 at the break, and
        // details_rl2 to details_rl4 are never checked.
        int id;
        missingId: {
            id = R.id.details_iv1;
            ImageFilterView detailsIv1 = ViewBindings.findChildViewById(rootView, id);
            if (detailsIv1 == null) {
                break missingId;
            }

            id = R.id.details_iv2;
            ImageFilterView detailsIv2 = ViewBindings.findChildViewById(rootView, id);
            if (detailsIv2 == null) {
                break missingId;
            }

            id = R.id.details_iv3;
            ImageFilterView detailsIv3 = ViewBindings.findChildViewById(rootView, id);
            if (detailsIv3 == null) {
                break missingId;
            }

            id = R.id.details_iv4;
            ImageFilterView detailsIv4 = ViewBindings.findChildViewById(rootView, id);
            if (detailsIv4 == null) {
                break missingId;
            }

            id = R.id.details_rl1;
            RelativeLayout detailsRl1 = ViewBindings.findChildViewById(rootView, id);
            if (detailsRl1 == null) {
                break missingId;
            }

            id = R.id.details_rl2;
            RelativeLayout detailsRl2 = ViewBindings.findChildViewById(rootView, id);
            if (detailsRl2 == null) {
                break missingId;
            }

            id = R.id.details_rl3;
            RelativeLayout detailsRl3 = ViewBindings.findChildViewById(rootView, id);
            if (detailsRl3 == null) {
                break missingId;
            }

            id = R.id.details_rl4;
            RelativeLayout detailsRl4 = ViewBindings.findChildViewById(rootView, id);
            if (detailsRl4 == null) {
                break missingId;
            }

            return new ViewDetailsMoveBinding((View) rootView, detailsIv1, detailsIv2, detailsIv3,
                    detailsIv4, detailsRl1, detailsRl2, detailsRl3, detailsRl4);
        }
        // The full resource name, such as package:id/details_rl1, makes the exception point at the
        // exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
