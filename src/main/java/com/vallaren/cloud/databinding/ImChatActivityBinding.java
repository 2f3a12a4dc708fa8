/*
 * Binds the chat layout: a LinearLayout root holding a ChatView and a StatusBarView. Either
 * inflate overload inflates the layout detached, attaches it on request and delegates to bind.
 * bind alone is enough when the view tree already exists.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

public final class ImChatActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatView chatLayout;

  @NonNull
  public final StatusBarView statusBar;

  private ImChatActivityBinding(@NonNull LinearLayout rootView, @NonNull ChatView chatLayout,
      @NonNull StatusBarView statusBar) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent; the caller is responsible for placing getRoot()
    // into a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_chat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * chatLayout is looked up before statusBar, so when both are absent the error names chatLayout
   * and statusBar is never searched.
   */
  @NonNull
  public static ImChatActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatLayout;
      ChatView chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a LinearLayout
      // fails with ClassCastException and not with the missing-view message.
      return new ImChatActivityBinding((LinearLayout) rootView, chatLayout, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
