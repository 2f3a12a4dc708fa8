/*
 * Binds the car_bind_request_desc_list_item layout, a FrameLayout root with a bottom line view and
 * date and description text views, to typed fields. inflate builds the tree and passes its root to
 * bind, which looks up the three children in order and throws NullPointerException naming the
 * first one missing. Only after every lookup succeeds is the root cast to FrameLayout and the
 * binding built.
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

public final class CarBindRequestDescListItemBinding implements ViewBinding {
  /**
   * The layout root is a FrameLayout here, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the view found under id bottom_linexxxxx, typed as a plain View.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView descTextView;

  private CarBindRequestDescListItemBinding(@NonNull FrameLayout rootView,
      @NonNull View bottomLine, @NonNull TextView dateTextView, @NonNull TextView descTextView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.dateTextView = dateTextView;
    this.descTextView = descTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarBindRequestDescListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarBindRequestDescListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.car_bind_request_desc_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarBindRequestDescListItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The id bottom_linexxxxx does not match the field name bottomLine, so a rename of the id in
      // the layout must be mirrored here.
      id = R.id.bottom_linexxxxx;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // Filled from id dateTxtView; the description comes from descTxtView next.
      id = R.id.dateTxtView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.descTxtView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups succeed; a root of another type throws
      // ClassCastException here.
      return new CarBindRequestDescListItemBinding((FrameLayout) rootView, bottomLine, dateTextView,
          descTextView);
    }
    // Reached only through a break; getResourceName gives the missing view's resource name, e.g.
    // for dateTxtView, instead of its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
