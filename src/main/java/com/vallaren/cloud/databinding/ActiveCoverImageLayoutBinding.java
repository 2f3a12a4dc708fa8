/*
 * Binds the active_cover_image_layout layout by inflating its views into a caller-given parent and
 * binding that parent as the root. bind looks up one RadiuImageView and four TextViews by id in
 * order. It returns a binding only when all five are present, and otherwise throws a
 * NullPointerException naming the first missing id. The root stays a plain View, so the root's
 * type is never checked.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.RadiuImageView;

public final class ActiveCoverImageLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Matches the id cover_iamge letter for letter, so any search for it must use that spelling.
   */
  @NonNull
  public final RadiuImageView coverIamge;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView startText;

  /**
   * Parameters keep the id names, such as endTv and reviewTv, while the fields are called endText
   * and reviewText.
   */
  private ActiveCoverImageLayoutBinding(@NonNull View rootView,
      @NonNull RadiuImageView coverIamge, @NonNull TextView endTv, @NonNull TextView loadingTv,
      @NonNull TextView reviewTv, @NonNull TextView startTv) {
    this.rootView = rootView;
    this.coverIamge = coverIamge;
    this.endText = endTv;
    this.loadingText = loadingTv;
    this.reviewText = reviewTv;
    this.startText = startTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveCoverImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at run time, and without a parent there
    // is nothing to inflate into or to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.active_cover_image_layout, parent);
    // Binds the parent itself, so getRoot returns the container the caller passed in, not a newly
    // created view.
    return bind(parent);
  }

  @NonNull
  public static ActiveCoverImageLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.cover_iamge;
      RadiuImageView coverIamge = ViewBindings.findChildViewById(rootView, id);
      if (coverIamge == null) {
        break missingId;
      }

      id = R.id.end_tv;
      TextView endTv = ViewBindings.findChildViewById(rootView, id);
      if (endTv == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.review_tv;
      TextView reviewTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewTv == null) {
        break missingId;
      }

      // Example: if the four earlier views are found and start_tv is absent, id is R.id.start_tv
      // when the block is left, and the message ends with the resource name of start_tv.
      id = R.id.start_tv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      return new ActiveCoverImageLayoutBinding(rootView, coverIamge, endTv, loadingTv, reviewTv,
          startTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
