/*
 * Holds typed references to the views of the battery details screen. These come either from
 * inflating that screen's layout or from wrapping a view tree that is already inflated. Both
 * inflate overloads pass the inflated root to bind. bind looks up eight child views by id in a
 * fixed order and builds an instance only when every one is found; otherwise it throws a
 * NullPointerException naming the first id it could not find. The root itself must be a
 * LinearLayout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

/**
 * 电池详情主页
 */
public final class BatteryDetailsActivityBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the same object that was passed to bind, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView batteryLineDescIcon;

    /**
     * Found below the root by id, so it is a separate view from rootView even though both are
     * LinearLayouts.
     */
    @NonNull
    public final LinearLayout batteryRootView;

    /**
     * Like the other two ViewStub fields, this is final and keeps pointing at the stub itself.
     * After the stub is inflated, ViewStub removes itself from its parent, so this field then
     * refers to a detached view and not to the inflated content.
     */
    @NonNull
    public final ViewStub doubleBatteryStub;

    @NonNull
    public final ImageButton goBackIcon;

    @NonNull
    public final ViewStub nctLayout;

    @NonNull
    public final TextView pageTitleTextView;

    @NonNull
    public final ViewStub singleBatteryStub;

    @NonNull
    public final TextView subTitlebarContent;

    private BatteryDetailsActivityBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView batteryLineDescIcon, @NonNull LinearLayout batteryRootView,
            @NonNull ViewStub doubleBatteryStub, @NonNull ImageButton goBackIcon,
            @NonNull ViewStub nctLayout, @NonNull TextView pageTitleTextView,
            @NonNull ViewStub singleBatteryStub, @NonNull TextView subTitlebarContent) {
        this.rootView = rootView;
        this.batteryLineDescIcon = batteryLineDescIcon;
        this.batteryRootView = batteryRootView;
        this.doubleBatteryStub = doubleBatteryStub;
        this.goBackIcon = goBackIcon;
        this.nctLayout = nctLayout;
        this.pageTitleTextView = pageTitleTextView;
        this.singleBatteryStub = singleBatteryStub;
        this.subTitlebarContent = subTitlebarContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes from
     * XML are not turned into layout params.
     */
    @NonNull
    public static BatteryDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BatteryDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params; the root is added by hand
        // below, and bind receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.battery_details_activity, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BatteryDetailsActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the exception below can name the missing view.
        int id;
        // Each failed lookup breaks out of this block, so the return inside is reached only when
        // all eight views are found. Example: if only goBackIcon is absent, the first three
        // lookups succeed, id is left as R.id.goBackIcon, and the message ends with
        // <package>:id/goBackIcon.
        missingId: {
            id = R.id.batteryLineDescIcon;
            ImageView batteryLineDescIcon = ViewBindings.findChildViewById(rootView, id);
            if (batteryLineDescIcon == null) {
                break missingId;
            }

            id = R.id.batteryRootView;
            LinearLayout batteryRootView = ViewBindings.findChildViewById(rootView, id);
            if (batteryRootView == null) {
                break missingId;
            }

            id = R.id.doubleBatteryStub;
            ViewStub doubleBatteryStub = ViewBindings.findChildViewById(rootView, id);
            if (doubleBatteryStub == null) {
                break missingId;
            }

            id = R.id.goBackIcon;
            ImageButton goBackIcon = ViewBindings.findChildViewById(rootView, id);
            if (goBackIcon == null) {
                break missingId;
            }

            id = R.id.nctLayout;
            ViewStub nctLayout = ViewBindings.findChildViewById(rootView, id);
            if (nctLayout == null) {
                break missingId;
            }

            id = R.id.pageTitleTextView;
            TextView pageTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (pageTitleTextView == null) {
                break missingId;
            }

            id = R.id.singleBatteryStub;
            ViewStub singleBatteryStub = ViewBindings.findChildViewById(rootView, id);
            if (singleBatteryStub == null) {
                break missingId;
            }

            // The resource id is spelled sub_titlebar_content while the field is
            // subTitlebarContent; search by the id when tracing it in the layout XML.
            id = R.id.sub_titlebar_content;
            TextView subTitlebarContent = ViewBindings.findChildViewById(rootView, id);
            if (subTitlebarContent == null) {
                break missingId;
            }

            // The cast runs only after every lookup succeeds and throws ClassCastException if the
            // root is not a LinearLayout.
            return new BatteryDetailsActivityBinding((LinearLayout) rootView, batteryLineDescIcon,
                    batteryRootView, doubleBatteryStub, goBackIcon, nctLayout, pageTitleTextView,
                    singleBatteryStub, subTitlebarContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
