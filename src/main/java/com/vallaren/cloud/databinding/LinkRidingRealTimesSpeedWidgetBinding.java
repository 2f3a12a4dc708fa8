/*
 * Binds the three views of link_riding_real_times_speed_widget after the layout has been inflated
 * directly into a parent, which then serves as the root. inflate requires a non-null parent, adds
 * the layout's views into it and passes that parent to bind. bind checks the three ids in turn and
 * throws with the resource name of the first one that is missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.riding.view.RealTimesSpeedBgView;

import java.util.Objects;

public final class LinkRidingRealTimesSpeedWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dashboardSpeedLabelTv;

  @NonNull
  public final TextView realTimeSpeedValueTv;

  @NonNull
  public final RealTimesSpeedBgView realTimesSpeedBgView;

  private LinkRidingRealTimesSpeedWidgetBinding(@NonNull View rootView,
      @NonNull TextView dashboardSpeedLabelTv, @NonNull TextView realTimeSpeedValueTv,
      @NonNull RealTimesSpeedBgView realTimesSpeedBgView) {
    this.rootView = rootView;
    this.dashboardSpeedLabelTv = dashboardSpeedLabelTv;
    this.realTimeSpeedValueTv = realTimeSpeedValueTv;
    this.realTimesSpeedBgView = realTimesSpeedBgView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkRidingRealTimesSpeedWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException before inflating, because the views
    // are added into the parent and have nowhere else to go.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent and returns parent, which is why parent, not the
    // return value, is bound.
    inflater.inflate(R.layout.link_riding_real_times_speed_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static LinkRidingRealTimesSpeedWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      // id is set before each lookup so the throw below can name the absent view; if only
      // realTimesSpeedBgView is missing, the first two checks pass and the message names
      // realTimesSpeedBgView.
      id = R.id.dashboardSpeedLabelTv;
      TextView dashboardSpeedLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSpeedLabelTv == null) {
        break missingId;
      }

      id = R.id.realTimeSpeedValueTv;
      TextView realTimeSpeedValueTv = ViewBindings.findChildViewById(rootView, id);
      if (realTimeSpeedValueTv == null) {
        break missingId;
      }

      id = R.id.realTimesSpeedBgView;
      RealTimesSpeedBgView realTimesSpeedBgView = ViewBindings.findChildViewById(rootView, id);
      if (realTimesSpeedBgView == null) {
        break missingId;
      }

      // The root stays a plain View with no cast, so any view whose subtree carries these three
      // ids can be bound.
      return new LinkRidingRealTimesSpeedWidgetBinding(rootView, dashboardSpeedLabelTv,
          realTimeSpeedValueTv, realTimesSpeedBgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
