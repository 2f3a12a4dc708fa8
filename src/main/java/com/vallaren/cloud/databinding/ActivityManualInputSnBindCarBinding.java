/*
 * Binds the activity_manual_input_sn_bind_car layout into a holder whose fields never change. The
 * layout's children are an EditText, an ImageView, three TextViews, a plain View and a
 * ButtonLayout. inflate creates the layout unattached, adds it to a parent only when asked, and
 * calls bind. bind resolves six child ids in order and stops at the first missing one with a
 * NullPointerException naming it. contentRootView is not looked up: it is the root itself, so it
 * and getRoot return the same LinearLayout.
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
import com.vallaren.cloud.view.ButtonLayout;

public final class ActivityManualInputSnBindCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  /**
   * This is the same object as rootView. bind assigns it from a cast of the root rather than from
   * an id lookup.
   */
  @NonNull
  public final LinearLayout contentRootView;

  @NonNull
  public final ButtonLayout deviceTypeLayout;

  /**
   * Typed as a plain View, so bind accepts any view class under the editBottomLine id.
   */
  @NonNull
  public final View editBottomLine;

  @NonNull
  public final EditText snInput;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView tipText;

  private ActivityManualInputSnBindCarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCarBindingConfirm, @NonNull LinearLayout contentRootView,
      @NonNull ButtonLayout deviceTypeLayout, @NonNull View editBottomLine,
      @NonNull EditText extCarBindingSnInput, @NonNull ImageView imgCarBindingDelete,
      @NonNull TextView textCarBindingError, @NonNull TextView textCarBindingTip) {
    this.rootView = rootView;
    this.confirmButton = btnCarBindingConfirm;
    this.contentRootView = contentRootView;
    this.deviceTypeLayout = deviceTypeLayout;
    this.editBottomLine = editBottomLine;
    this.snInput = extCarBindingSnInput;
    this.deleteImage = imgCarBindingDelete;
    this.errorText = textCarBindingError;
    this.tipText = textCarBindingTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualInputSnBindCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualInputSnBindCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. parent only supplies layout parameters, and addView attaches,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_manual_input_sn_bind_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualInputSnBindCarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and break at the first null. For example, a layout missing
    // img_car_binding_delete has already resolved the confirm button, device type layout, bottom
    // line and input, and the message reports img_car_binding_delete.
    missingId: {
      id = R.id.btn_car_binding_confirm;
      TextView btnCarBindingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnCarBindingConfirm == null) {
        break missingId;
      }

      // This step has no id lookup and no null check, so id keeps the value
      // btn_car_binding_confirm. The cast throws ClassCastException if rootView is not a
      // LinearLayout, and the remaining lookups never run.
      LinearLayout contentRootView = (LinearLayout) rootView;

      id = R.id.deviceTypeLayout;
      ButtonLayout deviceTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeLayout == null) {
        break missingId;
      }

      id = R.id.editBottomLine;
      View editBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (editBottomLine == null) {
        break missingId;
      }

      id = R.id.ext_car_binding_sn_input;
      EditText extCarBindingSnInput = ViewBindings.findChildViewById(rootView, id);
      if (extCarBindingSnInput == null) {
        break missingId;
      }

      id = R.id.img_car_binding_delete;
      ImageView imgCarBindingDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgCarBindingDelete == null) {
        break missingId;
      }

      id = R.id.text_car_binding_error;
      TextView textCarBindingError = ViewBindings.findChildViewById(rootView, id);
      if (textCarBindingError == null) {
        break missingId;
      }

      id = R.id.text_car_binding_tip;
      TextView textCarBindingTip = ViewBindings.findChildViewById(rootView, id);
      if (textCarBindingTip == null) {
        break missingId;
      }

      // The root is cast again and passed twice, once as rootView and once as contentRootView, and
      // both are the same instance.
      return new ActivityManualInputSnBindCarBinding((LinearLayout) rootView, btnCarBindingConfirm,
          contentRootView, deviceTypeLayout, editBottomLine, extCarBindingSnInput,
          imgCarBindingDelete, textCarBindingError, textCarBindingTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
