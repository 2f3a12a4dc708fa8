/*
 * Binds the preview_picture_activity layout, a RelativeLayout root, to fields for a ProgressBar, a
 * PhotoView, two ImageViews and a StatusBarView. inflate builds the tree without attaching it,
 * adds it to parent when requested and passes the root to bind. bind finds each id in the listed
 * order; all five must exist, or it throws naming the first absent one. The binding holds only
 * these references.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;
import com.vallaren.view.photoview.PhotoView;

public final class PreviewPictureActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ImageView rightMoreIv;

  @NonNull
  public final ImageView saveIv;

  @NonNull
  public final StatusBarView statusBar;

  private PreviewPictureActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loadingView, @NonNull PhotoView photoView,
      @NonNull ImageView rightMoreIv, @NonNull ImageView saveIv, @NonNull StatusBarView statusBar) {
    this.root = rootView;
    this.loadingView = loadingView;
    this.photoView = photoView;
    this.rightMoreIv = rightMoreIv;
    this.saveIv = saveIv;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PreviewPictureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPictureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back the RelativeLayout root that bind casts; true
    // would return parent instead.
    View root = inflater.inflate(R.layout.preview_picture_activity, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPictureActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If photoView and statusBar are both absent, id holds photoView's id when the block exits, so
    // photoView is reported.
    missingId: {
      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.rightMoreIv;
      ImageView rightMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (rightMoreIv == null) {
        break missingId;
      }

      id = R.id.saveIv;
      ImageView saveIv = ViewBindings.findChildViewById(rootView, id);
      if (saveIv == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even after every child was
      // found.
      return new PreviewPictureActivityBinding((RelativeLayout) rootView, loadingView, photoView,
          rightMoreIv, saveIv, statusBar);
    }
    // getResourceName maps the id left by the break to its "package:type/entry" name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
