/*
 * Binds the sound_personalized_option_item_week layout, whose RelativeLayout root holds one
 * required SoundOptionItemView. Either inflate overload produces the tree and defers to bind. bind
 * returns an instance only when that child is found, and otherwise throws a NullPointerException
 * naming it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.carmanager.view.SoundOptionItemView;

public final class SoundPersonalizedOptionItemWeekBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SoundOptionItemView soWeekItem;

  private SoundPersonalizedOptionItemWeekBinding(@NonNull RelativeLayout rootView,
      @NonNull SoundOptionItemView soWeekItem) {
    this.rootView = rootView;
    this.soWeekItem = soWeekItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundPersonalizedOptionItemWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root with no layout params taken from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundPersonalizedOptionItemWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; addView attaches it, which requires a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.sound_personalized_option_item_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundPersonalizedOptionItemWeekBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block has one lookup, so a break always leaves id equal to R.id.soWeekItem.
    missingId: {
      id = R.id.soWeekItem;
      SoundOptionItemView soWeekItem = ViewBindings.findChildViewById(rootView, id);
      if (soWeekItem == null) {
        break missingId;
      }

      // An unchecked cast: the root element of the layout must be a RelativeLayout, or this throws
      // ClassCastException.
      return new SoundPersonalizedOptionItemWeekBinding((RelativeLayout) rootView, soWeekItem);
    }
    // Turns the numeric id into a name such as package:id/soWeekItem for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
