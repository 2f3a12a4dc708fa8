/*
 * Wraps zone_article_comment_empty_layout, a LinearLayout root holding one TextView,
 * articleAddCommentBtn. inflate builds the tree, and bind looks up that single child, returning a
 * binding or throwing a NullPointerException that names the id when the child is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ZoneArticleCommentEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView articleAddCommentBtn;

  private ZoneArticleCommentEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView articleAddCommentBtn) {
    this.rootView = rootView;
    this.articleAddCommentBtn = articleAddCommentBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneArticleCommentEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneArticleCommentEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root joins parent solely through addView when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.zone_article_comment_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneArticleCommentEmptyLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.articleAddCommentBtn;
      // The lookup searches the views under rootView, so the view passed to bind must be the
      // layout's root; a different view can miss the child even if it exists elsewhere.
      TextView articleAddCommentBtn = ViewBindings.findChildViewById(rootView, id);
      if (articleAddCommentBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ZoneArticleCommentEmptyLayoutBinding((LinearLayout) rootView,
          articleAddCommentBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
