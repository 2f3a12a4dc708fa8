/*
 * Binds the ride blog creation layout, a LinearLayout root with a score text and a blog text.
 * inflate builds the tree, and bind finds the two text views below the root and returns an
 * immutable holder; the root is stored twice, as the private root and as rideBlogLayout. Field
 * names do not match the layout ids: scoreTextView comes from createRideBlogScoreTv and
 * rideBlogTextView from createRideBlogTv. Renaming an id in the layout therefore means changing
 * the lookup here, not the field.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ZoneCreateRideBlogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rideBlogLayout;

  @NonNull
  public final TextView scoreTextView;

  @NonNull
  public final TextView rideBlogTextView;

  private ZoneCreateRideBlogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rideBlogLayout, @NonNull TextView scoreTextView,
      @NonNull TextView rideBlogTextView) {
    this.rootView = rootView;
    this.rideBlogLayout = rideBlogLayout;
    this.scoreTextView = scoreTextView;
    this.rideBlogTextView = rideBlogTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneCreateRideBlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneCreateRideBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zone_create_ride_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneCreateRideBlogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be named in the error.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // before any id is checked.
      LinearLayout _ride_blog_layout = (LinearLayout) rootView;

      id = R.id.createRideBlogScoreTv;
      TextView createRideBlogScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (createRideBlogScoreTv == null) {
        break missingId;
      }

      id = R.id.createRideBlogTv;
      TextView createRideBlogTv = ViewBindings.findChildViewById(rootView, id);
      if (createRideBlogTv == null) {
        break missingId;
      }

      return new ZoneCreateRideBlogBinding((LinearLayout) rootView, _ride_blog_layout,
          createRideBlogScoreTv, createRideBlogTv);
    }
    // id still holds the lookup that failed. If createRideBlogScoreTv is missing, createRideBlogTv
    // is never checked, and only the first is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
