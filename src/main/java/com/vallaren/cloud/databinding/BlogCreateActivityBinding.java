/*
 * Gives typed access to the blog_create_activity layout, all under a ConstraintLayout root: an
 * action bar RelativeLayout with cancel and preview TextViews, a RecyclerView and a StatusBarView.
 * Callers either go through an inflate overload or call bind on an existing tree. bind checks each
 * required child in field order and stops at the first absent one. contentRootView is the root
 * itself, so it needs no lookup and cannot be missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class BlogCreateActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionBarView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ConstraintLayout contentRootView;

  @NonNull
  public final TextView previewTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarView statusBar;

  private BlogCreateActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBarView, @NonNull TextView cancelTv,
      @NonNull ConstraintLayout contentRootView, @NonNull TextView previewTv,
      @NonNull RecyclerView recyclerView, @NonNull StatusBarView statusBar) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.cancelTv = cancelTv;
    this.contentRootView = contentRootView;
    this.previewTv = previewTv;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogCreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogCreateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added to parent below only when
    // requested.
    View root = inflater.inflate(R.layout.blog_create_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogCreateActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id pointing at the failed view. If
    // both previewTv and statusBar were absent, only previewTv would be reported.
    missingId: {
      id = R.id.actionBarView;
      RelativeLayout actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      // This view is taken from the root rather than searched for. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout, and it runs before
      // previewTv is checked.
      ConstraintLayout contentRootView = (ConstraintLayout) rootView;

      id = R.id.previewTv;
      TextView previewTv = ViewBindings.findChildViewById(rootView, id);
      if (previewTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new BlogCreateActivityBinding((ConstraintLayout) rootView, actionBarView, cancelTv,
          contentRootView, previewTv, recyclerView, statusBar);
    }
    // Builds the message from the failed id's resource name; the exception thrown is a
    // NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
