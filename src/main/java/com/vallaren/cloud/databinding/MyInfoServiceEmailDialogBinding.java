/*
 * Binds the my_info_service_email_dialog layout, rooted at a LinearLayout, to five typed child
 * fields. inflate produces the root and hands it to bind, which checks each child id in turn. On
 * the first missing one it throws, naming it. Otherwise it returns the binding, whose getRoot is
 * the LinearLayout to show.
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

/**
 * The constructor is private, so only a successful bind creates an instance.
 */
public final class MyInfoServiceEmailDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView myInfoEmailCancelTv;

  /**
   * Declared as a plain View, so any view type with this id satisfies bind, and callers get no
   * narrower type.
   */
  @NonNull
  public final View myInfoEmailDivideLine;

  @NonNull
  public final TextView myInfoEmailNativeTv;

  @NonNull
  public final TextView myInfoEmailSkateTv;

  /**
   * Looked up by id under the root, so it is a different object from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout myInfoItemLayout;

  private MyInfoServiceEmailDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView myInfoEmailCancelTv, @NonNull View myInfoEmailDivideLine,
      @NonNull TextView myInfoEmailNativeTv, @NonNull TextView myInfoEmailSkateTv,
      @NonNull LinearLayout myInfoItemLayout) {
    this.rootView = rootView;
    this.myInfoEmailCancelTv = myInfoEmailCancelTv;
    this.myInfoEmailDivideLine = myInfoEmailDivideLine;
    this.myInfoEmailNativeTv = myInfoEmailNativeTv;
    this.myInfoEmailSkateTv = myInfoEmailSkateTv;
    this.myInfoItemLayout = myInfoItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInfoServiceEmailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root has no container until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInfoServiceEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is a separate step, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_info_service_email_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInfoServiceEmailDialogBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // Lookups run in field order. For example, if the first four views are found but
    // myInfoItemLayout is not, id ends as R.id.myInfoItemLayout and that name goes into the
    // message.
    missingId: {
      id = R.id.myInfoEmailCancelTv;
      TextView myInfoEmailCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (myInfoEmailCancelTv == null) {
        break missingId;
      }

      id = R.id.myInfoEmailDivideLine;
      View myInfoEmailDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (myInfoEmailDivideLine == null) {
        break missingId;
      }

      id = R.id.myInfoEmailNativeTv;
      TextView myInfoEmailNativeTv = ViewBindings.findChildViewById(rootView, id);
      if (myInfoEmailNativeTv == null) {
        break missingId;
      }

      id = R.id.myInfoEmailSkateTv;
      TextView myInfoEmailSkateTv = ViewBindings.findChildViewById(rootView, id);
      if (myInfoEmailSkateTv == null) {
        break missingId;
      }

      id = R.id.myInfoItemLayout;
      LinearLayout myInfoItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (myInfoItemLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after every
      // child was found.
      return new MyInfoServiceEmailDialogBinding((LinearLayout) rootView, myInfoEmailCancelTv,
          myInfoEmailDivideLine, myInfoEmailNativeTv, myInfoEmailSkateTv, myInfoItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
