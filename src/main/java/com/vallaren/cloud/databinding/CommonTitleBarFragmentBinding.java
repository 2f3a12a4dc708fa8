/*
 * Gives typed access to the FragmentContainerView inside the common_title_bar_fragment layout,
 * whose root is a LinearLayout. inflate builds the layout, optionally adds it to a parent and
 * passes the new root to bind. bind either finds fm_container and builds the instance, or throws
 * with that id's resource name.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CommonTitleBarFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private CommonTitleBarFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fmContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fmContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters for the root; attaching is done below so bind
    // receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.common_title_bar_fragment, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBarFragmentBinding bind(@NonNull View rootView) {
    // A missing required child is reported below.
    int id;
    missingId: {
      id = R.id.fm_container;
      FragmentContainerView fmContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new CommonTitleBarFragmentBinding((LinearLayout) rootView, fmContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
