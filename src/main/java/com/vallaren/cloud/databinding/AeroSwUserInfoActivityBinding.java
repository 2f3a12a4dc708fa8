/*
 * Gives typed access to the rows of the aero_sw_user_info_activity layout: four MenuLayout rows
 * and one EditTextMenuLayout. Both inflate overloads lead into bind. bind resolves the five views
 * in field order and passes them, with the LinearLayout root, to the private constructor.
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
import com.vallaren.aero.view.MenuLayout;
import com.vallaren.cloud.R;

public final class AeroSwUserInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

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

  /**
   * userNickNameMenu is the only parameter of a different type, so moving it elsewhere would not
   * compile. The four MenuLayout parameters, however, can be reordered with no error, so keep them
   * matched to the call in bind.
   */
  private AeroSwUserInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MenuLayout userBirthdayMenu, @NonNull MenuLayout userHeightMenu,
      @NonNull EditTextMenuLayout userNickNameMenu, @NonNull MenuLayout userSexMenu,
      @NonNull MenuLayout userWeightMenu) {
    this.rootLayout = rootView;
    this.userBirthdayMenu = userBirthdayMenu;
    this.userHeightMenu = userHeightMenu;
    this.userNickNameMenu = userNickNameMenu;
    this.userSexMenu = userSexMenu;
    this.userWeightMenu = userWeightMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AeroSwUserInfoActivityBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run userBirthdayMenu, userHeightMenu, userNickNameMenu, userSexMenu,
    // userWeightMenu. If userHeightMenu and userWeightMenu are both absent, the block exits at
    // userHeightMenu, so only the first missing id in that order is reported.
    missingId: {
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

      // Reached only after all five lookups returned non-null, so every public field of the new
      // binding is set.
      return new AeroSwUserInfoActivityBinding((LinearLayout) rootView, userBirthdayMenu,
          userHeightMenu, userNickNameMenu, userSexMenu, userWeightMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AeroSwUserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroSwUserInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout parameters for the root, while
    // attachToRoot false keeps the root as the returned view that bind needs.
    View root = inflater.inflate(R.layout.aero_sw_user_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
