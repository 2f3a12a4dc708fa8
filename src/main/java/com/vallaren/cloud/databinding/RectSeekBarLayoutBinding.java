/*
 * Binds the rect_seek_bar_layout views: a RectSeekBar, a LinearLayout title row, and the
 * ConstraintLayout root, which is exposed twice, as getRoot() and as clRoot. inflate builds the
 * tree detached, adds it to parent only when attachToParent is true, and hands the root to bind.
 * bind then looks up seekBar and seekBarTitle by id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.carmanager.view.RectSeekBar;

public final class RectSeekBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of looking up an id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RectSeekBar seekBar;

  @NonNull
  public final LinearLayout seekBarTitle;

  private RectSeekBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull RectSeekBar seekBar,
      @NonNull LinearLayout seekBarTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.seekBar = seekBar;
    this.seekBarTitle = seekBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RectSeekBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RectSeekBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rect_seek_bar_layout, parent, false);
    // parent must be non-null on this branch, since the inflate call above never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RectSeekBarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before either lookup, so a root that isn't a ConstraintLayout throws
      // ClassCastException even when the ids are also missing.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.seekBar;
      RectSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Checked after seekBar, so when both are absent the message names seekBar.
      id = R.id.seekBarTitle;
      LinearLayout seekBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTitle == null) {
        break missingId;
      }

      return new RectSeekBarLayoutBinding((ConstraintLayout) rootView, clRoot, seekBar,
          seekBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
