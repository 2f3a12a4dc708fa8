/*
 * Binds the tire-pressure card layout's eight required child views into final fields: a header
 * icon and name, front and rear label/value pairs, and one more text view. inflate merges the
 * layout's views into the caller's parent and binds against it, so that parent serves as the root.
 * bind walks the ids in a fixed order and throws as soon as one is missing. An instance therefore
 * exists only when all eight were found, since the private constructor is called only at the end
 * of bind.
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

public final class NiuStateCardTirePressureCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Found under niuStateCardIcon, and the name view under niuStateCardNameTv. The smart-examine
   * card binding looks up the same two ids.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView cardNameView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView frontLabel;

  /**
   * frontValue and rearValue are RidingDataTextView, not plain text views. A view of another type
   * under their ids fails the assignment in bind with a ClassCastException rather than the
   * missing-view message.
   */
  @NonNull
  public final RidingDataTextView frontValue;

  @NonNull
  public final AppCompatTextView tireNonText;

  @NonNull
  public final AppCompatTextView rearLabel;

  @NonNull
  public final RidingDataTextView rearValue;

  private NiuStateCardTirePressureCardViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView cardNameView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView frontLabel,
      @NonNull RidingDataTextView frontValue, @NonNull AppCompatTextView tireNonText,
      @NonNull AppCompatTextView rearLabel, @NonNull RidingDataTextView rearValue) {
    this.rootView = rootView;
    this.icon = icon;
    this.cardNameView = cardNameView;
    this.contentLayout = contentLayout;
    this.frontLabel = frontLabel;
    this.frontValue = frontValue;
    this.tireNonText = tireNonText;
    this.rearLabel = rearLabel;
    this.rearValue = rearValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is attached to parent during inflation, and bind receives parent rather than a
   * separate root. getRoot therefore returns the caller's own container.
   */
  @NonNull
  public static NiuStateCardTirePressureCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.niu_state_card_tire_pressure_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NiuStateCardTirePressureCardViewBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break it still names the view that was not
    // found.
    int id;
    missingId: {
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

      id = R.id.niuStateTireContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.niuStateTireFrontLabel;
      AppCompatTextView frontLabel = ViewBindings.findChildViewById(rootView, id);
      if (frontLabel == null) {
        break missingId;
      }

      id = R.id.niuStateTireFrontValue;
      RidingDataTextView frontValue = ViewBindings.findChildViewById(rootView, id);
      if (frontValue == null) {
        break missingId;
      }

      id = R.id.niuStateTireNonTv;
      AppCompatTextView tireNonText = ViewBindings.findChildViewById(rootView, id);
      if (tireNonText == null) {
        break missingId;
      }

      id = R.id.niuStateTireRearLabel;
      AppCompatTextView rearLabel = ViewBindings.findChildViewById(rootView, id);
      if (rearLabel == null) {
        break missingId;
      }

      id = R.id.niuStateTireRearValue;
      RidingDataTextView rearValue = ViewBindings.findChildViewById(rootView, id);
      if (rearValue == null) {
        break missingId;
      }

      // Arguments are positional and several share a type. Swapping frontLabel and rearLabel, for
      // example, would compile but bind each field to the other's view.
      return new NiuStateCardTirePressureCardViewBinding(rootView, icon, cardNameView, contentLayout,
          frontLabel, frontValue, tireNonText, rearLabel, rearValue);
    }
    // The message carries the full resource name of the first missing id in lookup order. For
    // example, if niuStateTireFrontValue and niuStateTireRearValue are both absent, only the front
    // one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
