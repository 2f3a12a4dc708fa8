/*
 * Binds item_multiple_dialog, a LinearLayout root holding a plain View, two TextViews and an
 * ImageView. inflate inflates the layout and delegates to bind. bind looks up the four children in
 * a fixed order and builds a holder of final references, or throws naming the first missing ID.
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

public final class ItemMultipleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any widget with this ID passes the lookup.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView selectedIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Reachable only through bind, after all four lookups have returned views.
   */
  private ItemMultipleDialogBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull TextView descTv, @NonNull ImageView selectedIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.descTv = descTv;
    this.selectedIv = selectedIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static ItemMultipleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here so that the value returned is the new root rather than parent.
    View root = inflater.inflate(R.layout.item_multiple_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only when the result is built, so a mismatched root type
   * fails after the lookups, not before them.
   */
  @NonNull
  public static ItemMultipleDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.selectedIv;
      ImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemMultipleDialogBinding((LinearLayout) rootView, bottomLine, descTv, selectedIv,
          titleTv);
    }
    // Converts the failing int ID into its resource name for the message; when the third lookup
    // fails, the name ends in id/selectedIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
