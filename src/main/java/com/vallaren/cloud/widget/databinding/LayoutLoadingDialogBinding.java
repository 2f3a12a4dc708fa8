/*
 * Gives typed access to the layout_loading_dialog layout: a FrameLayout root with a Lottie
 * animation view and two AutoSplitFillTextView message views. bind checks the three ids in order
 * and throws at the first one missing, naming it; otherwise every field is set. Unlike the
 * LinearLayout-rooted bindings here, there is no separate field for the root, only getRoot.
 */
package com.vallaren.cloud.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vallaren.cloud.widget.R;
import com.vallaren.cloud.view.AutoSplitFillTextView;

public final class LayoutLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final AutoSplitFillTextView messageText;

  @NonNull
  public final AutoSplitFillTextView messageText2;

  private LayoutLoadingDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView,
      @NonNull AutoSplitFillTextView messageText, @NonNull AutoSplitFillTextView messageText2) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.messageText = messageText;
    this.messageText2 = messageText2;
  }

  /**
   * Returns FrameLayout, narrower than the View that ViewBinding declares, so callers can use
   * FrameLayout methods without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added, because attaching during inflate makes the inflater
    // return the parent, which bind would cast to FrameLayout and search. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.text_animation_msg;
      AutoSplitFillTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Bound from text_animation_msg2, while messageText above comes from text_animation_msg, so
      // the two fields map to different ids and must not be swapped.
      id = R.id.text_animation_msg2;
      AutoSplitFillTextView messageText2 = ViewBindings.findChildViewById(rootView, id);
      if (messageText2 == null) {
        break missingId;
      }

      return new LayoutLoadingDialogBinding((FrameLayout) rootView, lottieAnimationView,
          messageText, messageText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
