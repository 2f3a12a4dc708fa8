/*
 * Binds the main_treasure_surprise_dialog layout, a ConstraintLayout root with two ImageViews and
 * three TextViews, to final public fields. inflate creates the tree from the resource and
 * delegates to bind; bind resolves all five children in order and only then calls the private
 * constructor, so no field of a returned binding is null. The field names and lookup order are the
 * same as in the luck dialog binding, while the root here is a ConstraintLayout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class MainTreasureSurpriseDialogBinding implements ViewBinding {
  /**
   * Private so the only access is getRoot, whose return type is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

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

  private MainTreasureSurpriseDialogBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainTreasureSurpriseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout parameters are generated for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTreasureSurpriseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout's root; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.main_treasure_surprise_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTreasureSurpriseDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each step overwrites id first, so a break leaves it holding the first ID not found, e.g.
      // giftTreasureIv when only closeTreasureIv resolves.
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

      // A root of any other type than ConstraintLayout fails here with a ClassCastException.
      return new MainTreasureSurpriseDialogBinding((ConstraintLayout) rootView, closeTreasureIv,
          giftTreasureIv, luckTreasureTv, pointContentTreasureTv, pointTitleTreasureTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
