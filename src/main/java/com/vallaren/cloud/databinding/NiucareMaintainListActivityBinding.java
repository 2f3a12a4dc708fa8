/*
 * Binds a layout whose LinearLayout root holds a PullableListView and a PullToRefreshLayout.
 * inflate builds the layout and calls bind, which finds the two children by id and returns a
 * binding, or throws naming the first missing id. The root is exposed twice, through getRoot and
 * through the public rootView field, and both are the same instance.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public final class NiucareMaintainListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final PullableListView listNiucareRecord;

  @NonNull
  public final PullToRefreshLayout pullNiucareRecord;

  /**
   * Not looked up by id: bind sets it to the root itself, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  private NiucareMaintainListActivityBinding(@NonNull LinearLayout rootLayout,
      @NonNull PullableListView listNiucareRecord, @NonNull PullToRefreshLayout pullNiucareRecord,
      @NonNull LinearLayout rootView) {
    this.rootLayout = rootLayout;
    this.listNiucareRecord = listNiucareRecord;
    this.pullNiucareRecord = pullNiucareRecord;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NiucareMaintainListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiucareMaintainListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout params, and attaching is left to the check
    // below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.niucare_maintain_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiucareMaintainListActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.list_niucare_record;
      PullableListView listNiucareRecord = ViewBindings.findChildViewById(rootView, id);
      if (listNiucareRecord == null) {
        break missingId;
      }

      id = R.id.pull_niucare_record;
      PullToRefreshLayout pullNiucareRecord = ViewBindings.findChildViewById(rootView, id);
      if (pullNiucareRecord == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout. Because it
      // runs after the lookups, a missing child is reported before a wrong root type.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // rootLayout is passed twice, filling both the private rootLayout and the public rootView
      // with the same instance.
      return new NiucareMaintainListActivityBinding(rootLayout, listNiucareRecord,
          pullNiucareRecord, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
