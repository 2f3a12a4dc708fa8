/*
 * Finds the detail screen's web view in the activity's window, or in a given root view, and stores
 * it in the activity's field; unbind clears that field and the stored target, and a second unbind
 * throws.
 */
package com.vallaren.cloud.niustatus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.X5WebView;

public class MessageDetailActivity_ViewBinding implements Unbinder {
	private MessageDetailActivity target;

	@UiThread
	public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
		this.target = target;

		// Fails at bind time if the layout lacks this id or the view is not of that web view type.
		target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_message_detail, "field 'mWebView'", X5WebView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MessageDetailActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mWebView = null;
	}
}
