/*
 * Binds the activity_create_condition_circle layout: either inflate overload inflates it and
 * passes the root to bind. bind finds a Button, a RecyclerView, a TextView and an ImageView by ID,
 * and builds the binding only when all four exist. A missing view aborts construction with a
 * NullPointerException naming its resource ID, and a root that is not a FrameLayout fails the
 * final cast.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ActivityCreateConditionCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Assigned from the constructor parameter CircleBottomBtn, which bind finds under the
   * capitalised ID CircleBottomBtn. Resource IDs are case-sensitive, so the layout must use
   * exactly that spelling.
   */
  @NonNull
  public final Button circleBottomBtn;

  /**
   * Only located here; this binding sets no adapter or layout manager, so the owning code must
   * supply them before any items show.
   */
  @NonNull
  public final RecyclerView createProblemRcy;

  @NonNull
  public final TextView niuPact;

  @NonNull
  public final ImageView selectNiuPact;

  private ActivityCreateConditionCircleBinding(@NonNull FrameLayout rootView,
      @NonNull Button CircleBottomBtn, @NonNull RecyclerView createProblemRcy,
      @NonNull TextView niuPact, @NonNull ImageView selectNiuPact) {
    this.rootView = rootView;
    this.circleBottomBtn = CircleBottomBtn;
    this.createProblemRcy = createProblemRcy;
    this.niuPact = niuPact;
    this.selectNiuPact = selectNiuPact;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateConditionCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateConditionCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root, not parent; attaching,
    // if asked for, happens afterwards, and a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_create_condition_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateConditionCircleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.CircleBottomBtn;
      Button CircleBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (CircleBottomBtn == null) {
        break missingId;
      }

      id = R.id.create_problem_rcy;
      RecyclerView createProblemRcy = ViewBindings.findChildViewById(rootView, id);
      if (createProblemRcy == null) {
        break missingId;
      }

      id = R.id.niu_pact;
      TextView niuPact = ViewBindings.findChildViewById(rootView, id);
      if (niuPact == null) {
        break missingId;
      }

      id = R.id.select_niu_pact;
      ImageView selectNiuPact = ViewBindings.findChildViewById(rootView, id);
      if (selectNiuPact == null) {
        break missingId;
      }

      return new ActivityCreateConditionCircleBinding((FrameLayout) rootView, CircleBottomBtn,
          createProblemRcy, niuPact, selectNiuPact);
    }
    // Only reached by a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
