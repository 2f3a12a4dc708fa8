/*
 * Binds the aero_bind_already_bound_activity layout: four TextViews and a nested LinearLayout
 * under a LinearLayout root. inflate creates the tree detached, optionally adds it to a parent and
 * then calls bind, which resolves each id in turn and throws naming the first one absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class AeroBindAlreadyBoundActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view the layout uses for this id must be a TextView or a
   * subclass, or the generic lookup fails with ClassCastException on assignment.
   */
  @NonNull
  public final TextView createNewBikeBtn;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final TextView goBackBtn;

  @NonNull
  public final LinearLayout hasSameFunctionLayout;

  @NonNull
  public final TextView titleTextView;

  private AeroBindAlreadyBoundActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createNewBikeBtn, @NonNull TextView descTextView,
      @NonNull TextView goBackBtn, @NonNull LinearLayout hasSameFunctionLayout,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.createNewBikeBtn = createNewBikeBtn;
    this.descTextView = descTextView;
    this.goBackBtn = goBackBtn;
    this.hasSameFunctionLayout = hasSameFunctionLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroBindAlreadyBoundActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the view tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroBindAlreadyBoundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so bind always gets the layout root; when
    // attachToParent is true the root is added by addView and parent must be non-null.
    View root = inflater.inflate(R.layout.aero_bind_already_bound_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroBindAlreadyBoundActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and lands on the throw, with id still set to the view that was not
    // found.
    missingId: {
      id = R.id.createNewBikeBtn;
      TextView createNewBikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (createNewBikeBtn == null) {
        break missingId;
      }

      id = R.id.descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.goBackBtn;
      TextView goBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (goBackBtn == null) {
        break missingId;
      }

      id = R.id.hasSameFunctionLayout;
      LinearLayout hasSameFunctionLayout = ViewBindings.findChildViewById(rootView, id);
      if (hasSameFunctionLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All five children were found; the root must be a LinearLayout for this cast to succeed.
      return new AeroBindAlreadyBoundActivityBinding((LinearLayout) rootView, createNewBikeBtn,
          descTextView, goBackBtn, hasSameFunctionLayout, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
