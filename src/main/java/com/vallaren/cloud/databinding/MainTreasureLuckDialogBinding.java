/*
 * Binds the main_treasure_luck_dialog layout, whose root is a FrameLayout, to five final fields:
 * two ImageViews and three TextViews. inflate builds the tree and passes it to bind, and bind
 * resolves all five children before constructing, so a binding either has every field set or is
 * not created at all. The field set and lookup order match the surprise dialog binding in this
 * package; only the layout resource and the root type differ.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class MainTreasureLuckDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView closeTreasureIv;

  @NonNull
  public final ImageView giftTreasureIv;

  @NonNull
  public final TextView luckTreasureTv;

  @NonNull
  public final TextView pointContentTreasureTv;

  @NonNull
  public final TextView pointTitleTreasureTV;

  private MainTreasureLuckDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeTreasureIv, @NonNull ImageView giftTreasureIv,
      @NonNull TextView luckTreasureTv, @NonNull TextView pointContentTreasureTv,
      @NonNull TextView pointTitleTreasureTV) {
    this.root = rootView;
    this.closeTreasureIv = closeTreasureIv;
    this.giftTreasureIv = giftTreasureIv;
    this.luckTreasureTv = luckTreasureTv;
    this.pointContentTreasureTv = pointContentTreasureTv;
    this.pointTitleTreasureTV = pointTitleTreasureTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainTreasureLuckDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTreasureLuckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_treasure_luck_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTreasureLuckDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so if closeTreasureIv and giftTreasureIv resolve but
      // luckTreasureTv does not, the exception names luckTreasureTv.
      id = R.id.closeTreasureIv;
      ImageView closeTreasureIv = ViewBindings.findChildViewById(rootView, id);
      if (closeTreasureIv == null) {
        break missingId;
      }

      id = R.id.giftTreasureIv;
      ImageView giftTreasureIv = ViewBindings.findChildViewById(rootView, id);
      if (giftTreasureIv == null) {
        break missingId;
      }

      id = R.id.luckTreasureTv;
      TextView luckTreasureTv = ViewBindings.findChildViewById(rootView, id);
      if (luckTreasureTv == null) {
        break missingId;
      }

      id = R.id.pointContentTreasureTv;
      TextView pointContentTreasureTv = ViewBindings.findChildViewById(rootView, id);
      if (pointContentTreasureTv == null) {
        break missingId;
      }

      id = R.id.pointTitleTreasureTV;
      TextView pointTitleTreasureTV = ViewBindings.findChildViewById(rootView, id);
      if (pointTitleTreasureTV == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; binding a tree from a layout with another root type
      // throws ClassCastException here.
      return new MainTreasureLuckDialogBinding((FrameLayout) rootView, closeTreasureIv,
          giftTreasureIv, luckTreasureTv, pointContentTreasureTv, pointTitleTreasureTV);
    }
    // Reached only by a break, so id is never left unassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
