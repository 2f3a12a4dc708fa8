/*
 * Wraps zone_achievement_activity: a ConstraintLayout root holding an empty-state FrameLayout, a
 * RecyclerView, a StatusBarView and a title bar. bind resolves these four in order. The title bar
 * is not kept as a raw view; it is handed to BaseTitlebarNewBinding.bind, so callers reach its
 * children through the nested binding. The root is stored twice, as rootView and
 * contentViewLayout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class ZoneAchievementActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind takes it straight from the root rather than
   * looking it up by id.
   */
  @NonNull
  public final ConstraintLayout contentViewLayout;

  @NonNull
  public final FrameLayout emptyRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarView statusBarView;

  /**
   * A nested binding, not a View; its own children are resolved while this binding is being built.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  private ZoneAchievementActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentViewLayout, @NonNull FrameLayout emptyRoot,
      @NonNull RecyclerView recyclerView, @NonNull StatusBarView statusBarView,
      @NonNull BaseTitlebarNewBinding titleLayout) {
    this.rootView = rootView;
    this.contentViewLayout = contentViewLayout;
    this.emptyRoot = emptyRoot;
    this.recyclerView = recyclerView;
    this.statusBarView = statusBarView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneAchievementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneAchievementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zone_achievement_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneAchievementActivityBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when every child exists.
    ConstraintLayout contentViewLayout = (ConstraintLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emptyRoot;
      FrameLayout emptyRoot = ViewBindings.findChildViewById(rootView, id);
      if (emptyRoot == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Fetched as a plain View because only the binding built from it is stored, not the view
      // itself.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after the title bar view was found; any exception the nested bind throws for its
      // own missing children passes out of this method unchanged and never reaches the message
      // below.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      return new ZoneAchievementActivityBinding((ConstraintLayout) rootView, contentViewLayout,
          emptyRoot, recyclerView, statusBarView, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
