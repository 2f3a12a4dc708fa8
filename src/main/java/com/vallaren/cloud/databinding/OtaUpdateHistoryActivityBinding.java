/*
 * Inflates the OTA update history layout and holds typed references to its LinearLayout root, a
 * SwipeRefreshLayout and a RecyclerView. Both inflate overloads pass the inflated view to bind.
 * bind resolves each child by id in a fixed order and builds the immutable holder only once every
 * lookup succeeds. The first missing id aborts with a NullPointerException naming that resource.
 * contentRoot and the private root field hold the same LinearLayout object, so callers may use
 * either.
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
import com.view.refresh.SwipeRefreshLayout;

public final class OtaUpdateHistoryActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final SwipeRefreshLayout freshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private OtaUpdateHistoryActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentRoot, @NonNull SwipeRefreshLayout freshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.freshLayout = freshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtaUpdateHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtaUpdateHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. The addView below attaches it only on request, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.ota_update_history_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtaUpdateHistoryActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself is cast here, before any lookup, so a root that is not a LinearLayout
      // throws ClassCastException rather than reporting a missing id.
      LinearLayout contentRoot = (LinearLayout) rootView;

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

      return new OtaUpdateHistoryActivityBinding((LinearLayout) rootView, contentRoot, freshLayout,
          recyclerView);
    }
    // id still holds the identifier of the lookup that failed, so the message names that resource.
    // For example, it is R.id.recyclerView when freshLayout was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
