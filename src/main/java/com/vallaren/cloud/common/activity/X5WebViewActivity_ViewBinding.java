/*
 * Binds seven views of an X5WebViewActivity to its fields by resource id, and releases them again.
 * The constructor looks up each id under a root view and casts it to the field's type. unbind
 * nulls the same fields, so adding a field means editing both lists.
 */
package com.vallaren.cloud.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.X5WebView;

public class X5WebViewActivity_ViewBinding implements Unbinder {
  private X5WebViewActivity target;

  @UiThread
  public X5WebViewActivity_ViewBinding(X5WebViewActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X5WebViewActivity_ViewBinding(X5WebViewActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes this constructor
    // throw with the field named in the message.
    target.x5Back = Utils.findRequiredViewAsType(source, R.id.x5_webview_back, "field 'x5Back'", ImageView.class);
    target.x5Forward = Utils.findRequiredViewAsType(source, R.id.x5_webview_forward, "field 'x5Forward'", ImageView.class);
    target.x5RefreshCancel = Utils.findRequiredViewAsType(source, R.id.x5_webview_refresh_cancel, "field 'x5RefreshCancel'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.x5_webview_content, "field 'mWebView'", X5WebView.class);
    target.textClose = Utils.findRequiredViewAsType(source, R.id.text_webview_close, "field 'textClose'", TextView.class);
    target.rlWebViewTitle = Utils.findRequiredViewAsType(source, R.id.layout_webview_title, "field 'rlWebViewTitle'", RelativeLayout.class);
    target.rlWebViewNavigation = Utils.findRequiredViewAsType(source, R.id.rl_webview_navigation, "field 'rlWebViewNavigation'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    X5WebViewActivity target = this.target;
    // A second call to unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above instead
    // of nulling the fields again.
    this.target = null;

    target.x5Back = null;
    target.x5Forward = null;
    target.x5RefreshCancel = null;
    target.mWebView = null;
    target.textClose = null;
    target.rlWebViewTitle = null;
    target.rlWebViewNavigation = null;
  }
}
