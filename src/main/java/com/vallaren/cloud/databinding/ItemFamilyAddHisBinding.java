/*
 * Wraps the item_family_add_his layout, whose root is a FamilyAddHisItemView. The binding exposes
 * that view twice, as getRoot() and as hisItemView, both the same object set by bind, which checks
 * only for null and casts.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.family.widget.FamilyAddHisItemView;

public final class ItemFamilyAddHisBinding implements ViewBinding {
  @NonNull
  private final FamilyAddHisItemView rootView;

  /**
   * Same instance as rootView; no child lookup is made for it.
   */
  @NonNull
  public final FamilyAddHisItemView hisItemView;

  private ItemFamilyAddHisBinding(@NonNull FamilyAddHisItemView rootView,
      @NonNull FamilyAddHisItemView hisItemView) {
    this.rootView = rootView;
    this.hisItemView = hisItemView;
  }

  @Override
  @NonNull
  public FamilyAddHisItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyAddHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyAddHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, shapes the root's layout params; attaching waits for the check below.
    View root = inflater.inflate(R.layout.item_family_add_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyAddHisBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FamilyAddHisItemView throws ClassCastException here, before the binding
    // is built.
    FamilyAddHisItemView hisItemView = (FamilyAddHisItemView) rootView;

    return new ItemFamilyAddHisBinding((FamilyAddHisItemView) rootView, hisItemView);
  }
}
