/*
 * Binds the views of the skate_track_list_activity layout to typed final fields so callers can
 * reach them without their own findViewById calls. Either inflate overload builds the layout and
 * hands its root to bind. bind looks up each required child by id in a fixed order and calls the
 * private constructor only when every lookup has succeeded. If a child is missing, bind throws a
 * NullPointerException naming the first id that failed, so a returned binding has every field set.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;
import com.vallaren.cloud.view.SingleLineAutoFitTextView;
import com.view.refresh.SwipeRefreshLayout;

public final class SkateTrackListActivityBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to ConstraintLayout; getRoot returns it with that
   * narrower type.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageButton backIv;

  @NonNull
  public final ImageView connectedBleCloseIv;

  @NonNull
  public final FrameLayout connectedBleTipsLayout;

  @NonNull
  public final TextView connectedBleTipsTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Holds the same object as root: bind sets it by casting rootView rather than by looking up a
   * child id, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootContentView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final SingleLineAutoFitTextView titleTv;

  @NonNull
  public final TextView updateTimeTv;

  /**
   * Only bind calls this, after every lookup succeeded, so each argument is non-null as the
   * annotations promise.
   */
  private SkateTrackListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backIv, @NonNull ImageView connectedBleCloseIv,
      @NonNull FrameLayout connectedBleTipsLayout, @NonNull TextView connectedBleTipsTv,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refresh,
      @NonNull ConstraintLayout rootContentView, @NonNull StatusBarView statusBarView,
      @NonNull ConstraintLayout title, @NonNull SingleLineAutoFitTextView titleTv,
      @NonNull TextView updateTimeTv) {
    this.root = rootView;
    this.backIv = backIv;
    this.connectedBleCloseIv = connectedBleCloseIv;
    this.connectedBleTipsLayout = connectedBleTipsLayout;
    this.connectedBleTipsTv = connectedBleTipsTv;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.rootContentView = rootContentView;
    this.statusBarView = statusBarView;
    this.title = title;
    this.titleTv = titleTv;
    this.updateTimeTv = updateTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root is left detached and its XML layout params have no
   * container to resolve against.
   */
  @NonNull
  public static SkateTrackListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkateTrackListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, and that root is what bind needs. Attaching is done by hand afterwards, and with
    // attachToParent true a null parent throws at addView.
    View root = inflater.inflate(R.layout.skate_track_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkateTrackListActivityBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id set for the error message.
    int id;
    // Lookups run in field order and stop at the first null. If both backIv and recyclerView were
    // absent, id would still hold R.id.backIv when the block is left, and only that name appears
    // in the message.
    missingId: {
      id = R.id.backIv;
      ImageButton backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.connectedBleCloseIv;
      ImageView connectedBleCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (connectedBleCloseIv == null) {
        break missingId;
      }

      id = R.id.connectedBleTipsLayout;
      FrameLayout connectedBleTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectedBleTipsLayout == null) {
        break missingId;
      }

      id = R.id.connectedBleTipsTv;
      TextView connectedBleTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (connectedBleTipsTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Taken from rootView itself, so this cast runs between the refresh and statusBarView
      // lookups. A root that is not a ConstraintLayout throws ClassCastException here instead of a
      // missing-view error.
      ConstraintLayout rootContentView = (ConstraintLayout) rootView;

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleTv;
      SingleLineAutoFitTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.updateTimeTv;
      TextView updateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeTv == null) {
        break missingId;
      }

      return new SkateTrackListActivityBinding((ConstraintLayout) rootView, backIv,
          connectedBleCloseIv, connectedBleTipsLayout, connectedBleTipsTv, recyclerView, refresh,
          rootContentView, statusBarView, title, titleTv, updateTimeTv);
    }
    // Reached only via break; getResourceName turns the numeric id into its package:id/name text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
