/*
 * Binds SearchKnowledgeActivity's annotated view fields to views found by id in a source view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as the source. Each lookup is a required one, and the typed lookups also cast to the field's
 * view class. unbind works once only: it nulls target before clearing the fields, so a second call
 * throws IllegalStateException.
 */
package com.vallaren.cloud.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.TagCloudView;

public class SearchKnowledgeActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound; null means the bindings have already been cleared.
   */
  private SearchKnowledgeActivity target;

  @UiThread
  public SearchKnowledgeActivity_ViewBinding(SearchKnowledgeActivity target) {
    // Looks up views in the whole window, so the activity's layout has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchKnowledgeActivity_ViewBinding(SearchKnowledgeActivity target, View source) {
    this.target = target;

    // Fields are assigned directly, which works because they are package-private and in the same
    // package.
    target.search_edittext = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'search_edittext'", EditText.class);
    target.search_delete = Utils.findRequiredViewAsType(source, R.id.search_delete, "field 'search_delete'", ImageView.class);
    target.search_title = Utils.findRequiredView(source, R.id.search_title, "field 'search_title'");
    target.recordLayout = Utils.findRequiredView(source, R.id.recordLayout, "field 'recordLayout'");
    target.tagCloudView = Utils.findRequiredViewAsType(source, R.id.tag_cloud_view, "field 'tagCloudView'", TagCloudView.class);
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", ListView.class);
    target.search_history_delete_iv = Utils.findRequiredViewAsType(source, R.id.search_history_delete_iv, "field 'search_history_delete_iv'", ImageView.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.resultLayoutViewStub = Utils.findRequiredViewAsType(source, R.id.resultLayoutViewStub, "field 'resultLayoutViewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKnowledgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.search_edittext = null;
    target.search_delete = null;
    target.search_title = null;
    target.recordLayout = null;
    target.tagCloudView = null;
    target.searchHistory = null;
    target.search_history_delete_iv = null;
    target.contentLayout = null;
    target.emptyView = null;
    target.resultLayoutViewStub = null;
  }
}
