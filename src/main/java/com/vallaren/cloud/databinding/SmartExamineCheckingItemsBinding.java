/*
 * Binds the smart_examine_checking_items row layout to typed fields. inflate builds the view tree
 * detached, adds it to the parent only on request, then hands the root to bind. bind looks up the
 * name and status text views by id and fails fast on the first one that is absent. The root must
 * be a SmartExamineListItemView, because bind casts it to that class.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.examination.view.SmartExamineListItemView;

public final class SmartExamineCheckingItemsBinding implements ViewBinding {
  @NonNull
  private final SmartExamineListItemView rootView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView statusView;

  private SmartExamineCheckingItemsBinding(@NonNull SmartExamineListItemView rootView,
      @NonNull TextView nameView, @NonNull TextView statusView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public SmartExamineListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartExamineCheckingItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartExamineCheckingItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from that parent but
    // leaves it detached; attachment happens only in the addView branch, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_examine_checking_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartExamineCheckingItemsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup one exit, with id still holding the missing
    // view's id; if tvName is found but tvStatus is not, the exception names the tvStatus
    // resource.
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

      return new SmartExamineCheckingItemsBinding((SmartExamineListItemView) rootView, nameView,
          statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
