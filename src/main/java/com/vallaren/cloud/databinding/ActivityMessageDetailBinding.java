/*
 * Binds the activity_message_detail layout, a RelativeLayout root with an included title bar and
 * an X5WebView. The title bar is not stored as a plain view: bind finds its root by id and wraps
 * it in a BaseTitlebarNewBinding, and callers reach the title bar's children through that nested
 * binding. inflate builds the layout unattached, adds it to the parent when asked, and binds it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.common.browser.X5WebView;

public final class ActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included title bar. It is built by BaseTitlebarNewBinding.bind from the
   * view with id layout_message_detail.
   */
  @NonNull
  public final BaseTitlebarNewBinding titlebar;

  @NonNull
  public final X5WebView webview;

  private ActivityMessageDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTitlebarNewBinding layoutMessageDetail, @NonNull X5WebView webviewMessageDetail) {
    this.rootView = rootView;
    this.titlebar = layoutMessageDetail;
    this.webview = webviewMessageDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_message_detail;
      View layoutMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageDetail == null) {
        break missingId;
      }
      // The nested bind runs before the webview lookup. Any exception it throws propagates first,
      // and the webview id is never searched.
      BaseTitlebarNewBinding binding_layoutMessageDetail = BaseTitlebarNewBinding.bind(layoutMessageDetail);

      id = R.id.webview_message_detail;
      X5WebView webviewMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (webviewMessageDetail == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or a ClassCastException is thrown.
      return new ActivityMessageDetailBinding((RelativeLayout) rootView, 
          binding_layoutMessageDetail, webviewMessageDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
