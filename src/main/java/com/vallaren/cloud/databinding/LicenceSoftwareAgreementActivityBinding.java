/*
 * Binds the licence agreement layout to typed fields. inflate builds the view tree from
 * R.layout.licence_software_agreement_activity and passes its root to bind. bind looks up the
 * checkbox, the agree button, the update-time text and the web view, and fails at once if any of
 * them is absent. Once built, the binding only holds these references, and callers attach
 * getRoot() themselves unless they asked inflate to do it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.common.browser.SimpleWebView;

/**
 * 软件许可协议界面
 */
public final class LicenceSoftwareAgreementActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind requires the root view itself to be a LinearLayout, and
   * getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 同意协议复选框
   */
  @NonNull
  public final CheckBox acceptCheckbox;

  /**
   * 同意协议按钮
   */
  @NonNull
  public final TextView agreeBtn;

  /**
   * 软件许可更新时间
   */
  @NonNull
  public final TextView licenceUpdateTimeTv;

  /**
   * 软件许可WebView
   */
  @NonNull
  public final SimpleWebView licenceWebView;

  private LicenceSoftwareAgreementActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox acceptCheckbox, @NonNull TextView agreeBtn,
      @NonNull TextView licenceUpdateTimeTv, @NonNull SimpleWebView licenceWebView) {
    this.rootView = rootView;
    this.acceptCheckbox = acceptCheckbox;
    this.agreeBtn = agreeBtn;
    this.licenceUpdateTimeTv = licenceUpdateTimeTv;
    this.licenceWebView = licenceWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenceSoftwareAgreementActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the root get layout params made for that parent
   * without being added to it; attachToParent true then adds it here, which needs a non-null
   * parent.
   */
  @NonNull
  public static LicenceSoftwareAgreementActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.licence_software_agreement_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenceSoftwareAgreementActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.acceptCheckbox;
      CheckBox acceptCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (acceptCheckbox == null) {
        break missingId;
      }

      id = R.id.agreeBtn;
      TextView agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.licenceUpdateTimeTv;
      TextView licenceUpdateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (licenceUpdateTimeTv == null) {
        break missingId;
      }

      id = R.id.licenceWebView;
      SimpleWebView licenceWebView = ViewBindings.findChildViewById(rootView, id);
      if (licenceWebView == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LicenceSoftwareAgreementActivityBinding((LinearLayout) rootView, acceptCheckbox,
          agreeBtn, licenceUpdateTimeTv, licenceWebView);
    }
    // id still holds the last id tried. For example, if agreeBtn is absent, the block breaks after
    // the second lookup and the message names agreeBtn, not acceptCheckbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
