/*
 * Holds typed references to the check box, image, time text and type text of the
 * driving_recorder_album_item_detail layout. The inflate methods create the views and hand the
 * root to bind. bind resolves the four children by id in order, stopping at the first one that is
 * absent. On success it wraps them with the root in a holder whose fields never change; on failure
 * it throws with the resource name of the missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class DrivingRecorderAlbumItemDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox drivingRecorderAlbumDetailCb;

  @NonNull
  public final AppCompatImageView drivingRecorderAlbumImg;

  @NonNull
  public final TextView drivingRecorderAlbumTime;

  @NonNull
  public final TextView drivingRecorderAlbumTypeTv;

  private DrivingRecorderAlbumItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox drivingRecorderAlbumDetailCb,
      @NonNull AppCompatImageView drivingRecorderAlbumImg,
      @NonNull TextView drivingRecorderAlbumTime, @NonNull TextView drivingRecorderAlbumTypeTv) {
    this.rootView = rootView;
    this.drivingRecorderAlbumDetailCb = drivingRecorderAlbumDetailCb;
    this.drivingRecorderAlbumImg = drivingRecorderAlbumImg;
    this.drivingRecorderAlbumTime = drivingRecorderAlbumTime;
    this.drivingRecorderAlbumTypeTv = drivingRecorderAlbumTypeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrivingRecorderAlbumItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the returned root is unattached and has no parent-supplied
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrivingRecorderAlbumItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachToParent decides attachment below and
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.driving_recorder_album_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrivingRecorderAlbumItemDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run check box, image, time, type. Only the first missing id is reported: if both the
    // time and type views are absent, the message names driving_recorder_album_time alone.
    missingId: {
      id = R.id.driving_recorder_album_detail_cb;
      // The returned type comes from the declared variable, so a view with this id but of another
      // class throws ClassCastException rather than returning null.
      CheckBox drivingRecorderAlbumDetailCb = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderAlbumDetailCb == null) {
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

      id = R.id.driving_recorder_album_type_tv;
      TextView drivingRecorderAlbumTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderAlbumTypeTv == null) {
        break missingId;
      }

      // Succeeds only when the layout root is a ConstraintLayout; the cast fails for other root
      // types even though all four children were found.
      return new DrivingRecorderAlbumItemDetailBinding((ConstraintLayout) rootView,
          drivingRecorderAlbumDetailCb, drivingRecorderAlbumImg, drivingRecorderAlbumTime,
          drivingRecorderAlbumTypeTv);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
