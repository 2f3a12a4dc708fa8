/*
 * Binds the scanner activity's views by id and routes clicks on the back, gallery and manual-entry
 * controls to its onViewClicked. The constructor fills the activity's package-private fields and
 * keeps each clickable view so unbind can detach its listener and clear every reference.
 */
package com.vallaren.cloud.modules.bind;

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
  private CaptureSNActivity target;

  private View imgCaptureSnBackView;
  private View txtCaptureSnSelectPicView;
  private View txtCaptureSnManualOperateView;

  @UiThread
  public CaptureSNActivity_ViewBinding(CaptureSNActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set; a
    // missing required view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureSNActivity_ViewBinding(final CaptureSNActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class and throws on a mismatch; the string
    // names the field in that error.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceview_capture_sn, "field 'surfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_capture_sn, "field 'viewfinderView'", ViewfinderView.class);
    view = Utils.findRequiredView(source, R.id.img_capture_sn_back, "field 'imgCaptureSnBack' and method 'onViewClicked'");
    target.imgCaptureSnBack = Utils.castView(view, R.id.img_capture_sn_back, "field 'imgCaptureSnBack'", ImageButton.class);
    imgCaptureSnBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap starts only one
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_capture_sn_select_pic, "field 'txtCaptureSnSelectPic' and method 'onViewClicked'");
    target.txtCaptureSnSelectPic = Utils.castView(view, R.id.txt_capture_sn_select_pic, "field 'txtCaptureSnSelectPic'", SingleLineAutoFitTextView.class);
    txtCaptureSnSelectPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_capture_sn_manual_operate, "field 'txtCaptureSnManualOperate' and method 'onViewClicked'");
    target.txtCaptureSnManualOperate = Utils.castView(view, R.id.txt_capture_sn_manual_operate, "field 'txtCaptureSnManualOperate'", SingleLineAutoFitTextView.class);
    txtCaptureSnManualOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureSNActivity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.viewfinderView = null;
    target.imgCaptureSnBack = null;
    target.txtCaptureSnSelectPic = null;
    target.txtCaptureSnManualOperate = null;

    // Removing the listeners drops their captured reference to the activity.
    imgCaptureSnBackView.setOnClickListener(null);
    imgCaptureSnBackView = null;
    txtCaptureSnSelectPicView.setOnClickListener(null);
    txtCaptureSnSelectPicView = null;
    txtCaptureSnManualOperateView.setOnClickListener(null);
    txtCaptureSnManualOperateView = null;
  }
}
