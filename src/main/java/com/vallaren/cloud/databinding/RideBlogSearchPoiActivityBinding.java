/*
 * Maps the ride_blog_search_poi_activity layout to typed view fields. Either inflate overload
 * inflates the layout and passes its root to bind. bind looks up each required child by ID, stops
 * at the first one it cannot find and throws; otherwise it builds one immutable instance through
 * the private constructor. The root must be a LinearLayout, and contentRootView is that same
 * object as getRoot.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class RideBlogSearchPoiActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView clearIv;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both fields instead
   * of finding a child by ID.
   */
  @NonNull
  public final LinearLayout contentRootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEt;

  private RideBlogSearchPoiActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIcon, @NonNull ImageView clearIv,
      @NonNull LinearLayout contentRootView, @NonNull RecyclerView recyclerView,
      @NonNull EditText searchEt) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.clearIv = clearIv;
    this.contentRootView = contentRootView;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideBlogSearchPoiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideBlogSearchPoiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params from the
    // parent without adding the view; the view is added below only when asked. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.ride_blog_search_poi_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideBlogSearchPoiActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its resource ID.
    int id;
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.clearIv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      // The cast comes after the backIcon and clearIv lookups, so a root that is not a
      // LinearLayout throws ClassCastException only once those two views are found.
      LinearLayout contentRootView = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      return new RideBlogSearchPoiActivityBinding((LinearLayout) rootView, backIcon, clearIv,
          contentRootView, recyclerView, searchEt);
    }
    // Only the first absent view in lookup order is reported. For example, if both clearIv and
    // searchEt are missing, the message names only com.vallaren.cloud:id/clearIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
