/*
 * Binds the carlink card layout's icon and two text views by inflating the layout straight into a
 * caller-supplied parent and then finding the three children under that parent. inflate hands off
 * to bind, and the binding's root is the parent itself, so getRoot returns the container that was
 * passed in rather than a newly created view.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class NiuStateCardCarlinkCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView niuStateCardIcon;

  @NonNull
  public final AppCompatTextView niuStateCardNameTv;

  @NonNull
  public final AppCompatTextView niuStateCarlinkSeeAllTv;

  private NiuStateCardCarlinkCardViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView niuStateCardIcon, @NonNull AppCompatTextView niuStateCardNameTv,
      @NonNull AppCompatTextView niuStateCarlinkSeeAllTv) {
    this.rootView = rootView;
    this.niuStateCardIcon = niuStateCardIcon;
    this.niuStateCardNameTv = niuStateCardNameTv;
    this.niuStateCarlinkSeeAllTv = niuStateCarlinkSeeAllTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateCardCarlinkCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent,
    // which is why bind then runs on parent rather than on the returned view.
    inflater.inflate(R.layout.niu_state_card_carlink_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NiuStateCardCarlinkCardViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id holds the first missing ID. If both
    // the icon and the name view are absent, the icon's ID is the one reported.
    missingId: {
      id = R.id.niuStateCardIcon;
      AppCompatImageView niuStateCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardIcon == null) {
        break missingId;
      }

      id = R.id.niuStateCardNameTv;
      AppCompatTextView niuStateCardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardNameTv == null) {
        break missingId;
      }

      id = R.id.niuStateCarlinkSeeAllTv;
      AppCompatTextView niuStateCarlinkSeeAllTv = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCarlinkSeeAllTv == null) {
        break missingId;
      }

      return new NiuStateCardCarlinkCardViewBinding(rootView, niuStateCardIcon, niuStateCardNameTv,
          niuStateCarlinkSeeAllTv);
    }
    // getResourceName turns the int ID into its full package:type/name form so the exception
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
