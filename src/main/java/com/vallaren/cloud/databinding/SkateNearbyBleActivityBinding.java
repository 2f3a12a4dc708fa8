/*
 * Binds the skate_nearby_ble_activity layout to typed fields for its eight listed children and its
 * ConstraintLayout root. The inflate overloads inflate the layout and then pass the root to bind.
 * bind looks up each id in a fixed order and builds the instance only when all lookups succeed.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.skate.binding.widget.SkateBindTitleView;

/**
 * Holds final references only, each set once by the private constructor.
 */
public final class SkateNearbyBleActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar skateNearbyBar;

  @NonNull
  public final TextView skateNearbyDevice;

  /**
   * A ConstraintLayout Group is itself a child view. Changing its visibility applies to the views
   * it references, so it is bound and checked like any other child.
   */
  @NonNull
  public final Group skateNearbyGroup;

  /**
   * The field keeps the stub object. After ViewStub.inflate() the stub removes itself from its
   * parent, so this field then points at a detached view. The inflated content must be taken from
   * the value that inflate() returns.
   */
  @NonNull
  public final ViewStub skateNearbyNoDevice;

  @NonNull
  public final TextView skateNearbyNoSearch;

  @NonNull
  public final RecyclerView skateNearbyRecyclerView;

  @NonNull
  public final TextView skateNearbySubtitleTv;

  @NonNull
  public final SkateBindTitleView skateNearbyTitle;

  /**
   * Called only from bind once every lookup has produced a view. Arguments are assigned in the
   * same order as the fields.
   */
  private SkateNearbyBleActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar skateNearbyBar, @NonNull TextView skateNearbyDevice,
      @NonNull Group skateNearbyGroup, @NonNull ViewStub skateNearbyNoDevice,
      @NonNull TextView skateNearbyNoSearch, @NonNull RecyclerView skateNearbyRecyclerView,
      @NonNull TextView skateNearbySubtitleTv, @NonNull SkateBindTitleView skateNearbyTitle) {
    this.rootView = rootView;
    this.skateNearbyBar = skateNearbyBar;
    this.skateNearbyDevice = skateNearbyDevice;
    this.skateNearbyGroup = skateNearbyGroup;
    this.skateNearbyNoDevice = skateNearbyNoDevice;
    this.skateNearbyNoSearch = skateNearbyNoSearch;
    this.skateNearbyRecyclerView = skateNearbyRecyclerView;
    this.skateNearbySubtitleTv = skateNearbySubtitleTv;
    this.skateNearbyTitle = skateNearbyTitle;
  }

  /**
   * Returns the root typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkateNearbyBleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView would otherwise be
   * called on null. The inflater is told not to attach so that it returns the layout root.
   */
  @NonNull
  public static SkateNearbyBleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skate_nearby_ble_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. The cast in the return statement runs only after all
   * eight lookups succeed, and a wrong root type throws a ClassCastException there.
   */
  @NonNull
  public static SkateNearbyBleActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks run in field order, so if several views are missing, the earliest one in this
    // sequence is the one reported.
    missingId: {
      id = R.id.skate_nearby_bar;
      ProgressBar skateNearbyBar = ViewBindings.findChildViewById(rootView, id);
      if (skateNearbyBar == null) {
        break missingId;
      }

      id = R.id.skate_nearby_device;
      TextView skateNearbyDevice = ViewBindings.findChildViewById(rootView, id);
      if (skateNearbyDevice == null) {
        break missingId;
      }

      id = R.id.skate_nearby_group;
      Group skateNearbyGroup = ViewBindings.findChildViewById(rootView, id);
      if (skateNearbyGroup == null) {
        break missingId;
      }

      id = R.id.skate_nearby_no_device;
      ViewStub skateNearbyNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (skateNearbyNoDevice == null) {
        break missingId;
      }

      id = R.id.skate_nearby_no_search;
      TextView skateNearbyNoSearch = ViewBindings.findChildViewById(rootView, id);
      if (skateNearbyNoSearch == null) {
        break missingId;
      }

      id = R.id.skate_nearby_recycler_view;
      RecyclerView skateNearbyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (skateNearbyRecyclerView == null) {
        break missingId;
      }

      id = R.id.skate_nearby_subtitle_tv;
      TextView skateNearbySubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (skateNearbySubtitleTv == null) {
        break missingId;
      }

      id = R.id.skate_nearby_title;
      SkateBindTitleView skateNearbyTitle = ViewBindings.findChildViewById(rootView, id);
      if (skateNearbyTitle == null) {
        break missingId;
      }

      // Reached only when none of the eight lookups returned null.
      return new SkateNearbyBleActivityBinding((ConstraintLayout) rootView, skateNearbyBar,
          skateNearbyDevice, skateNearbyGroup, skateNearbyNoDevice, skateNearbyNoSearch,
          skateNearbyRecyclerView, skateNearbySubtitleTv, skateNearbyTitle);
    }
    // Reached only through a break. id still holds the missing view's id, and it is resolved to a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
