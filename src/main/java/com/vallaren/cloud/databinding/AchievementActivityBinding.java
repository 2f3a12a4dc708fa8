/*
 * Binds the views of achievement_activity, whose root is a ConstraintLayout holding a
 * RecyclerView, two TextViews, a background ImageView and an included title bar. inflate inflates
 * the layout and hands the root to bind. bind looks up each child by id and builds the instance
 * only when all of them exist. Otherwise it throws a NullPointerException that names the first
 * missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class AchievementActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView achievementNum;

  @NonNull
  public final RecyclerView achievementRecycler;

  /**
   * A nested binding built from the included title bar view by BaseTitlebarNewBinding.bind, not a
   * plain view.
   */
  @NonNull
  public final BaseTitlebarNewBinding achievementTitle;

  @NonNull
  public final ImageView achievementTitleBg;

  @NonNull
  public final TextView achievementTotalNum;

  private AchievementActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView achievementNum, @NonNull RecyclerView achievementRecycler,
      @NonNull BaseTitlebarNewBinding achievementTitle, @NonNull ImageView achievementTitleBg,
      @NonNull TextView achievementTotalNum) {
    this.rootView = rootView;
    this.achievementNum = achievementNum;
    this.achievementRecycler = achievementRecycler;
    this.achievementTitle = achievementTitle;
    this.achievementTitleBg = achievementTitleBg;
    this.achievementTotalNum = achievementTotalNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.achievement_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching and breaks out on null. Resource ids use
    // underscores while the fields use camelCase, so R.id.achievement_num fills achievementNum.
    missingId: {
      id = R.id.achievement_num;
      TextView achievementNum = ViewBindings.findChildViewById(rootView, id);
      if (achievementNum == null) {
        break missingId;
      }

      id = R.id.achievement_recycler;
      RecyclerView achievementRecycler = ViewBindings.findChildViewById(rootView, id);
      if (achievementRecycler == null) {
        break missingId;
      }

      id = R.id.achievement_title;
      View achievementTitle = ViewBindings.findChildViewById(rootView, id);
      if (achievementTitle == null) {
        break missingId;
      }
      // The title bar's own bind checks the included layout's children and can throw for them
      // before achievement_title_bg is looked up.
      BaseTitlebarNewBinding binding_achievementTitle = BaseTitlebarNewBinding.bind(achievementTitle);

      id = R.id.achievement_title_bg;
      ImageView achievementTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (achievementTitleBg == null) {
        break missingId;
      }

      id = R.id.achievement_total_num;
      TextView achievementTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (achievementTotalNum == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new AchievementActivityBinding((ConstraintLayout) rootView, achievementNum,
          achievementRecycler, binding_achievementTitle, achievementTitleBg, achievementTotalNum);
    }
    // Reached only after a break, with id still holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
