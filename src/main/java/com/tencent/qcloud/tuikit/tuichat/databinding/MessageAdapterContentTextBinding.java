/*
 * Binds the message_adapter_content_text layout, whose FrameLayout root is also exposed as
 * textFrame, and its one required child, msg_body_tv. bind does a single id check and either
 * returns the holder or throws with that view's resource name.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class MessageAdapterContentTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView msgBodyTv;

  @NonNull
  public final FrameLayout textFrame;

  private MessageAdapterContentTextBinding(@NonNull FrameLayout rootView,
      @NonNull TextView msgBodyTv, @NonNull FrameLayout textFrame) {
    this.rootView = rootView;
    this.msgBodyTv = msgBodyTv;
    this.textFrame = textFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object that textFrame holds.
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_adapter_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentTextBinding bind(@NonNull android.view.View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.msg_body_tv;
      // This is the only lookup, so when the throw after the block runs, id can only hold
      // R.id.msg_body_tv.
      TextView msgBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (msgBodyTv == null) {
        break missingId;
      }

      // The root is cast twice, here and in the constructor call, and both casts give the same
      // FrameLayout. A root of another type throws ClassCastException only after the child check
      // has passed.
      FrameLayout textFrame = (FrameLayout) rootView;

      return new MessageAdapterContentTextBinding((FrameLayout) rootView, msgBodyTv, textFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
