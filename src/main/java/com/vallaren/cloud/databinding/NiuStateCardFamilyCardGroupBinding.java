/*
 * Wraps a layout whose root is a NiuStateCardFamilyCardGroup and exposes only that root, with no
 * child views. inflate creates the root detached and adds it to parent only when asked, and bind
 * casts it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardFamilyCardGroup;

import java.util.Objects;

public final class NiuStateCardFamilyCardGroupBinding implements ViewBinding {
  @NonNull
  private final NiuStateCardFamilyCardGroup rootView;

  private NiuStateCardFamilyCardGroupBinding(@NonNull NiuStateCardFamilyCardGroup rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NiuStateCardFamilyCardGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateCardFamilyCardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiuStateCardFamilyCardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only provides layout params. attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.niu_state_card_family_card_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiuStateCardFamilyCardGroupBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // No child lookups are needed. The cast throws ClassCastException if the root is any other
    // view type.
    return new NiuStateCardFamilyCardGroupBinding((NiuStateCardFamilyCardGroup) rootView);
  }
}
