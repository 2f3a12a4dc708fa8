/*
 * Binds forward_chat_layout, a RelativeLayout holding a MessageRecyclerView, a TitleBarLayout and
 * an untyped View. inflate produces the tree, and bind resolves these three children in that
 * order, holding them in public final fields next to the root. If any of them is absent, binding
 * stops at that point with a NullPointerException that names the resource id, so a returned
 * binding has every field non-null.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;

public final class ForwardChatLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MessageRecyclerView chatMessageLayout;

  @NonNull
  public final TitleBarLayout chatTitleBar;

  @NonNull
  public final View viewLine;

  private ForwardChatLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MessageRecyclerView chatMessageLayout, @NonNull TitleBarLayout chatTitleBar,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.chatMessageLayout = chatMessageLayout;
    this.chatTitleBar = chatTitleBar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false keeps inflation from adding the root.
    // The addView below is therefore the only attach, and the root is never added twice.
    View root = inflater.inflate(R.layout.forward_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardChatLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chat_message_layout;
      MessageRecyclerView chatMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageLayout == null) {
        break missingId;
      }

      id = R.id.chat_title_bar;
      TitleBarLayout chatTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleBar == null) {
        break missingId;
      }

      // The result is typed only as View, so a widget of any type under this id satisfies the
      // lookup.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Casting to RelativeLayout ties the binding to the layout's root element. A differently
      // typed root fails here with ClassCastException.
      return new ForwardChatLayoutBinding((RelativeLayout) rootView, chatMessageLayout,
          chatTitleBar, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
