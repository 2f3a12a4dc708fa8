/*
 * Binds the common_novice_course_item layout to typed fields: a description text, an image, a
 * SimpleVideoView, and a failure Group with an icon and two texts. inflate turns the layout
 * resource into a view tree and passes its root to bind. bind finds seven children by id and
 * builds the binding only when every one exists. Otherwise it throws NullPointerException naming
 * the first missing id. Callers reach the views through the public final fields and the root
 * through getRoot().
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SimpleVideoView;

public final class CommonNoviceCourseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  /**
   * A ConstraintLayout Group: setting its visibility sets that of each view it references, so the
   * views it references in the layout can be toggled through this one field.
   */
  @NonNull
  public final Group failGroup;

  @NonNull
  public final ImageView failIcon;

  @NonNull
  public final TextView failRepeat;

  @NonNull
  public final TextView failText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SimpleVideoView video;

  /**
   * Parameters keep the layout id names, and the fields drop the common_novice_course prefix, so
   * failRepeat holds common_novice_course_fail_repeat.
   */
  private CommonNoviceCourseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commonNoviceCourseDesc, @NonNull Group commonNoviceCourseFailGroup,
      @NonNull ImageView commonNoviceCourseFailIcon, @NonNull TextView commonNoviceCourseFailRepeat,
      @NonNull TextView commonNoviceCourseFailText, @NonNull ImageView commonNoviceCourseImage,
      @NonNull SimpleVideoView commonNoviceCourseVideo) {
    this.rootView = rootView;
    this.desc = commonNoviceCourseDesc;
    this.failGroup = commonNoviceCourseFailGroup;
    this.failIcon = commonNoviceCourseFailIcon;
    this.failRepeat = commonNoviceCourseFailRepeat;
    this.failText = commonNoviceCourseFailText;
    this.image = commonNoviceCourseImage;
    this.video = commonNoviceCourseVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNoviceCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNoviceCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only lends layout params; attaching, if
    // asked, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_novice_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNoviceCourseItemBinding bind(@NonNull View rootView) {
    // A missing child leaves its id in id and breaks out to the error below.
    int id;
    missingId: {
      // Lookups run as desc, fail group, fail icon, fail repeat, fail text, image, video; if
      // several ids are missing, only the first in this order is reported.
      id = R.id.common_novice_course_desc;
      TextView commonNoviceCourseDesc = ViewBindings.findChildViewById(rootView, id);
      if (commonNoviceCourseDesc == null) {
        break missingId;
      }

      id = R.id.common_novice_course_fail_group;
      // The lookup's result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of taking the missing-id path.
      Group commonNoviceCourseFailGroup = ViewBindings.findChildViewById(rootView, id);
      if (commonNoviceCourseFailGroup == null) {
        break missingId;
      }

      id = R.id.common_novice_course_fail_icon;
      ImageView commonNoviceCourseFailIcon = ViewBindings.findChildViewById(rootView, id);
      if (commonNoviceCourseFailIcon == null) {
        break missingId;
      }

      id = R.id.common_novice_course_fail_repeat;
      TextView commonNoviceCourseFailRepeat = ViewBindings.findChildViewById(rootView, id);
      if (commonNoviceCourseFailRepeat == null) {
        break missingId;
      }

      id = R.id.common_novice_course_fail_text;
      TextView commonNoviceCourseFailText = ViewBindings.findChildViewById(rootView, id);
      if (commonNoviceCourseFailText == null) {
        break missingId;
      }

      id = R.id.common_novice_course_image;
      ImageView commonNoviceCourseImage = ViewBindings.findChildViewById(rootView, id);
      if (commonNoviceCourseImage == null) {
        break missingId;
      }

      id = R.id.common_novice_course_video;
      SimpleVideoView commonNoviceCourseVideo = ViewBindings.findChildViewById(rootView, id);
      if (commonNoviceCourseVideo == null) {
        break missingId;
      }

      // Runs only after all seven lookups; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new CommonNoviceCourseItemBinding((ConstraintLayout) rootView, commonNoviceCourseDesc,
          commonNoviceCourseFailGroup, commonNoviceCourseFailIcon, commonNoviceCourseFailRepeat,
          commonNoviceCourseFailText, commonNoviceCourseImage, commonNoviceCourseVideo);
    }
    // Example: if only the video is absent, the first six checks pass and id ends as
    // R.id.common_novice_course_video, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
