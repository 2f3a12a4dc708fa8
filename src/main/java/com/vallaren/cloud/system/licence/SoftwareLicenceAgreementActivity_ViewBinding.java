/*
 * Binds four views of the licence agreement screen into the activity's fields and clears them
 * again on unbind. The constructor must run before those fields are used, and unbind may be called
 * only once.
 */
package com.vallaren.cloud.system.licence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.X5WebView;

public class SoftwareLicenceAgreementActivity_ViewBinding implements Unbinder {
  private SoftwareLicenceAgreementActivity target;

  @UiThread
  public SoftwareLicenceAgreementActivity_ViewBinding(SoftwareLicenceAgreementActivity target) {
    // Without an explicit root, views are looked up in the whole window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoftwareLicenceAgreementActivity_ViewBinding(SoftwareLicenceAgreementActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the given
    // type, so a layout change breaks binding at once.
    target.licenceUpdateTimeTv = Utils.findRequiredViewAsType(source, R.id.licenceUpdateTimeTv, "field 'licenceUpdateTimeTv'", TextView.class);
    target.licenceWebView = Utils.findRequiredViewAsType(source, R.id.licenceWebView, "field 'licenceWebView'", X5WebView.class);
    target.acceptCheckbox = Utils.findRequiredViewAsType(source, R.id.acceptCheckbox, "field 'acceptCheckbox'", CheckBox.class);
    target.agreeBtn = Utils.findRequiredViewAsType(source, R.id.agreeBtn, "field 'agreeBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftwareLicenceAgreementActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.licenceUpdateTimeTv = null;
    target.licenceWebView = null;
    target.acceptCheckbox = null;
    target.agreeBtn = null;
  }
}
