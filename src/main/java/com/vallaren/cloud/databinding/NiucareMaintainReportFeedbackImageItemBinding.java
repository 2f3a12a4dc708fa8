/*
 * Binds the niucare_maintain_report_feedback_image_item layout, whose FrameLayout root must
 * contain an ImageView with id feedbackImg. The inflate overloads inflate the layout and delegate
 * to bind. bind finds that ImageView and builds the binding, or throws a NullPointerException
 * naming the missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class NiucareMaintainReportFeedbackImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView feedbackImg;

  private NiucareMaintainReportFeedbackImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView feedbackImg) {
    this.rootView = rootView;
    this.feedbackImg = feedbackImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NiucareMaintainReportFeedbackImageItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiucareMaintainReportFeedbackImageItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true the root is added
    // to parent explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.niucare_maintain_report_feedback_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiucareMaintainReportFeedbackImageItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // With a single lookup, the only id this block can report is R.id.feedbackImg.
    missingId: {
      id = R.id.feedbackImg;
      ImageView feedbackImg = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImg == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after feedbackImg is found, so a missing image is reported
      // before a wrong root type.
      return new NiucareMaintainReportFeedbackImageItemBinding((FrameLayout) rootView, feedbackImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
