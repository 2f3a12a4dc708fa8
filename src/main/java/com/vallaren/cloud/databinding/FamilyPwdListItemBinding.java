/*
 * Binds one family_pwd_list_item view, whose root is a RelativeLayout holding a card layout and a
 * name text. inflate builds the item and bind resolves the two required children by ID.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class FamilyPwdListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView cardNameText;

  private FamilyPwdListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cardLayout, @NonNull TextView cardNameText) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.cardNameText = cardNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the item root has no container layout params until it is added
   * somewhere.
   */
  @NonNull
  public static FamilyPwdListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyPwdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A given parent only supplies layout params, and addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.family_pwd_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyPwdListItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Breaks with id holding whichever of clCard or tvCardName was not found first; clCard is
    // checked first.
    missingId: {
      id = R.id.clCard;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView cardNameText = ViewBindings.findChildViewById(rootView, id);
      if (cardNameText == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after both lookups. A missing child is reported before a
      // wrong root type causes a ClassCastException.
      return new FamilyPwdListItemBinding((RelativeLayout) rootView, cardLayout, cardNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
