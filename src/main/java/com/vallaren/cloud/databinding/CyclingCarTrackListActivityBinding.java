/*
 * Binds the views of the cycling_car_track_list_activity layout to typed final fields. The inflate
 * overloads build the view tree and pass it to bind, and bind can also take a root that is already
 * inflated. bind looks up eight required children in a fixed order and builds the binding only
 * when all are present; otherwise it throws. The root must be a LinearLayout, which serves as both
 * rootView and contentViewRoot.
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

public final class CyclingCarTrackListActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as contentViewRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backIcon;

  @NonNull
  public final RelativeLayout baseTitleBarLayout;

  /**
   * Holds the root view itself, cast in bind, not a separate child.
   */
  @NonNull
  public final LinearLayout contentViewRoot;

  @NonNull
  public final LinearLayout createCyclingLayout;

  @NonNull
  public final SwipeRefreshLayout freshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rightSubTitleTv;

  @NonNull
  public final SingleLineAutoFitTextView rightTitleTv;

  @NonNull
  public final SingleLineAutoFitTextView titleTxtView;

  private CyclingCarTrackListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backIcon, @NonNull RelativeLayout baseTitleBarLayout,
      @NonNull LinearLayout contentViewRoot, @NonNull LinearLayout createCyclingLayout,
      @NonNull SwipeRefreshLayout freshLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView rightSubTitleTv, @NonNull SingleLineAutoFitTextView rightTitleTv,
      @NonNull SingleLineAutoFitTextView titleTxtView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.baseTitleBarLayout = baseTitleBarLayout;
    this.contentViewRoot = contentViewRoot;
    this.createCyclingLayout = createCyclingLayout;
    this.freshLayout = freshLayout;
    this.recyclerView = recyclerView;
    this.rightSubTitleTv = rightSubTitleTv;
    this.rightTitleTv = rightTitleTv;
    this.titleTxtView = titleTxtView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyclingCarTrackListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyclingCarTrackListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root that bind needs,
    // even when a parent is given.
    View root = inflater.inflate(R.layout.cycling_car_track_list_activity, parent, false);
    // Needs a non-null parent when true; a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyclingCarTrackListActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the first view that is missing.
    // The lookups after it are skipped; for example, a missing freshLayout stops the search before
    // recyclerView is looked up.
    missingId: {
      id = R.id.backIcon;
      ImageButton backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.base_titleBarLayout;
      RelativeLayout baseTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleBarLayout == null) {
        break missingId;
      }

      // The root is not found by findChildViewById, which looks only at descendants, so it is cast
      // directly. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout contentViewRoot = (LinearLayout) rootView;

      id = R.id.createCyclingLayout;
      LinearLayout createCyclingLayout = ViewBindings.findChildViewById(rootView, id);
      if (createCyclingLayout == null) {
        break missingId;
      }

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

      id = R.id.rightSubTitleTv;
      TextView rightSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rightSubTitleTv == null) {
        break missingId;
      }

      id = R.id.rightTitleTv;
      SingleLineAutoFitTextView rightTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleTv == null) {
        break missingId;
      }

      id = R.id.titleTxtView;
      SingleLineAutoFitTextView titleTxtView = ViewBindings.findChildViewById(rootView, id);
      if (titleTxtView == null) {
        break missingId;
      }

      // Only reached after all eight lookups return views, so no field is null.
      return new CyclingCarTrackListActivityBinding((LinearLayout) rootView, backIcon,
          baseTitleBarLayout, contentViewRoot, createCyclingLayout, freshLayout, recyclerView,
          rightSubTitleTv, rightTitleTv, titleTxtView);
    }
    // Converts the failing numeric id into its resource name so the exception message points at
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
