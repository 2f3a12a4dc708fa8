/*
 * Binds the screen that lists devices for binding: a confirm button, a RecyclerView, a status bar
 * and an included title bar under a ConstraintLayout root. The title bar is kept as a nested
 * binding, which bind builds by passing the included root view to BaseTitlebarV2Binding.bind.
 * Callers reach the title bar's own views through titleLayout and not through this class.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class RidingBindDeviceListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ridingBindDeviceListConfirmBtn;

  @NonNull
  public final RecyclerView ridingBindDeviceListRv;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * A nested binding rather than a view. Its root is the view with id titleLayout, and its
   * contents come from BaseTitlebarV2Binding.
   */
  @NonNull
  public final BaseTitlebarV2Binding titleLayout;

  private RidingBindDeviceListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ridingBindDeviceListConfirmBtn,
      @NonNull RecyclerView ridingBindDeviceListRv, @NonNull StatusBarView statusBar,
      @NonNull BaseTitlebarV2Binding titleLayout) {
    this.rootView = rootView;
    this.ridingBindDeviceListConfirmBtn = ridingBindDeviceListConfirmBtn;
    this.ridingBindDeviceListRv = ridingBindDeviceListRv;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RidingBindDeviceListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidingBindDeviceListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the inflater gets the parent only for layout params, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.riding_bind_device_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidingBindDeviceListActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The first three lookups are typed views, while the title layout is fetched last as a plain
      // View because it is handed on whole to the nested bind.
      id = R.id.ridingBindDeviceListConfirmBtn;
      TextView ridingBindDeviceListConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (ridingBindDeviceListConfirmBtn == null) {
        break missingId;
      }

      id = R.id.ridingBindDeviceListRv;
      RecyclerView ridingBindDeviceListRv = ViewBindings.findChildViewById(rootView, id);
      if (ridingBindDeviceListRv == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Only the presence of the include's root is checked here. Whatever
      // BaseTitlebarV2Binding.bind requires inside it is checked by that call.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method, not through
      // the missingId path below.
      BaseTitlebarV2Binding binding_titleLayout = BaseTitlebarV2Binding.bind(titleLayout);

      return new RidingBindDeviceListActivityBinding((ConstraintLayout) rootView,
          ridingBindDeviceListConfirmBtn, ridingBindDeviceListRv, statusBar, binding_titleLayout);
    }
    // Only the four lookups in this method can lead here, so the reported id is always one of this
    // layout's own ids and never an id inside the title bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
