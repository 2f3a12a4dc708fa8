/*
 * Binds the blank-comment placeholder layout, whose FrameLayout root also serves as layoutTop,
 * plus two TextViews. inflate loads the resource and delegates to bind. bind casts the root, finds
 * both text views, and either returns the binding or throws naming the absent id.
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

public final class LayoutStoreCommentBlankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final TextView tvCommentBlank;

  @NonNull
  public final TextView tvCommentBlankHint;

  private LayoutStoreCommentBlankBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutTop, @NonNull TextView tvCommentBlank,
      @NonNull TextView tvCommentBlankHint) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.tvCommentBlank = tvCommentBlank;
    this.tvCommentBlankHint = tvCommentBlankHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreCommentBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreCommentBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_store_comment_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreCommentBlankBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    FrameLayout layoutTop = (FrameLayout) rootView;
    // The root cast just above runs before any lookup, so a root that is not a FrameLayout fails
    // with ClassCastException before either child is searched.
    int id;
    missingId: {
      id = R.id.tv_comment_blank;
      TextView tvCommentBlank = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentBlank == null) {
        break missingId;
      }

      id = R.id.tv_comment_blank_hint;
      TextView tvCommentBlankHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentBlankHint == null) {
        break missingId;
      }

      // This second cast yields the same object already held as layoutTop.
      return new LayoutStoreCommentBlankBinding((FrameLayout) rootView, layoutTop, tvCommentBlank,
          tvCommentBlankHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
