/*
 * Wraps the root of achievement_detail_activity, which is itself an AchievementDetailView, without
 * looking up any children. inflate inflates the layout and passes the root to bind, which only
 * rejects null and casts.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.achievement.AchievementDetailView;

public final class AchievementDetailActivityBinding implements ViewBinding {
  @NonNull
  private final AchievementDetailView rootView;

  private AchievementDetailActivityBinding(@NonNull AchievementDetailView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AchievementDetailView getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.achievement_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementDetailActivityBinding bind(@NonNull View rootView) {
    // bind's only check; a non-null root of the wrong type instead fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AchievementDetailActivityBinding((AchievementDetailView) rootView);
  }
}
