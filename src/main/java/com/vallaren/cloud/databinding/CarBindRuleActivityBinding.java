/*
 * Binds the car_bind_rule_activity layout: two text views and a nested title-bar binding under a
 * LinearLayout root. inflate builds the tree and calls bind, which resolves each child in order
 * and throws a NullPointerException naming the first missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CarBindRuleActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindruleValue;

  @NonNull
  public final TextView ruleTitle;

  /**
   * Holds a BaseTitlebarNewBinding rather than a View, so the title's own children are typed
   * fields of that object.
   */
  @NonNull
  public final BaseTitlebarNewBinding title;

  private CarBindRuleActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bindruleValue, @NonNull TextView ruleTitle,
      @NonNull BaseTitlebarNewBinding title) {
    this.rootView = rootView;
    this.bindruleValue = bindruleValue;
    this.ruleTitle = ruleTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarBindRuleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarBindRuleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the LinearLayout root that bind casts; a
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.car_bind_rule_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarBindRuleActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bindrule_value;
      TextView bindruleValue = ViewBindings.findChildViewById(rootView, id);
      if (bindruleValue == null) {
        break missingId;
      }

      id = R.id.rule_title;
      TextView ruleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitle == null) {
        break missingId;
      }

      id = R.id.title;
      // Only checked for presence here; BaseTitlebarNewBinding.bind on the next line does the
      // child lookups within it.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      BaseTitlebarNewBinding binding_title = BaseTitlebarNewBinding.bind(title);

      return new CarBindRuleActivityBinding((LinearLayout) rootView, bindruleValue, ruleTitle,
          binding_title);
    }
    // Turns the numeric id left by the break into its resource name. For example, a missing
    // rule_title yields a name ending in id/rule_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
