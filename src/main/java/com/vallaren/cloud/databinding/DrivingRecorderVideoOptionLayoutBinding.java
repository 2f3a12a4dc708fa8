/*
 * Wraps R.layout.driving_recorder_video_option_layout, whose ConstraintLayout root holds two text
 * views with the ids for the album delete and download buttons. inflate creates the view tree and
 * bind looks up both ids. bind returns a binding only when both views exist and otherwise throws
 * with the name of the missing id.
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

public final class DrivingRecorderVideoOptionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView albumDeleteBtn;

  @NonNull
  public final TextView albumDownloadBtn;

  private DrivingRecorderVideoOptionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView drivingRecorderAlbumDeleteBtn,
      @NonNull TextView drivingRecorderAlbumDownloadBtn) {
    this.rootView = rootView;
    this.albumDeleteBtn = drivingRecorderAlbumDeleteBtn;
    this.albumDownloadBtn = drivingRecorderAlbumDownloadBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrivingRecorderVideoOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrivingRecorderVideoOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root is returned; attachToParent true needs a
    // non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.driving_recorder_video_option_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrivingRecorderVideoOptionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The delete button is checked before the download button. If both are absent, only the delete
    // button's id appears in the message, because the break happens at the first null.
    missingId: {
      id = R.id.driving_recorder_album_delete_btn;
      TextView albumDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumDeleteBtn == null) {
        break missingId;
      }

      id = R.id.driving_recorder_album_download_btn;
      TextView albumDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumDownloadBtn == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new DrivingRecorderVideoOptionLayoutBinding((ConstraintLayout) rootView, albumDeleteBtn,
          albumDownloadBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
