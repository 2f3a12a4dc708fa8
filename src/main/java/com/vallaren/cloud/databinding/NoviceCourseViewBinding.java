/*
 * Wraps the novice_course_view layout, whose root is a ConstraintLayout, in an object holding
 * sixteen final view fields. inflate creates the layout and hands the root to bind. bind looks for
 * the children in the same order as the field declarations, from noviceCourseCall through
 * noviceCourseVideoLayout, and returns a binding only when all sixteen are present. Otherwise it
 * reports the first id it could not find. Because the fields are final, one binding always refers
 * to the views of a single inflated layout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.view.loading.LoadingButton;

public final class NoviceCourseViewBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, typed as ConstraintLayout so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noviceCourseCall;

  @NonNull
  public final TextView noviceCourseHintText;

  @NonNull
  public final ImageView noviceCourseImage;

  /**
   * LoadingButton is a project view class; the lookup in bind is assigned to this type, so the
   * layout must declare that class for this id.
   */
  @NonNull
  public final LoadingButton noviceCourseLoading;

  @NonNull
  public final TextView noviceCourseNext;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references in the
   * layout, so those views can be shown or hidden as one unit.
   */
  @NonNull
  public final Group noviceCoursePlayFailGroup;

  @NonNull
  public final ImageView noviceCoursePlayFailIcon;

  @NonNull
  public final TextView noviceCoursePlayFailReload;

  @NonNull
  public final TextView noviceCoursePlayFailText;

  @NonNull
  public final TextView noviceCourseProblem;

  /**
   * This is a second, separate Group, so two sets of views can be toggled independently of each
   * other.
   */
  @NonNull
  public final Group noviceCourseProblemGroup;

  @NonNull
  public final ImageView noviceCourseStatus;

  @NonNull
  public final TextView noviceCourseText;

  /**
   * This binding only locates the VideoView; it sets no video source and starts no playback.
   */
  @NonNull
  public final VideoView noviceCourseVideo;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View noviceCourseVideoBg;

  @NonNull
  public final FrameLayout noviceCourseVideoLayout;

  /**
   * The parameter order must match the constructor call at the end of bind. Eight parameters are
   * TextViews, so swapping two of them would still compile but would store the wrong views in the
   * fields.
   */
  private NoviceCourseViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noviceCourseCall, @NonNull TextView noviceCourseHintText,
      @NonNull ImageView noviceCourseImage, @NonNull LoadingButton noviceCourseLoading,
      @NonNull TextView noviceCourseNext, @NonNull Group noviceCoursePlayFailGroup,
      @NonNull ImageView noviceCoursePlayFailIcon, @NonNull TextView noviceCoursePlayFailReload,
      @NonNull TextView noviceCoursePlayFailText, @NonNull TextView noviceCourseProblem,
      @NonNull Group noviceCourseProblemGroup, @NonNull ImageView noviceCourseStatus,
      @NonNull TextView noviceCourseText, @NonNull VideoView noviceCourseVideo,
      @NonNull View noviceCourseVideoBg, @NonNull FrameLayout noviceCourseVideoLayout) {
    this.rootView = rootView;
    this.noviceCourseCall = noviceCourseCall;
    this.noviceCourseHintText = noviceCourseHintText;
    this.noviceCourseImage = noviceCourseImage;
    this.noviceCourseLoading = noviceCourseLoading;
    this.noviceCourseNext = noviceCourseNext;
    this.noviceCoursePlayFailGroup = noviceCoursePlayFailGroup;
    this.noviceCoursePlayFailIcon = noviceCoursePlayFailIcon;
    this.noviceCoursePlayFailReload = noviceCoursePlayFailReload;
    this.noviceCoursePlayFailText = noviceCoursePlayFailText;
    this.noviceCourseProblem = noviceCourseProblem;
    this.noviceCourseProblemGroup = noviceCourseProblemGroup;
    this.noviceCourseStatus = noviceCourseStatus;
    this.noviceCourseText = noviceCourseText;
    this.noviceCourseVideo = noviceCourseVideo;
    this.noviceCourseVideoBg = noviceCourseVideoBg;
    this.noviceCourseVideoLayout = noviceCourseVideoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceCourseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which returns a detached root with no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceCourseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root's layout attributes can be resolved.
    // A true attachToParent then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.novice_course_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceCourseViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path, and id always
    // names the most recent lookup.
    missingId: {
      id = R.id.novice_course_call;
      TextView noviceCourseCall = ViewBindings.findChildViewById(rootView, id);
      if (noviceCourseCall == null) {
        break missingId;
      }

      id = R.id.novice_course_hint_text;
      TextView noviceCourseHintText = ViewBindings.findChildViewById(rootView, id);
      if (noviceCourseHintText == null) {
        break missingId;
      }

      id = R.id.novice_course_image;
      ImageView noviceCourseImage = ViewBindings.findChildViewById(rootView, id);
      if (noviceCourseImage == null) {
        break missingId;
      }

      id = R.id.novice_course_loading;
      // findChildViewById is generic, so if a view with this id has a different class, assigning
      // it here throws ClassCastException instead of the binding returning null.
      LoadingButton noviceCourseLoading = ViewBindings.findChildViewById(rootView, id);
      if (noviceCourseLoading == null) {
        break missingId;
      }

      id = R.id.novice_course_next;
      TextView noviceCourseNext = ViewBindings.findChildViewById(rootView, id);
      if (noviceCourseNext == null) {
        break missingId;
      }

      id = R.id.novice_course_play_fail_group;
      Group noviceCoursePlayFailGroup = ViewBindings.findChildViewById(rootView, id);
      if (noviceCoursePlayFailGroup == null) {
        break missingId;
      }

      id = R.id.novice_course_play_fail_icon;
      ImageView noviceCoursePlayFailIcon = ViewBindings.findChildViewById(rootView, id);
      if (noviceCoursePlayFailIcon == null) {
        break missingId;
      }

      id = R.id.novice_course_play_fail_reload;
      TextView noviceCoursePlayFailReload = ViewBindings.findChildViewById(rootView, id);
      if (noviceCoursePlayFailReload == null) {
        break missingId;
      }

      id = R.id.novice_course_play_fail_text;
      TextView noviceCoursePlayFailText = ViewBindings.findChildViewById(rootView, id);
      if (noviceCoursePlayFailText == null) {
        break missingId;
      }

      id = R.id.novice_course_problem;
      TextView noviceCourseProblem = ViewBindings.findChildViewById(rootView, id);
      if (noviceCourseProblem == null) {
        break missingId;
      }

      id = R.id.novice_course_problem_group;
      Group noviceCourseProblemGroup = ViewBindings.findChildViewById(rootView, id);
      if (noviceCourseProblemGroup == null) {
        break missingId;
      }

      id = R.id.novice_course_status;
      ImageView noviceCourseStatus = ViewBindings.findChildViewById(rootView, id);
      if (noviceCourseStatus == null) {
        break missingId;
      }

      id = R.id.novice_course_text;
      TextView noviceCourseText = ViewBindings.findChildViewById(rootView, id);
      if (noviceCourseText == null) {
        break missingId;
      }

      id = R.id.novice_course_video;
      // The VideoView is found like any other child; no playback setup happens during binding.
      VideoView noviceCourseVideo = ViewBindings.findChildViewById(rootView, id);
      if (noviceCourseVideo == null) {
        break missingId;
      }

      id = R.id.novice_course_video_bg;
      View noviceCourseVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (noviceCourseVideoBg == null) {
        break missingId;
      }

      id = R.id.novice_course_video_layout;
      FrameLayout noviceCourseVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (noviceCourseVideoLayout == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout assumes the layout root has that class; a
      // different root fails here, after all sixteen lookups have succeeded.
      return new NoviceCourseViewBinding((ConstraintLayout) rootView, noviceCourseCall,
          noviceCourseHintText, noviceCourseImage, noviceCourseLoading, noviceCourseNext,
          noviceCoursePlayFailGroup, noviceCoursePlayFailIcon, noviceCoursePlayFailReload,
          noviceCoursePlayFailText, noviceCourseProblem, noviceCourseProblemGroup,
          noviceCourseStatus, noviceCourseText, noviceCourseVideo, noviceCourseVideoBg,
          noviceCourseVideoLayout);
    }
    // When several views are missing, only the first in lookup order is named, for example
    // novice_course_call before novice_course_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
