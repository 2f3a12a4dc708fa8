/*
 * Holds typed references to the views of the activity_binding_active layout, whose root is a
 * LinearLayout. inflate inflates the layout and passes its root to bind. bind looks up thirteen
 * child views by ID in a fixed order, throwing a NullPointerException that names the first missing
 * ID. One field, bgLayout, is not looked up at all: bind fills it with the root view itself, so it
 * and getRoot refer to the same LinearLayout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.NiuCircleProgressLoadingView;
import com.vallaren.cloud.view.compat.StatusBarView;
import com.vallaren.cloud.view.myswitch.SlideActiveButton;

public final class ActivityBindingActiveBinding implements ViewBinding {
    /**
     * Bound to the view with ID text_binding_active_aggrement.
     */
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final LinearLayout batteryActiveLayout;
    /**
     * Bound to the view with ID btn_binding_active_active.
     */
    @NonNull
    public final Button activeButton;
    @NonNull
    public final ConstraintLayout carActiveLayout;
    @NonNull
    public final ImageView carIcon;
    @NonNull
    public final TextView carTitleText;
    /**
     * Not found by ID. bind passes the root here, so bgLayout is the same object that getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout bgLayout;
    @NonNull
    public final TextView carHintText;
    /**
     * Bound to ID btn_binding_car_type_send, but it is typed as a TextView, not a Button.
     */
    @NonNull
    public final TextView carTypeSendButton;
    /**
     * Bound to ID btn_binding_active_begin, and the view there must be a SlideActiveButton or the
     * cast in bind fails.
     */
    @NonNull
    public final SlideActiveButton beginButton;
    @NonNull
    public final NiuCircleProgressLoadingView loadingView;
    @NonNull
    public final ImageView smartServiceImage;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final TextView carHintContentText;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Arguments are positional. The first three are the root, batteryActiveLayout and bgLayout,
     * and all are LinearLayout, so bind must keep this order. Swapping the second and third would
     * still compile but would wire batteryActiveLayout to the root.
     */
    private ActivityBindingActiveBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout bgLayout, @NonNull Button activeButton, @NonNull SlideActiveButton beginButton, @NonNull TextView carTypeSendButton, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView carIcon, @NonNull NiuCircleProgressLoadingView niuCircleProgressLoadingView, @NonNull ImageView imageView, @NonNull StatusBarView statusBarView, @NonNull TextView agreementText, @NonNull TextView carHintText, @NonNull TextView carHintContentText, @NonNull TextView carTitleText) {
        this.rootView = linearLayout;
        this.batteryActiveLayout = linearLayout2;
        this.bgLayout = bgLayout;
        this.activeButton = activeButton;
        this.beginButton = beginButton;
        this.carTypeSendButton = carTypeSendButton;
        this.carActiveLayout = constraintLayout;
        this.carIcon = carIcon;
        this.loadingView = niuCircleProgressLoadingView;
        this.smartServiceImage = imageView;
        this.statusBar = statusBarView;
        this.agreementText = agreementText;
        this.carHintText = carHintText;
        this.carHintContentText = carHintContentText;
        this.carTitleText = carTitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that is also stored in bgLayout.
        return this.rootView;
    }

    @NonNull
    public static ActivityBindingActiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityBindingActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the layout root instead of parent,
        // and adding to parent is done explicitly below.
        View root = inflater.inflate(R.layout.activity_binding_active, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; a null parent here throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindingActiveBinding bind(@NonNull View rootView2) {
        // i tracks the ID of the current lookup, so the final throw names whichever view was
        // missing. For example, if batteryActiveLayout and btn_binding_active_active are found but
        // btn_binding_active_begin is not, the message names btn_binding_active_begin.
        int i = R.id.batteryActiveLayout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.batteryActiveLayout);
        if (linearLayout != null) {
            // The root is cast only after the first lookup succeeds, so a root of the wrong type
            // throws a ClassCastException here rather than at construction. This reference later
            // fills bgLayout.
            LinearLayout linearLayout2 = (LinearLayout) rootView2;
            i = R.id.btn_binding_active_active;
            Button button = (Button) ViewBindings.findChildViewById(rootView2, R.id.btn_binding_active_active);
            if (button != null) {
                i = R.id.btn_binding_active_begin;
                SlideActiveButton slideActiveButton = (SlideActiveButton) ViewBindings.findChildViewById(rootView2, R.id.btn_binding_active_begin);
                if (slideActiveButton != null) {
                    i = R.id.btn_binding_car_type_send;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.btn_binding_car_type_send);
                    if (textView != null) {
                        i = R.id.carActiveLayout;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, R.id.carActiveLayout);
                        if (constraintLayout != null) {
                            i = R.id.ivCarIcon;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.ivCarIcon);
                            if (imageView != null) {
                                i = R.id.loadingView;
                                NiuCircleProgressLoadingView niuCircleProgressLoadingView = (NiuCircleProgressLoadingView) ViewBindings.findChildViewById(rootView2, R.id.loadingView);
                                if (niuCircleProgressLoadingView != null) {
                                    i = R.id.smartServiceIv;
                                    // Bound to ID smartServiceIv and stored as smartServiceImage.
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.smartServiceIv);
                                    if (imageView2 != null) {
                                        i = R.id.statusBar;
                                        StatusBarView statusBarView = (StatusBarView) ViewBindings.findChildViewById(rootView2, R.id.statusBar);
                                        if (statusBarView != null) {
                                            i = R.id.text_binding_active_aggrement;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.text_binding_active_aggrement);
                                            if (textView2 != null) {
                                                i = R.id.tvCarHint;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tvCarHint);
                                                if (textView3 != null) {
                                                    i = R.id.tvCarHintContent;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tvCarHintContent);
                                                    if (textView4 != null) {
                                                        i = R.id.tvCarTitle;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tvCarTitle);
                                                        if (textView5 != null) {
                                                            // The root appears twice: once as rootView and once
                                                            // as linearLayout2, which becomes bgLayout.
                                                            // linearLayout is batteryActiveLayout.
                                                            return new ActivityBindingActiveBinding((LinearLayout) rootView2, linearLayout, linearLayout2, button, slideActiveButton, textView, constraintLayout, imageView, niuCircleProgressLoadingView, imageView2, statusBarView, textView2, textView3, textView4, textView5);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every null lookup ends here. getResourceName turns i into its readable resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
