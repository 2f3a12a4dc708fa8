/*
 * Binds the profile icon layout, whose RelativeLayout root holds one required
 * SynthesizedImageView. inflate builds the view tree and passes its root to bind, which finds the
 * icon by id below the root and fills the public fields. profileIconGroup is the root itself
 * rather than a looked-up child, so it is the same object getRoot returns. If the icon is absent,
 * a NullPointerException names its id.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.gatherimage.SynthesizedImageView;
import com.tencent.qcloud.tuikit.tuichat.R;

/**
 * ViewBinding for {@link com.tencent.qcloud.tuikit.tuichat.R.layout#chat_profile_icon_view}.
 */
public final class ChatProfileIconViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SynthesizedImageView profileIcon;

  @NonNull
  public final RelativeLayout profileIconGroup;

  /**
   * Private, so instances come only from bind after its single lookup succeeds.
   */
  private ChatProfileIconViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SynthesizedImageView profileIcon, @NonNull RelativeLayout profileIconGroup) {
    this.rootView = rootView;
    this.profileIcon = profileIcon;
    this.profileIconGroup = profileIconGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatProfileIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatProfileIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the check below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.chat_profile_icon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatProfileIconViewBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.profile_icon;
      SynthesizedImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      // Same object as rootView, cast without a lookup; a root of another type throws
      // ClassCastException here.
      RelativeLayout profileIconGroup = (RelativeLayout) rootView;

      return new ChatProfileIconViewBinding((RelativeLayout) rootView, profileIcon,
          profileIconGroup);
    }
    // Reached only through the break, with id still holding R.id.profile_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
