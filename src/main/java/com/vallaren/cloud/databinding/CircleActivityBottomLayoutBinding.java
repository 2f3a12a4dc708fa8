/*
 * Binds circle_activity_bottom_layout, whose root is a RelativeLayout holding an ImageView, a
 * Button and a TextView that are looked up by id. The inflate methods build the layout and pass
 * its root to bind, and bind can also take a root that was inflated elsewhere. circleBottomInclud
 * is not looked up: bind assigns it the root itself. A missing child ends bind with a
 * NullPointerException naming its resource id, and a root that is not a RelativeLayout ends it
 * with a ClassCastException.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CircleActivityBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView circleBottomBox;

  /**
   * Same object as rootView, since bind fills both from the one cast root.
   */
  @NonNull
  public final RelativeLayout circleBottomInclud;

  @NonNull
  public final Button launchEventBt;

  @NonNull
  public final TextView managementspecification;

  private CircleActivityBottomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView circleBottomBox, @NonNull RelativeLayout circleBottomInclud,
      @NonNull Button launchEventBt, @NonNull TextView managementspecification) {
    this.rootView = rootView;
    this.circleBottomBox = circleBottomBox;
    this.circleBottomInclud = circleBottomInclud;
    this.launchEventBt = launchEventBt;
    this.managementspecification = managementspecification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleActivityBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleActivityBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.circle_activity_bottom_layout, parent, false);
    // A true flag with a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleActivityBottomLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Lookups run in layout order, and each break leaves id at the view that could not be found.
    missingId: {
      id = R.id.circle_bottom_box;
      ImageView circleBottomBox = ViewBindings.findChildViewById(rootView, id);
      if (circleBottomBox == null) {
        break missingId;
      }

      // This cast happens after the first lookup, so a wrong root type throws ClassCastException
      // only if circle_bottom_box was found.
      RelativeLayout circleBottomInclud = (RelativeLayout) rootView;

      id = R.id.launch_event_bt;
      Button launchEventBt = ViewBindings.findChildViewById(rootView, id);
      if (launchEventBt == null) {
        break missingId;
      }

      id = R.id.managementspecification;
      TextView managementspecification = ViewBindings.findChildViewById(rootView, id);
      if (managementspecification == null) {
        break missingId;
      }

      // Both rootView and circleBottomInclud receive the same RelativeLayout.
      return new CircleActivityBottomLayoutBinding((RelativeLayout) rootView, circleBottomBox,
          circleBottomInclud, launchEventBt, managementspecification);
    }
    // For example, if only managementspecification is missing, id is R.id.managementspecification
    // here and that name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
