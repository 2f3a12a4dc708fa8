/*
 * Holds typed references to the views of one item layout with a LinearLayout root. inflate builds
 * the item, attaches it to a parent if asked, and passes the root to bind, which resolves six
 * required children by id. The fields are final and bind returns only after every lookup succeeds,
 * so a binding never carries a null view.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SwipeMenuLayout;

public final class AeroRidingDisplayModeItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView delTextView;

  @NonNull
  public final ImageView dragImageView;

  @NonNull
  public final TextView modeLabelsTv;

  @NonNull
  public final TextView modeNameTv;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  private AeroRidingDisplayModeItemsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull TextView delTextView,
      @NonNull ImageView dragImageView, @NonNull TextView modeLabelsTv,
      @NonNull TextView modeNameTv, @NonNull SwipeMenuLayout swipeMenuLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.delTextView = delTextView;
    this.dragImageView = dragImageView;
    this.modeLabelsTv = modeLabelsTv;
    this.modeNameTv = modeNameTv;
    this.swipeMenuLayout = swipeMenuLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroRidingDisplayModeItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroRidingDisplayModeItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so the item gets layout params suited to
    // parent but stays unattached unless attachToParent is set. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.aero_riding_display_mode_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroRidingDisplayModeItemsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the shared error
    // path, with id still holding the missing view's id.
    missingId: {
      id = R.id.contentLayout;
      // findChildViewById searches below rootView rather than rootView itself, so a root carrying
      // this id would not count.
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.delTextView;
      TextView delTextView = ViewBindings.findChildViewById(rootView, id);
      if (delTextView == null) {
        break missingId;
      }

      id = R.id.dragImageView;
      ImageView dragImageView = ViewBindings.findChildViewById(rootView, id);
      if (dragImageView == null) {
        break missingId;
      }

      id = R.id.modeLabelsTv;
      TextView modeLabelsTv = ViewBindings.findChildViewById(rootView, id);
      if (modeLabelsTv == null) {
        break missingId;
      }

      id = R.id.modeNameTv;
      TextView modeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (modeNameTv == null) {
        break missingId;
      }

      id = R.id.swipeMenuLayout;
      SwipeMenuLayout swipeMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      // Children are found before the root is cast, so a wrong root type shows up as
      // ClassCastException only after all ids resolve.
      return new AeroRidingDisplayModeItemsBinding((LinearLayout) rootView, contentLayout,
          delTextView, dragImageView, modeLabelsTv, modeNameTv, swipeMenuLayout);
    }
    // For example, if contentLayout is present but delTextView is not, id was last set to
    // R.id.delTextView and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
