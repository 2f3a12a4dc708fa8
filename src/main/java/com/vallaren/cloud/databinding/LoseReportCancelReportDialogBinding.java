/*
 * Gives typed access to the lose_report_cancel_report_dialog layout under a FrameLayout root: a
 * Lottie animation view, a FrameLayout named emptyLayout, a LinearLayout named reasonLayout and a
 * retry TextView. Either inflate overload produces the view tree, and bind then pulls out the four
 * children in that order. bind throws with the resource name of the first one absent, so no field
 * is ever left null.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vallaren.cloud.R;

public final class LoseReportCancelReportDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind assigns the lookup straight to this Lottie type, so the layout must declare that class or
   * a subclass under this id.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final LinearLayout reasonLayout;

  /**
   * Declared as a TextView, so any TextView subclass in the layout, such as a Button, also
   * satisfies the lookup.
   */
  @NonNull
  public final TextView retryBtn;

  private LoseReportCancelReportDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull FrameLayout emptyLayout,
      @NonNull LinearLayout reasonLayout, @NonNull TextView retryBtn) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.emptyLayout = emptyLayout;
    this.reasonLayout = reasonLayout;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoseReportCancelReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoseReportCancelReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the dialog layout's own FrameLayout
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.lose_report_cancel_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoseReportCancelReportDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.reasonLayout;
      LinearLayout reasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonLayout == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      return new LoseReportCancelReportDialogBinding((FrameLayout) rootView, animationView,
          emptyLayout, reasonLayout, retryBtn);
    }
    // For example, if reasonLayout is absent, id still holds R.id.reasonLayout here, and retryBtn
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
