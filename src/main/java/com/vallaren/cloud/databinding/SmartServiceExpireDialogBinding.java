/*
 * Binds the smart_service_expire_dialog layout: a LinearLayout root holding a title text view and
 * two description text views. The binding comes either from a fresh inflation, with optional
 * attachment to a parent, or from an existing root passed to bind. bind requires the ids
 * vipTipDescTv, vipTipDescTv2 and vipTipTitleTv to be present below the root and throws naming the
 * first one missing.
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

public final class SmartServiceExpireDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vipTipDescView;

  /**
   * Bound to id vipTipDescTv2, not vipTipDescTv; the two description fields differ only by that
   * id.
   */
  @NonNull
  public final TextView vipTipDescTwoView;

  @NonNull
  public final TextView vipTipTitleView;

  private SmartServiceExpireDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vipTipDescView, @NonNull TextView vipTipDescTwoView,
      @NonNull TextView vipTipTitleView) {
    this.rootView = rootView;
    this.vipTipDescView = vipTipDescView;
    this.vipTipDescTwoView = vipTipDescTwoView;
    this.vipTipTitleView = vipTipTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartServiceExpireDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so the addView branch
    // and its non-null parent requirement never come into play.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartServiceExpireDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_service_expire_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartServiceExpireDialogBinding bind(@NonNull View rootView) {
    int id;
    // The title is looked up last. If several ids are missing, the error names the first in the
    // order vipTipDescTv, vipTipDescTv2, vipTipTitleTv.
    missingId: {
      id = R.id.vipTipDescTv;
      TextView vipTipDescView = ViewBindings.findChildViewById(rootView, id);
      if (vipTipDescView == null) {
        break missingId;
      }

      id = R.id.vipTipDescTv2;
      TextView vipTipDescTwoView = ViewBindings.findChildViewById(rootView, id);
      if (vipTipDescTwoView == null) {
        break missingId;
      }

      id = R.id.vipTipTitleTv;
      TextView vipTipTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vipTipTitleView == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root element to be a LinearLayout.
      return new SmartServiceExpireDialogBinding((LinearLayout) rootView, vipTipDescView,
          vipTipDescTwoView, vipTipTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
