/*
 * Binds the riding-data main menu layout. `bind` fetches ten children and the private constructor
 * stores them with the `LinearLayout` root: four MenuLayout entries, two LinearLayouts, a
 * SwitchButton, two plain divider Views and a TextView. Callers go through either inflate
 * overload, both of which end in `bind`, and then use the public fields. The lookups only require
 * views of these exact types to sit under the root with the matching ids.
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

import com.vallaren.aero.view.MenuLayout;
import com.vallaren.cloud.R;
import com.vallaren.view.SwitchButton;

public final class AeroRidingDataMainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuLayout cumulativeDataMenu;

  /**
   * The delete-old-data layout, its divider line and its switch are separate required views, each
   * looked up on its own. A layout that keeps the row but drops its line therefore still fails to
   * bind.
   */
  @NonNull
  public final LinearLayout deleteOldDataLayout;

  @NonNull
  public final View deleteOldDataLayoutLine;

  @NonNull
  public final SwitchButton deleteOldDataSwitchBtn;

  @NonNull
  public final View exportDataMenuLine;

  @NonNull
  public final MenuLayout personalRecordMenu;

  @NonNull
  public final MenuLayout ridingHistoryMenu;

  @NonNull
  public final LinearLayout syncDataLayout;

  @NonNull
  public final MenuLayout syncDataMenu;

  @NonNull
  public final TextView syncDataTimeTv;

  /**
   * Takes ten views plus the root, in field order. It is private so that no binding can exist with
   * a null view.
   */
  private AeroRidingDataMainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MenuLayout cumulativeDataMenu, @NonNull LinearLayout deleteOldDataLayout,
      @NonNull View deleteOldDataLayoutLine, @NonNull SwitchButton deleteOldDataSwitchBtn,
      @NonNull View exportDataMenuLine, @NonNull MenuLayout personalRecordMenu,
      @NonNull MenuLayout ridingHistoryMenu, @NonNull LinearLayout syncDataLayout,
      @NonNull MenuLayout syncDataMenu, @NonNull TextView syncDataTimeTv) {
    this.rootView = rootView;
    this.cumulativeDataMenu = cumulativeDataMenu;
    this.deleteOldDataLayout = deleteOldDataLayout;
    this.deleteOldDataLayoutLine = deleteOldDataLayoutLine;
    this.deleteOldDataSwitchBtn = deleteOldDataSwitchBtn;
    this.exportDataMenuLine = exportDataMenuLine;
    this.personalRecordMenu = personalRecordMenu;
    this.ridingHistoryMenu = ridingHistoryMenu;
    this.syncDataLayout = syncDataLayout;
    this.syncDataMenu = syncDataMenu;
    this.syncDataTimeTv = syncDataTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroRidingDataMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and its own layout attributes have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroRidingDataMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `parent` is passed only to resolve layout params. Attaching is done by `addView` when
    // `attachToParent` is true, which then needs a non-null `parent` or throws a
    // `NullPointerException`.
    View root = inflater.inflate(R.layout.aero_riding_data_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroRidingDataMainActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cumulativeDataMenu;
      MenuLayout cumulativeDataMenu = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeDataMenu == null) {
        break missingId;
      }

      id = R.id.deleteOldDataLayout;
      LinearLayout deleteOldDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteOldDataLayout == null) {
        break missingId;
      }

      id = R.id.deleteOldDataLayoutLine;
      View deleteOldDataLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (deleteOldDataLayoutLine == null) {
        break missingId;
      }

      id = R.id.deleteOldDataSwitchBtn;
      // A view with this id that is not a `SwitchButton` throws a `ClassCastException` at this
      // assignment, since the generic lookup result is cast to the declared type.
      SwitchButton deleteOldDataSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteOldDataSwitchBtn == null) {
        break missingId;
      }

      id = R.id.exportDataMenuLine;
      View exportDataMenuLine = ViewBindings.findChildViewById(rootView, id);
      if (exportDataMenuLine == null) {
        break missingId;
      }

      id = R.id.personalRecordMenu;
      MenuLayout personalRecordMenu = ViewBindings.findChildViewById(rootView, id);
      if (personalRecordMenu == null) {
        break missingId;
      }

      id = R.id.ridingHistoryMenu;
      MenuLayout ridingHistoryMenu = ViewBindings.findChildViewById(rootView, id);
      if (ridingHistoryMenu == null) {
        break missingId;
      }

      id = R.id.syncDataLayout;
      LinearLayout syncDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncDataLayout == null) {
        break missingId;
      }

      id = R.id.syncDataMenu;
      MenuLayout syncDataMenu = ViewBindings.findChildViewById(rootView, id);
      if (syncDataMenu == null) {
        break missingId;
      }

      id = R.id.syncDataTimeTv;
      // This is the last lookup. If only this one fails, the exception names `syncDataTimeTv`
      // after nine successful finds.
      TextView syncDataTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (syncDataTimeTv == null) {
        break missingId;
      }

      // The root cast requires a `LinearLayout` at the top of the inflated layout.
      return new AeroRidingDataMainActivityBinding((LinearLayout) rootView, cumulativeDataMenu,
          deleteOldDataLayout, deleteOldDataLayoutLine, deleteOldDataSwitchBtn, exportDataMenuLine,
          personalRecordMenu, ridingHistoryMenu, syncDataLayout, syncDataMenu, syncDataTimeTv);
    }
    // `getResourceName` builds a readable name of the form package:id/entry for the message. It is
    // called only on failure, so a successful bind never touches `Resources`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
