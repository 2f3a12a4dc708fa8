/*
 * Binds the car_bind_setting_activity layout under a FrameLayout root: three
 * SettingItemChooseLayout options, a text view and two linear layouts. inflate creates the tree
 * and hands it to bind, which resolves all six children by id before calling the private
 * constructor. Every public field is therefore non-null once an instance exists. The first child
 * missing in lookup order ends binding with a NullPointerException that names it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SettingItemChooseLayout;

public final class CarBindSettingActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * allowAll, needVerification and refuseAll share the SettingItemChooseLayout type and are told
   * apart only by their ids.
   */
  @NonNull
  public final SettingItemChooseLayout allowAll;

  @NonNull
  public final TextView bindRule;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final SettingItemChooseLayout needVerification;

  @NonNull
  public final SettingItemChooseLayout refuseAll;

  private CarBindSettingActivityBinding(@NonNull FrameLayout rootView,
      @NonNull SettingItemChooseLayout allowAll, @NonNull TextView bindRule,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout descLayout,
      @NonNull SettingItemChooseLayout needVerification, @NonNull SettingItemChooseLayout refuseAll) {
    this.rootView = rootView;
    this.allowAll = allowAll;
    this.bindRule = bindRule;
    this.contentLayout = contentLayout;
    this.descLayout = descLayout;
    this.needVerification = needVerification;
    this.refuseAll = refuseAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarBindSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarBindSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the FrameLayout root itself. Attaching, when asked,
    // happens separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.car_bind_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarBindSettingActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookup order is allowAll, bind_rule, contentLayout, desc_layout, needVerification,
    // refuseAll. If both desc_layout and refuseAll are absent, only desc_layout is reported.
    missingId: {
      id = R.id.allowAll;
      SettingItemChooseLayout allowAll = ViewBindings.findChildViewById(rootView, id);
      if (allowAll == null) {
        break missingId;
      }

      id = R.id.bind_rule;
      TextView bindRule = ViewBindings.findChildViewById(rootView, id);
      if (bindRule == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.desc_layout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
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

      // The cast requires the layout root to be a FrameLayout; another root type throws
      // ClassCastException here.
      return new CarBindSettingActivityBinding((FrameLayout) rootView, allowAll, bindRule,
          contentLayout, descLayout, needVerification, refuseAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
