/*
 * Binds the lose_report_prosecution_cases_upload_activity layout, which nests two step layouts
 * that get their own binding objects, plus a plain third step container. bind finds the horizontal
 * scroll container first, then each step root by id. The first two step roots are passed to the
 * step bindings' own bind, so a view missing inside a step is reported by that step's id rather
 * than by one of this layout's ids. The result exposes the step bindings directly instead of their
 * root views.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.HorizontalScrollLinearLayout;

public final class LoseReportProsecutionCasesUploadActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalScrollLinearLayout scrollContentLayout;

  @NonNull
  public final LoseReportProsecutionCasesUploadStep1Binding step1Binding;

  @NonNull
  public final LoseReportProsecutionCasesUploadStep2Binding step2Binding;

  @NonNull
  public final LinearLayout step3Layout;

  private LoseReportProsecutionCasesUploadActivityBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalScrollLinearLayout scrollContentLayout,
      @NonNull LoseReportProsecutionCasesUploadStep1Binding step1View,
      @NonNull LoseReportProsecutionCasesUploadStep2Binding step2View,
      @NonNull LinearLayout step3View) {
    this.rootView = rootView;
    this.scrollContentLayout = scrollContentLayout;
    this.step1Binding = step1View;
    this.step2Binding = step2View;
    this.step3Layout = step3View;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoseReportProsecutionCasesUploadActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoseReportProsecutionCasesUploadActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, which calls addView on parent and so needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lose_report_prosecution_cases_upload_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoseReportProsecutionCasesUploadActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.scrollContentLayout;
      HorizontalScrollLinearLayout scrollContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollContentLayout == null) {
        break missingId;
      }

      id = R.id.step1View;
      // Looked up as a plain View because only its presence is checked here; the nested bind
      // resolves its typed children.
      View step1View = ViewBindings.findChildViewById(rootView, id);
      if (step1View == null) {
        break missingId;
      }
      // This call can throw on its own before step2View and step3View are checked, naming a view
      // missing inside step 1.
      LoseReportProsecutionCasesUploadStep1Binding step1Binding = LoseReportProsecutionCasesUploadStep1Binding.bind(step1View);

      id = R.id.step2View;
      View step2View = ViewBindings.findChildViewById(rootView, id);
      if (step2View == null) {
        break missingId;
      }
      // Likewise may throw for a view missing inside step 2, before step3View is looked up.
      LoseReportProsecutionCasesUploadStep2Binding step2Binding = LoseReportProsecutionCasesUploadStep2Binding.bind(step2View);

      id = R.id.step3View;
      // Kept as a bare LinearLayout; unlike steps 1 and 2, no nested binding is built for it.
      LinearLayout step3View = ViewBindings.findChildViewById(rootView, id);
      if (step3View == null) {
        break missingId;
      }

      // Stores the step bindings rather than the views found for step1View and step2View; those
      // views stay reachable through getRoot on each binding.
      return new LoseReportProsecutionCasesUploadActivityBinding((FrameLayout) rootView,
          scrollContentLayout, step1Binding, step2Binding, step3View);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
