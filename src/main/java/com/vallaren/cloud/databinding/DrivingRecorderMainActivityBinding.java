/*
 * Holds typed references to the seven views of R.layout.driving_recorder_main_activity, so callers
 * do not need repeated view lookups. Either inflate overload creates the layout and passes its
 * root to bind. bind resolves each required id in a fixed order and throws with the resource name
 * of the first one that is absent. Only a complete lookup reaches the private constructor, so
 * every public field of a returned binding is non-null and stays fixed for its lifetime.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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
import com.vallaren.cloud.view.compat.StatusBarView;

public final class DrivingRecorderMainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView albumBtn;

  @NonNull
  public final AppCompatImageView fullBtn;

  @NonNull
  public final AppCompatImageView normalBtn;

  @NonNull
  public final AppCompatImageView recordingIv;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * This is not a view but the binding of the included title bar, built from the view with id
   * driving_recorder_title, so the title bar's children are reached through it.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleBinding;

  private DrivingRecorderMainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView drivingRecorderAlbumBtn, @NonNull AppCompatImageView drivingRecorderFullBtn,
      @NonNull AppCompatImageView drivingRecorderNormalBtn,
      @NonNull AppCompatImageView drivingRecorderRecordingIv,
      @NonNull StatusBarView drivingRecorderStatusBar, @NonNull SurfaceView drivingRecorderSurfaceView,
      @NonNull BaseTitlebarNewBinding drivingRecorderTitle) {
    this.rootView = rootView;
    this.albumBtn = drivingRecorderAlbumBtn;
    this.fullBtn = drivingRecorderFullBtn;
    this.normalBtn = drivingRecorderNormalBtn;
    this.recordingIv = drivingRecorderRecordingIv;
    this.statusBar = drivingRecorderStatusBar;
    this.surfaceView = drivingRecorderSurfaceView;
    this.titleBinding = drivingRecorderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrivingRecorderMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root comes back detached and without LayoutParams
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrivingRecorderMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, which bind needs;
    // with true it would return parent instead, and parent here only supplies LayoutParams.
    View root = inflater.inflate(R.layout.driving_recorder_main_activity, parent, false);
    // Attaching is done by hand after inflating, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrivingRecorderMainActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first missing
    // one. For example, if driving_recorder_full_btn is absent, the album button lookup succeeds,
    // id becomes the full button's id and the later five ids are never checked.
    missingId: {
      id = R.id.driving_recorder_album_btn;
      TextView albumBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumBtn == null) {
        break missingId;
      }

      id = R.id.driving_recorder_full_btn;
      AppCompatImageView fullBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullBtn == null) {
        break missingId;
      }

      id = R.id.driving_recorder_normal_btn;
      AppCompatImageView normalBtn = ViewBindings.findChildViewById(rootView, id);
      if (normalBtn == null) {
        break missingId;
      }

      id = R.id.driving_recorder_recording_iv;
      AppCompatImageView recordingIv = ViewBindings.findChildViewById(rootView, id);
      if (recordingIv == null) {
        break missingId;
      }

      id = R.id.driving_recorder_status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.driving_recorder_surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.driving_recorder_title;
      // Fetched as a plain View because it is the root of an included layout, then wrapped by
      // BaseTitlebarNewBinding.bind.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      BaseTitlebarNewBinding titleBinding = BaseTitlebarNewBinding.bind(titleView);

      // Reached only when all seven lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new DrivingRecorderMainActivityBinding((ConstraintLayout) rootView, albumBtn, fullBtn,
          normalBtn, recordingIv, statusBar, surfaceView, titleBinding);
    }
    // Converts the numeric id into its package:type/entry name so the message names the absent
    // view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
