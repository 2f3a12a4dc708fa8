/*
 * Maps the smart_exam_detail_activity layout onto final typed fields: a RelativeLayout root plus
 * fifteen required children, including two ScrollViews, a ListViewForScrollView and several
 * TextViews. Callers get an instance only from inflate or bind. inflate builds the tree and
 * delegates to bind, which resolves each child by id and throws if one is absent. The fields never
 * change after construction, so a binding stays tied to the one view tree it was built from.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ListViewForScrollView;

public final class SmartExamDetailActivityBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imgSmartExamBg;

  @NonNull
  public final ListViewForScrollView listSmartexdDetail;

  @NonNull
  public final ScrollView scrollSmartexdReportTitle;

  @NonNull
  public final ScrollView scrollViewSmartexd;

  @NonNull
  public final TextView subtextSmartexdScore;

  @NonNull
  public final TextView subtextSmartexdTitleScore;

  @NonNull
  public final TextView subtextSmartexdTitleUnit;

  @NonNull
  public final TextView subtextSmartexdUnit;

  @NonNull
  public final TextView textSmartexdTitleType;

  @NonNull
  public final TextView textSmartexdType;

  @NonNull
  public final TextView txtSmartExamTitle;

  @NonNull
  public final TextView txtSmartexdDate;

  @NonNull
  public final TextView txtSmartexdSn;

  @NonNull
  public final TextView txtSmartexdTitleDate;

  @NonNull
  public final TextView txtSmartexdTitleSn;

  /**
   * Only bind invokes this, and only once all fifteen lookups have returned a view, so no argument
   * is null.
   */
  private SmartExamDetailActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSmartExamBg, @NonNull ListViewForScrollView listSmartexdDetail,
      @NonNull ScrollView scrollSmartexdReportTitle, @NonNull ScrollView scrollViewSmartexd,
      @NonNull TextView subtextSmartexdScore, @NonNull TextView subtextSmartexdTitleScore,
      @NonNull TextView subtextSmartexdTitleUnit, @NonNull TextView subtextSmartexdUnit,
      @NonNull TextView textSmartexdTitleType, @NonNull TextView textSmartexdType,
      @NonNull TextView txtSmartExamTitle, @NonNull TextView txtSmartexdDate,
      @NonNull TextView txtSmartexdSn, @NonNull TextView txtSmartexdTitleDate,
      @NonNull TextView txtSmartexdTitleSn) {
    this.root = rootView;
    this.imgSmartExamBg = imgSmartExamBg;
    this.listSmartexdDetail = listSmartexdDetail;
    this.scrollSmartexdReportTitle = scrollSmartexdReportTitle;
    this.scrollViewSmartexd = scrollViewSmartexd;
    this.subtextSmartexdScore = subtextSmartexdScore;
    this.subtextSmartexdTitleScore = subtextSmartexdTitleScore;
    this.subtextSmartexdTitleUnit = subtextSmartexdTitleUnit;
    this.subtextSmartexdUnit = subtextSmartexdUnit;
    this.textSmartexdTitleType = textSmartexdTitleType;
    this.textSmartexdType = textSmartexdType;
    this.txtSmartExamTitle = txtSmartExamTitle;
    this.txtSmartexdDate = txtSmartexdDate;
    this.txtSmartexdSn = txtSmartexdSn;
    this.txtSmartexdTitleDate = txtSmartexdTitleDate;
    this.txtSmartexdTitleSn = txtSmartexdTitleSn;
  }

  /**
   * Typed as RelativeLayout, narrowing the View return of ViewBinding.getRoot, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout params have no container
   * to resolve against.
   */
  @NonNull
  public static SmartExamDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartExamDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root rather than
    // parent, and that root is what bind needs. When attaching is asked for, addView does it
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_exam_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called directly on an already inflated tree; it inflates nothing and only finds and
   * checks views.
   */
  @NonNull
  public static SmartExamDetailActivityBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id set for the error message.
    int id;
    // The fifteen lookups run in constructor-parameter order. If img_smart_exam_bg is found but
    // list_smartexd_detail and txt_smartexd_sn are both absent, the block stops at
    // list_smartexd_detail, and that is the only name reported.
    missingId: {
      id = R.id.img_smart_exam_bg;
      ImageView imgSmartExamBg = ViewBindings.findChildViewById(rootView, id);
      if (imgSmartExamBg == null) {
        break missingId;
      }

      id = R.id.list_smartexd_detail;
      ListViewForScrollView listSmartexdDetail = ViewBindings.findChildViewById(rootView, id);
      if (listSmartexdDetail == null) {
        break missingId;
      }

      id = R.id.scroll_smartexd_report_title;
      ScrollView scrollSmartexdReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (scrollSmartexdReportTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view_smartexd;
      ScrollView scrollViewSmartexd = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewSmartexd == null) {
        break missingId;
      }

      id = R.id.subtext_smartexd_score;
      TextView subtextSmartexdScore = ViewBindings.findChildViewById(rootView, id);
      if (subtextSmartexdScore == null) {
        break missingId;
      }

      id = R.id.subtext_smartexd_title_score;
      TextView subtextSmartexdTitleScore = ViewBindings.findChildViewById(rootView, id);
      if (subtextSmartexdTitleScore == null) {
        break missingId;
      }

      id = R.id.subtext_smartexd_title_unit;
      TextView subtextSmartexdTitleUnit = ViewBindings.findChildViewById(rootView, id);
      if (subtextSmartexdTitleUnit == null) {
        break missingId;
      }

      id = R.id.subtext_smartexd_unit;
      TextView subtextSmartexdUnit = ViewBindings.findChildViewById(rootView, id);
      if (subtextSmartexdUnit == null) {
        break missingId;
      }

      id = R.id.text_smartexd_title_type;
      TextView textSmartexdTitleType = ViewBindings.findChildViewById(rootView, id);
      if (textSmartexdTitleType == null) {
        break missingId;
      }

      id = R.id.text_smartexd_type;
      TextView textSmartexdType = ViewBindings.findChildViewById(rootView, id);
      if (textSmartexdType == null) {
        break missingId;
      }

      id = R.id.txt_smart_exam_title;
      TextView txtSmartExamTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSmartExamTitle == null) {
        break missingId;
      }

      id = R.id.txt_smartexd_date;
      TextView txtSmartexdDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSmartexdDate == null) {
        break missingId;
      }

      id = R.id.txt_smartexd_sn;
      TextView txtSmartexdSn = ViewBindings.findChildViewById(rootView, id);
      if (txtSmartexdSn == null) {
        break missingId;
      }

      id = R.id.txt_smartexd_title_date;
      TextView txtSmartexdTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSmartexdTitleDate == null) {
        break missingId;
      }

      id = R.id.txt_smartexd_title_sn;
      TextView txtSmartexdTitleSn = ViewBindings.findChildViewById(rootView, id);
      if (txtSmartexdTitleSn == null) {
        break missingId;
      }

      // The RelativeLayout cast applies only after every child was found; a root of another type
      // throws ClassCastException, not the NullPointerException below.
      return new SmartExamDetailActivityBinding((RelativeLayout) rootView, imgSmartExamBg,
          listSmartexdDetail, scrollSmartexdReportTitle, scrollViewSmartexd, subtextSmartexdScore,
          subtextSmartexdTitleScore, subtextSmartexdTitleUnit, subtextSmartexdUnit,
          textSmartexdTitleType, textSmartexdType, txtSmartExamTitle, txtSmartexdDate, txtSmartexdSn,
          txtSmartexdTitleDate, txtSmartexdTitleSn);
    }
    // Reached only by break, with id naming the failed lookup; getResourceName renders it as
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
