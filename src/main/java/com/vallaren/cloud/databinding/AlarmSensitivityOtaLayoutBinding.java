/*
 * Binds the three text views of the alarm_sensitivity_ota_layout layout, rooted at a LinearLayout,
 * to typed fields. inflate creates the tree and passes its root to bind, which finds
 * otaUpdateDescTv, otaUpdateTitleTv and startUpdateTv by id in that order. The first one missing
 * aborts with a NullPointerException naming its id; when all three are present, the root is cast
 * and the binding is returned.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class AlarmSensitivityOtaLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView otaUpdateDescTv;

  @NonNull
  public final TextView otaUpdateTitleTv;

  @NonNull
  public final TextView startUpdateTv;

  private AlarmSensitivityOtaLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView otaUpdateDescTv, @NonNull TextView otaUpdateTitleTv,
      @NonNull TextView startUpdateTv) {
    this.rootView = rootView;
    this.otaUpdateDescTv = otaUpdateDescTv;
    this.otaUpdateTitleTv = otaUpdateTitleTv;
    this.startUpdateTv = startUpdateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmSensitivityOtaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmSensitivityOtaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that bind receives this layout's root rather than the parent. The
    // view is added afterwards only on request, and a null parent would then fail at addView.
    View root = inflater.inflate(R.layout.alarm_sensitivity_ota_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmSensitivityOtaLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves it pointing at the failed view.
      // For example, a missing startUpdateTv leaves id at R.id.startUpdateTv while the two earlier
      // views were found.
      id = R.id.otaUpdateDescTv;
      TextView otaUpdateDescTv = ViewBindings.findChildViewById(rootView, id);
      if (otaUpdateDescTv == null) {
        break missingId;
      }

      id = R.id.otaUpdateTitleTv;
      TextView otaUpdateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (otaUpdateTitleTv == null) {
        break missingId;
      }

      id = R.id.startUpdateTv;
      TextView startUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (startUpdateTv == null) {
        break missingId;
      }

      // The cast runs only after all three lookups pass, so a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new AlarmSensitivityOtaLayoutBinding((LinearLayout) rootView, otaUpdateDescTv,
          otaUpdateTitleTv, startUpdateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
