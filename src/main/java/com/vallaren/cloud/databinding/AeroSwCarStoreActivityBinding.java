/*
 * Binds the aero_sw_car_store_activity layout. inflate creates the view tree, and bind looks up
 * the list view and the top line view beneath the LinearLayout root, failing with the missing id's
 * resource name if either is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class AeroSwCarStoreActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ListView listView;

  /**
   * Looked up by R.id.topLineView but stored as topLine. It is typed as a plain View, so
   * widget-specific methods need a cast.
   */
  @NonNull
  public final View topLine;

  private AeroSwCarStoreActivityBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull View topLineView) {
    this.rootLayout = rootView;
    this.listView = listView;
    this.topLine = topLineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AeroSwCarStoreActivityBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks here with id still holding that lookup's value. listView is
    // checked first, so when both views are missing the message names listView.
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.topLineView;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new AeroSwCarStoreActivityBinding((LinearLayout) rootView, listView, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AeroSwCarStoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroSwCarStoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aero_sw_car_store_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
