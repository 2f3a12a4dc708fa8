/*
 * Binds the message card layout, whose root is a MessageCardView, to five typed child fields.
 * inflate creates the root on its own and adds it to a parent only when attachToParent is true.
 * bind then looks up each child id in order and throws on the first one missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.niustatus.view.MessageCardView;

public final class NiuStateMessageCardBinding implements ViewBinding {
  /**
   * Stored as MessageCardView, and getRoot returns that type, so callers reach the custom view
   * without casting.
   */
  @NonNull
  private final MessageCardView rootView;

  @NonNull
  public final TextView optionButton;

  @NonNull
  public final AppCompatImageView remindIcon;

  @NonNull
  public final FrameLayout cardLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentText;

  private NiuStateMessageCardBinding(@NonNull MessageCardView rootView,
      @NonNull TextView optionButton, @NonNull AppCompatImageView remindIcon,
      @NonNull FrameLayout cardLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.optionButton = optionButton;
    this.remindIcon = remindIcon;
    this.cardLayout = cardLayout;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public MessageCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateMessageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the card is detached and gets no layout params derived from a parent.
    // The caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiuStateMessageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive the root's layout params here. Attaching happens in the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.niu_state_message_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiuStateMessageCardBinding bind(@NonNull View rootView) {
    // Each lookup first records its id here, so the failure path reports the one that was not
    // found.
    int id;
    missingId: {
      id = R.id.btnMessageOption;
      TextView optionButton = ViewBindings.findChildViewById(rootView, id);
      if (optionButton == null) {
        break missingId;
      }

      id = R.id.ivRemind;
      AppCompatImageView remindIcon = ViewBindings.findChildViewById(rootView, id);
      if (remindIcon == null) {
        break missingId;
      }

      id = R.id.messageCardLayout;
      FrameLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.messageContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvMessageContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MessageCardView. It runs after all
      // five lookups, so a missing child is reported before a wrong root type.
      return new NiuStateMessageCardBinding((MessageCardView) rootView, optionButton, remindIcon,
          cardLayout, contentLayout, contentText);
    }
    // Names only the first missing id in lookup order, from btnMessageOption to tvMessageContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
