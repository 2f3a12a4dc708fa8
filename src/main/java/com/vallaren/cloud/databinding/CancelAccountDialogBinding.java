/*
 * Provides typed access to the cancel_account_dialog layout: a title TextView, four description
 * TextViews and three description icons under a ConstraintLayout root. inflate inflates the
 * layout, adds it to parent only when asked, and hands the root to bind. bind finds the eight
 * children by id in a fixed order and throws a NullPointerException carrying the resource name of
 * the first one not present. On success the binding just keeps the references.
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

public final class CancelAccountDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView decs1Tv;

  @NonNull
  public final TextView decs2Tv;

  @NonNull
  public final TextView decs3Tv;

  @NonNull
  public final TextView decs4Tv;

  @NonNull
  public final ImageView descIcon1;

  @NonNull
  public final ImageView descIcon2;

  @NonNull
  public final ImageView descIcon3;

  @NonNull
  public final TextView titleTv1;

  private CancelAccountDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView decs1Tv, @NonNull TextView decs2Tv, @NonNull TextView decs3Tv,
      @NonNull TextView decs4Tv, @NonNull ImageView descIcon1, @NonNull ImageView descIcon2,
      @NonNull ImageView descIcon3, @NonNull TextView titleTv1) {
    this.rootView = rootView;
    this.decs1Tv = decs1Tv;
    this.decs2Tv = decs2Tv;
    this.decs3Tv = decs3Tv;
    this.decs4Tv = decs4Tv;
    this.descIcon1 = descIcon1;
    this.descIcon2 = descIcon2;
    this.descIcon3 = descIcon3;
    this.titleTv1 = titleTv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches the root itself. parent is used for layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cancel_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelAccountDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is decs1Tv to decs4Tv, then descIcon1 to descIcon3, then titleTv1. Each
    // step sets id before searching, so a break leaves it on the missing view.
    missingId: {
      id = R.id.decs1Tv;
      TextView decs1Tv = ViewBindings.findChildViewById(rootView, id);
      if (decs1Tv == null) {
        break missingId;
      }

      id = R.id.decs2Tv;
      TextView decs2Tv = ViewBindings.findChildViewById(rootView, id);
      if (decs2Tv == null) {
        break missingId;
      }

      id = R.id.decs3Tv;
      TextView decs3Tv = ViewBindings.findChildViewById(rootView, id);
      if (decs3Tv == null) {
        break missingId;
      }

      id = R.id.decs4Tv;
      TextView decs4Tv = ViewBindings.findChildViewById(rootView, id);
      if (decs4Tv == null) {
        break missingId;
      }

      // The icons are typed as ImageView, so a view with this id of another class throws
      // ClassCastException at this assignment.
      id = R.id.descIcon1;
      ImageView descIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (descIcon1 == null) {
        break missingId;
      }

      id = R.id.descIcon2;
      ImageView descIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (descIcon2 == null) {
        break missingId;
      }

      id = R.id.descIcon3;
      ImageView descIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (descIcon3 == null) {
        break missingId;
      }

      id = R.id.titleTv1;
      TextView titleTv1 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check; reaching this line means all eight
      // children were found.
      return new CancelAccountDialogBinding((ConstraintLayout) rootView, decs1Tv, decs2Tv, decs3Tv,
          decs4Tv, descIcon1, descIcon2, descIcon3, titleTv1);
    }
    // Only runs after a break, using the id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
