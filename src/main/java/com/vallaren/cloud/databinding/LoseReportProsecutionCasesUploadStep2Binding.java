/*
 * Binds the lose_report_prosecution_cases_upload_step2 layout under a FrameLayout root. Its views
 * are a checkbox with its text, a picture grid of the app's GridViewForScrollView type, a submit
 * view and a picture count text. Like step 1, it is reached through its inflate methods or through
 * bind on a step root found by an outer binding. bind resolves the five views in order and throws
 * for the first one missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.GridViewForScrollView;

public final class LoseReportProsecutionCasesUploadStep2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the id acceptBtn but typed as CheckBox, so callers can read its checked state
   * directly.
   */
  @NonNull
  public final CheckBox acceptCheckBox;

  @NonNull
  public final TextView acceptContentText;

  /**
   * Declared with the custom grid type, so if the view at R.id.pictureListView were a different
   * class, the assignment in bind would fail with a ClassCastException.
   */
  @NonNull
  public final GridViewForScrollView pictureListView;

  @NonNull
  public final TextView submitUploadButton;

  @NonNull
  public final TextView uploadPictureCountText;

  private LoseReportProsecutionCasesUploadStep2Binding(@NonNull FrameLayout rootView,
      @NonNull CheckBox acceptBtn, @NonNull TextView acceptContentTv,
      @NonNull GridViewForScrollView pictureListView, @NonNull TextView submitUploadBtn,
      @NonNull TextView uploadPictureCountTv) {
    this.rootView = rootView;
    this.acceptCheckBox = acceptBtn;
    this.acceptContentText = acceptContentTv;
    this.pictureListView = pictureListView;
    this.submitUploadButton = submitUploadBtn;
    this.uploadPictureCountText = uploadPictureCountTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoseReportProsecutionCasesUploadStep2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoseReportProsecutionCasesUploadStep2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; addView below requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.lose_report_prosecution_cases_upload_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoseReportProsecutionCasesUploadStep2Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // First id checked, so a layout lacking both acceptBtn and later views reports acceptBtn.
      id = R.id.acceptBtn;
      CheckBox acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.acceptContentTv;
      TextView acceptContentTv = ViewBindings.findChildViewById(rootView, id);
      if (acceptContentTv == null) {
        break missingId;
      }

      id = R.id.pictureListView;
      GridViewForScrollView pictureListView = ViewBindings.findChildViewById(rootView, id);
      if (pictureListView == null) {
        break missingId;
      }

      id = R.id.submitUploadBtn;
      TextView submitUploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitUploadBtn == null) {
        break missingId;
      }

      id = R.id.uploadPictureCountTv;
      TextView uploadPictureCountTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadPictureCountTv == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, after all five lookups succeeded.
      return new LoseReportProsecutionCasesUploadStep2Binding((FrameLayout) rootView, acceptBtn,
          acceptContentTv, pictureListView, submitUploadBtn, uploadPictureCountTv);
    }
    // Names the id of the lookup that returned null, using its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
