/*
 * Wraps the battery_bind_state_activity layout as a typed holder for a root LinearLayout, the
 * nested title-bar binding and two parallel groups of views numbered 1 and 2. Each group has a
 * LinearLayout, an ImageView and three TextViews. inflate creates the tree and passes it to bind.
 * bind resolves each child by ID, wraps titleLayout in BaseTitlebarNewBinding, and constructs the
 * object only when nothing is missing, so a caller never gets a partly filled binding.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

/**
 * Group 1 and group 2 fields mirror each other, so code that fills one group can address the other
 * by the same names with the other suffix.
 */
public final class BatteryBindStateActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batteryBindTv1;

  @NonNull
  public final TextView batteryBindTv2;

  @NonNull
  public final TextView batteryIdTv1;

  @NonNull
  public final TextView batteryIdTv2;

  @NonNull
  public final ImageView batteryImg1;

  @NonNull
  public final ImageView batteryImg2;

  @NonNull
  public final LinearLayout batteryLayout1;

  @NonNull
  public final LinearLayout batteryLayout2;

  @NonNull
  public final TextView batteryNameTv1;

  @NonNull
  public final TextView batteryNameTv2;

  /**
   * Binding for the included title bar, built from the titleLayout child rather than holding that
   * view.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  private BatteryBindStateActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batteryBindTv1, @NonNull TextView batteryBindTv2,
      @NonNull TextView batteryIdTv1, @NonNull TextView batteryIdTv2,
      @NonNull ImageView batteryImg1, @NonNull ImageView batteryImg2,
      @NonNull LinearLayout batteryLayout1, @NonNull LinearLayout batteryLayout2,
      @NonNull TextView batteryNameTv1, @NonNull TextView batteryNameTv2,
      @NonNull BaseTitlebarNewBinding titleLayout) {
    this.rootView = rootView;
    this.batteryBindTv1 = batteryBindTv1;
    this.batteryBindTv2 = batteryBindTv2;
    this.batteryIdTv1 = batteryIdTv1;
    this.batteryIdTv2 = batteryIdTv2;
    this.batteryImg1 = batteryImg1;
    this.batteryImg2 = batteryImg2;
    this.batteryLayout1 = batteryLayout1;
    this.batteryLayout2 = batteryLayout2;
    this.batteryNameTv1 = batteryNameTv1;
    this.batteryNameTv2 = batteryNameTv2;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryBindStateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryBindStateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the inflated layout's own root. If
    // LayoutInflater attached it, it would return the parent instead.
    View root = inflater.inflate(R.layout.battery_bind_state_activity, parent, false);
    // A true flag with a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. The cast runs last, after all eleven lookups, so a wrong root
   * type with every child present ends in ClassCastException.
   */
  @NonNull
  public static BatteryBindStateActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name below.
    int id;
    missingId: {
      // Lookups run alphabetically by ID name, not by group. If batteryIdTv1 and batteryImg1 are
      // both absent, batteryIdTv1 is reported because its check comes first.
      id = R.id.batteryBindTv1;
      TextView batteryBindTv1 = ViewBindings.findChildViewById(rootView, id);
      if (batteryBindTv1 == null) {
        break missingId;
      }

      id = R.id.batteryBindTv2;
      TextView batteryBindTv2 = ViewBindings.findChildViewById(rootView, id);
      if (batteryBindTv2 == null) {
        break missingId;
      }

      id = R.id.batteryIdTv1;
      TextView batteryIdTv1 = ViewBindings.findChildViewById(rootView, id);
      if (batteryIdTv1 == null) {
        break missingId;
      }

      id = R.id.batteryIdTv2;
      TextView batteryIdTv2 = ViewBindings.findChildViewById(rootView, id);
      if (batteryIdTv2 == null) {
        break missingId;
      }

      id = R.id.batteryImg1;
      ImageView batteryImg1 = ViewBindings.findChildViewById(rootView, id);
      if (batteryImg1 == null) {
        break missingId;
      }

      id = R.id.batteryImg2;
      ImageView batteryImg2 = ViewBindings.findChildViewById(rootView, id);
      if (batteryImg2 == null) {
        break missingId;
      }

      id = R.id.batteryLayout1;
      LinearLayout batteryLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (batteryLayout1 == null) {
        break missingId;
      }

      id = R.id.batteryLayout2;
      LinearLayout batteryLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (batteryLayout2 == null) {
        break missingId;
      }

      id = R.id.batteryNameTv1;
      TextView batteryNameTv1 = ViewBindings.findChildViewById(rootView, id);
      if (batteryNameTv1 == null) {
        break missingId;
      }

      id = R.id.batteryNameTv2;
      TextView batteryNameTv2 = ViewBindings.findChildViewById(rootView, id);
      if (batteryNameTv2 == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // The null check must come before BaseTitlebarNewBinding.bind, so a missing title bar is
      // reported by name instead of failing inside the nested binding.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      return new BatteryBindStateActivityBinding((LinearLayout) rootView, batteryBindTv1,
          batteryBindTv2, batteryIdTv1, batteryIdTv2, batteryImg1, batteryImg2, batteryLayout1,
          batteryLayout2, batteryNameTv1, batteryNameTv2, binding_titleLayout);
    }
    // id still holds the ID of the first absent view, and getResourceName turns it into a name
    // such as com.vallaren.cloud:id/batteryImg2 for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
