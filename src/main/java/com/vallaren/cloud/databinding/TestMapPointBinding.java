/*
 * Binds the test_map_point layout: a RelativeLayout root, a map_point text view and an included
 * title bar that gets its own nested binding. inflate and bind work as in the other bindings here.
 * The difference is that the view found under id title is passed to BaseTitlebarNewBinding.bind,
 * and the field keeps that nested binding instead of the raw view.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class TestMapPointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mapPoint;

  @NonNull
  public final RelativeLayout rootContent;

  /**
   * The nested binding for the title bar, built from the child with id title rather than holding
   * that view directly.
   */
  @NonNull
  public final BaseTitlebarNewBinding title;

  private TestMapPointBinding(@NonNull RelativeLayout rootView, @NonNull TextView mapPoint,
      @NonNull RelativeLayout rootContentView, @NonNull BaseTitlebarNewBinding title) {
    this.rootView = rootView;
    this.mapPoint = mapPoint;
    // The constructor parameter rootContentView is stored under the field name rootContent.
    this.rootContent = rootContentView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestMapPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestMapPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.test_map_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestMapPointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.map_point;
      TextView mapPoint = ViewBindings.findChildViewById(rootView, id);
      if (mapPoint == null) {
        break missingId;
      }

      // rootContent is the root under another name, so rootContent and getRoot return the same
      // view.
      RelativeLayout rootContent = (RelativeLayout) rootView;

      id = R.id.title;
      // This is looked up as a plain View, because typed access to the title bar comes from the
      // nested binding built just below.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind passes straight out of this call, not through
      // the missingId path here.
      BaseTitlebarNewBinding binding_title = BaseTitlebarNewBinding.bind(title);

      return new TestMapPointBinding((RelativeLayout) rootView, mapPoint, rootContent,
          binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
