/*
 * Binds the riding_map_search_history_item layout: its LinearLayout root, exposed both as the root
 * and as parentLayout, and two TextViews looked up below it. inflate creates the tree and passes
 * its root to bind, which throws naming the first TextView it cannot find.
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

public final class RidingMapSearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind fills both from one cast of the root.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView ridingMapSearchHistoryAddressTv;

  @NonNull
  public final TextView ridingMapSearchHistoryNameTv;

  private RidingMapSearchHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentLayout, @NonNull TextView ridingMapSearchHistoryAddressTv,
      @NonNull TextView ridingMapSearchHistoryNameTv) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.ridingMapSearchHistoryAddressTv = ridingMapSearchHistoryAddressTv;
    this.ridingMapSearchHistoryNameTv = ridingMapSearchHistoryNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RidingMapSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidingMapSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, comes back for bind; parent still
    // shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.riding_map_search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidingMapSearchHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by cast rather than lookup, as findChildViewById searches only the root's
      // descendants and would never match the root; a non-LinearLayout root throws
      // ClassCastException here, before any lookup.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.ridingMapSearchHistoryAddressTv;
      TextView ridingMapSearchHistoryAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchHistoryAddressTv == null) {
        break missingId;
      }

      id = R.id.ridingMapSearchHistoryNameTv;
      TextView ridingMapSearchHistoryNameTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchHistoryNameTv == null) {
        break missingId;
      }

      return new RidingMapSearchHistoryItemBinding((LinearLayout) rootView, parentLayout,
          ridingMapSearchHistoryAddressTv, ridingMapSearchHistoryNameTv);
    }
    // id holds the last assigned id, the one whose lookup returned null; the address TextView is
    // checked before the name TextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
