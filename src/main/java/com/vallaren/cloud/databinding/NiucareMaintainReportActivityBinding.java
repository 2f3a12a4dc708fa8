/*
 * Holds typed references to the views of the niucare_maintain_report_activity layout, so callers
 * reach them without repeated lookups. Either inflate overload inflates the layout and hands its
 * root to bind. bind locates fifteen required descendants by id and passes them, with the root
 * cast to FrameLayout, to the private constructor. bind also works on its own for a view already
 * inflated from this layout. A missing descendant stops construction with a NullPointerException,
 * so a built instance holds a reference for every field.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ListViewForScrollView;

/**
 * Implements ViewBinding, so getRoot returns the FrameLayout that contains every view held below.
 */
public final class NiucareMaintainReportActivityBinding implements ViewBinding {
  /**
   * The layout's root, reachable only through getRoot; bind casts it to FrameLayout, so a root of
   * any other type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView carSkuTv;

  @NonNull
  public final TextView carSkuTvScreen;

  @NonNull
  public final TextView carframeIdTv;

  @NonNull
  public final TextView carframeIdTvScreen;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView endTimeTvScreen;

  @NonNull
  public final TextView mileageTv;

  @NonNull
  public final TextView mileageTvScreen;

  /**
   * Declared as the app's ListViewForScrollView, so the element with id reportItemList must be
   * that class or a subclass; any other view type fails in bind with ClassCastException at the
   * assignment.
   */
  @NonNull
  public final ListViewForScrollView reportItemList;

  @NonNull
  public final ScrollView reportScrollView;

  @NonNull
  public final FrameLayout screenshotTopLayout;

  @NonNull
  public final TextView serviceStoreNameTv;

  @NonNull
  public final TextView serviceStoreNameTvScreen;

  @NonNull
  public final TextView serviceTypeTv;

  @NonNull
  public final TextView serviceTypeTvScreen;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter;
   * the arguments are stored as given.
   */
  private NiucareMaintainReportActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView carSkuTv, @NonNull TextView carSkuTvScreen, @NonNull TextView carframeIdTv,
      @NonNull TextView carframeIdTvScreen, @NonNull TextView endTimeTv,
      @NonNull TextView endTimeTvScreen, @NonNull TextView mileageTv,
      @NonNull TextView mileageTvScreen, @NonNull ListViewForScrollView reportItemList,
      @NonNull ScrollView reportScrollView, @NonNull FrameLayout screenshotTopLayout,
      @NonNull TextView serviceStoreNameTv, @NonNull TextView serviceStoreNameTvScreen,
      @NonNull TextView serviceTypeTv, @NonNull TextView serviceTypeTvScreen) {
    this.rootView = rootView;
    this.carSkuTv = carSkuTv;
    this.carSkuTvScreen = carSkuTvScreen;
    this.carframeIdTv = carframeIdTv;
    this.carframeIdTvScreen = carframeIdTvScreen;
    this.endTimeTv = endTimeTv;
    this.endTimeTvScreen = endTimeTvScreen;
    this.mileageTv = mileageTv;
    this.mileageTvScreen = mileageTvScreen;
    this.reportItemList = reportItemList;
    this.reportScrollView = reportScrollView;
    this.screenshotTopLayout = screenshotTopLayout;
    this.serviceStoreNameTv = serviceStoreNameTv;
    this.serviceStoreNameTvScreen = serviceStoreNameTvScreen;
    this.serviceTypeTv = serviceTypeTv;
    this.serviceTypeTvScreen = serviceTypeTvScreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams for the root from a container.
   */
  @NonNull
  public static NiucareMaintainReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiucareMaintainReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout's own root rather than
    // parent; parent is still used to build the root's LayoutParams, and addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.niucare_maintain_report_activity, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiucareMaintainReportActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this block, which skips the return and reaches the throw
    // below with id still set to the id just tried; if carSkuTv is found but carSkuTvScreen is
    // not, id equals R.id.carSkuTvScreen when the block exits.
    missingId: {
      id = R.id.carSkuTv;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      TextView carSkuTv = ViewBindings.findChildViewById(rootView, id);
      if (carSkuTv == null) {
        break missingId;
      }

      id = R.id.carSkuTvScreen;
      TextView carSkuTvScreen = ViewBindings.findChildViewById(rootView, id);
      if (carSkuTvScreen == null) {
        break missingId;
      }

      id = R.id.carframeIdTv;
      TextView carframeIdTv = ViewBindings.findChildViewById(rootView, id);
      if (carframeIdTv == null) {
        break missingId;
      }

      id = R.id.carframeIdTvScreen;
      TextView carframeIdTvScreen = ViewBindings.findChildViewById(rootView, id);
      if (carframeIdTvScreen == null) {
        break missingId;
      }

      id = R.id.endTimeTv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.endTimeTvScreen;
      TextView endTimeTvScreen = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTvScreen == null) {
        break missingId;
      }

      id = R.id.mileageTv;
      TextView mileageTv = ViewBindings.findChildViewById(rootView, id);
      if (mileageTv == null) {
        break missingId;
      }

      id = R.id.mileageTvScreen;
      TextView mileageTvScreen = ViewBindings.findChildViewById(rootView, id);
      if (mileageTvScreen == null) {
        break missingId;
      }

      id = R.id.reportItemList;
      ListViewForScrollView reportItemList = ViewBindings.findChildViewById(rootView, id);
      if (reportItemList == null) {
        break missingId;
      }

      id = R.id.reportScrollView;
      ScrollView reportScrollView = ViewBindings.findChildViewById(rootView, id);
      if (reportScrollView == null) {
        break missingId;
      }

      id = R.id.screenshotTopLayout;
      FrameLayout screenshotTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenshotTopLayout == null) {
        break missingId;
      }

      id = R.id.serviceStoreNameTv;
      TextView serviceStoreNameTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceStoreNameTv == null) {
        break missingId;
      }

      id = R.id.serviceStoreNameTvScreen;
      TextView serviceStoreNameTvScreen = ViewBindings.findChildViewById(rootView, id);
      if (serviceStoreNameTvScreen == null) {
        break missingId;
      }

      id = R.id.serviceTypeTv;
      TextView serviceTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeTv == null) {
        break missingId;
      }

      id = R.id.serviceTypeTvScreen;
      TextView serviceTypeTvScreen = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeTvScreen == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the FrameLayout cast runs after them, so a
      // missing child is reported before a wrong root type.
      return new NiucareMaintainReportActivityBinding((FrameLayout) rootView, carSkuTv,
          carSkuTvScreen, carframeIdTv, carframeIdTvScreen, endTimeTv, endTimeTvScreen, mileageTv,
          mileageTvScreen, reportItemList, reportScrollView, screenshotTopLayout,
          serviceStoreNameTv, serviceStoreNameTvScreen, serviceTypeTv, serviceTypeTvScreen);
    }
    // getResourceName returns the full package:type/entry name, so the message names the exact id
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
