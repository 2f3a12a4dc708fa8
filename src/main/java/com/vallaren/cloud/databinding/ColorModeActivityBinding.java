/*
 * Binds the color_mode_activity layout, a LinearLayout root containing rows of views whose ids are
 * named for auto, dark and light modes, each with a RelativeLayout, an ImageView, a TextView and a
 * separate line View. inflate creates the layout detached, adds it to a parent on request, and
 * passes the root to bind. bind resolves fourteen child ids in order and also exposes the root
 * itself as rootContentView, so rootView and rootContentView are the same LinearLayout. The first
 * absent child ends the search with an exception naming its resource.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ColorModeActivityBinding implements ViewBinding {
  /**
   * Same object as rootContentView, since both are set from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout autoColorLayout;

  @NonNull
  public final View autoColorLayoutLine;

  @NonNull
  public final RelativeLayout darkColorLayout;

  @NonNull
  public final View darkColorLayoutLine;

  @NonNull
  public final ImageView ivAutoMode;

  @NonNull
  public final ImageView ivDarkMode;

  @NonNull
  public final ImageView ivLightMode;

  @NonNull
  public final RelativeLayout lightColorLayout;

  @NonNull
  public final View lightColorLayoutLine;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final View menuLayoutLine;

  /**
   * Not found by id: bind assigns it the root view cast to LinearLayout, so it never names a child
   * of the root.
   */
  @NonNull
  public final LinearLayout rootContentView;

  @NonNull
  public final TextView tvAutoMode;

  @NonNull
  public final TextView tvDarkMode;

  @NonNull
  public final TextView tvLightMode;

  /**
   * Private. The argument order must match the call in bind, where rootView is passed as the first
   * argument and again, through rootContentView, as the thirteenth.
   */
  private ColorModeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout autoColorLayout, @NonNull View autoColorLayoutLine,
      @NonNull RelativeLayout darkColorLayout, @NonNull View darkColorLayoutLine,
      @NonNull ImageView ivAutoMode, @NonNull ImageView ivDarkMode, @NonNull ImageView ivLightMode,
      @NonNull RelativeLayout lightColorLayout, @NonNull View lightColorLayoutLine,
      @NonNull LinearLayout menuLayout, @NonNull View menuLayoutLine,
      @NonNull LinearLayout rootContentView, @NonNull TextView tvAutoMode,
      @NonNull TextView tvDarkMode, @NonNull TextView tvLightMode) {
    this.rootView = rootView;
    this.autoColorLayout = autoColorLayout;
    this.autoColorLayoutLine = autoColorLayoutLine;
    this.darkColorLayout = darkColorLayout;
    this.darkColorLayoutLine = darkColorLayoutLine;
    this.ivAutoMode = ivAutoMode;
    this.ivDarkMode = ivDarkMode;
    this.ivLightMode = ivLightMode;
    this.lightColorLayout = lightColorLayout;
    this.lightColorLayoutLine = lightColorLayoutLine;
    this.menuLayout = menuLayout;
    this.menuLayoutLine = menuLayoutLine;
    this.rootContentView = rootContentView;
    this.tvAutoMode = tvAutoMode;
    this.tvDarkMode = tvDarkMode;
    this.tvLightMode = tvLightMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorModeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, giving a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given. The parent only supplies layout
    // params, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.color_mode_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorModeActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.autoColorLayout;
      RelativeLayout autoColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoColorLayout == null) {
        break missingId;
      }

      id = R.id.autoColorLayoutLine;
      View autoColorLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (autoColorLayoutLine == null) {
        break missingId;
      }

      id = R.id.darkColorLayout;
      RelativeLayout darkColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkColorLayout == null) {
        break missingId;
      }

      id = R.id.darkColorLayoutLine;
      View darkColorLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (darkColorLayoutLine == null) {
        break missingId;
      }

      id = R.id.ivAutoMode;
      ImageView ivAutoMode = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoMode == null) {
        break missingId;
      }

      id = R.id.ivDarkMode;
      ImageView ivDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (ivDarkMode == null) {
        break missingId;
      }

      id = R.id.ivLightMode;
      ImageView ivLightMode = ViewBindings.findChildViewById(rootView, id);
      if (ivLightMode == null) {
        break missingId;
      }

      id = R.id.lightColorLayout;
      RelativeLayout lightColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightColorLayout == null) {
        break missingId;
      }

      id = R.id.lightColorLayoutLine;
      View lightColorLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (lightColorLayoutLine == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.menuLayoutLine;
      View menuLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (menuLayoutLine == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a root that is not a LinearLayout throws
      // ClassCastException after the first eleven children are found and before the three
      // TextViews are checked.
      LinearLayout rootContentView = (LinearLayout) rootView;

      id = R.id.tvAutoMode;
      TextView tvAutoMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMode == null) {
        break missingId;
      }

      id = R.id.tvDarkMode;
      TextView tvDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDarkMode == null) {
        break missingId;
      }

      id = R.id.tvLightMode;
      TextView tvLightMode = ViewBindings.findChildViewById(rootView, id);
      if (tvLightMode == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so it cannot fail once that one has
      // passed.
      return new ColorModeActivityBinding((LinearLayout) rootView, autoColorLayout,
          autoColorLayoutLine, darkColorLayout, darkColorLayoutLine, ivAutoMode, ivDarkMode,
          ivLightMode, lightColorLayout, lightColorLayoutLine, menuLayout, menuLayoutLine,
          rootContentView, tvAutoMode, tvDarkMode, tvLightMode);
    }
    // For example, if every view up to ivLightMode exists but lightColorLayout does not, id is
    // R.id.lightColorLayout here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
