/*
 * Holds references to the views of a ConstraintLayout-rooted member list screen: a BaseTitleBarV2,
 * an avatar, several AppCompatTextView labels and buttons, three ButtonLayout rows, a ScrollView
 * and LinearLayout containers, among them memberListContainer and memberListLayout. inflate
 * inflates the layout without attaching, adds it to the parent only on request, and passes it to
 * bind, which may also be used on its own. bind resolves fourteen ids in a fixed order and
 * constructs the binding only when all are found; the first absent id ends the search and is
 * reported by name in a NullPointerException. The root is exposed twice, through getRoot and the
 * public rootView field.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseTitleBarV2;
import com.vallaren.cloud.view.ButtonLayout;
import com.vallaren.cloud.view.CircleImageView;

public final class FamilyMemberMainActivityBinding implements ViewBinding {
  /**
   * Top ConstraintLayout of the screen, returned by getRoot; rootView below refers to the same
   * object.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView aboutCarMasterTv;

  @NonNull
  public final AppCompatTextView addMemberBtn;

  @NonNull
  public final BaseTitleBarV2 baseTitleBarV2;

  @NonNull
  public final ButtonLayout bindBlackListBtn;

  @NonNull
  public final ButtonLayout bindListBtn;

  @NonNull
  public final ButtonLayout bindTypeBtn;

  @NonNull
  public final CircleImageView masterHeadPortraitIv;

  @NonNull
  public final AppCompatTextView masterLabel;

  @NonNull
  public final AppCompatTextView masterNickNameTv;

  @NonNull
  public final AppCompatTextView memberLabelTv;

  @NonNull
  public final LinearLayout memberListContainer;

  @NonNull
  public final LinearLayout memberListLayout;

  /**
   * Public alias of root, assigned from the same cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout verifyTypeLayout;

  private FamilyMemberMainActivityBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView aboutCarMasterTv, @NonNull AppCompatTextView addMemberBtn,
      @NonNull BaseTitleBarV2 baseTitleBarV2, @NonNull ButtonLayout bindBlackListBtn,
      @NonNull ButtonLayout bindListBtn, @NonNull ButtonLayout bindTypeBtn,
      @NonNull CircleImageView masterHeadPortraitIv, @NonNull AppCompatTextView masterLabel,
      @NonNull AppCompatTextView masterNickNameTv, @NonNull AppCompatTextView memberLabelTv,
      @NonNull LinearLayout memberListContainer, @NonNull LinearLayout memberListLayout,
      @NonNull ConstraintLayout rootView, @NonNull ScrollView scrollView,
      @NonNull LinearLayout verifyTypeLayout) {
    this.root = root;
    this.aboutCarMasterTv = aboutCarMasterTv;
    this.addMemberBtn = addMemberBtn;
    this.baseTitleBarV2 = baseTitleBarV2;
    this.bindBlackListBtn = bindBlackListBtn;
    this.bindListBtn = bindListBtn;
    this.bindTypeBtn = bindTypeBtn;
    this.masterHeadPortraitIv = masterHeadPortraitIv;
    this.masterLabel = masterLabel;
    this.masterNickNameTv = masterNickNameTv;
    this.memberLabelTv = memberLabelTv;
    this.memberListContainer = memberListContainer;
    this.memberListLayout = memberListLayout;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.verifyTypeLayout = verifyTypeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FamilyMemberMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout root rather than parent; attaching
    // happens by hand below and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.family_member_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberMainActivityBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name whichever view was not found
    // first.
    int id;
    // Fourteen lookups run in declaration order; any null breaks out to the throw, skipping
    // construction entirely.
    missingId: {
      id = R.id.aboutCarMasterTv;
      // findChildViewById searches rootView's children and their subtrees and returns null when
      // rootView is not a ViewGroup, so a non-group root fails here, on aboutCarMasterTv.
      AppCompatTextView aboutCarMasterTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutCarMasterTv == null) {
        break missingId;
      }

      id = R.id.addMemberBtn;
      AppCompatTextView addMemberBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMemberBtn == null) {
        break missingId;
      }

      id = R.id.baseTitleBarV2;
      BaseTitleBarV2 baseTitleBarV2 = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleBarV2 == null) {
        break missingId;
      }

      id = R.id.bindBlackListBtn;
      ButtonLayout bindBlackListBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindBlackListBtn == null) {
        break missingId;
      }

      id = R.id.bindListBtn;
      ButtonLayout bindListBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindListBtn == null) {
        break missingId;
      }

      id = R.id.bindTypeBtn;
      ButtonLayout bindTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindTypeBtn == null) {
        break missingId;
      }

      id = R.id.masterHeadPortraitIv;
      CircleImageView masterHeadPortraitIv = ViewBindings.findChildViewById(rootView, id);
      if (masterHeadPortraitIv == null) {
        break missingId;
      }

      id = R.id.masterLabel;
      AppCompatTextView masterLabel = ViewBindings.findChildViewById(rootView, id);
      if (masterLabel == null) {
        break missingId;
      }

      id = R.id.masterNickNameTv;
      AppCompatTextView masterNickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (masterNickNameTv == null) {
        break missingId;
      }

      id = R.id.memberLabelTv;
      AppCompatTextView memberLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (memberLabelTv == null) {
        break missingId;
      }

      id = R.id.memberListContainer;
      LinearLayout memberListContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberListContainer == null) {
        break missingId;
      }

      id = R.id.memberListLayout;
      LinearLayout memberListLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberListLayout == null) {
        break missingId;
      }

      // Cast after memberListLayout and before scrollView: a root that is not a ConstraintLayout
      // but holds the first twelve ids fails here with ClassCastException, not with the
      // missing-view message.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.verifyTypeLayout;
      LinearLayout verifyTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyTypeLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found, so every @NonNull field receives a real
      // view.
      return new FamilyMemberMainActivityBinding((ConstraintLayout) rootView, aboutCarMasterTv,
          addMemberBtn, baseTitleBarV2, bindBlackListBtn, bindListBtn, bindTypeBtn,
          masterHeadPortraitIv, masterLabel, masterNickNameTv, memberLabelTv, memberListContainer,
          memberListLayout, rootView_, scrollView, verifyTypeLayout);
    }
    // For example, if only verifyTypeLayout is absent, thirteen lookups pass, id still holds
    // verifyTypeLayout's id, and getResourceName puts its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
