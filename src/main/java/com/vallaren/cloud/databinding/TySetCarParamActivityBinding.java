/*
 * Holds typed references to the ty_set_car_param_activity layout: its ConstraintLayout root,
 * thirteen child views and a nested title bar binding. Both inflate overloads inflate the layout
 * and pass its root to bind, which can also be called alone on a root that is already inflated.
 * bind looks up each child by id and builds the nested binding, then calls the private
 * constructor. A built instance therefore never holds a null view, and a missing child ends
 * binding with a NullPointerException that names that child's resource.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

/**
 * All fields are final and assigned once in the private constructor, so the references never
 * change after bind returns.
 */
public final class TySetCarParamActivityBinding implements ViewBinding {
  /**
   * The inflated root, kept private and reached only through getRoot; bind casts it to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout batteryTypeLayout;

  @NonNull
  public final TextView batteryTypeValueTv;

  @NonNull
  public final EditText batteryUEt;

  @NonNull
  public final ConstraintLayout batteryULayout;

  @NonNull
  public final TextView batteryUTitleTv;

  @NonNull
  public final TextView batteryUnitTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final ConstraintLayout tireSizeLayout;

  @NonNull
  public final TextView tireSizeTitleTv;

  @NonNull
  public final TextView tireSizeUnitTv;

  @NonNull
  public final EditText tireSizeValueEt;

  /**
   * This is not a view but the binding returned by BaseTitlebarNewBinding.bind for the view found
   * under R.id.titleView.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleView;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private TySetCarParamActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout batteryTypeLayout, @NonNull TextView batteryTypeValueTv,
      @NonNull EditText batteryUEt, @NonNull ConstraintLayout batteryULayout,
      @NonNull TextView batteryUTitleTv, @NonNull TextView batteryUnitTv, @NonNull TextView descTv,
      @NonNull TextView nextTv, @NonNull StatusBarView statusBarView,
      @NonNull ConstraintLayout tireSizeLayout, @NonNull TextView tireSizeTitleTv,
      @NonNull TextView tireSizeUnitTv, @NonNull EditText tireSizeValueEt,
      @NonNull BaseTitlebarNewBinding titleView) {
    this.rootView = rootView;
    this.batteryTypeLayout = batteryTypeLayout;
    this.batteryTypeValueTv = batteryTypeValueTv;
    this.batteryUEt = batteryUEt;
    this.batteryULayout = batteryULayout;
    this.batteryUTitleTv = batteryUTitleTv;
    this.batteryUnitTv = batteryUnitTv;
    this.descTv = descTv;
    this.nextTv = nextTv;
    this.statusBarView = statusBarView;
    this.tireSizeLayout = tireSizeLayout;
    this.tireSizeTitleTv = tireSizeTitleTv;
    this.tireSizeUnitTv = tireSizeUnitTv;
    this.tireSizeValueEt = tireSizeValueEt;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent until it is added to
   * one.
   */
  @NonNull
  public static TySetCarParamActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TySetCarParamActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false; a non-null parent only supplies layout params
    // for the root, and any attaching is done separately below.
    View root = inflater.inflate(R.layout.ty_set_car_param_activity, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static TySetCarParamActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      // id always holds the id just tried. If batteryUEt is absent, the first two lookups succeed,
      // the break leaves id at R.id.batteryUEt, and the message names that resource.
      id = R.id.batteryTypeLayout;
      ConstraintLayout batteryTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryTypeLayout == null) {
        break missingId;
      }

      id = R.id.batteryTypeValueTv;
      TextView batteryTypeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryTypeValueTv == null) {
        break missingId;
      }

      id = R.id.batteryUEt;
      EditText batteryUEt = ViewBindings.findChildViewById(rootView, id);
      if (batteryUEt == null) {
        break missingId;
      }

      id = R.id.batteryULayout;
      ConstraintLayout batteryULayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryULayout == null) {
        break missingId;
      }

      id = R.id.batteryUTitleTv;
      TextView batteryUTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryUTitleTv == null) {
        break missingId;
      }

      id = R.id.batteryUnitTv;
      TextView batteryUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryUnitTv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.nextTv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tireSizeLayout;
      ConstraintLayout tireSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tireSizeLayout == null) {
        break missingId;
      }

      id = R.id.tireSizeTitleTv;
      TextView tireSizeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tireSizeTitleTv == null) {
        break missingId;
      }

      id = R.id.tireSizeUnitTv;
      TextView tireSizeUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (tireSizeUnitTv == null) {
        break missingId;
      }

      id = R.id.tireSizeValueEt;
      EditText tireSizeValueEt = ViewBindings.findChildViewById(rootView, id);
      if (tireSizeValueEt == null) {
        break missingId;
      }

      id = R.id.titleView;
      // Looked up as a plain View and handed to BaseTitlebarNewBinding.bind; any exception from
      // that call propagates out of this method.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      BaseTitlebarNewBinding binding_titleView = BaseTitlebarNewBinding.bind(titleView);

      // The cast runs only after every lookup has succeeded, so a root of another class fails with
      // ClassCastException rather than with the missing-view error.
      return new TySetCarParamActivityBinding((ConstraintLayout) rootView, batteryTypeLayout,
          batteryTypeValueTv, batteryUEt, batteryULayout, batteryUTitleTv, batteryUnitTv, descTv,
          nextTv, statusBarView, tireSizeLayout, tireSizeTitleTv, tireSizeUnitTv, tireSizeValueEt,
          binding_titleView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, and throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
