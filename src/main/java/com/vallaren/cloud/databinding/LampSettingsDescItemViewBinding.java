/*
 * Wraps the lamp_settings_desc_item_view layout, whose root is a single TextView, exposing it both
 * as the root and as lampNameText. bind performs no child lookups and only checks the root for
 * null and casts it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;

public final class LampSettingsDescItemViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView lampNameText;

  private LampSettingsDescItemViewBinding(@NonNull TextView rootView,
      @NonNull TextView lampNameTv) {
    this.rootView = rootView;
    this.lampNameText = lampNameTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LampSettingsDescItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LampSettingsDescItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated TextView; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.lamp_settings_desc_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LampSettingsDescItemViewBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check and the cast below are the only ways bind can
    // throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view is passed for both parameters. A root that is not a TextView throws
    // ClassCastException.
    return new LampSettingsDescItemViewBinding((TextView) rootView, (TextView) rootView);
  }
}
