/*
 * Wraps the reservation-date screen, whose RelativeLayout root holds an empty-content FrameLayout,
 * a pull-to-refresh container and a pullable list. Callers get an instance only through inflate or
 * bind. inflate builds the view tree and passes it to bind. bind looks up each child by ID and
 * either returns a binding with every field set or throws.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public final class NiucareChooseReservationDateActivityBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout, so a layout with a different root type fails
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout emptyContentView;

  @NonNull
  public final PullToRefreshLayout pullToRefreshLayout;

  @NonNull
  public final PullableListView pullableListView;

  private NiucareChooseReservationDateActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout emptyContentView, @NonNull PullToRefreshLayout pullToRefreshLayout,
      @NonNull PullableListView pullableListView) {
    this.root = rootView;
    this.emptyContentView = emptyContentView;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.pullableListView = pullableListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NiucareChooseReservationDateActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiucareChooseReservationDateActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and bind always receives the layout's own root. Attaching happens explicitly below, and a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.niucare_choose_reservation_date_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiucareChooseReservationDateActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first required child that was not found. Later lookups are skipped.
    missingId: {
      id = R.id.emptyContentView;
      FrameLayout emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
        break missingId;
      }

      id = R.id.pullToRefreshLayout;
      PullToRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.pullableListView;
      PullableListView pullableListView = ViewBindings.findChildViewById(rootView, id);
      if (pullableListView == null) {
        break missingId;
      }

      return new NiucareChooseReservationDateActivityBinding((RelativeLayout) rootView,
          emptyContentView, pullToRefreshLayout, pullableListView);
    }
    // Example: if pullableListView is absent, id still holds R.id.pullableListView, and the
    // message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
