/*
 * Binds the battery_tip_item layout, a LinearLayout root with two text views, to typed fields.
 * bind looks up tipDesc and tipTitle by id, while llMessageAdapterFather is the root itself, so it
 * and getRoot return one object. A missing text view raises a NullPointerException naming its id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class BatteryTipItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView, taken from the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout llMessageAdapterFather;

  @NonNull
  public final TextView tipDesc;

  @NonNull
  public final TextView tipTitle;

  private BatteryTipItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMessageAdapterFather, @NonNull TextView tipDesc,
      @NonNull TextView tipTitle) {
    this.rootView = rootView;
    this.llMessageAdapterFather = llMessageAdapterFather;
    this.tipDesc = tipDesc;
    this.tipTitle = tipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryTipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent still supplies layout params during inflation, and the view
    // joins the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.battery_tip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryTipItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The cast comes first and sets no id, so a root that is not a LinearLayout throws
      // ClassCastException before either text view is looked up.
      LinearLayout llMessageAdapterFather = (LinearLayout) rootView;

      id = R.id.tip_desc;
      TextView tipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tipDesc == null) {
        break missingId;
      }

      id = R.id.tip_title;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      return new BatteryTipItemBinding((LinearLayout) rootView, llMessageAdapterFather, tipDesc,
          tipTitle);
    }
    // Reached only through a break. id then names tip_desc or tip_title, whichever was missing
    // first in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
