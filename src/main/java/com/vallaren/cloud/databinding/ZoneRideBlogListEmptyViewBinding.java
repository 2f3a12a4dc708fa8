/*
 * Wraps a LinearLayout-rooted tree inflated from R.layout.zone_ride_blog_list_empty_view and
 * exposes one ViewStub and two TextViews as final fields. The inflate overloads delegate to bind,
 * which requires all three ids, in the order they are checked.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ZoneRideBlogListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the stub itself; because the field is final, it keeps pointing at the stub after the
   * stub is inflated.
   */
  @NonNull
  public final ViewStub adapterCreateRideBlogViewStub;

  @NonNull
  public final TextView adapterEmptyDescTv;

  @NonNull
  public final TextView adapterEmptyTitleTv;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ZoneRideBlogListEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub adapterCreateRideBlogViewStub, @NonNull TextView adapterEmptyDescTv,
      @NonNull TextView adapterEmptyTitleTv) {
    this.rootView = rootView;
    this.adapterCreateRideBlogViewStub = adapterCreateRideBlogViewStub;
    this.adapterEmptyDescTv = adapterEmptyDescTv;
    this.adapterEmptyTitleTv = adapterEmptyTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneRideBlogListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneRideBlogListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.zone_ride_blog_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneRideBlogListEmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // On a null lookup, the break leaves the failing id in id. Example: if the stub is present but
    // adapterEmptyDescTv is absent, the message names adapterEmptyDescTv.
    missingId: {
      id = R.id.adapterCreateRideBlogViewStub;
      ViewStub adapterCreateRideBlogViewStub = ViewBindings.findChildViewById(rootView, id);
      if (adapterCreateRideBlogViewStub == null) {
        break missingId;
      }

      id = R.id.adapterEmptyDescTv;
      TextView adapterEmptyDescTv = ViewBindings.findChildViewById(rootView, id);
      if (adapterEmptyDescTv == null) {
        break missingId;
      }

      id = R.id.adapterEmptyTitleTv;
      TextView adapterEmptyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (adapterEmptyTitleTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type.
      return new ZoneRideBlogListEmptyViewBinding((LinearLayout) rootView,
          adapterCreateRideBlogViewStub, adapterEmptyDescTv, adapterEmptyTitleTv);
    }
    // Builds a readable resource name from the numeric id and reports it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
