/*
 * Gives typed access to the speed_warning_sound_setting_item layout: a FrameLayout root with a
 * name text, a check image, a play image and a bottom line view. Either inflate overload creates
 * the tree and passes it to bind. bind finds the four children by id in a fixed order and throws a
 * NullPointerException naming the first one absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class SpeedWarningSoundSettingItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Plain View because only the base type is needed for this id.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView playIv;

  private SpeedWarningSoundSettingItemBinding(@NonNull FrameLayout rootView,
      @NonNull View bottomLine, @NonNull ImageView checkIv, @NonNull TextView nameTv,
      @NonNull ImageView playIv) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.checkIv = checkIv;
    this.nameTv = nameTv;
    this.playIv = playIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedWarningSoundSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedWarningSoundSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root is returned; passing a non-null parent without attaching lets
    // that parent supply the root's layout params.
    View root = inflater.inflate(R.layout.speed_warning_sound_setting_item, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null, addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedWarningSoundSettingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order matters only for the message: if checkIv and playIv are both missing, the exception
      // names checkIv because it is looked up first.
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.checkIv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.playIv;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout root has another type; it
      // runs only after all four lookups succeed.
      return new SpeedWarningSoundSettingItemBinding((FrameLayout) rootView, bottomLine, checkIv,
          nameTv, playIv);
    }
    // getResourceName expands the numeric id left by the break into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
