/*
 * Wraps the lose_report_prosecution_cases_upload_step1 layout, whose root must be a LinearLayout,
 * in an object exposing its eight text views. It is built by its own inflate methods or, as the
 * upload activity binding does, through bind on a step root already present in a larger layout.
 * bind checks each id in a fixed order and throws a NullPointerException naming the first one not
 * found. An instance therefore exists only when all eight views are present.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class LoseReportProsecutionCasesUploadStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstUseTimeText;

  @NonNull
  public final TextView getProsecutionText;

  @NonNull
  public final TextView goSubmitButton;

  @NonNull
  public final TextView newestPositionTimeText;

  @NonNull
  public final TextView positionAreaText;

  @NonNull
  public final TextView usingCarText;

  @NonNull
  public final TextView usingPersonNameText;

  @NonNull
  public final TextView usingPersonPhoneText;

  /**
   * Parameter names follow the layout ids while the public fields use longer names, so goSubmitBtn
   * is stored as goSubmitButton and usingPersonPhoneTv as usingPersonPhoneText.
   */
  private LoseReportProsecutionCasesUploadStep1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView firstUseTimeTv, @NonNull TextView getProsecutionTv,
      @NonNull TextView goSubmitBtn, @NonNull TextView newestPositionTimeTv,
      @NonNull TextView positionAreaTv, @NonNull TextView usingCarTv,
      @NonNull TextView usingPersonNameTv, @NonNull TextView usingPersonPhoneTv) {
    this.rootView = rootView;
    this.firstUseTimeText = firstUseTimeTv;
    this.getProsecutionText = getProsecutionTv;
    this.goSubmitButton = goSubmitBtn;
    this.newestPositionTimeText = newestPositionTimeTv;
    this.positionAreaText = positionAreaTv;
    this.usingCarText = usingCarTv;
    this.usingPersonNameText = usingPersonNameTv;
    this.usingPersonPhoneText = usingPersonPhoneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoseReportProsecutionCasesUploadStep1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoseReportProsecutionCasesUploadStep1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to the inflater only for layout params; attaching through addView below
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.lose_report_prosecution_cases_upload_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoseReportProsecutionCasesUploadStep1Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // The order here decides the reported id: if firstUseTimeTv and goSubmitBtn were both
      // absent, the exception would name firstUseTimeTv.
      id = R.id.firstUseTimeTv;
      TextView firstUseTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (firstUseTimeTv == null) {
        break missingId;
      }

      id = R.id.getProsecutionTv;
      TextView getProsecutionTv = ViewBindings.findChildViewById(rootView, id);
      if (getProsecutionTv == null) {
        break missingId;
      }

      id = R.id.goSubmitBtn;
      TextView goSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (goSubmitBtn == null) {
        break missingId;
      }

      id = R.id.newestPositionTimeTv;
      TextView newestPositionTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (newestPositionTimeTv == null) {
        break missingId;
      }

      id = R.id.positionAreaTv;
      TextView positionAreaTv = ViewBindings.findChildViewById(rootView, id);
      if (positionAreaTv == null) {
        break missingId;
      }

      id = R.id.usingCarTv;
      TextView usingCarTv = ViewBindings.findChildViewById(rootView, id);
      if (usingCarTv == null) {
        break missingId;
      }

      id = R.id.usingPersonNameTv;
      TextView usingPersonNameTv = ViewBindings.findChildViewById(rootView, id);
      if (usingPersonNameTv == null) {
        break missingId;
      }

      id = R.id.usingPersonPhoneTv;
      TextView usingPersonPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (usingPersonPhoneTv == null) {
        break missingId;
      }

      // A root of another type passes every lookup but fails at this cast with a
      // ClassCastException instead of the NullPointerException below.
      return new LoseReportProsecutionCasesUploadStep1Binding((LinearLayout) rootView,
          firstUseTimeTv, getProsecutionTv, goSubmitBtn, newestPositionTimeTv, positionAreaTv,
          usingCarTv, usingPersonNameTv, usingPersonPhoneTv);
    }
    // Reached only through a break, with id holding the last id tried, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
