/*
 * Binds the nqi_novice_course_activity layout, a ConstraintLayout screen with title, skip and back
 * controls, a next button and three included sub-layouts. bind looks up each child by ID. For the
 * classic, smart and BLE includes it passes the found view to that layout's own binding class, so
 * this object exposes nested bindings instead of raw views. A miss at this level throws with the
 * missing ID here, while a missing view inside an include is thrown by the nested bind with that
 * inner ID. inflate creates the root and delegates to bind.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ButtonLayout;

/**
 * Public fields are final and non-null; the constructor is private and only bind calls it.
 */
public final class NqiNoviceCourseActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button nextButton;

    /**
     * Guideline and Group are ConstraintLayout helpers, yet they are still required here: bind
     * throws if either ID is absent.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * A nested binding whose root is the included view with ID layout_nqi_novice_classic; its own
     * classicLayout field is that same view.
     */
    @NonNull
    public final NqiLaunchModeClassicLayoutBinding classicLayout;

    @NonNull
    public final NqiLaunchModeSmartLayoutBinding smartLayout;

    @NonNull
    public final Group noviceGroup;


    @NonNull
    public final ButtonLayout bleSensingState;


    @NonNull
    public final ImageView backButton;


    @NonNull
    public final View backgroundView;


    @NonNull
    public final NqiNoviceBleViewBinding bleView;


    /**
     * Same object as the root: bind casts rootView instead of looking it up, so this equals
     * getRoot().
     */
    @NonNull
    public final ConstraintLayout noviceRoot;


    @NonNull
    public final TextView skipText;


    @NonNull
    public final TextView titleText;


    private NqiNoviceCourseActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNqiNext, @NonNull Guideline guideline, @NonNull NqiLaunchModeClassicLayoutBinding layoutNqiNoviceClassic, @NonNull NqiLaunchModeSmartLayoutBinding layoutNqiNoviceSmart, @NonNull Group noviceViewGroup, @NonNull ButtonLayout nqiBleSensingState, @NonNull ImageView nqiNoviceBack, @NonNull View nqiNoviceBg, @NonNull NqiNoviceBleViewBinding nqiNoviceBle, @NonNull ConstraintLayout nqiNoviceRoot, @NonNull TextView tvNqiNoviceSkip, @NonNull TextView tvNqiNoviceTitle) {
        this.rootView = rootView;
        this.nextButton = btnNqiNext;
        this.guideline = guideline;
        this.classicLayout = layoutNqiNoviceClassic;
        this.smartLayout = layoutNqiNoviceSmart;
        this.noviceGroup = noviceViewGroup;
        this.bleSensingState = nqiBleSensingState;
        this.backButton = nqiNoviceBack;
        this.backgroundView = nqiNoviceBg;
        this.bleView = nqiNoviceBle;
        this.noviceRoot = nqiNoviceRoot;
        this.skipText = tvNqiNoviceSkip;
        this.titleText = tvNqiNoviceTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NqiNoviceCourseActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NqiNoviceCourseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is split from inflating so the parent only supplies layout params and the call
        // returns the root; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.nqi_novice_course_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NqiNoviceCourseActivityBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID kept for the error message.
        int id;
        missingId: {
            id = R.id.btn_nqi_next;
            Button btnNqiNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNqiNext == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // The include is found by the ID on the include tag, which Android applies to the
            // included layout's root, and that root is then handed to the nested bind.
            id = R.id.layout_nqi_novice_classic;
            View layoutNqiNoviceClassic = ViewBindings.findChildViewById(rootView, id);
            if (layoutNqiNoviceClassic == null) {
                break missingId;
            }
            // Any view missing inside the include throws from the nested bind, outside this block.
            // The error then names the inner ID, such as tv_nqi_novice_classic_start, and the
            // remaining lookups here never run.
            NqiLaunchModeClassicLayoutBinding binding_layoutNqiNoviceClassic = NqiLaunchModeClassicLayoutBinding.bind(layoutNqiNoviceClassic);

            id = R.id.layout_nqi_novice_smart;
            View layoutNqiNoviceSmart = ViewBindings.findChildViewById(rootView, id);
            if (layoutNqiNoviceSmart == null) {
                break missingId;
            }
            NqiLaunchModeSmartLayoutBinding binding_layoutNqiNoviceSmart = NqiLaunchModeSmartLayoutBinding.bind(layoutNqiNoviceSmart);

            id = R.id.novice_view_group;
            Group noviceViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (noviceViewGroup == null) {
                break missingId;
            }

            id = R.id.nqiBleSensingState;
            ButtonLayout nqiBleSensingState = ViewBindings.findChildViewById(rootView, id);
            if (nqiBleSensingState == null) {
                break missingId;
            }

            id = R.id.nqi_novice_back;
            ImageView nqiNoviceBack = ViewBindings.findChildViewById(rootView, id);
            if (nqiNoviceBack == null) {
                break missingId;
            }

            id = R.id.nqi_novice_bg;
            View nqiNoviceBg = ViewBindings.findChildViewById(rootView, id);
            if (nqiNoviceBg == null) {
                break missingId;
            }

            id = R.id.nqi_novice_ble;
            View nqiNoviceBle = ViewBindings.findChildViewById(rootView, id);
            if (nqiNoviceBle == null) {
                break missingId;
            }
            // The BLE include is bound before the skip and title lookups, so a fault inside it is
            // reported even if those two are also missing.
            NqiNoviceBleViewBinding binding_nqiNoviceBle = NqiNoviceBleViewBinding.bind(nqiNoviceBle);

            // Casting before the last two lookups means a root of the wrong type fails here,
            // before those views are checked.
            ConstraintLayout nqiNoviceRoot = (ConstraintLayout) rootView;

            id = R.id.tv_nqi_novice_skip;
            TextView tvNqiNoviceSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvNqiNoviceSkip == null) {
                break missingId;
            }

            id = R.id.tv_nqi_novice_title;
            TextView tvNqiNoviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNqiNoviceTitle == null) {
                break missingId;
            }

            return new NqiNoviceCourseActivityBinding((ConstraintLayout) rootView, btnNqiNext, guideline, binding_layoutNqiNoviceClassic, binding_layoutNqiNoviceSmart, noviceViewGroup, nqiBleSensingState, nqiNoviceBack, nqiNoviceBg, binding_nqiNoviceBle, nqiNoviceRoot, tvNqiNoviceSkip, tvNqiNoviceTitle);
        }
        // Only top-level misses reach here. id holds the first absent ID in the order above; for
        // example, it is R.id.guideline if the button was found but the guideline was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
