/*
 * Exposes the views of the sound_personalized_activity layout, whose root is a RelativeLayout.
 * inflate creates the layout and calls bind, which takes contentLayout from the root itself and
 * finds five children by id, wrapping the included title bar in a BaseTitlebarNewBinding. Only
 * then does it build the instance with final fields; a missing child raises a NullPointerException
 * naming its id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.CardSwitchLayout;

public final class SoundPersonalizedActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root: bind casts rootView into this field rather than searching for it.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout soundEventLL;

  @NonNull
  public final CardSwitchLayout soundFestivalCl;

  @NonNull
  public final LinearLayout soundLL;

  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  @NonNull
  public final TextView tvEventAdd;

  private SoundPersonalizedActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout soundEventLL,
      @NonNull CardSwitchLayout soundFestivalCl, @NonNull LinearLayout soundLL,
      @NonNull BaseTitlebarNewBinding titleLayout, @NonNull TextView tvEventAdd) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.soundEventLL = soundEventLL;
    this.soundFestivalCl = soundFestivalCl;
    this.soundLL = soundLL;
    this.titleLayout = titleLayout;
    this.tvEventAdd = tvEventAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundPersonalizedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundPersonalizedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; a given parent only supplies layout params. Attaching, if
    // asked, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sound_personalized_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundPersonalizedActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Done first, before id is ever set; that is allowed because every break below follows an id
      // assignment, so the error path always has an id to name. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.soundEventLL;
      // Looks through the root's descendants only; a view with this id of another class fails the
      // assignment with ClassCastException.
      LinearLayout soundEventLL = ViewBindings.findChildViewById(rootView, id);
      if (soundEventLL == null) {
        break missingId;
      }

      id = R.id.soundFestivalCl;
      CardSwitchLayout soundFestivalCl = ViewBindings.findChildViewById(rootView, id);
      if (soundFestivalCl == null) {
        break missingId;
      }

      id = R.id.soundLL;
      LinearLayout soundLL = ViewBindings.findChildViewById(rootView, id);
      if (soundLL == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Nested lookups inside the title bar happen in BaseTitlebarNewBinding.bind, after the
      // include itself was found.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      id = R.id.tvEventAdd;
      TextView tvEventAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvEventAdd == null) {
        break missingId;
      }

      return new SoundPersonalizedActivityBinding((RelativeLayout) rootView, contentLayout,
          soundEventLL, soundFestivalCl, soundLL, binding_titleLayout, tvEventAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
