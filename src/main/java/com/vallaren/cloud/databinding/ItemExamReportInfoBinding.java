/*
 * Gives typed access to the item_exam_report_info layout: a LinearLayout root with three TextViews
 * and a plain View. bind resolves four ids in a fixed order and stores them under shorter field
 * names, infoText, scoreText, titleText and lineView; the inflate overloads only create the tree
 * before calling bind.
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

public final class ItemExamReportInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView titleText;

  /**
   * Declared as View, so callers get only View methods; it is found under
   * R.id.view_smardexd_item_line.
   */
  @NonNull
  public final View lineView;

  /**
   * Parameter order matches bind's lookup order: info, score, title, then the line view, each
   * assigned to its renamed field.
   */
  private ItemExamReportInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtSmardexdItemInfo, @NonNull TextView txtSmardexdItemScore,
      @NonNull TextView txtSmardexdItemTitle, @NonNull View viewSmardexdItemLine) {
    this.rootView = rootView;
    this.infoText = txtSmardexdItemInfo;
    this.scoreText = txtSmardexdItemScore;
    this.titleText = txtSmardexdItemTitle;
    this.lineView = viewSmardexdItemLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamReportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamReportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is attached only when attachToParent is true, and then parent must be
    // non-null; a given parent still supplies layout params either way.
    View root = inflater.inflate(R.layout.item_exam_report_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamReportInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.txt_smardexd_item_info;
      TextView txtSmardexdItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSmardexdItemInfo == null) {
        break missingId;
      }

      id = R.id.txt_smardexd_item_score;
      TextView txtSmardexdItemScore = ViewBindings.findChildViewById(rootView, id);
      if (txtSmardexdItemScore == null) {
        break missingId;
      }

      id = R.id.txt_smardexd_item_title;
      TextView txtSmardexdItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSmardexdItemTitle == null) {
        break missingId;
      }

      // Last lookup; if info, score and title were found but this is missing, the error names
      // view_smardexd_item_line.
      id = R.id.view_smardexd_item_line;
      View viewSmardexdItemLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSmardexdItemLine == null) {
        break missingId;
      }

      return new ItemExamReportInfoBinding((LinearLayout) rootView, txtSmardexdItemInfo,
          txtSmardexdItemScore, txtSmardexdItemTitle, viewSmardexdItemLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
