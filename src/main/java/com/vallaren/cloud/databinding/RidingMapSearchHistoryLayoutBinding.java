/*
 * Binds the riding_map_search_history_layout layout, a ConstraintLayout root holding a clear
 * button, a RecyclerView and a subtitle TextView. inflate creates the tree and passes its root to
 * bind, which looks up the three children in order and throws with the resource name of the first
 * one missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class RidingMapSearchHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ridingMapSearchClearBtn;

  @NonNull
  public final RecyclerView ridingMapSearchHistoryRv;

  @NonNull
  public final TextView ridingMapSearchHistorySubtitle;

  private RidingMapSearchHistoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ridingMapSearchClearBtn,
      @NonNull RecyclerView ridingMapSearchHistoryRv,
      @NonNull TextView ridingMapSearchHistorySubtitle) {
    this.rootView = rootView;
    this.ridingMapSearchClearBtn = ridingMapSearchClearBtn;
    this.ridingMapSearchHistoryRv = ridingMapSearchHistoryRv;
    this.ridingMapSearchHistorySubtitle = ridingMapSearchHistorySubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RidingMapSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidingMapSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent while still
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.riding_map_search_history_layout, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidingMapSearchHistoryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the throw with id left at the missing view's
    // id; a missing RecyclerView, for example, leaves id at R.id.ridingMapSearchHistoryRv.
    missingId: {
      id = R.id.ridingMapSearchClearBtn;
      TextView ridingMapSearchClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchClearBtn == null) {
        break missingId;
      }

      id = R.id.ridingMapSearchHistoryRv;
      RecyclerView ridingMapSearchHistoryRv = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchHistoryRv == null) {
        break missingId;
      }

      id = R.id.ridingMapSearchHistorySubtitle;
      TextView ridingMapSearchHistorySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ridingMapSearchHistorySubtitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a wrong root type surfaces as
      // ClassCastException here.
      return new RidingMapSearchHistoryLayoutBinding((ConstraintLayout) rootView,
          ridingMapSearchClearBtn, ridingMapSearchHistoryRv, ridingMapSearchHistorySubtitle);
    }
    // The full resource name makes the message name the missing view rather than a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
