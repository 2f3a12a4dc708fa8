/*
 * Binds the two text views of the car_track_list_brush_past_open_dialog layout under a
 * LinearLayout root. The inflate overloads create the root and pass it to bind, which requires
 * openTipsTv and then openTitleTv. bind throws a NullPointerException naming the first of these
 * that is absent.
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

public final class CarTrackListBrushPastOpenDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView openTipsTv;

  @NonNull
  public final TextView openTitleTv;

  private CarTrackListBrushPastOpenDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView openTipsTv, @NonNull TextView openTitleTv) {
    this.rootView = rootView;
    this.openTipsTv = openTipsTv;
    this.openTitleTv = openTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarTrackListBrushPastOpenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarTrackListBrushPastOpenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Whether the root is attached depends on attachToParent through addView, not on this inflate
    // call. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.car_track_list_brush_past_open_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarTrackListBrushPastOpenDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.openTipsTv;
      TextView openTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (openTipsTv == null) {
        break missingId;
      }

      id = R.id.openTitleTv;
      TextView openTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (openTitleTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new CarTrackListBrushPastOpenDialogBinding((LinearLayout) rootView, openTipsTv,
          openTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
