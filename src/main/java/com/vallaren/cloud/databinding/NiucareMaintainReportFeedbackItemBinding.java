/*
 * Binds the niucare_maintain_report_feedback_item layout, whose root is itself the TextView
 * exposed as feedbackTv. inflate passes that root to bind, which does no child lookup and only
 * casts.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;

public final class NiucareMaintainReportFeedbackItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView feedbackTv;

  private NiucareMaintainReportFeedbackItemBinding(@NonNull TextView rootView,
      @NonNull TextView feedbackTv) {
    this.rootView = rootView;
    this.feedbackTv = feedbackTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NiucareMaintainReportFeedbackItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiucareMaintainReportFeedbackItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.niucare_maintain_report_feedback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiucareMaintainReportFeedbackItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check makes a null root fail with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here, not the missing-id
    // NullPointerException used by bindings that search children.
    TextView feedbackTv = (TextView) rootView;

    // Both arguments are the same object, so getRoot and feedbackTv return the same view.
    return new NiucareMaintainReportFeedbackItemBinding((TextView) rootView, feedbackTv);
  }
}
