/*
 * Binds an empty-state layout whose root is a LinearLayout holding one TextView, dataViewTag. The
 * inflate overloads create the layout, optionally attach it to a parent, then call bind, which
 * either finds the TextView by ID or throws naming its ID.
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

public final class LayoutZoneOtherEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView dataViewTag;

  private LayoutZoneOtherEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dataViewTag) {
    this.root = rootView;
    this.dataViewTag = dataViewTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutZoneOtherEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attachment: the caller adds getRoot() to a container, and the root carries
    // no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZoneOtherEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so a given parent only supplies layout params; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_zone_other_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZoneOtherEmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dataViewTag;
      TextView dataViewTag = ViewBindings.findChildViewById(rootView, id);
      if (dataViewTag == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutZoneOtherEmptyViewBinding((LinearLayout) rootView, dataViewTag);
    }
    // Only one ID is looked up, so the message can only name dataViewTag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
