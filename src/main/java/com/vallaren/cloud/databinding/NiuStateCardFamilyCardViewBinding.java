/*
 * Holds typed references to the six views of the niu_state_card_family_card_view layout, so
 * callers can reach them without repeated id lookups. inflate adds the layout's views into a
 * caller-supplied parent and then passes that same parent to bind, which makes the parent the
 * binding's root. bind looks up each id in a fixed order. It either builds the binding with all
 * six views or throws, naming the first id it could not find.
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

public final class NiuStateCardFamilyCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView familyMembersValue;

  @NonNull
  public final AppCompatTextView familyNfcLabel;

  @NonNull
  public final AppCompatTextView familyNfcValue;

  @NonNull
  public final AppCompatTextView familyPwdValue;

  @NonNull
  public final AppCompatImageView niuStateCardIcon;

  @NonNull
  public final AppCompatTextView niuStateCardNameTv;

  private NiuStateCardFamilyCardViewBinding(@NonNull View rootView,
      @NonNull AppCompatTextView familyMembersValue, @NonNull AppCompatTextView familyNfcLabel,
      @NonNull AppCompatTextView familyNfcValue, @NonNull AppCompatTextView familyPwdValue,
      @NonNull AppCompatImageView niuStateCardIcon, @NonNull AppCompatTextView niuStateCardNameTv) {
    this.rootView = rootView;
    this.familyMembersValue = familyMembersValue;
    this.familyNfcLabel = familyNfcLabel;
    this.familyNfcValue = familyNfcValue;
    this.familyPwdValue = familyPwdValue;
    this.niuStateCardIcon = niuStateCardIcon;
    this.niuStateCardNameTv = niuStateCardNameTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateCardFamilyCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message "parent" before inflating. The layout's views
    // are added to this parent and then searched for, so a null parent could hold nothing.
    Objects.requireNonNull(parent, "parent");
    // Because the root argument is non-null, LayoutInflater attaches the inflated views to parent
    // itself, so no separate addView call is needed.
    inflater.inflate(R.layout.niu_state_card_family_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NiuStateCardFamilyCardViewBinding bind(@NonNull View rootView) {
    // id is set just before each search. When a lookup fails and control breaks out of the
    // labelled block, id still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.familyMembersValue;
      // The lookup searches the views below rootView. If a view has this id but a different type,
      // the assignment throws ClassCastException instead of yielding null.
      AppCompatTextView familyMembersValue = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersValue == null) {
        break missingId;
      }

      id = R.id.familyNfcLabel;
      AppCompatTextView familyNfcLabel = ViewBindings.findChildViewById(rootView, id);
      if (familyNfcLabel == null) {
        break missingId;
      }

      id = R.id.familyNfcValue;
      AppCompatTextView familyNfcValue = ViewBindings.findChildViewById(rootView, id);
      if (familyNfcValue == null) {
        break missingId;
      }

      id = R.id.familyPwdValue;
      AppCompatTextView familyPwdValue = ViewBindings.findChildViewById(rootView, id);
      if (familyPwdValue == null) {
        break missingId;
      }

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

      // Reached only when all six lookups returned a view.
      return new NiuStateCardFamilyCardViewBinding(rootView, familyMembersValue, familyNfcLabel,
          familyNfcValue, familyPwdValue, niuStateCardIcon, niuStateCardNameTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable. Only the first missing id in lookup order is reported, even if later ones
    // are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
