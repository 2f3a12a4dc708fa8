/*
 * Binds SmartServiceActivity's six view fields, including the web view, to the views with matching
 * ids in its layout, and releases them on unbind. The one-argument constructor looks up the ids in
 * the activity window's decor view, while the two-argument form searches whatever root it is
 * given. Each lookup uses findRequiredViewAsType, which fails when an id is absent or the view has
 * another type. unbind nulls the target reference first, so a second call throws
 * IllegalStateException; it then nulls each field, leaving the activity with null views
 * afterwards.
 */
package com.vallaren.cloud.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.tencent.smtt.sdk.WebView;

public class SmartServiceActivity_ViewBinding implements Unbinder {
  private SmartServiceActivity target;

  @UiThread
  public SmartServiceActivity_ViewBinding(SmartServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartServiceActivity_ViewBinding(SmartServiceActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.x5_webview, "field 'mWebView'", WebView.class);
    target.x5Back = Utils.findRequiredViewAsType(source, R.id.x5_webview_back, "field 'x5Back'", ImageView.class);
    target.x5Forward = Utils.findRequiredViewAsType(source, R.id.x5_webview_forward, "field 'x5Forward'", ImageView.class);
    target.x5RefreshCancel = Utils.findRequiredViewAsType(source, R.id.x5_webview_refresh_cancel, "field 'x5RefreshCancel'", ImageView.class);
    target.x5Progressbar = Utils.findRequiredViewAsType(source, R.id.x5_webview_progressbar, "field 'x5Progressbar'", ProgressBar.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.x5Back = null;
    target.x5Forward = null;
    target.x5RefreshCancel = null;
    target.x5Progressbar = null;
    target.tvClose = null;
  }
}
