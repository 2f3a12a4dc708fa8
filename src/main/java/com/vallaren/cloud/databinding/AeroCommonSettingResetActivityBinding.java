/*
 * Binds four child views of one LinearLayout-rooted layout (two LinearLayout buttons, each with a
 * TextView label) to typed fields, so callers don't repeat lookups. Callers get an instance either
 * from inflate, which builds the view tree and then calls bind, or straight from bind on a tree
 * they already inflated. bind finds every required id before the private constructor runs, so a
 * returned binding never holds a null view.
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

public final class AeroCommonSettingResetActivityBinding implements ViewBinding {
  /**
   * The tree's root, exactly the view bind received; getRoot hands it back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout resetAllBtn;

  @NonNull
  public final TextView resetAllBtnTxt;

  @NonNull
  public final LinearLayout resetConfigBtn;

  @NonNull
  public final TextView resetConfigBtnTxt;

  private AeroCommonSettingResetActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout resetAllBtn, @NonNull TextView resetAllBtnTxt,
      @NonNull LinearLayout resetConfigBtn, @NonNull TextView resetConfigBtnTxt) {
    this.rootView = rootView;
    this.resetAllBtn = resetAllBtn;
    this.resetAllBtnTxt = resetAllBtnTxt;
    this.resetConfigBtn = resetConfigBtn;
    this.resetConfigBtnTxt = resetConfigBtnTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroCommonSettingResetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroCommonSettingResetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params for root, and
    // the inflater returns the new root itself. Attaching is done by hand below, so bind always
    // searches the inflated root rather than parent.
    View root = inflater.inflate(R.layout.aero_common_setting_reset_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroCommonSettingResetActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found. For example, if resetAllBtn is found but resetAllBtnTxt is not, the exception message
    // ends with the resource name of resetAllBtnTxt.
    missingId: {
      id = R.id.resetAllBtn;
      LinearLayout resetAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetAllBtn == null) {
        break missingId;
      }

      id = R.id.resetAllBtnTxt;
      TextView resetAllBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (resetAllBtnTxt == null) {
        break missingId;
      }

      id = R.id.resetConfigBtn;
      LinearLayout resetConfigBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetConfigBtn == null) {
        break missingId;
      }

      id = R.id.resetConfigBtnTxt;
      TextView resetConfigBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (resetConfigBtnTxt == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AeroCommonSettingResetActivityBinding((LinearLayout) rootView, resetAllBtn,
          resetAllBtnTxt, resetConfigBtn, resetConfigBtnTxt);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
