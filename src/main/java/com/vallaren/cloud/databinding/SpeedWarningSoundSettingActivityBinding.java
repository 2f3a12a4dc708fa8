/*
 * Gives typed access to the speed_warning_sound_setting_activity layout, whose root is a
 * LinearLayout holding one RecyclerView. bind reuses the root as contentRootView and makes one id
 * lookup, throwing a NullPointerException if the RecyclerView is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class SpeedWarningSoundSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because the layout root itself carries this id.
   */
  @NonNull
  public final LinearLayout contentRootView;

  @NonNull
  public final RecyclerView recyclerView;

  private SpeedWarningSoundSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentRootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentRootView = contentRootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedWarningSoundSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedWarningSoundSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root while a non-null parent still shapes its layout
    // params.
    View root = inflater.inflate(R.layout.speed_warning_sound_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedWarningSoundSettingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than a missing-id message.
      LinearLayout contentRootView = (LinearLayout) rootView;

      // recyclerView is the only lookup, so whenever the block is left by break, id names
      // recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SpeedWarningSoundSettingActivityBinding((LinearLayout) rootView, contentRootView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
