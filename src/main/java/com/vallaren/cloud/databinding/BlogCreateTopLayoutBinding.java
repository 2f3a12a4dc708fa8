/*
 * Holds typed references for the blog_create_top_layout tree under a ConstraintLayout root. It has
 * title and content EditTexts, a nested ConstraintLayout for content, a placeholder view, a
 * recommend option TextView, a RideBlogRecommendArticleLayout and a title divider. Instances come
 * either from inflate, which inflates and optionally attaches the root before delegating, or
 * straight from bind. bind resolves seven children by id and rejects the tree with a
 * NullPointerException naming the first one absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.rideblog.view.RideBlogRecommendArticleLayout;

public final class BlogCreateTopLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText contentEt;

  /**
   * A child ConstraintLayout found by id, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View contentPlaceHolder;

  @NonNull
  public final TextView recommendOptTv;

  @NonNull
  public final RideBlogRecommendArticleLayout recommendTextLayout;

  @NonNull
  public final EditText titleEt;

  @NonNull
  public final View titleLine;

  private BlogCreateTopLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText contentEt, @NonNull ConstraintLayout contentLayout,
      @NonNull View contentPlaceHolder, @NonNull TextView recommendOptTv,
      @NonNull RideBlogRecommendArticleLayout recommendTextLayout, @NonNull EditText titleEt,
      @NonNull View titleLine) {
    this.rootView = rootView;
    this.contentEt = contentEt;
    this.contentLayout = contentLayout;
    this.contentPlaceHolder = contentPlaceHolder;
    this.recommendOptTv = recommendOptTv;
    this.recommendTextLayout = recommendTextLayout;
    this.titleEt = titleEt;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogCreateTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogCreateTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout params, while the attach step stays under the
    // caller's flag. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.blog_create_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogCreateTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its search, so when a break exits this block, id holds the first
    // missing view's id. For example, a tree lacking both titleEt and titleLine reports only
    // titleEt.
    missingId: {
      id = R.id.contentEt;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentPlaceHolder;
      View contentPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentPlaceHolder == null) {
        break missingId;
      }

      id = R.id.recommendOptTv;
      TextView recommendOptTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendOptTv == null) {
        break missingId;
      }

      id = R.id.recommendTextLayout;
      // The search result is assigned to the custom type, so an element of another class under
      // this id throws ClassCastException instead of being reported as a missing view.
      RideBlogRecommendArticleLayout recommendTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendTextLayout == null) {
        break missingId;
      }

      id = R.id.titleEt;
      EditText titleEt = ViewBindings.findChildViewById(rootView, id);
      if (titleEt == null) {
        break missingId;
      }

      id = R.id.titleLine;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      return new BlogCreateTopLayoutBinding((ConstraintLayout) rootView, contentEt, contentLayout,
          contentPlaceHolder, recommendOptTv, recommendTextLayout, titleEt, titleLine);
    }
    // Reached only by break; getResourceName turns the numeric id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
