/*
 * Binds the views of the cycling_car_track_list_head layout to typed final fields. The inflate
 * overloads create the view tree and pass it to bind, and bind also accepts a root that is already
 * inflated. bind checks twenty required children one after another; the first absent one stops the
 * search and causes an exception, so a binding exists only with every field filled. Unlike the
 * activity bindings, no public field exposes the root, so it is reached only through getRoot.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CyclingCarTrackListHeadBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. bind casts it to ConstraintLayout, so the
   * layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCw;

  @NonNull
  public final ConstraintLayout clLw;

  @NonNull
  public final ConstraintLayout clRanking;

  @NonNull
  public final ConstraintLayout clStatistics;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one call on
   * this field can show or hide several views together.
   */
  @NonNull
  public final Group groupRanking;

  /**
   * Also a Group, looked up by its own id. Its visibility is controlled apart from groupRanking.
   */
  @NonNull
  public final Group groupRanking2;

  /**
   * Another Group; setting its visibility applies to all the views it references at once.
   */
  @NonNull
  public final Group groupStatistics;

  @NonNull
  public final AppCompatImageView ivRankingState;

  @NonNull
  public final TextView tvExpireHint;

  /**
   * The CW, LW and Total sets each have three TextViews, for label, unit and value, and all nine
   * must exist in the layout.
   */
  @NonNull
  public final TextView tvMillageCWLabel;

  @NonNull
  public final TextView tvMillageCWUnit;

  @NonNull
  public final TextView tvMillageCWValue;

  @NonNull
  public final TextView tvMillageLWLabel;

  @NonNull
  public final TextView tvMillageLWUnit;

  @NonNull
  public final TextView tvMillageLWValue;

  @NonNull
  public final TextView tvMillageTotalLabel;

  @NonNull
  public final TextView tvMillageTotalUnit;

  @NonNull
  public final TextView tvMillageTotalValue;

  @NonNull
  public final TextView tvRankingLabel;

  @NonNull
  public final TextView tvRankingValue;

  private CyclingCarTrackListHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCw, @NonNull ConstraintLayout clLw,
      @NonNull ConstraintLayout clRanking, @NonNull ConstraintLayout clStatistics,
      @NonNull Group groupRanking, @NonNull Group groupRanking2, @NonNull Group groupStatistics,
      @NonNull AppCompatImageView ivRankingState, @NonNull TextView tvExpireHint,
      @NonNull TextView tvMillageCWLabel, @NonNull TextView tvMillageCWUnit,
      @NonNull TextView tvMillageCWValue, @NonNull TextView tvMillageLWLabel,
      @NonNull TextView tvMillageLWUnit, @NonNull TextView tvMillageLWValue,
      @NonNull TextView tvMillageTotalLabel, @NonNull TextView tvMillageTotalUnit,
      @NonNull TextView tvMillageTotalValue, @NonNull TextView tvRankingLabel,
      @NonNull TextView tvRankingValue) {
    this.rootView = rootView;
    this.clCw = clCw;
    this.clLw = clLw;
    this.clRanking = clRanking;
    this.clStatistics = clStatistics;
    this.groupRanking = groupRanking;
    this.groupRanking2 = groupRanking2;
    this.groupStatistics = groupStatistics;
    this.ivRankingState = ivRankingState;
    this.tvExpireHint = tvExpireHint;
    this.tvMillageCWLabel = tvMillageCWLabel;
    this.tvMillageCWUnit = tvMillageCWUnit;
    this.tvMillageCWValue = tvMillageCWValue;
    this.tvMillageLWLabel = tvMillageLWLabel;
    this.tvMillageLWUnit = tvMillageLWUnit;
    this.tvMillageLWValue = tvMillageLWValue;
    this.tvMillageTotalLabel = tvMillageTotalLabel;
    this.tvMillageTotalUnit = tvMillageTotalUnit;
    this.tvMillageTotalValue = tvMillageTotalValue;
    this.tvRankingLabel = tvRankingLabel;
    this.tvRankingValue = tvRankingValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyclingCarTrackListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the head view stays detached until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyclingCarTrackListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the head's root view, not the parent. Attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.cycling_car_track_list_head, parent, false);
    // When true, parent must be non-null, or addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyclingCarTrackListHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned just before each search, so a break out of this block leaves id set to the
    // first missing view. For example, if the four ConstraintLayouts and groupRanking are found
    // but groupRanking2 is not, id is R.id.groupRanking2 and the fourteen later lookups never run.
    missingId: {
      id = R.id.clCw;
      ConstraintLayout clCw = ViewBindings.findChildViewById(rootView, id);
      if (clCw == null) {
        break missingId;
      }

      id = R.id.clLw;
      ConstraintLayout clLw = ViewBindings.findChildViewById(rootView, id);
      if (clLw == null) {
        break missingId;
      }

      id = R.id.clRanking;
      ConstraintLayout clRanking = ViewBindings.findChildViewById(rootView, id);
      if (clRanking == null) {
        break missingId;
      }

      id = R.id.clStatistics;
      ConstraintLayout clStatistics = ViewBindings.findChildViewById(rootView, id);
      if (clStatistics == null) {
        break missingId;
      }

      // Group helpers are looked up by id like ordinary views, so each must also be a child of the
      // root, or bind fails here.
      id = R.id.groupRanking;
      Group groupRanking = ViewBindings.findChildViewById(rootView, id);
      if (groupRanking == null) {
        break missingId;
      }

      id = R.id.groupRanking2;
      Group groupRanking2 = ViewBindings.findChildViewById(rootView, id);
      if (groupRanking2 == null) {
        break missingId;
      }

      id = R.id.groupStatistics;
      Group groupStatistics = ViewBindings.findChildViewById(rootView, id);
      if (groupStatistics == null) {
        break missingId;
      }

      // The type comes from the assignment target, so a view with this id but of another class
      // makes findChildViewById fail with a ClassCastException, not the missing-view error.
      id = R.id.ivRankingState;
      AppCompatImageView ivRankingState = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingState == null) {
        break missingId;
      }

      id = R.id.tvExpireHint;
      TextView tvExpireHint = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireHint == null) {
        break missingId;
      }

      id = R.id.tvMillageCWLabel;
      TextView tvMillageCWLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMillageCWLabel == null) {
        break missingId;
      }

      id = R.id.tvMillageCWUnit;
      TextView tvMillageCWUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMillageCWUnit == null) {
        break missingId;
      }

      id = R.id.tvMillageCWValue;
      TextView tvMillageCWValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMillageCWValue == null) {
        break missingId;
      }

      id = R.id.tvMillageLWLabel;
      TextView tvMillageLWLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMillageLWLabel == null) {
        break missingId;
      }

      id = R.id.tvMillageLWUnit;
      TextView tvMillageLWUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMillageLWUnit == null) {
        break missingId;
      }

      id = R.id.tvMillageLWValue;
      TextView tvMillageLWValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMillageLWValue == null) {
        break missingId;
      }

      id = R.id.tvMillageTotalLabel;
      TextView tvMillageTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMillageTotalLabel == null) {
        break missingId;
      }

      id = R.id.tvMillageTotalUnit;
      TextView tvMillageTotalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMillageTotalUnit == null) {
        break missingId;
      }

      id = R.id.tvMillageTotalValue;
      TextView tvMillageTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMillageTotalValue == null) {
        break missingId;
      }

      id = R.id.tvRankingLabel;
      TextView tvRankingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingLabel == null) {
        break missingId;
      }

      id = R.id.tvRankingValue;
      TextView tvRankingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingValue == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The root is cast rather than looked up,
      // because findChildViewById searches only its descendants.
      return new CyclingCarTrackListHeadBinding((ConstraintLayout) rootView, clCw, clLw, clRanking,
          clStatistics, groupRanking, groupRanking2, groupStatistics, ivRankingState, tvExpireHint,
          tvMillageCWLabel, tvMillageCWUnit, tvMillageCWValue, tvMillageLWLabel, tvMillageLWUnit,
          tvMillageLWValue, tvMillageTotalLabel, tvMillageTotalUnit, tvMillageTotalValue,
          tvRankingLabel, tvRankingValue);
    }
    // getResourceName gives a readable name for the failing id, so the message names the missing
    // view, not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
