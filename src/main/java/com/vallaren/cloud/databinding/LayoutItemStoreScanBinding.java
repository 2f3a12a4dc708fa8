/*
 * Binds the store-scan row layout to typed fields. inflate builds the view tree from
 * R.layout.layout_item_store_scan and passes its root to bind. bind finds each required child by
 * ID and creates the binding only when every one is present. The root LinearLayout is also exposed
 * as scanCodeLl, so that field and getRoot() return the same object. A missing child stops the
 * lookups at the first gap and is reported as a NullPointerException that names its ID.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.zxing.view.ViewfinderView;

public final class LayoutItemStoreScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SurfaceView sfvCapture;

  /**
   * This is the same object as the private rootView, because bind casts the root once and passes
   * it for both.
   */
  @NonNull
  public final LinearLayout scanCodeLl;

  @NonNull
  public final TextView storeScanHint;

  @NonNull
  public final TextView storeScanShopNo;

  @NonNull
  public final ViewfinderView vfvCapture;

  private LayoutItemStoreScanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout scanCodeLl, @NonNull SurfaceView sfvCapture,
      @NonNull TextView storeScanHint, @NonNull TextView storeScanShopNo,
      @NonNull ViewfinderView vfvCapture) {
    this.rootView = rootView;
    this.scanCodeLl = scanCodeLl;
    this.sfvCapture = sfvCapture;
    this.storeScanHint = storeScanHint;
    this.storeScanShopNo = storeScanShopNo;
    this.vfvCapture = vfvCapture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemStoreScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemStoreScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build root's layout params for
    // that parent; attaching is a separate step, so bind gets the same root either way.
    View root = inflater.inflate(R.layout.layout_item_store_scan, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemStoreScanBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-ID message.
      LinearLayout scanCodeLl = (LinearLayout) rootView;

      id = R.id.sfvCapture;
      SurfaceView sfvCapture = ViewBindings.findChildViewById(rootView, id);
      if (sfvCapture == null) {
        break missingId;
      }

      id = R.id.storeScanHint;
      TextView storeScanHint = ViewBindings.findChildViewById(rootView, id);
      if (storeScanHint == null) {
        break missingId;
      }

      id = R.id.storeScanShopNo;
      TextView storeScanShopNo = ViewBindings.findChildViewById(rootView, id);
      if (storeScanShopNo == null) {
        break missingId;
      }

      id = R.id.vfvCapture;
      ViewfinderView vfvCapture = ViewBindings.findChildViewById(rootView, id);
      if (vfvCapture == null) {
        break missingId;
      }

      return new LayoutItemStoreScanBinding((LinearLayout) rootView, scanCodeLl, sfvCapture,
          storeScanHint, storeScanShopNo, vfvCapture);
    }
    // Only a break reaches this line. If storeScanHint is absent, for example, id still holds
    // R.id.storeScanHint and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
