/*
 * Wraps one inflated circle_details_activities layout, a ConstraintLayout root holding a TextView
 * and a RadiuImageView, and exposes those two children as fields. Both inflate overloads end in
 * bind, and callers can also pass an already inflated root straight to bind. bind looks up each
 * child by id and builds the instance only after both are found, so a returned binding always has
 * every field set.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.RadiuImageView;

public final class CircleDetailsActivitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activitiesContent;

  @NonNull
  public final RadiuImageView activitiesImg;

  private CircleDetailsActivitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activitiesContent, @NonNull RadiuImageView activitiesImg) {
    this.rootView = rootView;
    this.activitiesContent = activitiesContent;
    this.activitiesImg = activitiesImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleDetailsActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleDetailsActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params for
    // that container without adding it. Adding happens explicitly below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.circle_details_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleDetailsActivitiesBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.activitiesContent;
      TextView activitiesContent = ViewBindings.findChildViewById(rootView, id);
      if (activitiesContent == null) {
        break missingId;
      }

      id = R.id.activitiesImg;
      RadiuImageView activitiesImg = ViewBindings.findChildViewById(rootView, id);
      if (activitiesImg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException even after both lookups pass.
      return new CircleDetailsActivitiesBinding((ConstraintLayout) rootView, activitiesContent,
          activitiesImg);
    }
    // Reached only through a break, with id holding the resource that was not found. For example,
    // if the text view exists but the image does not, id is R.id.activitiesImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
