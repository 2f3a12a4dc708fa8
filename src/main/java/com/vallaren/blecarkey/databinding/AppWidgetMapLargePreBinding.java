/*
 * Binds the app_widget_map_large_pre layout, exposing its RelativeLayout root and the single child
 * ivMap. inflate creates the tree and calls bind, which requires ivMap before building the
 * binding. If ivMap is absent, bind throws and no instance is returned.
 */
package com.vallaren.blecarkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.blecarkey.R;

public final class AppWidgetMapLargePreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMap;

  private AppWidgetMapLargePreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMap) {
    this.rootView = rootView;
    this.ivMap = ivMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetMapLargePreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the view is then added with addView.
   */
  @NonNull
  public static AppWidgetMapLargePreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_widget_map_large_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetMapLargePreBinding bind(@NonNull View rootView) {
    // Assigned before the lookup so the exception can name the id that was not found.
    int id;
    missingId: {
      id = R.id.ivMap;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the layout root is not a
      // RelativeLayout.
      return new AppWidgetMapLargePreBinding((RelativeLayout) rootView, ivMap);
    }
    // Gives the resource name of the missing ivMap id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
