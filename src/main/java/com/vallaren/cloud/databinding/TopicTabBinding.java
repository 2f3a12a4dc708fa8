/*
 * Binds a topic tab layout: a FrameLayout root with one TextView, which bind finds under the
 * tab_subtitle id after either inflate overload builds the view.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class TopicTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tabSubtitle;

  /**
   * Private, so the only instances are those bind builds after finding tabSubtitle.
   */
  private TopicTabBinding(@NonNull FrameLayout rootView, @NonNull TextView tabSubtitle) {
    this.rootView = rootView;
    this.tabSubtitle = tabSubtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the FrameLayout root, not parent, is what bind receives. With
    // attachToParent true the root is added to parent below, which throws if parent is null.
    View root = inflater.inflate(R.layout.topic_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tab_subtitle;
      TextView tabSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tabSubtitle == null) {
        break missingId;
      }

      // Casting here throws ClassCastException if the root is not a FrameLayout, even though
      // tab_subtitle was found.
      return new TopicTabBinding((FrameLayout) rootView, tabSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
