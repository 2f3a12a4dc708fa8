/*
 * Inflates or binds the cp_list_item_location_layout layout: a LinearLayout root holding two
 * TextViews, exposed as locationText and currentCityText. Both inflate overloads create the view
 * and pass it to bind. bind looks up the two IDs in turn and throws a NullPointerException with
 * the name of the first one it cannot find.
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

public final class CpListItemLocationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView currentCityText;

  private CpListItemLocationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cpListItemLocation, @NonNull TextView tvCurSelCity) {
    this.rootView = rootView;
    this.locationText = cpListItemLocation;
    this.currentCityText = tvCurSelCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpListItemLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpListItemLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent only for layout params. It is added to parent by hand when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.cp_list_item_location_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpListItemLocationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The location text is looked up before tvCurSelCity. If both are absent, id is
      // R.id.cp_list_item_location when the block is left, so only that ID is reported.
      id = R.id.cp_list_item_location;
      TextView cpListItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (cpListItemLocation == null) {
        break missingId;
      }

      id = R.id.tvCurSelCity;
      TextView tvCurSelCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCurSelCity == null) {
        break missingId;
      }

      // The root cast runs after both children are found, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new CpListItemLocationLayoutBinding((LinearLayout) rootView, cpListItemLocation,
          tvCurSelCity);
    }
    // id holds the ID of whichever lookup broke out, and getResourceName converts it for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
