/*
 * Binds the star-score row layout: a LinearLayout root holding a RatingBar and a ProgressBar.
 * inflate loads the resource and calls bind, which returns a binding only when both children are
 * found and otherwise throws naming the absent id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class LayoutStoreCommentStarScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar storeCommentStar;

  @NonNull
  public final ProgressBar storeCommentStarProgress;

  private LayoutStoreCommentStarScoreBinding(@NonNull LinearLayout rootView,
      @NonNull RatingBar storeCommentStar,
      @NonNull ProgressBar storeCommentStarProgress) {
    this.rootView = rootView;
    this.storeCommentStar = storeCommentStar;
    this.storeCommentStarProgress = storeCommentStarProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreCommentStarScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreCommentStarScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the layout root as the returned view. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_store_comment_star_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreCommentStarScoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The RatingBar is searched first. If it is missing, id stays R.id.store_comment_star and the
    // ProgressBar is never looked up, even if it is also absent.
    missingId: {
      id = R.id.store_comment_star;
      RatingBar storeCommentStar = ViewBindings.findChildViewById(rootView, id);
      if (storeCommentStar == null) {
        break missingId;
      }

      id = R.id.store_comment_star_progress;
      ProgressBar storeCommentStarProgress = ViewBindings.findChildViewById(rootView, id);
      if (storeCommentStarProgress == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, but only after both
      // children were found.
      return new LayoutStoreCommentStarScoreBinding((LinearLayout) rootView, storeCommentStar,
          storeCommentStarProgress);
    }
    // getResourceName gives the id's package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
