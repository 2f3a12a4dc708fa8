/*
 * Binds the hot_bind_layout layout, whose only looked-up view is an EventDetailView under a
 * LinearLayout root. Both inflate overloads end in bind, which returns the holder when
 * article_item is found and otherwise throws a NullPointerException naming it.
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
import com.vallaren.cloud.modules.community.bbs.circle.view.EventDetailView;

public final class HotBindLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EventDetailView articleItem;

  private HotBindLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EventDetailView articleItem) {
    this.rootView = rootView;
    this.articleItem = articleItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotBindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotBindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends its layout params to the inflated root. Attaching, if asked for,
    // happens in the next step and needs parent to be non-null.
    View root = inflater.inflate(R.layout.hot_bind_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotBindLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.article_item;
      // The result is cast to EventDetailView on assignment, so an article_item of another class
      // throws ClassCastException instead of reaching the missing-id exception.
      EventDetailView articleItem = ViewBindings.findChildViewById(rootView, id);
      if (articleItem == null) {
        break missingId;
      }

      return new HotBindLayoutBinding((LinearLayout) rootView, articleItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
