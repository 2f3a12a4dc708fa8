/*
 * Binds the leave-message panel layout, whose root is a ConstraintLayout containing a close image,
 * a confirm text, a LeaveMessageFlowView, a Layer, a divider-like View and a TextView named musk.
 * The inflate overloads create the layout, optionally attach it to a parent and pass it to bind.
 * bind fetches each child by its leave_message_ ID in a fixed order and either returns a binding
 * holding all six or throws naming the first ID it could not find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.achievement.widget.LeaveMessageFlowView;

public final class LeaveMessageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LeaveMessageFlowView flow;

  /**
   * A ConstraintLayout Layer helper: transforms and visibility set on it apply to the views it
   * references, which are listed in the layout, not in this class.
   */
  @NonNull
  public final Layer layer;

  /**
   * Typed as plain View, so any view type with this ID satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView musk;

  /**
   * Parameters keep the leave_message-prefixed names of the IDs, while the fields use the short
   * names; bind is the only caller.
   */
  private LeaveMessageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leaveMessageClose, @NonNull TextView leaveMessageConfirm,
      @NonNull LeaveMessageFlowView leaveMessageFlow, @NonNull Layer leaveMessageLayer,
      @NonNull View leaveMessageLine, @NonNull TextView leaveMessageMusk) {
    this.root = rootView;
    this.close = leaveMessageClose;
    this.confirm = leaveMessageConfirm;
    this.flow = leaveMessageFlow;
    this.layer = leaveMessageLayer;
    this.line = leaveMessageLine;
    this.musk = leaveMessageMusk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LeaveMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add the root to a container or
    // dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a non-null parent only lends layout params; attachment happens in
    // the addView below, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.leave_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveMessageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, close first. If leave_message_close is missing, the block is
      // left at once and the later IDs are never checked.
      id = R.id.leave_message_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.leave_message_confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.leave_message_flow;
      LeaveMessageFlowView flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.leave_message_layer;
      Layer layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.leave_message_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.leave_message_musk;
      TextView musk = ViewBindings.findChildViewById(rootView, id);
      if (musk == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Argument order must match
      // the constructor, and close/confirm/musk are easy to swap because confirm and musk are both
      // TextView.
      return new LeaveMessageViewBinding((ConstraintLayout) rootView, close, confirm, flow, layer,
          line, musk);
    }
    // For example, if only leave_message_layer is missing, id still holds R.id.leave_message_layer
    // here, and the message ends with id/leave_message_layer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
