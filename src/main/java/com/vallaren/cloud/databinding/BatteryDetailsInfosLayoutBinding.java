/*
 * Binds ten battery info views that battery_details_infos_layout adds to a caller's container,
 * rather than owning a root of its own. inflate requires a parent, inflates the layout directly
 * into it, and then calls bind on that parent. As a result, getRoot returns the caller's
 * container, and lookups search all of that container's children, not only the newly inflated
 * ones. bind can also be called on any view that already contains these ids. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SubTextView;
import com.vallaren.cloud.view.SingleLineAutoFitTextView;

public final class BatteryDetailsInfosLayoutBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever container the caller supplied, not a view created
     * by this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RelativeLayout chargedTimesLayout;

    @NonNull
    public final SubTextView chargedTimesTv;

    @NonNull
    public final SingleLineAutoFitTextView cyclesTipsTv;

    @NonNull
    public final SubTextView estimatedMileage;

    @NonNull
    public final RelativeLayout estimatedMileageLayout;

    @NonNull
    public final RelativeLayout scoreLayout;

    @NonNull
    public final SubTextView scoreTv;

    @NonNull
    public final SubTextView temperature;

    @NonNull
    public final RelativeLayout temperatureLayout;

    @NonNull
    public final SingleLineAutoFitTextView temperatureStatus;

    /**
     * Parameters ending in 1 match the resource ids chargedTimesLayout1, estimatedMileageLayout1,
     * scoreLayout1 and temperatureLayout1, while the fields drop the suffix.
     */
    private BatteryDetailsInfosLayoutBinding(@NonNull View rootView,
            @NonNull RelativeLayout chargedTimesLayout1, @NonNull SubTextView chargedTimesTv,
            @NonNull SingleLineAutoFitTextView cyclesTipsTv, @NonNull SubTextView estimatedMileage,
            @NonNull RelativeLayout estimatedMileageLayout1, @NonNull RelativeLayout scoreLayout1,
            @NonNull SubTextView scoreTv, @NonNull SubTextView temperature,
            @NonNull RelativeLayout temperatureLayout1,
            @NonNull SingleLineAutoFitTextView temperatureStatus) {
        this.rootView = rootView;
        this.chargedTimesLayout = chargedTimesLayout1;
        this.chargedTimesTv = chargedTimesTv;
        this.cyclesTipsTv = cyclesTipsTv;
        this.estimatedMileage = estimatedMileage;
        this.estimatedMileageLayout = estimatedMileageLayout1;
        this.scoreLayout = scoreLayout1;
        this.scoreTv = scoreTv;
        this.temperature = temperature;
        this.temperatureLayout = temperatureLayout1;
        this.temperatureStatus = temperatureStatus;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no single-argument or detached overload; a parent is always required.
     */
    @NonNull
    public static BatteryDetailsInfosLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails here with the message parent, before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches the new views to parent, and its return value is
        // ignored because bind works on parent directly. Inflating twice into one parent adds a
        // second copy, and bind then picks the first match in child order, which is the earlier
        // copy or any existing child with the same id.
        inflater.inflate(R.layout.battery_details_infos_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static BatteryDetailsInfosLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the exception below can name the missing view.
        int id;
        // rootView is used without a cast, so any View is accepted. If it is not a ViewGroup,
        // findChildViewById returns null for every id, and the first one, chargedTimesLayout1, is
        // reported.
        missingId: {
            // Looked up as chargedTimesLayout1 but stored in chargedTimesLayout; the other ids
            // ending in 1 follow the same pattern.
            id = R.id.chargedTimesLayout1;
            RelativeLayout chargedTimesLayout = ViewBindings.findChildViewById(rootView, id);
            if (chargedTimesLayout == null) {
                break missingId;
            }

            id = R.id.chargedTimesTv;
            SubTextView chargedTimesTv = ViewBindings.findChildViewById(rootView, id);
            if (chargedTimesTv == null) {
                break missingId;
            }

            id = R.id.cyclesTipsTv;
            SingleLineAutoFitTextView cyclesTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (cyclesTipsTv == null) {
                break missingId;
            }

            id = R.id.estimatedMileage;
            SubTextView estimatedMileage = ViewBindings.findChildViewById(rootView, id);
            if (estimatedMileage == null) {
                break missingId;
            }

            id = R.id.estimatedMileageLayout1;
            RelativeLayout estimatedMileageLayout = ViewBindings.findChildViewById(rootView, id);
            if (estimatedMileageLayout == null) {
                break missingId;
            }

            id = R.id.scoreLayout1;
            RelativeLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (scoreLayout == null) {
                break missingId;
            }

            id = R.id.scoreTv;
            SubTextView scoreTv = ViewBindings.findChildViewById(rootView, id);
            if (scoreTv == null) {
                break missingId;
            }

            id = R.id.temperature;
            SubTextView temperature = ViewBindings.findChildViewById(rootView, id);
            if (temperature == null) {
                break missingId;
            }

            id = R.id.temperatureLayout1;
            RelativeLayout temperatureLayout = ViewBindings.findChildViewById(rootView, id);
            if (temperatureLayout == null) {
                break missingId;
            }

            id = R.id.temperatureStatus;
            SingleLineAutoFitTextView temperatureStatus = ViewBindings.findChildViewById(rootView, id);
            if (temperatureStatus == null) {
                break missingId;
            }

            // rootView is passed on unchanged, so getRoot returns exactly the view given to bind,
            // which after inflate is the caller's parent.
            return new BatteryDetailsInfosLayoutBinding(rootView, chargedTimesLayout,
                    chargedTimesTv, cyclesTipsTv, estimatedMileage, estimatedMileageLayout,
                    scoreLayout, scoreTv, temperature, temperatureLayout, temperatureStatus);
        }
        // Runs only after a failed lookup; the message ends with the package:id/name form of the
        // id that was last tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
