/*
 * Gives typed references to the views of the activity_album_list layout, whose root is a
 * CoordinatorLayout. inflate creates the layout and passes its root to bind; bind can also be
 * called on a view inflated elsewhere. bind looks up each required id in turn and either builds
 * the binding or throws, naming the first id not found.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.vallaren.cloud.R;
import com.vallaren.cloud.view.RadiuImageView;
import com.view.NiuTitleBar;

public final class ActivityAlbumListBinding implements ViewBinding {
  /**
   * bind casts the received root to CoordinatorLayout, so a layout with another top element fails
   * with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RadiuImageView ivCover;

  /**
   * The binding sets no adapter on this list; that is left to whoever holds the binding.
   */
  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final NiuTitleBar titleBar;

  @NonNull
  public final CollapsingToolbarLayout toolBar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private ActivityAlbumListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RadiuImageView ivCover,
      @NonNull RecyclerView rvAlbum, @NonNull NiuTitleBar titleBar,
      @NonNull CollapsingToolbarLayout toolBar, @NonNull TextView tvCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivCover = ivCover;
    this.rvAlbum = rvAlbum;
    this.titleBar = titleBar;
    this.toolBar = toolBar;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the inflated root rather than parent, and a
    // non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_album_list, parent, false);
    // Needs a non-null parent when true; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumListBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the lookup with an exception.
    int id;
    // A failed lookup breaks to the error path after this block, with id still set to the id that
    // was being looked up.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RadiuImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rv_album;
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.title_bar;
      NiuTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CollapsingToolbarLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new ActivityAlbumListBinding((CoordinatorLayout) rootView, appBar, ivCover, rvAlbum,
          titleBar, toolBar, tvCount, tvTitle);
    }
    // Example: if tv_count is missing, the first five lookups pass and the message ends with a
    // name of the form package:id/tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
