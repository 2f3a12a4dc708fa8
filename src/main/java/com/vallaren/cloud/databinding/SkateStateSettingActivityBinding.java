/*
 * Binds the state-setting layout, a LinearLayout root holding a description text, a framed state
 * row with its label, and a SwitchButton. Both inflate overloads end in bind, which finds the four
 * children by ID, reuses the root as rootContentView, and throws a NullPointerException naming the
 * first absent ID.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.view.SwitchButton;

public final class SkateStateSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView descTv;

  /**
   * The same object that getRoot returns, exposed publicly while the root field stays private.
   */
  @NonNull
  public final LinearLayout rootContentView;

  @NonNull
  public final FrameLayout stateLayout;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final SwitchButton switchBtn;

  /**
   * Stores references only; every argument arrives from bind already checked, and rootView and
   * rootContentView are the same object.
   */
  private SkateStateSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descTv, @NonNull LinearLayout rootContentView,
      @NonNull FrameLayout stateLayout, @NonNull TextView stateTv, @NonNull SwitchButton switchBtn) {
    this.rootLayout = rootView;
    this.descTv = descTv;
    this.rootContentView = rootContentView;
    this.stateLayout = stateLayout;
    this.stateTv = stateTv;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SkateStateSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkateStateSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skate_state_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkateStateSettingActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // descTv is checked first, so a layout missing several views reports descTv before the rest.
      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      // The cast sits between lookups: if descTv exists but the root is not a LinearLayout,
      // ClassCastException comes before stateLayout is searched.
      LinearLayout rootContentView = (LinearLayout) rootView;

      id = R.id.stateLayout;
      FrameLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.stateTv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      // A view under switchBtn that is not a SwitchButton fails the implicit cast with
      // ClassCastException rather than reaching the null check.
      SwitchButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      return new SkateStateSettingActivityBinding((LinearLayout) rootView, descTv,
          rootContentView, stateLayout, stateTv, switchBtn);
    }
    // Reached only through a break, where id holds the failed lookup's ID; the message joins a
    // fixed prefix with the resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
