/*
 * Binds a layout whose FrameLayout root holds a refresh container and a RecyclerView. inflate
 * builds the view and calls bind, which needs both children by id and otherwise throws a
 * NullPointerException naming the first absent id.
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

public final class FragmentApplyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RefreshLayout applyRefre;

  @NonNull
  public final RecyclerView applyRl;

  private FragmentApplyBinding(@NonNull FrameLayout rootView, @NonNull RefreshLayout applyRefre,
      @NonNull RecyclerView applyRl) {
    this.rootView = rootView;
    this.applyRefre = applyRefre;
    this.applyRl = applyRl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplyBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    // The refresh container is looked up before the list, so when both are absent only apply_refre
    // is named.
    missingId: {
      id = R.id.apply_refre;
      RefreshLayout applyRefre = ViewBindings.findChildViewById(rootView, id);
      if (applyRefre == null) {
        break missingId;
      }

      id = R.id.apply_rl;
      RecyclerView applyRl = ViewBindings.findChildViewById(rootView, id);
      if (applyRl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even though both
      // children were found.
      return new FragmentApplyBinding((FrameLayout) rootView, applyRefre, applyRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
