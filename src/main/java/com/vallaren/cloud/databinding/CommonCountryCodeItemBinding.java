/*
 * Binds one country row layout. It holds a catalog label, a divider, a flag image, and name and
 * number texts, with the root LinearLayout exposed both as getRoot and as countryParentLayout.
 * inflate builds the row and passes its root to bind. bind looks up five children in order and
 * stops at the first one missing, throwing an exception that names its id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

/**
 * All fields are final and filled only by bind, so holding an instance means every row view was
 * present.
 */
public final class CommonCountryCodeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryCatalog;

  @NonNull
  public final View countryDivider;

  @NonNull
  public final ImageView countryFlagIv;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView countryNumber;

  @NonNull
  public final LinearLayout countryParentLayout;

  private CommonCountryCodeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countryCatalog, @NonNull View countryDivider,
      @NonNull ImageView countryFlagIv, @NonNull TextView countryName,
      @NonNull TextView countryNumber, @NonNull LinearLayout countryParentLayout) {
    this.rootView = rootView;
    this.countryCatalog = countryCatalog;
    this.countryDivider = countryDivider;
    this.countryFlagIv = countryFlagIv;
    this.countryName = countryName;
    this.countryNumber = countryNumber;
    this.countryParentLayout = countryParentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCountryCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCountryCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true calls addView on parent, so parent must then be non-null. With
    // false, parent only shapes the layout params.
    View root = inflater.inflate(R.layout.common_country_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCountryCodeItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // The order is catalog, divider, flag, name, then number. If the flag and the name are both
    // missing, the message names countryFlagIv, because the lookups stop there.
    missingId: {
      id = R.id.country_catalog;
      TextView countryCatalog = ViewBindings.findChildViewById(rootView, id);
      if (countryCatalog == null) {
        break missingId;
      }

      id = R.id.country_divider;
      View countryDivider = ViewBindings.findChildViewById(rootView, id);
      if (countryDivider == null) {
        break missingId;
      }

      id = R.id.countryFlagIv;
      ImageView countryFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagIv == null) {
        break missingId;
      }

      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.country_number;
      TextView countryNumber = ViewBindings.findChildViewById(rootView, id);
      if (countryNumber == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so countryParentLayout and getRoot are the same
      // LinearLayout. The cast throws ClassCastException for any other root type.
      LinearLayout countryParentLayout = (LinearLayout) rootView;

      return new CommonCountryCodeItemBinding((LinearLayout) rootView, countryCatalog,
          countryDivider, countryFlagIv, countryName, countryNumber, countryParentLayout);
    }
    // id holds whichever lookup failed last, which is the first missing one in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
