/*
 * Wraps the novice_course_success_view layout, whose root is a ConstraintLayout, in an object
 * holding four typed child views. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up each child by id in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names that id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.view.autotextview.AutofitTextView;

public final class NoviceCourseSuccessViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button noviceCourseSuccessComplete;

  @NonNull
  public final AutofitTextView noviceCourseSuccessDesc;

  @NonNull
  public final ImageView noviceCourseSuccessIcon;

  @NonNull
  public final AppCompatTextView noviceCourseSuccessTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * argument.
   */
  private NoviceCourseSuccessViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button noviceCourseSuccessComplete, @NonNull AutofitTextView noviceCourseSuccessDesc,
      @NonNull ImageView noviceCourseSuccessIcon,
      @NonNull AppCompatTextView noviceCourseSuccessTitle) {
    this.rootView = rootView;
    this.noviceCourseSuccessComplete = noviceCourseSuccessComplete;
    this.noviceCourseSuccessDesc = noviceCourseSuccessDesc;
    this.noviceCourseSuccessIcon = noviceCourseSuccessIcon;
    this.noviceCourseSuccessTitle = noviceCourseSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceCourseSuccessViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceCourseSuccessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root, and false keeps the root
    // detached. When attachToParent is true, the root is added afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.novice_course_success_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceCourseSuccessViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break out of this labelled block leaves id holding
    // the view that was missing.
    missingId: {
      id = R.id.novice_course_success_complete;
      Button noviceCourseSuccessComplete = ViewBindings.findChildViewById(rootView, id);
      if (noviceCourseSuccessComplete == null) {
        break missingId;
      }

      id = R.id.novice_course_success_desc;
      AutofitTextView noviceCourseSuccessDesc = ViewBindings.findChildViewById(rootView, id);
      if (noviceCourseSuccessDesc == null) {
        break missingId;
      }

      id = R.id.novice_course_success_icon;
      ImageView noviceCourseSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (noviceCourseSuccessIcon == null) {
        break missingId;
      }

      id = R.id.novice_course_success_title;
      AppCompatTextView noviceCourseSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (noviceCourseSuccessTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class raises
      // ClassCastException here.
      return new NoviceCourseSuccessViewBinding((ConstraintLayout) rootView,
          noviceCourseSuccessComplete, noviceCourseSuccessDesc, noviceCourseSuccessIcon,
          noviceCourseSuccessTitle);
    }
    // For example, if the description view is absent, id still holds
    // R.id.novice_course_success_desc, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
