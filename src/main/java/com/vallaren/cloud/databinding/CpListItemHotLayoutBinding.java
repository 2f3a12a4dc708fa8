/*
 * Inflates or binds the cp_list_item_hot_layout layout: a LinearLayout root containing a
 * RecyclerView exposed as hotList. The binding only locates the list. Its adapter and layout
 * manager are not set here, so the caller must supply them.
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

public final class CpListItemHotLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView hotList;

  private CpListItemHotLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cpHotList) {
    this.rootView = rootView;
    this.hotList = cpHotList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpListItemHotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpListItemHotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only. It is attached below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cp_list_item_hot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpListItemHotLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the RecyclerView is missing, id stays R.id.cp_hot_list and the exception after the
      // block reports that name.
      id = R.id.cp_hot_list;
      RecyclerView cpHotList = ViewBindings.findChildViewById(rootView, id);
      if (cpHotList == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view message.
      return new CpListItemHotLayoutBinding((LinearLayout) rootView, cpHotList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
