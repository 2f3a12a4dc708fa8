/*
 * Binds one reply-details list item. inflate builds the layout, and bind finds the message
 * abstract, time, user icon, user name and divider line by id and stores them in public fields.
 * itemLeft is the RelativeLayout root itself, so it and getRoot return the same view. The lookups
 * run in a fixed order and stop at the first absent id, which is then named in a
 * NullPointerException; a partly bound item is never returned.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.gatherimage.UserIconView;
import com.tencent.qcloud.tuikit.tuichat.R;

/**
 * ViewBinding for {@link com.tencent.qcloud.tuikit.tuichat.R.layout#chat_reply_details_item_layout}.
 */
public final class ChatReplyDetailsItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemLeft;

  @NonNull
  public final TextView msgAbstract;

  @NonNull
  public final TextView msgTime;

  @NonNull
  public final UserIconView userIcon;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final View viewLine;

  /**
   * Private; bind is the only caller, and it calls only after every lookup has produced a non-null
   * view.
   */
  private ChatReplyDetailsItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLeft, @NonNull TextView msgAbstract, @NonNull TextView msgTime,
      @NonNull UserIconView userIcon, @NonNull TextView userNameTv, @NonNull View viewLine) {
    this.rootView = rootView;
    this.itemLeft = itemLeft;
    this.msgAbstract = msgAbstract;
    this.msgTime = msgTime;
    this.userIcon = userIcon;
    this.userNameTv = userNameTv;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatReplyDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatReplyDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; the explicit addView below does that
    // instead and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_reply_details_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatReplyDetailsItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws ClassCastException before any
      // missing id can be reported.
      RelativeLayout itemLeft = (RelativeLayout) rootView;

      id = R.id.msg_abstract;
      TextView msgAbstract = ViewBindings.findChildViewById(rootView, id);
      if (msgAbstract == null) {
        break missingId;
      }

      id = R.id.msg_time;
      TextView msgTime = ViewBindings.findChildViewById(rootView, id);
      if (msgTime == null) {
        break missingId;
      }

      id = R.id.user_icon;
      UserIconView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // If view_line is the only absent child, id holds R.id.view_line when the break fires, and
      // the message names that resource.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ChatReplyDetailsItemLayoutBinding((RelativeLayout) rootView, itemLeft,
          msgAbstract, msgTime, userIcon, userNameTv, viewLine);
    }
    // Reached only through a break; the resource name of the last id tried goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
