/*
 * Wraps the view tree inflated from R.layout.tutorial_car_manuals_fragment. It exposes the root
 * FrameLayout as contentRoot and the X5WebView found at R.id.webView. inflate builds the tree and
 * passes it to bind. bind returns an instance only if the web view is present and otherwise throws
 * a NullPointerException naming R.id.webView.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.common.browser.X5WebView;

public final class TutorialCarManualsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, taken by casting the root, not by a lookup.
   */
  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final X5WebView webView;

  private TutorialCarManualsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentRoot, @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialCarManualsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params. Attaching is manual and needs a non-null
   * parent when attachToParent is true.
   */
  @NonNull
  public static TutorialCarManualsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_car_manuals_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialCarManualsFragmentBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException even when the web view exists.
    FrameLayout contentRoot = (FrameLayout) rootView;

    int id;
    missingId: {
      // This is the only child lookup. If it returns null, the message built below always names
      // this id.
      id = R.id.webView;
      X5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new TutorialCarManualsFragmentBinding((FrameLayout) rootView, contentRoot, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
