/*
 * Binds a notification message layout: a content LinearLayout holding a message TextView, under a
 * LinearLayout root. inflate creates the layout and passes its root to bind. bind finds
 * notifyContent and then notifyMsgTxt, throwing with the resource name of the first one missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CommonNotifyMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notifyContent;

  @NonNull
  public final TextView notifyMsgTxt;

  private CommonNotifyMsgLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notifyContent, @NonNull TextView notifyMsgTxt) {
    this.rootView = rootView;
    this.notifyContent = notifyContent;
    this.notifyMsgTxt = notifyMsgTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNotifyMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNotifyMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params during inflation. When attachToParent is true, addView
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.common_notify_msg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNotifyMsgLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // notifyContent is looked up first, so if both views are absent the message names
      // notifyContent and not notifyMsgTxt.
      id = R.id.notifyContent;
      LinearLayout notifyContent = ViewBindings.findChildViewById(rootView, id);
      if (notifyContent == null) {
        break missingId;
      }

      id = R.id.notifyMsgTxt;
      TextView notifyMsgTxt = ViewBindings.findChildViewById(rootView, id);
      if (notifyMsgTxt == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, and it throws ClassCastException
      // if the root is not a LinearLayout.
      return new CommonNotifyMsgLayoutBinding((LinearLayout) rootView, notifyContent, notifyMsgTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
