/*
 * Binds the device_remote_lock_activity layout, whose root is a FrameLayout, to typed fields: two
 * TextViews used as buttons, a state icon and text, and a NestedScrollView. inflate builds the
 * view tree and hands it to bind. bind resolves the five children in a fixed order and throws on
 * the first one it cannot find. The root is stored twice, as rootView and as contentFrame, so both
 * fields refer to the same FrameLayout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class DeviceRemoteLockActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cmdOperateBtn;

  @NonNull
  public final NestedScrollView containerScrollView;

  @NonNull
  public final TextView refreshBtn;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView stateText;

  /**
   * Holds the same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Arguments are matched by position, so the call in bind must list them in exactly this order.
   */
  private DeviceRemoteLockActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView lockCmdOperateBtn, @NonNull NestedScrollView lockContainerSV,
      @NonNull TextView lockRefreshBtn, @NonNull ImageView lockStateIv,
      @NonNull TextView lockStateTv, @NonNull FrameLayout rootContentView) {
    this.rootView = rootView;
    this.cmdOperateBtn = lockCmdOperateBtn;
    this.containerScrollView = lockContainerSV;
    this.refreshBtn = lockRefreshBtn;
    this.stateIcon = lockStateIv;
    this.stateText = lockStateTv;
    this.contentFrame = rootContentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRemoteLockActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRemoteLockActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root and not the parent;
    // attaching, when asked for, happens separately through addView.
    View root = inflater.inflate(R.layout.device_remote_lock_activity, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRemoteLockActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw, leaving id set to the view that was
    // not found.
    missingId: {
      id = R.id.lockCmdOperateBtn;
      TextView lockCmdOperateBtn = ViewBindings.findChildViewById(rootView, id);
      if (lockCmdOperateBtn == null) {
        break missingId;
      }

      id = R.id.lockContainerSV;
      NestedScrollView lockContainerSV = ViewBindings.findChildViewById(rootView, id);
      if (lockContainerSV == null) {
        break missingId;
      }

      id = R.id.lockRefreshBtn;
      TextView lockRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (lockRefreshBtn == null) {
        break missingId;
      }

      id = R.id.lockStateIv;
      ImageView lockStateIv = ViewBindings.findChildViewById(rootView, id);
      if (lockStateIv == null) {
        break missingId;
      }

      id = R.id.lockStateTv;
      TextView lockStateTv = ViewBindings.findChildViewById(rootView, id);
      if (lockStateTv == null) {
        break missingId;
      }

      // There is no lookup for this view: the content frame is the root itself, so it cannot be
      // missing and only the cast can fail.
      FrameLayout rootContentView = (FrameLayout) rootView;

      return new DeviceRemoteLockActivityBinding((FrameLayout) rootView, lockCmdOperateBtn,
          lockContainerSV, lockRefreshBtn, lockStateIv, lockStateTv, rootContentView);
    }
    // Example: with the first three views present but lockStateIv absent, id is R.id.lockStateIv
    // and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
