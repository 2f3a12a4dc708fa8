/*
 * Binds the SubmitCRActivity form views to the activity's fields and nulls them in unbind: the
 * picture grid, description edit text, picture-count and word-count texts, upload button, and
 * concrete-problem row and label. The one-argument constructor searches the window's decor view,
 * so it must run after the layout is set. A missing id or wrong view type makes binding throw,
 * naming the field.
 */
package com.vallaren.cloud.system.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.GridViewForScrollView;

public class SubmitCRActivity_ViewBinding implements Unbinder {
  private SubmitCRActivity target;

  @UiThread
  public SubmitCRActivity_ViewBinding(SubmitCRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitCRActivity_ViewBinding(SubmitCRActivity target, View source) {
    this.target = target;

    // The grid is cast to the app's own GridViewForScrollView type, so the view with this id must
    // be that class, not a plain GridView.
    target.mGridViewForScrollView = Utils.findRequiredViewAsType(source, R.id.submit_cr_picture_list, "field 'mGridViewForScrollView'", GridViewForScrollView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.submit_cr_edit_text, "field 'editText'", EditText.class);
    target.countPicture = Utils.findRequiredViewAsType(source, R.id.submit_cr_count_picture, "field 'countPicture'", TextView.class);
    target.mBtnNormal = Utils.findRequiredViewAsType(source, R.id.submit_cr_uploading_normal, "field 'mBtnNormal'", Button.class);
    target.llSubmicCrConcreteProblem = Utils.findRequiredViewAsType(source, R.id.ll_submic_cr_concrete_problem, "field 'llSubmicCrConcreteProblem'", LinearLayout.class);
    target.textConcreteProblem = Utils.findRequiredViewAsType(source, R.id.text_submit_cr_label, "field 'textConcreteProblem'", TextView.class);
    target.textSubmitWords = Utils.findRequiredViewAsType(source, R.id.text_submit_cr_words, "field 'textSubmitWords'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitCRActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a second unbind call throws at the check above.
    this.target = null;

    target.mGridViewForScrollView = null;
    target.editText = null;
    target.countPicture = null;
    target.mBtnNormal = null;
    target.llSubmicCrConcreteProblem = null;
    target.textConcreteProblem = null;
    target.textSubmitWords = null;
  }
}
