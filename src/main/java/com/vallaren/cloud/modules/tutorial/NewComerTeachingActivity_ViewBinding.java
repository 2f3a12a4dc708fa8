/*
 * Connects NewComerTeachingActivity's three annotated view fields to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view. The
 * findRequired lookups fail with an exception naming the field when an id is absent.
 */
package com.vallaren.cloud.modules.tutorial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class NewComerTeachingActivity_ViewBinding implements Unbinder {
  private NewComerTeachingActivity target;

  @UiThread
  public NewComerTeachingActivity_ViewBinding(NewComerTeachingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewComerTeachingActivity_ViewBinding(NewComerTeachingActivity target, View source) {
    this.target = target;

    target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
    target.view = Utils.findRequiredView(source, R.id.title, "field 'view'");
    target.teachingVideoList = Utils.findRequiredViewAsType(source, R.id.video_teaching_list, "field 'teachingVideoList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewComerTeachingActivity target = this.target;
    // A second unbind() throws, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootContentView = null;
    target.view = null;
    target.teachingVideoList = null;
  }
}
