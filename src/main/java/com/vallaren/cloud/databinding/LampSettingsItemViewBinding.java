/*
 * Binds the lamp_settings_item_view layout. inflate builds the tree from
 * R.layout.lamp_settings_item_view and hands its root to bind. bind finds four children by id and
 * passes them, with the root cast to FrameLayout, to the private constructor. The switch child is
 * a SwitchButton from com.vallaren.view, and a missing child makes bind throw a
 * NullPointerException naming its id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.view.SwitchButton;

public final class LampSettingsItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * lampBottomLine and lampPrefix are typed as plain View, so any widget under those ids satisfies
   * bind.
   */
  @NonNull
  public final View lampBottomLine;

  @NonNull
  public final TextView lampNameTv;

  @NonNull
  public final View lampPrefix;

  @NonNull
  public final SwitchButton lampSwitchBtn;

  private LampSettingsItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull View lampBottomLine, @NonNull TextView lampNameTv, @NonNull View lampPrefix,
      @NonNull SwitchButton lampSwitchBtn) {
    this.rootView = rootView;
    this.lampBottomLine = lampBottomLine;
    this.lampNameTv = lampNameTv;
    this.lampPrefix = lampPrefix;
    this.lampSwitchBtn = lampSwitchBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LampSettingsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from a container are applied only once a caller
    // adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LampSettingsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. Attaching
    // is done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lamp_settings_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LampSettingsItemViewBinding bind(@NonNull View rootView) {
    // After a break, this still holds the id whose lookup returned null, which feeds the error
    // message.
    int id;
    missingId: {
      // These ids share the fields' camel-case names; lookups stop at the first one that is
      // absent, so at most one id is ever reported.
      id = R.id.lampBottomLine;
      View lampBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (lampBottomLine == null) {
        break missingId;
      }

      id = R.id.lampNameTv;
      TextView lampNameTv = ViewBindings.findChildViewById(rootView, id);
      if (lampNameTv == null) {
        break missingId;
      }

      id = R.id.lampPrefix;
      View lampPrefix = ViewBindings.findChildViewById(rootView, id);
      if (lampPrefix == null) {
        break missingId;
      }

      id = R.id.lampSwitchBtn;
      // The switch must be a com.vallaren.view.SwitchButton; another widget under this id fails at the
      // cast.
      SwitchButton lampSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (lampSwitchBtn == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if bind is given a root of another type.
      return new LampSettingsItemViewBinding((FrameLayout) rootView, lampBottomLine, lampNameTv,
          lampPrefix, lampSwitchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
