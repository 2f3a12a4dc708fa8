/*
 * Binds a list-row layout, exposing name, status and status-description text views under a
 * LinearLayout root. inflate creates the row detached from any parent, adds it only on request and
 * passes it to bind. bind resolves tvName, tvStatus and tvStatusDesc in that order and throws on
 * the first one that is absent.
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

public final class SmartExamineResultListviewItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView statusDescView;

  private SmartExamineResultListviewItemsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameView, @NonNull TextView statusView,
      @NonNull TextView statusDescView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.statusView = statusView;
    this.statusDescView = statusDescView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartExamineResultListviewItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartExamineResultListviewItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the addView below is the only attachment, so
    // attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.smart_examine_result_listview_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartExamineResultListviewItemsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed. A row without tvStatusDesc, for instance,
    // yields an exception naming that resource after both earlier views were found.
    missingId: {
      id = R.id.tvName;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvStatusDesc;
      TextView statusDescView = ViewBindings.findChildViewById(rootView, id);
      if (statusDescView == null) {
        break missingId;
      }

      // The cast means the row's root element must be a LinearLayout.
      return new SmartExamineResultListviewItemsBinding((LinearLayout) rootView, nameView,
          statusView, statusDescView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
