/*
 * Inflates or wraps the NFC list screen layout and gathers its car and lock images, card
 * container, lock switch, title bar and lock add and count text views into one object of final
 * fields. Both inflate overloads end in bind. bind resolves every view by id in a fixed order and
 * either constructs the binding or throws naming the first missing id. The root must be a
 * ConstraintLayout. The included title bar is bound separately through BaseTitlebarNewBinding.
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

public final class FamilyNfcListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView carImageView;

  @NonNull
  public final AppCompatImageView lockIconView;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SwitchButtonLayout lockSwitch;

  @NonNull
  public final BaseTitlebarNewBinding titleBar;

  @NonNull
  public final TextView lockAddView;

  @NonNull
  public final TextView lockCountLabelView;

  @NonNull
  public final TextView lockCountValueView;

  private FamilyNfcListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView carImageView, @NonNull AppCompatImageView lockIconView,
      @NonNull LinearLayout cardContainer, @NonNull ConstraintLayout rootLayout,
      @NonNull SwitchButtonLayout lockSwitch, @NonNull BaseTitlebarNewBinding titleBar,
      @NonNull TextView lockAddView, @NonNull TextView lockCountLabelView,
      @NonNull TextView lockCountValueView) {
    this.rootView = rootView;
    this.carImageView = carImageView;
    this.lockIconView = lockIconView;
    this.cardContainer = cardContainer;
    this.rootLayout = rootLayout;
    this.lockSwitch = lockSwitch;
    this.titleBar = titleBar;
    this.lockAddView = lockAddView;
    this.lockCountLabelView = lockCountLabelView;
    this.lockCountValueView = lockCountValueView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyNfcListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyNfcListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attachment stays manual so bind receives
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.family_nfc_list_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyNfcListActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw after it. Only a full set of views
    // returns from inside.
    missingId: {
      id = R.id.ivCarImg;
      AppCompatImageView carImageView = ViewBindings.findChildViewById(rootView, id);
      if (carImageView == null) {
        break missingId;
      }

      id = R.id.ivLockIcon;
      AppCompatImageView lockIconView = ViewBindings.findChildViewById(rootView, id);
      if (lockIconView == null) {
        break missingId;
      }

      id = R.id.llCardContain;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      // The root serves as rootLayout without a lookup. A root of another type fails with a
      // ClassCastException rather than the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sbLock;
      // The generic result is cast to SwitchButtonLayout on assignment, so a view of another class
      // under R.id.sbLock fails with a ClassCastException, not a null break.
      SwitchButtonLayout lockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lockSwitch == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Only the include container is checked here; its inner views are resolved by
      // BaseTitlebarNewBinding.bind.
      BaseTitlebarNewBinding titleBar = BaseTitlebarNewBinding.bind(titleLayout);

      id = R.id.tvLockAdd;
      TextView lockAddView = ViewBindings.findChildViewById(rootView, id);
      if (lockAddView == null) {
        break missingId;
      }

      id = R.id.tvLockCountLabel;
      TextView lockCountLabelView = ViewBindings.findChildViewById(rootView, id);
      if (lockCountLabelView == null) {
        break missingId;
      }

      id = R.id.tvLockCountValue;
      TextView lockCountValueView = ViewBindings.findChildViewById(rootView, id);
      if (lockCountValueView == null) {
        break missingId;
      }

      return new FamilyNfcListActivityBinding((ConstraintLayout) rootView, carImageView,
          lockIconView, cardContainer, rootLayout, lockSwitch, titleBar, lockAddView,
          lockCountLabelView, lockCountValueView);
    }
    // id still holds the lookup that failed because it is assigned just before each one. For
    // example, a missing tvLockAdd is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
