/*
 * Binds a LinearLayout screen with a guide image and text, a start control, and a progress bar
 * with its label. bind fetches five children by id and treats the root itself as the content
 * container, so rootContentView and getRoot return the same LinearLayout object. The binding is
 * built only after every lookup succeeded; otherwise bind throws an exception naming the first
 * missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class BlekeyOtaActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView bleKeyOtaGuideImage;

  @NonNull
  public final TextView bleKeyOtaGuideTv;

  @NonNull
  public final TextView bleKeyOtaStartBtn;

  /**
   * Same object as root, not a separate child view.
   */
  @NonNull
  public final LinearLayout rootContentView;

  @NonNull
  public final ProgressBar updatingProgressBar;

  @NonNull
  public final TextView updatingProgressTv;

  private BlekeyOtaActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bleKeyOtaGuideImage, @NonNull TextView bleKeyOtaGuideTv,
      @NonNull TextView bleKeyOtaStartBtn, @NonNull LinearLayout rootContentView,
      @NonNull ProgressBar updatingProgressBar, @NonNull TextView updatingProgressTv) {
    this.root = rootView;
    this.bleKeyOtaGuideImage = bleKeyOtaGuideImage;
    this.bleKeyOtaGuideTv = bleKeyOtaGuideTv;
    this.bleKeyOtaStartBtn = bleKeyOtaStartBtn;
    this.rootContentView = rootContentView;
    this.updatingProgressBar = updatingProgressBar;
    this.updatingProgressTv = updatingProgressTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BlekeyOtaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlekeyOtaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. With attachToParent true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.blekey_ota_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlekeyOtaActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path names the first missing child.
    int id;
    missingId: {
      id = R.id.bleKeyOtaGuideImage;
      ImageView bleKeyOtaGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (bleKeyOtaGuideImage == null) {
        break missingId;
      }

      id = R.id.bleKeyOtaGuideTv;
      TextView bleKeyOtaGuideTv = ViewBindings.findChildViewById(rootView, id);
      if (bleKeyOtaGuideTv == null) {
        break missingId;
      }

      id = R.id.bleKeyOtaStartBtn;
      TextView bleKeyOtaStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (bleKeyOtaStartBtn == null) {
        break missingId;
      }

      // The root view itself is the content container.
      LinearLayout rootContentView = (LinearLayout) rootView;

      // The cast just above throws ClassCastException for a non-LinearLayout root before the
      // progress views are looked up. id is not changed for that step, since it does no lookup.
      id = R.id.updatingProgressBar;
      ProgressBar updatingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (updatingProgressBar == null) {
        break missingId;
      }

      id = R.id.updatingProgressTv;
      TextView updatingProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (updatingProgressTv == null) {
        break missingId;
      }

      // rootView is passed twice, once as root and once as rootContentView, so both fields refer
      // to the same view.
      return new BlekeyOtaActivityBinding((LinearLayout) rootView, bleKeyOtaGuideImage,
          bleKeyOtaGuideTv, bleKeyOtaStartBtn, rootContentView, updatingProgressBar,
          updatingProgressTv);
    }
    // Example: with the first three children found and nothing under R.id.updatingProgressBar, id
    // stays at that value and the message ends with id/updatingProgressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
