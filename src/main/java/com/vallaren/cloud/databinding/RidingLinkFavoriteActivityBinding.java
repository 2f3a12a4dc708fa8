/*
 * Binds the favorites link screen: a LinearLayout root containing a NestedScrollView, two
 * RecyclerViews, a status bar and an included title bar. inflate loads the layout and hands its
 * root to bind. bind resolves each view by id, wraps the title bar root in a BaseTitlebarV2Binding
 * and builds the binding only after every lookup succeeds. The first id that cannot be found ends
 * bind with a NullPointerException naming it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class RidingLinkFavoriteActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RecyclerView with no adapter or layout manager set here; callers must configure both it and
   * ridingFavoriteShopRv.
   */
  @NonNull
  public final RecyclerView ridingFavoritePoiRv;

  @NonNull
  public final RecyclerView ridingFavoriteShopRv;

  @NonNull
  public final NestedScrollView rootContentView;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * The nested title bar binding; its views are reached through this object, not through a View
   * field.
   */
  @NonNull
  public final BaseTitlebarV2Binding titleLayout;

  private RidingLinkFavoriteActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ridingFavoritePoiRv, @NonNull RecyclerView ridingFavoriteShopRv,
      @NonNull NestedScrollView rootContentView, @NonNull StatusBarView statusBar,
      @NonNull BaseTitlebarV2Binding titleLayout) {
    this.rootView = rootView;
    this.ridingFavoritePoiRv = ridingFavoritePoiRv;
    this.ridingFavoriteShopRv = ridingFavoriteShopRv;
    this.rootContentView = rootContentView;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RidingLinkFavoriteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidingLinkFavoriteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so it only shapes layout params; attachment happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.riding_link_favorite_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidingLinkFavoriteActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; breaks out with the id of the first missing one.
    int id;
    // Lookups follow field order. If both RecyclerViews are missing, the poi list check breaks
    // first and the message names ridingFavoritePoiRv.
    missingId: {
      id = R.id.ridingFavoritePoiRv;
      RecyclerView ridingFavoritePoiRv = ViewBindings.findChildViewById(rootView, id);
      if (ridingFavoritePoiRv == null) {
        break missingId;
      }

      id = R.id.ridingFavoriteShopRv;
      RecyclerView ridingFavoriteShopRv = ViewBindings.findChildViewById(rootView, id);
      if (ridingFavoriteShopRv == null) {
        break missingId;
      }

      id = R.id.rootContentView;
      NestedScrollView rootContentView = ViewBindings.findChildViewById(rootView, id);
      if (rootContentView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Only the include root was checked above; the title bar's inner views are resolved by this
      // nested bind.
      BaseTitlebarV2Binding titleLayoutBinding = BaseTitlebarV2Binding.bind(titleLayout);

      // Casting the root to LinearLayout last means a wrong root type fails with a
      // ClassCastException, not the missing-id message.
      return new RidingLinkFavoriteActivityBinding((LinearLayout) rootView, ridingFavoritePoiRv,
          ridingFavoriteShopRv, rootContentView, statusBar, titleLayoutBinding);
    }
    // id holds the last value assigned before the break, so the reported name is exactly the
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
