/*
 * Binds the views of the tutorial_teaching_video_details_activity layout to typed final fields, so
 * callers reach them without their own lookups. Either inflate overload builds the view tree and
 * hands its root to bind, and bind is the only caller of the private constructor. bind looks up 22
 * required children by id in a fixed order and wraps the title child in a BaseTitlebarNewBinding.
 * It either returns a binding whose fields all point into the one tree returned by getRoot, or
 * throws naming the first id it could not find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class TutorialTeachingVideoDetailsActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same LinearLayout that bind received, and
   * it also backs contentLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a looked-up child: bind fills it with the root view itself, cast to LinearLayout, so it
   * and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * A nested binding, not a raw view: bind wraps the child with id title in
   * BaseTitlebarNewBinding, and its inner views are reached through this field.
   */
  @NonNull
  public final BaseTitlebarNewBinding title;

  @NonNull
  public final TextView titleDescVideo;

  /**
   * Typed as plain View, so the lookup for titleheight accepts any view class and its assignment
   * cast cannot fail.
   */
  @NonNull
  public final View titleheight;

  @NonNull
  public final TextView tvTitleVideo;

  @NonNull
  public final TextView videoBack;

  @NonNull
  public final ImageView videoBg;

  @NonNull
  public final ImageView videoBtnFull;

  @NonNull
  public final ImageView videoBtnPlayPause;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final RelativeLayout videoLlBottom;

  @NonNull
  public final AppCompatImageView videoPlayFull;

  @NonNull
  public final SeekBar videoSeekbarSound;

  @NonNull
  public final SeekBar videoSeekbarTime;

  @NonNull
  public final ImageView videoShrinkFull;

  @NonNull
  public final ImageView videoStartPlay;

  @NonNull
  public final TextView videoTopOtime;

  @NonNull
  public final SeekBar videoTopSeekbarTime;

  @NonNull
  public final TextView videoTopStime;

  @NonNull
  public final TextView videoTvOtime;

  @NonNull
  public final TextView videoTvStime;

  @NonNull
  public final LinearLayout voideoBottomRl;

  @NonNull
  public final RelativeLayout voideoTopRl;

  /**
   * Private, so instances come only from bind after every required view was found; the parameter
   * order must match the argument list in bind's return statement.
   */
  private TutorialTeachingVideoDetailsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootContentView, @NonNull BaseTitlebarNewBinding title,
      @NonNull TextView titleDescVideo, @NonNull View titleheight, @NonNull TextView tvTitleVideo,
      @NonNull TextView videoBack, @NonNull ImageView videoBg, @NonNull ImageView videoBtnFull,
      @NonNull ImageView videoBtnPlayPause, @NonNull FrameLayout videoFrame,
      @NonNull RelativeLayout videoLlBottom, @NonNull AppCompatImageView videoPlayFull,
      @NonNull SeekBar videoSeekbarSound, @NonNull SeekBar videoSeekbarTime,
      @NonNull ImageView videoShrinkFull, @NonNull ImageView videoStartPlay,
      @NonNull TextView videoTopOtime, @NonNull SeekBar videoTopSeekbarTime,
      @NonNull TextView videoTopStime, @NonNull TextView videoTvOtime, @NonNull TextView videoTvStime,
      @NonNull LinearLayout voideoBottomRl, @NonNull RelativeLayout voideoTopRl) {
    this.rootView = rootView;
    // The parameter is named rootContentView but is stored as contentLayout; bind passes the root
    // itself here.
    this.contentLayout = rootContentView;
    this.title = title;
    this.titleDescVideo = titleDescVideo;
    this.titleheight = titleheight;
    this.tvTitleVideo = tvTitleVideo;
    this.videoBack = videoBack;
    this.videoBg = videoBg;
    this.videoBtnFull = videoBtnFull;
    this.videoBtnPlayPause = videoBtnPlayPause;
    this.videoFrame = videoFrame;
    this.videoLlBottom = videoLlBottom;
    this.videoPlayFull = videoPlayFull;
    this.videoSeekbarSound = videoSeekbarSound;
    this.videoSeekbarTime = videoSeekbarTime;
    this.videoShrinkFull = videoShrinkFull;
    this.videoStartPlay = videoStartPlay;
    this.videoTopOtime = videoTopOtime;
    this.videoTopSeekbarTime = videoTopSeekbarTime;
    this.videoTopStime = videoTopStime;
    this.videoTvOtime = videoTvOtime;
    this.videoTvStime = videoTvStime;
    this.voideoBottomRl = voideoBottomRl;
    this.voideoTopRl = voideoTopRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top of the bound tree; after inflate(inflater) this view has no parent until the
    // caller attaches it.
    return rootView;
  }

  @NonNull
  public static TutorialTeachingVideoDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialTeachingVideoDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent; a
    // non-null parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.tutorial_teaching_video_details_activity, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialTeachingVideoDetailsActivityBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports its id below.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id of the view that
    // failed; the checks run in source order, so only the first absent view is reported.
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.title;
      // findChildViewById searches below rootView, not rootView itself, so a root carrying the
      // title id would not satisfy this check.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title child is wrapped at once, before the remaining lookups, and the raw view is not
      // kept in a field.
      BaseTitlebarNewBinding binding_title = BaseTitlebarNewBinding.bind(title);

      id = R.id.title_desc_video;
      // The result is cast to the declared type on assignment, so a view with this id but of
      // another class throws ClassCastException rather than breaking out with a missing-id error.
      TextView titleDescVideo = ViewBindings.findChildViewById(rootView, id);
      if (titleDescVideo == null) {
        break missingId;
      }

      id = R.id.titleheight;
      View titleheight = ViewBindings.findChildViewById(rootView, id);
      if (titleheight == null) {
        break missingId;
      }

      id = R.id.tv_title_video;
      TextView tvTitleVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVideo == null) {
        break missingId;
      }

      id = R.id.video_back;
      TextView videoBack = ViewBindings.findChildViewById(rootView, id);
      if (videoBack == null) {
        break missingId;
      }

      id = R.id.video_bg;
      ImageView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      id = R.id.video_btn_full;
      ImageView videoBtnFull = ViewBindings.findChildViewById(rootView, id);
      if (videoBtnFull == null) {
        break missingId;
      }

      id = R.id.video_btn_play_pause;
      ImageView videoBtnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (videoBtnPlayPause == null) {
        break missingId;
      }

      id = R.id.video_frame;
      FrameLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.video_ll_bottom;
      RelativeLayout videoLlBottom = ViewBindings.findChildViewById(rootView, id);
      if (videoLlBottom == null) {
        break missingId;
      }

      id = R.id.video_play_full;
      AppCompatImageView videoPlayFull = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayFull == null) {
        break missingId;
      }

      id = R.id.video_seekbar_sound;
      SeekBar videoSeekbarSound = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekbarSound == null) {
        break missingId;
      }

      id = R.id.video_seekbar_time;
      SeekBar videoSeekbarTime = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekbarTime == null) {
        break missingId;
      }

      id = R.id.video_shrink_full;
      ImageView videoShrinkFull = ViewBindings.findChildViewById(rootView, id);
      if (videoShrinkFull == null) {
        break missingId;
      }

      id = R.id.video_start_play;
      ImageView videoStartPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoStartPlay == null) {
        break missingId;
      }

      id = R.id.video_top_otime;
      TextView videoTopOtime = ViewBindings.findChildViewById(rootView, id);
      if (videoTopOtime == null) {
        break missingId;
      }

      id = R.id.video_top_seekbar_time;
      SeekBar videoTopSeekbarTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTopSeekbarTime == null) {
        break missingId;
      }

      id = R.id.video_top_stime;
      TextView videoTopStime = ViewBindings.findChildViewById(rootView, id);
      if (videoTopStime == null) {
        break missingId;
      }

      id = R.id.video_tv_otime;
      TextView videoTvOtime = ViewBindings.findChildViewById(rootView, id);
      if (videoTvOtime == null) {
        break missingId;
      }

      id = R.id.video_tv_stime;
      TextView videoTvStime = ViewBindings.findChildViewById(rootView, id);
      if (videoTvStime == null) {
        break missingId;
      }

      id = R.id.voideo_bottom_rl;
      LinearLayout voideoBottomRl = ViewBindings.findChildViewById(rootView, id);
      if (voideoBottomRl == null) {
        break missingId;
      }

      id = R.id.voideo_top_rl;
      RelativeLayout voideoTopRl = ViewBindings.findChildViewById(rootView, id);
      if (voideoTopRl == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the root is passed both as rootView and,
      // through the earlier cast, as contentLayout.
      return new TutorialTeachingVideoDetailsActivityBinding((LinearLayout) rootView, contentLayout,
          binding_title, titleDescVideo, titleheight, tvTitleVideo, videoBack, videoBg,
          videoBtnFull, videoBtnPlayPause, videoFrame, videoLlBottom, videoPlayFull,
          videoSeekbarSound, videoSeekbarTime, videoShrinkFull, videoStartPlay, videoTopOtime,
          videoTopSeekbarTime, videoTopStime, videoTvOtime, videoTvStime, voideoBottomRl,
          voideoTopRl);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so a caller never holds a binding with
    // an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
