/*
 * Gives typed access to the common_vertical_two_btn_dialog2 layout: a content LinearLayout, two
 * option TextViews, and the LinearLayout root exposed a second time as background. inflate builds
 * the layout, optionally adds it to a parent and passes the root to bind. bind checks the three
 * child ids in order and builds the instance, or throws naming the first missing id.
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

public final class CommonVerticalTwoBtnDialog2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * This is the same object as getRoot(), since bind takes it from the root rather than looking it
   * up.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView bottomOption;

  @NonNull
  public final TextView topOption;

  private CommonVerticalTwoBtnDialog2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout dialogBg,
      @NonNull TextView optBottomTv, @NonNull TextView optTopTv) {
    this.rootView = rootView;
    this.content = contentLayout;
    this.background = dialogBg;
    this.bottomOption = optBottomTv;
    this.topOption = optTopTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonVerticalTwoBtnDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonVerticalTwoBtnDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching is done below so bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.common_vertical_two_btn_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonVerticalTwoBtnDialog2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // No lookup happens for the background, so id is not changed and no null check is needed.
      // The cast throws ClassCastException if the root is not a LinearLayout, before the option
      // views are checked.
      LinearLayout dialogBg = (LinearLayout) rootView;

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

      return new CommonVerticalTwoBtnDialog2Binding((LinearLayout) rootView, contentLayout,
          dialogBg, optBottomTv, optTopTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
