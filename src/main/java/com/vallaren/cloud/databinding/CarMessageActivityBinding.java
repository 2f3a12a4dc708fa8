/*
 * Binds the car_message_activity layout: a refresh container, a RecyclerView, and the root
 * LinearLayout, which is also exposed as parentLayout. inflate builds the tree and bind collects
 * the views, or throws an exception naming the first required id that was not found.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.view.refresh.SwipeRefreshLayout;

public final class CarMessageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout freshLayout;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private CarMessageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout freshLayout, @NonNull LinearLayout parentLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.freshLayout = freshLayout;
    this.parentLayout = parentLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout's own root. Attachment, when asked
    // for, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.car_message_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarMessageActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.freshLayout;
      SwipeRefreshLayout freshLayout = ViewBindings.findChildViewById(rootView, id);
      if (freshLayout == null) {
        break missingId;
      }

      // parentLayout is the root itself, so it needs no lookup and does not change id. A missing
      // recyclerView after it is still reported under its own id. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CarMessageActivityBinding((LinearLayout) rootView, freshLayout, parentLayout,
          recyclerView);
    }
    // id holds the last id tried, which is the one whose lookup returned null, so the message
    // names the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
