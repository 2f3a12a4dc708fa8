/*
 * Wraps the skate_track_list_item layout, exposing its ConstraintLayout root and six required
 * children as final fields. Inflation and binding follow one path: inflate builds the view tree,
 * bind resolves each child id in turn, and the private constructor is reached only when all of
 * them were found. A missing child ends in a NullPointerException whose message names the first id
 * that failed.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class SkateTrackListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView milesTv;

  @NonNull
  public final TextView startAndEndTimeTv;

  @NonNull
  public final TextView trackBatteryTv;

  @NonNull
  public final TextView trackSpeedTv;

  @NonNull
  public final TextView trackTimeTv;

  /**
   * Stores references only; bind has already shown that every argument is non-null.
   */
  private SkateTrackListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View lineView,
      @NonNull TextView milesTv, @NonNull TextView startAndEndTimeTv,
      @NonNull TextView trackBatteryTv, @NonNull TextView trackSpeedTv,
      @NonNull TextView trackTimeTv) {
    this.root = rootView;
    this.lineView = lineView;
    this.milesTv = milesTv;
    this.startAndEndTimeTv = startAndEndTimeTv;
    this.trackBatteryTv = trackBatteryTv;
    this.trackSpeedTv = trackSpeedTv;
    this.trackTimeTv = trackTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkateTrackListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkateTrackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item root itself, while parent still
    // supplies layout params. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.skate_track_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkateTrackListItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id set for the error message.
    int id;
    // Checks run top to bottom, so with lineView present but milesTv and trackTimeTv absent, the
    // thrown message names milesTv.
    missingId: {
      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.milesTv;
      TextView milesTv = ViewBindings.findChildViewById(rootView, id);
      if (milesTv == null) {
        break missingId;
      }

      id = R.id.startAndEndTimeTv;
      TextView startAndEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startAndEndTimeTv == null) {
        break missingId;
      }

      id = R.id.trackBatteryTv;
      TextView trackBatteryTv = ViewBindings.findChildViewById(rootView, id);
      if (trackBatteryTv == null) {
        break missingId;
      }

      id = R.id.trackSpeedTv;
      TextView trackSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (trackSpeedTv == null) {
        break missingId;
      }

      id = R.id.trackTimeTv;
      TextView trackTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (trackTimeTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new SkateTrackListItemBinding((ConstraintLayout) rootView, lineView, milesTv,
          startAndEndTimeTv, trackBatteryTv, trackSpeedTv, trackTimeTv);
    }
    // getResourceName resolves the recorded id to its package:id/name text, so the message names a
    // layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
