/*
 * Gives typed access to the riding screen layout: 25 descendants looked up by id, plus the root
 * itself. The two inflate overloads create the tree from R.layout.link_riding_activity and hand
 * its root to bind. bind searches for every required child in a fixed order and either builds an
 * immutable binding or throws, naming the first id it could not find. The root must be a
 * FrameLayout and is exposed twice, through getRoot and through rootLayout. Two entries are
 * ViewStubs, so the binding keeps the stubs rather than any views they later inflate.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.ride.view.NestedScrollViewCustom;
import com.vallaren.cloud.modules.riding.view.RefreshLocationBtn;
import com.vallaren.cloud.modules.riding.widget.RealTimesWidget;
import com.vallaren.cloud.modules.riding.widget.RidingNonCardWidget;
import com.vallaren.cloud.modules.riding.widget.ServiceStoreDetailsWidget;
import com.vallaren.cloud.modules.riding.widget.SignalWidget;
import com.vallaren.cloud.modules.riding.widget.TrackDetailsWidget;
import com.vallaren.cloud.view.ScrollerFrameLayout;

/**
 * 设计对应的 link_riding_activity.xml 布局的类
 */
public final class LinkRidingActivityBinding implements ViewBinding {
    /**
     * Same object as rootLayout; it is kept privately so getRoot can return it typed as
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NestedScrollViewCustom contentScrollView;

    @NonNull
    public final AppCompatImageView favoriteLocationIv1;

    @NonNull
    public final AppCompatImageView favoriteLocationIv2;

    @NonNull
    public final AppCompatImageView locationIv;

    @NonNull
    public final FrameLayout mapLayout;

    /**
     * Bound as a plain View, so any view type with this id in the layout satisfies the lookup.
     */
    @NonNull
    public final View mapLayoutMaskView;

    @NonNull
    public final AppCompatImageView navigationCompassIv;

    /**
     * Refers to the stub, not its content: ViewStub.inflate removes the stub from its parent and
     * returns the new view, so this field does not point at what is shown after inflation.
     */
    @NonNull
    public final ViewStub navigationInfoWidgetStub;

    @NonNull
    public final AppCompatImageView navigationShowModeIv;

    /**
     * Same rule as navigationInfoWidgetStub: this is the stub itself, and its inflated view is the
     * one ViewStub.inflate returns.
     */
    @NonNull
    public final ViewStub realTimesFullModeWidgetStub;

    @NonNull
    public final RealTimesWidget realTimesWidget;

    @NonNull
    public final RefreshLocationBtn refreshCarLocationBtn;

    @NonNull
    public final ScrollerFrameLayout rideMapContainer;

    @NonNull
    public final AppCompatImageView ridingCompassIv;

    @NonNull
    public final RidingNonCardWidget ridingNonCardWidget;

    @NonNull
    public final AppCompatImageView ridingSearchBoxLeftIcon;

    @NonNull
    public final TextView ridingSearchBoxTextView;

    @NonNull
    public final CardView ridingSearchBoxView;

    @NonNull
    public final SignalWidget ridingSignalWidget;

    @NonNull
    public final AppCompatImageView ridingStartGoBtn;

    @NonNull
    public final TextView ridingStopGoBtn;

    @NonNull
    public final ConstraintLayout ridingTopBtnLayout;

    /**
     * Not looked up by id: bind assigns the root view here, so this field and getRoot() give the
     * same FrameLayout, and it can never be the missing view.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ServiceStoreDetailsWidget serviceStoreWidget;

    /**
     * Typed as plain View like mapLayoutMaskView, so the layout may use any view class for this
     * id.
     */
    @NonNull
    public final View topPlaceView;

    @NonNull
    public final TrackDetailsWidget trackDetailsWidget;

    /**
     * Only bind calls this, after every lookup has passed, so no argument is null. The parameters
     * are positional, and many share a type: favoriteLocationIv1, favoriteLocationIv2 and
     * locationIv are all AppCompatImageView. Reordering the arguments in bind would therefore
     * compile but silently swap views.
     */
    private LinkRidingActivityBinding(@NonNull FrameLayout rootView,
            @NonNull NestedScrollViewCustom contentScrollView,
            @NonNull AppCompatImageView favoriteLocationIv1,
            @NonNull AppCompatImageView favoriteLocationIv2, @NonNull AppCompatImageView locationIv,
            @NonNull FrameLayout mapLayout, @NonNull View mapLayoutMaskView,
            @NonNull AppCompatImageView navigationCompassIv,
            @NonNull ViewStub navigationInfoWidgetStub,
            @NonNull AppCompatImageView navigationShowModeIv,
            @NonNull ViewStub realTimesFullModeWidgetStub,
            @NonNull RealTimesWidget realTimesWidget,
            @NonNull RefreshLocationBtn refreshCarLocationBtn,
            @NonNull ScrollerFrameLayout rideMapContainer,
            @NonNull AppCompatImageView ridingCompassIv,
            @NonNull RidingNonCardWidget ridingNonCardWidget,
            @NonNull AppCompatImageView ridingSearchBoxLeftIcon,
            @NonNull TextView ridingSearchBoxTextView, @NonNull CardView ridingSearchBoxView,
            @NonNull SignalWidget ridingSignalWidget, @NonNull AppCompatImageView ridingStartGoBtn,
            @NonNull TextView ridingStopGoBtn, @NonNull ConstraintLayout ridingTopBtnLayout,
            @NonNull FrameLayout rootLayout, @NonNull ServiceStoreDetailsWidget serviceStoreWidget,
            @NonNull View topPlaceView, @NonNull TrackDetailsWidget trackDetailsWidget) {
        this.rootView = rootView;
        this.contentScrollView = contentScrollView;
        this.favoriteLocationIv1 = favoriteLocationIv1;
        this.favoriteLocationIv2 = favoriteLocationIv2;
        this.locationIv = locationIv;
        this.mapLayout = mapLayout;
        this.mapLayoutMaskView = mapLayoutMaskView;
        this.navigationCompassIv = navigationCompassIv;
        this.navigationInfoWidgetStub = navigationInfoWidgetStub;
        this.navigationShowModeIv = navigationShowModeIv;
        this.realTimesFullModeWidgetStub = realTimesFullModeWidgetStub;
        this.realTimesWidget = realTimesWidget;
        this.refreshCarLocationBtn = refreshCarLocationBtn;
        this.rideMapContainer = rideMapContainer;
        this.ridingCompassIv = ridingCompassIv;
        this.ridingNonCardWidget = ridingNonCardWidget;
        this.ridingSearchBoxLeftIcon = ridingSearchBoxLeftIcon;
        this.ridingSearchBoxTextView = ridingSearchBoxTextView;
        this.ridingSearchBoxView = ridingSearchBoxView;
        this.ridingSignalWidget = ridingSignalWidget;
        this.ridingStartGoBtn = ridingStartGoBtn;
        this.ridingStopGoBtn = ridingStopGoBtn;
        this.ridingTopBtnLayout = ridingTopBtnLayout;
        this.rootLayout = rootLayout;
        this.serviceStoreWidget = serviceStoreWidget;
        this.topPlaceView = topPlaceView;
        this.trackDetailsWidget = trackDetailsWidget;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout params come only from the XML, and the
     * caller attaches getRoot() itself, for example by passing it to setContentView.
     */
    @NonNull
    public static LinkRidingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinkRidingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only to make layout params; the root is never attached by the
        // inflater, because the explicit addView below does that.
        View root = inflater.inflate(R.layout.link_riding_activity, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, which then needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree that already holds this layout, not only one made by inflate. The
     * lookups go through ViewBindings.findChildViewById, which searches below rootView for each
     * id.
     */
    @NonNull
    public static LinkRidingActivityBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // The labeled block gives every failed lookup a single exit to the error path after it.
        // Because id is assigned just before each search, at that exit it holds the id that was
        // not found.
        missingId:
        {
            id = R.id.contentScrollView;
            NestedScrollViewCustom contentScrollView = ViewBindings.findChildViewById(rootView, id);
            if (contentScrollView == null) {
                break missingId;
            }

            id = R.id.favoriteLocationIv1;
            AppCompatImageView favoriteLocationIv1 = ViewBindings.findChildViewById(rootView, id);
            if (favoriteLocationIv1 == null) {
                break missingId;
            }

            id = R.id.favoriteLocationIv2;
            AppCompatImageView favoriteLocationIv2 = ViewBindings.findChildViewById(rootView, id);
            if (favoriteLocationIv2 == null) {
                break missingId;
            }

            id = R.id.locationIv;
            AppCompatImageView locationIv = ViewBindings.findChildViewById(rootView, id);
            if (locationIv == null) {
                break missingId;
            }

            id = R.id.mapLayout;
            FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
            if (mapLayout == null) {
                break missingId;
            }

            id = R.id.mapLayoutMaskView;
            View mapLayoutMaskView = ViewBindings.findChildViewById(rootView, id);
            if (mapLayoutMaskView == null) {
                break missingId;
            }

            id = R.id.navigationCompassIv;
            AppCompatImageView navigationCompassIv = ViewBindings.findChildViewById(rootView, id);
            if (navigationCompassIv == null) {
                break missingId;
            }

            // The stub is bound like any other child; bind never inflates its lazy content, so
            // that stays the caller's choice.
            id = R.id.navigationInfoWidgetStub;
            ViewStub navigationInfoWidgetStub = ViewBindings.findChildViewById(rootView, id);
            if (navigationInfoWidgetStub == null) {
                break missingId;
            }

            id = R.id.navigationShowModeIv;
            AppCompatImageView navigationShowModeIv = ViewBindings.findChildViewById(rootView, id);
            if (navigationShowModeIv == null) {
                break missingId;
            }

            // Second ViewStub in the order; it is checked before realTimesWidget, so a layout
            // missing both reports this id.
            id = R.id.realTimesFullModeWidgetStub;
            ViewStub realTimesFullModeWidgetStub = ViewBindings.findChildViewById(rootView, id);
            if (realTimesFullModeWidgetStub == null) {
                break missingId;
            }

            id = R.id.realTimesWidget;
            RealTimesWidget realTimesWidget = ViewBindings.findChildViewById(rootView, id);
            if (realTimesWidget == null) {
                break missingId;
            }

            id = R.id.refreshCarLocationBtn;
            RefreshLocationBtn refreshCarLocationBtn = ViewBindings.findChildViewById(rootView, id);
            if (refreshCarLocationBtn == null) {
                break missingId;
            }

            id = R.id.rideMapContainer;
            ScrollerFrameLayout rideMapContainer = ViewBindings.findChildViewById(rootView, id);
            if (rideMapContainer == null) {
                break missingId;
            }

            id = R.id.ridingCompassIv;
            AppCompatImageView ridingCompassIv = ViewBindings.findChildViewById(rootView, id);
            if (ridingCompassIv == null) {
                break missingId;
            }

            id = R.id.ridingNonCardWidget;
            RidingNonCardWidget ridingNonCardWidget = ViewBindings.findChildViewById(rootView, id);
            if (ridingNonCardWidget == null) {
                break missingId;
            }

            id = R.id.ridingSearchBoxLeftIcon;
            AppCompatImageView ridingSearchBoxLeftIcon = ViewBindings.findChildViewById(rootView, id);
            if (ridingSearchBoxLeftIcon == null) {
                break missingId;
            }

            id = R.id.ridingSearchBoxTextView;
            TextView ridingSearchBoxTextView = ViewBindings.findChildViewById(rootView, id);
            if (ridingSearchBoxTextView == null) {
                break missingId;
            }

            id = R.id.ridingSearchBoxView;
            CardView ridingSearchBoxView = ViewBindings.findChildViewById(rootView, id);
            if (ridingSearchBoxView == null) {
                break missingId;
            }

            id = R.id.ridingSignalWidget;
            SignalWidget ridingSignalWidget = ViewBindings.findChildViewById(rootView, id);
            if (ridingSignalWidget == null) {
                break missingId;
            }

            id = R.id.ridingStartGoBtn;
            AppCompatImageView ridingStartGoBtn = ViewBindings.findChildViewById(rootView, id);
            if (ridingStartGoBtn == null) {
                break missingId;
            }

            id = R.id.ridingStopGoBtn;
            TextView ridingStopGoBtn = ViewBindings.findChildViewById(rootView, id);
            if (ridingStopGoBtn == null) {
                break missingId;
            }

            id = R.id.ridingTopBtnLayout;
            ConstraintLayout ridingTopBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (ridingTopBtnLayout == null) {
                break missingId;
            }

            // No lookup and no null check here: the root itself is cast, so a root that is not a
            // FrameLayout throws ClassCastException at this step, before serviceStoreWidget is
            // searched.
            FrameLayout rootLayout = (FrameLayout) rootView;

            // The lookups resume after the root cast; the three remaining ids are checked in the
            // same field order as the rest.
            id = R.id.serviceStoreWidget;
            ServiceStoreDetailsWidget serviceStoreWidget = ViewBindings.findChildViewById(rootView, id);
            if (serviceStoreWidget == null) {
                break missingId;
            }

            id = R.id.topPlaceView;
            View topPlaceView = ViewBindings.findChildViewById(rootView, id);
            if (topPlaceView == null) {
                break missingId;
            }

            id = R.id.trackDetailsWidget;
            TrackDetailsWidget trackDetailsWidget = ViewBindings.findChildViewById(rootView, id);
            if (trackDetailsWidget == null) {
                break missingId;
            }

            // All 25 lookups found a view; rootView is cast once more for the private root field,
            // so it and rootLayout reference the same view.
            return new LinkRidingActivityBinding((FrameLayout) rootView, contentScrollView, favoriteLocationIv1, favoriteLocationIv2, locationIv, mapLayout, mapLayoutMaskView, navigationCompassIv, navigationInfoWidgetStub, navigationShowModeIv, realTimesFullModeWidgetStub, realTimesWidget, refreshCarLocationBtn, rideMapContainer, ridingCompassIv, ridingNonCardWidget, ridingSearchBoxLeftIcon, ridingSearchBoxTextView, ridingSearchBoxView, ridingSignalWidget, ridingStartGoBtn, ridingStopGoBtn, ridingTopBtnLayout, rootLayout, serviceStoreWidget, topPlaceView, trackDetailsWidget);
        }
        // Example: if ridingStopGoBtn is absent, id was last set to R.id.ridingStopGoBtn and the
        // block breaks. Its resource name, of the form package:id/ridingStopGoBtn, goes into the
        // message, and later ids such as trackDetailsWidget are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
