/*
 * Holds typed references to the views of the activity_binding_request_send layout, whose root is a
 * ConstraintLayout. inflate inflates the layout and passes its root to bind. bind looks up eleven
 * child views by ID in sequence, and the first one it cannot find is named in a
 * NullPointerException. The requestSendLayout field is not looked up by ID: bind fills it with the
 * root itself, so it and getRoot return the same ConstraintLayout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class ActivityBindingRequestSendBinding implements ViewBinding {
    @NonNull
    public final ImageButton backButton;
    /**
     * Same object as the root, because bind passes the root view for this field.
     */
    @NonNull
    public final ConstraintLayout requestSendLayout;
    @NonNull
    public final TextView carSnText;
    @NonNull
    public final TextView carTypeText;
    @NonNull
    public final EditText requestEditText;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final ImageView deleteImage;
    /**
     * Bound to ID nextBtn and typed as a TextView.
     */
    @NonNull
    public final TextView nextButton;
    @NonNull
    public final RelativeLayout requestRelativeLayout;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final TextView titleText;

    /**
     * Bound to ID tvTips. The view there must be an AppCompatTextView, or the cast in bind throws
     * a ClassCastException.
     */
    @NonNull
    public final AppCompatTextView tipsText;

    /**
     * Arguments are positional. The root is first and also seventh, where it fills
     * requestSendLayout. textView through textView4 are interchangeable TextViews, so a wrong
     * order in bind would compile but wire fields to the wrong views.
     */
    private ActivityBindingRequestSendBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageButton imageButton, @NonNull EditText editText, @NonNull  AppCompatImageView appCompatImageView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout2, @NonNull RelativeLayout relativeLayout, @NonNull StatusBarView statusBarView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull AppCompatTextView appCompatTextView, @NonNull TextView textView4) {
        this.rootView = constraintLayout;
        this.backButton = imageButton;
        this.requestEditText = editText;
        this.image = appCompatImageView;
        this.deleteImage = imageView;
        this.nextButton = textView;
        this.requestSendLayout = constraintLayout2;
        this.requestRelativeLayout = relativeLayout;
        this.statusBar = statusBarView;
        this.carSnText = textView2;
        this.carTypeText = textView3;
        this.tipsText = appCompatTextView;
        this.titleText = textView4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that requestSendLayout holds.
        return this.rootView;
    }

    @NonNull
    public static ActivityBindingRequestSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied and nothing is attached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityBindingRequestSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root and not parent, which
        // bind relies on. Attaching, when requested, happens below.
        View root = inflater.inflate(R.layout.activity_binding_request_send, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindingRequestSendBinding bind(@NonNull View rootView2) {
        // i is reassigned before each lookup, so at the throw it holds the first ID that returned
        // null. For example, if btnBack is found but etRequestSend is not, the message names
        // etRequestSend.
        int i = R.id.btnBack;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView2, R.id.btnBack);
        if (imageButton != null) {
            i = R.id.etRequestSend;
            EditText editText = (EditText) ViewBindings.findChildViewById(rootView2, R.id.etRequestSend);
            if (editText != null) {
                i = R.id.ivImg;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, R.id.ivImg);
                if (appCompatImageView != null) {
                    i = R.id.ivRequestDel;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.ivRequestDel);
                    if (imageView != null) {
                        i = R.id.nextBtn;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.nextBtn);
                        if (textView != null) {
                            // The root is cast after five successful lookups, so a
                            // non-ConstraintLayout root fails here with a ClassCastException. The
                            // same reference is later passed twice to the constructor.
                            ConstraintLayout constraintLayout = (ConstraintLayout) rootView2;
                            i = R.id.rlRequestSend;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView2, R.id.rlRequestSend);
                            if (relativeLayout != null) {
                                i = R.id.statusBar;
                                StatusBarView statusBarView = (StatusBarView) ViewBindings.findChildViewById(rootView2, R.id.statusBar);
                                if (statusBarView != null) {
                                    i = R.id.tvCarSn;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tvCarSn);
                                    if (textView2 != null) {
                                        i = R.id.tvCarType;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tvCarType);
                                        if (textView3 != null) {
                                            i = R.id.tvTips;
                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, R.id.tvTips);
                                            if (appCompatTextView != null) {
                                                i = R.id.tvTitle;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tvTitle);
                                                if (textView4 != null) {
                                                    // Reached only when all eleven lookups succeed.
                                                    // constraintLayout is passed both as rootView and as
                                                    // requestSendLayout.
                                                    ActivityBindingRequestSendBinding activityBindingRequestSendBinding = new ActivityBindingRequestSendBinding(constraintLayout, imageButton, editText, appCompatImageView, imageView, textView, constraintLayout, relativeLayout, statusBarView, textView2, textView3, appCompatTextView, textView4);
                                                    return activityBindingRequestSendBinding;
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
        // getResourceName turns the numeric ID in i into its package:type/name form, so the
        // message shows which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
