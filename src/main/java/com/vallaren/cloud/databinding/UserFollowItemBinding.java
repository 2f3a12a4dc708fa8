/*
 * Gives typed access to the six id-bearing children of the user_follow_item layout under a
 * FrameLayout root. inflate builds the view tree and passes its root to bind, which can also be
 * called directly on an existing root. bind fetches the children in field order and calls the
 * private constructor only when all six are found. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;

public final class UserFollowItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView followStateBtn;

  @NonNull
  public final TextView followStateTv;

  @NonNull
  public final SimpleDraweeViewExt headIv;

  /**
   * Typed as a plain View, so a view of any class under R.id.lineView satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView signatureTv;

  /**
   * Private; bind is the only caller, and it passes arguments in the same order as these
   * parameters.
   */
  private UserFollowItemBinding(@NonNull FrameLayout rootView, @NonNull TextView followStateBtn,
      @NonNull TextView followStateTv, @NonNull SimpleDraweeViewExt headIv, @NonNull View lineView,
      @NonNull TextView nameTv, @NonNull TextView signatureTv) {
    this.rootView = rootView;
    this.followStateBtn = followStateBtn;
    this.followStateTv = followStateTv;
    this.headIv = headIv;
    this.lineView = lineView;
    this.nameTv = nameTv;
    this.signatureTv = signatureTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFollowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added by hand and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.user_follow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFollowItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.followStateBtn;
      // findChildViewById is generic, so a child that exists but is of another class than its
      // local fails with ClassCastException at the assignment, not with the missing-view error.
      TextView followStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (followStateBtn == null) {
        break missingId;
      }

      id = R.id.followStateTv;
      TextView followStateTv = ViewBindings.findChildViewById(rootView, id);
      if (followStateTv == null) {
        break missingId;
      }

      id = R.id.headIv;
      SimpleDraweeViewExt headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.signatureTv;
      TextView signatureTv = ViewBindings.findChildViewById(rootView, id);
      if (signatureTv == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after all six lookups, so a root of the wrong class is
      // reported only once every child has been found.
      return new UserFollowItemBinding((FrameLayout) rootView, followStateBtn, followStateTv,
          headIv, lineView, nameTv, signatureTv);
    }
    // Example: if the first four lookups succeed and nameTv is missing, id is R.id.nameTv and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
