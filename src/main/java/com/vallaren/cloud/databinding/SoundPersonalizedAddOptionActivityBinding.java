/*
 * Binds the sound_personalized_add_option_activity layout, whose LinearLayoutCompat root holds
 * three included option sections and a title bar. bind finds each include by id as a plain View
 * and hands it to that section's own binding class. This object therefore exposes four nested
 * bindings plus the root, and the constructor runs only when all four includes exist.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class SoundPersonalizedAddOptionActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Built by SoundPersonalizedAddOptionStateBinding.bind from the include with id optionState.
   */
  @NonNull
  public final SoundPersonalizedAddOptionStateBinding optionState;

  @NonNull
  public final SoundPersonalizedAddOptionTimeBinding optionTime;

  @NonNull
  public final SoundPersonalizedAddOptionVoiceBinding optionVoice;

  /**
   * The cast root view itself, so rootLayout and getRoot return one object.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  private SoundPersonalizedAddOptionActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SoundPersonalizedAddOptionStateBinding optionState,
      @NonNull SoundPersonalizedAddOptionTimeBinding optionTime,
      @NonNull SoundPersonalizedAddOptionVoiceBinding optionVoice,
      @NonNull LinearLayoutCompat rootLayout, @NonNull BaseTitlebarNewBinding titleLayout) {
    this.rootView = rootView;
    this.optionState = optionState;
    this.optionTime = optionTime;
    this.optionVoice = optionVoice;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundPersonalizedAddOptionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundPersonalizedAddOptionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, when given, only shapes layout params. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.sound_personalized_add_option_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundPersonalizedAddOptionActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.optionState;
      // Only presence is checked here; typing and the inner lookups happen in the nested bind call
      // below.
      View optionState = ViewBindings.findChildViewById(rootView, id);
      if (optionState == null) {
        break missingId;
      }
      // SoundPersonalizedAddOptionStateBinding.bind runs its own checks. If, say, soStateItem2 is
      // missing inside the include, its NullPointerException names soStateItem2 and passes out of
      // this method unchanged, before optionTime is looked up.
      SoundPersonalizedAddOptionStateBinding binding_optionState = SoundPersonalizedAddOptionStateBinding.bind(optionState);

      id = R.id.optionTime;
      View optionTime = ViewBindings.findChildViewById(rootView, id);
      if (optionTime == null) {
        break missingId;
      }
      // Likewise, a missing tmwMonth inside this include surfaces as that inner exception, not one
      // naming optionTime.
      SoundPersonalizedAddOptionTimeBinding binding_optionTime = SoundPersonalizedAddOptionTimeBinding.bind(optionTime);

      id = R.id.optionVoice;
      View optionVoice = ViewBindings.findChildViewById(rootView, id);
      if (optionVoice == null) {
        break missingId;
      }
      SoundPersonalizedAddOptionVoiceBinding binding_optionVoice = SoundPersonalizedAddOptionVoiceBinding.bind(optionVoice);

      // Cast rather than searched, as the child lookup never matches the root's own id.
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      return new SoundPersonalizedAddOptionActivityBinding((LinearLayoutCompat) rootView,
          binding_optionState, binding_optionTime, binding_optionVoice, rootLayout,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
