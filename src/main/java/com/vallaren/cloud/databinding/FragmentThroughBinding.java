/*
 * Binds the through layout, a FrameLayout root holding a RefreshLayout and a RecyclerView, to
 * final fields. The inflate overloads delegate to bind, which resolves through_refre and then
 * through_rl. If either is absent, bind throws a NullPointerException with that id's resource
 * name, so a returned binding has both views.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.view.smart_refresh.RefreshLayout;

public final class FragmentThroughBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RefreshLayout throughRefre;

  @NonNull
  public final RecyclerView throughRl;

  private FragmentThroughBinding(@NonNull FrameLayout rootView,
      @NonNull RefreshLayout throughRefre, @NonNull RecyclerView throughRl) {
    this.rootView = rootView;
    this.throughRefre = throughRefre;
    this.throughRl = throughRl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThroughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the caller's attachToParent flag alone decides whether addView
    // runs.
    View root = inflater.inflate(R.layout.fragment_through, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThroughBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The refresh container is checked first, so its absence is reported even if the
      // RecyclerView is also missing.
      RefreshLayout throughRefre = ViewBindings.findChildViewById(rootView, R.id.through_refre);
      if (throughRefre == null) {
        id = R.id.through_refre;
        break missingId;
      }
      RecyclerView throughRl = ViewBindings.findChildViewById(rootView, R.id.through_rl);
      if (throughRl == null) {
        id = R.id.through_rl;
        break missingId;
      }
      // Requires a FrameLayout root; any other root type fails with ClassCastException despite
      // both lookups succeeding.
      return new FragmentThroughBinding((FrameLayout) rootView, throughRefre, throughRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
