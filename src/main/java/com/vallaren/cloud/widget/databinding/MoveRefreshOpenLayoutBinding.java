/*
 * Gives typed access to the move_refresh_open_layout layout: a LinearLayout root holding a
 * NiuRedRefreshLayout, an ImageView and a TextView. inflate builds the tree and passes it to bind.
 * bind resolves the three ids in order and throws at the first one missing, naming it, so a
 * returned binding has every field set.
 */
package com.vallaren.cloud.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.widget.R;
import com.view.refresh.ext.NiuRedRefreshLayout;

public final class MoveRefreshOpenLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from id freshView, while garageIcon and descText come from ivToGarage and tvDesc.
   */
  @NonNull
  public final NiuRedRefreshLayout refreshLayout;

  @NonNull
  public final ImageView garageIcon;

  @NonNull
  public final TextView descText;

  private MoveRefreshOpenLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NiuRedRefreshLayout refreshLayout, @NonNull ImageView garageIcon,
      @NonNull TextView descText) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.garageIcon = garageIcon;
    this.descText = descText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveRefreshOpenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveRefreshOpenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, since attaching during inflate would return the
    // parent and bind would search it. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.move_refresh_open_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveRefreshOpenLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.freshView;
      NiuRedRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ivToGarage;
      ImageView garageIcon = ViewBindings.findChildViewById(rootView, id);
      if (garageIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, a failure
      // separate from the missing-id message below.
      return new MoveRefreshOpenLayoutBinding((LinearLayout) rootView, refreshLayout, garageIcon,
          descText);
    }
    // For a missing ivToGarage the message ends in id/ivToGarage, since getResourceName returns
    // the name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
