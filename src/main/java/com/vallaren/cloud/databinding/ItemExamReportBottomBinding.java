/*
 * Binds the item_exam_report_bottom layout: a LinearLayout root and one TextView, found under
 * R.id.txt_smardexd_item_bottom and stored as bottomText. The inflate overloads create the tree
 * and hand it to bind, which returns a binding only when that TextView exists and otherwise throws
 * with its resource name.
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

public final class ItemExamReportBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomText;

  /**
   * The parameter keeps the id-derived name while the field is bottomText; both refer to the same
   * TextView.
   */
  private ItemExamReportBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtSmardexdItemBottom) {
    this.rootView = rootView;
    this.bottomText = txtSmardexdItemBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamReportBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamReportBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exam_report_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamReportBottomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With a single lookup the labeled block has one exit to the error path, so a missing TextView
    // always reports txt_smardexd_item_bottom.
    missingId: {
      id = R.id.txt_smardexd_item_bottom;
      TextView txtSmardexdItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (txtSmardexdItemBottom == null) {
        break missingId;
      }

      return new ItemExamReportBottomBinding((LinearLayout) rootView, txtSmardexdItemBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
