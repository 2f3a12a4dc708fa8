/*
 * Binds the aero_bind_success_activity layout, which holds a Button, an EditText and four
 * TextViews under a LinearLayout root. inflate builds the tree detached, optionally adds it to a
 * parent and passes it to bind, which looks up six children by id and fails on the first missing
 * one. The root LinearLayout is exposed twice, through getRoot and through
 * bindAeroSuccessRootView.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class AeroBindSuccessActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addNickNameConfirm;

  @NonNull
  public final EditText addNickNameEditText;

  @NonNull
  public final TextView addNickNameLabelTv;

  @NonNull
  public final TextView addNickNameSkip;

  /**
   * Holds the same object as rootView, not a child looked up by id.
   */
  @NonNull
  public final LinearLayout bindAeroSuccessRootView;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final TextView titleTextView;

  private AeroBindSuccessActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button addNickNameConfirm, @NonNull EditText addNickNameEditText,
      @NonNull TextView addNickNameLabelTv, @NonNull TextView addNickNameSkip,
      @NonNull LinearLayout bindAeroSuccessRootView, @NonNull TextView descTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.addNickNameConfirm = addNickNameConfirm;
    this.addNickNameEditText = addNickNameEditText;
    this.addNickNameLabelTv = addNickNameLabelTv;
    this.addNickNameSkip = addNickNameSkip;
    this.bindAeroSuccessRootView = bindAeroSuccessRootView;
    this.descTextView = descTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroBindSuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the tree is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroBindSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by addView so that the object passed to
    // bind is always the layout root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.aero_bind_success_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroBindSuccessActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the throw after this block names the first missing view in
    // this order.
    missingId: {
      id = R.id.addNickNameConfirm;
      Button addNickNameConfirm = ViewBindings.findChildViewById(rootView, id);
      if (addNickNameConfirm == null) {
        break missingId;
      }

      id = R.id.addNickNameEditText;
      EditText addNickNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (addNickNameEditText == null) {
        break missingId;
      }

      id = R.id.addNickNameLabelTv;
      TextView addNickNameLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (addNickNameLabelTv == null) {
        break missingId;
      }

      id = R.id.addNickNameSkip;
      TextView addNickNameSkip = ViewBindings.findChildViewById(rootView, id);
      if (addNickNameSkip == null) {
        break missingId;
      }

      // The root itself becomes bindAeroSuccessRootView without a lookup, so id is not updated;
      // the cast runs before the descTextView and titleTextView lookups, so a non-LinearLayout
      // root throws ClassCastException even when those two are missing.
      LinearLayout bindAeroSuccessRootView = (LinearLayout) rootView;

      id = R.id.descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new AeroBindSuccessActivityBinding((LinearLayout) rootView, addNickNameConfirm,
          addNickNameEditText, addNickNameLabelTv, addNickNameSkip, bindAeroSuccessRootView,
          descTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
