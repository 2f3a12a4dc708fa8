/*
 * Binds the views of the zone_article_base_item layout to final fields, with the caller's parent
 * container acting as the binding's root. inflate adds the layout's views into the given parent
 * and then binds that parent, so getRoot returns the caller's own ViewGroup rather than a new
 * view. bind looks up ten children by ID and throws an exception naming the first one that is
 * absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;
import com.vallaren.view.TopicTextView;

import java.util.Objects;

public final class ZoneArticleBaseItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TopicTextView articleTitleTv;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final TextView dateTv;

  /**
   * This field is filled from the view whose ID is diver. Because the field name and the ID
   * differ, error messages and layout edits use diver.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final ImageView moreActionIv;

  @NonNull
  public final FrameLayout picLayout;

  @NonNull
  public final TextView positionTv;

  @NonNull
  public final SimpleDraweeViewExt userAvatarIv;

  @NonNull
  public final TextView userNameTv;

  private ZoneArticleBaseItemBinding(@NonNull View rootView, @NonNull TopicTextView articleTitleTv,
      @NonNull TextView commentTv, @NonNull TextView dateTv, @NonNull View diver,
      @NonNull TextView likeTv, @NonNull ImageView moreActionIv, @NonNull FrameLayout picLayout,
      @NonNull TextView positionTv, @NonNull SimpleDraweeViewExt userAvatarIv,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.articleTitleTv = articleTitleTv;
    this.commentTv = commentTv;
    this.dateTv = dateTv;
    this.dividerView = diver;
    this.likeTv = likeTv;
    this.moreActionIv = moreActionIv;
    this.picLayout = picLayout;
    this.positionTv = positionTv;
    this.userAvatarIv = userAvatarIv;
    this.userNameTv = userNameTv;
  }

  /**
   * getRoot is typed as plain View because the root may be any view passed to bind. After inflate,
   * it is the parent container.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneArticleBaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no overload without a parent, because the views must be added to a container. A
    // null parent fails here with a NullPointerException whose message is parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so its return value is not
    // needed. bind then searches parent for those views.
    inflater.inflate(R.layout.zone_article_base_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ZoneArticleBaseItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the missing view. The error path
    // below turns it into a resource name.
    missingId: {
      id = R.id.articleTitleTv;
      TopicTextView articleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleTv == null) {
        break missingId;
      }

      id = R.id.commentTv;
      TextView commentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.diver;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.likeTv;
      TextView likeTv = ViewBindings.findChildViewById(rootView, id);
      if (likeTv == null) {
        break missingId;
      }

      id = R.id.moreActionIv;
      ImageView moreActionIv = ViewBindings.findChildViewById(rootView, id);
      if (moreActionIv == null) {
        break missingId;
      }

      id = R.id.picLayout;
      FrameLayout picLayout = ViewBindings.findChildViewById(rootView, id);
      if (picLayout == null) {
        break missingId;
      }

      id = R.id.positionTv;
      TextView positionTv = ViewBindings.findChildViewById(rootView, id);
      if (positionTv == null) {
        break missingId;
      }

      id = R.id.userAvatarIv;
      SimpleDraweeViewExt userAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarIv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so any View works as the root as long as all
      // ten children are found inside it.
      return new ZoneArticleBaseItemBinding(rootView, articleTitleTv, commentTv, dateTv,
          dividerView, likeTv, moreActionIv, picLayout, positionTv, userAvatarIv, userNameTv);
    }
    // Throws a NullPointerException carrying the missing view's resource name. A missing divider
    // would be reported under diver, not dividerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
