/*
 * Binds a layout that consists of a single BaseTitleBarV2 view. There are no children to look up,
 * so bind only null-checks and casts the root, and root and titleBar end up as the same object.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseTitleBarV2;

public final class BaseTitlebarV2Binding implements ViewBinding {
  @NonNull
  private final BaseTitleBarV2 root;

  @NonNull
  public final BaseTitleBarV2 titleBar;

  private BaseTitlebarV2Binding(@NonNull BaseTitleBarV2 rootView,
      @NonNull BaseTitleBarV2 baseTitleBarV2) {
    this.root = rootView;
    this.titleBar = baseTitleBarV2;
  }

  @Override
  @NonNull
  public BaseTitleBarV2 getRoot() {
    return root;
  }

  @NonNull
  public static BaseTitlebarV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTitlebarV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attachment is done by hand when requested.
    View root = inflater.inflate(R.layout.base_titlebar_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTitlebarV2Binding bind(@NonNull View rootView) {
    // Casting null succeeds without error, so without this check a null argument would yield a
    // binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is any other type of view.
    BaseTitleBarV2 baseTitleBarV2 = (BaseTitleBarV2) rootView;

    return new BaseTitlebarV2Binding((BaseTitleBarV2) rootView, baseTitleBarV2);
  }
}
