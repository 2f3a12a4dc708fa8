/*
 * Binds an album item layout, a ConstraintLayout root holding one AlbumView, to a typed field.
 * inflate creates the tree and passes it to bind, which finds item_album_view or throws a
 * NullPointerException naming it.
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
import com.vallaren.cloud.modules.community.bbs.view.AlbumView;

public final class ItemAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with ID item_album_view must be an AlbumView; another class there fails at the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final AlbumView itemAlbumView;

  private ItemAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlbumView itemAlbumView) {
    this.rootView = rootView;
    this.itemAlbumView = itemAlbumView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is cast to ConstraintLayout in bind, so the layout's top element must remain that
    // type.
    View root = inflater.inflate(R.layout.item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.item_album_view;
      AlbumView itemAlbumView = ViewBindings.findChildViewById(rootView, id);
      if (itemAlbumView == null) {
        break missingId;
      }

      return new ItemAlbumBinding((ConstraintLayout) rootView, itemAlbumView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
