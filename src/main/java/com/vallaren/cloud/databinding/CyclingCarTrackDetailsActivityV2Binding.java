/*
 * Binds the cycling_car_track_details_activity_v2 layout. inflate creates the tree, and bind looks
 * up the status bar, title bar, bottom banner and hint text under the root, then builds an
 * instance holding them. The title bar is found as a plain view and wrapped in a
 * BaseTitlebarNewBinding. The root is cast to ConstraintLayout and exposed both as rootContentView
 * and through getRoot. A missing child ends bind with a NullPointerException naming that id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.cycling.view.TrackBottomBannerLayout;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class CyclingCarTrackDetailsActivityV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootContentView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  @NonNull
  public final TrackBottomBannerLayout trackBottomBanner;

  @NonNull
  public final TextView tvTrackNoHint;

  private CyclingCarTrackDetailsActivityV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContentView, @NonNull StatusBarView statusBar,
      @NonNull BaseTitlebarNewBinding titleLayout, @NonNull TrackBottomBannerLayout trackBottomBanner,
      @NonNull TextView tvTrackNoHint) {
    this.rootView = rootView;
    this.rootContentView = rootContentView;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
    this.trackBottomBanner = trackBottomBanner;
    this.tvTrackNoHint = tvTrackNoHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyclingCarTrackDetailsActivityV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyclingCarTrackDetailsActivityV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root and not the
    // parent. The parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.cycling_car_track_details_activity_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyclingCarTrackDetailsActivityV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes first here, so a root of the wrong type throws ClassCastException before
      // any id is checked, rather than the NullPointerException below.
      ConstraintLayout rootContentView = (ConstraintLayout) rootView;

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Reached only after the title view was found, so bind is never handed null.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      id = R.id.trackBottomBanner;
      TrackBottomBannerLayout trackBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (trackBottomBanner == null) {
        break missingId;
      }

      id = R.id.tvTrackNoHint;
      TextView tvTrackNoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackNoHint == null) {
        break missingId;
      }

      return new CyclingCarTrackDetailsActivityV2Binding((ConstraintLayout) rootView, rootContentView,
          statusBar, binding_titleLayout, trackBottomBanner, tvTrackNoHint);
    }
    // id still holds the lookup that failed, so the message names that one, ending for example in
    // :id/trackBottomBanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
