/*
 * Wraps the item_store_type layout, whose root is itself the only bound view: a TextView that is
 * exposed through both getRoot and the storeType field. inflate builds the layout and passes its
 * root to bind. bind does no child lookup; it only checks the root and casts it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;

public final class ItemStoreTypeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView storeType;

  private ItemStoreTypeBinding(@NonNull TextView rootView, @NonNull TextView storeType) {
    this.rootView = rootView;
    this.storeType = storeType;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_store_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreTypeBinding bind(@NonNull View rootView) {
    // A null argument fails here with a NullPointerException naming rootView, before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // storeType and rootView end up as the same object. The cast throws ClassCastException if the
    // root is not a TextView.
    TextView storeType = (TextView) rootView;

    return new ItemStoreTypeBinding((TextView) rootView, storeType);
  }
}
