/*
 * Gives typed access to the views of the service-store details panel, such as its title, address,
 * distance, rating bar, score, order count and tags. inflate adds the layout to a caller's
 * container and binds that container. bind resolves eleven child ids one after another and builds
 * an instance only once all are found; otherwise it throws, naming the first id it could not find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.NiuRatingBar;

import java.util.Objects;

/**
 * Instances exist only through bind, so every field refers to a view found under the root that was
 * passed to it.
 */
public final class LinkRidingServiceStoreDetailsWidgetBinding implements ViewBinding {
  /**
   * After inflate, this is the parent container the caller supplied, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView moreServiceStoreListTv;

  @NonNull
  public final ConstraintLayout serviceStoreInfoLayout;

  @NonNull
  public final TextView storeAddressTv;

  @NonNull
  public final AppCompatTextView storeDistanceTv;

  @NonNull
  public final TextView storeGoldTag;

  @NonNull
  public final TextView storeOrderCountsTv;

  /**
   * Several fields use AppCompat or app-specific view classes. bind casts each lookup to the
   * declared type, so a view with the right id but a different class fails there with a
   * ClassCastException.
   */
  @NonNull
  public final NiuRatingBar storeRatingBar;

  @NonNull
  public final AppCompatImageView storeRouteIv;

  @NonNull
  public final TextView storeScoreTv;

  @NonNull
  public final LinearLayout storeTagsLayout;

  @NonNull
  public final AppCompatTextView storeTitleTv;

  private LinkRidingServiceStoreDetailsWidgetBinding(@NonNull View rootView,
      @NonNull TextView moreServiceStoreListTv,
      @NonNull ConstraintLayout serviceStoreInfoLayout, @NonNull TextView storeAddressTv,
      @NonNull AppCompatTextView storeDistanceTv, @NonNull TextView storeGoldTag,
      @NonNull TextView storeOrderCountsTv, @NonNull NiuRatingBar storeRatingBar,
      @NonNull AppCompatImageView storeRouteIv, @NonNull TextView storeScoreTv,
      @NonNull LinearLayout storeTagsLayout, @NonNull AppCompatTextView storeTitleTv) {
    this.rootView = rootView;
    this.moreServiceStoreListTv = moreServiceStoreListTv;
    this.serviceStoreInfoLayout = serviceStoreInfoLayout;
    this.storeAddressTv = storeAddressTv;
    this.storeDistanceTv = storeDistanceTv;
    this.storeGoldTag = storeGoldTag;
    this.storeOrderCountsTv = storeOrderCountsTv;
    this.storeRatingBar = storeRatingBar;
    this.storeRouteIv = storeRouteIv;
    this.storeScoreTv = storeScoreTv;
    this.storeTagsLayout = storeTagsLayout;
    this.storeTitleTv = storeTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkRidingServiceStoreDetailsWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the layout is attached to it and then bound from it.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent; the returned view is unused, since bind below
    // receives parent itself.
    inflater.inflate(R.layout.link_riding_service_store_details_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static LinkRidingServiceStoreDetailsWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from anywhere inside skips the return and lands on the throw after the block, so the
    // block can only finish normally through the return.
    missingId: {
      // The ids are checked in this order, and id is updated before each lookup so that a failure
      // can report which one was missing.
      id = R.id.moreServiceStoreListTv;
      TextView moreServiceStoreListTv = ViewBindings.findChildViewById(rootView, id);
      if (moreServiceStoreListTv == null) {
        break missingId;
      }

      id = R.id.serviceStoreInfoLayout;
      ConstraintLayout serviceStoreInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceStoreInfoLayout == null) {
        break missingId;
      }

      id = R.id.storeAddressTv;
      TextView storeAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressTv == null) {
        break missingId;
      }

      id = R.id.storeDistanceTv;
      AppCompatTextView storeDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (storeDistanceTv == null) {
        break missingId;
      }

      id = R.id.storeGoldTag;
      TextView storeGoldTag = ViewBindings.findChildViewById(rootView, id);
      if (storeGoldTag == null) {
        break missingId;
      }

      id = R.id.storeOrderCountsTv;
      TextView storeOrderCountsTv = ViewBindings.findChildViewById(rootView, id);
      if (storeOrderCountsTv == null) {
        break missingId;
      }

      id = R.id.storeRatingBar;
      NiuRatingBar storeRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (storeRatingBar == null) {
        break missingId;
      }

      id = R.id.storeRouteIv;
      AppCompatImageView storeRouteIv = ViewBindings.findChildViewById(rootView, id);
      if (storeRouteIv == null) {
        break missingId;
      }

      id = R.id.storeScoreTv;
      TextView storeScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (storeScoreTv == null) {
        break missingId;
      }

      id = R.id.storeTagsLayout;
      LinearLayout storeTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeTagsLayout == null) {
        break missingId;
      }

      id = R.id.storeTitleTv;
      AppCompatTextView storeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (storeTitleTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new LinkRidingServiceStoreDetailsWidgetBinding(rootView, moreServiceStoreListTv,
          serviceStoreInfoLayout, storeAddressTv, storeDistanceTv, storeGoldTag, storeOrderCountsTv,
          storeRatingBar, storeRouteIv, storeScoreTv, storeTagsLayout, storeTitleTv);
    }
    // For example, if storeRouteIv is missing, the lookups before it pass, the break leaves id set
    // to R.id.storeRouteIv, and that resource name goes into the message; the later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
