/*
 * Wraps one inflated item layout and keeps direct references to its arrow icon, description text,
 * divider view and title text. Callers either inflate the layout through inflate, which always
 * ends in bind, or pass an already inflated root straight to bind. bind resolves every child once,
 * so later code reads the public fields instead of repeating view lookups.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class NewMessageNofityItemViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so the layout's top
   * element must be one or a ClassCastException is thrown instead of the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView newNotifyItemArrow;

  @NonNull
  public final TextView newNotifyItemDesc;

  @NonNull
  public final View newNotifyItemLine;

  @NonNull
  public final TextView newNotifyItemTitle;

  private NewMessageNofityItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView newNotifyItemArrow, @NonNull TextView newNotifyItemDesc,
      @NonNull View newNotifyItemLine, @NonNull TextView newNotifyItemTitle) {
    this.rootView = rootView;
    this.newNotifyItemArrow = newNotifyItemArrow;
    this.newNotifyItemDesc = newNotifyItemDesc;
    this.newNotifyItemLine = newNotifyItemLine;
    this.newNotifyItemTitle = newNotifyItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMessageNofityItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMessageNofityItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false so that inflate returns the layout root, which bind
    // needs. The view is added by hand below when attachment is asked for, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.new_message_nofity_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMessageNofityItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves its id for the error below.
    int id;
    missingId: {
      id = R.id.new_notify_item_arrow;
      ImageView newNotifyItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (newNotifyItemArrow == null) {
        break missingId;
      }

      id = R.id.new_notify_item_desc;
      TextView newNotifyItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (newNotifyItemDesc == null) {
        break missingId;
      }

      id = R.id.new_notify_item_line;
      View newNotifyItemLine = ViewBindings.findChildViewById(rootView, id);
      if (newNotifyItemLine == null) {
        break missingId;
      }

      id = R.id.new_notify_item_title;
      TextView newNotifyItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (newNotifyItemTitle == null) {
        break missingId;
      }

      return new NewMessageNofityItemViewBinding((ConstraintLayout) rootView, newNotifyItemArrow,
          newNotifyItemDesc, newNotifyItemLine, newNotifyItemTitle);
    }
    // Only reached through a break. For example, if both the description and the title are
    // missing, id still holds new_notify_item_desc because that lookup runs first, and the message
    // ends with a name in package:type/entry form ending in id/new_notify_item_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
