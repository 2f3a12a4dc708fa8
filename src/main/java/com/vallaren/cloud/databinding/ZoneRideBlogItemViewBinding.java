/*
 * Wraps a FrameLayout-rooted tree inflated from R.layout.zone_ride_blog_item_view and exposes its
 * eight named views as final, non-null fields. The inflate overloads inflate the layout and hand
 * the root to bind. bind finds each id in order and builds the instance only when all eight are
 * present; otherwise it throws an exception naming the first absent id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;
import com.vallaren.view.TopicTextView;

public final class ZoneRideBlogItemViewBinding implements ViewBinding {
  /**
   * The tree's root, returned by getRoot; it is never looked up by id, only cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView blogEndLocationTv;

  @NonNull
  public final SimpleDraweeViewExt blogImageView;

  @NonNull
  public final ImageView blogIsPraisedIv;

  @NonNull
  public final TopicTextView blogNameTv;

  @NonNull
  public final TextView blogPraiseCountTv;

  @NonNull
  public final TextView blogStartLocationTv;

  @NonNull
  public final TextView blogTimeTv;

  @NonNull
  public final View underLineView;

  /**
   * Private, so every instance comes from bind, and every field has therefore passed its null
   * check.
   */
  private ZoneRideBlogItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView blogEndLocationTv, @NonNull SimpleDraweeViewExt blogImageView,
      @NonNull ImageView blogIsPraisedIv, @NonNull TopicTextView blogNameTv,
      @NonNull TextView blogPraiseCountTv, @NonNull TextView blogStartLocationTv,
      @NonNull TextView blogTimeTv, @NonNull View underLineView) {
    this.rootView = rootView;
    this.blogEndLocationTv = blogEndLocationTv;
    this.blogImageView = blogImageView;
    this.blogIsPraisedIv = blogIsPraisedIv;
    this.blogNameTv = blogNameTv;
    this.blogPraiseCountTv = blogPraiseCountTv;
    this.blogStartLocationTv = blogStartLocationTv;
    this.blogTimeTv = blogTimeTv;
    this.underLineView = underLineView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must add the returned root to a container and the
   * root gets no parent layout params.
   */
  @NonNull
  public static ZoneRideBlogItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent fails at parent.addView, so a parent is required
   * in that case.
   */
  @NonNull
  public static ZoneRideBlogItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside the inflater, because that would return the parent instead of this
    // layout's root; adding the root afterwards keeps the result the same either way.
    View root = inflater.inflate(R.layout.zone_ride_blog_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout holding all eight ids; a root of another type fails the cast at
   * construction with ClassCastException.
   */
  @NonNull
  public static ZoneRideBlogItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves the failing id in it for the error message.
    missingId: {
      id = R.id.blogEndLocationTv;
      // Searches only the root's descendants, and a view of the wrong class under this id fails
      // the assignment cast instead of returning null.
      TextView blogEndLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (blogEndLocationTv == null) {
        break missingId;
      }

      id = R.id.blogImageView;
      SimpleDraweeViewExt blogImageView = ViewBindings.findChildViewById(rootView, id);
      if (blogImageView == null) {
        break missingId;
      }

      id = R.id.blogIsPraisedIv;
      ImageView blogIsPraisedIv = ViewBindings.findChildViewById(rootView, id);
      if (blogIsPraisedIv == null) {
        break missingId;
      }

      id = R.id.blogNameTv;
      TopicTextView blogNameTv = ViewBindings.findChildViewById(rootView, id);
      if (blogNameTv == null) {
        break missingId;
      }

      id = R.id.blogPraiseCountTv;
      TextView blogPraiseCountTv = ViewBindings.findChildViewById(rootView, id);
      if (blogPraiseCountTv == null) {
        break missingId;
      }

      id = R.id.blogStartLocationTv;
      TextView blogStartLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (blogStartLocationTv == null) {
        break missingId;
      }

      id = R.id.blogTimeTv;
      TextView blogTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (blogTimeTv == null) {
        break missingId;
      }

      id = R.id.underLineView;
      View underLineView = ViewBindings.findChildViewById(rootView, id);
      if (underLineView == null) {
        break missingId;
      }

      return new ZoneRideBlogItemViewBinding((FrameLayout) rootView, blogEndLocationTv,
          blogImageView, blogIsPraisedIv, blogNameTv, blogPraiseCountTv, blogStartLocationTv,
          blogTimeTv, underLineView);
    }
    // Converts the id to its package-qualified resource name for the message, such as a name
    // ending in id/blogTimeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
