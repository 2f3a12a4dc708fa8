/*
 * Binds the manage list item, a LinearLayout root holding a title TextView and a RecyclerView.
 * inflate builds and optionally attaches the root. bind resolves the two children by id, title
 * first, and throws with the first missing id's name instead of returning a binding with null
 * fields.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ItemManageBinderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView title;

  /**
   * This binding sets no adapter or layout manager on it; that is left to whoever uses the
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ItemManageBinderBinding(@NonNull LinearLayout rootView, @NonNull TextView manageTitle,
      @NonNull RecyclerView rcyManage) {
    this.root = rootView;
    this.title = manageTitle;
    this.recyclerView = rcyManage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemManageBinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to produce layout params; attaching happens below under
    // attachToParent, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_manage_binder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageBinderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.manage_title;
      TextView manageTitle = ViewBindings.findChildViewById(rootView, id);
      if (manageTitle == null) {
        break missingId;
      }

      id = R.id.rcy_manage;
      RecyclerView rcyManage = ViewBindings.findChildViewById(rootView, id);
      if (rcyManage == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so every @NonNull field is really non-null.
      return new ItemManageBinderBinding((LinearLayout) rootView, manageTitle, rcyManage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
