/*
 * Finds each required view by resource ID under a root view, stores it in the matching field of a
 * SearchKnowledgeActivity, and nulls those fields again in unbind. The one-argument constructor
 * searches the activity's window decor view, so the activity's layout must already be set when it
 * runs. The two-argument constructor accepts any root view. A binding can be unbound only once; a
 * second call throws.
 */
package com.vallaren.cloud.modules.examination;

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
   * Holds the bound activity until unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private SearchKnowledgeActivity target;

  @UiThread
  public SearchKnowledgeActivity_ViewBinding(SearchKnowledgeActivity target) {
    // Every ID looked up below must already be in the layout attached to this window, or the
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchKnowledgeActivity_ViewBinding(SearchKnowledgeActivity target, View source) {
    this.target = target;

    // A lookup throws if the ID is absent under source, and the typed variant also throws if the
    // view is not of the given class; the quoted text names the field in that error. A failure
    // stops the constructor midway, and fields assigned before it stay set.
    target.search_edittext = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'search_edittext'", EditText.class);
    target.search_delete = Utils.findRequiredViewAsType(source, R.id.search_delete, "field 'search_delete'", ImageView.class);
    // Untyped lookups return a plain View, so any view class in the layout is accepted for these
    // fields.
    target.search_title = Utils.findRequiredView(source, R.id.search_title, "field 'search_title'");
    target.recordLayout = Utils.findRequiredView(source, R.id.recordLayout, "field 'recordLayout'");
    target.tagCloudView = Utils.findRequiredViewAsType(source, R.id.tag_cloud_view, "field 'tagCloudView'", TagCloudView.class);
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", ListView.class);
    target.search_history_delete_iv = Utils.findRequiredViewAsType(source, R.id.search_history_delete_iv, "field 'search_history_delete_iv'", ImageView.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    // The stub itself is stored. Once inflated, a ViewStub removes itself from its parent, so this
    // field no longer points into the visible tree.
    target.resultLayoutViewStub = Utils.findRequiredViewAsType(source, R.id.resultLayoutViewStub, "field 'resultLayoutViewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local first, so it can be cleared before the view fields are nulled.
    SearchKnowledgeActivity target = this.target;
    // Throws on a second unbind because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, code that reads any of these fields sees null.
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
