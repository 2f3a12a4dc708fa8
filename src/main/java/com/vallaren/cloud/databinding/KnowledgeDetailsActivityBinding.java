/*
 * Binds the knowledge_details_activity layout to typed fields. inflate builds the tree and passes
 * its root to bind, which looks up seventeen child views by id in a fixed order and hands them,
 * with the root cast to RelativeLayout, to the private constructor. One child,
 * knowledge_details_title, is stored as a BaseTitlebarNewBinding built from the found view rather
 * than as a raw view. The first lookup that returns null ends the search, and bind throws a
 * NullPointerException naming that id, so a returned instance has every field filled.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class KnowledgeDetailsActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is typed RelativeLayout because bind casts the root view to that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  /**
   * Typed as ScrollView; the view under drive_statistics_webview must be one, or bind fails with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final ScrollView driveStatisticsWebview;

  /**
   * Holds the nested binding for the title bar rather than the View found under
   * knowledge_details_title, so its inner views are reached through this object.
   */
  @NonNull
  public final BaseTitlebarNewBinding knowledgeDetailsTitle;

  @NonNull
  public final TextView operatingSolution;

  @NonNull
  public final TextView operatingSolutionStringTv;

  @NonNull
  public final TextView operatingWarning;

  /**
   * The three line fields are typed as plain View, so any widget under operating_warning_line,
   * problem_details_line or problem_symptoms_line passes bind without a cast failure.
   */
  @NonNull
  public final View operatingWarningLine;

  @NonNull
  public final TextView operatingWarningStringTv;

  @NonNull
  public final TextView problemDetails;

  @NonNull
  public final View problemDetailsLine;

  @NonNull
  public final TextView problemDetailsStringTv;

  /**
   * Both buttons are looked up as Button, so the views under problem_no_resolved and
   * problem_resolved must be Buttons or subclasses of Button.
   */
  @NonNull
  public final Button problemNoResolved;

  @NonNull
  public final Button problemResolved;

  @NonNull
  public final TextView problemSolveTv;

  @NonNull
  public final TextView problemSymptoms;

  @NonNull
  public final View problemSymptomsLine;

  @NonNull
  public final TextView problemSymptomsStringTv;

  private KnowledgeDetailsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLl, @NonNull ScrollView driveStatisticsWebview,
      @NonNull BaseTitlebarNewBinding knowledgeDetailsTitle, @NonNull TextView operatingSolution,
      @NonNull TextView operatingSolutionStringTv, @NonNull TextView operatingWarning,
      @NonNull View operatingWarningLine, @NonNull TextView operatingWarningStringTv,
      @NonNull TextView problemDetails, @NonNull View problemDetailsLine,
      @NonNull TextView problemDetailsStringTv, @NonNull Button problemNoResolved,
      @NonNull Button problemResolved, @NonNull TextView problemSolveTv,
      @NonNull TextView problemSymptoms, @NonNull View problemSymptomsLine,
      @NonNull TextView problemSymptomsStringTv) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.driveStatisticsWebview = driveStatisticsWebview;
    this.knowledgeDetailsTitle = knowledgeDetailsTitle;
    this.operatingSolution = operatingSolution;
    this.operatingSolutionStringTv = operatingSolutionStringTv;
    this.operatingWarning = operatingWarning;
    this.operatingWarningLine = operatingWarningLine;
    this.operatingWarningStringTv = operatingWarningStringTv;
    this.problemDetails = problemDetails;
    this.problemDetailsLine = problemDetailsLine;
    this.problemDetailsStringTv = problemDetailsStringTv;
    this.problemNoResolved = problemNoResolved;
    this.problemResolved = problemResolved;
    this.problemSolveTv = problemSolveTv;
    this.problemSymptoms = problemSymptoms;
    this.problemSymptomsLine = problemSymptomsLine;
    this.problemSymptomsStringTv = problemSymptomsStringTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KnowledgeDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnowledgeDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout root itself rather than parent, which is what
    // bind expects. With attachToParent true, a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.knowledge_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgeDetailsActivityBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after any break, it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.drive_statistics_webview;
      ScrollView driveStatisticsWebview = ViewBindings.findChildViewById(rootView, id);
      if (driveStatisticsWebview == null) {
        break missingId;
      }

      id = R.id.knowledge_details_title;
      // Looked up as a plain View; the typed wrapper is created from it in the next step.
      View knowledgeDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeDetailsTitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown inside
      // BaseTitlebarNewBinding.bind comes ahead of a missing id further down the list.
      BaseTitlebarNewBinding binding_knowledgeDetailsTitle = BaseTitlebarNewBinding.bind(knowledgeDetailsTitle);

      id = R.id.operating_solution;
      TextView operatingSolution = ViewBindings.findChildViewById(rootView, id);
      if (operatingSolution == null) {
        break missingId;
      }

      id = R.id.operating_solution_string_tv;
      TextView operatingSolutionStringTv = ViewBindings.findChildViewById(rootView, id);
      if (operatingSolutionStringTv == null) {
        break missingId;
      }

      id = R.id.operating_warning;
      TextView operatingWarning = ViewBindings.findChildViewById(rootView, id);
      if (operatingWarning == null) {
        break missingId;
      }

      id = R.id.operating_warning_line;
      View operatingWarningLine = ViewBindings.findChildViewById(rootView, id);
      if (operatingWarningLine == null) {
        break missingId;
      }

      id = R.id.operating_warning_string_tv;
      TextView operatingWarningStringTv = ViewBindings.findChildViewById(rootView, id);
      if (operatingWarningStringTv == null) {
        break missingId;
      }

      id = R.id.problem_details;
      TextView problemDetails = ViewBindings.findChildViewById(rootView, id);
      if (problemDetails == null) {
        break missingId;
      }

      id = R.id.problem_details_line;
      View problemDetailsLine = ViewBindings.findChildViewById(rootView, id);
      if (problemDetailsLine == null) {
        break missingId;
      }

      id = R.id.problem_details_string_tv;
      TextView problemDetailsStringTv = ViewBindings.findChildViewById(rootView, id);
      if (problemDetailsStringTv == null) {
        break missingId;
      }

      id = R.id.problem_no_resolved;
      Button problemNoResolved = ViewBindings.findChildViewById(rootView, id);
      if (problemNoResolved == null) {
        break missingId;
      }

      id = R.id.problem_resolved;
      Button problemResolved = ViewBindings.findChildViewById(rootView, id);
      if (problemResolved == null) {
        break missingId;
      }

      id = R.id.problem_solve_tv;
      TextView problemSolveTv = ViewBindings.findChildViewById(rootView, id);
      if (problemSolveTv == null) {
        break missingId;
      }

      id = R.id.problem_symptoms;
      TextView problemSymptoms = ViewBindings.findChildViewById(rootView, id);
      if (problemSymptoms == null) {
        break missingId;
      }

      id = R.id.problem_symptoms_line;
      View problemSymptomsLine = ViewBindings.findChildViewById(rootView, id);
      if (problemSymptomsLine == null) {
        break missingId;
      }

      id = R.id.problem_symptoms_string_tv;
      TextView problemSymptomsStringTv = ViewBindings.findChildViewById(rootView, id);
      if (problemSymptomsStringTv == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the title argument is the nested
      // binding, not the view found under knowledge_details_title.
      return new KnowledgeDetailsActivityBinding((RelativeLayout) rootView, bottomLl,
          driveStatisticsWebview, binding_knowledgeDetailsTitle, operatingSolution,
          operatingSolutionStringTv, operatingWarning, operatingWarningLine, operatingWarningStringTv,
          problemDetails, problemDetailsLine, problemDetailsStringTv, problemNoResolved,
          problemResolved, problemSolveTv, problemSymptoms, problemSymptomsLine,
          problemSymptomsStringTv);
    }
    // Example: if problem_resolved were missing, the first eleven lookups pass, id holds
    // R.id.problem_resolved here, and the message ends with its full name, such as
    // com.vallaren.cloud:id/problem_resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
