/*
 * Wraps an inflated car_bind_black_list_activity layout and exposes its views as typed final
 * fields. Callers either inflate through one of the inflate methods, which end in bind, or pass an
 * already inflated root straight to bind. bind looks up each required child in a fixed order and
 * throws on the first one it cannot find, so an instance exists only when every field is non-null.
 * The title area is held as a nested BaseTitlebarNewBinding built from the view with id title.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public final class CarBindBlackListActivityBinding implements ViewBinding {
  /**
   * The inflated layout root returned by getRoot; bind passes the same object as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final PullableListView listView;

  @NonNull
  public final PullToRefreshLayout pullRefreshLayout;

  /**
   * Not a looked-up child: bind fills it by casting the root view itself, so it always refers to
   * the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final BaseTitlebarNewBinding titleBar;

  private CarBindBlackListActivityBinding(@NonNull RelativeLayout rootView, @NonNull View line1,
      @NonNull PullableListView listView, @NonNull PullToRefreshLayout pullRefreshLayout,
      @NonNull RelativeLayout rootLayout, @NonNull BaseTitlebarNewBinding titleBar) {
    this.rootView = rootView;
    this.line1 = line1;
    this.listView = listView;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarBindBlackListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarBindBlackListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent, which is what
    // bind needs, and parent only supplies layout params; when attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.car_bind_black_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarBindBlackListActivityBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.listview;
      PullableListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.pullRefreshLayout;
      PullToRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      // The root layout gets no lookup because findChildViewById searches below rootView, not
      // rootView itself; the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      BaseTitlebarNewBinding binding_titleBar = BaseTitlebarNewBinding.bind(titleBar);

      return new CarBindBlackListActivityBinding((RelativeLayout) rootView, line1, listView,
          pullRefreshLayout, rootLayout, binding_titleBar);
    }
    // Reached only through a break, with id holding the first lookup that failed, e.g. a missing
    // listview yields a name of the form package:id/listview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
