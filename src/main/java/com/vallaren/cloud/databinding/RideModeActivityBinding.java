/*
 * Gives typed access to the ride_mode_activity layout: a background view, a title bar and two
 * option groups, each with an image, a selection image and a text. bind resolves nine children by
 * id in a fixed order and wraps the title bar root in a nested BaseTitlebarNewBinding. It returns
 * an instance only when every lookup succeeds, and otherwise throws a NullPointerException naming
 * the first absent id. The inflate overloads only create the tree and then delegate to bind.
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
import com.vallaren.cloud.view.compat.StatusBarView;

public final class RideModeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View because only the base type is needed for this id.
   */
  @NonNull
  public final View rideModeBg;

  @NonNull
  public final ImageView rideModeOne;

  @NonNull
  public final ImageView rideModeOneSelect;

  @NonNull
  public final TextView rideModeOneText;

  /**
   * StatusBarView comes from the app's own view package; bind only locates it and does not
   * configure it.
   */
  @NonNull
  public final StatusBarView rideModeStatusView;

  @NonNull
  public final BaseTitlebarNewBinding rideModeTitle;

  @NonNull
  public final ImageView rideModeTwo;

  @NonNull
  public final ImageView rideModeTwoSelect;

  @NonNull
  public final TextView rideModeTwoText;

  private RideModeActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View rideModeBg,
      @NonNull ImageView rideModeOne, @NonNull ImageView rideModeOneSelect,
      @NonNull TextView rideModeOneText, @NonNull StatusBarView rideModeStatusView,
      @NonNull BaseTitlebarNewBinding rideModeTitle, @NonNull ImageView rideModeTwo,
      @NonNull ImageView rideModeTwoSelect, @NonNull TextView rideModeTwoText) {
    this.rootView = rootView;
    this.rideModeBg = rideModeBg;
    this.rideModeOne = rideModeOne;
    this.rideModeOneSelect = rideModeOneSelect;
    this.rideModeOneText = rideModeOneText;
    this.rideModeStatusView = rideModeStatusView;
    this.rideModeTitle = rideModeTitle;
    this.rideModeTwo = rideModeTwo;
    this.rideModeTwoSelect = rideModeTwoSelect;
    this.rideModeTwoText = rideModeTwoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideModeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned instead of parent; a non-null parent still
    // provides layout params for the root.
    View root = inflater.inflate(R.layout.ride_mode_activity, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resource ids are snake_case, for example R.id.ride_mode_one_select, while the fields are
   * camelCase; the field order in the constructor follows the lookup order.
   */
  @NonNull
  public static RideModeActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom and the first null wins: if both ride_mode_one_select and
      // ride_mode_two are absent, the exception names ride_mode_one_select.
      id = R.id.ride_mode_bg;
      View rideModeBg = ViewBindings.findChildViewById(rootView, id);
      if (rideModeBg == null) {
        break missingId;
      }

      id = R.id.ride_mode_one;
      ImageView rideModeOne = ViewBindings.findChildViewById(rootView, id);
      if (rideModeOne == null) {
        break missingId;
      }

      id = R.id.ride_mode_one_select;
      ImageView rideModeOneSelect = ViewBindings.findChildViewById(rootView, id);
      if (rideModeOneSelect == null) {
        break missingId;
      }

      id = R.id.ride_mode_one_text;
      TextView rideModeOneText = ViewBindings.findChildViewById(rootView, id);
      if (rideModeOneText == null) {
        break missingId;
      }

      id = R.id.ride_mode_status_view;
      StatusBarView rideModeStatusView = ViewBindings.findChildViewById(rootView, id);
      if (rideModeStatusView == null) {
        break missingId;
      }

      id = R.id.ride_mode_title;
      View rideModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rideModeTitle == null) {
        break missingId;
      }
      // The nested binding is built from the found view, so the public field exposes the title
      // bar's own children, not the raw View.
      BaseTitlebarNewBinding binding_rideModeTitle = BaseTitlebarNewBinding.bind(rideModeTitle);

      id = R.id.ride_mode_two;
      ImageView rideModeTwo = ViewBindings.findChildViewById(rootView, id);
      if (rideModeTwo == null) {
        break missingId;
      }

      id = R.id.ride_mode_two_select;
      ImageView rideModeTwoSelect = ViewBindings.findChildViewById(rootView, id);
      if (rideModeTwoSelect == null) {
        break missingId;
      }

      id = R.id.ride_mode_two_text;
      TextView rideModeTwoText = ViewBindings.findChildViewById(rootView, id);
      if (rideModeTwoText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the inflated root is of another
      // type.
      return new RideModeActivityBinding((ConstraintLayout) rootView, rideModeBg, rideModeOne,
          rideModeOneSelect, rideModeOneText, rideModeStatusView, binding_rideModeTitle, rideModeTwo,
          rideModeTwoSelect, rideModeTwoText);
    }
    // Uses the id left by the last assignment before the break, so the message names the failing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
