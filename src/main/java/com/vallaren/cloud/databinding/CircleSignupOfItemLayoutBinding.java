/*
 * Binds the circle_signup_of_item_layout layout, a RelativeLayout root with two TextViews and an
 * EditText. Both inflate overloads inflate the layout detached and hand the new root to bind; the
 * second overload first adds it to the given parent on request. bind looks up the three children
 * in order and constructs the binding only if all exist.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CircleSignupOfItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView signupName;

  @NonNull
  public final TextView signupTips;

  @NonNull
  public final EditText signupValue;

  private CircleSignupOfItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView signupName, @NonNull TextView signupTips, @NonNull EditText signupValue) {
    this.rootView = rootView;
    this.signupName = signupName;
    this.signupTips = signupTips;
    this.signupValue = signupValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleSignupOfItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleSignupOfItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // and bind expects that root to be a RelativeLayout.
    View root = inflater.inflate(R.layout.circle_signup_of_item_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent throws here, so that combination needs a real
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleSignupOfItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.signup_name;
      TextView signupName = ViewBindings.findChildViewById(rootView, id);
      if (signupName == null) {
        break missingId;
      }

      id = R.id.signup_tips;
      TextView signupTips = ViewBindings.findChildViewById(rootView, id);
      if (signupTips == null) {
        break missingId;
      }

      id = R.id.signup_value;
      EditText signupValue = ViewBindings.findChildViewById(rootView, id);
      if (signupValue == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root of another type throws
      // ClassCastException at this point.
      return new CircleSignupOfItemLayoutBinding((RelativeLayout) rootView, signupName, signupTips,
          signupValue);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
