/*
 * Binds the two-button layout R.layout.dialog_drop, exposing the cancel and OK text views under a
 * LinearLayout root. Both inflate overloads finish in bind, which looks up tv_drop_cancel and then
 * tv_drop_ok. It throws a NullPointerException naming the first one missing.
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

public final class DialogDropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDropCancel;

  @NonNull
  public final TextView tvDropOk;

  private DialogDropBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDropCancel,
      @NonNull TextView tvDropOk) {
    this.rootView = rootView;
    this.tvDropCancel = tvDropCancel;
    this.tvDropOk = tvDropOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDropBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView, not the inflater; that call needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_drop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDropBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_drop_cancel;
      TextView tvDropCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDropCancel == null) {
        break missingId;
      }

      id = R.id.tv_drop_ok;
      TextView tvDropOk = ViewBindings.findChildViewById(rootView, id);
      if (tvDropOk == null) {
        break missingId;
      }

      return new DialogDropBinding((LinearLayout) rootView, tvDropCancel, tvDropOk);
    }
    // Example: if tv_drop_cancel exists but tv_drop_ok does not, id holds R.id.tv_drop_ok here and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
