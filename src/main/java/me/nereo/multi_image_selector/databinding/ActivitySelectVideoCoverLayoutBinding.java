/*
 * Binds the activity_select_video_cover_layout views to typed fields: a back button, a cover
 * image, a list, cancel and confirm texts, and a seek bar. Both inflate overloads end in bind,
 * which checks the six child ids in order and builds the instance once all are found. A missing
 * view makes bind throw a NullPointerException with that view's resource name, so no instance ever
 * holds a null view.
 */
package me.nereo.multi_image_selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.nereo.multi_image_selector.R;
import me.nereo.video_cover.MyImageView;

/**
 * The root is a LinearLayout, and getRoot returns it with that type.
 */
public final class ActivitySelectVideoCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backBtn;

  @NonNull
  public final MyImageView ivVideoCover;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final SeekBar videoSeekbar;

  /**
   * Private, so the only way to get an instance is bind, which passes only views it has already
   * checked for null.
   */
  private ActivitySelectVideoCoverLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backBtn, @NonNull MyImageView ivVideoCover,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull SeekBar videoSeekbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.ivVideoCover = ivVideoCover;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.videoSeekbar = videoSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectVideoCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectVideoCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so root stays the inflated LinearLayout
    // instead of the parent. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_select_video_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectVideoCoverLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The first null result ends the search, so the error names only the earliest missing id in
      // this order: btn_back, iv_video_cover, recyclerView, tv_cancel, tv_sure, videoSeekbar.
      id = R.id.btn_back;
      RelativeLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      MyImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.videoSeekbar;
      SeekBar videoSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekbar == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new ActivitySelectVideoCoverLayoutBinding((LinearLayout) rootView, backBtn,
          ivVideoCover, recyclerView, tvCancel, tvSure, videoSeekbar);
    }
    // Resolves the failing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
