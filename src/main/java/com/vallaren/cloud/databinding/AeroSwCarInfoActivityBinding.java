/*
 * Gives typed references to the views of the aero_sw_car_info_activity layout, so callers use
 * fields instead of repeated id lookups. Either inflate overload builds the layout and passes its
 * root to bind. bind resolves eleven child views by id and gives them, with the root, to the
 * private constructor. Callers may also call bind directly on a view they inflated themselves. The
 * root must be a LinearLayout and every listed id must be present; otherwise bind throws rather
 * than returning a partly filled object.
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

import com.vallaren.aero.view.EditTextMenuLayout;
import com.vallaren.aero.view.EditTextMenuLayout2;
import com.vallaren.aero.view.MenuLayout;
import com.vallaren.cloud.R;

public final class AeroSwCarInfoActivityBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final MenuLayout carFrameSizeMenu;

  @NonNull
  public final EditTextMenuLayout carNameEditMenu;

  @NonNull
  public final MenuLayout carTypeMenu;

  @NonNull
  public final EditTextMenuLayout2 carWeightMenu;

  @NonNull
  public final EditTextMenuLayout2 crankLengthMenu;

  @NonNull
  public final LinearLayout inputCarNameLayout;

  @NonNull
  public final LinearLayout totalMileageLayout;

  @NonNull
  public final MenuLayout totalMileageMenu;

  @NonNull
  public final LinearLayout userThisCarLayout;

  @NonNull
  public final MenuLayout userThisCarMenu;

  @NonNull
  public final EditTextMenuLayout2 wheelSizeMenu;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is stored as
   * null. Several arguments share a type, so the order here must match the call in bind: a swap
   * would still compile but would bind the wrong view.
   */
  private AeroSwCarInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MenuLayout carFrameSizeMenu, @NonNull EditTextMenuLayout carNameEditMenu,
      @NonNull MenuLayout carTypeMenu, @NonNull EditTextMenuLayout2 carWeightMenu,
      @NonNull EditTextMenuLayout2 crankLengthMenu, @NonNull LinearLayout inputCarNameLayout,
      @NonNull LinearLayout totalMileageLayut, @NonNull MenuLayout totalMileageMenu,
      @NonNull LinearLayout userThisCarLayout, @NonNull MenuLayout userThisCarMenu,
      @NonNull EditTextMenuLayout2 wheelSizeMenu) {
    this.rootLayout = rootView;
    this.carFrameSizeMenu = carFrameSizeMenu;
    this.carNameEditMenu = carNameEditMenu;
    this.carTypeMenu = carTypeMenu;
    this.carWeightMenu = carWeightMenu;
    this.crankLengthMenu = crankLengthMenu;
    this.inputCarNameLayout = inputCarNameLayout;
    // The id and parameter are spelled totalMileageLayut, while the field is totalMileageLayout.
    // Renaming the id in the layout also means changing R.id.totalMileageLayut in bind.
    this.totalMileageLayout = totalMileageLayut;
    this.totalMileageMenu = totalMileageMenu;
    this.userThisCarLayout = userThisCarLayout;
    this.userThisCarMenu = userThisCarMenu;
    this.wheelSizeMenu = wheelSizeMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AeroSwCarInfoActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, the code below still knows which
    // lookup failed.
    int id;
    // Each lookup breaks out on the first null and skips the rest. For example, if carTypeMenu is
    // absent, the first two views have already been found, the later eight are never searched, and
    // id still holds R.id.carTypeMenu.
    missingId: {
      id = R.id.carFrameSizeMenu;
      MenuLayout carFrameSizeMenu = ViewBindings.findChildViewById(rootView, id);
      if (carFrameSizeMenu == null) {
        break missingId;
      }

      id = R.id.carNameEditMenu;
      EditTextMenuLayout carNameEditMenu = ViewBindings.findChildViewById(rootView, id);
      if (carNameEditMenu == null) {
        break missingId;
      }

      id = R.id.carTypeMenu;
      MenuLayout carTypeMenu = ViewBindings.findChildViewById(rootView, id);
      if (carTypeMenu == null) {
        break missingId;
      }

      id = R.id.carWeightMenu;
      EditTextMenuLayout2 carWeightMenu = ViewBindings.findChildViewById(rootView, id);
      if (carWeightMenu == null) {
        break missingId;
      }

      id = R.id.crankLengthMenu;
      EditTextMenuLayout2 crankLengthMenu = ViewBindings.findChildViewById(rootView, id);
      if (crankLengthMenu == null) {
        break missingId;
      }

      id = R.id.inputCarNameLayout;
      LinearLayout inputCarNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCarNameLayout == null) {
        break missingId;
      }

      id = R.id.totalMileageLayut;
      LinearLayout totalMileageLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalMileageLayout == null) {
        break missingId;
      }

      id = R.id.totalMileageMenu;
      MenuLayout totalMileageMenu = ViewBindings.findChildViewById(rootView, id);
      if (totalMileageMenu == null) {
        break missingId;
      }

      id = R.id.userThisCarLayout;
      LinearLayout userThisCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (userThisCarLayout == null) {
        break missingId;
      }

      id = R.id.userThisCarMenu;
      MenuLayout userThisCarMenu = ViewBindings.findChildViewById(rootView, id);
      if (userThisCarMenu == null) {
        break missingId;
      }

      id = R.id.wheelSizeMenu;
      EditTextMenuLayout2 wheelSizeMenu = ViewBindings.findChildViewById(rootView, id);
      if (wheelSizeMenu == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // even when all ids were found.
      return new AeroSwCarInfoActivityBinding((LinearLayout) rootView, carFrameSizeMenu,
          carNameEditMenu, carTypeMenu, carWeightMenu, crankLengthMenu, inputCarNameLayout,
          totalMileageLayout, totalMileageMenu, userThisCarLayout, userThisCarMenu, wheelSizeMenu);
    }
    // Reached only through a break. The numeric id is turned into its resource name, of the form
    // package:id/entry, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AeroSwCarInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroSwCarInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get layout parameters generated from it, while attaching is
    // left to the explicit addView below. With attachToParent true, a non-null parent is required.
    View root = inflater.inflate(R.layout.aero_sw_car_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
