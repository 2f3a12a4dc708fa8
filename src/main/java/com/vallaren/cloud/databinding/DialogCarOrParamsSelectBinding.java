/*
 * Binds the selection layout R.layout.dialog_car_or_params_select. Its FrameLayout root holds a
 * title bar with a cancel icon, a title text and a confirm text, plus two divider views, a blur
 * layer and a WheelView picker inside a LinearLayout. inflate loads the layout and passes the root
 * to bind. bind looks up all nine children in field order and throws a NullPointerException with
 * the resource name of the first absent one. The instance only holds references and sets no
 * listeners or text.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.WheelView;

public final class DialogCarOrParamsSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgCarParamsDialogCancel;

  @NonNull
  public final LinearLayout llBatteryTypeSelect;

  @NonNull
  public final RelativeLayout rlCarParamsDialogBlur;

  @NonNull
  public final RelativeLayout rlCarParamsDialogTitle;

  @NonNull
  public final TextView textCarParamsDialogConfirm;

  @NonNull
  public final TextView textCarParamsDialogTitle;

  /**
   * Typed as plain View, so any view class with this id passes the lookup in bind without a cast
   * failure; the same holds for viewCarParamsLine2.
   */
  @NonNull
  public final View viewCarParamsLine1;

  @NonNull
  public final View viewCarParamsLine2;

  /**
   * Required like every other child: a layout that drops this picker makes bind throw rather than
   * yield a binding with a null field.
   */
  @NonNull
  public final WheelView wheelviewBatterySelect;

  private DialogCarOrParamsSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgCarParamsDialogCancel, @NonNull LinearLayout llBatteryTypeSelect,
      @NonNull RelativeLayout rlCarParamsDialogBlur, @NonNull RelativeLayout rlCarParamsDialogTitle,
      @NonNull TextView textCarParamsDialogConfirm, @NonNull TextView textCarParamsDialogTitle,
      @NonNull View viewCarParamsLine1, @NonNull View viewCarParamsLine2,
      @NonNull WheelView wheelviewBatterySelect) {
    // Only bind calls this private constructor, and it does so after every lookup succeeds, so
    // each field is non-null once an instance exists.
    this.rootView = rootView;
    this.imgCarParamsDialogCancel = imgCarParamsDialogCancel;
    this.llBatteryTypeSelect = llBatteryTypeSelect;
    this.rlCarParamsDialogBlur = rlCarParamsDialogBlur;
    this.rlCarParamsDialogTitle = rlCarParamsDialogTitle;
    this.textCarParamsDialogConfirm = textCarParamsDialogConfirm;
    this.textCarParamsDialogTitle = textCarParamsDialogTitle;
    this.viewCarParamsLine1 = viewCarParamsLine1;
    this.viewCarParamsLine2 = viewCarParamsLine2;
    this.wheelviewBatterySelect = wheelviewBatterySelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCarOrParamsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCarOrParamsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only lends layout params; the addView that
    // follows needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_car_or_params_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCarOrParamsSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup and the lookups run in a fixed order, so the error
      // names the first missing id in this sequence even when several are absent.
      id = R.id.img_car_params_dialog_cancel;
      ImageView imgCarParamsDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCarParamsDialogCancel == null) {
        break missingId;
      }

      id = R.id.ll_battery_type_select;
      LinearLayout llBatteryTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryTypeSelect == null) {
        break missingId;
      }

      id = R.id.rl_car_params_dialog_blur;
      RelativeLayout rlCarParamsDialogBlur = ViewBindings.findChildViewById(rootView, id);
      if (rlCarParamsDialogBlur == null) {
        break missingId;
      }

      id = R.id.rl_car_params_dialog_title;
      RelativeLayout rlCarParamsDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlCarParamsDialogTitle == null) {
        break missingId;
      }

      id = R.id.text_car_params_dialog_confirm;
      TextView textCarParamsDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textCarParamsDialogConfirm == null) {
        break missingId;
      }

      id = R.id.text_car_params_dialog_title;
      TextView textCarParamsDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCarParamsDialogTitle == null) {
        break missingId;
      }

      id = R.id.view_car_params_line1;
      View viewCarParamsLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewCarParamsLine1 == null) {
        break missingId;
      }

      id = R.id.view_car_params_line2;
      View viewCarParamsLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewCarParamsLine2 == null) {
        break missingId;
      }

      // Example: a layout with every other id but no wheelview_battery_select passes the eight
      // checks above and breaks out here with id set to R.id.wheelview_battery_select.
      id = R.id.wheelview_battery_select;
      WheelView wheelviewBatterySelect = ViewBindings.findChildViewById(rootView, id);
      if (wheelviewBatterySelect == null) {
        break missingId;
      }

      // The cast to FrameLayout comes last, so a root of another class throws a ClassCastException
      // only after all nine lookups succeed.
      return new DialogCarOrParamsSelectBinding((FrameLayout) rootView, imgCarParamsDialogCancel,
          llBatteryTypeSelect, rlCarParamsDialogBlur, rlCarParamsDialogTitle,
          textCarParamsDialogConfirm, textCarParamsDialogTitle, viewCarParamsLine1,
          viewCarParamsLine2, wheelviewBatterySelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
