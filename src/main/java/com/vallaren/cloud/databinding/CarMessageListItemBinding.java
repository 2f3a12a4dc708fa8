/*
 * Binds the views of the car_message_list_item layout so callers reach them through typed final
 * fields instead of repeated lookups. Either inflate overload creates the layout and hands its
 * root to bind. Bind resolves each required child by ID in a fixed order and throws on the first
 * one that is absent. The root must be a FrameLayout, and it is both getRoot's result and
 * messageContentLayout, so those two references point at the same object. Every field is set once
 * in the private constructor and never reassigned.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SwipeMenuLayout;

public final class CarMessageListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout carMessageContentInnerLayout;

  @NonNull
  public final View carMessageDivider;

  @NonNull
  public final SwipeMenuLayout carMessageSwipeMenuLayout;

  @NonNull
  public final FrameLayout delLayout;

  @NonNull
  public final AppCompatImageView messageActionArrow;

  @NonNull
  public final FrameLayout messageContentLayout;

  @NonNull
  public final AppCompatImageView messageIcon;

  @NonNull
  public final FrameLayout messageIconLayout;

  @NonNull
  public final TextView messageInfo;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final FrameLayout setLayout;

  /**
   * Only bind calls this constructor. Its arguments are positional and several share a type: three
   * TextViews, four FrameLayouts and two AppCompatImageViews. Swapping two of them in bind would
   * still compile but would wire the wrong view to a field.
   */
  private CarMessageListItemBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout carMessageContentInnerLayout, @NonNull View carMessageDivider,
      @NonNull SwipeMenuLayout carMessageSwipeMenuLayout, @NonNull FrameLayout delLayout,
      @NonNull AppCompatImageView messageActionArrow, @NonNull FrameLayout messageContentLayout,
      @NonNull AppCompatImageView messageIcon, @NonNull FrameLayout messageIconLayout,
      @NonNull TextView messageInfo, @NonNull TextView messageTime, @NonNull TextView messageTitle,
      @NonNull FrameLayout setLayout) {
    this.rootView = rootView;
    this.carMessageContentInnerLayout = carMessageContentInnerLayout;
    this.carMessageDivider = carMessageDivider;
    this.carMessageSwipeMenuLayout = carMessageSwipeMenuLayout;
    this.delLayout = delLayout;
    this.messageActionArrow = messageActionArrow;
    this.messageContentLayout = messageContentLayout;
    this.messageIcon = messageIcon;
    this.messageIconLayout = messageIconLayout;
    this.messageInfo = messageInfo;
    this.messageTime = messageTime;
    this.messageTitle = messageTitle;
    this.setLayout = setLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container, and the
    // caller must attach it later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Passing false
    // makes inflate return the item root rather than the parent, and attaching, when asked for,
    // happens on the next line. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.car_message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarMessageListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so breaking out of this block leaves id
    // naming the first view not found. For example, if every view up to messageActionArrow is
    // found but messageIcon is not, id is R.id.messageIcon and the exception names it.
    missingId: {
      id = R.id.carMessageContentInnerLayout;
      RelativeLayout carMessageContentInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (carMessageContentInnerLayout == null) {
        break missingId;
      }

      id = R.id.carMessageDivider;
      View carMessageDivider = ViewBindings.findChildViewById(rootView, id);
      if (carMessageDivider == null) {
        break missingId;
      }

      id = R.id.carMessageSwipeMenuLayout;
      SwipeMenuLayout carMessageSwipeMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (carMessageSwipeMenuLayout == null) {
        break missingId;
      }

      id = R.id.delLayout;
      FrameLayout delLayout = ViewBindings.findChildViewById(rootView, id);
      if (delLayout == null) {
        break missingId;
      }

      id = R.id.messageActionArrow;
      AppCompatImageView messageActionArrow = ViewBindings.findChildViewById(rootView, id);
      if (messageActionArrow == null) {
        break missingId;
      }

      // The root view itself is the message content layout.
      FrameLayout messageContentLayout = (FrameLayout) rootView;

      id = R.id.messageIcon;
      AppCompatImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.messageIconLayout;
      FrameLayout messageIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageIconLayout == null) {
        break missingId;
      }

      id = R.id.messageInfo;
      TextView messageInfo = ViewBindings.findChildViewById(rootView, id);
      if (messageInfo == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageTitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.setLayout;
      FrameLayout setLayout = ViewBindings.findChildViewById(rootView, id);
      if (setLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new CarMessageListItemBinding((FrameLayout) rootView, carMessageContentInnerLayout,
          carMessageDivider, carMessageSwipeMenuLayout, delLayout, messageActionArrow,
          messageContentLayout, messageIcon, messageIconLayout, messageInfo, messageTime,
          messageTitle, setLayout);
    }
    // Reached only through a break; turns the numeric ID into its resource name so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
