/*
 * Binds the small car_link_save_view layout, whose root ConstraintLayout serves as the save
 * container, plus one text view found below it. inflate creates and optionally attaches the
 * layout, then bind casts the root and looks up carLinkSaveTv, throwing a NullPointerException
 * naming that ID if it is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CarLinkSaveViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout saveCl;

  @NonNull
  public final TextView saveTv;

  private CarLinkSaveViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout carLinkSaveCl, @NonNull TextView carLinkSaveTv) {
    this.rootView = rootView;
    this.saveCl = carLinkSaveCl;
    this.saveTv = carLinkSaveTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarLinkSaveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLinkSaveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_link_save_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarLinkSaveViewBinding bind(@NonNull View rootView) {
    // The root view itself is the save container
    ConstraintLayout saveCl = (ConstraintLayout) rootView;

    // The root was already cast above, so a root that is not a ConstraintLayout fails with
    // ClassCastException before the text view lookup runs.
    int id;
    missingId: {
      id = R.id.carLinkSaveTv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      // rootView and saveCl are the same object here, so getRoot and saveCl always return one
      // view.
      return new CarLinkSaveViewBinding((ConstraintLayout) rootView, saveCl, saveTv);
    }
    // Only carLinkSaveTv can be missing at this point, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
