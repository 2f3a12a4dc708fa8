/*
 * Connects the comment-list layout to typed fields. `inflate` builds the views from the layout
 * resource and passes the root to `bind`. `bind` finds the three required children by ID and gives
 * them to the private constructor, or throws a NullPointerException naming the first ID it cannot
 * find. The root is cast to LinearLayout, so the layout's top element must be one.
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

public final class ZoneArticleCommentListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout articleCommentList;

  @NonNull
  public final LinearLayout articleCommentMoreBtn;

  @NonNull
  public final TextView articleHotCommentTitleTv;

  private ZoneArticleCommentListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articleCommentList, @NonNull LinearLayout articleCommentMoreBtn,
      @NonNull TextView articleHotCommentTitleTv) {
    this.rootView = rootView;
    this.articleCommentList = articleCommentList;
    this.articleCommentMoreBtn = articleCommentMoreBtn;
    this.articleHotCommentTitleTv = articleHotCommentTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneArticleCommentListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneArticleCommentListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, with the parent used only for layout params. Attaching is done
    // by `addView` below and only when asked, so passing `attachToParent` as true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.zone_article_comment_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneArticleCommentListLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // Each lookup sets `id` before searching, so a break leaves `id` on the view that failed and
    // control falls to the exception below. Only when all three views are found does the block
    // return.
    missingId: {
      id = R.id.articleCommentList;
      LinearLayout articleCommentList = ViewBindings.findChildViewById(rootView, id);
      if (articleCommentList == null) {
        break missingId;
      }

      id = R.id.articleCommentMoreBtn;
      LinearLayout articleCommentMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (articleCommentMoreBtn == null) {
        break missingId;
      }

      id = R.id.articleHotCommentTitleTv;
      TextView articleHotCommentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (articleHotCommentTitleTv == null) {
        break missingId;
      }

      return new ZoneArticleCommentListLayoutBinding((LinearLayout) rootView, articleCommentList,
          articleCommentMoreBtn, articleHotCommentTitleTv);
    }
    // `getResourceName` turns the numeric ID into its full name, such as
    // `com.vallaren.cloud:id/articleCommentMoreBtn`, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
