/*
 * Holds the three MenuLayout rows of the aero_sw_user_activity layout. inflate creates the view
 * tree and hands its root to bind. bind finds carStoreMenu, personInfoMenu and userUnBindMenu by
 * id, in that order, and builds the binding only when all three are present under a LinearLayout
 * root.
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

public final class AeroSwUserActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final MenuLayout carStoreMenu;

  @NonNull
  public final MenuLayout personInfoMenu;

  @NonNull
  public final MenuLayout userUnBindMenu;

  private AeroSwUserActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MenuLayout carStoreMenu, @NonNull MenuLayout personInfoMenu,
      @NonNull MenuLayout userUnBindMenu) {
    this.rootLayout = rootView;
    this.carStoreMenu = carStoreMenu;
    this.personInfoMenu = personInfoMenu;
    this.userUnBindMenu = userUnBindMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AeroSwUserActivityBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup exits this block with id set to that view's id. For instance, a layout
    // lacking only userUnBindMenu passes the first two checks, and the error then names
    // userUnBindMenu.
    missingId: {
      id = R.id.carStoreMenu;
      MenuLayout carStoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (carStoreMenu == null) {
        break missingId;
      }

      id = R.id.personInfoMenu;
      MenuLayout personInfoMenu = ViewBindings.findChildViewById(rootView, id);
      if (personInfoMenu == null) {
        break missingId;
      }

      id = R.id.userUnBindMenu;
      MenuLayout userUnBindMenu = ViewBindings.findChildViewById(rootView, id);
      if (userUnBindMenu == null) {
        break missingId;
      }

      return new AeroSwUserActivityBinding((LinearLayout) rootView, carStoreMenu, personInfoMenu,
          userUnBindMenu);
    }
    // Turns the numeric id back into a readable resource name; the failure is then reported as a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AeroSwUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroSwUserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.aero_sw_user_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
