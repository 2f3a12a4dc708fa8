/*
 * Wraps the riding_selected_location_info_layout layout, whose root is a
 * SelectedLocationInfoLayout, in eleven typed child fields: two FrameLayouts, three ImageViews and
 * six TextViews. Both inflate overloads inflate the layout and hand the root to bind, which
 * resolves the children one id at a time in a fixed order. The first id that finds nothing aborts
 * the binding with an exception naming it. The private constructor is called only when all eleven
 * are present, so a returned binding never holds a null view.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.ride.view.SelectedLocationInfoLayout;

public final class RidingSelectedLocationInfoLayoutBinding implements ViewBinding {
    @NonNull
    private final SelectedLocationInfoLayout root;

    /**
     * Bound from R.id.bottoPositionInfoLayout, so the field name and the resource id are spelled
     * differently, and searching the layout for the field name will not find it.
     */
    @NonNull
    public final FrameLayout bottomPositionInfoLayout;

    /**
     * Bound from R.id.moveToCurLocationImgView2; the field name drops the trailing 2 of the id.
     */
    @NonNull
    public final ImageView moveToCurLocationImgView;

    @NonNull
    public final TextView positionAddressTv;

    @NonNull
    public final TextView positionDistanceTv;

    @NonNull
    public final ImageView positionFavoriteImageView;

    @NonNull
    public final FrameLayout positionFavoriteLayout;

    @NonNull
    public final TextView positionFavoriteTv;

    @NonNull
    public final ImageView positionImageView;

    @NonNull
    public final TextView positionStartNaviBtn;

    @NonNull
    public final TextView positionStartNaviWithBleBtn;

    @NonNull
    public final TextView positionTitleTv;

    /**
     * The parameters keep the id spellings bottoPositionInfoLayout and moveToCurLocationImgView2
     * but store into differently named fields. Arguments are matched by position, so bind must
     * pass them in exactly this order.
     */
    private RidingSelectedLocationInfoLayoutBinding(@NonNull SelectedLocationInfoLayout rootView,
            @NonNull FrameLayout bottoPositionInfoLayout, @NonNull ImageView moveToCurLocationImgView2,
            @NonNull TextView positionAddressTv, @NonNull TextView positionDistanceTv,
            @NonNull ImageView positionFavoriteImageView, @NonNull FrameLayout positionFavoriteLayout,
            @NonNull TextView positionFavoriteTv, @NonNull ImageView positionImageView,
            @NonNull TextView positionStartNaviBtn, @NonNull TextView positionStartNaviWithBleBtn,
            @NonNull TextView positionTitleTv) {
        this.root = rootView;
        this.bottomPositionInfoLayout = bottoPositionInfoLayout;
        this.moveToCurLocationImgView = moveToCurLocationImgView2;
        this.positionAddressTv = positionAddressTv;
        this.positionDistanceTv = positionDistanceTv;
        this.positionFavoriteImageView = positionFavoriteImageView;
        this.positionFavoriteLayout = positionFavoriteLayout;
        this.positionFavoriteTv = positionFavoriteTv;
        this.positionImageView = positionImageView;
        this.positionStartNaviBtn = positionStartNaviBtn;
        this.positionStartNaviWithBleBtn = positionStartNaviWithBleBtn;
        this.positionTitleTv = positionTitleTv;
    }

    @Override
    @NonNull
    public SelectedLocationInfoLayout getRoot() {
        return root;
    }

    @NonNull
    public static RidingSelectedLocationInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RidingSelectedLocationInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params can be generated for it, and attachment is
        // done separately below. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.riding_selected_location_info_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RidingSelectedLocationInfoLayoutBinding bind(@NonNull View rootView) {
        // Required children are looked up in order; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Lookups run in this order, which also decides which id is reported when several are
            // absent. A layout lacking both bottoPositionInfoLayout and positionTitleTv reports
            // only bottoPositionInfoLayout.
            id = R.id.bottoPositionInfoLayout;
            FrameLayout bottomPositionInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomPositionInfoLayout == null) {
                break missingId;
            }

            id = R.id.moveToCurLocationImgView2;
            ImageView moveToCurLocationImgView = ViewBindings.findChildViewById(rootView, id);
            if (moveToCurLocationImgView == null) {
                break missingId;
            }

            id = R.id.positionAddressTv;
            TextView positionAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (positionAddressTv == null) {
                break missingId;
            }

            id = R.id.positionDistanceTv;
            TextView positionDistanceTv = ViewBindings.findChildViewById(rootView, id);
            if (positionDistanceTv == null) {
                break missingId;
            }

            id = R.id.positionFavoriteImageView;
            ImageView positionFavoriteImageView = ViewBindings.findChildViewById(rootView, id);
            if (positionFavoriteImageView == null) {
                break missingId;
            }

            id = R.id.positionFavoriteLayout;
            FrameLayout positionFavoriteLayout = ViewBindings.findChildViewById(rootView, id);
            if (positionFavoriteLayout == null) {
                break missingId;
            }

            id = R.id.positionFavoriteTv;
            TextView positionFavoriteTv = ViewBindings.findChildViewById(rootView, id);
            if (positionFavoriteTv == null) {
                break missingId;
            }

            id = R.id.positionImageView;
            ImageView positionImageView = ViewBindings.findChildViewById(rootView, id);
            if (positionImageView == null) {
                break missingId;
            }

            id = R.id.positionStartNaviBtn;
            TextView positionStartNaviBtn = ViewBindings.findChildViewById(rootView, id);
            if (positionStartNaviBtn == null) {
                break missingId;
            }

            id = R.id.positionStartNaviWithBleBtn;
            TextView positionStartNaviWithBleBtn = ViewBindings.findChildViewById(rootView, id);
            if (positionStartNaviWithBleBtn == null) {
                break missingId;
            }

            id = R.id.positionTitleTv;
            TextView positionTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (positionTitleTv == null) {
                break missingId;
            }

            // This cast runs last, after all lookups, and throws ClassCastException if the root is
            // not a SelectedLocationInfoLayout.
            return new RidingSelectedLocationInfoLayoutBinding((SelectedLocationInfoLayout) rootView,
                    bottomPositionInfoLayout, moveToCurLocationImgView, positionAddressTv, positionDistanceTv,
                    positionFavoriteImageView, positionFavoriteLayout, positionFavoriteTv, positionImageView,
                    positionStartNaviBtn, positionStartNaviWithBleBtn, positionTitleTv);
        }
        // Each step assigns id before searching, so id holds the resource whose lookup failed.
        // getResourceName turns it into a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
