/*
 * Binds the ride_blog_browse_operate_dialog layout, whose root is a LinearLayout, exposing its
 * four required child views as final fields. The inflate overloads inflate the layout and pass the
 * root to bind, which finds moreAddBlackBtn, moreAddBlackLine, moreDeleteBtn and
 * moreSaveToAlbumBtn in that order and builds the binding only when all four exist.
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

public final class RideBlogBrowseOperateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreAddBlackBtn;

  /**
   * Declared as a plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View moreAddBlackLine;

  @NonNull
  public final TextView moreDeleteBtn;

  @NonNull
  public final TextView moreSaveToAlbumBtn;

  private RideBlogBrowseOperateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moreAddBlackBtn, @NonNull View moreAddBlackLine,
      @NonNull TextView moreDeleteBtn, @NonNull TextView moreSaveToAlbumBtn) {
    this.rootView = rootView;
    this.moreAddBlackBtn = moreAddBlackBtn;
    this.moreAddBlackLine = moreAddBlackLine;
    this.moreDeleteBtn = moreDeleteBtn;
    this.moreSaveToAlbumBtn = moreSaveToAlbumBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideBlogBrowseOperateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideBlogBrowseOperateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; when attachToParent is true the
    // root is added to parent afterward, which then must not be null.
    View root = inflater.inflate(R.layout.ride_blog_browse_operate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideBlogBrowseOperateDialogBinding bind(@NonNull View rootView) {
    int id;
    // The first id found missing ends the block with id still holding it, for example
    // moreDeleteBtn when both moreDeleteBtn and moreSaveToAlbumBtn are absent.
    missingId: {
      id = R.id.moreAddBlackBtn;
      TextView moreAddBlackBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreAddBlackBtn == null) {
        break missingId;
      }

      id = R.id.moreAddBlackLine;
      View moreAddBlackLine = ViewBindings.findChildViewById(rootView, id);
      if (moreAddBlackLine == null) {
        break missingId;
      }

      id = R.id.moreDeleteBtn;
      TextView moreDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreDeleteBtn == null) {
        break missingId;
      }

      id = R.id.moreSaveToAlbumBtn;
      TextView moreSaveToAlbumBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreSaveToAlbumBtn == null) {
        break missingId;
      }

      return new RideBlogBrowseOperateDialogBinding((LinearLayout) rootView, moreAddBlackBtn,
          moreAddBlackLine, moreDeleteBtn, moreSaveToAlbumBtn);
    }
    // Turns the failing id into its resource name, such as "com.vallaren.cloud:id/moreDeleteBtn",
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
