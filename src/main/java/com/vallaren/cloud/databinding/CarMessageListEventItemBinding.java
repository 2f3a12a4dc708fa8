/*
 * Binds the views of one car_message_list_event_item row to typed fields. These cover a timeline
 * line and node, title, info and time texts, a custom content layout, and an action area with a
 * button and arrow. inflate builds the tree and hands its root to bind, which looks up each of the
 * nine required children in a fixed order. bind returns a binding only when every lookup succeeds,
 * and otherwise throws an exception naming the first missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.message.CarMsgItemContentLayout;

public final class CarMessageListEventItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView messageActionArrow;

  @NonNull
  public final TextView messageActionBtn;

  @NonNull
  public final LinearLayout messageActionLayout;

  /**
   * This field is the custom content layout class from the message module, and the lookup casts to
   * it.
   */
  @NonNull
  public final CarMsgItemContentLayout messageContentLayout;

  @NonNull
  public final TextView messageInfo;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageTitle;

  /**
   * timeLine is declared as a plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View timeLine;

  @NonNull
  public final ImageView timeLineNode;

  /**
   * The constructor only stores the references it receives. bind calls it once every lookup has
   * succeeded.
   */
  private CarMessageListEventItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView messageActionArrow, @NonNull TextView messageActionBtn,
      @NonNull LinearLayout messageActionLayout,
      @NonNull CarMsgItemContentLayout messageContentLayout, @NonNull TextView messageInfo,
      @NonNull TextView messageTime, @NonNull TextView messageTitle, @NonNull View timeLine,
      @NonNull ImageView timeLineNode) {
    this.rootView = rootView;
    this.messageActionArrow = messageActionArrow;
    this.messageActionBtn = messageActionBtn;
    this.messageActionLayout = messageActionLayout;
    this.messageContentLayout = messageContentLayout;
    this.messageInfo = messageInfo;
    this.messageTime = messageTime;
    this.messageTitle = messageTitle;
    this.timeLine = timeLine;
    this.timeLineNode = timeLineNode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarMessageListEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the row gets no parent layout parameters
    // and stays unattached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarMessageListEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is the row's own LinearLayout. When
    // attachToParent is true, the next lines add it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.car_message_list_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarMessageListEventItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order of the fields. The first null result breaks out, leaving id set to
    // that view, and later ids are never checked.
    missingId: {
      id = R.id.messageActionArrow;
      ImageView messageActionArrow = ViewBindings.findChildViewById(rootView, id);
      if (messageActionArrow == null) {
        break missingId;
      }

      id = R.id.messageActionBtn;
      TextView messageActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (messageActionBtn == null) {
        break missingId;
      }

      id = R.id.messageActionLayout;
      LinearLayout messageActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageActionLayout == null) {
        break missingId;
      }

      id = R.id.messageContentLayout;
      // The generic lookup is assigned to CarMsgItemContentLayout, so a view with this id of
      // another class throws ClassCastException rather than failing the null check.
      CarMsgItemContentLayout messageContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageContentLayout == null) {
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

      id = R.id.timeLine;
      // Because the variable is typed View, this lookup can fail only by returning null, not by a
      // class mismatch.
      View timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.timeLineNode;
      ImageView timeLineNode = ViewBindings.findChildViewById(rootView, id);
      if (timeLineNode == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another class throws
      // ClassCastException after all lookups have passed. Arguments must follow the constructor's
      // order, because several TextView and ImageView parameters are adjacent and a swap would
      // still compile.
      return new CarMessageListEventItemBinding((LinearLayout) rootView, messageActionArrow,
          messageActionBtn, messageActionLayout, messageContentLayout, messageInfo, messageTime,
          messageTitle, timeLine, timeLineNode);
    }
    // id names the view whose lookup failed. For example, a missing timeLineNode gives a message
    // ending in id/timeLineNode.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name. It is thrown from bind,
    // so it also propagates through both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
