/*
 * Gives typed access to the views of the service_store_order_view layout after they have been
 * attached into a caller-supplied parent. inflate puts the layout's views into that parent and
 * then calls bind with the parent, so the parent itself becomes the binding root. bind looks up 17
 * child views by id, one after another, and stops at the first one that is absent by throwing a
 * NullPointerException that names that id. The views form distance, good comment, popular and
 * recommend groups, plus a content layout and a top line.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class ServiceStoreOrderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout contentViewLayout;

  @NonNull
  public final FrameLayout distanceLayout;

  @NonNull
  public final View distanceLine;

  @NonNull
  public final ImageView distanceSelectedIcon;

  @NonNull
  public final TextView distanceTitleText;

  @NonNull
  public final FrameLayout goodCommentLayout;

  @NonNull
  public final View goodCommentLine;

  @NonNull
  public final ImageView goodCommentSelectedIcon;

  @NonNull
  public final TextView goodCommentTitleText;

  @NonNull
  public final FrameLayout popularLayout;

  @NonNull
  public final ImageView popularSelectedIcon;

  @NonNull
  public final TextView popularTitleText;

  @NonNull
  public final FrameLayout recommendLayout;

  @NonNull
  public final View recommendLine;

  @NonNull
  public final ImageView recommendSelectedIcon;

  @NonNull
  public final TextView recommendTitleText;

  @NonNull
  public final View topLine;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which is why each
   * field can be marked non-null. Parameters ending in Iv or Tv are stored in fields ending in
   * Icon or Text.
   */
  private ServiceStoreOrderViewBinding(@NonNull View rootView,
      @NonNull LinearLayout contentViewLayout, @NonNull FrameLayout distanceLayout,
      @NonNull View distanceLine, @NonNull ImageView distanceSelectedIv,
      @NonNull TextView distanceTitleTv, @NonNull FrameLayout goodCommentLayout,
      @NonNull View goodCommentLine, @NonNull ImageView goodCommentSelectedIv,
      @NonNull TextView goodCommentTitleTv, @NonNull FrameLayout popularLayout,
      @NonNull ImageView popularSelectedIv, @NonNull TextView popularTitleTv,
      @NonNull FrameLayout recommendLayout, @NonNull View recommendLine,
      @NonNull ImageView recommendSelectedIv, @NonNull TextView recommendTitleTv,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.contentViewLayout = contentViewLayout;
    this.distanceLayout = distanceLayout;
    this.distanceLine = distanceLine;
    this.distanceSelectedIcon = distanceSelectedIv;
    this.distanceTitleText = distanceTitleTv;
    this.goodCommentLayout = goodCommentLayout;
    this.goodCommentLine = goodCommentLine;
    this.goodCommentSelectedIcon = goodCommentSelectedIv;
    this.goodCommentTitleText = goodCommentTitleTv;
    this.popularLayout = popularLayout;
    this.popularSelectedIcon = popularSelectedIv;
    this.popularTitleText = popularTitleTv;
    this.recommendLayout = recommendLayout;
    this.recommendLine = recommendLine;
    this.recommendSelectedIcon = recommendSelectedIv;
    this.recommendTitleText = recommendTitleTv;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the layout's views are added to it and it then serves as the
   * root. Calling this twice on the same parent inflates a second set of views into it.
   */
  @NonNull
  public static ServiceStoreOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message "parent" instead of letting a null root reach the inflater and
    // bind.
    Objects.requireNonNull(parent, "parent");
    // Passing a non-null root to the two-argument inflate attaches the new views to parent. The
    // return value is ignored because bind searches parent directly.
    inflater.inflate(R.layout.service_store_order_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ServiceStoreOrderViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id it was
    // looking for, so the code after the block can report it. Reaching the return inside the block
    // means all 17 views were found.
    missingId: {
      // id is set before every lookup so that it always names the view being searched for. For
      // example, if distanceLine is absent, the break leaves id equal to R.id.distanceLine and the
      // error message names that id.
      id = R.id.contentViewLayout;
      LinearLayout contentViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentViewLayout == null) {
        break missingId;
      }

      id = R.id.distanceLayout;
      FrameLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.distanceLine;
      View distanceLine = ViewBindings.findChildViewById(rootView, id);
      if (distanceLine == null) {
        break missingId;
      }

      // Lookups use the layout's resource ids such as distanceSelectedIv, not the field names, so
      // renaming a field does not change which id has to exist in the layout.
      id = R.id.distanceSelectedIv;
      ImageView distanceSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (distanceSelectedIcon == null) {
        break missingId;
      }

      id = R.id.distanceTitleTv;
      TextView distanceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (distanceTitleText == null) {
        break missingId;
      }

      id = R.id.goodCommentLayout;
      FrameLayout goodCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodCommentLayout == null) {
        break missingId;
      }

      id = R.id.goodCommentLine;
      View goodCommentLine = ViewBindings.findChildViewById(rootView, id);
      if (goodCommentLine == null) {
        break missingId;
      }

      id = R.id.goodCommentSelectedIv;
      ImageView goodCommentSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (goodCommentSelectedIcon == null) {
        break missingId;
      }

      id = R.id.goodCommentTitleTv;
      TextView goodCommentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (goodCommentTitleText == null) {
        break missingId;
      }

      id = R.id.popularLayout;
      FrameLayout popularLayout = ViewBindings.findChildViewById(rootView, id);
      if (popularLayout == null) {
        break missingId;
      }

      // The popular group has no divider view, unlike the distance, good comment and recommend
      // groups, so it has no line lookup here.
      id = R.id.popularSelectedIv;
      ImageView popularSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (popularSelectedIcon == null) {
        break missingId;
      }

      id = R.id.popularTitleTv;
      TextView popularTitleText = ViewBindings.findChildViewById(rootView, id);
      if (popularTitleText == null) {
        break missingId;
      }

      id = R.id.recommendLayout;
      FrameLayout recommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.recommendLine;
      View recommendLine = ViewBindings.findChildViewById(rootView, id);
      if (recommendLine == null) {
        break missingId;
      }

      id = R.id.recommendSelectedIv;
      ImageView recommendSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (recommendSelectedIcon == null) {
        break missingId;
      }

      id = R.id.recommendTitleTv;
      TextView recommendTitleText = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitleText == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view, in the same order as the
      // constructor parameters.
      return new ServiceStoreOrderViewBinding(rootView, contentViewLayout, distanceLayout,
          distanceLine, distanceSelectedIcon, distanceTitleText, goodCommentLayout, goodCommentLine,
          goodCommentSelectedIcon, goodCommentTitleText, popularLayout, popularSelectedIcon,
          popularTitleText, recommendLayout, recommendLine, recommendSelectedIcon,
          recommendTitleText, topLine);
    }
    // getResourceName returns the full package:type/entry form. A missing top line would therefore
    // produce "Missing required view with ID: com.vallaren.cloud:id/topLine".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
