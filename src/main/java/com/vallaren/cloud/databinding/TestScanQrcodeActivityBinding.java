/*
 * Binds the test_scan_qrcode_activity layout and exposes three children of its RelativeLayout root
 * as typed fields: a SurfaceView, a ViewfinderView and a SingleLineAutoFitTextView. The layout can
 * be inflated fresh, optionally added to a parent, or an existing view can be wrapped through
 * bind. Either way, bind resolves all three children by id before building the binding. It throws
 * NullPointerException naming the first id it cannot find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SingleLineAutoFitTextView;
import com.zxing.view.ViewfinderView;

public final class TestScanQrcodeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SurfaceView surfaceviewCapture;

  @NonNull
  public final SingleLineAutoFitTextView txtCaptureSelectPic;

  @NonNull
  public final ViewfinderView viewfinderCapture;

  /**
   * Private, so bind is the only way to get an instance; by then every argument has been found and
   * is non-null.
   */
  private TestScanQrcodeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull SurfaceView surfaceviewCapture,
      @NonNull SingleLineAutoFitTextView txtCaptureSelectPic,
      @NonNull ViewfinderView viewfinderCapture) {
    this.rootView = rootView;
    this.surfaceviewCapture = surfaceviewCapture;
    this.txtCaptureSelectPic = txtCaptureSelectPic;
    this.viewfinderCapture = viewfinderCapture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestScanQrcodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestScanQrcodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The inflater does not attach the view; the
    // attachToParent check below does.
    View root = inflater.inflate(R.layout.test_scan_qrcode_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestScanQrcodeActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order: surface, then text, then viewfinder. The first null skips the
      // rest and fixes which id the error reports.
      id = R.id.surfaceview_capture;
      SurfaceView surfaceviewCapture = ViewBindings.findChildViewById(rootView, id);
      if (surfaceviewCapture == null) {
        break missingId;
      }

      id = R.id.txt_capture_select_pic;
      SingleLineAutoFitTextView txtCaptureSelectPic = ViewBindings.findChildViewById(rootView, id);
      if (txtCaptureSelectPic == null) {
        break missingId;
      }

      id = R.id.viewfinder_capture;
      ViewfinderView viewfinderCapture = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderCapture == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all three children are found, so a root of
      // another type fails here with ClassCastException.
      return new TestScanQrcodeActivityBinding((RelativeLayout) rootView, surfaceviewCapture,
          txtCaptureSelectPic, viewfinderCapture);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the layout entry, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
