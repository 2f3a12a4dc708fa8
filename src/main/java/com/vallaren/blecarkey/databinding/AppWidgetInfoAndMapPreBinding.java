/*
 * Binds the nine child views of the app_widget_info_and_map_pre layout, plus its RelativeLayout
 * root, to final fields. inflate builds the layout and passes its root to bind. bind finds each
 * child by id in turn and constructs the binding only if none is missing; otherwise it throws with
 * the name of the first missing id.
 */
package com.vallaren.blecarkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.blecarkey.R;

public final class AppWidgetInfoAndMapPreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView map;

  @NonNull
  public final TextView updateTime;

  @NonNull
  public final TextView battery;

  @NonNull
  public final TextView circle1;

  @NonNull
  public final TextView circle2;

  @NonNull
  public final TextView rect1;

  @NonNull
  public final TextView rect2;

  @NonNull
  public final TextView title;

  private AppWidgetInfoAndMapPreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView map, @NonNull TextView updateTime,
      @NonNull TextView battery, @NonNull TextView circle1, @NonNull TextView circle2,
      @NonNull TextView rect1, @NonNull TextView rect2, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.map = map;
    this.updateTime = updateTime;
    this.battery = battery;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.rect1 = rect1;
    this.rect2 = rect2;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetInfoAndMapPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; the root is attached through addView,
   * which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static AppWidgetInfoAndMapPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_widget_info_and_map_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, because the success path casts it to one.
   */
  @NonNull
  public static AppWidgetInfoAndMapPreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: if vBattery and vTitle were both
      // absent, id would still hold vBattery's id at the break.
      id = R.id.ivBg;
      RelativeLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.ivMap;
      ImageView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      // The ids from vBattery to vTitle are bound as TextViews, so those views must be TextViews
      // or subclasses in the layout, or the assignment throws ClassCastException.
      id = R.id.vBattery;
      TextView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.vCircle1;
      TextView circle1 = ViewBindings.findChildViewById(rootView, id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.vCircle2;
      TextView circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.vRect1;
      TextView rect1 = ViewBindings.findChildViewById(rootView, id);
      if (rect1 == null) {
        break missingId;
      }

      id = R.id.vRect2;
      TextView rect2 = ViewBindings.findChildViewById(rootView, id);
      if (rect2 == null) {
        break missingId;
      }

      id = R.id.vTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AppWidgetInfoAndMapPreBinding((RelativeLayout) rootView, background, map,
          updateTime, battery, circle1, circle2, rect1, rect2, title);
    }
    // Only reached by a break, so id is the failing one; getResourceName gives the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
