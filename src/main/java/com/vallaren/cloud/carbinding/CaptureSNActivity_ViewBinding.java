/*
 * Binds the capture-SN page's views and click handlers with ButterKnife, and undoes that binding
 * later. The constructor finds each required view in the source tree and stores it in the
 * activity's fields. For the back button and the two text actions, it also keeps a private
 * reference and installs a debouncing click listener that forwards to the activity's
 * onViewClicked. unbind may run only once: it clears the target, nulls every bound activity field
 * and removes the three listeners.
 */
package com.vallaren.cloud.carbinding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SingleLineAutoFitTextView;
import com.zxing.view.ViewfinderView;

public class CaptureSNActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private CaptureSNActivity target;

  private View backView;

  private View selectPicView;

  private View manualOperateView;

  @UiThread
  public CaptureSNActivity_ViewBinding(CaptureSNActivity target) {
    // Uses the window's decor view as the root, so each id must exist somewhere in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureSNActivity_ViewBinding(final CaptureSNActivity target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceview_capture_sn, "field 'surfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_capture_sn, "field 'viewfinderView'", ViewfinderView.class);
    // findRequiredView throws if the id is absent, and castView throws if the view is not an
    // ImageButton, so a layout mismatch fails here at bind time.
    view = Utils.findRequiredView(source, R.id.img_capture_sn_back, "field 'imgCaptureSnBack' and method 'onViewClicked'");
    target.imgCaptureSnBack = Utils.castView(view, R.id.img_capture_sn_back, "field 'imgCaptureSnBack'", ImageButton.class);
    // Kept so unbind can still remove the listener after the activity field has been nulled.
    backView = view;
    // All three click targets share one onViewClicked, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_capture_sn_select_pic, "field 'txtCaptureSnSelectPic' and method 'onViewClicked'");
    target.txtCaptureSnSelectPic = Utils.castView(view, R.id.txt_capture_sn_select_pic, "field 'txtCaptureSnSelectPic'", SingleLineAutoFitTextView.class);
    selectPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_capture_sn_manual_operate, "field 'txtCaptureSnManualOperate' and method 'onViewClicked'");
    target.txtCaptureSnManualOperate = Utils.castView(view, R.id.txt_capture_sn_manual_operate, "field 'txtCaptureSnManualOperate'", SingleLineAutoFitTextView.class);
    manualOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureSNActivity target = this.target;
    // A second call fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.viewfinderView = null;
    target.imgCaptureSnBack = null;
    target.txtCaptureSnSelectPic = null;
    target.txtCaptureSnManualOperate = null;

    // Listeners are removed through the private copies because the activity's fields were just set
    // to null.
    backView.setOnClickListener(null);
    backView = null;
    selectPicView.setOnClickListener(null);
    selectPicView = null;
    manualOperateView.setOnClickListener(null);
    manualOperateView = null;
  }
}
