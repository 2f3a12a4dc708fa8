/*
 * Wraps the myinfo_beat_activty_container layout, a LinearLayout root with no child fields, so the
 * binding only hands back that root through getRoot.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;

public final class MyinfoBeatActivtyContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MyinfoBeatActivtyContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyinfoBeatActivtyContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyinfoBeatActivtyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.myinfo_beat_activty_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyinfoBeatActivtyContainerBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, and casting null would succeed. This check stops a
    // binding with a null root from being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new MyinfoBeatActivtyContainerBinding((LinearLayout) rootView);
  }
}
