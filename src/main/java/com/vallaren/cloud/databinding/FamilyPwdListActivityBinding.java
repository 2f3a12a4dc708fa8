/*
 * Binds the family_pwd_list_activity layout, which includes a car image, lock icon and switch,
 * lock count texts, a container for password entries and an included title bar. inflate produces
 * the view tree and bind maps each required ID to a typed final field. A missing view ends bind
 * with an exception naming it, so a returned binding has every field set.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SwitchButtonLayout;

public final class FamilyPwdListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView carImage;

  @NonNull
  public final AppCompatImageView lockIcon;

  /**
   * Looked up by the llPwdContain ID. Nothing in this binding adds children to it.
   */
  @NonNull
  public final LinearLayout pwdContainer;

  /**
   * Not a child lookup: bind casts the root itself, so this and getRoot() are one object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A SwitchButtonLayout found by the sbLock ID. The lookup's generic return type makes the
   * assignment compile, but a view of another type under that ID fails with ClassCastException.
   */
  @NonNull
  public final SwitchButtonLayout lockSwitch;

  @NonNull
  public final TextView lockAddText;

  @NonNull
  public final TextView lockCountLabelText;

  @NonNull
  public final TextView lockCountValueText;

  @NonNull
  public final TextView pwdFaqText;

  @NonNull
  public final BaseTitlebarNewBinding titleBar;

  private FamilyPwdListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView carImage, @NonNull AppCompatImageView lockIcon,
      @NonNull LinearLayout pwdContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull SwitchButtonLayout lockSwitch, @NonNull TextView lockAddText,
      @NonNull TextView lockCountLabelText, @NonNull TextView lockCountValueText,
      @NonNull TextView pwdFaqText, @NonNull BaseTitlebarNewBinding titleBar) {
    this.rootView = rootView;
    this.carImage = carImage;
    this.lockIcon = lockIcon;
    this.pwdContainer = pwdContainer;
    this.contentLayout = contentLayout;
    this.lockSwitch = lockSwitch;
    this.lockAddText = lockAddText;
    this.lockCountLabelText = lockCountLabelText;
    this.lockCountValueText = lockCountValueText;
    this.pwdFaqText = pwdFaqText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyPwdListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyPwdListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. A given parent only provides layout params,
    // and addView below does the attaching.
    View root = inflater.inflate(R.layout.family_pwd_list_activity, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyPwdListActivityBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in the order written. The first null breaks out with id set to that view, e.g. a
    // missing ivLockIcon is named even if tvPwdFaq is also absent.
    missingId: {
      id = R.id.ivCarImg;
      AppCompatImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.ivLockIcon;
      AppCompatImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.llPwdContain;
      LinearLayout pwdContainer = ViewBindings.findChildViewById(rootView, id);
      if (pwdContainer == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout. The cast runs after the
      // car image, lock icon and container lookups succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.sbLock;
      SwitchButtonLayout lockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lockSwitch == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Executed only after titleLayout is found non-null. Binding the title bar's inner views is
      // left to BaseTitlebarNewBinding.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      id = R.id.tvLockAdd;
      TextView lockAddText = ViewBindings.findChildViewById(rootView, id);
      if (lockAddText == null) {
        break missingId;
      }

      id = R.id.tvLockCountLabel;
      TextView lockCountLabelText = ViewBindings.findChildViewById(rootView, id);
      if (lockCountLabelText == null) {
        break missingId;
      }

      id = R.id.tvLockCountValue;
      TextView lockCountValueText = ViewBindings.findChildViewById(rootView, id);
      if (lockCountValueText == null) {
        break missingId;
      }

      id = R.id.tvPwdFaq;
      TextView pwdFaqText = ViewBindings.findChildViewById(rootView, id);
      if (pwdFaqText == null) {
        break missingId;
      }

      return new FamilyPwdListActivityBinding((ConstraintLayout) rootView, carImage, lockIcon,
          pwdContainer, contentLayout, lockSwitch, lockAddText, lockCountLabelText, lockCountValueText,
          pwdFaqText, binding_titleLayout);
    }
    // Reached only by break. The resource name includes package, type and entry, for example
    // ending in id/sbLock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
