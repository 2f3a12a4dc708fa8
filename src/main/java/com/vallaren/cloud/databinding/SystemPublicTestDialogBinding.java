/*
 * Wraps the system_public_test_dialog layout and gives typed references to its image view, its
 * root LinearLayout and four text views. Callers either inflate the layout through one of the two
 * inflate overloads or pass an existing view to bind. Both paths end in bind, which looks up every
 * required child by id and builds the binding in one step. If any child is missing, bind throws,
 * so a caller never receives a partly filled binding.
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

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;

public final class SystemPublicTestDialogBinding implements ViewBinding {
  /**
   * This is the same object as testRootView, because bind casts the one root view it receives for
   * both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeViewExt testImgView;

  @NonNull
  public final LinearLayout testRootView;

  @NonNull
  public final TextView testTvCancel;

  @NonNull
  public final TextView testTvConfirm;

  @NonNull
  public final TextView testTvDesc;

  @NonNull
  public final TextView testTvTitle;

  /**
   * The constructor is private, so instances come only from bind, after each argument has been
   * checked for null.
   */
  private SystemPublicTestDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeViewExt testImgView, @NonNull LinearLayout testRootView,
      @NonNull TextView testTvCancel, @NonNull TextView testTvConfirm, @NonNull TextView testTvDesc,
      @NonNull TextView testTvTitle) {
    this.rootView = rootView;
    this.testImgView = testImgView;
    this.testRootView = testRootView;
    this.testTvCancel = testTvCancel;
    this.testTvConfirm = testTvConfirm;
    this.testTvDesc = testTvDesc;
    this.testTvTitle = testTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemPublicTestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemPublicTestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot is false and the attach happens in
    // the check below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.system_public_test_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemPublicTestDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.testImgView;
      SimpleDraweeViewExt testImgView = ViewBindings.findChildViewById(rootView, id);
      if (testImgView == null) {
        break missingId;
      }

      // The root itself serves as testRootView. This cast throws ClassCastException if the bound
      // view is not a LinearLayout, even when every child lookup succeeds.
      LinearLayout testRootView = (LinearLayout) rootView;

      id = R.id.test_tv_cancel;
      TextView testTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (testTvCancel == null) {
        break missingId;
      }

      id = R.id.test_tv_confirm;
      TextView testTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (testTvConfirm == null) {
        break missingId;
      }

      id = R.id.test_tv_desc;
      TextView testTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (testTvDesc == null) {
        break missingId;
      }

      id = R.id.test_tv_title;
      TextView testTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (testTvTitle == null) {
        break missingId;
      }

      return new SystemPublicTestDialogBinding((LinearLayout) rootView, testImgView, testRootView,
          testTvCancel, testTvConfirm, testTvDesc, testTvTitle);
    }
    // Example: if test_tv_confirm is absent, id still holds R.id.test_tv_confirm. The message then
    // names that resource, and not test_tv_desc or test_tv_title, even if those are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
