/*
 * Binds the car_bind_manager_activity layout to typed fields: a bind-request row with a count icon
 * and text, rule and host phone texts, a setting control, a pull-to-refresh list, a status bar
 * view and a nested title bar binding. inflate creates the tree and passes its root to bind, which
 * checks thirteen child ids one after another and throws on the first missing one. Only when all
 * are found is the root cast to RelativeLayout and every view handed to the private constructor in
 * field order. Field names often differ from layout ids, so id changes in the layout must be
 * matched in bind.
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
import com.vallaren.cloud.view.ButtonLayout;
import com.vallaren.cloud.view.compat.StatusBarView;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public final class CarBindManagerActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with id bind_req_msg, which must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout bindReqMsg;

  @NonNull
  public final ImageView bindRequestCountIcon;

  @NonNull
  public final TextView bindRequestCountTv;

  @NonNull
  public final TextView bindRule;

  /**
   * A ButtonLayout found under id bind_setting; the generic lookup casts at assignment, so a view
   * of another type throws ClassCastException.
   */
  @NonNull
  public final ButtonLayout bindSetting;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final TextView hostPhone;

  @NonNull
  public final View line1;

  @NonNull
  public final PullableListView listView;

  /**
   * Filled from id ll_vehicle_master, not from an id matching the field name.
   */
  @NonNull
  public final LinearLayout vehicleMasterLayout;

  @NonNull
  public final PullToRefreshLayout pullRefreshLayout;

  @NonNull
  public final StatusBarView statusBarView;

  /**
   * Wraps the view with id title through BaseTitlebarNewBinding.bind rather than holding the raw
   * view.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleBar;

  private CarBindManagerActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bindReqMsg, @NonNull ImageView bindRequestCountIcon,
      @NonNull TextView bindRequestCountTv, @NonNull TextView bindRule,
      @NonNull ButtonLayout bindSetting, @NonNull LinearLayout descLayout,
      @NonNull TextView hostPhone, @NonNull View line1, @NonNull PullableListView listView,
      @NonNull LinearLayout vehicleMasterLayout, @NonNull PullToRefreshLayout pullRefreshLayout,
      @NonNull StatusBarView statusBarView, @NonNull BaseTitlebarNewBinding titleBar) {
    this.rootView = rootView;
    this.bindReqMsg = bindReqMsg;
    this.bindRequestCountIcon = bindRequestCountIcon;
    this.bindRequestCountTv = bindRequestCountTv;
    this.bindRule = bindRule;
    this.bindSetting = bindSetting;
    this.descLayout = descLayout;
    this.hostPhone = hostPhone;
    this.line1 = line1;
    this.listView = listView;
    this.vehicleMasterLayout = vehicleMasterLayout;
    this.pullRefreshLayout = pullRefreshLayout;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarBindManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarBindManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.car_bind_manager_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarBindManagerActivityBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in this fixed order and each failure breaks out with id still set, so if both
    // host_phone and listview are missing, only host_phone is named in the exception.
    missingId: {
      id = R.id.bind_req_msg;
      RelativeLayout bindReqMsg = ViewBindings.findChildViewById(rootView, id);
      if (bindReqMsg == null) {
        break missingId;
      }

      id = R.id.bindRequestCountIcon;
      ImageView bindRequestCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (bindRequestCountIcon == null) {
        break missingId;
      }

      id = R.id.bindRequestCountTv;
      TextView bindRequestCountTv = ViewBindings.findChildViewById(rootView, id);
      if (bindRequestCountTv == null) {
        break missingId;
      }

      id = R.id.bind_rule;
      TextView bindRule = ViewBindings.findChildViewById(rootView, id);
      if (bindRule == null) {
        break missingId;
      }

      id = R.id.bind_setting;
      ButtonLayout bindSetting = ViewBindings.findChildViewById(rootView, id);
      if (bindSetting == null) {
        break missingId;
      }

      id = R.id.desc_layout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.host_phone;
      TextView hostPhone = ViewBindings.findChildViewById(rootView, id);
      if (hostPhone == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // The layout id is listview, all lower case, while the field is listView.
      id = R.id.listview;
      PullableListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_vehicle_master;
      LinearLayout vehicleMasterLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMasterLayout == null) {
        break missingId;
      }

      id = R.id.pullRefreshLayout;
      PullToRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Looked up last, so its nested binding is built only after every other child is known to
      // exist.
      id = R.id.title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      BaseTitlebarNewBinding binding_titleBar = BaseTitlebarNewBinding.bind(titleBar);

      // The argument order must match the constructor's parameter order; several neighbours share
      // a type, such as the TextViews, so a swap would still compile and silently bind the wrong
      // view.
      return new CarBindManagerActivityBinding((RelativeLayout) rootView, bindReqMsg,
          bindRequestCountIcon, bindRequestCountTv, bindRule, bindSetting, descLayout, hostPhone,
          line1, listView, vehicleMasterLayout, pullRefreshLayout, statusBarView, binding_titleBar);
    }
    // Turns the id of the failed lookup into its resource name for the message, e.g. a missing
    // statusBarView is reported by that name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
