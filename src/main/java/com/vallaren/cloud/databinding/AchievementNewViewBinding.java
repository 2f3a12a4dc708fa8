/*
 * Binds the achievement_new_view layout: a ConstraintLayout root holding one AchievementDetailView
 * found by the id achievement_new_view. inflate passes the inflated root to bind, which throws a
 * NullPointerException naming that id when the child is missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.achievement.AchievementDetailView;

public final class AchievementNewViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name detailView differs from the id achievement_new_view, and bind and the
   * constructor map one to the other.
   */
  @NonNull
  public final AchievementDetailView detailView;

  private AchievementNewViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AchievementDetailView achievementNewView) {
    this.rootView = rootView;
    this.detailView = achievementNewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the layout root, not the parent, is bound. addView
    // runs only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.achievement_new_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementNewViewBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.achievement_new_view;
      // The search covers only the children of rootView, so a root that itself carries
      // achievement_new_view does not satisfy this lookup.
      AchievementDetailView achievementNewView = ViewBindings.findChildViewById(rootView, id);
      if (achievementNewView == null) {
        break missingId;
      }

      return new AchievementNewViewBinding((ConstraintLayout) rootView, achievementNewView);
    }
    // With a single lookup, reaching this point always means achievement_new_view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
