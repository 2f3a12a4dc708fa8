/*
 * Holds typed references to the views of a layout whose root must be a LinearLayout. Either
 * inflate overload creates the layout and passes its root to bind, and bind can also wrap a root
 * that is already inflated. bind looks up six required children by id, in field order, and throws
 * at the first one that is absent, so every public field on a returned binding is set.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.aero.view.RidingDisplayPreviewLayout;
import com.vallaren.cloud.R;
import com.vallaren.cloud.view.DragListView;

public final class AeroRidingDisplayModeInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final DragListView dragListView;

  @NonNull
  public final TextView modeNameLabelTv;

  @NonNull
  public final ImageView reduceBtn;

  @NonNull
  public final RidingDisplayPreviewLayout ridingDisplayPreviewLayout;

  @NonNull
  public final ScrollView scrollView;

  private AeroRidingDisplayModeInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addBtn, @NonNull DragListView dragListView,
      @NonNull TextView modeNameLabelTv, @NonNull ImageView reduceBtn,
      @NonNull RidingDisplayPreviewLayout ridingDisplayPreviewLayout,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.dragListView = dragListView;
    this.modeNameLabelTv = modeNameLabelTv;
    this.reduceBtn = reduceBtn;
    this.ridingDisplayPreviewLayout = ridingDisplayPreviewLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroRidingDisplayModeInfoActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeroRidingDisplayModeInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done separately below. If attachToParent is true and parent is null, the call
    // fails at addView.
    View root = inflater.inflate(R.layout.aero_riding_display_mode_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeroRidingDisplayModeInfoActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when a break leaves this block it holds the id
    // that was not found.
    missingId: {
      id = R.id.addBtn;
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.dragListView;
      DragListView dragListView = ViewBindings.findChildViewById(rootView, id);
      if (dragListView == null) {
        break missingId;
      }

      id = R.id.modeNameLabelTv;
      TextView modeNameLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (modeNameLabelTv == null) {
        break missingId;
      }

      id = R.id.reduceBtn;
      ImageView reduceBtn = ViewBindings.findChildViewById(rootView, id);
      if (reduceBtn == null) {
        break missingId;
      }

      id = R.id.ridingDisplayPreviewLayout;
      RidingDisplayPreviewLayout ridingDisplayPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (ridingDisplayPreviewLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even when all
      // six children were found.
      return new AeroRidingDisplayModeInfoActivityBinding((LinearLayout) rootView, addBtn,
          dragListView, modeNameLabelTv, reduceBtn, ridingDisplayPreviewLayout, scrollView);
    }
    // getResourceName gives the package-qualified name, so a missing scroll view, for example, is
    // reported by its full resource name rather than by the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
