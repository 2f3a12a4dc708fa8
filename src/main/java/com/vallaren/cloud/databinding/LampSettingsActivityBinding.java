/*
 * Binds the lamp_settings_activity layout, whose LinearLayout root doubles as contentLayout, and
 * looks up a lamp container and a StatusBarView beneath it. inflate inflates the layout and passes
 * the root to bind. bind casts the root first and then resolves the two children, throwing with
 * the name of the first one that is missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class LampSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout lampContainer;

  @NonNull
  public final StatusBarView statusBar;

  private LampSettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentRootView, @NonNull LinearLayout lampContainer,
      @NonNull StatusBarView statusBar) {
    this.rootView = rootView;
    this.contentLayout = contentRootView;
    this.lampContainer = lampContainer;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LampSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LampSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the layout root; attachment, if requested,
    // is done through addView.
    View root = inflater.inflate(R.layout.lamp_settings_activity, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LampSettingsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content layout is the root itself, so it needs no lookup and cannot be reported
      // missing. Only lampContainer and statusBar can reach the throw, and a non-LinearLayout root
      // fails here with ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.lampContainer;
      LinearLayout lampContainer = ViewBindings.findChildViewById(rootView, id);
      if (lampContainer == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new LampSettingsActivityBinding((LinearLayout) rootView, contentLayout, lampContainer,
          statusBar);
    }
    // Example: with lampContainer found and statusBar absent, id is R.id.statusBar and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
