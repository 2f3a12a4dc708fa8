/*
 * Binds the dual-battery details layout, whose root is a DoubleBatteryDetailsLayout, to twenty-six
 * typed fields. These cover paired A and B charging and disconnect views, labels, a RecyclerView
 * chart, mileage, central battery and charging settings entries, scale labels and a
 * HorizontalRefreshLayout. As in the other bindings, inflate builds the tree detached, optionally
 * adds it to a parent, and hands it to bind. bind resolves twenty-five ids in a fixed order and
 * either returns a fully populated instance or throws a NullPointerException naming the first id
 * not found. rootView and rootContentView always hold the same object.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.battery.view.BatteryInfosLayout;
import com.vallaren.cloud.modules.battery.view.DoubleBatteryDetailsLayout;
import com.vallaren.cloud.view.SubTextView;
import com.vallaren.cloud.view.pulltorefresh.horizontal.HorizontalRefreshLayout;

/**
 * 双电布局
 */
public final class BatteryDetailsDoubleLayoutBinding implements ViewBinding {
    /**
     * Typed as DoubleBatteryDetailsLayout, so callers of getRoot get the custom layout without
     * casting.
     */
    @NonNull
    private final DoubleBatteryDetailsLayout rootView;

    @NonNull
    public final SubTextView batteryChargingA;

    @NonNull
    public final SubTextView batteryChargingB;

    @NonNull
    public final LinearLayout batteryChargingLayoutA;

    @NonNull
    public final LinearLayout batteryChargingLayoutB;

    @NonNull
    public final ImageView batteryDisconnectImgA;

    @NonNull
    public final ImageView batteryDisconnectImgB;

    /**
     * Only the container is held here; none of the views inside it are fields of this class.
     */
    @NonNull
    public final BatteryInfosLayout batteryInfosLayout;

    @NonNull
    public final TextView batteryLabelA;

    @NonNull
    public final TextView batteryLabelB;

    /**
     * Bound from R.id.battery_line_chart, so the field name and the id spelling differ.
     */
    @NonNull
    public final RecyclerView batteryLineChart;

    @NonNull
    public final FrameLayout batteryLineChartParent;

    @NonNull
    public final TextView batteryNumber;

    @NonNull
    public final LinearLayout batteryTabLayout;

    @NonNull
    public final TextView centralBattery;

    @NonNull
    public final FrameLayout centralBatteryLayout;

    @NonNull
    public final TextView centralBatteryTitleTv;

    @NonNull
    public final FrameLayout chargingSettingsLayout;

    @NonNull
    public final TextView chargingSettingsTv;

    @NonNull
    public final TextView estimatedMileage;

    @NonNull
    public final FrameLayout estimatedMileageLayout;

    @NonNull
    public final HorizontalRefreshLayout refreshlayout;

    /**
     * Never looked up: bind assigns the root itself here, so this field and getRoot return the
     * same instance.
     */
    @NonNull
    public final DoubleBatteryDetailsLayout rootContentView;

    /**
     * The scale label fields run 0, 100, 50 and not in numeric order, and the constructor's
     * positional arguments follow that same order.
     */
    @NonNull
    public final TextView txtBattery0;

    @NonNull
    public final TextView txtBattery100;

    @NonNull
    public final TextView txtBattery50;

    @NonNull
    public final TextView txtBatteryKm;

    /**
     * Private, so instances come only from bind, which supplies a non-null value for every
     * argument. The parameters are positional and many share the type TextView, so swapping two of
     * them still compiles but binds the wrong view to a field.
     */
    private BatteryDetailsDoubleLayoutBinding(@NonNull DoubleBatteryDetailsLayout rootView,
            @NonNull SubTextView batteryChargingA, @NonNull SubTextView batteryChargingB,
            @NonNull LinearLayout batteryChargingLayoutA,
            @NonNull LinearLayout batteryChargingLayoutB,
            @NonNull ImageView batteryDisconnectImgA, @NonNull ImageView batteryDisconnectImgB,
            @NonNull BatteryInfosLayout batteryInfosLayout, @NonNull TextView batteryLabelA,
            @NonNull TextView batteryLabelB, @NonNull RecyclerView batteryLineChart,
            @NonNull FrameLayout batteryLineChartParent, @NonNull TextView batteryNumber,
            @NonNull LinearLayout batteryTabLayout, @NonNull TextView centralBattery,
            @NonNull FrameLayout centralBatteryLayout, @NonNull TextView centralBatteryTitleTv,
            @NonNull FrameLayout chargingSettingsLayout, @NonNull TextView chargingSettingsTv,
            @NonNull TextView estimatedMileage, @NonNull FrameLayout estimatedMileageLayout,
            @NonNull HorizontalRefreshLayout refreshlayout,
            @NonNull DoubleBatteryDetailsLayout rootContentView, @NonNull TextView txtBattery0,
            @NonNull TextView txtBattery100, @NonNull TextView txtBattery50,
            @NonNull TextView txtBatteryKm) {
        this.rootView = rootView;
        this.batteryChargingA = batteryChargingA;
        this.batteryChargingB = batteryChargingB;
        this.batteryChargingLayoutA = batteryChargingLayoutA;
        this.batteryChargingLayoutB = batteryChargingLayoutB;
        this.batteryDisconnectImgA = batteryDisconnectImgA;
        this.batteryDisconnectImgB = batteryDisconnectImgB;
        this.batteryInfosLayout = batteryInfosLayout;
        this.batteryLabelA = batteryLabelA;
        this.batteryLabelB = batteryLabelB;
        this.batteryLineChart = batteryLineChart;
        this.batteryLineChartParent = batteryLineChartParent;
        this.batteryNumber = batteryNumber;
        this.batteryTabLayout = batteryTabLayout;
        this.centralBattery = centralBattery;
        this.centralBatteryLayout = centralBatteryLayout;
        this.centralBatteryTitleTv = centralBatteryTitleTv;
        this.chargingSettingsLayout = chargingSettingsLayout;
        this.chargingSettingsTv = chargingSettingsTv;
        this.estimatedMileage = estimatedMileage;
        this.estimatedMileageLayout = estimatedMileageLayout;
        this.refreshlayout = refreshlayout;
        this.rootContentView = rootContentView;
        this.txtBattery0 = txtBattery0;
        this.txtBattery100 = txtBattery100;
        this.txtBattery50 = txtBattery50;
        this.txtBatteryKm = txtBatteryKm;
    }

    /**
     * Returns the same object as rootContentView.
     */
    @Override
    @NonNull
    public DoubleBatteryDetailsLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false); the root's layout_ attributes are not applied
     * without a parent.
     */
    @NonNull
    public static BatteryDetailsDoubleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BatteryDetailsDoubleLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so parent only provides layout params; attaching is done below
        // so that bind gets the layout's own root.
        View root = inflater.inflate(R.layout.battery_details_double_layout, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BatteryDetailsDoubleLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the exception below can name the missing view.
        int id;
        // Only one absent id is reported per call, because the first failure ends the block.
        // Example: a layout lacking only batteryNumber passes the first eleven lookups and breaks
        // with id equal to R.id.batteryNumber. Later ids such as txt_battery_km are then never
        // checked.
        missingId: {
            id = R.id.batteryChargingA;
            SubTextView batteryChargingA = ViewBindings.findChildViewById(rootView, id);
            if (batteryChargingA == null) {
                break missingId;
            }

            id = R.id.batteryChargingB;
            SubTextView batteryChargingB = ViewBindings.findChildViewById(rootView, id);
            if (batteryChargingB == null) {
                break missingId;
            }

            id = R.id.batteryChargingLayoutA;
            LinearLayout batteryChargingLayoutA = ViewBindings.findChildViewById(rootView, id);
            if (batteryChargingLayoutA == null) {
                break missingId;
            }

            id = R.id.batteryChargingLayoutB;
            LinearLayout batteryChargingLayoutB = ViewBindings.findChildViewById(rootView, id);
            if (batteryChargingLayoutB == null) {
                break missingId;
            }

            id = R.id.batteryDisconnectImgA;
            ImageView batteryDisconnectImgA = ViewBindings.findChildViewById(rootView, id);
            if (batteryDisconnectImgA == null) {
                break missingId;
            }

            id = R.id.batteryDisconnectImgB;
            ImageView batteryDisconnectImgB = ViewBindings.findChildViewById(rootView, id);
            if (batteryDisconnectImgB == null) {
                break missingId;
            }

            id = R.id.batteryInfosLayout;
            BatteryInfosLayout batteryInfosLayout = ViewBindings.findChildViewById(rootView, id);
            if (batteryInfosLayout == null) {
                break missingId;
            }

            id = R.id.batteryLabelA;
            TextView batteryLabelA = ViewBindings.findChildViewById(rootView, id);
            if (batteryLabelA == null) {
                break missingId;
            }

            id = R.id.batteryLabelB;
            TextView batteryLabelB = ViewBindings.findChildViewById(rootView, id);
            if (batteryLabelB == null) {
                break missingId;
            }

            // The id uses underscores while the field is batteryLineChart.
            id = R.id.battery_line_chart;
            RecyclerView batteryLineChart = ViewBindings.findChildViewById(rootView, id);
            if (batteryLineChart == null) {
                break missingId;
            }

            id = R.id.batteryLineChartParent;
            FrameLayout batteryLineChartParent = ViewBindings.findChildViewById(rootView, id);
            if (batteryLineChartParent == null) {
                break missingId;
            }

            id = R.id.batteryNumber;
            TextView batteryNumber = ViewBindings.findChildViewById(rootView, id);
            if (batteryNumber == null) {
                break missingId;
            }

            id = R.id.batteryTabLayout;
            LinearLayout batteryTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (batteryTabLayout == null) {
                break missingId;
            }

            id = R.id.centralBattery;
            TextView centralBattery = ViewBindings.findChildViewById(rootView, id);
            if (centralBattery == null) {
                break missingId;
            }

            id = R.id.centralBatteryLayout;
            FrameLayout centralBatteryLayout = ViewBindings.findChildViewById(rootView, id);
            if (centralBatteryLayout == null) {
                break missingId;
            }

            id = R.id.centralBatteryTitleTv;
            TextView centralBatteryTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (centralBatteryTitleTv == null) {
                break missingId;
            }

            id = R.id.chargingSettingsLayout;
            FrameLayout chargingSettingsLayout = ViewBindings.findChildViewById(rootView, id);
            if (chargingSettingsLayout == null) {
                break missingId;
            }

            id = R.id.chargingSettingsTv;
            TextView chargingSettingsTv = ViewBindings.findChildViewById(rootView, id);
            if (chargingSettingsTv == null) {
                break missingId;
            }

            id = R.id.estimatedMileage;
            TextView estimatedMileage = ViewBindings.findChildViewById(rootView, id);
            if (estimatedMileage == null) {
                break missingId;
            }

            id = R.id.estimatedMileageLayout;
            FrameLayout estimatedMileageLayout = ViewBindings.findChildViewById(rootView, id);
            if (estimatedMileageLayout == null) {
                break missingId;
            }

            // Field and id are both spelled refreshlayout, all lower case after the first letter.
            id = R.id.refreshlayout;
            HorizontalRefreshLayout refreshlayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshlayout == null) {
                break missingId;
            }

            // Taken by cast rather than lookup because findChildViewById searches only below
            // rootView. It sits partway through the sequence, so a root of the wrong type throws
            // ClassCastException here only after the first twenty-one lookups succeed; an absent
            // id among those is reported first.
            DoubleBatteryDetailsLayout rootContentView = (DoubleBatteryDetailsLayout) rootView;

            // The four scale label ids use underscores; the fields drop them, as in txt_battery_0
            // to txtBattery0.
            id = R.id.txt_battery_0;
            TextView txtBattery0 = ViewBindings.findChildViewById(rootView, id);
            if (txtBattery0 == null) {
                break missingId;
            }

            id = R.id.txt_battery_100;
            TextView txtBattery100 = ViewBindings.findChildViewById(rootView, id);
            if (txtBattery100 == null) {
                break missingId;
            }

            id = R.id.txt_battery_50;
            TextView txtBattery50 = ViewBindings.findChildViewById(rootView, id);
            if (txtBattery50 == null) {
                break missingId;
            }

            id = R.id.txt_battery_km;
            TextView txtBatteryKm = ViewBindings.findChildViewById(rootView, id);
            if (txtBatteryKm == null) {
                break missingId;
            }

            // rootView is passed twice, once as the private root and once as rootContentView.
            return new BatteryDetailsDoubleLayoutBinding((DoubleBatteryDetailsLayout) rootView,
                    batteryChargingA, batteryChargingB, batteryChargingLayoutA,
                    batteryChargingLayoutB, batteryDisconnectImgA, batteryDisconnectImgB,
                    batteryInfosLayout, batteryLabelA, batteryLabelB, batteryLineChart,
                    batteryLineChartParent, batteryNumber, batteryTabLayout, centralBattery,
                    centralBatteryLayout, centralBatteryTitleTv, chargingSettingsLayout,
                    chargingSettingsTv, estimatedMileage, estimatedMileageLayout, refreshlayout,
                    rootContentView, txtBattery0, txtBattery100, txtBattery50, txtBatteryKm);
        }
        // Reached only when a lookup failed; getResourceName turns the int id into a
        // package:type/name string, taking the Resources object from rootView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
