/*
 * Wraps the views of the car_bind_request_handle_activity layout in one object with a typed field
 * per view. inflate creates the layout and hands its root to bind, and bind can also be called on
 * a root inflated elsewhere. bind looks up every required child by id and only then calls the
 * private constructor. As a result, a binding with a null field is never returned: a missing child
 * ends in a NullPointerException that names its resource.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ListViewForScrollView;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class CarBindRequestHandleActivityBinding implements ViewBinding {
  /**
   * Kept privately and exposed only through getRoot, which returns it typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountType;

  @NonNull
  public final TextView agreeBtn;

  @NonNull
  public final TextView blackLiBtn;

  @NonNull
  public final LinearLayout llBindRequestBtn;

  @NonNull
  public final LinearLayout llBindRequestInfo;

  @NonNull
  public final ListViewForScrollView myGarage;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView refuseBtn;

  @NonNull
  public final ScrollView scrollviewBindRequestInfo;

  @NonNull
  public final StatusBarView statusBarView;

  /**
   * A nested binding built from the title view rather than a bare View, so the title bar's
   * children are reached through this object.
   */
  @NonNull
  public final BaseTitlebarNewBinding title;

  private CarBindRequestHandleActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountType, @NonNull TextView agreeBtn, @NonNull TextView blackLiBtn,
      @NonNull LinearLayout llBindRequestBtn, @NonNull LinearLayout llBindRequestInfo,
      @NonNull ListViewForScrollView myGarage, @NonNull TextView phoneNumber,
      @NonNull TextView refuseBtn, @NonNull ScrollView scrollviewBindRequestInfo,
      @NonNull StatusBarView statusBarView, @NonNull BaseTitlebarNewBinding title) {
    this.rootView = rootView;
    this.accountType = accountType;
    this.agreeBtn = agreeBtn;
    this.blackLiBtn = blackLiBtn;
    this.llBindRequestBtn = llBindRequestBtn;
    this.llBindRequestInfo = llBindRequestInfo;
    this.myGarage = myGarage;
    this.phoneNumber = phoneNumber;
    this.refuseBtn = refuseBtn;
    this.scrollviewBindRequestInfo = scrollviewBindRequestInfo;
    this.statusBarView = statusBarView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarBindRequestHandleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarBindRequestHandleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind then casts,
    // instead of the parent it returns when attaching. Attaching is done separately below, and a
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.car_bind_request_handle_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarBindRequestHandleActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id on the first missing view.
    // For example, if accountType is found but agreeBtn is not, the message names agreeBtn and no
    // later view is searched.
    missingId: {
      id = R.id.accountType;
      TextView accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.agreeBtn;
      TextView agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.blackLiBtn;
      TextView blackLiBtn = ViewBindings.findChildViewById(rootView, id);
      if (blackLiBtn == null) {
        break missingId;
      }

      id = R.id.ll_bind_request_btn;
      LinearLayout llBindRequestBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBindRequestBtn == null) {
        break missingId;
      }

      id = R.id.ll_bind_request_info;
      LinearLayout llBindRequestInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBindRequestInfo == null) {
        break missingId;
      }

      id = R.id.my_garage;
      ListViewForScrollView myGarage = ViewBindings.findChildViewById(rootView, id);
      if (myGarage == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.refuseBtn;
      TextView refuseBtn = ViewBindings.findChildViewById(rootView, id);
      if (refuseBtn == null) {
        break missingId;
      }

      id = R.id.scrollview_bind_request_info;
      ScrollView scrollviewBindRequestInfo = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewBindRequestInfo == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // BaseTitlebarNewBinding.bind resolves the title bar's own children from this view.
      BaseTitlebarNewBinding binding_title = BaseTitlebarNewBinding.bind(title);

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException
      // here.
      return new CarBindRequestHandleActivityBinding((RelativeLayout) rootView, accountType,
          agreeBtn, blackLiBtn, llBindRequestBtn, llBindRequestInfo, myGarage, phoneNumber,
          refuseBtn, scrollviewBindRequestInfo, statusBarView, binding_title);
    }
    // getResourceName turns the int into a package:type/entry name, so the message is readable
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
