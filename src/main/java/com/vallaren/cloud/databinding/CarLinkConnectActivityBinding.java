/*
 * Binds the car_link_connect_activity screen, a ConstraintLayout whose children are mostly
 * ViewStub placeholders, plus a subtitle TextView and an included title bar. bind finds each child
 * by ID in declaration order. It hands the title bar view to BaseTitlebarNewBinding.bind, so that
 * field holds a nested binding rather than a raw View. Every reference ends up in a final field.
 * If any child is absent, the labeled block exits early and the last ID tried is reported in a
 * NullPointerException. Both inflate overloads end in bind, so they share these checks.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CarLinkConnectActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other ViewStub fields, this keeps the stub itself. An inflated ViewStub replaces
   * itself in its parent, so the inflated content has to be reached through the View that inflate
   * returns, not through this field.
   */
  @NonNull
  public final ViewStub carLinkConnectDefaultLayout;

  @NonNull
  public final ViewStub carLinkConnectFailLayout;

  @NonNull
  public final ViewStub carLinkConnectFirstConnectedLayout;

  @NonNull
  public final ViewStub carLinkConnectScanLayout;

  @NonNull
  public final ViewStub carLinkConnectSuccessLayout;

  /**
   * Nested binding built in bind from the view found under car_link_connect_title_layout, not the
   * raw View itself.
   */
  @NonNull
  public final BaseTitlebarNewBinding carLinkConnectTitleLayout;

  @NonNull
  public final TextView carLinkSubtitleTv;

  @NonNull
  public final ViewStub carLinkV1ConfirmViewStub;

  /**
   * Same object as getRoot's value; bind passes the cast root for both this and the private root
   * field.
   */
  @NonNull
  public final ConstraintLayout rootContentView;

  private CarLinkConnectActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub carLinkConnectDefaultLayout, @NonNull ViewStub carLinkConnectFailLayout,
      @NonNull ViewStub carLinkConnectFirstConnectedLayout,
      @NonNull ViewStub carLinkConnectScanLayout, @NonNull ViewStub carLinkConnectSuccessLayout,
      @NonNull BaseTitlebarNewBinding carLinkConnectTitleLayout,
      @NonNull TextView carLinkSubtitleTv, @NonNull ViewStub carLinkV1ConfirmViewStub,
      @NonNull ConstraintLayout rootContentView) {
    this.rootView = rootView;
    this.carLinkConnectDefaultLayout = carLinkConnectDefaultLayout;
    this.carLinkConnectFailLayout = carLinkConnectFailLayout;
    this.carLinkConnectFirstConnectedLayout = carLinkConnectFirstConnectedLayout;
    this.carLinkConnectScanLayout = carLinkConnectScanLayout;
    this.carLinkConnectSuccessLayout = carLinkConnectSuccessLayout;
    this.carLinkConnectTitleLayout = carLinkConnectTitleLayout;
    this.carLinkSubtitleTv = carLinkSubtitleTv;
    this.carLinkV1ConfirmViewStub = carLinkV1ConfirmViewStub;
    this.rootContentView = rootContentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarLinkConnectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is not in any hierarchy
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLinkConnectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only lets it supply layout params. The view is added below only
    // when attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.car_link_connect_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarLinkConnectActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.car_link_connect_default_layout;
      ViewStub carLinkConnectDefaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (carLinkConnectDefaultLayout == null) {
        break missingId;
      }

      id = R.id.car_link_connect_fail_layout;
      ViewStub carLinkConnectFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (carLinkConnectFailLayout == null) {
        break missingId;
      }

      id = R.id.car_link_connect_first_connected_layout;
      ViewStub carLinkConnectFirstConnectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (carLinkConnectFirstConnectedLayout == null) {
        break missingId;
      }

      id = R.id.car_link_connect_scan_layout;
      ViewStub carLinkConnectScanLayout = ViewBindings.findChildViewById(rootView, id);
      if (carLinkConnectScanLayout == null) {
        break missingId;
      }

      id = R.id.car_link_connect_success_layout;
      ViewStub carLinkConnectSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (carLinkConnectSuccessLayout == null) {
        break missingId;
      }

      id = R.id.car_link_connect_title_layout;
      View carLinkConnectTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (carLinkConnectTitleLayout == null) {
        break missingId;
      }
      // Wraps the found title bar view in a BaseTitlebarNewBinding, which is what the
      // carLinkConnectTitleLayout field stores.
      BaseTitlebarNewBinding binding_carLinkConnectTitleLayout = BaseTitlebarNewBinding.bind(carLinkConnectTitleLayout);

      id = R.id.car_link_subtitle_tv;
      TextView carLinkSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (carLinkSubtitleTv == null) {
        break missingId;
      }

      id = R.id.car_link_v1_confirm_view_stub;
      ViewStub carLinkV1ConfirmViewStub = ViewBindings.findChildViewById(rootView, id);
      if (carLinkV1ConfirmViewStub == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. The cast root serves as
      // both getRoot's value and rootContentView.
      ConstraintLayout rootContentView = (ConstraintLayout) rootView;

      return new CarLinkConnectActivityBinding((ConstraintLayout) rootView,
          carLinkConnectDefaultLayout, carLinkConnectFailLayout, carLinkConnectFirstConnectedLayout,
          carLinkConnectScanLayout, carLinkConnectSuccessLayout, binding_carLinkConnectTitleLayout,
          carLinkSubtitleTv, carLinkV1ConfirmViewStub, rootContentView);
    }
    // id names the first child that came back null. For example, it is car_link_subtitle_tv when
    // every stub and the title bar were found but the subtitle was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
