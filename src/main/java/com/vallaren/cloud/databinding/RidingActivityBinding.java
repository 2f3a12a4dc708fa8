/*
 * Holds typed references to every view of the riding_activity layout that has an id here, so
 * callers reach them without repeated lookups. Both inflate methods build the view tree from that
 * layout and pass its root to bind. bind looks up each child by resource id and stops at the first
 * one not found, throwing a NullPointerException that names it; otherwise it hands every view to
 * the private constructor, which only stores them. The fields are final and set once. The layout
 * root must be a FrameLayout, since bind casts it and exposes it both through getRoot and as
 * rootLayout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.ride.view.NestedScrollViewCustom;
import com.vallaren.cloud.modules.ride.view.RidingBatterySeekbarView;
import com.vallaren.cloud.modules.ride.view.RidingDashboardBgView;
import com.vallaren.cloud.modules.ride.view.RidingDashboardView;
import com.vallaren.cloud.modules.riding.view.RefreshLocationBtn;
import com.vallaren.cloud.view.ScrollerFrameLayout;
import com.vallaren.cloud.view.myswitch.SlideActiveButton;

public final class RidingActivityBinding implements ViewBinding {
    /**
     * Outermost view of the inflated layout, returned by getRoot; it is the same object as
     * rootLayout, because bind casts the root to fill both.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Each ride statistic has a label field typed as TextView and a value field typed as
     * AppCompatTextView, so the value views can use AppCompat-specific methods without a cast.
     */
    @NonNull
    public final TextView aveSpeedLabelTv;
    @NonNull
    public final AppCompatTextView aveSpeedValueTv;
    @NonNull
    public final ImageButton backIcon;
    @NonNull
    public final ConstraintLayout batteryAndEstimatedMileageLayout;
    @NonNull
    public final TextView batteryLabelTv;
    @NonNull
    public final RidingBatterySeekbarView batterySeekbarView;
    @NonNull
    public final AppCompatTextView batteryValueTv;
    /**
     * Refers to the ViewStub itself, not to what it inflates; inflating a ViewStub replaces it in
     * its parent, so later content must be reached through the view that inflate returns.
     */
    @NonNull
    public final ViewStub choosedLocationInfoStub;
    @NonNull
    public final NestedScrollViewCustom contentScrollView;
    @NonNull
    public final TextView dashboardSpeedLabelTv;
    /**
     * Unlike the other value fields, this one is typed as a plain TextView, so only the TextView
     * API is available without a cast.
     */
    @NonNull
    public final TextView dashboardSpeedValueTv;
    @NonNull
    public final TextView dipAngleLabelTv;
    @NonNull
    public final AppCompatTextView dipAngleValueTv;
    @NonNull
    public final TextView elevationLabelTv;
    @NonNull
    public final AppCompatTextView elevationValueTv;
    @NonNull
    public final TextView estimatedMileageLabelTv;
    @NonNull
    public final AppCompatTextView estimatedMileageValueTv;
    @NonNull
    public final TextView leftTitleTv;
    @NonNull
    public final FrameLayout mapLayout;
    /**
     * Typed as plain View, so callers get only base View methods such as visibility and
     * background; any subclass API needs a cast.
     */
    @NonNull
    public final View mapLayoutMaskView;
    @NonNull
    public final TextView mileageLabelTv;
    @NonNull
    public final AppCompatTextView mileageValueTv;
    @NonNull
    public final ImageView moveToCurLocationImgView;
    @NonNull
    public final ImageButton naviTitleIcon;
    @NonNull
    public final TextView networkUnavailableTv;
    @NonNull
    public final TextView pathDistanceTv;
    @NonNull
    public final TextView pathNaviInfoDistance;
    @NonNull
    public final AppCompatImageView pathNaviInfoIcon;
    @NonNull
    public final FrameLayout pathNaviInfoLayout;
    @NonNull
    public final TextView pathNaviInfoLoad;
    @NonNull
    public final TextView pathRetainDistanceTv;
    @NonNull
    public final ConstraintLayout realTimeDataLayout;
    @NonNull
    public final RefreshLocationBtn refreshCarLocationBtn;
    @NonNull
    public final FrameLayout rideDataLayout;
    @NonNull
    public final View rideDataLayoutBgView;
    @NonNull
    public final LinearLayout rideDataValueLayout;
    @NonNull
    public final ScrollerFrameLayout rideMapContainer;
    @NonNull
    public final FrameLayout rideOperationBtnLayout;
    @NonNull
    public final SlideActiveButton rideSlideStopBtn;
    @NonNull
    public final TextView rideStartBtn;
    @NonNull
    public final RidingDashboardBgView ridingDashboardBgView;
    @NonNull
    public final FrameLayout ridingDashboardLayout;
    @NonNull
    public final RidingDashboardView ridingDashboardView;
    @NonNull
    public final TextView ridingTimeLabelTv;
    @NonNull
    public final AppCompatTextView ridingTimeValueTv;
    @NonNull
    public final FrameLayout ridingTitleBarLayout;
    @NonNull
    public final ImageButton rightTitleIcon;
    /**
     * Not found by id: bind fills it by casting the root view, so it always holds the same object
     * as rootView.
     */
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView slopeLabelTv;
    @NonNull
    public final AppCompatTextView slopeValueTv;
    @NonNull
    public final ImageView switchColorModeImgView;
    /**
     * Also a ViewStub reference, bound alongside switchColorModeImgView; both must be present in
     * the tree when bind runs.
     */
    @NonNull
    public final ViewStub switchColorModeStub;
    @NonNull
    public final ImageView targetPointImgView;
    /**
     * Another plain View field; bind requires it like every other field and fails if the layout
     * lacks the id.
     */
    @NonNull
    public final View topPlaceView;

    /**
     * Private, so bind is the only way to build a binding; it trusts that bind found every view
     * and does no null checks. Its parameters follow the field order, and bind must pass its
     * arguments in that same order, because many adjacent parameters share a type and a swap would
     * still compile.
     */
    private RidingActivityBinding(@NonNull FrameLayout rootView, @NonNull TextView aveSpeedLabelTv,
            @NonNull AppCompatTextView aveSpeedValueTv, @NonNull ImageButton backIcon,
            @NonNull ConstraintLayout batteryAndEstimatedMileageLayout,
            @NonNull TextView batteryLabelTv, @NonNull RidingBatterySeekbarView batterySeekbarView,
            @NonNull AppCompatTextView batteryValueTv, @NonNull ViewStub choosedLocationInfoStub,
            @NonNull NestedScrollViewCustom contentScrollView,
            @NonNull TextView dashboardSpeedLabelTv, @NonNull TextView dashboardSpeedValueTv,
            @NonNull TextView dipAngleLabelTv, @NonNull AppCompatTextView dipAngleValueTv,
            @NonNull TextView elevationLabelTv, @NonNull AppCompatTextView elevationValueTv,
            @NonNull TextView estimatedMileageLabelTv,
            @NonNull AppCompatTextView estimatedMileageValueTv, @NonNull TextView leftTitleTv,
            @NonNull FrameLayout mapLayout, @NonNull View mapLayoutMaskView,
            @NonNull TextView mileageLabelTv, @NonNull AppCompatTextView mileageValueTv,
            @NonNull ImageView moveToCurLocationImgView, @NonNull ImageButton naviTitleIcon,
            @NonNull TextView networkUnavailableTv, @NonNull TextView pathDistanceTv,
            @NonNull TextView pathNaviInfoDistance, @NonNull AppCompatImageView pathNaviInfoIcon,
            @NonNull FrameLayout pathNaviInfoLayout, @NonNull TextView pathNaviInfoLoad,
            @NonNull TextView pathRetainDistanceTv, @NonNull ConstraintLayout realTimeDataLayout,
            @NonNull RefreshLocationBtn refreshCarLocationBtn, @NonNull FrameLayout rideDataLayout,
            @NonNull View rideDataLayoutBgView, @NonNull LinearLayout rideDataValueLayout,
            @NonNull ScrollerFrameLayout rideMapContainer,
            @NonNull FrameLayout rideOperationBtnLayout, @NonNull SlideActiveButton rideSlideStopBtn,
            @NonNull TextView rideStartBtn, @NonNull RidingDashboardBgView ridingDashboardBgView,
            @NonNull FrameLayout ridingDashboardLayout,
            @NonNull RidingDashboardView ridingDashboardView, @NonNull TextView ridingTimeLabelTv,
            @NonNull AppCompatTextView ridingTimeValueTv,
            @NonNull FrameLayout ridingTitleBarLayout, @NonNull ImageButton rightTitleIcon,
            @NonNull FrameLayout rootLayout, @NonNull TextView slopeLabelTv,
            @NonNull AppCompatTextView slopeValueTv, @NonNull ImageView switchColorModeImgView,
            @NonNull ViewStub switchColorModeStub, @NonNull ImageView targetPointImgView,
            @NonNull View topPlaceView) {
        // Each parameter goes straight into the final field of the same name; nothing here is
        // copied or checked.
        this.rootView = rootView;
        this.aveSpeedLabelTv = aveSpeedLabelTv;
        this.aveSpeedValueTv = aveSpeedValueTv;
        this.backIcon = backIcon;
        this.batteryAndEstimatedMileageLayout = batteryAndEstimatedMileageLayout;
        this.batteryLabelTv = batteryLabelTv;
        this.batterySeekbarView = batterySeekbarView;
        this.batteryValueTv = batteryValueTv;
        this.choosedLocationInfoStub = choosedLocationInfoStub;
        this.contentScrollView = contentScrollView;
        this.dashboardSpeedLabelTv = dashboardSpeedLabelTv;
        this.dashboardSpeedValueTv = dashboardSpeedValueTv;
        this.dipAngleLabelTv = dipAngleLabelTv;
        this.dipAngleValueTv = dipAngleValueTv;
        this.elevationLabelTv = elevationLabelTv;
        this.elevationValueTv = elevationValueTv;
        this.estimatedMileageLabelTv = estimatedMileageLabelTv;
        this.estimatedMileageValueTv = estimatedMileageValueTv;
        this.leftTitleTv = leftTitleTv;
        this.mapLayout = mapLayout;
        this.mapLayoutMaskView = mapLayoutMaskView;
        this.mileageLabelTv = mileageLabelTv;
        this.mileageValueTv = mileageValueTv;
        this.moveToCurLocationImgView = moveToCurLocationImgView;
        this.naviTitleIcon = naviTitleIcon;
        this.networkUnavailableTv = networkUnavailableTv;
        this.pathDistanceTv = pathDistanceTv;
        this.pathNaviInfoDistance = pathNaviInfoDistance;
        this.pathNaviInfoIcon = pathNaviInfoIcon;
        this.pathNaviInfoLayout = pathNaviInfoLayout;
        this.pathNaviInfoLoad = pathNaviInfoLoad;
        this.pathRetainDistanceTv = pathRetainDistanceTv;
        this.realTimeDataLayout = realTimeDataLayout;
        this.refreshCarLocationBtn = refreshCarLocationBtn;
        this.rideDataLayout = rideDataLayout;
        this.rideDataLayoutBgView = rideDataLayoutBgView;
        this.rideDataValueLayout = rideDataValueLayout;
        this.rideMapContainer = rideMapContainer;
        this.rideOperationBtnLayout = rideOperationBtnLayout;
        this.rideSlideStopBtn = rideSlideStopBtn;
        this.rideStartBtn = rideStartBtn;
        this.ridingDashboardBgView = ridingDashboardBgView;
        this.ridingDashboardLayout = ridingDashboardLayout;
        this.ridingDashboardView = ridingDashboardView;
        this.ridingTimeLabelTv = ridingTimeLabelTv;
        this.ridingTimeValueTv = ridingTimeValueTv;
        this.ridingTitleBarLayout = ridingTitleBarLayout;
        this.rightTitleIcon = rightTitleIcon;
        this.rootLayout = rootLayout;
        this.slopeLabelTv = slopeLabelTv;
        this.slopeValueTv = slopeValueTv;
        this.switchColorModeImgView = switchColorModeImgView;
        this.switchColorModeStub = switchColorModeStub;
        this.targetPointImgView = targetPointImgView;
        this.topPlaceView = topPlaceView;
    }

    /**
     * Returns the layout root as a FrameLayout instead of a plain View, so callers can add
     * children or use FrameLayout layout params without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout_* attributes have no
     * parent to be resolved against; the caller adds the root to a container itself, for example
     * by passing getRoot to an activity's content.
     */
    @NonNull
    public static RidingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because the root is added to it
     * directly. If it is false, parent may be null and only supplies layout params.
     */
    @NonNull
    public static RidingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, because LayoutInflater.inflate with attach set to
        // true returns the parent rather than the inflated root. Passing parent still lets the
        // inflater build layout params of the parent's type for the root.
        View root = inflater.inflate(R.layout.riding_activity, parent, false);
        // Attaching by hand after inflation keeps root pointing at the layout's own root, which is
        // what bind needs for its cast and lookups.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree built from this layout, not only one made by inflate. Lookups run in
     * a fixed sequence, and the first one that returns null ends the search, so one call reports
     * at most one missing view.
     */
    @NonNull
    public static RidingActivityBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block and updated before each lookup, so once a break
        // leaves the block it still holds the id that failed and the error message can name it.
        int id;
        // A labelled block used as an early exit: any break skips the return at its end and falls
        // through to the exception below. Example: if batteryLabelTv is absent, id is
        // R.id.batteryLabelTv when the break runs, and no later lookup happens even if
        // slopeValueTv is missing too.
        missingId: {
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself, and its result is cast to the declared local type. A view found under this
            // id but of another class throws ClassCastException here, not the missing-id
            // exception.
            id = R.id.aveSpeedLabelTv;
            TextView aveSpeedLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (aveSpeedLabelTv == null) {
                break missingId;
            }

            // Declared as AppCompatTextView, so the layout must provide an AppCompat text view
            // under this id; a plain TextView would fail the cast even though the lookup found it.
            id = R.id.aveSpeedValueTv;
            AppCompatTextView aveSpeedValueTv = ViewBindings.findChildViewById(rootView, id);
            if (aveSpeedValueTv == null) {
                break missingId;
            }

            id = R.id.backIcon;
            ImageButton backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.batteryAndEstimatedMileageLayout;
            ConstraintLayout batteryAndEstimatedMileageLayout = ViewBindings.findChildViewById(rootView, id);
            if (batteryAndEstimatedMileageLayout == null) {
                break missingId;
            }

            id = R.id.batteryLabelTv;
            TextView batteryLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (batteryLabelTv == null) {
                break missingId;
            }

            // Custom view classes are checked only by the cast. The layout must place exactly
            // these classes, or subclasses of them, under these ids.
            id = R.id.batterySeekbarView;
            RidingBatterySeekbarView batterySeekbarView = ViewBindings.findChildViewById(rootView, id);
            if (batterySeekbarView == null) {
                break missingId;
            }

            id = R.id.batteryValueTv;
            AppCompatTextView batteryValueTv = ViewBindings.findChildViewById(rootView, id);
            if (batteryValueTv == null) {
                break missingId;
            }

            // The found view must still be an uninflated ViewStub. Calling bind on a tree where
            // the stub has already been inflated would either fail to find the id or find a
            // non-stub view.
            id = R.id.choosedLocationInfoStub;
            ViewStub choosedLocationInfoStub = ViewBindings.findChildViewById(rootView, id);
            if (choosedLocationInfoStub == null) {
                break missingId;
            }

            id = R.id.contentScrollView;
            NestedScrollViewCustom contentScrollView = ViewBindings.findChildViewById(rootView, id);
            if (contentScrollView == null) {
                break missingId;
            }

            id = R.id.dashboardSpeedLabelTv;
            TextView dashboardSpeedLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (dashboardSpeedLabelTv == null) {
                break missingId;
            }

            id = R.id.dashboardSpeedValueTv;
            TextView dashboardSpeedValueTv = ViewBindings.findChildViewById(rootView, id);
            if (dashboardSpeedValueTv == null) {
                break missingId;
            }

            id = R.id.dipAngleLabelTv;
            TextView dipAngleLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (dipAngleLabelTv == null) {
                break missingId;
            }

            id = R.id.dipAngleValueTv;
            AppCompatTextView dipAngleValueTv = ViewBindings.findChildViewById(rootView, id);
            if (dipAngleValueTv == null) {
                break missingId;
            }

            id = R.id.elevationLabelTv;
            TextView elevationLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (elevationLabelTv == null) {
                break missingId;
            }

            id = R.id.elevationValueTv;
            AppCompatTextView elevationValueTv = ViewBindings.findChildViewById(rootView, id);
            if (elevationValueTv == null) {
                break missingId;
            }

            id = R.id.estimatedMileageLabelTv;
            TextView estimatedMileageLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (estimatedMileageLabelTv == null) {
                break missingId;
            }

            id = R.id.estimatedMileageValueTv;
            AppCompatTextView estimatedMileageValueTv = ViewBindings.findChildViewById(rootView, id);
            if (estimatedMileageValueTv == null) {
                break missingId;
            }

            id = R.id.leftTitleTv;
            TextView leftTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (leftTitleTv == null) {
                break missingId;
            }

            // Container views are bound like leaves; their own children are found through rootView
            // directly, not through these containers, so nesting changes in the layout don't
            // affect bind as long as ids stay unique.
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

            id = R.id.mileageLabelTv;
            TextView mileageLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (mileageLabelTv == null) {
                break missingId;
            }

            id = R.id.mileageValueTv;
            AppCompatTextView mileageValueTv = ViewBindings.findChildViewById(rootView, id);
            if (mileageValueTv == null) {
                break missingId;
            }

            id = R.id.moveToCurLocationImgView;
            ImageView moveToCurLocationImgView = ViewBindings.findChildViewById(rootView, id);
            if (moveToCurLocationImgView == null) {
                break missingId;
            }

            id = R.id.naviTitleIcon;
            ImageButton naviTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (naviTitleIcon == null) {
                break missingId;
            }

            id = R.id.networkUnavailableTv;
            TextView networkUnavailableTv = ViewBindings.findChildViewById(rootView, id);
            if (networkUnavailableTv == null) {
                break missingId;
            }

            id = R.id.pathDistanceTv;
            TextView pathDistanceTv = ViewBindings.findChildViewById(rootView, id);
            if (pathDistanceTv == null) {
                break missingId;
            }

            id = R.id.pathNaviInfoDistance;
            TextView pathNaviInfoDistance = ViewBindings.findChildViewById(rootView, id);
            if (pathNaviInfoDistance == null) {
                break missingId;
            }

            id = R.id.pathNaviInfoIcon;
            AppCompatImageView pathNaviInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (pathNaviInfoIcon == null) {
                break missingId;
            }

            id = R.id.pathNaviInfoLayout;
            FrameLayout pathNaviInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (pathNaviInfoLayout == null) {
                break missingId;
            }

            id = R.id.pathNaviInfoLoad;
            TextView pathNaviInfoLoad = ViewBindings.findChildViewById(rootView, id);
            if (pathNaviInfoLoad == null) {
                break missingId;
            }

            id = R.id.pathRetainDistanceTv;
            TextView pathRetainDistanceTv = ViewBindings.findChildViewById(rootView, id);
            if (pathRetainDistanceTv == null) {
                break missingId;
            }

            id = R.id.realTimeDataLayout;
            ConstraintLayout realTimeDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (realTimeDataLayout == null) {
                break missingId;
            }

            id = R.id.refreshCarLocationBtn;
            RefreshLocationBtn refreshCarLocationBtn = ViewBindings.findChildViewById(rootView, id);
            if (refreshCarLocationBtn == null) {
                break missingId;
            }

            id = R.id.rideDataLayout;
            FrameLayout rideDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (rideDataLayout == null) {
                break missingId;
            }

            id = R.id.rideDataLayoutBgView;
            View rideDataLayoutBgView = ViewBindings.findChildViewById(rootView, id);
            if (rideDataLayoutBgView == null) {
                break missingId;
            }

            id = R.id.rideDataValueLayout;
            LinearLayout rideDataValueLayout = ViewBindings.findChildViewById(rootView, id);
            if (rideDataValueLayout == null) {
                break missingId;
            }

            // Lookup order only decides which missing id is reported first; it does not affect the
            // finished binding, since the constructor receives all views at once.
            id = R.id.rideMapContainer;
            ScrollerFrameLayout rideMapContainer = ViewBindings.findChildViewById(rootView, id);
            if (rideMapContainer == null) {
                break missingId;
            }

            id = R.id.rideOperationBtnLayout;
            FrameLayout rideOperationBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (rideOperationBtnLayout == null) {
                break missingId;
            }

            // A missing view here means every earlier lookup succeeded, because each failure
            // leaves the block immediately.
            id = R.id.rideSlideStopBtn;
            SlideActiveButton rideSlideStopBtn = ViewBindings.findChildViewById(rootView, id);
            if (rideSlideStopBtn == null) {
                break missingId;
            }

            id = R.id.rideStartBtn;
            TextView rideStartBtn = ViewBindings.findChildViewById(rootView, id);
            if (rideStartBtn == null) {
                break missingId;
            }

            id = R.id.ridingDashboardBgView;
            RidingDashboardBgView ridingDashboardBgView = ViewBindings.findChildViewById(rootView, id);
            if (ridingDashboardBgView == null) {
                break missingId;
            }

            id = R.id.ridingDashboardLayout;
            FrameLayout ridingDashboardLayout = ViewBindings.findChildViewById(rootView, id);
            if (ridingDashboardLayout == null) {
                break missingId;
            }

            id = R.id.ridingDashboardView;
            RidingDashboardView ridingDashboardView = ViewBindings.findChildViewById(rootView, id);
            if (ridingDashboardView == null) {
                break missingId;
            }

            id = R.id.ridingTimeLabelTv;
            TextView ridingTimeLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (ridingTimeLabelTv == null) {
                break missingId;
            }

            id = R.id.ridingTimeValueTv;
            AppCompatTextView ridingTimeValueTv = ViewBindings.findChildViewById(rootView, id);
            if (ridingTimeValueTv == null) {
                break missingId;
            }

            id = R.id.ridingTitleBarLayout;
            FrameLayout ridingTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (ridingTitleBarLayout == null) {
                break missingId;
            }

            id = R.id.rightTitleIcon;
            ImageButton rightTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightTitleIcon == null) {
                break missingId;
            }

            // No lookup and no null check, since rootView is non-null by contract. If the root is
            // not a FrameLayout, this cast throws ClassCastException out of bind instead of the
            // missing-id exception.
            FrameLayout rootLayout = (FrameLayout) rootView;

            id = R.id.slopeLabelTv;
            TextView slopeLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (slopeLabelTv == null) {
                break missingId;
            }

            id = R.id.slopeValueTv;
            AppCompatTextView slopeValueTv = ViewBindings.findChildViewById(rootView, id);
            if (slopeValueTv == null) {
                break missingId;
            }

            // Bound as a direct child view even though a stub for the same feature is also bound;
            // the two ids must both exist in the layout at bind time.
            id = R.id.switchColorModeImgView;
            ImageView switchColorModeImgView = ViewBindings.findChildViewById(rootView, id);
            if (switchColorModeImgView == null) {
                break missingId;
            }

            // Same rule as the other stub: the view must still be a ViewStub here, or the cast
            // fails.
            id = R.id.switchColorModeStub;
            ViewStub switchColorModeStub = ViewBindings.findChildViewById(rootView, id);
            if (switchColorModeStub == null) {
                break missingId;
            }

            id = R.id.targetPointImgView;
            ImageView targetPointImgView = ViewBindings.findChildViewById(rootView, id);
            if (targetPointImgView == null) {
                break missingId;
            }

            // Last required lookup; after it succeeds, every local needed by the constructor is
            // non-null.
            id = R.id.topPlaceView;
            View topPlaceView = ViewBindings.findChildViewById(rootView, id);
            if (topPlaceView == null) {
                break missingId;
            }

            // Reached only when every lookup found a view. The root is cast again for the first
            // argument, and this cast cannot fail because the same cast for rootLayout already
            // passed.
            return new RidingActivityBinding((FrameLayout) rootView, aveSpeedLabelTv,
                    aveSpeedValueTv, backIcon, batteryAndEstimatedMileageLayout, batteryLabelTv,
                    batterySeekbarView, batteryValueTv, choosedLocationInfoStub, contentScrollView,
                    dashboardSpeedLabelTv, dashboardSpeedValueTv, dipAngleLabelTv, dipAngleValueTv,
                    elevationLabelTv, elevationValueTv, estimatedMileageLabelTv,
                    estimatedMileageValueTv, leftTitleTv, mapLayout, mapLayoutMaskView,
                    mileageLabelTv, mileageValueTv, moveToCurLocationImgView, naviTitleIcon,
                    networkUnavailableTv, pathDistanceTv, pathNaviInfoDistance, pathNaviInfoIcon,
                    pathNaviInfoLayout, pathNaviInfoLoad, pathRetainDistanceTv, realTimeDataLayout,
                    refreshCarLocationBtn, rideDataLayout, rideDataLayoutBgView, rideDataValueLayout,
                    rideMapContainer, rideOperationBtnLayout, rideSlideStopBtn, rideStartBtn,
                    ridingDashboardBgView, ridingDashboardLayout, ridingDashboardView,
                    ridingTimeLabelTv, ridingTimeValueTv, ridingTitleBarLayout, rightTitleIcon,
                    rootLayout, slopeLabelTv, slopeValueTv, switchColorModeImgView,
                    switchColorModeStub, targetPointImgView, topPlaceView);
        }
        // Reached only by a break, so id is the first id that failed. getResourceName turns the
        // integer into its full name of the form package:type/entry, which makes the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying the resource name, so a caller sees which view
        // the layout lacks instead of a later null dereference on a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
