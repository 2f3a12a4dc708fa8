/*
 * Binds the car_sn_qrcode_dialog layout, a LinearLayout root with two Buttons, an ImageView and
 * three TextViews. Either inflate overload builds the layout and hands its root to bind. Bind
 * looks up the six children in a fixed order and throws a NullPointerException naming the first ID
 * it cannot find. Fields are assigned once in the private constructor and never change.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CarSnQrcodeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btClose;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ImageView ivQrcodeView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind. The two Button parameters and the three TextView parameters share
   * types, so their positions must line up with the assignments below, or the wrong widget would
   * be wired without a compile error.
   */
  private CarSnQrcodeDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btClose,
      @NonNull Button btSave, @NonNull ImageView ivQrcodeView, @NonNull TextView tvName,
      @NonNull TextView tvSn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btSave = btSave;
    this.ivQrcodeView = ivQrcodeView;
    this.tvName = tvName;
    this.tvSn = tvSn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSnQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSnQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching, if asked for, is the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.car_sn_qrcode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSnQrcodeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_close;
      Button btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_view;
      ImageView ivQrcodeView = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodeView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException even
      // when all six children exist.
      return new CarSnQrcodeDialogBinding((LinearLayout) rootView, btClose, btSave, ivQrcodeView,
          tvName, tvSn, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
