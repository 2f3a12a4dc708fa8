/*
 * Binds the pocket_card_list_activity layout to typed fields: a FrameLayout root containing an
 * empty-state FrameLayout, a SwipeRefreshLayout and a RecyclerView. Either inflate overload
 * funnels into bind, which returns the binding only if all three children are present.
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
import com.view.refresh.SwipeRefreshLayout;

public final class PocketCardListActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyContentView;

  @NonNull
  public final SwipeRefreshLayout freshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private PocketCardListActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyContentView, @NonNull SwipeRefreshLayout freshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyContentView = emptyContentView;
    this.freshLayout = freshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PocketCardListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PocketCardListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView lets the parent's layout
    // parameters apply. It also keeps the value passed to bind the inflated FrameLayout rather
    // than the parent.
    View root = inflater.inflate(R.layout.pocket_card_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PocketCardListActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    // The three lookups run in the order emptyContentView, freshLayout, recyclerView, and the
    // first absent one ends the block and is the one named in the exception.
    missingId: {
      id = R.id.emptyContentView;
      FrameLayout emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
        break missingId;
      }

      id = R.id.freshLayout;
      SwipeRefreshLayout freshLayout = ViewBindings.findChildViewById(rootView, id);
      if (freshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups pass, so binding a view with
      // another root type throws a ClassCastException here.
      return new PocketCardListActivityBinding((FrameLayout) rootView, emptyContentView,
          freshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
