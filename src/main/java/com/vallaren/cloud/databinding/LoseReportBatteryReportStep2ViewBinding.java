/*
 * Binds the four views of lose_report_battery_report_step2_view: an ImageView, two TextViews and a
 * FrameLayout named mapLayout. The layout's content is inflated straight into a caller-supplied
 * parent. So there is no parent-free inflate, and the binding's root is that parent rather than a
 * view of its own.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class LoseReportBatteryReportStep2ViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView doLocationImgView;

  @NonNull
  public final TextView locationAddressTv;

  @NonNull
  public final TextView loseTimeTv;

  @NonNull
  public final FrameLayout mapLayout;

  private LoseReportBatteryReportStep2ViewBinding(@NonNull View rootView,
      @NonNull ImageView doLocationImgView, @NonNull TextView locationAddressTv,
      @NonNull TextView loseTimeTv, @NonNull FrameLayout mapLayout) {
    this.rootView = rootView;
    this.doLocationImgView = doLocationImgView;
    this.locationAddressTv = locationAddressTv;
    this.loseTimeTv = loseTimeTv;
    this.mapLayout = mapLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoseReportBatteryReportStep2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.lose_report_battery_report_step2_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LoseReportBatteryReportStep2ViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.doLocationImgView;
      ImageView doLocationImgView = ViewBindings.findChildViewById(rootView, id);
      if (doLocationImgView == null) {
        break missingId;
      }

      id = R.id.locationAddressTv;
      TextView locationAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (locationAddressTv == null) {
        break missingId;
      }

      id = R.id.loseTimeTv;
      TextView loseTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (loseTimeTv == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so a parent of any ViewGroup type is
      // accepted.
      return new LoseReportBatteryReportStep2ViewBinding(rootView, doLocationImgView,
          locationAddressTv, loseTimeTv, mapLayout);
    }
    // This is reached only through a break, with id left at the failed lookup. For example, a
    // missing loseTimeTv yields a message ending in :id/loseTimeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
