/*
 * Binds the cycling_car_track_item_view layout, whose root is a CarTrackItemLayout. Either inflate
 * overload inflates the layout and passes its root to bind. bind checks fourteen required children
 * one after another, then hands them, with the cast root, to the private constructor. The first
 * child not found stops bind with a NullPointerException that names its id, so every instance
 * returned has all its fields filled. Unlike the two activity bindings there is no nested binding
 * here; each field is a view found directly under the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.cycling.view.CarTrackItemLayout;
import com.vallaren.cloud.view.SwipeMenuLayout;

public final class CyclingCarTrackItemViewBinding implements ViewBinding {
  @NonNull
  private final CarTrackItemLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final FrameLayout delLayout;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView riddingTv;

  @NonNull
  public final ImageView selectedIv;

  @NonNull
  public final TextView startAndEndTimeTv;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView trackBatteryTv;

  @NonNull
  public final TextView trackBrushPastTv;

  @NonNull
  public final ConstraintLayout trackItemView;

  @NonNull
  public final ImageView trackIv;

  @NonNull
  public final TextView trackSpeedTv;

  @NonNull
  public final TextView trackTimeTv;

  private CyclingCarTrackItemViewBinding(@NonNull CarTrackItemLayout rootView,
      @NonNull LinearLayout contentView, @NonNull FrameLayout delLayout, @NonNull TextView distanceTv, @NonNull View lineView,
      @NonNull TextView riddingTv, @NonNull ImageView selectedIv, @NonNull TextView startAndEndTimeTv,
      @NonNull SwipeMenuLayout swipeMenuLayout, @NonNull TextView trackBatteryTv, @NonNull TextView trackBrushPastTv,
      @NonNull ConstraintLayout trackItemView, @NonNull ImageView trackIv, @NonNull TextView trackSpeedTv,
      @NonNull TextView trackTimeTv) {
    // Only bind calls this, after every lookup has returned non-null, so the @NonNull marks on the
    // fields hold for each instance.
    this.rootView = rootView;
    this.contentView = contentView;
    this.delLayout = delLayout;
    this.distanceTv = distanceTv;
    this.lineView = lineView;
    this.riddingTv = riddingTv;
    this.selectedIv = selectedIv;
    this.startAndEndTimeTv = startAndEndTimeTv;
    this.swipeMenuLayout = swipeMenuLayout;
    this.trackBatteryTv = trackBatteryTv;
    this.trackBrushPastTv = trackBrushPastTv;
    this.trackItemView = trackItemView;
    this.trackIv = trackIv;
    this.trackSpeedTv = trackSpeedTv;
    this.trackTimeTv = trackTimeTv;
  }

  @Override
  @NonNull
  public CarTrackItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyclingCarTrackItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are dropped. The three-argument
    // overload with the target container as parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyclingCarTrackItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which is what bind
    // expects. The parent still gives the root its layout params.
    View root = inflater.inflate(R.layout.cycling_car_track_item_view, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps bind's input the item root rather than the parent; parent has to
      // be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyclingCarTrackItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in field order. With several views missing, only the first in this order is
    // reported, since each failure leaves the block at once.
    missingId: {
      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.delLayout;
      FrameLayout delLayout = ViewBindings.findChildViewById(rootView, id);
      if (delLayout == null) {
        break missingId;
      }

      id = R.id.distanceTv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.riddingTv;
      TextView riddingTv = ViewBindings.findChildViewById(rootView, id);
      if (riddingTv == null) {
        break missingId;
      }

      id = R.id.selectedIv;
      ImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedIv == null) {
        break missingId;
      }

      id = R.id.startAndEndTimeTv;
      TextView startAndEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startAndEndTimeTv == null) {
        break missingId;
      }

      id = R.id.swipeMenuLayout;
      SwipeMenuLayout swipeMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      id = R.id.trackBatteryTv;
      TextView trackBatteryTv = ViewBindings.findChildViewById(rootView, id);
      if (trackBatteryTv == null) {
        break missingId;
      }

      id = R.id.trackBrushPastTv;
      TextView trackBrushPastTv = ViewBindings.findChildViewById(rootView, id);
      if (trackBrushPastTv == null) {
        break missingId;
      }

      id = R.id.trackItemView;
      ConstraintLayout trackItemView = ViewBindings.findChildViewById(rootView, id);
      if (trackItemView == null) {
        break missingId;
      }

      id = R.id.trackIv;
      ImageView trackIv = ViewBindings.findChildViewById(rootView, id);
      if (trackIv == null) {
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

      // The root is cast only here, after all fourteen lookups, so a root of another type passes
      // every lookup and then throws ClassCastException.
      return new CyclingCarTrackItemViewBinding((CarTrackItemLayout) rootView, contentView, delLayout,
          distanceTv, lineView, riddingTv, selectedIv, startAndEndTimeTv, swipeMenuLayout,
          trackBatteryTv, trackBrushPastTv, trackItemView, trackIv, trackSpeedTv, trackTimeTv);
    }
    // Reached only by a break, with id holding the failed lookup. For example, a missing
    // trackSpeedTv gives a message ending in :id/trackSpeedTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
