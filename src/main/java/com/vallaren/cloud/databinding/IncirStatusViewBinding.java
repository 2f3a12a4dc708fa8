/*
 * Binds a single status text view whose layout is placed straight into a caller's container.
 * inflate adds the layout's views to parent and binds parent, so getRoot() returns that container.
 * bind requires in_state to be present among the root's descendants.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class IncirStatusViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView inState;

  private IncirStatusViewBinding(@NonNull View rootView, @NonNull TextView inState) {
    this.rootView = rootView;
    this.inState = inState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncirStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the inflation target and the bound root, so a null parent is rejected here
    // with a message naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.incir_status_view, parent);
    return bind(parent);
  }

  @NonNull
  public static IncirStatusViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.in_state;
      TextView inState = ViewBindings.findChildViewById(rootView, id);
      if (inState == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View containing in_state is accepted as the
      // root.
      return new IncirStatusViewBinding(rootView, inState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
