/*
 * Inflates or wraps a layout whose root is a LinearLayout and finds four MenuLayout children in it
 * by id, keeping them as final fields so callers need not look them up again. Both inflate
 * overloads end in bind, which checks the children in a fixed order and throws on the first one
 * that is missing. The constructor is private, so every instance comes from bind with all four
 * views present.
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

import com.vallaren.aero.view.MenuLayout;
import com.vallaren.cloud.R;

public final class AeroMainConfigureActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuLayout commonSettingBtnLayout;

  @NonNull
  public final MenuLayout ridingModeBtnLayout;

  @NonNull
  public final MenuLayout sensorBtnLayout;

  @NonNull
  public final MenuLayout userBtnLayout;

  private AeroMainConfigureActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MenuLayout commonSettingBtnLayout, @NonNull MenuLayout ridingModeBtnLayout,
      @NonNull MenuLayout sensorBtnLayout, @NonNull MenuLayout userBtnLayout) {
    this.rootView = rootView;
    this.commonSettingBtnLayout = commonSettingBtnLayout;
    this.ridingModeBtnLayout = ridingModeBtnLayout;
    this.sensorBtnLayout = sensorBtnLayout;
    this.userBtnLayout = userBtnLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroMainConfigureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroMainConfigureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated view itself rather
    // than the parent, which is what bind must search; attaching is done by hand below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.aero_main_configure_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroMainConfigureActivityBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // The labelled block lets any failed lookup jump past the constructor to the error path,
    // leaving id set to the view that failed; only a full set of four views reaches the return.
    missingId: {
      id = R.id.commonSettingBtnLayout;
      MenuLayout commonSettingBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonSettingBtnLayout == null) {
        break missingId;
      }

      id = R.id.ridingModeBtnLayout;
      MenuLayout ridingModeBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (ridingModeBtnLayout == null) {
        break missingId;
      }

      id = R.id.sensorBtnLayout;
      MenuLayout sensorBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (sensorBtnLayout == null) {
        break missingId;
      }

      id = R.id.userBtnLayout;
      MenuLayout userBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (userBtnLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AeroMainConfigureActivityBinding((LinearLayout) rootView, commonSettingBtnLayout,
          ridingModeBtnLayout, sensorBtnLayout, userBtnLayout);
    }
    // getResourceName turns the integer id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
