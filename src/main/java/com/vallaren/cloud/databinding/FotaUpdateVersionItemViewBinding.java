/*
 * Gives typed access to one version row: a divider view and three text views. inflate creates the
 * row and calls bind, which requires all four children by id before constructing the object and
 * otherwise throws a NullPointerException naming the first absent id. getRoot returns the row's
 * ConstraintLayout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class FotaUpdateVersionItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View itemLine;

  @NonNull
  public final TextView versionDescTv;

  @NonNull
  public final TextView versionNameTv;

  @NonNull
  public final TextView versionValueTv;

  /**
   * Only bind calls this, after all four lookups succeed; the three TextView parameters share a
   * type, so their order must match the call in bind.
   */
  private FotaUpdateVersionItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemLine, @NonNull TextView versionDescTv, @NonNull TextView versionNameTv,
      @NonNull TextView versionValueTv) {
    this.rootView = rootView;
    this.itemLine = itemLine;
    this.versionDescTv = versionDescTv;
    this.versionNameTv = versionNameTv;
    this.versionValueTv = versionValueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotaUpdateVersionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotaUpdateVersionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use it for layout params only; the row is added
    // below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fota_update_version_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotaUpdateVersionItemViewBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    // The lookups run in declaration order; when itemLine and versionDescTv are found but
    // versionNameTv is absent, id is left at versionNameTv and the message names it.
    missingId: {
      id = R.id.itemLine;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.versionDescTv;
      TextView versionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (versionDescTv == null) {
        break missingId;
      }

      id = R.id.versionNameTv;
      TextView versionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (versionNameTv == null) {
        break missingId;
      }

      id = R.id.versionValueTv;
      TextView versionValueTv = ViewBindings.findChildViewById(rootView, id);
      if (versionValueTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new FotaUpdateVersionItemViewBinding((ConstraintLayout) rootView, itemLine,
          versionDescTv, versionNameTv, versionValueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
