/*
 * Gives typed access to the eight views of the niu_state_card_riding_data_card_view layout: an
 * icon, a name, a content container, and label and value texts for recent distance, recent
 * duration and total distance. inflate attaches the layout to a required parent and hands that
 * parent to bind. bind resolves the ids in a fixed order, so the first id that fails to resolve is
 * the one named in the thrown NullPointerException. Later ids are not checked once one fails.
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

public final class NiuStateCardRidingDataCardViewBinding implements ViewBinding {
  /**
   * The view bind searched, which after inflate is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView niuStateCardIcon;

  @NonNull
  public final AppCompatTextView niuStateCardNameTv;

  /**
   * This must be a ConstraintLayout. A layout that declares this id with another class fails the
   * cast in bind.
   */
  @NonNull
  public final ConstraintLayout niuStateRidingDataContentLayout;

  /**
   * The three value fields use RidingDataTextView, while the labels use AppCompatTextView. A
   * layout that declares a value as a plain text view makes bind throw ClassCastException.
   */
  @NonNull
  public final RidingDataTextView ridingCardRecentDistanceValue;

  @NonNull
  public final AppCompatTextView ridingCardRecentDurationLabel;

  @NonNull
  public final RidingDataTextView ridingCardRecentDurationValue;

  @NonNull
  public final AppCompatTextView ridingCardTotalDistanceLabel;

  @NonNull
  public final RidingDataTextView ridingCardTotalDistanceValue;

  private NiuStateCardRidingDataCardViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView niuStateCardIcon, @NonNull AppCompatTextView niuStateCardNameTv,
      @NonNull ConstraintLayout niuStateRidingDataContentLayout,
      @NonNull RidingDataTextView ridingCardRecentDistanceValue,
      @NonNull AppCompatTextView ridingCardRecentDurationLabel,
      @NonNull RidingDataTextView ridingCardRecentDurationValue,
      @NonNull AppCompatTextView ridingCardTotalDistanceLabel,
      @NonNull RidingDataTextView ridingCardTotalDistanceValue) {
    this.rootView = rootView;
    this.niuStateCardIcon = niuStateCardIcon;
    this.niuStateCardNameTv = niuStateCardNameTv;
    this.niuStateRidingDataContentLayout = niuStateRidingDataContentLayout;
    this.ridingCardRecentDistanceValue = ridingCardRecentDistanceValue;
    this.ridingCardRecentDurationLabel = ridingCardRecentDurationLabel;
    this.ridingCardRecentDurationValue = ridingCardRecentDurationValue;
    this.ridingCardTotalDistanceLabel = ridingCardTotalDistanceLabel;
    this.ridingCardTotalDistanceValue = ridingCardTotalDistanceValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateCardRidingDataCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating.
    Objects.requireNonNull(parent, "parent");
    // A non-null root makes the inflater attach the views to parent, so they can be found by bind.
    inflater.inflate(R.layout.niu_state_card_riding_data_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NiuStateCardRidingDataCardViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it still holds the failing id when control breaks out of the
    // labelled block.
    int id;
    missingId: {
      id = R.id.niuStateCardIcon;
      // The lookup searches below rootView. A hit of the wrong class fails at the assignment
      // instead of returning null.
      AppCompatImageView niuStateCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardIcon == null) {
        break missingId;
      }

      id = R.id.niuStateCardNameTv;
      AppCompatTextView niuStateCardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardNameTv == null) {
        break missingId;
      }

      id = R.id.niuStateRidingDataContentLayout;
      ConstraintLayout niuStateRidingDataContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (niuStateRidingDataContentLayout == null) {
        break missingId;
      }

      id = R.id.ridingCardRecentDistanceValue;
      RidingDataTextView ridingCardRecentDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (ridingCardRecentDistanceValue == null) {
        break missingId;
      }

      id = R.id.ridingCardRecentDurationLabel;
      AppCompatTextView ridingCardRecentDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (ridingCardRecentDurationLabel == null) {
        break missingId;
      }

      id = R.id.ridingCardRecentDurationValue;
      RidingDataTextView ridingCardRecentDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (ridingCardRecentDurationValue == null) {
        break missingId;
      }

      id = R.id.ridingCardTotalDistanceLabel;
      AppCompatTextView ridingCardTotalDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (ridingCardTotalDistanceLabel == null) {
        break missingId;
      }

      id = R.id.ridingCardTotalDistanceValue;
      RidingDataTextView ridingCardTotalDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (ridingCardTotalDistanceValue == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new NiuStateCardRidingDataCardViewBinding(rootView, niuStateCardIcon, niuStateCardNameTv,
          niuStateRidingDataContentLayout, ridingCardRecentDistanceValue, ridingCardRecentDurationLabel,
          ridingCardRecentDurationValue, ridingCardTotalDistanceLabel, ridingCardTotalDistanceValue);
    }
    // Turns the failing id into its package:type/entry name. For example, if only the last value
    // view is missing, the message names ridingCardTotalDistanceValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
