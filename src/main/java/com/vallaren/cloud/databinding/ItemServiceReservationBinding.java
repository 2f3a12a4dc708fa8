/*
 * Binds the item_service_reservation layout: a FrameLayout root with two TextViews exposed as
 * infoText and itemsText. bind finds both by ID, in that order, and returns a binding only when
 * both exist; otherwise it throws naming the first missing one.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ItemServiceReservationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView itemsText;

  private ItemServiceReservationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtReservationAdapterInfo,
      @NonNull TextView txtReservationAdapterItems) {
    this.rootView = rootView;
    this.infoText = txtReservationAdapterInfo;
    this.itemsText = txtReservationAdapterItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params; the view joins parent below
    // when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_service_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceReservationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The two lookups share one id variable, which holds the ID of the last lookup attempted
      // when control leaves the labeled block.
      id = R.id.txt_reservation_adapter_info;
      TextView txtReservationAdapterInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtReservationAdapterInfo == null) {
        break missingId;
      }

      id = R.id.txt_reservation_adapter_items;
      TextView txtReservationAdapterItems = ViewBindings.findChildViewById(rootView, id);
      if (txtReservationAdapterItems == null) {
        break missingId;
      }

      return new ItemServiceReservationBinding((FrameLayout) rootView, txtReservationAdapterInfo,
          txtReservationAdapterItems);
    }
    // If txt_reservation_adapter_info is missing, the second lookup never runs and the message
    // names that first ID, whatever the state of the second view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
