/*
 * Wraps the carlink child layout, whose root must be a
 * NiuStateCardCarLinkCardGroup.ChildCardLayout, and exposes two HorizontalScrollView and two
 * LinearLayout descendants. The inflate overloads create the layout, attach it only on request,
 * and pass the new root to bind. bind looks up all four views and casts the root, so both inflate
 * paths end in the same checks.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardCarLinkCardGroup;

public final class NiuStateCardCarlinkChildViewBinding implements ViewBinding {
  /**
   * Typed as the nested layout class, so getRoot gives callers that type without a cast.
   */
  @NonNull
  private final NiuStateCardCarLinkCardGroup.ChildCardLayout rootView;

  @NonNull
  public final LinearLayout niuStateCarlinkChildLayout;

  @NonNull
  public final HorizontalScrollView niuStateCarlinkChildScroll;

  @NonNull
  public final LinearLayout niuStateCarlinkStateLayout;

  @NonNull
  public final HorizontalScrollView niuStateCarlinkStateScroll;

  private NiuStateCardCarlinkChildViewBinding(@NonNull NiuStateCardCarLinkCardGroup.ChildCardLayout rootView,
      @NonNull LinearLayout niuStateCarlinkChildLayout,
      @NonNull HorizontalScrollView niuStateCarlinkChildScroll,
      @NonNull LinearLayout niuStateCarlinkStateLayout,
      @NonNull HorizontalScrollView niuStateCarlinkStateScroll) {
    this.rootView = rootView;
    this.niuStateCarlinkChildLayout = niuStateCarlinkChildLayout;
    this.niuStateCarlinkChildScroll = niuStateCarlinkChildScroll;
    this.niuStateCarlinkStateLayout = niuStateCarlinkStateLayout;
    this.niuStateCarlinkStateScroll = niuStateCarlinkStateScroll;
  }

  @Override
  @NonNull
  public NiuStateCardCarLinkCardGroup.ChildCardLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is created detached and gets no
   * parent-derived layout params.
   */
  @NonNull
  public static NiuStateCardCarlinkChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiuStateCardCarlinkChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies the
    // root's layout params; attachment is done by hand below. When attachToParent is true, parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.niu_state_card_carlink_child_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiuStateCardCarlinkChildViewBinding bind(@NonNull View rootView) {
    int id;
    // The four IDs are checked in a fixed order. On the first null, break leaves id set to that
    // ID, so the message names the first missing view even if later ones are also missing.
    missingId: {
      id = R.id.niuStateCarlinkChildLayout;
      LinearLayout niuStateCarlinkChildLayout = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCarlinkChildLayout == null) {
        break missingId;
      }

      id = R.id.niuStateCarlinkChildScroll;
      HorizontalScrollView niuStateCarlinkChildScroll = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCarlinkChildScroll == null) {
        break missingId;
      }

      id = R.id.niuStateCarlinkStateLayout;
      LinearLayout niuStateCarlinkStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCarlinkStateLayout == null) {
        break missingId;
      }

      id = R.id.niuStateCarlinkStateScroll;
      HorizontalScrollView niuStateCarlinkStateScroll = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCarlinkStateScroll == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root of any other type, such as a
      // view inflated from a different layout.
      return new NiuStateCardCarlinkChildViewBinding((NiuStateCardCarLinkCardGroup.ChildCardLayout) rootView,
          niuStateCarlinkChildLayout, niuStateCarlinkChildScroll, niuStateCarlinkStateLayout,
          niuStateCarlinkStateScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
