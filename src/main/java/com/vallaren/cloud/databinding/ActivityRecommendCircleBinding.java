/*
 * Wraps the activity_recommend_circle layout in a typed object. inflate builds the view tree from
 * the layout and passes its root to bind. bind looks up six required children by ID and hands
 * them, with the ConstraintLayout root, to the private constructor. If any child is absent, bind
 * throws instead of returning a partial object, so every public field of a returned binding is
 * non-null.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vallaren.cloud.R;

public final class ActivityRecommendCircleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView baseBackIcon;

    @NonNull
    public final Button bottomBtn;

    @NonNull
    public final TabLayout circleTabs;

    @NonNull
    public final RelativeLayout titleBarLayout;

    @NonNull
    public final View viewLine;

    @NonNull
    public final ViewPager circleViewPager;

    /**
     * Receives views that bind has already found. rlTitleBase becomes titleBarLayout and vpCircle
     * becomes circleViewPager, so parameter and field names do not match.
     */
    private ActivityRecommendCircleBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ImageView baseBackIcon, @NonNull Button bottomBtn,
                                           @NonNull TabLayout circleTabs,
                                           @NonNull RelativeLayout rlTitleBase, @NonNull View viewLine,
                                           @NonNull ViewPager vpCircle) {
        this.rootLayout = rootView;
        this.baseBackIcon = baseBackIcon;
        this.bottomBtn = bottomBtn;
        this.circleTabs = circleTabs;
        this.titleBarLayout = rlTitleBase;
        this.viewLine = viewLine;
        this.circleViewPager = vpCircle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityRecommendCircleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the returned root is detached and gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecommendCircleBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root rather than the
        // parent, and the view is added by hand afterwards. When attachToParent is true, parent
        // must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_recommend_circle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecommendCircleBinding bind(@NonNull View rootView) {

        int id;
        // The labelled block lets each failed lookup jump to the shared error path while id still
        // holds the ID that failed. Lookups run in the order below, so only the first missing view
        // is reported. For example, if base_backIcon is found but bottom_btn is not, id equals
        // R.id.bottom_btn when the break happens.
        missingId:
        {
            id = R.id.base_backIcon;
            ImageView baseBackIcon = ViewBindings.findChildViewById(rootView, id);
            if (baseBackIcon == null) {
                break missingId;
            }

            id = R.id.bottom_btn;
            Button bottomBtn = ViewBindings.findChildViewById(rootView, id);
            if (bottomBtn == null) {
                break missingId;
            }

            id = R.id.circle_tabs;
            TabLayout circleTabs = ViewBindings.findChildViewById(rootView, id);
            if (circleTabs == null) {
                break missingId;
            }

            id = R.id.rl_title_base;
            RelativeLayout rlTitleBase = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleBase == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.vp_circle;
            ViewPager vpCircle = ViewBindings.findChildViewById(rootView, id);
            if (vpCircle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ActivityRecommendCircleBinding((ConstraintLayout) rootView, baseBackIcon, bottomBtn,
                    circleTabs, rlTitleBase, viewLine, vpCircle);
        }
        // Turns the numeric ID into its resource name, in the form package:id/entry, so the
        // message names the view, for example vp_circle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
