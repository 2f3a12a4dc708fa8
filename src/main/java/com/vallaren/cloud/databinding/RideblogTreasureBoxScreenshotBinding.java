/*
 * Wraps one inflated layout as typed view fields: a NestedScrollView root holding a frame, a score
 * TextView, a CircleImageView for the user's picture and a name TextView. Both inflate overloads
 * build the layout view and pass it to bind. bind looks up each child by ID in a fixed order and
 * stops at the first one it cannot find, throwing with that ID's resource name. The fields are set
 * once in the private constructor and never change.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.CircleImageView;

public final class RideblogTreasureBoxScreenshotBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout rideBlogScreenShootLayout;

  @NonNull
  public final TextView rideBlogScreenShootScoreTv;

  @NonNull
  public final CircleImageView rideBlogScreenShootUserHeaderImg;

  @NonNull
  public final TextView rideBlogScreenShootUserNameTv;

  private RideblogTreasureBoxScreenshotBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout rideBlogScreenShootLayout, @NonNull TextView rideBlogScreenShootScoreTv,
      @NonNull CircleImageView rideBlogScreenShootUserHeaderImg,
      @NonNull TextView rideBlogScreenShootUserNameTv) {
    this.rootView = rootView;
    this.rideBlogScreenShootLayout = rideBlogScreenShootLayout;
    this.rideBlogScreenShootScoreTv = rideBlogScreenShootScoreTv;
    this.rideBlogScreenShootUserHeaderImg = rideBlogScreenShootUserHeaderImg;
    this.rideBlogScreenShootUserNameTv = rideBlogScreenShootUserNameTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RideblogTreasureBoxScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false means the root gets no layout params from a parent and comes
    // back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideblogTreasureBoxScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand when asked, so the root is
    // attached at most once; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rideblog_treasure_box_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideblogTreasureBoxScreenshotBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any break skips the return and falls through to the error path below, where id still holds
    // the ID that failed.
    missingId: {
      id = R.id.rideBlogScreenShootLayout;
      FrameLayout rideBlogScreenShootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogScreenShootLayout == null) {
        break missingId;
      }

      id = R.id.rideBlogScreenShootScoreTv;
      TextView rideBlogScreenShootScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogScreenShootScoreTv == null) {
        break missingId;
      }

      id = R.id.rideBlogScreenShootUserHeaderImg;
      CircleImageView rideBlogScreenShootUserHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogScreenShootUserHeaderImg == null) {
        break missingId;
      }

      id = R.id.rideBlogScreenShootUserNameTv;
      TextView rideBlogScreenShootUserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (rideBlogScreenShootUserNameTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new RideblogTreasureBoxScreenshotBinding((NestedScrollView) rootView,
          rideBlogScreenShootLayout, rideBlogScreenShootScoreTv, rideBlogScreenShootUserHeaderImg,
          rideBlogScreenShootUserNameTv);
    }
    // getResourceName gives the full "package:type/entry" name, so the message identifies the
    // missing view without a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
