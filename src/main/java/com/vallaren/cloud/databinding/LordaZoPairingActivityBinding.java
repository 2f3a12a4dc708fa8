/*
 * Binds the car_ble_pairing_activity layout, giving typed fields for its buttons, labels, image,
 * frame layouts, a LottieAnimationView and two ViewStubs. inflate builds the tree and passes its
 * root to bind, which resolves thirteen children by id in a fixed order and then constructs the
 * instance. rootContentView is the root itself rather than a lookup. If any child is missing, bind
 * throws a NullPointerException naming the first one and returns no binding. The ViewStub fields
 * point at the stubs, not at whatever the stubs later inflate.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vallaren.cloud.R;

public final class LordaZoPairingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callOnlineServiceBtn;

  @NonNull
  public final LinearLayout callOnlineServiceLayout;

  @NonNull
  public final TextView callOnlineServiceTv1;

  @NonNull
  public final TextView laterPairingBtn;

  /**
   * Kept as the ViewStub itself. Once the stub is inflated, Android removes it from its parent, so
   * this field no longer refers to a view in the visible tree. The inflated content must be
   * reached through the value the stub's inflate() returns.
   */
  @NonNull
  public final ViewStub notFoundBleDeviceTipsViewStub;

  @NonNull
  public final ImageView pairingBleImg;

  /**
   * Same object as the private root; no separate view exists for it.
   */
  @NonNull
  public final LinearLayout rootContentView;

  @NonNull
  public final TextView searchBleDeviceBtn;

  @NonNull
  public final FrameLayout searchDeviceAnimLayout;

  /**
   * Typed as LottieAnimationView so animation calls can be made on the field directly without a
   * cast.
   */
  @NonNull
  public final LottieAnimationView searchDeviceAnimView;

  @NonNull
  public final TextView searchDeviceProgressLabel;

  @NonNull
  public final FrameLayout searchDeviceProgressLayout;

  @NonNull
  public final TextView searchDeviceStateTv;

  /**
   * Like notFoundBleDeviceTipsViewStub, this is a stub that leaves the hierarchy when it is
   * inflated.
   */
  @NonNull
  public final ViewStub waitingConfirmViewStub;

  private LordaZoPairingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView callOnlineServiceBtn, @NonNull LinearLayout callOnlineServiceLayout,
      @NonNull TextView callOnlineServiceTv1, @NonNull TextView laterPairingBtn,
      @NonNull ViewStub notFoundBleDeviceTipsViewStub, @NonNull ImageView pairingBleImg,
      @NonNull LinearLayout rootContentView, @NonNull TextView searchBleDeviceBtn,
      @NonNull FrameLayout searchDeviceAnimLayout, @NonNull LottieAnimationView searchDeviceAnimView,
      @NonNull TextView searchDeviceProgressLabel, @NonNull FrameLayout searchDeviceProgressLayout,
      @NonNull TextView searchDeviceStateTv, @NonNull ViewStub waitingConfirmViewStub) {
    this.rootView = rootView;
    this.callOnlineServiceBtn = callOnlineServiceBtn;
    this.callOnlineServiceLayout = callOnlineServiceLayout;
    this.callOnlineServiceTv1 = callOnlineServiceTv1;
    this.laterPairingBtn = laterPairingBtn;
    this.notFoundBleDeviceTipsViewStub = notFoundBleDeviceTipsViewStub;
    this.pairingBleImg = pairingBleImg;
    this.rootContentView = rootContentView;
    this.searchBleDeviceBtn = searchBleDeviceBtn;
    this.searchDeviceAnimLayout = searchDeviceAnimLayout;
    this.searchDeviceAnimView = searchDeviceAnimView;
    this.searchDeviceProgressLabel = searchDeviceProgressLabel;
    this.searchDeviceProgressLayout = searchDeviceProgressLayout;
    this.searchDeviceStateTv = searchDeviceStateTv;
    this.waitingConfirmViewStub = waitingConfirmViewStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LordaZoPairingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LordaZoPairingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the LinearLayout root as the returned view that bind casts.
    View root = inflater.inflate(R.layout.car_ble_pairing_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LordaZoPairingActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break leaves id on the view that was missing. With pairingBleImg absent, for instance, the
    // message names pairingBleImg and the searchDevice views are never looked up.
    missingId: {
      id = R.id.callOnlineServiceBtn;
      TextView callOnlineServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (callOnlineServiceBtn == null) {
        break missingId;
      }

      id = R.id.callOnlineServiceLayout;
      LinearLayout callOnlineServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (callOnlineServiceLayout == null) {
        break missingId;
      }

      id = R.id.callOnlineServiceTv1;
      TextView callOnlineServiceTv1 = ViewBindings.findChildViewById(rootView, id);
      if (callOnlineServiceTv1 == null) {
        break missingId;
      }

      id = R.id.laterPairingBtn;
      TextView laterPairingBtn = ViewBindings.findChildViewById(rootView, id);
      if (laterPairingBtn == null) {
        break missingId;
      }

      // The stub is in the tree only until it is inflated, so bind must run before then or this
      // lookup cannot return the stub.
      id = R.id.notFoundBleDeviceTipsViewStub;
      ViewStub notFoundBleDeviceTipsViewStub = ViewBindings.findChildViewById(rootView, id);
      if (notFoundBleDeviceTipsViewStub == null) {
        break missingId;
      }

      id = R.id.pairingBleImg;
      ImageView pairingBleImg = ViewBindings.findChildViewById(rootView, id);
      if (pairingBleImg == null) {
        break missingId;
      }

      // Assigned from the root without a lookup, so it cannot trigger the missing-view error and
      // needs no change to id.
      LinearLayout rootContentView = (LinearLayout) rootView;

      id = R.id.searchBleDeviceBtn;
      TextView searchBleDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBleDeviceBtn == null) {
        break missingId;
      }

      id = R.id.searchDeviceAnimLayout;
      FrameLayout searchDeviceAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchDeviceAnimLayout == null) {
        break missingId;
      }

      id = R.id.searchDeviceAnimView;
      LottieAnimationView searchDeviceAnimView = ViewBindings.findChildViewById(rootView, id);
      if (searchDeviceAnimView == null) {
        break missingId;
      }

      id = R.id.searchDeviceProgressLabel;
      TextView searchDeviceProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchDeviceProgressLabel == null) {
        break missingId;
      }

      id = R.id.searchDeviceProgressLayout;
      FrameLayout searchDeviceProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchDeviceProgressLayout == null) {
        break missingId;
      }

      id = R.id.searchDeviceStateTv;
      TextView searchDeviceStateTv = ViewBindings.findChildViewById(rootView, id);
      if (searchDeviceStateTv == null) {
        break missingId;
      }

      id = R.id.waitingConfirmViewStub;
      // Same timing rule as the other stub: once waitingConfirmViewStub has inflated, the stub is
      // gone from the tree, so binding must happen before that.
      ViewStub waitingConfirmViewStub = ViewBindings.findChildViewById(rootView, id);
      if (waitingConfirmViewStub == null) {
        break missingId;
      }

      // The cast of the root assumes a LinearLayout root, the same object stored as
      // rootContentView.
      return new LordaZoPairingActivityBinding((LinearLayout) rootView, callOnlineServiceBtn,
          callOnlineServiceLayout, callOnlineServiceTv1, laterPairingBtn,
          notFoundBleDeviceTipsViewStub, pairingBleImg, rootContentView, searchBleDeviceBtn,
          searchDeviceAnimLayout, searchDeviceAnimView, searchDeviceProgressLabel,
          searchDeviceProgressLayout, searchDeviceStateTv, waitingConfirmViewStub);
    }
    // getResourceName turns the saved id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
