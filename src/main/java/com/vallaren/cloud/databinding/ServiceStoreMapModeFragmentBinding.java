/*
 * Binds service_store_map_mode_fragment, a RelativeLayout root with a RecyclerView and two
 * ImageViews, into typed fields. inflate hands the new tree to bind, which looks up the three
 * children in order and either builds the binding or throws, naming the first absent ID.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ServiceStoreMapModeFragmentBinding implements ViewBinding {
  /**
   * Held as RelativeLayout because bind casts the incoming root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView horizontalMapModeListview;

  @NonNull
  public final ImageView imgMapModeRecovery;

  @NonNull
  public final ImageView rlShowMapPerson;

  private ServiceStoreMapModeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView horizontalMapModeListview, @NonNull ImageView imgMapModeRecovery,
      @NonNull ImageView rlShowMapPerson) {
    this.rootView = rootView;
    this.horizontalMapModeListview = horizontalMapModeListview;
    this.imgMapModeRecovery = imgMapModeRecovery;
    this.rlShowMapPerson = rlShowMapPerson;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceStoreMapModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceStoreMapModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view. parent, if given,
    // only supplies layout params until addView runs, and attachToParent true with a null parent
    // is not allowed.
    View root = inflater.inflate(R.layout.service_store_map_mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceStoreMapModeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below with id left at the sought ID. For example, if
    // img_map_mode_recovery is missing, the RecyclerView lookup has already passed and the message
    // names R.id.img_map_mode_recovery.
    missingId: {
      id = R.id.horizontal_map_mode_listview;
      RecyclerView horizontalMapModeListview = ViewBindings.findChildViewById(rootView, id);
      if (horizontalMapModeListview == null) {
        break missingId;
      }

      id = R.id.img_map_mode_recovery;
      ImageView imgMapModeRecovery = ViewBindings.findChildViewById(rootView, id);
      if (imgMapModeRecovery == null) {
        break missingId;
      }

      id = R.id.rl_show_map_person;
      ImageView rlShowMapPerson = ViewBindings.findChildViewById(rootView, id);
      if (rlShowMapPerson == null) {
        break missingId;
      }

      return new ServiceStoreMapModeFragmentBinding((RelativeLayout) rootView,
          horizontalMapModeListview, imgMapModeRecovery, rlShowMapPerson);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
