/*
 * Binds the four views of achievement_content_view, an image, two TextViews and a Space, under a
 * ConstraintLayout root. The inflate overloads inflate the layout and call bind, which looks each
 * view up by id. bind constructs the instance only when all four are present and otherwise throws
 * a NullPointerException naming the missing resource.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class AchievementContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView achievementImage;

  @NonNull
  public final TextView achievementNew;

  @NonNull
  public final Space achievementSpace;

  @NonNull
  public final TextView achievementText;

  private AchievementContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView achievementImage, @NonNull TextView achievementNew,
      @NonNull Space achievementSpace, @NonNull TextView achievementText) {
    this.rootView = rootView;
    this.achievementImage = achievementImage;
    this.achievementNew = achievementNew;
    this.achievementSpace = achievementSpace;
    this.achievementText = achievementText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout parameters only; addView below
    // attaches and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.achievement_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementContentViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out with id naming that view. For
    // example, a missing achievement_space is reported even if achievement_text is also absent,
    // because it is checked first.
    missingId: {
      id = R.id.achievement_image;
      ImageView achievementImage = ViewBindings.findChildViewById(rootView, id);
      if (achievementImage == null) {
        break missingId;
      }

      id = R.id.achievement_new;
      TextView achievementNew = ViewBindings.findChildViewById(rootView, id);
      if (achievementNew == null) {
        break missingId;
      }

      id = R.id.achievement_space;
      Space achievementSpace = ViewBindings.findChildViewById(rootView, id);
      if (achievementSpace == null) {
        break missingId;
      }

      id = R.id.achievement_text;
      TextView achievementText = ViewBindings.findChildViewById(rootView, id);
      if (achievementText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AchievementContentViewBinding((ConstraintLayout) rootView, achievementImage,
          achievementNew, achievementSpace, achievementText);
    }
    // getResourceName turns the integer id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
