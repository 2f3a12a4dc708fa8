/*
 * Wraps the view tree of the cycling_car_track_details_activity layout in typed references, so
 * callers reach its views through final fields instead of repeated id lookups. Either inflate
 * overload creates the tree and hands its root to bind. bind finds each required child, wraps the
 * included title bar in its own BaseTitlebarNewBinding, and passes everything to the private
 * constructor. A missing child stops bind with a NullPointerException naming that id, so a
 * returned instance has every field set. The root must be a ConstraintLayout, and rootContentView
 * and getRoot both refer to that same root object.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.cycling.view.CarTrackDetailTrackInfoLayout;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class CyclingCarTrackDetailsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bottomContainer;

  @NonNull
  public final TextView brushPastCountTv;

  @NonNull
  public final ImageButton passByIBtn;

  @NonNull
  public final ConstraintLayout rootContentView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  @NonNull
  public final ViewStub trackBrushPastViewStub;

  @NonNull
  public final ImageButton trackIBtn;

  @NonNull
  public final CarTrackDetailTrackInfoLayout trackInfoLayout;

  private CyclingCarTrackDetailsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull CardView bottomContainer,
      @NonNull TextView brushPastCountTv, @NonNull ImageButton passByIBtn, @NonNull ConstraintLayout rootContentView,
      @NonNull StatusBarView statusBar, @NonNull BaseTitlebarNewBinding titleLayout, @NonNull ViewStub trackBrushPastViewStub,
      @NonNull ImageButton trackIBtn, @NonNull CarTrackDetailTrackInfoLayout trackInfoLayout) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.brushPastCountTv = brushPastCountTv;
    this.passByIBtn = passByIBtn;
    this.rootContentView = rootContentView;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
    this.trackBrushPastViewStub = trackBrushPastViewStub;
    this.trackIBtn = trackIBtn;
    this.trackInfoLayout = trackInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyclingCarTrackDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyclingCarTrackDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step, so bind receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.cycling_car_track_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyclingCarTrackDetailsActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id it tried, so only the
    // first missing view in this order is reported.
    missingId: {
      id = R.id.bottomContainer;
      CardView bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.brushPastCountTv;
      TextView brushPastCountTv = ViewBindings.findChildViewById(rootView, id);
      if (brushPastCountTv == null) {
        break missingId;
      }

      id = R.id.passByIBtn;
      ImageButton passByIBtn = ViewBindings.findChildViewById(rootView, id);
      if (passByIBtn == null) {
        break missingId;
      }

      // The root itself serves as rootContentView. If the root is not a ConstraintLayout, this
      // cast throws ClassCastException here, after the first three lookups have passed.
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
      // Runs only once the title view has been found, so the nested bind is never handed null.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      id = R.id.trackBrushPastViewStub;
      ViewStub trackBrushPastViewStub = ViewBindings.findChildViewById(rootView, id);
      if (trackBrushPastViewStub == null) {
        break missingId;
      }

      id = R.id.trackIBtn;
      ImageButton trackIBtn = ViewBindings.findChildViewById(rootView, id);
      if (trackIBtn == null) {
        break missingId;
      }

      id = R.id.trackInfoLayout;
      CarTrackDetailTrackInfoLayout trackInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackInfoLayout == null) {
        break missingId;
      }

      return new CyclingCarTrackDetailsActivityBinding((ConstraintLayout) rootView, bottomContainer,
          brushPastCountTv, passByIBtn, rootContentView, statusBar, binding_titleLayout,
          trackBrushPastViewStub, trackIBtn, trackInfoLayout);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like :id/trackIBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
