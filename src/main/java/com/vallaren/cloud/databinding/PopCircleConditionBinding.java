/*
 * Binds the pop_circle_condition layout, a LinearLayout root, to fields for a Button, a
 * RecyclerView and a TextView. inflate creates the tree and passes its root to bind. bind resolves
 * the three ids in order and either constructs the binding or throws, naming the first id that is
 * not found.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class PopCircleConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Filled from the constructor parameter CreateCircleBtn, which bind finds under the id
   * CreateCircleBtn. The other two ids are snake_case (condition_rcy, pop_circle_public) and map
   * to the camelCase fields conditionRcy and popCirclePublic.
   */
  @NonNull
  public final Button createCircleBtn;

  @NonNull
  public final RecyclerView conditionRcy;

  @NonNull
  public final TextView popCirclePublic;

  private PopCircleConditionBinding(@NonNull LinearLayout rootView,
      @NonNull Button CreateCircleBtn, @NonNull RecyclerView conditionRcy,
      @NonNull TextView popCirclePublic) {
    this.root = rootView;
    this.createCircleBtn = CreateCircleBtn;
    this.conditionRcy = conditionRcy;
    this.popCirclePublic = popCirclePublic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopCircleConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCircleConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; attaching is
    // done by hand only when asked.
    View root = inflater.inflate(R.layout.pop_circle_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCircleConditionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If CreateCircleBtn and condition_rcy are both absent, id still holds CreateCircleBtn at the
    // break, so that name appears in the exception.
    missingId: {
      id = R.id.CreateCircleBtn;
      Button CreateCircleBtn = ViewBindings.findChildViewById(rootView, id);
      if (CreateCircleBtn == null) {
        break missingId;
      }

      id = R.id.condition_rcy;
      RecyclerView conditionRcy = ViewBindings.findChildViewById(rootView, id);
      if (conditionRcy == null) {
        break missingId;
      }

      id = R.id.pop_circle_public;
      TextView popCirclePublic = ViewBindings.findChildViewById(rootView, id);
      if (popCirclePublic == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view passed to bind is not a
      // LinearLayout.
      return new PopCircleConditionBinding((LinearLayout) rootView, CreateCircleBtn, conditionRcy,
          popCirclePublic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
