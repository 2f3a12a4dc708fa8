/*
 * Gives typed access to the list view and icon of a FrameLayout-rooted car-list pop view. Both
 * inflate overloads build the layout and then hand the root to bind, and bind can also be called
 * on a tree that was inflated elsewhere. bind resolves each required child once, and the private
 * constructor stores the results in final fields, so the references never change after creation.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class RidingActivityCarListPopviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView ridingCarListView;

  @NonNull
  public final ImageView ridingCarPopViewIcon;

  private RidingActivityCarListPopviewBinding(@NonNull FrameLayout rootView,
      @NonNull ListView ridingCarListView, @NonNull ImageView ridingCarPopViewIcon) {
    this.rootView = rootView;
    this.ridingCarListView = ridingCarListView;
    this.ridingCarPopViewIcon = ridingCarPopViewIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RidingActivityCarListPopviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidingActivityCarListPopviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Passing false means the view is not attached here, so the addView below is the only place
    // that attaches it, at most once.
    View root = inflater.inflate(R.layout.riding_activity_car_list_popview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidingActivityCarListPopviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Children are looked up in field order, so if both are missing the exception names the list
      // view, not the icon.
      id = R.id.ridingCarListView;
      ListView ridingCarListView = ViewBindings.findChildViewById(rootView, id);
      if (ridingCarListView == null) {
        break missingId;
      }

      id = R.id.ridingCarPopViewIcon;
      ImageView ridingCarPopViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (ridingCarPopViewIcon == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here, not the missing-view exception.
      return new RidingActivityCarListPopviewBinding((FrameLayout) rootView, ridingCarListView,
          ridingCarPopViewIcon);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads like
    // package:id/ridingCarPopViewIcon rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
