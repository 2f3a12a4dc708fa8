/*
 * Binds the item_circle_problem layout, a LinearLayout holding a problem title, an answer title
 * and the answer content as text views. The inflate overloads hand the fresh root to bind. bind
 * checks the three ids in the order answer content, answer title, problem title and reports the
 * first one absent.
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

public final class ItemCircleProblemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerContent;

  @NonNull
  public final TextView answerTitle;

  @NonNull
  public final TextView problemTitle;

  private ItemCircleProblemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answerContent, @NonNull TextView answerTitle,
      @NonNull TextView problemTitle) {
    this.rootView = rootView;
    this.answerContent = answerContent;
    this.answerTitle = answerTitle;
    this.problemTitle = problemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation: no parent, no attach, so the caller decides where the
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false applies its layout params to the root yet returns the root
    // itself, which bind needs; the later addView does the attaching.
    View root = inflater.inflate(R.layout.item_circle_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleProblemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.answer_content;
      TextView answerContent = ViewBindings.findChildViewById(rootView, id);
      if (answerContent == null) {
        break missingId;
      }

      id = R.id.answer_title;
      TextView answerTitle = ViewBindings.findChildViewById(rootView, id);
      if (answerTitle == null) {
        break missingId;
      }

      id = R.id.problem_title;
      TextView problemTitle = ViewBindings.findChildViewById(rootView, id);
      if (problemTitle == null) {
        break missingId;
      }

      return new ItemCircleProblemBinding((LinearLayout) rootView, answerContent, answerTitle,
          problemTitle);
    }
    // Example: with answer_title missing but answer_content present, the block exits at the second
    // check, so the message names answer_title even if problem_title is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
