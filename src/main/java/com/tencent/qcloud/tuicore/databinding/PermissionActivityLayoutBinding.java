/*
 * Binds the permission screen layout: a LinearLayout root with an icon ImageView and two TextViews
 * for a reason and its title. inflate builds the tree and hands it to bind, which looks up the
 * three children by id. bind throws on the first one that is absent, and otherwise wraps the root
 * and children in a binding whose getRoot returns that root.
 */
package com.tencent.qcloud.tuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.R;

public final class PermissionActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView permissionIcon;

  @NonNull
  public final TextView permissionReason;

  @NonNull
  public final TextView permissionReasonTitle;

  /**
   * The two TextView parameters can be swapped without a compile error, so the argument order in
   * bind must match this signature.
   */
  private PermissionActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView permissionIcon, @NonNull TextView permissionReason,
      @NonNull TextView permissionReasonTitle) {
    this.rootView = rootView;
    this.permissionIcon = permissionIcon;
    this.permissionReason = permissionReason;
    this.permissionReasonTitle = permissionReasonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached so that the returned view is its own root. The parent is used
   * only when attachToParent is true, and then it must be non-null.
   */
  @NonNull
  public static PermissionActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run icon, reason, reason title. findChildViewById searches the descendants of rootView
   * but not rootView itself, so all three must be children below the root.
   */
  @NonNull
  public static PermissionActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.permission_icon;
      ImageView permissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionIcon == null) {
        break missingId;
      }

      id = R.id.permission_reason;
      TextView permissionReason = ViewBindings.findChildViewById(rootView, id);
      if (permissionReason == null) {
        break missingId;
      }

      // If this is the only view missing, id still holds R.id.permission_reason_title at the
      // break, so the message names it.
      id = R.id.permission_reason_title;
      TextView permissionReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionReasonTitle == null) {
        break missingId;
      }

      return new PermissionActivityLayoutBinding((LinearLayout) rootView, permissionIcon,
          permissionReason, permissionReasonTitle);
    }
    // Only a break reaches this line. The int id is turned into its resource name so that the
    // exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
