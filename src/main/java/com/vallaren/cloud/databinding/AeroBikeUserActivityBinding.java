/*
 * Binds the aero_bike_user_activity layout to thirteen typed view fields: eleven menu rows split
 * across MenuLayout, EditTextMenuLayout and EditTextMenuLayout2, plus a NestedScrollView and a
 * LinearLayout. inflate produces the view tree and hands it to bind, which resolves every id in
 * the order the fields are declared and aborts on the first one absent. Only bind calls the
 * private constructor, so every instance it returns has all fields non-null.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.aero.view.EditTextMenuLayout;
import com.vallaren.aero.view.EditTextMenuLayout2;
import com.vallaren.aero.view.MenuLayout;
import com.vallaren.cloud.R;

public final class AeroBikeUserActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuLayout carFrameSizeMenu;

  @NonNull
  public final EditTextMenuLayout carNameEditMenu;

  @NonNull
  public final MenuLayout carTypeMenu;

  @NonNull
  public final EditTextMenuLayout2 carWeightMenu;

  /**
   * Found by id like the menus, so the scroll container can sit anywhere below the root, not only
   * as its direct child.
   */
  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final EditTextMenuLayout2 crankLengthMenu;

  @NonNull
  public final LinearLayout inputCarNameLayout;

  @NonNull
  public final MenuLayout userBirthdayMenu;

  @NonNull
  public final MenuLayout userHeightMenu;

  @NonNull
  public final EditTextMenuLayout userNickNameMenu;

  @NonNull
  public final MenuLayout userSexMenu;

  @NonNull
  public final MenuLayout userWeightMenu;

  @NonNull
  public final EditTextMenuLayout2 wheelSizeMenu;

  /**
   * Stores the views bind found; the parameters follow the same order as the lookups, so adding a
   * view means changing the field, this parameter list and the final call in bind together.
   */
  private AeroBikeUserActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MenuLayout carFrameSizeMenu, @NonNull EditTextMenuLayout carNameEditMenu,
      @NonNull MenuLayout carTypeMenu, @NonNull EditTextMenuLayout2 carWeightMenu,
      @NonNull NestedScrollView contentScrollView, @NonNull EditTextMenuLayout2 crankLengthMenu,
      @NonNull LinearLayout inputCarNameLayout, @NonNull MenuLayout userBirthdayMenu,
      @NonNull MenuLayout userHeightMenu, @NonNull EditTextMenuLayout userNickNameMenu,
      @NonNull MenuLayout userSexMenu, @NonNull MenuLayout userWeightMenu,
      @NonNull EditTextMenuLayout2 wheelSizeMenu) {
    this.rootView = rootView;
    this.carFrameSizeMenu = carFrameSizeMenu;
    this.carNameEditMenu = carNameEditMenu;
    this.carTypeMenu = carTypeMenu;
    this.carWeightMenu = carWeightMenu;
    this.contentScrollView = contentScrollView;
    this.crankLengthMenu = crankLengthMenu;
    this.inputCarNameLayout = inputCarNameLayout;
    this.userBirthdayMenu = userBirthdayMenu;
    this.userHeightMenu = userHeightMenu;
    this.userNickNameMenu = userNickNameMenu;
    this.userSexMenu = userSexMenu;
    this.userWeightMenu = userWeightMenu;
    this.wheelSizeMenu = wheelSizeMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroBikeUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, equivalent to the three-argument form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroBikeUserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the root passed to bind is the
    // layout's LinearLayout and not the parent; attaching is then done by addView, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.aero_bike_user_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroBikeUserActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each null check jump straight to the throw; id always holds the id
    // just searched, so if, for example, carTypeMenu and wheelSizeMenu are both missing, the
    // message names carTypeMenu because the search stops there.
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

      id = R.id.contentScrollView;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.crankLengthMenu;
      EditTextMenuLayout2 crankLengthMenu = ViewBindings.findChildViewById(rootView, id);
      if (crankLengthMenu == null) {
        break missingId;
      }

      // inputCarNameLayout is a LinearLayout found by id, separate from the root LinearLayout that
      // is cast below.
      id = R.id.inputCarNameLayout;
      LinearLayout inputCarNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCarNameLayout == null) {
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

      id = R.id.userNickNameMenu;
      EditTextMenuLayout userNickNameMenu = ViewBindings.findChildViewById(rootView, id);
      if (userNickNameMenu == null) {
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

      id = R.id.wheelSizeMenu;
      EditTextMenuLayout2 wheelSizeMenu = ViewBindings.findChildViewById(rootView, id);
      if (wheelSizeMenu == null) {
        break missingId;
      }

      // The root cast happens only after all thirteen lookups pass, so a non-LinearLayout root
      // whose children are all present fails here with ClassCastException rather than with the
      // missing-id error.
      return new AeroBikeUserActivityBinding((LinearLayout) rootView, carFrameSizeMenu,
          carNameEditMenu, carTypeMenu, carWeightMenu, contentScrollView, crankLengthMenu,
          inputCarNameLayout, userBirthdayMenu, userHeightMenu, userNickNameMenu, userSexMenu,
          userWeightMenu, wheelSizeMenu);
    }
    // Converts the id of the first view not found into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
