/*
 * Binds the cycling_car_track_item_view_v2 layout, whose root is a TrackRecordItemLayout. inflate
 * creates the tree and hands its root to bind. bind looks up twenty required children in turn and
 * builds the instance through the private constructor; the first one missing ends bind with a
 * NullPointerException naming its id. The root is exposed twice, through getRoot and as the public
 * itemContent field, and both refer to the same object. trackAveSpeedTv, trackBatteryTv,
 * trackBrushPastTv and trackTimeTv each have a partner whose id ends in _label and whose field
 * ends in Label.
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
import com.vallaren.cloud.modules.cycling.view.TrackRecordItemLayout;
import com.vallaren.cloud.modules.riding.view.RidingDataTextView;
import com.vallaren.cloud.view.SwipeMenuLayout;

public final class CyclingCarTrackItemViewV2Binding implements ViewBinding {
  @NonNull
  private final TrackRecordItemLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final FrameLayout delLayout;

  @NonNull
  public final RidingDataTextView distanceTv;

  @NonNull
  public final TrackRecordItemLayout itemContent;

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
  public final TextView trackAveSpeedTv;

  @NonNull
  public final TextView trackAveSpeedTvLabel;

  @NonNull
  public final TextView trackBatteryTv;

  @NonNull
  public final TextView trackBatteryTvLabel;

  @NonNull
  public final TextView trackBrushPastTv;

  @NonNull
  public final TextView trackBrushPastTvLabel;

  @NonNull
  public final ConstraintLayout trackItemView;

  @NonNull
  public final ImageView trackIv;

  @NonNull
  public final ImageView trackIvGo;

  @NonNull
  public final ImageView trackIvShadow;

  @NonNull
  public final TextView trackTimeTv;

  @NonNull
  public final TextView trackTimeTvLabel;

  /**
   * Private, so bind is the only way to build one; it passes rootView twice, as the root and as
   * itemContent.
   */
  private CyclingCarTrackItemViewV2Binding(@NonNull TrackRecordItemLayout rootView,
      @NonNull LinearLayout contentView, @NonNull FrameLayout delLayout, @NonNull RidingDataTextView distanceTv,
      @NonNull TrackRecordItemLayout itemContent, @NonNull View lineView, @NonNull TextView riddingTv,
      @NonNull ImageView selectedIv, @NonNull TextView startAndEndTimeTv, @NonNull SwipeMenuLayout swipeMenuLayout,
      @NonNull TextView trackAveSpeedTv, @NonNull TextView trackAveSpeedTvLabel, @NonNull TextView trackBatteryTv,
      @NonNull TextView trackBatteryTvLabel, @NonNull TextView trackBrushPastTv,
      @NonNull TextView trackBrushPastTvLabel, @NonNull ConstraintLayout trackItemView,
      @NonNull ImageView trackIv, @NonNull ImageView trackIvGo, @NonNull ImageView trackIvShadow,
      @NonNull TextView trackTimeTv, @NonNull TextView trackTimeTvLabel) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.delLayout = delLayout;
    this.distanceTv = distanceTv;
    this.itemContent = itemContent;
    this.lineView = lineView;
    this.riddingTv = riddingTv;
    this.selectedIv = selectedIv;
    this.startAndEndTimeTv = startAndEndTimeTv;
    this.swipeMenuLayout = swipeMenuLayout;
    this.trackAveSpeedTv = trackAveSpeedTv;
    this.trackAveSpeedTvLabel = trackAveSpeedTvLabel;
    this.trackBatteryTv = trackBatteryTv;
    this.trackBatteryTvLabel = trackBatteryTvLabel;
    this.trackBrushPastTv = trackBrushPastTv;
    this.trackBrushPastTvLabel = trackBrushPastTvLabel;
    this.trackItemView = trackItemView;
    this.trackIv = trackIv;
    this.trackIvGo = trackIvGo;
    this.trackIvShadow = trackIvShadow;
    this.trackTimeTv = trackTimeTv;
    this.trackTimeTvLabel = trackTimeTvLabel;
  }

  @Override
  @NonNull
  public TrackRecordItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyclingCarTrackItemViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyclingCarTrackItemViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root that bind casts; the parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.cycling_car_track_item_view_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyclingCarTrackItemViewV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to the id it tried. The views are searched in
    // this fixed order, so the earliest missing one is the one reported.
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
      RidingDataTextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      // The root cast sits between the distanceTv and lineView lookups. A root of another type
      // passes the first three checks and then throws ClassCastException, not the missing-view
      // error.
      TrackRecordItemLayout itemContent = (TrackRecordItemLayout) rootView;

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

      id = R.id.trackAveSpeedTv;
      TextView trackAveSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (trackAveSpeedTv == null) {
        break missingId;
      }

      // Each _label lookup follows its partner, so if both views of a pair are missing, the id
      // without _label is the one named.
      id = R.id.trackAveSpeedTv_label;
      TextView trackAveSpeedTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (trackAveSpeedTvLabel == null) {
        break missingId;
      }

      id = R.id.trackBatteryTv;
      TextView trackBatteryTv = ViewBindings.findChildViewById(rootView, id);
      if (trackBatteryTv == null) {
        break missingId;
      }

      id = R.id.trackBatteryTv_label;
      TextView trackBatteryTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (trackBatteryTvLabel == null) {
        break missingId;
      }

      id = R.id.trackBrushPastTv;
      TextView trackBrushPastTv = ViewBindings.findChildViewById(rootView, id);
      if (trackBrushPastTv == null) {
        break missingId;
      }

      id = R.id.trackBrushPastTv_label;
      TextView trackBrushPastTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (trackBrushPastTvLabel == null) {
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

      id = R.id.trackIvGo;
      ImageView trackIvGo = ViewBindings.findChildViewById(rootView, id);
      if (trackIvGo == null) {
        break missingId;
      }

      id = R.id.trackIvShadow;
      ImageView trackIvShadow = ViewBindings.findChildViewById(rootView, id);
      if (trackIvShadow == null) {
        break missingId;
      }

      id = R.id.trackTimeTv;
      TextView trackTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (trackTimeTv == null) {
        break missingId;
      }

      id = R.id.trackTimeTv_label;
      TextView trackTimeTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (trackTimeTvLabel == null) {
        break missingId;
      }

      // rootView is cast again for the constructor; it already passed the same cast for
      // itemContent, so this one cannot fail.
      return new CyclingCarTrackItemViewV2Binding((TrackRecordItemLayout) rootView, contentView,
          delLayout, distanceTv, itemContent, lineView, riddingTv, selectedIv, startAndEndTimeTv,
          swipeMenuLayout, trackAveSpeedTv, trackAveSpeedTvLabel, trackBatteryTv, trackBatteryTvLabel,
          trackBrushPastTv, trackBrushPastTvLabel, trackItemView, trackIv, trackIvGo, trackIvShadow,
          trackTimeTv, trackTimeTvLabel);
    }
    // For example, a missing trackIvGo gives a message ending in :id/trackIvGo; the package part
    // comes from the resource table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
