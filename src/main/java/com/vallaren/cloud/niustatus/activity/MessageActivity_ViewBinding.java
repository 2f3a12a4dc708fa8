/*
 * Binds the message screen's view pager and tab strip into fields of the given activity, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, and
 * each binding may be unbound only once.
 */
package com.vallaren.cloud.niustatus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.MFViewPager;
import com.vallaren.cloud.view.PagerSlidingTabStrip;

public class MessageActivity_ViewBinding implements Unbinder {
	private MessageActivity target;

	@UiThread
	public MessageActivity_ViewBinding(MessageActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MessageActivity_ViewBinding(MessageActivity target, View source) {
		this.target = target;

		target.mfviewpager_id = Utils.findRequiredViewAsType(source, R.id.mfviewpager_id, "field 'mfviewpager_id'", MFViewPager.class);
		target.tab_title_id = Utils.findRequiredViewAsType(source, R.id.tab_title_id, "field 'tab_title_id'", PagerSlidingTabStrip.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MessageActivity target = this.target;
		// A second call finds the target already nulled and throws, so callers must not unbind
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mfviewpager_id = null;
		target.tab_title_id = null;
	}
}
