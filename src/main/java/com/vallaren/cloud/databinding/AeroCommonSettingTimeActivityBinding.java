/*
 * Holds typed references to a SwitchButton and a MenuLayout found inside a LinearLayout-rooted
 * layout. inflate produces the tree and passes it to bind. bind looks both views up and either
 * returns a binding with both set or throws, naming the missing id.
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

import com.vallaren.aero.view.MenuLayout;
import com.vallaren.cloud.R;
import com.vallaren.view.SwitchButton;

public final class AeroCommonSettingTimeActivityBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton autoSyncTimeBtn;

  @NonNull
  public final MenuLayout timeFormatMenu;

  private AeroCommonSettingTimeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton autoSyncTimeBtn, @NonNull MenuLayout timeFormatMenu) {
    this.rootView = rootView;
    this.autoSyncTimeBtn = autoSyncTimeBtn;
    this.timeFormatMenu = timeFormatMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroCommonSettingTimeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroCommonSettingTimeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the returned view is always this layout's
    // root, which bind needs as its search root.
    View root = inflater.inflate(R.layout.aero_common_setting_time_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroCommonSettingTimeActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Two lookups in order: autoSyncTimeBtn, then timeFormatMenu. A missing autoSyncTimeBtn stops
    // the search at once, so timeFormatMenu is never searched and the message names
    // autoSyncTimeBtn.
    missingId: {
      id = R.id.autoSyncTimeBtn;
      SwitchButton autoSyncTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncTimeBtn == null) {
        break missingId;
      }

      id = R.id.timeFormatMenu;
      MenuLayout timeFormatMenu = ViewBindings.findChildViewById(rootView, id);
      if (timeFormatMenu == null) {
        break missingId;
      }

      return new AeroCommonSettingTimeActivityBinding((LinearLayout) rootView, autoSyncTimeBtn,
          timeFormatMenu);
    }
    // Converts the id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
