/*
 * Connects NiuStatesMainFragmentNew's view fields to views in its inflated layout, and releases
 * them again. The constructor looks up each view by resource id in source and writes it into the
 * matching field on the fragment, failing at the first id that is missing. unbind clears the same
 * fields in the same order and can run only once, because it first nulls its own reference to the
 * fragment. Fields of ViewStub type hold the stubs themselves, not the layouts they inflate into.
 */
package com.vallaren.cloud.niustatus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.niustatus.view.AdsCardContainer;
import com.vallaren.cloud.niustatus.view.BatteryStatusLayout;
import com.vallaren.cloud.niustatus.view.MessageCardContainer;
import com.vallaren.cloud.niustatus.view.NearbyShopCardView;
import com.vallaren.cloud.niustatus.view.NiuStatusCardStretchLayout;
import com.vallaren.cloud.view.NotifycationImgView;
import com.vallaren.cloud.view.pulltorefresh.PtrNiuFrameLayout;

public class NiuStatesMainFragmentNew_ViewBinding implements Unbinder {
  private NiuStatesMainFragmentNew target;

  /**
   * Must run on the main thread, as the annotation marks, after the fragment's layout has been
   * inflated into source. Every lookup is required, so a layout missing any of these ids aborts
   * binding with IllegalStateException.
   */
  @UiThread
  public NiuStatesMainFragmentNew_ViewBinding(NiuStatesMainFragmentNew target, View source) {
    this.target = target;

    // car_scoll_img, tou_id and have_fortification_ll are bound with findRequiredView and typed as
    // plain View, so no cast is checked for them. The others are cast to the class given and fail
    // if the view in the layout has another type.
    target.car_scoll_img = Utils.findRequiredView(source, R.id.car_scoll_img, "field 'car_scoll_img'");
    target.execute_action = Utils.findRequiredViewAsType(source, R.id.execute_action, "field 'execute_action'", LinearLayout.class);
    target.execute_action_timer = Utils.findRequiredViewAsType(source, R.id.execute_action_timer, "field 'execute_action_timer'", TextView.class);
    target.execute_action_tip = Utils.findRequiredViewAsType(source, R.id.execute_action_tip, "field 'execute_action_tip'", TextView.class);
    target.car_title_rl = Utils.findRequiredViewAsType(source, R.id.car_title_rl, "field 'car_title_rl'", RelativeLayout.class);
    target.car_name = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'car_name'", TextView.class);
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    target.carBgImg = Utils.findRequiredViewAsType(source, R.id.carBgImg, "field 'carBgImg'", ImageView.class);
    target.carBgChargingImg = Utils.findRequiredViewAsType(source, R.id.carBgChargingImg, "field 'carBgChargingImg'", ImageView.class);
    target.car_img = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'car_img'", ImageView.class);
    target.unrecognizedCarTip = Utils.findRequiredViewAsType(source, R.id.unrecognizedCarTip, "field 'unrecognizedCarTip'", TextView.class);
    // These are custom view classes from the niustatus.view package, so the layout must declare
    // these exact classes, or subclasses of them, at these ids for the cast to succeed.
    target.batteryStatusLayout = Utils.findRequiredViewAsType(source, R.id.batteryStatusLayout, "field 'batteryStatusLayout'", BatteryStatusLayout.class);
    // The field name and the id differ here (messageId from message_id), as with lvsStretch and
    // ptrFrame below; the description string uses the field name, so error messages name the field
    // rather than the id.
    target.messageId = Utils.findRequiredViewAsType(source, R.id.message_id, "field 'messageId'", NotifycationImgView.class);
    target.car_message_id = Utils.findRequiredViewAsType(source, R.id.car_message_id, "field 'car_message_id'", NotifycationImgView.class);
    // Typed as ViewStub, so the field keeps a reference to the stub itself. Once a stub is
    // inflated it removes itself from the view hierarchy, and the field still points to the
    // detached stub.
    target.batteryLowCardStubView = Utils.findRequiredViewAsType(source, R.id.batteryLowCardStubView, "field 'batteryLowCardStubView'", ViewStub.class);
    target.lvsStretch = Utils.findRequiredViewAsType(source, R.id.lvs_stretch, "field 'lvsStretch'", NiuStatusCardStretchLayout.class);
    target.tou_id = Utils.findRequiredView(source, R.id.tou_id, "field 'tou_id'");
    target.messageCardContainer = Utils.findRequiredViewAsType(source, R.id.messageCardContainer, "field 'messageCardContainer'", MessageCardContainer.class);
    // Stubs for further cards; the same ViewStub rule applies to each of them.
    target.mapCardStubView = Utils.findRequiredViewAsType(source, R.id.mapCardStubView, "field 'mapCardStubView'", ViewStub.class);
    target.weatherCardLayout = Utils.findRequiredViewAsType(source, R.id.weatherCardLayout, "field 'weatherCardLayout'", LinearLayout.class);
    target.cyclingTrackCardStubView = Utils.findRequiredViewAsType(source, R.id.cyclingTrackCardStubView, "field 'cyclingTrackCardStubView'", ViewStub.class);
    target.cyclingStatsCardStubView = Utils.findRequiredViewAsType(source, R.id.cyclingStatsCardStubView, "field 'cyclingStatsCardStubView'", ViewStub.class);
    target.rankingListCardStubView = Utils.findRequiredViewAsType(source, R.id.rankingListCardStubView, "field 'rankingListCardStubView'", ViewStub.class);
    target.batteryHealthCardStubView = Utils.findRequiredViewAsType(source, R.id.batteryHealthCardStubView, "field 'batteryHealthCardStubView'", ViewStub.class);
    // Unlike the stubs around them, these two card containers are ordinary views, present in the
    // layout from the start.
    target.adsCardContainer = Utils.findRequiredViewAsType(source, R.id.adsCardContainer, "field 'adsCardContainer'", AdsCardContainer.class);
    target.nearbyShopCardLayout = Utils.findRequiredViewAsType(source, R.id.nearbyShopCardLayout, "field 'nearbyShopCardLayout'", NearbyShopCardView.class);
    target.tutorialCardStubView = Utils.findRequiredViewAsType(source, R.id.tutorialCardStubView, "field 'tutorialCardStubView'", ViewStub.class);
    target.cardSettingTxt = Utils.findRequiredViewAsType(source, R.id.cardSettingTxt, "field 'cardSettingTxt'", TextView.class);
    target.locked_ll = Utils.findRequiredViewAsType(source, R.id.locked_ll, "field 'locked_ll'", LinearLayout.class);
    target.locked_image = Utils.findRequiredViewAsType(source, R.id.locked_image, "field 'locked_image'", ImageView.class);
    target.locked_text = Utils.findRequiredViewAsType(source, R.id.locked_text, "field 'locked_text'", TextView.class);
    target.have_fortification_ll = Utils.findRequiredView(source, R.id.have_fortification_ll, "field 'have_fortification_ll'");
    target.have_fortification_text = Utils.findRequiredViewAsType(source, R.id.have_fortification_text, "field 'have_fortification_text'", TextView.class);
    target.have_fortification_image = Utils.findRequiredViewAsType(source, R.id.have_fortification_image, "field 'have_fortification_image'", ImageView.class);
    // Bound from R.id.card_list_refresh, an id whose name does not match the field.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.card_list_refresh, "field 'ptrFrame'", PtrNiuFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NiuStatesMainFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first is what makes a second call fail at the check
    // above.
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree, so the fields must
    // not be used after unbind until a new binding is made.
    target.car_scoll_img = null;
    target.execute_action = null;
    target.execute_action_timer = null;
    target.execute_action_tip = null;
    target.car_title_rl = null;
    target.car_name = null;
    target.center_title = null;
    target.carBgImg = null;
    target.carBgChargingImg = null;
    target.car_img = null;
    target.unrecognizedCarTip = null;
    target.batteryStatusLayout = null;
    target.messageId = null;
    target.car_message_id = null;
    target.batteryLowCardStubView = null;
    target.lvsStretch = null;
    target.tou_id = null;
    target.messageCardContainer = null;
    target.mapCardStubView = null;
    target.weatherCardLayout = null;
    target.cyclingTrackCardStubView = null;
    target.cyclingStatsCardStubView = null;
    target.rankingListCardStubView = null;
    target.batteryHealthCardStubView = null;
    target.adsCardContainer = null;
    target.nearbyShopCardLayout = null;
    target.tutorialCardStubView = null;
    target.cardSettingTxt = null;
    target.locked_ll = null;
    target.locked_image = null;
    target.locked_text = null;
    target.have_fortification_ll = null;
    target.have_fortification_text = null;
    target.have_fortification_image = null;
    target.ptrFrame = null;
  }
}
