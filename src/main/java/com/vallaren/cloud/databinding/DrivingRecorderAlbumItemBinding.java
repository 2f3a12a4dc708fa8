/*
 * Holds typed references to the date text, image and time text of the driving_recorder_album_item
 * layout. The inflate methods build the view tree and pass its root to bind. bind looks up each
 * child by id in a fixed order and either builds the holder or throws, naming the first view it
 * could not find. The holder's fields never change after construction, and getRoot returns the
 * same ConstraintLayout the lookups ran against.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class DrivingRecorderAlbumItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView drivingRecorderAlbumDate;

  @NonNull
  public final AppCompatImageView drivingRecorderAlbumImg;

  @NonNull
  public final TextView drivingRecorderAlbumTime;

  private DrivingRecorderAlbumItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView drivingRecorderAlbumDate, @NonNull AppCompatImageView drivingRecorderAlbumImg,
      @NonNull TextView drivingRecorderAlbumTime) {
    this.rootView = rootView;
    this.drivingRecorderAlbumDate = drivingRecorderAlbumDate;
    this.drivingRecorderAlbumImg = drivingRecorderAlbumImg;
    this.drivingRecorderAlbumTime = drivingRecorderAlbumTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrivingRecorderAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrivingRecorderAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view separately means parent only supplies layout params
    // here; attachToParent true requires a non-null parent, or addView below fails.
    View root = inflater.inflate(R.layout.driving_recorder_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrivingRecorderAlbumItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step stores its id before searching, so a break leaves id on the first missing view.
    // For example, if the date is found but the image is not, the message names
    // driving_recorder_album_img and the time view is never searched for.
    missingId: {
      id = R.id.driving_recorder_album_date;
      TextView drivingRecorderAlbumDate = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderAlbumDate == null) {
        break missingId;
      }

      id = R.id.driving_recorder_album_img;
      AppCompatImageView drivingRecorderAlbumImg = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderAlbumImg == null) {
        break missingId;
      }

      id = R.id.driving_recorder_album_time;
      TextView drivingRecorderAlbumTime = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderAlbumTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new DrivingRecorderAlbumItemBinding((ConstraintLayout) rootView,
          drivingRecorderAlbumDate, drivingRecorderAlbumImg, drivingRecorderAlbumTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
