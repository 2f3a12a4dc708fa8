/*
 * Gives typed access to the nine children of a wash-car service list item: a device image and
 * text, record type and status labels, a right icon, an operation text, a cannot-comment text and
 * two line views. bind looks up each child by id beneath a root and either returns a complete
 * binding or throws with the first missing id. inflate inflates the layout into a required parent
 * and binds that parent, so the parent is the root. Some field names differ from their ids, and
 * the comments on those fields give the mapping.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;

import java.util.Objects;

public final class WashCarServiceItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView canNotCommentText;

  /**
   * Looked up under ivDevice; its type is an image view from the drawee package rather than a
   * platform ImageView.
   */
  @NonNull
  public final SimpleDraweeViewExt deviceImage;

  /**
   * Bound from the id line.
   */
  @NonNull
  public final View divider;

  /**
   * Bound from operationBtn and typed as a TextView, not a Button.
   */
  @NonNull
  public final TextView operationButton;

  /**
   * Bound from recordRightIv.
   */
  @NonNull
  public final ImageView recordRightIcon;

  @NonNull
  public final TextView recordStatus;

  @NonNull
  public final TextView recordType;

  /**
   * Bound from tvDevice.
   */
  @NonNull
  public final TextView deviceText;

  private WashCarServiceItemBinding(@NonNull View rootView, @NonNull View bottomLine,
      @NonNull TextView canNotCommentText, @NonNull SimpleDraweeViewExt deviceImage,
      @NonNull View divider, @NonNull TextView operationButton,
      @NonNull ImageView recordRightIcon, @NonNull TextView recordStatus,
      @NonNull TextView recordType, @NonNull TextView deviceText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.canNotCommentText = canNotCommentText;
    this.deviceImage = deviceImage;
    this.divider = divider;
    this.operationButton = operationButton;
    this.recordRightIcon = recordRightIcon;
    this.recordStatus = recordStatus;
    this.recordType = recordType;
    this.deviceText = deviceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WashCarServiceItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is bottomLine, canNotCommentTv, ivDevice, line, operationBtn, recordRightIv,
    // recordStatus, recordType, tvDevice; id is set before each search, so when the block breaks
    // it names the first view in that order that is missing.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.canNotCommentTv;
      TextView canNotCommentText = ViewBindings.findChildViewById(rootView, id);
      if (canNotCommentText == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      SimpleDraweeViewExt deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.operationBtn;
      TextView operationButton = ViewBindings.findChildViewById(rootView, id);
      if (operationButton == null) {
        break missingId;
      }

      id = R.id.recordRightIv;
      ImageView recordRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordRightIcon == null) {
        break missingId;
      }

      id = R.id.recordStatus;
      TextView recordStatus = ViewBindings.findChildViewById(rootView, id);
      if (recordStatus == null) {
        break missingId;
      }

      id = R.id.recordType;
      TextView recordType = ViewBindings.findChildViewById(rootView, id);
      if (recordType == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView deviceText = ViewBindings.findChildViewById(rootView, id);
      if (deviceText == null) {
        break missingId;
      }

      // The argument order follows the constructor's parameter list, which here matches the lookup
      // order; six of the arguments are TextView or plain View, so a misordered pair would still
      // compile.
      return new WashCarServiceItemBinding(rootView, bottomLine, canNotCommentText, deviceImage,
          divider, operationButton, recordRightIcon, recordStatus, recordType, deviceText);
    }
    // The message is "Missing required view with ID: " plus the package:type/entry resource name,
    // for example ending in id/line when the divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WashCarServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with message "parent"; otherwise the layout is attached to parent,
    // and parent becomes the bound root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.wash_car_service_item, parent);
    return bind(parent);
  }
}
