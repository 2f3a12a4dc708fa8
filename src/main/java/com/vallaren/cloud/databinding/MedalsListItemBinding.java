/*
 * Binds one medals_list_item row, a LinearLayout root holding an ImageView and a TextView. inflate
 * builds the row and passes it to bind, which resolves both children before construction, so a
 * returned binding always has both fields set.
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

public final class MedalsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Filled from the view with ID img_medaladapter_medal; the field and constructor parameter names
   * differ from that ID, so search the layout by the ID.
   */
  @NonNull
  public final ImageView imgMedal;

  /**
   * Filled from the view with ID text_medaladapter_msg.
   */
  @NonNull
  public final TextView textMsg;

  private MedalsListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMedaladapterMedal,
      @NonNull TextView textMedaladapterMsg) {
    this.root = rootView;
    this.imgMedal = imgMedaladapterMedal;
    this.textMsg = textMedaladapterMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MedalsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a container as parent with attachToParent false gives the row layout parameters from
    // that container without adding it.
    View root = inflater.inflate(R.layout.medals_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalsListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_medaladapter_medal;
      ImageView imgMedaladapterMedal = ViewBindings.findChildViewById(rootView, id);
      if (imgMedaladapterMedal == null) {
        break missingId;
      }

      id = R.id.text_medaladapter_msg;
      TextView textMedaladapterMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMedaladapterMsg == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException.
      return new MedalsListItemBinding((LinearLayout) rootView, imgMedaladapterMedal,
          textMedaladapterMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
