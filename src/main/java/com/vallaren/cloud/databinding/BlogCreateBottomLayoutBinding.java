/*
 * Wraps the blog_create_bottom_layout view tree under a LinearLayout root. It contains start and
 * end position rows with their divider lines, a TrackStartEndLocationView, and a track row made of
 * a layout, an icon, a label and a count text. Code obtains an instance either from inflate, which
 * inflates the layout and optionally adds it to a parent, or from bind on an already inflated
 * root. bind requires all ten child views and throws a NullPointerException naming the first id it
 * cannot find. After that the instance just holds the references, and getRoot returns the root
 * LinearLayout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.cycling.view.TrackStartEndLocationView;

public final class BlogCreateBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View endBottomLine;

  @NonNull
  public final TextView endPositionTv;

  @NonNull
  public final View startBottomLine;

  @NonNull
  public final TrackStartEndLocationView startEndView;

  @NonNull
  public final TextView startPositionTv;

  @NonNull
  public final View trackBottomLine;

  @NonNull
  public final TextView trackCountTv;

  @NonNull
  public final ImageView trackIv;

  @NonNull
  public final RelativeLayout trackLayout;

  @NonNull
  public final TextView trackTv;

  private BlogCreateBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View endBottomLine, @NonNull TextView endPositionTv, @NonNull View startBottomLine,
      @NonNull TrackStartEndLocationView startEndView, @NonNull TextView startPositionTv,
      @NonNull View trackBottomLine, @NonNull TextView trackCountTv, @NonNull ImageView trackIv,
      @NonNull RelativeLayout trackLayout, @NonNull TextView trackTv) {
    this.rootView = rootView;
    this.endBottomLine = endBottomLine;
    this.endPositionTv = endPositionTv;
    this.startBottomLine = startBottomLine;
    this.startEndView = startEndView;
    this.startPositionTv = startPositionTv;
    this.trackBottomLine = trackBottomLine;
    this.trackCountTv = trackCountTv;
    this.trackIv = trackIv;
    this.trackLayout = trackLayout;
    this.trackTv = trackTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogCreateBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogCreateBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while parent still shapes the
    // root's layout params. Parent must be non-null if attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.blog_create_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogCreateBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, from endBottomLine through trackTv, and each writes id first. So
    // the first absent view ends the block with id set to it, and later views are not checked.
    missingId: {
      id = R.id.endBottomLine;
      View endBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (endBottomLine == null) {
        break missingId;
      }

      id = R.id.endPositionTv;
      TextView endPositionTv = ViewBindings.findChildViewById(rootView, id);
      if (endPositionTv == null) {
        break missingId;
      }

      id = R.id.startBottomLine;
      View startBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (startBottomLine == null) {
        break missingId;
      }

      // This child is resolved like any other, so the layout's element under this id must be a
      // TrackStartEndLocationView or the assignment throws ClassCastException.
      id = R.id.startEndView;
      TrackStartEndLocationView startEndView = ViewBindings.findChildViewById(rootView, id);
      if (startEndView == null) {
        break missingId;
      }

      id = R.id.startPositionTv;
      TextView startPositionTv = ViewBindings.findChildViewById(rootView, id);
      if (startPositionTv == null) {
        break missingId;
      }

      id = R.id.trackBottomLine;
      View trackBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (trackBottomLine == null) {
        break missingId;
      }

      id = R.id.trackCountTv;
      TextView trackCountTv = ViewBindings.findChildViewById(rootView, id);
      if (trackCountTv == null) {
        break missingId;
      }

      id = R.id.trackIv;
      ImageView trackIv = ViewBindings.findChildViewById(rootView, id);
      if (trackIv == null) {
        break missingId;
      }

      id = R.id.trackLayout;
      RelativeLayout trackLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackLayout == null) {
        break missingId;
      }

      id = R.id.trackTv;
      TextView trackTv = ViewBindings.findChildViewById(rootView, id);
      if (trackTv == null) {
        break missingId;
      }

      // Every reference passed here has been checked non-null, which matches the @NonNull fields.
      // The root cast assumes the layout's top element is a LinearLayout.
      return new BlogCreateBottomLayoutBinding((LinearLayout) rootView, endBottomLine,
          endPositionTv, startBottomLine, startEndView, startPositionTv, trackBottomLine,
          trackCountTv, trackIv, trackLayout, trackTv);
    }
    // Only reachable after a break; the message carries the full resource name of the id still
    // held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
