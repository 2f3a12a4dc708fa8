/*
 * Wraps the item_user_relation layout, whose root is a UserRelationView with no child views bound
 * by id. inflate creates the layout and passes its root to bind, which checks the root for null
 * and casts it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.UserRelationView;

public final class ItemUserRelationBinding implements ViewBinding {
  @NonNull
  private final UserRelationView rootView;

  private ItemUserRelationBinding(@NonNull UserRelationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UserRelationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the root itself, which bind needs; addView below
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.item_user_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserRelationBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException labelled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a UserRelationView.
    return new ItemUserRelationBinding((UserRelationView) rootView);
  }
}
