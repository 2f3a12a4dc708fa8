/*
 * Binds the niucare_service_progress_activity layout, whose LinearLayout root holds one required
 * ListView. Both inflate overloads end in bind, which either returns the binding or throws a
 * NullPointerException naming the missing view.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class NiucareServiceProgressActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listviewServiceProgress;

  private NiucareServiceProgressActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listviewServiceProgress) {
    this.rootView = rootView;
    this.listviewServiceProgress = listviewServiceProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NiucareServiceProgressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiucareServiceProgressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.niucare_service_progress_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiucareServiceProgressActivityBinding bind(@NonNull View rootView) {
    // With a single lookup, id holds R.id.listview_service_progress whenever the block is left by
    // the break.
    int id;
    missingId: {
      id = R.id.listview_service_progress;
      ListView listviewServiceProgress = ViewBindings.findChildViewById(rootView, id);
      if (listviewServiceProgress == null) {
        break missingId;
      }

      return new NiucareServiceProgressActivityBinding((LinearLayout) rootView,
          listviewServiceProgress);
    }
    // Reached only when the ListView is absent. The resource name has the form package:id/entry,
    // for example "com.vallaren.cloud:id/listview_service_progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
