/*
 * Wraps the tutorial_problem_directory_activity layout: inflate builds the view tree and hands it
 * to bind, which finds the text view, the recycler list and the included title by id. It returns
 * one holder with typed references to all three. bind also works on a root inflated elsewhere, as
 * long as that root is a RelativeLayout holding all three ids.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class TutorialProblemDirectoryActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView directoryTv;

  @NonNull
  public final RecyclerView problemList;

  @NonNull
  public final BaseTitlebarNewBinding title;

  private TutorialProblemDirectoryActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView directoryTv, @NonNull RecyclerView problemList,
      @NonNull BaseTitlebarNewBinding title) {
    this.rootView = rootView;
    this.directoryTv = directoryTv;
    this.problemList = problemList;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialProblemDirectoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialProblemDirectoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from the parent's layout params, while false
    // keeps it detached; attaching is left to attachToParent, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.tutorial_problem_directory_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialProblemDirectoryActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names the view in the error.
    int id;
    missingId: {
      id = R.id.directory_tv;
      TextView directoryTv = ViewBindings.findChildViewById(rootView, id);
      if (directoryTv == null) {
        break missingId;
      }

      id = R.id.problem_list;
      RecyclerView problemList = ViewBindings.findChildViewById(rootView, id);
      if (problemList == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title view is wrapped by its own binding, whose checks run only after all three ids
      // were found.
      BaseTitlebarNewBinding binding_title = BaseTitlebarNewBinding.bind(title);

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new TutorialProblemDirectoryActivityBinding((RelativeLayout) rootView, directoryTv,
          problemList, binding_title);
    }
    // id still holds the lookup that failed, so if problem_list is absent the message ends in
    // "<package>:id/problem_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
