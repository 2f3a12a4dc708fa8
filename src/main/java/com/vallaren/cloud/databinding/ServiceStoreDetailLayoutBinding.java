/*
 * Binds the views of service_store_detail_layout after they are added straight into a caller's
 * container. inflate puts the layout's content into parent and then calls bind with parent as the
 * root. Unlike the other bindings here, this one has no inflate without a parent and does not cast
 * the root, because getRoot returns whatever view was passed to bind. bind checks each required id
 * in a fixed order and throws a NullPointerException naming the first one that is missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.NiuRatingBar;
import com.vallaren.cloud.view.TagCloudView;

import java.util.Objects;

public final class ServiceStoreDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout chooseService;

  @NonNull
  public final TextView chooseText;

  @NonNull
  public final ImageView imgPlaceadapterIcon;

  @NonNull
  public final HorizontalScrollView llPlaceadapterVerify;

  @NonNull
  public final ImageView phoneImag;

  @NonNull
  public final NiuRatingBar ratingbarPlaceadapterScore;

  @NonNull
  public final TextView serviceStoreMark;

  @NonNull
  public final FrameLayout serviceStoreMarkLayout;

  @NonNull
  public final TagCloudView tagCloudView;

  /**
   * This is a second TagCloudView under its own id, separate from tagCloudView.
   */
  @NonNull
  public final TagCloudView tagServiceCloudView;

  @NonNull
  public final TextView textPlaceadapterDistance;

  @NonNull
  public final TextView textPlaceadapterNums;

  @NonNull
  public final TextView textPlaceadapterPosition;

  @NonNull
  public final TextView textPlaceadapterScore;

  @NonNull
  public final TextView textPlaceadapterTitle;

  @NonNull
  public final TextView textPlaceadapterViews;

  @NonNull
  public final RelativeLayout topRl;

  private ServiceStoreDetailLayoutBinding(@NonNull View rootView,
      @NonNull FrameLayout chooseService, @NonNull TextView chooseText,
      @NonNull ImageView imgPlaceadapterIcon, @NonNull HorizontalScrollView llPlaceadapterVerify,
      @NonNull ImageView phoneImag, @NonNull NiuRatingBar ratingbarPlaceadapterScore,
      @NonNull TextView serviceStoreMark, @NonNull FrameLayout serviceStoreMarkLayout,
      @NonNull TagCloudView tagCloudView, @NonNull TagCloudView tagServiceCloudView,
      @NonNull TextView textPlaceadapterDistance, @NonNull TextView textPlaceadapterNums,
      @NonNull TextView textPlaceadapterPosition, @NonNull TextView textPlaceadapterScore,
      @NonNull TextView textPlaceadapterTitle, @NonNull TextView textPlaceadapterViews,
      @NonNull RelativeLayout topRl) {
    this.rootView = rootView;
    this.chooseService = chooseService;
    this.chooseText = chooseText;
    this.imgPlaceadapterIcon = imgPlaceadapterIcon;
    this.llPlaceadapterVerify = llPlaceadapterVerify;
    this.phoneImag = phoneImag;
    this.ratingbarPlaceadapterScore = ratingbarPlaceadapterScore;
    this.serviceStoreMark = serviceStoreMark;
    this.serviceStoreMarkLayout = serviceStoreMarkLayout;
    this.tagCloudView = tagCloudView;
    this.tagServiceCloudView = tagServiceCloudView;
    this.textPlaceadapterDistance = textPlaceadapterDistance;
    this.textPlaceadapterNums = textPlaceadapterNums;
    this.textPlaceadapterPosition = textPlaceadapterPosition;
    this.textPlaceadapterScore = textPlaceadapterScore;
    this.textPlaceadapterTitle = textPlaceadapterTitle;
    this.textPlaceadapterViews = textPlaceadapterViews;
    this.topRl = topRl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceStoreDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation, because the content
    // must be added to a container.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the content to parent at once and
    // returns parent, so the result is not kept.
    inflater.inflate(R.layout.service_store_detail_layout, parent);
    // Binding the parent means the ids are searched across all of parent's children, so a view
    // with a matching id that sits in parent ahead of the new content is returned first.
    return bind(parent);
  }

  @NonNull
  public static ServiceStoreDetailLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view in "id".
    int id;
    missingId: {
      // Each lookup sets id before it searches, so the exception after the block names exactly the
      // view that was missing.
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

      id = R.id.img_placeadapter_icon;
      ImageView imgPlaceadapterIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceadapterIcon == null) {
        break missingId;
      }

      id = R.id.ll_placeadapter_verify;
      HorizontalScrollView llPlaceadapterVerify = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceadapterVerify == null) {
        break missingId;
      }

      id = R.id.phone_imag;
      ImageView phoneImag = ViewBindings.findChildViewById(rootView, id);
      if (phoneImag == null) {
        break missingId;
      }

      id = R.id.ratingbar_placeadapter_score;
      NiuRatingBar ratingbarPlaceadapterScore = ViewBindings.findChildViewById(rootView, id);
      if (ratingbarPlaceadapterScore == null) {
        break missingId;
      }

      id = R.id.serviceStoreMark;
      TextView serviceStoreMark = ViewBindings.findChildViewById(rootView, id);
      if (serviceStoreMark == null) {
        break missingId;
      }

      id = R.id.serviceStoreMarkLayout;
      FrameLayout serviceStoreMarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceStoreMarkLayout == null) {
        break missingId;
      }

      id = R.id.tag_cloud_view;
      // tag_cloud_view and tag_service_cloud_view fill two fields of the same type, so swapping
      // the ids would swap what each field receives without any error.
      TagCloudView tagCloudView = ViewBindings.findChildViewById(rootView, id);
      if (tagCloudView == null) {
        break missingId;
      }

      id = R.id.tag_service_cloud_view;
      TagCloudView tagServiceCloudView = ViewBindings.findChildViewById(rootView, id);
      if (tagServiceCloudView == null) {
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
      TextView textPlaceadapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceadapterTitle == null) {
        break missingId;
      }

      id = R.id.text_placeadapter_views;
      TextView textPlaceadapterViews = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceadapterViews == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      // rootView is passed on uncast, so bind accepts any View that contains these ids, including
      // a parent that also holds other content.
      return new ServiceStoreDetailLayoutBinding(rootView, chooseService, chooseText,
          imgPlaceadapterIcon, llPlaceadapterVerify, phoneImag, ratingbarPlaceadapterScore,
          serviceStoreMark, serviceStoreMarkLayout, tagCloudView, tagServiceCloudView,
          textPlaceadapterDistance, textPlaceadapterNums, textPlaceadapterPosition,
          textPlaceadapterScore, textPlaceadapterTitle, textPlaceadapterViews, topRl);
    }
    // Example: if only top_rl is absent, id still holds R.id.top_rl, and that is the name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
