/*
 * Inflates or wraps the password-created screen layout. It gathers the card container and its car
 * type, card name, expiry, password value, share, complete and title text views into one object of
 * final fields. Both inflate overloads end in bind. bind resolves each id in order, then builds
 * the binding or throws naming the first missing id. Unlike the other screens in this package, it
 * binds no title bar layout and reads tvTitle directly. The root must be a ConstraintLayout.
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

public final class FamilyPwdCreateSuccessActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView carTypeView;

  @NonNull
  public final TextView cardNameView;

  @NonNull
  public final TextView completeView;

  @NonNull
  public final TextView expireTimeView;

  @NonNull
  public final TextView pwdValueView;

  @NonNull
  public final TextView shareView;

  @NonNull
  public final TextView titleView;

  private FamilyPwdCreateSuccessActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView carTypeView, @NonNull TextView cardNameView, @NonNull TextView completeView,
      @NonNull TextView expireTimeView, @NonNull TextView pwdValueView, @NonNull TextView shareView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.rootLayout = rootLayout;
    this.carTypeView = carTypeView;
    this.cardNameView = cardNameView;
    this.completeView = completeView;
    this.expireTimeView = expireTimeView;
    this.pwdValueView = pwdValueView;
    this.shareView = shareView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyPwdCreateSuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyPwdCreateSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching stays manual so bind receives the layout
    // root.
    View root = inflater.inflate(R.layout.family_pwd_create_success_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyPwdCreateSuccessActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out to the throw after this block. Only a complete set of views
    // returns.
    missingId: {
      id = R.id.clCard;
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      // The root doubles as rootLayout. A root of another type fails with a ClassCastException,
      // not the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvCarType;
      TextView carTypeView = ViewBindings.findChildViewById(rootView, id);
      if (carTypeView == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView cardNameView = ViewBindings.findChildViewById(rootView, id);
      if (cardNameView == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView completeView = ViewBindings.findChildViewById(rootView, id);
      if (completeView == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView expireTimeView = ViewBindings.findChildViewById(rootView, id);
      if (expireTimeView == null) {
        break missingId;
      }

      id = R.id.tvPwdValue;
      // Here R.id.tvPwdValue is bound as a plain TextView. A subclass such as an edit text would
      // still pass the cast.
      TextView pwdValueView = ViewBindings.findChildViewById(rootView, id);
      if (pwdValueView == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FamilyPwdCreateSuccessActivityBinding((ConstraintLayout) rootView, clCard,
          rootLayout, carTypeView, cardNameView, completeView, expireTimeView, pwdValueView,
          shareView, titleView);
    }
    // id still holds the failed lookup, since each id is assigned just before it is searched. For
    // example, a missing tvShare is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
