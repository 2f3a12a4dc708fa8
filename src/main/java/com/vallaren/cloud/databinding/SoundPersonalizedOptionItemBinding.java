/*
 * Binds the sound_personalized_option_item layout, whose root is a RelativeLayout, to fields for
 * its image, text and two separator views. inflate builds the tree from that layout and calls
 * bind. bind resolves the four children in turn and returns an instance only if all are present.
 * Otherwise it stops at the first absent child and throws a NullPointerException naming its id.
 * getRoot returns the RelativeLayout so callers can place the item in a list or container.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class SoundPersonalizedOptionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOptionCheck;

  @NonNull
  public final TextView tvOptionName;

  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final View viewLineTop;

  private SoundPersonalizedOptionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOptionCheck, @NonNull TextView tvOptionName,
      @NonNull View viewLineBottom, @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.ivOptionCheck = ivOptionCheck;
    this.tvOptionName = tvOptionName;
    this.viewLineBottom = viewLineBottom;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundPersonalizedOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes are not turned into layout params and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundPersonalizedOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here, and addView does the attaching. A
    // non-null parent is needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sound_personalized_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundPersonalizedOptionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Children are checked as ivOptionCheck, tvOptionName, viewLineBottom, then viewLineTop. If
    // the first two resolve and viewLineBottom does not, the block is left with id set to
    // R.id.viewLineBottom, and viewLineTop is never looked up.
    missingId: {
      id = R.id.ivOptionCheck;
      ImageView ivOptionCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionCheck == null) {
        break missingId;
      }

      id = R.id.tvOptionName;
      TextView tvOptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionName == null) {
        break missingId;
      }

      id = R.id.viewLineBottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.viewLineTop;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root element to be a RelativeLayout; any other
      // type throws ClassCastException here.
      return new SoundPersonalizedOptionItemBinding((RelativeLayout) rootView, ivOptionCheck,
          tvOptionName, viewLineBottom, viewLineTop);
    }
    // Only reached by a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
