/*
 * Binds the niucare_maintain_report_label_item layout, a single TextView that is both the root and
 * the maintainReportItemLabel field. bind accepts any TextView and wraps it, so there is no child
 * search and no missing-id error.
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

public final class NiucareMaintainReportLabelItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView maintainReportItemLabel;

  private NiucareMaintainReportLabelItemBinding(@NonNull TextView rootView,
      @NonNull TextView maintainReportItemLabel) {
    this.rootView = rootView;
    this.maintainReportItemLabel = maintainReportItemLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NiucareMaintainReportLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiucareMaintainReportLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the TextView itself; if the parent were returned
    // instead, the cast in bind would fail.
    View root = inflater.inflate(R.layout.niucare_maintain_report_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiucareMaintainReportLabelItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting rather than searching means a root that is not a TextView throws ClassCastException;
    // both constructor arguments end up as the same instance.
    TextView maintainReportItemLabel = (TextView) rootView;

    return new NiucareMaintainReportLabelItemBinding((TextView) rootView, maintainReportItemLabel);
  }
}
