/*
 * Binds the create_circle_bottom layout by inflating its content directly into a required parent
 * and finding there the Button with ID CircleBottomBtn. getRoot returns that parent, not a view
 * belonging to the layout itself.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CreateCircleBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button bottomButton;

  private CreateCircleBottomBinding(@NonNull View rootView, @NonNull Button CircleBottomBtn) {
    this.rootView = rootView;
    this.bottomButton = CircleBottomBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateCircleBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails immediately with the message "parent", before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the content to parent, so bind below searches parent for
    // the button.
    inflater.inflate(R.layout.create_circle_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static CreateCircleBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.CircleBottomBtn;
      Button CircleBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (CircleBottomBtn == null) {
        break missingId;
      }

      // rootView is kept as a plain View without a cast, so any container that holds
      // CircleBottomBtn can be bound.
      return new CreateCircleBottomBinding(rootView, CircleBottomBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
