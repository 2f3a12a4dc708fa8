/*
 * Binds the second step layout, a LinearLayout with three TextViews for car ownership, income and
 * profession, to typed fields. inflate creates the tree and always routes through bind, which
 * checks tv_hascar, tv_income and tv_profession in that order and fails fast on the first absent
 * one, so callers never see a binding with a null field.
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

public final class InputUserMoreinfoStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hasCar;

  @NonNull
  public final TextView income;

  @NonNull
  public final TextView profession;

  /**
   * Private so that a binding is only produced by bind after all three lookups succeed.
   */
  private InputUserMoreinfoStep2Binding(@NonNull LinearLayout rootView, @NonNull TextView hasCar,
      @NonNull TextView income, @NonNull TextView profession) {
    this.rootView = rootView;
    this.hasCar = hasCar;
    this.income = income;
    this.profession = profession;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputUserMoreinfoStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputUserMoreinfoStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_user_moreinfo_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputUserMoreinfoStep2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    // Order matters for the error: if both tv_income and tv_profession are absent, only tv_income
    // is reported, because the break happens before tv_profession is tried.
    missingId: {
      id = R.id.tv_hascar;
      TextView hasCar = ViewBindings.findChildViewById(rootView, id);
      if (hasCar == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView income = ViewBindings.findChildViewById(rootView, id);
      if (income == null) {
        break missingId;
      }

      id = R.id.tv_profession;
      TextView profession = ViewBindings.findChildViewById(rootView, id);
      if (profession == null) {
        break missingId;
      }

      return new InputUserMoreinfoStep2Binding((LinearLayout) rootView, hasCar, income,
          profession);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
