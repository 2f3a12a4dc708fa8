/*
 * Binds the dynamic list fragment layout: a FrameLayout root holding a ViewStub and a
 * RecyclerView. inflate builds the tree, and bind finds the stub and then the list below the root
 * and returns an immutable holder. The recycler field comes from the recyclerView id. A missing
 * view stops binding with a NullPointerException that names the first absent id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ZoneDynamicFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the stub itself. Once the stub is inflated it removes itself from the hierarchy, so the
   * view it produces must be taken from ViewStub.inflate, not from this field.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final RecyclerView recycler;

  private ZoneDynamicFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub emptyStub, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.emptyStub = emptyStub;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneDynamicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneDynamicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zone_dynamic_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneDynamicFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.emptyStub;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      // The id is recyclerView while the field is recycler, so renaming the id in the layout
      // requires changing this line.
      id = R.id.recyclerView;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a FrameLayout gives
      // ClassCastException rather than a missing-view error.
      return new ZoneDynamicFragmentBinding((FrameLayout) rootView, emptyStub, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
