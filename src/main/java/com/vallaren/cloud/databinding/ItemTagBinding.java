/*
 * Wraps the item_tag layout, whose root is a single TextView that serves as both getRoot and the
 * tag field. The inflate overloads create the layout and forward its root to bind. bind checks the
 * root for null and casts it, with no lookup by id.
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

public final class ItemTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tag;

  private ItemTagBinding(@NonNull TextView rootView, @NonNull TextView tag) {
    this.rootView = rootView;
    this.tag = tag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException whose message is rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tag is the root itself, not a child. A root of any type other than TextView throws
    // ClassCastException here.
    TextView tag = (TextView) rootView;

    return new ItemTagBinding((TextView) rootView, tag);
  }
}
