/*
 * Wraps the item_search_moment layout, whose root view is a SearchMomentItemView; no child views
 * are looked up, so bind only checks for null and casts.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.search.view.SearchMomentItemView;

public final class ItemSearchMomentBinding implements ViewBinding {
  @NonNull
  private final SearchMomentItemView rootView;

  private ItemSearchMomentBinding(@NonNull SearchMomentItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SearchMomentItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so layout params come from it without
    // attaching; when attachToParent is true the view is added here, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_search_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMomentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a SearchMomentItemView.
    return new ItemSearchMomentBinding((SearchMomentItemView) rootView);
  }
}
