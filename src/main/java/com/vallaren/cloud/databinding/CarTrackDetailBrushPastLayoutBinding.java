/*
 * Binds the views of the car_track_detail_brush_past_layout resource to typed final fields, so
 * callers can reach them without their own lookups. Both inflate overloads lead to bind, which
 * looks up ten child views by id, stops at the first one it cannot find and reports that id in a
 * NullPointerException. The root must be a CarTrackDetailBrushPastLayout, because bind casts it to
 * that type, and getRoot returns that same object. Once built, the binding only holds these
 * references and does not query the view hierarchy again.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.cycling.view.CarTrackBrushPastRecyclerView;
import com.vallaren.cloud.modules.cycling.view.CarTrackDetailBrushPastLayout;

public final class CarTrackDetailBrushPastLayoutBinding implements ViewBinding {
  /**
   * Typed as the custom layout class, so getRoot returns it without the caller needing a cast; it
   * is set once in the constructor.
   */
  @NonNull
  private final CarTrackDetailBrushPastLayout rootView;

  @NonNull
  public final TextView brushPastCount;

  @NonNull
  public final FrameLayout brushPastLayout;

  @NonNull
  public final CarTrackBrushPastRecyclerView brushPastRecyclerView;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView notOpenBtn;

  @NonNull
  public final TextView notOpenDescTv;

  @NonNull
  public final LinearLayout notOpenLayout;

  @NonNull
  public final TextView notOpenTitleTv;

  @NonNull
  public final TextView signatureTv;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private CarTrackDetailBrushPastLayoutBinding(@NonNull CarTrackDetailBrushPastLayout rootView,
      @NonNull TextView brushPastCount, @NonNull FrameLayout brushPastLayout,
      @NonNull CarTrackBrushPastRecyclerView brushPastRecyclerView,
      @NonNull FrameLayout emptyLayout, @NonNull TextView nameTv, @NonNull TextView notOpenBtn,
      @NonNull TextView notOpenDescTv, @NonNull LinearLayout notOpenLayout,
      @NonNull TextView notOpenTitleTv, @NonNull TextView signatureTv) {
    this.rootView = rootView;
    this.brushPastCount = brushPastCount;
    this.brushPastLayout = brushPastLayout;
    this.brushPastRecyclerView = brushPastRecyclerView;
    this.emptyLayout = emptyLayout;
    this.nameTv = nameTv;
    this.notOpenBtn = notOpenBtn;
    this.notOpenDescTv = notOpenDescTv;
    this.notOpenLayout = notOpenLayout;
    this.notOpenTitleTv = notOpenTitleTv;
    this.signatureTv = signatureTv;
  }

  @Override
  @NonNull
  public CarTrackDetailBrushPastLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarTrackDetailBrushPastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is not attached to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarTrackDetailBrushPastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added by hand afterwards, so a non-null
    // parent still supplies LayoutParams while attaching stays under attachToParent's control. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.car_track_detail_brush_past_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the newly inflated root rather than parent, so its lookups cover only this
    // layout's views.
    return bind(root);
  }

  @NonNull
  public static CarTrackDetailBrushPastLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a break leaves the block, id still names
    // the view that was missing. Checks run in field order and the first gap wins: with nameTv and
    // signatureTv both absent, the error names nameTv.
    missingId: {
      id = R.id.brushPastCount;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // never rootView itself, and returns null when rootView is not a ViewGroup.
      TextView brushPastCount = ViewBindings.findChildViewById(rootView, id);
      if (brushPastCount == null) {
        break missingId;
      }

      id = R.id.brushPastLayout;
      FrameLayout brushPastLayout = ViewBindings.findChildViewById(rootView, id);
      if (brushPastLayout == null) {
        break missingId;
      }

      id = R.id.brushPastRecyclerView;
      CarTrackBrushPastRecyclerView brushPastRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (brushPastRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.notOpenBtn;
      TextView notOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (notOpenBtn == null) {
        break missingId;
      }

      id = R.id.notOpenDescTv;
      TextView notOpenDescTv = ViewBindings.findChildViewById(rootView, id);
      if (notOpenDescTv == null) {
        break missingId;
      }

      id = R.id.notOpenLayout;
      LinearLayout notOpenLayout = ViewBindings.findChildViewById(rootView, id);
      if (notOpenLayout == null) {
        break missingId;
      }

      id = R.id.notOpenTitleTv;
      TextView notOpenTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (notOpenTitleTv == null) {
        break missingId;
      }

      id = R.id.signatureTv;
      TextView signatureTv = ViewBindings.findChildViewById(rootView, id);
      if (signatureTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root is some other view type.
      return new CarTrackDetailBrushPastLayoutBinding((CarTrackDetailBrushPastLayout) rootView,
          brushPastCount, brushPastLayout, brushPastRecyclerView, emptyLayout, nameTv, notOpenBtn,
          notOpenDescTv, notOpenLayout, notOpenTitleTv, signatureTv);
    }
    // getResourceName returns the full package:type/entry name, so a missing brushPastCount yields
    // a message ending in id/brushPastCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
