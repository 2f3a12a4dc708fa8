/*
 * Binds the app_widget_map_large_comm layout. It has the same four child views, lookup order and
 * failure path as AppWidgetMapLargeBinding, with only the layout resource differing. inflate
 * builds the tree and passes its root to bind. bind checks each id before calling the private
 * constructor, so every public field is non-null once a binding exists.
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

public final class AppWidgetMapLargeCommBinding implements ViewBinding {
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

  /**
   * Private, so the only way to get an instance is through bind's checks.
   */
  private AppWidgetMapLargeCommBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMap,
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
  public static AppWidgetMapLargeCommBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is optional unless attachToParent is true, since addView is then called on it. The
   * inflater itself never attaches the view.
   */
  @NonNull
  public static AppWidgetMapLargeCommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_widget_map_large_comm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetMapLargeCommBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the missing view.
    int id;
    // The first missing view ends the block early and leads to the exception. Views after it are
    // not checked.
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

      // The root's RelativeLayout cast happens here, after every child is found. A root of another
      // type throws ClassCastException rather than the missing-view exception.
      return new AppWidgetMapLargeCommBinding((RelativeLayout) rootView, ivMap, strut, tvLogin,
          tvUpdateTime);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
