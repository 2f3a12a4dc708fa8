/*
 * Binds the car_launch_setting_nqi_activity layout, whose root is a ConstraintLayout, to typed
 * fields. Three of those fields are bindings for included sub-layouts rather than plain views.
 * bind looks up each id in order. For an included section it finds that section's root view and
 * passes it to the section type's own bind, so the field exposes that binding's members. Any id
 * that is not found makes bind throw a NullPointerException naming it, and inflate always ends by
 * calling bind.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ButtonLayout;

public final class CarLaunchSettingNqiActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a BaseTitlebarNewBinding built from the view with id layout_title_nqi, not the view
   * itself.
   */
  @NonNull
  public final BaseTitlebarNewBinding layoutTitleNqi;

  @NonNull
  public final NqiLaunchModeClassicLayoutBinding normalLaunchModeLayout;

  @NonNull
  public final ButtonLayout nqiBleSensingState;

  @NonNull
  public final View nqiLaunchBg;

  @NonNull
  public final ConstraintLayout rootContentView;

  @NonNull
  public final NqiLaunchModeSmartLayoutBinding smartLaunchModeLayout;

  @NonNull
  public final View viewNqiOffset;

  /**
   * Private; bind supplies the nested bindings already built from their found roots.
   */
  private CarLaunchSettingNqiActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTitlebarNewBinding layoutTitleNqi,
      @NonNull NqiLaunchModeClassicLayoutBinding normalLaunchModeLayout,
      @NonNull ButtonLayout nqiBleSensingState, @NonNull View nqiLaunchBg,
      @NonNull ConstraintLayout rootContentView,
      @NonNull NqiLaunchModeSmartLayoutBinding smartLaunchModeLayout,
      @NonNull View viewNqiOffset) {
    this.rootView = rootView;
    this.layoutTitleNqi = layoutTitleNqi;
    this.normalLaunchModeLayout = normalLaunchModeLayout;
    this.nqiBleSensingState = nqiBleSensingState;
    this.nqiLaunchBg = nqiLaunchBg;
    this.rootContentView = rootContentView;
    this.smartLaunchModeLayout = smartLaunchModeLayout;
    this.viewNqiOffset = viewNqiOffset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarLaunchSettingNqiActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_title_nqi;
      View layoutTitleNqi = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleNqi == null) {
        break missingId;
      }
      // Wraps the found view in its own binding; only that binding, not the raw view, reaches the
      // constructor.
      BaseTitlebarNewBinding binding_layoutTitleNqi = BaseTitlebarNewBinding.bind(layoutTitleNqi);

      id = R.id.normalLaunchModeLayout;
      View normalLaunchModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalLaunchModeLayout == null) {
        break missingId;
      }
      NqiLaunchModeClassicLayoutBinding binding_normalLaunchModeLayout = NqiLaunchModeClassicLayoutBinding.bind(normalLaunchModeLayout);

      id = R.id.nqiBleSensingState;
      ButtonLayout nqiBleSensingState = ViewBindings.findChildViewById(rootView, id);
      if (nqiBleSensingState == null) {
        break missingId;
      }

      id = R.id.nqi_launch_bg;
      View nqiLaunchBg = ViewBindings.findChildViewById(rootView, id);
      if (nqiLaunchBg == null) {
        break missingId;
      }

      // The root itself becomes rootContentView without a lookup; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootContentView = (ConstraintLayout) rootView;

      id = R.id.smartLaunchModeLayout;
      View smartLaunchModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartLaunchModeLayout == null) {
        break missingId;
      }
      NqiLaunchModeSmartLayoutBinding binding_smartLaunchModeLayout = NqiLaunchModeSmartLayoutBinding.bind(smartLaunchModeLayout);

      id = R.id.view_nqi_offset;
      View viewNqiOffset = ViewBindings.findChildViewById(rootView, id);
      if (viewNqiOffset == null) {
        break missingId;
      }

      // rootView and rootContentView receive the same root object.
      return new CarLaunchSettingNqiActivityBinding((ConstraintLayout) rootView,
          binding_layoutTitleNqi, binding_normalLaunchModeLayout, nqiBleSensingState, nqiLaunchBg,
          rootContentView, binding_smartLaunchModeLayout, viewNqiOffset);
    }
    // Reached only through a break, when id still holds the id that was not found, for example
    // R.id.nqi_launch_bg if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CarLaunchSettingNqiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLaunchSettingNqiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned and passed to bind.
    View root = inflater.inflate(R.layout.car_launch_setting_nqi_activity, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
