/*
 * Binds the preview ImageView of HeadPreviewActivity by id, using the window's decor view when no
 * root is given, and unbind clears it. The required lookup fails when the view is missing or of
 * another type, and a second unbind throws IllegalStateException.
 */
package com.vallaren.cloud.myinfo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class HeadPreviewActivity_ViewBinding implements Unbinder {
  private HeadPreviewActivity target;

  @UiThread
  public HeadPreviewActivity_ViewBinding(HeadPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadPreviewActivity_ViewBinding(HeadPreviewActivity target, View source) {
    this.target = target;

    target.mPreViewPhoto = Utils.findRequiredViewAsType(source, R.id.img_preview_head_photo,
        "field 'mPreViewPhoto'", ImageView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    HeadPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreViewPhoto = null;

  }
}
