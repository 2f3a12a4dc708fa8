/*
 * Binds the battery_tip_activity layout, rooted at a ConstraintLayout, to a status bar view, a
 * RecyclerView and a nested title-bar binding. bind looks these up in that order, passes the title
 * child to BaseTitlebarNewBinding.bind and keeps only the resulting binding. A missing id stops
 * bind with a NullPointerException naming it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class BatteryTipActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final RecyclerView tipRecyclerview;

  /**
   * A nested binding, not a View; the title bar's views are reached through this object.
   */
  @NonNull
  public final BaseTitlebarNewBinding title;

  private BatteryTipActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatusBarView statusBar, @NonNull RecyclerView tipRecyclerview,
      @NonNull BaseTitlebarNewBinding title) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.tipRecyclerview = tipRecyclerview;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryTipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryTipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the returned view is the ConstraintLayout root that bind expects.
    // Manual attachment follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.battery_tip_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryTipActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tip_recyclerview;
      RecyclerView tipRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (tipRecyclerview == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a plain View, since only the nested binding needs its concrete type.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs last, so any failure inside the nested bind happens only after the status bar and the
      // list have been found.
      BaseTitlebarNewBinding binding_title = BaseTitlebarNewBinding.bind(title);

      // A root that is not a ConstraintLayout passes every lookup and then fails with
      // ClassCastException on this cast.
      return new BatteryTipActivityBinding((ConstraintLayout) rootView, statusBar, tipRecyclerview,
          binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
