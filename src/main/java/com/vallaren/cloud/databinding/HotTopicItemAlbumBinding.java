/*
 * Wraps the hot topic item album layout, whose root is a ConstraintLayout holding one
 * HotTopicView. Both inflate overloads build the layout unattached, optionally add it to a parent,
 * and pass the new root to bind, which finds the topic view and builds the binding.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.bbs.view.HotTopicView;

public final class HotTopicItemAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HotTopicView itemTopicAlbumView;

  private HotTopicItemAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull HotTopicView itemTopicAlbumView) {
    this.rootView = rootView;
    this.itemTopicAlbumView = itemTopicAlbumView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotTopicItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and the caller must place getRoot()
    // into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotTopicItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so the returned view is the layout's own root;
    // attaching happens below only when the flag asks for it.
    View root = inflater.inflate(R.layout.hot_topic_item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotTopicItemAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_topic_album_view;
      HotTopicView itemTopicAlbumView = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicAlbumView == null) {
        break missingId;
      }

      // The cast requires the supplied root to be a ConstraintLayout; any other view type throws
      // ClassCastException here, after the child lookup has already succeeded.
      return new HotTopicItemAlbumBinding((ConstraintLayout) rootView, itemTopicAlbumView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
