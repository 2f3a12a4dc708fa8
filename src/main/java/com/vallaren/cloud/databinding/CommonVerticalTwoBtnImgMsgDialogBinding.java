/*
 * Binds a ConstraintLayout-rooted layout holding an image and two text views. inflate builds the
 * views and hands the root to bind, which finds the three required children under the root and
 * keeps them in final fields. If a child cannot be found, bind throws with that child's resource
 * name. Callers reach the children through the public fields and the root through getRoot.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CommonVerticalTwoBtnImgMsgDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogContent;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final AppCompatTextView dialogTitle;

  private CommonVerticalTwoBtnImgMsgDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogContent, @NonNull ImageView dialogImage,
      @NonNull AppCompatTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.dialogImage = dialogImage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonVerticalTwoBtnImgMsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonVerticalTwoBtnImgMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with parent only supplying layout params for the root, so bind
    // receives the layout's own root; attaching happens afterwards through addView, and
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.common_vertical_two_btn_img_msg_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonVerticalTwoBtnImgMsgDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block while the success path returns from inside
    // it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.dialog_content;
      AppCompatTextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_image;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other view type throws
      // ClassCastException.
      return new CommonVerticalTwoBtnImgMsgDialogBinding((ConstraintLayout) rootView, dialogContent,
          dialogImage, dialogTitle);
    }
    // Example: if dialog_image is absent, the lookups stop with id = R.id.dialog_image,
    // dialog_title is never searched, and that id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
