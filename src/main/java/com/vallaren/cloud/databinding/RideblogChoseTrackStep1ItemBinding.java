/*
 * Maps one row of the rideblog_chose_track_step1_item layout to typed fields: a LinearLayout root
 * plus three TextViews and an inner LinearLayout found by ID. inflate inflates the row and calls
 * bind. bind checks carNameTv, carTypeTv, cardLayout and descTv in that order and throws on the
 * first missing one. No field shares the root object; cardLayout is a separate descendant looked
 * up by its own ID.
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

public final class RideblogChoseTrackStep1ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carNameTv;

  @NonNull
  public final TextView carTypeTv;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final TextView descTv;

  private RideblogChoseTrackStep1ItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView carNameTv, @NonNull TextView carTypeTv, @NonNull LinearLayout cardLayout,
      @NonNull TextView descTv) {
    this.rootView = rootView;
    this.carNameTv = carNameTv;
    this.carTypeTv = carTypeTv;
    this.cardLayout = cardLayout;
    this.descTv = descTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideblogChoseTrackStep1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideblogChoseTrackStep1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed with attach false gives the row layout params sized against that parent
    // without adding it. attachToParent true calls addView directly, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.rideblog_chose_track_step1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideblogChoseTrackStep1ItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its resource ID.
    int id;
    missingId: {
      id = R.id.carNameTv;
      TextView carNameTv = ViewBindings.findChildViewById(rootView, id);
      if (carNameTv == null) {
        break missingId;
      }

      id = R.id.carTypeTv;
      TextView carTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (carTypeTv == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      // findChildViewById searches the root's children and not the root itself. cardLayout is
      // therefore never the root, even though both are LinearLayouts.
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      // The root cast is the last step, so a root of the wrong type is reported as
      // ClassCastException only after all four children are found.
      return new RideblogChoseTrackStep1ItemBinding((LinearLayout) rootView, carNameTv, carTypeTv,
          cardLayout, descTv);
    }
    // For example, a row layout lacking both carTypeTv and descTv fails with Missing required view
    // with ID: com.vallaren.cloud:id/carTypeTv, because carTypeTv is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
