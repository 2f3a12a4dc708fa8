/*
 * Holds typed references to the three child views of the follow-status layout: an icon, a
 * background container and a status label. bind looks up each child by id beneath a given root and
 * throws if one is absent, naming the first id it did not find. inflate inflates the layout into a
 * supplied parent and then binds that same parent, so the parent acts as the root. Every field is
 * final and is set once by the private constructor, which only bind calls.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class ViewUserFollowStatusBinding implements ViewBinding {
  /**
   * Holds the view that bind was given; after inflate this is the caller's parent, not a newly
   * created child.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final LinearLayout followBackground;

  @NonNull
  public final TextView followStatus;

  private ViewUserFollowStatusBinding(@NonNull View rootView, @NonNull ImageView followIcon,
      @NonNull LinearLayout followBackground, @NonNull TextView followStatus) {
    this.rootView = rootView;
    this.followIcon = followIcon;
    this.followBackground = followBackground;
    this.followStatus = followStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserFollowStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was
    // missing; if ivEachFollow is found but llFollowBg is not, the message names llFollowBg.
    missingId: {
      id = R.id.ivEachFollow;
      ImageView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.llFollowBg;
      LinearLayout followBackground = ViewBindings.findChildViewById(rootView, id);
      if (followBackground == null) {
        break missingId;
      }

      id = R.id.tvFollowStatus;
      TextView followStatus = ViewBindings.findChildViewById(rootView, id);
      if (followStatus == null) {
        break missingId;
      }

      return new ViewUserFollowStatusBinding(rootView, followIcon, followBackground, followStatus
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewUserFollowStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this overload attaches the inflated views to it, which is why bind
    // receives parent rather than the returned view.
    inflater.inflate(R.layout.view_user_follow_status, parent);
    return bind(parent);
  }
}
