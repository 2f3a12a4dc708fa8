/*
 * Wraps the item_exam_report_title layout, a LinearLayout root with a TextView stored as headText
 * and a View stored as lineView. bind finds them under txt_smardexd_item_head and
 * view_smartexd_line; each inflate overload builds the tree first and then returns what bind
 * returns.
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

public final class ItemExamReportTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headText;

  /**
   * Plain View found under R.id.view_smartexd_line; callers reach it only through View methods.
   */
  @NonNull
  public final View lineView;

  private ItemExamReportTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtSmardexdItemHead, @NonNull View viewSmartexdLine) {
    this.rootView = rootView;
    this.headText = txtSmardexdItemHead;
    this.lineView = viewSmartexdLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamReportTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamReportTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exam_report_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamReportTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checks run head first, then line; the first null jumps to the code after the block, where id
    // names the missing view.
    missingId: {
      id = R.id.txt_smardexd_item_head;
      TextView txtSmardexdItemHead = ViewBindings.findChildViewById(rootView, id);
      if (txtSmardexdItemHead == null) {
        break missingId;
      }

      id = R.id.view_smartexd_line;
      View viewSmartexdLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSmartexdLine == null) {
        break missingId;
      }

      return new ItemExamReportTitleBinding((LinearLayout) rootView, txtSmardexdItemHead,
          viewSmartexdLine);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
