/*
 * Gives typed access to the list-mode item layout, whose root is a FrameLayout that contains a
 * ServiceStoreInfoWidget. inflate creates the root without attaching it, adds it to the parent
 * only on request, and hands it to bind. bind casts the root and looks up the widget by id,
 * throwing a NullPointerException that names the id if the widget is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.servicestore.view.ServiceStoreInfoWidget;

public final class ServicestoreListModeAdapterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ServiceStoreInfoWidget serviceStoreInfoWidget;

  /**
   * bind passes the same root to both parameters, so getRoot() and rootFrame return the same
   * object.
   */
  private ServicestoreListModeAdapterItemBinding(@NonNull FrameLayout rootView_,
      @NonNull FrameLayout rootView, @NonNull ServiceStoreInfoWidget serviceStoreInfoWidget) {
    this.rootView = rootView_;
    this.rootFrame = rootView;
    this.serviceStoreInfoWidget = serviceStoreInfoWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicestoreListModeAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicestoreListModeAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so that the parent only supplies layout parameters; attaching
    // is done by the explicit addView. If attachToParent is true while parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.servicestore_list_mode_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicestoreListModeAdapterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast throws a ClassCastException if the root is not a FrameLayout. That happens before
      // any lookup and does not go through the missing-id report.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.serviceStoreInfoWidget;
      ServiceStoreInfoWidget serviceStoreInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (serviceStoreInfoWidget == null) {
        break missingId;
      }

      return new ServicestoreListModeAdapterItemBinding((FrameLayout) rootView, rootFrame,
          serviceStoreInfoWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
