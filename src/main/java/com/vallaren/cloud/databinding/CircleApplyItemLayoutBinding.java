/*
 * Binds circle_apply_item_layout, a RelativeLayout containing a CircleImageView, an ImageView and
 * four TextViews that are fetched by id. The inflate methods build the layout and pass its root to
 * bind, and bind can also take a root that was inflated elsewhere. bind casts the root first and
 * uses it for applyOfUser, then looks up the six children in a fixed order, failing at the first
 * one that is absent with a NullPointerException that names it. A successful bind returns a holder
 * whose fields keep these references for the caller.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.CircleImageView;

public final class CircleApplyItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, since bind fills both from the one cast root.
   */
  @NonNull
  public final RelativeLayout applyOfUser;

  @NonNull
  public final CircleImageView circleImgRecommend;

  @NonNull
  public final TextView circleNoThrough;

  @NonNull
  public final TextView circleThrough;

  @NonNull
  public final TextView circleTvRecommendTitle;

  @NonNull
  public final ImageView niuLogo;

  @NonNull
  public final TextView tvRecommendContent;

  private CircleApplyItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout applyOfUser, @NonNull CircleImageView circleImgRecommend,
      @NonNull TextView circleNoThrough, @NonNull TextView circleThrough,
      @NonNull TextView circleTvRecommendTitle, @NonNull ImageView niuLogo,
      @NonNull TextView tvRecommendContent) {
    this.rootView = rootView;
    this.applyOfUser = applyOfUser;
    this.circleImgRecommend = circleImgRecommend;
    this.circleNoThrough = circleNoThrough;
    this.circleThrough = circleThrough;
    this.circleTvRecommendTitle = circleTvRecommendTitle;
    this.niuLogo = niuLogo;
    this.tvRecommendContent = tvRecommendContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleApplyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleApplyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is deferred so that the inflated root
    // itself is what gets bound.
    View root = inflater.inflate(R.layout.circle_apply_item_layout, parent, false);
    // A true flag requires a non-null parent, which is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleApplyItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // This is the first step and sets no id, so a root that is not a RelativeLayout throws
      // ClassCastException before any child is checked; id is read only after a break, and every
      // break follows an id assignment.
      RelativeLayout applyOfUser = (RelativeLayout) rootView;

      id = R.id.circle_img_recommend;
      CircleImageView circleImgRecommend = ViewBindings.findChildViewById(rootView, id);
      if (circleImgRecommend == null) {
        break missingId;
      }

      id = R.id.circle_no_through;
      TextView circleNoThrough = ViewBindings.findChildViewById(rootView, id);
      if (circleNoThrough == null) {
        break missingId;
      }

      id = R.id.circle_through;
      TextView circleThrough = ViewBindings.findChildViewById(rootView, id);
      if (circleThrough == null) {
        break missingId;
      }

      id = R.id.circle_tv_recommend_title;
      TextView circleTvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (circleTvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.niu_logo;
      ImageView niuLogo = ViewBindings.findChildViewById(rootView, id);
      if (niuLogo == null) {
        break missingId;
      }

      id = R.id.tv_recommend_content;
      TextView tvRecommendContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendContent == null) {
        break missingId;
      }

      // All six lookups have succeeded by this point, and the same cast root is passed for both
      // rootView and applyOfUser.
      return new CircleApplyItemLayoutBinding((RelativeLayout) rootView, applyOfUser,
          circleImgRecommend, circleNoThrough, circleThrough, circleTvRecommendTitle, niuLogo,
          tvRecommendContent);
    }
    // For example, if niu_logo is absent, the four lookups before it pass, id is R.id.niu_logo
    // here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
