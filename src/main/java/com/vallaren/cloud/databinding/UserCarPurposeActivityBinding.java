/*
 * Binds the user_car_purpose_activity layout to a single field: the CarPurposeLayout under
 * R.id.purposeLayout, inside a LinearLayout root that getRoot returns. The inflate overloads
 * inflate the layout and defer to bind. bind throws a NullPointerException naming the id when
 * purposeLayout is absent, and otherwise builds the binding.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.user.view.CarPurposeLayout;

public final class UserCarPurposeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CarPurposeLayout purposeLayout;

  private UserCarPurposeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CarPurposeLayout purposeLayout) {
    this.rootView = rootView;
    this.purposeLayout = purposeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCarPurposeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCarPurposeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. A non-null parent only supplies layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.user_car_purpose_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCarPurposeActivityBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to report its id.
    int id;
    missingId: {
      id = R.id.purposeLayout;
      CarPurposeLayout purposeLayout = ViewBindings.findChildViewById(rootView, id);
      if (purposeLayout == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the lookup, so a root of another class surfaces as a
      // ClassCastException.
      return new UserCarPurposeActivityBinding((LinearLayout) rootView, purposeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
