/*
 * Gives typed access to the views of the family_member_add_input_layout layout: three
 * ClearBtnEditText inputs, a phone row with a flag area, country code text and divider, expiration
 * texts, and a next button. Callers get an instance from inflate, which inflates the layout and
 * forwards its root, or by calling bind on an existing tree. bind resolves all fourteen children
 * in a fixed order and fails on the first absent one. The fields are final, so each binding keeps
 * the views of the tree it was built from.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ClearBtnEditText;

public final class FamilyMemberAddInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoNextBtn;

  /**
   * The generic findChildViewById result is checked only when it is assigned. A view of another
   * class under one of these ids therefore throws ClassCastException in bind rather than being
   * reported as missing.
   */
  @NonNull
  public final ClearBtnEditText emailEditText;

  @NonNull
  public final TextView infoDescText;

  @NonNull
  public final TextView inputSubContentTv;

  @NonNull
  public final TextView inputSubtitleTv;

  @NonNull
  public final ClearBtnEditText nameEditText;

  @NonNull
  public final ImageView phoneBtn;

  @NonNull
  public final ClearBtnEditText phoneEditText;

  @NonNull
  public final LinearLayout phoneLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View codeDivider;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final TextView expirationDescText;

  @NonNull
  public final TextView expirationText;

  @NonNull
  public final LinearLayout flagLayout;

  /**
   * Same ConstraintLayout object as the private rootView.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * There are sixteen positional parameters: seven are TextView, three are ClearBtnEditText and
   * two are LinearLayout. A reordered argument in bind would still compile but bind a field to the
   * wrong view, so the call must follow this list.
   */
  private FamilyMemberAddInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView familyMemberInfoNextBtn, @NonNull ClearBtnEditText familyMembersAddEmailEt,
      @NonNull TextView familyMembersAddInfoDescTv, @NonNull TextView familyMembersAddInputSubContentTv,
      @NonNull TextView familyMembersAddInputSubtitleTv, @NonNull ClearBtnEditText familyMembersAddNameEt,
      @NonNull ImageView familyMembersAddPhoneBtn, @NonNull ClearBtnEditText familyMembersAddPhoneEt,
      @NonNull LinearLayout familyMembersAddPhoneLayout, @NonNull View familyMembersCodeDiver,
      @NonNull TextView familyMembersCountryCodeTv, @NonNull TextView familyMembersExpirationDescTv,
      @NonNull TextView familyMembersExpirationTv, @NonNull LinearLayout familyMembersFlagLayout,
      @NonNull ConstraintLayout parentLayout) {
    this.rootView = rootView;
    this.infoNextBtn = familyMemberInfoNextBtn;
    this.emailEditText = familyMembersAddEmailEt;
    this.infoDescText = familyMembersAddInfoDescTv;
    this.inputSubContentTv = familyMembersAddInputSubContentTv;
    this.inputSubtitleTv = familyMembersAddInputSubtitleTv;
    this.nameEditText = familyMembersAddNameEt;
    this.phoneBtn = familyMembersAddPhoneBtn;
    this.phoneEditText = familyMembersAddPhoneEt;
    this.phoneLayout = familyMembersAddPhoneLayout;
    this.codeDivider = familyMembersCodeDiver;
    this.countryCodeText = familyMembersCountryCodeTv;
    this.expirationDescText = familyMembersExpirationDescTv;
    this.expirationText = familyMembersExpirationTv;
    this.flagLayout = familyMembersFlagLayout;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberAddInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberAddInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only shapes the layout params; addView below
    // attaches the root and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.family_member_add_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberAddInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that a null result, which breaks out of this block, leaves
    // the missing view's id for the error. For example, if familyMembersAddNameEt is absent, id
    // holds R.id.familyMembersAddNameEt at the break and the eight later lookups never run.
    missingId: {
      id = R.id.familyMemberInfoNextBtn;
      TextView familyMemberInfoNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberInfoNextBtn == null) {
        break missingId;
      }

      id = R.id.familyMembersAddEmailEt;
      ClearBtnEditText familyMembersAddEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersAddEmailEt == null) {
        break missingId;
      }

      id = R.id.familyMembersAddInfoDescTv;
      TextView familyMembersAddInfoDescTv = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersAddInfoDescTv == null) {
        break missingId;
      }

      id = R.id.familyMembersAddInputSubContentTv;
      TextView familyMembersAddInputSubContentTv = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersAddInputSubContentTv == null) {
        break missingId;
      }

      id = R.id.familyMembersAddInputSubtitleTv;
      TextView familyMembersAddInputSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersAddInputSubtitleTv == null) {
        break missingId;
      }

      id = R.id.familyMembersAddNameEt;
      ClearBtnEditText familyMembersAddNameEt = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersAddNameEt == null) {
        break missingId;
      }

      id = R.id.familyMembersAddPhoneBtn;
      ImageView familyMembersAddPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersAddPhoneBtn == null) {
        break missingId;
      }

      id = R.id.familyMembersAddPhoneEt;
      ClearBtnEditText familyMembersAddPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersAddPhoneEt == null) {
        break missingId;
      }

      id = R.id.familyMembersAddPhoneLayout;
      LinearLayout familyMembersAddPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersAddPhoneLayout == null) {
        break missingId;
      }

      id = R.id.familyMembersCodeDiver;
      View familyMembersCodeDiver = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersCodeDiver == null) {
        break missingId;
      }

      id = R.id.familyMembersCountryCodeTv;
      TextView familyMembersCountryCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersCountryCodeTv == null) {
        break missingId;
      }

      id = R.id.familyMembersExpirationDescTv;
      TextView familyMembersExpirationDescTv = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersExpirationDescTv == null) {
        break missingId;
      }

      id = R.id.familyMembersExpirationTv;
      TextView familyMembersExpirationTv = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersExpirationTv == null) {
        break missingId;
      }

      id = R.id.familyMembersFlagLayout;
      LinearLayout familyMembersFlagLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersFlagLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after all fourteen lookups succeed.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      return new FamilyMemberAddInputLayoutBinding((ConstraintLayout) rootView,
          familyMemberInfoNextBtn, familyMembersAddEmailEt, familyMembersAddInfoDescTv,
          familyMembersAddInputSubContentTv, familyMembersAddInputSubtitleTv, familyMembersAddNameEt,
          familyMembersAddPhoneBtn, familyMembersAddPhoneEt, familyMembersAddPhoneLayout,
          familyMembersCodeDiver, familyMembersCountryCodeTv, familyMembersExpirationDescTv,
          familyMembersExpirationTv, familyMembersFlagLayout, parentLayout);
    }
    // Reached only through a break; getResourceName maps the stored int id to its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
