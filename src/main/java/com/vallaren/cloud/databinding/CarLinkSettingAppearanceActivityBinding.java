/*
 * Gives typed access to the views of car_link_setting_appearance_activity: a RelativeLayout root
 * holding a RecyclerView, a save card with its text, and a title bar view. inflate builds the tree
 * and passes it to bind. bind looks up each view by id in turn and throws a NullPointerException
 * naming the first one it cannot find. The private constructor only stores what bind found.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CarLinkSettingAppearanceActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RecyclerView appearanceRv;

  @NonNull
  public final CardView carLinkSaveRl;

  @NonNull
  public final TextView carLinkSaveTv;

  /**
   * Always the same view as getRoot(), filled from mainFg in bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  private CarLinkSettingAppearanceActivityBinding(@NonNull RelativeLayout rootView_,
      @NonNull RecyclerView appearanceRv, @NonNull CardView carLinkSaveRl,
      @NonNull TextView carLinkSaveTv, @NonNull RelativeLayout rootView,
      @NonNull BaseTitlebarNewBinding titleLayout) {
    this.rootView_ = rootView_;
    this.appearanceRv = appearanceRv;
    this.carLinkSaveRl = carLinkSaveRl;
    this.carLinkSaveTv = carLinkSaveTv;
    this.rootView = rootView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CarLinkSettingAppearanceActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appearanceRv;
      // The lookup order decides which absent id is reported first: appearanceRv, then
      // carLinkSaveRl, carLinkSaveTv and titleLayout.
      RecyclerView appearanceRv = ViewBindings.findChildViewById(rootView, id);
      if (appearanceRv == null) {
        break missingId;
      }

      id = R.id.carLinkSaveRl;
      CardView carLinkSaveRl = ViewBindings.findChildViewById(rootView, id);
      if (carLinkSaveRl == null) {
        break missingId;
      }

      id = R.id.carLinkSaveTv;
      TextView carLinkSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (carLinkSaveTv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view given to bind is not a
      // RelativeLayout.
      RelativeLayout mainFg = (RelativeLayout) rootView;

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar view is found as a plain View and wrapped in its own binding before the
      // constructor runs.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      return new CarLinkSettingAppearanceActivityBinding((RelativeLayout) rootView, appearanceRv,
          carLinkSaveRl, carLinkSaveTv, mainFg, binding_titleLayout);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CarLinkSettingAppearanceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLinkSettingAppearanceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so bind receives the layout's root.
    // Attaching, if asked, follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.car_link_setting_appearance_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
