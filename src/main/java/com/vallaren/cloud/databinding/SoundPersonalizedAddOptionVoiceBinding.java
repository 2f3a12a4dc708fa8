/*
 * Wraps the views of the sound_personalized_add_option_voice layout in one object with typed
 * fields. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * required child by id and throws on the first one that is absent. Otherwise it hands the views to
 * the private constructor, so every field of a returned instance is non-null. The root view must
 * be a ConstraintLayout, because bind casts it without checking.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.carmanager.view.SoundOptionItemView;

public final class SoundPersonalizedAddOptionVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llVoice;

  /**
   * Holds the same object as rootView. bind gets it by casting the root rather than by a lookup,
   * so it has no null check.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SoundOptionItemView soVoiceItem5;

  private SoundPersonalizedAddOptionVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llVoice, @NonNull ConstraintLayout root,
      @NonNull SoundOptionItemView soVoiceItem5) {
    this.rootView = rootView;
    this.llVoice = llVoice;
    this.root = root;
    this.soVoiceItem5 = soVoiceItem5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundPersonalizedAddOptionVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater does not build layout params from the root element's
    // layout_ attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundPersonalizedAddOptionVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params; addView below
    // does any attaching. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.sound_personalized_add_option_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundPersonalizedAddOptionVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.llVoice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.soVoiceItem5;
      SoundOptionItemView soVoiceItem5 = ViewBindings.findChildViewById(rootView, id);
      if (soVoiceItem5 == null) {
        break missingId;
      }

      return new SoundPersonalizedAddOptionVoiceBinding((ConstraintLayout) rootView, llVoice, root,
          soVoiceItem5);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/name. For
    // example, a missing soVoiceItem5 produces a message ending in id/soVoiceItem5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
