/*
 * Binds the tutorial_teaching_videos_list_item layout, a LinearLayout root with two TextViews and
 * two ImageViews, to final fields. inflate produces the view tree, and bind looks up the four
 * children by id and returns a binding only when all are present.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class TutorialTeachingVideosListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleDescVideo;

  @NonNull
  public final TextView tvTitleVideo;

  @NonNull
  public final ImageView videoStartPlay;

  @NonNull
  public final ImageView videoSv;

  private TutorialTeachingVideosListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleDescVideo, @NonNull TextView tvTitleVideo,
      @NonNull ImageView videoStartPlay, @NonNull ImageView videoSv) {
    this.rootView = rootView;
    this.titleDescVideo = titleDescVideo;
    this.tvTitleVideo = tvTitleVideo;
    this.videoStartPlay = videoStartPlay;
    this.videoSv = videoSv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialTeachingVideosListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container; the three-argument form with
    // a parent lets that parent supply them without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialTeachingVideosListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_teaching_videos_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialTeachingVideosListItemBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports its id below.
    int id;
    // The four lookups run in source order; the first null breaks out with id still set to that
    // view's id, and later views are not searched.
    missingId: {
      id = R.id.title_desc_video;
      TextView titleDescVideo = ViewBindings.findChildViewById(rootView, id);
      if (titleDescVideo == null) {
        break missingId;
      }

      id = R.id.tv_title_video;
      TextView tvTitleVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVideo == null) {
        break missingId;
      }

      id = R.id.video_start_play;
      ImageView videoStartPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoStartPlay == null) {
        break missingId;
      }

      id = R.id.video_sv;
      ImageView videoSv = ViewBindings.findChildViewById(rootView, id);
      if (videoSv == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a non-LinearLayout root yields
      // ClassCastException rather than a missing-id error.
      return new TutorialTeachingVideosListItemBinding((LinearLayout) rootView, titleDescVideo,
          tvTitleVideo, videoStartPlay, videoSv);
    }
    // getResourceName gives the full resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
