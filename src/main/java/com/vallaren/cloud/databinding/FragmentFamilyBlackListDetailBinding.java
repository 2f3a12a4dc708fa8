/*
 * Binds the inflated blacklist-detail layout to typed references for a remove button, two
 * ButtonLayout rows, an info LinearLayout and a MemberInfoWidget. The inflate overloads create the
 * view tree and hand it to bind. bind resolves the five ids in a fixed order and fails fast on the
 * first missing one. Construction happens only in bind, so every public field of a returned
 * binding is non-null.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.family.widget.MemberInfoWidget;
import com.vallaren.cloud.view.ButtonLayout;

public final class FragmentFamilyBlackListDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRemove;

  @NonNull
  public final ButtonLayout btnlEmail;

  @NonNull
  public final ButtonLayout btnlPhone;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final MemberInfoWidget mivInfo;

  private FragmentFamilyBlackListDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRemove, @NonNull ButtonLayout btnlEmail,
      @NonNull ButtonLayout btnlPhone, @NonNull LinearLayout llInfo,
      @NonNull MemberInfoWidget mivInfo) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.btnlEmail = btnlEmail;
    this.btnlPhone = btnlPhone;
    this.llInfo = llInfo;
    this.mivInfo = mivInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyBlackListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from any container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyBlackListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_family_black_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyBlackListDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and the first null breaks out of the block. For example, if
      // btn_remove is found but btnl_email is missing, the exception names btnl_email, and
      // btnl_phone, ll_info and miv_info are never looked up.
      TextView btnRemove = ViewBindings.findChildViewById(rootView, R.id.btn_remove);
      if (btnRemove == null) {
        id = R.id.btn_remove;
        break missingId;
      }
      ButtonLayout btnlEmail = ViewBindings.findChildViewById(rootView, R.id.btnl_email);
      if (btnlEmail == null) {
        id = R.id.btnl_email;
        break missingId;
      }
      ButtonLayout btnlPhone = ViewBindings.findChildViewById(rootView, R.id.btnl_phone);
      if (btnlPhone == null) {
        id = R.id.btnl_phone;
        break missingId;
      }
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, R.id.ll_info);
      if (llInfo == null) {
        id = R.id.ll_info;
        break missingId;
      }
      MemberInfoWidget mivInfo = ViewBindings.findChildViewById(rootView, R.id.miv_info);
      if (mivInfo == null) {
        id = R.id.miv_info;
        break missingId;
      }
      // The cast assumes the layout's root is a ConstraintLayout; a different root type raises
      // ClassCastException instead of the missing-view error.
      return new FragmentFamilyBlackListDetailBinding((ConstraintLayout) rootView, btnRemove,
          btnlEmail, btnlPhone, llInfo, mivInfo);
    }
    // getResourceName turns the int id into its package:type/entry form so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
