/*
 * Binds the item_cycling_chart layout, a RelativeLayout root holding a CyclingCagrtItemBg, a
 * CheckBox and a TextView. bind looks up the children by id in order and stops at the first
 * missing one; container is not looked up but is the root itself, so container and getRoot()
 * return the same object.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.cycling.view.CyclingCagrtItemBg;

public final class ItemCyclingChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CyclingCagrtItemBg bgView;

  @NonNull
  public final CheckBox cbBar;

  /**
   * Same object as rootView, set from the cast in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView textView;

  private ItemCyclingChartBinding(@NonNull RelativeLayout rootView,
      @NonNull CyclingCagrtItemBg bgView, @NonNull CheckBox cbBar,
      @NonNull RelativeLayout container, @NonNull TextView textView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.cbBar = cbBar;
    this.container = container;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCyclingChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCyclingChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; the view is attached only by the addView
    // below.
    View root = inflater.inflate(R.layout.item_cycling_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCyclingChartBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bgView;
      CyclingCagrtItemBg bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.cb_bar;
      CheckBox cbBar = ViewBindings.findChildViewById(rootView, id);
      if (cbBar == null) {
        break missingId;
      }

      // No lookup is needed here because findChildViewById skips the root; the cast also means a
      // root that is not a RelativeLayout throws ClassCastException before the TextView is
      // checked.
      RelativeLayout container = (RelativeLayout) rootView;

      // The TextView is found under R.id.tv_text but exposed as textView; a missing one reports
      // the tv_text resource name.
      id = R.id.tv_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemCyclingChartBinding((RelativeLayout) rootView, bgView, cbBar, container,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
