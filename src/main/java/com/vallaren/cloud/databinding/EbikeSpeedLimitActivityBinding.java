/*
 * Holds typed references to the views of the ebike_speed_limit_activity layout. That layout has
 * two parallel groups of views, each with a container, a SeekBar and hint, max, min, title and
 * value texts. The inflate methods create the tree and pass it to bind. bind looks up each
 * required view by id in a fixed order and builds the object only when all are present, otherwise
 * throwing a NullPointerException with the absent id's name. Fields are final, so an instance
 * stays tied to one tree.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;
import com.vallaren.cloud.view.SingleLineAutoFitTextView;

/**
 * Implements ViewBinding, so generic code can reach the layout's top view through getRoot.
 */
public final class EbikeSpeedLimitActivityBinding implements ViewBinding {
  /**
   * The top view of the bound tree, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from id backIv; the field names differ from the layout ids, so use the ids in bind to
   * find views in the layout.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final SingleLineAutoFitTextView baseTitleView;

  /**
   * Container of the first group, bound from id helpSpeedLimitCl.
   */
  @NonNull
  public final ConstraintLayout helpSpeedLimitLayout;

  @NonNull
  public final TextView helpSpeedLimitHintText;

  @NonNull
  public final TextView helpSpeedLimitMaxText;

  @NonNull
  public final TextView helpSpeedLimitMinText;

  /**
   * Bound from id helpSpeedLimitSb; reading or setting its progress is left to the code that uses
   * this binding.
   */
  @NonNull
  public final SeekBar helpSpeedLimitSeekBar;

  /**
   * The title and value texts of both groups are AppCompatTextView, while hint, max and min are
   * plain TextView, so the field types differ within a group.
   */
  @NonNull
  public final AppCompatTextView helpSpeedLimitTitleText;

  @NonNull
  public final AppCompatTextView helpSpeedLimitValueText;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContentLayout;

  @NonNull
  public final StatusBarView statusBarView;

  /**
   * Container of the second group, bound from id throttleSpeedLimit, without the Cl suffix the
   * first group's id has.
   */
  @NonNull
  public final ConstraintLayout throttleSpeedLimitLayout;

  @NonNull
  public final TextView throttleSpeedLimitHintText;

  @NonNull
  public final TextView throttleSpeedLimitMaxText;

  @NonNull
  public final TextView throttleSpeedLimitMinText;

  /**
   * Bound from id throttleSpeedLimitSb.
   */
  @NonNull
  public final SeekBar throttleSpeedLimitSeekBar;

  @NonNull
  public final AppCompatTextView throttleSpeedLimitTitleText;

  @NonNull
  public final AppCompatTextView throttleSpeedLimitValueText;

  /**
   * Bound from the view with id title.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Private, so only bind creates instances, after its null checks. The argument order matches the
   * lookup order in bind, and swapping two arguments of the same type, such as the two SeekBar
   * parameters, would compile but bind the wrong views.
   */
  private EbikeSpeedLimitActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backIv, @NonNull SingleLineAutoFitTextView baseTitleTxtView,
      @NonNull ConstraintLayout helpSpeedLimitCl, @NonNull TextView helpSpeedLimitHint,
      @NonNull TextView helpSpeedLimitMax, @NonNull TextView helpSpeedLimitMin,
      @NonNull SeekBar helpSpeedLimitSb, @NonNull AppCompatTextView helpSpeedLimitTitle,
      @NonNull AppCompatTextView helpSpeedLimitValue, @NonNull ConstraintLayout rootContentView,
      @NonNull StatusBarView statusBarView, @NonNull ConstraintLayout throttleSpeedLimit,
      @NonNull TextView throttleSpeedLimitHint, @NonNull TextView throttleSpeedLimitMax,
      @NonNull TextView throttleSpeedLimitMin, @NonNull SeekBar throttleSpeedLimitSb,
      @NonNull AppCompatTextView throttleSpeedLimitTitle,
      @NonNull AppCompatTextView throttleSpeedLimitValue, @NonNull ConstraintLayout title) {
    this.rootView = rootView;
    this.backButton = backIv;
    this.baseTitleView = baseTitleTxtView;
    this.helpSpeedLimitLayout = helpSpeedLimitCl;
    this.helpSpeedLimitHintText = helpSpeedLimitHint;
    this.helpSpeedLimitMaxText = helpSpeedLimitMax;
    this.helpSpeedLimitMinText = helpSpeedLimitMin;
    this.helpSpeedLimitSeekBar = helpSpeedLimitSb;
    this.helpSpeedLimitTitleText = helpSpeedLimitTitle;
    this.helpSpeedLimitValueText = helpSpeedLimitValue;
    this.rootContentLayout = rootContentView;
    this.statusBarView = statusBarView;
    this.throttleSpeedLimitLayout = throttleSpeedLimit;
    this.throttleSpeedLimitHintText = throttleSpeedLimitHint;
    this.throttleSpeedLimitMaxText = throttleSpeedLimitMax;
    this.throttleSpeedLimitMinText = throttleSpeedLimitMin;
    this.throttleSpeedLimitSeekBar = throttleSpeedLimitSb;
    this.throttleSpeedLimitTitleText = throttleSpeedLimitTitle;
    this.throttleSpeedLimitValueText = throttleSpeedLimitValue;
    this.titleLayout = title;
  }

  /**
   * Returns the ConstraintLayout passed to bind, typed narrowly, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout parameters are built for the root and the caller must
   * place it in a container itself.
   */
  @NonNull
  public static EbikeSpeedLimitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Each call builds a new view tree and a new binding for it.
   */
  @NonNull
  public static EbikeSpeedLimitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but attach false lets the inflater size the root's layout parameters for
    // parent without adding it; the add is done below.
    View root = inflater.inflate(R.layout.ebike_speed_limit_activity, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException;
    // because the add precedes bind, a missing view leaves the root attached when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout; rootView must be a ConstraintLayout, or the casts
   * throw ClassCastException.
   */
  @NonNull
  public static EbikeSpeedLimitActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if the first eight lookups succeed but helpSpeedLimitValue is missing, the break
    // leaves id at R.id.helpSpeedLimitValue and the throw reports that name.
    missingId: {
      id = R.id.backIv;
      ImageButton backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.base_titleTxtView;
      SingleLineAutoFitTextView baseTitleTxtView = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleTxtView == null) {
        break missingId;
      }

      id = R.id.helpSpeedLimitCl;
      ConstraintLayout helpSpeedLimitCl = ViewBindings.findChildViewById(rootView, id);
      if (helpSpeedLimitCl == null) {
        break missingId;
      }

      id = R.id.helpSpeedLimitHint;
      TextView helpSpeedLimitHint = ViewBindings.findChildViewById(rootView, id);
      if (helpSpeedLimitHint == null) {
        break missingId;
      }

      id = R.id.helpSpeedLimitMax;
      TextView helpSpeedLimitMax = ViewBindings.findChildViewById(rootView, id);
      if (helpSpeedLimitMax == null) {
        break missingId;
      }

      id = R.id.helpSpeedLimitMin;
      TextView helpSpeedLimitMin = ViewBindings.findChildViewById(rootView, id);
      if (helpSpeedLimitMin == null) {
        break missingId;
      }

      id = R.id.helpSpeedLimitSb;
      SeekBar helpSpeedLimitSb = ViewBindings.findChildViewById(rootView, id);
      if (helpSpeedLimitSb == null) {
        break missingId;
      }

      id = R.id.helpSpeedLimitTitle;
      AppCompatTextView helpSpeedLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpSpeedLimitTitle == null) {
        break missingId;
      }

      id = R.id.helpSpeedLimitValue;
      AppCompatTextView helpSpeedLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (helpSpeedLimitValue == null) {
        break missingId;
      }

      // The root itself fills rootContentLayout; a root of another type throws ClassCastException
      // here unless an earlier lookup has already broken out.
      ConstraintLayout rootContentView = (ConstraintLayout) rootView;

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.throttleSpeedLimit;
      ConstraintLayout throttleSpeedLimit = ViewBindings.findChildViewById(rootView, id);
      if (throttleSpeedLimit == null) {
        break missingId;
      }

      id = R.id.throttleSpeedLimitHint;
      TextView throttleSpeedLimitHint = ViewBindings.findChildViewById(rootView, id);
      if (throttleSpeedLimitHint == null) {
        break missingId;
      }

      id = R.id.throttleSpeedLimitMax;
      TextView throttleSpeedLimitMax = ViewBindings.findChildViewById(rootView, id);
      if (throttleSpeedLimitMax == null) {
        break missingId;
      }

      id = R.id.throttleSpeedLimitMin;
      TextView throttleSpeedLimitMin = ViewBindings.findChildViewById(rootView, id);
      if (throttleSpeedLimitMin == null) {
        break missingId;
      }

      id = R.id.throttleSpeedLimitSb;
      SeekBar throttleSpeedLimitSb = ViewBindings.findChildViewById(rootView, id);
      if (throttleSpeedLimitSb == null) {
        break missingId;
      }

      id = R.id.throttleSpeedLimitTitle;
      AppCompatTextView throttleSpeedLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (throttleSpeedLimitTitle == null) {
        break missingId;
      }

      id = R.id.throttleSpeedLimitValue;
      AppCompatTextView throttleSpeedLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (throttleSpeedLimitValue == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all lookups have returned views, so every constructor argument is
      // non-null.
      return new EbikeSpeedLimitActivityBinding((ConstraintLayout) rootView, backIv, baseTitleTxtView,
          helpSpeedLimitCl, helpSpeedLimitHint, helpSpeedLimitMax, helpSpeedLimitMin, helpSpeedLimitSb,
          helpSpeedLimitTitle, helpSpeedLimitValue, rootContentView, statusBarView, throttleSpeedLimit,
          throttleSpeedLimitHint, throttleSpeedLimitMax, throttleSpeedLimitMin, throttleSpeedLimitSb,
          throttleSpeedLimitTitle, throttleSpeedLimitValue, title);
    }
    // Converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; this exception is the only failure signal.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
