/*
 * Binds the empty_no_btn_view_comment layout, whose root is a LinearLayout holding one required
 * TextView. The inflate methods create the tree and pass it to bind, which builds the object if
 * that view is found and otherwise throws a NullPointerException naming its id.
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

public final class EmptyNoBtnViewCommentBinding implements ViewBinding {
  /**
   * A LinearLayout, unlike the ConstraintLayout roots of the other bindings, so getRoot returns
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from id btn_send_comment, but typed as a TextView, so only TextView methods are
   * available.
   */
  @NonNull
  public final TextView sendCommentText;

  private EmptyNoBtnViewCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSendComment) {
    this.rootView = rootView;
    this.sendCommentText = btnSendComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyNoBtnViewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyNoBtnViewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_no_btn_view_comment, parent, false);
    // attachToParent true needs a non-null parent, or addView throws; the add happens before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyNoBtnViewCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is not found.
    int id;
    missingId: {
      id = R.id.btn_send_comment;
      TextView btnSendComment = ViewBindings.findChildViewById(rootView, id);
      if (btnSendComment == null) {
        break missingId;
      }

      // Reached only when the view was found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new EmptyNoBtnViewCommentBinding((LinearLayout) rootView, btnSendComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
