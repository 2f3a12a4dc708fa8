/*
 * Wraps the blacklist item layout, whose root view is itself a MemberInfoWidget, so root and
 * infoWidget point at the same object. Each inflate overload inflates without attaching, adds the
 * view to the parent only on request, then passes it to bind.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.family.widget.MemberInfoWidget;

public final class ItemFamilyBlackListBinding implements ViewBinding {
  @NonNull
  private final MemberInfoWidget root;

  @NonNull
  public final MemberInfoWidget infoWidget;

  private ItemFamilyBlackListBinding(@NonNull MemberInfoWidget rootView,
      @NonNull MemberInfoWidget mivInfo) {
    this.root = rootView;
    this.infoWidget = mivInfo;
  }

  @Override
  @NonNull
  public MemberInfoWidget getRoot() {
    return root;
  }

  @NonNull
  public static ItemFamilyBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params even though attaching is deferred; with
    // attachToParent true the parent must be non-null or the addView call throws.
    View root = inflater.inflate(R.layout.item_family_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyBlackListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the member info widget.
    MemberInfoWidget mivInfo = (MemberInfoWidget) rootView;

    return new ItemFamilyBlackListBinding((MemberInfoWidget) rootView, mivInfo);
  }
}
