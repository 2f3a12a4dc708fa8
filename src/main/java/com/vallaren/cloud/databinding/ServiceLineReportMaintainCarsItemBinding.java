/*
 * Binds one list-item layout to typed fields. inflate builds the view tree from
 * service_line_report_maintain_cars_item and hands its root to bind. bind looks up two text views
 * and an image view by id and wraps them, with the root, in an object whose fields are all final.
 * Callers either inflate fresh views or call bind on a tree they already have, and in both cases
 * bind does every lookup. The first lookup that fails ends in a NullPointerException naming that
 * id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ServiceLineReportMaintainCarsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView_;
    @NonNull
    public final TextView maintainNickName;
    @NonNull
    public final ImageView maintainSelectedIcon;
    @NonNull
    public final TextView maintainSkuInfo;
    /**
     * Holds the same ConstraintLayout object as rootView_, because bind passes the one root to
     * both parameters; getRoot reads the private field, and this public one exposes the same view.
     */
    @NonNull
    public final ConstraintLayout rootView;

    private ServiceLineReportMaintainCarsItemBinding(@NonNull ConstraintLayout rootView_,
            @NonNull TextView maintainNickName, @NonNull ImageView maintainSelectedIcon,
            @NonNull TextView maintainSkuInfo, @NonNull ConstraintLayout rootView) {
        this.rootView_ = rootView_;
        this.maintainNickName = maintainNickName;
        this.maintainSelectedIcon = maintainSelectedIcon;
        this.maintainSkuInfo = maintainSkuInfo;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ServiceLineReportMaintainCarsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceLineReportMaintainCarsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.service_line_report_maintain_cars_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceLineReportMaintainCarsItemBinding bind(@NonNull View rootView) {
        // Leaving the block early means a required child view is missing; id holds its resource id.
        int id;
        missingId: {
            id = R.id.maintainNickName;
            TextView maintainNickName = ViewBindings.findChildViewById(rootView, id);
            if (maintainNickName == null) {
                break missingId;
            }

            id = R.id.maintainSelectedIcon;
            ImageView maintainSelectedIcon = ViewBindings.findChildViewById(rootView, id);
            if (maintainSelectedIcon == null) {
                break missingId;
            }

            id = R.id.maintainSkuInfo;
            TextView maintainSkuInfo = ViewBindings.findChildViewById(rootView, id);
            if (maintainSkuInfo == null) {
                break missingId;
            }

            // The root is never searched by id; it is cast instead, so a root that is not a
            // ConstraintLayout throws ClassCastException, and only after all three child lookups
            // have succeeded.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            return new ServiceLineReportMaintainCarsItemBinding((ConstraintLayout) rootView, maintainNickName,
                    maintainSelectedIcon, maintainSkuInfo, constraintLayout);
        }
        // getResourceName turns the last id recorded into a package:id/name string. For example,
        // if only maintainSkuInfo is absent, the first two lookups pass, id was last set to
        // R.id.maintainSkuInfo, and that name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
