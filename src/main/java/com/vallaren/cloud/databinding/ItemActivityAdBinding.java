/*
 * Binds a list item layout for an activity ad: description, end and title TextViews plus an
 * ImageView, inside a LinearLayout root. inflate creates the tree and routes it through bind,
 * which resolves four child IDs in order and throws naming the first one missing. messageContainer
 * does not come from a lookup: it is the root itself, so getRoot() and messageContainer return the
 * same object.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ItemActivityAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityDesc;

  @NonNull
  public final TextView activityEnd;

  @NonNull
  public final ImageView activityImage;

  @NonNull
  public final TextView activityTitle;

  /**
   * Same object as rootView; it is set from the root cast in bind, so it can never be missing.
   */
  @NonNull
  public final LinearLayout messageContainer;

  private ItemActivityAdBinding(@NonNull LinearLayout rootView, @NonNull TextView activityDesc,
      @NonNull TextView activityEnd, @NonNull ImageView activityImage,
      @NonNull TextView activityTitle, @NonNull LinearLayout messageContainer) {
    this.rootView = rootView;
    this.activityDesc = activityDesc;
    this.activityEnd = activityEnd;
    this.activityImage = activityImage;
    this.activityTitle = activityTitle;
    this.messageContainer = messageContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_activity_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityAdBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Field names differ from IDs: activityDesc is found under activityDescTv, activityEnd under
      // activityEndTv, and so on.
      id = R.id.activityDescTv;
      TextView activityDesc = ViewBindings.findChildViewById(rootView, id);
      if (activityDesc == null) {
        break missingId;
      }

      id = R.id.activityEndTv;
      TextView activityEnd = ViewBindings.findChildViewById(rootView, id);
      if (activityEnd == null) {
        break missingId;
      }

      id = R.id.activityImg;
      ImageView activityImage = ViewBindings.findChildViewById(rootView, id);
      if (activityImage == null) {
        break missingId;
      }

      id = R.id.activityTitleTv;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      // No findChildViewById call and no break here, because the container is the root view, which
      // the caller already supplied.
      LinearLayout messageContainer = (LinearLayout) rootView;

      return new ItemActivityAdBinding((LinearLayout) rootView, activityDesc, activityEnd,
          activityImage, activityTitle, messageContainer);
    }
    // id holds the last ID tried; for example, if activityImg is absent, activityDescTv and
    // activityEndTv have passed, and the message names activityImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
