/*
 * Binds the views of the timezone settings layout, whose root is a LinearLayout, to typed public
 * fields. The inflate overloads produce the root and hand it to bind. bind looks up nine ids one
 * after another and creates the binding only when all of them are found. contentRootView is not
 * looked up but taken from the root itself, so it and getRoot return the same object.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;
import com.vallaren.view.SwitchButton;

public final class TimezoneSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout autoSetLayout;

  /**
   * Typed as SwitchButton; the view found under R.id.autoSetTimeZone must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SwitchButton autoSetTimeZone;

  @NonNull
  public final TextView autoSetTitleTv;

  /**
   * Same object as rootView, since bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout contentRootView;

  @NonNull
  public final View line;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final ImageView timeZoneForwardSmall;

  @NonNull
  public final RelativeLayout timeZoneSettingsMenu;

  @NonNull
  public final TextView timeZoneValueTv;

  @NonNull
  public final TextView timezoneSetTitleTv;

  /**
   * Called only from bind after all lookups succeed; it stores each argument unchanged.
   */
  private TimezoneSettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout autoSetLayout, @NonNull SwitchButton autoSetTimeZone,
      @NonNull TextView autoSetTitleTv, @NonNull LinearLayout contentRootView, @NonNull View line,
      @NonNull StatusBarView statusBar, @NonNull ImageView timeZoneForwardSmall,
      @NonNull RelativeLayout timeZoneSettingsMenu, @NonNull TextView timeZoneValueTv,
      @NonNull TextView timezoneSetTitleTv) {
    this.rootView = rootView;
    this.autoSetLayout = autoSetLayout;
    this.autoSetTimeZone = autoSetTimeZone;
    this.autoSetTitleTv = autoSetTitleTv;
    this.contentRootView = contentRootView;
    this.line = line;
    this.statusBar = statusBar;
    this.timeZoneForwardSmall = timeZoneForwardSmall;
    this.timeZoneSettingsMenu = timeZoneSettingsMenu;
    this.timeZoneValueTv = timeZoneValueTv;
    this.timezoneSetTitleTv = timezoneSetTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimezoneSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is neither attached nor given layout parameters by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimezoneSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added with addView instead,
    // which needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.timezone_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimezoneSettingsActivityBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path can report which view was missing.
    int id;
    // A break from this block skips the return and falls through to the exception below.
    missingId: {
      id = R.id.autoSetLayout;
      RelativeLayout autoSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoSetLayout == null) {
        break missingId;
      }

      id = R.id.autoSetTimeZone;
      SwitchButton autoSetTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (autoSetTimeZone == null) {
        break missingId;
      }

      id = R.id.autoSetTitleTv;
      TextView autoSetTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (autoSetTitleTv == null) {
        break missingId;
      }

      // The cast occurs before the remaining lookups, so a root that is not a LinearLayout fails
      // here with a ClassCastException rather than with a missing-view error.
      LinearLayout contentRootView = (LinearLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.timeZoneForward_small;
      ImageView timeZoneForwardSmall = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneForwardSmall == null) {
        break missingId;
      }

      id = R.id.timeZoneSettingsMenu;
      RelativeLayout timeZoneSettingsMenu = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneSettingsMenu == null) {
        break missingId;
      }

      id = R.id.timeZoneValueTv;
      TextView timeZoneValueTv = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneValueTv == null) {
        break missingId;
      }

      id = R.id.timezoneSetTitleTv;
      TextView timezoneSetTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (timezoneSetTitleTv == null) {
        break missingId;
      }

      // Reuses the root twice, once as the private root and once as contentRootView.
      return new TimezoneSettingsActivityBinding((LinearLayout) rootView, autoSetLayout,
          autoSetTimeZone, autoSetTitleTv, contentRootView, line, statusBar, timeZoneForwardSmall,
          timeZoneSettingsMenu, timeZoneValueTv, timezoneSetTitleTv);
    }
    // Resolves the failed id to a resource name such as package:id/line for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
