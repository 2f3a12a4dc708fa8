/*
 * Wraps the webview_title layout, a RelativeLayout root with a title text view, back and close
 * image buttons, and a progress bar. inflate builds the tree and passes it to bind, which fetches
 * the four children in a fixed order and returns them with the root, or throws naming the first
 * one not found. All fields are final, so a binding keeps the same child references for its whole
 * life.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class WebviewTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView atvTitle;

  @NonNull
  public final ImageButton ibtnBack;

  @NonNull
  public final ImageButton ibtnClose;

  @NonNull
  public final ProgressBar pbWebView;

  private WebviewTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView atvTitle, @NonNull ImageButton ibtnBack,
      @NonNull ImageButton ibtnClose, @NonNull ProgressBar pbWebView) {
    this.rootView = rootView;
    this.atvTitle = atvTitle;
    this.ibtnBack = ibtnBack;
    this.ibtnClose = ibtnClose;
    this.pbWebView = pbWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.webview_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reset before each lookup, so on a break it holds the id that failed; later lookups
    // never run, so if both the back and close buttons are absent only ibtnBack is reported.
    missingId: {
      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      id = R.id.ibtnBack;
      ImageButton ibtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ibtnBack == null) {
        break missingId;
      }

      id = R.id.ibtnClose;
      ImageButton ibtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ibtnClose == null) {
        break missingId;
      }

      id = R.id.pbWebView;
      ProgressBar pbWebView = ViewBindings.findChildViewById(rootView, id);
      if (pbWebView == null) {
        break missingId;
      }

      return new WebviewTitleBinding((RelativeLayout) rootView, atvTitle, ibtnBack, ibtnClose,
          pbWebView);
    }
    // getResourceName turns the int id into its full name in package:type/entry form, so the error
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
