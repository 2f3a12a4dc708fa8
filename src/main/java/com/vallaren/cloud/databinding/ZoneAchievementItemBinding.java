/*
 * Wraps zone_achievement_item, a LinearLayout root with an ImageView and a TextView. bind resolves
 * both children in that order and then exposes the root a second time as container, so the binding
 * holds three distinct views at most.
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

public final class ZoneAchievementItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView achievementIv;

  @NonNull
  public final TextView achievementTv;

  /**
   * Same object as rootView; it is taken from the root, not found by id, so it can never cause a
   * missing-view error.
   */
  @NonNull
  public final LinearLayout container;

  private ZoneAchievementItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView achievementIv, @NonNull TextView achievementTv,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.achievementIv = achievementIv;
    this.achievementTv = achievementTv;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneAchievementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneAchievementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zone_achievement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneAchievementItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.achievementIv;
      ImageView achievementIv = ViewBindings.findChildViewById(rootView, id);
      if (achievementIv == null) {
        break missingId;
      }

      id = R.id.achievementTv;
      // Checked only after achievementIv was found; if both children are missing, the message
      // names achievementIv.
      TextView achievementTv = ViewBindings.findChildViewById(rootView, id);
      if (achievementTv == null) {
        break missingId;
      }

      // Runs only after both lookups succeed, so a missing child is reported before a wrong root
      // type would be; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      return new ZoneAchievementItemBinding((LinearLayout) rootView, achievementIv, achievementTv,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
