/*
 * Binds the item_service_webdot layout, a RelativeLayout root behind fourteen public view fields,
 * among them a RatingBar, a TagCloudView and a SimpleMarqueeTextView. bind looks up thirteen
 * children by ID in a fixed order and, for the remaining field, reuses the root itself. The
 * binding is built only when every lookup succeeds; the first missing ID ends the search and is
 * named in a NullPointerException. inflate creates the view tree and always routes it through
 * bind.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.TagCloudView;
import com.vallaren.cloud.view.SimpleMarqueeTextView;

public final class ItemServiceWebdotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout chooseServiceLayout;

  @NonNull
  public final TextView chooseText;

  @NonNull
  public final ImageView appointmentIcon;

  @NonNull
  public final LinearLayout verifyLayout;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final RatingBar scoreBar;

  /**
   * vesselLayout is the same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final RelativeLayout vesselLayout;

  @NonNull
  public final TagCloudView tagCloud;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView numsText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final SimpleMarqueeTextView titleText;

  @NonNull
  public final ImageView imgLocation;

  /**
   * imgLocation comes last in the parameter list but is assigned first; assignment order has no
   * effect, yet callers must keep the positional order, where several TextView and ImageView
   * parameters could be swapped without a compile error.
   */
  private ItemServiceWebdotBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout chooseService, @NonNull TextView chooseText,
      @NonNull ImageView imgAppointmentIcon, @NonNull LinearLayout llPlaceadapterVerify,
      @NonNull ImageView phoneImag, @NonNull RatingBar ratingbarPlaceadapterScore,
      @NonNull RelativeLayout rlAppointmentVessel, @NonNull TagCloudView tagCloudView,
      @NonNull TextView textPlaceadapterDistance, @NonNull TextView textPlaceadapterNums,
      @NonNull TextView textPlaceadapterPosition, @NonNull TextView textPlaceadapterScore,
      @NonNull SimpleMarqueeTextView textPlaceadapterTitle, @NonNull ImageView imgLocation) {
    this.rootView = rootView;
    this.imgLocation = imgLocation;
    this.chooseServiceLayout = chooseService;
    this.chooseText = chooseText;
    this.appointmentIcon = imgAppointmentIcon;
    this.verifyLayout = llPlaceadapterVerify;
    this.phoneImage = phoneImag;
    this.scoreBar = ratingbarPlaceadapterScore;
    this.vesselLayout = rlAppointmentVessel;
    this.tagCloud = tagCloudView;
    this.distanceText = textPlaceadapterDistance;
    this.numsText = textPlaceadapterNums;
    this.positionText = textPlaceadapterPosition;
    this.scoreText = textPlaceadapterScore;
    this.titleText = textPlaceadapterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceWebdotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceWebdotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the explicit addView below attaches
    // it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_service_webdot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceWebdotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup so the failure path can name the view that was not found.
      id = R.id.choose_service;
      FrameLayout chooseService = ViewBindings.findChildViewById(rootView, id);
      if (chooseService == null) {
        break missingId;
      }

      id = R.id.choose_text;
      TextView chooseText = ViewBindings.findChildViewById(rootView, id);
      if (chooseText == null) {
        break missingId;
      }

      id = R.id.img_appointment_icon;
      ImageView imgAppointmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppointmentIcon == null) {
        break missingId;
      }

      id = R.id.ll_placeadapter_verify;
      LinearLayout llPlaceadapterVerify = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceadapterVerify == null) {
        break missingId;
      }

      id = R.id.phone_imag;
      ImageView phoneImag = ViewBindings.findChildViewById(rootView, id);
      if (phoneImag == null) {
        break missingId;
      }

      id = R.id.ratingbar_placeadapter_score;
      RatingBar ratingbarPlaceadapterScore = ViewBindings.findChildViewById(rootView, id);
      if (ratingbarPlaceadapterScore == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because findChildViewById searches only the
      // children of rootView and would never return the root itself; this step therefore has no
      // null check.
      RelativeLayout rlAppointmentVessel = (RelativeLayout) rootView;

      id = R.id.tag_cloud_view;
      TagCloudView tagCloudView = ViewBindings.findChildViewById(rootView, id);
      if (tagCloudView == null) {
        break missingId;
      }

      id = R.id.text_placeadapter_distance;
      TextView textPlaceadapterDistance = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceadapterDistance == null) {
        break missingId;
      }

      id = R.id.text_placeadapter_nums;
      TextView textPlaceadapterNums = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceadapterNums == null) {
        break missingId;
      }

      id = R.id.text_placeadapter_position;
      TextView textPlaceadapterPosition = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceadapterPosition == null) {
        break missingId;
      }

      id = R.id.text_placeadapter_score;
      TextView textPlaceadapterScore = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceadapterScore == null) {
        break missingId;
      }

      id = R.id.text_placeadapter_title;
      // findChildViewById returns whatever type is assigned, so a title element of another view
      // class in the layout would throw ClassCastException here instead of the missing-ID
      // exception.
      SimpleMarqueeTextView textPlaceadapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceadapterTitle == null) {
        break missingId;
      }

      // imgLocation is looked up last, so its absence is reported only after all twelve earlier
      // lookups have passed.
      id = R.id.imgLocation;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      // The first argument and rlAppointmentVessel are both rootView cast to RelativeLayout.
      return new ItemServiceWebdotBinding((RelativeLayout) rootView, chooseService, chooseText,
          imgAppointmentIcon, llPlaceadapterVerify, phoneImag, ratingbarPlaceadapterScore,
          rlAppointmentVessel, tagCloudView, textPlaceadapterDistance, textPlaceadapterNums,
          textPlaceadapterPosition, textPlaceadapterScore, textPlaceadapterTitle, imgLocation);
    }
    // Example: with choose_text absent, id is R.id.choose_text after the second lookup, the
    // remaining eleven lookups are skipped, and the message names choose_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
