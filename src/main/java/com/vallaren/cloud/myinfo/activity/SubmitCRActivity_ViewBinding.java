/*
 * Looks up each of SubmitCRActivity's seven bound views by id and stores it in the matching field,
 * then sets those fields back to null on unbind.
 */
package com.vallaren.cloud.myinfo.activity;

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
    // Without an explicit source view, lookups start from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitCRActivity_ViewBinding(SubmitCRActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has a different class, so the layout must keep these ids and types.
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
    // A second unbind throws here, because the first unbind clears target before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves the activity with no references to the bound views.
    target.mGridViewForScrollView = null;
    target.editText = null;
    target.countPicture = null;
    target.mBtnNormal = null;
    target.llSubmicCrConcreteProblem = null;
    target.textConcreteProblem = null;
    target.textSubmitWords = null;
  }
}
