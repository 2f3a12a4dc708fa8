/*
 * Maps the rideblog_treasure_box_opened layout to typed fields: a FrameLayout root and three
 * ImageViews found by ID. inflate inflates the layout and calls bind. bind resolves
 * openedTreasureBoxBg, openedTreasureBoxDiamondImage and openedTreasureBoxStarsImage in that order
 * and throws on the first absent one. Otherwise it returns a new instance whose getRoot is the
 * FrameLayout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class RideblogTreasureBoxOpenedBinding implements ViewBinding {
  /**
   * No public field shares this object, so callers reach the FrameLayout root only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView openedTreasureBoxBg;

  @NonNull
  public final ImageView openedTreasureBoxDiamondImage;

  @NonNull
  public final ImageView openedTreasureBoxStarsImage;

  private RideblogTreasureBoxOpenedBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView openedTreasureBoxBg, @NonNull ImageView openedTreasureBoxDiamondImage,
      @NonNull ImageView openedTreasureBoxStarsImage) {
    this.rootView = rootView;
    this.openedTreasureBoxBg = openedTreasureBoxBg;
    this.openedTreasureBoxDiamondImage = openedTreasureBoxDiamondImage;
    this.openedTreasureBoxStarsImage = openedTreasureBoxStarsImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideblogTreasureBoxOpenedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's own layout params from the layout are not applied until it is
    // added somewhere with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideblogTreasureBoxOpenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params. The root is added through addView
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rideblog_treasure_box_opened, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideblogTreasureBoxOpenedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its resource ID.
    int id;
    missingId: {
      id = R.id.openedTreasureBoxBg;
      ImageView openedTreasureBoxBg = ViewBindings.findChildViewById(rootView, id);
      if (openedTreasureBoxBg == null) {
        break missingId;
      }

      id = R.id.openedTreasureBoxDiamondImage;
      ImageView openedTreasureBoxDiamondImage = ViewBindings.findChildViewById(rootView, id);
      if (openedTreasureBoxDiamondImage == null) {
        break missingId;
      }

      id = R.id.openedTreasureBoxStarsImage;
      ImageView openedTreasureBoxStarsImage = ViewBindings.findChildViewById(rootView, id);
      if (openedTreasureBoxStarsImage == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all three images are found, so a wrong root type
      // surfaces as ClassCastException at this point.
      return new RideblogTreasureBoxOpenedBinding((FrameLayout) rootView, openedTreasureBoxBg,
          openedTreasureBoxDiamondImage, openedTreasureBoxStarsImage);
    }
    // For example, if openedTreasureBoxDiamondImage and openedTreasureBoxStarsImage are both
    // absent, the message names only com.vallaren.cloud:id/openedTreasureBoxDiamondImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
