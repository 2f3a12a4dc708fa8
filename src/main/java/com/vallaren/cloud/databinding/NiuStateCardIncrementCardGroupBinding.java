/*
 * Wraps a layout whose root view is itself a NiuStateCardIncrementCardGroup and exposes that root
 * with its exact type. Callers either inflate the layout, optionally attaching it to a parent, or
 * bind a view they already have.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardIncrementCardGroup;

public final class NiuStateCardIncrementCardGroupBinding implements ViewBinding {
  @NonNull
  private final NiuStateCardIncrementCardGroup rootView;

  private NiuStateCardIncrementCardGroupBinding(@NonNull NiuStateCardIncrementCardGroup rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NiuStateCardIncrementCardGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateCardIncrementCardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiuStateCardIncrementCardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params while attaching is left to the step below. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.niu_state_card_increment_card_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiuStateCardIncrementCardGroupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a NiuStateCardIncrementCardGroup. Any other view makes this cast throw
    // ClassCastException.
    return new NiuStateCardIncrementCardGroupBinding((NiuStateCardIncrementCardGroup) rootView);
  }
}
