/*
 * Gives typed access to the views of the family_member_add_authority_layout layout: four text
 * views, a portrait image, and an included section exposed as a nested
 * FamilyMemberAuthorityLayoutBinding. The inflate overloads inflate the layout and pass its root
 * to bind. bind looks up each required child by id, throws on the first one missing, and hands the
 * found views to the private constructor. parentLayout and the private rootView end up as the same
 * ConstraintLayout.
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

public final class FamilyMemberAddAuthorityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView descTv;

  /**
   * Nested binding for an included section, built in bind by that class's own bind from the child
   * view found under the matching id.
   */
  @NonNull
  public final FamilyMemberAuthorityLayoutBinding authorityLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView portrait;

  @NonNull
  public final TextView subtitleText;

  /**
   * Same object as rootView; bind casts the root once for each.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Arguments are positional and five share the TextView type, so swapping two of them in the call
   * from bind would still compile but mix up the fields.
   */
  private FamilyMemberAddAuthorityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView familyMemberAuthorityConfirmBtn, @NonNull TextView familyMembersAuthorityDesc,
      @NonNull TextView familyMembersAuthorityDescTv,
      @NonNull FamilyMemberAuthorityLayoutBinding familyMembersAuthorityLayout,
      @NonNull TextView familyMembersAuthorityName, @NonNull ImageView familyMembersAuthorityPortrait,
      @NonNull TextView familyMembersAuthoritySubtitleTv, @NonNull ConstraintLayout parentLayout) {
    this.rootView = rootView;
    this.confirmBtn = familyMemberAuthorityConfirmBtn;
    this.descText = familyMembersAuthorityDesc;
    this.descTv = familyMembersAuthorityDescTv;
    this.authorityLayout = familyMembersAuthorityLayout;
    this.nameText = familyMembersAuthorityName;
    this.portrait = familyMembersAuthorityPortrait;
    this.subtitleText = familyMembersAuthoritySubtitleTv;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberAddAuthorityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberAddAuthorityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that addView below controls attaching. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.family_member_add_authority_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberAddAuthorityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so breaking out on a null result leaves id holding
    // the absent view's id. The first missing view in this order is the one reported.
    missingId: {
      id = R.id.familyMemberAuthorityConfirmBtn;
      TextView familyMemberAuthorityConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberAuthorityConfirmBtn == null) {
        break missingId;
      }

      id = R.id.familyMembersAuthorityDesc;
      TextView familyMembersAuthorityDesc = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersAuthorityDesc == null) {
        break missingId;
      }

      id = R.id.familyMembersAuthorityDescTv;
      TextView familyMembersAuthorityDescTv = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersAuthorityDescTv == null) {
        break missingId;
      }

      id = R.id.familyMembersAuthorityLayout;
      View familyMembersAuthorityLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersAuthorityLayout == null) {
        break missingId;
      }
      // The nested bind runs here, before the name, portrait and subtitle lookups below.
      FamilyMemberAuthorityLayoutBinding binding_familyMembersAuthorityLayout = FamilyMemberAuthorityLayoutBinding.bind(familyMembersAuthorityLayout);

      id = R.id.familyMembersAuthorityName;
      TextView familyMembersAuthorityName = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersAuthorityName == null) {
        break missingId;
      }

      id = R.id.familyMembersAuthorityPortrait;
      ImageView familyMembersAuthorityPortrait = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersAuthorityPortrait == null) {
        break missingId;
      }

      id = R.id.familyMembersAuthoritySubtitleTv;
      TextView familyMembersAuthoritySubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersAuthoritySubtitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; it is reached only after
      // all seven children were found.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      return new FamilyMemberAddAuthorityLayoutBinding((ConstraintLayout) rootView,
          familyMemberAuthorityConfirmBtn, familyMembersAuthorityDesc, familyMembersAuthorityDescTv,
          binding_familyMembersAuthorityLayout, familyMembersAuthorityName, familyMembersAuthorityPortrait,
          familyMembersAuthoritySubtitleTv, parentLayout);
    }
    // Reached only through a break; the stored int id is turned into its package:type/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
