/*
 * Binds the chat_activity layout, whose root is a LinearLayout, to two fields. bind searches by id
 * for the one required child, a RelativeLayout empty view. parentLayout is not found by id: it is
 * the root view itself cast to LinearLayout, so it and getRoot() return the same object. inflate
 * never attaches during inflation, adds the root to the parent only on request, and then calls
 * bind.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ChatActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final LinearLayout parentLayout;

  private ChatActivityBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout emptyView,
      @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.chat_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Reuses the root instead of a lookup, so this step cannot fail, and empty_view is the only
      // id that can end up in the error below.
      LinearLayout parentLayout = (LinearLayout) rootView;

      return new ChatActivityBinding((LinearLayout) rootView, emptyView, parentLayout);
    }
    // Reached only when empty_view was not found; the message then names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
