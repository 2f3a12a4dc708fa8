/*
 * Wraps the lose_report_battery_location_activity layout, whose root is a RelativeLayout, and
 * hands out typed references to its labels, signal icons, time and address fields, image views and
 * bottom card. Callers get an instance from either inflate overload, which inflates the layout and
 * then runs bind, or by calling bind directly on a view already inflated from that layout. bind
 * resolves each listed child id once, in a fixed order, and every public field is final, so the
 * references stay the same for the life of the binding. A layout lacking any of the expected ids
 * makes bind throw instead of returning a partial binding.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LoseReportBatteryLocationActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView batteryUsingCarLabel;

  @NonNull
  public final TextView batteryUsingCarTv;

  @NonNull
  public final TextView batteryUsingPersonLabel;

  @NonNull
  public final TextView batteryUsingPersonTv;

  @NonNull
  public final ImageButton goBack;

  @NonNull
  public final ImageView gpsSignalImg;

  @NonNull
  public final TextView gpsTime;

  @NonNull
  public final ImageView gsmSignalImg;

  @NonNull
  public final TextView gsmTime;

  @NonNull
  public final CardView mapBottomLayout;

  @NonNull
  public final LinearLayout mapBottomLayoutLeftChild;

  @NonNull
  public final ImageView moveBatteryToCenterImgView;

  @NonNull
  public final ImageView movePersonToCenterImgView;

  @NonNull
  public final TextView phoneNumLabel;

  @NonNull
  public final TextView phoneNumTv;

  @NonNull
  public final TextView positionAddressTv;

  @NonNull
  public final TextView positionTimeTv;

  /**
   * bind does not look this up by id. It casts the root view itself into this field, so this field
   * and getRoot refer to the same RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout rootContentView;

  @NonNull
  public final LinearLayout titleBarLayout;

  /**
   * Only bind calls this, after all eighteen id lookups have returned non-null, so every argument
   * is already checked.
   */
  private LoseReportBatteryLocationActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView batteryUsingCarLabel, @NonNull TextView batteryUsingCarTv,
      @NonNull TextView batteryUsingPersonLabel, @NonNull TextView batteryUsingPersonTv,
      @NonNull ImageButton goBack, @NonNull ImageView gpsSignalImg, @NonNull TextView gpsTime,
      @NonNull ImageView gsmSignalImg, @NonNull TextView gsmTime, @NonNull CardView mapBottomLayout,
      @NonNull LinearLayout mapBottomLayoutLeftChild,
      @NonNull ImageView moveBatteryToCenterImgView,
      @NonNull ImageView movePersonToCenterImgView, @NonNull TextView phoneNumLabel,
      @NonNull TextView phoneNumTv, @NonNull TextView positionAddressTv,
      @NonNull TextView positionTimeTv, @NonNull RelativeLayout rootContentView,
      @NonNull LinearLayout titleBarLayout) {
    this.rootView = rootView;
    this.batteryUsingCarLabel = batteryUsingCarLabel;
    this.batteryUsingCarTv = batteryUsingCarTv;
    this.batteryUsingPersonLabel = batteryUsingPersonLabel;
    this.batteryUsingPersonTv = batteryUsingPersonTv;
    this.goBack = goBack;
    this.gpsSignalImg = gpsSignalImg;
    this.gpsTime = gpsTime;
    this.gsmSignalImg = gsmSignalImg;
    this.gsmTime = gsmTime;
    this.mapBottomLayout = mapBottomLayout;
    this.mapBottomLayoutLeftChild = mapBottomLayoutLeftChild;
    this.moveBatteryToCenterImgView = moveBatteryToCenterImgView;
    this.movePersonToCenterImgView = movePersonToCenterImgView;
    this.phoneNumLabel = phoneNumLabel;
    this.phoneNumTv = phoneNumTv;
    this.positionAddressTv = positionAddressTv;
    this.positionTimeTv = positionTimeTv;
    this.rootContentView = rootContentView;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no parent-derived layout params and is not
   * attached anywhere. The caller must attach getRoot itself.
   */
  @NonNull
  public static LoseReportBatteryLocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false even when attaching. With true, it would return parent
   * instead of the layout's own root, and bind would search and cast the wrong view. Here parent
   * only supplies layout params, and addView attaches the root afterwards. parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static LoseReportBatteryLocationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lose_report_battery_location_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup, the id being tried is stored in id, so when a lookup returns null the
   * break leaves id naming exactly the absent view. rootView must be this layout's RelativeLayout
   * root, or the casts fail with ClassCastException.
   */
  @NonNull
  public static LoseReportBatteryLocationActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // This is a labeled block. Each null check breaks out of it, skipping the constructor call and
    // falling through to the error path below. Only the full success path returns from inside it.
    missingId: {
      id = R.id.batteryUsingCarLabel;
      TextView batteryUsingCarLabel = ViewBindings.findChildViewById(rootView, id);
      if (batteryUsingCarLabel == null) {
        break missingId;
      }

      id = R.id.batteryUsingCarTv;
      TextView batteryUsingCarTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryUsingCarTv == null) {
        break missingId;
      }

      id = R.id.batteryUsingPersonLabel;
      TextView batteryUsingPersonLabel = ViewBindings.findChildViewById(rootView, id);
      if (batteryUsingPersonLabel == null) {
        break missingId;
      }

      id = R.id.batteryUsingPersonTv;
      TextView batteryUsingPersonTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryUsingPersonTv == null) {
        break missingId;
      }

      id = R.id.goBack;
      ImageButton goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.gpsSignalImg;
      ImageView gpsSignalImg = ViewBindings.findChildViewById(rootView, id);
      if (gpsSignalImg == null) {
        break missingId;
      }

      // The resource id here is gps_time while the field is gpsTime. gsm_time and gsmTime follow
      // the same pattern.
      id = R.id.gps_time;
      TextView gpsTime = ViewBindings.findChildViewById(rootView, id);
      if (gpsTime == null) {
        break missingId;
      }

      id = R.id.gsmSignalImg;
      ImageView gsmSignalImg = ViewBindings.findChildViewById(rootView, id);
      if (gsmSignalImg == null) {
        break missingId;
      }

      id = R.id.gsm_time;
      TextView gsmTime = ViewBindings.findChildViewById(rootView, id);
      if (gsmTime == null) {
        break missingId;
      }

      id = R.id.mapBottomLayout;
      CardView mapBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapBottomLayout == null) {
        break missingId;
      }

      id = R.id.mapBottomLayoutLeftChild;
      LinearLayout mapBottomLayoutLeftChild = ViewBindings.findChildViewById(rootView, id);
      if (mapBottomLayoutLeftChild == null) {
        break missingId;
      }

      id = R.id.moveBatteryToCenterImgView;
      ImageView moveBatteryToCenterImgView = ViewBindings.findChildViewById(rootView, id);
      if (moveBatteryToCenterImgView == null) {
        break missingId;
      }

      id = R.id.movePersonToCenterImgView;
      ImageView movePersonToCenterImgView = ViewBindings.findChildViewById(rootView, id);
      if (movePersonToCenterImgView == null) {
        break missingId;
      }

      id = R.id.phoneNumLabel;
      TextView phoneNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumLabel == null) {
        break missingId;
      }

      id = R.id.phoneNumTv;
      TextView phoneNumTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumTv == null) {
        break missingId;
      }

      id = R.id.positionAddressTv;
      TextView positionAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (positionAddressTv == null) {
        break missingId;
      }

      id = R.id.positionTimeTv;
      TextView positionTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (positionTimeTv == null) {
        break missingId;
      }

      // This is taken from the root itself rather than searched for, so it can never be missing.
      // The cast runs before the titleBarLayout lookup.
      RelativeLayout rootContentView = (RelativeLayout) rootView;

      id = R.id.titleBarLayout;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      return new LoseReportBatteryLocationActivityBinding((RelativeLayout) rootView,
          batteryUsingCarLabel, batteryUsingCarTv, batteryUsingPersonLabel, batteryUsingPersonTv,
          goBack, gpsSignalImg, gpsTime, gsmSignalImg, gsmTime, mapBottomLayout,
          mapBottomLayoutLeftChild, moveBatteryToCenterImgView, movePersonToCenterImgView,
          phoneNumLabel, phoneNumTv, positionAddressTv, positionTimeTv, rootContentView,
          titleBarLayout);
    }
    // This is reached only through a break. getResourceName turns the int id into a
    // package:type/entry name. For example, if gps_time is missing, id still holds R.id.gps_time
    // and the message ends with :id/gps_time.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException at bind time, never as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
