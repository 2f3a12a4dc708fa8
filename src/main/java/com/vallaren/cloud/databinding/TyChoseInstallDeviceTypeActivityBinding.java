/*
 * Binds the ty_chose_install_device_type_activity layout to nine typed fields, five TextViews and
 * four LinearLayouts. The inflate overloads create the tree from that layout and hand its root to
 * bind. bind resolves each id in a fixed order and either returns a binding whose fields all point
 * into that one tree, or throws naming the first id it could not find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class TyChoseInstallDeviceTypeActivityBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; every bound child is a descendant of this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceIdTitleTv;

  @NonNull
  public final TextView deviceIdValueTv;

  /**
   * Typed LinearLayout: a view with this id of another class fails the assignment cast in bind
   * with ClassCastException instead of a missing-id error.
   */
  @NonNull
  public final LinearLayout deviceTypeLayout;

  @NonNull
  public final TextView deviceTypeTitleTv;

  @NonNull
  public final TextView deviceTypeValueTv;

  @NonNull
  public final LinearLayout govaLayout;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final LinearLayout numLayout;

  @NonNull
  public final LinearLayout otherLayout;

  /**
   * Private; bind is the only caller and passes arguments in this order, so adding a field means
   * changing both lists together.
   */
  private TyChoseInstallDeviceTypeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceIdTitleTv, @NonNull TextView deviceIdValueTv,
      @NonNull LinearLayout deviceTypeLayout, @NonNull TextView deviceTypeTitleTv,
      @NonNull TextView deviceTypeValueTv, @NonNull LinearLayout govaLayout,
      @NonNull TextView nextTv, @NonNull LinearLayout numLayout, @NonNull LinearLayout otherLayout) {
    this.rootView = rootView;
    this.deviceIdTitleTv = deviceIdTitleTv;
    this.deviceIdValueTv = deviceIdValueTv;
    this.deviceTypeLayout = deviceTypeLayout;
    this.deviceTypeTitleTv = deviceTypeTitleTv;
    this.deviceTypeValueTv = deviceTypeValueTv;
    this.govaLayout = govaLayout;
    this.nextTv = nextTv;
    this.numLayout = numLayout;
    this.otherLayout = otherLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TyChoseInstallDeviceTypeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TyChoseInstallDeviceTypeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root; a non-null parent
    // still supplies layout params, and a true attachToParent requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.ty_chose_install_device_type_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TyChoseInstallDeviceTypeActivityBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports its id below.
    int id;
    // ids are checked in source order from deviceIdTitleTv to otherLayout; id is rewritten before
    // each lookup, so on a break it names the first absent view.
    missingId: {
      id = R.id.deviceIdTitleTv;
      TextView deviceIdTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdTitleTv == null) {
        break missingId;
      }

      id = R.id.deviceIdValueTv;
      TextView deviceIdValueTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdValueTv == null) {
        break missingId;
      }

      id = R.id.deviceTypeLayout;
      LinearLayout deviceTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeLayout == null) {
        break missingId;
      }

      id = R.id.deviceTypeTitleTv;
      TextView deviceTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.deviceTypeValueTv;
      TextView deviceTypeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeValueTv == null) {
        break missingId;
      }

      id = R.id.govaLayout;
      LinearLayout govaLayout = ViewBindings.findChildViewById(rootView, id);
      if (govaLayout == null) {
        break missingId;
      }

      id = R.id.nextTv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.numLayout;
      LinearLayout numLayout = ViewBindings.findChildViewById(rootView, id);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast happens here, so a
      // root that is not a LinearLayout fails only after every child was found.
      return new TyChoseInstallDeviceTypeActivityBinding((LinearLayout) rootView, deviceIdTitleTv,
          deviceIdValueTv, deviceTypeLayout, deviceTypeTitleTv, deviceTypeValueTv, govaLayout,
          nextTv, numLayout, otherLayout);
    }
    // Converts the numeric id into its resource name so the exception message identifies the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
