/*
 * Gives typed access to the content LinearLayout and to the title and two option TextViews of the
 * common_vertical_two_btn_dialog layout, whose root is a LinearLayout. inflate builds the layout,
 * optionally adds it to a parent and passes the root to bind. bind checks the four ids in order
 * and builds the instance, or throws naming the first id missing.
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

public final class CommonVerticalTwoBtnDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView bottomOption;

  @NonNull
  public final TextView topOption;

  @NonNull
  public final TextView title;

  private CommonVerticalTwoBtnDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView optBottomTv,
      @NonNull TextView optTopTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.content = contentLayout;
    this.bottomOption = optBottomTv;
    this.topOption = optTopTv;
    this.title = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonVerticalTwoBtnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonVerticalTwoBtnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters for the root; attaching is done below so that bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.common_vertical_two_btn_dialog, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonVerticalTwoBtnDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.optBottomTv;
      TextView optBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (optBottomTv == null) {
        break missingId;
      }

      id = R.id.optTopTv;
      TextView optTopTv = ViewBindings.findChildViewById(rootView, id);
      if (optTopTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new CommonVerticalTwoBtnDialogBinding((LinearLayout) rootView, contentLayout,
          optBottomTv, optTopTv, titleTv);
    }
    // The order of checks decides the message. With optTopTv and titleTv both absent, the search
    // breaks at optTopTv, so only that name is reported and titleTv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
