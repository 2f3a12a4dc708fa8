/*
 * Binds the preview ImageView of HeadPreviewActivity by id and clears that field again on unbind.
 */
package com.vallaren.cloud.modules.user;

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
    // Searches the window's decor view, so the activity's content must already be set or the
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadPreviewActivity_ViewBinding(HeadPreviewActivity target, View source) {
    this.target = target;

    target.mPreViewPhoto = Utils.findRequiredViewAsType(source, R.id.img_preview_head_photo, "field 'mPreViewPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadPreviewActivity target = this.target;
    // Target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreViewPhoto = null;
  }
}
