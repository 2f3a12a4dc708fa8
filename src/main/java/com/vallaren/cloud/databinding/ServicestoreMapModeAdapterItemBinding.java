/*
 * Gives typed access to the map-mode item layout: a LinearLayout root holding a
 * ServiceStoreInfoWidget and two views with ids text_siteadapter_left and text_siteadapter_right.
 * These two views are exposed as siteLeftText and siteRightText. inflate creates the root
 * detached, attaches it only when asked, and passes it to bind. bind checks the three ids in order
 * and throws a NullPointerException naming the first one that is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.servicestore.view.ServiceStoreInfoWidget;

public final class ServicestoreMapModeAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ServiceStoreInfoWidget serviceStoreInfoWidget;

  /**
   * Typed as a plain View, so a caller that needs text methods has to cast it.
   */
  @NonNull
  public final View siteLeftText;

  @NonNull
  public final View siteRightText;

  /**
   * The parameters carry the layout id names, but they are stored in fields named siteLeftText and
   * siteRightText.
   */
  private ServicestoreMapModeAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ServiceStoreInfoWidget serviceStoreInfoWidget, @NonNull View textSiteadapterLeft,
      @NonNull View textSiteadapterRight) {
    this.rootView = rootView;
    this.serviceStoreInfoWidget = serviceStoreInfoWidget;
    this.siteLeftText = textSiteadapterLeft;
    this.siteRightText = textSiteadapterRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicestoreMapModeAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicestoreMapModeAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off so that parent only supplies layout parameters; with attachToParent true
    // and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.servicestore_map_mode_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicestoreMapModeAdapterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.serviceStoreInfoWidget;
      ServiceStoreInfoWidget serviceStoreInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (serviceStoreInfoWidget == null) {
        break missingId;
      }

      // The lookup depends on the layout id text_siteadapter_left, not on the field name.
      id = R.id.text_siteadapter_left;
      View siteLeftText = ViewBindings.findChildViewById(rootView, id);
      if (siteLeftText == null) {
        break missingId;
      }

      id = R.id.text_siteadapter_right;
      View siteRightText = ViewBindings.findChildViewById(rootView, id);
      if (siteRightText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrong root type would raise a ClassCastException.
      return new ServicestoreMapModeAdapterItemBinding((LinearLayout) rootView,
          serviceStoreInfoWidget, siteLeftText, siteRightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
