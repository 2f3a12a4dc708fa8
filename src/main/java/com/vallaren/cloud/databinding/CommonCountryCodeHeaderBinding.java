/*
 * Binds the country list header layout. Its single looked-up child is the catalog TextView, and
 * the root is exposed twice: as getRoot and as countryParentLayout. inflate creates the layout and
 * hands its root to bind. bind throws with the id's resource name when the catalog view is
 * missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CommonCountryCodeHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView countryCatalog;

  @NonNull
  public final FrameLayout countryParentLayout;

  private CommonCountryCodeHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView countryCatalog, @NonNull FrameLayout countryParentLayout) {
    this.rootView = rootView;
    this.countryCatalog = countryCatalog;
    this.countryParentLayout = countryParentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCountryCodeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCountryCodeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that parent only supplies layout params. addView below does the
    // attaching, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_country_code_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCountryCodeHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.country_catalog;
      TextView countryCatalog = ViewBindings.findChildViewById(rootView, id);
      if (countryCatalog == null) {
        break missingId;
      }

      // This field is the root itself, not a child, and the cast fails with ClassCastException if
      // the root is not a FrameLayout.
      FrameLayout countryParentLayout = (FrameLayout) rootView;

      return new CommonCountryCodeHeaderBinding((FrameLayout) rootView, countryCatalog,
          countryParentLayout);
    }
    // This runs only when country_catalog was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
