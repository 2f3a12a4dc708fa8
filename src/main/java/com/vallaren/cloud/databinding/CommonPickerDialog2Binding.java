/*
 * Binds the common_picker_dialog2 layout: a LinearLayout root holding a RelativeLayout content
 * area, cancel and confirm texts, a center background view and a WheelView. bind finds the
 * children by id and treats the root itself as container. It throws NullPointerException naming
 * the first id it cannot find. The root is reachable both as getRoot() and as container.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.view.wheelview.view.WheelView;

public final class CommonPickerDialog2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RelativeLayout in this layout, while the content_layout id in common_picker_dialog binds to
   * a LinearLayout, so each class follows its own layout.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  /**
   * Typed as plain View, so any view class under viewBgCenter binds.
   */
  @NonNull
  public final View centerBackground;

  @NonNull
  public final WheelView wheelView;

  private CommonPickerDialog2Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout container,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull View viewBgCenter,
      @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.container = container;
    this.cancelText = tvCancel;
    this.confirmText = tvConfirm;
    this.centerBackground = viewBgCenter;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPickerDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPickerDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.common_picker_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPickerDialog2Binding bind(@NonNull View rootView) {
    // A missing child leaves its id in id and breaks out to the error below.
    int id;
    missingId: {
      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child search never returns the root
      // itself. This cast comes after the content_layout check, so a missing content_layout is
      // reported before a wrong root type. A non-LinearLayout root throws ClassCastException
      // before tvCancel is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.viewBgCenter;
      View viewBgCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewBgCenter == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      return new CommonPickerDialog2Binding((LinearLayout) rootView, contentLayout, container,
          tvCancel, tvConfirm, viewBgCenter, wheelView);
    }
    // Example: with wheelView absent, the four earlier checks pass, id ends as R.id.wheelView, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
