/*
 * Binds item_recomment_topic, a FrameLayout root holding one RecommendTopicView. inflate inflates
 * the layout and passes the root to bind. bind finds that child by ID and returns a holder, or
 * throws naming the ID.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.RecommendTopicView;

public final class ItemRecommentTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under R.id.topic_view; bind never stores null here.
   */
  @NonNull
  public final RecommendTopicView topicView;

  private ItemRecommentTopicBinding(@NonNull FrameLayout rootView,
      @NonNull RecommendTopicView topicView) {
    this.rootView = rootView;
    this.topicView = topicView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true makes addView throw NullPointerException.
   */
  @NonNull
  public static ItemRecommentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that inflate returns the new root, which bind receives.
    View root = inflater.inflate(R.layout.item_recomment_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommentTopicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // This is the only lookup, so a miss leaves id as R.id.topic_view for the message.
    missingId: {
      id = R.id.topic_view;
      RecommendTopicView topicView = ViewBindings.findChildViewById(rootView, id);
      if (topicView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new ItemRecommentTopicBinding((FrameLayout) rootView, topicView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
