/*
 * Holds typed references to the description TextView and the single Button of the
 * register_success_activity layout, using the same inflate-then-bind flow: inflate builds the tree
 * and passes its root to bind, which checks that both children exist before constructing the
 * binding. A missing child fails with a NullPointerException that names its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class RegisterSuccessActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final Button goInputMoreInfoBtn;

  private RegisterSuccessActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descTv, @NonNull Button goInputMoreInfoBtn) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.goInputMoreInfoBtn = goInputMoreInfoBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterSuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the view by hand, so root is the layout's top view; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.register_success_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterSuccessActivityBinding bind(@NonNull View rootView) {
    int id;
    // Checks descTv first, then goInputMoreInfoBtn; if both are absent, only descTv's ID is
    // reported, because the first break ends the search.
    missingId: {
      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.goInputMoreInfoBtn;
      Button goInputMoreInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (goInputMoreInfoBtn == null) {
        break missingId;
      }

      return new RegisterSuccessActivityBinding((LinearLayout) rootView, descTv,
          goInputMoreInfoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
