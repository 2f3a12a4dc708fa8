/*
 * Inflates the family main screen layout or wraps an existing copy of it, exposing three
 * CardSwitchLayout rows, the root, and a nested binding for a title bar. bind finds each child in
 * order and passes the found title view to BaseTitlebarNewBinding.bind, so the title bar's own
 * children are bound too. A missing view in the top-level lookups throws an exception that names
 * that view.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.CardSwitchLayout;

public final class FamilyMainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CardSwitchLayout familyMainNfc;

  @NonNull
  public final CardSwitchLayout familyMainPwd;

  @NonNull
  public final CardSwitchLayout familyMainUser;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding built from the title view rather than the view itself, so callers reach the
   * title bar's children through it.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  private FamilyMainActivityBinding(@NonNull ConstraintLayout rootView_,
      @NonNull CardSwitchLayout familyMainNfc, @NonNull CardSwitchLayout familyMainPwd,
      @NonNull CardSwitchLayout familyMainUser, @NonNull ConstraintLayout rootView,
      @NonNull BaseTitlebarNewBinding titleLayout) {
    this.rootView_ = rootView_;
    this.familyMainNfc = familyMainNfc;
    this.familyMainPwd = familyMainPwd;
    this.familyMainUser = familyMainUser;
    this.rootView = rootView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FamilyMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMainActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.familyMainNfc;
      CardSwitchLayout familyMainNfc = ViewBindings.findChildViewById(rootView, id);
      if (familyMainNfc == null) {
        break missingId;
      }

      id = R.id.familyMainPwd;
      CardSwitchLayout familyMainPwd = ViewBindings.findChildViewById(rootView, id);
      if (familyMainPwd == null) {
        break missingId;
      }

      id = R.id.familyMainUser;
      CardSwitchLayout familyMainUser = ViewBindings.findChildViewById(rootView, id);
      if (familyMainUser == null) {
        break missingId;
      }

      // The cast happens after the three card lookups, so a root of another type raises
      // ClassCastException only once all three have been found.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after the titleLayout view is found. Any exception that
      // BaseTitlebarNewBinding.bind throws passes out of this method unchanged, since nothing here
      // catches it.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      // The root appears twice in the argument list: once as the private root and once, through
      // rootView_, as the public rootView field.
      return new FamilyMainActivityBinding((ConstraintLayout) rootView, familyMainNfc,
          familyMainPwd, familyMainUser, rootView_, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
