/*
 * Binds the app_widget_map_large layout to its root and four child views. The inflate overloads
 * build the tree and delegate to bind. bind looks up ivMap, strut, tvLogin and tvUpdateTime in
 * that order and builds the binding only when all are found. A missing view makes bind throw,
 * naming the first absent id in that order, so a returned binding never holds a null field.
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

public final class AppWidgetMapLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final TextView strut;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvUpdateTime;

  private AppWidgetMapLargeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMap,
      @NonNull TextView strut, @NonNull TextView tvLogin, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.ivMap = ivMap;
    this.strut = strut;
    this.tvLogin = tvLogin;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetMapLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView rather than by the inflater. attachToParent true therefore needs
   * a non-null parent.
   */
  @NonNull
  public static AppWidgetMapLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_widget_map_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetMapLargeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception below names the view that was missing.
    int id;
    // Any failed lookup breaks here and skips the constructor. With both strut and tvUpdateTime
    // absent, strut is reported because it is checked first.
    missingId: {
      id = R.id.ivMap;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.strut;
      TextView strut = ViewBindings.findChildViewById(rootView, id);
      if (strut == null) {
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

      // The root is cast to RelativeLayout here. A root of another type throws ClassCastException
      // only after all four lookups succeed.
      return new AppWidgetMapLargeBinding((RelativeLayout) rootView, ivMap, strut, tvLogin,
          tvUpdateTime);
    }
    // Turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
