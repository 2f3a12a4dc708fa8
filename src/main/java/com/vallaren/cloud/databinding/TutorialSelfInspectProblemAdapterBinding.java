/*
 * Binds the tutorial_self_inspect_problem_adapter layout, a FrameLayout root with one line view
 * and one text view, into a holder with a field for each. inflate builds the tree and passes it to
 * bind, which looks up the line first and the text second and throws naming the first id it cannot
 * find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class TutorialSelfInspectProblemAdapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so whatever widget carries oneself_overhaul_line is accepted without a
   * type check.
   */
  @NonNull
  public final View oneselfOverhaulLine;

  @NonNull
  public final TextView oneselfOverhaulText;

  private TutorialSelfInspectProblemAdapterBinding(@NonNull FrameLayout rootView,
      @NonNull View oneselfOverhaulLine, @NonNull TextView oneselfOverhaulText) {
    this.rootView = rootView;
    this.oneselfOverhaulLine = oneselfOverhaulLine;
    this.oneselfOverhaulText = oneselfOverhaulText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialSelfInspectProblemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialSelfInspectProblemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since it receives addView directly.
    View root = inflater.inflate(R.layout.tutorial_self_inspect_problem_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialSelfInspectProblemAdapterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names the view in the error.
    int id;
    missingId: {
      id = R.id.oneself_overhaul_line;
      View oneselfOverhaulLine = ViewBindings.findChildViewById(rootView, id);
      if (oneselfOverhaulLine == null) {
        break missingId;
      }

      id = R.id.oneself_overhaul_text;
      TextView oneselfOverhaulText = ViewBindings.findChildViewById(rootView, id);
      if (oneselfOverhaulText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a FrameLayout, even when both
      // children were found.
      return new TutorialSelfInspectProblemAdapterBinding((FrameLayout) rootView,
          oneselfOverhaulLine, oneselfOverhaulText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
