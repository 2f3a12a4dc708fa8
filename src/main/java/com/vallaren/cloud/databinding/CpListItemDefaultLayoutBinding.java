/*
 * Inflates or binds the cp_list_item_default_layout layout: a LinearLayout root with a single
 * TextView, found by cp_list_item_name and exposed as itemNameText. The inflate overloads delegate
 * to bind, which throws a NullPointerException naming that ID when the text view is absent.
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

public final class CpListItemDefaultLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemNameText;

  private CpListItemDefaultLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cpListItemName) {
    this.rootView = rootView;
    this.itemNameText = cpListItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpListItemDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpListItemDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the inflated root layout params suited to
    // parent. The addView below attaches it only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.cp_list_item_default_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpListItemDefaultLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is one lookup only. If it fails, id still holds R.id.cp_list_item_name and the
      // message after the block names it.
      id = R.id.cp_list_item_name;
      TextView cpListItemName = ViewBindings.findChildViewById(rootView, id);
      if (cpListItemName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the child is found, so a wrong root type fails
      // with ClassCastException.
      return new CpListItemDefaultLayoutBinding((LinearLayout) rootView, cpListItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
