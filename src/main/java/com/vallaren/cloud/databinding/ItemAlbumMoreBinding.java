/*
 * Binds a layout by its LinearLayout root alone; no child views are looked up. inflate creates the
 * tree and bind wraps the root, so the binding exposes nothing beyond getRoot.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;

public final class ItemAlbumMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemAlbumMoreBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_album_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumMoreBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path; a null root is reported here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-LinearLayout root throws ClassCastException.
    return new ItemAlbumMoreBinding((LinearLayout) rootView);
  }
}
