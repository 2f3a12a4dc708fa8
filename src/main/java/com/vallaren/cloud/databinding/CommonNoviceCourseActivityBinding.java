/*
 * Binds the common_novice_course_activity layout to typed fields for its indicator, its skip text
 * and its ViewPager2. Both inflate methods end in bind. bind looks up the three children by id in
 * a fixed order and builds the binding only when all of them are present. Otherwise it throws
 * NullPointerException naming the first id it could not find. The binding only keeps references to
 * views that the layout's tree already holds.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.vallaren.cloud.R;
import com.view.gallery.IndicatorView;

public final class CommonNoviceCourseActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the child with id common_novice_course_indicator; each field drops the
   * common_novice_course prefix that its id and constructor parameter carry.
   */
  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final TextView skip;

  @NonNull
  public final ViewPager2 viewPager;

  private CommonNoviceCourseActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView commonNoviceCourseIndicator, @NonNull TextView commonNoviceCourseSkip,
      @NonNull ViewPager2 commonNoviceCourseViewPager) {
    this.rootView = rootView;
    this.indicator = commonNoviceCourseIndicator;
    this.skip = commonNoviceCourseSkip;
    this.viewPager = commonNoviceCourseViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNoviceCourseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNoviceCourseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here, and attaching happens below through
    // addView; attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.common_novice_course_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNoviceCourseActivityBinding bind(@NonNull View rootView) {
    // A missing child leaves its id in id and breaks out to the error below.
    int id;
    missingId: {
      id = R.id.common_novice_course_indicator;
      IndicatorView commonNoviceCourseIndicator = ViewBindings.findChildViewById(rootView, id);
      if (commonNoviceCourseIndicator == null) {
        break missingId;
      }

      id = R.id.common_novice_course_skip;
      TextView commonNoviceCourseSkip = ViewBindings.findChildViewById(rootView, id);
      if (commonNoviceCourseSkip == null) {
        break missingId;
      }

      id = R.id.common_novice_course_view_pager;
      ViewPager2 commonNoviceCourseViewPager = ViewBindings.findChildViewById(rootView, id);
      if (commonNoviceCourseViewPager == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new CommonNoviceCourseActivityBinding((ConstraintLayout) rootView,
          commonNoviceCourseIndicator, commonNoviceCourseSkip, commonNoviceCourseViewPager);
    }
    // Example: with the skip view absent, id still holds R.id.common_novice_course_skip, so the
    // message ends with that id's full name in package:id/common_novice_course_skip form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
