/*
 * Gives typed access to the views of the track bottom banner layout, which is inflated straight
 * into a parent the caller supplies. inflate attaches the layout's views to that parent and then
 * hands the parent to bind, so the binding's root is the parent itself rather than a view of its
 * own. bind fetches every view by ID in a fixed order. It either builds the binding from all of
 * them or throws, naming the first ID it could not find. Once built, the binding only holds final
 * references and never looks views up again.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.cycling.view.TrackCoreInfoLayout;
import com.vallaren.cloud.modules.cycling.view.TrackStartEndLocationView;
import com.vallaren.cloud.modules.cycling.view.TrackThumbnailView;

import java.util.Objects;

public final class LayoutTrackBottomBannerBinding implements ViewBinding {
  /**
   * Holds whatever view bind received, which is the caller's parent when the binding comes from
   * inflate, so getRoot returns that parent and not a view created from the layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ConstraintLayout accelerationCard;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, and
   * those references are set in the layout, not here.
   */
  @NonNull
  public final Group accelerationGroup;

  @NonNull
  public final TextView accelerationLabel;

  @NonNull
  public final TrackThumbnailView accelerationTarget;

  @NonNull
  public final TextView accelerationTv;

  @NonNull
  public final Group addressGroup;

  @NonNull
  public final TextView aveSpeedTv;

  @NonNull
  public final ConstraintLayout carTrackDetailCard;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView endAddress;

  /**
   * Typed as HorizontalScrollView, while lTrackNo and trackHas are TrackCoreInfoLayout. If the
   * layout gives this ID another view type, the assignment in bind throws ClassCastException
   * instead of reporting a missing view.
   */
  @NonNull
  public final HorizontalScrollView lTrackHas;

  @NonNull
  public final TrackCoreInfoLayout lTrackNo;

  @NonNull
  public final TextView maxAccelerationLabel;

  @NonNull
  public final TextView maxSpeedLabel;

  @NonNull
  public final TextView maxSpeedTv;

  @NonNull
  public final AppCompatImageView meetShowBtn;

  @NonNull
  public final Group noPassGroup;

  @NonNull
  public final ImageView noPassIv;

  @NonNull
  public final TextView noPassLabel;

  @NonNull
  public final Button openPassBtn;

  @NonNull
  public final Group openPassGroup;

  @NonNull
  public final TextView openPassLabel;

  @NonNull
  public final ConstraintLayout passCard;

  @NonNull
  public final TextView passLabel;

  @NonNull
  public final RecyclerView passRv;

  @NonNull
  public final TextView speedLabel;

  @NonNull
  public final TextView speedWarnTv;

  @NonNull
  public final TextView startAddress;

  @NonNull
  public final TextView startAndEndTimeTv;

  @NonNull
  public final TrackStartEndLocationView startAndEndView;

  @NonNull
  public final TrackCoreInfoLayout trackHas;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup returned
   * non-null; that is what makes each field safe to treat as non-null.
   */
  private LayoutTrackBottomBannerBinding(@NonNull View rootView,
      @NonNull ConstraintLayout accelerationCard, @NonNull Group accelerationGroup,
      @NonNull TextView accelerationLabel, @NonNull TrackThumbnailView accelerationTarget,
      @NonNull TextView accelerationTv, @NonNull Group addressGroup, @NonNull TextView aveSpeedTv,
      @NonNull ConstraintLayout carTrackDetailCard, @NonNull TextView dateTv,
      @NonNull TextView endAddress, @NonNull HorizontalScrollView lTrackHas,
      @NonNull TrackCoreInfoLayout lTrackNo, @NonNull TextView maxAccelerationLabel,
      @NonNull TextView maxSpeedLabel, @NonNull TextView maxSpeedTv,
      @NonNull AppCompatImageView meetShowBtn, @NonNull Group noPassGroup,
      @NonNull ImageView noPassIv, @NonNull TextView noPassLabel, @NonNull Button openPassBtn,
      @NonNull Group openPassGroup, @NonNull TextView openPassLabel,
      @NonNull ConstraintLayout passCard, @NonNull TextView passLabel,
      @NonNull RecyclerView passRv, @NonNull TextView speedLabel, @NonNull TextView speedWarnTv,
      @NonNull TextView startAddress, @NonNull TextView startAndEndTimeTv,
      @NonNull TrackStartEndLocationView startAndEndView, @NonNull TrackCoreInfoLayout trackHas) {
    this.root = rootView;
    this.accelerationCard = accelerationCard;
    this.accelerationGroup = accelerationGroup;
    this.accelerationLabel = accelerationLabel;
    this.accelerationTarget = accelerationTarget;
    this.accelerationTv = accelerationTv;
    this.addressGroup = addressGroup;
    this.aveSpeedTv = aveSpeedTv;
    this.carTrackDetailCard = carTrackDetailCard;
    this.dateTv = dateTv;
    this.endAddress = endAddress;
    this.lTrackHas = lTrackHas;
    this.lTrackNo = lTrackNo;
    this.maxAccelerationLabel = maxAccelerationLabel;
    this.maxSpeedLabel = maxSpeedLabel;
    this.maxSpeedTv = maxSpeedTv;
    this.meetShowBtn = meetShowBtn;
    this.noPassGroup = noPassGroup;
    this.noPassIv = noPassIv;
    this.noPassLabel = noPassLabel;
    this.openPassBtn = openPassBtn;
    this.openPassGroup = openPassGroup;
    this.openPassLabel = openPassLabel;
    this.passCard = passCard;
    this.passLabel = passLabel;
    this.passRv = passRv;
    this.speedLabel = speedLabel;
    this.speedWarnTv = speedWarnTv;
    this.startAddress = startAddress;
    this.startAndEndTimeTv = startAndEndTimeTv;
    this.startAndEndView = startAndEndView;
    this.trackHas = trackHas;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Unlike the other bindings, there is no detached form: parent is required and the layout is
   * always attached to it.
   */
  @NonNull
  public static LayoutTrackBottomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before anything is inflated, with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument inflate attaches the inflated views to parent; its
    // return value is not needed because the lookups that follow search parent directly.
    inflater.inflate(R.layout.layout_track_bottom_banner, parent);
    // Binds parent rather than an inflated root, so the IDs are searched among everything under
    // parent, including views it held before this call.
    return bind(parent);
  }

  /**
   * Does not inflate anything: rootView must already contain every required view, either from
   * inflate or from a layout the caller inflated itself.
   */
  @NonNull
  public static LayoutTrackBottomBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // id is overwritten just before each lookup, so when a lookup fails and the block is left,
      // id still holds the ID of that failed lookup. For example, if acceleration_card is found
      // but accelerationGroup is not, id is R.id.accelerationGroup.
      id = R.id.acceleration_card;
      ConstraintLayout accelerationCard = ViewBindings.findChildViewById(rootView, id);
      if (accelerationCard == null) {
        break missingId;
      }

      id = R.id.accelerationGroup;
      Group accelerationGroup = ViewBindings.findChildViewById(rootView, id);
      if (accelerationGroup == null) {
        break missingId;
      }

      id = R.id.accelerationLabel;
      TextView accelerationLabel = ViewBindings.findChildViewById(rootView, id);
      if (accelerationLabel == null) {
        break missingId;
      }

      id = R.id.accelerationTarget;
      TrackThumbnailView accelerationTarget = ViewBindings.findChildViewById(rootView, id);
      if (accelerationTarget == null) {
        break missingId;
      }

      id = R.id.accelerationTv;
      TextView accelerationTv = ViewBindings.findChildViewById(rootView, id);
      if (accelerationTv == null) {
        break missingId;
      }

      id = R.id.address_group;
      Group addressGroup = ViewBindings.findChildViewById(rootView, id);
      if (addressGroup == null) {
        break missingId;
      }

      id = R.id.aveSpeedTv;
      TextView aveSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (aveSpeedTv == null) {
        break missingId;
      }

      id = R.id.car_track_detail_card;
      ConstraintLayout carTrackDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (carTrackDetailCard == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.endAddress;
      TextView endAddress = ViewBindings.findChildViewById(rootView, id);
      if (endAddress == null) {
        break missingId;
      }

      id = R.id.lTrackHas;
      HorizontalScrollView lTrackHas = ViewBindings.findChildViewById(rootView, id);
      if (lTrackHas == null) {
        break missingId;
      }

      id = R.id.lTrackNo;
      TrackCoreInfoLayout lTrackNo = ViewBindings.findChildViewById(rootView, id);
      if (lTrackNo == null) {
        break missingId;
      }

      id = R.id.maxAccelerationLabel;
      TextView maxAccelerationLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxAccelerationLabel == null) {
        break missingId;
      }

      id = R.id.maxSpeedLabel;
      TextView maxSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedLabel == null) {
        break missingId;
      }

      id = R.id.maxSpeedTv;
      TextView maxSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedTv == null) {
        break missingId;
      }

      id = R.id.meetShowBtn;
      AppCompatImageView meetShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (meetShowBtn == null) {
        break missingId;
      }

      id = R.id.noPassGroup;
      Group noPassGroup = ViewBindings.findChildViewById(rootView, id);
      if (noPassGroup == null) {
        break missingId;
      }

      id = R.id.noPassIv;
      ImageView noPassIv = ViewBindings.findChildViewById(rootView, id);
      if (noPassIv == null) {
        break missingId;
      }

      id = R.id.noPassLabel;
      TextView noPassLabel = ViewBindings.findChildViewById(rootView, id);
      if (noPassLabel == null) {
        break missingId;
      }

      id = R.id.openPassBtn;
      Button openPassBtn = ViewBindings.findChildViewById(rootView, id);
      if (openPassBtn == null) {
        break missingId;
      }

      id = R.id.openPassGroup;
      Group openPassGroup = ViewBindings.findChildViewById(rootView, id);
      if (openPassGroup == null) {
        break missingId;
      }

      id = R.id.openPassLabel;
      TextView openPassLabel = ViewBindings.findChildViewById(rootView, id);
      if (openPassLabel == null) {
        break missingId;
      }

      id = R.id.passCard;
      ConstraintLayout passCard = ViewBindings.findChildViewById(rootView, id);
      if (passCard == null) {
        break missingId;
      }

      id = R.id.passLabel;
      TextView passLabel = ViewBindings.findChildViewById(rootView, id);
      if (passLabel == null) {
        break missingId;
      }

      id = R.id.passRv;
      RecyclerView passRv = ViewBindings.findChildViewById(rootView, id);
      if (passRv == null) {
        break missingId;
      }

      id = R.id.speedLabel;
      TextView speedLabel = ViewBindings.findChildViewById(rootView, id);
      if (speedLabel == null) {
        break missingId;
      }

      id = R.id.speedWarnTv;
      TextView speedWarnTv = ViewBindings.findChildViewById(rootView, id);
      if (speedWarnTv == null) {
        break missingId;
      }

      id = R.id.startAddress;
      TextView startAddress = ViewBindings.findChildViewById(rootView, id);
      if (startAddress == null) {
        break missingId;
      }

      id = R.id.startAndEndTimeTv;
      TextView startAndEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startAndEndTimeTv == null) {
        break missingId;
      }

      id = R.id.startAndEndView;
      TrackStartEndLocationView startAndEndView = ViewBindings.findChildViewById(rootView, id);
      if (startAndEndView == null) {
        break missingId;
      }

      id = R.id.trackHas;
      TrackCoreInfoLayout trackHas = ViewBindings.findChildViewById(rootView, id);
      if (trackHas == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. Most arguments share the type TextView, so a swap
      // in this argument order would still compile and wire the wrong view to a field; it must
      // match the constructor's parameter order exactly.
      return new LayoutTrackBottomBannerBinding(rootView, accelerationCard, accelerationGroup,
          accelerationLabel, accelerationTarget, accelerationTv, addressGroup, aveSpeedTv,
          carTrackDetailCard, dateTv, endAddress, lTrackHas, lTrackNo, maxAccelerationLabel,
          maxSpeedLabel, maxSpeedTv, meetShowBtn, noPassGroup, noPassIv, noPassLabel, openPassBtn,
          openPassGroup, openPassLabel, passCard, passLabel, passRv, speedLabel, speedWarnTv,
          startAddress, startAndEndTimeTv, startAndEndView, trackHas);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so in the
    // example above the message ends with id/accelerationGroup.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a custom type, and only the first
    // missing ID appears even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
