/*
 * Binds a layout whose only exposed view is its RelativeLayout root, so bind has no child lookups
 * that can fail. The inflate overloads create the tree, attach it only on request, and pass the
 * root to bind.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuichat.R;

import java.util.Objects;

public final class MessageContentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MessageContentLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageContentLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check, and a null root fails here with the message
    // "rootView" instead of later in getRoot.
    Objects.requireNonNull(rootView, "rootView");

    // A root of any type other than RelativeLayout throws ClassCastException here.
    return new MessageContentLayoutBinding((RelativeLayout) rootView);
  }
}
