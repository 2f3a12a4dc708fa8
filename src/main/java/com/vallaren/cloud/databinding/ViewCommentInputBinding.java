package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.DrawableEditText;

import java.util.Objects;

public final class ViewCommentInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnSendComment;

  @NonNull
  public final DrawableEditText etComment;

  @NonNull
  public final RelativeLayout rlSendComment;

  @NonNull
  public final View viewLine;

  private ViewCommentInputBinding(@NonNull View rootView, @NonNull TextView btnSendComment,
      @NonNull DrawableEditText etComment, @NonNull RelativeLayout rlSendComment,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnSendComment = btnSendComment;
    this.etComment = etComment;
    this.rlSendComment = rlSendComment;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is refused because the views must be attached to a parent for bind to search it.
    Objects.requireNonNull(parent, "parent");
    // Inflating with a non-null parent adds the views to it, and the returned view is not used.
    inflater.inflate(R.layout.view_comment_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCommentInputBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the latest lookup, so the throw after the block reports the first
    // failure.
    missingId: {
      id = R.id.btn_send_comment;
      TextView btnSendComment = ViewBindings.findChildViewById(rootView, id);
      if (btnSendComment == null) {
        break missingId;
      }

      id = R.id.et_comment;
      // The generic lookup's result is cast to DrawableEditText at this assignment; a view of
      // another class with this ID throws ClassCastException here.
      DrawableEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.rl_send_comment;
      RelativeLayout rlSendComment = ViewBindings.findChildViewById(rootView, id);
      if (rlSendComment == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Typed as plain View, so any view with this ID satisfies the lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all four views were found; arguments follow the constructor's parameter
      // order.
      return new ViewCommentInputBinding(rootView, btnSendComment, etComment, rlSendComment,
          viewLine);
    }
    // Example: if only et_comment is missing, btn_send_comment is found, the second check breaks
    // out, and the message names et_comment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
