/*
 * Binds the my_info_main_service_function_layout layout, whose root is itself a
 * MyInfoServiceFunctionLayout, to typed fields. The inflate overloads produce the root and pass it
 * to bind. bind finds six children by id and throws, naming the first one missing. The root is
 * exposed twice: through getRoot and through the public myInfoServiceFunctionLayout field.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.myinfo.MyInfoServiceFunctionLayout;
import com.vallaren.cloud.main.myinfo.view.MyInfoMenuTextView;

/**
 * The constructor is private, so instances come only from bind, and a live instance means every
 * lookup succeeded.
 */
public final class MyInfoMainServiceFunctionLayoutBinding implements ViewBinding {
  @NonNull
  private final MyInfoServiceFunctionLayout rootView;

  @NonNull
  public final MyInfoMenuTextView mineConnectOnlineBtn;

  @NonNull
  public final MyInfoMenuTextView mineFeedbackBtn;

  @NonNull
  public final MyInfoMenuTextView mineMessageBtn;

  @NonNull
  public final MyInfoMenuTextView mineOrdersBtn;

  /**
   * This is the same object as rootView, not a separate child, so changes through either reference
   * affect one view.
   */
  @NonNull
  public final MyInfoServiceFunctionLayout myInfoServiceFunctionLayout;

  @NonNull
  public final TextView tvBindDeviceBtn;

  @NonNull
  public final TextView tvMyDeviceLabel;

  private MyInfoMainServiceFunctionLayoutBinding(@NonNull MyInfoServiceFunctionLayout rootView,
      @NonNull MyInfoMenuTextView mineConnectOnlineBtn, @NonNull MyInfoMenuTextView mineFeedbackBtn,
      @NonNull MyInfoMenuTextView mineMessageBtn, @NonNull MyInfoMenuTextView mineOrdersBtn,
      @NonNull MyInfoServiceFunctionLayout myInfoServiceFunctionLayout,
      @NonNull TextView tvBindDeviceBtn, @NonNull TextView tvMyDeviceLabel) {
    this.rootView = rootView;
    this.mineConnectOnlineBtn = mineConnectOnlineBtn;
    this.mineFeedbackBtn = mineFeedbackBtn;
    this.mineMessageBtn = mineMessageBtn;
    this.mineOrdersBtn = mineOrdersBtn;
    this.myInfoServiceFunctionLayout = myInfoServiceFunctionLayout;
    this.tvBindDeviceBtn = tvBindDeviceBtn;
    this.tvMyDeviceLabel = tvMyDeviceLabel;
  }

  @Override
  @NonNull
  public MyInfoServiceFunctionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInfoMainServiceFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place the root somewhere
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInfoMainServiceFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The add happens next, and with attachToParent true
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.my_info_main_service_function_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInfoMainServiceFunctionLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // Ids are tried in the order mineConnectOnlineBtn, mineFeedbackBtn, mineMessageBtn,
    // mineOrdersBtn, tvBindDeviceBtn, tvMyDeviceLabel. If two are missing, only the earlier one is
    // reported.
    missingId: {
      id = R.id.mineConnectOnlineBtn;
      MyInfoMenuTextView mineConnectOnlineBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineConnectOnlineBtn == null) {
        break missingId;
      }

      id = R.id.mineFeedbackBtn;
      MyInfoMenuTextView mineFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineFeedbackBtn == null) {
        break missingId;
      }

      id = R.id.mineMessageBtn;
      MyInfoMenuTextView mineMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineMessageBtn == null) {
        break missingId;
      }

      id = R.id.mineOrdersBtn;
      MyInfoMenuTextView mineOrdersBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineOrdersBtn == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so id is left unchanged. A wrong root type
      // throws ClassCastException at this point, before the last two lookups run.
      MyInfoServiceFunctionLayout myInfoServiceFunctionLayout = (MyInfoServiceFunctionLayout) rootView;

      id = R.id.tvBindDeviceBtn;
      TextView tvBindDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBindDeviceBtn == null) {
        break missingId;
      }

      id = R.id.tvMyDeviceLabel;
      TextView tvMyDeviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDeviceLabel == null) {
        break missingId;
      }

      // This cast repeats the one above and cannot fail once that one has passed.
      return new MyInfoMainServiceFunctionLayoutBinding((MyInfoServiceFunctionLayout) rootView,
          mineConnectOnlineBtn, mineFeedbackBtn, mineMessageBtn, mineOrdersBtn,
          myInfoServiceFunctionLayout, tvBindDeviceBtn, tvMyDeviceLabel);
    }
    // id still holds the id of the failed lookup, never one for the root cast, because that step
    // never assigns id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
