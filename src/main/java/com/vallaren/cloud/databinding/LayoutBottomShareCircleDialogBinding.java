/*
 * Inflates or wraps a layout whose root is a LinearLayout holding nine TextViews, and exposes each
 * as a final field. The inflate overloads funnel into bind, which checks the nine IDs one after
 * another. The first ID that is absent stops the search and produces a NullPointerException naming
 * it. Only when all nine are present does bind call the private constructor, so every field of an
 * instance is non-null.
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

public final class LayoutBottomShareCircleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDialogBlock;

  @NonNull
  public final TextView btnDialogCancel;

  @NonNull
  public final TextView btnDialogDelete;

  @NonNull
  public final TextView btnDialogEdit;

  @NonNull
  public final TextView btnDialogEditDesc;

  @NonNull
  public final TextView btnDialogFollow;

  @NonNull
  public final TextView btnDialogRecommen;

  @NonNull
  public final TextView btnDialogReport;

  @NonNull
  public final TextView btnDialogShare;

  /**
   * Private and called only from bind. The nine views arrive in the same order as the fields and
   * lookups.
   */
  private LayoutBottomShareCircleDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDialogBlock, @NonNull TextView btnDialogCancel,
      @NonNull TextView btnDialogDelete, @NonNull TextView btnDialogEdit,
      @NonNull TextView btnDialogEditDesc, @NonNull TextView btnDialogFollow,
      @NonNull TextView btnDialogRecommen, @NonNull TextView btnDialogReport,
      @NonNull TextView btnDialogShare) {
    this.rootView = rootView;
    this.btnDialogBlock = btnDialogBlock;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogDelete = btnDialogDelete;
    this.btnDialogEdit = btnDialogEdit;
    this.btnDialogEditDesc = btnDialogEditDesc;
    this.btnDialogFollow = btnDialogFollow;
    this.btnDialogRecommen = btnDialogRecommen;
    this.btnDialogReport = btnDialogReport;
    this.btnDialogShare = btnDialogShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomShareCircleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller decides later where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomShareCircleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so the returned View is this layout's root. Passing true would
    // return parent and break the bind call below.
    View root = inflater.inflate(R.layout.layout_bottom_share_circle_dialog, parent, false);
    if (attachToParent) {
      // Attaches after inflating. With attachToParent true, parent may not be null, or this throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomShareCircleDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // Each step first stores the ID in id, then looks it up, so id always names the view whose
      // lookup failed. For example, if only btn_dialog_report is missing, seven lookups pass and
      // the eighth breaks with id set to R.id.btn_dialog_report.
      id = R.id.btn_dialog_block;
      TextView btnDialogBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogBlock == null) {
        break missingId;
      }

      id = R.id.btn_dialog_cancel;
      TextView btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_delete;
      TextView btnDialogDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogDelete == null) {
        break missingId;
      }

      id = R.id.btn_dialog_edit;
      TextView btnDialogEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogEdit == null) {
        break missingId;
      }

      id = R.id.btn_dialog_edit_desc;
      TextView btnDialogEditDesc = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogEditDesc == null) {
        break missingId;
      }

      id = R.id.btn_dialog_follow;
      TextView btnDialogFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogFollow == null) {
        break missingId;
      }

      id = R.id.btn_dialog_recommen;
      TextView btnDialogRecommen = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogRecommen == null) {
        break missingId;
      }

      id = R.id.btn_dialog_report;
      TextView btnDialogReport = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogReport == null) {
        break missingId;
      }

      id = R.id.btn_dialog_share;
      TextView btnDialogShare = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogShare == null) {
        break missingId;
      }

      // Reached only after all nine checks pass. The cast requires the root to be a LinearLayout
      // and throws ClassCastException otherwise.
      return new LayoutBottomShareCircleDialogBinding((LinearLayout) rootView, btnDialogBlock,
          btnDialogCancel, btnDialogDelete, btnDialogEdit, btnDialogEditDesc, btnDialogFollow,
          btnDialogRecommen, btnDialogReport, btnDialogShare);
    }
    // Resolves the numeric ID into its full resource name, so the message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
