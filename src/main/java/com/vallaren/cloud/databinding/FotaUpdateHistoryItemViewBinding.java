/*
 * Holds typed references to the three text views of one history row layout, so callers use fields
 * instead of id lookups. Either inflate overload builds the row and hands it to bind, which finds
 * each child by id and builds the object only once all three are present. getRoot returns the
 * row's ConstraintLayout for placing in a list or parent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class FotaUpdateHistoryItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView versionDescTv;

  @NonNull
  public final TextView versionTv;

  private FotaUpdateHistoryItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView timeTv, @NonNull TextView versionDescTv, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.timeTv = timeTv;
    this.versionDescTv = versionDescTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotaUpdateHistoryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotaUpdateHistoryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false lets it derive layout params from that
    // parent without adding the row; adding is done separately below.
    View root = inflater.inflate(R.layout.fota_update_history_item_view, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotaUpdateHistoryItemViewBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    // id always holds the lookup in progress, so a break leaves it naming the first absent view in
    // this order; with timeTv found but versionDescTv absent, the exception names versionDescTv.
    missingId: {
      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.versionDescTv;
      TextView versionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (versionDescTv == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all three children were found.
      return new FotaUpdateHistoryItemViewBinding((ConstraintLayout) rootView, timeTv,
          versionDescTv, versionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
