/*
 * Wraps the welcome_guide layout, whose root is a WelcomeGuideView containing a DampViewPager, a
 * WelcomeGuideIndicator and a TextView. bind checks the pager, then the indicator, then the text
 * view. The first absent one stops the checks and its id is resolved into the exception message.
 * Otherwise all three are stored with the root in a new binding.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.launch.guide.WelcomeGuideIndicator;
import com.vallaren.cloud.launch.guide.WelcomeGuideView;
import com.view.DampViewPager;

/**
 * The root field is typed as WelcomeGuideView, so getRoot hands callers that class directly
 * without a cast.
 */
public final class WelcomeGuideBinding implements ViewBinding {
  @NonNull
  private final WelcomeGuideView rootView;

  @NonNull
  public final DampViewPager dampViewPager;

  @NonNull
  public final WelcomeGuideIndicator indicatorView;

  @NonNull
  public final TextView tvGoMain;

  private WelcomeGuideBinding(@NonNull WelcomeGuideView rootView,
      @NonNull DampViewPager dampViewPager, @NonNull WelcomeGuideIndicator indicatorView,
      @NonNull TextView tvGoMain) {
    this.rootView = rootView;
    this.dampViewPager = dampViewPager;
    this.indicatorView = indicatorView;
    this.tvGoMain = tvGoMain;
  }

  @Override
  @NonNull
  public WelcomeGuideView getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attachment happens only through addView below,
    // and bind still works afterwards because its lookups search below the root, not in the
    // parent.
    View root = inflater.inflate(R.layout.welcome_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dampViewPager;
      DampViewPager dampViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dampViewPager == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      WelcomeGuideIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.tvGoMain;
      TextView tvGoMain = ViewBindings.findChildViewById(rootView, id);
      if (tvGoMain == null) {
        break missingId;
      }

      // A layout whose root is not a WelcomeGuideView makes this cast throw ClassCastException
      // even though all children were found.
      return new WelcomeGuideBinding((WelcomeGuideView) rootView, dampViewPager, indicatorView,
          tvGoMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
