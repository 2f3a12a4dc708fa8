/*
 * Binds the views of a SmartExamDetailActivity from a root view into its fields and clears them in
 * unbind. Two parallel groups of type, serial-number, date and score text views are bound. The IDs
 * of one group contain "title"; the IDs of the other do not. It also binds a plain ScrollView, a
 * ListViewForScrollView and a MyScrollView. The constructor must run before the activity reads
 * these fields, and unbind may be called only once.
 */
package com.vallaren.cloud.modules.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ListViewForScrollView;
import com.vallaren.cloud.view.MyScrollView;

public class SmartExamDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on it being null afterwards to reject a
   * second call.
   */
  private SmartExamDetailActivity target;

  @UiThread
  public SmartExamDetailActivity_ViewBinding(SmartExamDetailActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartExamDetailActivity_ViewBinding(SmartExamDetailActivity target, View source) {
    this.target = target;

    // A typed lookup casts the found view to the class given, which lets the field be declared as
    // TextView. If the view under that ID has another class, the lookup throws instead of binding
    // it.
    target.textSmartexdTitleType = Utils.findRequiredViewAsType(source, R.id.text_smartexd_title_type, "field 'textSmartexdTitleType'", TextView.class);
    target.txtSmartexdTitleSn = Utils.findRequiredViewAsType(source, R.id.txt_smartexd_title_sn, "field 'txtSmartexdTitleSn'", TextView.class);
    target.txtSmartexdTitleDate = Utils.findRequiredViewAsType(source, R.id.txt_smartexd_title_date, "field 'txtSmartexdTitleDate'", TextView.class);
    target.subtextSmartexdTitleScore = Utils.findRequiredViewAsType(source, R.id.subtext_smartexd_title_score, "field 'subtextSmartexdTitleScore'", TextView.class);
    // The title scroll area is bound as a standard ScrollView, while the main scroll area below is
    // bound as the custom MyScrollView.
    target.scrollViewSmartexdReportTitle = Utils.findRequiredViewAsType(source, R.id.scroll_smartexd_report_title, "field 'scrollViewSmartexdReportTitle'", ScrollView.class);
    // The same four kinds of text fields repeat here, under IDs without the "title" part. Each is
    // a separate view from its title counterpart.
    target.textSmartexdType = Utils.findRequiredViewAsType(source, R.id.text_smartexd_type, "field 'textSmartexdType'", TextView.class);
    target.txtSmartexdSn = Utils.findRequiredViewAsType(source, R.id.txt_smartexd_sn, "field 'txtSmartexdSn'", TextView.class);
    target.txtSmartexdDate = Utils.findRequiredViewAsType(source, R.id.txt_smartexd_date, "field 'txtSmartexdDate'", TextView.class);
    target.subtextSmartexdScore = Utils.findRequiredViewAsType(source, R.id.subtext_smartexd_score, "field 'subtextSmartexdScore'", TextView.class);
    // The element under this ID must be a ListViewForScrollView or a subclass of it, or the cast
    // check throws.
    target.listSmartExamDetail = Utils.findRequiredViewAsType(source, R.id.list_smartexd_detail, "field 'listSmartExamDetail'", ListViewForScrollView.class);
    target.scrollViewSmartexd = Utils.findRequiredViewAsType(source, R.id.scroll_view_smartexd, "field 'scrollViewSmartexd'", MyScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartExamDetailActivity target = this.target;
    // A second unbind on the same binding fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, one for one.
    target.textSmartexdTitleType = null;
    target.txtSmartexdTitleSn = null;
    target.txtSmartexdTitleDate = null;
    target.subtextSmartexdTitleScore = null;
    target.scrollViewSmartexdReportTitle = null;
    target.textSmartexdType = null;
    target.txtSmartexdSn = null;
    target.txtSmartexdDate = null;
    target.subtextSmartexdScore = null;
    target.listSmartExamDetail = null;
    target.scrollViewSmartexd = null;
  }
}
