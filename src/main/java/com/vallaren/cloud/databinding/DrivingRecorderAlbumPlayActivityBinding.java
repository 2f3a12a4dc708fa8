/*
 * Holds typed references to the driving_recorder_album_play_activity layout: a video player, two
 * text views, a status bar view, a constraint Group and two included layouts. The included layouts
 * are wrapped in their own binding holders. bind resolves the seven ids in a fixed order. Each
 * included layout's view is found first and then handed to that layout's own bind, so one call can
 * fail inside either nested binding as well as here. inflate creates the tree and routes it
 * through bind, and every field stays fixed once the holder is built.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class DrivingRecorderAlbumPlayActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group only controls the visibility and elevation of the views it
   * references; it draws nothing itself.
   */
  @NonNull
  public final Group drivingRecorderAlbumPlayGroup;

  @NonNull
  public final TextView drivingRecorderPlayDesc;

  @NonNull
  public final TextView drivingRecorderPlayQuality;

  @NonNull
  public final StandardGSYVideoPlayer drivingRecorderPlayView;

  @NonNull
  public final StatusBarView drivingRecorderStatusBar;

  /**
   * Nested holder for the included title bar, so its children are reached through this field
   * rather than through the outer root.
   */
  @NonNull
  public final BaseTitlebarNewBinding drivingRecorderTitle;

  /**
   * Nested holder for the included video option layout, built the same way as the title.
   */
  @NonNull
  public final DrivingRecorderVideoOptionLayoutBinding drivingRecorderVideoOptionLayout;

  private DrivingRecorderAlbumPlayActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group drivingRecorderAlbumPlayGroup, @NonNull TextView drivingRecorderPlayDesc,
      @NonNull TextView drivingRecorderPlayQuality,
      @NonNull StandardGSYVideoPlayer drivingRecorderPlayView,
      @NonNull StatusBarView drivingRecorderStatusBar,
      @NonNull BaseTitlebarNewBinding drivingRecorderTitle,
      @NonNull DrivingRecorderVideoOptionLayoutBinding drivingRecorderVideoOptionLayout) {
    this.rootView = rootView;
    this.drivingRecorderAlbumPlayGroup = drivingRecorderAlbumPlayGroup;
    this.drivingRecorderPlayDesc = drivingRecorderPlayDesc;
    this.drivingRecorderPlayQuality = drivingRecorderPlayQuality;
    this.drivingRecorderPlayView = drivingRecorderPlayView;
    this.drivingRecorderStatusBar = drivingRecorderStatusBar;
    this.drivingRecorderTitle = drivingRecorderTitle;
    this.drivingRecorderVideoOptionLayout = drivingRecorderVideoOptionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrivingRecorderAlbumPlayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the activity layout without a container, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrivingRecorderAlbumPlayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.driving_recorder_album_play_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrivingRecorderAlbumPlayActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Order is group, description, quality, player, status bar, title, video options; a break
    // leaves id on the first one not found.
    missingId: {
      id = R.id.driving_recorder_album_play_group;
      Group drivingRecorderAlbumPlayGroup = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderAlbumPlayGroup == null) {
        break missingId;
      }

      id = R.id.driving_recorder_play_desc;
      TextView drivingRecorderPlayDesc = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderPlayDesc == null) {
        break missingId;
      }

      id = R.id.driving_recorder_play_quality;
      TextView drivingRecorderPlayQuality = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderPlayQuality == null) {
        break missingId;
      }

      // The player must be a StandardGSYVideoPlayer or a subclass; any other view under this id
      // throws ClassCastException.
      id = R.id.driving_recorder_play_view;
      StandardGSYVideoPlayer drivingRecorderPlayView = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderPlayView == null) {
        break missingId;
      }

      id = R.id.driving_recorder_status_bar;
      StatusBarView drivingRecorderStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderStatusBar == null) {
        break missingId;
      }

      id = R.id.driving_recorder_title;
      // Looked up as a plain View because only its id is known at this level; the nested binding
      // checks what is inside it.
      View drivingRecorderTitle = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderTitle == null) {
        break missingId;
      }
      // If a child of the title layout is missing, the nested bind throws with that child's id,
      // and the video option layout has not yet been searched for.
      BaseTitlebarNewBinding binding_drivingRecorderTitle = BaseTitlebarNewBinding.bind(drivingRecorderTitle);

      id = R.id.driving_recorder_video_option_layout;
      // Searched only after the title binding succeeded, so a broken title layout hides whether
      // this one exists.
      View drivingRecorderVideoOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderVideoOptionLayout == null) {
        break missingId;
      }
      DrivingRecorderVideoOptionLayoutBinding binding_drivingRecorderVideoOptionLayout = DrivingRecorderVideoOptionLayoutBinding.bind(drivingRecorderVideoOptionLayout);

      // Requires a ConstraintLayout root; the nested holders are passed in instead of their raw
      // views.
      return new DrivingRecorderAlbumPlayActivityBinding((ConstraintLayout) rootView,
          drivingRecorderAlbumPlayGroup, drivingRecorderPlayDesc, drivingRecorderPlayQuality,
          drivingRecorderPlayView, drivingRecorderStatusBar, binding_drivingRecorderTitle,
          binding_drivingRecorderVideoOptionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
