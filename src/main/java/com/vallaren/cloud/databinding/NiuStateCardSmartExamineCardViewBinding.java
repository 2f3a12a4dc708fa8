/*
 * Holds typed references to the five required child views of the smart-examine card layout, so
 * callers can reach them without their own lookups. inflate adds the layout's views straight into
 * the given parent and then binds against that parent. The parent therefore becomes the root that
 * getRoot returns. bind checks the child ids one at a time and stops at the first one it cannot
 * find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.riding.view.RidingDataTextView;

import java.util.Objects;

public final class NiuStateCardSmartExamineCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView label;

  /**
   * Typed as the app's RidingDataTextView. A view of another type under this id fails the
   * assignment in bind with a ClassCastException, not the missing-view message.
   */
  @NonNull
  public final RidingDataTextView value;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView cardNameView;

  private NiuStateCardSmartExamineCardViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView label,
      @NonNull RidingDataTextView value, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView cardNameView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.label = label;
    this.value = value;
    this.icon = icon;
    this.cardNameView = cardNameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required. The two-argument LayoutInflater.inflate attaches the inflated views to it,
   * and bind then searches under parent. A null parent fails at once with a NullPointerException
   * whose message is "parent".
   */
  @NonNull
  public static NiuStateCardSmartExamineCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.niu_state_card_smart_examine_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NiuStateCardSmartExamineCardViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup fails and the break leaves the block, id still
    // holds the id that was missing.
    int id;
    missingId: {
      id = R.id.cardSmartExamineContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cardSmartExamineLabel;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.cardSmartExamineValue;
      RidingDataTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.niuStateCardIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.niuStateCardNameTv;
      AppCompatTextView cardNameView = ViewBindings.findChildViewById(rootView, id);
      if (cardNameView == null) {
        break missingId;
      }

      return new NiuStateCardSmartExamineCardViewBinding(rootView, contentLayout, label, value,
          icon, cardNameView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // When several views are missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
