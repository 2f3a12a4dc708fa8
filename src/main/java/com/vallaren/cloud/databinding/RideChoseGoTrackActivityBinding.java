/*
 * Maps the ride_chose_go_track_activity layout to typed fields: its LinearLayout root and six
 * descendants found by ID. The inflate overloads inflate the layout and defer to bind. bind checks
 * each required ID in field order and throws on the first one it cannot find. It calls the private
 * constructor only after that, so every field of a returned instance is non-null.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SingleLineAutoFitTextView;
import com.view.refresh.SwipeRefreshLayout;

public final class RideChoseGoTrackActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backIcon;

  /**
   * The same object as rootView: bind casts the root and stores it under both names instead of
   * looking up a child.
   */
  @NonNull
  public final LinearLayout contentViewRoot;

  @NonNull
  public final SwipeRefreshLayout freshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rightTitleTv;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final SingleLineAutoFitTextView titleTxtView;

  private RideChoseGoTrackActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backIcon, @NonNull LinearLayout contentViewRoot,
      @NonNull SwipeRefreshLayout freshLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView rightTitleTv, @NonNull RelativeLayout titleBarLayout,
      @NonNull SingleLineAutoFitTextView titleTxtView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.contentViewRoot = contentViewRoot;
    this.freshLayout = freshLayout;
    this.recyclerView = recyclerView;
    this.rightTitleTv = rightTitleTv;
    this.titleBarLayout = titleBarLayout;
    this.titleTxtView = titleTxtView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideChoseGoTrackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument overload with no parent. The root therefore gets no layout
    // params generated from a parent, and it stays detached from any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideChoseGoTrackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from that parent without
    // adding it. The explicit addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ride_chose_go_track_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideChoseGoTrackActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its resource ID.
    int id;
    missingId: {
      id = R.id.backIcon;
      ImageButton backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // The root is cast after only backIcon has been found. If backIcon exists but the root is
      // not a LinearLayout, this throws ClassCastException rather than the missing-ID error.
      LinearLayout contentViewRoot = (LinearLayout) rootView;

      id = R.id.freshLayout;
      SwipeRefreshLayout freshLayout = ViewBindings.findChildViewById(rootView, id);
      if (freshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightTitleTv;
      TextView rightTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleTv == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.titleTxtView;
      // findChildViewById returns a generic type that is cast to SingleLineAutoFitTextView on
      // assignment, so a view of another type under this ID throws ClassCastException here.
      SingleLineAutoFitTextView titleTxtView = ViewBindings.findChildViewById(rootView, id);
      if (titleTxtView == null) {
        break missingId;
      }

      return new RideChoseGoTrackActivityBinding((LinearLayout) rootView, backIcon,
          contentViewRoot, freshLayout, recyclerView, rightTitleTv, titleBarLayout, titleTxtView);
    }
    // The message names only the first ID that failed in lookup order. For example, if
    // rightTitleTv and titleTxtView are both absent, it reads Missing required view with ID:
    // com.vallaren.cloud:id/rightTitleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
