/*
 * Keeps the LinearLayout root of the track-details sub layout together with its four required
 * TextViews. Either inflate overload creates the layout and hands the new root to bind. bind looks
 * up each child ID in turn and then either builds the binding or throws with the name of the first
 * ID it cannot find. Callers then read the public fields instead of calling findViewById
 * themselves.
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

public final class AeroRidingDataTrackDetailsSubLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView trackDetailsSubAveV;

  @NonNull
  public final TextView trackDetailsSubDistance;

  @NonNull
  public final TextView trackDetailsSubDuration;

  @NonNull
  public final TextView trackDetailsSubIndex;

  private AeroRidingDataTrackDetailsSubLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView trackDetailsSubAveV, @NonNull TextView trackDetailsSubDistance,
      @NonNull TextView trackDetailsSubDuration, @NonNull TextView trackDetailsSubIndex) {
    this.rootView = rootView;
    this.trackDetailsSubAveV = trackDetailsSubAveV;
    this.trackDetailsSubDistance = trackDetailsSubDistance;
    this.trackDetailsSubDuration = trackDetailsSubDuration;
    this.trackDetailsSubIndex = trackDetailsSubIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new view takes no layout params from a parent and is
   * not attached anywhere.
   */
  @NonNull
  public static AeroRidingDataTrackDetailsSubLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroRidingDataTrackDetailsSubLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the parent only supplies layout params.
    // Attaching happens below when asked, which means bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.aero_riding_data_track_details_sub_layout, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroRidingDataTrackDetailsSubLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path below knows which ID failed.
    int id;
    missingId: {
      id = R.id.trackDetailsSubAveV;
      TextView trackDetailsSubAveV = ViewBindings.findChildViewById(rootView, id);
      if (trackDetailsSubAveV == null) {
        break missingId;
      }

      id = R.id.trackDetailsSubDistance;
      TextView trackDetailsSubDistance = ViewBindings.findChildViewById(rootView, id);
      if (trackDetailsSubDistance == null) {
        break missingId;
      }

      id = R.id.trackDetailsSubDuration;
      TextView trackDetailsSubDuration = ViewBindings.findChildViewById(rootView, id);
      if (trackDetailsSubDuration == null) {
        break missingId;
      }

      id = R.id.trackDetailsSubIndex;
      TextView trackDetailsSubIndex = ViewBindings.findChildViewById(rootView, id);
      if (trackDetailsSubIndex == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root that is not a LinearLayout
      // therefore fails with ClassCastException rather than with the missing-view message.
      return new AeroRidingDataTrackDetailsSubLayoutBinding((LinearLayout) rootView,
          trackDetailsSubAveV, trackDetailsSubDistance, trackDetailsSubDuration,
          trackDetailsSubIndex);
    }
    // Turns the numeric ID left from the failed step into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
