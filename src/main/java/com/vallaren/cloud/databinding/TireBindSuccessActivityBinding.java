/*
 * Binds the four required child views of the tire-binding success layout, plus its LinearLayout
 * root, to typed fields. The inflate overloads end in bind, which checks each id in turn, builds
 * the instance when every id is present, and otherwise throws naming the absent one.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class TireBindSuccessActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindSuccessTitle;

  @NonNull
  public final Button btnConfirm;

  /**
   * Same object as rootView; bind fills it from the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout rootContentView;

  @NonNull
  public final TextView successDescTv;

  @NonNull
  public final TextView tvDeviceType;

  private TireBindSuccessActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bindSuccessTitle, @NonNull Button btnConfirm,
      @NonNull LinearLayout rootContentView, @NonNull TextView successDescTv,
      @NonNull TextView tvDeviceType) {
    this.rootView = rootView;
    this.bindSuccessTitle = bindSuccessTitle;
    this.btnConfirm = btnConfirm;
    this.rootContentView = rootContentView;
    this.successDescTv = successDescTv;
    this.tvDeviceType = tvDeviceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TireBindSuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TireBindSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below with addView rather than by the inflater, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tire_bind_success_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TireBindSuccessActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here and skips the return, leaving id set to the missing view.
    missingId: {
      id = R.id.bindSuccessTitle;
      TextView bindSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindSuccessTitle == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, before the last
      // two ids are checked.
      LinearLayout rootContentView = (LinearLayout) rootView;

      id = R.id.successDescTv;
      TextView successDescTv = ViewBindings.findChildViewById(rootView, id);
      if (successDescTv == null) {
        break missingId;
      }

      id = R.id.tvDeviceType;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      // The root fills both rootView and rootContentView.
      return new TireBindSuccessActivityBinding((LinearLayout) rootView, bindSuccessTitle,
          btnConfirm, rootContentView, successDescTv, tvDeviceType);
    }
    // For example, a missing btnConfirm yields a message ending in package:id/btnConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
