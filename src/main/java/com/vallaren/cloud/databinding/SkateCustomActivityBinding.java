/*
 * Binds the skate custom layout, a LinearLayout root with three TextViews, two FrameLayouts, a
 * SeekBarWithText and a SwitchButton among its descendants. Callers use the single-argument
 * inflate for a detached view, the three-argument form to optionally attach it to a container, or
 * bind for a view inflated elsewhere. Every path ends in bind, which looks up the seven child ids
 * in a fixed order and returns the typed binding or throws on the first one missing.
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
import com.view.SeekBarWithText;

public final class SkateCustomActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customDescTv;

  @NonNull
  public final FrameLayout customSetLayout;

  @NonNull
  public final TextView customSetTitle;

  @NonNull
  public final FrameLayout customStateLayout;

  @NonNull
  public final TextView customStateTv;

  /**
   * Same object as rootView, filled by casting the root in bind, so code may use either field.
   */
  @NonNull
  public final LinearLayout rootContentView;

  @NonNull
  public final SeekBarWithText seekbarView;

  @NonNull
  public final SwitchButton switchCustom;

  private SkateCustomActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customDescTv, @NonNull FrameLayout customSetLayout,
      @NonNull TextView customSetTitle, @NonNull FrameLayout customStateLayout,
      @NonNull TextView customStateTv, @NonNull LinearLayout rootContentView,
      @NonNull SeekBarWithText seekbarView, @NonNull SwitchButton switchCustom) {
    this.rootView = rootView;
    this.customDescTv = customDescTv;
    this.customSetLayout = customSetLayout;
    this.customSetTitle = customSetTitle;
    this.customStateLayout = customStateLayout;
    this.customStateTv = customStateTv;
    this.rootContentView = rootContentView;
    this.seekbarView = seekbarView;
    this.switchCustom = switchCustom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkateCustomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkateCustomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only uses parent for layout parameters. Attaching happens in
    // the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.skate_custom_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkateCustomActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customDescTv;
      TextView customDescTv = ViewBindings.findChildViewById(rootView, id);
      if (customDescTv == null) {
        break missingId;
      }

      id = R.id.customSetLayout;
      FrameLayout customSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (customSetLayout == null) {
        break missingId;
      }

      id = R.id.customSetTitle;
      TextView customSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (customSetTitle == null) {
        break missingId;
      }

      id = R.id.customStateLayout;
      FrameLayout customStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (customStateLayout == null) {
        break missingId;
      }

      id = R.id.customStateTv;
      TextView customStateTv = ViewBindings.findChildViewById(rootView, id);
      if (customStateTv == null) {
        break missingId;
      }

      // Not looked up: the child search skips the root itself, so the root's own id is matched by
      // casting. A root of another type throws ClassCastException.
      LinearLayout rootContentView = (LinearLayout) rootView;

      id = R.id.seekbarView;
      SeekBarWithText seekbarView = ViewBindings.findChildViewById(rootView, id);
      if (seekbarView == null) {
        break missingId;
      }

      id = R.id.switchCustom;
      SwitchButton switchCustom = ViewBindings.findChildViewById(rootView, id);
      if (switchCustom == null) {
        break missingId;
      }

      return new SkateCustomActivityBinding((LinearLayout) rootView, customDescTv, customSetLayout,
          customSetTitle, customStateLayout, customStateTv, rootContentView, seekbarView,
          switchCustom);
    }
    // The labeled block is left only by a break, so id is the missing view. For example, with
    // seekbarView absent, id is R.id.seekbarView and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
