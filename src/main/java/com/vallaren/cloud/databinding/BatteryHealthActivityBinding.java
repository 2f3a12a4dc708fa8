/*
 * Binds the views of the battery health screen layout to typed public fields so callers can reach
 * them without their own id lookups. The inflate methods build the layout and then hand its root
 * to bind, and callers holding an already inflated root call bind directly. bind looks up every
 * required child by id, wraps the two included layouts in their own binding classes, and passes
 * everything to the private constructor. If any required view is absent, bind throws instead of
 * returning a partial binding, so each field can be used without null checks.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;
import com.vallaren.view.IgnoreFirstChildNestedScrollView;

/**
 * Holds one final reference per required view. Instances come only from bind, after every lookup
 * has succeeded, because the constructor is private.
 */
public final class BatteryHealthActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the root cast to ConstraintLayout here and again as
   * rootContentView, so both fields hold the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding of the included title bar layout rather than a view. It is built from the view found
   * under the id actionBarView.
   */
  @NonNull
  public final BaseTitlebarNewBinding actionBarView;

  @NonNull
  public final TextView batteryA;

  @NonNull
  public final TextView batteryB;

  @NonNull
  public final ConstraintLayout batteryChoseLayout;

  @NonNull
  public final TextView batteryNumTv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView bottomTipsTv;

  /**
   * Like actionBarView, this holds the binding of an included layout, wrapped from the view found
   * under its id.
   */
  @NonNull
  public final ChildBatteryHealthErrorBinding childBatteryHealthError;

  @NonNull
  public final View indicatorViewA;

  @NonNull
  public final View indicatorViewB;

  @NonNull
  public final TextView learnMoreTv;

  @NonNull
  public final LinearLayout recordContainerLayout;

  @NonNull
  public final LinearLayout recordParentLayout;

  @NonNull
  public final View recordTitleLine;

  @NonNull
  public final TextView recordTitleTv;

  /**
   * This is the layout root itself, not a child found by id. It is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootContentView;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final TextView scoreNumTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView scoreUnit;

  @NonNull
  public final IgnoreFirstChildNestedScrollView scrollView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final View topPlaceHolderView;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final ConstraintLayout warningCardLayout;

  @NonNull
  public final TextView warningDescTv;

  @NonNull
  public final TextView warningTitleTv;

  /**
   * Only stores its arguments and does no checks of its own. Many parameters share a type, such as
   * the TextViews, so swapping two arguments in the call from bind would still compile but bind
   * the wrong views.
   */
  private BatteryHealthActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTitlebarNewBinding actionBarView, @NonNull TextView batteryA,
      @NonNull TextView batteryB, @NonNull ConstraintLayout batteryChoseLayout,
      @NonNull TextView batteryNumTv, @NonNull ImageView bgIv, @NonNull TextView bottomTipsTv,
      @NonNull ChildBatteryHealthErrorBinding childBatteryHealthError,
      @NonNull View indicatorViewA, @NonNull View indicatorViewB, @NonNull TextView learnMoreTv,
      @NonNull LinearLayout recordContainerLayout, @NonNull LinearLayout recordParentLayout,
      @NonNull View recordTitleLine, @NonNull TextView recordTitleTv,
      @NonNull ConstraintLayout rootContentView, @NonNull LinearLayout scoreLayout,
      @NonNull TextView scoreNumTv, @NonNull TextView scoreTv, @NonNull TextView scoreUnit,
      @NonNull IgnoreFirstChildNestedScrollView scrollView, @NonNull StatusBarView statusBarView,
      @NonNull View topPlaceHolderView, @NonNull ConstraintLayout topView,
      @NonNull ConstraintLayout warningCardLayout, @NonNull TextView warningDescTv,
      @NonNull TextView warningTitleTv) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.batteryA = batteryA;
    this.batteryB = batteryB;
    this.batteryChoseLayout = batteryChoseLayout;
    this.batteryNumTv = batteryNumTv;
    this.bgIv = bgIv;
    this.bottomTipsTv = bottomTipsTv;
    this.childBatteryHealthError = childBatteryHealthError;
    this.indicatorViewA = indicatorViewA;
    this.indicatorViewB = indicatorViewB;
    this.learnMoreTv = learnMoreTv;
    this.recordContainerLayout = recordContainerLayout;
    this.recordParentLayout = recordParentLayout;
    this.recordTitleLine = recordTitleLine;
    this.recordTitleTv = recordTitleTv;
    this.rootContentView = rootContentView;
    this.scoreLayout = scoreLayout;
    this.scoreNumTv = scoreNumTv;
    this.scoreTv = scoreTv;
    this.scoreUnit = scoreUnit;
    this.scrollView = scrollView;
    this.statusBarView = statusBarView;
    this.topPlaceHolderView = topPlaceHolderView;
    this.topView = topView;
    this.warningCardLayout = warningCardLayout;
    this.warningDescTv = warningDescTv;
    this.warningTitleTv = warningTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes are not resolved against any
   * container and the view comes back detached. The caller must attach getRoot itself.
   */
  @NonNull
  public static BatteryHealthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryHealthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, because inflating with true returns the parent rather than the
    // layout root, and bind needs the root. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.battery_health_activity, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws. The Nullable parent
    // only holds when attaching is off.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every id below, with lookups searching beneath rootView.
   * On failure it throws a NullPointerException naming the first missing id in lookup order.
   */
  @NonNull
  public static BatteryHealthActivityBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // Each early break skips the constructor call and falls to the throw after the block. The
    // success path returns from inside, so reaching the code after the block always means a lookup
    // failed.
    missingId: {
      id = R.id.actionBarView;
      View actionBarView = ViewBindings.findChildViewById(rootView, id);
      // A missing title bar does not break. It skips this whole branch and reaches the same throw,
      // with id still set to R.id.actionBarView.
      if (actionBarView != null) {
        // Wrapped as soon as it is found, since the field keeps the included layout's binding type
        // rather than the raw view.
        BaseTitlebarNewBinding binding_actionBarView = BaseTitlebarNewBinding.bind(actionBarView);
        id = R.id.batteryA;
        TextView batteryA = ViewBindings.findChildViewById(rootView, id);
        if (batteryA == null) {
          break missingId;
        }

        id = R.id.batteryB;
        TextView batteryB = ViewBindings.findChildViewById(rootView, id);
        if (batteryB == null) {
          break missingId;
        }

        id = R.id.batteryChoseLayout;
        ConstraintLayout batteryChoseLayout = ViewBindings.findChildViewById(rootView, id);
        if (batteryChoseLayout == null) {
          break missingId;
        }

        id = R.id.batteryNumTv;
        TextView batteryNumTv = ViewBindings.findChildViewById(rootView, id);
        if (batteryNumTv == null) {
          break missingId;
        }

        id = R.id.bgIv;
        ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
        if (bgIv == null) {
          break missingId;
        }

        id = R.id.bottomTipsTv;
        TextView bottomTipsTv = ViewBindings.findChildViewById(rootView, id);
        if (bottomTipsTv == null) {
          break missingId;
        }

        id = R.id.childBatteryHealthError;
        // Found as a plain View and wrapped only after the null check, because the field type is
        // the included layout's binding.
        View childBatteryHealthError = ViewBindings.findChildViewById(rootView, id);
        if (childBatteryHealthError == null) {
          break missingId;
        }
        ChildBatteryHealthErrorBinding binding_childBatteryHealthError = ChildBatteryHealthErrorBinding.bind(childBatteryHealthError);

        id = R.id.indicatorViewA;
        View indicatorViewA = ViewBindings.findChildViewById(rootView, id);
        if (indicatorViewA == null) {
          break missingId;
        }

        id = R.id.indicatorViewB;
        View indicatorViewB = ViewBindings.findChildViewById(rootView, id);
        if (indicatorViewB == null) {
          break missingId;
        }

        id = R.id.learnMoreTv;
        TextView learnMoreTv = ViewBindings.findChildViewById(rootView, id);
        if (learnMoreTv == null) {
          break missingId;
        }

        id = R.id.recordContainerLayout;
        LinearLayout recordContainerLayout = ViewBindings.findChildViewById(rootView, id);
        if (recordContainerLayout == null) {
          break missingId;
        }

        id = R.id.recordParentLayout;
        LinearLayout recordParentLayout = ViewBindings.findChildViewById(rootView, id);
        if (recordParentLayout == null) {
          break missingId;
        }

        id = R.id.recordTitleLine;
        View recordTitleLine = ViewBindings.findChildViewById(rootView, id);
        if (recordTitleLine == null) {
          break missingId;
        }

        id = R.id.recordTitleTv;
        TextView recordTitleTv = ViewBindings.findChildViewById(rootView, id);
        if (recordTitleTv == null) {
          break missingId;
        }

        // Not looked up by id: the root itself is cast. A root that is not a ConstraintLayout
        // fails here with ClassCastException rather than with the missing-view message, even
        // though the later lookups have not run yet.
        ConstraintLayout rootContentView = (ConstraintLayout) rootView;

        id = R.id.scoreLayout;
        LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
        if (scoreLayout == null) {
          break missingId;
        }

        id = R.id.scoreNumTv;
        TextView scoreNumTv = ViewBindings.findChildViewById(rootView, id);
        if (scoreNumTv == null) {
          break missingId;
        }

        id = R.id.scoreTv;
        TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
        if (scoreTv == null) {
          break missingId;
        }

        id = R.id.scoreUnit;
        TextView scoreUnit = ViewBindings.findChildViewById(rootView, id);
        if (scoreUnit == null) {
          break missingId;
        }

        id = R.id.scrollView;
        IgnoreFirstChildNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
          break missingId;
        }

        id = R.id.statusBarView;
        StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
        if (statusBarView == null) {
          break missingId;
        }

        id = R.id.topPlaceHolderView;
        View topPlaceHolderView = ViewBindings.findChildViewById(rootView, id);
        if (topPlaceHolderView == null) {
          break missingId;
        }

        id = R.id.topView;
        ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
        if (topView == null) {
          break missingId;
        }

        id = R.id.warningCardLayout;
        ConstraintLayout warningCardLayout = ViewBindings.findChildViewById(rootView, id);
        if (warningCardLayout == null) {
          break missingId;
        }

        id = R.id.warningDescTv;
        TextView warningDescTv = ViewBindings.findChildViewById(rootView, id);
        if (warningDescTv == null) {
          break missingId;
        }

        id = R.id.warningTitleTv;
        TextView warningTitleTv = ViewBindings.findChildViewById(rootView, id);
        if (warningTitleTv == null) {
          break missingId;
        }

        // The root is cast once more for rootView, so rootView and rootContentView hold the same
        // object. The argument order mirrors the constructor's parameter list exactly.
        return new BatteryHealthActivityBinding((ConstraintLayout) rootView, binding_actionBarView,
            batteryA, batteryB, batteryChoseLayout, batteryNumTv, bgIv, bottomTipsTv,
            binding_childBatteryHealthError, indicatorViewA, indicatorViewB, learnMoreTv,
            recordContainerLayout, recordParentLayout, recordTitleLine, recordTitleTv,
            rootContentView, scoreLayout, scoreNumTv, scoreTv, scoreUnit, scrollView, statusBarView,
            topPlaceHolderView, topView, warningCardLayout, warningDescTv, warningTitleTv);
      }
    }
    // id still holds the value assigned just before the failed lookup. For example, if scoreUnit
    // is absent, id is R.id.scoreUnit. getResourceName turns it into a readable name of the form
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller gets either a fully populated binding or an
    // exception whose message names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
