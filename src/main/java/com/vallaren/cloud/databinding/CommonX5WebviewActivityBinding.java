/*
 * Binds a layout whose LinearLayout root holds a title bar and an X5WebView. inflate builds the
 * views, and bind finds both children, wrapping the title bar in its own WebviewTitleBinding. If a
 * child is absent, bind throws with that child's resource name. getRoot and the x5WebviewRoot
 * field refer to the same object, the layout root.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.common.browser.X5WebView;

public final class CommonX5WebviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the title bar view, made by WebviewTitleBinding.bind rather than held as a
   * raw view.
   */
  @NonNull
  public final WebviewTitleBinding webViewTitleBar;

  @NonNull
  public final X5WebView x5WebviewContent;

  @NonNull
  public final LinearLayout x5WebviewRoot;

  private CommonX5WebviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull WebviewTitleBinding webViewTitleBar, @NonNull X5WebView x5WebviewContent,
      @NonNull LinearLayout x5WebviewRoot) {
    this.rootView = rootView;
    this.webViewTitleBar = webViewTitleBar;
    this.x5WebviewContent = x5WebviewContent;
    this.x5WebviewRoot = x5WebviewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonX5WebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonX5WebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, when given, only shapes the root's layout params, and addView
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.common_x5_webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonX5WebviewActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.webViewTitleBar;
      // The title bar is null-checked before it is handed to WebviewTitleBinding.bind, so that
      // call only gets a view that exists.
      View webViewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewTitleBar == null) {
        break missingId;
      }
      WebviewTitleBinding binding_webViewTitleBar = WebviewTitleBinding.bind(webViewTitleBar);

      // id moves on only after the title binding is made, so a missing content view is reported as
      // x5_webview_content.
      id = R.id.x5_webview_content;
      X5WebView x5WebviewContent = ViewBindings.findChildViewById(rootView, id);
      if (x5WebviewContent == null) {
        break missingId;
      }

      // No lookup: the root itself fills this field, so it can never be the missing view; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout x5WebviewRoot = (LinearLayout) rootView;

      return new CommonX5WebviewActivityBinding((LinearLayout) rootView, binding_webViewTitleBar,
          x5WebviewContent, x5WebviewRoot);
    }
    // Reached only through a break, with id still naming the child that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
