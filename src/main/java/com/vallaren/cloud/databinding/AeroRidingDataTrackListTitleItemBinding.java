/*
 * Binds a small list header row: a FrameLayout root with the single required text view dayTimeTv.
 * inflate creates it from its layout resource, and bind checks that the one ID is present before
 * casting the root.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class AeroRidingDataTrackListTitleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dayTimeTv;

  private AeroRidingDataTrackListTitleItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dayTimeTv) {
    this.rootView = rootView;
    this.dayTimeTv = dayTimeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroRidingDataTrackListTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, parentless inflation; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroRidingDataTrackListTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only layout params; attachment is done explicitly below.
    View root = inflater.inflate(R.layout.aero_riding_data_track_list_title_item, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroRidingDataTrackListTitleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a failure here always reports dayTimeTv.
      id = R.id.dayTimeTv;
      TextView dayTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTimeTv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new AeroRidingDataTrackListTitleItemBinding((FrameLayout) rootView, dayTimeTv);
    }
    // Converts the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
