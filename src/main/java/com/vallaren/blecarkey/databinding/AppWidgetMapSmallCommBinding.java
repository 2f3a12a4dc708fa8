/*
 * Binds the app_widget_map_small_comm layout to typed fields. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind looks up the map image and two text views
 * by id and wraps them with the root. If any of the three ids is missing, bind throws rather than
 * returning a partial binding.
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

public final class AppWidgetMapSmallCommBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvUpdateTime;

  private AppWidgetMapSmallCommBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMap,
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
  public static AppWidgetMapSmallCommBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetMapSmallCommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; attaching happens in
    // the next step. With attachToParent true the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.app_widget_map_small_comm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetMapSmallCommBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so after a break that variable names the
    // first view not found. The checks run in the order ivMap, tvLogin, tvUpdateTime.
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

      // The root must be a RelativeLayout; any other view type makes this cast throw
      // ClassCastException.
      return new AppWidgetMapSmallCommBinding((RelativeLayout) rootView, ivMap, tvLogin,
          tvUpdateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
