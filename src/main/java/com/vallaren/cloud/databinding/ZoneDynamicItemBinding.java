/*
 * Binds the dynamic item layout into a parent supplied by the caller instead of into a root of its
 * own. inflate adds the layout's views directly to the parent and then binds against the parent,
 * so getRoot returns that parent. The holder's ten child references are found by searching
 * everything under the parent. There is no inflate without a parent and no attach flag, because
 * the parent is required. bind looks up each id in a fixed order and throws a NullPointerException
 * that names the first one missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;

public final class ZoneDynamicItemBinding implements ViewBinding {
  /**
   * Typed View, not a layout class, because it is whatever parent was passed to inflate or bind,
   * and no cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final FrameLayout contentLinkLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView dynamicDesc;

  @NonNull
  public final LinearLayout idInfoLayout;

  @NonNull
  public final View unreadView;

  @NonNull
  public final SimpleDraweeViewExt userAvatar;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final TextView userName;

  private ZoneDynamicItemBinding(@NonNull View rootView, @NonNull TextView commentContent,
      @NonNull FrameLayout contentLinkLayout, @NonNull TextView dateText, @NonNull View divider,
      @NonNull TextView dynamicDesc, @NonNull LinearLayout idInfoLayout, @NonNull View unreadView,
      @NonNull SimpleDraweeViewExt userAvatar, @NonNull ConstraintLayout userInfoLayout,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.commentContent = commentContent;
    this.contentLinkLayout = contentLinkLayout;
    this.dateText = dateText;
    this.divider = divider;
    this.dynamicDesc = dynamicDesc;
    this.idInfoLayout = idInfoLayout;
    this.unreadView = unreadView;
    this.userAvatar = userAvatar;
    this.userInfoLayout = userInfoLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so this explicit test turns a null parent into a
    // NullPointerException named parent before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the parent. Calling this twice on
    // one parent adds a second copy, and the lookups then return whichever match the search meets
    // first.
    inflater.inflate(R.layout.zone_dynamic_item, parent);
    // Binding the parent rather than the inflated result means a child the parent already held
    // with one of these ids can be bound instead of the new view.
    return bind(parent);
  }

  @NonNull
  public static ZoneDynamicItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.commentContentTv;
      TextView commentContentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentContentTv == null) {
        break missingId;
      }

      id = R.id.contentLinkLayout;
      FrameLayout contentLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLinkLayout == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      // The layout id is diver and maps to the divider field, so renaming the id in the layout
      // requires changing this line while the field keeps its name.
      id = R.id.diver;
      View diver = ViewBindings.findChildViewById(rootView, id);
      if (diver == null) {
        break missingId;
      }

      id = R.id.dynamicDescTv;
      TextView dynamicDescTv = ViewBindings.findChildViewById(rootView, id);
      if (dynamicDescTv == null) {
        break missingId;
      }

      id = R.id.idInfoLayout;
      LinearLayout idInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (idInfoLayout == null) {
        break missingId;
      }

      id = R.id.unreadView;
      View unreadView = ViewBindings.findChildViewById(rootView, id);
      if (unreadView == null) {
        break missingId;
      }

      id = R.id.userAvatarIv;
      SimpleDraweeViewExt userAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarIv == null) {
        break missingId;
      }

      id = R.id.userInfoLayout;
      ConstraintLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // Arguments follow the constructor order. Several are TextView or View, so a swap among
      // same-typed ones compiles and binds the wrong view.
      return new ZoneDynamicItemBinding(rootView, commentContentTv, contentLinkLayout, dateTv,
          diver, dynamicDescTv, idInfoLayout, unreadView, userAvatarIv, userInfoLayout, userNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
