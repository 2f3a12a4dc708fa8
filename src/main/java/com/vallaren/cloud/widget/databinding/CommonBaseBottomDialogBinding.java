/*
 * Gives typed access to the common_base_bottom_dialog layout, a LinearLayout root with six
 * required child views. inflate builds the tree and passes its root to bind. bind looks the
 * children up in a fixed order and stops at the first one that is absent, so a broken layout fails
 * when binding instead of on first use. The root is reachable both through getRoot and through
 * dialogLayout, which are the same object.
 */
package com.vallaren.cloud.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.widget.R;

public final class CommonBaseBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeDialogImg;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Not a child: bind sets it to the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final View titleLine;

  /**
   * Bound from id tv_sub_title, while title below comes from tv_title.
   */
  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private CommonBaseBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeDialogImg, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout dialogLayout, @NonNull FrameLayout titleLayout,
      @NonNull View titleLine, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeDialogImg = closeDialogImg;
    this.contentLayout = contentLayout;
    this.dialogLayout = dialogLayout;
    this.titleLayout = titleLayout;
    this.titleLine = titleLine;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBaseBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBaseBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, because with attachToRoot true the inflater
    // returns the parent and bind would look in the wrong tree. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.common_base_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBaseBottomDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.closeDialogImg;
      ImageView closeDialogImg = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogImg == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // No lookup and no id change here, since the root cannot be missing, though the cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleLine;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      // Order decides the message: if tv_sub_title and tv_title are both absent, the break happens
      // here and only tv_sub_title is reported.
      id = R.id.tv_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CommonBaseBottomDialogBinding((LinearLayout) rootView, closeDialogImg,
          contentLayout, dialogLayout, titleLayout, titleLine, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
