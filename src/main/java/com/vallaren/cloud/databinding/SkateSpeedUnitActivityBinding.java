/*
 * Binds the speed-unit settings layout, a LinearLayout with km/h and mph rows, a status bar view,
 * a tips text and an included title bar. bind looks up each child by ID in a fixed order, reuses
 * the root itself as rootContentView, and passes the title view to BaseTitlebarNewBinding.bind, so
 * that nested binding sits inside this one. Any absent ID ends in a NullPointerException naming
 * it. Only the kmh row has a line view; the mph row has none.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class SkateSpeedUnitActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout kmhLayout;

  @NonNull
  public final View kmhLine;

  @NonNull
  public final ImageView kmhSelectedIv;

  @NonNull
  public final TextView kmhTitleTv;

  @NonNull
  public final FrameLayout mphLayout;

  @NonNull
  public final ImageView mphSelectedIv;

  @NonNull
  public final TextView mphTitleTv;

  @NonNull
  public final LinearLayout rootContentView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final TextView tipsTv;

  /**
   * Holds a nested binding rather than a raw view, so title bar children are reached through
   * titleBinding and its own fields.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleBinding;

  /**
   * The last parameter is named title but is stored as titleBinding; it arrives as a bound
   * wrapper, not a view.
   */
  private SkateSpeedUnitActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout kmhLayout, @NonNull View kmhLine, @NonNull ImageView kmhSelectedIv,
      @NonNull TextView kmhTitleTv, @NonNull FrameLayout mphLayout, @NonNull ImageView mphSelectedIv,
      @NonNull TextView mphTitleTv, @NonNull LinearLayout rootContentView,
      @NonNull StatusBarView statusBarView, @NonNull TextView tipsTv,
      @NonNull BaseTitlebarNewBinding title) {
    this.rootLayout = rootView;
    this.kmhLayout = kmhLayout;
    this.kmhLine = kmhLine;
    this.kmhSelectedIv = kmhSelectedIv;
    this.kmhTitleTv = kmhTitleTv;
    this.mphLayout = mphLayout;
    this.mphSelectedIv = mphSelectedIv;
    this.mphTitleTv = mphTitleTv;
    this.rootContentView = rootContentView;
    this.statusBarView = statusBarView;
    this.tipsTv = tipsTv;
    this.titleBinding = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SkateSpeedUnitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkateSpeedUnitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same detached inflate and manual addView as the other bindings; with attachToParent true,
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.skate_speed_unit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkateSpeedUnitActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.kmhLayout;
      FrameLayout kmhLayout = ViewBindings.findChildViewById(rootView, id);
      if (kmhLayout == null) {
        break missingId;
      }

      id = R.id.kmhLine;
      View kmhLine = ViewBindings.findChildViewById(rootView, id);
      if (kmhLine == null) {
        break missingId;
      }

      id = R.id.kmhSelectedIv;
      ImageView kmhSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (kmhSelectedIv == null) {
        break missingId;
      }

      id = R.id.kmhTitleTv;
      TextView kmhTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (kmhTitleTv == null) {
        break missingId;
      }

      id = R.id.mphLayout;
      FrameLayout mphLayout = ViewBindings.findChildViewById(rootView, id);
      if (mphLayout == null) {
        break missingId;
      }

      id = R.id.mphSelectedIv;
      ImageView mphSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (mphSelectedIv == null) {
        break missingId;
      }

      id = R.id.mphTitleTv;
      TextView mphTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mphTitleTv == null) {
        break missingId;
      }

      // rootContentView gets no lookup: it is the root cast to LinearLayout, placed after the mph
      // checks and before statusBarView, so a wrong root type shows up only once the first seven
      // IDs are found.
      LinearLayout rootContentView = (LinearLayout) rootView;

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // The title is found as a plain View because its typed fields come from the nested binding,
      // not from here.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs only after the title view is confirmed present, and the nested bind receives that
      // view as its root.
      BaseTitlebarNewBinding titleBinding = BaseTitlebarNewBinding.bind(title);

      // All ten lookups passed; rootView goes in twice, as the private root and as
      // rootContentView.
      return new SkateSpeedUnitActivityBinding((LinearLayout) rootView, kmhLayout, kmhLine,
          kmhSelectedIv, kmhTitleTv, mphLayout, mphSelectedIv, mphTitleTv, rootContentView,
          statusBarView, tipsTv, titleBinding);
    }
    // For example, a layout lacking the tips text leaves id at R.id.tipsTv, and the exception
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
