/*
 * Binds the app_widget_map_small layout to its root and the child views ivMap, tvLogin and
 * tvUpdateTime. The inflate overloads create the tree and call bind. bind checks the three ids in
 * order and constructs the binding only if all are present. Otherwise it throws, naming the first
 * one missing, so callers never see a binding with a null field.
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

public final class AppWidgetMapSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvUpdateTime;

  private AppWidgetMapSmallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMap,
      @NonNull TextView tvLogin, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.ivMap = ivMap;
    this.tvLogin = tvLogin;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetMapSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and addView does the attaching instead.
   * attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static AppWidgetMapSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_widget_map_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetMapSmallBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the block can report which view the layout
    // lacks.
    int id;
    // A failed lookup breaks out of this block and skips the constructor. With tvLogin and
    // tvUpdateTime both missing, tvLogin is reported because it is checked first.
    missingId: {
      id = R.id.ivMap;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups pass. Another root type throws
      // ClassCastException here.
      return new AppWidgetMapSmallBinding((RelativeLayout) rootView, ivMap, tvLogin, tvUpdateTime);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
