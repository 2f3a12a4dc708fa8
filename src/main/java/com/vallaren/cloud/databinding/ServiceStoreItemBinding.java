/*
 * Binds the service_store_item layout into a holder of sixteen typed child views, including a
 * RatingBar, two TagCloudView tag areas and a SimpleMarqueeTextView. Unlike the other bindings
 * here, it has no standalone inflate. Instead, inflate attaches the layout's content directly into
 * a required parent and then binds that parent, so the parent itself becomes the root. bind
 * resolves each view in a fixed order and either returns a fully populated binding or throws,
 * naming the first missing ID.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.TagCloudView;
import com.vallaren.cloud.view.SimpleMarqueeTextView;

import java.util.Objects;

public final class ServiceStoreItemBinding implements ViewBinding {
  /**
   * Held as a plain View and never cast, because the root is whatever container the content was
   * inflated into rather than a view of a fixed type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView orderCountTv;

  @NonNull
  public final ImageView phoneIv;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView placeViewsTv;

  @NonNull
  public final RatingBar scoreRatingBar;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final View serviceStoreItemLine;

  @NonNull
  public final TagCloudView serviceTagLayout;

  @NonNull
  public final TagCloudView tagLayout;

  @NonNull
  public final SimpleMarqueeTextView webSiteName;

  @NonNull
  public final ImageView webSiteTypeIv;

  private ServiceStoreItemBinding(@NonNull View rootView, @NonNull TextView addressTv,
      @NonNull TextView distanceTv, @NonNull View line1, @NonNull View line2,
      @NonNull TextView orderCountTv, @NonNull ImageView phoneIv,
      @NonNull LinearLayout phoneLayout, @NonNull TextView phoneTv,
      @NonNull TextView placeViewsTv, @NonNull RatingBar scoreRatingBar,
      @NonNull TextView scoreTv, @NonNull View serviceStoreItemLine,
      @NonNull TagCloudView serviceTagLayout, @NonNull TagCloudView tagLayout,
      @NonNull SimpleMarqueeTextView webSiteName, @NonNull ImageView webSiteTypeIv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.distanceTv = distanceTv;
    this.line1 = line1;
    this.line2 = line2;
    this.orderCountTv = orderCountTv;
    this.phoneIv = phoneIv;
    this.phoneLayout = phoneLayout;
    this.phoneTv = phoneTv;
    this.placeViewsTv = placeViewsTv;
    this.scoreRatingBar = scoreRatingBar;
    this.scoreTv = scoreTv;
    this.serviceStoreItemLine = serviceStoreItemLine;
    this.serviceTagLayout = serviceTagLayout;
    this.tagLayout = tagLayout;
    this.webSiteName = webSiteName;
    this.webSiteTypeIv = webSiteTypeIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the inflated content has nowhere else to live; a null parent
    // fails immediately with a message naming the argument.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the result to parent. Its return value is not kept because
    // the lookups that follow search from parent.
    inflater.inflate(R.layout.service_store_item, parent);
    // Binding parent means the ID searches run over everything inside parent. The container should
    // therefore hold only this layout's content, so that each ID resolves to this layout's view.
    return bind(parent);
  }

  @NonNull
  public static ServiceStoreItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared throw with id still set to the view it was seeking.
    // For instance, if phoneLayout is absent, the six earlier lookups have succeeded, id equals
    // R.id.phoneLayout, and the message names it.
    missingId: {
      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.distanceTv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.orderCountTv;
      TextView orderCountTv = ViewBindings.findChildViewById(rootView, id);
      if (orderCountTv == null) {
        break missingId;
      }

      id = R.id.phoneIv;
      ImageView phoneIv = ViewBindings.findChildViewById(rootView, id);
      if (phoneIv == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.placeViewsTv;
      TextView placeViewsTv = ViewBindings.findChildViewById(rootView, id);
      if (placeViewsTv == null) {
        break missingId;
      }

      id = R.id.scoreRatingBar;
      RatingBar scoreRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (scoreRatingBar == null) {
        break missingId;
      }

      id = R.id.scoreTv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.serviceStoreItemLine;
      View serviceStoreItemLine = ViewBindings.findChildViewById(rootView, id);
      if (serviceStoreItemLine == null) {
        break missingId;
      }

      id = R.id.serviceTagLayout;
      TagCloudView serviceTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceTagLayout == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      TagCloudView tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.webSiteName;
      SimpleMarqueeTextView webSiteName = ViewBindings.findChildViewById(rootView, id);
      if (webSiteName == null) {
        break missingId;
      }

      id = R.id.webSiteTypeIv;
      ImageView webSiteTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (webSiteTypeIv == null) {
        break missingId;
      }

      // rootView is passed uncast, so bind also accepts any container holding these IDs, not only
      // one filled by inflate.
      return new ServiceStoreItemBinding(rootView, addressTv, distanceTv, line1, line2,
          orderCountTv, phoneIv, phoneLayout, phoneTv, placeViewsTv, scoreRatingBar, scoreTv,
          serviceStoreItemLine, serviceTagLayout, tagLayout, webSiteName, webSiteTypeIv);
    }
    // Only reached via break. Converting id to its resource name makes the failure readable
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
