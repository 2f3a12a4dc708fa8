/*
 * Gives typed access to the mileage unit screen's views. Either inflate overload inflates
 * R.layout.settings_mileage_unit_activity without attaching it and passes the root to bind. bind
 * finds four required children and builds the binding, or throws naming the first child that is
 * missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class SettingsMileageUnitActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ListView listView;

  /**
   * Same object as rootLayout: bind fills it by casting the root, not by an id lookup, so it can
   * never be the missing view.
   */
  @NonNull
  public final LinearLayout rootContentLayout;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final View topLine;

  /**
   * The parameter rootView is stored in rootContentLayout, not in rootLayout; the first parameter
   * is the root that getRoot returns.
   */
  private SettingsMileageUnitActivityBinding(@NonNull LinearLayout rootLayout,
      @NonNull View bottomLine, @NonNull ListView listview,
      @NonNull LinearLayout rootView, @NonNull TextView tipsTv, @NonNull View topLine) {
    this.rootLayout = rootLayout;
    this.bottomLine = bottomLine;
    this.listView = listview;
    this.rootContentLayout = rootView;
    this.tipsTv = tipsTv;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SettingsMileageUnitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsMileageUnitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root, not parent, reaches bind;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_mileage_unit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsMileageUnitActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // The id is listview in lower case while the field is listView.
      id = R.id.listview;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new SettingsMileageUnitActivityBinding((LinearLayout) rootView, bottomLine, listView,
          rootLayout, tipsTv, topLine);
    }
    // Names the first missing child in lookup order: bottomLine, then listview, tipsTv and
    // topLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
