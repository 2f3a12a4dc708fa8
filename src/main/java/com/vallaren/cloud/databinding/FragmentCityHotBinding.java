/*
 * Wraps the inflated city-hot layout and holds a direct reference to its one required
 * RecyclerView. Both inflate overloads end in bind, which looks up the view by id and throws if it
 * is absent, so a returned binding always has a non-null hotRecycle.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class FragmentCityHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView hotRecycle;

  private FragmentCityHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView hotRecycle) {
    this.rootView = rootView;
    this.hotRecycle = hotRecycle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. The explicit
    // addView then attaches the view only when asked, so attachToParent true with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_city_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If hot_recycle is not found, the labeled break skips construction, and the resource name
      // of the missing id goes into the exception message.
      RecyclerView hotRecycle = ViewBindings.findChildViewById(rootView, R.id.hot_recycle);
      if (hotRecycle == null) {
        id = R.id.hot_recycle;
        break missingId;
      }

      return new FragmentCityHotBinding((ConstraintLayout) rootView, hotRecycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
