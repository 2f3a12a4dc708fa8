/*
 * Binds the car link card group layout, whose root is a NiuStateCardCarLinkCardGroup, to its one
 * ViewStub. inflate creates the root detached, adds it to parent only on request, and passes it to
 * bind. bind checks that the stub is present and casts the root.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.niustatus.cardview.NiuStateCardCarLinkCardGroup;

public final class NiuStateCardCarlinkCardGroupBinding implements ViewBinding {
  @NonNull
  private final NiuStateCardCarLinkCardGroup rootView;

  @NonNull
  public final ViewStub niuStateCardOptionStub;

  private NiuStateCardCarlinkCardGroupBinding(@NonNull NiuStateCardCarLinkCardGroup rootView,
      @NonNull ViewStub niuStateCardOptionStub) {
    this.rootView = rootView;
    this.niuStateCardOptionStub = niuStateCardOptionStub;
  }

  @Override
  @NonNull
  public NiuStateCardCarLinkCardGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateCardCarlinkCardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiuStateCardCarlinkCardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching happens below, so the root that gets
    // bound is the layout's own view.
    View root = inflater.inflate(R.layout.niu_state_card_carlink_card_group, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here, after
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiuStateCardCarlinkCardGroupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.niuStateCardOptionStub;
      // Must run before the stub is inflated. An inflated ViewStub leaves the hierarchy, so this
      // lookup would then fail unless the inflated view reuses the id.
      ViewStub niuStateCardOptionStub = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardOptionStub == null) {
        break missingId;
      }

      // Binding a root of another class throws ClassCastException here, after the stub check has
      // passed.
      return new NiuStateCardCarlinkCardGroupBinding((NiuStateCardCarLinkCardGroup) rootView,
          niuStateCardOptionStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
