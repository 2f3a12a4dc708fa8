/*
 * Binds the common_picker_dialog layout: a LinearLayout root holding a cancel image, top and
 * bottom line views, a LinearLayout content area, a button text and a title text. Both inflate
 * methods reach bind, which finds six children by id. If any is absent, it throws
 * NullPointerException naming the first one missing.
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

public final class CommonPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelImage;

  /**
   * bottomLine and topLine are plain View, so any view class under their ids binds.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final View topLine;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters use id-derived names, and the fields are renamed, so button holds tv_btn and
   * titleText holds tv_title.
   */
  private CommonPickerDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelImg,
      @NonNull View commonPickerDialogBottomLine, @NonNull View commonPickerDialogTopLine,
      @NonNull LinearLayout contentLayout, @NonNull TextView tvBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancelImage = cancelImg;
    this.bottomLine = commonPickerDialogBottomLine;
    this.topLine = commonPickerDialogTopLine;
    this.contentLayout = contentLayout;
    this.button = tvBtn;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so attaching happens only through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.common_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPickerDialogBinding bind(@NonNull View rootView) {
    // A missing child leaves its id in id and breaks out to the error below.
    int id;
    missingId: {
      // Lookups run cancel_img, bottom line, top line, content_layout, tv_btn, tv_title; only the
      // first missing id is reported.
      id = R.id.cancel_img;
      ImageView cancelImg = ViewBindings.findChildViewById(rootView, id);
      if (cancelImg == null) {
        break missingId;
      }

      id = R.id.commonPickerDialogBottomLine;
      View commonPickerDialogBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (commonPickerDialogBottomLine == null) {
        break missingId;
      }

      id = R.id.commonPickerDialogTopLine;
      View commonPickerDialogTopLine = ViewBindings.findChildViewById(rootView, id);
      if (commonPickerDialogTopLine == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // Assigned as LinearLayout, so a view of another class under content_layout throws
      // ClassCastException instead of the missing-id error.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached after all six lookups; a non-LinearLayout root throws ClassCastException at this
      // cast.
      return new CommonPickerDialogBinding((LinearLayout) rootView, cancelImg,
          commonPickerDialogBottomLine, commonPickerDialogTopLine, contentLayout, tvBtn, tvTitle);
    }
    // Example: if tv_btn and tv_title are both absent, the search stops at tv_btn, so only
    // R.id.tv_btn is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
