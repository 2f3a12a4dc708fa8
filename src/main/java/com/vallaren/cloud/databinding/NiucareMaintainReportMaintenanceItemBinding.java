/*
 * Binds the niucare_maintain_report_maintenance_item layout: a LinearLayout root with four
 * required descendants, three TextViews and one plain View. inflate creates the root and calls
 * bind. bind looks the descendants up by id and returns the binding, or throws a
 * NullPointerException naming the first id not found.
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

public final class NiucareMaintainReportMaintenanceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from the layout ids: itemDescText comes from R.id.itemDescTv, itemLine from
   * R.id.itemLineView, itemNameText from R.id.itemNameTv and itemStatusText from
   * R.id.itemStatusTv. Renaming an id therefore means changing the lookup in bind, not these
   * fields.
   */
  @NonNull
  public final TextView itemDescText;

  /**
   * Held as a plain View, so the element with id itemLineView may be of any view class.
   */
  @NonNull
  public final View itemLine;

  @NonNull
  public final TextView itemNameText;

  @NonNull
  public final TextView itemStatusText;

  private NiucareMaintainReportMaintenanceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDescTv, @NonNull View itemLineView, @NonNull TextView itemNameTv,
      @NonNull TextView itemStatusTv) {
    this.rootView = rootView;
    this.itemDescText = itemDescTv;
    this.itemLine = itemLineView;
    this.itemNameText = itemNameTv;
    this.itemStatusText = itemStatusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NiucareMaintainReportMaintenanceItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiucareMaintainReportMaintenanceItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.niucare_maintain_report_maintenance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiucareMaintainReportMaintenanceItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run desc, line, name, status; if both itemNameTv and itemStatusTv are missing, only
    // R.id.itemNameTv is reported, because the block exits at the first null.
    missingId: {
      id = R.id.itemDescTv;
      TextView itemDescText = ViewBindings.findChildViewById(rootView, id);
      if (itemDescText == null) {
        break missingId;
      }

      id = R.id.itemLineView;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.itemNameTv;
      TextView itemNameText = ViewBindings.findChildViewById(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      id = R.id.itemStatusTv;
      TextView itemStatusText = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusText == null) {
        break missingId;
      }

      // The LinearLayout cast on the root runs last, after all four children are found.
      return new NiucareMaintainReportMaintenanceItemBinding((LinearLayout) rootView, itemDescText,
          itemLine, itemNameText, itemStatusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
