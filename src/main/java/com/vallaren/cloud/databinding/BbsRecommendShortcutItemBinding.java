/*
 * Binds the shortcut item layout, a ConstraintLayout root with a RadiuImageView and a TextView.
 * bind needs both views and a ConstraintLayout root; without them it throws before constructing
 * the binding.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.RadiuImageView;

/**
 * 信息专辑
 */
public final class BbsRecommendShortcutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiuImageView ivInformationAlbum;

  @NonNull
  public final TextView tvInformationAlbum;

  private BbsRecommendShortcutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiuImageView ivInformationAlbum, @NonNull TextView tvInformationAlbum) {
    this.rootView = rootView;
    this.ivInformationAlbum = ivInformationAlbum;
    this.tvInformationAlbum = tvInformationAlbum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsRecommendShortcutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root has no parent-supplied layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsRecommendShortcutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but no attach gives parent-derived layout params while returning the
    // item's own root.
    View root = inflater.inflate(R.layout.bbs_recommend_shortcut_item, parent, false);
    // A null parent with attachToParent true makes addView fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsRecommendShortcutItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_information_album;
      RadiuImageView ivInformationAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivInformationAlbum == null) {
        break missingId;
      }

      // This check runs only once the image view has been found; a missing tv_information_album
      // leaves id set to it for the error message.
      id = R.id.tv_information_album;
      TextView tvInformationAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationAlbum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new BbsRecommendShortcutItemBinding((ConstraintLayout) rootView, ivInformationAlbum,
          tvInformationAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
