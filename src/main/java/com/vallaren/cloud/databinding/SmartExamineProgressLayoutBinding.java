/*
 * Binds the progress layout, whose views are inflated straight into a parent supplied by the
 * caller, to a text view and a plain progress view. Unlike the other bindings here, inflate has no
 * detached form. The parent becomes the binding's root, so bind runs against the parent and
 * getRoot returns it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class SmartExamineProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final View progressView;

  private SmartExamineProgressLayoutBinding(@NonNull View rootView,
      @NonNull TextView progressTextView, @NonNull View progressView) {
    this.rootView = rootView;
    this.progressTextView = progressTextView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartExamineProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before inflation, with a message naming it; the parent is both the
    // inflation target and the root passed to bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_examine_progress_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SmartExamineProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each missing lookup breaks out with id set to that view's id, so the exception names exactly
    // the one that was not found.
    missingId: {
      id = R.id.progressTxtView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.progressView;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new SmartExamineProgressLayoutBinding(rootView, progressTextView, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
