/*
 * Binds the niu_state_card_order_activity layout under a RelativeLayout root. It holds a
 * status-bar view, an embedded title bar exposed as its own BaseTitlebarNewBinding, an image view
 * and a RecyclerView. Both inflate overloads route into bind, which resolves ids in a fixed order
 * and hands the title bar to BaseTitlebarNewBinding.bind. It throws NullPointerException naming
 * the first missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class NiuStateCardOrderActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTitlebarNewBinding baseTitleBarNew;

  @NonNull
  public final ImageView ivMirror;

  @NonNull
  public final RecyclerView rcvCardOrder;

  /**
   * Same object as rootView; it is taken from the root by cast, not by id lookup.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final StatusBarView statusBar;

  private NiuStateCardOrderActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTitlebarNewBinding baseTitleBarNew, @NonNull ImageView ivMirror,
      @NonNull RecyclerView rcvCardOrder, @NonNull RelativeLayout rootContainer,
      @NonNull StatusBarView statusBar) {
    this.rootView = rootView;
    this.baseTitleBarNew = baseTitleBarNew;
    this.ivMirror = ivMirror;
    this.rcvCardOrder = rcvCardOrder;
    this.rootContainer = rootContainer;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateCardOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiuStateCardOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here. The addView below performs it and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.niu_state_card_order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiuStateCardOrderActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its id first, so a break leaves id on the first missing view for the
    // message below.
    missingId: {
      id = R.id.baseTitleBarNew;
      View baseTitleBarNew = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleBarNew == null) {
        break missingId;
      }
      // Any failure inside BaseTitlebarNewBinding.bind surfaces before ivMirror, rcvCardOrder or
      // statusBar are checked.
      BaseTitlebarNewBinding baseTitleBarNewBinding = BaseTitlebarNewBinding.bind(baseTitleBarNew);

      id = R.id.ivMirror;
      ImageView ivMirror = ViewBindings.findChildViewById(rootView, id);
      if (ivMirror == null) {
        break missingId;
      }

      id = R.id.rcvCardOrder;
      RecyclerView rcvCardOrder = ViewBindings.findChildViewById(rootView, id);
      if (rcvCardOrder == null) {
        break missingId;
      }

      // No lookup here: the root is not one of the children being searched, so it is cast
      // directly. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The first two RelativeLayout arguments are the same object, so getRoot and rootContainer
      // return one view.
      return new NiuStateCardOrderActivityBinding((RelativeLayout) rootView,
          baseTitleBarNewBinding, ivMirror, rcvCardOrder, rootContainer, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
