/*
 * Gives typed access to the common_simple_webview_activity layout: a nested title bar binding, a
 * SimpleWebView and the LinearLayout root. inflate builds the layout, optionally adds it to a
 * parent and passes the root to bind. bind finds the title bar view and wraps it with
 * WebviewTitleBinding, then finds the web view, and throws naming the first id it could not find.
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
import com.vallaren.cloud.common.browser.SimpleWebView;

public final class CommonSimpleWebviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebviewTitleBinding titleBar;

  @NonNull
  public final SimpleWebView webContent;

  @NonNull
  public final LinearLayout webRoot;

  private CommonSimpleWebviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull WebviewTitleBinding webViewTitleBar, @NonNull SimpleWebView x5WebviewContent,
      @NonNull LinearLayout x5WebviewRoot) {
    this.rootView = rootView;
    this.titleBar = webViewTitleBar;
    this.webContent = x5WebviewContent;
    this.webRoot = x5WebviewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSimpleWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSimpleWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters for the root; attaching is done below so bind gets
    // the inflated root.
    View root = inflater.inflate(R.layout.common_simple_webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSimpleWebviewActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.webViewTitleBar;
      View webViewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewTitleBar == null) {
        break missingId;
      }
      // The title bar is stored as its own binding, so its inner views are reached through
      // titleBar rather than as fields of this class.
      WebviewTitleBinding binding_webViewTitleBar = WebviewTitleBinding.bind(webViewTitleBar);

      id = R.id.x5_webview_content;
      SimpleWebView x5WebviewContent = ViewBindings.findChildViewById(rootView, id);
      if (x5WebviewContent == null) {
        break missingId;
      }

      // webRoot is the root itself, not a found child, so it needs no null check, and webRoot and
      // getRoot() return the same object.
      LinearLayout x5WebviewRoot = (LinearLayout) rootView;

      return new CommonSimpleWebviewActivityBinding((LinearLayout) rootView,
          binding_webViewTitleBar, x5WebviewContent, x5WebviewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
