/*
 * Binds the sound_personalized_option_item_voice layout, a RelativeLayout holding one required
 * SoundOptionItemView. inflate creates the tree and calls bind. bind either returns an instance
 * holding that child or throws a NullPointerException naming its id.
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

public final class SoundPersonalizedOptionItemVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SoundOptionItemView soVoiceItem;

  private SoundPersonalizedOptionItemVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull SoundOptionItemView soVoiceItem) {
    this.rootView = rootView;
    this.soVoiceItem = soVoiceItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundPersonalizedOptionItemVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from the root element and the caller must
    // attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundPersonalizedOptionItemVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and addView attaches instead. That path needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.sound_personalized_option_item_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundPersonalizedOptionItemVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single required child, the only id the error can name is soVoiceItem.
    missingId: {
      id = R.id.soVoiceItem;
      SoundOptionItemView soVoiceItem = ViewBindings.findChildViewById(rootView, id);
      if (soVoiceItem == null) {
        break missingId;
      }

      // The root is cast without a check and must be a RelativeLayout, or this throws
      // ClassCastException.
      return new SoundPersonalizedOptionItemVoiceBinding((RelativeLayout) rootView, soVoiceItem);
    }
    // getResourceName gives the id as package:id/soVoiceItem for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
