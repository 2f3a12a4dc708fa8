/*
 * Binds the tire_kline_item_view layout, a LinearLayout root around one TireKLineItemView, so
 * callers reach that custom view without a lookup of their own. The inflate overloads inflate the
 * layout detached and add it to the parent only on request. Both end in bind, which throws naming
 * klineItem if that view is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.tirepressure.view.ontimemonitor.TireKLineItemView;

public final class TireKlineItemViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TireKLineItemView klineItemView;

    private TireKlineItemViewBinding(@NonNull LinearLayout rootView,
            @NonNull TireKLineItemView klineItem) {
        this.rootView = rootView;
        this.klineItemView = klineItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attaching; the returned root belongs to no view group until the caller
     * adds it.
     */
    @NonNull
    public static TireKlineItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TireKlineItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tire_kline_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TireKlineItemViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // With a single lookup, a break here can only mean klineItem is missing, so the message
        // names that id.
        missingId: {
            id = R.id.klineItem;
            TireKLineItemView klineItem = ViewBindings.findChildViewById(rootView, id);
            if (klineItem == null) {
                break missingId;
            }

            // The root is cast only after the child was found, so a root that is not a
            // LinearLayout but holds the child throws ClassCastException instead.
            return new TireKlineItemViewBinding((LinearLayout) rootView, klineItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
