/*
 * Binds the views of a SmartExamineActivity into its fields by resource ID and releases them in
 * unbind. Several fields use custom types from the examination view package: a car image layout, a
 * progress layout and a list view. The rest are TextView, ImageView or untyped View. The
 * one-argument constructor looks under the activity's decor view, and unbind is single-use.
 */
package com.vallaren.cloud.modules.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.examination.view.SmartExamineCarLayout;
import com.vallaren.cloud.modules.examination.view.SmartExamineCarProgressLayout;
import com.vallaren.cloud.modules.examination.view.SmartExamineListView;

public class SmartExamineActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a later unbind call checks for that null and throws.
   */
  private SmartExamineActivity target;

  @UiThread
  public SmartExamineActivity_ViewBinding(SmartExamineActivity target) {
    // Delegates with the decor view as the root, so every required ID must be present in the
    // window's current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartExamineActivity_ViewBinding(SmartExamineActivity target, View source) {
    this.target = target;

    // An untyped lookup stores the view as View, so the layout may use any view class under these
    // IDs.
    target.titleBarLayout = Utils.findRequiredView(source, R.id.titleBarLayout, "field 'titleBarLayout'");
    target.backIcon = Utils.findRequiredView(source, R.id.backIcon, "field 'backIcon'");
    // Typed lookups for the custom examination views throw if the layout declares a different
    // class under the same ID.
    target.examineCarImgLayout = Utils.findRequiredViewAsType(source, R.id.examineCarImgLayout, "field 'examineCarImgLayout'", SmartExamineCarLayout.class);
    target.carExamineCoverImg = Utils.findRequiredView(source, R.id.carExamineCoverImg, "field 'carExamineCoverImg'");
    target.carImg = Utils.findRequiredViewAsType(source, R.id.carImg, "field 'carImg'", ImageView.class);
    target.examineContentLayout = Utils.findRequiredView(source, R.id.examineContentLayout, "field 'examineContentLayout'");
    target.currentExamineSystem = Utils.findRequiredViewAsType(source, R.id.currentExamineSystem, "field 'currentExamineSystem'", TextView.class);
    target.examineProgressLayout = Utils.findRequiredViewAsType(source, R.id.examineProgressLayout, "field 'examineProgressLayout'", SmartExamineCarProgressLayout.class);
    target.examineListView = Utils.findRequiredViewAsType(source, R.id.examineListView, "field 'examineListView'", SmartExamineListView.class);
    // The abort control is bound as a TextView, so the layout element under this ID must be a
    // TextView or a subclass.
    target.abortExamineBtn = Utils.findRequiredViewAsType(source, R.id.abortExamineBtn, "field 'abortExamineBtn'", TextView.class);
    // These last two fields are untyped View, like the cover image and the content layout above.
    target.failLayout = Utils.findRequiredView(source, R.id.failLayout, "field 'failLayout'");
    target.retryBtn = Utils.findRequiredView(source, R.id.retryBtn, "field 'retryBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local so the field can be nulled before the view references are cleared.
    SmartExamineActivity target = this.target;
    // Calling unbind twice reaches this throw on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field assigned in the constructor.
    target.titleBarLayout = null;
    target.backIcon = null;
    target.examineCarImgLayout = null;
    target.carExamineCoverImg = null;
    target.carImg = null;
    target.examineContentLayout = null;
    target.currentExamineSystem = null;
    target.examineProgressLayout = null;
    target.examineListView = null;
    target.abortExamineBtn = null;
    target.failLayout = null;
    target.retryBtn = null;
  }
}
