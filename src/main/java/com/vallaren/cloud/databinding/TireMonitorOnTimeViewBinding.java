/*
 * Binds the tire_monitor_on_time_view layout, whose views are placed straight into a supplied
 * parent rather than under a root of their own. inflate adds the layout's contents to the parent
 * and then binds the parent itself, so getRoot returns that parent. bind resolves five children by
 * id and throws if any is missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.tirepressure.view.ontimemonitor.TireKLineView;
import com.vallaren.cloud.view.pulltorefresh.horizontal.HorizontalRefreshLayout;

public final class TireMonitorOnTimeViewBinding implements ViewBinding {

    /**
     * Whatever view bind was given. After inflate, this is the caller's parent container, not a
     * view from the layout file.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TireKLineView lineView;

    @NonNull
    public final HorizontalRefreshLayout refreshLayout;

    @NonNull
    public final TextView heightText;

    @NonNull
    public final TextView lowText;

    @NonNull
    public final TextView middleText;

    private TireMonitorOnTimeViewBinding(@NonNull View rootView,
            @NonNull TireKLineView lineView, @NonNull HorizontalRefreshLayout refreshLayout,
            @NonNull TextView heightText, @NonNull TextView lowText, @NonNull TextView middleText) {
        this.rootView = rootView;
        this.lineView = lineView;
        this.refreshLayout = refreshLayout;
        this.heightText = heightText;
        this.lowText = lowText;
        this.middleText = middleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TireMonitorOnTimeViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is required because the layout's contents are attached to it; without one there
        // would be nothing to hold them or to search in bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent and returns parent, so its result is not
        // kept and parent is bound instead.
        inflater.inflate(R.layout.tire_monitor_on_time_view, parent);
        return bind(parent);
    }

    @NonNull
    public static TireMonitorOnTimeViewBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // A lookup that fails breaks out of this labeled block with id still set to that lookup's
        // id, skipping the return and reaching the throw.
        missingId: {
            id = R.id.lineView;
            TireKLineView lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            HorizontalRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Field names differ from the ids: tvHeight, tvLow and tvMiddle fill heightText,
            // lowText and middleText.
            id = R.id.tvHeight;
            TextView heightText = ViewBindings.findChildViewById(rootView, id);
            if (heightText == null) {
                break missingId;
            }

            id = R.id.tvLow;
            TextView lowText = ViewBindings.findChildViewById(rootView, id);
            if (lowText == null) {
                break missingId;
            }

            id = R.id.tvMiddle;
            TextView middleText = ViewBindings.findChildViewById(rootView, id);
            if (middleText == null) {
                break missingId;
            }

            // No cast is made, so rootView may be any View type, unlike the fragment bindings,
            // which require a LinearLayout root.
            return new TireMonitorOnTimeViewBinding(rootView, lineView, refreshLayout, heightText,
                    lowText, middleText);
        }
        // For example, if only tvLow is absent, lineView, refreshLayout and tvHeight have already
        // been found, so id is R.id.tvLow and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
