/*
 * Binds the views of the car_launch_setting_mgt_activity layout, whose root is a LinearLayout, to
 * typed final fields. inflate inflates that layout and passes its root to bind. bind finds each
 * required view by id, in the same order as the fields, and then either builds the binding through
 * the private constructor or throws a NullPointerException naming the first missing id. rootView
 * and rootContentView are the same object, and launchMstVideo is the one field whose resource id
 * is written differently from its field name.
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
import com.vallaren.cloud.view.ButtonLayout;
import com.vallaren.cloud.view.SimpleVideoView;

public final class CarLaunchSettingMgtActivityBinding implements ViewBinding {
  /**
   * Same object as rootContentView; getRoot returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View autoColorLayoutLine;

  @NonNull
  public final TextView betaTv;

  @NonNull
  public final TextView bleSensingHelpTv;

  @NonNull
  public final ButtonLayout bleSensingState;

  @NonNull
  public final ImageView ivNormalMode;

  @NonNull
  public final ImageView ivSmartMode;

  @NonNull
  public final TextView launchModeTitle;

  /**
   * Found under the id launch_mst_video, so the id and this field must change together in bind.
   */
  @NonNull
  public final SimpleVideoView launchMstVideo;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final TextView modeDescTv;

  @NonNull
  public final RelativeLayout normalLaunchModeLayout;

  @NonNull
  public final TextView normalLaunchModeName;

  @NonNull
  public final LinearLayout rootContentView;

  @NonNull
  public final RelativeLayout smartLaunchModeLayout;

  @NonNull
  public final TextView smartLaunchModeName;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private CarLaunchSettingMgtActivityBinding(@NonNull LinearLayout rootView,
      @NonNull View autoColorLayoutLine, @NonNull TextView betaTv,
      @NonNull TextView bleSensingHelpTv, @NonNull ButtonLayout bleSensingState,
      @NonNull ImageView ivNormalMode, @NonNull ImageView ivSmartMode,
      @NonNull TextView launchModeTitle, @NonNull SimpleVideoView launchMstVideo,
      @NonNull LinearLayout menuLayout, @NonNull TextView modeDescTv,
      @NonNull RelativeLayout normalLaunchModeLayout, @NonNull TextView normalLaunchModeName,
      @NonNull LinearLayout rootContentView, @NonNull RelativeLayout smartLaunchModeLayout,
      @NonNull TextView smartLaunchModeName) {
    this.rootView = rootView;
    this.autoColorLayoutLine = autoColorLayoutLine;
    this.betaTv = betaTv;
    this.bleSensingHelpTv = bleSensingHelpTv;
    this.bleSensingState = bleSensingState;
    this.ivNormalMode = ivNormalMode;
    this.ivSmartMode = ivSmartMode;
    this.launchModeTitle = launchModeTitle;
    this.launchMstVideo = launchMstVideo;
    this.menuLayout = menuLayout;
    this.modeDescTv = modeDescTv;
    this.normalLaunchModeLayout = normalLaunchModeLayout;
    this.normalLaunchModeName = normalLaunchModeName;
    this.rootContentView = rootContentView;
    this.smartLaunchModeLayout = smartLaunchModeLayout;
    this.smartLaunchModeName = smartLaunchModeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarLaunchSettingMgtActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that the error path after the block can name it.
    int id;
    missingId: {
      id = R.id.autoColorLayoutLine;
      // A null result means no descendant of the root has this id; the break skips every later
      // lookup.
      View autoColorLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (autoColorLayoutLine == null) {
        break missingId;
      }

      id = R.id.betaTv;
      TextView betaTv = ViewBindings.findChildViewById(rootView, id);
      if (betaTv == null) {
        break missingId;
      }

      id = R.id.bleSensingHelpTv;
      TextView bleSensingHelpTv = ViewBindings.findChildViewById(rootView, id);
      if (bleSensingHelpTv == null) {
        break missingId;
      }

      id = R.id.bleSensingState;
      ButtonLayout bleSensingState = ViewBindings.findChildViewById(rootView, id);
      if (bleSensingState == null) {
        break missingId;
      }

      id = R.id.ivNormalMode;
      ImageView ivNormalMode = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalMode == null) {
        break missingId;
      }

      id = R.id.ivSmartMode;
      ImageView ivSmartMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartMode == null) {
        break missingId;
      }

      id = R.id.launchModeTitle;
      TextView launchModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (launchModeTitle == null) {
        break missingId;
      }

      id = R.id.launch_mst_video;
      // The view with this id must be a SimpleVideoView, because the result is assigned to that
      // type.
      SimpleVideoView launchMstVideo = ViewBindings.findChildViewById(rootView, id);
      if (launchMstVideo == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.modeDescTv;
      TextView modeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (modeDescTv == null) {
        break missingId;
      }

      id = R.id.normalLaunchModeLayout;
      RelativeLayout normalLaunchModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalLaunchModeLayout == null) {
        break missingId;
      }

      id = R.id.normalLaunchModeName;
      TextView normalLaunchModeName = ViewBindings.findChildViewById(rootView, id);
      if (normalLaunchModeName == null) {
        break missingId;
      }

      // No lookup here: the root also serves as rootContentView, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout rootContentView = (LinearLayout) rootView;

      id = R.id.smartLaunchModeLayout;
      RelativeLayout smartLaunchModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartLaunchModeLayout == null) {
        break missingId;
      }

      id = R.id.smartLaunchModeName;
      TextView smartLaunchModeName = ViewBindings.findChildViewById(rootView, id);
      if (smartLaunchModeName == null) {
        break missingId;
      }

      return new CarLaunchSettingMgtActivityBinding((LinearLayout) rootView, autoColorLayoutLine,
          betaTv, bleSensingHelpTv, bleSensingState, ivNormalMode, ivSmartMode, launchModeTitle,
          launchMstVideo, menuLayout, modeDescTv, normalLaunchModeLayout, normalLaunchModeName,
          rootContentView, smartLaunchModeLayout, smartLaunchModeName);
    }
    // Runs only after a lookup breaks out. For example, a root that lacks menuLayout is reported
    // with the full resource name of R.id.menuLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CarLaunchSettingMgtActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLaunchSettingMgtActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.car_launch_setting_mgt_activity, parent, false);
    // Adding the root here requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
