/*
 * Binds the user_input_signature_activity layout: a LinearLayout root holding a text input inside
 * a frame, a status bar view, a text view and an included title bar that gets its own nested
 * BaseTitlebarNewBinding. bind casts the root first, resolves five IDs in order, hands the title
 * bar's view to BaseTitlebarNewBinding.bind, and throws naming the first missing ID. The inflate
 * overloads inflate the layout and optionally attach it before binding.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class UserInputSignatureActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentRootView;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final FrameLayout inputLayout;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView textSizeTv;

  /**
   * A nested binding rather than a view; its root is the view found under the titleLayout ID.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  private UserInputSignatureActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentRootView, @NonNull EditText inputEt,
      @NonNull FrameLayout inputLayout, @NonNull StatusBarView statusBar,
      @NonNull TextView textSizeTv, @NonNull BaseTitlebarNewBinding titleLayout) {
    this.rootView = rootView;
    this.contentRootView = contentRootView;
    this.inputEt = inputEt;
    this.inputLayout = inputLayout;
    this.statusBar = statusBar;
    this.textSizeTv = textSizeTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInputSignatureActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when every ID is present. contentRootView and rootView end up as
      // the same object.
      LinearLayout contentRootView = (LinearLayout) rootView;
      id = R.id.inputEt;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      FrameLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.textSizeTv;
      TextView textSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (textSizeTv == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Typed as a plain View because it is only handed on to the nested binding, not stored
      // directly.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after the titleLayout view was found. Any exception from the nested bind is not
      // caught here and reaches the caller unchanged.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      return new UserInputSignatureActivityBinding((LinearLayout) rootView, contentRootView,
          inputEt, inputLayout, statusBar, textSizeTv, binding_titleLayout);
    }
    // Only the first absent ID in the order above is named, since id is overwritten before each
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UserInputSignatureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInputSignatureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached. If
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.user_input_signature_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
