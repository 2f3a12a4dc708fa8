/*
 * Inflates the empty-comment placeholder layout or wraps an existing copy of it, exposing the root
 * LinearLayout and the send-comment TextView. Inflation always goes through bind, which returns a
 * binding only if that TextView is found beneath the root.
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

public final class EmptyViewCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSendComment;

  private EmptyViewCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSendComment) {
    this.rootView = rootView;
    this.btnSendComment = btnSendComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_view_comment, parent, false);
    // Attaching after inflation rather than through the inflater keeps the returned root as the
    // inflated view itself; attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_send_comment;
      TextView btnSendComment = ViewBindings.findChildViewById(rootView, id);
      if (btnSendComment == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and any other root type raises
      // ClassCastException here.
      return new EmptyViewCommentBinding((LinearLayout) rootView, btnSendComment);
    }
    // id still holds the ID that failed, so the message names that view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
