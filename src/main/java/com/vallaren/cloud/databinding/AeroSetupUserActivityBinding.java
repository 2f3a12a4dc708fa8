/*
 * Holds the views of a user and bike setup screen whose root is a FrameLayout: six MenuLayout
 * entries, an EditTextMenuLayout, a TextView, a LinearLayout and a ScrollView. inflate builds the
 * layout and hands it to bind, which checks ten child IDs in a fixed order and either calls the
 * private constructor or throws a NullPointerException naming the first missing ID. Callers then
 * work with the public final fields, which never change after construction.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.aero.view.EditTextMenuLayout;
import com.vallaren.aero.view.MenuLayout;
import com.vallaren.cloud.R;

public final class AeroSetupUserActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MenuLayout carFrameSizeMenu;

  @NonNull
  public final EditTextMenuLayout carNameEditMenu;

  @NonNull
  public final MenuLayout carTypeMenu;

  @NonNull
  public final TextView completeBtn;

  @NonNull
  public final LinearLayout inputCarNameLayout;

  @NonNull
  public final ScrollView menuContainerLayout;

  @NonNull
  public final MenuLayout userBirthdayMenu;

  @NonNull
  public final MenuLayout userHeightMenu;

  @NonNull
  public final MenuLayout userSexMenu;

  @NonNull
  public final MenuLayout userWeightMenu;

  /**
   * Private, so instances arise only in bind once all ten views have been found.
   */
  private AeroSetupUserActivityBinding(@NonNull FrameLayout rootView,
      @NonNull MenuLayout carFrameSizeMenu, @NonNull EditTextMenuLayout carNameEditMenu,
      @NonNull MenuLayout carTypeMenu, @NonNull TextView completeBtn,
      @NonNull LinearLayout inputCarNameLayout, @NonNull ScrollView menuContainerLayout,
      @NonNull MenuLayout userBirthdayMenu, @NonNull MenuLayout userHeightMenu,
      @NonNull MenuLayout userSexMenu, @NonNull MenuLayout userWeightMenu) {
    this.rootView = rootView;
    this.carFrameSizeMenu = carFrameSizeMenu;
    this.carNameEditMenu = carNameEditMenu;
    this.carTypeMenu = carTypeMenu;
    this.completeBtn = completeBtn;
    this.inputCarNameLayout = inputCarNameLayout;
    this.menuContainerLayout = menuContainerLayout;
    this.userBirthdayMenu = userBirthdayMenu;
    this.userHeightMenu = userHeightMenu;
    this.userSexMenu = userSexMenu;
    this.userWeightMenu = userWeightMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroSetupUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without layout params from any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroSetupUserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent shapes the root's layout params but the inflater does not attach; the next step
    // attaches by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.aero_setup_user_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroSetupUserActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Lookups go in the order below, starting with carFrameSizeMenu and ending with
    // userWeightMenu; a break leaves id at the one that failed. Example: with completeBtn and
    // userSexMenu both absent, three lookups pass, the fourth breaks, and only completeBtn is
    // reported.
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

      id = R.id.completeBtn;
      // If the view with this ID is not a TextView, the assignment throws ClassCastException
      // rather than reaching the missing-ID report.
      TextView completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.inputCarNameLayout;
      LinearLayout inputCarNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCarNameLayout == null) {
        break missingId;
      }

      id = R.id.menuContainerLayout;
      ScrollView menuContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuContainerLayout == null) {
        break missingId;
      }

      id = R.id.userBirthdayMenu;
      MenuLayout userBirthdayMenu = ViewBindings.findChildViewById(rootView, id);
      if (userBirthdayMenu == null) {
        break missingId;
      }

      id = R.id.userHeightMenu;
      MenuLayout userHeightMenu = ViewBindings.findChildViewById(rootView, id);
      if (userHeightMenu == null) {
        break missingId;
      }

      id = R.id.userSexMenu;
      MenuLayout userSexMenu = ViewBindings.findChildViewById(rootView, id);
      if (userSexMenu == null) {
        break missingId;
      }

      id = R.id.userWeightMenu;
      MenuLayout userWeightMenu = ViewBindings.findChildViewById(rootView, id);
      if (userWeightMenu == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FrameLayout.
      return new AeroSetupUserActivityBinding((FrameLayout) rootView, carFrameSizeMenu,
          carNameEditMenu, carTypeMenu, completeBtn, inputCarNameLayout, menuContainerLayout,
          userBirthdayMenu, userHeightMenu, userSexMenu, userWeightMenu);
    }
    // The failed numeric ID becomes its package:type/entry name, so a missing completeBtn yields a
    // message ending in id/completeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
