/*
 * Binds the simple video layout, made of two ImageViews and a VideoView, directly into a
 * caller-supplied parent. Unlike a standalone layout, inflate attaches the layout's content to the
 * parent and then binds the parent itself. getRoot therefore returns that parent, and the three
 * views are looked up among its descendants.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class SimpleVideoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView simpleVideoBg;

  @NonNull
  public final ImageView simpleVideoClose;

  @NonNull
  public final VideoView simpleVideoView;

  private SimpleVideoViewBinding(@NonNull View rootView, @NonNull ImageView simpleVideoBg,
      @NonNull ImageView simpleVideoClose, @NonNull VideoView simpleVideoView) {
    this.rootView = rootView;
    this.simpleVideoBg = simpleVideoBg;
    this.simpleVideoClose = simpleVideoClose;
    this.simpleVideoView = simpleVideoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the result to parent and returns parent, which is why the
    // return value is ignored and parent is the view that gets bound.
    inflater.inflate(R.layout.simple_video_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SimpleVideoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.simple_video_bg;
      ImageView simpleVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (simpleVideoBg == null) {
        break missingId;
      }

      id = R.id.simple_video_close;
      ImageView simpleVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (simpleVideoClose == null) {
        break missingId;
      }

      id = R.id.simple_video_view;
      VideoView simpleVideoView = ViewBindings.findChildViewById(rootView, id);
      if (simpleVideoView == null) {
        break missingId;
      }

      return new SimpleVideoViewBinding(rootView, simpleVideoBg, simpleVideoClose, simpleVideoView);
    }
    // id still holds the first lookup that returned null, so the message names that view. For
    // example, it names simple_video_close when simple_video_bg was found but simple_video_close
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
