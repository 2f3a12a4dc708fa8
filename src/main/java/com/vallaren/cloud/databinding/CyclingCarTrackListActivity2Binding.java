/*
 * Binds the views of the cycling_car_track_list_activity2 layout to typed final fields, so callers
 * reach them without repeated findViewById calls. Either inflate overload builds the view tree and
 * passes it to bind, or a caller passes an already inflated root straight to bind. bind resolves
 * each required child in a fixed order and only then calls the private constructor, which just
 * stores the references. If any of the eleven looked-up children is absent, no binding is made and
 * bind throws instead. The root must be a ConstraintLayout, because both rootView and
 * contentViewRoot are cast from it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class CyclingCarTrackListActivity2Binding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as contentViewRoot, because bind casts the one root
   * view into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backIcon;

  @NonNull
  public final RelativeLayout baseTitleBarLayout;

  /**
   * Not found by a child lookup: bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout contentViewRoot;

  @NonNull
  public final LinearLayout createCyclingLayout;

  @NonNull
  public final FrameLayout emptyRoot;

  @NonNull
  public final SwipeRefreshLayout freshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rightSubTitleTv;

  @NonNull
  public final SingleLineAutoFitTextView rightTitleTv;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final SingleLineAutoFitTextView titleTxtView;

  @NonNull
  public final TextView tvBleSynTime;

  private CyclingCarTrackListActivity2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backIcon, @NonNull RelativeLayout baseTitleBarLayout,
      @NonNull ConstraintLayout contentViewRoot, @NonNull LinearLayout createCyclingLayout,
      @NonNull FrameLayout emptyRoot, @NonNull SwipeRefreshLayout freshLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView rightSubTitleTv,
      @NonNull SingleLineAutoFitTextView rightTitleTv, @NonNull StatusBarView statusBar,
      @NonNull SingleLineAutoFitTextView titleTxtView, @NonNull TextView tvBleSynTime) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.baseTitleBarLayout = baseTitleBarLayout;
    this.contentViewRoot = contentViewRoot;
    this.createCyclingLayout = createCyclingLayout;
    this.emptyRoot = emptyRoot;
    this.freshLayout = freshLayout;
    this.recyclerView = recyclerView;
    this.rightSubTitleTv = rightSubTitleTv;
    this.rightTitleTv = rightTitleTv;
    this.statusBar = statusBar;
    this.titleTxtView = titleTxtView;
    this.tvBleSynTime = tvBleSynTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyclingCarTrackListActivity2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyclingCarTrackListActivity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand below makes inflate return the layout's own root
    // rather than the parent. bind needs that root.
    View root = inflater.inflate(R.layout.cycling_car_track_list_activity2, parent, false);
    // A true attachToParent needs a non-null parent. With a null parent, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyclingCarTrackListActivity2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before it searches, so when a break leaves this block, id still holds the
    // view that was not found. For example, if backIcon is present but base_titleBarLayout is not,
    // id ends as R.id.base_titleBarLayout and the nine later lookups never run.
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

      // findChildViewById searches only inside the root's children, so the root itself is taken by
      // a cast. A root of another type fails here with ClassCastException, not with the
      // missing-view error.
      ConstraintLayout contentViewRoot = (ConstraintLayout) rootView;

      id = R.id.createCyclingLayout;
      LinearLayout createCyclingLayout = ViewBindings.findChildViewById(rootView, id);
      if (createCyclingLayout == null) {
        break missingId;
      }

      id = R.id.emptyRoot;
      FrameLayout emptyRoot = ViewBindings.findChildViewById(rootView, id);
      if (emptyRoot == null) {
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

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.titleTxtView;
      SingleLineAutoFitTextView titleTxtView = ViewBindings.findChildViewById(rootView, id);
      if (titleTxtView == null) {
        break missingId;
      }

      id = R.id.tvBleSynTime;
      TextView tvBleSynTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBleSynTime == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed, so every @NonNull field gets a non-null
      // view.
      return new CyclingCarTrackListActivity2Binding((ConstraintLayout) rootView, backIcon,
          baseTitleBarLayout, contentViewRoot, createCyclingLayout, emptyRoot, freshLayout,
          recyclerView, rightSubTitleTv, rightTitleTv, statusBar, titleTxtView, tvBleSynTime);
    }
    // getResourceName turns the numeric id into its readable resource name for the message, such
    // as one ending in id/tvBleSynTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
