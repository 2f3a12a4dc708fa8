/*
 * Wraps the item_search_user layout, whose root is a UserListView; the binding exposes just that
 * root through getRoot.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.UserListView;

public final class ItemSearchUserBinding implements ViewBinding {
  @NonNull
  private final UserListView rootView;

  private ItemSearchUserBinding(@NonNull UserListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UserListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are taken from parent, if any, while attaching is left to the check below; a
    // null parent with attachToParent true would throw on addView.
    View root = inflater.inflate(R.layout.item_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUserBinding bind(@NonNull View rootView) {
    // bind can be called directly on an existing view, so a null view is rejected here with a
    // message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSearchUserBinding((UserListView) rootView);
  }
}
