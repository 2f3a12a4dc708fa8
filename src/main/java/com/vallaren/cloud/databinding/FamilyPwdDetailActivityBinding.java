/*
 * Holds typed references to the views of the family_pwd_detail_activity layout so callers read
 * fields instead of calling findViewById. Both inflate overloads turn the layout into a view tree
 * and hand its root to bind. bind looks up each required child by ID, wraps the included title
 * view in its own BaseTitlebarNewBinding and passes everything to the private constructor. All
 * fields are final and point into that one view tree.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class FamilyPwdDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardLayout;

  /**
   * This is the same object as the root, because bind casts rootView itself instead of looking up
   * a child, so this field and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView carTypeText;

  @NonNull
  public final TextView cardNameText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView expireTimeText;

  @NonNull
  public final TextView pwdFaqText;

  @NonNull
  public final TextView pwdValueText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView updateNameText;

  @NonNull
  public final BaseTitlebarNewBinding titleBar;

  private FamilyPwdDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView carTypeText, @NonNull TextView cardNameText, @NonNull TextView deleteText,
      @NonNull TextView expireTimeText, @NonNull TextView pwdFaqText, @NonNull TextView pwdValueText,
      @NonNull TextView shareText, @NonNull TextView updateNameText,
      @NonNull BaseTitlebarNewBinding titleBar) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.contentLayout = contentLayout;
    this.carTypeText = carTypeText;
    this.cardNameText = cardNameText;
    this.deleteText = deleteText;
    this.expireTimeText = expireTimeText;
    this.pwdFaqText = pwdFaqText;
    this.pwdValueText = pwdValueText;
    this.shareText = shareText;
    this.updateNameText = updateNameText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyPwdDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must place it, for example by passing getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyPwdDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false. A non-null parent only supplies layout params here.
    // Attaching is done by the addView below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.family_pwd_detail_activity, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyPwdDetailActivityBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding that view's ID.
    // The first missing view in lookup order is therefore the one reported, e.g. if clCard and
    // tvDel are both absent, only clCard is named.
    missingId: {
      id = R.id.clCard;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. This only happens after
      // clCard was found, so a missing clCard is reported first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only once titleLayout is confirmed non-null. BaseTitlebarNewBinding then binds the
      // title bar's own children.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      id = R.id.tvCarType;
      TextView carTypeText = ViewBindings.findChildViewById(rootView, id);
      if (carTypeText == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView cardNameText = ViewBindings.findChildViewById(rootView, id);
      if (cardNameText == null) {
        break missingId;
      }

      id = R.id.tvDel;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView expireTimeText = ViewBindings.findChildViewById(rootView, id);
      if (expireTimeText == null) {
        break missingId;
      }

      id = R.id.tvPwdFaq;
      TextView pwdFaqText = ViewBindings.findChildViewById(rootView, id);
      if (pwdFaqText == null) {
        break missingId;
      }

      id = R.id.tvPwdValue;
      TextView pwdValueText = ViewBindings.findChildViewById(rootView, id);
      if (pwdValueText == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.tvUpdateName;
      TextView updateNameText = ViewBindings.findChildViewById(rootView, id);
      if (updateNameText == null) {
        break missingId;
      }

      return new FamilyPwdDetailActivityBinding((ConstraintLayout) rootView, cardLayout,
          contentLayout, carTypeText, cardNameText, deleteText, expireTimeText, pwdFaqText,
          pwdValueText, shareText, updateNameText, binding_titleLayout);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name, so a
    // missing tvDel yields a message ending in id/tvDel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
