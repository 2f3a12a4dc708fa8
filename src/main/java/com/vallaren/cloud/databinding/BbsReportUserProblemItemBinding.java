/*
 * Holds the views of R.layout.bbs_report_user_problem_item: a LinearLayout root with an ImageView
 * and a TextView inside it. inflate builds the layout and passes it to bind. bind finds
 * report_img, then report_text, and throws a NullPointerException naming whichever id is missing
 * first. The returned object exposes both children as fields.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class BbsReportUserProblemItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView reportImg;

  @NonNull
  public final TextView reportText;

  private BbsReportUserProblemItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView reportImg, @NonNull TextView reportText) {
    this.rootView = rootView;
    this.reportImg = reportImg;
    this.reportText = reportText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsReportUserProblemItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if both views are missing only report_img is reported.
    missingId: {
      id = R.id.report_img;
      ImageView reportImg = ViewBindings.findChildViewById(rootView, id);
      if (reportImg == null) {
        break missingId;
      }

      id = R.id.report_text;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound view is not a LinearLayout.
      return new BbsReportUserProblemItemBinding((LinearLayout) rootView, reportImg, reportText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BbsReportUserProblemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the item's own root. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.bbs_report_user_problem_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsReportUserProblemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
