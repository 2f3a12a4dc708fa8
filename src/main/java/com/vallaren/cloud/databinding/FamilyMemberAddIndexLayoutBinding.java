/*
 * Gives typed access to the views of the family_member_add_index_layout layout: three pairs of a
 * background View and a TextView button, two text views and a slogan image. inflate creates the
 * tree and forwards its root to bind. bind looks up each required child by id and throws
 * NullPointerException naming the first missing one; otherwise it builds the binding through the
 * private constructor. Nothing is attached to a parent unless the caller asks for it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class FamilyMemberAddIndexLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The background fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View emailBg;

  @NonNull
  public final TextView emailBtn;

  @NonNull
  public final View phoneBg;

  @NonNull
  public final TextView phoneBtn;

  @NonNull
  public final View qrCodeBg;

  @NonNull
  public final TextView qrCodeBtn;

  @NonNull
  public final TextView inputSubContentTv;

  @NonNull
  public final TextView inputSubtitleTv;

  @NonNull
  public final ImageView slogan;

  /**
   * Same ConstraintLayout as the private rootView, exposed publicly.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Parameters are positional and most are View or TextView, so the argument order in bind must
   * match this list exactly. A swap would still compile.
   */
  private FamilyMemberAddIndexLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View familyMemberIndexEmailBg, @NonNull TextView familyMemberIndexEmailBtn,
      @NonNull View familyMemberIndexPhoneBg, @NonNull TextView familyMemberIndexPhoneBtn,
      @NonNull View familyMemberIndexQrCodeBg, @NonNull TextView familyMemberIndexQrCodeBtn,
      @NonNull TextView familyMembersIndexInputSubContentTv, @NonNull TextView familyMembersIndexInputSubtitleTv,
      @NonNull ImageView familyMembersIndexSlogan, @NonNull ConstraintLayout parentLayout) {
    this.rootView = rootView;
    this.emailBg = familyMemberIndexEmailBg;
    this.emailBtn = familyMemberIndexEmailBtn;
    this.phoneBg = familyMemberIndexPhoneBg;
    this.phoneBtn = familyMemberIndexPhoneBtn;
    this.qrCodeBg = familyMemberIndexQrCodeBg;
    this.qrCodeBtn = familyMemberIndexQrCodeBtn;
    this.inputSubContentTv = familyMembersIndexInputSubContentTv;
    this.inputSubtitleTv = familyMembersIndexInputSubtitleTv;
    this.slogan = familyMembersIndexSlogan;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberAddIndexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberAddIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to parent without
    // adding it. addView below does the adding and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.family_member_add_index_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberAddIndexLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Storing id before each lookup means a null result breaks out with id naming the missing
    // child. Lookups run top to bottom, so only the first missing child is reported. For example,
    // if both familyMemberIndexPhoneBtn and familyMembersIndexSlogan are absent, the message names
    // the phone button.
    missingId: {
      id = R.id.familyMemberIndexEmailBg;
      View familyMemberIndexEmailBg = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberIndexEmailBg == null) {
        break missingId;
      }

      id = R.id.familyMemberIndexEmailBtn;
      TextView familyMemberIndexEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberIndexEmailBtn == null) {
        break missingId;
      }

      id = R.id.familyMemberIndexPhoneBg;
      View familyMemberIndexPhoneBg = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberIndexPhoneBg == null) {
        break missingId;
      }

      id = R.id.familyMemberIndexPhoneBtn;
      TextView familyMemberIndexPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberIndexPhoneBtn == null) {
        break missingId;
      }

      id = R.id.familyMemberIndexQrCodeBg;
      View familyMemberIndexQrCodeBg = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberIndexQrCodeBg == null) {
        break missingId;
      }

      id = R.id.familyMemberIndexQrCodeBtn;
      TextView familyMemberIndexQrCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberIndexQrCodeBtn == null) {
        break missingId;
      }

      id = R.id.familyMembersIndexInputSubContentTv;
      TextView familyMembersIndexInputSubContentTv = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersIndexInputSubContentTv == null) {
        break missingId;
      }

      id = R.id.familyMembersIndexInputSubtitleTv;
      TextView familyMembersIndexInputSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersIndexInputSubtitleTv == null) {
        break missingId;
      }

      id = R.id.familyMembersIndexSlogan;
      ImageView familyMembersIndexSlogan = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersIndexSlogan == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout, and it runs only
      // after all nine lookups succeed.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      return new FamilyMemberAddIndexLayoutBinding((ConstraintLayout) rootView,
          familyMemberIndexEmailBg, familyMemberIndexEmailBtn, familyMemberIndexPhoneBg,
          familyMemberIndexPhoneBtn, familyMemberIndexQrCodeBg, familyMemberIndexQrCodeBtn,
          familyMembersIndexInputSubContentTv, familyMembersIndexInputSubtitleTv,
          familyMembersIndexSlogan, parentLayout);
    }
    // Only reached via break; getResourceName converts the stored int into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
