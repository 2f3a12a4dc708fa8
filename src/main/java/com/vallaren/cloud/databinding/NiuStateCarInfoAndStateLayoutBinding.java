/*
 * Binds the twenty-one views of the car info and state layout to typed fields, so callers can
 * reach them without their own findViewById calls. inflate puts the layout's views straight into a
 * parent the caller supplies, then hands that parent to bind. bind looks up each child by id and
 * either builds an instance with every reference filled or throws, naming the first id it could
 * not find. Every field is final and is set once by the private constructor, which only bind
 * calls. Three fields are ViewStub placeholders whose content this binding does not cover.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.niustatus.view.LordaZoStateView;
import com.vallaren.cloud.main.niustatus.view.CarChargingParticleAnimView;
import com.vallaren.cloud.main.niustatus.view.CarStateBatteryChargeView2;
import com.vallaren.cloud.main.niustatus.view.CarStateBgAnimView2;
import com.vallaren.cloud.main.niustatus.view.CarStateGpsGsmView2;
import com.vallaren.cloud.main.niustatus.view.CarStateIconButton;
import com.vallaren.cloud.main.niustatus.view.NiuStateCarImageView;

import java.util.Objects;

public final class NiuStateCarInfoAndStateLayoutBinding implements ViewBinding {
  /**
   * The view handed to bind. For a binding made by inflate, this is the caller's parent container,
   * not a view created by the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Holds the stub object itself. Once a ViewStub is inflated it removes itself from the
   * hierarchy, so this reference then points at a detached view rather than at the inflated
   * content.
   */
  @NonNull
  public final ViewStub aeroBikeInfoAndStatusStubView;

  @NonNull
  public final ViewStub aeroSwStatusStubView;

  @NonNull
  public final CarStateIconButton alertStateIconView;

  @NonNull
  public final AppCompatTextView alertStateLabelView;

  @NonNull
  public final LordaZoStateView bleStateView;

  @NonNull
  public final CarChargingParticleAnimView carChargingParticleAnimView;

  @NonNull
  public final NiuStateCarImageView carImageView;

  @NonNull
  public final LinearLayout carOperationBtnLayout;

  @NonNull
  public final LinearLayout carSignalLayout;

  @NonNull
  public final CarStateBatteryChargeView2 carStateBatteryChargeView;

  @NonNull
  public final CarStateBgAnimView2 carStateBgAnimView;

  @NonNull
  public final CarStateGpsGsmView2 carStateGpsGsmView;

  @NonNull
  public final FrameLayout carStateMessageLayout;

  @NonNull
  public final AppCompatTextView carStateMessageTv;

  @NonNull
  public final CarStateIconButton cushionStateIconView;

  @NonNull
  public final AppCompatTextView cushionStateLabelView;

  @NonNull
  public final AppCompatTextView estimatedMileageValueTv;

  @NonNull
  public final AppCompatTextView guestExpireTimeLabel;

  @NonNull
  public final CarStateIconButton powerStateIconView;

  @NonNull
  public final AppCompatTextView powerStateLabelView;

  @NonNull
  public final ViewStub smartServiceExpiredStubView;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null. It does no checks of its own and only stores the references.
   */
  private NiuStateCarInfoAndStateLayoutBinding(@NonNull View rootView,
      @NonNull ViewStub aeroBikeInfoAndStatusStubView, @NonNull ViewStub aeroSwStatusStubView,
      @NonNull CarStateIconButton alertStateIconView, @NonNull AppCompatTextView alertStateLabelView,
      @NonNull LordaZoStateView bleStateView,
      @NonNull CarChargingParticleAnimView carChargingParticleAnimView,
      @NonNull NiuStateCarImageView carImageView, @NonNull LinearLayout carOperationBtnLayout,
      @NonNull LinearLayout carSignalLayout,
      @NonNull CarStateBatteryChargeView2 carStateBatteryChargeView,
      @NonNull CarStateBgAnimView2 carStateBgAnimView,
      @NonNull CarStateGpsGsmView2 carStateGpsGsmView,
      @NonNull FrameLayout carStateMessageLayout, @NonNull AppCompatTextView carStateMessageTv,
      @NonNull CarStateIconButton cushionStateIconView,
      @NonNull AppCompatTextView cushionStateLabelView,
      @NonNull AppCompatTextView estimatedMileageValueTv,
      @NonNull AppCompatTextView guestExpireTimeLabel,
      @NonNull CarStateIconButton powerStateIconView,
      @NonNull AppCompatTextView powerStateLabelView,
      @NonNull ViewStub smartServiceExpiredStubView) {
    this.rootView = rootView;
    this.aeroBikeInfoAndStatusStubView = aeroBikeInfoAndStatusStubView;
    this.aeroSwStatusStubView = aeroSwStatusStubView;
    this.alertStateIconView = alertStateIconView;
    this.alertStateLabelView = alertStateLabelView;
    this.bleStateView = bleStateView;
    this.carChargingParticleAnimView = carChargingParticleAnimView;
    this.carImageView = carImageView;
    this.carOperationBtnLayout = carOperationBtnLayout;
    this.carSignalLayout = carSignalLayout;
    this.carStateBatteryChargeView = carStateBatteryChargeView;
    this.carStateBgAnimView = carStateBgAnimView;
    this.carStateGpsGsmView = carStateGpsGsmView;
    this.carStateMessageLayout = carStateMessageLayout;
    this.carStateMessageTv = carStateMessageTv;
    this.cushionStateIconView = cushionStateIconView;
    this.cushionStateLabelView = cushionStateLabelView;
    this.estimatedMileageValueTv = estimatedMileageValueTv;
    this.guestExpireTimeLabel = guestExpireTimeLabel;
    this.powerStateIconView = powerStateIconView;
    this.powerStateLabelView = powerStateLabelView;
    this.smartServiceExpiredStubView = smartServiceExpiredStubView;
  }

  /**
   * Returns the same object that was passed to bind. For a binding made by inflate, this is the
   * parent container, which also keeps any children it had before.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a real parent because the layout's views are inflated directly into it, and that
   * parent is what gets bound and later returned by getRoot.
   */
  @NonNull
  public static NiuStateCarInfoAndStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is "parent", before the inflater
    // runs without a container.
    Objects.requireNonNull(parent, "parent");
    // The two-argument LayoutInflater.inflate attaches to a non-null root, so the layout's
    // children are inside parent after this line. Calling this method twice on the same parent
    // adds a second copy of them.
    inflater.inflate(R.layout.niu_state_car_info_and_state_layout, parent);
    // The lookups are rooted at the container, so if parent already held an older copy of these
    // views, findChildViewById walks children in order and can return the older view with a
    // matching id.
    return bind(parent);
  }

  /**
   * Can also be called directly on any view that already contains these children; it never
   * inflates anything itself.
   */
  @NonNull
  public static NiuStateCarInfoAndStateLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets every failed lookup jump to the single error path below, with id
    // still holding the resource that failed. Reaching the return inside the block means all
    // twenty-one lookups succeeded.
    missingId: {
      id = R.id.aeroBikeInfoAndStatusStubView;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and finds nothing if rootView is not a ViewGroup. The result is cast to the declared type
      // at this assignment, so a view with the right id but another class throws
      // ClassCastException instead of the missing-view error.
      ViewStub aeroBikeInfoAndStatusStubView = ViewBindings.findChildViewById(rootView, id);
      if (aeroBikeInfoAndStatusStubView == null) {
        break missingId;
      }

      id = R.id.aeroSwStatusStubView;
      ViewStub aeroSwStatusStubView = ViewBindings.findChildViewById(rootView, id);
      if (aeroSwStatusStubView == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are absent the message names only the
      // earliest. For example, if both alertStateIconView and smartServiceExpiredStubView are
      // missing, the error names alertStateIconView.
      id = R.id.alertStateIconView;
      CarStateIconButton alertStateIconView = ViewBindings.findChildViewById(rootView, id);
      if (alertStateIconView == null) {
        break missingId;
      }

      id = R.id.alertStateLabelView;
      AppCompatTextView alertStateLabelView = ViewBindings.findChildViewById(rootView, id);
      if (alertStateLabelView == null) {
        break missingId;
      }

      id = R.id.bleStateView;
      LordaZoStateView bleStateView = ViewBindings.findChildViewById(rootView, id);
      if (bleStateView == null) {
        break missingId;
      }

      id = R.id.carChargingParticleAnimView;
      CarChargingParticleAnimView carChargingParticleAnimView = ViewBindings.findChildViewById(rootView, id);
      if (carChargingParticleAnimView == null) {
        break missingId;
      }

      id = R.id.carImageView;
      NiuStateCarImageView carImageView = ViewBindings.findChildViewById(rootView, id);
      if (carImageView == null) {
        break missingId;
      }

      id = R.id.carOperationBtnLayout;
      LinearLayout carOperationBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (carOperationBtnLayout == null) {
        break missingId;
      }

      id = R.id.carSignalLayout;
      LinearLayout carSignalLayout = ViewBindings.findChildViewById(rootView, id);
      if (carSignalLayout == null) {
        break missingId;
      }

      id = R.id.carStateBatteryChargeView;
      CarStateBatteryChargeView2 carStateBatteryChargeView = ViewBindings.findChildViewById(rootView, id);
      if (carStateBatteryChargeView == null) {
        break missingId;
      }

      id = R.id.carStateBgAnimView;
      CarStateBgAnimView2 carStateBgAnimView = ViewBindings.findChildViewById(rootView, id);
      if (carStateBgAnimView == null) {
        break missingId;
      }

      id = R.id.carStateGpsGsmView;
      CarStateGpsGsmView2 carStateGpsGsmView = ViewBindings.findChildViewById(rootView, id);
      if (carStateGpsGsmView == null) {
        break missingId;
      }

      id = R.id.carStateMessageLayout;
      FrameLayout carStateMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carStateMessageLayout == null) {
        break missingId;
      }

      id = R.id.carStateMessageTv;
      AppCompatTextView carStateMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (carStateMessageTv == null) {
        break missingId;
      }

      id = R.id.cushionStateIconView;
      CarStateIconButton cushionStateIconView = ViewBindings.findChildViewById(rootView, id);
      if (cushionStateIconView == null) {
        break missingId;
      }

      id = R.id.cushionStateLabelView;
      AppCompatTextView cushionStateLabelView = ViewBindings.findChildViewById(rootView, id);
      if (cushionStateLabelView == null) {
        break missingId;
      }

      id = R.id.estimatedMileageValueTv;
      AppCompatTextView estimatedMileageValueTv = ViewBindings.findChildViewById(rootView, id);
      if (estimatedMileageValueTv == null) {
        break missingId;
      }

      id = R.id.guestExpireTimeLabel;
      AppCompatTextView guestExpireTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestExpireTimeLabel == null) {
        break missingId;
      }

      id = R.id.powerStateIconView;
      CarStateIconButton powerStateIconView = ViewBindings.findChildViewById(rootView, id);
      if (powerStateIconView == null) {
        break missingId;
      }

      id = R.id.powerStateLabelView;
      AppCompatTextView powerStateLabelView = ViewBindings.findChildViewById(rootView, id);
      if (powerStateLabelView == null) {
        break missingId;
      }

      // bind must run while this stub is still in the hierarchy. After the stub is inflated its id
      // is gone unless the inflated view carries the same id, and this lookup then fails.
      id = R.id.smartServiceExpiredStubView;
      ViewStub smartServiceExpiredStubView = ViewBindings.findChildViewById(rootView, id);
      if (smartServiceExpiredStubView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Neighbours such as
      // carOperationBtnLayout and carSignalLayout share a type, so swapping them would still
      // compile and wire the wrong view to a field.
      return new NiuStateCarInfoAndStateLayoutBinding(rootView, aeroBikeInfoAndStatusStubView,
          aeroSwStatusStubView, alertStateIconView, alertStateLabelView, bleStateView,
          carChargingParticleAnimView, carImageView, carOperationBtnLayout, carSignalLayout,
          carStateBatteryChargeView, carStateBgAnimView, carStateGpsGsmView, carStateMessageLayout,
          carStateMessageTv, cushionStateIconView, cushionStateLabelView, estimatedMileageValueTv,
          guestExpireTimeLabel, powerStateIconView, powerStateLabelView, smartServiceExpiredStubView);
    }
    // Only reached through a break, so id is the failed lookup. getResourceName turns it into a
    // full name of the form package:type/entry, so the message is readable instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly built binding is ever returned; the caller gets either a complete instance or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
