/*
 * Binds the verify_code_activity layout: a LinearLayout root with five TextViews and an included
 * title bar held as a BaseTitlebarNewBinding. inflate produces the root and passes it to bind,
 * which looks up the six ids in field order, wraps the title view in its own binding, and returns
 * an instance only when all of them are present. Otherwise it throws a NullPointerException naming
 * the first missing id.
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

public final class VerifyCodeActivityBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the supplied view to LinearLayout when it builds the
   * instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionTitleTv;

  @NonNull
  public final TextView phoneNumberTv;

  @NonNull
  public final TextView sendToTv;

  @NonNull
  public final TextView sendVerifyCodeTv;

  @NonNull
  public final TextView switchTv;

  /**
   * Nested binding for the included title bar, not the bar's view itself.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  private VerifyCodeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionTitleTv, @NonNull TextView phoneNumberTv, @NonNull TextView sendToTv,
      @NonNull TextView sendVerifyCodeTv, @NonNull TextView switchTv,
      @NonNull BaseTitlebarNewBinding titleLayout) {
    this.rootView = rootView;
    this.actionTitleTv = actionTitleTv;
    this.phoneNumberTv = phoneNumberTv;
    this.sendToTv = sendToTv;
    this.sendVerifyCodeTv = sendVerifyCodeTv;
    this.switchTv = switchTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens in the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.verify_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCodeActivityBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.actionTitleTv;
      TextView actionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTitleTv == null) {
        break missingId;
      }

      id = R.id.phoneNumberTv;
      TextView phoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      id = R.id.sendToTv;
      TextView sendToTv = ViewBindings.findChildViewById(rootView, id);
      if (sendToTv == null) {
        break missingId;
      }

      id = R.id.sendVerifyCodeTv;
      TextView sendVerifyCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (sendVerifyCodeTv == null) {
        break missingId;
      }

      id = R.id.switchTv;
      TextView switchTv = ViewBindings.findChildViewById(rootView, id);
      if (switchTv == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view is the last lookup, so this nested binding is created only once all five
      // TextViews have been found.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      return new VerifyCodeActivityBinding((LinearLayout) rootView, actionTitleTv, phoneNumberTv,
          sendToTv, sendVerifyCodeTv, switchTv, binding_titleLayout);
    }
    // Turns the failing id into its resource name for the message. For example, a layout lacking
    // switchTv reports the switchTv id, because the first four lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
