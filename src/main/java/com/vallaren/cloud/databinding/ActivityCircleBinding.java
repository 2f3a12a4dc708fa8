/*
 * Gives typed access to the activity_circle layout. Its LinearLayout root holds a refresh layout,
 * a RecyclerView, a RelativeLayout bar, an ImageView and a nested section that has its own binding
 * class. inflate creates the tree and defers to bind. bind looks up each child by id in a fixed
 * order and stops at the first one that is absent. The nested section is found as a plain View and
 * wrapped by CircleActivityBottomLayoutBinding, so its inner views are reached through
 * circleBottomView rather than through fields of this class.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.view.smart_refresh.RefreshLayout;

public final class ActivityCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshLayout circleActivityRefresh;

  @NonNull
  public final RecyclerView circleActivityRl;

  @NonNull
  public final RelativeLayout circleBar;

  /**
   * Holds a binding object built over the circle_bottom_view subtree, not the view itself.
   */
  @NonNull
  public final CircleActivityBottomLayoutBinding circleBottomView;

  @NonNull
  public final ImageView searchBack;

  private ActivityCircleBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshLayout circleActivityRefresh, @NonNull RecyclerView circleActivityRl,
      @NonNull RelativeLayout circleBar, @NonNull CircleActivityBottomLayoutBinding circleBottomView,
      @NonNull ImageView searchBack) {
    this.rootView = rootView;
    this.circleActivityRefresh = circleActivityRefresh;
    this.circleActivityRl = circleActivityRl;
    this.circleBar = circleBar;
    this.circleBottomView = circleBottomView;
    this.searchBack = searchBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_circle, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circle_activity_refresh;
      RefreshLayout circleActivityRefresh = ViewBindings.findChildViewById(rootView, id);
      if (circleActivityRefresh == null) {
        break missingId;
      }

      id = R.id.circle_activity_rl;
      RecyclerView circleActivityRl = ViewBindings.findChildViewById(rootView, id);
      if (circleActivityRl == null) {
        break missingId;
      }

      id = R.id.circle_bar;
      RelativeLayout circleBar = ViewBindings.findChildViewById(rootView, id);
      if (circleBar == null) {
        break missingId;
      }

      id = R.id.circle_bottom_view;
      // Looked up as a plain View because only the id match is checked here. The typed wrapping
      // happens on the next line, after the null check, so CircleActivityBottomLayoutBinding.bind
      // never receives null.
      View circleBottomView = ViewBindings.findChildViewById(rootView, id);
      if (circleBottomView == null) {
        break missingId;
      }
      // Runs before search_back is looked up. The nested binding is therefore built even when the
      // lookup below then fails.
      CircleActivityBottomLayoutBinding binding_circleBottomView = CircleActivityBottomLayoutBinding.bind(circleBottomView);

      id = R.id.search_back;
      ImageView searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. A different root type ends in
      // ClassCastException instead of the missing-view error.
      return new ActivityCircleBinding((LinearLayout) rootView, circleActivityRefresh,
          circleActivityRl, circleBar, binding_circleBottomView, searchBack);
    }
    // getResourceName turns the numeric id into its resource name, in the package:type/entry form,
    // so the exception names the absent view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
