/*
 * Binds the car_bind_settings_activity layout: a LinearLayout root holding three
 * SettingItemChooseLayout options and a content LinearLayout. Callers either inflate the layout,
 * which then runs bind, or call bind on a root view they already have. bind looks up each child by
 * ID in a fixed order and keeps the results in final fields. The first ID that cannot be found
 * becomes an exception naming its resource.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SettingItemChooseLayout;

public final class CarBindSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemChooseLayout allowAll;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SettingItemChooseLayout needVerification;

  @NonNull
  public final SettingItemChooseLayout refuseAll;

  /**
   * Same object as the root that getRoot returns, because bind passes the cast root view for both
   * constructor arguments.
   */
  @NonNull
  public final LinearLayout rootContent;

  /**
   * The parameter rootView_ fills the private root field, and the parameter named rootView fills
   * rootContent.
   */
  private CarBindSettingsActivityBinding(@NonNull LinearLayout rootView_,
      @NonNull SettingItemChooseLayout allowAll, @NonNull LinearLayout contentLayout,
      @NonNull SettingItemChooseLayout needVerification,
      @NonNull SettingItemChooseLayout refuseAll, @NonNull LinearLayout rootView) {
    this.rootView = rootView_;
    this.allowAll = allowAll;
    this.contentLayout = contentLayout;
    this.needVerification = needVerification;
    this.refuseAll = refuseAll;
    this.rootContent = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarBindSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarBindSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so it can only supply layout params for the root. The view
    // is added below only when attachToParent is set, so parent must then be non-null.
    View root = inflater.inflate(R.layout.car_bind_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarBindSettingsActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.allowAll;
      SettingItemChooseLayout allowAll = ViewBindings.findChildViewById(rootView, id);
      if (allowAll == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.needVerification;
      SettingItemChooseLayout needVerification = ViewBindings.findChildViewById(rootView, id);
      if (needVerification == null) {
        break missingId;
      }

      id = R.id.refuseAll;
      SettingItemChooseLayout refuseAll = ViewBindings.findChildViewById(rootView, id);
      if (refuseAll == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this cast happens only after
      // all four children were found.
      LinearLayout rootContent = (LinearLayout) rootView;

      return new CarBindSettingsActivityBinding((LinearLayout) rootView, allowAll, contentLayout,
          needVerification, refuseAll, rootContent);
    }
    // id still holds the first lookup that failed, so if allowAll was absent the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
