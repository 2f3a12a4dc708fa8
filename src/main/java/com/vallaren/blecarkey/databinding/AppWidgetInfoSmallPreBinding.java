/*
 * Binds the app_widget_info_small_pre layout, whose root and three text views are exposed as
 * fields. The inflate overloads create the tree and call bind, which checks each text view by id
 * before building the instance. A missing view makes bind throw, so a returned binding has every
 * field set.
 */
package com.vallaren.blecarkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.blecarkey.R;

public final class AppWidgetInfoSmallPreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root rather than searching for it.
   */
  @NonNull
  public final RelativeLayout ivBg;

  @NonNull
  public final TextView vBattery;

  @NonNull
  public final TextView vRect1;

  @NonNull
  public final TextView vTitle;

  private AppWidgetInfoSmallPreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ivBg, @NonNull TextView vBattery, @NonNull TextView vRect1,
      @NonNull TextView vTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.vBattery = vBattery;
    this.vRect1 = vRect1;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetInfoSmallPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it. The
   * parent otherwise only shapes layout parameters.
   */
  @NonNull
  public static AppWidgetInfoSmallPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_widget_info_small_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetInfoSmallPreBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id that was not found.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a RelativeLayout fails
      // here with ClassCastException, not with the missing-view message.
      RelativeLayout ivBg = (RelativeLayout) rootView;

      id = R.id.vBattery;
      TextView vBattery = ViewBindings.findChildViewById(rootView, id);
      if (vBattery == null) {
        break missingId;
      }

      id = R.id.vRect1;
      TextView vRect1 = ViewBindings.findChildViewById(rootView, id);
      if (vRect1 == null) {
        break missingId;
      }

      id = R.id.vTitle;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      return new AppWidgetInfoSmallPreBinding((RelativeLayout) rootView, ivBg, vBattery, vRect1,
          vTitle);
    }
    // Names the missing view by its resource name, taken from the id last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
