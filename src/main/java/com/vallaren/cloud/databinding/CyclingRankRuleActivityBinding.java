/*
 * Wraps the root of the cycling_rank_rule_activity layout, which exposes no child views. Either
 * inflate overload builds the tree and passes it to bind. bind only checks for null and casts the
 * root to LinearLayout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;

public final class CyclingRankRuleActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CyclingRankRuleActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyclingRankRuleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyclingRankRuleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, because attachToRoot is false; attaching happens
    // below.
    View root = inflater.inflate(R.layout.cycling_rank_rule_activity, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyclingRankRuleActivityBinding bind(@NonNull View rootView) {
    // No child lookups exist, so this explicit check is the only guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new CyclingRankRuleActivityBinding((LinearLayout) rootView);
  }
}
