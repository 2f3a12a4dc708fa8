/*
 * Binds the topic-feed layout, whose root is itself a LoadMoreLayout wrapping a RecyclerView. bind
 * reuses the root as pullToRefreshLayout and looks up only rv_topic_feed_base. When that lookup
 * finds nothing, bind throws a NullPointerException naming the missing id. Otherwise, it returns a
 * binding whose root and refresh fields are the same object.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.view.smart_refresh.LoadMoreLayout;

public final class FragmentTopicFeedBaseBinding implements ViewBinding {
  @NonNull
  private final LoadMoreLayout rootView;

  /**
   * The same object as rootView; writing to one is visible through the other.
   */
  @NonNull
  public final LoadMoreLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView rvTopicFeedBase;

  private FragmentTopicFeedBaseBinding(@NonNull LoadMoreLayout rootView,
      @NonNull LoadMoreLayout pullToRefreshLayout, @NonNull RecyclerView rvTopicFeedBase) {
    this.rootView = rootView;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.rvTopicFeedBase = rvTopicFeedBase;
  }

  @Override
  @NonNull
  public LoadMoreLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicFeedBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicFeedBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_topic_feed_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicFeedBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LoadMoreLayout throws
      // ClassCastException before the RecyclerView is checked.
      LoadMoreLayout pullToRefreshLayout = (LoadMoreLayout) rootView;

      RecyclerView rvTopicFeedBase =
          ViewBindings.findChildViewById(rootView, R.id.rv_topic_feed_base);
      // This is the only id lookup in this binding, so it is the only id that can appear in the
      // missing-view message.
      if (rvTopicFeedBase == null) {
        id = R.id.rv_topic_feed_base;
        break missingId;
      }

      return new FragmentTopicFeedBaseBinding((LoadMoreLayout) rootView, pullToRefreshLayout,
          rvTopicFeedBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
