/*
 * Binds the sound_personalized_add_option_time layout: a ConstraintLayout root with two
 * LinearLayouts, four SoundOptionItemView items and two TimeMDWheel views. inflate creates the
 * layout and passes the root to bind, which SoundPersonalizedAddOptionActivityBinding also calls
 * directly on its included view. bind checks the eight children in a fixed order and builds the
 * instance only after all are found; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.carmanager.view.SoundOptionItemView;
import com.vallaren.cloud.modules.carmanager.view.TimeMDWheel;

public final class SoundPersonalizedAddOptionTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTimeItem3;

  /**
   * The root view cast in bind, not a searched child, so timeLayout and getRoot are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final SoundOptionItemView soTimeItem1;

  @NonNull
  public final SoundOptionItemView soTimeItem2;

  @NonNull
  public final SoundOptionItemView soTimeItem3;

  @NonNull
  public final SoundOptionItemView soTimeItem4;

  @NonNull
  public final TimeMDWheel tmwDay;

  @NonNull
  public final TimeMDWheel tmwMonth;

  private SoundPersonalizedAddOptionTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTime, @NonNull LinearLayout llTimeItem3,
      @NonNull ConstraintLayout timeLayout, @NonNull SoundOptionItemView soTimeItem1,
      @NonNull SoundOptionItemView soTimeItem2, @NonNull SoundOptionItemView soTimeItem3,
      @NonNull SoundOptionItemView soTimeItem4, @NonNull TimeMDWheel tmwDay,
      @NonNull TimeMDWheel tmwMonth) {
    this.rootView = rootView;
    this.llTime = llTime;
    this.llTimeItem3 = llTimeItem3;
    this.timeLayout = timeLayout;
    this.soTimeItem1 = soTimeItem1;
    this.soTimeItem2 = soTimeItem2;
    this.soTimeItem3 = soTimeItem3;
    this.soTimeItem4 = soTimeItem4;
    this.tmwDay = tmwDay;
    this.tmwMonth = tmwMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundPersonalizedAddOptionTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundPersonalizedAddOptionTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a given parent only shapes layout params. attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.sound_personalized_add_option_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundPersonalizedAddOptionTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order of checks fixes which id is reported: with soTimeItem2 and tmwMonth both absent,
    // the break at soTimeItem2 comes first and the message names it.
    missingId: {
      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.llTimeItem3;
      LinearLayout llTimeItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llTimeItem3 == null) {
        break missingId;
      }

      // Cast, not looked up, since the child search covers descendants only; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout timeLayout = (ConstraintLayout) rootView;

      id = R.id.soTimeItem1;
      SoundOptionItemView soTimeItem1 = ViewBindings.findChildViewById(rootView, id);
      if (soTimeItem1 == null) {
        break missingId;
      }

      id = R.id.soTimeItem2;
      SoundOptionItemView soTimeItem2 = ViewBindings.findChildViewById(rootView, id);
      if (soTimeItem2 == null) {
        break missingId;
      }

      id = R.id.soTimeItem3;
      SoundOptionItemView soTimeItem3 = ViewBindings.findChildViewById(rootView, id);
      if (soTimeItem3 == null) {
        break missingId;
      }

      id = R.id.soTimeItem4;
      SoundOptionItemView soTimeItem4 = ViewBindings.findChildViewById(rootView, id);
      if (soTimeItem4 == null) {
        break missingId;
      }

      id = R.id.tmwDay;
      // A match that is not a TimeMDWheel fails this assignment with ClassCastException instead of
      // taking the missing-view path.
      TimeMDWheel tmwDay = ViewBindings.findChildViewById(rootView, id);
      if (tmwDay == null) {
        break missingId;
      }

      id = R.id.tmwMonth;
      TimeMDWheel tmwMonth = ViewBindings.findChildViewById(rootView, id);
      if (tmwMonth == null) {
        break missingId;
      }

      return new SoundPersonalizedAddOptionTimeBinding((ConstraintLayout) rootView, llTime,
          llTimeItem3, timeLayout, soTimeItem1, soTimeItem2, soTimeItem3, soTimeItem4, tmwDay,
          tmwMonth);
    }
    // Maps the int id of the failed check to its package:type/entry resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
