/*
 * Binds the ty_confirm_bind_activity layout, a LinearLayout root with three TextViews, an
 * ImageView and an EditText, to final fields. inflate builds the tree and passes its root to bind,
 * which requires all five ids and throws naming the first one absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class TyConfirmBindActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView deviceIdTv;

  @NonNull
  public final TextView deviceTypeTv;

  @NonNull
  public final ImageView inputClearIv;

  /**
   * Typed EditText, so a view with the inputEt id that is only a TextView fails the assignment
   * cast in bind.
   */
  @NonNull
  public final EditText inputEt;

  private TyConfirmBindActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmTv,
      @NonNull TextView deviceIdTv, @NonNull TextView deviceTypeTv,
      @NonNull ImageView inputClearIv, @NonNull EditText inputEt) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.deviceIdTv = deviceIdTv;
    this.deviceTypeTv = deviceTypeTv;
    this.inputClearIv = inputClearIv;
    this.inputEt = inputEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TyConfirmBindActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TyConfirmBindActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root and not the parent is passed to bind; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ty_confirm_bind_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TyConfirmBindActivityBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports its id below.
    int id;
    // Lookups run confirmTv, deviceIdTv, deviceTypeTv, inputClearIv, inputEt; a break leaves id
    // set to the first that returned null.
    missingId: {
      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.deviceIdTv;
      TextView deviceIdTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdTv == null) {
        break missingId;
      }

      id = R.id.deviceTypeTv;
      TextView deviceTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeTv == null) {
        break missingId;
      }

      id = R.id.inputClearIv;
      ImageView inputClearIv = ViewBindings.findChildViewById(rootView, id);
      if (inputClearIv == null) {
        break missingId;
      }

      id = R.id.inputEt;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      // All five children were found; the root is cast to LinearLayout here and becomes what
      // getRoot returns.
      return new TyConfirmBindActivityBinding((LinearLayout) rootView, confirmTv, deviceIdTv,
          deviceTypeTv, inputClearIv, inputEt);
    }
    // The message carries the id's resource name, not its number, to point at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
