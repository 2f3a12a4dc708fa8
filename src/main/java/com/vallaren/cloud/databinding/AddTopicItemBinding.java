/*
 * Binds add_topic_item, a LinearLayout root holding a TextView and an ImageView, to typed fields.
 * inflate called with a parent and attachToParent false gives a root built against that parent but
 * not added to it. bind then finds both children or throws a NullPointerException naming the first
 * missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class AddTopicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addTopic;

  @NonNull
  public final ImageView topicDeletionImg;

  private AddTopicItemBinding(@NonNull LinearLayout rootView, @NonNull TextView addTopic,
      @NonNull ImageView topicDeletionImg) {
    this.rootView = rootView;
    this.addTopic = addTopic;
    this.topicDeletionImg = topicDeletionImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater create layout params for the root from it, even when
    // the root is not attached.
    View root = inflater.inflate(R.layout.add_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTopicItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_topic;
      TextView addTopic = ViewBindings.findChildViewById(rootView, id);
      if (addTopic == null) {
        break missingId;
      }

      // Checked only after add_topic was found, so the error names topic_deletion_img only when
      // add_topic exists and this view does not.
      id = R.id.topic_deletion_img;
      ImageView topicDeletionImg = ViewBindings.findChildViewById(rootView, id);
      if (topicDeletionImg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown after both lookups succeed.
      return new AddTopicItemBinding((LinearLayout) rootView, addTopic, topicDeletionImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
