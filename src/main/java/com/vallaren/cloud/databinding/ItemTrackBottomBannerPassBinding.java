/*
 * Binds the item_track_bottom_banner_pass layout: a RelativeLayout root with a CircleImageView and
 * two TextViews, found under the ids passer_avatar, passer_name and passer_times. The inflate
 * overloads create the layout and forward its root to bind. bind resolves the three children in
 * that order and builds the binding only when all of them exist. Otherwise it throws, naming the
 * first id that is missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.CircleImageView;

public final class ItemTrackBottomBannerPassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView passerAvatar;

  @NonNull
  public final TextView passerName;

  @NonNull
  public final TextView passerTimes;

  private ItemTrackBottomBannerPassBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView passerAvatar, @NonNull TextView passerName,
      @NonNull TextView passerTimes) {
    this.rootView = rootView;
    this.passerAvatar = passerAvatar;
    this.passerName = passerName;
    this.passerTimes = passerTimes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackBottomBannerPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackBottomBannerPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that the call returns the inflated root; parent is used
    // only for LayoutParams until the optional addView below.
    View root = inflater.inflate(R.layout.item_track_bottom_banner_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackBottomBannerPassBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.passer_avatar;
      // A null result here skips the remaining lookups, and id still holds passer_avatar for the
      // error message.
      CircleImageView passerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (passerAvatar == null) {
        break missingId;
      }

      id = R.id.passer_name;
      TextView passerName = ViewBindings.findChildViewById(rootView, id);
      if (passerName == null) {
        break missingId;
      }

      id = R.id.passer_times;
      TextView passerTimes = ViewBindings.findChildViewById(rootView, id);
      if (passerTimes == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout and throws
      // ClassCastException otherwise.
      return new ItemTrackBottomBannerPassBinding((RelativeLayout) rootView, passerAvatar,
          passerName, passerTimes);
    }
    // Turns the integer id back into its resource name, for example one ending in :id/passer_times
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
