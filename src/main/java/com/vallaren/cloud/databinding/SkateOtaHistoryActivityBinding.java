/*
 * Binds the OTA history layout, whose LinearLayout root holds a RecyclerView, and exposes both
 * through final fields. The inflate overloads delegate to bind, which casts the root and then
 * finds the RecyclerView by ID, throwing a NullPointerException that names the ID if it is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class SkateOtaHistoryActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout contentRootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private SkateOtaHistoryActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentRootView, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootView;
    this.contentRootLayout = contentRootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SkateOtaHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkateOtaHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.skate_ota_history_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkateOtaHistoryActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as contentRootLayout without a lookup, so a root that is not a
      // LinearLayout fails here with ClassCastException before the RecyclerView is searched.
      LinearLayout contentRootLayout = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SkateOtaHistoryActivityBinding((LinearLayout) rootView, contentRootLayout,
          recyclerView);
    }
    // Only the RecyclerView lookup can reach this point, so the message always names
    // R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
