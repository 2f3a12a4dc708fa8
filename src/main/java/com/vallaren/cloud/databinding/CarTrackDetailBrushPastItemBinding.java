/*
 * Binds the car_track_detail_brush_past_item layout, a FrameLayout root wrapping one
 * SimpleDraweeViewExt. Inflate creates the layout and passes its root to bind. Bind finds that
 * child under the userHeadIv ID and throws a NullPointerException naming the ID if it is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;

public final class CarTrackDetailBrushPastItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeViewExt userHeadView;

  private CarTrackDetailBrushPastItemBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeViewExt userHeadView) {
    this.rootView = rootView;
    this.userHeadView = userHeadView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarTrackDetailBrushPastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarTrackDetailBrushPastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; a true attachToParent adds the root through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.car_track_detail_brush_past_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarTrackDetailBrushPastItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.userHeadIv;
      SimpleDraweeViewExt userHeadView = ViewBindings.findChildViewById(rootView, id);
      if (userHeadView == null) {
        break missingId;
      }

      // The field is named userHeadView although its layout ID is userHeadIv; the root cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new CarTrackDetailBrushPastItemBinding((FrameLayout) rootView, userHeadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
