/*
 * Binds the two status views of the link_riding_signal_widget layout, which is inflated straight
 * into a caller's container instead of under a root of its own. inflate adds the layout's views to
 * parent and then calls bind on parent, so parent itself becomes the root that getRoot returns.
 * bind looks up both views by ID and throws NullPointerException naming the first one it cannot
 * find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.niustatus.view.LordaZoStateView;
import com.vallaren.cloud.main.niustatus.view.CarStateGpsGsmView2;

import java.util.Objects;

public final class LinkRidingSignalWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LordaZoStateView lordaZoStateView;

  @NonNull
  public final CarStateGpsGsmView2 carStateGpsGsmView;

  private LinkRidingSignalWidgetBinding(@NonNull View rootView,
      @NonNull LordaZoStateView lordaZoStateView,
      @NonNull CarStateGpsGsmView2 carStateGpsGsmView) {
    this.rootView = rootView;
    this.lordaZoStateView = lordaZoStateView;
    this.carStateGpsGsmView = carStateGpsGsmView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkRidingSignalWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with the message "parent" and nothing is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.link_riding_signal_widget, parent);
    // parent is bound rather than an inflated child, because the layout's views were added into
    // it. Any other views parent already holds are left untouched.
    return bind(parent);
  }

  @NonNull
  public static LinkRidingSignalWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.lordaZoStateView;
      LordaZoStateView lordaZoStateView = ViewBindings.findChildViewById(rootView, id);
      if (lordaZoStateView == null) {
        break missingId;
      }

      id = R.id.carStateGpsGsmView;
      CarStateGpsGsmView2 carStateGpsGsmView = ViewBindings.findChildViewById(rootView, id);
      if (carStateGpsGsmView == null) {
        break missingId;
      }

      return new LinkRidingSignalWidgetBinding(rootView, lordaZoStateView, carStateGpsGsmView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
