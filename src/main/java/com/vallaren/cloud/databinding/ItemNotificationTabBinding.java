/*
 * Binds item_notification_tab to typed fields: the LinearLayout root, an ImageView, a
 * RelativeLayout and four TextViews. inflate inflates the layout and passes its root to bind. bind
 * reuses the root as llMessageAdapterFather and looks up the other six children in a fixed order.
 * The result is a holder of final references, and a missing child ends binding with a
 * NullPointerException naming its ID.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ItemNotificationTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind assigns it from the cast root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout llMessageAdapterFather;

  @NonNull
  public final ImageView niuStateMessageAdapterSkip;

  @NonNull
  public final TextView niuStateMessageAdapterState;

  @NonNull
  public final TextView niuStateMessageAdapterTime;

  @NonNull
  public final RelativeLayout rlCarInfo;

  @NonNull
  public final TextView tvCarSn;

  @NonNull
  public final TextView tvCarType;

  /**
   * Private, so every instance comes from bind with all references checked for null.
   */
  private ItemNotificationTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMessageAdapterFather, @NonNull ImageView niuStateMessageAdapterSkip,
      @NonNull TextView niuStateMessageAdapterState, @NonNull TextView niuStateMessageAdapterTime,
      @NonNull RelativeLayout rlCarInfo, @NonNull TextView tvCarSn, @NonNull TextView tvCarType) {
    this.rootView = rootView;
    this.llMessageAdapterFather = llMessageAdapterFather;
    this.niuStateMessageAdapterSkip = niuStateMessageAdapterSkip;
    this.niuStateMessageAdapterState = niuStateMessageAdapterState;
    this.niuStateMessageAdapterTime = niuStateMessageAdapterTime;
    this.rlCarInfo = rlCarInfo;
    this.tvCarSn = tvCarSn;
    this.tvCarType = tvCarType;
  }

  /**
   * Returns the root LinearLayout, the same object as llMessageAdapterFather.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView throws
   * NullPointerException.
   */
  @NonNull
  public static ItemNotificationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so that inflate returns the new root rather than parent.
    View root = inflater.inflate(R.layout.item_notification_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout fails with ClassCastException on the first line, before any
   * child lookup; after that, the first missing child stops the remaining lookups.
   */
  @NonNull
  public static ItemNotificationTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    LinearLayout llMessageAdapterFather = (LinearLayout) rootView;

    // Reassigned before each lookup, so after a break it holds exactly the failing ID; for
    // example, if rl_car_info is absent, the first three lookups pass and id is R.id.rl_car_info.
    int id;
    missingId: {
      id = R.id.niu_state_message_adapter_skip;
      ImageView niuStateMessageAdapterSkip = ViewBindings.findChildViewById(rootView, id);
      if (niuStateMessageAdapterSkip == null) {
        break missingId;
      }

      id = R.id.niu_state_message_adapter_state;
      TextView niuStateMessageAdapterState = ViewBindings.findChildViewById(rootView, id);
      if (niuStateMessageAdapterState == null) {
        break missingId;
      }

      id = R.id.niu_state_message_adapter_time;
      TextView niuStateMessageAdapterTime = ViewBindings.findChildViewById(rootView, id);
      if (niuStateMessageAdapterTime == null) {
        break missingId;
      }

      id = R.id.rl_car_info;
      RelativeLayout rlCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlCarInfo == null) {
        break missingId;
      }

      id = R.id.tv_car_sn;
      TextView tvCarSn = ViewBindings.findChildViewById(rootView, id);
      if (tvCarSn == null) {
        break missingId;
      }

      id = R.id.tv_car_type;
      TextView tvCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarType == null) {
        break missingId;
      }

      // The root is cast a second time here; it already passed the same cast at the top, so this
      // cast cannot fail.
      return new ItemNotificationTabBinding((LinearLayout) rootView, llMessageAdapterFather,
          niuStateMessageAdapterSkip, niuStateMessageAdapterState, niuStateMessageAdapterTime,
          rlCarInfo, tvCarSn, tvCarType);
    }
    // getResourceName renders the ID as package:type/entry, so the message for the example above
    // ends in id/rl_car_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
