/*
 * Binds the views of the aero_riding_bike_activity layout to typed fields. Both inflate overloads
 * build the view tree from that layout resource and pass its root to bind. bind looks up each
 * required child by id in a fixed order and stops at the first one it cannot find. Only when every
 * lookup succeeds does bind call the private constructor, which stores the views in public final
 * fields, so an instance never holds a null view. The root must be a FrameLayout: it is cast
 * rather than looked up, and it is kept twice, as rootView behind getRoot and as the public
 * rootLayout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.vallaren.aero.view.RideBikeRealTimeDataView;
import com.vallaren.aero.view.SelectLocationImageView;
import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ScrollerFrameLayout;

/**
 * Instances come only from bind, so each field refers to the view found when bind ran. A view that
 * is later replaced under the same id is not picked up.
 */
public final class AeroRidingBikeActivityBinding implements ViewBinding {
  /**
   * Same object as rootLayout; it is kept private and reached through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each RideBikeRealTimeDataView field is found by the id of the same name and cast to this type
   * during bind. A view of another class under that id fails with ClassCastException in bind, not
   * here.
   */
  @NonNull
  public final RideBikeRealTimeDataView accelerationDataCurveView;

  @NonNull
  public final AppCompatImageView aeroRpmSensorImg;

  @NonNull
  public final AppCompatImageView aeroSpeedSensorImg;

  @NonNull
  public final RideBikeRealTimeDataView altitudeDataCurveView;

  @NonNull
  public final RideBikeRealTimeDataView aveSpeedDataCurveView;

  @NonNull
  public final ImageButton backIcon;

  @NonNull
  public final FrameLayout bigSpeedRpmMileageLayout;

  @NonNull
  public final FrameLayout bikeAndSensorLayout;

  @NonNull
  public final TextView bikeTypeTv;

  /**
   * Held as the map view class from the com.amap maps library and bound from the id car_map. This
   * is the one lookup whose id is spelled differently from its field name.
   */
  @NonNull
  public final MapView carMap;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final RideBikeRealTimeDataView dipAngleDataCurveView;

  @NonNull
  public final RideBikeRealTimeDataView gpsSpeedDataCurveView;

  @NonNull
  public final RideBikeRealTimeDataView lateralAccelerationDataCurveView;

  @NonNull
  public final TextView leftTitleTv;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final View mapLayoutMaskView;

  @NonNull
  public final RideBikeRealTimeDataView mileageDataCurveView;

  @NonNull
  public final ImageView moveToCurLocationImgView;

  /**
   * Declared as ScrollerFrameLayout, so the layout must use that class under rideBikeMapContainer.
   * A plain FrameLayout there would pass the null check in bind but fail the cast.
   */
  @NonNull
  public final ScrollerFrameLayout rideBikeMapContainer;

  @NonNull
  public final FrameLayout rideDataCurveLayout;

  @NonNull
  public final View rideDataCurvePauseMaskView;

  @NonNull
  public final LinearLayout rideDataLayout;

  @NonNull
  public final View rideDataLayoutTtitleRectangle;

  @NonNull
  public final TextView rideLeftOperationBtn;

  @NonNull
  public final TextView rideModeTv;

  @NonNull
  public final LinearLayout rideOperationBtnLayout;

  @NonNull
  public final TextView rideRightOperationBtn;

  @NonNull
  public final FrameLayout ridingTitleBarLayout;

  @NonNull
  public final ImageButton rightTitleIcon;

  @NonNull
  public final TextView rightTitleTv;

  /**
   * Not found by a child lookup: bind fills it with the root view itself, so it is the same
   * instance that getRoot returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RideBikeRealTimeDataView rpmDataCurveView;

  @NonNull
  public final TextView setTargetLocationBtn;

  @NonNull
  public final RideBikeRealTimeDataView slopeDataCurveView;

  @NonNull
  public final TextView smallGpsSpeedLabelTv;

  @NonNull
  public final TextView smallGpsSpeedValueTv;

  @NonNull
  public final TextView smallMileageLabelTv;

  @NonNull
  public final TextView smallMileageValueTv;

  @NonNull
  public final TextView smallRpmLabelTv;

  @NonNull
  public final TextView smallRpmValueTv;

  @NonNull
  public final TextView smallSpeedLabelTv;

  @NonNull
  public final ConstraintLayout smallSpeedRpmMileageLayout;

  @NonNull
  public final TextView smallSpeedValueTv;

  @NonNull
  public final RideBikeRealTimeDataView speedDataCurveView;

  /**
   * The only SelectLocationImageView field. bind looks it up last, so its absence is reported only
   * when every other required view is present.
   */
  @NonNull
  public final SelectLocationImageView targetPointImgView;

  /**
   * Called only from bind after all lookups have passed, so every argument is non-null. Many
   * neighbouring parameters share a type, for example the seven TextViews from
   * smallGpsSpeedLabelTv to smallSpeedLabelTv. A swapped argument in the call from bind would
   * still compile but would bind the wrong view.
   */
  private AeroRidingBikeActivityBinding(@NonNull FrameLayout rootView,
      @NonNull RideBikeRealTimeDataView accelerationDataCurveView,
      @NonNull AppCompatImageView aeroRpmSensorImg, @NonNull AppCompatImageView aeroSpeedSensorImg,
      @NonNull RideBikeRealTimeDataView altitudeDataCurveView,
      @NonNull RideBikeRealTimeDataView aveSpeedDataCurveView, @NonNull ImageButton backIcon,
      @NonNull FrameLayout bigSpeedRpmMileageLayout, @NonNull FrameLayout bikeAndSensorLayout,
      @NonNull TextView bikeTypeTv, @NonNull MapView carMap,
      @NonNull NestedScrollView contentScrollView,
      @NonNull RideBikeRealTimeDataView dipAngleDataCurveView,
      @NonNull RideBikeRealTimeDataView gpsSpeedDataCurveView,
      @NonNull RideBikeRealTimeDataView lateralAccelerationDataCurveView,
      @NonNull TextView leftTitleTv, @NonNull FrameLayout mapLayout, @NonNull View mapLayoutMaskView,
      @NonNull RideBikeRealTimeDataView mileageDataCurveView,
      @NonNull ImageView moveToCurLocationImgView, @NonNull ScrollerFrameLayout rideBikeMapContainer,
      @NonNull FrameLayout rideDataCurveLayout, @NonNull View rideDataCurvePauseMaskView,
      @NonNull LinearLayout rideDataLayout, @NonNull View rideDataLayoutTtitleRectangle,
      @NonNull TextView rideLeftOperationBtn, @NonNull TextView rideModeTv,
      @NonNull LinearLayout rideOperationBtnLayout, @NonNull TextView rideRightOperationBtn,
      @NonNull FrameLayout ridingTitleBarLayout, @NonNull ImageButton rightTitleIcon,
      @NonNull TextView rightTitleTv, @NonNull FrameLayout rootLayout,
      @NonNull RideBikeRealTimeDataView rpmDataCurveView, @NonNull TextView setTargetLocationBtn,
      @NonNull RideBikeRealTimeDataView slopeDataCurveView, @NonNull TextView smallGpsSpeedLabelTv,
      @NonNull TextView smallGpsSpeedValueTv, @NonNull TextView smallMileageLabelTv,
      @NonNull TextView smallMileageValueTv, @NonNull TextView smallRpmLabelTv,
      @NonNull TextView smallRpmValueTv, @NonNull TextView smallSpeedLabelTv,
      @NonNull ConstraintLayout smallSpeedRpmMileageLayout, @NonNull TextView smallSpeedValueTv,
      @NonNull RideBikeRealTimeDataView speedDataCurveView,
      @NonNull SelectLocationImageView targetPointImgView) {
    this.rootView = rootView;
    this.accelerationDataCurveView = accelerationDataCurveView;
    this.aeroRpmSensorImg = aeroRpmSensorImg;
    this.aeroSpeedSensorImg = aeroSpeedSensorImg;
    this.altitudeDataCurveView = altitudeDataCurveView;
    this.aveSpeedDataCurveView = aveSpeedDataCurveView;
    this.backIcon = backIcon;
    this.bigSpeedRpmMileageLayout = bigSpeedRpmMileageLayout;
    this.bikeAndSensorLayout = bikeAndSensorLayout;
    this.bikeTypeTv = bikeTypeTv;
    this.carMap = carMap;
    this.contentScrollView = contentScrollView;
    this.dipAngleDataCurveView = dipAngleDataCurveView;
    this.gpsSpeedDataCurveView = gpsSpeedDataCurveView;
    this.lateralAccelerationDataCurveView = lateralAccelerationDataCurveView;
    this.leftTitleTv = leftTitleTv;
    this.mapLayout = mapLayout;
    this.mapLayoutMaskView = mapLayoutMaskView;
    this.mileageDataCurveView = mileageDataCurveView;
    this.moveToCurLocationImgView = moveToCurLocationImgView;
    this.rideBikeMapContainer = rideBikeMapContainer;
    this.rideDataCurveLayout = rideDataCurveLayout;
    this.rideDataCurvePauseMaskView = rideDataCurvePauseMaskView;
    this.rideDataLayout = rideDataLayout;
    this.rideDataLayoutTtitleRectangle = rideDataLayoutTtitleRectangle;
    this.rideLeftOperationBtn = rideLeftOperationBtn;
    this.rideModeTv = rideModeTv;
    this.rideOperationBtnLayout = rideOperationBtnLayout;
    this.rideRightOperationBtn = rideRightOperationBtn;
    this.ridingTitleBarLayout = ridingTitleBarLayout;
    this.rightTitleIcon = rightTitleIcon;
    this.rightTitleTv = rightTitleTv;
    // rootLayout receives the same object as rootView, because bind passes the cast root for both.
    this.rootLayout = rootLayout;
    this.rpmDataCurveView = rpmDataCurveView;
    this.setTargetLocationBtn = setTargetLocationBtn;
    this.slopeDataCurveView = slopeDataCurveView;
    this.smallGpsSpeedLabelTv = smallGpsSpeedLabelTv;
    this.smallGpsSpeedValueTv = smallGpsSpeedValueTv;
    this.smallMileageLabelTv = smallMileageLabelTv;
    this.smallMileageValueTv = smallMileageValueTv;
    this.smallRpmLabelTv = smallRpmLabelTv;
    this.smallRpmValueTv = smallRpmValueTv;
    this.smallSpeedLabelTv = smallSpeedLabelTv;
    this.smallSpeedRpmMileageLayout = smallSpeedRpmMileageLayout;
    this.smallSpeedValueTv = smallSpeedValueTv;
    this.speedDataCurveView = speedDataCurveView;
    this.targetPointImgView = targetPointImgView;
  }

  /**
   * Meets the ViewBinding contract with a covariant FrameLayout return, so callers get the root
   * with its type and need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. LayoutInflater then has no parent to build LayoutParams from the
   * root's layout_ attributes, so those attributes are not applied. A later addView falls back to
   * the container's default params.
   */
  @NonNull
  public static AeroRidingBikeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroRidingBikeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that LayoutInflater can build LayoutParams from the root's
    // layout_ attributes. Passing false keeps inflate returning the new root instead of the
    // parent, and bind needs that root.
    View root = inflater.inflate(R.layout.aero_riding_bike_activity, parent, false);
    // Attaching by hand after inflating gives the same tree as attaching inside inflate, but keeps
    // the root as the returned view. If attachToParent is true and parent is null, this line
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind passes straight to the caller. With attachToParent true, the root
    // has already been added to parent by then.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere as well as one from inflate. Lookups stop at the first null,
   * so only that view is named even when several are missing. For example, with both backIcon and
   * rpmDataCurveView absent, the message names backIcon.
   */
  @NonNull
  public static AeroRidingBikeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The labeled block has two exits. One is the return at its end when all views are found. The
    // other is a break that skips to the error code after the block, with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.accelerationDataCurveView;
      // findChildViewById returns a generic type inferred from the variable, so the cast happens
      // on this assignment. A non-null view of another class throws ClassCastException instead of
      // taking the break. The search covers the children of rootView and their descendants, not
      // rootView itself.
      RideBikeRealTimeDataView accelerationDataCurveView = ViewBindings.findChildViewById(rootView, id);
      if (accelerationDataCurveView == null) {
        break missingId;
      }

      id = R.id.aeroRpmSensorImg;
      AppCompatImageView aeroRpmSensorImg = ViewBindings.findChildViewById(rootView, id);
      if (aeroRpmSensorImg == null) {
        break missingId;
      }

      id = R.id.aeroSpeedSensorImg;
      AppCompatImageView aeroSpeedSensorImg = ViewBindings.findChildViewById(rootView, id);
      if (aeroSpeedSensorImg == null) {
        break missingId;
      }

      id = R.id.altitudeDataCurveView;
      RideBikeRealTimeDataView altitudeDataCurveView = ViewBindings.findChildViewById(rootView, id);
      if (altitudeDataCurveView == null) {
        break missingId;
      }

      id = R.id.aveSpeedDataCurveView;
      RideBikeRealTimeDataView aveSpeedDataCurveView = ViewBindings.findChildViewById(rootView, id);
      if (aveSpeedDataCurveView == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageButton backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bigSpeedRpmMileageLayout;
      FrameLayout bigSpeedRpmMileageLayout = ViewBindings.findChildViewById(rootView, id);
      if (bigSpeedRpmMileageLayout == null) {
        break missingId;
      }

      id = R.id.bikeAndSensorLayout;
      FrameLayout bikeAndSensorLayout = ViewBindings.findChildViewById(rootView, id);
      if (bikeAndSensorLayout == null) {
        break missingId;
      }

      id = R.id.bikeTypeTv;
      TextView bikeTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (bikeTypeTv == null) {
        break missingId;
      }

      // The id resource is car_map while the variable is carMap. A lookup of an id named carMap
      // would find nothing here.
      id = R.id.car_map;
      MapView carMap = ViewBindings.findChildViewById(rootView, id);
      if (carMap == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.dipAngleDataCurveView;
      RideBikeRealTimeDataView dipAngleDataCurveView = ViewBindings.findChildViewById(rootView, id);
      if (dipAngleDataCurveView == null) {
        break missingId;
      }

      id = R.id.gpsSpeedDataCurveView;
      RideBikeRealTimeDataView gpsSpeedDataCurveView = ViewBindings.findChildViewById(rootView, id);
      if (gpsSpeedDataCurveView == null) {
        break missingId;
      }

      id = R.id.lateralAccelerationDataCurveView;
      RideBikeRealTimeDataView lateralAccelerationDataCurveView = ViewBindings.findChildViewById(rootView, id);
      if (lateralAccelerationDataCurveView == null) {
        break missingId;
      }

      id = R.id.leftTitleTv;
      TextView leftTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTitleTv == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.mapLayoutMaskView;
      View mapLayoutMaskView = ViewBindings.findChildViewById(rootView, id);
      if (mapLayoutMaskView == null) {
        break missingId;
      }

      id = R.id.mileageDataCurveView;
      RideBikeRealTimeDataView mileageDataCurveView = ViewBindings.findChildViewById(rootView, id);
      if (mileageDataCurveView == null) {
        break missingId;
      }

      id = R.id.moveToCurLocationImgView;
      ImageView moveToCurLocationImgView = ViewBindings.findChildViewById(rootView, id);
      if (moveToCurLocationImgView == null) {
        break missingId;
      }

      id = R.id.rideBikeMapContainer;
      ScrollerFrameLayout rideBikeMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (rideBikeMapContainer == null) {
        break missingId;
      }

      id = R.id.rideDataCurveLayout;
      FrameLayout rideDataCurveLayout = ViewBindings.findChildViewById(rootView, id);
      if (rideDataCurveLayout == null) {
        break missingId;
      }

      id = R.id.rideDataCurvePauseMaskView;
      View rideDataCurvePauseMaskView = ViewBindings.findChildViewById(rootView, id);
      if (rideDataCurvePauseMaskView == null) {
        break missingId;
      }

      id = R.id.rideDataLayout;
      LinearLayout rideDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (rideDataLayout == null) {
        break missingId;
      }

      id = R.id.rideDataLayoutTtitleRectangle;
      View rideDataLayoutTtitleRectangle = ViewBindings.findChildViewById(rootView, id);
      if (rideDataLayoutTtitleRectangle == null) {
        break missingId;
      }

      id = R.id.rideLeftOperationBtn;
      TextView rideLeftOperationBtn = ViewBindings.findChildViewById(rootView, id);
      if (rideLeftOperationBtn == null) {
        break missingId;
      }

      id = R.id.rideModeTv;
      TextView rideModeTv = ViewBindings.findChildViewById(rootView, id);
      if (rideModeTv == null) {
        break missingId;
      }

      id = R.id.rideOperationBtnLayout;
      LinearLayout rideOperationBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (rideOperationBtnLayout == null) {
        break missingId;
      }

      id = R.id.rideRightOperationBtn;
      TextView rideRightOperationBtn = ViewBindings.findChildViewById(rootView, id);
      if (rideRightOperationBtn == null) {
        break missingId;
      }

      id = R.id.ridingTitleBarLayout;
      FrameLayout ridingTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (ridingTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.rightTitleIcon;
      ImageButton rightTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleIcon == null) {
        break missingId;
      }

      id = R.id.rightTitleTv;
      TextView rightTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleTv == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is the root itself. The cast throws
      // ClassCastException if the root is not a FrameLayout. id still holds rightTitleTv's value,
      // but that never reaches the message, because the next step assigns id before any break.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.rpmDataCurveView;
      RideBikeRealTimeDataView rpmDataCurveView = ViewBindings.findChildViewById(rootView, id);
      if (rpmDataCurveView == null) {
        break missingId;
      }

      id = R.id.setTargetLocationBtn;
      TextView setTargetLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (setTargetLocationBtn == null) {
        break missingId;
      }

      id = R.id.slopeDataCurveView;
      RideBikeRealTimeDataView slopeDataCurveView = ViewBindings.findChildViewById(rootView, id);
      if (slopeDataCurveView == null) {
        break missingId;
      }

      id = R.id.smallGpsSpeedLabelTv;
      TextView smallGpsSpeedLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (smallGpsSpeedLabelTv == null) {
        break missingId;
      }

      id = R.id.smallGpsSpeedValueTv;
      TextView smallGpsSpeedValueTv = ViewBindings.findChildViewById(rootView, id);
      if (smallGpsSpeedValueTv == null) {
        break missingId;
      }

      id = R.id.smallMileageLabelTv;
      TextView smallMileageLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (smallMileageLabelTv == null) {
        break missingId;
      }

      id = R.id.smallMileageValueTv;
      TextView smallMileageValueTv = ViewBindings.findChildViewById(rootView, id);
      if (smallMileageValueTv == null) {
        break missingId;
      }

      id = R.id.smallRpmLabelTv;
      TextView smallRpmLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (smallRpmLabelTv == null) {
        break missingId;
      }

      id = R.id.smallRpmValueTv;
      TextView smallRpmValueTv = ViewBindings.findChildViewById(rootView, id);
      if (smallRpmValueTv == null) {
        break missingId;
      }

      id = R.id.smallSpeedLabelTv;
      TextView smallSpeedLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (smallSpeedLabelTv == null) {
        break missingId;
      }

      // The only ConstraintLayout in the binding. As with every lookup here, only null is checked
      // and nesting is not, so the view may sit at any depth under the root.
      id = R.id.smallSpeedRpmMileageLayout;
      ConstraintLayout smallSpeedRpmMileageLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallSpeedRpmMileageLayout == null) {
        break missingId;
      }

      id = R.id.smallSpeedValueTv;
      TextView smallSpeedValueTv = ViewBindings.findChildViewById(rootView, id);
      if (smallSpeedValueTv == null) {
        break missingId;
      }

      id = R.id.speedDataCurveView;
      RideBikeRealTimeDataView speedDataCurveView = ViewBindings.findChildViewById(rootView, id);
      if (speedDataCurveView == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all 45 looked-up views were
      // found.
      id = R.id.targetPointImgView;
      SelectLocationImageView targetPointImgView = ViewBindings.findChildViewById(rootView, id);
      if (targetPointImgView == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field. It already passed the same cast for
      // rootLayout, so this cast cannot fail. The arguments follow the constructor's parameter
      // order exactly.
      return new AeroRidingBikeActivityBinding((FrameLayout) rootView, accelerationDataCurveView,
          aeroRpmSensorImg, aeroSpeedSensorImg, altitudeDataCurveView, aveSpeedDataCurveView,
          backIcon, bigSpeedRpmMileageLayout, bikeAndSensorLayout, bikeTypeTv, carMap,
          contentScrollView, dipAngleDataCurveView, gpsSpeedDataCurveView,
          lateralAccelerationDataCurveView, leftTitleTv, mapLayout, mapLayoutMaskView,
          mileageDataCurveView, moveToCurLocationImgView, rideBikeMapContainer,
          rideDataCurveLayout, rideDataCurvePauseMaskView, rideDataLayout,
          rideDataLayoutTtitleRectangle, rideLeftOperationBtn, rideModeTv, rideOperationBtnLayout,
          rideRightOperationBtn, ridingTitleBarLayout, rightTitleIcon, rightTitleTv, rootLayout,
          rpmDataCurveView, setTargetLocationBtn, slopeDataCurveView, smallGpsSpeedLabelTv,
          smallGpsSpeedValueTv, smallMileageLabelTv, smallMileageValueTv, smallRpmLabelTv,
          smallRpmValueTv, smallSpeedLabelTv, smallSpeedRpmMileageLayout, smallSpeedValueTv,
          speedDataCurveView, targetPointImgView);
    }
    // Reached only through a break. getResourceName turns the numeric id into a full name of the
    // form package:id/entry, for example one ending in id/car_map when the map view is missing. An
    // id unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is created. If the root came from inflate with attachToParent true, it stays
    // attached to the parent after this throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
