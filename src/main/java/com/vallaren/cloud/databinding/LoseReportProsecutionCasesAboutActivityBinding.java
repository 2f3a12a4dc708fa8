/*
 * Gives typed access to the three text views and the scroll view of the
 * lose_report_prosecution_cases_about_activity layout, whose root must be a FrameLayout. inflate
 * inflates the layout and hands the root to bind. bind resolves the four views by id and throws if
 * any is absent, so every field is non-null after construction.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class LoseReportProsecutionCasesAboutActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView caseText1;

  @NonNull
  public final TextView caseText2;

  @NonNull
  public final TextView caseText3;

  @NonNull
  public final ScrollView scrollView;

  private LoseReportProsecutionCasesAboutActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView prosecutionCasesTv1, @NonNull TextView prosecutionCasesTv2,
      @NonNull TextView prosecutionCasesTv3, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.caseText1 = prosecutionCasesTv1;
    this.caseText2 = prosecutionCasesTv2;
    this.caseText3 = prosecutionCasesTv3;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoseReportProsecutionCasesAboutActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoseReportProsecutionCasesAboutActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here, and attaching is done below, so the binding
    // always wraps the inflated root and never the parent.
    View root = inflater.inflate(R.layout.lose_report_prosecution_cases_about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoseReportProsecutionCasesAboutActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // Lookups run in the order tv1, tv2, tv3, scrollView, and the first one that returns null
      // decides which id the exception reports.
      id = R.id.prosecutionCasesTv1;
      TextView prosecutionCasesTv1 = ViewBindings.findChildViewById(rootView, id);
      if (prosecutionCasesTv1 == null) {
        break missingId;
      }

      id = R.id.prosecutionCasesTv2;
      TextView prosecutionCasesTv2 = ViewBindings.findChildViewById(rootView, id);
      if (prosecutionCasesTv2 == null) {
        break missingId;
      }

      id = R.id.prosecutionCasesTv3;
      TextView prosecutionCasesTv3 = ViewBindings.findChildViewById(rootView, id);
      if (prosecutionCasesTv3 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass, so a root that is not a FrameLayout but has
      // all four children still fails here with a ClassCastException.
      return new LoseReportProsecutionCasesAboutActivityBinding((FrameLayout) rootView,
          prosecutionCasesTv1, prosecutionCasesTv2, prosecutionCasesTv3, scrollView);
    }
    // Converts the numeric id of the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
