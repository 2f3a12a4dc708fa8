/*
 * Holds typed references to the views of the car_location_activity layout, so callers read fields
 * instead of looking views up by id. Either inflate overload builds the view tree and hands its
 * root to bind, or a caller passes an existing root to bind directly. bind looks up each required
 * child in a fixed order. Only when every lookup succeeds does it call the private constructor,
 * which stores the views in final fields. A missing view ends the lookups at once with a
 * NullPointerException naming it, so an instance never exists with a null field.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class CarLocationActivityBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind and the one getRoot returns. The public rootView field
   * further down points at this same instance.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView carAddress;

  @NonNull
  public final TextView carNameTv;

  @NonNull
  public final View freshLine;

  @NonNull
  public final ImageButton goBack;

  @NonNull
  public final ImageView gpsId;

  @NonNull
  public final TextView gpsLabel;

  @NonNull
  public final TextView gpsTime;

  @NonNull
  public final TextView gpsTips;

  @NonNull
  public final RelativeLayout gpsTipsLayout;

  @NonNull
  public final TextView gpsTipsOperateBtn;

  @NonNull
  public final ImageView gsmId;

  @NonNull
  public final TextView gsmLabel;

  @NonNull
  public final TextView gsmTime;

  @NonNull
  public final ImageView imgCarlocationPlace;

  @NonNull
  public final ImageView imgCarlocationShare;

  @NonNull
  public final ImageView ivMarkerView;

  @NonNull
  public final TextView locationAccuracyAndTimeTv;

  @NonNull
  public final TextView locationTypeTv;

  @NonNull
  public final View mapMaskView;

  @NonNull
  public final TextView mtie;

  @NonNull
  public final ImageView niuLocationImg;

  /**
   * Holds the stub as it was found at bind time. When a ViewStub is inflated, Android swaps it out
   * of the hierarchy, so this field keeps pointing at the detached stub, not at the layout it
   * produced.
   */
  @NonNull
  public final ViewStub partnerCouponLayoutStubView;

  @NonNull
  public final TextView refreshBtn;

  @NonNull
  public final ImageView rlNetworkLayer;

  @NonNull
  public final RelativeLayout rlShowMapBottom;

  @NonNull
  public final CardView rlShowMapBottomCard;

  @NonNull
  public final ImageView rlShowMapPerson;

  @NonNull
  public final ImageView rlShowMapRecovery;

  @NonNull
  public final ImageView rlShowMapTreasure;

  /**
   * Not looked up among the children but cast from the root given to bind, so it is the same
   * instance as rootLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Follows the same stub rule as partnerCouponLayoutStubView: after inflation this still refers
   * to the removed stub.
   */
  @NonNull
  public final ViewStub serviceStoreLayoutStubView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final RelativeLayout titlebar;

  @NonNull
  public final TextView titlebarCarsn;

  @NonNull
  public final TextView titlebarCartype;

  @NonNull
  public final LinearLayout toMap;

  @NonNull
  public final LinearLayout toMessage;

  @NonNull
  public final ImageView toggleTipsBtn;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * It copies them into fields and makes no checks of its own.
   */
  private CarLocationActivityBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView carAddress,
      @NonNull TextView carNameTv, @NonNull View freshLine, @NonNull ImageButton goBack,
      @NonNull ImageView gpsId, @NonNull TextView gpsLabel, @NonNull TextView gpsTime,
      @NonNull TextView gpsTips, @NonNull RelativeLayout gpsTipsLayout,
      @NonNull TextView gpsTipsOperateBtn, @NonNull ImageView gsmId, @NonNull TextView gsmLabel,
      @NonNull TextView gsmTime, @NonNull ImageView imgCarlocationPlace,
      @NonNull ImageView imgCarlocationShare, @NonNull ImageView ivMarkerView,
      @NonNull TextView locationAccuracyAndTimeTv, @NonNull TextView locationTypeTv,
      @NonNull View mapMaskView, @NonNull TextView mtie, @NonNull ImageView niuLocationImg,
      @NonNull ViewStub partnerCouponLayoutStubView, @NonNull TextView refreshBtn,
      @NonNull ImageView rlNetworkLayer, @NonNull RelativeLayout rlShowMapBottom,
      @NonNull CardView rlShowMapBottomCard, @NonNull ImageView rlShowMapPerson,
      @NonNull ImageView rlShowMapRecovery, @NonNull ImageView rlShowMapTreasure,
      @NonNull RelativeLayout rootView, @NonNull ViewStub serviceStoreLayoutStubView,
      @NonNull StatusBarView statusBarView, @NonNull RelativeLayout titlebar,
      @NonNull TextView titlebarCarsn, @NonNull TextView titlebarCartype, @NonNull LinearLayout toMap,
      @NonNull LinearLayout toMessage, @NonNull ImageView toggleTipsBtn) {
    this.rootLayout = rootLayout;
    this.carAddress = carAddress;
    this.carNameTv = carNameTv;
    this.freshLine = freshLine;
    this.goBack = goBack;
    this.gpsId = gpsId;
    this.gpsLabel = gpsLabel;
    this.gpsTime = gpsTime;
    this.gpsTips = gpsTips;
    this.gpsTipsLayout = gpsTipsLayout;
    this.gpsTipsOperateBtn = gpsTipsOperateBtn;
    this.gsmId = gsmId;
    this.gsmLabel = gsmLabel;
    this.gsmTime = gsmTime;
    this.imgCarlocationPlace = imgCarlocationPlace;
    this.imgCarlocationShare = imgCarlocationShare;
    this.ivMarkerView = ivMarkerView;
    this.locationAccuracyAndTimeTv = locationAccuracyAndTimeTv;
    this.locationTypeTv = locationTypeTv;
    this.mapMaskView = mapMaskView;
    this.mtie = mtie;
    this.niuLocationImg = niuLocationImg;
    this.partnerCouponLayoutStubView = partnerCouponLayoutStubView;
    this.refreshBtn = refreshBtn;
    this.rlNetworkLayer = rlNetworkLayer;
    this.rlShowMapBottom = rlShowMapBottom;
    this.rlShowMapBottomCard = rlShowMapBottomCard;
    this.rlShowMapPerson = rlShowMapPerson;
    this.rlShowMapRecovery = rlShowMapRecovery;
    this.rlShowMapTreasure = rlShowMapTreasure;
    this.rootView = rootView;
    this.serviceStoreLayoutStubView = serviceStoreLayoutStubView;
    this.statusBarView = statusBarView;
    this.titlebar = titlebar;
    this.titlebarCarsn = titlebarCarsn;
    this.titlebarCartype = titlebarCartype;
    this.toMap = toMap;
    this.toMessage = toMessage;
    this.toggleTipsBtn = toggleTipsBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attaching. The root's layout_ attributes are then not resolved
   * against any container, so the root has no LayoutParams until something adds it.
   */
  @NonNull
  public static CarLocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands false to LayoutInflater so the parent only supplies LayoutParams for the root, then
   * attaches the root itself when asked. With attachToParent true, parent must be non-null,
   * because addView is called on it directly.
   */
  @NonNull
  public static CarLocationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_location_activity, parent, false);
    // Attaching happens before bind, but the lookups only search below the root, so whether it is
    // attached does not change what bind finds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root, including one inflated elsewhere, but the root must be a RelativeLayout or
   * the casts below throw ClassCastException. Each findChildViewById result is also cast to its
   * variable's declared type when assigned. So an id that matches a view of a different class
   * fails at that assignment, not on the missing-id path.
   */
  @NonNull
  public static CarLocationActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. Example:
    // car_address and carNameTv are found but freshLine is absent, so the block exits with id =
    // R.id.freshLine and the message names that resource. Views after it are never checked, so
    // only the first missing one is reported.
    missingId: {
      id = R.id.car_address;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when no view has the id.
      TextView carAddress = ViewBindings.findChildViewById(rootView, id);
      if (carAddress == null) {
        break missingId;
      }

      id = R.id.carNameTv;
      TextView carNameTv = ViewBindings.findChildViewById(rootView, id);
      if (carNameTv == null) {
        break missingId;
      }

      id = R.id.freshLine;
      View freshLine = ViewBindings.findChildViewById(rootView, id);
      if (freshLine == null) {
        break missingId;
      }

      id = R.id.goBack;
      ImageButton goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.gps_id;
      ImageView gpsId = ViewBindings.findChildViewById(rootView, id);
      if (gpsId == null) {
        break missingId;
      }

      id = R.id.gpsLabel;
      TextView gpsLabel = ViewBindings.findChildViewById(rootView, id);
      if (gpsLabel == null) {
        break missingId;
      }

      id = R.id.gps_time;
      TextView gpsTime = ViewBindings.findChildViewById(rootView, id);
      if (gpsTime == null) {
        break missingId;
      }

      id = R.id.gps_tips;
      TextView gpsTips = ViewBindings.findChildViewById(rootView, id);
      if (gpsTips == null) {
        break missingId;
      }

      id = R.id.gpsTipsLayout;
      RelativeLayout gpsTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsTipsLayout == null) {
        break missingId;
      }

      id = R.id.gpsTipsOperateBtn;
      TextView gpsTipsOperateBtn = ViewBindings.findChildViewById(rootView, id);
      if (gpsTipsOperateBtn == null) {
        break missingId;
      }

      id = R.id.gsm_id;
      ImageView gsmId = ViewBindings.findChildViewById(rootView, id);
      if (gsmId == null) {
        break missingId;
      }

      id = R.id.gsmLabel;
      TextView gsmLabel = ViewBindings.findChildViewById(rootView, id);
      if (gsmLabel == null) {
        break missingId;
      }

      id = R.id.gsm_time;
      TextView gsmTime = ViewBindings.findChildViewById(rootView, id);
      if (gsmTime == null) {
        break missingId;
      }

      id = R.id.img_carlocation_place;
      ImageView imgCarlocationPlace = ViewBindings.findChildViewById(rootView, id);
      if (imgCarlocationPlace == null) {
        break missingId;
      }

      id = R.id.img_carlocation_share;
      ImageView imgCarlocationShare = ViewBindings.findChildViewById(rootView, id);
      if (imgCarlocationShare == null) {
        break missingId;
      }

      id = R.id.ivMarkerView;
      ImageView ivMarkerView = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerView == null) {
        break missingId;
      }

      id = R.id.locationAccuracyAndTimeTv;
      TextView locationAccuracyAndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (locationAccuracyAndTimeTv == null) {
        break missingId;
      }

      id = R.id.locationTypeTv;
      TextView locationTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTypeTv == null) {
        break missingId;
      }

      id = R.id.mapMaskView;
      View mapMaskView = ViewBindings.findChildViewById(rootView, id);
      if (mapMaskView == null) {
        break missingId;
      }

      id = R.id.mtie;
      TextView mtie = ViewBindings.findChildViewById(rootView, id);
      if (mtie == null) {
        break missingId;
      }

      id = R.id.niu_location_img;
      ImageView niuLocationImg = ViewBindings.findChildViewById(rootView, id);
      if (niuLocationImg == null) {
        break missingId;
      }

      id = R.id.partnerCouponLayoutStubView;
      ViewStub partnerCouponLayoutStubView = ViewBindings.findChildViewById(rootView, id);
      if (partnerCouponLayoutStubView == null) {
        break missingId;
      }

      id = R.id.refreshBtn;
      TextView refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.rl_network_layer;
      ImageView rlNetworkLayer = ViewBindings.findChildViewById(rootView, id);
      if (rlNetworkLayer == null) {
        break missingId;
      }

      id = R.id.rl_show_map_bottom;
      RelativeLayout rlShowMapBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlShowMapBottom == null) {
        break missingId;
      }

      id = R.id.rl_show_map_bottom_card;
      CardView rlShowMapBottomCard = ViewBindings.findChildViewById(rootView, id);
      if (rlShowMapBottomCard == null) {
        break missingId;
      }

      id = R.id.rl_show_map_person;
      ImageView rlShowMapPerson = ViewBindings.findChildViewById(rootView, id);
      if (rlShowMapPerson == null) {
        break missingId;
      }

      id = R.id.rl_show_map_recovery;
      ImageView rlShowMapRecovery = ViewBindings.findChildViewById(rootView, id);
      if (rlShowMapRecovery == null) {
        break missingId;
      }

      id = R.id.rl_show_map_treasure;
      ImageView rlShowMapTreasure = ViewBindings.findChildViewById(rootView, id);
      if (rlShowMapTreasure == null) {
        break missingId;
      }

      // The root cannot come from findChildViewById, which skips the root, so the rootView field
      // comes from casting the view passed in. The cast runs before the remaining lookups. A root
      // that is not a RelativeLayout therefore throws ClassCastException here, even if a later
      // view is also missing.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.serviceStoreLayoutStubView;
      ViewStub serviceStoreLayoutStubView = ViewBindings.findChildViewById(rootView, id);
      if (serviceStoreLayoutStubView == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      // StatusBarView comes from the app's own compat package. Like the framework widgets, it must
      // be the exact runtime type behind this id or the assignment's cast fails.
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      RelativeLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.titlebar_carsn;
      TextView titlebarCarsn = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCarsn == null) {
        break missingId;
      }

      id = R.id.titlebar_cartype;
      TextView titlebarCartype = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCartype == null) {
        break missingId;
      }

      id = R.id.to_map;
      LinearLayout toMap = ViewBindings.findChildViewById(rootView, id);
      if (toMap == null) {
        break missingId;
      }

      id = R.id.to_message;
      LinearLayout toMessage = ViewBindings.findChildViewById(rootView, id);
      if (toMessage == null) {
        break missingId;
      }

      id = R.id.toggleTipsBtn;
      ImageView toggleTipsBtn = ViewBindings.findChildViewById(rootView, id);
      if (toggleTipsBtn == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is passed twice: cast directly for
      // rootLayout, and as rootView2 for the rootView field.
      return new CarLocationActivityBinding((RelativeLayout) rootView, carAddress, carNameTv,
          freshLine, goBack, gpsId, gpsLabel, gpsTime, gpsTips, gpsTipsLayout, gpsTipsOperateBtn,
          gsmId, gsmLabel, gsmTime, imgCarlocationPlace, imgCarlocationShare, ivMarkerView,
          locationAccuracyAndTimeTv, locationTypeTv, mapMaskView, mtie, niuLocationImg,
          partnerCouponLayoutStubView, refreshBtn, rlNetworkLayer, rlShowMapBottom,
          rlShowMapBottomCard, rlShowMapPerson, rlShowMapRecovery, rlShowMapTreasure, rootView2,
          serviceStoreLayoutStubView, statusBarView, titlebar, titlebarCarsn, titlebarCartype,
          toMap, toMessage, toggleTipsBtn);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, for the
    // message. getResourceName itself throws Resources.NotFoundException if these resources have
    // no name for the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, matching the @NonNull return. A mismatch between layout
    // and binding surfaces at bind time instead of at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
