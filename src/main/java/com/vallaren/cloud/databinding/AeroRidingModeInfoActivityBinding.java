/*
 * Binds a layout with a LinearLayout root that holds six MenuLayout rows, three plain View lines
 * and one LinearLayout container. Callers either inflate it through one of the overloads or wrap
 * an existing root with bind, and both paths end in bind. bind resolves all nine children in field
 * order, and the first missing id stops the search and becomes the message of a
 * NullPointerException. No partly filled binding is ever built.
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

public final class AeroRidingModeInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View ridingModeAutoPauseLine;

  @NonNull
  public final MenuLayout ridingModeAutoPauseMenu;

  @NonNull
  public final View ridingModeAutoRecordLine;

  @NonNull
  public final MenuLayout ridingModeAutoRecordMenu;

  @NonNull
  public final View ridingModeGpsLine;

  @NonNull
  public final MenuLayout ridingModeGpsMenu;

  @NonNull
  public final MenuLayout ridingModeNameMenu;

  @NonNull
  public final MenuLayout ridingModeUse;

  @NonNull
  public final LinearLayout ridingModeUseLayout;

  private AeroRidingModeInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull View ridingModeAutoPauseLine, @NonNull MenuLayout ridingModeAutoPauseMenu,
      @NonNull View ridingModeAutoRecordLine, @NonNull MenuLayout ridingModeAutoRecordMenu,
      @NonNull View ridingModeGpsLine, @NonNull MenuLayout ridingModeGpsMenu,
      @NonNull MenuLayout ridingModeNameMenu, @NonNull MenuLayout ridingModeUse,
      @NonNull LinearLayout ridingModeUseLayout) {
    this.rootView = rootView;
    this.ridingModeAutoPauseLine = ridingModeAutoPauseLine;
    this.ridingModeAutoPauseMenu = ridingModeAutoPauseMenu;
    this.ridingModeAutoRecordLine = ridingModeAutoRecordLine;
    this.ridingModeAutoRecordMenu = ridingModeAutoRecordMenu;
    this.ridingModeGpsLine = ridingModeGpsLine;
    this.ridingModeGpsMenu = ridingModeGpsMenu;
    this.ridingModeNameMenu = ridingModeNameMenu;
    this.ridingModeUse = ridingModeUse;
    this.ridingModeUseLayout = ridingModeUseLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroRidingModeInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroRidingModeInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root parent's layout
    // params without adding it. Adding happens below only on request, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.aero_riding_mode_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroRidingModeInfoActivityBinding bind(@NonNull View rootView) {
    int id;
    // All nine lookups follow the same shape: set id, search rootView's descendants, and break on
    // null. Their order decides which view is reported when several are absent.
    missingId: {
      id = R.id.ridingModeAutoPauseLine;
      // findChildViewById is generic, so its result fits View, MenuLayout or LinearLayout locals
      // without explicit casts. A view of another class under a matching id would surface as
      // ClassCastException here.
      View ridingModeAutoPauseLine = ViewBindings.findChildViewById(rootView, id);
      if (ridingModeAutoPauseLine == null) {
        break missingId;
      }

      id = R.id.ridingModeAutoPauseMenu;
      MenuLayout ridingModeAutoPauseMenu = ViewBindings.findChildViewById(rootView, id);
      if (ridingModeAutoPauseMenu == null) {
        break missingId;
      }

      id = R.id.ridingModeAutoRecordLine;
      View ridingModeAutoRecordLine = ViewBindings.findChildViewById(rootView, id);
      if (ridingModeAutoRecordLine == null) {
        break missingId;
      }

      id = R.id.ridingModeAutoRecordMenu;
      MenuLayout ridingModeAutoRecordMenu = ViewBindings.findChildViewById(rootView, id);
      if (ridingModeAutoRecordMenu == null) {
        break missingId;
      }

      id = R.id.ridingModeGpsLine;
      View ridingModeGpsLine = ViewBindings.findChildViewById(rootView, id);
      if (ridingModeGpsLine == null) {
        break missingId;
      }

      id = R.id.ridingModeGpsMenu;
      MenuLayout ridingModeGpsMenu = ViewBindings.findChildViewById(rootView, id);
      if (ridingModeGpsMenu == null) {
        break missingId;
      }

      id = R.id.ridingModeNameMenu;
      MenuLayout ridingModeNameMenu = ViewBindings.findChildViewById(rootView, id);
      if (ridingModeNameMenu == null) {
        break missingId;
      }

      id = R.id.ridingModeUse;
      MenuLayout ridingModeUse = ViewBindings.findChildViewById(rootView, id);
      if (ridingModeUse == null) {
        break missingId;
      }

      id = R.id.ridingModeUseLayout;
      LinearLayout ridingModeUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (ridingModeUseLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, and the root cast requires the
      // layout's top view to be a LinearLayout.
      return new AeroRidingModeInfoActivityBinding((LinearLayout) rootView,
          ridingModeAutoPauseLine, ridingModeAutoPauseMenu, ridingModeAutoRecordLine,
          ridingModeAutoRecordMenu, ridingModeGpsLine, ridingModeGpsMenu, ridingModeNameMenu,
          ridingModeUse, ridingModeUseLayout);
    }
    // For example, if only ridingModeGpsMenu and ridingModeUse are absent, the message names
    // ridingModeGpsMenu because its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
