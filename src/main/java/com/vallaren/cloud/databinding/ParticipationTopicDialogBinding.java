/*
 * Binds the participation topic dialog layout, exposing its LinearLayout root and two child
 * LinearLayouts. Inflation delegates to bind, which looks up both children by id and returns a
 * holder only when both exist. Otherwise it throws a NullPointerException naming the first id not
 * found.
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

public final class ParticipationTopicDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dynamicDevelopmentLayout;

  @NonNull
  public final LinearLayout postArticlesLayout;

  private ParticipationTopicDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dynamicDevelopmentLayout, @NonNull LinearLayout postArticlesLayout) {
    this.rootView = rootView;
    this.dynamicDevelopmentLayout = dynamicDevelopmentLayout;
    this.postArticlesLayout = postArticlesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParticipationTopicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParticipationTopicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params based on the parent.
    // addView then attaches it only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.participation_topic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParticipationTopicDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup so the failure path below can report exactly which
      // view was absent.
      id = R.id.dynamic_development_layout;
      LinearLayout dynamicDevelopmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicDevelopmentLayout == null) {
        break missingId;
      }

      id = R.id.post_articles_layout;
      LinearLayout postArticlesLayout = ViewBindings.findChildViewById(rootView, id);
      if (postArticlesLayout == null) {
        break missingId;
      }

      return new ParticipationTopicDialogBinding((LinearLayout) rootView, dynamicDevelopmentLayout,
          postArticlesLayout);
    }
    // With the dynamic development layout present but the post articles layout missing, id is
    // R.id.post_articles_layout here, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
